/*
 * Tracks every activity between its creation and its destruction, so that one class of screen can
 * be closed from anywhere. BaseApp registers the single instance for lifecycle callbacks.
 * onActivityCreated adds each activity and onActivityDestroyed removes it; the other callbacks do
 * nothing.
 */
package com.torvelio.base.swipeBack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的 Activity（由 BaseApp 注册），可按类关闭
 */
public class ActivityLifecycleManage implements Application.ActivityLifecycleCallbacks {

	private static ActivityLifecycleManage instance;
	private final List<Activity> mActivities = new ArrayList<>();

	private ActivityLifecycleManage() {
	}

	public static synchronized ActivityLifecycleManage getInstance() {
		// Created lazily; the synchronized method keeps two threads from each creating one.
		if (instance == null) {
			instance = new ActivityLifecycleManage();
		}
		return instance;
	}

	/**
	 * Finishes every live instance of the class.
	 */
	public void finishActivity(Class<?> cls) {
		// Loops over a copy, so a change to mActivities while finishing cannot break the
		// iteration. Classes are compared exactly, so subclasses of cls are not finished.
		for (Activity activity : new ArrayList<>(mActivities)) {
			if (activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		mActivities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		mActivities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
