/*
 * Holds a response envelope of code, dts and msg around a single DataBean with a feedbackTime
 * long, content, an int status and a feedbackPic string. It has the same fields as a
 * TicketListBean entry minus id and readStatus.
 */
package com.zd.wisetrade.bean.data;

//工单详情
/**
 * data is the one ticket, not a list.
 */
public class TicketDetailsBean {

    private int code;
    private DataBean data;
    private long dts;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getDts() {
        return dts;
    }

    public void setDts(long dts) {
        this.dts = dts;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * feedbackPic may be null.
     */
    public static class DataBean {

        /**
         * A long stored as given; no unit conversion happens here.
         */
        private long feedbackTime;
        private String content;
        /**
         * A bare int; nothing here restricts its range.
         */
        private int status;
        /**
         * Unlike the list entry's feedbackPic, this one can be null, so checking only for ""
         * misses a missing value.
         */
        private String feedbackPic;

        public long getFeedbackTime() {
            return feedbackTime;
        }

        public void setFeedbackTime(long feedbackTime) {
            this.feedbackTime = feedbackTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFeedbackPic() {
            return feedbackPic;
        }

        public void setFeedbackPic(String feedbackPic) {
            this.feedbackPic = feedbackPic;
        }
    }
}
