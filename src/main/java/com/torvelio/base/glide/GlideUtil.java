/*
 * Loads an image from a path or URL into an ImageView with Glide, tied to the given context.
 */
package com.torvelio.base.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 图片加载工具；url 可以是网络地址或本地文件路径
 */
public class GlideUtil {

	public static void loadImg(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).into(imageView);
	}
}
