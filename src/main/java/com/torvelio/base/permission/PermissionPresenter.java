/*
 * Requests Android runtime permissions for an Activity and reports the overall outcome to a
 * PermissionView. One shared instance is set up with init, filled with addPermission, then
 * requestPermissions either reports success at once or asks the system, whose answer must be
 * passed to onRequestPermissionsResult; a new init replaces the previous caller's view and list.
 */
package com.torvelio.base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torvelio.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PermissionPresenter {

    private PermissionView mView;
    private List<String> permissionList;
    private static PermissionPresenter mPresenter = null;
    //请求权限码
    private int requestCode;

    public static PermissionPresenter getInstance() {
        if (mPresenter == null) {
            synchronized (PermissionPresenter.class) {
                if (mPresenter == null) {
                    mPresenter = new PermissionPresenter();
                }
            }
        }
        return mPresenter;
    }

    public PermissionPresenter init(PermissionView view) {
        this.mView=view;
        // nextInt(100) picks a code from 0 to 99, and results carrying any other code are ignored
        // by onRequestPermissionsResult.
        this.requestCode = new Random().nextInt(100);
        if(permissionList == null){
            permissionList = new ArrayList<>();
        } else {
            permissionList.clear();
        }
        return this;
    }


    public PermissionPresenter addPermission(String permission) {
        // Empty strings and duplicates are dropped, so each permission appears once; init must run
        // first or the list is still null.
        if(StringUtil.isNotEmpty(permission) && !permissionList.contains(permission)){
            permissionList.add(permission);
        }
        return this;
    }

    public void requestPermissions(Activity activity) {
        // Below Android 6.0 permissions are granted at install time, and an empty list has nothing
        // to ask, so both cases report success at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !StringUtil.isListEmpty(permissionList)) {
            //把没有的权限筛选出来
            List<String> requestPermissionList = new ArrayList<>();
            for (String per : permissionList) {
                if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionList.add(per);
                }
            }
            //处理权限是否已经授予
            if(requestPermissionList.size()==0){
                mView.onAuthSuccess();
            } else {
                ActivityCompat.requestPermissions(activity, requestPermissionList.toArray(new String[requestPermissionList.size()]), requestCode);
            }
        } else {
            mView.onAuthSuccess();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //是您的权限申请回调
        if (requestCode != this.requestCode) {
            return;
        }
        //有一项未授予即失败
        for (int result:grantResults ) {
            // A single denial reports failure; an empty grantResults array skips the loop and
            // reports success.
            if(result!=PackageManager.PERMISSION_GRANTED){
                mView.onAuthFailure();
                return;
            }
        }
        mView.onAuthSuccess();
    }


}
