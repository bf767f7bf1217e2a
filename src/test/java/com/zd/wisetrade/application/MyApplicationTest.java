/*
 * Checks start-up under lazy loading: the application is created only when getApplication is
 * called, so the ANDROID_ID put first is what start-up reads and stores under "androidID", and
 * Branch has an instance afterwards.
 */
package com.zd.wisetrade.application;

import android.provider.Settings;

import com.torvelio.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import io.branch.referral.Branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyApplicationTest {

    @Test
    public void startKeepsTheDeviceIdAndStartsBranch() {
        // Must come before getApplication, because that call is what creates the app here.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals("9774d56d682e549c", SPUtil.get(app, "androidID", ""));
        assertNotNull(Branch.getInstance());
    }
}
