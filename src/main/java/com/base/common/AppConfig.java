/*
 * A single, lazily created preference store for the app, built on the default SharedPreferences of
 * the context that CommonAplication saves at startup. Each stored key is the package name followed
 * by one of the dotted suffixes below, and all writes go through one shared editor.
 */
package com.base.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppConfig {
		public static String packageName;
		private static AppConfig instance = null;
		private SharedPreferences prefs = null;
		private SharedPreferences.Editor editor = null;
		private String sdCardStateKey = ".KEY_SD_CARD_STATE";
		private String storageRootKey = ".KEY_STORAGE_ROOT_PATH";
		private String textSizeKey = ".KEY_TEXT_SIZE";
		private String textColorKey = ".KEY_TEXT_COLOR";
		private String headerTextColorKey = ".KEY_HEADER_TEXT_COLOR";
		private String gpAdCallKey = ".KEY_GP_AD_CALL_TO_SERVER";
		private String gpAdVersionKey = ".KEY_GPAD_VERSION";		
		// Application Context
		private static Context appContext = null;
		
		/**
		 * Private, so instances come only from getInstance; it also sets the static packageName
		 * that every key prefix reads.
		 */
		private AppConfig(Context context) {
			packageName = context.getPackageName();
			// Open Shared Preferences
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// Open Preference Editor
			editor = prefs.edit();
		}

		public static AppConfig getInstance() {
			if (null == instance) {
				// Needs CommonAplication.onCreate to have run first; before that the saved context
				// is null and getPackageName in the constructor throws.
				appContext = CommonAplication.getAppContext();
				instance = new AppConfig(appContext);
			}
			return instance;
		}

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return new CloneNotSupportedException();
		}

		public void setGpAdCallToServer(boolean bValue) {
			this.editor
					.putBoolean(AppConfig.packageName + this.gpAdCallKey, bValue);
			this.editor.commit();
		}			
		
		
	

}
