/*
 * Checks the SharedPreferences helpers. SPUtil returns a stored value with the type of the default
 * it is asked with. Text-like values, such as a SpannableStringBuilder, come back as String, and a
 * missing key gives the default. SPSaveClass stores one object per class, and it must tell apart
 * two nested classes that share a simple name.
 */
package com.torvelio.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.test.core.app.ApplicationProvider;

import com.torvelio.base.base.BaseApp;
import com.torvelio.base.bean.BaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SPUtilTest {

	private final Context context = ApplicationProvider.getApplicationContext();

	@Test
	public void valuesComeBackWithTheirTypeAndOthersAsText() {
		SPUtil.put(context, "LoginAccount", new SpannableStringBuilder("a@b.com"));
		SPUtil.put(context, "SystemTime", -1500L);
		SPUtil.put(context, "isLogin", true);
		assertEquals("a@b.com", (String) SPUtil.get(context, "LoginAccount", ""));
		assertEquals(-1500L, (long) SPUtil.get(context, "SystemTime", 0L));
		assertEquals(true, SPUtil.get(context, "isLogin", false));
		assertEquals("₹", SPUtil.get(context, "moneySign", "₹"));
	}

	/**
	 * A and B each hold a class named DataBean, so only the full class name tells the two apart.
	 */
	static class A {
		static class DataBean {
			String name;
		}
	}

	static class B {
		static class DataBean {
			String name;
		}
	}

	@Test
	public void savedClassesAreKeyedByFullNameAndNullWhenAbsent() {
		// Nothing has been saved for BaseBean yet, so the result is null rather than an empty
		// object.
		assertNull(SPSaveClass.getClass(context, BaseBean.class));
		BaseBean<String> bean = new BaseBean<>();
		bean.setCode(200);
		SPSaveClass.saveClass(context, bean);
		A.DataBean a = new A.DataBean();
		a.name = "a";
		B.DataBean b = new B.DataBean();
		b.name = "b";
		SPSaveClass.saveClass(context, a);
		SPSaveClass.saveClass(context, b);
		assertEquals(200, SPSaveClass.getClass(context, BaseBean.class).getCode());
		assertEquals("a", SPSaveClass.getClass(context, A.DataBean.class).name);
		SPSaveClass.removeClass(context, BaseBean.class);
		assertNull(SPSaveClass.getClass(context, BaseBean.class));
	}
}
