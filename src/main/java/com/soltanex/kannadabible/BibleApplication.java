package com.soltanex.kannadabible;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.soltanex.middleware.MiddlewareInterface;

/** The application: starts the Facebook SDK and restores the reading settings. */
public class BibleApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		FacebookSdk.sdkInitialize(this);
		MiddlewareInterface.GetInstance().loadresource(this);
	}
}
