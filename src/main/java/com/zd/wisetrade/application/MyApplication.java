/*
 * At app start, runs the base class setup, installs multidex support, enables Branch logging and
 * creates the Branch auto instance, then reads the device's Android ID and stores it under the key
 * "androidID" through SPUtil.
 */
package com.zd.wisetrade.application;

import android.provider.Settings;

import androidx.multidex.MultiDex;

import com.torvelio.base.base.BaseApp;
import com.torvelio.base.utils.SPUtil;

import io.branch.referral.Branch;

public class MyApplication extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(getAppContext());
        Branch.enableLogging();
        // Initialize the SDK
        Branch.getAutoInstance(this);

        // Get the device ID
        String androidID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        SPUtil.put(getAppContext(), "androidID", androidID);
    }

}
