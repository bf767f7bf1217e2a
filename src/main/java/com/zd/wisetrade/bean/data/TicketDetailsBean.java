package com.zd.wisetrade.bean.data;

/**
 * Declares no fields, so an instance carries no response data.
 */
public class QueryFeedBackByIdBean {
}
