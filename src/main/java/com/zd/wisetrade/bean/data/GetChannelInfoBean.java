/*
 * Declares nothing of its own; every member comes from ErrorMsgBean.
 */
package com.zd.wisetrade.bean.data;

import com.torvelio.base.bean.ErrorMsgBean;

public class GetChannelInfoBean extends ErrorMsgBean {
}
