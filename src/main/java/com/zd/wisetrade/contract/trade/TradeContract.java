package com.zd.wisetrade.contract.trade;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.HistoryKBean;
import com.zd.wisetrade.bean.data.MainUserInfoBean;
import com.zd.wisetrade.bean.data.PositionOrderBean;
import com.zd.wisetrade.bean.data.TradeOrderBean;
import com.zd.wisetrade.bean.data.VarietyBean;

public interface TradeContract {

    interface Presenter extends BasePresenter{
        /**
         * from and limit are strings here, unlike the int paging values in the other contracts.
         */
        void getPositionOrders(String from, String limit);
        void getVarietyList();
        /**
         * range, resolution and code are all strings and are passed on unparsed at this level.
         */
        void getHistory(String range, String resolution, String code);
        void getTradeOrderList();
        /**
         * Same signature as MeContract.getMainUserInfo; the result arrives as a MainUserInfoBean.
         */
        void getMainUserInfo(String appId, String clientId, String sign);
    }

    interface View extends BaseView{
        void getPositionSuccess(PositionOrderBean positionOrderBean);
        void getVarietyList(VarietyBean bean);
        void getHistorySuccess(HistoryKBean historyKBean);
        void getTradeOrderListSuccess(TradeOrderBean tradeOrderBean);
        void getMainUserInfo(MainUserInfoBean bean);
    }
}
