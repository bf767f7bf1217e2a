/*
 * Holds a response envelope of code, dts and msg plus one DataBean carrying a single chat string.
 * The string packs more than one value, and nothing here splits it, so callers parse it
 * themselves.
 */
package com.zd.wisetrade.bean.data;

//客服配置
public class ServiceSettingBean {

    private int code;
    private DataBean data;
    private long dts;
    private String msg;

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
     * chat is "flag,hours", for example "1,09:30 - 20:30 Mon to Sat".
     */
    public static class DataBean {

        /**
         * Null until set. In a value shaped like the documented example, the flag comes before the
         * first comma and the hours follow it.
         */
        private String chat;

        public String getChat() {
            return chat;
        }

        public void setChat(String chat) {
            this.chat = chat;
        }
    }
}
