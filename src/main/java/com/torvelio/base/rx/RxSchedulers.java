/*
 * Returns a transformer, applied with compose, that subscribes upstream on the io scheduler and
 * delivers results on the Android main thread.
 */
package com.torvelio.base.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：请求在 io 线程执行，结果回到主线程
 */
public final class RxSchedulers {

	private RxSchedulers() {
	}

	public static <T> ObservableTransformer<T, T> io_main() {
		return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}
}
