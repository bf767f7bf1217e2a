/*
 * Holds a response envelope whose data is a flat List of strings rather than nested records, next
 * to code, dts and msg.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//历史行情
/**
 * data holds the points as "price,timestampMillis" strings, newest first.
 */
public class HistoryKBean {

    private int code;
    /**
     * Entries stay raw text, so any price or time inside must be parsed by the caller. getData
     * returns this same List reference.
     */
    private List<String> data;
    private long dts;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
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
