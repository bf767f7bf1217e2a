/*
 * Returns the full display width in pixels from the system resources, so no Context is needed.
 */
package com.torvelio.base.utils;

import android.content.res.Resources;

/**
 * 系统信息工具
 */
public class SystemUtil {

	/**
	 * 屏幕宽度（px）
	 */
	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
}
