/*
 * Robolectric tests for the paging refresh base classes. A test activity and a test fragment log
 * every requestData call as text, so the tests can check which page and mode the base class asks
 * for after success, failure, load-more and refresh. buildRefreshPage builds in code the views the
 * base classes look up by id, so no layout file is inflated.
 */
package com.torvelio.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.torvelio.base.R;
import com.torvelio.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BaseActivityRefreshTest {

	/**
	 * A refresh page built in code, with the ids the refresh bases look up.
	 */
	static View buildRefreshPage(Context context) {
		// The refresh layout gets a header child and one content child. The content child holds
		// the list and the empty view, which starts GONE so the test can see it become visible.
		WiseSmartRefreshLayout refreshLayout = new WiseSmartRefreshLayout(context);
		refreshLayout.setId(R.id.mSmartRefreshLayout);
		refreshLayout.addView(new WiseClassicsHeader(context));
		RelativeLayout content = new RelativeLayout(context);
		RecyclerView list = new RecyclerView(context);
		list.setId(R.id.mRefreshView);
		content.addView(list);
		RelativeLayout empty = new RelativeLayout(context);
		empty.setId(R.id.pull_empty_layout);
		empty.setVisibility(View.GONE);
		content.addView(empty);
		refreshLayout.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return refreshLayout;
	}

	public static class ListActivity extends BaseActivityRefresh<BasePresenter, RecyclerView> {
		final List<String> requests = new ArrayList<>();

		@Override
		public void setContentView(int layoutResID) {
			// Whatever layout id is passed, here the 0 from getLayoutId, is ignored in favour of
			// the page built in code.
			setContentView(buildRefreshPage(this));
		}

		@Override
		public int getLayoutId() {
			return 0;
		}

		@Override
		public BasePresenter initPresenter() {
			return null;
		}

		@Override
		public void initView() {
		}

		@Override
		public void requestData() {
			// Each request is logged as mode, page and page size, for example "refresh 1/10".
			requests.add((isRefresh() ? "refresh " : "more ") + getPage() + "/" + getPageSize());
		}
	}

	@Test
	public void firstPageThenLoadMoreThenEmptyRefresh() {
		ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
		View empty = activity.findViewById(R.id.pull_empty_layout);
		// the page loads its first page by itself
		assertEquals("[refresh 1/10]", activity.requests.toString());
		assertTrue(activity.mRefreshLayout.isRefreshing());
		activity.successAfter(10);
		assertFalse(activity.mRefreshLayout.isRefreshing());
		assertEquals(View.GONE, empty.getVisibility());

		// Trace: page 1 succeeds with 10 items. Load-more then asks for page 2. Its failure leaves
		// the page at 2, so the retry asks for page 2 again. A later refresh restarts at page 1,
		// and success with 0 items shows the empty view.
		activity.startLoadMore();
		assertEquals("more 2/10", activity.requests.get(1));
		// a failed page is asked for again
		activity.failureAfter(10);
		activity.startLoadMore();
		assertEquals("more 2/10", activity.requests.get(2));
		activity.successAfter(15);

		// autoRefresh(0) refreshes without delay, so the request is logged before the next
		// assertion reads it.
		activity.mRefreshLayout.autoRefresh(0);
		assertEquals("refresh 1/10", activity.requests.get(3));
		activity.successAfter(0);
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	public static class ListFragment extends BaseFragmentRefresh<BasePresenter, RecyclerView> {
		final List<String> requests = new ArrayList<>();

		@Override
		public int getLayoutId() {
			return 0;
		}

		@Override
		public BasePresenter initPresenter() {
			return null;
		}

		@Override
		public void initView() {
		}

		@Override
		public void requestData() {
			requests.add("refresh " + getPage());
		}
	}

	@Test
	public void fragmentLoadsItsFirstPageOnceWhenFirstVisible() {
		Context context = ApplicationProvider.getApplicationContext();
		// The inflater ignores the resource id and returns the page built in code. cloneInContext
		// returns the same inflater, so any clone does the same.
		LayoutInflater inflater = new LayoutInflater(context) {
			@Override
			public LayoutInflater cloneInContext(Context newContext) {
				return this;
			}

			@Override
			public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
				return buildRefreshPage(context);
			}
		};
		ListFragment fragment = new ListFragment();
		// Creating the view alone must not load anything. Becoming visible loads page 1, and
		// hiding then showing again must not load a second time.
		fragment.onCreateView(inflater, null, null);
		assertTrue(fragment.requests.isEmpty());
		fragment.setUserVisibleHint(true);
		fragment.setUserVisibleHint(false);
		fragment.setUserVisibleHint(true);
		assertEquals("[refresh 1]", fragment.requests.toString());
	}
}
