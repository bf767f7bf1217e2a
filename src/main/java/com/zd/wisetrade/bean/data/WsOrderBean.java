/*
 * Wraps an order reply pushed over the WebSocket in three layers. The outer code names the message
 * kind. DataBean's code gives the order outcome, and OrderBean holds the placed order's batch
 * number, amount, direction and coupon id. Each layer stays null until its setter runs, so getData
 * can return null at either level.
 */
package com.zd.wisetrade.bean.data;

//下单结果 (80001)
public class WsOrderBean {

    private int code;
    private DataBean data;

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

    /**
     * code 200 is accepted, 40108 not logged in, 40052 balance too low.
     */
    public static class DataBean {

        /**
         * Separate from the outer code: the outer one picks the message kind, and this one gives
         * the order's result.
         */
        private int code;
        private OrderBean data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public OrderBean getData() {
            return data;
        }

        public void setData(OrderBean data) {
            this.data = data;
        }

        public static class OrderBean {

            private String batchNo;
            private double money;
            private int direction;
            private int couponId;

            public String getBatchNo() {
                return batchNo;
            }

            public void setBatchNo(String batchNo) {
                this.batchNo = batchNo;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public int getDirection() {
                return direction;
            }

            public void setDirection(int direction) {
                this.direction = direction;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }
        }
    }
}
