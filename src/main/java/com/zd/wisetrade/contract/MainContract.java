package com.zd.wisetrade.contract;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.GetPushBean;

/**
 * Pairs getPush, which takes a gpsadid, with the getPushSuccess callback that carries a GetPushBean.
 */
public interface MainContract {

    interface View extends BaseView {
        void getPushSuccess(GetPushBean response);
    }
    interface Presenter extends BasePresenter {
        void getPush(String gpsadid);
    }
}
