/*
 * Full-screen image pager. The string list extra feeds a PagerAdapter that creates one ImageView
 * per page. A page-change listener and a direct call after setCurrentItem keep the "n/total" label
 * in step with the visible page.
 */
package com.torvelio.base.widgets.photopicker;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvelio.base.R;
import com.torvelio.base.base.SuperActivity;
import com.torvelio.base.glide.GlideUtil;

import java.util.ArrayList;

/**
 * 查看大图：extras "TouchImageList"（图片地址或本地路径）和 "TouchImagePosition"（起始位置），
 * 左右滑动切换，点击图片关闭
 */
public class ShowLargerActivity extends SuperActivity {
	private ArrayList<String> mImageList;
	private TextView tv_show_larger_index;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutResId(R.layout.base_activity_show_larger);
		disableSwipeBack();
		mImageList = getIntent().getStringArrayListExtra("TouchImageList");
		// An absent extra becomes an empty list, so getCount and showIndex never see null.
		if (mImageList == null) {
			mImageList = new ArrayList<>();
		}
		// Defaults to the first image when the extra is missing.
		int position = getIntent().getIntExtra("TouchImagePosition", 0);
		tv_show_larger_index = findViewById(R.id.tv_show_larger_index);
		ViewPager vp_show_larger = findViewById(R.id.vp_show_larger);
		vp_show_larger.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mImageList.size();
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				// Works because instantiateItem returns the ImageView itself as the page key.
				return view == object;
			}

			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				// A new ImageView is made for each page and not reused. Tapping it closes the
				// activity.
				ImageView imageView = new ImageView(ShowLargerActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setOnClickListener(v -> finish());
				// The view is added to the container before it is returned, and destroyItem
				// removes the same object.
				container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				GlideUtil.loadImg(ShowLargerActivity.this, mImageList.get(position), imageView);
				return imageView;
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				container.removeView((View) object);
			}
		});
		vp_show_larger.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		// false jumps to the page without animation.
		vp_show_larger.setCurrentItem(position, false);
		// Called directly because onPageSelected does not fire when the start page equals the
		// current item, for example 0.
		showIndex(position);
	}

	private void showIndex(int position) {
		// Example: position 2 with 5 images shows "3/5".
		tv_show_larger_index.setText((position + 1) + "/" + mImageList.size());
	}
}
