package com.soltanex.kannadabible;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soltanex.activity.HomePageActivtiy.HomePageActivity;

/** Opened by a plain push message: goes on to the home screen. */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, HomePageActivity.class));
		// Finishing here means Back from the home screen does not return to this screen.
		finish();
	}
}
