/*
 * Holds a response envelope of code, dts and msg plus a DataBean carrying two strings, token1 and
 * token2.
 */
package com.zd.wisetrade.bean.data;

//第三方登录
public class ThirdLoginBean {

    private int code;
    /**
     * Null until setData runs, so reading a token needs a null check on getData() first.
     */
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
         * The two tokens are independent fields. Either may be null, and nothing here pairs,
         * checks or persists them.
         */
        private String token1;
        private String token2;

        public String getToken1() {
            return token1;
        }

        public void setToken1(String token1) {
            this.token1 = token1;
        }

        public String getToken2() {
            return token2;
        }

        public void setToken2(String token2) {
            this.token2 = token2;
        }
    }
}
