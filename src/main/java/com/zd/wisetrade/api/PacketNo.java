/*
 * Holds server status code strings as implicitly static final constants.
 */
package com.zd.wisetrade.api;

public interface PacketNo {

    //成功
    String NO_10001 = "10001";
}
