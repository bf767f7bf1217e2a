/*
 * Connects a TradeContract.View to a TradeModel, which the constructor creates and registers
 * through setVM, and runs the trade screen's requests through it. Every request follows the same
 * steps: the isVMNotNull guard, then showDialog, then a model call that is given an
 * RxObserverHelper. A result dismisses the dialog and goes to the matching view callback. An error
 * dismisses the dialog and shows the message only when showError is true. Beyond mView and mModel
 * from the base class, the presenter keeps no state.
 */
package com.zd.wisetrade.presenter.trade;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.HistoryKBean;
import com.zd.wisetrade.bean.data.MainUserInfoBean;
import com.zd.wisetrade.bean.data.PositionOrderBean;
import com.zd.wisetrade.bean.data.TradeOrderBean;
import com.zd.wisetrade.bean.data.VarietyBean;
import com.zd.wisetrade.contract.trade.TradeContract;
import com.zd.wisetrade.model.trade.TradeModel;

import io.reactivex.disposables.Disposable;

public class TradePresenter extends SuperPresenter<TradeContract.View, TradeModel> implements TradeContract.Presenter {
    /**
     * setVM must run here, before any request, because every request reads mView and mModel; each
     * presenter gets its own fresh TradeModel.
     */
    public TradePresenter(TradeContract.View view) {
        setVM(view, new TradeModel());
    }


    @Override
    public void getTradeOrderList() {
        // When the guard fails, the method returns before showDialog, so no dialog is opened that
        // no callback would close.
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        mModel.getTradeOrderList(new RxObserverHelper<TradeOrderBean>() {
            @Override
            protected void _onNext(TradeOrderBean tradeOrderBean) {
                // The dialog is dismissed before the view is notified, so the loading dialog is
                // already closed when the view handles the result.
                dismissDialog();
                mView.getTradeOrderListSuccess(tradeOrderBean);
            }

            @Override
            protected void _onError(String message, boolean showError) {
                dismissDialog();
                // The dialog is dismissed either way, so an error that the helper marks as not to
                // be shown still ends the loading state.
                if (showError) {
                    mView.showErrorMsg(message);
                }
            }

            // The Disposable is not kept, so this presenter has no handle to cancel the request.
            @Override
            protected void _onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void getVarietyList() {
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        mModel.getVarietyList(new RxObserverHelper<VarietyBean>() {
            @Override
            protected void _onNext(VarietyBean varietyBean) {
                dismissDialog();
                mView.getVarietyList(varietyBean);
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
    public void getMainUserInfo(String tradeType, String deduct, String deviceId) {
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        // The three values are passed to the model unchanged and unchecked.
        mModel.getMainUserInfo(tradeType, deduct, deviceId, new RxObserverHelper<MainUserInfoBean>() {
            @Override
            protected void _onNext(MainUserInfoBean mainUserInfoBean) {
                dismissDialog();
                // The user info bean is handed to the view as received, with no checks or changes
                // here.
                mView.getMainUserInfo(mainUserInfoBean);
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
    public void getHistory(String instrumentId, String type, String limit) {
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        // instrumentId, type and limit are forwarded as strings in this order; limit is not parsed
        // or range-checked here.
        mModel.getHistory(instrumentId, type, limit, new RxObserverHelper<HistoryKBean>() {
            @Override
            protected void _onNext(HistoryKBean historyKBean) {
                dismissDialog();
                mView.getHistorySuccess(historyKBean);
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
    public void getPositionOrders(String payType, String deviceId) {
        if (!isVMNotNull()) {
            return;
        }
        showDialog();
        // Only the pay type and the device id are sent.
        mModel.getPositionOrders(payType, deviceId, new RxObserverHelper<PositionOrderBean>() {
            @Override
            protected void _onNext(PositionOrderBean positionOrderBean) {
                dismissDialog();
                // The whole PositionOrderBean goes to getPositionSuccess as one object; no
                // filtering by pay type happens in the presenter.
                mView.getPositionSuccess(positionOrderBean);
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
