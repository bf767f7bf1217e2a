/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.zd.wisetrade.bean.data;

public class UpdateOneBean {
}
