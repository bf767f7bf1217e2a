/*
 * Holds a payment response: an int code, a list of DataBean entries, an ExtraDataBean, a long dts
 * and a message. Each DataBean describes one payment option with text fields and a list of
 * InputData entries that describe extra input fields. ExtraDataBean holds an int status and a list
 * of ExtraData records. Every field at every level has a getter and setter that only store or
 * return it, with no checks, copying or derived values.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

public class GetPaymentBean {

    private int code;
    /**
     * The getter returns this same list reference, so edits made through it change this bean; the
     * list is null until set.
     */
    private List<DataBean> data;
    private ExtraDataBean extraData;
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

    public ExtraDataBean getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataBean extraData) {
        this.extraData = extraData;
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
     * Static nested, so it can be created without a GetPaymentBean instance; it is reached through
     * getExtraData, which returns null when it was never set.
     */
    public static class ExtraDataBean {

        /**
         * Int kept as given; the code applies no meaning or range to it.
         */
        private int couponGoldStatus;
        /**
         * Null until set, so callers iterating it need a null check first.
         */
        private List<ExtraData> couponGoldInfo;

        public List<ExtraData> getCouponGoldInfo() {
            return couponGoldInfo;
        }

        public void setCouponGoldInfo(List<ExtraData> couponGoldInfo) {
            this.couponGoldInfo = couponGoldInfo;
        }

        public int getCouponGoldStatus() {
            return couponGoldStatus;
        }

        public void setCouponGoldStatus(int couponGoldStatus) {
            this.couponGoldStatus = couponGoldStatus;
        }


        /**
         * One record of whole-number amounts and counts plus two long time fields, each with a
         * getter and setter.
         */
        public static class ExtraData {

            private int activeId;
            /**
             * couponAmount and depositeMoney are ints, so they hold whole numbers only, unlike the
             * double rate in DataBean.
             */
            private int couponAmount;
            private long createTime;
            private int depositeMoney;
            private int id;
            private int tradeTimes;
            private long updateTime;

            public int getCouponAmount() {
                return couponAmount;
            }

            public int getDepositeMoney() {
                return depositeMoney;
            }

            public int getTradeTimes() {
                return tradeTimes;
            }

            public void setCouponAmount(int couponAmount) {
                this.couponAmount = couponAmount;
            }

            public void setDepositeMoney(int depositeMoney) {
                this.depositeMoney = depositeMoney;
            }

            public void setTradeTimes(int tradeTimes) {
                this.tradeTimes = tradeTimes;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getActiveId() {
                return activeId;
            }

            public int getId() {
                return id;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setActiveId(int activeId) {
                this.activeId = activeId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

        }
    }

    /**
     * One payment option; every value except rate, isEdit and extendInput is a String.
     */
    public static class DataBean {

        private String platform;
        /**
         * Primitive double, so it reads 0.0 when never set and can never be null.
         */
        private double rate;
        private String country;
        private String sign;
        private String appIcon;
        private String icon;
        /**
         * moneyLimit and moneySet are Strings, so numeric use needs parsing; Double.parseDouble
         * throws NullPointerException on null and NumberFormatException on text that is not a
         * number.
         */
        private String moneyLimit;
        private String moneySet;
        private String currency;
        private String name;
        private String jumpUrl;
        private String jumpType;
        /**
         * Int kept as given with no range check; it reads 0 when never set.
         */
        private int isEdit;
        /**
         * Extra input descriptions for this option; the getter returns the same list reference,
         * and the list is null until set.
         */
        private List<InputData> extendInput;

        public List<InputData> getExtendInput() {
            return extendInput;
        }

        public void setExtendInput(List<InputData> extendInput) {
            this.extendInput = extendInput;
        }

        public int getIsEdit() {
            return isEdit;
        }

        public double getRate() {
            return rate;
        }

        public String getCountry() {
            return country;
        }

        public String getMoneySet() {
            return moneySet;
        }

        public String getName() {
            return name;
        }

        public String getSign() {
            return sign;
        }

        public String getPlatform() {
            return platform;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getCurrency() {
            return currency;
        }

        public String getIcon() {
            return icon;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setIsEdit(int isEdit) {
            this.isEdit = isEdit;
        }

        public String getMoneyLimit() {
            return moneyLimit;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMoneySet(String moneySet) {
            this.moneySet = moneySet;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMoneyLimit(String moneyLimit) {
            this.moneyLimit = moneyLimit;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * Describes one extra input field. It is nested directly in GetPaymentBean, not inside
     * DataBean, so its name is GetPaymentBean.InputData.
     */
    public static class InputData {
        private String field;
        private String type;
        private String inputType;
        private String text;
        /**
         * Boxed Boolean, so it can be null, and if (item.getRequire()) unboxes it and throws
         * NullPointerException in that case; Boolean.TRUE.equals(item.getRequire()) returns false
         * for null without throwing.
         */
        private Boolean require;

        public String getField() {
            return field;
        }

        public String getInputType() {
            return inputType;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setInputType(String inputType) {
            this.inputType = inputType;
        }

        public Boolean getRequire() {
            return require;
        }

        public void setRequire(Boolean require) {
            this.require = require;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
