/*
 * Holds a response envelope whose data is a direct List of DataBean entries, beside code, dts and
 * msg. Each entry gives a userName, an int direction and a varietyName.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//最近成交订单
public class TradeOrderBean {

    private int code;
    /**
     * Null until set, and returned by reference rather than copied.
     */
    private List<DataBean> data;
    private long dts;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
     * direction 0 is PUT, otherwise CALL.
     */
    public static class DataBean {

        /**
         * Stored verbatim; nothing here masks or trims it.
         */
        private String userName;
        /**
         * An unset direction reads 0, which falls under PUT, so a missing value cannot be told
         * apart from a real PUT.
         */
        private int direction;
        private String varietyName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public String getVarietyName() {
            return varietyName;
        }

        public void setVarietyName(String varietyName) {
            this.varietyName = varietyName;
        }
    }
}
