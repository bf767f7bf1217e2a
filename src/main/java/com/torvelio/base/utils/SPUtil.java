/*
 * Saves and reads single values in a private preferences file, picking the typed SharedPreferences
 * call from the value's runtime type.
 */
package com.torvelio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具：按值的类型存取
 */
public class SPUtil {

	private static final String FILE_NAME = "share_data";

	/**
	 * String, Integer, Boolean, Float and Long keep their type; any other value (an Editable, a
	 * Double...) is stored as its toString().
	 */
	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// A null value removes the key.
			editor.putString(key, object == null ? null : object.toString());
		}
		// apply returns at once and writes to disk in the background.
		editor.apply();
	}

	/**
	 * Reads with the type of the default value, which is also returned when the key is absent.
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// A key written as one type and read with a default of another makes the getter throw
		// ClassCastException; for example, putting 5 and then reading with default "0" fails. A
		// null or unlisted default reads a String with null as the fallback, which matches how put
		// stores such values.
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return sp.getString(key, null);
	}
}
