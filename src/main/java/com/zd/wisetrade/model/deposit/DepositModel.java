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

/**
 * Every method passes its arguments unchanged to the shared Api service, applies
 * RxSchedulers.io_main(), then subscribes the given helper, which receives the result or error.
 */
public class DepositModel implements BaseModel {

    public void transferlevelconfig(RxObserverHelper<TransferLevelConfigBean> helper) {
        Api.getInstance().mApiService.transferlevelconfig()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void getlastinfo(String token, RxObserverHelper<GetLastInfoBean> helper) {
        Api.getInstance().mApiService.getlastinfo(token)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void getupi(RxObserverHelper<GetUPIBean> helper) {
        Api.getInstance().mApiService.getupi()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * The amount is a double here but a String in createupi, so the two calls cannot swap values
     * without conversion.
     */
    public void mindrecharge(double amount, String upi, String code, RxObserverHelper<MindRechargeBean> helper) {
        Api.getInstance().mApiService.mindrecharge(amount, upi, code)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void createupi(String amount, String id, String token, RxObserverHelper<CreateUpiBean> helper) {
        Api.getInstance().mApiService.createupi(amount, id, token)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * The six values are passed by position, so any reordering of parameters here must be matched
     * in the service call.
     */
    public void deposit_paytm(String token, double amount, int type, String identifier, String smsContent, String id, RxObserverHelper<DepositBean> helper) {
        Api.getInstance().mApiService.deposit_paytm(token, amount, type, identifier, smsContent, id)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * The only extra argument compared with deposit_paytm is cardBan.
     */
    public void deposit_no_paytm(String token, double amount, int type, String identifier, String smsContent, String id, int cardBan, RxObserverHelper<DepositBean> helper) {
        Api.getInstance().mApiService.deposit_no_paytm(token, amount, type, identifier, smsContent, id, cardBan)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void createupiorder(String token, RxObserverHelper<CreateUpiOrderBean> helper) {
        Api.getInstance().mApiService.createupiorder(token)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }
}
