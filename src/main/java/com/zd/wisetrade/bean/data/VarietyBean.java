/*
 * Models the trading variety list reply. An outer code, message and dts timestamp wrap a list of
 * DataBean entries, one per variety. Each entry carries the variety's id, type and name, its icon,
 * ratio, amount range text, market point, exchange and trade state, type and hot flag. It also
 * carries a select flag that the app sets itself.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//交易品种列表
public class VarietyBean {

    private int code;
    /**
     * Stays null until setData is called; nothing here replaces it with an empty list.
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
     * money is "min,max,default"; nextTime is the reopening time in epoch milliseconds as text;
     * exchangeStatus 0 is closed; type 3 is crypto.
     */
    public static class DataBean {

        private int varietyId;
        private String varietyType;
        private String varietyName;
        private String varietyIcon;
        private double curRatio;
        /**
         * Kept as one string that callers split on commas, e.g. "10,5000,100" gives a 10 minimum,
         * a 5000 maximum and 100 as the starting amount.
         */
        private String money;
        private int marketPoint;
        private int exchangeStatus;
        /**
         * Held as text rather than a long, so it has to be parsed, e.g. with Long.parseLong,
         * before it can be compared with the current time.
         */
        private String nextTime;
        private int tradeFlag;
        private int type;
        /**
         * An int rather than a boolean, so its getter is getIsHot and not isHot.
         */
        private int isHot;
        /**
         * 本地选中状态, not in the response.
         */
        private boolean select;

        public int getVarietyId() {
            return varietyId;
        }

        public void setVarietyId(int varietyId) {
            this.varietyId = varietyId;
        }

        public String getVarietyType() {
            return varietyType;
        }

        public void setVarietyType(String varietyType) {
            this.varietyType = varietyType;
        }

        public String getVarietyName() {
            return varietyName;
        }

        public void setVarietyName(String varietyName) {
            this.varietyName = varietyName;
        }

        public String getVarietyIcon() {
            return varietyIcon;
        }

        public void setVarietyIcon(String varietyIcon) {
            this.varietyIcon = varietyIcon;
        }

        public double getCurRatio() {
            return curRatio;
        }

        public void setCurRatio(double curRatio) {
            this.curRatio = curRatio;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getMarketPoint() {
            return marketPoint;
        }

        public void setMarketPoint(int marketPoint) {
            this.marketPoint = marketPoint;
        }

        public int getExchangeStatus() {
            return exchangeStatus;
        }

        public void setExchangeStatus(int exchangeStatus) {
            this.exchangeStatus = exchangeStatus;
        }

        public String getNextTime() {
            return nextTime;
        }

        public void setNextTime(String nextTime) {
            this.nextTime = nextTime;
        }

        public int getTradeFlag() {
            return tradeFlag;
        }

        public void setTradeFlag(int tradeFlag) {
            this.tradeFlag = tradeFlag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this object; a newly parsed entry starts at false because the response
         * never carries this field.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
