package com.torvelio.base.mvp;

/**
 * MVP 基类控制器
 */

public interface BasePresenter {

    /**
     * 页面销毁时调用
     */
    void onDestroy();


}
