/*
 * Null-safe emptiness checks for strings and lists, where null always counts as empty and each
 * "not" method simply negates its base check.
 */
package com.torvelio.base.utils;

import java.util.List;

/**
 * 字符串、集合判空工具；null 视为空
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		// Nothing is trimmed, so " " counts as non-empty.
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.size() == 0;
	}

	public static boolean isListNotEmpty(List<?> list) {
		return !isListEmpty(list);
	}
}
