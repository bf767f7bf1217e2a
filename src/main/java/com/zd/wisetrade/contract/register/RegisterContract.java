/*
 * Declares a presenter and view pair for phone or email registration, sending and checking SMS
 * codes with an image code, third-party login and a login sign. It also covers country code,
 * agency and user info lookups. Each View method takes one result bean, except GetCodeImgSuccess,
 * which takes raw bytes.
 */
package com.zd.wisetrade.contract.register;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.GetAgencyBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.RegisterBean;
import com.zd.wisetrade.bean.data.SendMsgCodeBean;
import com.zd.wisetrade.bean.data.ThirdLoginBean;
import com.zd.wisetrade.bean.data.UserInfoBean;

public interface RegisterContract {

    interface Presenter extends BasePresenter{

        void getCountryCode();

        void getAgency();

        void getUserInfo();

        /**
         * msgType is a boxed Integer and may be null; it is sent together with the teleCode.
         */
        void CheckPhone(String msgCode,
                        String phone,
                        Integer msgType,
                        String teleCode);

        /**
         * msgType is a boxed Integer, as in CheckPhone and SendMsgCode, so null can be passed; the
         * image comes back to the View as a byte array, not a bean.
         */
        void GetCodeImg(Integer msgType);

        /**
         * type and msgType are separate boxed Integers, followed by an imgCode string, so swapping
         * type and msgType still compiles.
         */
        void SendMsgCode(String phone,
                         Integer type,
                         Integer msgType,
                         String teleCode,
                         String imgCode);

        /**
         * Phone registration takes a teleCode and a msgCode; register_email below takes an
         * email instead and has no country code.
         */
        void register(String phone,
                      String password,
                      String deviceId,
                      String platform,
                      String gdid,
                      String gpsadid,
                      String fbsDeviceId,
                      String teleCode,
                      String msgCode);

        void thridlogin(String id,
                        Integer type,
                        String sign,
                        String email,
                        String name);

        void getLoginSign(String platform, String gpsadid, String gdid, String fbsDeviceId);

        /**
         * Unlike register, this takes no teleCode or msgCode. Both registration methods share the
         * single RegisterSuccess callback, so the View cannot tell from the callback which one
         * ran.
         */
        void register_email(String email,
                            String password,
                            String deviceId,
                            String platform,
                            String gdid,
                            String gpsadid,
                            String fbsDeviceId);
    }

    interface View extends BaseView{

        void getUserInfoSuccess(UserInfoBean userInfoBean);

        void CheckPhoneSuccess(CheckMsgCodeBean checkMsgCodeBean);

        void SendMsgCodeSuccess(SendMsgCodeBean sendMsgCodeBean);

        void GetCodeImgSuccess(byte[] bytes);

        void RegisterSuccess(RegisterBean registerBean);

        void thridlogin(ThirdLoginBean thirdLoginBean);

        void getAgencySuccess(GetAgencyBean bean);

        void getCountrySuccess(GetCountryBean bean);

        void getLoginSign(EmptyBean emptyBean);
    }
}
