/*
 * Wraps the support-ticket requests: paging the ticket list, sending an image string, submitting a
 * ticket, reading its details, status and result, replying to it and closing it. Each method
 * forwards its arguments to the API service, applies RxSchedulers.io_main() and subscribes the
 * caller's observer at once, so the call returns before any reply and every outcome arrives
 * through that observer. The class keeps no fields, and the ticket's int id is the one value
 * shared by the later calls, so callers must carry it between them.
 */
package com.zd.wisetrade.model.ticket;

import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.rx.RxObserverHelper;
import com.torvelio.base.rx.RxSchedulers;
import com.zd.wisetrade.api.Api;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.TicketDetailsBean;
import com.zd.wisetrade.bean.data.TicketListBean;
import com.zd.wisetrade.bean.data.TicketResultBean;

public class TicketModel implements BaseModel {
    /**
     * page and size are primitive ints, so neither can be null, and their ranges are left to the
     * service.
     */
    public void getTicketList(int page, int size, RxObserverHelper<TicketListBean> observerHelper) {
        Api.getInstance().mApiService.getTicketList(page, size)
                .compose(RxSchedulers.<TicketListBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * The encoded image travels as one String argument, and its length is not limited here.
     */
    public void updateImg(String imageBase64, RxObserverHelper<EmptyBean> observerHelper) {
        Api.getInstance().mApiService.updateImg(imageBase64)
                .compose(RxSchedulers.<EmptyBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * Order is content, img, telegram; replayTicket takes content and img, then the ticket's
     * id in place of telegram.
     */
    public void submitTicket(String content, String img, String telegram, RxObserverHelper<EmptyBean> observerHelper) {
        Api.getInstance().mApiService.submitTicket(content, img, telegram)
                .compose(RxSchedulers.<EmptyBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * id is a primitive int, unlike the boxed Integer codes in the register and reset models, so
     * it can never be null.
     */
    public void getTicketDetails(int id, RxObserverHelper<TicketDetailsBean> observerHelper) {
        Api.getInstance().mApiService.getTicketDetails(id)
                .compose(RxSchedulers.<TicketDetailsBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * Has the same id-only shape as closeTicket; the two differ only in the service method they
     * call.
     */
    public void ticketStatus(int id, RxObserverHelper<EmptyBean> observerHelper) {
        Api.getInstance().mApiService.ticketStatus(id)
                .compose(RxSchedulers.<EmptyBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * Unlike ticketStatus and closeTicket, this delivers a TicketResultBean instead of an
     * EmptyBean.
     */
    public void getTicketResult(int id, RxObserverHelper<TicketResultBean> observerHelper) {
        Api.getInstance().mApiService.getTicketResult(id)
                .compose(RxSchedulers.<TicketResultBean>io_main())
                .subscribe(observerHelper);
    }

    public void closeTicket(int id, RxObserverHelper<EmptyBean> observerHelper) {
        Api.getInstance().mApiService.closeTicket(id)
                .compose(RxSchedulers.<EmptyBean>io_main())
                .subscribe(observerHelper);
    }

    /**
     * ticketId goes last, after img.
     */
    public void replayTicket(String content, String img, int ticketId, RxObserverHelper<EmptyBean> observerHelper) {
        // ticketId is a primitive int, so a missing id must be dealt with before this is called.
        Api.getInstance().mApiService.replayTicket(content, img, ticketId)
                .compose(RxSchedulers.<EmptyBean>io_main())
                .subscribe(observerHelper);
    }
}
