/*
 * Holds a response envelope whose data is a direct List of DataBean order records, with no wrapper
 * object in between, next to code, dts and msg. Each record carries batchNo and varietyType as
 * strings, direction and couponId as ints, money and openPrice as doubles, and two long times.
 * Nothing here computes anything from these values; each is stored and returned as set.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//当前持仓订单
/**
 * data is null when there is no open order.
 */
public class PositionOrderBean {

    private int code;
    /**
     * getData returns this same List. It is null until setData runs, so check it before calling
     * size().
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
     * buyTime and dendline are epoch milliseconds.
     */
    public static class DataBean {

        private String batchNo;
        private String varietyType;
        /**
         * An int whose values are not interpreted anywhere in this class.
         */
        private int direction;
        /**
         * Reads 0 when never set, which cannot be told apart from a 0 that was actually sent.
         */
        private int couponId;
        /**
         * money and openPrice are doubles, so decimal amounts can carry binary rounding; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double money;
        private double openPrice;
        private long buyTime;
        private long dendline;

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getVarietyType() {
            return varietyType;
        }

        public void setVarietyType(String varietyType) {
            this.varietyType = varietyType;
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

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getOpenPrice() {
            return openPrice;
        }

        public void setOpenPrice(double openPrice) {
            this.openPrice = openPrice;
        }

        public long getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(long buyTime) {
            this.buyTime = buyTime;
        }

        public long getDendline() {
            return dendline;
        }

        public void setDendline(long dendline) {
            this.dendline = dendline;
        }
    }
}
