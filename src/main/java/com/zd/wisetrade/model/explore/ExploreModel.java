/*
 * Sends three requests through the shared Api service: a paged notice list, getIsReadTickets and a
 * service setting fetch. Each one is scheduled with RxSchedulers.io_main() and delivered to the
 * caller's helper, and no state is kept between calls.
 */
package com.zd.wisetrade.model.explore;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.NoticeListBean;
import com.zd.wisetrade.bean.data.ServiceSettingBean;

public class ExploreModel implements BaseModel {

    /**
     * page and pageSize go out unchecked, so a zero or negative size reaches the service as given.
     */
    public void getNoticeList(int page, int pageSize, RxObserverHelper<NoticeListBean> helper) {
        Api.getInstance().mApiService.getNoticeList(page, pageSize)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void getIsReadTickets(RxObserverHelper<EmptyBean> helper) {
        Api.getInstance().mApiService.getIsReadTickets()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void getServiceSetting(RxObserverHelper<ServiceSettingBean> helper) {
        Api.getInstance().mApiService.getServiceSetting()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }
}
