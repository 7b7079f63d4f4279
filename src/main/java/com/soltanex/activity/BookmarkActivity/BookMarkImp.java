/*
 * Handles the user actions on the bookmark screen. It switches between the verse and chapter
 * bookmark tabs, selects rows for deletion, picks banner ad calls by whether a list is empty,
 * confirms and runs deletes through DataBaseHelper, and opens BibleDetailActivity for a tapped
 * bookmark. One activity object is held three ways: as BookmarkActivity for its public fields, as
 * the Context for colors, dialogs and the database, and as the SecBookmarkInf callback target.
 * Delete and navigation use selection keys or list positions as indexes into lists freshly read
 * from the database, so they only line up when the adapter shows rows in that same order.
 */
package com.soltanex.activity.BookmarkActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.facebook.FacebookSdk;
import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;

public class BookMarkImp implements BookMarkInf {


    /**
     * Most methods build a new helper here before use. gotoVerseFullChapter reads this field
     * without creating one, so another method here must have set it first.
     */
    DataBaseHelper db;
    BookmarkActivity bookmarkActivity;
    Context context;
    /**
     * Shared middleware instance; the ad calls below go through MiddlewareInterface's static
     * members instead.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    /**
     * Local copy of the selection-animation flag. Handlers overwrite it from their argument, and
     * itemClick reads it back.
     */
    Boolean animation;
    /**
     * Written by DeleteBookMark (parameters, then each deleted row's values) and by goto_verse
     * (position + 1).
     */
    int books, bchapters, bversions;
    /**
     * Set by the two size methods: 0 when the checked list is empty, 1 otherwise. If an exception
     * is thrown first, it keeps the value passed in.
     */
    int bookcount;
    SecBookmarkInf secBookmarkInf;
    /**
     * Assigning the activity to a SecBookmarkInf field requires BookmarkActivity to implement that
     * interface, and every callback below goes to this same instance.
     */
    public BookMarkImp(BookmarkActivity bookmarkActivity) {
        this.bookmarkActivity = bookmarkActivity;
        this.context = bookmarkActivity;
        this.secBookmarkInf = bookmarkActivity;

    }

    /**
     * Switches to the verse tab: it hides the count row, marks verse mode, refreshes the verse
     * size and ads through the activity, shows the favourites list, highlights this tab and dims
     * chapterHead.
     */
    @Override
    public void verseHeadClick(View v, LinearLayout showcount1, int secondClick, final TextView verse_head, ToggleButton deleteToggle) {

        try {
            if (showcount1.getVisibility() == View.VISIBLE) {
                showcount1.setVisibility(View.GONE);
            }
            // Mode 1 is the value itemClick and deleteFab test for the verse path. Any other value
            // takes the chapter path.
            bookmarkActivity.chapterverseFlag = 1;
            secBookmarkInf. getBookmarkVerseSize();
            bookmarkActivity.showFav();
            verse_head.setTextColor(ContextCompat.getColor(context, R.color.white));
            verse_head.setBackgroundColor(ContextCompat.getColor(context, R.color.text_blue));
            bookmarkActivity.chapterHead.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
            bookmarkActivity.chapterHead.setBackgroundColor(ContextCompat.getColor(context, R.color.text_bg));
            // Leaves selection mode when the tab changes, so a selection made on one tab is not
            // applied to the other.
            bookmarkActivity.closeFAB();
            if (deleteToggle != null) {
                if (deleteToggle.isChecked()) {
                    deleteToggle.setChecked(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Chapter-tab counterpart of verseHeadClick. Here the size callback runs before
     * chapterverseFlag is set to 2, and the tab dimmed is version_head rather than the activity's
     * chapterHead.
     */
    @Override
    public void chapterHeadClick(View view, LinearLayout showcount, int sclick,final TextView version_head, ToggleButton deleteToggle1,
    final TextView chapter_head) {
        try {
            if (showcount.getVisibility() == View.VISIBLE) {
                showcount.setVisibility(View.GONE);
            }
            secBookmarkInf.getBookmarkchapterSize();
            bookmarkActivity.chapterverseFlag = 2;
            secBookmarkInf.showChapterBookmark();
            chapter_head.setTextColor(ContextCompat.getColor(context, R.color.white));
            chapter_head.setBackgroundColor(ContextCompat.getColor(context, R.color.text_blue));
            version_head.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
            version_head.setBackgroundColor(ContextCompat.getColor(context, R.color.text_bg));
            bookmarkActivity.closeFAB();
            if (deleteToggle1 != null) {
                if (deleteToggle1.isChecked()) {
                    deleteToggle1.setChecked(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In delete mode, a tap toggles that row's selection. Otherwise it opens the bookmark:
     * chapterverseFlag 1 opens the single verse, any other value opens the whole chapter.
     */
    @Override
    public void itemClick(int position, BookmarkActivity.BookmarkAdapter adpt, SparseBooleanArray selectadprmbooks , Boolean animation, int chapterverseFlag) {
        try {
            this.animation = animation;
            if (bookmarkActivity.deleteToggle.isChecked()) {
                // Stored 1-based: tapping the third row (position 2) sets listPosition to 3.
                bookmarkActivity.listPosition = position + 1;
                adpt.notifyDataSetChanged();
                adpt.toggleSelection(position,1);
                // animation follows the selection: true while at least one row is selected, false
                // once the last one is cleared.
                boolean hasCheckedItems = adpt.getSelectionCount() != 0;
                if (hasCheckedItems == true) {
                    if (!this.animation) {
                        this.animation = true;
                    }
                }
                else if (hasCheckedItems == false)
                    this.animation = false;
                // The activity keeps the adapter's current selection so later delete calls can
                // read it.
                bookmarkActivity.sbaSelected = adpt.getSelectedIds();
            }
            else {
                if (chapterverseFlag==1)
                    secBookmarkInf.goto_verse(position);
                else
                secBookmarkInf. gotoVerseFullChapter(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels selection mode. It unchecks the toggle, closes the FAB, resets the activity's button
     * and FAB flags, and clears the adapter's selection. Setting the adapter again makes the list
     * redraw its rows without highlights.
     */
    @Override
    public void cancalFab(Boolean animation, ListView bse_lv, ToggleButton deleteToggle, BookmarkActivity.BookmarkAdapter adpt) {
        try {
            if (deleteToggle.isChecked())
                deleteToggle.setChecked(false);
            bookmarkActivity.closeFAB();
            bookmarkActivity.isBtnChecked = false;
            bookmarkActivity.isAllFabsVisible = false;
            adpt.removeSelection();
            bse_lv.setAdapter(adpt);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A long press enters delete mode and selects the pressed row in one step. It always returns
     * true, which as a long-click listener result marks the press as consumed.
     */
    @Override
    public Boolean itemLongClick(int i, ToggleButton deleteToggle, BookmarkActivity.BookmarkAdapter adpt, SparseBooleanArray selectadprmbooks, Boolean animation) {

        this.animation = animation;

        deleteToggle.setChecked(true);
        bookmarkActivity.isBtnChecked = true;
        adpt.notifyDataSetChanged();
        bookmarkActivity.listPosition = i + 1;
        adpt.toggleSelection(i,1);
        boolean hasCheckedItems = adpt.getSelectionCount() != 0;
        if (hasCheckedItems == true)
            if (animation == false)
                this.animation = true;
        if (hasCheckedItems == false)
            this.animation = true;
        // Reassigning the parameter only changes the local variable. The caller's array is
        // untouched; the adapter's selection is only read here.
        selectadprmbooks = adpt.getSelectedIds();
        // openFAB runs before the size check, so with an empty selection the FAB is opened and
        // then closed right away.
        bookmarkActivity.openFAB();
        if (selectadprmbooks.size() > 0)
            bookmarkActivity.openFAB();
        else
            bookmarkActivity.closeFAB();
        return true;
    }

    /**
     * Chooses the banner for the verse tab from the number of verse bookmarks. With none,
     * SCREEN_VALUE "1" or "2" gets the big banner and other values the regular one. With any
     * bookmarks, the regular banner is always used. serviceProvider "1" selects the googleBannerAd
     * calls; any other value selects the Fb calls.
     */
    @Override
    public void getBookmarkVerseSize(String adUnit, String AdmobId, LinearLayout bookmarkvbanner, String SCREEN_VALUE,int bookcount) {
        try {
            this.bookcount = bookcount;
            db = new DataBaseHelper(context);
            // Only the count is used. For example, 5 bookmarks with serviceProvider "1" ends in
            // showGoogleAd and bookcount 1.
            int count = db.getBookMarks().size();
            db.getBookMarks().size();
            int count1 = count;
            if (count1 == 0) {
                // If serviceProvider or SCREEN_VALUE is null, equalsIgnoreCase throws. The catch
                // then skips the ad, and bookcount keeps the value passed in.
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    if (SCREEN_VALUE.equalsIgnoreCase("1") || SCREEN_VALUE.equalsIgnoreCase("2"))
                        MiddlewareInterface.setGoogleBannerBigAd(bookmarkActivity, bookmarkvbanner, MiddlewareInterface.googleBannerAd);
                    else
                        MiddlewareInterface.showGoogleAd(bookmarkActivity, bookmarkvbanner, MiddlewareInterface.googleBannerAd, SCREEN_VALUE);
                }
                else {
                    if (SCREEN_VALUE.equalsIgnoreCase("1") || SCREEN_VALUE.equalsIgnoreCase("2"))
                        MiddlewareInterface.setFbBannerBigAd(bookmarkActivity, bookmarkvbanner);
                    else
                        MiddlewareInterface.showFbAd(bookmarkActivity, bookmarkvbanner, MiddlewareInterface.fbBannerAd, SCREEN_VALUE);

                }
                this.bookcount = 0;
            } else {
                this.bookcount = 1;
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))

                    MiddlewareInterface.showGoogleAd(bookmarkActivity, bookmarkvbanner, MiddlewareInterface.googleBannerAd, SCREEN_VALUE);
                else
                    MiddlewareInterface.showFbAd(bookmarkActivity, bookmarkvbanner, MiddlewareInterface.fbBannerAd, SCREEN_VALUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same ad choice as getBookmarkVerseSize, but counted over getBookMarkChapter rows. The big
     * Google banner here is given FacebookSdk's application context instead of the activity.
     */
    @Override
    public void getBookmarkchapterSize(String adUnit, String AdmobId, LinearLayout bookmarkcbanner, String SCREEN_VALUE, int bookcount) {
        try {
            this.bookcount = bookcount;
            db = new DataBaseHelper(context);
            ArrayList<ArrayList<String>> boomarkChapterList = db.getBookMarkChapter();
            db.getBookMarks().size();
            int count1 = boomarkChapterList.size();
            if (count1 == 0) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    if (SCREEN_VALUE.equalsIgnoreCase("1") || SCREEN_VALUE.equalsIgnoreCase("2"))
                        MiddlewareInterface.setGoogleBannerBigAd(FacebookSdk.getApplicationContext(), bookmarkcbanner, MiddlewareInterface.googleBannerAd);
                    else
                        MiddlewareInterface.showGoogleAd(bookmarkActivity, bookmarkcbanner, MiddlewareInterface.googleBannerAd, SCREEN_VALUE);
                }
                else {
                    if (SCREEN_VALUE.equalsIgnoreCase("1") || SCREEN_VALUE.equalsIgnoreCase("2"))
                        MiddlewareInterface.setFbBannerBigAd(bookmarkActivity, bookmarkcbanner);
                    else
                        MiddlewareInterface.showFbAd(bookmarkActivity, bookmarkcbanner, MiddlewareInterface.fbBannerAd, SCREEN_VALUE);
                }
                this.bookcount = 0;
            } else {
                this.bookcount = 1;
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))
                    MiddlewareInterface.showGoogleAd(bookmarkActivity, bookmarkcbanner, MiddlewareInterface.googleBannerAd, SCREEN_VALUE);
                else
                    MiddlewareInterface.showFbAd(bookmarkActivity, bookmarkcbanner, MiddlewareInterface.fbBannerAd, SCREEN_VALUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to the delete toggle. Checking it refreshes the activity's m_adapter and opens the
     * FAB. Unchecking it clears the given adapter's selection, resets sbaSelected to empty and
     * closes the FAB.
     */
    @Override
    public void deleteToggle(boolean isChecked, BookmarkActivity.BookmarkAdapter selectadpr, Boolean animation, ListView bse_lv, SparseBooleanArray selectadprmbooks) {
        try {
            this.animation = animation;
            if (isChecked) {
                this.animation = true;
                bookmarkActivity.m_adapter.notifyDataSetChanged();
                bookmarkActivity.openFAB();
            } else {
                this.animation = false;
                // The adapter and list are each checked for null, so unchecking with no list shown
                // still resets the activity's selection and closes the FAB.
                if (selectadpr != null) {
                    selectadpr.removeSelection();
                    if (bse_lv != null)
                        bse_lv.setAdapter(selectadpr);
                }
                bookmarkActivity.sbaSelected = new SparseBooleanArray();
                bookmarkActivity.closeFAB();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gate before any delete. verseFlag 1 takes the verse path, any other value the chapter path.
     * On the chosen path, the matching isBookMarkEmpty value must be 1 and at least one row must
     * be selected; otherwise a toast explains why nothing happens. The verse path goes straight to
     * DeleteBookMark, which asks for confirmation itself. The chapter path goes through
     * alertDeleteBookmarkChapter first.
     */
    @Override
    public void deleteFab(int verseFlag, int isBookMarkEmptyV, SparseBooleanArray selectMBOOKMARKS, int isBookMarkEmptyC) {
        try {
            if (verseFlag == 1) {
                try {
                    if (isBookMarkEmptyV == 1) {
                        if (selectMBOOKMARKS.size() > 0) {
                            secBookmarkInf. DeleteBookMark();
                        }
                        else {
                            Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                    else {
                        Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), "Bookmark is empty", Toast.LENGTH_LONG);
                        toast.show();
                    }
                } catch (Exception e) {
                    try {
                        Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG);
                        toast.show();
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
            else {
                try {
                    if (isBookMarkEmptyC == 1) {
                        if (selectMBOOKMARKS.size() > 0)
                            secBookmarkInf. alertDeleteBookmarkChapter();
                        else {
                            Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                    else {
                        Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), "Bookmark is empty", Toast.LENGTH_LONG);
                        toast.show();
                    }
                } catch (Exception e) {
                    try {
                        Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG);
                        toast.show();
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for confirmation and deletes the selected verse bookmarks. On Yes, each selection key
     * indexes the cursor list from getBookMarks. Its Book, Chapter and Version columns are read as
     * shorts and passed to setBookMark with mode 2. The arguments only seed the fields, which each
     * processed row then overwrites.
     */
    @Override
    public void DeleteBookMark(int book, int chapter, int version) {
        try {
            db = new DataBaseHelper(context);
            this.books = book;
            this.bchapters = chapter;
            this.bversions = version;
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Delete bookmark?");
            // Back or an outside tap dismisses the dialog without deleting.
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        String successFlag = null;
                        // These keep their last values across rows, so a null or empty cursor
                        // reuses the previous row's book, chapter and version, or -1 for the first
                        // row.
                        short b = -1, c = -1, v = -1;
                        List<Cursor> bookMarksList = db.getBookMarks();
                        SparseBooleanArray checked = bookmarkActivity.m_adapter.getSelectedIds();
                        for (int i = 0; i < checked.size(); i++) {
                            Cursor cursor = bookMarksList.get(checked.keyAt(i));
                            if (cursor != null) {
                                try {
                                    cursor.moveToFirst();
                                    try {
                                        if (cursor.getCount() >= 1) {
                                            b = (short) cursor.getShort(cursor.getColumnIndex("Book"));
                                            c = (short) cursor.getShort(cursor.getColumnIndex("Chapter"));
                                            v = (short) cursor.getShort(cursor.getColumnIndex("Version"));
                                            books = b;
                                            bchapters = c;
                                            bversions = v;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // successFlag keeps only the last row's result, so the toast below
                            // reflects the final delete alone.
                            successFlag = db.setBookMark(b, c, v, 2);

                        }
                        // The message is shown only when the returned text is longer than two
                        // characters. The list is refreshed only when the activity's lIntFlag is
                        // 2.
                        if (successFlag.length() > 2) {
                            Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), successFlag, Toast.LENGTH_LONG);
                            toast.show();
                            if (bookmarkActivity.lIntFlag == 2) {
                                bookmarkActivity. showFavRefresh();
                            }

                        }
                        // Reached only if every step above succeeded. The selection is then
                        // cleared and the dialog closed.
                        bookmarkActivity.sbaSelected = new SparseBooleanArray();
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation step for chapter deletes. Yes hands off to the activity's deletBookmarkChpater
     * callback; No or cancel just dismisses the dialog.
     */
    @Override
    public void alertDeleteBookmarkChapter() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Delete bookmark?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    secBookmarkInf.  deletBookmarkChpater();
                    dialog.cancel();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the selected chapter bookmarks. Column 0 of each getBookMarkChapter row is taken as
     * the book and column 1 as the chapter, and each selected key indexes those lists. Example:
     * with rows [B0,C0], [B1,C1], [B2,C2] and keys {0,2}, it deletes (B0,C0) and (B2,C2) and shows
     * two toasts.
     */
    @Override
    public void deletBookmarkChpater(SparseBooleanArray selectadprmbooks) {
        try {
            db = new DataBaseHelper(context);
            ArrayList<ArrayList<String>> boomarkChapterList = db.getBookMarkChapter();
            ArrayList<String> b = new ArrayList<>();
            ArrayList<String> c = new ArrayList<>();
            for (int i = 0; i < boomarkChapterList.size(); i++) {
                b.add(boomarkChapterList.get(i).get(0));
                c.add(boomarkChapterList.get(i).get(1));
            }
            // Indexes refer to the list read before the loop, so deleting rows from the database
            // does not shift later keys.
            SparseBooleanArray checked = bookmarkActivity.m_adapter.getSelectedIds();
            String bookmark = context.getResources().getString(R.string.bookmark);
            for (int i = 0; i < checked.size(); i++) {
                int index = checked.keyAt(i);
                String selectecBook = b.get(index);
                String selectedBookChapter = c.get(index);
                // A key beyond the list throws and skips reloadAdapter, so rows deleted before it
                // stay gone while the screen is not reloaded.
                db.deleteBookMarkChapter(selectecBook, selectedBookChapter, "1");
                Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), bookmark, Toast.LENGTH_LONG);
                toast.show();
            }
            // Rebuilds the list once after all deletes, instead of once per row.
            bookmarkActivity. reloadAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the whole chapter for the chapter bookmark at this position. The book string goes out
     * as Bindex, the parsed chapter as Bspos, and flag_verse is 0.
     */
    @Override
    public void gotoVerseFullChapter(int position) {
        try {
            ArrayList<ArrayList<String>> bookMarkChapter = db.getBookMarkChapter();
            ArrayList<String> b = new ArrayList<>();
            ArrayList<String> c = new ArrayList<>();
            for (int i = 0; i < bookMarkChapter.size(); i++) {
                b.add(bookMarkChapter.get(i).get(0));
                c.add(bookMarkChapter.get(i).get(1));
            }
            String book = b.get(position);
            // The chapter column must hold an integer string. Otherwise NumberFormatException is
            // caught and nothing opens.
            int chapter = Integer.parseInt(c.get(position));
            Intent intent = new Intent(context, BibleDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Bindex", "" + book);
            bundle.putInt("Bspos", chapter);
            bundle.putInt("flag_verse", 0);
            bundle.putBoolean("verseofday_check", true);
            intent.putExtras(bundle);
            // Request code 111 is the same one goto_verse uses.
            bookmarkActivity.startActivityForResult(intent, 111);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the verse bookmark at this position. The b, c and v arguments act as defaults, used
     * only if the cursor is null or empty. The books argument is stored and then replaced by
     * position + 1.
     */
    @Override
    public void goto_verse(int position, ListView bse_lv, ImageView previous, ImageView next, int books, int b, int c, int v) {
        try {
            db = new DataBaseHelper(context);
            this.books = books;
            // The list is disabled while the intent is built and enabled again after it starts, so
            // a second tap cannot start another launch.
            bse_lv.setEnabled(false);
            previous.setEnabled(true);
            next.setEnabled(true);
            this.books = position + 1;
            // A position outside getBookMarks throws here. The outer catch then skips navigation,
            // and the list stays disabled.
            Cursor cursor = db.getBookMarks().get(position);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    try {
                        if (cursor.getCount() >= 1) {
                            b = (short) cursor.getShort(cursor.getColumnIndex("Book"));
                            c = (short) cursor.getShort(cursor.getColumnIndex("Chapter"));
                            v = (short) cursor.getShort(cursor.getColumnIndex("Version"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                Intent intent = new Intent(context, BibleDetailActivity.class);
                Bundle bundle = new Bundle();
                // Example: a row with Book 43, Chapter 3, Version 16 sends Bindex "43", Bspos 3
                // and flag_verse 16.
                bundle.putString("Bindex", "" + b);
                bundle.putInt("Bspos", c);
                bundle.putInt("flag_verse", v);
                bundle.putBoolean("verseofday_check", true);
                intent.putExtras(bundle);
                bookmarkActivity.startActivityForResult(intent, 111);
                bse_lv.setEnabled(true);
                previous.setEnabled(true);
                next.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
