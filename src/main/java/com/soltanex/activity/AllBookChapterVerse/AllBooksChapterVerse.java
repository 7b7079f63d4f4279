/*
 * Sets up the picker from the intent: it loads the chosen book's chapter count and builds one
 * label per verse of the chosen chapter, then opens the pager on the book page or the verse page.
 * A page change calls AllBookChapterVerseImpl.pageSelected, which updates the title. Below the
 * pager it shows a Google or Facebook banner, as MiddlewareInterface selects. gotoDetailpage saves
 * the chosen chapter's page and finishes with result 1.
 */
package com.soltanex.activity.AllBookChapterVerse;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.soltanex.BaseActivity;
import com.soltanex.Fragment.BookFragment;
import com.soltanex.Fragment.ChapterFragment;
import com.soltanex.Fragment.VerseFragment;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Book, chapter and verse picker: a three-page pager (BookFragment, ChapterFragment,
 * VerseFragment). The pages share the choice through the statics below; picking a chapter or a
 * verse returns result 1, and BibleDetailActivity reads the statics.
 */
public class AllBooksChapterVerse extends BaseActivity {
    /** chapCount: chapters of the chosen book; bookNo and chapNo are 1-based, verseNo is the 0-based row (-1 none). */
    public static int chapCount, bookNo, chapNo, verseNo = -1, bookCrntPos;
    public static TextView bookTV, chapTV;
    /**
     * Labels "1" to "n", one for each verse of the chapter in chapNo.
     */
    public static ArrayList<String> listVerse = new ArrayList<>();
    public String[] strbook_name;
    ViewPager viewPager;
    PickerPagerAdapter adapter;
    TextView txtTitle;
    LinearLayout linearad;
    AllBookChapterVerseInf allBookChapterVerseInf;
    /**
     * 0-based pager page of the chapter, which is chapNo - 1 when the choice is handed back.
     */
    int pagerLastPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_books_chapter_verse);
        strbook_name = getResources().getStringArray(R.array.Book);
        allBookChapterVerseInf = new AllBookChapterVerseImpl(this);

        // flag 1: opened from the book title, starting on the book page; flag 2: opened to pick
        // a verse of the chapter shown, starting on the verse page. "chap" is the 0-based page.
        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to flag 1, book 1 and page 0, that is, the book page at chapter
        // 1.
        int flag = extras.getInt("flag", 1);
        bookNo = extras.getInt("book", 1);
        int chap = extras.getInt("chap", 0);
        // Without an explicit "pagerLastPosition", the page is the one given in "chap".
        pagerLastPosition = extras.getInt("pagerLastPosition", chap);
        bookCrntPos = bookNo - 1;
        // "chap" is a 0-based page, so chap 4 gives chapter 5.
        chapNo = chap + 1;
        // These fields are static and outlive a previous opening, so the verse choice and labels
        // are reset here.
        verseNo = -1;
        listVerse = new ArrayList<>();
        try {
            DataBaseHelper db = new DataBaseHelper(this);
            // The chapter count is the number of rows that getChapter returns for the book.
            chapCount = db.getChapter(bookNo).getCount();
            Cursor verses = db.getBible(bookNo, chapNo, -1);
            // Each verse row gives one label, so a chapter of 31 rows gives "1" to "31".
            for (int i = 1; i <= verses.getCount(); i++) {
                listVerse.add("" + i);
            }
            verses.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        bookTV = (TextView) findViewById(R.id.bookTV);
        chapTV = (TextView) findViewById(R.id.chapTV);
        // bookCrntPos is the 0-based index into the Book array, so book 1 chapter 3 shows the
        // first name followed by " 3".
        bookTV.setText(strbook_name[bookCrntPos] + " " + chapNo);
        chapTV.setText("Chapter " + chapNo);
        ((Button) findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allBookChapterVerseInf.cancelBtn();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new PickerPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                allBookChapterVerseInf.pageSelected(position, txtTitle);
            }
        });
        // Flag 2 opens on the verse page (index 2); any other flag opens on the book page (index
        // 0).
        viewPager.setCurrentItem(flag == 2 ? 2 : 0);
        // Called directly because no page-change event is reported for the starting page, for
        // example page 0, so the title would otherwise stay unset.
        allBookChapterVerseInf.pageSelected(viewPager.getCurrentItem(), txtTitle);

        try {
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            // Provider "1" selects the Google banner and any other value the Facebook banner;
            // exceptions are caught so the picker still works without an ad.
            if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
            } else {
                MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ViewPager getViewpager() {
        return viewPager;
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void RefreshAds() {
        try {
            // Loads a new banner only when the app is not ad-free and a shared adView already
            // exists.
            if (!MiddlewareInterface.bAdFree && MiddlewareInterface.adView != null) {
                MiddlewareInterface.adView.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the choice back to BibleDetailActivity: result 1, with the chosen chapter's page saved
     * as "pagerLastPosition", the page on which the reader marks and scrolls to the chosen verse.
     */
    public void gotoDetailpage() {
        // chapNo is 1-based and pages are 0-based, so chapter 5 is saved as page 4.
        pagerLastPosition = chapNo - 1;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("pagerLastPosition", pagerLastPosition);
        // commit() writes before finish(), so the value is already stored when the reader reads
        // it.
        editor.commit();
        setResult(1);
        finish();
    }

    class PickerPagerAdapter extends FragmentPagerAdapter {
        PickerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is the book list, page 1 the chapter list, and any other index the verse
            // list; getCount() limits the pager to these three pages.
            if (position == 0)
                return new BookFragment();
            if (position == 1)
                return new ChapterFragment();
            return new VerseFragment();
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
