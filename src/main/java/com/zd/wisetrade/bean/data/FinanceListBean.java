/*
 * Response bean for one page of money records. Fields match JSON keys by name, and the nested
 * DataBean carries both the records and the paging cursor.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//资金记录列表
/**
 * Paged like GetOrderListBean: data.flag is the cursor sent back for the next page, data.data the
 * records. A record's id is what find_io_info_by_id takes.
 */
public class FinanceListBean {

    private int code;
    /**
     * Null when the JSON omits the data object.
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
         * May be null when the key is absent. StringUtil.isListEmpty treats null and empty alike.
         */
        private List<DataListBean> data;
        /**
         * int, so a missing key leaves the cursor at 0.
         */
        private int flag;

        public List<DataListBean> getData() {
            return data;
        }

        public void setData(List<DataListBean> data) {
            this.data = data;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        /**
         * type and status mean the same as in FindInfoByIdBean; createTime is epoch milliseconds.
         */
        public static class DataListBean {

            /**
             * int id, so the value passes straight to the detail call without conversion.
             */
            private int id;
            /**
             * A JSON value that is not a number fails to parse into these int fields.
             */
            private int type;
            private int status;
            /**
             * money is a double, so decimal amounts such as 0.1 are held as binary approximations.
             * Format the value before showing it.
             */
            private double money;
            /**
             * Milliseconds fit directly in new Date(createTime), with no multiplication.
             */
            private long createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
