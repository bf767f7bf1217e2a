/*
 * Declares five Presenter requests and five View success callbacks. Four of the callbacks take a
 * response bean, while GetCodeImgSuccess takes a raw byte array, so any decoding of it is left to
 * the View.
 */
package com.zd.wisetrade.contract.linking;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.BindAccountBean;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.UserInfoBean;

public interface LinkingAccountContract {
    interface View extends BaseView {
        void bindAccountSuccess(BindAccountBean response);

        void getUserInfoSuccess(UserInfoBean response);

        void getCountrySuccess(GetCountryBean response);


        void CheckPhoneSuccess(CheckMsgCodeBean response);

        void GetCodeImgSuccess(byte[] bytes);


    }
    interface Presenter extends BasePresenter {

        /**
         * bindaccount and CheckPhone both take teleCode as a separate String next to the account
         * or phone value.
         */
        void bindaccount(String account, String password,String teleCode);
        void getUserInfo();
        void getCountryCode();
        /**
         * msgType is a boxed Integer here and in GetCodeImg, so the signature accepts null.
         */
        void CheckPhone(String msgCode,String phone,Integer msgType,String teleCode);
        void GetCodeImg(Integer msgType);



    }
}
