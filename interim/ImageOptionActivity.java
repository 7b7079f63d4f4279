// Interim placeholder, not app code: it stands for the verse-image screen
// (activity/ImageOptionActivity.java, the verse-images issue), which is not in the build yet, so
// that the reader and search screens that name it compile. Delete this file when the real class
// comes into the build (javac then reports it as a duplicate class).
package com.soltanex.activity;

import com.soltanex.BaseActivity;

public class ImageOptionActivity extends BaseActivity {
}
