/*
 * Holds a response envelope whose data is a direct List of DataBean reply entries, next to code,
 * dts and msg. Each entry pairs a userType int with an updateTime long, a content string and a pic
 * string.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//工单回复记录
public class TicketResultBean {

    private int code;
    /**
     * This same List is returned. It is null until set, and nothing here orders it by updateTime.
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
     * userType 0 is the user, anything else the service side; pic may be null.
     */
    public static class DataBean {

        /**
         * An unset userType reads 0, which falls on the user side of the split.
         */
        private int userType;
        private long updateTime;
        private String content;
        /**
         * content is stored independently of pic and may be set without it.
         */
        private String pic;

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
