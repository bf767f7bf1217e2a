package com.zd.wisetrade.model.transaction;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.PreferFollowsBean;

public class BonusTransactionModel implements BaseModel {
    /**
     * Calls preferfollows with page then pageSize; both are Strings, so the compiler does not check
     * their order.
     */
    public void preferFollows(String page, String pageSize, RxObserverHelper<PreferFollowsBean> observerHelper) {
        Api.getInstance().mApiService.preferfollows(page, pageSize)
                .compose(RxSchedulers.<PreferFollowsBean>io_main())
                .subscribe(observerHelper);
    }

}
