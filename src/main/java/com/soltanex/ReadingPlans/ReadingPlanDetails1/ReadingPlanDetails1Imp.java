package com.soltanex.ReadingPlans.ReadingPlanDetails1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.ReadingPlans.ReadingPlanListAdapter;
import com.soltanex.ReadingPlans.ReadingPlanStart.ReadingPlanStart;
import com.soltanex.Reminder.activities.MainActivity;
import com.soltanex.activity.ExpandableHeightGridView;
import com.soltanex.activity.ReadingPlanDetailPage.ReadingPlanDetailsPage;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for ReadingPlanDetails1. Like ReadingPlanStartImp it reads the page's fields (the
 * days, their dates, the plan key, the day pager) and calls back through SecReadingPlanDetails1Inf.
 */
public class ReadingPlanDetails1Imp implements ReadingPlanDetails1Inf {
    Context context;
    ReadingPlanDetails1 readingPlanDetails1;
    SecReadingPlanDetails1Inf secReadingPlanDetails1Inf;

    public ReadingPlanDetails1Imp(ReadingPlanDetails1 readingPlanDetails1) {
        this.readingPlanDetails1 = readingPlanDetails1;
        context = readingPlanDetails1;
        secReadingPlanDetails1Inf = readingPlanDetails1;
    }

    /** 24-hour time as the reminder shows it, e.g. (18, 5) gives "6:05 PM". */
    @Override
    public String hourformat(int hour, int min) {
        // Hour 0 shows as 12 AM and hour 12 as 12 PM; minutes are padded to two digits. For
        // example, (0, 30) gives "12:30 AM".
        return String.format(Locale.ENGLISH, "%d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, min, hour < 12 ? "AM" : "PM");
    }

    @Override
    public void putValueToListView(int totalDays, int currentDays, TextView textView, String isStart, ArrayList<String> arrayListCountDate,
                                   ExpandableHeightGridView gridView, ReadingPlanListAdapter readingPlanListAdapter, TextView tvNotificationTime, ListView listView) {
        textView.setText(context.getString(R.string.plan_day_of, currentDays, totalDays));
        gridView.setAdapter(readingPlanListAdapter);
        // The reminder is the app's daily reminder (Reminder screen): "notify" and "notificationtime" (HH:mm).
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Until the reminder screen writes them, the reminder counts as on at 06:00. The stored
        // time must be "H:mm" with numeric parts for parseInt.
        if (sp.getBoolean("notify", true)) {
            String[] time = sp.getString("notificationtime", "06:00").split(":");
            tvNotificationTime.setText(context.getString(R.string.plan_reminder, hourformat(Integer.parseInt(time[0]), Integer.parseInt(time[1]))));
        } else {
            tvNotificationTime.setText(R.string.plan_reminder_off);
        }
        // A plan with no days gets no passage list, since dayAdapter would read a day that does
        // not exist.
        if (!readingPlanDetails1.bookschapini.isEmpty()) {
            listView.setAdapter(readingPlanDetails1.dayAdapter(readingPlanDetails1.viewPager.getCurrentItem()));
        }
    }

    /** The plan's name, its first and its last day. */
    @Override
    public void planDetail() {
        ArrayList<String> dates = readingPlanDetails1.arrayListCountDate;
        if (dates.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(ReadingPlanStart.planName(context, readingPlanDetails1.isStart))
                .setMessage(changeTelunguDate(ReadingPlanDetails1.monthDayYear(dates.get(0))) + " - "
                        + changeTelunguDate(ReadingPlanDetails1.monthDayYear(dates.get(dates.size() - 1))))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void planTitle(View ivTitleProverbs) {
        ((TextView) ivTitleProverbs).setText(ReadingPlanStart.planName(context, readingPlanDetails1.isStart));
        ((TextView) ivTitleProverbs).setTypeface(MiddlewareInterface.tf_MyriadPro);
    }

    /**
     * Opens one passage of the shown day in the plan reader: booknumber is the 1-based book,
     * booksposition the chapter, array the day's passages and totalDays the passage's index in it.
     */
    @Override
    public void putValueToBibleDetailsActivity(String booknumber, String booksposition, ArrayList<String> array, int totalDays) {
        // The pager's page is 0-based. It is sent on as the 1-based "currentDay" and also picks
        // the date.
        int day = readingPlanDetails1.viewPager.getCurrentItem();
        Intent intent = new Intent(context, ReadingPlanDetailsPage.class);
        Bundle bundle = new Bundle();
        bundle.putString("Bindex", booknumber);
        bundle.putString("Bdate", readingPlanDetails1.arrayListCountDate.get(day));
        bundle.putString("readingplantitle", readingPlanDetails1.tvTitle.getText().toString());
        bundle.putInt("readingplanselectbookpos", totalDays);
        bundle.putInt("Bspos", Integer.parseInt(booksposition));
        bundle.putInt("flag_verse", -1);
        bundle.putInt("currentDay", day + 1);
        intent.putExtra("detailpagebookschap", array);
        context.startActivity(intent.putExtras(bundle));
    }

    /** A day picked in the grid of all days: the pager shows it and the grid closes. */
    @Override
    public void gridViewItemClick(View view, int position, ViewPager ic_arrow_back_angle, View rlGrid, int dayposition, ArrayList<ArrayList<String>> bookschapini, int currentDays) {
        // setCurrentItem to the page already shown fires no onPageSelected, so only the grid
        // closes.
        ic_arrow_back_angle.setCurrentItem(dayposition);
        rlGrid.setVisibility(View.GONE);
    }

    @Override
    public void initiateItem() {
        // The total is the number of days in the plan. The current day comes from today's date,
        // not from the page shown.
        secReadingPlanDetails1Inf.putValueToListView(readingPlanDetails1.bookschapini, readingPlanDetails1.bookschapini.size(), getCurrentDaysDetails());
    }

    /** "Jan 5 2024" gives R.string.January + " 5 2024"; other text comes back as it is. */
    @Override
    public String changeTelunguDate(String formattedDate) {
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        int[] names = {R.string.January, R.string.February, R.string.March, R.string.April, R.string.May, R.string.June,
                R.string.July, R.string.August, R.string.September, R.string.October, R.string.November, R.string.December};
        // The limit of 2 splits "Jan 5 2024" into "Jan" and "5 2024". The month match is exact,
        // including case.
        String[] parts = formattedDate.split(" ", 2);
        for (int i = 0; i < months.length; i++) {
            if (parts.length == 2 && parts[0].equals(months[i])) {
                return context.getString(names[i]) + " " + parts[1];
            }
        }
        return formattedDate;
    }

    /** Ends the running plan: another plan can then be started and home opens the plan list again. */
    @Override
    public void exitThePlan() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("planstart", false);
        // commit writes the flag synchronously, before this page finishes.
        editor.commit();
        Toast.makeText(context, R.string.plan_left, Toast.LENGTH_SHORT).show();
        readingPlanDetails1.finish();
    }

    @Override
    public void prevLayout(ViewPager ivPrev) {
        if (ivPrev.getCurrentItem() > 0) {
            ivPrev.setCurrentItem(ivPrev.getCurrentItem() - 1);
        }
    }

    @Override
    public void nextLayout(ViewPager ivNext) {
        // Stops at the last day. With no days, size - 1 is -1, so the pager never moves.
        if (ivNext.getCurrentItem() < readingPlanDetails1.bookschapini.size() - 1) {
            ivNext.setCurrentItem(ivNext.getCurrentItem() + 1);
        }
    }

    /** Today's day of the plan, 1-based, counted from the first date (kept within the plan). */
    @Override
    public int getCurrentDaysDetails() {
        ArrayList<String> dates = readingPlanDetails1.arrayListCountDate;
        // Day 0 means no plan day: the pager opens page 0 and no grid cell is marked.
        if (dates.isEmpty()) {
            return 0;
        }
        try {
            SimpleDateFormat df = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            Date first = df.parse(dates.get(0));
            // Formatting and parsing today drops the time of day, so both dates are at midnight.
            Date today = df.parse(df.format(new Date()));
            // The extra 12 hours keep a 23- or 25-hour daylight-saving day from flooring wrongly.
            // Starting today gives 0 + 1 = 1; starting yesterday gives 2.
            long day = TimeUnit.MILLISECONDS.toDays(today.getTime() - first.getTime() + TimeUnit.HOURS.toMillis(12)) + 1;
            // Before the first date the result is day 1. After the last date it stays on the final
            // day.
            return (int) Math.max(1, Math.min(dates.size(), day));
        } catch (Exception e) {
            e.printStackTrace();
            // A first date that cannot be parsed shows day 1.
            return 1;
        }
    }

    /** The daily reminder is set on the app's reminder screen. */
    @Override
    public void notificationSetting(View flNoti) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /** The home icon leaves the plan's page; night mode darkens the title bar. */
    @Override
    public void loginHomeLayout(RelativeLayout rlDevotionTitle, View view) {
        if (MiddlewareInterface.Font_color == 1) {
            rlDevotionTitle.setBackgroundColor(Color.BLACK);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readingPlanDetails1.finish();
            }
        });
    }

    /** The reminder row (between its two lines) and its icon open the reminder setting. */
    @Override
    public void notificationLayout(ImageView ivNotification, View view, RelativeLayout rlNotificationHead, View view1) {
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationSetting(v);
            }
        };
        ivNotification.setOnClickListener(open);
        rlNotificationHead.setOnClickListener(open);
        if (MiddlewareInterface.Font_color == 1) {
            view.setBackgroundColor(Color.GRAY);
            view1.setBackgroundColor(Color.GRAY);
        }
    }

    /** The progress bar shows how far into the plan today is. */
    @Override
    public void textPlan(ProgressBar progressbar) {
        // For example, day 30 of a 365-day plan fills 30/365 of the bar.
        progressbar.setMax(readingPlanDetails1.totalDays);
        progressbar.setProgress(readingPlanDetails1.currentDays);
    }
}
