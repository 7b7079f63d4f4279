package com.soltanex.kannadabible;

/** The platform's AsyncTask under the app's package, as ChapterActivity imports it. */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
