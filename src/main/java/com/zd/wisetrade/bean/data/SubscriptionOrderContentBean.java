/*
 * Holds one flat order record with no envelope: batchNo and varietyName as strings, direction,
 * marketPoint and couponId as ints, prices, stake and result as doubles, and two long times. It is
 * filled from the text in SubscriptionOrderBean's inner data, not from a response of its own.
 * Nothing here computes one value from another.
 */
package com.zd.wisetrade.bean.data;

//结算结果
/**
 * One settled order, parsed from SubscriptionOrderBean's data text.
 */
public class SubscriptionOrderContentBean {

    private String batchNo;
    private String varietyName;
    private int direction;
    /**
     * An int, unlike the double prices, and nothing here relates it to them.
     */
    private int marketPoint;
    private double openPrice;
    private double closePrice;
    private double money;
    /**
     * Stored as sent and not derived here from openPrice, closePrice and money, so all four can
     * disagree if set separately.
     */
    private double winOrLoss;
    private int couponId;
    /**
     * buyTime and dendline are longs with no ordering check between them.
     */
    private long buyTime;
    private long dendline;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public void setVarietyName(String varietyName) {
        this.varietyName = varietyName;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getMarketPoint() {
        return marketPoint;
    }

    public void setMarketPoint(int marketPoint) {
        this.marketPoint = marketPoint;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getWinOrLoss() {
        return winOrLoss;
    }

    public void setWinOrLoss(double winOrLoss) {
        this.winOrLoss = winOrLoss;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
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
