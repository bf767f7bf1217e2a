/*
 * Keeps the application context in a static field for code without a Context of its own, and
 * registers ActivityLifecycleManage so it sees every activity as it is created and destroyed.
 */
package com.torvelio.base.base;

import android.app.Application;
import android.content.Context;

import com.torvelio.base.swipeBack.ActivityLifecycleManage;

/**
 * 功能描述:Application 基类，提供全局 Context
 */
public class BaseApp extends Application {

	private static Context mAppContext;

	@Override
	public void onCreate() {
		super.onCreate();
		mAppContext = getApplicationContext();
		registerActivityLifecycleCallbacks(ActivityLifecycleManage.getInstance());
	}

	/**
	 * Set in onCreate, so this returns null before the application is created.
	 */
	public static Context getAppContext() {
		return mAppContext;
	}
}
