/*
 * Horizontal bottom tab bar that builds one equal-width tab per addTab call and drives a
 * NoScrollViewPager holding the tabs' fragments. Tabs with a fragment get an index tag and are
 * stored in four parallel lists, mFragments, mImageViews, mTextViews and mTabParams, whose
 * positions match the pager pages. Tabs added with a null fragment only take up space.
 * setViewPager must follow every addTab, since the adapter gets the fragment list at that point. A
 * tab click or setCurrentItem asks OnSelectTabListener for approval, then switches the page and
 * restyles every tab's icon and text colour.
 */
package com.zd.wisetrade.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.torvelio.base.adapter.BaseFragmentPagerAdapter;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.widgets.NoScrollViewPager;
import com.zd.wisetrade.R;

import java.util.ArrayList;
import java.util.List;

public class MainNavTabBar extends LinearLayout {

    private List<Fragment> mFragments = new ArrayList<>();
    private List<ImageView> mImageViews = new ArrayList<>();
    private List<TextView> mTextViews = new ArrayList<>();
    private List<TabParam> mTabParams = new ArrayList<>();
    private BaseFragmentPagerAdapter mVpAdapter;
    private NoScrollViewPager mViewPager;
    private int normalTvColor = 0xff999999;
    private int selectTvColor = 0xff2b2b2b;
    private OnSelectTabListener onSelectTabListener;

    public MainNavTabBar(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public MainNavTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);

    }

    public MainNavTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
    }


    /**
     * Arguments are colour resource IDs, not colour values, resolved with ContextCompat; the new
     * colours show up on the next setCurrentItem.
     */
    public void setTextColor(int normalColor, int selectColor) {
        normalTvColor = ContextCompat.getColor(getContext(), normalColor);
        selectTvColor = ContextCompat.getColor(getContext(), selectColor);
    }


    public void addTab(Fragment fragment, TabParam param) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.act_main_tab, null);
        ImageView mImg = view.findViewById(R.id.act_main_tab_img);
        TextView mTv = view.findViewById(R.id.act_main_tab_title);
        mTv.setText(param.title);
        // Every tab starts in the selected colour; setCurrentItem then gives each one its normal
        // or selected colour.
        mTv.setTextColor(selectTvColor);
        if (fragment != null) {
            // The tag is the index the tab's entries get in the parallel lists, so tabs with a
            // null fragment are skipped: with tabs A, null, B, B gets tag 1 and page 1.
            view.setTag(mTabParams.size());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(Integer.parseInt(String.valueOf(v.getTag())));
                }
            });
            mFragments.add(fragment);
            mImageViews.add(mImg);
            mTextViews.add(mTv);
            mTabParams.add(param);
        } else {
            // Such a tab has no click listener and no list entries, so it never reacts to taps or
            // takes part in selection.
            mImg.setVisibility(View.INVISIBLE);
        }
        // A weight of 1 on each child splits the bar's width equally among all tabs, including the
        // tabs that have no fragment.
        LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(layoutParam);
        addView(view);
    }

    //设置哪个刷新
    public void RefreshTab(boolean refresh) {
        View childAt = getChildAt(1);
    }

    public void setViewPager(FragmentManager fm, NoScrollViewPager viewPager, boolean canSwipe, OnSelectTabListener listener) {
        mVpAdapter = new BaseFragmentPagerAdapter(fm, null, mFragments);
        viewPager.setAdapter(mVpAdapter);
        // Setting the limit to the fragment count keeps every page alive rather than recreating
        // pages far from the current one.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setNoScroll(canSwipe);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        this.mViewPager = viewPager;
        this.onSelectTabListener = listener;
        // The first page is selected only if the listener just stored approves index 0.
        setCurrentItem(0);
    }

    public void setCurrentItem(int currentItem) {
        // With no listener every selection is ignored, so tab clicks do nothing until setViewPager
        // has run.
        if ((onSelectTabListener != null && onSelectTabListener.isSelectTab(currentItem))) {
            mViewPager.setCurrentItem(currentItem);
            if (!StringUtil.isListNotEmpty(mFragments)) {
                return;
            }

            // Restyles every tab rather than only the old and new ones, so no earlier state needs
            // to be tracked.
            for (int i = 0; i < mFragments.size(); i++) {
                ImageView mImageView = mImageViews.get(i);
                TextView mTextView = mTextViews.get(i);
                TabParam param = mTabParams.get(i);
                mTextView.setText(param.title);
                if (i != currentItem) {
                    mImageView.setImageResource(param.normalImageResId);
                    mTextView.setTextColor(normalTvColor);
                } else {
                    mImageView.setImageResource(param.selectImageResId);
                    mTextView.setTextColor(selectTvColor);
                }
            }
        }
    }


    public interface OnSelectTabListener {
        boolean isSelectTab(int index);
    }

    public static class TabParam {
        public String title;
        public int normalImageResId;
        public int selectImageResId;

        /**
         * Icon resource IDs default to 0, which setCurrentItem still passes to setImageResource.
         */
        public TabParam(String title) {
            this.title = title;
            this.normalImageResId = 0;
            this.selectImageResId = 0;
        }

        public TabParam(String title, int normalImageResId, int selectImageResId) {
            this.title = title;
            this.normalImageResId = normalImageResId;
            this.selectImageResId = selectImageResId;
        }
    }
}
