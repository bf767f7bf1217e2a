/*
 * Wraps deposit-related requests on the shared Api service so that callers get each reply through
 * an RxObserverHelper. Every method follows the same chain: it takes mApiService from
 * Api.getInstance(), calls one endpoint with the arguments unchanged, applies
 * RxSchedulers.io_main() and then subscribes the helper. The class keeps no state and needs no
 * call order. Nothing is returned, so results and errors reach the caller only through the helper.
 */
package com.zd.wisetrade.model.deposit;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.CreateUpiBean;
import com.zd.wisetrade.bean.data.CreateUpiOrderBean;
import com.zd.wisetrade.bean.data.DepositBean;
import com.zd.wisetrade.bean.data.GetLastInfoBean;
import com.zd.wisetrade.bean.data.GetUPIBean;
import com.zd.wisetrade.bean.data.MindRechargeBean;
import com.zd.wisetrade.bean.data.TransferLevelConfigBean;

public class DepositModel implements BaseModel {

    public void transferlevelconfig(RxObserverHelper<TransferLevelConfigBean> helper) {
        // Api.getInstance() is looked up on each call rather than stored, so each request uses
        // whatever instance it returns at that moment.
        Api.getInstance().mApiService.transferlevelconfig()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * platform is forwarded as a String with no checks, so an empty or null value reaches the
     * service as given.
     */
    public void getlastinfo(String platform, RxObserverHelper<GetLastInfoBean> helper) {
        Api.getInstance().mApiService.getlastinfo(platform)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void getupi(RxObserverHelper<GetUPIBean> helper) {
        Api.getInstance().mApiService.getupi()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * The money is a double here but a String in createupiorder, so the two calls cannot swap values
     * without conversion.
     */
    public void mindrecharge(double money, String upi, String thirdId, RxObserverHelper<MindRechargeBean> helper) {
        Api.getInstance().mApiService.mindrecharge(money, upi, thirdId)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * name, mobile and email are three Strings passed by position, so a swapped order still
     * compiles and goes out as given.
     */
    public void createupi(String name, String mobile, String email, RxObserverHelper<CreateUpiBean> helper) {
        Api.getInstance().mApiService.createupi(name, mobile, email)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * money goes out as a double and deviceType as an int, with no range or sign check here, so
     * zero or negative amounts are passed on unchanged.
     */
    public void deposit_paytm(String platform, double money, int deviceType, String phone, String name, String email, RxObserverHelper<DepositBean> helper) {
        Api.getInstance().mApiService.deposit_paytm(platform, money, deviceType, phone, name, email)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * The only extra argument compared with deposit_paytm is nativeApp.
     */
    public void deposit_no_paytm(String platform, double money, int deviceType, String phone, String name, String email, int nativeApp, RxObserverHelper<DepositBean> helper) {
        Api.getInstance().mApiService.deposit_no_paytm(platform, money, deviceType, phone, name, email, nativeApp)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * The money text is sent exactly as the caller built it, so any decimal formatting has to
     * happen before this call.
     */
    public void createupiorder(String money, RxObserverHelper<CreateUpiOrderBean> helper) {
        Api.getInstance().mApiService.createupiorder(money)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }
}
