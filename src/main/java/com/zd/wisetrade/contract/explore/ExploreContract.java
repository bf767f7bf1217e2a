/*
 * Declares three Presenter requests and three View callbacks. getServiceSetting names both the
 * no-argument request and the View callback that takes a ServiceSettingBean, and that callback
 * lacks the Success suffix the other two callbacks use.
 */
package com.zd.wisetrade.contract.explore;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.NoticeListBean;
import com.zd.wisetrade.bean.data.ServiceSettingBean;

public interface ExploreContract {
    interface View extends BaseView {
        void getIsReadTicketsSuccess(EmptyBean response);

        void getNoticeListSuccess(NoticeListBean response);
        void getServiceSetting(ServiceSettingBean response);


    }
    interface Presenter extends BasePresenter {

        void getIsReadTickets();
        void getNoticeList(int page, int pageSize);
        void getServiceSetting();

    }
}
