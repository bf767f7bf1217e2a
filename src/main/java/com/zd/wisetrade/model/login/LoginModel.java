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

/**
 * Each method composes RxSchedulers.io_main() before subscribe, so the transformer covers the
 * whole request chain, and the helper receives the outcome.
 */
public class LoginModel implements BaseModel {

    /**
     * All seven string arguments are passed by position, so swapping any two still compiles; keep
     * this order in step with the service login signature.
     */
    public void login(String account, String mobileCode, String password_sms, String registCode, String sc, String salt2, String salt3, RxObserverHelper<LoginBean> helper) {
        Api.getInstance().mApiService.login(account, mobileCode, password_sms, registCode, sc, salt2, salt3)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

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

    public void getAgency(RxObserverHelper<GetAgencyBean> helper) {
        Api.getInstance().mApiService.getagency()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void getpayment(int aid, int page, RxObserverHelper<GetPaymentBean> helper) {
        Api.getInstance().mApiService.getpayment(aid, page)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * Here country_code is a String, but checkmsgcode takes it as an Integer.
     */
    public void getLoginSign(String mobile, String signature, String country_code, String rand, RxObserverHelper<EmptyBean> helper) {
        Api.getInstance().mApiService.getLoginSign(mobile, signature, country_code, rand)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * Because sex is a boxed Integer, it may be null, and it is passed on unchecked.
     */
    public void thridlogin(String channel, Integer sex, String nickname, String openid, String head_pic, RxObserverHelper<ThirdLoginBean> helper) {
        Api.getInstance().mApiService.thridlogin(channel, sex, nickname, openid, head_pic)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }
}
