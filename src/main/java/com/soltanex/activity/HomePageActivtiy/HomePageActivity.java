/*
 * Builds the home screen and sends each tap to HomePageImp. onCreate inflates the layout and
 * creates HomePageImp before any listener is set. It then finds the views, fills the menu grid
 * from menuTitles and loads the verse of the day. Loading that verse sets the verseBook,
 * verseChapter and verseNum fields, which the verse and share listeners read only when tapped. The
 * SecHomePageInf methods below are callbacks from HomePageImp; most forward straight back to it,
 * adding this activity's book names, progress bar or analytics instance. Banner ads, the ad-free
 * purchase and settings results are handled here through MiddlewareInterface's static state.
 */
package com.soltanex.activity.HomePageActivtiy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.BaseActivity;
import com.soltanex.activity.QuickBibleActivity;
import com.soltanex.adapter.HomepageShareAdapter;
import com.soltanex.database.ReadingPlanDataBase;
import com.soltanex.iab.DataWrappers;
import com.soltanex.iab.IapConnector;
import com.soltanex.iab.PurchaseServiceListener;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.versenotification.VerseAlarmReceiver.VerseAlarmReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The home screen: the verse of the day and the menu grid. HomePageImp does the work; this class
 * hands it the views and the calls back.
 */
public class HomePageActivity extends BaseActivity implements HomaPageInf.SecHomePageInf {
    /** The signed-in user's name, for the push registration log. */
    public static String name = "";

    /**
     * Created first in onCreate, because every listener and every interface callback below goes
     * through it.
     */
    HomaPageInf imp;
    /**
     * Shared instance, used to reload resources after settings and handed to showSettings.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    FirebaseAnalytics mFirebaseAnalytics;
    String[] bookNames;
    /**
     * Stays null if the database constructor throws IOException, which is only logged.
     */
    ReadingPlanDataBase readingdb;
    /**
     * Created on the first callInApp and reused afterwards, so the purchase listener is registered
     * only once.
     */
    IapConnector iapConnector;

    TextView verseofday_txt, verseofday_txt_book, share_dailyverse_tv;
    ProgressBar progressBar;
    View homeSettingLayout, dailyVerseLayout, shareVerseLayout;
    RelativeLayout homeLayout, loginLayout;
    GridView homeGrid, shareGrid;
    LinearLayout linearad;
    boolean continue_condtn;
    String requestNotesbackup, requestChapterBackup;
    /**
     * Book (1-based index into bookNames), chapter and verse of the verse of the day. They are 0
     * until showVerseOfDay parses the reference, and the listeners read them when tapped, not when
     * they are set up.
     */
    short verseBook, verseChapter, verseNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        imp = new HomePageImp(this);
        bookNames = getResources().getStringArray(R.array.Book);
        try {
            readingdb = new ReadingPlanDataBase(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Static, so the stored username stays readable after this activity is gone.
        name = MiddlewareInterface.SharedPreferenceUtility.getInstance(this).getString(MiddlewareInterface.responseUsername);
        // Analytics is optional: if getInstance throws, mFirebaseAnalytics stays null and is still
        // passed to the quiz and matrimony calls.
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        verseofday_txt = findViewById(R.id.verseofday_txt);
        verseofday_txt_book = findViewById(R.id.verseofday_txt_book);
        share_dailyverse_tv = findViewById(R.id.share_dailyverse_tv);
        progressBar = findViewById(R.id.progressBar);
        homeSettingLayout = findViewById(R.id.homeSettingLayout);
        dailyVerseLayout = findViewById(R.id.dailyVerseLayout);
        shareVerseLayout = findViewById(R.id.shareVerseLayout);
        homeLayout = findViewById(R.id.homeLayout);
        loginLayout = findViewById(R.id.loginLayout);
        homeGrid = findViewById(R.id.homeGrid);
        shareGrid = findViewById(R.id.shareGrid);
        linearad = findViewById(R.id.linearad);

        // Grid positions reach HomePageImp.showActivity as plain indexes, so menuTitles must
        // insert labels exactly where that method expects them.
        homeGrid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, menuTitles()));
        homeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imp.showActivity(position);
            }
        });
        shareGrid.setAdapter(new HomepageShareAdapter(this, new int[]{R.drawable.shr1, R.drawable.shr2}, getString(R.string.share)));
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the current verse fields; if the reference could not be parsed they are
                // still 0.
                imp.shareDailyVerse(position, verseBook, verseChapter, verseNum);
            }
        });

        verseofday_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp.verseClick(verseBook, verseChapter, true, verseNum);
            }
        });
        verseofday_txt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so Android does not also fire the
                // ordinary click that would open the verse.
                imp.verseLongClick(verseofday_txt, verseofday_txt_book, shareVerseLayout);
                return true;
            }
        });
        share_dailyverse_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same action as the long press, so the share panel can also be opened with a
                // plain tap on this label.
                imp.verseLongClick(verseofday_txt, verseofday_txt_book, shareVerseLayout);
            }
        });
        findViewById(R.id.shareClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp.closeVerseShare();
            }
        });
        findViewById(R.id.verseHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp.verseHeadClick();
            }
        });
        findViewById(R.id.menuIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp.menuIcon(dailyVerseLayout, homeLayout);
            }
        });
        findViewById(R.id.dailyVerseOn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp.dailyVerseOn(dailyVerseLayout, homeGrid, share_dailyverse_tv);
            }
        });
        findViewById(R.id.dailyVerseOff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp.dailyVerseOff(dailyVerseLayout, homeGrid, share_dailyverse_tv);
            }
        });
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp.loginLayoutClick(loginLayout, homeSettingLayout);
            }
        });
        findViewById(R.id.manageTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp.manageTVClick(homeSettingLayout);
            }
        });
        findViewById(R.id.viewProfileTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp.viewProfileTVClick(homeSettingLayout);
            }
        });
        findViewById(R.id.aboutUsTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp.aboutUsClick(homeSettingLayout);
            }
        });

        // Runs after all listeners are set. RefreshAds builds the banner on its first call and
        // only reloads it on later calls.
        imp.callInterstitialAd();
        showVerseOfDay();
        RefreshAds();
    }

    /**
     * The menu labels in the order of the grid table HomePageImp.showActivity uses for the
     * current quizEnable, adEnable and quizPlacement.
     */
    private List<String> menuTitles() {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and add
        // would throw.
        List<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.home_menu)));
        boolean quiz = MiddlewareInterface.quizEnable.equalsIgnoreCase("1");
        boolean ad = MiddlewareInterface.adEnable.equalsIgnoreCase("1");
        // The top quiz entry goes in first, so the matrimony entry added next ends up at index 7
        // of the final list either way.
        if (quiz && MiddlewareInterface.quizPlacement.equalsIgnoreCase("top"))
            titles.add(3, getString(R.string.quiz_web));
        if (ad)
            titles.add(7, getString(R.string.matrimony));
        if (quiz && MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom"))
            titles.add(titles.size() - (ad ? 1 : 3), getString(R.string.quiz_web));
        return titles;
    }

    /**
     * Shows the verse of the day that the daily-verse alarm recorded. Before the alarm has ever
     * run, its own pick is made here.
     */
    private void showVerseOfDay() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Only when no verse is stored yet, the daily-verse receiver's onReceive is called
        // directly on the main thread. The values are then read back from the same preferences.
        if (sp.getString("widgetVerse", "").isEmpty()) {
            new VerseAlarmReceiver().onReceive(this, new Intent(this, VerseAlarmReceiver.class));
        }
        String verse = sp.getString("widgetVerse", "");
        String reference = sp.getString("widgetVersenum", "");
        verseofday_txt.setText(verse);
        verseofday_txt_book.setText(reference);
        // The reference reads " Book chapter:verse ".
        try {
            String ref = reference.trim();
            int space = ref.lastIndexOf(' ');
            String[] chapterVerse = ref.substring(space + 1).split(":");
            // A name not in bookNames gives indexOf -1, so verseBook becomes 0. With no space at
            // all, substring(0, -1) throws and all three fields keep their old values.
            verseBook = (short) (Arrays.asList(bookNames).indexOf(ref.substring(0, space)) + 1);
            verseChapter = Short.parseShort(chapterVerse[0]);
            verseNum = Short.parseShort(chapterVerse[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the main looper so it can be called from any thread. Using the application context
     * keeps the toast independent of an activity that may already have finished.
     */
    public static void displayMessage(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void changeBg() {
        verseofday_txt.setEnabled(true);
        verseofday_txt_book.setEnabled(true);
    }

    public void RefreshAds() {
        try {
            // Once bAdFree is set, for example by the ad-free purchase, nothing is loaded.
            if (!MiddlewareInterface.bAdFree) {
                // The banner view is shared through MiddlewareInterface: it is built into linearad
                // once, and later calls only give it a new request. Provider "1" selects the
                // Google banner; any other value selects the alternative banner.
                if (MiddlewareInterface.adView == null) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                } else {
                    MiddlewareInterface.adView.loadAd(new AdRequest.Builder().build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callQuickBible() {
        startActivity(new Intent(this, QuickBibleActivity.class));
    }

    public void close_Popup() {
        shareVerseLayout.setVisibility(View.GONE);
        verseofday_txt.setEnabled(true);
        verseofday_txt_book.setEnabled(true);
    }

    public void showQote() {
        verseofday_txt.setVisibility(View.VISIBLE);
        verseofday_txt_book.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the shared resources, then applies the font size they may have changed to the
        // verse text.
        if (requestCode == 1) {
            // Back from settings: the reading settings may have changed.
            AMI.loadresource(this);
            verseofday_txt.setTextSize(MiddlewareInterface.lIntFontSize);
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            // "Buy" on the about-us screen.
            callInApp();
        }
    }

    @Override
    public void callInApp() {
        // The ad-free purchase; without a store nothing is bought and the ads stay.
        if (iapConnector == null) {
            // Registers only the "ad_free" product; the other two product lists are empty.
            iapConnector = new IapConnector(this, Collections.singletonList("ad_free"), Collections.<String>emptyList(),
                    Collections.<String>emptyList(), "YOUR_BILLING_PUBLIC_KEY", true);
            iapConnector.addPurchaseListener(new PurchaseServiceListener() {
                @Override
                public void onPricesUpdated(Map iapKeyPrices) {
                }

                @Override
                public void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
                    // Purchase and restore both set the static flag, after which RefreshAds loads
                    // no more ads.
                    MiddlewareInterface.bAdFree = true;
                }

                @Override
                public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
                    MiddlewareInterface.bAdFree = true;
                }
            });
        }
        // Each call starts a purchase flow, including the first call right after setup.
        iapConnector.purchase(this, "ad_free");
    }

    @Override
    public void share_types(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void Others_Share() {
        // Passes the reference first and the verse text second, both taken from what the screen
        // currently shows.
        imp.Others_Share(verseofday_txt_book.getText().toString(), verseofday_txt.getText().toString());
    }

    @Override
    public String getData(String string) {
        return imp.getData(string);
    }

    @Override
    public void quiz() {
        imp.quiz();
    }

    @Override
    public void audio() {
        imp.audio();
    }

    @Override
    public void higlightCall() {
        imp.higlihtCall();
    }

    @Override
    public void verseOftheHistory() {
        imp.verseOftheHistory();
    }

    @Override
    public void getReadingPlanData(String s) {
        // Callbacks that need book names get this activity's copy of R.array.Book, loaded once in
        // onCreate.
        imp.getReadingPlanData(bookNames, s);
    }

    @Override
    public void showSupport() {
        imp.showSupport();
    }

    @Override
    public void playlist() {
        imp.playlist();
    }

    @Override
    public void mChapterForPlan(ArrayList<String> daymChapList, int crday, String bibleBookName) {
        imp.mChapterForPlan(bookNames, daymChapList, crday, bibleBookName);
    }

    @Override
    public void getBookmark() {
        // No views are passed here; both arguments are null.
        imp.getBookmark(null, null);
    }

    @Override
    public void showSettings() {
        imp.showSettings(AMI);
    }

    @Override
    public void chatCall() {
        imp.chatCall();
    }

    @Override
    public void wordsearch() {
        imp.wordsearch();
    }

    @Override
    public void voiceSearch() {
        imp.voiceSearch();
    }

    @Override
    public void ReadingPlan() {
        imp.readingPlan(progressBar);
    }

    @Override
    public void callForum(int position) {
        imp.callForum(position);
    }

    @Override
    public void showBookmark() {
        imp.showBookmark();
    }

    @Override
    public void callContinue() {
        imp.callContinue();
    }

    @Override
    public void countChapter(int SpinPos1, int currentPos, String verseNu) {
        imp.countChapter(SpinPos1, currentPos, verseNu, bookNames);
    }

    @Override
    public void callListView(int position) {
        imp.callListView(position);
    }

    @Override
    public void showQurekaQuiz(int i) {
        // mFirebaseAnalytics may be null here if getInstance failed in onCreate.
        imp.showQurekaQuiz(i, mFirebaseAnalytics);
    }

    @Override
    public void showMatrimony(int i) {
        imp.showMatrimonyAd(i, mFirebaseAnalytics);
    }

    @Override
    public void showNotes() {
        imp.showNotes();
    }

    @Override
    public void GetReadingPlanStartDetailsWithDate(ArrayList<ArrayList<String>> listnotifyDate, String s) {
        imp.GetReadingPlanStartDetailsWithDate(listnotifyDate, s);
    }

    @Override
    public void wallpaper() {
        imp.wallpaper();
    }

    @Override
    public void Reminder() {
        imp.Reminder();
    }

    @Override
    public void showSearch() {
        imp.showSearch();
    }
}
