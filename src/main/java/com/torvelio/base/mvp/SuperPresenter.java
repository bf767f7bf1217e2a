/*
 * Shared base for presenters holding one view and one model. A subclass stores both through setVM
 * and checks isVMNotNull before starting work. The dialog and error helpers do nothing once
 * onDestroy has cleared the view.
 */
package com.torvelio.base.mvp;

/**
 * MVP 基类 Presenter：持有 View 和 Model
 */
public abstract class SuperPresenter<V extends BaseView, M extends BaseModel> implements BasePresenter {

	protected V mView;
	protected M mModel;

	protected void setVM(V view, M model) {
		this.mView = view;
		this.mModel = model;
	}

	/**
	 * False once the page is destroyed, so no new request starts after that.
	 */
	protected boolean isVMNotNull() {
		return mView != null && mModel != null;
	}

	protected void showDialog() {
		if (mView != null) {
			mView.showLoadingDialog();
		}
	}

	protected void dismissDialog() {
		if (mView != null) {
			mView.dismissLoadingDialog();
		}
	}

	protected void showErrorMsg(String msg) {
		if (mView != null) {
			mView.showErrorMsg(msg);
		}
	}

	/**
	 * 页面销毁时调用：释放 View 和 Model，之后返回的结果由各回调自行判断 mView
	 */
	@Override
	public void onDestroy() {
		mView = null;
		mModel = null;
	}
}
