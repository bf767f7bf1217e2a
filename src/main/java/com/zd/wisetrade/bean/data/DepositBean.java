/*
 * Response bean for placing a deposit order. Fields are matched to JSON keys by name, with the
 * order two levels down.
 */
package com.zd.wisetrade.bean.data;

//充值下单
/**
 * The order is nested twice: getData().getData() holds orderId, txnToken and mid.
 */
public class DepositBean {

    private int code;
    /**
     * Null when the JSON omits the outer data object.
     */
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
         * Null when the JSON omits the inner object, so getData().getData() must be checked at
         * both levels before reading the order.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * orderId, txnToken and mid are kept as the strings the server sends, with no parsing.
             */
            private String orderId;
            private String txnToken;
            private String mid;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getTxnToken() {
                return txnToken;
            }

            public void setTxnToken(String txnToken) {
                this.txnToken = txnToken;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }
        }
    }
}
