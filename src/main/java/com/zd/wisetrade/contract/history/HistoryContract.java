package com.zd.wisetrade.contract.history;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.GetOrderListBean;

public interface HistoryContract {
    interface View extends BaseView {
        void GetOrderListSuccess(GetOrderListBean response);
    }
    interface Presenter extends BasePresenter {
        /**
         * flag and buyTimeEnd are plain Strings; this interface fixes no format for either of
         * them.
         */
        void getorderlist(int payType,String deviceId,int pageSize,String flag,String buyTimeEnd);

    }
}
