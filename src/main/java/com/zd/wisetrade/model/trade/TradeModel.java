/*
 * Forwards trading-screen requests to the API service: the order list, the variety list, the main
 * user info, an instrument's history and the open positions. Every method runs the service stream
 * through RxSchedulers.io_main() and subscribes the supplied observer before returning, so each
 * call starts its own subscription and hands its result or error only to that observer. No state
 * is kept between calls, and deviceId is passed explicitly to getMainUserInfo and
 * getPositionOrders rather than being read from anywhere here.
 */
package com.zd.wisetrade.model.trade;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.HistoryKBean;
import com.zd.wisetrade.bean.data.MainUserInfoBean;
import com.zd.wisetrade.bean.data.PositionOrderBean;
import com.zd.wisetrade.bean.data.TradeOrderBean;
import com.zd.wisetrade.bean.data.VarietyBean;

public class TradeModel implements BaseModel {
    public void getTradeOrderList(RxObserverHelper<TradeOrderBean> observerHelper) {
        Api.getInstance().mApiService.getTradeOrderList()
                .compose(RxSchedulers.<TradeOrderBean>io_main())
                .subscribe(observerHelper);
    }

    public void getVarietyList(RxObserverHelper<VarietyBean> observerHelper) {
        Api.getInstance().mApiService.getVarietyList()
                .compose(RxSchedulers.<VarietyBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * tradeType, deduct and deviceId are all Strings and positional, so a swap still compiles.
     */
    public void getMainUserInfo(String tradeType, String deduct, String deviceId, RxObserverHelper<MainUserInfoBean> observerHelper) {
        Api.getInstance().mApiService.getMainUserInfo(tradeType, deduct, deviceId)
                .compose(RxSchedulers.<MainUserInfoBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * type comes second, after instrumentId, and limit is passed as a String.
     */
    public void getHistory(String instrumentId, String type, String limit, RxObserverHelper<HistoryKBean> observerHelper) {
        // Because limit is a String, the caller must convert a count first; for example, 100 is
        // passed as "100".
        Api.getInstance().mApiService.getHistory(instrumentId, type, limit)
                .compose(RxSchedulers.<HistoryKBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * Here payType comes first and deviceId second.
     */
    public void getPositionOrders(String payType, String deviceId, RxObserverHelper<PositionOrderBean> observerHelper) {
        Api.getInstance().mApiService.getPositionOrders(payType, deviceId)
                .compose(RxSchedulers.<PositionOrderBean>io_main())
                .subscribe(observerHelper);
    }
}
