/*
 * Serves the bonus transaction screen by binding its view to a new BonusTransactionModel. While a
 * preferFollows request runs, a dialog is shown. The resulting PreferFollowsBean is handed to the
 * view, or the error message is shown when the helper allows it.
 */
package com.zd.wisetrade.presenter.transaction;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.PreferFollowsBean;
import com.zd.wisetrade.contract.transaction.BonusTransactionContract;
import com.zd.wisetrade.model.transaction.BonusTransactionModel;

import io.reactivex.disposables.Disposable;

/**
 * Presenter that loads the bonus transaction list page by page. page and pageSize are passed to
 * the model as strings, unchanged.
 */
public class BonusTransactionPresenter extends SuperPresenter<BonusTransactionContract.View, BonusTransactionModel> implements BonusTransactionContract.Presenter {
    public BonusTransactionPresenter(BonusTransactionContract.View view) {
        setVM(view, new BonusTransactionModel());
    }

    @Override
    public void preferFollows(String page, String pageSize) {
        // If the guard fails, nothing is shown or requested, so the page request is dropped
        // silently with no dialog.
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        mModel.preferFollows(page, pageSize, new RxObserverHelper<PreferFollowsBean>() {
            @Override
            protected void _onNext(PreferFollowsBean preferFollowsBean) {
                dismissDialog();
                mView.preferFollowsSuccess(preferFollowsBean);
            }

            @Override
            protected void _onError(String message, boolean showError) {
                // The dialog is dismissed before showError is checked, so a suppressed error still
                // clears the loading state.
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
