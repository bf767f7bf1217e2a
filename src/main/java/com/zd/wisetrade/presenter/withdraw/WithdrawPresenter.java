/*
 * Backs the withdrawal flow with a WithdrawModel built in the constructor: it loads payment
 * options, loads transfer account details for a platform and submits a withdrawal. Each call
 * guards with isVMNotNull, shows a dialog and gives the model an RxObserverHelper. The result
 * callback dismisses the dialog and passes the bean to the view. The error callback dismisses the
 * dialog and shows the message only when showError is true. No order among the three calls is
 * enforced here.
 */
package com.zd.wisetrade.presenter.withdraw;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.GetTransferAccountInfoBean;
import com.zd.wisetrade.bean.data.WithdrawBean;
import com.zd.wisetrade.contract.withdraw.WithdrawContract;
import com.zd.wisetrade.model.withdraw.WithdrawModel;

import io.reactivex.disposables.Disposable;

public class WithdrawPresenter extends SuperPresenter<WithdrawContract.View, WithdrawModel> implements WithdrawContract.Presenter {
    public WithdrawPresenter(WithdrawContract.View view) {
        setVM(view, new WithdrawModel());
    }


    @Override
    public void getpayment(int type, int deviceType) {
        // When the guard fails, the request is skipped silently and no dialog appears.
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        // type and deviceType are forwarded unchanged, in this order.
        mModel.getpayment(type, deviceType, new RxObserverHelper<GetPaymentBean>() {
            @Override
            protected void _onNext(GetPaymentBean getPaymentBean) {
                dismissDialog();
                // Unlike the other success callbacks, this view method name starts with a capital
                // G.
                mView.GetPaymentSuccess(getPaymentBean);
            }

            @Override
            protected void _onError(String message, boolean showError) {
                dismissDialog();
                if (showError) {
                    mView.showErrorMsg(message);
                }
            }

            @Override
            protected void _onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void gettransferaccountinfo(String platform) {
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        // The platform string is sent as given; an empty value is not rejected here.
        mModel.gettransferaccountinfo(platform, new RxObserverHelper<GetTransferAccountInfoBean>() {
            @Override
            protected void _onNext(GetTransferAccountInfoBean getTransferAccountInfoBean) {
                dismissDialog();
                mView.getTransferAccountInfoSuccess(getTransferAccountInfoBean);
            }

            @Override
            protected void _onError(String message, boolean showError) {
                dismissDialog();
                if (showError) {
                    mView.showErrorMsg(message);
                }
            }

            @Override
            protected void _onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * All seven values go to the model unchanged and in this order. Nothing is checked here, so a
     * zero or negative money or empty strings reach the model as given.
     */
    @Override
    public void withdraw(double money, String platform, String name, String ifsc, String accountNumber, String phone, String email) {
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        mModel.withdraw(money, platform, name, ifsc, accountNumber, phone, email, new RxObserverHelper<WithdrawBean>() {
            @Override
            protected void _onNext(WithdrawBean withdrawBean) {
                dismissDialog();
                mView.withdrawSuccess(withdrawBean);
            }

            @Override
            protected void _onError(String message, boolean showError) {
                // A failed withdrawal shows a message only when showError is true; otherwise the
                // dialog closes with no feedback from this presenter.
                dismissDialog();
                if (showError) {
                    mView.showErrorMsg(message);
                }
            }

            // The Disposable is not kept, so a submitted withdrawal cannot be cancelled from here.
            @Override
            protected void _onSubscribe(Disposable d) {

            }
        });
    }
}
