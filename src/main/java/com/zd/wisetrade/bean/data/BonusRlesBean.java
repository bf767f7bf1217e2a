/*
 * Plain holder for one row of the bonus table. The constructor sets both strings, the setters may
 * replace them, and no parsing or checking happens here.
 */
package com.zd.wisetrade.bean.data;

//充值奖励规则表的一行
/**
 * Built on the device, not read from a response: range is the deposit range text and price the
 * bonus amount.
 */
public class BonusRlesBean {

    private String range;
    private String price;

    public BonusRlesBean(String range, String price) {
        this.range = range;
        this.price = price;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
