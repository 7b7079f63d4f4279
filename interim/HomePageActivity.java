// Interim placeholder, not app code: it stands for the home screen (the home-screen issue), which
// is not in the build yet, so that the daily-reading screen, which returns to it, compiles. Delete
// this file when the real class comes into the build (javac then reports it as a duplicate class).
package com.soltanex.activity.HomePageActivtiy;

import com.soltanex.BaseActivity;

public class HomePageActivity extends BaseActivity {
}
