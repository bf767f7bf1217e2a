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

/**
 * Repeats several login calls (country codes, agency, third-party login, login sign), so the
 * register screen can use them without the login contract.
 */
public interface RegisterContract {

    interface Presenter extends BasePresenter{

        void getCountryCode();

        void getAgency();

        void getUserInfo();

        /**
         * user_id is a boxed Integer and may be null; it is sent together with the captcha.
         */
        void CheckPhone(String phone,
                        String username,
                        Integer user_id,
                        String captcha);

        /**
         * The result reaches the view as raw bytes, not as a bean.
         */
        void GetCodeImg(Integer user_id);

        void SendMsgCode(String phone,
                         Integer countryId,
                         Integer type,
                         String language,
                         String username);

        /**
         * Phone registration takes a mobile_code and a country_code; register_email below takes a
         * captcha instead and has no country code.
         */
        void register(String phone,
                      String username,
                      String password,
                      String error_password,
                      String mobile_code,
                      String invite_user,
                      String country_code,
                      String bonus_user,
                      String language);

        void thridlogin(String openId,
                        Integer user_type,
                        String userName,
                        String headimg,
                        String accessToken);

        void getLoginSign(String appId, String clientId, String grantType, String sign);

        void register_email(String email,
                            String password,
                            String error_password,
                            String captcha,
                            String invite_user,
                            String bonus_user,
                            String language);
    }

    interface View extends BaseView{

        void getUserInfoSuccess(UserInfoBean userInfoBean);

        void CheckPhoneSuccess(CheckMsgCodeBean checkMsgCodeBean);

        void SendMsgCodeSuccess(SendMsgCodeBean sendMsgCodeBean);

        /**
         * Receives raw bytes, so the view has to turn them into an image itself.
         */
        void GetCodeImgSuccess(byte[] bytes);

        void RegisterSuccess(RegisterBean registerBean);

        void thridlogin(ThirdLoginBean thirdLoginBean);

        void getAgencySuccess(GetAgencyBean bean);

        void getCountrySuccess(GetCountryBean bean);

        void getLoginSign(EmptyBean emptyBean);
    }
}
