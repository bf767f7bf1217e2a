/*
 * Holds a response with an int code, a long dts, a message and a list of DataBean records, each
 * with plain getters and setters. The DataBean fields keep underscore names such as agency_id and
 * user_id, and the accessors follow them, as in getAgency_id. No field is checked, parsed or
 * derived.
 */
package com.zd.wisetrade.bean.data;

import java.util.List;

public class GetPushBean {

    private int code;
    private long dts;
    private String msg;
    /**
     * The getter returns this same list, so changes made through it reach the bean; the list is
     * null until set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id and user_id are primitive ints that read 0 when unset, while create_date and
         * update_date are boxed Longs that read null.
         */
        private int id;
        /**
         * agency_id is a String here, unlike the int id and user_id fields.
         */
        private String agency_id;
        private String gpsadid;
        private String os;
        /**
         * custom_data, event_data and user_data are stored as plain strings; nothing here parses
         * or checks their contents.
         */
        private String custom_data;
        private String event_data;
        private String event_name;
        private String user_data;
        private int user_id;
        /**
         * Boxed Long: assigning getCreate_date() to a long unboxes it and throws
         * NullPointerException when the value is null.
         */
        private Long create_date;
        private Long update_date;

        public int getId() {
            return id;
        }

        public String getGpsadid() {
            return gpsadid;
        }

        public String getOs() {
            return os;
        }

        public void setGpsadid(String gpsadid) {
            this.gpsadid = gpsadid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public int getUser_id() {
            return user_id;
        }

        /**
         * Returns the boxed Long as it is, including null.
         */
        public Long getCreate_date() {
            return create_date;
        }

        public Long getUpdate_date() {
            return update_date;
        }

        public String getAgency_id() {
            return agency_id;
        }

        public String getCustom_data() {
            return custom_data;
        }

        public String getEvent_data() {
            return event_data;
        }

        public String getEvent_name() {
            return event_name;
        }

        public String getUser_data() {
            return user_data;
        }

        public void setAgency_id(String agency_id) {
            this.agency_id = agency_id;
        }

        public void setCreate_date(Long create_date) {
            this.create_date = create_date;
        }

        public void setCustom_data(String custom_data) {
            this.custom_data = custom_data;
        }

        public void setEvent_data(String event_data) {
            this.event_data = event_data;
        }

        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }

        public void setUpdate_date(Long update_date) {
            this.update_date = update_date;
        }

        public void setUser_data(String user_data) {
            this.user_data = user_data;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
