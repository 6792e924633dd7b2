/*
 * Application subclass whose onCreate keeps the application context in a static field for
 * AppConfig and installs one global Universal Image Loader configuration for the whole process.
 */
package com.base.common;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class CommonAplication extends Application {

	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	private void initImageLoader() {
		DisplayImageOptions imageLoaderOptions = new DisplayImageOptions.Builder()
				.cacheOnDisk(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(imageLoaderOptions)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(100 * 1024 * 1024)
				.build();

		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before anything else so getAppContext returns a non-null context to
		// AppConfig.getInstance.
		appContext = getApplicationContext();
		initImageLoader();
	}
}
