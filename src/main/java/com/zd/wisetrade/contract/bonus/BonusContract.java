/*
 * Declares empty View and Presenter interfaces that add nothing to BaseView and BasePresenter.
 */
package com.zd.wisetrade.contract.bonus;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;

public interface BonusContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {
    }
}
