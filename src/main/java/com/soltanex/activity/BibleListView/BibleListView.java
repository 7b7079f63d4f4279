package com.soltanex.activity.BibleListView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.soltanex.BaseActivity;
import com.soltanex.adapter.BibleListviewAdapter;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * Book list: a two-page pager, Old Testament (page 0) and New Testament (page 1), with a tab for
 * each. Opened with a saved book position ("pos" other than -1) it goes straight on to that book
 * and chapter (continue reading). The work is done by BibleListViewImp.
 */
public class BibleListView extends BaseActivity implements BibleListViewInf.SecBibleListViewInf {
    /**
     * Adapter for the book rows; this class never sets or reads it.
     */
    public BibleListviewAdapter m_adapter;
    /** Testament shown: 0 old, 1 new, 2 both. */
    public int lIntflag;
    /** Saved book position (-1 none) and chapter, from the extras "pos" and "spos". */
    public int lIntPos, lIntsPos;
    public ViewPager viewPager;
    BibleListViewInf bibleListViewInf;
    TextView tvOld, tvNew, titleTv;
    LinearLayout ll_bookslist, linearad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible_list_view);
        Bundle extras = getIntent().getExtras();
        // A missing "flag" means the Old Testament.
        lIntflag = extras.getInt("flag", 0);
        // -1 means no saved book, so the list opens without going on to a book.
        lIntPos = extras.getInt("pos", -1);
        lIntsPos = extras.getInt("spos", 0);
        boolean continueKey = extras.getBoolean("continue_Key", false);

        ll_bookslist = (LinearLayout) findViewById(R.id.ll_bookslist);
        titleTv = (TextView) findViewById(R.id.l_title);
        tvOld = (TextView) findViewById(R.id.tv_old);
        tvNew = (TextView) findViewById(R.id.tv_new);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ((ImageView) findViewById(R.id.title_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bibleListViewInf = new BibleListViewImp(this);
        bibleListViewInf.changeDayAndNight(ll_bookslist);
        tvOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bibleListViewInf.oldList(tvNew, tvOld);
            }
        });
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bibleListViewInf.newList(tvNew, tvOld, false);
                new_testament();
            }
        });

        // Only flag 1 opens on the New Testament page; 0 and 2 both start on the Old Testament
        // page.
        if (lIntflag == 1) {
            bibleListViewInf.new_testament(getSupportFragmentManager(), 1, -1, lIntsPos, false);
            viewPager.setCurrentItem(1);
        } else {
            bibleListViewInf.old_testament(getSupportFragmentManager(), 0, -1, lIntsPos, false);
        }
        // The saved book and chapter go in here, after the starting page is set up above.
        bibleListViewInf.Listviewitems(lIntflag, titleTv, null, 0, continueKey, tvNew, tvOld, lIntPos, lIntsPos, null);

        try {
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            // serviceProvider "1" picks the Google banner; any other value picks the Facebook one.
            // Failures are caught so an ad error never stops the list from opening.
            if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
            } else {
                MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void old_testament() {
        viewPager.setCurrentItem(0);
        lIntflag = 0;
    }

    @Override
    public void new_testament() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void callDetailPage(int mBflag, int mBspos) {
        bibleListViewInf.callDetailPage(mBflag, mBspos, 0);
    }

    /**
     * A book row of a pager page was tapped; n is the book's number within its testament (the
     * number before "." in the row). BibleViewPagerAdapter calls this on a new instance, so only
     * act, the list screen itself, is used: the page it shows gives the testament.
     */
    public void ItemClicked(View v, int n, FragmentActivity act) {
        BibleListView list = (BibleListView) act;
        // The page shown (0 or 1) decides the testament, so a tab switch counts even when lIntflag
        // was not updated.
        list.lIntflag = list.viewPager.getCurrentItem();
        // Rows are numbered from 1 and ShowBook takes n - 1, so the first row is 0.
        list.bibleListViewInf.ShowBook(act, n - 1);
    }

    public void RefreshAds() {
        // Only reloads an existing banner; unlike the home screen, it never creates one.
        try {
            if (!MiddlewareInterface.bAdFree && MiddlewareInterface.adView != null) {
                MiddlewareInterface.adView.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the reader's home button: the list closes too, back to the home screen.
        if (resultCode == 111)
            finish();
    }
}
