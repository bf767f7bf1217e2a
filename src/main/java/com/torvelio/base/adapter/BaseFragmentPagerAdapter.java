/*
 * Feeds a ViewPager a fixed list of fragments and optional tab titles. FragmentPagerAdapter asks
 * getCount for the page total, getItem for a page's fragment when it has none yet for that
 * position, and getPageTitle for each tab label. The list and the array are kept by reference.
 */
package com.torvelio.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment + ViewPager 适配器；标题可为 null
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

	private String[] mTitles;
	private List<Fragment> mFragments;

	/**
	 * The old behaviour is kept: the pages get setUserVisibleHint, which the lazy-loading
	 * fragments rely on.
	 */
	@SuppressWarnings("deprecation")
	public BaseFragmentPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
		super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
		this.mTitles = titles;
		this.mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Indexes the list directly, so a position outside it throws IndexOutOfBoundsException.
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// When titles are given, the array needs an entry for every fragment position or this
		// throws; a null array gives every tab a null title.
		return mTitles != null ? mTitles[position] : null;
	}
}
