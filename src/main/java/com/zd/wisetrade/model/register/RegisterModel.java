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
     * swapped pair still compiles; deviceId and gdid are separate values.
     */
    public void register(String phone, String password, String deviceId, String platform, String gdid, String gpsadid, String fbsDeviceId, String teleCode,String msgCode, RxObserverHelper<RegisterBean> observerHelper) {
        Api.getInstance().mApiService.register(phone, password, deviceId,platform, gdid, gpsadid, fbsDeviceId, teleCode,msgCode )
                .compose(RxSchedulers.<RegisterBean>io_main())
                .subscribe(observerHelper);
    }


    /**
     * Same as register but with an email and without teleCode and msgCode; keep the remaining order
     * in step with the service signature.
     */
    public void register_email(String email, String password, String deviceId, String platform, String gdid, String gpsadid, String fbsDeviceId, RxObserverHelper<RegisterBean> observerHelper) {
        Api.getInstance().mApiService.register_email(email, password, deviceId,platform, gdid,  gpsadid,fbsDeviceId )
                .compose(RxSchedulers.<RegisterBean>io_main())
                .subscribe(observerHelper);
    }

    public void getCountryCode(RxObserverHelper<GetCountryBean> observerHelper) {
        Api.getInstance().mApiService.getCountry()
                .compose(RxSchedulers.<GetCountryBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * platform travels as a String, and the reply is an EmptyBean, so callers learn only success
     * or failure.
     */
    public void getLoginSign(String platform, String gpsadid, String gdid, String fbsDeviceId,RxObserverHelper<EmptyBean> observerHelper) {
        Api.getInstance().mApiService.getLoginSign(platform, gpsadid, gdid, fbsDeviceId)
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

    public void thridlogin(String id, Integer type, String sign,String email ,String name, RxObserverHelper<ThirdLoginBean> observerHelper) {
        Api.getInstance().mApiService.thridlogin(id, type, sign, email,name )
                .compose(RxSchedulers.<ThirdLoginBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * type and msgType are Integers here; teleCode is a String, as in checkPhone, so callers pass
     * it as the country list gives it.
     */
    public void sendmsgcode(String phone,Integer type,Integer msgType,String teleCode,String imgCode,RxObserverHelper<SendMsgCodeBean> observerHelper){
        Api.getInstance().mApiService.sendmsgcode(phone, type, msgType, teleCode,imgCode )
                .compose(RxSchedulers.<SendMsgCodeBean>io_main())
                .subscribe(observerHelper);

    }
    public void getcodeimg(Integer msgType,RxObserverHelper<GetCodeImgBean> observerHelper){
        Api.getInstance().mApiService.getcodeimg(msgType )
                .compose(RxSchedulers.<GetCodeImgBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * Goes to checkmsgcode, and is the same call as ResetPasswordModel.checkPhone; change both
     * together.
     */
    public void checkPhone(String msgCode, String phone, Integer msgType, String teleCode, RxObserverHelper<CheckMsgCodeBean> observerHelper) {
        Api.getInstance().mApiService.checkmsgcode(msgCode, phone, msgType, teleCode)
                .compose(RxSchedulers.<CheckMsgCodeBean>io_main())
                .subscribe(observerHelper);
    }



}
