package com.torvelio.base.mvp;

/**
 * MVP 基类视图
 */
public interface BaseView {

    /**
     * 显示默认错误信息
     */
    void showErrorMsg(String msg);

    /**
     * 显示加载Dialog
     */
    void showLoadingDialog();


    /**
     * 隐藏加载Dialog
     */
    void dismissLoadingDialog();


}
