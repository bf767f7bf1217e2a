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

/**
 * Several calls repeat those in LoginModel and InvitesModel on the same service methods, so
 * changing one service signature affects both classes.
 */
public class MeModel implements BaseModel {


    public void getpayment(int aid, int page, RxObserverHelper<GetPaymentBean> helper) {
        Api.getInstance().mApiService.getpayment(aid, page)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * LoginOut only sends the logout request; nothing in this class clears a stored token.
     */
    public void LoginOut(RxObserverHelper<LogoutBean> helper) {
        Api.getInstance().mApiService.logout()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * The three tokens are all Strings passed by position, so swapping them would still compile.
     */
    public void getMainUserInfo(String shareToken, String schemeToken, String token, RxObserverHelper<MainUserInfoBean> helper) {
        Api.getInstance().mApiService.getMainUserInfo(shareToken, schemeToken, token)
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
