/*
 * Declares four Presenter requests and four View callbacks, and each callback is named after its
 * request with a Success suffix and takes its own response bean, such as toBePromoterSuccess with
 * a ToBePromoterBean. Only getInviteList takes arguments; the other three requests take none.
 */
package com.zd.wisetrade.contract.invites;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.FindPromoterCodeBean;
import com.zd.wisetrade.bean.data.GetInviteBonusBean;
import com.zd.wisetrade.bean.data.GetInviteListBean;
import com.zd.wisetrade.bean.data.ToBePromoterBean;

public interface InvitesContract {
    interface View extends BaseView {

        void getInviteListSuccess(GetInviteListBean response);

        void findPromoterCodeSuccess(FindPromoterCodeBean response);

        void getInviteBonusSuccess(GetInviteBonusBean response);
        void toBePromoterSuccess(ToBePromoterBean response);

    }

    interface Presenter extends BasePresenter {

        /**
         * pageNo and pageSize pick the page. None of the requests in this Presenter take a
         * token argument.
         */
        void getInviteList(int pageNo, int pageSize);
        void findPromoterCode();
        void getInviteBonus();
        void toBePromoter();

    }
}
