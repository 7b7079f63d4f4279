/*
 * Declares, without implementing, the operations for a plan-details screen: formatting an hour and
 * minute into a string, filling a grid and a list with day and date data, paging a ViewPager back
 * and forth, handling grid taps, opening a day's chapters, and notification, login-layout and exit
 * actions. Its putValueToBibleDetailsActivity matches the signature of the ReadingPlanStartInf
 * method of the same name except for the trailing date argument, and changeTelunguDate has the
 * same String-to-String signature.
 */
package com.soltanex.ReadingPlans.ReadingPlanDetails1;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soltanex.ReadingPlans.ReadingPlanListAdapter;
import com.soltanex.activity.ExpandableHeightGridView;

import java.util.ArrayList;

public interface ReadingPlanDetails1Inf {

    String hourformat(int hour, int min);

    void putValueToListView(int totalDays, int currentDays, TextView textView, String isStart, ArrayList<String> arrayListCountDate, ExpandableHeightGridView gridView, ReadingPlanListAdapter readingPlanListAdapter, TextView tvNotificationTime, ListView listView);

    void planDetail();

    void planTitle(View ivTitleProverbs);

    void putValueToBibleDetailsActivity(String booknumber, String booksposition, ArrayList<String> array, int totalDays);

    /**
     * bookschapini is a list of String lists, the same nested shape that ReadingPlanStartImp sends
     * as the isArrayListsCountChap extra.
     */
    void gridViewItemClick(View view, int position, ViewPager ic_arrow_back_angle, View rlGrid, int dayposition, ArrayList<ArrayList<String>> bookschapini, int currentDays);

    void initiateItem();

    String changeTelunguDate(String formattedDate);

    void exitThePlan();

    void prevLayout(ViewPager ivPrev);

    void nextLayout(ViewPager ivNext);

    int getCurrentDaysDetails();

    void notificationSetting(View flNoti);

    void loginHomeLayout(RelativeLayout rlDevotionTitle, View view);


    void notificationLayout(ImageView ivNotification, View view, RelativeLayout rlNotificationHead, View view1);

    void textPlan(ProgressBar progressbar);

    interface SecReadingPlanDetails1Inf{
        /**
         * Nested callback the implementing screen provides, so the nested chapter lists can be
         * passed in together with the total and current day counts.
         */
        void putValueToListView(ArrayList<ArrayList<String>> bookschapini, int totalDays, int currentDays);
    }
}
