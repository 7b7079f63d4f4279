/*
 * Turns a tap on one of fifteen reading-plan rows into navigation to the plan start screen.
 * ReadingPlanImp keeps the hosting ReadingPlan activity in three fields and uses it as Context, as
 * the SecReadingPlanInf callback and as the activity launcher. Each row handler asks the callback
 * to show progress, waits 500 ms, then asks it to navigate with that row's fixed plan key. The
 * two-argument gotoReadingPlanStartpage saves a key to default preferences, launches
 * ReadingPlanStart with the key as an extra and hides the given progress bar. The keys must match
 * the literals compared in ReadingPlanStartImp.startClick; for any other key that method only
 * hides its progress bar.
 */
package com.soltanex.ReadingPlans.ReadingPlan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.facebook.FacebookSdk;
import com.soltanex.ReadingPlans.ReadingPlanStart.ReadingPlanStart;

public class ReadingPlanImp implements ReadingPlanInf {
    /**
     * This field and the next two all refer to the one activity passed to the constructor.
     */
    Context context;
    SecReadingPlanInf secReadingPlanInf;
    ReadingPlan readingPlan;
    /**
     * The argument is stored as a Context, a SecReadingPlanInf and a ReadingPlan, so ReadingPlan's
     * declaration must keep extending a Context type and implementing the nested callback
     * interface.
     */
    public ReadingPlanImp(ReadingPlan holidayListActivity){
        readingPlan = holidayListActivity;
        context = holidayListActivity;
        secReadingPlanInf = holidayListActivity;
    }
    @Override
    public void showAd(String navigatetohome, String mobilesize) {

    }

    @Override
    public void rlCanonicalTwoYearClick() {
        // Runs synchronously before the delay, so the bar is visible for the whole 500 ms before
        // navigation runs.
        secReadingPlanInf.showProgressBar();
        // A no-argument Handler binds to the calling thread's Looper, so this must be called on a
        // thread that has one, such as the UI thread for a click; the Runnable later runs on that
        // same thread.
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Catching here keeps an exception from the navigation callback from escaping the
                // posted Runnable on the looper thread; it is only logged at debug level.
                try{
                    // The key string is the only thing that differs between the fifteen row
                    // handlers.
                    secReadingPlanInf.gotoReadingPlanStartpage("CanonicalTwoYear");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());
                }

            }
        },500);

    }

    @Override
    public void rlCanonicalOneYearClick() {
        // Same show, wait and navigate sequence as the two-year handler; only the key differs.
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    secReadingPlanInf.gotoReadingPlanStartpage("CanonicalOneYear");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlCanonicalDaysClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    secReadingPlanInf.gotoReadingPlanStartpage("CanonicalDays");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlChronologicalClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    secReadingPlanInf.gotoReadingPlanStartpage("Chronological");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlHistoricalClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    secReadingPlanInf.gotoReadingPlanStartpage("Historical");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlpsalmsClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    // The method name is lower-case but the key is "Psalms"; startClick compares
                    // keys case-insensitively and forwards its own capitalised literal.
                    secReadingPlanInf.gotoReadingPlanStartpage("Psalms");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlMathewClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    // The key is spelled "Matthew" although the method is rlMathewClick; only the
                    // key has to match startClick's chain.
                    secReadingPlanInf.gotoReadingPlanStartpage("Matthew");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlJohnClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    secReadingPlanInf.gotoReadingPlanStartpage("John");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlRomansClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    secReadingPlanInf.gotoReadingPlanStartpage("Romans");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlProverbsClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    secReadingPlanInf.gotoReadingPlanStartpage("Proverbs");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlGenesisClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    secReadingPlanInf.gotoReadingPlanStartpage("Genesis");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlLukeClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    secReadingPlanInf.gotoReadingPlanStartpage("Luke");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlCorinthiansClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    // This key holds a space and a leading digit; it is passed and stored exactly
                    // as written, and startClick compares against the same spaced form.
                    secReadingPlanInf.gotoReadingPlanStartpage("1 Corinthians");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlIsaiahClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    secReadingPlanInf.gotoReadingPlanStartpage("Isaiah");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    @Override
    public void rlActsClick() {
        secReadingPlanInf.showProgressBar();
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    secReadingPlanInf.gotoReadingPlanStartpage("Acts");
                }catch(Exception e){
                    Log.d("execeptio",e.toString());

                }
            }
        },500);

    }

    /**
     * A null bar is ignored, and any exception from setVisibility is printed instead of being
     * thrown to the caller.
     */
    @Override
    public void showProgressBar(ProgressBar progressBar) {
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the plan key under "planduration" in default shared preferences and also sends it as
     * an Intent extra with the same name, so the started screen can read it from either place.
     * commit() writes synchronously, so the value is saved before the launch is requested. Request
     * code 1 sends any result back to the ReadingPlan activity.
     */
    @Override
    public void gotoReadingPlanStartpage(String planstatus, ProgressBar progressBar) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext()).edit();
            editor.putString("planduration", planstatus);
            editor.commit();
            Intent intent = new Intent(FacebookSdk.getApplicationContext(), ReadingPlanStart.class);
            intent.putExtra("planduration", planstatus);
            readingPlan.startActivityForResult(intent, 1);
            // Reached only if every earlier step in the try succeeded; an exception before this
            // point leaves the bar as it was.
            if(progressBar!=null && progressBar.getVisibility()==View.VISIBLE){
                progressBar.setVisibility(View.GONE);
            }
        }catch(Exception e){
            e.printStackTrace();

        }
    }
}
