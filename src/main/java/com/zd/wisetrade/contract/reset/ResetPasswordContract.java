package com.zd.wisetrade.contract.reset;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.CheckEmailBean;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.DeleteCodeImgBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.SendEmailCodeBean;
import com.zd.wisetrade.bean.data.SendMsgCodeBean;
import com.zd.wisetrade.bean.data.UpdateUserPassBean;

/**
 * Password-reset contract with separate phone and email verification paths that share one
 * country-code lookup.
 */
public interface ResetPasswordContract {

    interface Presenter extends BasePresenter{

        void getCountryCode();

        void CheckPhone(String phone,
                        String username,
                        Integer user_id,
                        String captcha);

        void GetCodeImg(Integer user_id);

        void SendMsgCode(String phone,
                         Integer countryId,
                         Integer type,
                         String language,
                         String username);

        /**
         * scene is a plain string, so the types do not limit which values a caller can pass.
         */
        void UpdateUserPass(String phone,
                            String password,
                            String captcha,
                            String scene);

        /**
         * type and user_form are boxed Integers, so they may be null.
         */
        void SendEmailCode(String email,
                           Integer type,
                           Integer user_form,
                           String language);

        void CheckEmail(String email,
                        String captcha,
                        Integer type);

        /**
         * Takes user_type, while GetCodeImg takes user_id; both are Integer, so the compiler will
         * not catch one passed for the other.
         */
        void DeleteCodeImg(Integer user_type);
    }

    interface View extends BaseView{

        void CheckPhoneSuccess(CheckMsgCodeBean checkMsgCodeBean);

        void SendMsgCodeSuccess(SendMsgCodeBean sendMsgCodeBean);

        /**
         * Receives raw bytes rather than a bean, as in the register contract.
         */
        void GetCodeImgSuccess(byte[] bytes);

        void UpdateUserPassSuccess(UpdateUserPassBean updateUserPassBean);

        void SendEmailCodeSuccess(SendEmailCodeBean sendEmailCodeBean);

        void CheckEmailSuccess(CheckEmailBean checkEmailBean);

        void getCountrySuccess(GetCountryBean bean);

        void DeleteCodeImgSuccess(DeleteCodeImgBean bean);
    }
}
