/*
 * Previews one reading plan before it is started. planDays builds the plan's days as lists of
 * "BookName~chapter" passages, either from reading-plan database queries or from fixed chapter
 * patterns. onCreate gives each day a date counted from today, groups the days under month
 * headers, and shows them in an expandable list. The start button and the callbacks hand these two
 * lists to ReadingPlanStartImp. That object opens ReadingPlanDetails1, whose result 1 closes this
 * screen too.
 */
package com.soltanex.ReadingPlans.ReadingPlanStart;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltanex.BaseActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.database.ReadingPlanDataBase;
import com.soltanex.kannadabible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Preview of one reading plan (extra "planduration" = plan key): its days month by month, each
 * with its date and passages, from today on. A passage opens in the plan reader; the start button
 * starts the plan and opens its page (ReadingPlanDetails1).
 */
public class ReadingPlanStart extends BaseActivity implements ReadingPlanStartInf.SecReadingPlanStartInf {
    ReadingPlanStartInf readingPlanStartInf;
    String[] strbook_name;
    /**
     * Parallel to arrayListsCountChap: the date at index i belongs to day i, and both lists are
     * passed together to the plan's page.
     */
    ArrayList<String> arrayListCountDate = new ArrayList<String>();
    ArrayList<ArrayList<String>> arrayListsCountChap = new ArrayList<ArrayList<String>>();
    TextView tvActionbar;
    ProgressBar progressBar;
    String planduration;
    DataBaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_plan_start);
        readingPlanStartInf = new ReadingPlanStartImp(this);
        strbook_name = getResources().getStringArray(R.array.Book);
        tvActionbar = (TextView) findViewById(R.id.tvActionbar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        planduration = getIntent().getStringExtra("planduration");
        tvActionbar.setText(planName(this, planduration));

        // If the key is unknown, or building the plan fails at the start, this list is empty and
        // no dates or headers are made.
        arrayListsCountChap = planDays(planduration);
        // One date per day from today, d/M/yyyy as HomePageImp reads "planstartdate"; the days are
        // grouped under English "MMMM yyyy" headers, which ExpandableListAdapter translates.
        SimpleDateFormat df = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
        SimpleDateFormat month = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        List<String> headers = new ArrayList<String>();
        HashMap<String, List<String>> children = new HashMap<String, List<String>>();
        for (int i = 0; i < arrayListsCountChap.size(); i++) {
            // Each day gets a new Calendar moved i days ahead, so day 0 is today and a month
            // header changes exactly when the dates cross into a new month.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, i);
            String date = df.format(c.getTime());
            arrayListCountDate.add(date);
            // The HashMap holds each month's children, while the headers list keeps the months in
            // order of first appearance, which a HashMap alone does not do.
            String header = month.format(c.getTime());
            if (!children.containsKey(header)) {
                headers.add(header);
                children.put(header, new ArrayList<String>());
            }
            // A child row is the date followed by each passage after a '-', for example
            // "<date>-Genesis~1-Genesis~2".
            StringBuilder child = new StringBuilder(date);
            for (String passage : arrayListsCountChap.get(i)) {
                child.append("-").append(passage);
            }
            children.get(header).add(child.toString());
        }

        ExpandableListView listView = (ExpandableListView) findViewById(R.id.readingPlanList);
        listView.setAdapter(new com.soltanex.ReadingPlans.ExpandableListAdapter(this, getApplicationContext(), headers, children, 0));
        // The first month opens only when there is at least one day; expandGroup(0) needs a group
        // to exist.
        if (!headers.isEmpty()) {
            listView.expandGroup(0);
        }

        findViewById(R.id.btnStartPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current "planstart" flag is read at click time, so starting a plan always
                // sees the latest value.
                readingPlanStartInf.startClick(PreferenceManager.getDefaultSharedPreferences(ReadingPlanStart.this).getBoolean("planstart", false), progressBar, planduration);
            }
        });
        findViewById(R.id.startBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The name shown for a plan key (R.array.plan_names), or the key itself. */
    public static String planName(Context context, String key) {
        // indexOf returns -1 for an unknown key, and the key itself is shown. A null key therefore
        // shows as "null" through String.valueOf.
        int i = Arrays.asList(context.getResources().getStringArray(R.array.plan_keys)).indexOf(key);
        return i < 0 ? String.valueOf(key) : context.getResources().getStringArray(R.array.plan_names)[i];
    }

    /**
     * The plan's days, each a list of "BookName~chapter": the five table plans from the
     * reading-plan database, the single-book plans computed as HomePageImp computes them.
     */
    ArrayList<ArrayList<String>> planDays(String key) {
        // Any exception stops the building and returns the days collected so far; an unmatched key
        // returns an empty list.
        ArrayList<ArrayList<String>> days = new ArrayList<ArrayList<String>>();
        try {
            db = new DataBaseHelper(this);
            ReadingPlanDataBase readingdb = new ReadingPlanDataBase(this);
            if (key.equalsIgnoreCase("CanonicalTwoYear") || key.equalsIgnoreCase("Chronological") || key.equalsIgnoreCase("Historical")) {
                // The two-year plan has 730 days and the other table plans have 365. Each day is
                // queried by its 1-based id, and every row of that day adds its passages.
                int total = key.equalsIgnoreCase("CanonicalTwoYear") ? 730 : 365;
                for (int i = 1; i <= total; i++) {
                    String id = "" + i;
                    Cursor cursor = key.equalsIgnoreCase("CanonicalTwoYear") ? readingdb.getTwoyearplan(id)
                            : key.equalsIgnoreCase("Chronological") ? readingdb.getChronologicalplan(id) : readingdb.getHistoricalplan(id);
                    ArrayList<String> day = new ArrayList<String>();
                    while (cursor.moveToNext()) {
                        addPassages(day, cursor.getString(cursor.getColumnIndex("Book")), cursor.getString(cursor.getColumnIndex("Fromchapter")), cursor.getString(cursor.getColumnIndex("Tochapter")));
                    }
                    cursor.close();
                    days.add(day);
                }
            } else if (key.equalsIgnoreCase("CanonicalOneYear")) {
                ArrayList<ArrayList<String>> yearlyplan = readingdb.getFiftyTwoWeekReadingPlan();
                // The fixed 364 entries take book, from-chapter and to-chapter from rows 2, 3 and
                // 4 of the weekly plan. A day whose row adds no passage is skipped, so the plan
                // can have fewer than 364 days.
                for (int i = 0; i < 364; i++) {
                    ArrayList<String> day = new ArrayList<String>();
                    addPassages(day, yearlyplan.get(2).get(i), yearlyplan.get(3).get(i), yearlyplan.get(4).get(i));
                    if (!day.isEmpty()) {
                        days.add(day);
                    }
                }
            } else if (key.equalsIgnoreCase("CanonicalDays")) {
                days = readingdb.getFiveDayReadingPlan1();
            } else if (key.equalsIgnoreCase("Psalms")) {
                // Whole-book plans read a fixed number of chapters a day: three a day of book 19,
                // two a day of books 45 and 46.
                chaptersPerDay(days, 19, 3);
            } else if (key.equalsIgnoreCase("Romans")) {
                chaptersPerDay(days, 45, 2);
            } else if (key.equalsIgnoreCase("1 Corinthians")) {
                chaptersPerDay(days, 46, 2);
            } else if (key.equalsIgnoreCase("Matthew")) {
                // Fixed day patterns for single books: each space-separated "from~to" is one day
                // and a single number is one chapter, as "22" in Luke.
                ranges(days, 40, "1~2 3~5 6~8 9~12 13~15 16~19 20~22 23~24 25~26 27~28");
            } else if (key.equalsIgnoreCase("John")) {
                ranges(days, 43, "1~2 3~4 5~6 7~8 9~10 11~12 13~14 15~16 17~19 20~21");
            } else if (key.equalsIgnoreCase("Proverbs")) {
                ranges(days, 20, "1~2 3~4 5~6 7~8 9~10 11~12 13~14 15~16 17~18 19~20 21~22 23~24 25~26 27~28 29~31");
            } else if (key.equalsIgnoreCase("Genesis")) {
                ranges(days, 1, "1~2 3~4 5~6 7~9 10~12 13~14 15~17 18~19 20~22 23~25 26~28 29~31 32~34 35~36 37~38 39~40 41~42 43~45 46~48 49~50");
            } else if (key.equalsIgnoreCase("Luke")) {
                ranges(days, 42, "1~2 3~5 6~8 9~10 11~12 13~15 16~19 20~21 22 23~24");
            } else if (key.equalsIgnoreCase("Isaiah")) {
                ranges(days, 23, "1~2 3~4 5~6 7~9 10~12 13~14 15~17 18~19 20~22 23~25 26~28 29~31 32~34 35~36 37~38 39~40 41~42 43~45 46~48 49~50 51 52~53 54~55 56 57~58 59~60 61~62 63 64~65 66");
            } else if (key.equalsIgnoreCase("Acts")) {
                ranges(days, 44, "1~2 3~5 6~9 10~12 13~14 15~17 18~19 20~22 23~25 26~28");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /** One plan row: an empty from-chapter reads the whole book, from below to a range, else one chapter. */
    private void addPassages(ArrayList<String> day, String book, String from, String to) {
        // Empty markers ("-", "null", "") mean the row has no book, and nothing is added.
        if (book == null || book.equalsIgnoreCase("-") || book.equalsIgnoreCase("null") || book.equalsIgnoreCase("")) {
            return;
        }
        int bookNo = Integer.parseInt(book.trim());
        // The stored book number is 1-based and picks the name from strbook_name, the same array
        // ReadingPlanDetails1 uses to turn a name back into a number.
        String name = strbook_name[bookNo - 1];
        if (from == null || from.equalsIgnoreCase("") || from.equalsIgnoreCase("null")) {
            // With no from-chapter, every chapter returned for the book is added, so the day reads
            // the whole book.
            for (String chapter : db.getChapterDetails(bookNo)) {
                day.add(name + "~" + chapter);
            }
            return;
        }
        int f = Integer.parseInt(from.trim());
        // A missing to-chapter reads only the from-chapter, and Math.max keeps a to below from to
        // that single chapter: "7~9" gives chapters 7, 8 and 9, "22" gives just 22.
        int t = (to == null || to.trim().equals("") || to.equalsIgnoreCase("null")) ? f : Integer.parseInt(to.trim());
        for (int chapter = f; chapter <= Math.max(f, t); chapter++) {
            day.add(name + "~" + chapter);
        }
    }

    private void chaptersPerDay(ArrayList<ArrayList<String>> days, int book, int perDay) {
        ArrayList<String> chapters = db.getChapterDetails(book);
        // Only full groups become days. With 10 chapters and perDay 3 the days are 1-3, 4-6 and
        // 7-9, and the tenth chapter is not added.
        for (int i = 0; i + perDay <= chapters.size(); i += perDay) {
            ArrayList<String> day = new ArrayList<String>();
            for (int j = i; j < i + perDay; j++) {
                day.add(strbook_name[book - 1] + "~" + chapters.get(j));
            }
            days.add(day);
        }
    }

    private void ranges(ArrayList<ArrayList<String>> days, int book, String dayRanges) {
        for (String range : dayRanges.split(" ")) {
            // A range without '~' has one part, so null is passed as the to-chapter and the day
            // reads that single chapter.
            String[] parts = range.split("~");
            ArrayList<String> day = new ArrayList<String>();
            addPassages(day, "" + book, parts[0], parts.length > 1 ? parts[1] : null);
            days.add(day);
        }
    }

    @Override
    public void getPlanStartDate(String plantype) {
        // Today is formatted as d/M/yyyy, the same format as the day dates built in onCreate.
        readingPlanStartInf.getPlanStartDate(plantype, arrayListCountDate, new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
    }

    @Override
    public void putReadingPlanDetailsPage(String isStart0) {
        // Hands both parallel lists to the presenter, which passes them on as the extras
        // ReadingPlanDetails1 reads.
        readingPlanStartInf.putReadingPlanDetailsPage(isStart0, arrayListsCountChap, arrayListCountDate);
    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /** A tapped passage ("Book chapter") of one day, with the day's passages and its date. */
    public void ChapterCount(String passage, ArrayList<String> dayPassages, int index, String date) {
        // The split happens at the last space, so "1 Corinthians 3" gives book "1 Corinthians" and
        // chapter "3".
        int cut = passage.lastIndexOf(' ');
        readingPlanStartInf.putValueToBibleDetailsActivity(passage.substring(0, cut), passage.substring(cut + 1), dayPassages, index, date);
    }

    /** The plan's page was left: the plan list closes too (result 1). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 comes from ReadingPlanDetails1 when it is left, and is passed on with
        // setResult(1) so the screen that opened this preview can close too.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
