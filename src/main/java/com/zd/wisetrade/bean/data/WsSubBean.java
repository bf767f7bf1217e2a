/*
 * Carries a market push frame: an outer code, then a DataBean whose inner code and comma-separated
 * data string hold one price tick.
 */
package com.zd.wisetrade.bean.data;

//行情推送 (101/103)
public class WsSubBean {

    private int code;
    private DataBean data;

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

    /**
     * data is "varietyType,price,timeMillis,x".
     */
    public static class DataBean {

        private int code;
        /**
         * Split on commas to read it, e.g. "A,12.5,1000,0" gives price 12.5 at time 1000 ms.
         */
        private String data;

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
    }
}
