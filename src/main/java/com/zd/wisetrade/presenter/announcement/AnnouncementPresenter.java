/*
 * Drives the announcement screen by loading a page of notices and by marking a single notice as
 * read, each time calling the model with an RxObserverHelper whose callbacks report back to the
 * view. Both methods share one pattern. A call goes out only while isVMNotNull holds, both
 * outcomes close the dialog, and only network errors are shown as messages.
 */
package com.zd.wisetrade.presenter.announcement;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.NoticeListBean;
import com.zd.wisetrade.contract.announcement.AnnouncementContract;
import com.zd.wisetrade.model.announcement.AnnouncementModel;

import io.reactivex.disposables.Disposable;

public class AnnouncementPresenter extends SuperPresenter<AnnouncementContract.View,AnnouncementModel>  implements AnnouncementContract.Presenter{

    public AnnouncementPresenter(AnnouncementContract.View view) {
        setVM(view, new AnnouncementModel());
    }

    @Override
    public void getNoticeList(int page,int pageSize) {
        if (isVMNotNull()) {
            // page and pageSize are forwarded as given; nothing here checks that they are positive
            // or remembers which page was last loaded.
            mModel.getNoticeList(page,pageSize,new RxObserverHelper<NoticeListBean>() {
                @Override
                protected void _onNext(NoticeListBean getNoticeListBean) {
                    dismissDialog();
                    mView.getNoticeListSuccess(getNoticeListBean);
                }

                @Override
                protected void _onError(String message, boolean isNetError) {
                    dismissDialog();
                    // A failure with isNetError false closes the dialog but calls no view method,
                    // so the screen gets no error text for it.
                    if (isNetError)
                        mView.showErrorMsg(message);
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }

    @Override
    public void readNotice(int id) {
        if (isVMNotNull()) {
            mModel.readNotice(id,new RxObserverHelper<EmptyBean>() {
                @Override
                protected void _onNext(EmptyBean emptyBean) {
                    dismissDialog();
                    mView.readNoticeSuccess(emptyBean);
                }

                @Override
                protected void _onError(String message, boolean isNetError) {
                    dismissDialog();
                    if (isNetError)
                        mView.showErrorMsg(message);
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }
}
