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
         * startDate and endDate are plain Strings; this interface fixes no date format and no
         * order between them.
         */
        void getorderlist(int pageIndex,String token,int orderType,String startDate,String endDate);

    }
}
