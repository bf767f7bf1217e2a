/*
 * Mutable data holder with an int code, a nested DataBean, a long dts and a String msg, extending
 * ErrorMsgBean; DepositContract.View receives one through TransferLevelConfigSuccess. DataBean
 * carries two int amounts, a boxed withDrawFee and a list of Configs rows, and each row holds six
 * ints. Every field is set and read through plain accessors with no checks, so an unset value
 * reads as 0 for the primitives and as null for data, msg, configs and withDrawFee.
 */
package com.zd.wisetrade.bean.data;

import com.torvelio.base.bean.ErrorMsgBean;

import java.util.List;

public class TransferLevelConfigBean extends ErrorMsgBean {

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

        private int cancelDeposit;
        private int depistMoney;
        /**
         * getConfigs hands back this same list reference, so a caller that changes the list
         * changes the bean's state; it is null until setConfigs runs.
         */
        private List<Configs> configs;
        /**
         * Unlike the int fields beside it, this is a boxed Double, so it stays null when never
         * set, and unboxing it into a double without a check throws NullPointerException.
         */
        private Double withDrawFee;

        public Double getWithDrawFee() {
            return withDrawFee;
        }

        public int getCancelDeposit() {
            return cancelDeposit;
        }

        public int getDepistMoney() {
            return depistMoney;
        }

        public List<Configs> getConfigs() {
            return configs;
        }

        public void setCancelDeposit(int cancelDeposit) {
            this.cancelDeposit = cancelDeposit;
        }

        public void setConfigs(List<Configs> configs) {
            this.configs = configs;
        }

        public void setDepistMoney(int depistMoney) {
            this.depistMoney = depistMoney;
        }

        public void setWithDrawFee(Double withDrawFee) {
            this.withDrawFee = withDrawFee;
        }

        /**
         * One row of the configs list; all six fields are ints that default to 0 when unset, so a
         * missing value cannot be told apart from an explicit 0.
         */
        public static class Configs {

            private int depositLevel;
            private int drawCount;
            private int drawMax;
            private int isSwitch;
            private int orderAmountMax;
            private int orderNumMax;

            public int getDepositLevel() {
                return depositLevel;
            }

            public int getDrawCount() {
                return drawCount;
            }

            public int getDrawMax() {
                return drawMax;
            }

            public int getIsSwitch() {
                return isSwitch;
            }

            public int getOrderAmountMax() {
                return orderAmountMax;
            }

            public int getOrderNumMax() {
                return orderNumMax;
            }

            public void setDepositLevel(int depositLevel) {
                this.depositLevel = depositLevel;
            }

            public void setDrawCount(int drawCount) {
                this.drawCount = drawCount;
            }

            public void setDrawMax(int drawMax) {
                this.drawMax = drawMax;
            }

            public void setIsSwitch(int isSwitch) {
                this.isSwitch = isSwitch;
            }

            public void setOrderAmountMax(int orderAmountMax) {
                this.orderAmountMax = orderAmountMax;
            }

            public void setOrderNumMax(int orderNumMax) {
                this.orderNumMax = orderNumMax;
            }
        }
    }
}
