/*
 * Handles the ticket screens: listing, details, status, result, submitting, replying, closing and
 * image upload all go through a TicketModel created in the constructor, and each result is
 * reported to the View. Every method checks isVMNotNull() before calling the model. The error
 * callbacks here ignore the isShowError flag and always pass the message on. Dialog handling
 * varies: getTicketList, ticketStatus and getTicketResult open no dialog but still call
 * dismissDialog in their callbacks, while the rest open one before the request.
 */
package com.zd.wisetrade.presenter.ticket;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.TicketDetailsBean;
import com.zd.wisetrade.bean.data.TicketListBean;
import com.zd.wisetrade.bean.data.TicketResultBean;
import com.zd.wisetrade.contract.ticket.TicketContract;
import com.zd.wisetrade.model.ticket.TicketModel;

import io.reactivex.disposables.Disposable;

public class TicketPresenter extends SuperPresenter<TicketContract.View, TicketModel> implements TicketContract.Presenter {
    public TicketPresenter(TicketContract.View view) {
        setVM(view, new TicketModel());
    }

    /**
     * page and rows are passed on unchanged with no range check, so a zero or negative value
     * reaches the model exactly as given.
     */
    @Override
    public void getTicketList(int page, int rows) {
        if (isVMNotNull()) {
            mModel.getTicketList(page, rows, new RxObserverHelper<TicketListBean>() {
                @Override
                protected void _onNext(TicketListBean data) {
                    // mView is checked again here because the response arrives later, after the
                    // isVMNotNull() check made when the request started.
                    if (mView != null) {
                        dismissDialog();
                        mView.getTicketListSuccess(data);
                    }

                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    if (mView != null) {
                        dismissDialog();
                        mView.showErrorMsg(msg);
                        // A failed load reaches the view twice: once as the error text and once
                        // through getTicketListFail.
                        mView.getTicketListFail();
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }
    }

    @Override
    public void updateImg(String imageBase64) {
        if (isVMNotNull()) {
            showDialog();
            mModel.updateImg(imageBase64, new RxObserverHelper<EmptyBean>() {
                @Override
                protected void _onNext(EmptyBean data) {
                    dismissDialog();
                    mView.updateImgSuccess(data);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    mView.showErrorMsg(msg);
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }
    }

    @Override
    public void submitTicket(String content, String img, String telegram) {
        if (isVMNotNull()) {
            showDialog();
            mModel.submitTicket(content, img, telegram, new RxObserverHelper<EmptyBean>() {
                @Override
                protected void _onNext(EmptyBean data) {
                    dismissDialog();
                    mView.submitTicketSuccess(data);
                }

                // A failed submission also calls getTicketListFail, the same callback a failed
                // list load uses, so the view reacts to both in the same way.
                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    mView.showErrorMsg(msg);
                    mView.getTicketListFail();
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }
    }

    @Override
    public void getTicketDetails(int id) {
        if (isVMNotNull()) {
            showDialog();
            mModel.getTicketDetails(id, new RxObserverHelper<TicketDetailsBean>(){
                @Override
                protected void _onNext(TicketDetailsBean data) {
                    dismissDialog();
                    mView.getTicketDetails(data);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    // The qualifier sends the error to the presenter's own showErrorMsg, not to
                    // mView's as the other methods in this class do.
                    TicketPresenter.this.showErrorMsg(msg);
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }

    }

    /**
     * No dialog is opened before this request, yet both callbacks call dismissDialog, as
     * getTicketResult below also does.
     */
    @Override
    public void ticketStatus(int id) {
        if (isVMNotNull()) {
            mModel.ticketStatus(id, new RxObserverHelper<EmptyBean>() {
                @Override
                protected void _onNext(EmptyBean data) {
                    dismissDialog();
                    mView.ticketStatus(data);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    mView.showErrorMsg(msg);
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }
    }

    /**
     * Fetches the ticket's result by id. The TicketResultBean goes to the view's getTicketResult,
     * and errors are always shown.
     */
    @Override
    public void getTicketResult(int id) {
        if (isVMNotNull()) {
            mModel.getTicketResult(id, new RxObserverHelper<TicketResultBean>() {
                @Override
                protected void _onNext(TicketResultBean data) {
                    dismissDialog();
                    mView.getTicketResult(data);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    mView.showErrorMsg(msg);
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }
    }

    @Override
    public void closeTicket(int id) {
        if (isVMNotNull()) {
            showDialog();
            mModel.closeTicket(id, new RxObserverHelper<EmptyBean>() {
                @Override
                protected void _onNext(EmptyBean data) {
                    dismissDialog();
                    mView.closeTicket(data);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    mView.showErrorMsg(msg);
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }

    }

    /**
     * Both callbacks call dismissDialog before checking mView, so the dialog is closed even when
     * the view has gone by the time the reply finishes.
     */
    @Override
    public void replayTicket(String content, String img, int ticketId) {
        if (isVMNotNull()){
            showDialog();
            mModel.replayTicket(content, img, ticketId, new RxObserverHelper<EmptyBean>() {
                @Override
                protected void _onNext(EmptyBean data) {
                    dismissDialog();
                    if (mView != null){
                        mView.ReplyTicket(data);
                    }

                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    if (mView != null){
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
