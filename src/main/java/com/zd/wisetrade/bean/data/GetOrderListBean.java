/*
 * Holds an order-list response in three levels. The outer object has an int code, a long dts, a
 * message and a DataBean; DataBean holds a list of DataListBean rows and an int flag; each row
 * describes one order with prices, times, money and item details. Every field at every level has a
 * getter and setter that only read or write it. A caller walks getData().getData() to reach the
 * rows and must check each level for null first.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//获取订单记录
public class GetOrderListBean {

    private int code;
    private DataBean data;
    /**
     * Kept as a long, so values beyond the int range fit without overflow.
     */
    private long dts;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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
     * Returns the stored DataBean itself, or null if none was set, in which case
     * getData().getData() throws NullPointerException.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Row list; the getter hands back this same list, so changes made through it change this
         * bean, and it is null until set.
         */
        private List<DataListBean> data;
        /**
         * Stored as any int with no range check; its meaning is left to callers.
         */
        private int flag;

        public List<DataListBean> getData() {
            return data;
        }

        public void setData(List<DataListBean> data) {
            this.data = data;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        /**
         * One order row; each of its 24 fields has a getter and a setter, and none is validated.
         */
        public static class DataListBean {
            private String batchNo;
            /**
             * The buy, sell and dendline times are longs; no unit or conversion is applied here.
             */
            private long buyTime;
            private int buyType;
            /**
             * Primitive doubles such as closePrice, openPrice and ratio read 0.0 when never set,
             * so a zero cannot be told apart from a missing value.
             */
            private double closePrice;
            private String coinType;
            private long dendline;
            private String deviceId;
            /**
             * The direction, status, robot and market fields are ints kept exactly as set, with no
             * range check.
             */
            private int direction;
            private int durationTime;
            private int isRobot;
            private int marketPoint;
            /**
             * Boxed Double, unlike the prices: it can be null, and assigning it to a double
             * unboxes it and throws NullPointerException when it is null.
             */
            private Double money;
            private int orderStatus;
            private double openPrice;
            private double ratio;
            private String varietyIcon;
            private int varietyId;
            private String varietyName;
            private String varietyType;
            private String showId;
            private long sellTime;
            /**
             * Also a boxed Double with the same null rule as money; for example, double d =
             * row.getWinOrLoss() fails when the field is null.
             */
            private Double winOrLoss;
            private int couponId;
            private String showOrderNo;

            public String getShowOrderNo() {
                return showOrderNo;
            }

            public void setShowOrderNo(String showOrderNo) {
                this.showOrderNo = showOrderNo;
            }

            public double getClosePrice() {
                return closePrice;
            }

            /**
             * Reads buyType, but the accessor pair is named getDatabuyType and setDatabuyType, so
             * tools that map accessors to property names see databuyType, not buyType.
             */
            public int getDatabuyType() {
                return buyType;
            }

            public long getBuyTime() {
                return buyTime;
            }

            public String getBatchNo() {
                return batchNo;
            }

            public void setBatchNo(String batchNo) {
                this.batchNo = batchNo;
            }

            public void setBuyTime(long buyTime) {
                this.buyTime = buyTime;
            }

            /**
             * Writes buyType; it pairs with getDatabuyType above.
             */
            public void setDatabuyType(int buyType) {
                this.buyType = buyType;
            }

            public void setClosePrice(double closePrice) {
                this.closePrice = closePrice;
            }

            /**
             * Returns the boxed value as it is, including null.
             */
            public Double getMoney() {
                return money;
            }

            public void setMoney(Double money) {
                this.money = money;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getCoinType() {
                return coinType;
            }

            public double getOpenPrice() {
                return openPrice;
            }

            public double getRatio() {
                return ratio;
            }


            public int getCouponId() {
                return couponId;
            }

            public int getDirection() {
                return direction;
            }

            public int getDurationTime() {
                return durationTime;
            }

            public int getIsRobot() {
                return isRobot;
            }

            public int getMarketPoint() {
                return marketPoint;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getVarietyId() {
                return varietyId;
            }

            public long getDendline() {
                return dendline;
            }

            public void setCoinType(String coinType) {
                this.coinType = coinType;
            }

            /**
             * Returns the boxed Double, so a caller must test it for null before doing arithmetic.
             */
            public Double getWinOrLoss() {
                return winOrLoss;
            }

            public long getSellTime() {
                return sellTime;
            }

            public String getShowId() {
                return showId;
            }

            public void setDendline(long dendline) {
                this.dendline = dendline;
            }

            public String getVarietyIcon() {
                return varietyIcon;
            }

            public String getVarietyName() {
                return varietyName;
            }

            public String getVarietyType() {
                return varietyType;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public void setDirection(int direction) {
                this.direction = direction;
            }

            public void setDurationTime(int durationTime) {
                this.durationTime = durationTime;
            }

            public void setIsRobot(int isRobot) {
                this.isRobot = isRobot;
            }

            public void setMarketPoint(int marketPoint) {
                this.marketPoint = marketPoint;
            }

            public void setOpenPrice(double openPrice) {
                this.openPrice = openPrice;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setRatio(double ratio) {
                this.ratio = ratio;
            }

            public void setSellTime(long sellTime) {
                this.sellTime = sellTime;
            }

            public void setShowId(String showId) {
                this.showId = showId;
            }

            public void setVarietyIcon(String varietyIcon) {
                this.varietyIcon = varietyIcon;
            }

            public void setVarietyId(int varietyId) {
                this.varietyId = varietyId;
            }

            public void setVarietyName(String varietyName) {
                this.varietyName = varietyName;
            }

            public void setVarietyType(String varietyType) {
                this.varietyType = varietyType;
            }

            public void setWinOrLoss(Double winOrLoss) {
                this.winOrLoss = winOrLoss;
            }
        }
    }
}
