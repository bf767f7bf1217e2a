/*
 * Requests one page of orders and forwards the result to the view through GetOrderListSuccess. The
 * request is sent only while view and model are attached. Once sent, every error outcome, shown or
 * not, ends in a showErrorMsg call, so the view hears back on both success and failure.
 */
package com.zd.wisetrade.presenter.history;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.GetOrderListBean;
import com.zd.wisetrade.contract.history.HistoryContract;
import com.zd.wisetrade.model.history.HistoryModel;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the order history list; pay type, paging and next-page marks go straight through
 * to HistoryModel.
 */
public class HistoryPresenter extends SuperPresenter<HistoryContract.View, HistoryModel> implements HistoryContract.Presenter{
    public HistoryPresenter(HistoryContract.View mView) {
        setVM(mView, new HistoryModel());
    }

    @Override
    public void getorderlist(int payType, String deviceId, int pageSize, String flag, String buyTimeEnd) {
        if (isVMNotNull()) {
            mModel.getorderlist(payType ,deviceId,pageSize,flag,buyTimeEnd,new RxObserverHelper<GetOrderListBean>() {
                @Override
                protected void _onNext(GetOrderListBean returnBean) {
                    dismissDialog();
                    mView.GetOrderListSuccess(returnBean);
                }

                @Override
                protected void _onError(String msg, boolean show) {
                    dismissDialog();
                    if (show) {
                        mView.showErrorMsg(msg);
                    } else {
                        mView.showErrorMsg("");
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }
}
