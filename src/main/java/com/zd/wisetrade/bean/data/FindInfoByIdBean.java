/*
 * Response bean for one money record's detail. Every field is matched to the JSON key of the same
 * name, so renaming any field, including the oddly spelled ones, breaks its mapping.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

//资金记录详情
public class FindInfoByIdBean {

    private int code;
    /**
     * Null when the JSON omits the data object, so check it before reading any detail.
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

    /**
     * type 1 is a deposit, negative types are withdrawals; transferMsg lists the account lines
     * (text, value) and must not be null.
     */
    public static class DataBean {

        /**
         * Unlike FinanceListBean, id, type and status here are ints that default to 0 when their
         * keys are missing.
         */
        private int id;
        private int type;
        private int status;
        /**
         * An int, so the JSON must send a number here; a boolean would fail to parse.
         */
        private int isManualFinished;
        /**
         * Must match the JSON key spelled the same way.
         */
        private String showComtent;
        /**
         * money and commission are doubles, so values like 0.1 are binary approximations. Round
         * them for display.
         */
        private double money;
        private double commission;
        /**
         * selfOrderId and name are kept as the strings sent, and are null when the keys are
         * absent.
         */
        private String selfOrderId;
        private String name;
        /**
         * longs, so millisecond-sized values fit without overflow. Absent keys leave them at 0.
         */
        private long createTime;
        private long updateTime;
        /**
         * Items keep the order of the JSON array.
         */
        private List<DataListBean> transferMsg;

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

        public int getIsManualFinished() {
            return isManualFinished;
        }

        public void setIsManualFinished(int isManualFinished) {
            this.isManualFinished = isManualFinished;
        }

        public String getShowComtent() {
            return showComtent;
        }

        public void setShowComtent(String showComtent) {
            this.showComtent = showComtent;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public String getSelfOrderId() {
            return selfOrderId;
        }

        public void setSelfOrderId(String selfOrderId) {
            this.selfOrderId = selfOrderId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public List<DataListBean> getTransferMsg() {
            return transferMsg;
        }

        public void setTransferMsg(List<DataListBean> transferMsg) {
            this.transferMsg = transferMsg;
        }

        /**
         * One detail line, with label and value both kept as the strings the server sends.
         */
        public static class DataListBean {

            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
