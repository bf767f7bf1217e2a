/*
 * Runs the deposit screen's network calls: transfer level config, last deposit info, UPI lookup
 * and creation, UPI orders, and Paytm and non-Paytm deposits. Every method follows one sequence:
 * check isVMNotNull, show the dialog, call the matching DepositModel method with an
 * RxObserverHelper, then close the dialog on either outcome before reporting. Success goes to a
 * dedicated view callback. A failure reaches the view through showErrorMsg only when isNetError is
 * true. The Disposable passed to _onSubscribe is never stored.
 */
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

public class DepositPresenter extends SuperPresenter<DepositContract.View,DepositModel>  implements DepositContract.Presenter{

    /**
     * One model is created per presenter and handed to setVM together with the view; the methods
     * below then work through mModel and mView.
     */
    public DepositPresenter(DepositContract.View view) {
        setVM(view, new DepositModel());
    }

    @Override
    public void transferlevelconfig() {
        // When isVMNotNull is false the method returns without showing the dialog or sending
        // anything, and the view gets no callback at all.
        if (isVMNotNull()) {
            // The dialog is opened before the request so that the success and error callbacks can
            // close it; each of those paths calls dismissDialog first.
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
                    // Only network failures are shown. With isNetError false the dialog closes and
                    // no message appears, so the view receives neither a success nor an error
                    // call.
                    if (isNetError)
                        mView.showErrorMsg(message);
                }

                // Left empty, so the subscription handle is discarded and a running request cannot
                // be cancelled from this presenter, for example when the screen closes.
                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }

    /**
     * The platform string is forwarded unchanged; null or empty reaches the model as is.
     */
    @Override
    public void getlastinfo(String platform) {
        if (isVMNotNull()) {
            showDialog();
            mModel.getlastinfo(platform,new RxObserverHelper<GetLastInfoBean>() {
                @Override
                protected void _onNext(GetLastInfoBean getLastInfoBean) {
                    dismissDialog();
                    // The bean is handed to GetLastInfoSuccess untouched by this presenter; the
                    // view has to handle any empty fields itself.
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
            // getupi sends no arguments, so every call makes the same request, and the result goes
            // to GetUpiSuccess.
            mModel.getupi(new RxObserverHelper<GetUPIBean>() {
                @Override
                protected void _onNext(GetUPIBean getUPIBean) {
                    dismissDialog();
                    // The dialog is closed before the view callback runs, the same order used on
                    // every other success path in this class.
                    mView.GetUpiSuccess(getUPIBean);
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
     * Money travels as a double and both ids pass through unchecked. Any validation has to happen
     * before this call.
     */
    @Override
    public void mindrecharge(double money, String upi, String thirdId) {
        if (isVMNotNull()) {
            showDialog();
            mModel.mindrecharge(money,upi,thirdId,new RxObserverHelper<MindRechargeBean>() {
                @Override
                protected void _onNext(MindRechargeBean mindRechargeBean) {
                    dismissDialog();
                    // MindRechargeSuccess fires only on a successful response; a non-network error
                    // leaves the view with the dialog closed and no callback.
                    mView.MindRechargeSuccess(mindRechargeBean);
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
     * The name, mobile number and email are sent as given, with no format check here.
     */
    @Override
    public void createupi(String name,String mobile,String email) {
        if (isVMNotNull()) {
            showDialog();
            // No result is kept in this presenter, so CreateUpiSuccess is the only place the
            // created UPI data reaches.
            mModel.createupi(name,mobile,email,new RxObserverHelper<CreateUpiBean>() {
                @Override
                protected void _onNext(CreateUpiBean createUpiBean) {
                    dismissDialog();
                    mView.CreateUpiSuccess(createUpiBean);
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
     * nativeApp argument.
     */
    @Override
    public void deposit_paytm(String platform, double money,  int deviceType,String phone, String name, String email) {
        if (isVMNotNull()) {
            showDialog();
            // The arguments go to the model in the same order as this method's parameters. phone,
            // name and email are all Strings, so a swap here would compile and send values in the
            // wrong fields.
            mModel.deposit_paytm(platform,money,deviceType,phone,name,email,new RxObserverHelper<DepositBean>() {
                @Override
                protected void _onNext(DepositBean depositBean) {
                    dismissDialog();
                    mView.DepositSuccess(depositBean);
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
     * Same flow as deposit_paytm; nativeApp is the one added value sent to the model.
     */
    @Override
    public void deposit_no_paytm(String platform, double money, int deviceType,String phone, String name, String email, int nativeApp) {
        if (isVMNotNull()) {
            showDialog();
            // Any nativeApp value is forwarded as given, including zero or negative numbers; this
            // presenter attaches no meaning to it.
            mModel.deposit_no_paytm(platform,money,deviceType,phone,name,email,nativeApp,new RxObserverHelper<DepositBean>() {
                @Override
                protected void _onNext(DepositBean depositBean) {
                    dismissDialog();
                    mView.DepositSuccess(depositBean);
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
     * The money is passed to the model unchanged; nothing here checks that it is present.
     */
    @Override
    public void createupiorder(String money) {
        if (isVMNotNull()) {
            showDialog();
            // money stays a String here, unlike the double used by mindrecharge and the deposit
            // calls, so no number parsing or rounding happens in this presenter.
            mModel.createupiorder(money,new RxObserverHelper<CreateUpiOrderBean>() {
                @Override
                protected void _onNext(CreateUpiOrderBean createUpiOrderBean) {
                    dismissDialog();
                    mView.CreateUpiOrderSuccess(createUpiOrderBean);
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
