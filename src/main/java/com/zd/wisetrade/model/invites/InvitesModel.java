/*
 * Sends invite and promoter requests through the shared Api service and forwards each result to
 * the caller's RxObserverHelper. Every method chains the endpoint call, the RxSchedulers.io_main()
 * transformer and subscribe, in that order. No fields are kept, so the calls are independent and
 * may be made in any order.
 */
package com.zd.wisetrade.model.invites;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.FindPromoterCodeBean;
import com.zd.wisetrade.bean.data.GetInviteBonusBean;
import com.zd.wisetrade.bean.data.GetInviteListBean;
import com.zd.wisetrade.bean.data.ToBePromoterBean;

public class InvitesModel implements BaseModel {

    /**
     * The public name getInviteBonus maps to the service method getinvitesbonus, which has an
     * extra s, so a search for the endpoint needs the lowercase spelling.
     */
    public void getInviteBonus(RxObserverHelper<GetInviteBonusBean> helper) {
        Api.getInstance().mApiService.getinvitesbonus()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void toBePromoter(RxObserverHelper<ToBePromoterBean> helper) {
        Api.getInstance().mApiService.tobepromoter()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    public void findPromoterCode(RxObserverHelper<FindPromoterCodeBean> helper) {
        Api.getInstance().mApiService.findpromotercode()
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }

    /**
     * Nothing here checks pageNo and pageSize, and the helper gets the result or error once
     * subscribed.
     */
    public void getInviteList(int pageNo, int pageSize, RxObserverHelper<GetInviteListBean> helper) {
        Api.getInstance().mApiService.getinvitelist(pageNo, pageSize)
                .compose(RxSchedulers.io_main())
                .subscribe(helper);
    }
}
