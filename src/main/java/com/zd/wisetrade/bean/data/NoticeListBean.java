/*
 * Holds a response envelope of code, dts and msg around a DataBeanX wrapper whose list holds
 * DataBean notice records. Only the inner DataBean is Parcelable. It flattens its five fields into
 * a Parcel in writeToParcel and rebuilds them through CREATOR and the Parcel constructor, which
 * must read the same types in the same order. The envelope and the wrapper are not Parcelable, so
 * only single records can travel that way.
 */
package com.zd.wisetrade.bean.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

//公告列表
public class NoticeListBean {

    private int code;
    private DataBeanX data;
    private long dts;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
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

    public static class DataBeanX {

        /**
         * Null until setData runs; getData hands back this same List, not a copy.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Parcelable so a notice can be handed to the details screen in a Bundle. noticeContent is
         * HTML; isRead 0 is unread; createTime is epoch milliseconds.
         */
        public static class DataBean implements Parcelable {

            private int id;
            private String noticeTopic;
            private String noticeContent;
            private long createTime;
            private int isRead;

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
             * empty constructor keeps new DataBean() available. Every field then starts at 0 or
             * null.
             */
            public DataBean() {
            }

            protected DataBean(Parcel in) {
                // Reads must mirror writeToParcel exactly: int, String, String, long, int.
                // Swapping the two string reads would silently put the topic into the content
                // field.
                id = in.readInt();
                noticeTopic = in.readString();
                noticeContent = in.readString();
                createTime = in.readLong();
                isRead = in.readInt();
            }

            /**
             * Android looks up this public static CREATOR field to rebuild instances from a
             * Parcel, and unparcelling fails without it.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    // Returns an array of nulls for the framework to fill.
                    return new DataBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 declares that no special objects, such as file descriptors, are in the parcel.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // flags is unused. The write order here defines the format that the Parcel
                // constructor reads back.
                dest.writeInt(id);
                dest.writeString(noticeTopic);
                dest.writeString(noticeContent);
                dest.writeLong(createTime);
                dest.writeInt(isRead);
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNoticeTopic() {
                return noticeTopic;
            }

            public void setNoticeTopic(String noticeTopic) {
                this.noticeTopic = noticeTopic;
            }

            public String getNoticeContent() {
                return noticeContent;
            }

            public void setNoticeContent(String noticeContent) {
                this.noticeContent = noticeContent;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }
        }
    }
}
