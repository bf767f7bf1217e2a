/*
 * Declares empty View and Presenter interfaces with no members beyond BaseView and BasePresenter.
 */
package com.zd.wisetrade.contract.invites;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;

public interface InvitesBonusContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {
    }
}
