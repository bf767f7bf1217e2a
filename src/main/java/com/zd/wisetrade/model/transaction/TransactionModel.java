/*
 * Forwards finance-record requests to the API service: a list of records, one record's details by
 * id, and cancelling a transfer by id. Each method subscribes the caller's observer to the service
 * stream after RxSchedulers.io_main(), so results arrive only through that observer. The two
 * financelist overloads differ only in whether a type is sent, and no state is kept between calls.
 */
package com.zd.wisetrade.model.transaction;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.CancelTransferBean;
import com.zd.wisetrade.bean.data.FinanceListBean;
import com.zd.wisetrade.bean.data.FindInfoByIdBean;

public class TransactionModel implements BaseModel {
    /**
     * flag travels as a String while type is an int.
     */
    public void financelist(int size, String flag, String endTime, int type,RxObserverHelper<FinanceListBean> observerHelper) {
        // size and type are primitive ints, so a caller with no type to send must use the other
        // overload, since null cannot be passed.
        Api.getInstance().mApiService.financelist(size, flag, endTime,type)
                .compose(RxSchedulers.<FinanceListBean>io_main())
                .subscribe(observerHelper);
    }
    /**
     * This overload sends no type value, so the three-argument service method is called and any
     * type is left to the service.
     */
    public void financelist(int size, String flag, String endTime,RxObserverHelper<FinanceListBean> observerHelper) {
        Api.getInstance().mApiService.financelist(size, flag, endTime)
                .compose(RxSchedulers.<FinanceListBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * findinfobyid and canceltransfer both take the same primitive int id, supplied by the caller.
     */
    public void findinfobyid(int id, RxObserverHelper<FindInfoByIdBean> observerHelper) {
        Api.getInstance().mApiService.findinfobyid(id)
                .compose(RxSchedulers.<FindInfoByIdBean>io_main())
                .subscribe(observerHelper);
    }

    public void canceltransfer(int id, RxObserverHelper<CancelTransferBean> observerHelper) {
        Api.getInstance().mApiService.canceltransfer(id)
                .compose(RxSchedulers.<CancelTransferBean>io_main())
                .subscribe(observerHelper);
    }
}
