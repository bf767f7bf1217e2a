/*
 * Plain holder for a purchase record, with a getter and setter for each field and no checks.
 */
package com.zd.wisetrade.bean.data;

public class PurChaseBean {
    //货币单位
    private String currency;
    //花费金额
    private Double revenue;
    //订单号
    private String transaction_id;

    /**
     * Returns the boxed Double, so null comes back when revenue was never set.
     */
    public Double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRevenue(Double revenue) {
        this.revenue = revenue;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
