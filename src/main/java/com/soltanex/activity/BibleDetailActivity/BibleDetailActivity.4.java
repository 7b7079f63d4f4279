package com.soltanex.activity.BibleDetailActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.BaseActivity;
import com.soltanex.activity.AllBookChapterVerse.AllBooksChapterVerse;
import com.soltanex.adapter.ChapterRcyVAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for showing and manipulating the bible itself.
 */

public class BibleDetailActivity extends BaseActivity implements View.OnClickListener, SecBibleDeatailActivityInf {

    RecyclerView chptRecrV;
    public int lIntflag;
    public int ViewpagerPosition;
    public String[] strbook_name;

    String[] allBook;

    private Cursor gcursor_chapter;
    private Cursor gcursor;

    boolean isplays;
    public int lIntBookId;
    public int lIntchapter;
    Boolean isFirstverse;
    Boolean isFirstTime;
    Boolean isFromVerse;
    public int chaperCount;
    TextView bookTV;
    public boolean openMenu;
    public int count;
    public static ViewPager viewPager;
    public BibleDetailViewpagerAdapter viewpagerAdapter;
    public static RecyclerViewAdapter v_adapter;
    View inflatedsettingslayout;
    private RelativeLayout copy_layout;
    public DataBaseHelper db;
    public int d, e;
    public Boolean animationvisibleCheck;
    int iBookLength;
    BibleDetailActivityIntf bibleDetailActivityIntf;
    LinearLayout secondLayout;
    int getcurrent_book;
    int getcurrent_chapter;
    int getcurrent_verse;


    /**
     * Rebuilds the chapter pager for the current book and opens it at chapter pos (1-based). With
     * pos = 3, totalChapters = 2, the pager opens on page index 2 and the strip is told chapter
     * "3" is selected.
     */
    public void addItemsOnSpinner_chapter(final int pos) {
        final int totalChapters;
        totalChapters = pos - 1;

        try {
            // Everything below touches views, so it is posted to the UI thread even when called
            // from there.
            runOnUiThread(new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    viewPager = (ViewPager) findViewById(R.id.viewpager);
                    if (MiddlewareInterface.Font_color == 1) {
                        viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                        secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    } else if (MiddlewareInterface.Font_color == 0) {
                        viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                        secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                    }

                    // The page count comes from gcursor_chapter, so that cursor must already
                    // belong to the book being shown; showBible sets it before calling here.
                    int total = gcursor_chapter.getCount();
                    chaperCount = total;

                    // Bookmarked verse text is collected from two sources, verse bookmarks with
                    // "<br>" removed and every verse of a bookmarked chapter left as stored, and
                    // the adapter receives the combined list.
                    ArrayList<String> bookmark_verse = new ArrayList<>();
                    List<Cursor> cursors = db.getBookMarks();
                    // A failure while reading verse bookmarks is only logged, and the pager is
                    // still built with whatever was collected.
                    try {
                        for (int i = 0; i < cursors.size(); i++) {
                            Cursor cursor = cursors.get(i);
                            if (cursor.moveToFirst()) {
                                while (true) {
                                    String verse = cursor.getString(cursor.getColumnIndex("TB"));
                                    verse = verse.replace("<br>", "");
                                    bookmark_verse.add(verse);
                                    if (!cursor.moveToNext()) {
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        ArrayList<ArrayList<String>> bookmark_cursor = db.getBookMarkChapter();
                        for (int i = 0; i < bookmark_cursor.size(); i++) {
                            // Each bookmarked-chapter row holds book then chapter as strings; a
                            // value that does not parse ends this loop, and the remaining rows are
                            // skipped.
                            int book = Integer.parseInt(bookmark_cursor.get(i).get(0));
                            int chapter = Integer.parseInt(bookmark_cursor.get(i).get(1));

                            // Passing -1 as the verse requests the whole chapter, matching
                            // getcurrent_verse = -1 in showBible.
                            Cursor cursor = db.getBible(book, chapter, -1);
                            if (cursor.moveToFirst()) {
                                while (true) {
                                    String verse = cursor.getString(cursor.getColumnIndex("TB"));
                                    bookmark_verse.add(verse);
                                    if (!cursor.moveToNext()) {
                                        break;
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The notes lists are handed over empty here.
                    ArrayList<String> Notes_verse = new ArrayList<>();
                    ArrayList<String> Notes_context = new ArrayList<>();
                    // Stays null if reading highlights fails, and the adapter then receives null.
                    ArrayList<ArrayList<String>> highlight = null;

                    try {
                        highlight = db.getHighLight();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // totalChapters + 1 gives the 1-based chapter back to the adapter; the mode
                    // argument is 0 here and 1 in setSelectedBooks.
                    viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, total, Notes_verse, Notes_context, bookmark_verse, totalChapters + 1, lIntflag, 0, highlight);
                    viewPager.setAdapter(viewpagerAdapter);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            try {
                                // ViewpagerPosition holds the 1-based chapter, and "biblespos"
                                // stores the same value so the last chapter read is remembered.
                                ViewpagerPosition = position + 1;
                                try {
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).edit();
                                    editor.putInt("biblespos", Integer.valueOf(position + 1));
                                    editor.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // When the floating buttons are open, they are closed and the
                                    // adapter is set again. Setting the adapter resets the pager,
                                    // so the selected page is restored right after.
                                    if (animationvisibleCheck == true) {
                                        closeButtons();
                                        if (viewPager != null) {
                                            viewPager.setEnabled(true);
                                            viewPager.setAdapter(viewpagerAdapter);
                                            viewPager.setCurrentItem(position);
                                        }
                                    }


                                    try {
                                        Log.d("TotalCount", viewpagerAdapter.getCount() + "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The chapter strip is rebuilt on every page change, numbered
                                // 1..count, with the current chapter marked. It scrolls to
                                // ViewpagerPosition - 3 to leave earlier chapters visible; at
                                // chapter 5 that is position 2.
                                try {
                                    int count = viewpagerAdapter.getCount();

                                    ArrayList<String> data = new ArrayList<String>();

                                    for (int i = 0; i < count; i++) {
                                        data.add(String.valueOf(i + 1));
                                    }

                                    ChapterRcyVAdapter rcv_adapter = new ChapterRcyVAdapter(BibleDetailActivity.this, data, ViewpagerPosition + "");
                                    chptRecrV.setAdapter(rcv_adapter);
                                    chptRecrV.scrollToPosition(ViewpagerPosition - 3);
                                    // v_adapter is static and not set in this class, so an
                                    // exception here is only logged.
                                    v_adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Ads refresh on every third chapter: pages 2, 5, 8 are chapters
                                // 3, 6, 9.
                                if ((position + 1) % 3 == 0) {
                                    RefreshAds();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    try {

                        int count = viewPager.getAdapter().getCount();
                        Log.d("TotalCount", count + "");

                        ArrayList<String> data = new ArrayList<String>();

                        for (int i = 0; i < count; i++) {
                            data.add(String.valueOf(i + 1));
                        }

                        ChapterRcyVAdapter rcv_adapter = new ChapterRcyVAdapter(BibleDetailActivity.this, data, (totalChapters + 1) + "");
                        // The strip is laid out horizontally. The scroll is repeated after layout
                        // because a scroll requested before the first layout may not take effect.
                        chptRecrV.setLayoutManager(new LinearLayoutManager(
                                BibleDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        chptRecrV.setAdapter(rcv_adapter);
                        chptRecrV.scrollToPosition(totalChapters);
                        chptRecrV.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("Scrolling to position", String.valueOf(ViewpagerPosition));
                                chptRecrV.scrollToPosition(totalChapters);
                            }
                        });
                        v_adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This comes last so the initial page is applied after the listener is
                    // attached, which makes onPageSelected run for it when the page changes.
                    viewPager.setCurrentItem(totalChapters);
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a chosen book, chapter and verse. chapter is 1-based and count is the number of
     * chapters in the book. isFromVerse marks that the pager was opened from a verse pick.
     */
    public void setSelectedBooks(final int book, final int chapter, final int verse, final int count) {
        try {
            runOnUiThread(new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {

                    lIntBookId = book;
                    isFromVerse = true;

                    ArrayList<String> Notes_verse = new ArrayList<>();
                    ArrayList<String> Notes_context = new ArrayList<>();

                    ArrayList<String> bookmark_verse = new ArrayList<>();
                    List<Cursor> cursors = db.getBookMarks();
                    try {
                        for (int i = 0; i < cursors.size(); i++) {
                            Cursor cursor = cursors.get(i);
                            if (cursor.moveToFirst()) {
                                while (true) {
                                    String verse = cursor.getString(cursor.getColumnIndex("TB"));
                                    verse = verse.replace("<br>", "");
                                    bookmark_verse.add(verse);
                                    if (!cursor.moveToNext()) {
                                        break;
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unlike the other bookmark reads, this loop has no try, so a failure here
                    // ends the whole Runnable before the pager is replaced.
                    ArrayList<ArrayList<String>> bookmark_cursor = db.getBookMarkChapter();
                    for (int i = 0; i < bookmark_cursor.size(); i++) {
                        int book = Integer.parseInt(bookmark_cursor.get(i).get(0));
                        int chapter = Integer.parseInt(bookmark_cursor.get(i).get(1));

                        Cursor cursor = db.getBible(book, chapter, -1);
                        if (cursor.moveToFirst()) {
                            while (true) {
                                String verse = cursor.getString(cursor.getColumnIndex("TB"));
                                bookmark_verse.add(verse);
                                if (!cursor.moveToNext()) {
                                    break;
                                }
                            }
                        }
                    }
                    try {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).edit();
                        // "biblepos" is stored 0-based (book minus 1) and "biblespos" 1-based (the
                        // chapter number).
                        editor.putInt("biblespos", Integer.valueOf(chapter));
                        editor.putInt("biblepos", Integer.valueOf(lIntBookId - 1));
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ArrayList<ArrayList<String>> highlight = null;

                    try {
                        highlight = db.getHighLight();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Mode 1 passes the chosen verse, so the adapter can go to that verse, not
                    // just the chapter.
                    viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, count, Notes_verse, Notes_context, bookmark_verse, chapter, verse, 1, highlight);
                    viewPager.setAdapter(viewpagerAdapter);
                    viewPager.setCurrentItem(chapter - 1);

                }
            });

            // This part runs on the calling thread, right after the Runnable is posted. When
            // called off the UI thread, it may run before the pager is replaced, and it touches
            // chptRecrV from that thread.
            try {
                int count1 = count;

                ArrayList<String> data = new ArrayList<String>();

                for (int i = 0; i < count1; i++) {
                    data.add(String.valueOf(i + 1));
                }

                ChapterRcyVAdapter rcv_adapter = new ChapterRcyVAdapter(this, data, 1 + "");
                chptRecrV.setAdapter(rcv_adapter);
                chptRecrV.scrollToPosition(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Switches to a book by 1-based number and always opens chapter 1. A value of 0 or less
     * changes nothing except closing the buttons and refreshing ads.
     */
    private void showBible(final int int_book) {

        isFirstverse = false;
        try {
            runOnUiThread(new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {

                    if (animationvisibleCheck == true) {
                        closeButtons();
                        if (viewPager != null) {
                            viewPager.setEnabled(true);
                        }
                    }
                    RefreshAds();

                    if (int_book > 0) {
                        lIntBookId = int_book;
                        // int_book indexes strbook_name as int_book - 1, so it must not exceed the
                        // array length.
                        String bookname = strbook_name[lIntBookId - 1];
                        bookTV.setText(strbook_name[lIntBookId - 1]);
                        iBookLength = bookname.length();
                        int chapter = 1;
                        Cursor cursor_chapter = db.getChapter(int_book);
                        Cursor cursor = db.getBible(int_book, chapter, -1);
                        getcurrent_book = int_book;
                        getcurrent_chapter = chapter;
                        getcurrent_verse = -1;
                        // These replace the cursors that onDestroy closes. Cursors held before are
                        // not closed here.
                        gcursor = cursor;
                        gcursor_chapter = cursor_chapter;

                        // setPreference writes lIntchapter, not the chapter 1 opened here.
                        setPreference();
                        addItemsOnSpinner_chapter(1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then the cursors and the database are closed.
        try {
            super.onDestroy();
            if (gcursor_chapter != null) {
                gcursor_chapter.close();
            }
            if (gcursor != null) {
                gcursor.close();
            }
            if (db != null) {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @SuppressWarnings("ResourceType")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Result codes are checked one after another, not as exclusive branches. Only code 1
            // rules out the finish for request 11.
            if (resultCode == 7) {
                openMenu = true;
            }

            // jump to the chapter index returned by the caller
            if (resultCode == 5) {
                try {
                    // "index" is 1-based; missing extras give -1, then -2, and no move.
                    int book = data.getIntExtra("index", -1) - 1;
                    if (book >= 0) {
                        viewPager.setCurrentItem(book);
                        isFirstTime = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // selection made in AllBooksChapterVerse
            if (resultCode == 1) {
                try {
                    // The selection is read from static fields of AllBooksChapterVerse, not from
                    // the Intent.
                    chaperCount = AllBooksChapterVerse.chapCount;
                    setSelectedBooks(AllBooksChapterVerse.bookNo, AllBooksChapterVerse.chapNo, AllBooksChapterVerse.verseNo,
                            AllBooksChapterVerse.chapCount);
                    allBook = getResources().getStringArray(R.array.Book);

                    bookTV.setText(allBook[AllBooksChapterVerse.bookNo - 1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The strip is rebuilt here as well, but setSelectedBooks posts its pager change,
                // so getCount may still reflect the previous adapter.
                try {
                    int count = viewpagerAdapter.getCount();

                    ArrayList<String> data = new ArrayList<String>();

                    for (int i = 0; i < count; i++) {
                        data.add(String.valueOf(i + 1));
                    }

                    ChapterRcyVAdapter rcv_adapter = new ChapterRcyVAdapter(this, data, (ViewpagerPosition) + "");
                    chptRecrV.setAdapter(rcv_adapter);
                    // Scrolls to two before the 1-based chapter; at chapter 4 that is position 2.
                    chptRecrV.scrollToPosition(ViewpagerPosition - 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 11) {
                // Request 11 closes this screen for any result except 1.
                BibleDetailActivity.this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "bibleflag" and writes it back unchanged, so a missing key is stored as 0. Book is
     * written 0-based and chapter from lIntchapter.
     */
    private void setPreference() {
        try {
            int flag = 0;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);


            flag = preferences.getInt("bibleflag", 0);


            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).edit();
            editor.putInt("bibleflag", Integer.valueOf(flag));
            editor.putInt("biblepos", Integer.valueOf(lIntBookId - 1));
            editor.putInt("biblespos", Integer.valueOf(lIntchapter));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks are delegated to bibleDetailActivityIntf, which must be set before any click arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev_rlayout:
                bibleDetailActivityIntf.prevLayout(viewPager, viewpagerAdapter);
                break;

            case R.id.next_rlayout:
                bibleDetailActivityIntf.nextLayout(viewPager);
                break;

            case R.id.tick_img:
                bibleDetailActivityIntf.tickSetting(inflatedsettingslayout, isplays);
                break;

            case R.id.bookTV:
                bibleDetailActivityIntf.selectBook(viewPager, lIntBookId);
                break;
        }
    }

    @Override
    public void Notes(String verse) {
        bibleDetailActivityIntf.notes(verse);
    }

    @Override
    public void closeFAB(ViewPager viewPager) {
        bibleDetailActivityIntf.closeFAB(viewPager);
    }

    @Override
    public void menushareUsage(int flag, SparseBooleanArray selected) {
        bibleDetailActivityIntf.menushareUsage(flag, selected);
    }

    @Override
    public void copy_layout(String text) {
        bibleDetailActivityIntf.copy_layout(text);
    }
    @Override
    public void Others_share(String text) {
        bibleDetailActivityIntf.Others_share(text);
    }
}
