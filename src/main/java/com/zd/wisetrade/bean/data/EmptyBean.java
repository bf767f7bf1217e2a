package com.zd.wisetrade.bean.data;

import com.torvelio.base.bean.BaseBean;

/**
 * Shared response for calls whose data is a single value or nothing: an unread count, an uploaded
 * image URL, a sign. data is a String, so the server must send a string, a number or null there.
 */
public class EmptyBean extends BaseBean<String> {
}
