package com.zd.wisetrade.model.withdraw;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.GetTransferAccountInfoBean;
import com.zd.wisetrade.bean.data.WithdrawBean;

/**
 * Thin request layer for the withdraw screen. Each method forwards its arguments to the API
 * service and hands the result to the caller's observer, keeping no reference to the subscription.
 */
public class WithdrawModel implements BaseModel {


    public void getpayment(int type,int pageSize, RxObserverHelper<GetPaymentBean> observer) {
        Api.getInstance().mApiService.getpayment(type,pageSize)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 获取转账账户信息
     */
    public void gettransferaccountinfo(String no, RxObserverHelper<GetTransferAccountInfoBean> observer) {
        Api.getInstance().mApiService.gettransferaccountinfo(no)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 提现
     */
    public void withdraw(double amount, String payee, String bankCard, String bankName, String bankAddress,String remark, String chargePwd, RxObserverHelper<WithdrawBean> observer) {
        // Amount and the card fields are not checked here; empty or odd values go out exactly as
        // passed.
        Api.getInstance().mApiService.withdraw(amount, payee,  bankCard, bankName, bankAddress,remark, chargePwd)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
