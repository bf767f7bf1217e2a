/*
 * Tells whether the named activity is the one on screen by comparing the class name of the top
 * activity in the most recent task. Only when no task is available does it check whether this
 * app's process is in the foreground, and that check ignores className.
 */
package com.zd.wisetrade.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class CommonUtil {

    /**
     * 判断某个Activity是否在前台. Uses the top of the task list; where the system gives no task
     * list, it falls back to whether this app's process is in the foreground.
     */
    public static boolean isForeground(Context context, String className) {
        // Null arguments give false before any system service is asked.
        if (context == null || className == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            return className.equals(tasks.get(0).topActivity.getClassName());
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // A process counts only if its name equals the package name exactly. When no
                // process matches, the result is false.
                if (context.getPackageName().equals(info.processName)) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
