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
         * payType is a string here, unlike the int payType of HistoryContract.getorderlist.
         */
        void getPositionOrders(String payType, String deviceId);
        void getVarietyList();
        /**
         * instrumentId, type and limit are all strings and are passed on unparsed at this level.
         */
        void getHistory(String instrumentId, String type, String limit);
        void getTradeOrderList();
        /**
         * Same signature as MeContract.getMainUserInfo; the result arrives as a MainUserInfoBean.
         */
        void getMainUserInfo(String tradeType, String deduct, String deviceId);
    }

    interface View extends BaseView{
        void getPositionSuccess(PositionOrderBean positionOrderBean);
        void getVarietyList(VarietyBean bean);
        void getHistorySuccess(HistoryKBean historyKBean);
        void getTradeOrderListSuccess(TradeOrderBean tradeOrderBean);
        void getMainUserInfo(MainUserInfoBean bean);
    }
}
