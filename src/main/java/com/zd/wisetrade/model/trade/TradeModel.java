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

/**
 * Each method subscribes at once; the response or error reaches only observerHelper.
 */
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
     * userId, token and timestamp are all Strings and positional, so a swap still compiles.
     */
    public void getMainUserInfo(String userId, String token, String timestamp, RxObserverHelper<MainUserInfoBean> observerHelper) {
        Api.getInstance().mApiService.getMainUserInfo(userId, token, timestamp)
                .compose(RxSchedulers.<MainUserInfoBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * variety_id comes second, after userId, and type is passed as a String.
     */
    public void getHistory(String userId, String variety_id, String type, RxObserverHelper<HistoryKBean> observerHelper) {
        Api.getInstance().mApiService.getHistory(userId, variety_id, type)
                .compose(RxSchedulers.<HistoryKBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * Here orderCode comes first and variety_id second.
     */
    public void getPositionOrders(String orderCode, String variety_id, RxObserverHelper<PositionOrderBean> observerHelper) {
        Api.getInstance().mApiService.getPositionOrders(orderCode, variety_id)
                .compose(RxSchedulers.<PositionOrderBean>io_main())
                .subscribe(observerHelper);
    }
}
