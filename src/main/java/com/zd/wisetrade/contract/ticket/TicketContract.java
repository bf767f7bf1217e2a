/*
 * Declares a presenter and view pair for support tickets: listing, details, replies, results,
 * closing, status, submission and image upload, with a View method for each request.
 */
package com.zd.wisetrade.contract.ticket;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.TicketDetailsBean;
import com.zd.wisetrade.bean.data.TicketListBean;
import com.zd.wisetrade.bean.data.TicketResultBean;

public interface TicketContract {

    /**
     * Ticket ids are ints everywhere; replayTicket takes the ticket's id last, after its images.
     */
    interface Presenter extends BasePresenter{
        void getTicketList(int page, int pageSize);
        /**
         * getTicketDetails, getTicketResult, closeTicket and ticketStatus all take the ticket id
         * under the name commendId.
         */
        void getTicketDetails(int commendId);
        void replayTicket(String content,String img ,int ticketId);
        void getTicketResult(int commendId);
        void closeTicket(int commendId);
        void ticketStatus(int commendId);
        /**
         * Unlike the reply and close calls, this takes no ticket id; content, img and telegram are
         * all Strings, so their order is not type-checked.
         */
        void submitTicket(String content,String img,String telegram);

        /**
         * Takes the image as a Base64 string; the result arrives as an EmptyBean.
         */
        void updateImg(String imageBase64);
    }

    interface View extends BaseView{
        void getTicketListSuccess(TicketListBean listBean);
        /**
         * This is the only failure callback in this View; no other request has a matching failure
         * method here.
         */
        void getTicketListFail();
        void getTicketDetails(TicketDetailsBean detailsBean);
        void ReplyTicket(EmptyBean bean);
        void getTicketResult(TicketResultBean resultBean);
        void closeTicket(EmptyBean bean);
        void ticketStatus(EmptyBean bean);
        void submitTicketSuccess(EmptyBean bean);
        void updateImgSuccess(EmptyBean bean);
    }
}
