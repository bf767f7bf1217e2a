/*
 * Declares a presenter and view pair for password login, third-party login, country codes, agency,
 * payment, user info and a login sign. The View declares one method per result, and each of those
 * methods takes a single bean. No state or call order is declared here; the implementing classes
 * supply both.
 */
package com.zd.wisetrade.contract.login;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.GetAgencyBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.LoginBean;
import com.zd.wisetrade.bean.data.ThirdLoginBean;
import com.zd.wisetrade.bean.data.UserInfoBean;

public interface LoginContract {

    interface Presenter extends BasePresenter{

        /**
         * All seven parameters are Strings, so the compiler cannot catch two of them swapped, and
         * callers must keep this exact order, with teleCode fifth.
         */
        void Login(String account,
                   String password,
                   String deviceId,
                   String platform,
                   String teleCode,
                   String gdid,
                   String fbsDeviceId);

        void getCountryCode();

        void getAgency();

        /**
         * type is a boxed Integer, so callers may pass null here, which an int would not
         * allow.
         */
        void thridlogin(String id,
                        Integer type,
                        String sign,
                        String email,
                        String name);

        void getpayment(int type,int deviceType);

        void getUserInfo();

        /**
         * Takes the platform and the device ids; the view's getLoginSign receives only an
         * EmptyBean.
         */
        void getLoginSign(String platform, String gpsadid, String gdid, String fbsDeviceId);
    }

    interface View extends BaseView{
        /**
         * This is the only View method that takes a LoginBean; a third-party login result arrives
         * through the View's thridlogin with a ThirdLoginBean instead.
         */
        void LoginSuccess(LoginBean bean);

        void getCountrySuccess(GetCountryBean bean);

        void getAgencySuccess(GetAgencyBean bean);

        void getPaymentSuccess(GetPaymentBean bean);

        void getUserInfoSuccess(UserInfoBean bean);

        void getLoginSign(EmptyBean emptyBean);

        void thridlogin(ThirdLoginBean thirdLoginBean);
    }

}
