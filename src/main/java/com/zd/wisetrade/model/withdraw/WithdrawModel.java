/*
 * Wraps three withdrawal calls on the shared Api service instance: fetching payment options,
 * fetching transfer account info, and submitting a withdrawal. Each method builds the request,
 * applies the RxSchedulers.io_main transformer and subscribes the caller's observer. Results and
 * errors come back only through that observer, and the methods return nothing.
 */
package com.zd.wisetrade.model.withdraw;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.GetTransferAccountInfoBean;
import com.zd.wisetrade.bean.data.WithdrawBean;

public class WithdrawModel implements BaseModel {


    /**
     * type and deviceType are passed on unchanged, and no state is kept between calls, so each
     * call makes its own subscription.
     */
    public void getpayment(int type,int deviceType, RxObserverHelper<GetPaymentBean> observer) {
        Api.getInstance().mApiService.getpayment(type,deviceType)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 获取转账账户信息
     */
    public void gettransferaccountinfo(String platform, RxObserverHelper<GetTransferAccountInfoBean> observer) {
        Api.getInstance().mApiService.gettransferaccountinfo(platform)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 提现
     */
    public void withdraw(double money, String platform, String name, String ifsc, String accountNumber,String phone, String email, RxObserverHelper<WithdrawBean> observer) {
        // Money and the account fields are not checked here; empty or odd values go out exactly as
        // passed.
        Api.getInstance().mApiService.withdraw(money, platform,  name, ifsc, accountNumber,phone, email)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
