/*
 * Stores one object per class as Gson JSON in its own preferences file, keyed by the class's full
 * name.
 */
package com.torvelio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 对象存取：以类的全名为 key，Gson 序列化后存入 SharedPreferences
 */
public class SPSaveClass {

	private static final String FILE_NAME = "share_class";

	public static void saveClass(Context context, Object object) {
		// The key comes from the runtime class, so an object saved as a subclass is read back only
		// by asking for that subclass.
		getSp(context).edit().putString(object.getClass().getName(), new Gson().toJson(object)).apply();
	}

	/**
	 * Returns null when nothing of this class is saved.
	 */
	public static <T> T getClass(Context context, Class<T> clazz) {
		String json = getSp(context).getString(clazz.getName(), null);
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		return new Gson().fromJson(json, clazz);
	}

	public static void removeClass(Context context, Class<?> clazz) {
		getSp(context).edit().remove(clazz.getName()).apply();
	}

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}
}
