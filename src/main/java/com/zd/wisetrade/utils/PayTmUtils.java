/*
 * Reads the version name of the installed Paytm app and compares dotted version strings part by
 * part.
 */
package com.zd.wisetrade.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torvelio.base.utils.ToastUitl;

public class PayTmUtils {

    /**
     * 获取paytm版本名
     */
    public static String getPaytmVersion(Context context) {
        // Returns null, and shows a toast, when the package is not installed.
        String versionName = null;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ToastUitl.showShort(context, "Paytm app not installed");
        }
        return versionName;
    }

    /**
     * 版本比较
     *
     * @return 相同 return 0<br>
     * 大于 return 1<br>
     * 小于 return -1
     */
    public static int versionCompare(String versionName, String paytmVersionName) {
        // An empty or null string on either side counts as greater, giving 1.
        if (TextUtils.isEmpty(versionName) || TextUtils.isEmpty(paytmVersionName)) {
            return 1;
        }
        int result = 0;
        String[] s1 = versionName.split("\\.");
        String[] s2 = paytmVersionName.split("\\.");

        int minLength = Math.min(s1.length, s2.length);
        int position = 0;
        // Skips leading parts that match, ignoring case. The first differing part is compared as
        // integers, so "8.10.2" vs "8.9" gives 1. If one string is a prefix of the other, the
        // longer one is greater: "8.1" vs "8.1.0" gives -1. A differing part that is not numeric
        // throws NumberFormatException.
        while (position < minLength) {
            if (!s1[position].equalsIgnoreCase(s2[position])) {
                break;
            }
            position++;
        }
        if (position < s1.length && position < s2.length) {
            int diff = Integer.valueOf(s1[position]).compareTo(Integer.valueOf(s2[position]));
            result = Integer.signum(diff);
        } else {
            int diff = s1.length - s2.length;
            result = Integer.signum(diff);
        }
        return result;
    }
}
