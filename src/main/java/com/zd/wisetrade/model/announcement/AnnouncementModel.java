/*
 * Fetches a page of notices, or marks a notice as read, by building a call on the service from
 * Api.getInstance(), applying the io_main transformer and subscribing the caller's helper. Nothing
 * is stored in the model.
 */
package com.zd.wisetrade.model.announcement;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.NoticeListBean;

public class AnnouncementModel implements BaseModel {

    public void getNoticeList(int page,
                              int limit,
                              RxObserverHelper<NoticeListBean> helper){

        Api.getInstance().mApiService.getNoticeList(
                page,
                limit)
                .compose(RxSchedulers.io_main()).subscribe(helper);
    }

    public void readNotice(int noticeid,
                           RxObserverHelper<EmptyBean> helper){
        Api.getInstance().mApiService.readNotice(noticeid)
                .compose(RxSchedulers.io_main()).subscribe(helper);
    }
}
