/*
 * Declares the home screen's actions as two contracts. The outer one receives views, analytics
 * objects and configuration as arguments. The nested SecHomePageInf lists many of the same actions
 * with fewer parameters, for example countChapter without the book-name array and Others_Share
 * with no arguments. In both interfaces getData is the only method that returns a value.
 */
package com.soltanex.activity.HomePageActivtiy;

import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

public interface HomaPageInf {

    /**
     * Takes the FirebaseAnalytics instance as an argument; the nested showQurekaQuiz takes only
     * the index.
     */
    void showQurekaQuiz(int i, FirebaseAnalytics mFirebaseAnalytics);

    void audio();

    void higlihtCall();

    /**
     * Positions arrive as int and the verse number as a String, next to the array of book names.
     */
    void countChapter(int SpinPos1, int currentPos, String verseNu, String[] BibleName);

    void verseLongClick(TextView bbverse_tv, final TextView bnum, View bchap_listLayout);

    /**
     * Positions arrive as short, and isSelection is a boxed Boolean, so callers may pass null.
     */
    void verseClick(short SpinPos, short currentPos, Boolean isSelection, short verseNum3);

    void getReadingPlanData(String[] value, String arg3);

    void settingTitle(String[] fontsName);

    void showSupport();

    void playlist();

    void verseOftheHistory();

    /**
     * The final modifiers here do not bind implementations, which may declare these parameters
     * without final.
     */
    void mChapterForPlan(final String[] Blist, final ArrayList<String> daymChapList, final int crday, String splitText_readplan);

    void callInterstitialAd();

    /**
     * Receives the middleware object as an argument; the nested showSettings takes none.
     */
    void showSettings(MiddlewareInterface AMI);

    void chatCall();

    void getBookMarkAndNotes();

    void wordsearch();

    void voiceSearch();

    void quiz();

    void showActivity(int positionTours);

    void readingPlan(ProgressBar progressBar);

    void callForum(int position);

    void Others_Share(String pname, String subject);

    void showBookmark();

    void verseHeadClick();

    void closeVerseShare();

    void aboutUsClick(View view);

    void dailyVerseOn(View view1, GridView gridviews, TextView share_dailyverse_tv);

    void callContinue();

    void menuIcon(View h_effect, RelativeLayout fullheight_show_iconmenu);

    void dailyVerseOff(View view1, GridView gridviews, TextView share_dailyverse_tv);

    /**
     * Like verseClick, this mixes an int share setting with short positions.
     */
    void shareDailyVerse(int shareset, short pos, short selVerse, short currentPobjs);

    void callListView(int position);

    void showAd(String type, String date);

    void showNotes();

    void getBookmark(String book_conversion, Cursor books);

    void showMatrimonyAd(int i, FirebaseAnalytics mFirebaseAnalytics);

    void loginLayoutClick(RelativeLayout loginLayout, View loginavtarlayout);

    void viewProfileTVClick(View viewProfileTV);

    /**
     * Receives the dates as a list of string lists, next to one extra string.
     */
    void GetReadingPlanStartDetailsWithDate(ArrayList<ArrayList<String>> listnotifyDate, String s);

    void wallpaper();

    void manageTVClick(View manageTV);

    void Reminder();

    String getData(String string);

    void showSearch();

    /**
     * A nested member interface, implicitly public and static, so it can be implemented without an
     * instance of HomaPageInf.
     */
    interface SecHomePageInf {
        void quiz();

        void audio();

        void higlightCall();

        void verseOftheHistory();

        void getReadingPlanData(String s);

        void callInApp();

        void showSupport();

        void playlist();

        /**
         * Takes one book name string instead of the Blist array that the outer version receives.
         */
        void mChapterForPlan(final ArrayList<String> daymChapList, final int crday, String bibleBookName);

        void getBookmark();

        void showSettings();

        void chatCall();

        void wordsearch();

        void voiceSearch();

        void ReadingPlan();

        void callForum(int position);

        void share_types(View view);

        void showBookmark();

        void callContinue();

        /**
         * Same as the outer countChapter minus the BibleName array.
         */
        void countChapter(int SpinPos1, int currentPos, String verseNu);

        void callListView(int position);

        void showQurekaQuiz(int i);

        void showMatrimony(int i);

        void showNotes();

        void GetReadingPlanStartDetailsWithDate(ArrayList<ArrayList<String>> listnotifyDate, String s);

        void wallpaper();

        void Reminder();

        String getData(String string);

        void showSearch();

        void Others_Share();

    }
}
