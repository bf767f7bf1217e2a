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

        void CheckPhone(String msgCode,
                        String phone,
                        Integer msgType,
                        String teleCode);

        void GetCodeImg(Integer msgType);

        void SendMsgCode(String phone,
                         Integer type,
                         Integer msgType,
                         String teleCode,
                         String imgCode);

        /**
         * teleCode is a plain string, so the types do not limit which values a caller can pass.
         */
        void UpdateUserPass(String account,
                            String msgCode,
                            String password,
                            String teleCode);

        /**
         * type and msgType are boxed Integers, so they may be null.
         */
        void SendEmailCode(String email,
                           Integer type,
                           Integer msgType,
                           String imgCode);

        void CheckEmail(String msgCode,
                        String email,
                        Integer msgType);

        /**
         * Takes the same msgType as GetCodeImg; it is an Integer, so the compiler will not catch
         * another number passed for it.
         */
        void DeleteCodeImg(Integer msgType);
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
