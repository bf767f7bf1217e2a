/*
 * Asks the main model for push data and hands a successful result to the view through
 * getPushSuccess. The request goes out only while isVMNotNull holds, and this presenter opens no
 * dialog around it.
 */
package com.zd.wisetrade.presenter;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.GetPushBean;
import com.zd.wisetrade.contract.MainContract;
import com.zd.wisetrade.model.MainModel;

import io.reactivex.disposables.Disposable;

public class MainPresenter extends SuperPresenter<MainContract.View,MainModel>  implements MainContract.Presenter{

    public MainPresenter(MainContract.View view) {
        setVM(view, new MainModel());
    }

    @Override
    public void getPush(String gpsadid) {
        if (isVMNotNull()) {
            mModel.getPush(gpsadid, new RxObserverHelper<GetPushBean>() {
                @Override
                protected void _onNext(GetPushBean getPushBean) {
                    mView.getPushSuccess(getPushBean);
                }

                // Failures are dropped here: neither the message nor isNetError reaches the view,
                // so a failed push fetch triggers no view call.
                @Override
                protected void _onError(String message, boolean isNetError) {
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }
}
