/*
 * Holds a response envelope of code, dts and msg plus a single DataBean of five strings:
 * accountNumber, email, ifsc, name and contact. The envelope fields and the record are
 * independent, so setting one never touches another. No field is validated or reformatted.
 */
package com.zd.wisetrade.bean.data;

//提现账户信息
/**
 * data is null when no account has been used before.
 */
public class GetTransferAccountInfoBean {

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
         * Stored as a String, so leading zeros and any separators stay as given instead of being
         * lost to a numeric type.
         */
        private String accountNumber;
        private String email;
        /**
         * Kept verbatim; nothing here checks its length or format.
         */
        private String ifsc;
        private String name;
        /**
         * contact is separate from email, so each can be set or left null on its own.
         */
        private String contact;

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getIfsc() {
            return ifsc;
        }

        public void setIfsc(String ifsc) {
            this.ifsc = ifsc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }
}
