package com.zd.wisetrade.presenter.deposit;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.CreateUpiBean;
import com.zd.wisetrade.bean.data.CreateUpiOrderBean;
import com.zd.wisetrade.bean.data.DepositBean;
import com.zd.wisetrade.bean.data.GetLastInfoBean;
import com.zd.wisetrade.bean.data.GetUPIBean;
import com.zd.wisetrade.bean.data.MindRechargeBean;
import com.zd.wisetrade.bean.data.TransferLevelConfigBean;
import com.zd.wisetrade.contract.deposit.DepositContract;
import com.zd.wisetrade.model.deposit.DepositModel;

import io.reactivex.disposables.Disposable;

/**
 * Every request opens the loading dialog first and closes it in both _onNext and _onError, so a
 * failed call never leaves it open. Only network errors reach the view; other failures just close
 * the dialog.
 */
public class DepositPresenter extends SuperPresenter<DepositContract.View,DepositModel>  implements DepositContract.Presenter{

    public DepositPresenter(DepositContract.View view) {
        setVM(view, new DepositModel());
    }

    @Override
    public void transferlevelconfig() {
        // If view or model is missing, neither the dialog nor the request starts.
        if (isVMNotNull()) {
            showDialog();
            mModel.transferlevelconfig(new RxObserverHelper<TransferLevelConfigBean>() {
                @Override
                protected void _onNext(TransferLevelConfigBean transferLevelConfigBean) {
                    dismissDialog();
                    mView.TransferLevelConfigSuccess(transferLevelConfigBean);
                }

                @Override
                protected void _onError(String message, boolean isNetError) {
                    dismissDialog();
                    if (isNetError)
                        mView.showErrorMsg(message);
                }

                // The Disposable is not kept here; no request in this presenter can be cancelled
                // from it.
                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }

    /**
     * The type string is forwarded unchanged; null or empty reaches the model as is.
     */
    @Override
    public void getlastinfo(String type) {
        if (isVMNotNull()) {
            showDialog();
            mModel.getlastinfo(type,new RxObserverHelper<GetLastInfoBean>() {
                @Override
                protected void _onNext(GetLastInfoBean getLastInfoBean) {
                    dismissDialog();
                    mView.GetLastInfoSuccess(getLastInfoBean);
                }

                @Override
                protected void _onError(String message, boolean isNetError) {
                    dismissDialog();
                    if (isNetError)
                        mView.showErrorMsg(message);
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }

    @Override
    public void getupi() {
        if (isVMNotNull()) {
            showDialog();
            mModel.getupi(new RxObserverHelper<GetUPIBean>() {
                @Override
                protected void _onNext(GetUPIBean getNoticeListBean) {
                    dismissDialog();
                    mView.GetUpiSuccess(getNoticeListBean);
                }

                @Override
                protected void _onError(String message, boolean isNetError) {
                    dismissDialog();
                    if (isNetError)
                    mView.showErrorMsg(message);
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }

    /**
     * Amount travels as a double and both ids pass through unchecked. Any validation has to happen
     * before this call.
     */
    @Override
    public void mindrecharge(double amount, String mindUserid, String paymentTxnId) {
        if (isVMNotNull()) {
            showDialog();
            mModel.mindrecharge(amount,mindUserid,paymentTxnId,new RxObserverHelper<MindRechargeBean>() {
                @Override
                protected void _onNext(MindRechargeBean getNoticeListBean) {
                    dismissDialog();
                    mView.MindRechargeSuccess(getNoticeListBean);
                }

                @Override
                protected void _onError(String message, boolean isNetError) {
                    dismissDialog();
                    if (isNetError)
                    mView.showErrorMsg(message);
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }

    /**
     * The UPI id, user and phone number are sent as given, with no format check here.
     */
    @Override
    public void createupi(String upiId,String user,String phoneNo) {
        if (isVMNotNull()) {
            showDialog();
            mModel.createupi(upiId,user,phoneNo,new RxObserverHelper<CreateUpiBean>() {
                @Override
                protected void _onNext(CreateUpiBean getNoticeListBean) {
                    dismissDialog();
                    mView.CreateUpiSuccess(getNoticeListBean);
                }

                @Override
                protected void _onError(String message, boolean isNetError) {
                    dismissDialog();
                    if (isNetError)
                    mView.showErrorMsg(message);
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }

    /**
     * deposit_paytm and deposit_no_paytm both report through DepositSuccess, so the view cannot
     * tell from the callback which path ran. The non-Paytm call differs only by the extra
     * payChannel argument.
     */
    @Override
    public void deposit_paytm(String orderId, double amount,  int payType,String phoneNo, String payer, String payersVirtualAddress) {
        if (isVMNotNull()) {
            showDialog();
            mModel.deposit_paytm(orderId,amount,payType,phoneNo,payer,payersVirtualAddress,new RxObserverHelper<DepositBean>() {
                @Override
                protected void _onNext(DepositBean getNoticeListBean) {
                    dismissDialog();
                    mView.DepositSuccess(getNoticeListBean);
                }

                @Override
                protected void _onError(String message, boolean isNetError) {
                    dismissDialog();
                    if (isNetError)
                    mView.showErrorMsg(message);
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }
    /**
     * Same flow as deposit_paytm; payChannel is the one added value sent to the model.
     */
    @Override
    public void deposit_no_paytm(String orderId, double amount, int payType,String phoneNo, String payer, String payersVirtualAddress, int payChannel) {
        if (isVMNotNull()) {
            showDialog();
            mModel.deposit_no_paytm(orderId,amount,payType,phoneNo,payer,payersVirtualAddress,payChannel,new RxObserverHelper<DepositBean>() {
                @Override
                protected void _onNext(DepositBean getNoticeListBean) {
                    dismissDialog();
                    mView.DepositSuccess(getNoticeListBean);
                }

                @Override
                protected void _onError(String message, boolean isNetError) {
                    dismissDialog();
                    if (isNetError)
                    mView.showErrorMsg(message);
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }
    /**
     * The id is passed to the model unchanged; nothing here checks that it is present.
     */
    @Override
    public void createupiorder(String id) {
        if (isVMNotNull()) {
            showDialog();
            mModel.createupiorder(id,new RxObserverHelper<CreateUpiOrderBean>() {
                @Override
                protected void _onNext(CreateUpiOrderBean getNoticeListBean) {
                    dismissDialog();
                    mView.CreateUpiOrderSuccess(getNoticeListBean);
                }

                @Override
                protected void _onError(String message, boolean isNetError) {
                    dismissDialog();
                    if (isNetError)
                    mView.showErrorMsg(message);
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }
}
