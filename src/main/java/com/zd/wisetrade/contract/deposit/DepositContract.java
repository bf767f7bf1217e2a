/*
 * Declares an MVP pair of eight Presenter requests and seven View success callbacks, and each
 * callback takes a single response bean, such as TransferLevelConfigSuccess with a
 * TransferLevelConfigBean. The interface fixes only the signatures, so which request reports
 * through which callback is left to the implementations.
 */
package com.zd.wisetrade.contract.deposit;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.CreateUpiBean;
import com.zd.wisetrade.bean.data.CreateUpiOrderBean;
import com.zd.wisetrade.bean.data.DepositBean;
import com.zd.wisetrade.bean.data.GetLastInfoBean;
import com.zd.wisetrade.bean.data.GetUPIBean;
import com.zd.wisetrade.bean.data.MindRechargeBean;
import com.zd.wisetrade.bean.data.TransferLevelConfigBean;

public interface DepositContract {
    interface View extends BaseView {

        void DepositSuccess(DepositBean response);

        void MindRechargeSuccess(MindRechargeBean response);

        void GetLastInfoSuccess(GetLastInfoBean response);

        void TransferLevelConfigSuccess(TransferLevelConfigBean response);

        void GetUpiSuccess(GetUPIBean response);

        void CreateUpiSuccess(CreateUpiBean response);

        void CreateUpiOrderSuccess(CreateUpiOrderBean response);

    }
    interface Presenter extends BasePresenter {

        void deposit_paytm(String platform, double money,int deviceType,String phone,String name,String email);
        /**
         * Same arguments as deposit_paytm plus nativeApp.
         */
        void deposit_no_paytm(String platform, double money,int deviceType,String phone,String name,String email,int nativeApp);
        void mindrecharge(double money, String upi,String thirdId);
        void getlastinfo(String platform);
        /**
         * transferlevelconfig and getupi take no argument, unlike the other deposit requests.
         */
        void transferlevelconfig();
        void getupi();
        void createupi(String name,String mobile,String email);
        /**
         * createupiorder takes the amount as a String, while deposit_paytm, deposit_no_paytm and
         * mindrecharge take money as a double, so callers have to format or parse the amount at
         * this boundary.
         */
        void createupiorder(String money);

    }
}
