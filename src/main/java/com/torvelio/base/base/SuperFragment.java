/*
 * Base fragment holding the cached root view, view binding, tracked Handlers and a lazily built
 * loading dialog, and releasing them in onDestroy. It never assigns rootView, mContext or
 * mUnbinder itself. Subclasses such as BaseFragmentRefresh set them when the view is created, and
 * the view lookup and loading dialog depend on that.
 */
package com.torvelio.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.torvelio.base.R;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.widgets.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:Fragment 基类
 */
public class SuperFragment extends Fragment {
	/**
	 * Cached root view, set by subclasses; findViewById searches inside it.
	 */
	protected View rootView;
	protected Unbinder mUnbinder;
	protected Context mContext;
	private List<Handler> mHandlerManage;
	private LoadingDialog mLoadingDialog;

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissLoadingDialog();
		// Null when the subclass never bound views.
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
		if (mHandlerManage != null && mHandlerManage.size() > 0) {
			for (Handler handler : mHandlerManage) {
				// Clears queued callbacks and messages of every handler made by getHandler, so
				// none runs after destruction.
				handler.removeCallbacksAndMessages(null);
			}
			mHandlerManage.clear();
			mHandlerManage = null;
		}
	}

	protected Handler getHandler(Handler.Callback callback) {
		if (mHandlerManage == null) {
			mHandlerManage = new ArrayList<>();
		}
		Handler handler = new Handler(callback);
		mHandlerManage.add(handler);
		return handler;
	}

	protected void gotoActivity(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		// getActivity() must be non-null, so call this only while attached. The animation pair
		// matches the forward transition in SuperActivity.
		intent.setClass(getActivity(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (requestCode < 0) {
			startActivity(intent);
		} else {
			startActivityForResult(intent, requestCode);
		}
		getActivity().overridePendingTransition(R.anim.act_enter_right, R.anim.act_exit_left);
	}

	protected void gotoActivity(Class<?> cls, Bundle bundle) {
		gotoActivity(cls, bundle, -1);
	}

	protected void gotoActivity(Class<?> cls, int requestCode) {
		gotoActivity(cls, null, requestCode);
	}

	protected void gotoActivity(Class<?> cls) {
		gotoActivity(cls, null, -1);
	}

	protected void showToast(String msg) {
		ToastUitl.showShort(getActivity(), msg);
	}

	protected View findViewById(int id) {
		// Returns null until rootView is set, so lookups before the view is created find nothing.
		return rootView != null ? rootView.findViewById(id) : null;
	}

	/**
	 * 显示信息的等待框
	 */
	public void showLoadingDialog(String content) {
		// Shows nothing unless a subclass has set mContext. The dialog is built once with the
		// default loading text and then reused.
		if (mContext != null) {
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(mContext, getString(R.string.loading));
			}
			mLoadingDialog.setContent(content);
			if (!mLoadingDialog.isShowing()) {
				mLoadingDialog.show();
			}
		}
	}

	/**
	 * 显示信息的等待框
	 */
	public void showLoadingDialog() {
		if (mContext != null) {
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(mContext, getString(R.string.loading));
			}
			if (!mLoadingDialog.isShowing()) {
				mLoadingDialog.show();
			}
		}
	}

	/**
	 * 隐藏等待框
	 */
	public void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
}
