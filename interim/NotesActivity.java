// Interim placeholder, not app code: it stands for the notes screen (activity/NotesActivity/NotesActivity.java, the personal-screens issue), which is not in the build yet,
// so that the reader and search screens that name it compile. Delete this file when the real class
// comes into the build (javac then reports it as a duplicate class).
package com.soltanex.activity.NotesActivity;

import com.soltanex.BaseActivity;

public class NotesActivity extends BaseActivity {
}
