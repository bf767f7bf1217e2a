package com.zd.wisetrade.model.history;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.GetOrderListBean;

public class HistoryModel implements BaseModel {

    /**
     * Here flag is a String while pageSize is an int; both are passed on as given, with no checks.
     */
    public void getorderlist(int payType, String deviceId, int pageSize, String flag, String buyTimeEnd, RxObserverHelper<GetOrderListBean> helper) {
        Api.getInstance().mApiService.getorderlist(payType, deviceId, pageSize, flag, buyTimeEnd)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }
}
