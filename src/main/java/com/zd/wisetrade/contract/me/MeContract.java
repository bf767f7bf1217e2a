/*
 * Declares a presenter and view pair with requests for user info, payment, promoter sign-up,
 * logout and main user info. The View declares one method for each result, and each takes a single
 * bean.
 */
package com.zd.wisetrade.contract.me;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.LogoutBean;
import com.zd.wisetrade.bean.data.MainUserInfoBean;
import com.zd.wisetrade.bean.data.ToBePromoterBean;
import com.zd.wisetrade.bean.data.UserInfoBean;

public interface MeContract {

    interface Presenter extends BasePresenter{

        void getUserInfo();

        void getpayment(int type,int deviceType);

        void toBePromoter();

        void LoginOut();

        /**
         * This has the same three-String signature as TradeContract's getMainUserInfo, so
         * tradeType, deduct and deviceId must be passed in that order.
         */
        void getMainUserInfo(String tradeType, String deduct, String deviceId);
    }

    interface View extends BaseView{

        void GetPaymentSuccess(GetPaymentBean bean);

        void getUserInfoSuccess(UserInfoBean bean);

        void toBePromoterSuccess(ToBePromoterBean bean);

        void LoginOutSuccess(LogoutBean logoutBean);

        void getMainUserInfo(MainUserInfoBean bean);
    }
}
