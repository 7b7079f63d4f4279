// Interim placeholder, not app code: it stands for the reading-plan reader (written by the reading-plan issue), which is not in the build yet,
// so that the reader and search screens that name it compile. Delete this file when the real class
// comes into the build (javac then reports it as a duplicate class).
package com.soltanex.activity.ReadingPlanDetailPage;

import com.soltanex.BaseActivity;

public class ReadingPlanDetailsPage extends BaseActivity {
}
