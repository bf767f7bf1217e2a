/*
 * Holds a user-info response: an int code, a long dts, a message and a DataBean with balance,
 * score and coupon values plus country, sign and coin strings. Getters and setters only store and
 * return values, except that three setters take an int for a double field.
 */
package com.zd.wisetrade.bean.data;

public class MainUserInfoBean{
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
         * All four amount fields are doubles and read 0.0 when never set.
         */
        private double moneyUsable;
        private double scoreUsable;
        private double preferBalance;
        private double moneyFrozen;
        /**
         * Int status kept as given, with no range check.
         */
        private int couponGoldActiveStatus;
        //可领取的赠送金
        private int couponGoldBonus;
        private String countryCode;
        private String sign;
        private String coinType;

        public String getCoinType() {
            return coinType;
        }

        public void setCoinType(String coinType) {
            this.coinType = coinType;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public int getCouponGoldActiveStatus() {
            return couponGoldActiveStatus;
        }

        public void setCouponGoldActiveStatus(int couponGoldActiveStatus) {
            this.couponGoldActiveStatus = couponGoldActiveStatus;
        }
        public int getCouponGoldBonus() {
            return couponGoldBonus;
        }

        public void setCouponGoldBonus(int couponGoldBonus) {
            this.couponGoldBonus = couponGoldBonus;
        }
        public double getMoneyFrozen() {
            return moneyFrozen;
        }

        /**
         * Takes an int, which Java widens to double on assignment, so only whole values can be set
         * here; setMoneyFrozen(12) makes getMoneyFrozen() return 12.0.
         */
        public void setMoneyFrozen(int moneyFrozen) {
            this.moneyFrozen = moneyFrozen;
        }

        public double getMoneyUsable() {
            return moneyUsable;
        }

        /**
         * Unlike the three int setters, this one takes a double, so fractions are stored as given.
         */
        public void setMoneyUsable(double moneyUsable) {
            this.moneyUsable = moneyUsable;
        }

        public double getPreferBalance() {
            return preferBalance;
        }

        /**
         * Same int-to-double widening as setMoneyFrozen; a fraction such as 3.5 cannot be passed
         * without a cast that cuts it to 3.
         */
        public void setPreferBalance(int preferBalance) {
            this.preferBalance = preferBalance;
        }

        public double getScoreUsable() {
            return scoreUsable;
        }

        /**
         * The int parameter is widened to double, as in the two int setters above.
         */
        public void setScoreUsable(int scoreUsable) {
            this.scoreUsable = scoreUsable;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
