/*
 * Relays three explore-screen requests (a paged notice list, a read-tickets call and the service
 * settings) from the view to ExploreModel and back. Each public method first checks isVMNotNull
 * and does nothing unless both view and model are attached. It then hands the model an
 * RxObserverHelper whose _onNext dismisses any dialog and passes the bean to the matching view
 * callback. On error the dialog is also dismissed, and the message reaches showErrorMsg only when
 * the helper's show flag is true; otherwise the failure produces no view callback.
 */
package com.zd.wisetrade.presenter.explore;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.NoticeListBean;
import com.zd.wisetrade.bean.data.ServiceSettingBean;
import com.zd.wisetrade.contract.explore.ExploreContract;
import com.zd.wisetrade.model.explore.ExploreModel;

import io.reactivex.disposables.Disposable;

public class ExplorePresenter extends SuperPresenter<ExploreContract.View, ExploreModel> implements ExploreContract.Presenter{
    /**
     * Binds the given view to a new ExploreModel, so each presenter instance works with its own
     * model.
     */
    public ExplorePresenter(ExploreContract.View mView) {
        setVM(mView, new ExploreModel());
    }

    @Override
    public void getNoticeList(int page,int pagesize) {
        if (isVMNotNull()) {
            mModel.getNoticeList(page,pagesize ,new RxObserverHelper<NoticeListBean>() {
                @Override
                protected void _onNext(NoticeListBean returnBean) {
                    dismissDialog();
                    mView.getNoticeListSuccess(returnBean);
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
    public void getIsReadTickets() {
        if (isVMNotNull()) {
            mModel.getIsReadTickets(new RxObserverHelper<EmptyBean>() {
                @Override
                protected void _onNext(EmptyBean returnBean) {
                    dismissDialog();
                    mView.getIsReadTicketsSuccess(returnBean);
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
    public void getServiceSetting() {
        if (isVMNotNull()) {
            mModel.getServiceSetting( new RxObserverHelper<ServiceSettingBean>() {
                @Override
                protected void _onNext(ServiceSettingBean returnBean) {
                    dismissDialog();
                    mView.getServiceSetting(returnBean);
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
