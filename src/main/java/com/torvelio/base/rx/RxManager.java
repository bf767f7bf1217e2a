/*
 * Collects Rx subscriptions in one CompositeDisposable so a page can dispose them all together
 * when destroyed.
 */
package com.torvelio.base.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Rx统一间管理类
 *
 */
public class RxManager {

    /**
     * 记录所有的请求
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void add(Disposable subscription) {
        mCompositeDisposable.add(subscription);
    }

    /**
     * 页面销毁时，取消所有请求
     */
    public void clear() {
        mCompositeDisposable.clear();
        // The field becomes null, so this manager cannot take add or clear calls again.
        mCompositeDisposable = null;
    }

}
