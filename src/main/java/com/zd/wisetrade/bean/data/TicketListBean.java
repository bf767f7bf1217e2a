/*
 * Holds a nested response: code, dts and msg beside a DataBeanX wrapper whose list holds DataBean
 * ticket entries of id, content, feedbackPic, feedbackTime, status and readStatus. Getting an
 * entry takes getData().getData().get(i), and both levels may be null when unset.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//工单列表
public class TicketListBean {

    private int code;
    private DataBeanX data;
    private long dts;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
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

    public static class DataBeanX {

        /**
         * Returned as this same reference, so removing an entry through it changes the bean.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * status is 0, 1 or 2 (2 = closed); feedbackPic is a comma-separated list of image URLs, ""
         * when there is none; feedbackTime is epoch milliseconds.
         */
        public static class DataBean {

            private int id;
            private String content;
            /**
             * Splitting "a,b" at commas gives two URLs. Splitting "" with String.split gives one
             * empty element rather than none, so check for "" first.
             */
            private String feedbackPic;
            private long feedbackTime;
            /**
             * An unset status reads 0, the same as a 0 that was actually sent.
             */
            private int status;
            /**
             * Kept apart from status; setting one never changes the other.
             */
            private int readStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFeedbackPic() {
                return feedbackPic;
            }

            public void setFeedbackPic(String feedbackPic) {
                this.feedbackPic = feedbackPic;
            }

            public long getFeedbackTime() {
                return feedbackTime;
            }

            public void setFeedbackTime(long feedbackTime) {
                this.feedbackTime = feedbackTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }
        }
    }
}
