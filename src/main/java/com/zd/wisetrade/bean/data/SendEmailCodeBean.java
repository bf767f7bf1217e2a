/*
 * Holds just three values, an int code, a long dts and a msg string, each set and read
 * independently. code defaults to 0 and msg to null until the setters run.
 */
package com.zd.wisetrade.bean.data;

//发送邮箱验证码
/**
 * Only code and msg are read; the response has no data block here, so any data the server sends
 * is ignored.
 */
public class SendEmailCodeBean {

    private int code;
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
}
