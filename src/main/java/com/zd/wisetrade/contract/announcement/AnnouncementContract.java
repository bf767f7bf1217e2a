/*
 * Pairs getNoticeList(page, pageSize) with getNoticeListSuccess, which carries a NoticeListBean,
 * and pairs readNotice(id) with readNoticeSuccess, which carries an EmptyBean.
 */
package com.zd.wisetrade.contract.announcement;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.NoticeListBean;

public interface AnnouncementContract {
    interface View extends BaseView {
        void getNoticeListSuccess(NoticeListBean response);

        void readNoticeSuccess(EmptyBean response);
    }

    interface Presenter extends BasePresenter {

        void getNoticeList(int page, int pageSize);
        void readNotice(int id);

    }
}
