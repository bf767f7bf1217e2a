package com.zd.wisetrade.contract.ticket;

import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.mvp.BaseView;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.TicketDetailsBean;
import com.zd.wisetrade.bean.data.TicketListBean;
import com.zd.wisetrade.bean.data.TicketResultBean;

public interface TicketContract {

    /**
     * Ticket ids are ints everywhere except replayTicket, which takes commendId as a String.
     */
    interface Presenter extends BasePresenter{
        void getTicketList(int page, int pageSize);
        void getTicketDetails(int commendId);
        void replayTicket(String content,String commendId ,int from);
        void getTicketResult(int commendId);
        void closeTicket(int commendId);
        void ticketStatus(int commendId);
        void submitTicket(String content,String title,String imagePath);

        /**
         * Takes only a path; the result arrives as an EmptyBean.
         */
        void updateImg(String imagePath);
    }

    interface View extends BaseView{
        void getTicketListSuccess(TicketListBean listBean);
        /**
         * Only the list request has its own failure callback in this contract.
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
