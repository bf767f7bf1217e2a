/*
 * Sends payment, logout, main user info, promoter and user info requests through the shared Api
 * service, and delivers each reply to the caller's RxObserverHelper after RxSchedulers.io_main()
 * is applied. The class keeps no state. getpayment, toBePromoter and getUserInfo repeat calls
 * found in LoginModel and InvitesModel, so a change to one of those endpoint calls has to be made
 * in each copy.
 */
package com.zd.wisetrade.model.me;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.LogoutBean;
import com.zd.wisetrade.bean.data.MainUserInfoBean;
import com.zd.wisetrade.bean.data.ToBePromoterBean;
import com.zd.wisetrade.bean.data.UserInfoBean;

public class MeModel implements BaseModel {


    public void getpayment(int type, int deviceType, RxObserverHelper<GetPaymentBean> helper) {
        Api.getInstance().mApiService.getpayment(type, deviceType)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * LoginOut calls the service's logout with no arguments, and the helper receives a LogoutBean.
     */
    public void LoginOut(RxObserverHelper<LogoutBean> helper) {
        Api.getInstance().mApiService.logout()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * The three values are all Strings passed by position, so swapping them would still compile.
     */
    public void getMainUserInfo(String tradeType, String deduct, String deviceId, RxObserverHelper<MainUserInfoBean> helper) {
        Api.getInstance().mApiService.getMainUserInfo(tradeType, deduct, deviceId)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void toBePromoter(RxObserverHelper<ToBePromoterBean> helper) {
        Api.getInstance().mApiService.tobepromoter()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void getUserInfo(RxObserverHelper<UserInfoBean> helper) {
        Api.getInstance().mApiService.getUserInfo()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }
}
