package com.zd.wisetrade.contract.withdraw;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.GetTransferAccountInfoBean;
import com.zd.wisetrade.bean.data.WithdrawBean;

public interface WithdrawContract {

    interface Presenter extends BasePresenter{

        void gettransferaccountinfo(String username);

        void getpayment(int page,int pagesize);

        /**
         * The amount is a double, so it carries binary floating-point rounding; every other field
         * is a plain string.
         */
        void withdraw(double account_score,
                      String transfer_type,
                      String bank_name,
                      String bank_account,
                      String error_password,
                      String code,
                      String remark);
    }

    interface View extends BaseView{

        void getTransferAccountInfoSuccess(GetTransferAccountInfoBean bean);

        void withdrawSuccess(WithdrawBean bean);

        void GetPaymentSuccess(GetPaymentBean bean);
    }
}
