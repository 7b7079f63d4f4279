package com.soltanex;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.middleware.MiddlewareInterface;

/**
 * Parent of the app's screens. Each resume reads the reading settings back from the preferences,
 * so a screen that calls onResume() after writing a setting picks up the new value.
 */
public class BaseActivity extends AppCompatActivity {

	@Override
	protected void onResume() {
		super.onResume();
		// Runs ahead of each subclass's own onResume body, so every screen sees the settings just
		// reloaded.
		MiddlewareInterface.GetInstance().loadresource(this);
	}
}
