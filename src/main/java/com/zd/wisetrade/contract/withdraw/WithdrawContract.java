/*
 * Declares a presenter and view pair for a platform's transfer account info, a payment lookup and
 * the withdraw request, each with its own View callback.
 */
package com.zd.wisetrade.contract.withdraw;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.GetTransferAccountInfoBean;
import com.zd.wisetrade.bean.data.WithdrawBean;

public interface WithdrawContract {

    interface Presenter extends BasePresenter{

        void gettransferaccountinfo(String platform);

        void getpayment(int type,int deviceType);

        /**
         * money is a double, so a decimal amount such as 0.1 is held only approximately; the six
         * Strings after it are not type-checked against each other.
         */
        void withdraw(double money,
                      String platform,
                      String name,
                      String ifsc,
                      String accountNumber,
                      String phone,
                      String email);
    }

    interface View extends BaseView{

        void getTransferAccountInfoSuccess(GetTransferAccountInfoBean bean);

        void withdrawSuccess(WithdrawBean bean);

        void GetPaymentSuccess(GetPaymentBean bean);
    }
}
