package com.base.common;

import android.app.Application;
import android.content.Context;

import com.a.a.a.b.a.c;
import com.a.a.b.a.a_2;
import com.a.a.b.b_2;
import com.a.a.b.c.b;
import com.a.a.b.c_2;
import com.a.a.b.d_2;

/**
 * Keeps the application Context in a static field so classes with no Context of their own, such as
 * AppConfig, can reach it. The field stays null until onCreate runs.
 */
public class CommonAplication extends Application {

	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	private void initImageLoader() {
		b_2 imageLoaderOptions = new b_2.a()
				.b(true).a(true)
				.a(a_2.EXACTLY)
				.a(new b(300)).a();

		d_2 config = new d_2.a(
				getApplicationContext()).a(imageLoaderOptions)
				.a(new c())
				.a(100 * 1024 * 1024)
				.a();

		c_2.a().a(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before initImageLoader and before anything calls getAppContext, so later callers
		// never see null.
		appContext = getApplicationContext();
		initImageLoader();
	}
}
