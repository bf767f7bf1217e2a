/*
 * Formats epoch-millisecond strings as dates in the device's default locale and time zone.
 */
package com.torvelio.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class DateUtil {

	private static final String DEFAULT_PATTERN = "MM/dd/yyyy HH:mm:ss";

	/**
	 * Epoch milliseconds given as text to a date string; an empty pattern uses the default one.
	 * Empty or non-numeric input gives "".
	 */
	public static String timeStamp2Strtime(String timeStamp, String pattern) {
		if (StringUtil.isEmpty(timeStamp)) {
			return "";
		}
		try {
			// Surrounding spaces are trimmed before parsing; a new SimpleDateFormat is made on
			// each call, so no formatter is shared.
			long millis = Long.parseLong(timeStamp.trim());
			String format = StringUtil.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
			return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
		} catch (NumberFormatException e) {
			return "";
		}
	}
}
