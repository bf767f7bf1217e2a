/*
 * Forwards each password-reset request, by email or by phone, to the shared API service and hands
 * the reply to the caller's RxObserverHelper. Every method passes its arguments in the service's
 * order, runs the stream through RxSchedulers.io_main() and subscribes the observer before
 * returning, so results and errors reach the caller only through that observer. The class has no
 * fields, so any sequence of calls, such as fetching an image before sending imgCode, is left to
 * the caller.
 */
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
     * Unlike sendmsgcode, this takes no teleCode, but type and msgType are still sent with the email.
     */
    public void sendemailcode(String email,Integer type,Integer msgType,String imgCode,RxObserverHelper<SendEmailCodeBean> observerHelper) {
        // type and msgType are boxed Integers, so a null is forwarded to the service rather than
        // unboxed or rejected here.
        Api.getInstance().mApiService.sendemailcode(email, type, msgType, imgCode )
                .compose(RxSchedulers.<SendEmailCodeBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * msgCode and password are both Strings and positional, so swapping them compiles without
     * error.
     */
    public void updateuserpass( String account, String msgCode,String password,String teleCode,   RxObserverHelper<UpdateUserPassBean> observerHelper) {
        // account is passed exactly as given, and nothing here ties it to an earlier checkPhone or
        // checkemail result; keeping that pairing is up to the caller.
        Api.getInstance().mApiService.updateuserpass( account, msgCode,password,teleCode)
                .compose(RxSchedulers.<UpdateUserPassBean>io_main())
                .subscribe(observerHelper);
    }



    /**
     * Identifies the image by msgType alone, the same key getcodeimg takes.
     */
    public void deletecodeimg( Integer msgType,RxObserverHelper<DeleteCodeImgBean> observerHelper) {
        Api.getInstance().mApiService.deletecodeimg( msgType)
                .compose(RxSchedulers.<DeleteCodeImgBean>io_main())
                .subscribe(observerHelper);
    }


    /**
     * Forwards to the same service call as RegisterModel.sendmsgcode, in the same order: phone,
     * type, msgType, teleCode, then imgCode.
     */
    public void sendmsgcode(String phone, Integer type, Integer msgType, String teleCode, String imgCode, RxObserverHelper<SendMsgCodeBean> observerHelper) {
        Api.getInstance().mApiService.sendmsgcode(phone, type, msgType, teleCode,imgCode )
                .compose(RxSchedulers.<SendMsgCodeBean>io_main())
                .subscribe(observerHelper);

    }
    /**
     * The boxed msgType is forwarded unchecked, and the image comes back only as a GetCodeImgBean
     * on the observer.
     */
    public void getcodeimg(Integer msgType,RxObserverHelper<GetCodeImgBean> observerHelper){
        Api.getInstance().mApiService.getcodeimg(msgType )
                .compose(RxSchedulers.<GetCodeImgBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * Email counterpart of checkPhone: msgCode first, then the address, then msgType, with no
     * teleCode.
     */
    public void checkemail(String msgCode, String email, Integer msgType, RxObserverHelper<CheckEmailBean> observerHelper) {
        Api.getInstance().mApiService.checkemail(msgCode, email, msgType)
                .compose(RxSchedulers.<CheckEmailBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * msgType is an Integer here, as in sendmsgcode; teleCode is a String in both.
     */
    public void checkPhone(String msgCode, String phone, Integer msgType, String teleCode, RxObserverHelper<CheckMsgCodeBean> observerHelper) {
        Api.getInstance().mApiService.checkmsgcode(msgCode, phone, msgType, teleCode)
                .compose(RxSchedulers.<CheckMsgCodeBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * Same call as RegisterModel.getCountryCode; nothing is cached, so every call subscribes anew.
     */
    public void getCountryCode(RxObserverHelper<GetCountryBean> observerHelper) {
        Api.getInstance().mApiService.getCountry()
                .compose(RxSchedulers.<GetCountryBean>io_main())
                .subscribe(observerHelper);
    }
}
