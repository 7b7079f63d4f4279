/*
 * Turns home-screen events from HomePageActivity into navigation. Each handler builds an Intent
 * with a Bundle of extras for the target screen, and most then ask MiddlewareInterface to load an
 * interstitial ad, gated by a per-screen counter that callInterstitialAd sets back to zero once
 * per calendar day. The activity is held three ways: as itself, as its Context and as its
 * SecHomePageInf callback. Tile taps, verse-of-the-day actions and reading-plan steps are partly
 * routed back through that callback, whose methods share names with several here. Reading plans
 * become one list of "book name~chapter" strings per day, paired with a list of dates.
 */
package com.soltanex.activity.HomePageActivtiy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.LoginAndBackup.ViewProfile;
import com.soltanex.ReadingPlans.ReadingPlan.ReadingPlan;
import com.soltanex.ReadingPlans.ReadingPlanDetails1.ReadingPlanDetails1;
import com.soltanex.Reminder.activities.MainActivity;
import com.soltanex.activity.AboutusActivity.AboutusActivity;
import com.soltanex.activity.Audio.AudioBibleActivity;
import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.activity.BibleListView.BibleListView;
import com.soltanex.activity.BookmarkActivity.BookmarkActivity;
import com.soltanex.activity.ForumActivity;
import com.soltanex.activity.Highlight;
import com.soltanex.activity.ImageOptionActivity;
import com.soltanex.activity.NotesActivity.NotesActivity;
import com.soltanex.activity.PlayList.PlayListActivity;
import com.soltanex.activity.SearchActivity.SearchActivity;
import com.soltanex.activity.SettingsActivity.SettingsActivity;
import com.soltanex.activity.WallpaperActivity;
import com.soltanex.activity.WordSearch.WordsearchActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.login.LoginActivitys;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.QuizSplashActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements HomaPageInf for one HomePageActivity. Besides the activity references it keeps only
 * the cached verse views, the most recent database helper and the most recent handler. Calls must
 * come from a thread with a Looper, normally the main thread, because several methods create a
 * Handler with the no-argument constructor, which binds to the calling thread's Looper and throws
 * when there is none.
 */
public class HomePageImp implements HomaPageInf {
    /**
     * The owning activity. Its public fields are read and written directly here: the verse views,
     * the progress bar, the settings panel, the reading database, continue_condtn and the backup
     * lists.
     */
    HomePageActivity homePageActivity;
    Context context;
    /**
     * Shared middleware singleton that loads the Google or Facebook interstitial ads. showSettings
     * hides this field behind a parameter of the same name and uses the caller's instance instead.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    /**
     * The same activity, seen through its callback interface. Tile actions such as callListView,
     * audio and showNotes are sent to the activity through this reference, not to the methods of
     * the same name in this class.
     */
    HomaPageInf.SecHomePageInf SecHomePageInf;
    /**
     * Several methods replace this with a fresh DataBaseHelper: playlist, verseOftheHistory,
     * getReadingPlanData, getBookMarkAndNotes and getBookmark. countChapter reads it without
     * assigning it, so it depends on one of those having run first.
     */
    DataBaseHelper db;
    /**
     * Copied from the activity at the start of every showActivity call. withoutQuizWithAd and the
     * plain table in showActivity use these copies, so the fields hold views only once that call
     * has run.
     */
    TextView verseofday_txt, verseofday_txt_book;
    /**
     * Holds the handler from the latest verseClick. Each call replaces it. Runnables posted
     * earlier still run, because the Looper's queue keeps them whatever happens to this field.
     */
    Handler handler;

    /**
     * Stores the single activity argument in all three roles. The activity must implement
     * HomaPageInf.SecHomePageInf, or the third assignment does not compile.
     */
    public HomePageImp(HomePageActivity mHomePageActivity) {
        homePageActivity = mHomePageActivity;
        context = mHomePageActivity;
        SecHomePageInf = mHomePageActivity;
    }

    /**
     * Opens AboutusActivity, runs the ad gate under the AboutusAd counter, then hides the tapped
     * view. The two inner try blocks are independent. If starting the activity throws, the ad gate
     * still runs. If the ad gate throws, for example when interstitialAdPresentCount is not a
     * number and Integer.parseInt fails, the view stays visible, because setVisibility comes after
     * the gate in the same block.
     */
    @Override
    public void aboutUsClick(View v) {
        try {
            try {
                Intent i = new Intent(context, AboutusActivity.class);
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Today's count for this screen. callInterstitialAd resets it to 0 whenever the
                // stored day changes, so the cap below applies per day.
                int mInterstitialAdForAboutusAd = MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("AboutusAd");
                // interstitialAdEnable must equal "1", case ignored. Any other value, "0"
                // included, skips all ad loading, but the view is still hidden below.
                if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                    // Cap check. With interstitialAdPresentCount "3", counters 0, 1 and 2 load an
                    // ad tagged "AboutusAd", and 3 or more load nothing. serviceProvider "1"
                    // selects the Google loader; any other value selects the Facebook one.
                    if (mInterstitialAdForAboutusAd < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))
                        {
                            AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "AboutusAd");
                        } else {
                            AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "AboutusAd");
                        }
                    } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                        } else {
                            AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                        }
                    }
                }

                v.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Toggles the sign-in panel and leaves out enabled exactly when the panel ends up hidden. Only
     * VISIBLE counts as shown, so a panel that is INVISIBLE is treated like a GONE one and becomes
     * VISIBLE.
     */
    @Override
    public void loginLayoutClick(RelativeLayout out, View signin_layout) {
        if (signin_layout.getVisibility() == View.VISIBLE) {
            signin_layout.setVisibility(View.GONE);
            out.setEnabled(true);
        } else {
            signin_layout.setVisibility(View.VISIBLE);
            out.setEnabled(false);
        }
    }

    /**
     * Opens BibleDetailActivity for one verse, then asks the activity to run changeBg 800 ms
     * later. Bindex is sent as a decimal string, so book 7 arrives as "7"; Bspos and flag_verse
     * are sent as ints. verseOfDayCheck is a Boolean, so a null argument throws while unboxing
     * inside putBoolean, before startActivity; the catch then drops the whole action.
     */
    @Override
    public void verseClick(short tempBindex, short tempBspos, Boolean verseOfDayCheck, short flag_verseoftheday) {
        try {
            Intent detailIntent = new Intent(context, BibleDetailActivity.class);
            Bundle b = new Bundle();
            b.putString("Bindex", tempBindex + "");
            b.putInt("Bspos", tempBspos);
            b.putInt("flag_verse", flag_verseoftheday);
            b.putBoolean("verseofday_check", verseOfDayCheck);
            context.startActivity(detailIntent.putExtras(b));
            handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    homePageActivity.changeBg();
                }
            };
            // The delay is measured from this post, after startActivity has returned. It is not
            // tied to the new screen appearing.
            handler.postDelayed(r, 800);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same toggle as loginLayoutClick, applied to the daily-verse panel and the relative layout.
     * relative is enabled only while the panel ends up hidden, and any state other than VISIBLE
     * counts as hidden.
     */
    @Override
    public void menuIcon(View dailyVerse_layout, RelativeLayout relative) {
        try {
            if (dailyVerse_layout.getVisibility() == View.VISIBLE) {
                dailyVerse_layout.setVisibility(View.GONE);
                relative.setEnabled(true);
            } else {
                dailyVerse_layout.setVisibility(View.VISIBLE);
                relative.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns daily-verse notifications off by writing notify=false to the default shared
     * preferences. It then closes the panel if it shows and enables the grid and the text view,
     * whatever state they were in.
     */
    @Override
    public void dailyVerseOff(View dailyVerse_layout, GridView view_pager, TextView textView) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("notify", false);
            // commit writes synchronously and returns only after the value is stored. The panel
            // therefore closes after the new setting is in place. apply would return first and
            // write later.
            editor.commit();
            if (dailyVerse_layout.getVisibility() == View.VISIBLE) {
                dailyVerse_layout.setVisibility(View.GONE);
            }
            view_pager.setEnabled(true);
            textView.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of dailyVerseOff with notify=true. The two methods differ only in the stored boolean.
     */
    @Override
    public void dailyVerseOn(View dailyVerse_layout, GridView view_pager, TextView textView) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("notify", true);
            editor.commit();
            if (dailyVerse_layout.getVisibility() == View.VISIBLE) {
                dailyVerse_layout.setVisibility(View.GONE);
            }
            view_pager.setEnabled(true);
            textView.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches a home tile index to its feature. It first caches the activity's verse views and
     * refreshes ads, then picks one of four tables from quizEnable and adEnable, each compared
     * with "1": both on goes to quizImp, quiz only to quizWithoutAd, ad only to withoutQuizWithAd,
     * and neither to the inline table below. The same index means different features in different
     * tables, so a change to the tile order needs the matching table changed too.
     */
    @Override
    public void showActivity(int v) {
        try {
            verseofday_txt = homePageActivity.verseofday_txt;
            verseofday_txt_book = homePageActivity.verseofday_txt_book;
            // RefreshAds runs before any table is chosen, even for an index that matches no
            // branch.
            homePageActivity.RefreshAds();
            // A null quizEnable or adEnable throws here, and the outer catch ends the tap before
            // anything opens.
            if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1") && MiddlewareInterface.adEnable.equalsIgnoreCase("1")) {
                quizImp(v, verseofday_txt, verseofday_txt_book);
            } else if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1") && !MiddlewareInterface.adEnable.equalsIgnoreCase("1")) {
                quizWithoutAd(v);
            } else if (!MiddlewareInterface.quizEnable.equalsIgnoreCase("1") && MiddlewareInterface.adEnable.equalsIgnoreCase("1")) {
                withoutQuizWithAd(v);
            } else {
                // Plain table. Indices 0 and 1 both open the book list with flag 0, and 2 opens it
                // with flag 1. 3 continues reading, 4 opens the quick Bible, 5 the verse history
                // and 6 the reading plan. The rest run from 7 for audio up to 24 for in-app. An
                // index above 24 matches nothing, and only the RefreshAds call above takes effect.
                if (v == 0) {
                    SecHomePageInf.callListView(0);
                    // Each branch hides the verse text and its book label together but tests only
                    // the text's visibility, so the two views are expected to share one state.
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 1) {
                    SecHomePageInf.callListView(0);

                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 2) {
                    // Flag 1 is the only difference from tiles 0 and 1; callListView forwards it
                    // unchanged to BibleListView.
                    SecHomePageInf.callListView(1);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 3) {
                    SecHomePageInf.callContinue();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 4) {
                    // This tile calls the activity directly rather than through SecHomePageInf; it
                    // is the same object either way, reached through its concrete type.
                    homePageActivity.callQuickBible();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 5) {
                    SecHomePageInf.verseOftheHistory();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 6) {

                    // Only the reading-plan tile shows the activity's progress bar before its 400
                    // ms delay. The bar stays up until a later step hides it, as readingPlan and
                    // getReadingPlanData in this class do.
                    if (homePageActivity.progressBar.getVisibility() == View.GONE) {
                        homePageActivity.progressBar.setVisibility(View.VISIBLE);
                    }

                    // A new handler, local to this branch, so the handler field that verseClick
                    // uses is left alone.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SecHomePageInf.ReadingPlan();
                            } catch (Exception e) {
                                // A failure inside the delayed call is logged under the tag
                                // "execeptio" and not rethrown. An exception escaping a posted
                                // runnable would otherwise crash the process.
                                Log.d("execeptio", e.toString());
                            }

                        }
                    }, 400);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 7) {
                    SecHomePageInf.audio();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 8) {
                    SecHomePageInf.playlist();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 9) {
                    SecHomePageInf.quiz();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 10) {
                    SecHomePageInf.showSearch();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 11) {
                    SecHomePageInf.wordsearch();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 12) {
                    SecHomePageInf.voiceSearch();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 13) {
                    // The forum, website and flag-3 forum tiles check connectivity first. When
                    // offline, a long toast appears and nothing opens, but the verse text is still
                    // hidden below.
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        SecHomePageInf.callForum(1);
                    }
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 14) {
                    SecHomePageInf.wallpaper();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 15) {
                    SecHomePageInf.chatCall();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 16) {
                    SecHomePageInf.Reminder();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 17) {
                    SecHomePageInf.showNotes();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 18) {
                    SecHomePageInf.showBookmark();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 19) {
                    SecHomePageInf.higlightCall();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 20) {
                    SecHomePageInf.showSettings();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 21) {
                    SecHomePageInf.showSupport();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 22) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        // ourwebsite is parsed without checks and opened with ACTION_VIEW, so the
                        // system chooses the app that handles its scheme. The launch goes through
                        // the activity itself.
                        Intent browserVersionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MiddlewareInterface.ourwebsite));
                        homePageActivity.startActivity(browserVersionIntent);
                    }
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 23) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        // Calls this class's callForum with flag 3 directly, while tile 13 goes
                        // through the activity's callForum with flag 1.
                        callForum(3);
                    }
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 24) {
                    SecHomePageInf.callInApp();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ad-only table. It has the same actions as the plain table, except that index 7 calls
     * showMatrimony and every later feature sits one index higher: audio is 8, settings 21 and
     * in-app 25. Index 6 is still the reading plan. It relies on the verse views that showActivity
     * caches just before calling it.
     */
    private void withoutQuizWithAd(int v) {
        try {
            if (v == 0) {
                SecHomePageInf.callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 1) {
                SecHomePageInf.callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 2) {
                SecHomePageInf.callListView(1);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 3) {
                SecHomePageInf.callContinue();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 4) {
                homePageActivity.callQuickBible();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 5) {
                SecHomePageInf.verseOftheHistory();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 6) {

                if (homePageActivity.progressBar.getVisibility() == View.GONE) {
                    homePageActivity.progressBar.setVisibility(View.VISIBLE);
                }
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SecHomePageInf.ReadingPlan();
                        } catch (Exception e) {
                            Log.d("execeptio", e.toString());
                        }

                    }
                }, 400);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 7) {
                // Passes the tile index itself, 7 in this table, to the activity's showMatrimony.
                SecHomePageInf.showMatrimony(v);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 8) {
                SecHomePageInf.audio();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 9) {
                SecHomePageInf.playlist();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 10) {
                SecHomePageInf.quiz();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 17) {
                SecHomePageInf.Reminder();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 12) {
                SecHomePageInf.wordsearch();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 13) {
                SecHomePageInf.voiceSearch();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 16) {
                SecHomePageInf.chatCall();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 14) {
                if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                } else {
                    SecHomePageInf.callForum(1);
                }

                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 15) {
                SecHomePageInf.wallpaper();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 11) {
                SecHomePageInf.showSearch();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 18) {
                SecHomePageInf.showNotes();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 19) {
                SecHomePageInf.showBookmark();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 20) {
                SecHomePageInf.higlightCall();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 21) {
                SecHomePageInf.showSettings();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 22) {
                SecHomePageInf.showSupport();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 23) {
                if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                } else {
                    Intent browserVersionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MiddlewareInterface.ourwebsite));
                    homePageActivity.startActivity(browserVersionIntent);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 24) {
                if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(3);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (v == 25) {
                SecHomePageInf.callInApp();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Quiz-only table, split further by quizPlacement. With "top", index 3 is the showQurekaQuiz
     * link and the rest of the plain table moves up by one: continue is 4, reading plan 7, in-app
     * 25. With "bottom", the plain order holds through support at 21, then come the link at 22,
     * website 23, forum 24 and in-app 25. Any other placement matches neither branch, and the tap
     * does nothing.
     */
    private void quizWithoutAd(int v) {
        try {
            // equalsIgnoreCase also accepts "Top" or "TOP". A null quizPlacement throws here, and
            // the method's catch ends the tap.
            if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {

                if (v == 0) {
                    SecHomePageInf.callListView(0);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 1) {
                    SecHomePageInf.callListView(0);
                    // This hide step has its own try, as does the one for notes at 18. A failure
                    // in either is printed without reaching the method's catch; the other indices
                    // share the outer one.
                    try {
                        if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                            homePageActivity.verseofday_txt.setVisibility(View.GONE);
                            homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v == 2) {
                    SecHomePageInf.callListView(1);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 3) {
                    // The link tile passes its own index, 3 here and 22 in the bottom placement,
                    // to the activity's showQurekaQuiz.
                    SecHomePageInf.showQurekaQuiz(v);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 4) {
                    SecHomePageInf.callContinue();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 5) {
                    homePageActivity.callQuickBible();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 6) {
                    SecHomePageInf.verseOftheHistory();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 7) {
                    // The reading plan sits at 7 in this placement, one above its place in the
                    // plain table; the progress bar and the 400 ms delay are unchanged.
                    if (homePageActivity.progressBar.getVisibility() == View.GONE) {
                        homePageActivity.progressBar.setVisibility(View.VISIBLE);
                    }
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SecHomePageInf.ReadingPlan();
                            } catch (Exception e) {
                                Log.d("execeptio", e.toString());
                            }

                        }
                    }, 400);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 8) {
                    SecHomePageInf.audio();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 9) {
                    SecHomePageInf.playlist();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 10) {
                    SecHomePageInf.quiz();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 11) {
                    SecHomePageInf.showSearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 12) {
                    SecHomePageInf.wordsearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 13) {
                    SecHomePageInf.voiceSearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 14) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        SecHomePageInf.callForum(1);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 15) {
                    SecHomePageInf.wallpaper();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 16) {
                    SecHomePageInf.chatCall();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 17) {
                    SecHomePageInf.Reminder();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 18) {
                    SecHomePageInf.showNotes();
                    try {
                        if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                            homePageActivity.verseofday_txt.setVisibility(View.GONE);
                            homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v == 19) {
                    SecHomePageInf.showBookmark();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 20) {
                    SecHomePageInf.higlightCall();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 21) {
                    SecHomePageInf.showSettings();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 22) {
                    SecHomePageInf.showSupport();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 23) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        Intent browserVersionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MiddlewareInterface.ourwebsite));
                        homePageActivity.startActivity(browserVersionIntent);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 24) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        callForum(3);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 25) {
                    SecHomePageInf.callInApp();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                }
            } else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {
                if (v == 0) {
                    SecHomePageInf.callListView(0);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 1) {
                    SecHomePageInf.callListView(0);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 2) {
                    SecHomePageInf.callListView(1);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 3) {
                    SecHomePageInf.callContinue();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 4) {
                    homePageActivity.callQuickBible();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 5) {
                    SecHomePageInf.verseOftheHistory();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 6) {
                    if (homePageActivity.progressBar.getVisibility() == View.GONE) {
                        homePageActivity.progressBar.setVisibility(View.VISIBLE);
                    }
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SecHomePageInf.ReadingPlan();
                            } catch (Exception e) {
                                Log.d("execeptio", e.toString());
                            }

                        }
                    }, 400);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 7) {
                    SecHomePageInf.audio();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 8) {
                    SecHomePageInf.playlist();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 9) {
                    SecHomePageInf.quiz();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 16) {
                    SecHomePageInf.Reminder();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 11) {
                    SecHomePageInf.wordsearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 12) {
                    SecHomePageInf.voiceSearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 15) {
                    SecHomePageInf.chatCall();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 13) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        SecHomePageInf.callForum(1);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 14) {
                    SecHomePageInf.wallpaper();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 10) {
                    SecHomePageInf.showSearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 17) {
                    SecHomePageInf.showNotes();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 18) {
                    SecHomePageInf.showBookmark();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 19) {
                    SecHomePageInf.higlightCall();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 20) {
                    SecHomePageInf.showSettings();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 21) {
                    SecHomePageInf.showSupport();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 22) {
                    SecHomePageInf.showQurekaQuiz(v);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 23) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        Intent browserVersionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MiddlewareInterface.ourwebsite));
                        homePageActivity.startActivity(browserVersionIntent);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 24) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        callForum(3);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 25) {
                    SecHomePageInf.callInApp();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Table used when quiz and ads are both on; it holds both extra tiles. With "top", 3 is the
     * showQurekaQuiz link and 7 is showMatrimony, so the reading plan is 8, audio 9 and in-app 26.
     * With "bottom", 6 is the reading plan, 7 showMatrimony, 25 the link and 26 in-app. The two
     * TextView parameters are received, but the branches read homePageActivity's fields, which
     * hold the same views because showActivity passes its fresh copies of them.
     */
    private void quizImp(int v, final TextView verseofday_txt, final TextView verseofday_txt_book) {
        try {
            if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {
                if (v == 0) {
                    SecHomePageInf.callListView(0);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 1) {
                    SecHomePageInf.callListView(0);
                    // Only indices 1 and 19 in the top placement wrap their hide step in a try of
                    // their own, matching the two such cases in quizWithoutAd.
                    try{
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }}catch (Exception e){
                        e.printStackTrace();
                    }
                } else if (v == 2) {
                    SecHomePageInf.callListView(1);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 3) {
                    SecHomePageInf.showQurekaQuiz(v);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 4) {
                    SecHomePageInf.callContinue();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 5) {
                    homePageActivity.callQuickBible();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 6) {
                    SecHomePageInf.verseOftheHistory();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 7) {
                    // The index passed on to showMatrimony is 7 in both placements.
                    SecHomePageInf.showMatrimony(v);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 8) {
                    // The reading plan moves to 8 here, since the matrimony tile occupies 7 and
                    // the link occupies 3.
                    if (homePageActivity.progressBar.getVisibility() == View.GONE) {
                        homePageActivity.progressBar.setVisibility(View.VISIBLE);
                    }

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SecHomePageInf.ReadingPlan();
                            } catch (Exception e) {
                                Log.d("execeptio", e.toString());
                            }

                        }
                    }, 400);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 9) {
                    SecHomePageInf.audio();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 10) {
                    SecHomePageInf.playlist();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 11) {
                    SecHomePageInf.quiz();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 12) {
                    SecHomePageInf.showSearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 13) {
                    SecHomePageInf.wordsearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 14) {
                    SecHomePageInf.voiceSearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 15) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        SecHomePageInf.callForum(1);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 16) {
                    SecHomePageInf.wallpaper();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 17) {
                    SecHomePageInf.chatCall();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 18) {
                    SecHomePageInf.Reminder();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 19) {
                    SecHomePageInf.showNotes();
                    try{
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }}catch (Exception e){
                        e.printStackTrace();
                    }
                } else if (v == 20) {
                    SecHomePageInf.showBookmark();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 21) {
                    SecHomePageInf.higlightCall();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 22) {
                    SecHomePageInf.showSettings();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 23) {
                    SecHomePageInf.showSupport();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 24) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        Intent browserVersionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MiddlewareInterface.ourwebsite));
                        homePageActivity.startActivity(browserVersionIntent);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 25) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        callForum(3);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 26) {
                    SecHomePageInf.callInApp();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                }
            } else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {
                if (v == 0) {
                    SecHomePageInf.callListView(0);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 1) {
                    SecHomePageInf.callListView(0);

                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 2) {
                    SecHomePageInf.callListView(1);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 3) {
                    SecHomePageInf.callContinue();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 4) {
                    homePageActivity.callQuickBible();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 5) {
                    SecHomePageInf.verseOftheHistory();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 6) {
                    // In this placement the reading-plan branch leaves the verse text and book
                    // label as they are; every other branch hides them.
                    if (homePageActivity.progressBar.getVisibility() == View.GONE) {
                        homePageActivity.progressBar.setVisibility(View.VISIBLE);
                    }
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SecHomePageInf.ReadingPlan();
                            } catch (Exception e) {
                                Log.d("execeptio", e.toString());
                            }

                        }
                    }, 400);
                } else if (v == 7) {
                    SecHomePageInf.showMatrimony(v);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 8) {
                    SecHomePageInf.audio();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 9) {
                    SecHomePageInf.playlist();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 10) {
                    SecHomePageInf.quiz();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 11) {
                    SecHomePageInf.showSearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 12) {
                    SecHomePageInf.wordsearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 13) {
                    SecHomePageInf.voiceSearch();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 14) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        SecHomePageInf.callForum(1);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 15) {
                    SecHomePageInf.wallpaper();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 16) {
                    SecHomePageInf.chatCall();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 17) {
                    SecHomePageInf.Reminder();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 18) {
                    SecHomePageInf.showNotes();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 19) {
                    SecHomePageInf.showBookmark();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 20) {
                    SecHomePageInf.higlightCall();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 21) {
                    SecHomePageInf.showSettings();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 22) {
                    SecHomePageInf.showSupport();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 23) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        Intent browserVersionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MiddlewareInterface.ourwebsite));
                        homePageActivity.startActivity(browserVersionIntent);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 24) {
                    if (!MiddlewareInterface.isOnline(FacebookSdk.getApplicationContext())) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                    } else {
                        callForum(3);
                    }
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 25) {
                    SecHomePageInf.showQurekaQuiz(v);
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (v == 26) {
                    SecHomePageInf.callInApp();
                    if (homePageActivity.verseofday_txt.getVisibility() == View.VISIBLE) {
                        homePageActivity.verseofday_txt.setVisibility(View.GONE);
                        homePageActivity.verseofday_txt_book.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables both verse views before the activity's share_types shows the share choices. Taps
     * and long presses on the verse are then ignored until something enables the views again.
     */
    @Override
    public void verseLongClick(TextView verseofday_txt, TextView verseofday_txt_book, View share_verse_layout) {
        verseofday_txt.setEnabled(false);
        verseofday_txt_book.setEnabled(false);
        SecHomePageInf.share_types(share_verse_layout);
    }

    @Override
    public void closeVerseShare() {
        homePageActivity.close_Popup();
    }

    @Override
    public void verseHeadClick() {
        homePageActivity.showQote();
    }

    /**
     * A check of 0 shares plain text through the activity's Others_Share; any other value shares a
     * link through the Facebook ShareDialog. close_Popup sits in the same try as each share step,
     * so a share that throws leaves the popup open.
     */
    @Override
    public void shareDailyVerse(int check, short bindex, short chapter, short verse) {
        try {
            if (check == 0) {
                SecHomePageInf.Others_Share();
                homePageActivity.close_Popup();
            } else {
                String screenShotDB;
                // Builds the shared link from a fixed base, with the book name, chapter and verse
                // joined by "^". bindex counts from 1 into R.array.Book, so bindex 3, chapter 5
                // and verse 2 give the third book name followed by "^5^2". A bindex of 0, or one
                // past the array's end, throws ArrayIndexOutOfBoundsException and nothing is
                // shared.
                screenShotDB = "https://bible-share.example/appsharing.php?version=Kannada&search=" + context.getResources().getStringArray(R.array.Book)[bindex - 1] + "^" + String.valueOf(chapter) + "^" + String.valueOf(verse) + "&content=This content is shared from Kannada Bible app&downversion=Kannada&link=com.soltanex.kannadabible&hl=en";


                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(screenShotDB))
                        .build();

                // ShareDialog.show takes an Activity, so this call passes homePageActivity rather
                // than the application context used for preferences and toasts.
                ShareDialog.show(homePageActivity, content);

                homePageActivity.close_Popup();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like aboutUsClick, with two differences: AboutusActivity is started for a result with
     * request code 5, and the view hidden afterwards is the activity's homeSettingLayout rather
     * than a passed view. Both methods read the same AboutusAd counter and use the same tag.
     */
    @Override
    public void showSupport() {
        try {
            try {
                Intent i = new Intent(context, AboutusActivity.class);
                // Request code 5 marks this launch in the activity's onActivityResult. The other
                // codes used here are 1 for settings and 2 for the verse-history image screen.
                homePageActivity.startActivityForResult(i, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                int mInterstitialAdForAboutusAd = MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("AboutusAd");
                if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                    if (mInterstitialAdForAboutusAd < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))
                        {
                            AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "AboutusAd");
                        } else {
                            AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "AboutusAd");
                        }
                    } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                        } else {
                            AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                        }
                    }
                }

                homePageActivity.homeSettingLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens Highlight, then runs the ad gate with the HighlightAd counter and tag. Unlike
     * aboutUsClick, the launch and the gate share one try, so a failed launch also skips the ad.
     */
    @Override
    public void higlihtCall() {
        try {
            Intent higlightIntent = new Intent(context, Highlight.class);
            homePageActivity.startActivity(higlightIntent);
            int mInterstitialAdForInComing_messages = MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("HighlightAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (mInterstitialAdForInComing_messages < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "HighlightAd");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "HighlightAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens LoginActivitys without extras. No ad gate runs for this screen, and a failure is only
     * printed.
     */
    @Override
    public void chatCall() {
        try {
            Intent i = new Intent(context, LoginActivitys.class);
            homePageActivity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens MiddlewareInterface.quizURL in a Custom Tab with a fixed toolbar colour, then logs a
     * SELECT_CONTENT analytics event whose item id is the tile index as text, so index 22 is
     * logged as "22". When the Chrome package is installed the tab is pinned to it; otherwise the
     * system chooses a browser. The event is logged only when the launch returns without throwing.
     */
    @Override
    public void showQurekaQuiz(int v, FirebaseAnalytics mFirebaseAnalytics) {
        try {
            Bundle bundle = new Bundle();
            if (isAppInstalled("com.android.chrome", FacebookSdk.getApplicationContext())) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                // and launch the desired Url with CustomTabsIntent.launchUrl()
                customTabsIntent.intent.setPackage("com.android.chrome");
                // FLAG_ACTIVITY_NEW_TASK is needed because launchUrl receives the application
                // context, which is not an Activity and has no task to start into.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(FacebookSdk.getApplicationContext(), Uri.parse(MiddlewareInterface.quizURL));
            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                // and launch the desired Url with CustomTabsIntent.launchUrl()
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(FacebookSdk.getApplicationContext(), Uri.parse(MiddlewareInterface.quizURL));
            }
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + v);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Qureka Quiz");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Qureka Quiz");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Qureka Quiz");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the package up through the given context's PackageManager. It returns true only when
     * getPackageInfo finds the package.
     */
    public boolean isAppInstalled(String packageName, Context context) {
        return isPackageInstalled(packageName, context.getPackageManager());
    }

    /**
     * getPackageInfo throws NameNotFoundException for a name it does not know, and that exception
     * is turned into false. Flag 0 asks for no extra package details.
     */
    public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reloads middleware resources, opens SettingsActivity for a result with request code 1 and
     * flag 2, then runs the ad gate under SettingsAd. The AMI parameter hides the field of the
     * same name, so resources and ads both go through the instance the caller passes. The catch is
     * empty, so a failure here is neither printed nor logged.
     */
    @Override
    public void showSettings(MiddlewareInterface AMI) {
        try {
            Bundle b = new Bundle();
            b.putInt("flag", 2);
            // loadresource is called before the settings screen is requested, using the
            // application context rather than the activity.
            AMI.loadresource(FacebookSdk.getApplicationContext());
            Intent settingsIntent = new Intent(context, SettingsActivity.class);
            homePageActivity.startActivityForResult(settingsIntent.putExtras(b), 1);
            int mInterstitialAdForSettings = MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("SettingsAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (mInterstitialAdForSettings < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "SettingsAd");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "SettingsAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Opens BookmarkActivity with flag 2, then runs the ad gate under BookmarkAd. Failures are
     * logged under the tag "`Bookmark` Exception" instead of being printed.
     */
    @Override
    public void showBookmark() {
        try {
            Bundle b = new Bundle();
            b.putInt("flag", 2);
            Intent settingsIntent = new Intent(context, BookmarkActivity.class);
            homePageActivity.startActivity(settingsIntent.putExtras(b));

            int mInterstitialAdForBookmark = MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("BookmarkAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (mInterstitialAdForBookmark < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "BookmarkAd");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "BookmarkAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }


        } catch (Exception e) {
            Log.d("`Bookmark` Exception", e.toString());
        }
    }

    /**
     * Opens AudioBibleActivity with condition=false. No ad gate runs, and the empty catch drops
     * any failure without a log.
     */
    @Override
    public void audio() {
        try {
            Bundle b = new Bundle();
            Intent audioBibleIntent = new Intent(context, AudioBibleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("condition", false);
            audioBibleIntent.putExtras(bundle);
            homePageActivity.startActivity(audioBibleIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Opens WordsearchActivity with flag 1. voiceSearch opens the same activity with flag 2, and
     * both read the WordSearchAd counter and use its tag, so the two tiles share one counter.
     */
    @Override
    public void wordsearch() {
        try {
            Bundle b = new Bundle();
            b.putInt("flag", 1);
            Intent wordsearchIntent = new Intent(context, WordsearchActivity.class);
            homePageActivity.startActivity(wordsearchIntent.putExtras(b));
            int mInterstitialAdForWordSearch= MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("WordSearchAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (mInterstitialAdForWordSearch < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "WordSearchAd");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "WordSearchAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }

        } catch (Exception e) {
            Log.d("Bookmark Exception", e.toString());
        }
    }

    /**
     * Reads the saved playlist from the database and passes it to PlayListActivity as a String
     * array under the key "some chapter", space included; the receiving screen must read the same
     * key. An empty playlist gives a zero-length array, not null.
     */
    @Override
    public void playlist() {
        try {
            db = new DataBaseHelper(context);
            List<String> allData = db.getplaylist();
            String[] strarr = allData.toArray(new String[allData.size()]);
            Intent playListIntent = new Intent(context, PlayListActivity.class);
            Bundle b = new Bundle();
            b.putStringArray("some chapter", strarr);
            playListIntent.putExtras(b);
            homePageActivity.startActivity(playListIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens NotesActivity with FLAG_ACTIVITY_NEW_TASK, then runs the ad gate under NotesAd. The
     * empty catch drops failures without a log.
     */
    @Override
    public void showNotes() {
        try {
            Intent notesIntent = new Intent(context, NotesActivity.class);
            notesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homePageActivity.startActivity(notesIntent);

            int mInterstitialAdForNotes = MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("NotesAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (mInterstitialAdForNotes < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "NotesAd");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "NotesAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens SearchActivity with an empty extras bundle, then runs the ad gate under SearchAd.
     */
    @Override
    public void showSearch() {
        try {
            Bundle b = new Bundle();
            Intent searchIntent = new Intent(context, SearchActivity.class);
            homePageActivity.startActivity(searchIntent.putExtras(b));
            int mInterstitialAdForSearch = MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("SearchAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (mInterstitialAdForSearch < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "SearchAd");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "SearchAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides between starting and resuming a plan from the planstart preference, which defaults
     * to false. With no plan started it opens ReadingPlan. With one started, it records today's
     * date as lastdayofappopen and passes the stored plantypes value to the activity's
     * getReadingPlanData. In both cases the given progress bar is hidden afterwards, unless an
     * exception skips that step.
     */
    @Override
    public void readingPlan(ProgressBar pbar) {
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
            boolean isplanstart = settings.getBoolean("planstart", false);
            if (!isplanstart) {
                Intent readingplanInfo = new Intent(context, ReadingPlan.class);
                homePageActivity.startActivity(readingplanInfo);
            } else {
                Date currentDate = new Date();
                // The pattern "d/M/yyyy" drops leading zeros, so day 5 of month 3 is written as
                // 5/3 followed by the year. GetReadingPlanStartDetailsWithDate parses
                // planstartdate with the same pattern.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d/M/yyyy");
                String dateString = simpleDateFormat.format(currentDate);
                SharedPreferences settings1 = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
                SharedPreferences.Editor editor1 = settings1.edit();
                editor1.putString("lastdayofappopen", dateString);
                editor1.commit();
                SharedPreferences settings2 = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
                String duration = settings2.getString("planduration", null);
                // plantypes is null when it was never saved. The getReadingPlanData override in
                // this class treats a null type as no plan and only hides the progress bar.
                String type = settings2.getString("plantypes", null);

                SecHomePageInf.getReadingPlanData(type);
            }
            if (pbar != null) {
                pbar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ForumActivity with flag_forum set to the given flag; the tile tables pass 1 or 3. It
     * adds FLAG_ACTIVITY_NEW_TASK and starts from the activity context. The empty catch drops
     * failures without a log.
     */
    @Override
    public void callForum(int flag) {
        try {
            Intent forumIntent = new Intent(context, ForumActivity.class);
            forumIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle b = new Bundle();
            b.putInt("flag_forum", flag);
            context.startActivity(forumIntent.putExtras(b));
        } catch (Exception e) {
        }
    }

    /**
     * Reopens the book list where reading stopped, using bibleflag, biblepos and biblespos from
     * the default preferences; each is 0 when missing. All of the work happens inside the delayed
     * runnable, including setting continue_condtn on the activity, so that flag changes only when
     * the runnable runs.
     */
    @Override
    public void callContinue() {
        try {
            final Handler handler = new Handler();
            // The list opens after a 400 ms delay.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    homePageActivity.continue_condtn = true;
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                    int bibleflag = settings.getInt("bibleflag", 0);
                    int biblePos = settings.getInt("biblepos", 0);
                    int bibleSpos = settings.getInt("biblespos", 0);
                    Intent bibleList = new Intent(context, BibleListView.class);
                    int s = 0;
                    // With bibleflag 1, the stored position is reduced by 39 before it is sent, so
                    // biblepos 45 goes out as pos 6. Any other flag sends the position unchanged,
                    // so 45 stays 45.
                    if (bibleflag == 1)
                        s = biblePos - 39;
                    else
                        s = biblePos;
                    Bundle b = new Bundle();
                    b.putInt("flag", bibleflag);
                    b.putInt("pos", s);
                    b.putInt("spos", bibleSpos);
                    // continue_Key carries the flag just set, which is true on this path. title is
                    // the literal string "title".
                    b.putBoolean("continue_Key", homePageActivity.continue_condtn);
                    b.putString("title", "title");
                    homePageActivity.startActivity(bibleList.putExtras(b));
                }

            }, 400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the daily-verse history, where each row lists a date, the verse text and a book label
     * in that order. It opens the image share screen for the last row only, and a null or empty
     * history shows a short toast instead. A NumberFormatException is rethrown as a
     * RuntimeException and then caught and printed by the outer try, so it ends the same way as
     * any other failure.
     */
    @Override
    public void verseOftheHistory() {
        try {
            try {
                ArrayList<String> verseList = new ArrayList<String>();
                ArrayList<String> bookVerseList = new ArrayList<String>();
                ArrayList<String> dateList = new ArrayList<String>();
                ArrayList<ArrayList<String>> versonehistoryDb;

                db = new DataBaseHelper(context);

                versonehistoryDb = db.getDailyVerseHistroy();

                if (versonehistoryDb != null && !versonehistoryDb.isEmpty()) {

                    // Copies columns 0, 1 and 2 of every row. A row with fewer than three entries
                    // throws IndexOutOfBoundsException, and the outer catch ends the method
                    // without opening anything.
                    for (int i = 0; i < versonehistoryDb.size(); i++) {
                        dateList.add(versonehistoryDb.get(i).get(0));
                        verseList.add(versonehistoryDb.get(i).get(1));
                        bookVerseList.add(versonehistoryDb.get(i).get(2));
                    }
                    // Takes the last row: with five history rows, i is 4. Two newlines are
                    // appended to the verse text before it goes to openImgShare with position 1.
                    int i = versonehistoryDb.size() - 1;
                    openImgShare(verseList.get(i) + "\n" + "\n", bookVerseList.get(i), 1, context);

                } else {
                    Toast.makeText(context, "Verse history are empty", Toast.LENGTH_SHORT).show();
                }
            } catch (NumberFormatException e) {
                throw new RuntimeException(e);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ImageOptionActivity for a result. The extras carry the verse text, the book label, the
     * position as verse, and verseHistory=true. The context parameter is used only to build the
     * Intent; the launch always goes through homePageActivity.
     */
    public void openImgShare(String vText, String bName, int position, Context context) {
        try {
            // Each '#' in the book label becomes a space before it is sent, so "a#b" arrives as "a
            // b". A null label throws here, and nothing opens.
            bName = bName.replace("#", " ");
            Intent browse = new Intent(context, ImageOptionActivity.class);
            Bundle b = new Bundle();
            b.putString("text", vText);
            b.putString("bookV", bName);
            b.putInt("verse", position);
            b.putBoolean("verseHistory", true);
            browse.putExtras(b);
            // Request code 2, apart from the settings launch's 1.
            homePageActivity.startActivityForResult(browse, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens BibleListView after a 400 ms delay, passing flag unchanged: 0 from tiles 0 and 1, and
     * 1 from tile 2 in the tables above. The empty catch covers only the posting of the runnable.
     * An exception inside the runnable is not caught here.
     */
    @Override
    public void callListView(int flag) {
        try {
            final Handler handler = new Handler();
            // Same 400 ms delay as callContinue.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent bibleList = new Intent(context, BibleListView.class);
                    Bundle b = new Bundle();
                    b.putInt("flag", flag);
                    // Sends pos -1 instead of a stored position. Unlike callContinue, this launch
                    // does not send the continue_Key extra.
                    b.putInt("pos", -1);
                    b.putInt("spos", 0);
                    b.putString("title", "title");
                    homePageActivity.startActivity(bibleList.putExtras(b));
                }
            }, 400);

        } catch (Exception e) {

        }

    }

    /**
     * Opens QuizSplashActivity, then runs the ad gate under QuizAd. Only NumberFormatException is
     * caught. Any other runtime exception, such as one from a null flag string in
     * MiddlewareInterface, passes up to the caller.
     */
    @Override
    public void quiz() {
        try {
            Intent quizsplashIntent = new Intent(context, QuizSplashActivity.class);
            homePageActivity.startActivity(quizsplashIntent);
            int mInterstitialAdForQuiz = MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("QuizAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (mInterstitialAdForQuiz < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "QuizAd");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "QuizAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as wordsearch, except that the extras carry flag 2; failures are logged under the
     * tag "Bookmark Exception".
     */
    @Override
    public void voiceSearch() {
        try {
            Bundle b = new Bundle();
            b.putInt("flag", 2);
            Intent wordsearchIntent = new Intent(context, WordsearchActivity.class);

            homePageActivity.startActivity(wordsearchIntent.putExtras(b));
            int mInterstitialAdForWordSearch= MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("WordSearchAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (mInterstitialAdForWordSearch < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "WordSearchAd");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "WordSearchAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }

        } catch (Exception e) {
            Log.d("Bookmark Exception", e.toString());
        }
    }

    /**
     * Opens WallpaperActivity, then runs the ad gate with the QuizAd counter and tag, the same
     * ones quiz uses. Like quiz, it catches only NumberFormatException.
     */
    @Override
    public void wallpaper() {
        try {

            Intent wallpaperIntent = new Intent(context, WallpaperActivity.class);
            homePageActivity.startActivity(wallpaperIntent);
            int mInterstitialAdForQuiz = MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("QuizAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (mInterstitialAdForQuiz < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "QuizAd");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "QuizAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens MainActivity from the Reminder package, then runs the ad gate under ReminderAd. Only
     * NumberFormatException is caught, so other failures reach the caller.
     */
    @Override
    public void Reminder() {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            homePageActivity.startActivity(intent);
            int mInterstitialAdForQuiz = MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getInt("ReminderAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (mInterstitialAdForQuiz < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "ReminderAd");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "ReminderAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(FacebookSdk.getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a verse as plain text through the system chooser. The key and verse are joined with
     * <br/> breaks, passed to getData, and the markup is stripped. For example, key "K" and verse
     * "V" give getData("K<br/>V<br/>"), which returns "<br/>K<br/>V<br/><br/>" followed by the
     * share string. After the replacements the text is a newline, K, V, an empty line, then the
     * share string.
     */
    @Override
    public void Others_Share(String Key, String tempVstring) {
        try {
            String bookchap = Key;
            // getData keeps only the text before the first '~'. A key that contains '~' therefore
            // loses its remainder and the whole verse.
            String shareData = SecHomePageInf.getData(bookchap + "<br/>" + tempVstring + "<br/>");
            // Any '~' still present after getData is turned into a space.
            shareData = shareData.replace('~', ' ');
            shareData = shareData.replace("<font><strong><small>", "");
            shareData = shareData.replace("</small></strong></font>", "");
            shareData = shareData.replace("<br/>", "\n");
            // Only the <b/>, <b> and </b> tags and the small-font wrapper are removed; any other
            // tag stays in the shared text.
            shareData = shareData.replace("<b/>", "");
            shareData = shareData.replace("<b>", "");
            shareData = shareData.replace("</b>", "");

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareData);
            sharingIntent.setType("text/plain");
            // The chooser title is "Share Application ", then the app name, then a trailing space.
            // context is the activity, so the chooser starts in its task.
            context.startActivity(Intent.createChooser(sharingIntent, "Share Application " + context.getResources().getString(R.string.app_name) + " "));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(String AD_PLACEMENT_ID, final String AD_NAME_KEY) {
    }

    /**
     * Expands a plan type, passed in startPlanDate, into day lists of "book name~chapter" strings.
     * CanonicalOneYear, Chronological, Historical and CanonicalTwoYear (the final else) are built
     * here from homePageActivity.readingdb. CanonicalDays passes a prebuilt list straight on.
     * Psalms, Romans and 1 Corinthians go to the activity's countChapter with a book and a number
     * of chapters per day. The other named books go to mChapterForPlan with fixed ranges. A null
     * or unrecognised type builds nothing.
     */
    @Override
    public void getReadingPlanData(String[] bookList, String startPlanDate) {
        try {
            db = new DataBaseHelper(context);
            // Book names are indexed from 0, while every book number in the plan data counts from
            // 1, hence the [n - 1] lookups below. A book number of 0, or one above the array
            // length, throws.
            String TList[] = context.getResources().getStringArray(R.array.Book);
            ArrayList<ArrayList<String>> ReadingPlanData = new ArrayList<ArrayList<String>>();
            // Holds one day's entries. After a day is added to ReadingPlanData a new list replaces
            // it, so no two days share a list.
            ArrayList<String> eachDayContent = new ArrayList<String>();
            if (startPlanDate != null) {
                // Comparisons ignore case, so "psalms" selects the same branch as "Psalms". The
                // two-year plan is the only type handled by the else at the end.
                if (!startPlanDate.equalsIgnoreCase("CanonicalTwoYear")) {
                    if (startPlanDate.equalsIgnoreCase("CanonicalOneYear")) {

                        try {
                            // The one-year table comes back column by column: get(2) holds the
                            // book numbers, get(3) the first chapters and get(4) the last
                            // chapters, each indexed by day.
                            ArrayList<ArrayList<String>> yearlyplan = homePageActivity.readingdb.getFiftyTwoWeekReadingPlan();
                            // Reads exactly 364 entries. A shorter column throws
                            // IndexOutOfBoundsException, and this branch's catch ends it before
                            // the plan is handed on.
                            for (int i = 0; i < 364; i++) {
                                String booknumber = yearlyplan.get(2).get(i);
                                // A day whose book is "-", "null" or empty is skipped outright. It
                                // adds no day, so the plan ends up with fewer than 364 days.
                                if (!booknumber.equalsIgnoreCase("-") && !booknumber.equalsIgnoreCase("null") && !booknumber.equalsIgnoreCase("")) {
                                    int Booknum = Integer.parseInt(booknumber);
                                    String fromChapter = yearlyplan.get(3).get(i);
                                    String toChapter1 = yearlyplan.get(4).get(i);
                                    String StringName = TList[Booknum - 1];
                                    // No first chapter means the whole book: one entry per
                                    // chapter, numbered from 1 to the count getChapterDetails
                                    // returns. A book with 50 chapters gives entries ~1 to ~50.
                                    if (fromChapter == null || fromChapter.equalsIgnoreCase("") || fromChapter.equalsIgnoreCase("null")) {
                                        ArrayList<String> chapter = db.getChapterDetails(Booknum);
                                        for (int j = 1; j <= chapter.size(); j++)
                                            eachDayContent.add(StringName + "~" + j);
                                    } else {
                                        // Newlines are removed and surrounding whitespace trimmed
                                        // before parsing, so " 3\n" parses as 3.
                                        fromChapter = fromChapter.replace("\n", "").trim();
                                        if (toChapter1 == null || toChapter1.equalsIgnoreCase("") || toChapter1.equalsIgnoreCase("null")) {
                                            // With no last chapter, the trimmed first-chapter text
                                            // is used as it is, without parsing.
                                            eachDayContent.add(StringName + "~" + fromChapter);
                                        } else {
                                            toChapter1 = toChapter1.replace("\n", "").trim();
                                            int fchapter = Integer.parseInt(fromChapter);
                                            int tchapter = Integer.parseInt(toChapter1);
                                            // A range is inclusive when the first chapter is
                                            // lower: 3 to 6 gives ~3, ~4, ~5 and ~6. Equal or
                                            // reversed bounds, such as 7 to 7 or 9 to 4, give the
                                            // first chapter only.
                                            if (fchapter < tchapter) {
                                                for (int j = fchapter; j <= tchapter; j++)
                                                    eachDayContent.add(StringName + "~" + j);
                                            } else {
                                                eachDayContent.add(StringName + "~" + fchapter);
                                            }
                                        }
                                    }
                                    ReadingPlanData.add(eachDayContent);
                                    eachDayContent = new ArrayList<String>();
                                }
                            }
                            SecHomePageInf.GetReadingPlanStartDetailsWithDate(ReadingPlanData, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }//////52WEEK
                    else if (startPlanDate.equalsIgnoreCase("CanonicalDays")) {//5Days
                        try {
                            // The five-day plan arrives already split into days and is passed on
                            // without conversion.
                            ArrayList<ArrayList<String>> fivedaysplan = homePageActivity.readingdb.getFiveDayReadingPlan1();
                            SecHomePageInf.GetReadingPlanStartDetailsWithDate(fivedaysplan, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }//////////5Days
                    else if (startPlanDate.equalsIgnoreCase("Chronological")) {
                        try {
                            // One query per day id, ids 1 to 365 passed as text. Every row the
                            // cursor returns is appended to the same day, so one day can span
                            // several books.
                            for (int i = 0; i < 365; i++) {
                                int temp = i + 1;
                                String id = "" + temp;
                                Cursor cursor = homePageActivity.readingdb.getChronologicalplan(id);
                                // An empty cursor still adds an empty day, so position i in the
                                // plan always belongs to id i + 1.
                                if (cursor.moveToFirst()) {
                                    do {
                                        int booknumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Book")));
                                        String fromChapter = cursor.getString(cursor.getColumnIndex("Fromchapter"));
                                        String toChapter = cursor.getString(cursor.getColumnIndex("Tochapter"));
                                        String StringName = TList[booknumber - 1];
                                        // Chapter text is parsed here without trimming. Any value
                                        // Integer.parseInt rejects ends the whole loop through
                                        // this branch's catch, and the plan is never handed on.
                                        if (fromChapter == null || fromChapter.equalsIgnoreCase("null") || fromChapter.equalsIgnoreCase("")) {
                                            ArrayList<String> chapter = db.getChapterDetails(booknumber);
                                            for (int j = 1; j <= chapter.size(); j++) {
                                                eachDayContent.add(StringName + "~" + j);
                                            }
                                        } else {
                                            if (toChapter == null || toChapter.equalsIgnoreCase("null") || toChapter.equalsIgnoreCase("")) {
                                                eachDayContent.add(StringName + "~" + fromChapter);
                                            } else {
                                                int fchapter = Integer.parseInt(fromChapter);
                                                int tchapter = Integer.parseInt(toChapter);
                                                if (fchapter < tchapter) {
                                                    for (int j = fchapter; j <= tchapter; j++) {
                                                        eachDayContent.add(StringName + "~" + j);
                                                    }
                                                } else {
                                                    eachDayContent.add(StringName + "~" + fchapter);
                                                }
                                            }
                                        }
                                    }
                                    while (cursor.moveToNext());
                                }
                                // Closed after each day, so at most one cursor is open at a time.
                                cursor.close();
                                ReadingPlanData.add(eachDayContent);
                                eachDayContent = new ArrayList<String>();
                            }
                            SecHomePageInf.GetReadingPlanStartDetailsWithDate(ReadingPlanData, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } //////Chronological
                    else if (startPlanDate.equalsIgnoreCase("Historical")) {
                        // Same day-by-day construction as Chronological, reading the historical
                        // table instead. A bad value likewise ends the whole branch.
                        try {
                            for (int i = 0; i < 365; i++) {
                                int temp = i + 1;
                                String id = "" + temp;
                                Cursor cursor = homePageActivity.readingdb.getHistoricalplan(id);
                                if (cursor.moveToFirst()) {
                                    do {
                                        int booknumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Book")));
                                        String fromChapter = cursor.getString(cursor.getColumnIndex("Fromchapter"));
                                        String toChapter = cursor.getString(cursor.getColumnIndex("Tochapter"));
                                        String StringName = TList[booknumber - 1];
                                        if (fromChapter == null || fromChapter.equalsIgnoreCase("null") || fromChapter.equalsIgnoreCase("")) {
                                            ArrayList<String> chapter = db.getChapterDetails(booknumber);
                                            for (int j = 1; j <= chapter.size(); j++) {
                                                eachDayContent.add(StringName + "~" + j);
                                            }
                                        } else {
                                            if (toChapter == null || toChapter.equalsIgnoreCase("") || toChapter.equalsIgnoreCase("null")) {
                                                eachDayContent.add(StringName + "~" + fromChapter);
                                            } else {
                                                int fchapter = Integer.parseInt(fromChapter);
                                                int tchapter = Integer.parseInt(toChapter);
                                                if (fchapter < tchapter) {
                                                    for (int j = fchapter; j <= tchapter; j++) {
                                                        eachDayContent.add(StringName + "~" + j);
                                                    }
                                                } else {
                                                    eachDayContent.add(StringName + "~" + fchapter);
                                                }
                                            }
                                        }
                                    }
                                    while (cursor.moveToNext());
                                }
                                cursor.close();
                                ReadingPlanData.add(eachDayContent);
                                eachDayContent = new ArrayList<String>();
                            }
                            SecHomePageInf.GetReadingPlanStartDetailsWithDate(ReadingPlanData, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }//////////////Historical
                    else if (startPlanDate.equalsIgnoreCase("Psalms")) {
                        try {
                            // countChapter receives book 19 and 3 chapters per day. The two later
                            // types on this route use 2 per day.
                            int book = 19, chapterPerDay = 3;
                            SecHomePageInf.countChapter(book, chapterPerDay, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }//////////////Psalms
                    else if (startPlanDate.equalsIgnoreCase("Matthew")) {
                        try {
                            // Each entry is one day: "a~b" for chapters a through b, or a single
                            // number for one chapter, parsed by mChapterForPlan. Book 40 is a
                            // 1-based index into R.array.Book.
                            ArrayList<String> chapterlist = new ArrayList<String>();
                            chapterlist.add("1~2");
                            chapterlist.add("3~5");
                            chapterlist.add("6~8");
                            chapterlist.add("9~12");
                            chapterlist.add("13~15");
                            chapterlist.add("16~19");
                            chapterlist.add("20~22");
                            chapterlist.add("23~24");
                            chapterlist.add("25~26");
                            chapterlist.add("27~28");
                            int book = 40;
                            SecHomePageInf.mChapterForPlan(chapterlist, book, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (startPlanDate.equalsIgnoreCase("John")) {
                        try {
                            ArrayList<String> chapterlist = new ArrayList<String>();
                            chapterlist.add("1~2");
                            chapterlist.add("3~4");
                            chapterlist.add("5~6");
                            chapterlist.add("7~8");
                            chapterlist.add("9~10");
                            chapterlist.add("11~12");
                            chapterlist.add("13~14");
                            chapterlist.add("15~16");
                            chapterlist.add("17~19");
                            chapterlist.add("20~21");
                            int book = 43;
                            SecHomePageInf.mChapterForPlan(chapterlist, book, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (startPlanDate.equalsIgnoreCase("Romans")) {
                        try {
                            int book = 45, chapterPerDay = 2;
                            SecHomePageInf.countChapter(book, chapterPerDay, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (startPlanDate.equalsIgnoreCase("Proverbs")) {
                        try {
                            ArrayList<String> chapterlist = new ArrayList<String>();
                            chapterlist.add("1~2");
                            chapterlist.add("3~4");
                            chapterlist.add("5~6");
                            chapterlist.add("7~8");
                            chapterlist.add("9~10");
                            chapterlist.add("11~12");
                            chapterlist.add("13~14");
                            chapterlist.add("15~16");
                            chapterlist.add("17~18");
                            chapterlist.add("19~20");
                            chapterlist.add("21~22");
                            chapterlist.add("23~24");
                            chapterlist.add("25~26");
                            chapterlist.add("27~28");
                            chapterlist.add("29~31");
                            int book = 20;
                            SecHomePageInf.mChapterForPlan(chapterlist, book, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (startPlanDate.equalsIgnoreCase("Genesis")) {
                        try {
                            ArrayList<String> chapterlist = new ArrayList<String>();
                            chapterlist.add("1~2");
                            chapterlist.add("3~4");
                            chapterlist.add("5~6");
                            chapterlist.add("7~9");
                            chapterlist.add("10~12");
                            chapterlist.add("13~14");
                            chapterlist.add("15~17");
                            chapterlist.add("18~19");
                            chapterlist.add("20~22");
                            chapterlist.add("23~25");
                            chapterlist.add("26~28");
                            chapterlist.add("29~31");
                            chapterlist.add("32~34");
                            chapterlist.add("35~36");
                            chapterlist.add("37~38");
                            chapterlist.add("39~40");
                            chapterlist.add("41~42");
                            chapterlist.add("43~45");
                            chapterlist.add("46~48");
                            chapterlist.add("49~50");
                            int book = 1;
                            SecHomePageInf.mChapterForPlan(chapterlist, book, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (startPlanDate.equalsIgnoreCase("Luke")) {
                        try {
                            ArrayList<String> chapterlist = new ArrayList<String>();
                            chapterlist.add("1~2");
                            chapterlist.add("3~5");
                            chapterlist.add("6~8");
                            chapterlist.add("9~10");
                            chapterlist.add("11~12");
                            chapterlist.add("13~15");
                            chapterlist.add("16~19");
                            chapterlist.add("20~21");
                            // A lone "22" is one day of a single chapter; mChapterForPlan reads
                            // the missing second part as 0.
                            chapterlist.add("22");
                            chapterlist.add("23~24");
                            int book = 42;
                            SecHomePageInf.mChapterForPlan(chapterlist, book, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (startPlanDate.equalsIgnoreCase("1 Corinthians")) {
                        try {
                            int book = 46, chapterPerDay = 2;
                            SecHomePageInf.countChapter(book, chapterPerDay, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (startPlanDate.equalsIgnoreCase("Isaiah")) {
                        try {
                            ArrayList<String> chapterlist = new ArrayList<String>();
                            chapterlist.add("1~2");
                            chapterlist.add("3~4");
                            chapterlist.add("5~6");
                            chapterlist.add("7~9");
                            chapterlist.add("10~12");
                            chapterlist.add("13~14");
                            chapterlist.add("15~17");
                            chapterlist.add("18~19");
                            chapterlist.add("20~22");
                            chapterlist.add("23~25");
                            chapterlist.add("26~28");
                            chapterlist.add("29~31");
                            chapterlist.add("32~34");
                            chapterlist.add("35~36");
                            chapterlist.add("37~38");
                            chapterlist.add("39~40");
                            chapterlist.add("41~42");
                            chapterlist.add("43~45");
                            chapterlist.add("46~48");
                            chapterlist.add("49~50");
                            chapterlist.add("51");
                            chapterlist.add("52~53");
                            chapterlist.add("54~55");
                            chapterlist.add("56");
                            chapterlist.add("57~58");
                            chapterlist.add("59~60");
                            chapterlist.add("61~62");
                            chapterlist.add("63");
                            chapterlist.add("64~65");
                            chapterlist.add("66");
                            int book = 23;
                            SecHomePageInf.mChapterForPlan(chapterlist, book, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (startPlanDate.equalsIgnoreCase("Acts")) {
                        try {
                            ArrayList<String> chapterlist = new ArrayList<String>();
                            chapterlist.add("1~2");
                            chapterlist.add("3~5");
                            chapterlist.add("6~9");
                            chapterlist.add("10~12");
                            chapterlist.add("13~14");
                            chapterlist.add("15~17");
                            chapterlist.add("18~19");
                            chapterlist.add("20~22");
                            chapterlist.add("23~25");
                            chapterlist.add("26~28");
                            int book = 44;
                            SecHomePageInf.mChapterForPlan(chapterlist, book, startPlanDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } /////////Type wise
                else {
                    try {
                        // Two-year plan: ids 1 to 730, one day each, with rows read from cursors
                        // and expanded like the one-year entries.
                        for (int i = 0; i < 730; i++) {
                            int temp = i + 1;
                            String id = "" + temp;
                            Cursor cursor = homePageActivity.readingdb.getTwoyearplan(id);
                            if (cursor.moveToFirst()) {
                                do {
                                    String booknumber = cursor.getString(cursor.getColumnIndex("Book"));
                                    // Here a "-", "null" or empty book skips only that row. The
                                    // day is still added below, possibly empty, which differs from
                                    // the one-year branch.
                                    if (!booknumber.equalsIgnoreCase("-") && !booknumber.equalsIgnoreCase("null") && !booknumber.equalsIgnoreCase("")) {
                                        int booknumber1 = Integer.parseInt(booknumber);
                                        String StringName = TList[booknumber1 - 1];
                                        String fromChapter = cursor.getString(cursor.getColumnIndex("Fromchapter"));
                                        String toChapter = cursor.getString(cursor.getColumnIndex("Tochapter"));
                                        if (fromChapter == null || fromChapter.equalsIgnoreCase("") || fromChapter.equalsIgnoreCase("null")) {
                                            // This try and the one for ranges catch each row
                                            // separately. A bad chapter value drops only that row,
                                            // and the day and the plan carry on.
                                            try {
                                                ArrayList<String> chapter = db.getChapterDetails(booknumber1);
                                                if (chapter.size() > 0) {
                                                    for (int j = 1; j <= chapter.size(); j++) {
                                                        eachDayContent.add(StringName + "~" + j);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                fromChapter = fromChapter.replace("\n", "").trim();
                                                if (toChapter == null || toChapter.equalsIgnoreCase("") || toChapter.equalsIgnoreCase("null")) {
                                                    eachDayContent.add(StringName + "~" + fromChapter);
                                                } else {
                                                    toChapter = toChapter.replace("\n", "").trim();
                                                    int fchapter = Integer.parseInt(fromChapter);
                                                    int tchapter = Integer.parseInt(toChapter);
                                                    if (fchapter < tchapter) {
                                                        for (int j = fchapter; j <= tchapter; j++) {
                                                            eachDayContent.add(StringName + "~" + j);
                                                        }
                                                    } else {
                                                        eachDayContent.add(StringName + "~" + fchapter);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                while (cursor.moveToNext());
                            }
                            cursor.close();
                            ReadingPlanData.add(eachDayContent);
                            eachDayContent = new ArrayList<String>();
                        }///////////////////Two year
                        SecHomePageInf.GetReadingPlanStartDetailsWithDate(ReadingPlanData, startPlanDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every branch and outside the try, so the activity's progress bar is hidden
        // even when nothing was built.
        homePageActivity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Resets the per-screen ad counters once per calendar day. Interstitialshow is first set to
     * false and is set back to true only when the stored InterstitialDate is empty or differs from
     * today. In that case today's date is stored and 15 counters are zeroed. A second call on the
     * same day leaves the counters alone and Interstitialshow false.
     */
    @Override
    public void callInterstitialAd() {
        try {
            Calendar cal = Calendar.getInstance();
            Date date = cal.getTime();
            // The date key uses "dd-MMM-yyyy" in the default locale, so month names follow the
            // device language. After a language change, a date stored earlier the same day no
            // longer matches, and the counters reset again.
            String currentDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(date);
            MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putBoolean("Interstitialshow", false);
            String InterstitialDate = MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).getString("InterstitialDate");
            // First run: with nothing stored yet, this branch sets every counter to 0.
            if (TextUtils.isEmpty(InterstitialDate)) {
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putString("InterstitialDate", currentDate);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("PraisesAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("QuizAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("ReminderAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("VerseAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("PoetryAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("QuotesAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("PopularVerseAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("SearchAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("WordSearchAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("NotesAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("BookmarkAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("HighlightAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("DictionaryAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("SettingsAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("AboutusAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putBoolean("Interstitialshow", true);

            } else if (!TextUtils.isEmpty(InterstitialDate) && !InterstitialDate.equalsIgnoreCase(currentDate)) {
                // The comparison is on text, so any difference, not only a later day, triggers the
                // same reset.
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putString("InterstitialDate", currentDate);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("PraisesAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("QuizAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("ReminderAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("VerseAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("PoetryAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("QuotesAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("PopularVerseAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("SearchAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("WordSearchAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("NotesAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("BookmarkAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("HighlightAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("DictionaryAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("SettingsAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putInt("AboutusAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(FacebookSdk.getApplicationContext()).putBoolean("Interstitialshow", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch and analytics pattern as showQurekaQuiz, except that it opens
     * MiddlewareInterface.adUrl and logs the event with its own item name and category and with
     * content type "Ad".
     */
    @Override
    public void showMatrimonyAd(int v, FirebaseAnalytics mFirebaseAnalytics) {
        try {
            Bundle bundle = new Bundle();
            if (isAppInstalled("com.android.chrome", FacebookSdk.getApplicationContext())) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                // and launch the desired Url with CustomTabsIntent.launchUrl()
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(FacebookSdk.getApplicationContext(), Uri.parse(MiddlewareInterface.adUrl));
            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                // and launch the desired Url with CustomTabsIntent.launchUrl()
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(FacebookSdk.getApplicationContext(), Uri.parse(MiddlewareInterface.adUrl));

            }
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + v);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Matrimony Ad");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Ad");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Matrimony Ad");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a list of "a~b" range strings for one book into one day per string, then passes the
     * days to the activity's GetReadingPlanStartDetailsWithDate. For example, "3~5" becomes ~3, ~4
     * and ~5 on one day, "22" becomes ~22, and "7~7" or "9~4" give the first number only. A part
     * that Integer.parseInt rejects, such as "a~2", ends the whole plan in the catch.
     */
    @Override
    public void mChapterForPlan(String[] bookList, ArrayList<String> chapterlist, int book, String startPlanDate) {
        try {

            ArrayList<String> eachDayContent = new ArrayList<String>();
            String TList[] = context.getResources().getStringArray(R.array.Book);
            ArrayList<ArrayList<String>> ReadingPlanData = new ArrayList<ArrayList<String>>();
            // book counts from 1, so book 1 reads the first name in R.array.Book.
            String StringName = TList[book - 1];
            for (int m = 0; m < chapterlist.size(); m++) {
                String temp = chapterlist.get(m);
                String parts[] = String.valueOf(temp).split("~");
                int temp1 = 0, temp2 = 0;
                // A missing second part leaves temp2 at 0, which forces the single-chapter branch
                // below.
                if (parts.length > 0)
                    temp1 = Integer.parseInt(parts[0]);
                if (parts.length > 1)
                    temp2 = Integer.parseInt(parts[1]);

                // A single chapter is used when the first number is 0 or less, or not below the
                // second. "0~4" therefore gives ~0.
                if (!(temp1 > 0) || !(temp1 < temp2)) {
                    eachDayContent.add(StringName + "~" + temp1);
                    ReadingPlanData.add(eachDayContent);
                    eachDayContent = new ArrayList<String>();
                } else {
                    int fchapter = temp1;
                    int tchapter = temp2;
                    if (fchapter < tchapter) {
                        for (int j = fchapter; j <= tchapter; j++) {
                            eachDayContent.add(StringName + "~" + j);
                        }
                    }
                    ReadingPlanData.add(eachDayContent);
                    eachDayContent = new ArrayList<String>();
                }
            }
            SecHomePageInf.GetReadingPlanStartDetailsWithDate(ReadingPlanData, startPlanDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits one book into days of chapterperday chapters, in order, and passes them on. The day
     * count is chapters / chapterperday in integer division, so 17 chapters at 2 per day give 8
     * days and the seventeenth is left out. Entries use the values getChapterDetails returns, not
     * list positions. The db field is read without being assigned, so it must already hold a
     * helper. A chapterperday of 0 throws ArithmeticException, which the catch absorbs.
     */
    @Override
    public void countChapter(int book, int chapterperday, String startPlanDate, String[] bookList) {

        try {

            ArrayList<String> eachDayContent = new ArrayList<String>();
            ArrayList<ArrayList<String>> ReadingPlanData = new ArrayList<ArrayList<String>>();
            String StringName = context.getResources().getStringArray(R.array.Book)[book - 1];
            ArrayList<String> chapter = db.getChapterDetails(book);
            int c = chapter.size() / chapterperday;
            int m = 0;
            for (int i = 1; i <= c; i++) {
                int temp1 = chapterperday * i;
                // m carries over from one day to the next, so day i takes list positions
                // chapterperday*(i-1) through chapterperday*i - 1. With 3 per day, day 2 holds
                // positions 3, 4 and 5, counting from 0.
                for (; m < temp1; m++) {
                    eachDayContent.add(StringName + "~" + chapter.get(m));
                }
                ReadingPlanData.add(eachDayContent);
                eachDayContent = new ArrayList<String>();
            }
            SecHomePageInf.GetReadingPlanStartDetailsWithDate(ReadingPlanData, startPlanDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each plan day a calendar date and opens ReadingPlanDetails1 with three extras: the day
     * lists, the matching date strings and the plan type. Day i gets the stored start date plus i
     * days, so there is one date per day and the two lists line up by index. The start comes from
     * planstartdate in "d/M/yyyy" and defaults to today.
     */
    @Override
    public void GetReadingPlanStartDetailsWithDate(ArrayList<ArrayList<String>> ReadingPlandata, String StartDetails) {
        try {
            ArrayList<String> isArrayListCountDates = new ArrayList<String>();
            ArrayList arrayList_Month_name = new ArrayList<String>();
            ArrayList arrayList_Month_of_year = new ArrayList<String>();
            ArrayList arrayList_year = new ArrayList<String>();
            ArrayList arrayList_firstday = new ArrayList<String>();
            SimpleDateFormat df = new SimpleDateFormat("d/M/yyyy");
            Date currentDate = new Date();
            String currentDateTime = df.format(currentDate);
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
            String start = settings.getString("planstartdate", currentDateTime);
            Date date = null;
            try {
                // If the stored text does not parse, date stays null. Every formatting step below
                // then throws into its catch, the date list stays empty, and the detail screen
                // still opens.
                date = df.parse(start);
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            df = new SimpleDateFormat("yyyy-MM-dd");
            Date date2 = null;
            SimpleDateFormat df1 = new SimpleDateFormat("EEEE");
            // Each pass formats the start date, parses it back with the current pattern and adds i
            // days. After the first pass the pattern switches to "d/M/yyyy", and the round trip
            // stays exact. Calendar rolls over months and years, so three days from a start on a
            // month's last day give that day and the first two days of the next month.
            for (int i = 0; i < ReadingPlandata.size(); i++) {
                try {
                    String datee = df.format(date);
                    Calendar c = Calendar.getInstance();
                    c.setTime(df.parse(datee));
                    c.add(Calendar.DATE, i);  // number of days to add
                    df = new SimpleDateFormat("d/M/yyyy");
                    date2 = new Date(c.getTimeInMillis());
                    String startDateString2 = df.format(date2);
                    String dayOfTheWeek2 = df1.format(date2);
                    isArrayListCountDates.add(startDateString2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                Calendar jan1 = new GregorianCalendar();
                jan1.setTime(date);
                Calendar dec31 = new GregorianCalendar();
                dec31.setTime(date2);
                SimpleDateFormat dfr = new SimpleDateFormat("d");
                String namedayofstartdate = dfr.format(date);
                int firstday = Integer.parseInt(namedayofstartdate);
                int months_difference = (dec31.get(Calendar.YEAR) - jan1.get(Calendar.YEAR)) * 12 + dec31.get(Calendar.MONTH) - jan1.get(Calendar.MONTH);
                if (firstday == 1) {
                    for (int i = 0; i < months_difference; i++) {
                        String datee = df.format(date);
                        Calendar c = Calendar.getInstance();
                        c.setTime(df.parse(datee));
                        c.add(Calendar.MONTH, i);
                        df = new SimpleDateFormat("MMM yyyy");
                        SimpleDateFormat df5 = new SimpleDateFormat("M");
                        SimpleDateFormat df2 = new SimpleDateFormat("yyyy");
                        SimpleDateFormat df3 = new SimpleDateFormat("d");
                        Date date3 = new Date(c.getTimeInMillis());
                        String startDateString2 = df.format(date3);
                        String month_of_year = df5.format(date3);
                        String y = df2.format(date3);
                        String sfd = df3.format(date3);
                        arrayList_Month_name.add(startDateString2);
                        arrayList_year.add(y);
                        arrayList_Month_of_year.add(month_of_year);
                        if (i == 0)
                            arrayList_firstday.add(sfd);
                        else
                            arrayList_firstday.add("1");
                    }
                } else {
                    for (int i = 0; i < months_difference + 1; i++) {
                        String datee = df.format(date);
                        Calendar c = Calendar.getInstance();
                        c.setTime(df.parse(datee));
                        c.add(Calendar.MONTH, i);
                        df = new SimpleDateFormat("MMM yyyy");
                        SimpleDateFormat df5 = new SimpleDateFormat("M");
                        SimpleDateFormat df2 = new SimpleDateFormat("yyyy");
                        SimpleDateFormat df3 = new SimpleDateFormat("d");
                        Date date3 = new Date(c.getTimeInMillis());
                        String startDateString2 = df.format(date3);
                        String month_of_year = df5.format(date3);
                        String y = df2.format(date3);
                        String sfd = df3.format(date3);
                        arrayList_Month_name.add(startDateString2);
                        arrayList_year.add(y);
                        arrayList_Month_of_year.add(month_of_year);
                        if (i == 0)
                            arrayList_firstday.add(sfd);
                        else
                            arrayList_firstday.add("1");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The plan type is sent as isStart, so the detail screen receives the plan name under
            // that key.
            Intent calendar_detailed = new Intent(context, ReadingPlanDetails1.class);
            // Passed as Serializable extras. ArrayList implements Serializable, so the nested day
            // lists travel as one object.
            calendar_detailed.putExtra("isArrayListsCountChap", ReadingPlandata);
            calendar_detailed.putExtra("isArrayListCountDates", isArrayListCountDates);
            calendar_detailed.putExtra("isStart", StartDetails);
            homePageActivity.startActivity(calendar_detailed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the text before the first '~' in <br/> breaks and appends
     * MiddlewareInterface.ShareString. "A~B" becomes "<br/>A<br/>" followed by the share string,
     * and text without a '~' is kept whole. If anything throws, for example on a null message, the
     * input is returned unchanged.
     */
    @Override
    public String getData(String message) {
        String strPath = "";
        try {
            strPath = "<br/>" + message.split("[~]")[0];
            strPath += "<br/>";
            strPath += MiddlewareInterface.ShareString(context);
            message = strPath;
        } catch (Exception e) {
        }
        return message;
    }

    /**
     * Assigns a fresh database helper and asks the activity to collect bookmarks. It then stores
     * the notes and chapter backups from the database in the activity's requestNotesbackup and
     * requestChapterBackup fields.
     */
    @Override
    public void getBookMarkAndNotes() {
        try {
            db = new DataBaseHelper(context);
            SecHomePageInf.getBookmark();
            homePageActivity.requestNotesbackup = db.getNotesForBackup();
            homePageActivity.requestChapterBackup = db.getChapterForBackup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every bookmark cursor from the database. For each row it collects the text, the
     * version and a "Book:Chapter:Version" key, and then it reads the bookmark dates. If fetching
     * the cursor list fails, the size stays 0, the loop is skipped, and only the date query runs.
     */
    @Override
    public void getBookmark(String source, Cursor cur) {
        try {
            db = new DataBaseHelper(context);
            int TableSize = 0;
            List<Cursor> myCurs = null;

            try {
                myCurs = db.getBookMarks();
                TableSize = myCurs.size();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String book_chapter1 = null;

            ArrayList<String> arrayListforBookmarkTV = new ArrayList<String>();
            ArrayList<String> arrayListforBookmarkDate = new ArrayList<String>();
            ArrayList<String> arrayListforBookmarkVid = new ArrayList<String>();

            for (int k = 0; k < TableSize; k++) {
                Cursor cursor = myCurs.get(k);
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            String string_Name1 = cursor.getString(cursor.getColumnIndex("TB"));
                            string_Name1 = string_Name1.replace("<br>", "");
                            arrayListforBookmarkTV.add(string_Name1);
                            String VDbVID1 = cursor.getString(cursor.getColumnIndex("Version"));
                            VDbVID1 = VDbVID1.replace("<br>", "");
                            arrayListforBookmarkVid.add(VDbVID1);
                            // Book, chapter and version are read as shorts and joined with colons,
                            // so the values 1, 3 and 2 give "1:3:2".
                            String VDbBO = cursor.getShort(cursor.getColumnIndex("Book")) + ":" + cursor.getShort(cursor.getColumnIndex("Chapter")) + ":" + cursor.getShort(cursor.getColumnIndex("Version"));
                            // The "^" separator is left off only for rows of the last cursor. Each
                            // row of an earlier cursor ends with "^".
                            if (TableSize == (k + 1))
                                book_chapter1 = book_chapter1 + VDbBO;
                            else
                                book_chapter1 = book_chapter1 + VDbBO + "^";
                            // book_chapter1 starts as null, and string concatenation turns that
                            // into the text "null". This replace removes it, so a first row of
                            // "1:3:2^" appears without that prefix. Any other "null" inside the
                            // built text is removed as well.
                            book_chapter1 = book_chapter1.replace("null", "");
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The date query sits outside the per-cursor try, so a failure here reaches the outer
            // catch and is logged under the tag "SSSSS".
            Cursor curr = db.getdate();
            if (curr.moveToFirst()) {
                do {
                    String VDbOne = curr.getString(curr.getColumnIndex("Date"));
                    arrayListforBookmarkDate.add(VDbOne);
                } while (curr.moveToNext());
            }
        } catch (Exception e) {
            Log.d("SSSSS", "111=" + e.toString());
        }
    }

    /**
     * Overwrites the given array in place with menu titles for positions 0 to 11, mixing string
     * resources with fixed English text. An array longer than 12 keeps its later entries
     * unchanged; a shorter one just gets fewer titles.
     */
    @Override
    public void settingTitle(String[] title_for_setting) {
        for (int i = 0; i < title_for_setting.length; i++) {
            if (i == 0)
                title_for_setting[i] = context.getString(R.string.title_hindi);
            else if (i == 1)
                title_for_setting[i] = context.getString(R.string.otitle);
            else if (i == 2)
                title_for_setting[i] = context.getString(R.string.ntitle);
            else if (i == 3)
                title_for_setting[i] = context.getString(R.string.audiobible);
            else if (i == 4)
                title_for_setting[i] = "Notes";
            else if (i == 5)
                title_for_setting[i] = context.getString(R.string.continue_tamil);
            else if (i == 6)
                title_for_setting[i] = "Search";
            else if (i == 7)
                title_for_setting[i] = context.getString(R.string.forum_tamil);
            else if (i == 8)
                title_for_setting[i] = "bookmark";
            else if (i == 9)
                title_for_setting[i] = "settings";
            else if (i == 10)
                title_for_setting[i] = "support us";
            else if (i == 11)
                title_for_setting[i] = "In App";
        }
    }

    /**
     * Opens ViewProfile from the activity context and then hides the settings panel if it is
     * visible.
     */
    @Override
    public void manageTVClick(View homeSettingLayout) {
        try {
            Intent profileIntent = new Intent(context, ViewProfile.class);
            context.startActivity(profileIntent);
            if (homeSettingLayout.getVisibility() == View.VISIBLE) {
                homeSettingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as manageTVClick: it opens ViewProfile and closes the settings panel if it shows.
     */
    @Override
    public void viewProfileTVClick(View homeSettingLayout) {
        try {
            Intent profileIntent = new Intent(context, ViewProfile.class);
            context.startActivity(profileIntent);
            if (homeSettingLayout.getVisibility() == View.VISIBLE) {
                homeSettingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
