/*
 * Holds a response envelope of code, dts and msg plus one DataBean of three strings: name, phone
 * and email. No list is involved. getData() gives the single record, or null when it was never
 * set, and each string is stored exactly as passed to its setter.
 */
package com.zd.wisetrade.bean.data;

//上次充值填写的信息
public class GetLastInfoBean {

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
         * All three strings start null, and the setters accept null without checks.
         */
        private String name;
        private String phone;
        private String email;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
