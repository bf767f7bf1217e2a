/*
 * Declares a presenter and view pair for a finance list, for cancelling a transfer, and for
 * fetching one record by its finance id.
 */
package com.zd.wisetrade.contract.transaction;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.CancelTransferBean;
import com.zd.wisetrade.bean.data.FinanceListBean;
import com.zd.wisetrade.bean.data.FindInfoByIdBean;

public interface TransactionContract {

    interface Presenter extends BasePresenter{

        /**
         * flag and endTime are plain strings, and the types do not check their format.
         */
        void financelist(int size,
                         String flag,
                         String endTime);

        /**
         * This overload adds an int type to the three-argument one. financeListSuccess is the only
         * View method taking a FinanceListBean, so results from both overloads arrive through it.
         */
        void financelist(int size,
                         String flag,
                         String endTime,
                         int type);

        void canceltransfer(int financeid);

        void findinfobyid(int financeid);
    }

    interface View extends BaseView{

        void financeListSuccess(FinanceListBean financeListBean);

        void findInfoByIdSuccess(FindInfoByIdBean findInfoByIdBean);

        void cancelTransferSuccess(CancelTransferBean bean);

    }
}
