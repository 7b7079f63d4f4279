/*
 * Shows a running reading plan one day at a time. The days come in as intent extras: a list of
 * "BookName~chapter" passages per day and one d/M/yyyy date per day. ReadingPlanDetails1Imp does
 * the work and calls back into putValueToListView with today's 1-based day. That callback fills
 * the progress bar, the day count, the reminder text, the day grid and the list of passages for
 * the day the pager shows. Each page change and each resume runs initiateItem again, so everything
 * is rebuilt from the pager's current position.
 */
package com.soltanex.ReadingPlans.ReadingPlanDetails1;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.BaseActivity;
import com.soltanex.ReadingPlans.ReadingPlanListAdapter;
import com.soltanex.activity.ExpandableHeightGridView;
import com.soltanex.kannadabible.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The running plan's page. Extras: isArrayListsCountChap (the days, each a list of
 * "BookName~chapter"), isArrayListCountDates (one d/M/yyyy date per day) and isStart (plan key).
 * Shows the progress, the daily reminder, the days one at a time (arrows, swipe, or the grid of
 * all days) with the shown day's passages; a passage opens the plan reader; the plan can be left.
 */
public class ReadingPlanDetails1 extends BaseActivity implements ReadingPlanDetails1Inf.SecReadingPlanDetails1Inf {
    ReadingPlanDetails1Inf readingPlanDetails1Inf;
    /**
     * Each entry is indexed by the 0-based day and lines up with arrayListCountDate at the same
     * index; the pager position picks the entry.
     */
    ArrayList<ArrayList<String>> bookschapini;
    ArrayList<String> arrayListCountDate;
    String isStart;
    String[] strbook_name;
    /**
     * totalDays is the number of days. currentDays is today's 1-based day, or 0 when there are no
     * dates. ReadingPlanDetails1Imp.textPlan reads both.
     */
    int totalDays, currentDays;
    TextView tvTitle, tvDays, tvNotificationTime;
    ProgressBar progressBar;
    ViewPager viewPager;
    ListView listView;
    ExpandableHeightGridView gridView;
    View rlGrid;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_plan_details1);
        // Leaving this page also closes the plan preview and list it was started from.
        setResult(1);
        bookschapini = (ArrayList<ArrayList<String>>) getIntent().getSerializableExtra("isArrayListsCountChap");
        arrayListCountDate = (ArrayList<String>) getIntent().getSerializableExtra("isArrayListCountDates");
        isStart = getIntent().getStringExtra("isStart");
        // The array order gives the book number: index i is book i + 1, the same numbering
        // ReadingPlanStart uses to build passages.
        strbook_name = getResources().getStringArray(R.array.Book);
        readingPlanDetails1Inf = new ReadingPlanDetails1Imp(this);

        tvTitle = (TextView) findViewById(R.id.tvPlanTitle);
        tvDays = (TextView) findViewById(R.id.tvPlanDays);
        tvNotificationTime = (TextView) findViewById(R.id.tvNotificationTime);
        progressBar = (ProgressBar) findViewById(R.id.planProgress);
        viewPager = (ViewPager) findViewById(R.id.dayPager);
        listView = (ListView) findViewById(R.id.dayList);
        gridView = (ExpandableHeightGridView) findViewById(R.id.gridDays);
        rlGrid = findViewById(R.id.rlGrid);

        readingPlanDetails1Inf.planTitle(tvTitle);
        readingPlanDetails1Inf.loginHomeLayout((RelativeLayout) findViewById(R.id.rlDevotionTitle), findViewById(R.id.ivHome));
        readingPlanDetails1Inf.notificationLayout((ImageView) findViewById(R.id.ivNotification), findViewById(R.id.lineNotificationTop),
                (RelativeLayout) findViewById(R.id.rlNotificationHead), findViewById(R.id.lineNotificationBottom));

        // Swiping or setting the page calls initiateItem again, which rebuilds the passage list
        // for the newly shown day.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                readingPlanDetails1Inf.initiateItem();
            }
        });
        findViewById(R.id.ivPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readingPlanDetails1Inf.prevLayout(viewPager);
            }
        });
        findViewById(R.id.ivNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readingPlanDetails1Inf.nextLayout(viewPager);
            }
        });
        findViewById(R.id.tvAllDays).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles the grid of all days between shown and hidden.
                rlGrid.setVisibility(rlGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is passed both as the grid position and as the day to show;
                // the presenter moves the pager to it and hides the grid.
                readingPlanDetails1Inf.gridViewItemClick(view, position, viewPager, rlGrid, position, bookschapini, currentDays);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> day = bookschapini.get(viewPager.getCurrentItem());
                String passage = day.get(position);
                // The split happens at the last '~', so a book name with spaces stays whole: "1
                // Corinthians~3" gives book "1 Corinthians" and chapter "3".
                int cut = passage.lastIndexOf('~');
                String book = passage.substring(0, cut);
                String bookNumber = null;
                // The name comparison ignores case, and the loop does not stop early, so the last
                // matching index sets the 1-based book number.
                for (int i = 0; i < strbook_name.length; i++) {
                    if (strbook_name[i].equalsIgnoreCase(book)) {
                        bookNumber = "" + (i + 1);
                    }
                }
                readingPlanDetails1Inf.putValueToBibleDetailsActivity(bookNumber, passage.substring(cut + 1), day, position);
            }
        });
        findViewById(R.id.ivPlanDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readingPlanDetails1Inf.planDetail();
            }
        });
        findViewById(R.id.btnExitPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readingPlanDetails1Inf.exitThePlan();
            }
        });
    }

    /** Brings the page up to date each time it shows (the day and the reminder may have changed). */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the reminder screen or the plan reader returns, so today's day and the
        // reminder time are read again.
        readingPlanDetails1Inf.initiateItem();
    }

    @Override
    public void putValueToListView(ArrayList<ArrayList<String>> bookschapini, int totalDays, int currentDays) {
        this.totalDays = totalDays;
        this.currentDays = currentDays;
        // The adapter is set only on the first callback, and only then does the pager jump to
        // today's day (currentDays - 1, at least 0). Later callbacks leave the page the user
        // chose.
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(new DayPagerAdapter());
            viewPager.setCurrentItem(Math.max(currentDays - 1, 0));
        }
        // textPlan reads the totalDays and currentDays fields, so those fields have to be assigned
        // first.
        readingPlanDetails1Inf.textPlan(progressBar);
        readingPlanDetails1Inf.putValueToListView(totalDays, currentDays, tvDays, isStart, arrayListCountDate, gridView,
                new ReadingPlanListAdapter(this, arrayListCountDate, currentDays), tvNotificationTime, listView);
    }

    /** The passages of one day, as "Book chapter". */
    ArrayAdapter<String> dayAdapter(int day) {
        ArrayList<String> passages = new ArrayList<String>();
        for (String passage : bookschapini.get(day)) {
            passages.add(passage.replace("~", " "));
        }
        return new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, passages);
    }

    /** A d/M/yyyy date as "MMM d yyyy" (English), the form changeTelunguDate translates. */
    static String monthDayYear(String date) {
        try {
            return new SimpleDateFormat("MMM d yyyy", Locale.ENGLISH).format(new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** One page per plan day: its number and date. */
    class DayPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return bookschapini.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's TextView is itself the key object returned by instantiateItem, so
            // matching is a plain identity check.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = (TextView) getLayoutInflater().inflate(R.layout.reading_plan_day_page, container, false);
            // The first line is "day n of total" with a 1-based n. The second line is the date,
            // reformatted and then turned into a month name by the presenter's changeTelunguDate.
            page.setText(getString(R.string.plan_day_of, position + 1, bookschapini.size()) + "\n" + readingPlanDetails1Inf.changeTelunguDate(monthDayYear(arrayListCountDate.get(position))));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
