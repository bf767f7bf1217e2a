/*
 * Adds no behaviour to ClassicsHeader; its three constructors pass straight to the matching parent
 * ones, so it can be built in code or inflated from XML with attributes and a default style.
 */
package com.torvelio.base.base;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 刷新头：每个 WiseSmartRefreshLayout 都用它，setStartRefreshing 按它显示或隐藏
 */
public class WiseClassicsHeader extends ClassicsHeader {

	public WiseClassicsHeader(Context context) {
		super(context);
	}

	public WiseClassicsHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WiseClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
