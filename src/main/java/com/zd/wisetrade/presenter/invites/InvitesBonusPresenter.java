/*
 * Connects an InvitesBonusContract.View to a new InvitesBonusModel and declares no requests of its
 * own; any further behavior comes from SuperPresenter.
 */
package com.zd.wisetrade.presenter.invites;

import com.torvelio.base.mvp.SuperPresenter;
import com.zd.wisetrade.contract.invites.InvitesBonusContract;
import com.zd.wisetrade.model.invites.InvitesBonusModel;

public class InvitesBonusPresenter extends SuperPresenter<InvitesBonusContract.View, InvitesBonusModel> implements InvitesBonusContract.Presenter{
    public InvitesBonusPresenter(InvitesBonusContract.View mView) {
        setVM(mView, new InvitesBonusModel());
    }
}
