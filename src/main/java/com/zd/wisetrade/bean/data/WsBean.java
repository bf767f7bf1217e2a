/*
 * Reads just the outer code of a WebSocket frame so that the frame can be routed.
 */
package com.zd.wisetrade.bean.data;

//WebSocket消息外层
/**
 * Only the outer code is read: 201 is the heartbeat, the rest pick the message type.
 */
public class WsBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
