/*
 * Holds a response with an int code, a DataBean payload, a long dts and a message, and every field
 * has a plain getter and setter. DataBean holds an icon and a name string plus seven int fields.
 * Nothing is validated or derived, so an int field that was never set reads as 0 and an unset
 * string reads as null.
 */
package com.zd.wisetrade.bean.data;

public class GetAgencyBean {

    private int code;
    private DataBean data;
    /**
     * Kept as a long, so values beyond the int range fit without overflow.
     */
    private long dts;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, or null when no payload was set.
     */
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
     * Static nested payload type, so it can be created without an outer GetAgencyBean instance.
     */
    public static class DataBean {

        private String icon;
        private String name;
        /**
         * This field and the next six are ints, not booleans, so any int value is kept as given
         * and the callers decide what each value means.
         */
        private int isRedbag;
        private int isSpFacebook;
        private int isSpGoogle;
        private int isActiveHide;
        private int isOnlyPhone;
        private int loginShow;
        private int promoterType;

        public int getIsSpGoogle() {
            return isSpGoogle;
        }

        public void setIsSpGoogle(int isSpGoogle) {
            this.isSpGoogle = isSpGoogle;
        }

        public int getIsRedbag() {
            return isRedbag;
        }

        public void setIsRedbag(int isRedbag) {
            this.isRedbag = isRedbag;
        }

        public int getLoginShow() {
            return loginShow;
        }

        public void setLoginShow(int loginShow) {
            this.loginShow = loginShow;
        }

        public int getPromoterType() {
            return promoterType;
        }

        public void setPromoterType(int promoterType) {
            this.promoterType = promoterType;
        }

        public int getIsOnlyPhone() {
            return isOnlyPhone;
        }

        public void setIsOnlyPhone(int isOnlyPhone) {
            this.isOnlyPhone = isOnlyPhone;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIsSpFacebook() {
            return isSpFacebook;
        }

        public void setIsSpFacebook(int isSpFacebook) {
            this.isSpFacebook = isSpFacebook;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsActiveHide() {
            return isActiveHide;
        }

        public void setIsActiveHide(int isActiveHide) {
            this.isActiveHide = isActiveHide;
        }
    }
}
