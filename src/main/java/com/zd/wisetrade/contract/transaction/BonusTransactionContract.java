package com.zd.wisetrade.contract.transaction;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.PreferFollowsBean;

public interface BonusTransactionContract {

    interface Presenter extends BasePresenter{

        /**
         * page and pageSize are strings, so callers must convert numbers before calling.
         */
        void preferFollows(String page, String pageSize);
    }

    interface View extends BaseView{
        void preferFollowsSuccess(PreferFollowsBean bean);
    }
}
