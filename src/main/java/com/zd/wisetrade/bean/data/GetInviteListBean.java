/*
 * Holds a nested response: an outer code, dts and msg beside a DataBean wrapper, whose own list
 * holds DataListBean records of email, phone, createTime and bonus. Reaching one record takes
 * getData().getData().get(i). Either getData() may return null when its setter was never called,
 * so callers check both levels. All state lives in private fields behind plain getters and
 * setters, with no checks or copies.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//邀请列表
public class GetInviteListBean {

    private int code;
    /**
     * Stays null until setData runs; in the same case code and dts read 0 and msg reads null.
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
         * getData returns this same List reference, so edits made through it change the bean.
         */
        private List<DataListBean> data;

        public List<DataListBean> getData() {
            return data;
        }

        public void setData(List<DataListBean> data) {
            this.data = data;
        }

        /**
         * createTime is epoch milliseconds.
         */
        public static class DataListBean {

            private String userEmail;
            private String userPhone;
            private long createTime;
            /**
             * Kept as a String rather than a number, so any arithmetic on it needs parsing first.
             */
            private String bonus;

            public String getUserEmail() {
                return userEmail;
            }

            public void setUserEmail(String userEmail) {
                this.userEmail = userEmail;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getBonus() {
                return bonus;
            }

            public void setBonus(String bonus) {
                this.bonus = bonus;
            }
        }
    }
}
