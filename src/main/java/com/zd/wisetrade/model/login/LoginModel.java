/*
 * Groups the login-time requests: credential login, country code and user info loading, agency and
 * payment queries, getLoginSign and thridlogin. Each method forwards its arguments in order to the
 * matching mApiService call, applies RxSchedulers.io_main() and subscribes the helper, so results
 * and errors reach the caller only through that helper. No fields are held, so the class imposes
 * no call order of its own.
 */
package com.zd.wisetrade.model.login;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.GetAgencyBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.LoginBean;
import com.zd.wisetrade.bean.data.ThirdLoginBean;
import com.zd.wisetrade.bean.data.UserInfoBean;

public class LoginModel implements BaseModel {

    /**
     * All seven values are Strings passed by position, so a swapped deviceId, gdid or fbsDeviceId
     * still compiles and goes out unchanged.
     */
    public void login(String account, String password, String deviceId, String platform, String teleCode, String gdid, String fbsDeviceId, RxObserverHelper<LoginBean> helper) {
        Api.getInstance().mApiService.login(account, password, deviceId, platform, teleCode, gdid, fbsDeviceId)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * This uses the same endpoint as LinkingAccountModel.getCountryCode.
     */
    public void getCountryCode(RxObserverHelper<GetCountryBean> helper) {
        Api.getInstance().mApiService.getCountry()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void getUserInfo(RxObserverHelper<UserInfoBean> helper) {
        Api.getInstance().mApiService.getUserInfo()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * The public name getAgency maps to the service's getagency, and only the casing differs.
     */
    public void getAgency(RxObserverHelper<GetAgencyBean> helper) {
        Api.getInstance().mApiService.getagency()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * type and deviceType are plain ints, so neither can be null, and this body is the same as
     * MeModel.getpayment.
     */
    public void getpayment(int type, int deviceType, RxObserverHelper<GetPaymentBean> helper) {
        Api.getInstance().mApiService.getpayment(type, deviceType)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * Here platform is a String, but getchannelinfo takes it as an Integer.
     */
    public void getLoginSign(String platform, String gpsadid, String gdid, String fbsDeviceId, RxObserverHelper<EmptyBean> helper) {
        Api.getInstance().mApiService.getLoginSign(platform, gpsadid, gdid, fbsDeviceId)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * Because type is a boxed Integer, it may be null, and it is passed on unchecked.
     */
    public void thridlogin(String id, Integer type, String sign, String email, String name, RxObserverHelper<ThirdLoginBean> helper) {
        Api.getInstance().mApiService.thridlogin(id, type, sign, email, name)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }
}
