/*
 * Writes error-level log lines under one of two fixed tags, so app messages and library messages
 * can be filtered apart.
 */
package com.torvelio.base.utils.log;

import android.util.Log;

/**
 * 日志工具：e 用于 App，eSuper 用于基础库
 */
public class LogUtil {

	private static final String TAG = "LogUtil";
	private static final String TAG_SUPER = "LogUtilSuper";

	public static void e(String msg) {
		// String.valueOf turns a null msg into the text "null" instead of handing null to Log.e.
		Log.e(TAG, String.valueOf(msg));
	}

	public static void eSuper(String msg) {
		Log.e(TAG_SUPER, String.valueOf(msg));
	}
}
