/*
 * Drives the invites screen through InvitesModel: loading the invite bonus, applying to become a
 * promoter, fetching the promoter code and paging the invite list. Every request checks
 * isVMNotNull, then shows a dialog before calling the model. The observer dismisses that dialog on
 * both success and error, so it covers the request until its result or failure arrives. Errors
 * reach showErrorMsg only when show is true.
 */
package com.zd.wisetrade.presenter.invites;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.FindPromoterCodeBean;
import com.zd.wisetrade.bean.data.GetInviteBonusBean;
import com.zd.wisetrade.bean.data.GetInviteListBean;
import com.zd.wisetrade.bean.data.ToBePromoterBean;
import com.zd.wisetrade.contract.invites.InvitesContract;
import com.zd.wisetrade.model.invites.InvitesModel;

import io.reactivex.disposables.Disposable;

public class InvitesPresenter extends SuperPresenter<InvitesContract.View, InvitesModel> implements InvitesContract.Presenter{
    public InvitesPresenter(InvitesContract.View mView) {
        setVM(mView, new InvitesModel());
    }

    @Override
    public void getInviteBonus() {
        if (isVMNotNull()) {
            // The dialog opened here is closed only by the observer callbacks below, so removing
            // dismissDialog from either path would leave it on screen.
            showDialog();
            mModel.getInviteBonus(new RxObserverHelper<GetInviteBonusBean>() {
                @Override
                protected void _onNext(GetInviteBonusBean returnBean) {
                    dismissDialog();
                    mView.getInviteBonusSuccess(returnBean);
                }

                @Override
                protected void _onError(String msg, boolean show) {
                    dismissDialog();
                    if (show) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }

    @Override
    public void toBePromoter() {
        if (isVMNotNull()) {
            showDialog();
            mModel.toBePromoter(new RxObserverHelper<ToBePromoterBean>() {
                @Override
                protected void _onNext(ToBePromoterBean returnBean) {
                    dismissDialog();
                    mView.toBePromoterSuccess(returnBean);
                }

                @Override
                protected void _onError(String msg, boolean show) {
                    dismissDialog();
                    if (show) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }
    }

    @Override
    public void findPromoterCode() {
        if (isVMNotNull()) {
            showDialog();
            mModel.findPromoterCode(new RxObserverHelper<FindPromoterCodeBean>() {
                @Override
                protected void _onNext(FindPromoterCodeBean returnBean) {
                    dismissDialog();
                    mView.findPromoterCodeSuccess(returnBean);
                }

                @Override
                protected void _onError(String msg, boolean show) {
                    dismissDialog();
                    if (show) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }

    @Override
    public void getInviteList(int pageNo, int pageSize) {
        if (isVMNotNull()) {
            showDialog();
            // pageNo and pageSize go to the model unchanged; no paging bounds are checked here.
            mModel.getInviteList(pageNo,pageSize,new RxObserverHelper<GetInviteListBean>() {
                @Override
                protected void _onNext(GetInviteListBean returnBean) {
                    dismissDialog();
                    mView.getInviteListSuccess(returnBean);
                }

                @Override
                protected void _onError(String msg, boolean show) {
                    dismissDialog();
                    if (show) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }
}
