/*
 * Holds a nested response: code, dts and msg beside a DataBean wrapper whose list holds
 * DataListBean entries of remark, createTime, type and money. Both getData() levels can return
 * null when unset.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//奖金流水
public class PreferFollowsBean {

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
         * The same List reference is returned; nothing here sorts or filters it.
         */
        private List<DataListBean> data;

        public List<DataListBean> getData() {
            return data;
        }

        public void setData(List<DataListBean> data) {
            this.data = data;
        }

        /**
         * type above 0 is an income, below 0 an expense; money is the amount without sign.
         */
        public static class DataListBean {

            private String remark;
            private long createTime;
            /**
             * An unset type reads 0, which fits neither the above-0 case nor the below-0 case.
             */
            private int type;
            /**
             * money is a String and type an int, so a signed amount is shown by joining a sign
             * chosen from type with this text. For example, type -1 with "50" is shown as -50.
             */
            private String money;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
