package com.soltanex.activity.BibleDetailActivity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.BaseActivity;
import com.soltanex.adapter.ChapterRcyVAdapter;
import com.soltanex.database.DataBaseHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one book: a ViewPager of chapters plus a chapter list. The reload methods rebuild the
 * pager adapter in place so bookmark and highlight changes show without leaving the current page.
 */
public class BibleDetailActivity extends BaseActivity implements View.OnClickListener,SecBibleDeatailActivityInf {
    public static ViewPager viewPager;
    public boolean openMenu;
    public DataBaseHelper db;
    ArrayList<String> listBM;
    public int lIntBookId,lIntchapter;
    public int chaperCount, count,toastCount;
    private int lIntVerse;
    public int ViewpagerPosition;
    ProgressBar progressBar;
    ListView listview;
    public Boolean animationvisibleCheck;
    RecyclerView chptRecrV;
    public int e;

    RelativeLayout prev_rlayout, next_rlayout;
    ImageView btnsettings;

    /**
     * Called after a bookmark action with the status text from the database. listBM is appended
     * to, never cleared, so repeated calls add the same bookmark text again.
     */
    private void reloadBookmarkChapter(String selction){
        try {
            // First source of bookmark text: one cursor per bookmark query, each row's TB column
            // with "<br>" stripped so it compares against displayed verse text.
            List<Cursor> cur_bm = db.getBookMarks();
            try {
                for (int i = 0; i < cur_bm.size(); i++) {
                    Cursor cur_book_mark = cur_bm.get(i);
                    if (cur_book_mark.moveToFirst()) {
                        do {
                            String txtchapter = cur_book_mark.getString(cur_book_mark.getColumnIndex("TB"));
                            txtchapter = txtchapter.replace("<br>", "");
                            listBM.add(txtchapter);
                        } while (cur_book_mark.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Second source: whole bookmarked chapters. Each entry holds book id at index 0
                // and chapter at index 1 as strings; a non-numeric value throws
                // NumberFormatException and ends this block only, leaving earlier rows in listBM.
                ArrayList<ArrayList<String>> cur_chapterMk = db.getBookMarkChapter();

                for (int i = 0; i < cur_chapterMk.size(); i++) {
                    int bibleBook = Integer.parseInt(cur_chapterMk.get(i).get(0));
                    int bibleChapter = Integer.parseInt(cur_chapterMk.get(i).get(1));

                    // A verse of -1 asks for every verse of the chapter, so all its TB rows join
                    // listBM unmodified, keeping any "<br>".
                    Cursor c = db.getBible(bibleBook, bibleChapter, -1);

                    if (c.moveToFirst()) {
                        do {
                            String FinalValue = c.getString(c.getColumnIndex("TB"));
                            listBM.add(FinalValue);
                        } while (c.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The pager is rebuilt only when the database reports exactly this message,
                // compared case-insensitively; any other message leaves the current adapter in
                // place.
                if (selction.equalsIgnoreCase("Added to Bookmark")) {

                    if (viewPager != null) {
                        final Cursor cursor_chapter = db.getChapter(lIntBookId);

                        ArrayList<String> arrayChapter = new ArrayList<>();
                        ArrayList<String> arrayTableName = new ArrayList<>();

                        // Read before setAdapter, which resets the pager; restoring it afterwards
                        // keeps the reader on the same chapter.
                        int crntPos = viewPager.getCurrentItem();
                        try {
                            SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(this).edit();
                            // -1 clears the stored "biblespos" value before the new adapter is
                            // built. commit writes synchronously, so the value is already stored
                            // when the adapter is created.
                            sp.putInt("biblespos", -1);
                            sp.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stays null if the highlight query fails, and the adapter then receives
                        // null instead of a list.
                        ArrayList<ArrayList<String>> finalHighlightList = null;
                        try {
                            finalHighlightList = db.getHighLight();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The page count comes from the chapter cursor of the current book; the
                        // chapter and table-name lists are passed empty.
                        viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, cursor_chapter.getCount(), arrayChapter, arrayTableName, listBM, -1, -1, 0, finalHighlightList);
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(crntPos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Controls are re-enabled on every path that reaches here, including when the adapter
            // was not rebuilt. An exception in an earlier block is caught locally and does not
            // skip this.
            listview.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);
            btnsettings.setEnabled(true);
            animationvisibleCheck = false;
            if (viewPager != null) {
                viewPager.setEnabled(true);
            }
        }catch (Exception e){
            try {
                e.printStackTrace();
            } catch (Exception ecp) {
                ecp.printStackTrace();
            }
        }
    }

    /**
     * Same rebuild as the bookmark reload, but triggered by the highlight message and also closing
     * the action buttons afterwards.
     */
    public void reloadHighLight(String selectedString) {
        try {
            List<Cursor> cur_bm = db.getBookMarks();
            try {
                for (int i = 0; i < cur_bm.size(); i++) {
                    Cursor cur_book_mark = cur_bm.get(i);
                    // The repeated null check changes nothing; a null cursor is skipped instead of
                    // throwing.
                    if (cur_book_mark != null) {
                        if (cur_book_mark != null) {
                            if (cur_book_mark.moveToFirst()) {
                                do {
                                    String txtchapter = cur_book_mark.getString(cur_book_mark.getColumnIndex("TB"));
                                    txtchapter = txtchapter.replace("<br>", "");
                                    listBM.add(txtchapter);
                                } while (cur_book_mark.moveToNext());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ArrayList<ArrayList<String>> cur_chapterMk = db.getBookMarkChapter();

                for (int i = 0; i < cur_chapterMk.size(); i++) {
                    int bibleBook = Integer.parseInt(cur_chapterMk.get(i).get(0));
                    int bibleChapter = Integer.parseInt(cur_chapterMk.get(i).get(1));

                    Cursor c = db.getBible(bibleBook, bibleChapter, -1);
                    // Unlike the other copies, this one tolerates a null cursor from getBible.
                    if (c != null && c.moveToFirst()) {
                        do {
                            String FinalValue = c.getString(c.getColumnIndex("TB"));
                            listBM.add(FinalValue);
                        } while (c.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (selectedString.equalsIgnoreCase("Highlighted the verse")) {
                    // The toast is shown before the pager is rebuilt, and only for the matching
                    // message.
                    Toast.makeText(getApplicationContext(), "Highlighted the Verse", Toast.LENGTH_LONG).show();
                    if (viewPager != null) {
                        final Cursor cursor_chapter = db.getChapter(lIntBookId);
                        ArrayList<String> arrayChapter = new ArrayList<>();
                        ArrayList<String> arrayTableName = new ArrayList<>();
                        int crntPos = viewPager.getCurrentItem();
                        try {
                            SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(this).edit();
                            sp.putInt("biblespos", -1);
                            sp.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ArrayList<ArrayList<String>> finalHighlightList = null;
                        try {
                            finalHighlightList = db.getHighLight();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, cursor_chapter.getCount(), arrayChapter, arrayTableName, listBM, -1, -1, 0, finalHighlightList);
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(crntPos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            listview.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);
            btnsettings.setEnabled(true);
            animationvisibleCheck = false;
            // Called here but not in the bookmark reload; this changes which buttons stay open
            // afterwards.
            closeButtons();
            if (viewPager != null) {
                viewPager.setEnabled(true);
            }
        }catch (Exception e){
            try {
                e.printStackTrace();
            } catch (Exception ecp) {
                ecp.printStackTrace();
            }
        }
    }

    public BibleDetailViewpagerAdapter viewpagerAdapter;

    /**
     * Toggles a bookmark for the current chapter. clickPos is used as the verse only when
     * lIntVerse is -1, meaning no verse is selected; otherwise the selected verse wins.
     */
    public void bookmark_layout(final int clickPos) {
        try {
            int saveVar = clickPos;

            if (  lIntVerse != -1) {
                saveVar = lIntVerse;
            }
            // The final 0 and the returned message decide whether the pager is rebuilt below.
            String selctedString = db.setBookMark(lIntBookId, lIntchapter, saveVar, 0);
            // The toast shows only when toastCount is exactly 1. The counter increments in the
            // posted runnable after this check, so only one call ever reaches the toast.
            if(toastCount==1)
                Toast.makeText(getApplicationContext(), selctedString, Toast.LENGTH_LONG).show();

            // When called on the UI thread, runOnUiThread runs these blocks immediately. Called
            // from another thread, they are queued, and the adapter below may be built before
            // listBM has been refilled.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toastCount++;
                    // Outside the try, so an exception from getBookMarks escapes this runnable and
                    // is not caught by the outer handler.
                    List<Cursor> cur_bm = db.getBookMarks();
                    try {
                        for (int i = 0; i < cur_bm.size(); i++) {
                            Cursor cur_book_mark = cur_bm.get(i);
                            if (cur_book_mark.moveToFirst()) {
                                do {
                                    String txtchapter = cur_book_mark.getString(cur_book_mark.getColumnIndex("TB"));
                                    txtchapter = txtchapter.replace("<br>", "");
                                    listBM.add(txtchapter);
                                } while (cur_book_mark.moveToNext());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ArrayList<ArrayList<String>> cur_chapterMk = db.getBookMarkChapter();

                        for (int i = 0; i < cur_chapterMk.size(); i++) {
                            int bibleBook = Integer.parseInt(cur_chapterMk.get(i).get(0));
                            int bibleChapter = Integer.parseInt(cur_chapterMk.get(i).get(1));

                            Cursor c = db.getBible(bibleBook, bibleChapter, -1);
                            if (c.moveToFirst()) {
                                do {
                                    String FinalValue = c.getString(c.getColumnIndex("TB"));
                                    listBM.add(FinalValue);
                                } while (c.moveToNext());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                if (selctedString.equalsIgnoreCase("Added to Bookmark")) {
                    if (viewPager != null) {
                        final Cursor cursor_chapter1 = db.getChapter(lIntBookId);

                        final ArrayList<String> array_chapter1 = new ArrayList<>();
                        final ArrayList<String> array_table_name1 = new ArrayList<>();
                        int crntPos = viewPager.getCurrentItem();
                        ArrayList<ArrayList<String>> finalHighlightList = null;
                        try {
                            finalHighlightList = db.getHighLight();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Copies into final locals so the runnable can capture them.
                        final int finalCrntPos = crntPos;
                        final ArrayList<ArrayList<String>> finalHighlightList1 = finalHighlightList;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, cursor_chapter1.getCount(), array_chapter1,
                                        array_table_name1, listBM, -1, -1, 0, finalHighlightList1);
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(finalCrntPos);
                                // The progress bar is hidden only when the pager is rebuilt; for
                                // any other message it stays as it was.
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Rebuilds the chapter picker with labels "1" to chaperCount. A count of 0 or less
            // gives an empty list.
            try {
                ArrayList<String> chp_arr = new ArrayList<>();
                int i = 0;
                while (i < chaperCount) {
                    chp_arr.add(i + 1 + "");
                    i++;
                }
                // The selected chapter is passed as a string of ViewpagerPosition.
                ChapterRcyVAdapter ch = new ChapterRcyVAdapter(this, chp_arr, ViewpagerPosition + "");
                chptRecrV.setAdapter(ch);

                // Scrolls so the current chapter sits about two rows down. For positions 0 and 1
                // the target is negative.
                chptRecrV.scrollToPosition(ViewpagerPosition - 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs whether or not the bookmark was added, so the UI is unlocked after either
            // outcome.
            enable();
            closeButtons();
            if (viewPager != null)
                viewPager.setEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the pager from fresh bookmark and highlight data with no status check, then closes
     * the menu. listBM grows on each call, as in the other reload methods.
     */
    public void refreshAdapter() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<Cursor> cur_bm = db.getBookMarks();
                    try {
                        for (int i = 0; i < cur_bm.size(); i++) {
                            Cursor cur_book_mark = cur_bm.get(i);
                            if (cur_book_mark.moveToFirst()) {
                                do {
                                    String txtchapter = cur_book_mark.getString(cur_book_mark.getColumnIndex("TB"));
                                    txtchapter = txtchapter.replace("<br>", "");
                                    listBM.add(txtchapter);
                                } while (cur_book_mark.moveToNext());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ArrayList<ArrayList<String>> cur_chapterMk = db.getBookMarkChapter();

                        for (int i = 0; i < cur_chapterMk.size(); i++) {
                            int bibleBook = Integer.parseInt(cur_chapterMk.get(i).get(0));
                            int bibleChapter = Integer.parseInt(cur_chapterMk.get(i).get(1));

                            Cursor c = db.getBible(bibleBook, bibleChapter, -1);

                            if (c.moveToFirst()) {
                                do {
                                    String FinalValue = c.getString(c.getColumnIndex("TB"));
                                    listBM.add(FinalValue);
                                } while (c.moveToNext());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Guarded by viewPager only; when it is null, nothing is rebuilt and the progress bar
            // is left as it is.
            try {
                if (viewPager != null) {
                    final Cursor cursor_chapter1 = db.getChapter(lIntBookId);

                    final ArrayList<String> array_chapter1 = new ArrayList<>();
                    final ArrayList<String> array_table_name1 = new ArrayList<>();
                    int crntPos = viewPager.getCurrentItem();
                    ArrayList<ArrayList<String>> finalHighlightList = null;
                    try {
                        finalHighlightList = db.getHighLight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final int finalCrntPos = crntPos;
                    final ArrayList<ArrayList<String>> finalHighlightList1 = finalHighlightList;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, cursor_chapter1.getCount(), array_chapter1,
                                    array_table_name1, listBM, -1, -1, 0, finalHighlightList1);
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(finalCrntPos);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            enable();
            closeButtons();
            if (viewPager != null)
                viewPager.setEnabled(true);
            // Cleared last so the menu is marked closed even when the rebuild threw.
            openMenu=false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
