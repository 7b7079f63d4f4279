/*
 * Shows a three-spinner verse picker (book, chapter, verse) and lists the verses it loads from
 * DataBaseHelper in a RecyclerView, with bookmarked verse texts handed to the adapter beside them.
 * Choosing a book goes through searchActivityIntf.spinnerBook and then showChapter, which fills
 * the chapter spinner; showVerse fills the verse spinner and calls callSearch_Number, which reads
 * all three spinner positions, queries the verses and builds a new SearchActivityAdapter. A
 * floating action menu (copy, bookmark, share, notes, fb share) opens from chapter_option and acts
 * on the adapter's selected verses, with the work delegated to the SearchActivityIntf built in
 * onCreate. The fields lIntBookId, lIntchapter and lIntVerse, the static getcurrent_* values and
 * the flags animationvisibleCheck and isAllFabsVisible carry state between these steps. m_adapter
 * exists only after the first verse load, so the menu, back handling and enable() rely on a load
 * having happened first.
 */
package com.soltanex.activity.SearchActivity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.adapter.SearchActivityAdapter;
import com.soltanex.adapter.SpinnerAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Registers itself as touch, click, spinner-selection, list-click and adapter-click listener, and
 * passes itself to SearchActivityImpl so that object can call back into the public methods here.
 */
public class SearchActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, SearchActivityIntf.SecSearchActivityInf, SearchActivityAdapter.ClickListener {
    /**
     * Replaced by a new instance on every verse load and after every bookmark; it stays null until
     * callSearch_Number first succeeds.
     */
    public SearchActivityAdapter m_adapter;
    /**
     * Book spinner position last handed to showChapter; position 0 is the prompt, so a value from
     * 1 up names a book, and it is passed to spinnerChapter.
     */
    public int lIntBook;
    public int lIntchapter;
    /**
     * Book number of the verses currently listed, set in callSearch_Number and used by the
     * bookmark and book-name lookups.
     */
    public int lIntBookId;
    public DataBaseHelper db;
    /**
     * -1 when the whole chapter is listed, otherwise the verse spinner position used for the
     * query.
     */
    public int lIntVerse;
    /**
     * Static, so its value survives across instances of this activity; onTouch replaces it with
     * whatever searchActivityIntf.check returns.
     */
    public static boolean selected;
    /**
     * Static copies of the last loaded book, chapter and verse, readable without an instance of
     * this activity.
     */
    public static int getcurrent_book;
    public static int getcurrent_chapter;
    public static int getcurrent_verse;
    public ImageView dashboard_img;
    public String Bookname;
    private String BooknameH;
    public Spinner spinner_books;
    public Spinner spinner_chapter;
    public Spinner spinner_verse;
    /**
     * Verse texts from the TB column with "<br>" removed, in cursor order.
     */
    public ArrayList<String> verseList;
    /**
     * Created empty in callSearch_Number and passed as the adapter's second text list only when
     * lIntlanguage is neither 0 nor 1.
     */
    public ArrayList<String> engVerse;

    /**
     * Values of the Version column, kept at the same index as the matching entry in verseList.
     */
    public ArrayList<String> verseNumber;

    public ProgressBar progressBar;
    TextView txt_title;
    RecyclerView recyclerView;

    public ImageView back_arrow;
    public FloatingActionButton chapter_option;
    public static FloatingActionButton mActionButtonShare;
    public static TextView mActionButtonSharen;
    public FloatingActionButton mActionButtonfb;
    public TextView mActionButtonfbn;
    public FloatingActionButton mActionButtonNotes;
    public TextView mActionButtonNotesn;
    public FloatingActionButton mActionButtonCopy;
    public TextView mActionButtonCopyn;
    public static FloatingActionButton mActionButtonBmark;
    public static TextView mActionButtonBmarkn;
    public static Animation animationfab_open;
    public static Animation animationfab_close;
    /**
     * Static open/closed state of the floating menu, reset to false in onCreate because a static
     * outlives the previous instance.
     */
    public static Boolean isAllFabsVisible = false;
    RelativeLayout mainlayout;
    /**
     * bookmark_layout shows its toast only when this equals 1 and then increments it; from the
     * default 0, with no other change made to it, the toast appears on the second bookmark only.
     */
    public int toastCount;
    public String version;
    public String chapter;
    RelativeLayout share_layout;
    ArrayList<List<String>> arrayListad;
    public LinearLayout linearad;
    LinearLayout bannerLinearad;
    IMBanner bannerAdView;
    private AdBannerListener adBannerListener;
    Parcelable state;
    List<String> getListAds;
    private boolean isAdapterInitialized = false;
    LinearLayout top;
    /**
     * Builds the views, applies the colour theme from MiddlewareInterface.Font_color, fills the
     * book spinner and wires the menu toggle and banner ad; any exception is printed, leaving the
     * screen partly set up.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        try {
            // Created first because every listener below delegates to it.
            searchActivityIntf = new SearchActivityImpl(this);
            Adflag = false;
            top = findViewById(R.id.header);
            progressBar = findViewById(R.id.progressBar);
            txt_title = findViewById(R.id.txtnotes);
            recyclerView = findViewById(R.id.searchRecycleView);
            back_arrow = findViewById(R.id.mainpage);
            dashboard_img = findViewById(R.id.imgviewback);
            chapter_option = findViewById(R.id.chapter_option);
            txt_title.setText(getString(R.string.search_tamil));
            // Any non-zero Font_color gives the header a black background and blue title; the
            // chain below then picks the body colour for values 0, 1 and anything else.
            if (MiddlewareInterface.Font_color != 0) {
                top.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                txt_title.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            }


            db = new DataBaseHelper(this);

            spinner_books = (Spinner) findViewById(R.id.spinner_book);
            spinner_chapter = (Spinner) findViewById(R.id.spinner_chapter);
            spinner_verse = (Spinner) findViewById(R.id.spinner_verse);
            mainlayout = findViewById(R.id.mainlayout);
            mActionButtonfb = findViewById(R.id.fbshare1);
            mActionButtonfbn = findViewById(R.id.fbshare2);
            mActionButtonNotes = findViewById(R.id.notes1);
            mActionButtonNotesn = findViewById(R.id.notes2);
            mActionButtonCopy = findViewById(R.id.copy1);
            mActionButtonCopyn = findViewById(R.id.copy2);
            mActionButtonBmark = findViewById(R.id.bmark1);
            mActionButtonBmarkn = findViewById(R.id.bmark2);
            mActionButtonShare = findViewById(R.id.share1);
            mActionButtonSharen = findViewById(R.id.share2);
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);

            chapter_option.setImageResource(R.drawable.add_plus_btn);

            back_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }

            });
            dashboard_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }

            });


            // Position 0 holds the prompt, so book titles from the Book array sit at positions
            // 1..N and a position maps directly to a book number.
            List<String> list = new Vector<String>();

            //checking font for view Bg
            if (MiddlewareInterface.Font_color == 0) {
                mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            } else if (MiddlewareInterface.Font_color == 1) {
                mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                top.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                txt_title.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            } else {
                mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));

            }
            // Both language branches add the same prompt text.
            if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {
                list.add("select the book");
            } else {
                list.add("select the book");
            }


            // Both branches copy the same Book string array.
            if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {
                String chapters[] = getResources().getStringArray(R.array.Book);
                for (int i = 0; i < chapters.length; i++) {
                    list.add(chapters[i]);
                }
            } else {
                String chapters[] = getResources().getStringArray(R.array.Book);
                for (int i = 0; i < chapters.length; i++) {
                    list.add(chapters[i]);
                }
            }
            //Book to select
            spinner_books.setOnTouchListener(this);
            // Touches on the book and verse spinners flip their flags through
            // searchActivityIntf.check before the dropdown opens.
            spinner_verse.setOnTouchListener(this);
            //Adding this class as listener for itemSelect
            spinner_books.setOnItemSelectedListener(this);

            //Adding Arrays to spinner
            SpinnerAdapter dataAdapter = new SpinnerAdapter(this, com.facebook.R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, list);

            // Only the book spinner gets an item-selected listener here; the chapter and verse
            // spinners get theirs after their adapters are set in showChapter and showVerse.
            dataAdapter.setDropDownViewResource(com.facebook.R.layout.support_simple_spinner_dropdown_item);

            spinner_books.setAdapter(dataAdapter);

            // Reset because the static value may still hold true from an earlier instance.
            isAllFabsVisible = false;
            // Toggles the floating menu: the first tap opens the buttons and spins the plus icon,
            // the next closes them, spins it back and clears the verse selection.
            chapter_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!isAllFabsVisible) {
                            openButton();
                            chapter_option.setVisibility(View.VISIBLE);
                            chapter_option.setClickable(true);
                            chapter_option.startAnimation(animationfab_open);
                            chapter_option.setVisibility(View.VISIBLE);
                            // Rotates from 0 to 315 degrees about the centre over 200 ms;
                            // setFillAfter keeps the icon at its final angle after the animation
                            // ends.
                            final RotateAnimation rotate = new RotateAnimation(0, 315,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setDuration(200);
                            rotate.setFillAfter(true);
                            rotate.setInterpolator(new LinearInterpolator());
                            chapter_option.startAnimation(rotate);
                            isAllFabsVisible = true;
                        } else {
                            closeButtons();
                            // Rotates from 180 back to 0 so the icon returns to its resting angle
                            // when the menu closes.
                            final RotateAnimation rotate = new RotateAnimation(180, 0,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setDuration(200);
                            rotate.setFillAfter(true);
                            rotate.setInterpolator(new LinearInterpolator());
                            chapter_option.startAnimation(rotate);
                            isAllFabsVisible = false;
                            // Clearing the selection here needs m_adapter, which exists only after
                            // a verse load; an exception is caught and printed.
                            m_adapter.removeSelection();
                            m_adapter.notifyDataSetChanged();
                            animationvisibleCheck = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

            try {

                linearad = (LinearLayout) findViewById(R.id.linear_ad);
                //Preparing The Ads

                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                } else {
                    MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Assigned in onCreate; every delegate method below forwards through it.
     */
    SearchActivityIntf searchActivityIntf;

    /**
     * Adds the currently loaded book and chapter to the adapter position before delegating.
     */
    public String Bookchap_Of_Selectverse(int position) {
        return searchActivityIntf.Bookchap_Of_Selectverse(position,lIntBookId,lIntchapter);
    }

    @Override
    public int[] listsorting(String verseCnt) {
        return searchActivityIntf.listsorting(verseCnt);
    }

    public String getselectverse(String verse) {
        return searchActivityIntf.getselectverse(verse);
    }

    /**
     * Always returns false so the spinner still receives the touch and opens its dropdown after
     * the flag is updated.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean status = false;
        switch (view.getId()) {


            case R.id.spinner_book:
                status = searchActivityIntf.check(selected);
                // Boxes the result into the Boolean field; isVerseBackground is later passed to
                // spinnerVerse.
                selected = Boolean.valueOf(status);
                break;
            case R.id.spinner_verse:
                status = searchActivityIntf.check(isVerseBackground);
                isVerseBackground = Boolean.valueOf(status);
                break;
            default:
                break;
        }
        return false;
    }
    /**
     * False until the first callSearch_Number, which uses it to choose how the book spinner
     * position maps to a book number.
     */
    Boolean isFirsttime = false;
    /**
     * True while the floating menu is open; back presses, verse reloads and bookmarking check it
     * to close the menu first.
     */
    public Boolean animationvisibleCheck = false;
    Boolean isVerseBackground = false;
    Boolean Adflag = false;
    Button[] Keys = new Button[37];
    int current_Pos = -1;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    private String messageToPost;

    /**
     * Copy, bookmark, share and notes need at least one selected verse in m_adapter and otherwise
     * show a toast; fb share is delegated without that check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainpage:
                searchActivityIntf.doLast();
                break;
            case R.id.copy1:
                if (m_adapter.getSelectionCount() != 0) {
                    searchActivityIntf.copyCheck();
                } else {
                    Toast.makeText(this, "Please select the verse", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bmark1:
                if (m_adapter.getSelectionCount() != 0) {
                    searchActivityIntf.bookmrkCheck();
                } else {
                    Toast.makeText(this, "Please select the verse", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.share1:
                if (m_adapter.getSelectionCount() != 0) {
                    searchActivityIntf.shareCheck();
                } else {
                    Toast.makeText(this, "Please select the verse", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fbshare1:
                searchActivityIntf.fbshareCheck();
                break;
            case R.id.notes1:
                if (m_adapter.getSelectionCount() != 0) {
                    searchActivityIntf.NotesCheck();
                } else {
                    Toast.makeText(this, "Please select the verse", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes spinner selections: a book goes through spinnerBook to showChapter, a chapter to
     * spinnerChapter, a verse to spinnerVerse. A spinner also reports its initial selection once
     * laid out, so this runs after each new adapter is set.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.spinner_book:
                // showChapter ignores a returned 0, so the prompt entry never loads chapters.
                int pos = searchActivityIntf.spinnerBook(isFirsttime, i);
                showChapter(pos);
                break;
            case R.id.spinner_verse:
                searchActivityIntf.spinnerVerse(i, m_adapter, recyclerView, isVerseBackground);
                break;
            case R.id.spinner_chapter:
                searchActivityIntf.spinnerChapter(lIntBook, i, CHAPTER_VALUE);
                break;
            default:
                break;

        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Fixed value passed unchanged to spinnerChapter.
     */
    private static final int CHAPTER_VALUE = 1;

    /**
     * Tapping a list row toggles that row through makeVisible, using the current menu-open flag.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        searchActivityIntf.makeVisible(i, animationvisibleCheck);
    }

    /**
     * Reloads the banner after the share action is delegated.
     */
    @Override
    public void menushareUsage(int flag_share){
        searchActivityIntf.menushareUsage(flag_share);
        RefreshAds();
    }
    /**
     * Adds the loaded book and chapter to the chapter number before delegating.
     */
    @Override
    public String BooknameE(int chptNo) {

        return searchActivityIntf.BooknameE(chptNo,lIntBookId,lIntchapter);
    }

    /**
     * Keeps linearad visible only after a banner request succeeds or its screen shows; failure,
     * interaction, dismissal or leaving the app hides it.
     */
    class AdBannerListener implements IMBannerListener {

        @Override
        public void onBannerInteraction(IMBanner banner, Map<String, String> map) {
            linearad.setVisibility(View.GONE);

        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode code) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            linearad.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fills the chapter spinner with one label per row of the chapter cursor for book number item,
     * e.g. 50 rows give labels "<chapter_english> 1" to "<chapter_english> 50". item 0 is the
     * prompt and does nothing.
     */
    private void showChapter(int item) {
        try {
            if (item != 0) {
                lIntBook = item;

                Cursor c = db.getChapter(lIntBook);
                List<String> list = new Vector<String>();
                // Both language branches build identical labels.
                if (MiddlewareInterface.lIntlanguage != 0 && MiddlewareInterface.lIntlanguage != 2) {
                    for (int i = 1; i <= c.getCount(); i++) {
                        String strToAdd = getString(R.string.chapter_english) + " " + i;
                        list.add(strToAdd);
                    }

                } else {
                    for (int i = 1; i <= c.getCount(); i++) {
                        String strToAdd = getString(R.string.chapter_english) + " " + i;
                        list.add(strToAdd);
                    }
                }
                SpinnerAdapter dataAdapter = new SpinnerAdapter(this, com.facebook.R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, list);
                dataAdapter.setDropDownViewResource(com.facebook.R.layout.support_simple_spinner_dropdown_item);
                spinner_chapter.setAdapter(dataAdapter);
                // The listener is set after the adapter; setSelection(0) then makes the first
                // chapter the selection.
                spinner_chapter.setOnItemSelectedListener(this);
                spinner_chapter.setSelection(0);

            }
        }catch (Exception p)
        {

        }
    }

    /**
     * chapter is a 0-based spinner position, so it is increased by one for the query; the
     * lIntBookId parameter hides the field of the same name.
     */
    public void showVerse(int lIntBookId, int chapter, int id) {
        try {
            Cursor c = null;
            c = db.getBible(lIntBookId, chapter + 1, id);

            String ver;

            List<String> list = new Vector<String>();

            // One label per cursor row, each a space followed by its 1-based number; both language
            // branches are the same.
            if (MiddlewareInterface.lIntlanguage != 0 && MiddlewareInterface.lIntlanguage != 2) {

                for (int i = 1; i <= c.getCount(); i++) {
                    ver = " " + i;
                    list.add(ver);
                }

            } else {
                for (int i = 1; i <= c.getCount(); i++) {
                    ver = " " + i;
                    list.add(ver);
                }

            }
            SpinnerAdapter dataAdapter = new SpinnerAdapter(this, com.facebook.R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, list);
            dataAdapter.setDropDownViewResource(com.facebook.R.layout.support_simple_spinner_dropdown_item);
            spinner_verse.setAdapter(dataAdapter);
            // Selects position id before callSearch_Number, which reads the verse spinner position
            // to decide which verses to load.
            spinner_verse.setSelection(id);
            callSearch_Number();
            spinner_verse.setOnItemSelectedListener(this);
            // A reload while the menu is open clears the selection and closes the menu, since the
            // old selection refers to rows being replaced.
            if (animationvisibleCheck) {
                animationvisibleCheck = false;
                m_adapter.removeSelection();


                closeButtons();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the three spinner positions into a query, loads verses and bookmark texts, builds a
     * new adapter and list, and wires the menu buttons. Example after the first call: book
     * position 5, chapter position 2, verse position 0 query book 5, chapter 3, verse -1.
     */
    private void callSearch_Number() {
        int book;


        try {
            // On the first call the book is position + 1 and the book spinner is forced to
            // position 1; e.g. position 0 becomes book 1. Later calls use the position directly,
            // since position 0 is the prompt.
            if (!isFirsttime) {
                book = spinner_books.getSelectedItemPosition() + 1;
                spinner_books.setSelection(1);
            } else {
                book = spinner_books.getSelectedItemPosition();
            }
            // Set before the query so every later call uses the direct mapping even if this one
            // fails.
            isFirsttime = true;
            if (book >= 1) {
                int chapter = spinner_chapter.getSelectedItemPosition();
                int verse = spinner_verse.getSelectedItemPosition();
                chapter = chapter + 1;
                // -1 loads the whole chapter
                verse = verse > 0 ? verse : -1;
                if (book != -1 && chapter != -1) {
                    Cursor versCursor = db.getBible(book, chapter, verse);
                    getcurrent_book = book;
                    getcurrent_chapter = chapter;
                    getcurrent_verse = verse;
                    lIntBookId = book;
                    lIntchapter = chapter;
                    lIntVerse = verse;
                    verseList = new ArrayList<String>();
                    engVerse = new ArrayList<String>();
                    verseNumber = new ArrayList<>();
                    // Each row adds its TB text to verseList and its Version value to verseNumber,
                    // both with "<br>" removed, so the two lists share indices.
                    if (versCursor.moveToFirst()) {
                        do {
                            String stri = versCursor.getString(versCursor.getColumnIndex("TB"));
                            stri = stri.replace("<br>", "");
                            verseList.add(stri);
                            String verBB = versCursor.getString(versCursor.getColumnIndex("Version"));
                            verBB = verBB.replace("<br>", "");
                            verseNumber.add(verBB);

                        } while (versCursor.moveToNext());
                    }
                    // Gathers the text of every bookmark from all cursors; an exception stops the
                    // loop and keeps whatever texts were added so far.
                    ArrayList<String> listBM = new ArrayList<>();
                    List<Cursor> listCursor = db.getBookMarks();
                    try {
                        for (int i = 0; i < listCursor.size(); i++) {
                            Cursor booksma = listCursor.get(i);
                            if (booksma.moveToFirst()) {
                                do {
                                    if (MiddlewareInterface.lIntlanguage == 1) {
                                        String strbook = booksma.getString(booksma.getColumnIndex("TB"));
                                        strbook = strbook.replace("<br>", "");
                                        listBM.add(strbook);
                                    } else {
                                        String strbook = booksma.getString(booksma.getColumnIndex("TB"));
                                        strbook = strbook.replace("<br>", "");
                                        listBM.add(strbook);
                                    }
                                } while (booksma.moveToNext());
                            }
                        }
                    } catch (Exception ignored) {

                    }
                    // If the menu buttons still carry the open animation, they are closed before
                    // the list is rebuilt.
                    if (mActionButtonCopy.getAnimation() == animationfab_open) {
                        closeButtons();
                    }

                    chapter_option.setClickable(true);
                    chapter_option.startAnimation(animationfab_open);
                    chapter_option.setVisibility(View.VISIBLE);
                    // For lIntlanguage 0 or 1 the verse texts are passed twice; for any other
                    // value the second list is engVerse.
                    if (MiddlewareInterface.lIntlanguage != 1 && MiddlewareInterface.lIntlanguage != 0) {
                        m_adapter = new SearchActivityAdapter(SearchActivity.this, verseList, engVerse, listBM, verseNumber);
                    } else {
                        m_adapter = new SearchActivityAdapter(SearchActivity.this, verseList, verseList, listBM, verseNumber);
                    }
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setAdapter(m_adapter);
                    m_adapter.setClickListener(this);
                    isAdapterInitialized = true;
                    // The flag is also stored in the default SharedPreferences; commit writes it
                    // synchronously.
                    SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(this);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isAdapterInitialized", true);
                    editor.commit();
                    // Hides the option button while scrolling down and shows it again when scrolling up or at the top
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            if (dy > 10) {
                                if (chapter_option.getVisibility() == View.VISIBLE) {
                                    try {
                                        if (null != chapter_option) {
                                            chapter_option.setClickable(false);
                                            chapter_option.startAnimation(animationfab_open);
                                            chapter_option.setVisibility(View.GONE);
                                            if (mActionButtonCopy.getAnimation() == animationfab_open)
                                                closeButtons();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                            if (dy < -5) {
                                if (chapter_option.getVisibility() != View.VISIBLE) {
                                    try {
                                        if (null != chapter_option) {
                                            chapter_option.setClickable(true);
                                            chapter_option.startAnimation(animationfab_open);
                                            chapter_option.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                            if (!recyclerView.canScrollVertically(-1)) {
                                try {
                                    if (null != chapter_option) {
                                        if (chapter_option.getVisibility() != View.GONE) {
                                            chapter_option.setVisibility(View.VISIBLE);
                                            chapter_option.setClickable(true);
                                        } else {
                                            chapter_option.setClickable(true);
                                            chapter_option.startAnimation(animationfab_open);
                                            chapter_option.setVisibility(View.VISIBLE);
                                            if (mActionButtonCopy.getAnimation() == animationfab_open)
                                                closeButtons();
                                        }
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    });


                    // The banner is requested again once verses are shown, using the same provider
                    // choice as onCreate.
                    Adflag = true;
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                    // The menu buttons get this activity as click listener only here, so before
                    // the first load they have no handler from this class.
                    mActionButtonNotes.setOnClickListener(this);
                    mActionButtonCopy.setOnClickListener(this);
                    mActionButtonBmark.setOnClickListener(this);
                    mActionButtonfb.setOnClickListener(this);
                    mActionButtonShare.setOnClickListener(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when ad-free; otherwise issues a fresh request on the shared banner view, if one
     * exists. Exceptions are ignored.
     */
    private void RefreshAds() {
        try {
            if (MiddlewareInterface.bAdFree) {

            } else {
                if (MiddlewareInterface.adView != null) {
                    AdRequest mAdRequest = new AdRequest.Builder().build();
                    MiddlewareInterface.adView.loadAd(mAdRequest);
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Reapplies the colour theme on every resume so a Font_color change made while paused shows
     * up, and reloads the verses when the list has no adapter or an empty one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            boolean showManualAd= animationvisibleCheck;
            if (state != null) {
                recyclerView.requestFocus();
            }
            try {
                //checking font for view Bg
                if (MiddlewareInterface.Font_color == 0) {
                    mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                } else if (MiddlewareInterface.Font_color == 1) {
                    mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                    top.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                    txt_title.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                } else {
                    mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // If both checks fail the list is left as it is; an empty adapter is reloaded once per
            // resume.
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 0) {
                Log.d("RecyclerDebug", "Adapter is present but has no data");
                // Adapter exists but has no data, reload it
                callSearch_Number();
            }

            if (recyclerView.getAdapter() == null) {
                Log.d("RecyclerState", "App resumed but adapter is null. Likely a bug.");
                // Adapter should have been there but is not, load it
                callSearch_Number();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each method below forwards its arguments unchanged to searchActivityIntf.
     */
    public void fbshare(int[] selectPos) {
        searchActivityIntf.fbshare(selectPos);
    }
    public void Notes(String verseTobeCopied) {
        searchActivityIntf.Notes(verseTobeCopied);
    }

    public String Select_verse(int relativepos) {
        return searchActivityIntf.Select_verse(relativepos);
    }
    public void menuShare(int type, int k, String chapName, String name, int SelectPosAdapter) {
        searchActivityIntf.menuShare(type, k, chapName, name, SelectPosAdapter);

    }
    public void openImgShare(String extractbname) {
        searchActivityIntf.openImgShare(extractbname);
    }
    public void Others_share(String verseTobeCopy) {
        searchActivityIntf.Others_share(verseTobeCopy);
    }
    public void copy_layout(String verseTobeCopied) {
        searchActivityIntf.copy_layout(verseTobeCopied);
    }
    int[] selectPos_arr;

    /**
     * Adapter row-click callback; handled the same way as onItemClick.
     */
    @Override
    public void ItemClicked(View view, int position) {
        searchActivityIntf.makeVisible(position, animationvisibleCheck);

    }

/**
 * Saves a bookmark and rebuilds the list 200 ms later so the new bookmark appears. A single loaded
 * verse is bookmarked by lIntVerse; when the whole chapter is listed (lIntVerse -1) nPosition is
 * used.
 */
public void bookmark_layout(int nPosition) {

    new Handler().postDelayed(new Runnable() {

        @Override
        public void run() {
            m_adapter.notifyDataSetChanged();
            try {
                int nSelectedVerse;
                if (lIntVerse != -1) {
                    nSelectedVerse = lIntVerse;
                } else
                    nSelectedVerse = nPosition;
                // Returns the message shown in the toast; the trailing 0 is passed as is.
                String SetBookmarks = db.setBookMark(lIntBookId, lIntchapter, nSelectedVerse, 0);
                if (toastCount == 1) {
                    Toast.makeText(getApplicationContext(), SetBookmarks, Toast.LENGTH_LONG).show();
                }
                toastCount++;
                final ArrayList<String> listBM = new ArrayList<>();
                List<Cursor> listCursor = db.getBookMarks();
                try {
                    // When the delayed task runs on the main thread, runOnUiThread executes its
                    // Runnable at once, so listBM is filled before the new adapter below is built.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < listCursor.size(); i++) {
                                Cursor cursorBM = listCursor.get(i);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (cursorBM.moveToFirst()) {
                                            do {
                                                if (MiddlewareInterface.lIntlanguage == 1) {
                                                    String strbook = cursorBM.getString(cursorBM.getColumnIndex("TB"));
                                                    strbook = strbook.replace("<br>", "");
                                                    listBM.add(strbook);
                                                } else {
                                                    String strbook = cursorBM.getString(cursorBM.getColumnIndex("TB"));
                                                    strbook = strbook.replace("<br>", "");
                                                    listBM.add(strbook);
                                                }
                                            } while (cursorBM.moveToNext());
                                        }
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception ignored) {
                }

                // Same language choice of second text list as in callSearch_Number.
                if (MiddlewareInterface.lIntlanguage != 1 && MiddlewareInterface.lIntlanguage != 0)
                    m_adapter = new SearchActivityAdapter(SearchActivity.this, verseList, engVerse, listBM, verseNumber);
                else
                    m_adapter = new SearchActivityAdapter(SearchActivity.this, verseList, verseList, listBM, verseNumber);
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setAdapter(m_adapter);
                    m_adapter.setClickListener(SearchActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                m_adapter.notifyDataSetChanged();
                // enable clears the new adapter's selection and re-enables the spinners and
                // navigation.
                enable();
                if (animationvisibleCheck) {
                    animationvisibleCheck = false;
                    closeButtons();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }, 200);
}

    /**
     * With the menu open, back only clears the selection and closes the menu. Otherwise a loaded
     * interstitial is shown while the app is in the foreground and the activity then finishes as
     * usual; with no interstitial the selection is cleared first.
     */
    @Override
    public void onBackPressed() {
            if (animationvisibleCheck) {
                m_adapter.removeSelection();
                m_adapter.notifyDataSetChanged();
                enable();
                closeButtons();
                animationvisibleCheck = false;
            } else {

                if (MiddlewareInterface.googleInterstitialAdView != null ) {
                    if (!MiddlewareInterface.isBackgroundRunning(getApplicationContext())) {
                        MiddlewareInterface.googleInterstitialAdView.show(this);

                    }
                    super.onBackPressed();
                } else {
                    m_adapter.removeSelection();
                    m_adapter.notifyDataSetChanged();
                    super.onBackPressed();
                }

            }


    }

    /**
     * Plays the open animation on every menu button and its label, makes them clickable and marks
     * the menu open in both flags.
     */
    public void openButton() {
        try {
            mActionButtonNotes.startAnimation(animationfab_open);
            mActionButtonNotesn.startAnimation(animationfab_open);
            mActionButtonCopy.startAnimation(animationfab_open);
            mActionButtonCopyn.startAnimation(animationfab_open);
            mActionButtonBmark.startAnimation(animationfab_open);
            mActionButtonBmarkn.startAnimation(animationfab_open);
            mActionButtonfb.startAnimation(animationfab_open);
            mActionButtonfbn.startAnimation(animationfab_open);
            chapter_option.startAnimation(animationfab_open);
            mActionButtonShare.startAnimation(animationfab_open);
            mActionButtonSharen.startAnimation(animationfab_open);
            chapter_option.setVisibility(View.VISIBLE);
            mActionButtonfb.setClickable(true);
            mActionButtonfbn.setClickable(true);
            mActionButtonNotes.setClickable(true);
            mActionButtonNotesn.setClickable(true);
            mActionButtonCopy.setClickable(true);
            mActionButtonCopyn.setClickable(true);
            mActionButtonBmark.setClickable(true);
            mActionButtonBmarkn.setClickable(true);
            mActionButtonShare.setClickable(true);
            mActionButtonSharen.setClickable(true);
            chapter_option.setClickable(true);
            isAllFabsVisible = true;
            animationvisibleCheck = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the list, plays the close animation and makes the buttons and labels unclickable;
     * chapter_option is left clickable so it can reopen the menu. Both flags are cleared.
     */
    public void closeButtons() {
        try {
            m_adapter.notifyDataSetChanged();
            mActionButtonNotes.startAnimation(animationfab_close);
            mActionButtonNotesn.startAnimation(animationfab_close);
            mActionButtonCopy.startAnimation(animationfab_close);
            mActionButtonCopyn.startAnimation(animationfab_close);
            mActionButtonBmark.startAnimation(animationfab_close);
            mActionButtonBmarkn.startAnimation(animationfab_close);
            mActionButtonfb.startAnimation(animationfab_close);
            mActionButtonfbn.startAnimation(animationfab_close);
            mActionButtonShare.startAnimation(animationfab_close);
            mActionButtonSharen.startAnimation(animationfab_close);
            // These stay enabled; setClickable(false) below is what stops taps.
            mActionButtonfb.setEnabled(true);
            mActionButtonNotes.setEnabled(true);
            mActionButtonNotesn.setEnabled(true);
            mActionButtonfb.setClickable(false);
            mActionButtonfbn.setClickable(false);
            mActionButtonNotes.setClickable(false);
            mActionButtonNotesn.setClickable(false);
            mActionButtonCopy.setClickable(false);
            mActionButtonCopyn.setClickable(false);
            mActionButtonBmark.setClickable(false);
            mActionButtonBmarkn.setClickable(false);
            mActionButtonShare.setClickable(false);
            mActionButtonSharen.setClickable(false);
            isAllFabsVisible = false;
            animationvisibleCheck = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Re-enables the spinners, list and navigation images while keeping the current verse
     * selection.
     */
    public void enableWithoutSelect() {
        spinner_books.setEnabled(true);
        spinner_chapter.setEnabled(true);
        spinner_verse.setEnabled(true);
        recyclerView.setEnabled(true);
        back_arrow.setEnabled(true);
        dashboard_img.setEnabled(true);
    }


    /**
     * Same as enableWithoutSelect but also clears the adapter's selection, so m_adapter must
     * already exist.
     */
    public void enable() {
        spinner_books.setEnabled(true);
        spinner_chapter.setEnabled(true);
        spinner_verse.setEnabled(true);
        recyclerView.setEnabled(true);
        back_arrow.setEnabled(true);
        dashboard_img.setEnabled(true);
        m_adapter.removeSelection();
    }
}
