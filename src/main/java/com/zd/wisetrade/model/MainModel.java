/*
 * Requests push data for a gpsadid through the service from Api.getInstance(), applies the io_main
 * transformer and subscribes the caller's helper; the model keeps no state.
 */
package com.zd.wisetrade.model;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.GetPushBean;

public class MainModel implements BaseModel {

    public void getPush(String gpsadid, RxObserverHelper<GetPushBean> s){
        Api.getInstance().mApiService.getPush(gpsadid).compose(RxSchedulers.io_main()).subscribe(s);
    }
}
