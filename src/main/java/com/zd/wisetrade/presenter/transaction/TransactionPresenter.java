/*
 * Drives the transaction screen through a TransactionModel created in the constructor: it fetches
 * finance lists, looks up one transfer by id and cancels a transfer. Each request checks
 * isVMNotNull, opens a dialog and passes an RxObserverHelper to the model. The result callback
 * dismisses the dialog and forwards the bean to the view. The error callback dismisses the dialog
 * and shows the message only when showError is set. Beyond the base-class mView and mModel, the
 * presenter holds no state.
 */
package com.zd.wisetrade.presenter.transaction;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.CancelTransferBean;
import com.zd.wisetrade.bean.data.FinanceListBean;
import com.zd.wisetrade.bean.data.FindInfoByIdBean;
import com.zd.wisetrade.contract.transaction.TransactionContract;
import com.zd.wisetrade.model.transaction.TransactionModel;

import io.reactivex.disposables.Disposable;

/**
 * 交易呈现器
 */

public class TransactionPresenter extends SuperPresenter<TransactionContract.View, TransactionModel> implements TransactionContract.Presenter {
    public TransactionPresenter(TransactionContract.View view) {
        setVM(view, new TransactionModel());
    }

    /**
     * This variant also sends type. Both financelist overloads report through
     * financeListSuccess, so the view cannot tell which one answered.
     */
    @Override
    public void financelist(int size, String flag, String endTime, int type) {
        // Returns before showDialog when the guard fails, so neither overload leaves a dialog open
        // without a request behind it.
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        // size, flag, endTime and type go to the model unchanged; endTime is a string and is not
        // parsed here.
        mModel.financelist(size, flag, endTime, type, new RxObserverHelper<FinanceListBean>() {
            @Override
            protected void _onNext(FinanceListBean financeListBean) {
                dismissDialog();
                mView.financeListSuccess(financeListBean);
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
     * This variant sends no type; what is requested without it is decided by the model.
     */
    @Override
    public void financelist(int size, String flag, String endTime) {
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        mModel.financelist(size, flag, endTime, new RxObserverHelper<FinanceListBean>() {
            @Override
            protected void _onNext(FinanceListBean financeListBean) {
                dismissDialog();
                mView.financeListSuccess(financeListBean);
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
    public void findinfobyid(int transferid) {
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        // transferid is sent as given; nothing here checks that it is positive.
        mModel.findinfobyid(transferid, new RxObserverHelper<FindInfoByIdBean>() {
            @Override
            protected void _onNext(FindInfoByIdBean findInfoByIdBean) {
                dismissDialog();
                mView.findInfoByIdSuccess(findInfoByIdBean);
            }

            @Override
            protected void _onError(String message, boolean showError) {
                // Errors from the lookup and from the cancel both go to showErrorMsg, so from this
                // callback alone the view cannot tell which request failed.
                dismissDialog();
                if (showError) {
                    mView.showErrorMsg(message);
                }
            }

            // As in every callback set in this class, the Disposable is dropped, so a running
            // request cannot be aborted from this presenter.
            @Override
            protected void _onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void canceltransfer(int transferid) {
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        // The cancel result is reported only through cancelTransferSuccess; no list request is
        // issued afterwards, so any refresh is left to the view.
        mModel.canceltransfer(transferid, new RxObserverHelper<CancelTransferBean>() {
            @Override
            protected void _onNext(CancelTransferBean cancelTransferBean) {
                dismissDialog();
                mView.cancelTransferSuccess(cancelTransferBean);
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
}
