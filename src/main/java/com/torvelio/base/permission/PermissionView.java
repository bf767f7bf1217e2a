/*
 * Callback for PermissionPresenter, told whether all requested permissions ended up granted.
 */
package com.torvelio.base.permission;

public interface PermissionView {

    void onAuthSuccess();

    void onAuthFailure();

}
