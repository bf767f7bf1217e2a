/*
 * Feeds one throwable at a time to RxObserverHelper.onError and records what reaches _onError. It
 * checks the message chosen for no network, timeout, HTTP error and API error. The two fields hold
 * only the last delivery, so each assertion reads the result of the deliver call just before it.
 */
package com.torvelio.base.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.torvelio.base.base.BaseApp;

import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Each failure reaches _onError as one user message, flagged as shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class RxObserverHelperTest {

	private String error;
	private boolean isApiErr;

	private void deliver(Throwable e) {
		new RxObserverHelper<Object>() {
			@Override
			protected void _onSubscribe(Disposable d) {
			}

			@Override
			protected void _onNext(Object o) {
			}

			@Override
			protected void _onError(String msg, boolean apiErr) {
				error = msg;
				isApiErr = apiErr;
			}
		}.onError(e);
	}

	@Test
	public void noNetworkWinsOverTheErrorType() {
		ConnectivityManager cm = (ConnectivityManager) BaseApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the no-network message is expected even for an API error, so the
		// network check must come before the error type is examined.
		shadowOf(cm).setActiveNetworkInfo(null);
		deliver(new ApiErrorException("Sign error"));
		assertEquals("The network is not available. Please check your network", error);
		assertTrue(isApiErr);
	}

	@Test
	public void timeout() {
		deliver(new SocketTimeoutException("timeout"));
		assertEquals("The request timed out. Please try again later", error);
	}

	@Test
	public void httpError() {
		// Any HTTP status error, here a 500 with an empty body, maps to the server message.
		deliver(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
		assertEquals("Server exception, please try again later", error);
	}

	@Test
	public void apiErrorShowsItsMessageOrADefault() {
		deliver(new ApiErrorException("Sign error"));
		assertEquals("Sign error", error);
		// An empty API message falls back to the default text.
		deliver(new ApiErrorException(""));
		assertEquals("Interface error", error);
	}
}
