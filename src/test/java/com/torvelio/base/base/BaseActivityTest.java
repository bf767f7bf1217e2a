/*
 * Checks the order in which BaseActivity runs its setup hooks during creation, and that destroying
 * the activity detaches its presenter. The test activity logs each hook. It records whether the
 * content view already exists when the presenter is made, and whether the presenter exists when
 * initView runs.
 */
package com.torvelio.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torvelio.base.R;
import com.torvelio.base.mvp.BaseModel;
import com.torvelio.base.mvp.BaseView;
import com.torvelio.base.mvp.SuperPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BaseActivityTest {

	static class TestPresenter extends SuperPresenter<BaseView, BaseModel> {
		TestPresenter(BaseView view) {
			// An empty anonymous BaseModel is enough here. isAttached returns what isVMNotNull
			// gives, and the test reads it before and after destroy.
			setVM(view, new BaseModel() {
			});
		}

		boolean isAttached() {
			return isVMNotNull();
		}
	}

	public static class TestActivity extends BaseActivity<TestPresenter> implements BaseView {
		final List<String> steps = new ArrayList<>();

		@Override
		public int getLayoutId() {
			// A real layout from the library, so the tv_prompt_content lookup in initPresenter
			// shows whether the content view was set first.
			return R.layout.base_dialog_prompt;
		}

		@Override
		public TestPresenter initPresenter() {
			steps.add("presenter, content " + (findViewById(R.id.tv_prompt_content) != null));
			return new TestPresenter(this);
		}

		@Override
		public void initView() {
			steps.add("initView, presenter " + (mPresenter != null));
		}

		@Override
		public void requestData() {
			steps.add("requestData");
		}

		@Override
		public void showErrorMsg(String msg) {
		}
	}

	@Test
	public void createRunsContentPresenterInitViewRequestDataAndDestroyReleasesPresenter() {
		ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
		TestActivity activity = controller.get();
		assertEquals("[presenter, content true, initView, presenter true, requestData]", activity.steps.toString());
		TestPresenter presenter = activity.mPresenter;
		assertNotNull(presenter);
		assertTrue(presenter.isAttached());
		// Destroy is expected to release the presenter's view and model, which isAttached then
		// reports as false.
		controller.destroy();
		assertFalse(presenter.isAttached());
	}
}
