package com.zd.wisetrade.model.register;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.GetAgencyBean;
import com.zd.wisetrade.bean.data.GetCodeImgBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.RegisterBean;
import com.zd.wisetrade.bean.data.SendMsgCodeBean;
import com.zd.wisetrade.bean.data.ThirdLoginBean;
import com.zd.wisetrade.bean.data.UserInfoBean;

/**
 * Thin wrappers over mApiService for sign-up. Each call subscribes at once, so calling a method
 * sends its request, and nothing is returned: results and errors reach only observerHelper.
 */
public class RegisterModel implements BaseModel {
    /**
     * Arguments go to the service in this exact order. All but the observer are Strings, so a
     * swapped pair still compiles; code and sms_code are separate values.
     */
    public void register(String account, String password, String confrim_password, String code, String recommendCode, String country_code, String phone, String nickname,String sms_code, RxObserverHelper<RegisterBean> observerHelper) {
        Api.getInstance().mApiService.register(account, password, confrim_password,code, recommendCode, country_code, phone, nickname,sms_code )
                .compose(RxSchedulers.<RegisterBean>io_main())
                .subscribe(observerHelper);
    }


    /**
     * Same as register but without country_code and phone; keep the remaining order in step with
     * the service signature.
     */
    public void register_email(String account, String password, String confrim_password, String code, String recommendCode, String nickname, String sms_code, RxObserverHelper<RegisterBean> observerHelper) {
        Api.getInstance().mApiService.register_email(account, password, confrim_password,code, recommendCode,  nickname,sms_code )
                .compose(RxSchedulers.<RegisterBean>io_main())
                .subscribe(observerHelper);
    }

    public void getCountryCode(RxObserverHelper<GetCountryBean> observerHelper) {
        Api.getInstance().mApiService.getCountry()
                .compose(RxSchedulers.<GetCountryBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * timestamp travels as a String, and the reply is an EmptyBean, so callers learn only success
     * or failure.
     */
    public void getLoginSign(String username, String password, String timestamp, String type,RxObserverHelper<EmptyBean> observerHelper) {
        Api.getInstance().mApiService.getLoginSign(username, password, timestamp, type)
                .compose(RxSchedulers.<EmptyBean>io_main())
                .subscribe(observerHelper);
    }
    public void getUserInfo(RxObserverHelper<UserInfoBean> observerHelper) {
        Api.getInstance().mApiService.getUserInfo()
                .compose(RxSchedulers.<UserInfoBean>io_main())
                .subscribe(observerHelper);
    }
    public void getAgency(RxObserverHelper<GetAgencyBean> observerHelper){
        Api.getInstance().mApiService.getagency()
                .compose(RxSchedulers.<GetAgencyBean>io_main())
                .subscribe(observerHelper);

    }

    public void thridlogin(String unionid, Integer type, String nickname,String headimg ,String wx_code, RxObserverHelper<ThirdLoginBean> observerHelper) {
        Api.getInstance().mApiService.thridlogin(unionid, type, nickname, headimg,wx_code )
                .compose(RxSchedulers.<ThirdLoginBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * countryCode is an Integer here but a String in checkPhone, so callers convert between the
     * two.
     */
    public void sendmsgcode(String phone,Integer countryCode,Integer userType,String imgCode,String token,RxObserverHelper<SendMsgCodeBean> observerHelper){
        Api.getInstance().mApiService.sendmsgcode(phone, countryCode, userType, imgCode,token )
                .compose(RxSchedulers.<SendMsgCodeBean>io_main())
                .subscribe(observerHelper);

    }
    public void getcodeimg(Integer userType,RxObserverHelper<GetCodeImgBean> observerHelper){
        Api.getInstance().mApiService.getcodeimg(userType )
                .compose(RxSchedulers.<GetCodeImgBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * Goes to checkmsgcode, and is the same call as ResetPasswordModel.checkPhone; change both
     * together.
     */
    public void checkPhone(String phone, String code, Integer userType, String countryCode, RxObserverHelper<CheckMsgCodeBean> observerHelper) {
        Api.getInstance().mApiService.checkmsgcode(phone, code, userType, countryCode)
                .compose(RxSchedulers.<CheckMsgCodeBean>io_main())
                .subscribe(observerHelper);
    }



}
