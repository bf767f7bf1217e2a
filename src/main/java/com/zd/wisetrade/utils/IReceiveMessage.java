/*
 * Callbacks for a message connection: incoming text, connect success, connect failure, and close.
 */
package com.zd.wisetrade.utils;

public interface IReceiveMessage {
    void onMessage(String msg);

    void onConnectSuccess();

    void onConnectFailed();

    void onClose();
}
