/*
 * Wraps one row view and caches lookups of its child views by id, so convert code can call
 * getView, setText and setVisible on every bind without walking the view tree again. The setters
 * return the holder so calls can be chained.
 */
package com.torvelio.base.adapter.rvadapter.base;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 通用 ViewHolder，缓存条目内的 View
 */
public class ViewHolder extends RecyclerView.ViewHolder {

	private SparseArray<View> mViews;
	private View mConvertView;
	/**
	 * Left for the adapter's owner: a row's running countdown, cancelled before the row is bound again.
	 */
	public CountDownTimer countDownTimer;

	public ViewHolder(View itemView) {
		super(itemView);
		mConvertView = itemView;
		mViews = new SparseArray<>();
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		View view = mViews.get(viewId);
		// A missing id caches null, so the search runs again on the next call; setText or
		// setVisible on such an id then throw NullPointerException.
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// Unchecked cast: asking for the wrong view type fails with ClassCastException where the
		// result is assigned.
		return (V) view;
	}

	public View getConvertView() {
		return mConvertView;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	public ViewHolder setVisible(int viewId, boolean visible) {
		// GONE rather than INVISIBLE, so a hidden view takes no space in the row.
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}
}
