/*
 * Converts dp to pixels with the system display density, rounding half up: 10 dp at density 2.75
 * gives 28.
 */
package com.torvelio.base.utils;

import android.content.res.Resources;

/**
 * 尺寸换算工具
 */
public class DensityUtil {

	public static int dp2px(float dpValue) {
		float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
