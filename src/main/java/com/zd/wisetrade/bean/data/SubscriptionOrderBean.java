/*
 * Holds a two-level message: an outer code and payType, and a DataBean whose own code sits beside
 * a data string. Unlike the other envelopes it has no dts or msg. The inner text must be parsed
 * separately into a SubscriptionOrderContentBean before its order fields can be read.
 */
package com.zd.wisetrade.bean.data;

//结算推送 (80007)
public class SubscriptionOrderBean {

    private int code;
    /**
     * 1 实盘, 2 模拟
     */
    private int payType;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * data is JSON text of a SubscriptionOrderContentBean.
     */
    public static class DataBean {

        /**
         * This inner code is separate from the outer one, and either can be set without the other.
         */
        private int code;
        private String data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
