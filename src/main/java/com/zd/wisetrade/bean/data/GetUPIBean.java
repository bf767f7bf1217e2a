/*
 * Holds a response envelope of code, dts and msg plus one DataBean pairing a thirdId string with a
 * upi string. Both inner values are stored as given, with no link enforced between them.
 */
package com.zd.wisetrade.bean.data;

//查询UPI账号
/**
 * data is null when the user has no UPI account yet.
 */
public class GetUPIBean {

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

    public static class DataBean {

        /**
         * thirdId and upi start null and can be set in either order; nothing here requires both.
         */
        private String thirdId;
        private String upi;

        public String getThirdId() {
            return thirdId;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }

        public String getUpi() {
            return upi;
        }

        public void setUpi(String upi) {
            this.upi = upi;
        }
    }
}
