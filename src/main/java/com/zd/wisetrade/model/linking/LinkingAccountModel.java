/*
 * Covers account binding and checking requests: bindaccount, country and user info loading,
 * getcodeimg and checkmsgcode. Each method passes its arguments unchanged to the shared Api
 * service, applies RxSchedulers.io_main() and subscribes the caller's helper, and it keeps no
 * state between calls.
 */
package com.zd.wisetrade.model.linking;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.BindAccountBean;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.GetCodeImgBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.UserInfoBean;

public class LinkingAccountModel implements BaseModel {

    /**
     * password goes out exactly as given, since no trimming or hashing happens in this method.
     */
    public void bindaccount(String account, String password, String teleCode, RxObserverHelper<BindAccountBean> helper) {
        Api.getInstance().mApiService.bindaccount(account, password, teleCode)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * getCountryCode calls the service's getCountry, and LoginModel.getCountryCode does the same,
     * so both models share one endpoint.
     */
    public void getCountryCode(RxObserverHelper<GetCountryBean> helper) {
        Api.getInstance().mApiService.getCountry()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * This is identical to getUserInfo in LoginModel and MeModel, so a change to one copy does not
     * reach the others.
     */
    public void getUserInfo(RxObserverHelper<UserInfoBean> helper) {
        Api.getInstance().mApiService.getUserInfo()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * Because msgType is a boxed Integer, callers may pass null, and nothing here checks it.
     */
    public void getcodeimg(Integer msgType, RxObserverHelper<GetCodeImgBean> helper) {
        Api.getInstance().mApiService.getcodeimg(msgType)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * checkPhone calls checkmsgcode; msgType is a boxed Integer and, like the other
     * arguments, goes unchecked.
     */
    public void checkPhone(String msgCode, String phone, Integer msgType, String teleCode, RxObserverHelper<CheckMsgCodeBean> helper) {
        Api.getInstance().mApiService.checkmsgcode(msgCode, phone, msgType, teleCode)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }
}
