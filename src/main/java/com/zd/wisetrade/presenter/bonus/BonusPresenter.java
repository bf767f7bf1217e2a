/*
 * Binds the bonus view to a new BonusModel through setVM and adds no request methods, so it starts
 * no calls itself.
 */
package com.zd.wisetrade.presenter.bonus;

import com.torvelio.base.mvp.SuperPresenter;
import com.zd.wisetrade.contract.bonus.BonusContract;
import com.zd.wisetrade.model.bonus.BonusModel;

public class BonusPresenter extends SuperPresenter<BonusContract.View,BonusModel>  implements BonusContract.Presenter{

    public BonusPresenter(BonusContract.View view) {
        setVM(view, new BonusModel());
    }
}
