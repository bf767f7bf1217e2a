/*
 * Mutable data holder with an int code, a nested DataBean, a long dts and a String msg;
 * LinkingAccountContract.View receives one through getUserInfoSuccess. DataBean keeps five String
 * fields and eight int fields, and its accessors store and return values as given with no
 * validation. Unlike TransferLevelConfigBean, this class does not extend ErrorMsgBean.
 */
package com.zd.wisetrade.bean.data;

public class UserInfoBean {

    private int code;
    /**
     * Stays null until setData runs, so a chained call such as getData().getUserName() needs a
     * null check first.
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
     * String fields default to null and int fields default to 0, so an int that was never set
     * reads the same as an explicit 0.
     */
    public static class DataBean {

        private int isPromoter;
        private String showUserId;
        private String userEmail;
        private String userName;
        private int isRecharge;
        private int isTrade;
        private int isSetLogin;
        private int isTradeCoupon;
        private int isFaceBook;
        private int isGoogle;
        /**
         * countryCode and userPhone are kept as two separate Strings; nothing in this class joins
         * or checks them.
         */
        private String countryCode;
        private String userPhone;
        /**
         * telegram is held as an int rather than a String, so it follows the same default of 0 as
         * the is-prefixed fields.
         */
        private int telegram;

        public int getTelegram() {
            return telegram;
        }

        public void setTelegram(int telegram) {
            this.telegram = telegram;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getIsGoogle() {
            return isGoogle;
        }

        public void setIsGoogle(int isGoogle) {
            this.isGoogle = isGoogle;
        }

        public int getIsFaceBook() {
            return isFaceBook;
        }

        public void setIsFaceBook(int isFaceBook) {
            this.isFaceBook = isFaceBook;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public int getIsPromoter() {
            return isPromoter;
        }

        public void setIsPromoter(int isPromoter) {
            this.isPromoter = isPromoter;
        }

        public int getIsRecharge() {
            return isRecharge;
        }

        public void setIsRecharge(int isRecharge) {
            this.isRecharge = isRecharge;
        }

        public int getIsSetLogin() {
            return isSetLogin;
        }

        public void setIsSetLogin(int isSetLogin) {
            this.isSetLogin = isSetLogin;
        }

        public int getIsTrade() {
            return isTrade;
        }

        public void setIsTrade(int isTrade) {
            this.isTrade = isTrade;
        }

        public int getIsTradeCoupon() {
            return isTradeCoupon;
        }

        public void setIsTradeCoupon(int isTradeCoupon) {
            this.isTradeCoupon = isTradeCoupon;
        }

        public String getShowUserId() {
            return showUserId;
        }

        public void setShowUserId(String showUserId) {
            this.showUserId = showUserId;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
