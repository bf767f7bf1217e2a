/*
 * Response bean for the invite-bonus summary. data holds the invite count and two amounts, and
 * fields are matched to JSON keys by name.
 */
package com.zd.wisetrade.bean.data;

//邀请奖励
public class GetInviteBonusBean {

    private int code;
    /**
     * Null when the JSON has no data object, so check it before reading the three values.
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
     * received and bonus are amounts shown after the currency sign, kept as the server
     * writes them.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when the key is absent.
         */
        private int inviteNum;
        /**
         * Being strings, the amounts keep the server's exact formatting, for example "12.50" keeps
         * its trailing zero where a double would show 12.5.
         */
        private String received;
        private String bonus;

        public int getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(int inviteNum) {
            this.inviteNum = inviteNum;
        }

        public String getReceived() {
            return received;
        }

        public void setReceived(String received) {
            this.received = received;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }
    }
}
