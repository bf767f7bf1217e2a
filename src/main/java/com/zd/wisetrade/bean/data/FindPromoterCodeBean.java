/*
 * Response bean for the promoter-code query. Unlike the data-less beans, data here is a plain
 * string, null when the JSON has none, and fields match JSON keys by name.
 */
package com.zd.wisetrade.bean.data;

//查询推广码
/**
 * data is the promoter code itself.
 */
public class FindPromoterCodeBean {

    private int code;
    /**
     * A JSON object in this place would fail to parse into a String.
     */
    private String data;
    private long dts;
    private String msg;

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
}
