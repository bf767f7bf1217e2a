package com.zd.wisetrade.model.history;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.GetOrderListBean;

public class HistoryModel implements BaseModel {

    /**
     * Here pageSize is a String while page is an int; both are passed on as given, with no checks.
     */
    public void getorderlist(int type, String id, int page, String pageSize, String token, RxObserverHelper<GetOrderListBean> helper) {
        Api.getInstance().mApiService.getorderlist(type, id, page, pageSize, token)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }
}
