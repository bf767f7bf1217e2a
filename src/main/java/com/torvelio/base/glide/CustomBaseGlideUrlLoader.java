/*
 * Lets Glide load plain string URLs through its GlideUrl stream loader. Factory builds the loader
 * around whichever GlideUrl-to-InputStream loader Glide has registered; handles picks which
 * strings it takes, and getUrl passes them on unchanged.
 */
package com.torvelio.base.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * 以字符串地址加载网络图片（http/https），交给 GlideUrl 加载器
 */
public class CustomBaseGlideUrlLoader extends BaseGlideUrlLoader<String> {

	public CustomBaseGlideUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
		super(concreteLoader);
	}

	@Override
	protected String getUrl(String model, int width, int height, Options options) {
		// Width, height and options are ignored, so every size of an image requests the same
		// address.
		return model;
	}

	@Override
	public boolean handles(String model) {
		// Matching is case-sensitive, so strings with upper-case schemes and file paths are left
		// to other loaders.
		return model.startsWith("http://") || model.startsWith("https://");
	}

	public static class Factory implements ModelLoaderFactory<String, InputStream> {

		@Override
		public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
			return new CustomBaseGlideUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
		}

		@Override
		public void teardown() {
		}
	}
}
