/*
 * Response bean for the country dialling-code list. The list holds one DataBean per country, and
 * fields map to JSON keys of the same name.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//国家区号列表
public class GetCountryBean {

    private int code;
    /**
     * Null when the key is absent. StringUtil.isListEmpty covers both the null and the empty case.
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
     * teleCode has no "+" (for example "91"); checkFormula is the regex a phone number of
     * that country must match.
     */
    public static class DataBean {

        private String teleCode;
        /**
         * Null if the server omits it. Pattern.compile and String.matches throw on a null pattern,
         * so check it before matching.
         */
        private String checkFormula;

        public String getTeleCode() {
            return teleCode;
        }

        public void setTeleCode(String teleCode) {
            this.teleCode = teleCode;
        }

        public String getCheckFormula() {
            return checkFormula;
        }

        public void setCheckFormula(String checkFormula) {
            this.checkFormula = checkFormula;
        }
    }
}
