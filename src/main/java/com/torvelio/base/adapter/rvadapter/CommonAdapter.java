/*
 * Binds a list of items to a RecyclerView through one row layout. onCreateViewHolder inflates that
 * layout and attaches one click handler per holder, and onBindViewHolder hands the item at the
 * position to the subclass's convert. mDatas is the only data source, so item count,
 * getDataByPosition and binding all read it, and the add and clear methods change it and then
 * refresh the whole list.
 */
package com.torvelio.base.adapter.rvadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.base.adapter.rvadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：单一条目布局，子类实现 convert
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

	protected Context mContext;
	protected int mLayoutId;
	/**
	 * An ArrayList, handed out live by getDatas/getAllData (callers cast it to ArrayList).
	 */
	protected ArrayList<T> mDatas = new ArrayList<>();
	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
	}

	public CommonAdapter(Context context, int layoutId) {
		this.mContext = context;
		this.mLayoutId = layoutId;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing the parent with attach false gives the row the parent's layout params and leaves
		// attaching the row to RecyclerView.
		View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
		final ViewHolder holder = new ViewHolder(itemView);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time, not captured when the holder is made, because the holder is
				// reused for other rows; while a row is being removed or not yet laid out it is
				// NO_POSITION, and such clicks are dropped.
				int position = holder.getAdapterPosition();
				if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
					mOnItemClickListener.onItemClick(v, holder, position);
				}
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		convert(holder, mDatas.get(position), position);
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	protected abstract void convert(ViewHolder holder, T t, int position);

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public T getDataByPosition(int position) {
		return mDatas.get(position);
	}

	public List<T> getDatas() {
		return mDatas;
	}

	public List<T> getAllData() {
		return mDatas;
	}

	public void addData(T data) {
		mDatas.add(data);
		// notifyDataSetChanged rebinds every visible row, not only the new one.
		notifyDataSetChanged();
	}

	public void addAllData(List<T> datas) {
		// A null list adds nothing, but the refresh still runs.
		if (datas != null) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}

	public void clearData() {
		mDatas.clear();
		notifyDataSetChanged();
	}
}
