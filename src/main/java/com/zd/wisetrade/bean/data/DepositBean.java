package com.zd.wisetrade.bean.data;

/**
 * Package-private and empty, so only classes in this package see it.
 */
class DepositNewBean {
}
