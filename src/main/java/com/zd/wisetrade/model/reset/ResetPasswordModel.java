package com.zd.wisetrade.model.reset;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.CheckEmailBean;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.DeleteCodeImgBean;
import com.zd.wisetrade.bean.data.GetCodeImgBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.SendEmailCodeBean;
import com.zd.wisetrade.bean.data.SendMsgCodeBean;
import com.zd.wisetrade.bean.data.UpdateUserPassBean;

/**
 * Describe: 重置密码
 */
public class ResetPasswordModel implements BaseModel {

    /**
     * Unlike sendmsgcode, this takes no token, but countryCode is still sent with the email.
     */
    public void sendemailcode(String email,Integer countryCode,Integer userType,String imgCode,RxObserverHelper<SendEmailCodeBean> observerHelper) {
        Api.getInstance().mApiService.sendemailcode(email, countryCode, userType, imgCode )
                .compose(RxSchedulers.<SendEmailCodeBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * password and new_password are both Strings and positional, so swapping them compiles without
     * error.
     */
    public void updateuserpass( String username, String password,String new_password,String code,   RxObserverHelper<UpdateUserPassBean> observerHelper) {
        Api.getInstance().mApiService.updateuserpass( username, password,new_password,code)
                .compose(RxSchedulers.<UpdateUserPassBean>io_main())
                .subscribe(observerHelper);
    }



    /**
     * Identifies the image by userType alone, the same key getcodeimg takes.
     */
    public void deletecodeimg( Integer userType,RxObserverHelper<DeleteCodeImgBean> observerHelper) {
        Api.getInstance().mApiService.deletecodeimg( userType)
                .compose(RxSchedulers.<DeleteCodeImgBean>io_main())
                .subscribe(observerHelper);
    }


    /**
     * sendmsgcode, getcodeimg, checkPhone and getCountryCode here repeat the RegisterModel calls
     * line for line; keep them in step.
     */
    public void sendmsgcode(String phone, Integer countryCode, Integer userType, String imgCode, String token, RxObserverHelper<SendMsgCodeBean> observerHelper) {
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
     * Sends no country code, unlike checkPhone below.
     */
    public void checkemail(String email, String code, Integer userType, RxObserverHelper<CheckEmailBean> observerHelper) {
        Api.getInstance().mApiService.checkemail(email, code, userType)
                .compose(RxSchedulers.<CheckEmailBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * countryCode is a String here, while sendmsgcode takes an Integer.
     */
    public void checkPhone(String phone, String code, Integer userType, String countryCode, RxObserverHelper<CheckMsgCodeBean> observerHelper) {
        Api.getInstance().mApiService.checkmsgcode(phone, code, userType, countryCode)
                .compose(RxSchedulers.<CheckMsgCodeBean>io_main())
                .subscribe(observerHelper);
    }

    public void getCountryCode(RxObserverHelper<GetCountryBean> observerHelper) {
        Api.getInstance().mApiService.getCountry()
                .compose(RxSchedulers.<GetCountryBean>io_main())
                .subscribe(observerHelper);
    }
}
