/*
 * Shows one Bible book as a swipeable run of chapters. A ViewPager holds one page per chapter, and
 * each page is a RecyclerView of verse rows read from DataBaseHelper and marked with bookmarks,
 * highlight colours, bold or underline styles and selection state. OncreateItems reads the intent
 * extras that pick the book, chapter and optional verse, then addItemsOnSpinner_chapter builds the
 * pager and the horizontal chapter strip; later book changes come from the drawer or from
 * selections returned through onActivityResult. Tapping verses fills the static selection arrays
 * and opens a floating action menu whose buttons pass the selected verse numbers to the
 * BibleDetailActivityIntf delegate, and a separate player view reads a chapter aloud, verse by
 * verse, with the shared static TextToSpeech engine. Whenever bookmarks, highlights, fonts or
 * colours change, the code re-sets the pager adapter and restores the current page, because
 * setAdapter rebuilds every live page from the database.
 */
package com.soltanex.activity.BibleDetailActivity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.activity.AllBookChapterVerse.AllBooksChapterVerse;
import com.soltanex.activity.Audio.AudioBibleActivity;
import com.soltanex.activity.ChapterActivity;
import com.soltanex.activity.CustomSpinner;
import com.soltanex.adapter.ChapterRcyVAdapter;
import com.soltanex.adapter.DrawerItemCustomAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BibleDetailActivity extends BaseActivity implements View.OnClickListener, SecBibleDeatailActivityInf {
  String strTtsVerse=null;

  /**
   * Horizontal strip of chapter numbers. Each rebuild gives ChapterRcyVAdapter the strings
   * "1".."n" and the current chapter as a string, then scrolls near that chapter.
   */
  RecyclerView chptRecrV;
  ImageButton btnDayMode, btnNightMode,btnDefaultMode;
  public ContentResolver cResolver;
  /**
   * Cursor for chapter 1 of the book picked in showBible. It is replaced on each book change and
   * closed in onDestroy.
   */
  private Cursor gcursor;
  /**
   * Cursor with one row per chapter of the current book. addItemsOnSpinner_chapter takes the page
   * count from its getCount(), so it must be loaded before that method runs.
   */
  private Cursor gcursor_chapter;
  /**
   * 1-based number of the book on screen; strbook_name is indexed with lIntBookId - 1. It holds -1
   * until a valid "Bindex" extra or a book pick sets it.
   */
  public int lIntBookId;
  /**
   * Number of chapters in the current book, copied from gcursor_chapter.getCount() or from
   * AllBooksChapterVerse.chapCount. It sizes the chapter strip and the count sent to
   * ChapterActivity.
   */
  public int chaperCount;
  /**
   * Set to -1 in OncreateItems. When it is not -1, bookmark_layout stores it instead of the
   * clicked position.
   */
  private int lIntVerse;
  /**
   * Set to -1 in OncreateItems. setPreference writes it under "biblespos", and it is passed to
   * BooknameS.
   */
  public int lIntchapter;
  private SeekBar brightbar;
  SeekBar fontbar;
  int iBookLength;
  Switch switchButton;
  public Window window;
  /**
   * Brightness chosen on the brightness bar, kept between 20 and 255 by its listener, or the
   * system value read when the settings panel opens.
   */
  private int brightness;
  /**
   * Last value reported by the font seek bar, never below 12 once the bar has moved; before the
   * first move it is 0.
   */
  private int fontsize;
  View moreLayout;
  Button btn, btn_cancel;
  ImageButton btn_defaulttxts;
  TextView txtfont;
  TextView fontsizetext;
  TextView font_txt;
  Button txt_title;
  /**
   * Book names from R.array.Book, in book order, so book n is at index n - 1.
   */
  public  String[] strbook_name;
  TextView bookTV;
  ImageView btnsettings;

  /**
   * 1-based chapter of the page last selected in the pager; onPageSelected sets it to position + 1
   * and the chapter strip marks that number.
   */
  public int ViewpagerPosition;

  /**
   * Shared with the inner adapters. It is created in onCreate after the pager is built, its
   * progress listener is replaced by RecyclerviewAudioplay when a chapter is played, and it is
   * shut down in onDestroy.
   */
  public static TextToSpeech tts;
  /**
   * Adapter of the most recently instantiated pager page. Because the pager also builds
   * neighbouring pages, this is not always the page on screen.
   */
  public static RecyclerViewAdapter v_adapter;
  /**
   * Static so the nested adapters can re-set or move it; addItemsOnSpinner_chapter looks it up
   * with findViewById each time it runs.
   */
  public static ViewPager viewPager;
  ImageView mnext, mprev,audio_backpress,audio_home_backpress;

  RelativeLayout toolbarRlayout,coordinator;
  RelativeLayout up_layout, prev_rlayout, next_rlayout,r_layout;

  private RelativeLayout share_layout, copy_layout, notes_layout,hilight_layout,image_layout;
  private RelativeLayout bmark_layout, chapter_layout_option,audio_layout;
  private RelativeLayout chapterbk_layout, fbshare_layout;
  RelativeLayout bookmarkLayout;
  LinearLayout Bookmarkchapter_layout;
  Button bookmarkbutton, delbookmarkbutton;
  ImageView clr1, clr2, clr3, clr4, clr5, clr6, clr7, clr8, clr9, clr10, clr11, clr12;
  Button underline, bold;
  String h_color1, h_color2, h_color3, h_color4, h_color5, h_color6, h_color7, h_color8, h_color9, h_color10, h_color11, h_color12;

  private TextView chapterbk_txt,gotoaudio_txt;
  private FloatingActionButton bookmarkchpaterbtn, mActionButtonNotes, mActionButtonHighlight, mActionButtonfb, mActionButtonCopy, mActionButtonBmark, mActionButtonImage, mActionButtonShare,gotoAudiobtn;
  private TextView mActionButtonNotesn, mActionButtonHighlightn, mActionButtonfbn, mActionButtonCopyn, mActionButtonBmarkn, mActionButtonImagen, mActionButtonSharen;
  /**
   * True after openButtons or openFloatingButton, false after closeButtons, and reset to false
   * whenever a verse row is bound.
   */
  public Boolean isAllFabsVisible;
  Boolean isFromVerse = false;
  ToggleButton audioTgleBtn,Txt_ok_play,Nighttglbtn,ttsplay_Txt_ok_play,mAudio;
  ListView listview;
  Button audio_playing_title;
  ListView mDrawerList;
  ActionBarDrawerToggle mDrawerToggle;

  private DrawerLayout mDrawerLayout;
  Toolbar toolbar;
  LinearLayout secondLayout, linearad;
  String[] allBook;
  ProgressBar progressBar;
  public ProgressBar progressBarbk;
  public AdView adview;
  AdView adviews;
  IMBanner bannerAdView;
  List<String> getListAds;
  ArrayList<List<String>> arrayListad;
  /**
   * Counts bookmark_layout calls. The database message is toasted only when the count is 1 at the
   * start of a call: the first call shows nothing, the second shows the toast.
   */
  public int toastCount;
  public int counter;
  /**
   * Set to true by result code 7 in onActivityResult and back to false at the end of
   * refreshAdapter.
   */
  public boolean openMenu = false;
  ArrayList<String> verseList;
  ArrayList<String> verseNumber;
  /**
   * Texts of bookmarked verses plus every verse of each bookmarked chapter. Verse rows compare
   * their own text against these entries to decide whether to show the bookmark mark.
   */
  ArrayList<String> listBM;
  /**
   * Chapter-bookmark status of the page being bound; null means the current chapter is not
   * bookmarked, which shows the add button instead of the delete button.
   */
  String alread;
  /**
   * Style code sent with the last highlight action: "B" for bold, "U" for underline, otherwise a
   * colour string that verse binding later looks up.
   */
  String strHighlight;
  String[] strVerse;
  CustomSpinner spim, mspinnerverse;
  int pos;
  int[] selectPos_arr;
  int getcurrent_book, getcurrent_chapter, getcurrent_verse;
  /**
   * Delegate that carries out most menu actions (share, copy, notes, highlight, bookmark,
   * day/night); it is created with this activity in onCreate.
   */
  BibleDetailActivityIntf bibleDetailActivityIntf;
  public BibleDetailViewpagerAdapter viewpagerAdapter;

  int sdk = Build.VERSION.SDK_INT;

  /**
   * Bookmark-like background marks are held per adapter in mSelectedItemsbgs; this static array is
   * not written by the code here.
   */
  public static SparseBooleanArray index;
  /**
   * Selected rows keyed by row position in the current page. Every new RecyclerViewAdapter
   * replaces it with an empty array, so building a page clears the selection.
   */
  public static SparseBooleanArray mSelectedItemsIds;
  /**
   * Same selection keyed by verse number, as parsed in toggleSelection; this is the array the
   * share, copy, note, bookmark and highlight actions receive.
   */
  public static SparseBooleanArray mSelectedItemsIdsMenu;
  View inflatedsettingslayout, inflatedverse_audio_textlayout;

  Boolean isFirstTime = false;
  Boolean isFirstverse = false;
  /**
   * Rows are styled as selected only when their position differs from this value. It starts at -1,
   * so every row position passes that test.
   */
  int selectedPos = -1;
  /**
   * 1-based chapter the speech player is on. The RecyclerviewAudioplay constructor sets it, and
   * the swipe and next/previous methods step it before reloading.
   */
  int paragraphCount_current_tts = 0;
  int chappos=0;

  Animation animationfab_open, animationfab_close;
  /**
   * Row index of a verse to mark, taken from the "flag" extra or "flag_verse" minus 1. It is
   * passed as lastindex to the pager adapter, which copies it into verseNo.
   */
  public int lIntflag = -1;
  /**
   * False while the settings panel is open and true again after the tick button closes it.
   */
  boolean isplays = true;
  boolean isclose = true;
  /**
   * Grows by one "number~verse" entry per verse each time a verse row holder is created.
   */
  ArrayList<String> verseValue = new ArrayList<>();
  /**
   * Replaced with a new empty list on every ttsplaylist call.
   */
  ArrayList<String> tts_listVerse_txt = new ArrayList<>();
  /**
   * Verse numbers ("Version" column) of the chapter being played; ttsplaylist refills it and hands
   * it to the player adapter.
   */
  ArrayList<String> tts_listVerseNumber = new ArrayList<>();
  public int count = 5;
  public int selectedType = 0;
  public int a = 5;
  public int b = 6;
  public int c = 7;
  public int d = 8;
  public int e = 9;
  public DataBaseHelper db;
  /**
   * Boolean from the "verseofday_check" extra. While it is true, the next pager page instantiated
   * marks and scrolls to verseNo, then the flag is set to false.
   */
  Boolean verseofday_check = null;
  /**
   * Row index to mark or scroll to; every BibleDetailViewpagerAdapter constructor overwrites it
   * with its lastindex argument, e.g. -1 from the bookmark reloads.
   */
  int verseNo, valueChange;
  int iVerseScroll = 0;

  AlertDialog.Builder builder;

  /**
   * True while the verse action menu is open. openButtons sets it and closeButtons clears it; most
   * menu handlers act only when it is true.
   */
  public Boolean animationvisibleCheck = false;

  public MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

  int maxPriority;

  ImageView Audio_play_close;

  private Animation animShow;

  public Animation animHide;

  /**
   * Sets the layout, lets OncreateItems build the pager from the intent, then starts the speech
   * engine, the drawer list and the highlight panel views. Every step sits inside its own try, so
   * a failure in one step logs and skips to the next.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // The layout must be set before any findViewById call below can return views.
      setContentView(R.layout.activity_bible);
      linearad=(LinearLayout)findViewById(R.id.linear_ad);
      // The delegate keeps this activity and is used by most click handlers and interface methods.
      bibleDetailActivityIntf = new BibleDetailActyivityImpl(this);
      secondLayout = (LinearLayout) findViewById(R.id.topLayout1);
      audioTgleBtn = (ToggleButton) findViewById(R.id.audioTglBtn);
      r_layout=(RelativeLayout) findViewById(R.id.content_frame);
      bookTV = (TextView) findViewById(R.id.bookTV);
      chptRecrV = (RecyclerView) findViewById(R.id.chptRecrV);
      Txt_ok_play=(ToggleButton)findViewById(R.id.bible_detail_Txt_ok_play);
      audio_playing_title=(Button)findViewById(R.id.audio_playing_title);
      coordinator=(RelativeLayout)findViewById(R.id.coordinator);
      inflatedverse_audio_textlayout =  findViewById(R.id.inflatedverse_audio_textlayout);
      Audio_play_close=(ImageView)findViewById(R.id.Audio_play_close);
      audio_home_backpress=(ImageView) findViewById(R.id.audio_home_backpress);
      audio_backpress=(ImageView) findViewById(R.id.audio_backpress);
      // Reads the intent and builds the pager. This runs before the TextToSpeech engine exists, so
      // nothing in pager setup may touch tts.
      OncreateItems();
      try {
        // Initialisation is asynchronous: onInit runs later, and tts may still be unusable when
        // the user first taps play.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
          @Override
          public void onInit(int status) {
            // The listener set here only logs. ttsplaylist later replaces it through
            // RecyclerviewAudioplay, whose listener moves on to the next verse.
            if (status == TextToSpeech.SUCCESS) {
              // Set Utterance Progress Listener
              tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                  // Called when speech starts
                  Log.d("TTS", "Utterance started: " + utteranceId);
                }

                @Override
                public void onDone(String utteranceId) {
                  Log.d("TTS", "Utterance completed: " + utteranceId);


                }

                @Override
                public void onError(String utteranceId) {
                  Log.e("TTS", "Utterance error: " + utteranceId);

                }
              });

              // Set Language (Kannada in this case)
              Locale locale = new Locale("kn", "IN");
              // The language is Kannada for India. When voice data is missing or the language is
              // not supported, the error is only logged and mAudio is left as it was.
              int result = tts.setLanguage(locale);

              // Check if the language is supported
              if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
              } else {
                // Enable the mAudio toggle button
                if (mAudio != null) {
                  // mAudio is found in OncreateItems, which ran before this callback, so it is
                  // normally set by now.
                  mAudio.setEnabled(true);
                }
              }
            } else {
              Log.e("TTS", "Initialization Failed!");
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }


    try {
      // Book names for the drawer list; the same array as strbook_name.
      allBook = getResources().getStringArray(R.array.Book);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Panel of colour, bold and underline buttons that the highlight action opens; onBackPressed
      // hides it.
      moreLayout = (View) findViewById(R.id.moreLayout);

      bookmarkLayout=(RelativeLayout) findViewById(R.id.bookmaklayout);
      Bookmarkchapter_layout=(LinearLayout)findViewById(R.id.Bookmarkchapter_layout);
      bookmarkbutton = (Button) findViewById(R.id.bookmarkbutton);
      delbookmarkbutton = (Button) findViewById(R.id.delbookmarkbutton);



      clr1 = (ImageView) findViewById(R.id.redClr);
      clr2 = (ImageView) findViewById(R.id.clr2);
      clr3 = (ImageView) findViewById(R.id.clr3);
      clr4 = (ImageView) findViewById(R.id.clr4);
      clr5 = (ImageView) findViewById(R.id.clr5);
      clr6 = (ImageView) findViewById(R.id.clr6);
      clr7 = (ImageView) findViewById(R.id.clr7);
      clr8 = (ImageView) findViewById(R.id.clr8);
      clr9 = (ImageView) findViewById(R.id.clr9);
      clr10 = (ImageView) findViewById(R.id.clr10);
      clr11 = (ImageView) findViewById(R.id.clr11);
      clr12 = (ImageView) findViewById(R.id.clr12);
      underline = (Button) findViewById(R.id.underline);
      bold = (Button) findViewById(R.id.bold);
      listview = (ListView) findViewById(R.id.list);

      progressBar = (ProgressBar) findViewById(R.id.progressBar);
      progressBarbk = (ProgressBar) findViewById(R.id.progressBarbk);
      mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
      mDrawerList = (ListView) findViewById(R.id.left_drawer);
      notes_layout = (RelativeLayout) findViewById(R.id.notes_layout);
      bmark_layout = (RelativeLayout) findViewById(R.id.bmark_layout);
      hilight_layout = (RelativeLayout) findViewById(R.id.hilight_layout);
      share_layout = (RelativeLayout) findViewById(R.id.share_layout);
      toolbarRlayout = (RelativeLayout) findViewById(R.id.topLayout);
      fbshare_layout = (RelativeLayout) findViewById(R.id.fbshare_layout);
      copy_layout = (RelativeLayout) findViewById(R.id.copy_layout);
      audio_layout = (RelativeLayout) findViewById(R.id.audio_layout);
      chapterbk_layout = (RelativeLayout) findViewById(R.id.chapterbk_layout);
      bookmarkchpaterbtn = (FloatingActionButton) findViewById(R.id.bookmarkchpaterbtn);
      chapterbk_txt = (TextView) findViewById(R.id.chapterbk_txt);
      chapter_layout_option = (RelativeLayout) findViewById(R.id.chapter_layout_option);
      image_layout = (RelativeLayout) findViewById(R.id.image_layout);
      ImageView settingsButton = (ImageView) findViewById(R.id.setting_btn);

      // Font_color 1 is the dark scheme throughout this class, so the settings icon gets a black
      // background.
      if(MiddlewareInterface.Font_color==1){
        settingsButton.setBackgroundColor(Color.BLACK);
      }


      // Applies the app font to the drawer list.
      bibleDetailActivityIntf.fontChange(mDrawerList);
      DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, allBook);
      mDrawerList.setAdapter(adapter);
      mDrawerList.setOnItemClickListener(new BibleDetailActivity.DrawerItemClickListener());

      // Registers the drawer toggle as a listener for drawer open and close events.
      mDrawerLayout.addDrawerListener(mDrawerToggle);

      // Builds the drawer toggle tied to the toolbar and replaces its indicator with a custom
      // icon.
      setupDrawerToggle();

    } catch (Exception e) {
      e.printStackTrace();
    }


  }

  // Opens the book picked in the navigation drawer
  private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Drawer rows are 0-based and books 1-based, so row 0 opens book 1. lIntflag is reset so the
     * new book marks no verse.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      try {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
          mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
        lIntflag = -1;
        showBible(position + 1);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  /**
   * The drawer indicator is turned off, so the toolbar navigation button is handled by the
   * listener below, which opens or closes the left drawer.
   */
  private void setupDrawerToggle() {

    try {
      mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);

      mDrawerToggle.syncState();

      // One tap toggles the drawer: it closes when open and opens when closed.
      mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);

          } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);

          }
        }
      });

      // With the indicator off, the home-as-up icon set next is what the toolbar shows.
      mDrawerToggle.setDrawerIndicatorEnabled(false);
      mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu_list_selector);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * When the drawer toggle consumes the item, an open drawer is closed and the item counts as
   * handled; any other item goes to the default handling.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    try {
      if (mDrawerToggle.onOptionsItemSelected(item)) {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
          mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return super.onOptionsItemSelected(item);
  }

    /**
     * Reads the launch extras, opens the database, builds the pager through
     * addItemsOnSpinner_chapter and wires the toolbar, play toggle and back buttons. One outer try
     * covers the whole setup, so an exception in an early step skips all later steps.
     */
    private void OncreateItems()
    {
        try {
            linearad = findViewById(R.id.linear_ad);
            // A serviceProvider of "1" shows the Google banner; any other value goes to showFbAd.
            if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
            } else {
                MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            ((TextView) findViewById(R.id.bookTV)).setOnClickListener(this);

            // Must be found before the toolbar is passed to setSupportActionBar below and to the
            // drawer toggle in onCreate.
            toolbar = findViewById(R.id.toolbar);
            // Fixed at 2 here; no other code here reads or changes it.
            maxPriority=2;
            mActionButtonfb= findViewById(R.id.fbshare1);
            mActionButtonfbn= findViewById(R.id.fbshare2);
            mActionButtonNotes = findViewById(R.id.notes1);
            mActionButtonNotesn = findViewById(R.id.notes2);

            mActionButtonCopy = findViewById(R.id.copy1);
            mActionButtonCopyn = findViewById(R.id.copy2);

            mActionButtonShare = findViewById(R.id.share1);
            mActionButtonSharen = findViewById(R.id.share2);

            mActionButtonBmark = findViewById(R.id.bmark1);
            mActionButtonBmarkn = findViewById(R.id.bmark2);

            mActionButtonHighlight = findViewById(R.id.highlight1);
            mActionButtonHighlightn = findViewById(R.id.highlight2);

            gotoAudiobtn = findViewById(R.id.gotoAudiobtn);
            gotoaudio_txt = findViewById(R.id.gotoaudio_txt);

            mActionButtonImage = findViewById(R.id.image1);
            mActionButtonImagen = findViewById(R.id.image2);

            // Load the fab and popup animations
            animationfab_open  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            // Both fab animations are loaded once and reused by openButtons, closeButtons and
            // toggleSelection.
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
            animShow = AnimationUtils.loadAnimation( this, R.anim.popup_show);
            animHide = AnimationUtils.loadAnimation( this, R.anim.popup_hide);

            prev_rlayout = findViewById(R.id.prev_rlayout);
            next_rlayout = findViewById(R.id.next_rlayout);

            up_layout = findViewById(R.id.uplayout);
            inflatedsettingslayout = (View) findViewById(R.id.inflatedsettingslayout);

            listview = findViewById(R.id.list);

            // Sentinels meaning no book, chapter or verse has been chosen yet.
            lIntBookId = -1;
            lIntchapter = -1;
            int bookid = -1;
            lIntVerse   = -1;


            try {
                // If the helper constructor throws IOException, db stays null and every later
                // database call throws inside its own try.
                db = new DataBaseHelper(this);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // onRetainCustomNonConfigurationInstance returns null, so this is null and the extras
            // are always read again, even after a configuration change.
            Object data = getLastCustomNonConfigurationInstance();

            // 1-based chapter to open, read from "Bspos"; it shadows the pos field.
            int pos = 0;
            try {
                // Defaults to false when the extra is absent.
                verseofday_check = getIntent().getBooleanExtra("verseofday_check",false);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(data == null)
            {
                try {
                    // "Bindex" is a string extra parsed as the 1-based book number; a missing or
                    // non-numeric value leaves bookid at -1.
                    bookid = Integer.parseInt(getIntent().getExtras().getString("Bindex"));
                } catch (Exception e) {
                    e.printStackTrace();
                    bookid = -1;
                }
                // A verse-of-the-day launch takes its verse from "flag_verse" and also sets
                // iVerseScroll.
                if(verseofday_check)
                {
                    // Converts the 1-based verse number to a row index, e.g. "flag_verse" 5 gives
                    // row 4.
                    lIntflag = getIntent().getExtras().getInt("flag_verse")-1;
                    iVerseScroll = 1;
                }
                else
                {
                    // Any other launch reads the row index directly from "flag", or -1 when
                    // absent.
                    lIntflag = getIntent().getExtras().getInt("flag",-1);
                }
                // Defaults to chapter 1 when "Bspos" is missing.
                pos = getIntent().getExtras().getInt("Bspos",1);
            }

            strbook_name = getResources().getStringArray(R.array.Book);

            // Clamps to chapter 1, so 0 or a negative value still opens the first page.
            if (pos < 1) pos = 1;

            // Only a positive book id loads the chapter cursor. Otherwise gcursor_chapter stays
            // null and lIntBookId stays -1.
            if (bookid > 0)
            {
                // Stores the 1-based chapter passed in for later use.
                chappos = pos;
                lIntBookId = bookid;

                try {
                    // Must succeed for addItemsOnSpinner_chapter to know how many pages to create.
                    gcursor_chapter = db.getChapter(lIntBookId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bookTV.setText(strbook_name[lIntBookId - 1]);

                // Writes the 0-based book index and lIntchapter (still -1 here) to shared
                // preferences.
                setPreference();
                verseNumber = new ArrayList<>();
                verseList = new ArrayList<>();
                listBM = new ArrayList<>();
            }

            if (toolbar!=null)
            {
                // Installs the toolbar as the action bar and gives it the list icon used by the
                // drawer.
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.drawable.listicon_selector);
            }

            btnsettings = findViewById(R.id.setting_btn);


            ImageView homeImage = findViewById(R.id.homeImg);
            try {
                homeImage.setImageResource(R.drawable.home_selector);
            }catch (Exception e){
                e.printStackTrace();
            }


            homeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent();
                        // Result code 111 is returned to the caller before this screen closes.
                        setResult(111, intent);
                        finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Left for the TextToSpeech onInit callback to enable once the language is accepted.
            mAudio = findViewById(R.id.audio);

                // Re-enables the list, the prev/next controls and the settings button.
                enable();

            btnsettings.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    showsettings();
                }
            });

            // With lIntBookId still -1 this index is -2, which throws and ends the remaining setup
            // inside the outer try.
            iBookLength = strbook_name[lIntBookId - 1].length();

            // Builds the pager for the current book and opens page pos - 1, e.g. "Bspos" 3 opens
            // the third chapter.
            addItemsOnSpinner_chapter(pos);

            mnext = findViewById(R.id.next);
            mprev = findViewById(R.id.prev);

            // Both arrows are dispatched by onClick, which passes them to the delegate.
            prev_rlayout.setOnClickListener(this);
            next_rlayout.setOnClickListener(this);

            audio_playing_title = findViewById(R.id.audio_playing_title);
            if(audio_playing_title != null) {
                audio_playing_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the chapter picker from the player title.
                        CallChapterDlg();
                    }
                });
            }
            Txt_ok_play =  findViewById(R.id.bible_detail_Txt_ok_play);
            ttsplay_Txt_ok_play = findViewById(R.id.ttsplay_Txt_ok_play);

            if(Txt_ok_play!=null) {
                // Play toggle in the action area. Checking it swaps the verse action layouts for
                // the player view and starts reading the current chapter; unchecking it stops
                // speech.
                Txt_ok_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // While speech is running, a new check is undone. Unchecking re-enters
                        // this listener with isChecked false, which returns at this same test
                        // without starting anything.
                        if(tts.isSpeaking()){
                            Txt_ok_play.setChecked(false);
                            return;
                        }
                        try {
                            if(isChecked) {
                                // The player view replaces the coordinator and every action
                                // layout, so only one of the two is shown at a time.
                                if(coordinator.getVisibility() == View.VISIBLE) {
                                    coordinator.setVisibility(View.GONE);
                                    image_layout.setVisibility(View.GONE);
                                    share_layout.setVisibility(View.GONE);
                                    copy_layout.setVisibility(View.GONE);
                                    bmark_layout.setVisibility(View.GONE);
                                    chapter_layout_option.setVisibility(View.GONE);
                                    notes_layout.setVisibility(View.GONE);
                                    chapterbk_layout.setVisibility(View.GONE);
                                    inflatedverse_audio_textlayout.setVisibility(View.VISIBLE);
                                }

                                try
                                {
                                    if(!tts.isSpeaking())
                                    {
                                        // Pager pages are 0-based and chapters 1-based, so page 2
                                        // plays chapter 3.
                                        int chapter_num = viewPager.getCurrentItem() + 1;
                                        ttsplaylist(chapter_num);

                                    }
                                    else
                                    {
                                        if (tts != null)
                                        {
                                            try
                                            {
                                                tts.stop();
                                                Txt_ok_play.setChecked(false);
                                            }
                                            catch (Exception e)
                                            {
                                                e.printStackTrace();
                                            }

                                        }
                                        else
                                        {
                                            if (tts.isSpeaking())
                                            {
                                                int chapter_num = viewPager.getCurrentItem() + 1;
                                                ttsplaylist(chapter_num);
                                            }
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            else
                            {
                                // Unchecking stops speech, and the toggle is set to unchecked
                                // again.
                                if (tts != null) {
                                    try {
                                        tts.stop();
                                        Txt_ok_play.setChecked(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            // Closing the player goes through onBackPressed, which restores the coordinator and
            // stops any speech.
            Audio_play_close= findViewById(R.id.Audio_play_close);
            if(Audio_play_close!= null) {
                Audio_play_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

            }

            audio_home_backpress = findViewById(R.id.audio_home_backpress);
            if(audio_home_backpress !=null) {
                audio_home_backpress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            onBackPressed();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            audio_backpress = findViewById(R.id.audio_backpress);
            if(audio_backpress !=null) {
                audio_backpress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void RefreshAds()
    {
        try {
            // Reloads the shared banner only when ads are on and the banner view exists. Callers
            // are book changes, every third page change and each chapter started in the player.
            if (!MiddlewareInterface.bAdFree && MiddlewareInterface.adView != null) {
                MiddlewareInterface.adView.loadAd(new AdRequest.Builder().build());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens ChapterActivity with request code 1, passing the chapter count, the book title and the
     * current page. onActivityResult checks result codes rather than this request code; result
     * code 5 moves the pager.
     */
    private void CallChapterDlg()
    {
        try {
            // chaperCount must already be set by addItemsOnSpinner_chapter or an
            // AllBooksChapterVerse result.
            int number_ofChapters = chaperCount;
            // Passed to ChapterActivity as a 0-based page index, under the key "chapnum" that it reads.
            int currentChapterno = viewPager.getCurrentItem();
            // Book numbers are 1-based, hence the - 1 when indexing the names.
            String title = strbook_name[lIntBookId - 1];
            Intent intent = new Intent(this, ChapterActivity.class);
            Bundle extra1 = new Bundle();
            extra1.putInt("BNoOfChapter", number_ofChapters);
            extra1.putString("title", title);
            extra1.putInt("chapnum", currentChapterno);
            intent.putExtras(extra1);
            startActivityForResult(intent, 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads every verse of chapter_num in the current book and hands the texts and numbers to a
     * one-row RecyclerviewAudioplay, whose binding starts speech. The title shows the book name
     * and chapter, e.g. "<name> 3".
     */
    private void ttsplaylist(final int chapter_num)
    {
        try {
            audio_playing_title = (Button) findViewById(R.id.audio_playing_title);
            // The player title follows the global font size, while verse rows use the stored
            // "fontsize" preference.
            audio_playing_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
            audio_playing_title.setText(strbook_name[lIntBookId - 1] + " " + chapter_num);

            ttsplay_Txt_ok_play = (ToggleButton) findViewById(R.id.ttsplay_Txt_ok_play);

            // Marks the player toggle as playing before the text is loaded.
            if (ttsplay_Txt_ok_play != null) {
                ttsplay_Txt_ok_play.setChecked(true);
            }

            Cursor tts_c = null;

            final ArrayList<String> tts_listVerse = new ArrayList<>();
            // Both lists are replaced rather than cleared, so an adapter built earlier keeps its
            // own lists.
            tts_listVerse_txt = new ArrayList<>();
            tts_listVerseNumber = new ArrayList<>();

            // The third argument is -1 here, as in every other chapter load in this class, and the
            // cursor yields one row per verse.
            tts_c = db.getBible(lIntBookId, chapter_num, -1);

            // An empty or null cursor leaves both lists empty, so the player gets no verses.
            if (tts_c != null && tts_c.moveToFirst()) {
                do {
                    // "TB" holds the verse text and "Version" the verse number; "<br>" markers are
                    // removed from both before display and speech.
                    String Text = tts_c.getString(tts_c.getColumnIndex("TB"));
                    Text = Text.replace("<br>", "");
                    tts_listVerse.add(Text);

                    String Version = tts_c.getString(tts_c.getColumnIndex("Version"));
                    Version = Version.replace("<br>", "");
                    tts_listVerseNumber.add(Version);
                } while (tts_c.moveToNext());
            }


            // Holds exactly one row: the whole chapter as one text block.
            final RecyclerView recyclerView_audioplay = findViewById(R.id.viewpager_audioplay);

            // runOnUiThread runs the block at once when already on the UI thread, which is how
            // this is called from clicks and from the speech callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(BibleDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                        recyclerView_audioplay.setLayoutManager(layoutManager);
                        // The constructor also sets paragraphCount_current_tts to chapter_num, so
                        // later swipes step from this chapter.
                        RecyclerviewAudioplay recyclerviewAudioplay = new RecyclerviewAudioplay(BibleDetailActivity.this, tts_listVerse, tts_listVerseNumber, chapter_num, recyclerView_audioplay, ttsplay_Txt_ok_play);
                        recyclerView_audioplay.setAdapter(recyclerviewAudioplay);
                        // A left swipe on the row plays the next chapter and a right swipe the
                        // previous one.
                        SwipeCallback swipeCallback = new SwipeCallback(recyclerviewAudioplay);
                        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
                        itemTouchHelper.attachToRecyclerView(recyclerView_audioplay);
                        recyclerviewAudioplay.notifyDataSetChanged();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });

            // Refreshes the banner each time a chapter starts in the player.
            RefreshAds();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Turns horizontal swipes on the player row into chapter changes; dragging is disabled.
     */
    public class SwipeCallback extends ItemTouchHelper.SimpleCallback
    {
        private final RecyclerviewAudioplay mAdapter;

        /**
         * Keeps the player adapter whose loadNextItem and loadPreviousItem are called on a swipe.
         */
        public SwipeCallback(RecyclerviewAudioplay adapter)
        {
            // 0 => no drag drop and enable swipe for left and right
            super(0,ItemTouchHelper.RIGHT| ItemTouchHelper.LEFT);
            mAdapter = adapter;

        }


        /**
         * Returning false refuses any move, which matches the zero drag flags given to the
         * superclass.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
            return false;
        }


        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            // The row position is passed on, but loadNextItem and loadPreviousItem do not read
            // their parameter.
            final int pos = viewHolder.getAdapterPosition();

            if (direction == ItemTouchHelper.LEFT)
            {
                mAdapter.loadNextItem(pos);
            }
            else if (direction == ItemTouchHelper.RIGHT)
            {
                mAdapter.loadPreviousItem(pos);
            }
        }
    }

    /**
     * Collects bookmark texts into listBM, then rebuilds the pager only when the database message
     * equals "Added to Bookmark", keeping the current page. A null message throws at the
     * comparison, which skips the rebuild but still re-enables the controls.
     */
    private void reloadBookmarkChapter(String selction){
        try {
            // New entries are appended to the existing listBM; this method does not clear it
            // first.
            List<Cursor> cur_bm = db.getBookMarks();
            try {
                for (int i = 0; i < cur_bm.size(); i++) {
                    Cursor cur_book_mark = cur_bm.get(i);
                    if (cur_book_mark.moveToFirst()) {
                        do {
                            // Verse bookmark texts have "<br>" removed here, while the
                            // whole-chapter texts below are added as stored.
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
                // Each entry holds the book number at index 0 and the chapter number at index 1,
                // as decimal strings.
                ArrayList<ArrayList<String>> cur_chapterMk = db.getBookMarkChapter();

                for (int i = 0; i < cur_chapterMk.size(); i++) {
                    int bibleBook = Integer.parseInt(cur_chapterMk.get(i).get(0));
                    int bibleChapter = Integer.parseInt(cur_chapterMk.get(i).get(1));

                    // Every verse of a bookmarked chapter goes into listBM, so every row of that
                    // chapter shows the bookmark mark.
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
                // The message comes from db.setChpaterBookmark; only this exact text, in any
                // letter case, triggers a rebuild.
                if (selction.equalsIgnoreCase("Added to Bookmark")) {

                    if (viewPager != null) {
                        // Queried only for its row count, which becomes the number of pages.
                        final Cursor cursor_chapter = db.getChapter(lIntBookId);

                        ArrayList<String> arrayChapter = new ArrayList<>();
                        ArrayList<String> arrayTableName = new ArrayList<>();

                        // Saved before setAdapter, because re-setting the adapter returns the
                        // pager to page 0.
                        int crntPos = viewPager.getCurrentItem();
                        try {
                            SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(this).edit();
                            // -1 under "biblespos" means no saved chapter position.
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
                        // Empty note lists, listBM for bookmark marks, no target chapter or verse
                        // and flags 0; the -1 also overwrites verseNo through the constructor.
                        viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, cursor_chapter.getCount(), arrayChapter, arrayTableName, listBM, -1, -1, 0, finalHighlightList);
                        viewPager.setAdapter(viewpagerAdapter);
                        // Restores the page saved above after the adapter swap.
                        viewPager.setCurrentItem(crntPos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Re-enables the controls and clears the menu flag whether or not the pager was
            // rebuilt.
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
     * Same reload as reloadBookmarkChapter, keyed on the message "Highlighted the verse"; it also
     * shows a toast and closes the action menu, so any speech is stopped.
     */
    public void reloadHighLight(String selectedString) {
        try {
            // Entries are appended to listBM, as in reloadBookmarkChapter.
            List<Cursor> cur_bm = db.getBookMarks();
            try {
                for (int i = 0; i < cur_bm.size(); i++) {
                    Cursor cur_book_mark = cur_bm.get(i);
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
                // Only this exact message, in any case, toasts and rebuilds the pager with fresh
                // highlight data.
                if (selectedString.equalsIgnoreCase("Highlighted the verse")) {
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
            // closeButtons also stops any running speech.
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

    /**
     * Saves a verse bookmark for the current book and chapter, refreshes listBM, rebuilds the
     * pager when the database reports "Added to Bookmark", and redraws the chapter strip.
     */
    public void bookmark_layout(final int clickPos) {
        try {
            // clickPos is the fallback verse; lIntVerse wins whenever it has been set to a value
            // other than -1.
            int saveVar = clickPos;

            if (  lIntVerse != -1) {
                saveVar = lIntVerse;
            }
            // The last argument is 0; the returned text is both shown to the user and compared
            // below.
            String selctedString = db.setBookMark(lIntBookId, lIntchapter, saveVar, 0);
            // Tested before the increment in the block below, so only the second call shows the
            // message.
            if(toastCount==1)
                Toast.makeText(getApplicationContext(), selctedString, Toast.LENGTH_LONG).show();

            // Runs at once on the UI thread, so listBM is refreshed before the pager is rebuilt
            // further down.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counts calls; the message is toasted only when the count was 1 at the start
                    // of a call.
                    toastCount++;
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

            // Appends every verse of each bookmarked chapter, the same data that
            // reloadBookmarkChapter collects.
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
            // Only "Added to Bookmark", in any case, rebuilds the pager; other messages leave the
            // pages as they were.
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
                        final int finalCrntPos = crntPos;
                        final ArrayList<ArrayList<String>> finalHighlightList1 = finalHighlightList;
                        // Rebuilds the adapter, restores the page and hides the progress bar,
                        // which the bookmark buttons show while they work.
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
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                // Chapter labels run from "1" to chaperCount, e.g. 3 chapters give "1", "2", "3".
                ArrayList<String> chp_arr = new ArrayList<>();
                int i = 0;
                while (i < chaperCount) {
                    chp_arr.add(i + 1 + "");
                    i++;
                }
                // The strip marks the chapter in ViewpagerPosition.
                ChapterRcyVAdapter ch = new ChapterRcyVAdapter(this, chp_arr, ViewpagerPosition + "");
                chptRecrV.setAdapter(ch);

                // Scrolling two places before the chapter keeps neighbours visible, e.g. chapter 5
                // scrolls to index 3.
                chptRecrV.scrollToPosition(ViewpagerPosition - 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Restores the controls and closes the action menu, which also stops any speech.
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
     * the menu. listBM is emptied first, so bookmarks removed elsewhere no longer show.
     */
    public void refreshAdapter() {
        // Each block runs at once on the UI thread, so listBM is complete before the adapter is
        // built from it.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Emptied first, unlike the other bookmark reloads, so removed bookmarks
                    // disappear.
                    listBM.clear();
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

            // Adds all verses of bookmarked chapters after the verse bookmarks.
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
                if (viewPager != null) {
                    // Only the row count is used, as the number of pages.
                    final Cursor cursor_chapter1 = db.getChapter(lIntBookId);

                    final ArrayList<String> array_chapter1 = new ArrayList<>();
                    final ArrayList<String> array_table_name1 = new ArrayList<>();
                    // Saved because setAdapter returns the pager to page 0.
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
                            // verseNo is passed on, so a verse-of-day launch whose pages are not
                            // built yet (the first resume) still marks its verse.
                            viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, cursor_chapter1.getCount(), array_chapter1,
                                    array_table_name1, listBM, -1, verseNo, 0, finalHighlightList1);
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(finalCrntPos);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // closeButtons also stops any running speech, so every resume ends playback.
            enable();
            closeButtons();
            if (viewPager != null)
                viewPager.setEnabled(true);
            // Clears the flag that result code 7 sets in onActivityResult.
            openMenu=false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Builds the pager and the chapter strip for the current book and opens chapter pos.
     * gcursor_chapter must be loaded first, since its row count becomes the page count and
     * chaperCount.
     */
    public void addItemsOnSpinner_chapter(final int pos) {
        final int totalChapters;
        // Despite its name this is the 0-based page to open, e.g. pos 3 gives page 2.
        totalChapters = pos - 1;

        try {
            runOnUiThread(new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    // Looked up on every call, but the layout holds one pager, so each call adds
                    // one more page listener to the same view.
                    viewPager = (ViewPager) findViewById(R.id.viewpager);
                    // 1 selects the dark scheme and 0 the light one; other values keep the current
                    // backgrounds.
                    if (MiddlewareInterface.Font_color == 1) {
                        viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                        secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    } else if (MiddlewareInterface.Font_color == 0) {
                        viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                        secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                    }

                    // Number of chapters, which becomes the number of pages.
                    int total = gcursor_chapter.getCount();
                    chaperCount = total;

                    ArrayList<String> bookmark_verse = new ArrayList<>();
                    // Each cursor holds one bookmarked verse row; its text goes into the list the
                    // pages compare against.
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
                    try {

                        // Chapter bookmarks add every verse of the chapter, so whole chapters show
                        // as bookmarked.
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

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Passed as the adapter's first two lists; the adapter does not read them.
                    ArrayList<String> Notes_verse = new ArrayList<>();
                    ArrayList<String> Notes_context = new ArrayList<>();
                    ArrayList<ArrayList<String>> highlight = null;

                    try {
                        // Each entry is [stored verse text, style code]; if loading fails the list
                        // stays null and no highlights are drawn.
                        highlight = db.getHighLight();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // totalChapters + 1 is the 1-based target chapter and lIntflag the row to
                    // mark; flags 0 skips the "pagerLastPosition" scroll.
                    viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, total, Notes_verse, Notes_context, bookmark_verse, totalChapters + 1, lIntflag, 0, highlight);
                    viewPager.setAdapter(viewpagerAdapter);
                    // Keeps ViewpagerPosition, the saved position, the chapter strip and the ads
                    // in step with the page shown.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            try {
                                // Pages are 0-based, so selecting page 4 records chapter 5.
                                ViewpagerPosition = position + 1;
                                try {
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).edit();
                                    // Saves the 1-based chapter for later launches.
                                    editor.putInt("biblespos", Integer.valueOf(position + 1));
                                    editor.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Turning the page while the action menu is open closes the
                                    // menu, which stops speech, and rebuilds the pages to clear
                                    // the selection.
                                    if (animationvisibleCheck == true) {
                                        closeButtons();
                                        if (viewPager != null) {
                                            viewPager.setEnabled(true);
                                            // Re-setting the adapter would return the pager to
                                            // page 0, so the new position is set again right
                                            // after.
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

                                try {
                                    // One label per page, so the strip always matches the page
                                    // count.
                                    int count = viewpagerAdapter.getCount();

                                    ArrayList<String> data = new ArrayList<String>();

                                    for (int i = 0; i < count; i++) {
                                        data.add(String.valueOf(i + 1));
                                    }

                                    ChapterRcyVAdapter rcv_adapter = new ChapterRcyVAdapter(BibleDetailActivity.this, data, ViewpagerPosition + "");
                                    chptRecrV.setAdapter(rcv_adapter);
                                    // Scrolls three places before the chapter so it appears with
                                    // neighbours, e.g. chapter 6 scrolls to index 3.
                                    chptRecrV.scrollToPosition(ViewpagerPosition - 3);
                                    v_adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Refreshes the banner on every third chapter: pages 2, 5 and 8
                                // are chapters 3, 6 and 9.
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

                        // Read back from the adapter just set, so it equals the chapter count.
                        int count = viewPager.getAdapter().getCount();
                        Log.d("TotalCount", count + "");

                        ArrayList<String> data = new ArrayList<String>();

                        for (int i = 0; i < count; i++) {
                            data.add(String.valueOf(i + 1));
                        }

                        // Marks the chapter being opened, passed as a string.
                        ChapterRcyVAdapter rcv_adapter = new ChapterRcyVAdapter(BibleDetailActivity.this, data, (totalChapters + 1) + "");
                        // The strip scrolls sideways.
                        chptRecrV.setLayoutManager(new LinearLayoutManager(
                                BibleDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        chptRecrV.setAdapter(rcv_adapter);
                        // Scrolls at once and again after layout, when the items have sizes.
                        chptRecrV.scrollToPosition(totalChapters);
                        chptRecrV.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("Scrolling to position", String.valueOf(ViewpagerPosition));
                                chptRecrV.scrollToPosition(totalChapters);
                            }
                        });
                        // Updates the verse list of the last built page; before any page is built
                        // v_adapter is null and the exception is caught here.
                        v_adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Opens the requested chapter as a 0-based page.
                    viewPager.setCurrentItem(totalChapters);
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a book, chapter and verse chosen in AllBooksChapterVerse. The pager gets count pages,
     * opens chapter - 1 and receives flags 1 so the page whose index matches "pagerLastPosition"
     * marks and scrolls to the verse row.
     */
    public void setSelectedBooks(final int book, final int chapter, final int verse, final int count) {
        try {
            runOnUiThread(new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {

                    // Switches the book before pages are rebuilt, because instantiateItem reads
                    // lIntBookId.
                    lIntBookId = book;
                    isFromVerse = true;

                    ArrayList<String> Notes_verse = new ArrayList<>();
                    ArrayList<String> Notes_context = new ArrayList<>();

                    ArrayList<String> bookmark_verse = new ArrayList<>();
                    // Only the block runs on the UI thread; the chapter strip code after it can
                    // run before the block when called from another thread.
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
                    // Unlike the block above, this loop has no try, so a failure here skips the
                    // rest of the block, including the adapter swap.
                    ArrayList<ArrayList<String>> bookmark_cursor = db.getBookMarkChapter();
                    for (int i = 0; i < bookmark_cursor.size(); i++) {
                        // These book and chapter variables shadow the method parameters only
                        // inside the loop; the lines after the loop read the parameters again.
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
                        // Saves the 1-based chapter and the 0-based book index.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).edit();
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
                    // flags 1 makes the page with the matching "pagerLastPosition" mark the verse
                    // and scroll to it; verse also overwrites verseNo through the constructor.
                    viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, count, Notes_verse, Notes_context, bookmark_verse, chapter, verse, 1, highlight);
                    viewPager.setAdapter(viewpagerAdapter);
                    // Chapters are 1-based and pages 0-based, so chapter 4 opens page 3.
                    viewPager.setCurrentItem(chapter - 1);

                }
            });

            // The strip is rebuilt from count, not from the adapter, and marks "1" regardless of
            // the chapter chosen.
            try {
                int count1 = count;

                ArrayList<String> data = new ArrayList<String>();

                for (int i = 0; i < count1; i++) {
                    data.add(String.valueOf(i + 1));
                }

                ChapterRcyVAdapter rcv_adapter = new ChapterRcyVAdapter(this, data, 1 + "");
                chptRecrV.setAdapter(rcv_adapter);
                // Scrolls to index 1 whatever chapter was chosen.
                chptRecrV.scrollToPosition(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Switches to book int_book and opens its first chapter. A value of zero or less leaves the
     * current book in place.
     */
    private void showBible(final int int_book) {

        // Reset each time a book is chosen.
        isFirstverse = false;
        try {
            runOnUiThread(new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {

                    // Closing the menu also stops speech.
                    if (animationvisibleCheck == true) {
                        closeButtons();
                        if (viewPager != null) {
                            viewPager.setEnabled(true);
                        }
                    }
                    // A book change also refreshes the banner.
                    RefreshAds();

                    // Books are 1-based; 0 or negative values are ignored.
                    if (int_book > 0) {
                        lIntBookId = int_book;
                        String bookname = strbook_name[lIntBookId - 1];
                        bookTV.setText(strbook_name[lIntBookId - 1]);
                        iBookLength = bookname.length();
                        int chapter = 1;
                        // Fresh cursors replace gcursor_chapter and gcursor;
                        // addItemsOnSpinner_chapter needs the chapter cursor.
                        Cursor cursor_chapter = db.getChapter(int_book);
                        Cursor cursor = db.getBible(int_book, chapter, -1);
                        getcurrent_book = int_book;
                        getcurrent_chapter = chapter;
                        getcurrent_verse = -1;
                        // Earlier cursors are replaced here; only the last pair is closed in
                        // onDestroy.
                        gcursor = cursor;
                        gcursor_chapter = cursor_chapter;

                        // Saves the new book index and lIntchapter in shared preferences.
                        setPreference();
                        // Always opens chapter 1 of the new book.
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
        // super.onDestroy runs first, then the cursors and the database are closed and the speech
        // engine is shut down.
        try {
            super.onDestroy();
            if (tts != null) {
                tts.shutdown();
            }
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

    /**
     * Dispatches on the result code: 7 sets openMenu, 5 opens a chapter page, 1 applies an
     * AllBooksChapterVerse selection. Request code 11 closes this screen when the result code is
     * not 1.
     */
    @SuppressWarnings("ResourceType")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Only sets the flag; refreshAdapter clears it again on the next resume.
            if (resultCode == 7) {
                openMenu = true;
            }

            // jump to the chapter index returned by the caller
            if (resultCode == 5) {
                // The "index" extra is 1-based; a missing extra gives -2 and is ignored.
                try {
                    // Converts to a 0-based page, e.g. index 4 opens page 3.
                    int book = data.getIntExtra("index", -1) - 1;
                    // Negative values skip the move, so the pager stays where it was.
                    if (book >= 0) {
                        viewPager.setCurrentItem(book);
                        // Set after a chapter jump.
                        isFirstTime = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // selection made in AllBooksChapterVerse
            if (resultCode == 1) {
                // The selection is read from static fields of AllBooksChapterVerse, not from the
                // result intent.
                try {
                    // Set first so that chaperCount matches the new book's chapters.
                    chaperCount = AllBooksChapterVerse.chapCount;
                    setSelectedBooks(AllBooksChapterVerse.bookNo, AllBooksChapterVerse.chapNo, AllBooksChapterVerse.verseNo,
                            AllBooksChapterVerse.chapCount);
                    // Reloaded to label the title with the chosen book, which is 1-based.
                    allBook = getResources().getStringArray(R.array.Book);

                    bookTV.setText(allBook[AllBooksChapterVerse.bookNo - 1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Rebuilds the strip from the new adapter's page count, marking
                    // ViewpagerPosition.
                    int count = viewpagerAdapter.getCount();

                    ArrayList<String> chapters = new ArrayList<String>();

                    for (int i = 0; i < count; i++) {
                        chapters.add(String.valueOf(i + 1));
                    }

                    ChapterRcyVAdapter rcv_adapter = new ChapterRcyVAdapter(this, chapters, (ViewpagerPosition) + "");
                    chptRecrV.setAdapter(rcv_adapter);
                    chptRecrV.scrollToPosition(ViewpagerPosition - 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 11) {
                // Reached only when the result code is not 1.
                BibleDetailActivity.this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes "bibleflag" back unchanged, the 0-based book index under "biblepos" and lIntchapter
     * under "biblespos"; e.g. book 3 stores 2.
     */
    private void setPreference() {
        try {
            int flag = 0;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);


            // Read only so that the same value can be written back below.
            flag = preferences.getInt("bibleflag", 0);


            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).edit();
            editor.putInt("bibleflag", Integer.valueOf(flag));
            editor.putInt("biblepos", Integer.valueOf(lIntBookId - 1));
            // -1 here while lIntchapter has not been set.
            editor.putInt("biblespos", Integer.valueOf(lIntchapter));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the views that register this activity as their click listener; any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        // prev goes to the delegate with the pager and adapter, next with the pager only.
        switch (v.getId()) {
            case R.id.prev_rlayout:
                bibleDetailActivityIntf.prevLayout(viewPager, viewpagerAdapter);
                break;

            case R.id.next_rlayout:
                bibleDetailActivityIntf.nextLayout(viewPager);
                break;

            // The settings tick, with isplays telling the delegate whether the panel is open.
            case R.id.tick_img:
                bibleDetailActivityIntf.tickSetting(inflatedsettingslayout, isplays);
                break;

            // Tapping the book title lets the delegate choose a book, starting from the current
            // one.
            case R.id.bookTV:
                bibleDetailActivityIntf.selectBook(viewPager, lIntBookId);
                break;
        }
    }

    /**
     * The interface methods below pass their work to the delegate, some adding this screen's book,
     * chapter, pager or mode buttons.
     */
    @Override
    public void Notes(String verse) {
        bibleDetailActivityIntf.notes(verse);
    }

    @Override
    public void closeFAB(ViewPager viewPager) {
        bibleDetailActivityIntf.closeFAB(viewPager);
    }

    /**
     * flag chooses the kind of share; selected holds verse numbers.
     */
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


	@Override
	public void fbshare(int[] cnts1) {
		bibleDetailActivityIntf.fbshare(cnts1);
	}

	@Override
	public int[] listsorting(String str) {
		int[] vids = bibleDetailActivityIntf.listsorting(str);
		return vids;
	}

	@Override
	public String Select_verse(int id) {
		String selectverse=bibleDetailActivityIntf.Select_verse(id);
		return selectverse;
	}

	@Override
	public void Day() {
		bibleDetailActivityIntf.day();
	}

	@Override
	public void Night() {
		bibleDetailActivityIntf.night();
	}

	/**
	 * Adds the current book to the verse id before asking the delegate.
	 */
	@Override
	public String Bookchap_Of_Selectverse(int id) {
		String book_chap=bibleDetailActivityIntf.Bookchap_Of_Selectverse(lIntBookId,id);
		return book_chap;
	}

	/**
	 * The three mode buttons are null until showsettings has found them.
	 */
	@Override
	public void Default() {
		bibleDetailActivityIntf.Default(btnDefaultMode,btnDayMode,btnNightMode);
	}

	/**
	 * Adds the current book and lIntchapter to the lookup.
	 */
	@Override
	public String BooknameS(int bookid) {
		String bnames= bibleDetailActivityIntf.BooknameS(bookid,lIntBookId,lIntchapter);
		return bnames;
	}

	@Override
	public String getselectverse(String book_chapverse) {
		String selectverse=bibleDetailActivityIntf.getselectverse(book_chapverse);
		return selectverse;
	}

	/**
	 * Adds the current book and the pager so the delegate can store the highlight and refresh the
	 * page.
	 */
	@Override
	public void setHighlight(String verses, String color) {
		bibleDetailActivityIntf.setHighlight(verses,lIntBookId,viewPager,color);
	}


	/**
	 * ModelNo is a 0-based page index; an out-of-range index is clamped by ViewPager.
	 */
	public void tabSelViegprScroll(int ModelNo) {
		try {
			viewPager.setCurrentItem(ModelNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the settings panel and wires the font bar, brightness bar, day/night switch, mode
	 * buttons, default-size button and tick. Listeners are set on every call, replacing the
	 * previous ones.
	 */
	public void showsettings() {
		try {

			// Marks the panel as open; the tick button sets it back to true.
			isplays = false;
			isclose = false;
			enable();
			inflatedsettingslayout.setVisibility(View.VISIBLE);
			try {
				// An open action menu is closed first and the pages rebuilt, so no verse stays
				// selected under the panel.
				if (animationvisibleCheck) {
					closeButtons();
					if (viewPager != null) {
						viewPager.setEnabled(true);
						int cur = viewPager.getCurrentItem();
						viewPager.setAdapter(viewpagerAdapter);
						viewPager.setCurrentItem(cur);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			inflatedsettingslayout.startAnimation(animShow);
			txtfont = findViewById(R.id.txt_font);
			font_txt = findViewById(R.id.txt_font_new);
			fontsizetext = findViewById(R.id.fontsizetext);
			fontsizetext.setTypeface(MiddlewareInterface.tf_MyriadPro);
			font_txt.setText("" + MiddlewareInterface.lIntFontSize);
			TextView txtfontsize = findViewById(R.id.fonttxt1);
			TextView txtfont1 = findViewById(R.id.Reading1);
			txtfontsize.setText(getString(R.string.fontsize));
			txtfontsize.setTypeface(MiddlewareInterface.tf);
			txtfont1.setText(getString(R.string.nightmode));
			txtfont1.setTypeface(MiddlewareInterface.tf);
			txtfont.setText(getString(R.string.settings));
			txtfont.setTypeface(MiddlewareInterface.tf);
			switchButton = findViewById(R.id.switchButton);
			btn_cancel = findViewById(R.id.btn_cancel);
			// The OK button raises the font size by 2 through OnOk.
			btn = findViewById(R.id.btn_ok);

			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OnOk();
				}
			});
			// The bar shows the global font size capped at 30.
			fontbar = findViewById(R.id.fontbar);
			// Set before the maximum, so a stored size above 30 is clamped to 30 when setMax runs.
			fontbar.setProgress(MiddlewareInterface.lIntFontSize);
			fontbar.setMax(30);
			fontsizetext.setText("" + MiddlewareInterface.lIntFontSize);
			fontsizetext.setTextSize(MiddlewareInterface.lIntFontSize);
			fontbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				// The size is applied only when the finger lifts, using the value kept by
				// onProgressChanged.
				public void onStopTrackingTouch(SeekBar seekBar) {

					try {
						// OnCancel applies sizes of 12 or more; the untouched value 0 is ignored
						// there.
						OnCancel(fontsize);
						fontsizetext.setText("" + fontsize);
						fontsizetext.setTextSize(fontsize);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				// Keeps a floor of 12: dragging to 8 keeps 12, dragging to 20 keeps 20.
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

					// keep the font size at least 12
					if (progress <= 12) {
						fontsize = 12;
					} else {
						fontsize = progress;
					}
				}
			});

			// Brightness SeekBar Functions
			brightbar = findViewById(R.id.brightbar);

			// Initialise brightess bar
			try {
				// Kept in fields because changeBrightness writes through cResolver and window.
				cResolver = getContentResolver();
				window = getWindow();
				// Set the seekbar range between 0 and 255
				brightbar.setMax(255);
				// Step the seek bar by 1 on key presses
				brightbar.setKeyProgressIncrement(1);
				// Read the current system brightness
				try {
					// Reads the system value, 0 to 255; if the setting is missing, the last
					// brightness is kept.
					brightness = android.provider.Settings.System.getInt(cResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
				} catch (Settings.SettingNotFoundException e) {
					Log.e("Error", "Cannot access system brightness");
					e.printStackTrace();
				}
				brightbar.setProgress(brightness);

				// Register OnSeekBarChangeListener to brightness seekbar
				brightbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					// A change is applied only when the finger lifts.
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						try {
							// Writing system settings needs the WRITE_SETTINGS grant. Without it
							// the system page for this package is opened and a toast explains, and
							// the chosen level is not applied.
							if (android.provider.Settings.System.canWrite(getApplicationContext())) {
								changeBrightness();
							} else {
								Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
								intent.setData(Uri.parse("package:" + getPackageName()));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								Toast.makeText(BibleDetailActivity.this,
										"Enable App Permission to access the Mobile brightness",Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					// Keeps a floor of 20, so the screen never goes fully dark: 5 gives 20, 120
					// gives 120.
					@Override
					public void
					onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Set the minimum brightness level
						// if seek bar progress goes below 20
						if (progress <= 20) {
							brightness = 20;
						}
						// Otherwise seek bar progress is same as brightness level
						else {
							brightness = progress;
						}
					}

					// This listener's own changeBrightness, which the call above reaches rather
					// than the activity method.
					public void changeBrightness() {
						// Apply the screen brightness value to the system,
						// this will change the value in Settings ---> Display ---> Brightness level.
						// It will also change the screen brightness for the device.
						Settings.System.putInt(
								cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
						// Set screen brightness by using values
						// from 0 to 255.
						WindowManager.LayoutParams layoutpars = window.getAttributes();
						// Set the brightness of this window.
						layoutpars.screenBrightness = brightness / (float) 255;
						// Apply attribute changes to this window.
						window.setAttributes(layoutpars);
						// The same value is written to the system setting a second time.
						Settings.System.putInt(BibleDetailActivity.this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			btnDefaultMode = findViewById(R.id.btn_default);
			btnDayMode = findViewById(R.id.btn_day);
			btnNightMode = findViewById(R.id.btn_night);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
			// Only the initial switch state comes from "daynight"; this code does not write that
			// preference.
			boolean dayNightMode = prefs.getBoolean("daynight", false);
			switchButton.setChecked(dayNightMode);
			// Turning the switch on selects night and off selects day, then recolours the pager
			// and rebuilds its pages.
			switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked) {
					if (isChecked) {
						Night();
					} else {
						Day();
					}
					try {
						// Font_color 1 gives black backgrounds; 0 gives white ones with light-blue
						// buttons.
						if (MiddlewareInterface.Font_color == 1) {
							viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
							secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
							ImageView btnsettings = findViewById(R.id.setting_btn);
							btnsettings.setBackgroundColor(Color.BLACK);
						} else if (MiddlewareInterface.Font_color == 0) {
							viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
							secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
							RelativeLayout layout = findViewById(R.id.relchap);
							ImageView btnsettings = findViewById(R.id.setting_btn);
							btnsettings.setBackgroundColor(Color.parseColor("#d2e6ff"));
							Drawable mDrawable = getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue);
							layout.setBackground(mDrawable);
						}
						// Re-setting the adapter redraws the rows in the new colours, and the page
						// is restored afterwards.
						int tab = viewPager.getCurrentItem();
						viewPager.setAdapter(viewpagerAdapter);
						viewPager.setCurrentItem(tab);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Resets the font size to 18 everywhere: the global setting, the bar, both labels and
			// the "fontsize" preference read by the verse rows.
			btn_defaulttxts = findViewById(R.id.btn_defaulttxts);
			btn_defaulttxts.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// reset the font size to the default
					AMI.setFontsize(BibleDetailActivity.this, 18, counter);
					// Moves the bar and labels to 18 to match.
					fontbar.setProgress(18);
					fontsizetext.setText("18");
					fontsizetext.setTextSize(18);
					font_txt.setText("18");
					// A direct onResume call reapplies the colours and rebuilds the pages through
					// refreshAdapter.
					BibleDetailActivity.this.onResume();
					SharedPreferences dateTime = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
					SharedPreferences.Editor edit = dateTime.edit();
					// Verse rows read this preference during binding, so it must match the global
					// size.
					edit.putInt("fontsize", 18);
					edit.commit();
					if (viewPager != null) {
						int currentItem = viewPager.getCurrentItem();
						viewPager.setAdapter(viewpagerAdapter);
						viewPager.setCurrentItem(currentItem);
					}
				}
			});
			// Marks the button of the current mode: 0 day, 1 night, 2 default.
			if (MiddlewareInterface.Font_color == 0) {
				btnDayMode.setSelected(true);
			} else if (MiddlewareInterface.Font_color == 1) {
				btnNightMode.setSelected(true);
			} else if (MiddlewareInterface.Font_color == 2) {
				btnDefaultMode.setSelected(true);
			}
			btnDayMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Day();
				}
			});
			btnNightMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Night();
				}
			});
			btnDefaultMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Default();
				}
			});
			// Closes the panel with the hide animation and re-enables the controls it had blocked.
			ImageView tickImg = findViewById(R.id.tick_img);
			tickImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					inflatedsettingslayout.setVisibility(View.GONE);
					inflatedsettingslayout.startAnimation(animHide);
					isplays = true;
					listview.setEnabled(true);
					next_rlayout.setEnabled(true);
					prev_rlayout.setEnabled(true);
					btnsettings.setEnabled(true);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Applies a font size from the seek bar. Values of 12 or more are stored globally and in
	 * "fontsize" and shown in the label; the pages are rebuilt either way.
	 */
	private void OnCancel(int fontsize2) {
		try {
			int lIntFontsize = MiddlewareInterface.lIntFontSize;
			// Values under 12, such as the untouched 0, are skipped.
			if (fontsize2 >= 12) {
				AMI.setFontsize(this, fontsize2, counter);
				// A direct onResume call reapplies colours and rebuilds the pages through
				// refreshAdapter.
				this.onResume();

				SharedPreferences dateTime = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
				SharedPreferences.Editor edit = dateTime.edit();
				edit.putInt("fontsize", fontsize2);
				edit.commit();
				font_txt.setText("" + fontsize2);
			}
			// Rebuilds the pages so rows pick up the new size, keeping the current page.
			if (viewPager != null) {
				int cur = viewPager.getCurrentItem();
				viewPager.setAdapter(viewpagerAdapter);
				viewPager.setCurrentItem(cur);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes brightness to the system setting and to this window, as brightness / 255, e.g. 128
	 * gives about 0.5. It needs cResolver and window, which showsettings sets.
	 */
	public void changeBrightness() {
		// Apply the screen brightness value to the system,
		// this will change the value in Settings ---> Display ---> Brightness level.
		// It will also change the screen brightness for the device.
		Settings.System.putInt(
				cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
		// Set screen brightness by using values
		// from 0 to 255.
		WindowManager.LayoutParams layoutpars = window.getAttributes();
		// Set the brightness of this window.
		layoutpars.screenBrightness = brightness / (float) 255;
		// Apply attribute changes to this window.
		window.setAttributes(layoutpars);
		// The system value is written again after the window update.
		Settings.System.putInt(BibleDetailActivity.this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
	}

	/**
	 * Raises the font size by 2 up to 30, e.g. 18 becomes 20. At 29 or 30 the new size would pass
	 * 30, so nothing is stored and only the pages are rebuilt.
	 */
	private void OnOk() {
		try {
			int fontsize2 = MiddlewareInterface.lIntFontSize + 2;
			if (fontsize2 <= 30) {
				AMI.setFontsize(this, fontsize2, counter);
				// Calling onResume reapplies colours and rebuilds the pages with the new size.
				this.onResume();
				SharedPreferences dateTime = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
				SharedPreferences.Editor edit = dateTime.edit();
				edit.putInt("fontsize", fontsize2);
				edit.commit();
				font_txt.setText("" + fontsize2);
			}
			if (viewPager != null) {
				int cur = viewPager.getCurrentItem();
				viewPager.setAdapter(viewpagerAdapter);
				viewPager.setCurrentItem(cur);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reapplies the colour scheme to the toolbar, content area and drawer, then rebuilds the pages
	 * with fresh bookmark and highlight data. This also runs when the settings code calls it
	 * directly after a font change.
	 */
	public void onResume() {
		try {
			super.onResume();
			// Only re-enables the pager; the open menu itself is closed later by refreshAdapter.
			if (animationvisibleCheck) {
				if (viewPager != null) {
					viewPager.setEnabled(true);
				}
			}
			try {
				// Font_color 1 gives a black toolbar with white title; 0 gives a light-blue
				// toolbar with black title; other values leave the toolbar as it is.
				if (MiddlewareInterface.Font_color == 1) {
					toolbarRlayout.setBackgroundColor(Color.BLACK);
					toolbar.setBackgroundColor(Color.BLACK);
					up_layout.setBackgroundColor(Color.BLACK);
					bookTV.setTextColor(Color.WHITE);
				} else if (MiddlewareInterface.Font_color == 0) {
					toolbarRlayout.setBackgroundColor(Color.parseColor("#d2e6ff"));
					toolbar.setBackgroundColor(Color.parseColor("#d2e6ff"));
					bookTV.setTextColor(Color.BLACK);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Content background per mode: black for 1, white for 0, default_bg for 2.
			try {
				if (MiddlewareInterface.Font_color == 1) {
					r_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
				}
				if (MiddlewareInterface.Font_color == 0) {
					r_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				}
				if (MiddlewareInterface.Font_color == 2) {
					r_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Any mode other than 0 or 1 gets the default background here.
			if (MiddlewareInterface.Font_color == 0) {
				mDrawerList.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
			} else if (MiddlewareInterface.Font_color == 1) {
				mDrawerList.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
			} else {
				mDrawerList.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
			}
			if (mDrawerList != null)
				mDrawerList.invalidateViews();

			// Skipped on resumes before the pager has an adapter; refreshAdapter closes the action
			// menu and so stops any speech.
			if (viewPager != null && viewPager.getAdapter() != null)
				refreshAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Closes the topmost open layer, in this order: settings panel, highlight panel, action menu,
     * drawer, player view. With nothing open it returns result code 11 and finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            // The settings panel is closed first, with its hide animation.
            if (inflatedsettingslayout.getVisibility() == View.VISIBLE) {
                inflatedsettingslayout.setVisibility(View.GONE);
                inflatedsettingslayout.startAnimation(animHide);
                enable();
            } else if (moreLayout.getVisibility() == View.VISIBLE) {
                // The highlight colour panel closes together with the action menu, and the pages
                // are rebuilt to clear the selection.
                moreLayout.setVisibility(View.GONE);
                closeButtons();
                if (viewPager != null) {
                    viewPager.setEnabled(true);
                    int currentPage = viewPager.getCurrentItem();
                    viewPager.setAdapter(viewpagerAdapter);
                    viewPager.setCurrentItem(currentPage);
                }
            } else if (animationvisibleCheck) {
                // An open action menu is closed and the pages rebuilt, which clears the selection.
                closeButtons();
                if (viewPager != null) {
                    viewPager.setEnabled(true);
                    int currentPage = viewPager.getCurrentItem();
                    viewPager.setAdapter(viewpagerAdapter);
                    viewPager.setCurrentItem(currentPage);
                }
            } else if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                // An open drawer is closed before leaving the screen.
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            } else if (inflatedverse_audio_textlayout.getVisibility() == View.VISIBLE) {
                // Leaving the player restores the coordinator, rebuilds the pages and unchecks the
                // play toggle; closeButtons stops any speech.
                inflatedverse_audio_textlayout.setVisibility(View.GONE);
                if (coordinator.getVisibility() == View.GONE) {
                    coordinator.setVisibility(View.VISIBLE);
                    inflatedverse_audio_textlayout.setVisibility(View.GONE);
                    animationvisibleCheck = false;

                    // Looked up again before the pages are rebuilt.
                    viewPager = (ViewPager) findViewById(R.id.viewpager);
                    closeButtons();

                    try {
                        if (viewPager != null) {
                            try {
                                viewPager.setEnabled(true);
                                int currentPage = viewPager.getCurrentItem();
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(currentPage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Found again so its checked state can be cleared.
                        Txt_ok_play = (ToggleButton) findViewById(R.id.bible_detail_Txt_ok_play);
                        if (Txt_ok_play != null) {
                            if (tts.isSpeaking()) {
                                closeButtons();
                            }
                        }
                        // Unchecking fires the toggle's listener, which stops speech.
                        if (Txt_ok_play.isChecked()) {
                            Txt_ok_play.setChecked(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Result code 11 is returned to the caller when nothing was open.
                Intent data = new Intent();
                setResult(11, data);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens AudioBibleActivity for the current book and page, then clears the verse selection,
     * closes the action menu and rebuilds the pages.
     */
    private void gotoAudiobible() {
        try {
            int Book_id = lIntBookId;
            // Sent as the 0-based page index, not the 1-based chapter.
            int Chapter_id = viewPager.getCurrentItem();
            Intent intent = new Intent(BibleDetailActivity.this, AudioBibleActivity.class);
            Bundle bundle = new Bundle();
            // The receiving screen gets "condition" true with the book and chapter.
            bundle.putBoolean("condition", true);
            bundle.putInt("book", Book_id);
            bundle.putInt("chapter", Chapter_id);
            intent.putExtras(bundle);
            startActivity(intent);

            mspinnerverse.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);
            btnsettings.setEnabled(true);

            // Fresh arrays drop every selected verse.
            mSelectedItemsIds = new SparseBooleanArray();
            mSelectedItemsIdsMenu = new SparseBooleanArray();
            v_adapter.notifyDataSetChanged();
            animationvisibleCheck = false;
            closeButtons();
            hilight_layout.setVisibility(View.GONE);
            if (viewPager != null) {

                viewPager.setEnabled(true);
                int currentPage = viewPager.getCurrentItem();
                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setCurrentItem(currentPage);

            }
            // Also hides the highlight colour panel.
            moreLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the action menu, stopping any speech, and re-enables the pager. The adapters reach
     * this version as BibleDetailActivity.this.closeFAB(), separate from the interface method that
     * takes a pager.
     */
    private void closeFAB() {
        try {
            closeButtons();

            if (viewPager != null) {
                viewPager.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the bar only when it is visible; an INVISIBLE bar is left as it is.
     */
    public void mCloseProgressBar() {
        try {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bar only when it is GONE; an INVISIBLE bar stays hidden.
     */
    public void mOpenProgressBar() {
        try {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the chapter option layout and marks the action buttons as visible.
     */
    public void openFloatingButton() {
        chapter_layout_option.setVisibility(View.VISIBLE);
        isAllFabsVisible = true;
    }

    public void closeFloatiingButton() {
        RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
    }

    /**
     * Plays the open animation on every action button and label, shows their layouts and makes
     * them clickable. The layout of fbshare stays hidden even though its button is made clickable.
     */
    public void openButtons() {

        mActionButtonNotes.startAnimation(animationfab_open);
        mActionButtonNotesn.startAnimation(animationfab_open);
        mActionButtonCopy.startAnimation(animationfab_open);
        mActionButtonCopyn.startAnimation(animationfab_open);
        mActionButtonShare.startAnimation(animationfab_open);
        mActionButtonSharen.startAnimation(animationfab_open);
        mActionButtonBmark.startAnimation(animationfab_open);
        mActionButtonBmarkn.startAnimation(animationfab_open);
        mActionButtonfb.startAnimation(animationfab_open);
        mActionButtonfbn.startAnimation(animationfab_open);
        mActionButtonHighlight.startAnimation(animationfab_open);
        mActionButtonHighlightn.startAnimation(animationfab_open);
        bookmarkchpaterbtn.startAnimation(animationfab_open);
        chapterbk_txt.startAnimation(animationfab_open);
        mActionButtonImage.startAnimation(animationfab_open);
        mActionButtonImagen.startAnimation(animationfab_open);
        gotoAudiobtn.startAnimation(animationfab_open);
        gotoaudio_txt.startAnimation(animationfab_open);
        notes_layout.setVisibility(View.VISIBLE);
        bmark_layout.setVisibility(View.VISIBLE);
        share_layout.setVisibility(View.VISIBLE);
        // Kept hidden while the other action layouts are shown.
        fbshare_layout.setVisibility(View.GONE);
        copy_layout.setVisibility(View.VISIBLE);
        hilight_layout.setVisibility(View.VISIBLE);
        chapterbk_layout.setVisibility(View.VISIBLE);
        audio_layout.setVisibility(View.VISIBLE);
        image_layout.setVisibility(View.VISIBLE);
        mActionButtonfb.setClickable(true);
        mActionButtonfbn.setClickable(true);
        mActionButtonCopy.setClickable(true);
        mActionButtonCopyn.setClickable(true);
        mActionButtonNotes.setClickable(true);
        mActionButtonNotesn.setClickable(true);
        mActionButtonShare.setClickable(true);
        mActionButtonSharen.setClickable(true);
        mActionButtonBmark.setClickable(true);
        mActionButtonBmarkn.setClickable(true);
        mActionButtonHighlight.setClickable(true);
        mActionButtonHighlightn.setClickable(true);
        bookmarkchpaterbtn.setClickable(true);
        mActionButtonImage.setClickable(true);
        mActionButtonImagen.setClickable(true);
        gotoAudiobtn.setClickable(true);
        gotoaudio_txt.setClickable(true);

        // Both flags tell handlers the menu is open; onPageSelected and onBackPressed close it
        // when true.
        animationvisibleCheck = true;
        isAllFabsVisible = true;

    }

    /**
     * Re-enables the list, the prev/next controls and the settings button.
     */
    public void enable() {
        listview.setEnabled(true);
        next_rlayout.setEnabled(true);
        prev_rlayout.setEnabled(true);
        btnsettings.setEnabled(true);
    }

    /**
     * Plays the close animation on every action button and label, hides their layouts, makes them
     * unclickable, clears the menu flags and stops any running speech.
     */
    public void closeButtons() {
        mActionButtonNotes.startAnimation(animationfab_close);
        mActionButtonNotesn.startAnimation(animationfab_close);
        mActionButtonCopy.startAnimation(animationfab_close);
        mActionButtonCopyn.startAnimation(animationfab_close);
        mActionButtonShare.startAnimation(animationfab_close);
        mActionButtonSharen.startAnimation(animationfab_close);
        mActionButtonBmark.startAnimation(animationfab_close);
        mActionButtonBmarkn.startAnimation(animationfab_close);
        mActionButtonfb.startAnimation(animationfab_close);
        mActionButtonfbn.startAnimation(animationfab_close);
        mActionButtonHighlight.startAnimation(animationfab_close);
        mActionButtonHighlightn.startAnimation(animationfab_close);
        bookmarkchpaterbtn.startAnimation(animationfab_close);
        chapterbk_txt.startAnimation(animationfab_close);
        mActionButtonImage.startAnimation(animationfab_close);
        mActionButtonImagen.startAnimation(animationfab_close);
        gotoAudiobtn.startAnimation(animationfab_close);
        gotoaudio_txt.startAnimation(animationfab_close);
        notes_layout.setVisibility(View.GONE);
        bmark_layout.setVisibility(View.GONE);
        share_layout.setVisibility(View.GONE);
        fbshare_layout.setVisibility(View.GONE);
        copy_layout.setVisibility(View.GONE);
        hilight_layout.setVisibility(View.GONE);
        chapterbk_layout.setVisibility(View.GONE);
        audio_layout.setVisibility(View.GONE);
        image_layout.setVisibility(View.GONE);

        mActionButtonfb.setClickable(false);
        mActionButtonfbn.setClickable(false);
        mActionButtonNotes.setClickable(false);
        mActionButtonNotesn.setClickable(false);
        mActionButtonCopy.setClickable(false);
        mActionButtonCopyn.setClickable(false);
        mActionButtonShare.setClickable(false);
        mActionButtonSharen.setClickable(false);
        mActionButtonBmark.setClickable(false);
        mActionButtonBmarkn.setClickable(false);
        mActionButtonHighlight.setClickable(false);
        mActionButtonHighlightn.setClickable(false);
        chapterbk_txt.setClickable(false);
        mActionButtonImage.setClickable(false);
        mActionButtonImagen.setClickable(false);
        gotoAudiobtn.setClickable(false);
        gotoaudio_txt.setClickable(false);

        // From here on the menu handlers see the menu as closed.
        animationvisibleCheck = false;
        isAllFabsVisible = false;

        // Closing the menu always ends playback, which is why page turns and resumes stop speech.
        if (tts.isSpeaking()) {
            tts.stop();
        }

    }

    /**
     * Returning null means nothing is carried across a configuration change, so OncreateItems
     * rebuilds from the intent.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return null;
    }


/**
 * Single-row adapter for the player. The row shows the whole chapter as clickable lines of "number
 * text", colours the verse being read, and speaks one verse at a time, moving to the next verse
 * and then the next chapter as each utterance ends.
 */
private class RecyclerviewAudioplay extends RecyclerView.Adapter<RecyclerviewAudioplay.ViewHolder> {
    ToggleButton ttsplay_Txt_ok_play;
    RecyclerView recyclerView;
    Context mcontex;
    private int currentIndex = 0;
    ArrayList<String> tts_listVerse = new ArrayList<>();
    ArrayList<String> tts_listVerse_play = new ArrayList<>();
    ArrayList<String> total_tts_listVerse = new ArrayList<>();
    ArrayList<String> tts_listVerse_num = new ArrayList<>();
    ArrayList<String> english_verse = new ArrayList<>();
    private Handler handler;
    int chapno = 0;
    /**
     * 0-based index of the verse being spoken; the speech callback advances it.
     */
    int paragraphCount = 0;
    int list_playtext_pos;

    /**
     * Full chapter text built during binding, one verse per line with a blank line after each.
     */
    StringBuilder str = new StringBuilder();

    /**
     * The lists are kept as given, not copied, so the verse list given to speakText is the same
     * list passed in by ttsplaylist.
     */
    public RecyclerviewAudioplay(Context mcontex, ArrayList<String> tts_listVerse, ArrayList<String> tts_listVerse_num, int chapno, RecyclerView recyclerView, ToggleButton ttsplay_Txt_ok_play) {


        this.tts_listVerse = tts_listVerse;


        this.tts_listVerse_num = tts_listVerse_num;
        this.chapno = chapno;
        // Sets the shared player chapter, so swipes and automatic advance start from this chapter.
        paragraphCount_current_tts = chapno;
        this.mcontex = mcontex;
        this.recyclerView = recyclerView;
        this.ttsplay_Txt_ok_play = ttsplay_Txt_ok_play;

    }

    @Override
    public RecyclerviewAudioplay.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mcontex).inflate(R.layout.audioplay_viewpager_adapter, parent, false);
        RecyclerviewAudioplay.ViewHolder viewholder = new RecyclerviewAudioplay.ViewHolder(view);

        return viewholder;
    }

    /**
     * Builds the chapter text, shows the title, starts reading at paragraphCount, and installs the
     * speech listener and the player toggle listener for this holder.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerviewAudioplay.ViewHolder holder, int position) {


        // Appends "number text" for every verse, e.g. number "3" and text "Let there be light"
        // give "3 Let there be light". The list is appended to, not reset, on each bind.
        for (int p = 0; p < tts_listVerse.size(); p++) {
            total_tts_listVerse.add(tts_listVerse_num.get(p) + " " + tts_listVerse.get(p));

        }

        // Title is the book name plus the 1-based player chapter.
        audio_playing_title.setText(strbook_name[lIntBookId - 1] + " " + paragraphCount_current_tts);

        // Each verse line is followed by two spaces and a blank line.
        for (String s : total_tts_listVerse) {
            str.append(s).append("  \n\n");
        }

        // With paragraphCount at 0 this starts at the first verse.
        speakText(holder.play_txtt_list, tts_listVerse, paragraphCount, str);

        // Replaces the logging listener set in onCreate; from here each finished utterance moves
        // playback on.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {

                // Speech has finished the last verse of the chapter, so control passes to the next
                // chapter. For example, with 10 verses this runs once paragraphCount reaches 9.
                // onDone runs on the engine's thread, so the next chapter is set up on the UI thread.
                if (paragraphCount + 1 == tts_listVerse.size()) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadNextItem_play(2);
                        }
                    });
                } else {

                    // Reads the next verse whenever the finished one was not the last.
                    if (tts_listVerse.size() - 1 != paragraphCount) {
                        paragraphCount++;
                        speakText(holder.play_txtt_list, tts_listVerse, paragraphCount, str);

                    } else {
                        paragraphCount = 0;
                    }


                }

            }

            @Override
            public void onError(String utteranceId) {

            }
        });

        // Player play/pause toggle. Checking it while silent reads the current verse; unchecking
        // stops speech and also unchecks the action-area toggle; any change while speaking stops
        // speech and unchecks this toggle.
        ttsplay_Txt_ok_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Speaking at the moment of the change always leads to the stop branch at
                        // the bottom.
                        if(!tts.isSpeaking()) {
                            if (isChecked) {
                                try {
                                    // The button is already in this state, so this call fires no
                                    // second change.
                                    ttsplay_Txt_ok_play.setChecked(isChecked);
                                    if (!tts.isSpeaking()) {

                                            int currentTtsChapter = paragraphCount_current_tts;

                                            audio_playing_title = (Button) findViewById(R.id.audio_playing_title);

                                        // Resumes at the current verse, not at the start of the
                                        // chapter.
                                        speakText(holder.play_txtt_list, tts_listVerse, paragraphCount, str);
                                } else {

                                    if (tts == null) {

                                    } else {
                                        try {
                                            tts.stop();
                                            // Stopping also unchecks the action-area toggle so
                                            // both toggles agree.
                                            Txt_ok_play.setChecked(false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {

                                if (tts == null) {

                                } else {
                                    try {
                                        tts.stop();
                                        Txt_ok_play.setChecked(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }else
                        {
                            // Unchecking here fires this listener again; speech has stopped by
                            // then, so that second call only takes the unchecked stop branch.
                            tts.stop();
                            ttsplay_Txt_ok_play.setChecked(false);
                        }
            }


        });
    }


    /**
     * Plays the next chapter while one exists and replays the last chapter otherwise; e.g. with 50
     * pages, chapter 49 moves to 50 and chapter 50 plays again. The parameter is not read.
     */
    public void loadNextItem(int noofchapter) {

        // The page count of the current pager adapter is the number of chapters.
        int k = viewpagerAdapter.getCount();

        // A player chapter beyond the page count does nothing.
        if (k >= paragraphCount_current_tts) {
            if (k != paragraphCount_current_tts) {
                paragraphCount_current_tts++;
                ttsplaylist(paragraphCount_current_tts);
            } else {
                ttsplaylist(paragraphCount_current_tts);
            }
        }


    }

    /**
     * Same stepping as loadNextItem; the speech callback calls it when the last verse of a chapter
     * finishes.
     */
    public void loadNextItem_play(int noofchapter) {
        int k = viewpagerAdapter.getCount();

        if (k >= paragraphCount_current_tts) {
            if (k != paragraphCount_current_tts) {
             paragraphCount_current_tts++;
                ttsplaylist(paragraphCount_current_tts);
            } else {
                ttsplaylist(paragraphCount_current_tts);
            }
        }

    }

    /**
     * Plays the previous chapter, or replays chapter 1 when already there; e.g. chapter 4 moves to
     * 3. The parameter is not read.
     */
    public void loadPreviousItem(int noofchapter) {

        if (paragraphCount_current_tts == 1) {
            ttsplaylist(paragraphCount_current_tts);
        } else {
            paragraphCount_current_tts--;
            ttsplaylist(paragraphCount_current_tts);
        }

    }


    // Shows every verse as a clickable span, highlights the current one and speaks it.
    private void speakText(TextView play_txtt_list, ArrayList<String> tts_listVerse, int paragraphCount, StringBuilder str1) {

        // With -1 the verse list is rebuilt from the lines of str1 instead of the list passed in.
        if (paragraphCount == -1) {

            String[] lines = str1.toString().split("\n");

            tts_listVerse = new ArrayList<>(Arrays.asList(lines));

        }

        // Final copy captured by each clickable span below.
        final ArrayList<String> finalTts_listVerse = tts_listVerse;

        // One-element array so the anonymous classes below can use the same text object.
        final SpannableString[] spannableString = new SpannableString[1];
        try {
            spannableString[0] = new SpannableString(str1.toString());

            for (final String item : finalTts_listVerse) {
                try {

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            try {
                                // Clicking a verse line jumps playback to that verse; indexOf
                                // picks the first verse with equal text.
                                RecyclerviewAudioplay.this.paragraphCount = finalTts_listVerse.indexOf(item);
                                // Checking the toggle here fires its listener, and the clicked
                                // verse is then spoken below.
                                if (!ttsplay_Txt_ok_play.isChecked()) {

                                    ttsplay_Txt_ok_play.setChecked(true);

                                }
                                speakText(play_txtt_list, finalTts_listVerse, RecyclerviewAudioplay.this.paragraphCount, str1);

                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }


                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);

                            // Link text takes the scheme colour without underline: white for mode
                            // 1, black for mode 0.
                            if (MiddlewareInterface.Font_color == 1) {

                                ds.setColor(Color.WHITE);
                                ds.setUnderlineText(false);
                            } else if (MiddlewareInterface.Font_color == 0) {
                                ds.setColor(Color.BLACK);
                                ds.setUnderlineText(false);
                            }

                        }
                    };

                    // Sets the base text colour over the whole text; this repeats for every verse
                    // in the loop.
                    if (MiddlewareInterface.Font_color == 1) {
                        spannableString[0].setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),0, str1.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    } else if (MiddlewareInterface.Font_color == 0) {
                        spannableString[0].setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Black)),0, str1.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    // Located by the first occurrence of the verse text, which follows its "number
                    // " prefix, so only the verse words are clickable.
                    spannableString[0].setSpan(clickableSpan, str1.toString().indexOf(item), str1.toString().indexOf(item) + item.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // Position of the verse being read; if its text is not found, start is -1 and
                    // the setSpan below throws and is caught.
                    int start = str1.indexOf(finalTts_listVerse.get(paragraphCount));

                    int end = start + finalTts_listVerse.get(paragraphCount).length();

                    try {
                        // The current verse gets the memberbtn colour.
                        spannableString[0].setSpan(new ForegroundColorSpan(getResources().getColor(R.color.memberbtn)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }

            TextView finalPlay_txtt_list = play_txtt_list;
            // Text and link handling are applied on the UI thread so the spans become tappable.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    finalPlay_txtt_list.setText(spannableString[0]);
                    finalPlay_txtt_list.setClickable(true);
                    finalPlay_txtt_list.setMovementMethod(LinkMovementMethod.getInstance());

                }
            });
            // QUEUE_FLUSH drops anything still queued, and every verse uses the same utterance id,
            // so the done callback decides the next verse from paragraphCount alone.
            tts.speak(finalTts_listVerse.get(paragraphCount), TextToSpeech.QUEUE_FLUSH, null, "UniqueID");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single row holds the entire chapter.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout play_txtt_list_layout;
        TextView play_txtt_list;

        public ViewHolder(View itemView) {
            super(itemView);
            play_txtt_list = itemView.findViewById(R.id.play_txtt_list);
            play_txtt_list_layout = itemView.findViewById(R.id.play_txtt_list_layout);
        }
    }


}



/**
 * Verse list for one chapter page. It draws bookmark marks, highlight and style codes, selection
 * underlines and background marks, sends row taps to the selection arrays, and acts as click
 * handler for the action menu and highlight panel.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter <RecyclerViewAdapter.ViewHolder > implements View.OnClickListener {

    Context context;

    ArrayList<String> allVerse;
    ArrayList<String> bm_Verse;
    ArrayList<String> versenumbers;
    ArrayList<ArrayList<String>> highlightList;
    public RecyclerView listView;
    int flags;
    int crntChapterNo, selectChapterNo, selectVerseNo;

    String verse[];

    SparseBooleanArray mSelectedItemsbgs;

    LayoutInflater inflater;


    /**
     * The adapter parameter is not stored. Both static selection arrays are replaced here, so
     * every page built clears the current selection.
     */
    public RecyclerViewAdapter(Context context, ArrayList<String> allVerse, ArrayList<String> bm_Verse, ArrayList<String> versenumbers, int crntChapterNo, int selectChapterNo, int selectVerseNo, RecyclerView listView, int flags, RecyclerViewAdapter adapter, ArrayList<ArrayList<String>> highlightList) {
        this.context = context;
        this.allVerse = allVerse;
        this.bm_Verse = bm_Verse;
        this.versenumbers = versenumbers;
        this.highlightList = highlightList;
        this.listView = listView;
        this.flags = flags;
        this.crntChapterNo = crntChapterNo;
        this.selectChapterNo = selectChapterNo;
        this.selectVerseNo = selectVerseNo;
        mSelectedItemsIds = new SparseBooleanArray();
        mSelectedItemsIdsMenu = new SparseBooleanArray();
        mSelectedItemsbgs = new SparseBooleanArray();

    }

    /**
     * A null verse list gives an empty page.
     */
    @Override
    public int getItemCount() {
        return allVerse == null ? 0 : allVerse.size();
    }

    @Override
    public BibleDetailActivity.RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.verselayout, parent, false);

        BibleDetailActivity.RecyclerViewAdapter.ViewHolder viewHolder = new BibleDetailActivity.RecyclerViewAdapter.ViewHolder(view);

        viewHolder.badapterlayout = view.findViewById(R.id.badapterlayout);
        viewHolder.txttitle = view.findViewById(R.id.Versetxt);
        viewHolder.bookmarkimg = view.findViewById(R.id.indicateBookmark);

        try {
            // Appends every verse of the page to the activity's verseValue for each holder
            // created; with one view type per row, that is once per row.
            for (int v = 0; v < allVerse.size(); v++) {

                verseValue.add(versenumbers.get(v) + "~" + allVerse.get(v));
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }

        return viewHolder;
    }


    /**
     * Its fields are filled in onCreateViewHolder, not in this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout badapterlayout;
        TextView txttitle;
        ImageView bookmarkimg;


        public ViewHolder(View itemView) {
            super(itemView);

    
        }


    }


        /**
         * Sets the row tap handler, registers this adapter for the action buttons, chooses between
         * the add and delete chapter-bookmark buttons, and styles the row text. Styling runs
         * through runOnUiThread, which runs at once during binding.
         */
        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

            // A tap toggles the row's selection, refreshes v_adapter and, unless the settings
            // panel is open, asks the delegate to show or hide the action buttons.
            viewHolder.badapterlayout.setOnClickListener(new View.OnClickListener(){


                @Override
                public void onClick(View view) {

                    // Uses the layout position of the tapped row within this page's list.
                    final int childPosition = listView.getChildLayoutPosition(view);

                    Log.d("TextView", "TextView content: clcick " + viewHolder.txttitle.getText().toString());
                    Log.d("FontSize", "TextView content: textSize: "+viewHolder.txttitle.getTextSize());

                            try{

                                setSelection(childPosition);
                                // Refreshes the adapter of the last built page, which may be a
                                // neighbouring page.
                                v_adapter.notifyDataSetChanged();
                                getSelectedItemCount();

                                try {

                                    // With the settings panel open the tap still changes the
                                    // selection but stops before the delegate shows any menu.
                                    if (inflatedsettingslayout.getVisibility() == View.GONE) {

                                        Log.d("SelectedItem", "" + selectedPos);

                                    } else {
                                        return;
                                    }

                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    return;
                                }

                                try {
                                    if (inflatedsettingslayout.getVisibility() == View.VISIBLE) {
                                        inflatedsettingslayout.setVisibility(View.GONE);
                                        inflatedsettingslayout.startAnimation(animHide);
                                        inflatedsettingslayout.startAnimation(animHide);

                                        isplays = true;

                                        next_rlayout.setEnabled(true);
                                        prev_rlayout.setEnabled(true);
                                        btnsettings.setEnabled(true);
                                    }

                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                // The delegate decides menu visibility from animationvisibleCheck
                                // and the pager.
                                bibleDetailActivityIntf.setVisibilityOfButton(animationvisibleCheck, viewPager);
                            }
                            catch(Exception exception){
                                exception.printStackTrace();
                            }
                        }

            });
            // Adds a scroll listener on each bind; both callbacks only call the superclass.
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }
            });



            // Binding marks the action buttons as hidden.
            isAllFabsVisible = false;


            try {
                // Each bind makes this adapter the click handler, so the adapter bound last
                // receives action clicks.
                mActionButtonNotes.setOnClickListener(this);
                mActionButtonCopy.setOnClickListener(this);
                mActionButtonHighlight.setOnClickListener(this);
                mActionButtonShare.setOnClickListener(this);
                mActionButtonfb.setOnClickListener(this);
                mActionButtonBmark.setOnClickListener(this);
                bookmarkchpaterbtn.setOnClickListener(this);
                mActionButtonHighlight.setOnClickListener(this);
                mActionButtonImage.setOnClickListener(this);
                gotoAudiobtn.setOnClickListener(this);

                try {
                    int ppos = 0;
                    if (viewPager != null) {
                        ppos = viewPager.getCurrentItem() + 1;

                        // Chapter-bookmark status of the current page's chapter; null means the
                        // chapter has no bookmark.
                        alread = db.getBookmarkChapterStatus(lIntBookId, ppos);

                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // Not bookmarked: the add button is shown and the fbshare button gets its own
                // handler.
                if (alread == null) {


                    delbookmarkbutton.setVisibility(View.INVISIBLE);
                    bookmarkbutton.setVisibility(View.VISIBLE);


                    // Replaces the handler set above; it shares the selected verses with flag 2
                    // only while the menu is open.
                    mActionButtonfb.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            try {
                                mOpenProgressBar();

                                if (animationvisibleCheck) {
                                    animationvisibleCheck = true;
                                    // Sets the flag to true again before sharing with mode 2 and
                                    // the verse numbers.
                                    menushareUsage(2, mSelectedItemsIdsMenu);

                                    // Closes the menu, which stops any speech, and clears the
                                    // verse numbers.
                                    BibleDetailActivity.this.closeFAB();
                                    mSelectedItemsIdsMenu.clear();

                                    if (viewPager != null) {
                                        //界面刷新
                                        int pos = viewPager.getCurrentItem();
                                        viewPager.setAdapter(viewpagerAdapter);
                                        viewPager.setCurrentItem(pos);
                                    }

                                }

                                mCloseProgressBar();
                            }
                            catch (Exception exception){

                                exception.printStackTrace();

                            }
                        }

                    });

                    // Adds the current chapter as a bookmark while the menu is open.
                    bookmarkbutton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {


                            try {


                                mOpenProgressBar();

                                moreLayout.setVisibility(View.GONE);

                                if (animationvisibleCheck) {
                                    animationvisibleCheck = true;

                                    // Saves the chapter bookmark and reloads the pages when the
                                    // database reports it was added.
                                    bookmarkChapter();

                                    BibleDetailActivity.this.closeFAB();
                                    mSelectedItemsIdsMenu.clear();

                                    if (viewPager != null) {
                                        //界面刷新
                                        int pos = viewPager.getCurrentItem();
                                        viewPager.setAdapter(viewpagerAdapter);
                                        viewPager.setCurrentItem(pos);
                                    }

                                }

                                mCloseProgressBar();

                            }

                            catch (Exception exception) {
                                exception.printStackTrace();
                            }

                        }


                    });
                } else {
                    // Already bookmarked: only the delete button is shown.
                    bookmarkbutton.setVisibility(View.INVISIBLE);
                    delbookmarkbutton.setVisibility(View.VISIBLE);


                    // Removes the current chapter's bookmark, rebuilds listBM from the remaining
                    // chapter bookmarks and rebuilds the pages at the same place.
                    delbookmarkbutton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {


                            moreLayout.setVisibility(View.GONE);
                            BibleDetailActivity.this.closeFAB();


                            if (viewPager != null) {
                                //界面刷新
                                int intCurrentChpater = viewPager.getCurrentItem() + 1;

                                String intCurrentBookId = String.valueOf(lIntBookId);

                                String intCurrentChpaterNo = String.valueOf(intCurrentChpater);

                                // Book, chapter and the flag "1" are passed as strings.
                                db.deleteBookMarkChapter(intCurrentBookId, intCurrentChpaterNo, "1");

                                Toast.makeText(getApplicationContext(), " Chapter Removed From Bookmark ", Toast.LENGTH_LONG).show();
                            }


                            try {
                                // Refilled from chapter bookmarks only, so until refreshAdapter
                                // runs the pages mark verses of bookmarked chapters only.
                                listBM.clear();
                                try {
                                    // Each entry holds the book at index 0 and the chapter at
                                    // index 1.
                                    ArrayList<ArrayList<String>> bm_data_list = db.getBookMarkChapter();
                                    for (int bm_index = 0; bm_index < bm_data_list.size(); bm_index++) {
                                        int bm_bookid = Integer.parseInt(bm_data_list.get(bm_index).get(0));
                                        int bm_chapter = Integer.parseInt(bm_data_list.get(bm_index).get(1));

                                        Cursor cursor = db.getBible(bm_bookid, bm_chapter, -1);
                                        if (cursor != null && cursor.moveToFirst()) {
                                            do {
                                                String bold = cursor.getString(cursor.getColumnIndex("TB"));
                                                listBM.add(bold);
                                            } while (cursor.moveToNext());
                                        }
                                    }

                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }


                                if (viewPager != null) {
                                    Cursor cursor = db.getChapter(lIntBookId);

                                    ArrayList<String> arrayList = new ArrayList<String>();
                                    ArrayList<String> strBible = new ArrayList<String>();

                                    int pos = viewPager.getCurrentItem();

                                    try {
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).edit();
                                        editor.putInt("biblespos", -1);
                                        editor.commit();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    ArrayList<ArrayList<String>> highLight = null;
                                    try {
                                        highLight = db.getHighLight();
                                    }catch (Exception exception){
                                        exception.printStackTrace();
                                    }
                                    // Same arguments as the other bookmark reloads: no target
                                    // chapter or verse and flags 0.
                                    viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, cursor.getCount(), arrayList, strBible, listBM, -1, -1, 0, highLight);
                                    viewPager.setAdapter(viewpagerAdapter);
                                    viewPager.setCurrentItem(pos);
                                }
                            } catch (Exception exception) {

                                exception.printStackTrace();
                            }

                            // Re-sets the adapter once more and restores the page.
                            if (viewPager != null) {
                                //界面刷新
                                int pos = viewPager.getCurrentItem();
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(pos);
                            }

                        }
                    });
                }

                // Colour, bold and underline buttons of the highlight panel are handled by this
                // adapter's onClick.
                clr1.setOnClickListener(this);
                clr2.setOnClickListener(this);
                clr3.setOnClickListener(this);
                clr4.setOnClickListener(this);
                clr5.setOnClickListener(this);
                clr6.setOnClickListener(this);
                clr7.setOnClickListener(this);
                clr8.setOnClickListener(this);
                clr9.setOnClickListener(this);
                clr10.setOnClickListener(this);
                clr11.setOnClickListener(this);
                clr12.setOnClickListener(this);
                bold.setOnClickListener(this);
                underline.setOnClickListener(this);

            } catch (Exception exception) {

                exception.printStackTrace();
            }



            // Styles the row: plain colours first, then bookmark marks, highlight spans, selection
            // marks and finally the stored font size.
            BibleDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Parallel arrays: number and text of the same verse share an index.
                    String[] strTrackerId = new String[versenumbers.size()];
                    strTrackerId = versenumbers.toArray(strTrackerId);

                    verse = new String[allVerse.size()];
                    verse = allVerse.toArray(verse);

                    // The verse text compared against bookmarks and highlights.
                    String strVerse = verse[position];

                    try {

                        // Clears any underline left on a reused view before the row's own styles
                        // are applied.
                        viewHolder.txttitle.setPaintFlags(viewHolder.txttitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Base text and row colours follow the scheme: white on black for 1, black on
                    // white for 0.
                    if (MiddlewareInterface.Font_color == 1) {
                        viewHolder.txttitle.setTextColor(Color.parseColor("#FFFFFF"));
                     } else if (MiddlewareInterface.Font_color == 0) {
                        viewHolder.txttitle.setTextColor(Color.parseColor("#000000"));
                    }

                    if (MiddlewareInterface.Font_color == 1) {
                        viewHolder.badapterlayout.setBackgroundColor(Color.parseColor("#000000"));
                      } else if (MiddlewareInterface.Font_color == 0) {
                        viewHolder.badapterlayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }

                    // Runs at once on the UI thread, before the text span is built.
                    BibleDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A row is bookmarked when its exact text is in the bookmark list; the
                            // mark is tinted per scheme and the text gets a fixed colour.
                            if (bm_Verse.contains(strVerse)) {
                                viewHolder.bookmarkimg.setVisibility(View.VISIBLE);

                                //如果是夜间模式
                                if (MiddlewareInterface.Font_color == 1) {
                                    viewHolder.bookmarkimg.setColorFilter(Color.GRAY);
                                    viewHolder.txttitle.setTextColor(Color.parseColor("#FC5CBF"));
                                }
                                else {
                                    viewHolder.bookmarkimg.setColorFilter(ContextCompat.getColor(BibleDetailActivity.this, R.color.error_message));
                                    viewHolder.txttitle.setTextColor(Color.parseColor("#FC5CBF"));
                                }
                                progressBar.setVisibility(View.GONE);
                            } else {
                                viewHolder.bookmarkimg.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                            }

                        }
                    });

                    // Row text is "number text", e.g. "3 Let there be light".
                    String str = strTrackerId[position] + " " + verse[position];

                    Spannable wordtoSpan = new SpannableString(str);

                    try {

                        ArrayList<String> VerseNrs = new ArrayList<String>();
                        ArrayList<String> ColorList = new ArrayList<String>();

                        // Each highlight entry pairs the stored verse text at index 0 with its
                        // style code at index 1.
                        for (int n = 0; n < highlightList.size(); n++) {
                            VerseNrs.add(highlightList.get(n).get(0));
                            ColorList.add(highlightList.get(n).get(1));
                        }

                        for (int n = 0; n < VerseNrs.size(); n++) {

                            String strBible = VerseNrs.get(n);


                            // Compares without any spaces: row position 2 with text "Let there be
                            // light" becomes "3Lettherebelight". Any stored entry whose space-free
                            // text contains that string styles the row.
                            int columnId = position;
                            columnId = columnId + 1;
                            String strBibleHighlightAdapter = columnId + " " + strVerse;
                            strBibleHighlightAdapter = strBibleHighlightAdapter.trim();

                            // Line breaks are removed from the stored text before comparing.
                            String strHTRV = strBible.replaceAll("\\n", "").trim();

                            strHTRV = strHTRV.replace(" ", "");
                            strHTRV = strHTRV.replace("  ", "");
                            strHTRV = strHTRV.replace("   ", "");
                            strHTRV = strHTRV.replace("    ", "");

                            String strHTRV1 = strBibleHighlightAdapter.replace(" ", "");
                            strHTRV1 = strHTRV1.replace("  ", "");
                            strHTRV1 = strHTRV1.replace("   ", "");
                            strHTRV1 = strHTRV1.replace("    ", "");


                            //如果包含
                            if (strHTRV.trim().contains(strHTRV1.trim())) {

                                //找到对应的id
                                String color_ids = ColorList.get(n);

                                // The style code: "B", "U", or a colour string.
                                String bm_value = color_ids;

                                // Bold and underline codes style the whole text view; colour codes
                                // add spans below.
                                if (bm_value.equalsIgnoreCase("B")) {
                                    viewHolder.txttitle.setTypeface(null, Typeface.BOLD);

                                } else if (bm_value.equalsIgnoreCase("U")) {

                                    // Adds an underline to the row's paint flags.
                                    viewHolder.txttitle.setPaintFlags(viewHolder.txttitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                } else {
                                    // Stays 0, which is transparent, when no case below matches.
                                    int bgcolor = 0;
                                    h_color1 = "#c15a5a";
                                    h_color5 = "#c7a806";
                                    h_color9 = "#c77e38";
                                    h_color2 = "#bd5636";
                                    h_color6 = "#676792";
                                    h_color10 = "#855555";
                                    h_color3 = "#2e4049";
                                    h_color7 = "#5f78a1";
                                    h_color11 = "#895686";
                                    h_color4 = "#5c3333";
                                    h_color8 = "#74583a";
                                    h_color12 = "#73813e";

                                    // Mode 0 draws the stored colour directly with a white
                                    // underline span. Any other mode draws a black underline and
                                    // maps each stored colour to the matching darker entry below.
                                    if (MiddlewareInterface.Font_color == 0) {
                                        bgcolor = Color.parseColor(color_ids);
                                        wordtoSpan.setSpan(new ColoredUnderlineSpan(Color.WHITE), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        wordtoSpan.setSpan(new ColoredUnderlineSpan(Color.BLACK), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置横线颜色

                                        switch (bm_value) {

                                            case "#FFC1C1":
                                                bgcolor = Color.parseColor(h_color1);
                                                break;
                                            case "#EEDC82":
                                                bgcolor = Color.parseColor(h_color5);
                                                break;
                                            case "#FFA54F":
                                                bgcolor = Color.parseColor(h_color9);
                                                break;
                                            case "#FF8C69":
                                                bgcolor = Color.parseColor(h_color2);
                                                break;
                                            case "#c1c1ee":
                                                bgcolor = Color.parseColor(h_color6);
                                                break;
                                            case "#BC8F8F":
                                                bgcolor = Color.parseColor(h_color10);
                                                break;
                                            case "#6fb2e2":
                                                bgcolor = Color.parseColor(h_color3);
                                                break;
                                            case "#c2d0e7":
                                                bgcolor = Color.parseColor(h_color7);
                                                break;
                                            case "#80f032e6":
                                                bgcolor = Color.parseColor(h_color11);
                                                break;
                                            case "#ffbdd4":
                                                bgcolor = Color.parseColor(h_color4);
                                                break;
                                            case "#ceb599":
                                                bgcolor = Color.parseColor(h_color8);
                                                break;
                                            case "#B3C95A":
                                                bgcolor = Color.parseColor(h_color12);
                                                break;
                                        }
                                    }
                                    // The background covers the whole row text, number included.
                                    wordtoSpan.setSpan(new BackgroundColorSpan(bgcolor), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    try {
                        // Uses the global size for now; the "fontsize" preference replaces it at
                        // the end of binding.
                        viewHolder.txttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
                        viewHolder.txttitle.setText(wordtoSpan);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        Log.e(exception.getMessage(), "error");
                    }


                    // Selected rows get an underline and a fixed text colour.
                    if (selectedPos != position && mSelectedItemsIds.get(position) == true) {

                        viewHolder.txttitle.setPaintFlags(viewHolder.txttitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        viewHolder.txttitle.setTextColor(Color.parseColor("#f08023"));

                        // In mode 0 a white background span is added over the selected row.
                        if (MiddlewareInterface.Font_color == 0) {
                            wordtoSpan.setSpan(new BackgroundColorSpan(Color.WHITE), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else{
                            ArrayList<String> VerseNrs = new ArrayList<String>();
                            ArrayList<String> ColorList = new ArrayList<String>();

                            try {

                                // In other modes the highlight list is reloaded from the database
                                // for the comparison below.
                                ArrayList<ArrayList<String>> highLight = db.getHighLight();
                                for (int n = 0; n < highLight.size(); n++) {
                                    VerseNrs.add(highLight.get(n).get(0));
                                    ColorList.add(highLight.get(n).get(1));
                                }
                                // Compares the row text plus a newline against each stored entry.
                                String str1 = wordtoSpan + "\n";

                                for (int n = 0; n < VerseNrs.size(); n++) {

                                    String strBible = VerseNrs.get(n);

                                    // Double spaces in the stored text are reduced to one before
                                    // the comparison.
                                    strBible = strBible.replace("  ", " ");
                                    if (strBible.equalsIgnoreCase(str1)) {
                                         wordtoSpan.setSpan(new BackgroundColorSpan(Color.WHITE), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                        }
                    }

                    // Rows in mSelectedItemsbgs, such as a verse-of-the-day target, get a fixed
                    // light background and black text, keeping the selection style when also
                    // selected.
                    if (selectedPos != position && mSelectedItemsbgs.get(position) == true) {


                        viewHolder.badapterlayout.setBackgroundColor(Color.parseColor("#DED5CE"));
                        viewHolder.txttitle.setTextColor(Color.parseColor("#000000"));

                        if (mSelectedItemsIds.get(position) == true) {

                            viewHolder.txttitle.setPaintFlags(viewHolder.txttitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            viewHolder.txttitle.setTextColor(Color.parseColor("#f08023"));
                        }
                    }

                    try {

                        // The verse text size comes from the "fontsize" preference, 18 by default,
                        // which the font settings write.
                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);

                        int mfontSize = settings.getInt("fontsize", 18);

                        viewHolder.txttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mfontSize);
                        Log.d("FontSize", "TextView content:  after set: "+viewHolder.txttitle.getTextSize());

                        viewHolder.txttitle.setAlpha(1.0f);

                        Log.d("TextView", "TextView content: "+viewHolder.txttitle.getText());

                        viewHolder.txttitle.setVisibility(View.VISIBLE);
                        viewHolder.txttitle.setText(wordtoSpan);

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }
            });

        }

        /**
         * Adds the current chapter as a bookmark while the menu is open, then closes the menu and
         * rebuilds the pages. A closed menu only toggles the progress bar.
         */
        public void setBookmarkChapter() {
            try {
                mOpenProgressBar();
                moreLayout.setVisibility(View.GONE);
                // The caller has just checked that a verse is selected; the flag is set to true
                // again here.
                if (animationvisibleCheck) {
                    animationvisibleCheck = true;
                    bookmarkChapter();
                    closeFAB();
                    mSelectedItemsIdsMenu.clear();
                    if (viewPager != null) {
                        int i = viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(i);
                    }
                }

                mCloseProgressBar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Saves the current chapter as a bookmark, toasts the database message and passes it to
         * reloadBookmarkChapter, which rebuilds the pages only for "Added to Bookmark".
         */
        public void bookmarkChapter() {
            String strResultValue = null;
            try {
                if (viewPager != null) {
                    int pageNumber = (viewPager.getCurrentItem()) + 1;
                    // The chapter is the 0-based page + 1; the last argument is 0.
                    strResultValue = db.setChpaterBookmark(lIntBookId, pageNumber, 0);
                    Toast.makeText(getApplicationContext(), strResultValue, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A null message, when the pager is missing or saving fails, ends inside
                // reloadBookmarkChapter's own catch.
                reloadBookmarkChapter(strResultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Entry point for row taps; errors in toggling are logged here.
         */
        public void setSelection(int position) {
            try {
                toggleSelection(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds or removes one row in both selection arrays, shows the image share only while at
         * most one verse is selected, and redraws that row.
         */
        public void toggleSelection(final int pos) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The row's entry "number~verse" is taken from this adapter's own lists,
                        // so the verse id belongs to this page's chapter. For example, "12~text"
                        // gives versId 12.
                        String st = versenumbers.get(pos) + "~" + allVerse.get(pos);
                        String[] stt = st.split("~");
                        int versId = Integer.parseInt(stt[0]);
                        // A second tap on the same row removes it from both arrays.
                        if (mSelectedItemsIds.get(pos, false)) {
                            mSelectedItemsIds.delete(pos);
                            // The verse-number key is removed along with the row key.
                            mSelectedItemsIdsMenu.delete(versId);
                        } else {
                            mSelectedItemsIds.put(pos, true);
                            mSelectedItemsIdsMenu.put(versId, true);
                        }
                        try {
                            // The image share button is only offered while at most one verse is selected
                            if (mSelectedItemsIds.size() > 1) {
                                mActionButtonImage.startAnimation(animationfab_close);
                                mActionButtonImagen.startAnimation(animationfab_close);
                                mActionButtonImage.setVisibility(View.GONE);
                                mActionButtonImagen.setVisibility(View.GONE);
                                mActionButtonImage.setClickable(false);
                                mActionButtonImagen.setClickable(false);
                                image_layout.setVisibility(View.GONE);
                            } else {
                                mActionButtonImage.startAnimation(animationfab_open);
                                mActionButtonImagen.startAnimation(animationfab_open);
                                mActionButtonImage.setVisibility(View.VISIBLE);
                                mActionButtonImagen.setVisibility(View.VISIBLE);
                                mActionButtonImage.setClickable(true);
                                mActionButtonImagen.setClickable(true);
                                image_layout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Redraws only the toggled row.
                        notifyItemChanged(pos);
                    }

                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }


        /**
         * Counts selected rows by position.
         */
        public int getSelectedItemCount() {
            return mSelectedItemsIds.size();
        }

        /**
         * Toggles the background mark on a row, e.g. the verse-of-the-day row.
         */
        public void highlightposition(int position) {
            try {
                selectbg(position, !mSelectedItemsbgs.get(position));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * True adds the mark; false deletes it rather than storing false.
         */
        private void selectbg(int position, boolean value) {
            try {
                if (value) {
                    mSelectedItemsbgs.put(position, value);
                } else {
                    mSelectedItemsbgs.delete(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaces the array, dropping every background mark.
         */
        public void removeSelectionbg() {
            try {
                mSelectedItemsbgs = new SparseBooleanArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Action menu and highlight panel clicks. Share, copy, bookmark, notes, fbshare, audio and
         * chapter bookmark need at least one selected verse; colour, bold and underline pass their
         * style code with the selected verse numbers.
         */
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    // Underline is stored as the code "U"; the panel closes afterwards, but the
                    // menu is not closed here.
                    case R.id.underline:
                        strHighlight = "U";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        break;
                    // Shares the selected verse numbers; with none a toast asks for a selection.
                    case R.id.share1:
                        if (mSelectedItemsIds.size() != 0) {
                            bibleDetailActivityIntf.share(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager);
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Closes the menu first, then sets the flag back to true so imageShare sees it
                    // open.
                    case R.id.image1:
                        closeButtons();
                        animationvisibleCheck = true;
                        bibleDetailActivityIntf.imageShare(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager, lIntBookId);
                        break;
                    // Replaces the action menu with the colour panel when verses are selected.
                    case R.id.highlight1:
                        if (mSelectedItemsIds.size() != 0) {
                            closeButtons();
                            moreLayout.setVisibility(View.VISIBLE);
                            animationvisibleCheck = true;
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Bold is stored as "B"; the panel closes afterwards.
                    case R.id.bold:
                        strHighlight = "B";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        break;
                    case R.id.copy1:
                        if (mSelectedItemsIds.size() != 0) {
                            bibleDetailActivityIntf.copy(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager);
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Each colour button stores its colour string, applies it to the selected
                    // verses, then closes the panel and the menu.
                    case R.id.clr2:
                        strHighlight = "#FF8C69";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr3:
                        strHighlight = "#6fb2e2";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr4:
                        strHighlight = "#ffbdd4";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr5:
                        strHighlight = "#EEDC82";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr6:
                        strHighlight = "#c1c1ee";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr7:
                        strHighlight = "#c2d0e7";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr8:
                        strHighlight = "#ceb599";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr9:
                        strHighlight = "#FFA54F";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr10:
                        strHighlight = "#BC8F8F";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr11:
                        strHighlight = "#80f032e6";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr12:
                        strHighlight = "#B3C95A";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    // Bookmarks the selected verses through the delegate.
                    case R.id.bmark1:
                        if (mSelectedItemsIds.size() != 0) {
                            bibleDetailActivityIntf.bmark(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager);
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.redClr:
                        strHighlight = "#FFC1C1";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    // Opens the audio screen for the current page and sets the flag to true
                    // afterwards.
                    case R.id.gotoAudiobtn:
                        if (mSelectedItemsIds.size() != 0) {
                            gotoAudiobible();
                            animationvisibleCheck = true;
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.fbshare1:
                        if (mSelectedItemsIds.size() != 0) {
                            bibleDetailActivityIntf.fbshare(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager);
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.notes1:
                        if (mSelectedItemsIds.size() != 0) {
                            bibleDetailActivityIntf.notes(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager);
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.btn_day:
                        bibleDetailActivityIntf.dayBtn();
                        break;
                    case R.id.btn_night:
                        bibleDetailActivityIntf.nightBtn();
                        break;
                    case R.id.btn_defaulttxts:
                        bibleDetailActivityIntf.defaultTxt();
                        break;
                    // Bookmarks the whole chapter, but only when a verse is selected.
                    case R.id.bookmarkchpaterbtn:
                        if (mSelectedItemsIds.size() != 0) {
                            setBookmarkChapter();
                            animationvisibleCheck = true;
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

		/**
		 * Each position is its own view type, so RecyclerView never reuses a holder for another
		 * row and creates one per verse.
		 */
		@Override
		public int getItemViewType(int position) {
			return position;
		}

}

    /**
     * Underline span that draws in a chosen colour when TextPaint offers setUnderlineText(int,
     * float) at runtime.
     */
    final class ColoredUnderlineSpan
            extends CharacterStyle
            implements UpdateAppearance {
        private final int mColor;

        /**
         * Colour is an ARGB int such as Color.WHITE.
         */
        public ColoredUnderlineSpan(final int color) {
            this.mColor = color;
        }

        // This method is called to condition TextPaint
        // object that is responsible for rendering text
        @Override
        public void updateDrawState(final TextPaint textPaint) {
            // The method is looked up by reflection on each draw.
            try {
                final Class<?> textPaintClass = TextPaint.class;
                final Method setUnderlineMethod = textPaintClass
                        .getMethod("setUnderlineText", int.class,
                                float.class);
                // Uses thickness 10; if the lookup or the call fails, the catch falls back to a
                // plain underline in the text colour.
                setUnderlineMethod.invoke(textPaint, mColor, 10f);
            } catch (final Exception exception) {
                // Could not access setUnderlineText(int, float) in TextPaint
                // We can work around this by just setting underline = true
                textPaint.setUnderlineText(true);
            }
        }
    }

	/**
	 * One page per chapter of the current book. Each page loads its verses from the database when
	 * instantiated and gets a new RecyclerViewAdapter, which becomes v_adapter.
	 */
	public class BibleDetailViewpagerAdapter extends PagerAdapter {
		private Context mContext;

		/**
		 * Number of pages; a new adapter is needed to change it.
		 */
		private int totalCount;
		private LayoutInflater mLayoutInflater;
		private ArrayList<String> bookMarkList;
		int chapNo1;
		ArrayList<String> listVerse = new ArrayList<String>();
		ArrayList<String> listVerseNumber = new ArrayList<String>();
		SparseBooleanArray selectedPos = null;
		ArrayList<ArrayList<String>> highlightList = null;
		int flags;
		Animation animationfab_open, animationfab_close;

		public class ViewHolder {
			public RecyclerView listView;
			LinearLayout linearNativeAd;
		}

		/**
		 * lastindex is written into the activity's verseNo, so every new adapter resets the row to
		 * mark. The first two lists are stored nowhere.
		 */
		public BibleDetailViewpagerAdapter(Context context, int totalCount,
				ArrayList<String> highlightedList,
				ArrayList<String> sublineHighlightList,
				ArrayList<String> bookmarkList, int chapterNo, int lastindex,
				int flages, ArrayList<ArrayList<String>> highlightListver) {

			try {
				mContext = context;
				this.totalCount = totalCount;
				bookMarkList = bookmarkList;
				chapNo1 = chapterNo;
				// Writes the activity field, not one of this adapter's own.
				verseNo = lastindex;
				// 1 enables the one-time mark and scroll on the page matching "pagerLastPosition".
				flags = flages;
				highlightList = highlightListver;
				mLayoutInflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				animationfab_open = AnimationUtils.loadAnimation(mContext,
						R.anim.fab_open);
				animationfab_close = AnimationUtils.loadAnimation(mContext,
						R.anim.fab_close);

				listVerse = new ArrayList<String>();
				listVerseNumber = new ArrayList<String>();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * The count of chapters given to the constructor.
		 */
		@Override
		public int getCount() {
			try {
				return totalCount;

			} catch (Exception e) {
				return 0;
			}

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;

		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		/**
		 * Converts dp to pixels, rounding to nearest: 3 dp at density 1.5 gives (int)(4.5 + 0.5) =
		 * 5.
		 */
		public int Dp(int pixel) {
			return (int) (pixel * getResources().getDisplayMetrics().density + 0.5f);
		}

		/**
		 * Loads chapter position + 1 into fresh lists, builds its verse adapter and native ad,
		 * then may mark and scroll to verseNo. Each call makes its adapter the shared v_adapter.
		 */
		@Override
		public Object instantiateItem(final ViewGroup container,
				final int position) {
			try {

				View view = mLayoutInflater.inflate(
                        R.layout.bibledetail_viewpager_adapter, container,
                        false);

				ViewHolder viewHolder = new ViewHolder();
				viewHolder.listView = (RecyclerView) view
						.findViewById(R.id.listView);
				viewHolder.linearNativeAd=(LinearLayout)view.findViewById(R.id.linear_nativead);


				view.setTag(viewHolder);
				selectedPos = null;
			// Pages are 0-based and chapters 1-based.
			final int		crntChapterNo = position + 1;
				// instantiateItem runs on the UI thread, so this block runs at once and the lists
				// are full before the adapter below is built.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Reads the book from the activity, so lIntBookId must be set before pages
						// are built.
						Cursor lCur_output = db.getBible(lIntBookId,
								position + 1, -1);
						listVerse = new ArrayList<String>();
						listVerseNumber = new ArrayList<String>();
						// An empty cursor leaves the page with no rows.
						if (lCur_output.moveToFirst()) {
							do {
								String columnValue = lCur_output.getString(lCur_output
										.getColumnIndex("TB"));
								columnValue = columnValue.replace("<br>", "");
								listVerse.add(columnValue); // add the item

								columnValue = lCur_output.getString(lCur_output
										.getColumnIndex("Version"));
								columnValue = columnValue.replace("<br>", "");
								listVerseNumber.add(columnValue); // add the item

							} while (lCur_output.moveToNext());
						}
					}
				});
				try {
					// Also runs at once, after the verse lists are filled.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							viewHolder.listView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getApplicationContext()));
							// The new adapter keeps the freshly built lists, so later pages do not
							// change this page's rows.
							v_adapter = new RecyclerViewAdapter(mContext,
									listVerse, bookMarkList,
									listVerseNumber, crntChapterNo,
									chapNo1, verseNo,
									viewHolder.listView,
									flags, v_adapter, highlightList);
							viewHolder.listView.setAdapter(v_adapter);
							// Adds the large banner to the page when native ads are on.
							loadNativeAd(viewHolder.linearNativeAd, mContext);
						}
					});
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// Only the page whose index equals the saved "pagerLastPosition" (default 0) marks
				// the verse.
				int pageNo = PreferenceManager.getDefaultSharedPreferences(
						BibleDetailActivity.this).getInt("pagerLastPosition", 0);
				if (pageNo == position) {
					try {

						// Marks and scrolls to the verse once, then clears flags so later pages do
						// not repeat it.
						if (flags == 1) {
              v_adapter.highlightposition(verseNo);
							viewHolder.listView
									.smoothScrollToPosition(verseNo);

							flags = 0;
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				// The first page instantiated while the flag is true marks verseNo and scrolls to
				// it; the flag is then cleared.
				if (verseofday_check) {
					try {
            // Clears earlier marks so only this verse stands out.
            v_adapter.removeSelectionbg();
            v_adapter.highlightposition(
            verseNo);
            v_adapter.notifyDataSetChanged();
						viewHolder.listView
								.smoothScrollToPosition(verseNo);
						verseofday_check = false;
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				// Added to the container before it is returned as the page key.
				container.addView(view);
				return view;
			} catch (Exception e) {
				e.printStackTrace();
				return container;
			}
		}

		/**
		 * Removal runs at once on the UI thread.
		 */
		@Override
		public void destroyItem(final ViewGroup container, final int position,
				final Object object) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((ViewPager) container).removeView((View) object);
				}
			});

		}

		/**
		 * POSITION_NONE makes every page be rebuilt on notifyDataSetChanged.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Shows the large banner only when "home_nativead" is "1" and ads are not turned off.
		 */
		public void loadNativeAd(LinearLayout linearNativeAd, Context context){
			try{

				if(MiddlewareInterface.home_nativead.equalsIgnoreCase("1") && !MiddlewareInterface.bAdFree) {
					MiddlewareInterface mi = AMI;
					MiddlewareInterface.setGoogleBannerBigAd(BibleDetailActivity.this, linearNativeAd, MiddlewareInterface.googleBannerAd);
				}

			}
			catch(Exception e){
				e.printStackTrace();
			}
		}

		/**
		 * Binds headline, body, call-to-action and icon views from the ad; an ad without an icon
		 * hides the icon view.
		 */
		private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
			try {
				adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
				adView.setBodyView(adView.findViewById(R.id.ad_body));
				adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
				adView.setIconView(adView.findViewById(R.id.ad_app_icon));

				((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
				((TextView) adView.getBodyView()).setText(nativeAd.getBody());
				((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

				if (nativeAd.getIcon() != null) {
					((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
				} else {
					adView.getIconView().setVisibility(View.GONE);
				}

				adView.setNativeAd(nativeAd);
			}catch (Exception e){
				e.printStackTrace();
			}
		}

	}

	/**
	 * Vertical layout manager whose smooth scroll stops with the target row at the top of the
	 * list.
	 */
	public class LinearLayoutManagerWithSmoothScroller extends
			LinearLayoutManager {

		public LinearLayoutManagerWithSmoothScroller(Context context) {
			super(context, VERTICAL, false);
		}

		public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {

			super(context, orientation, reverseLayout);
		}

		/**
		 * Makes smoothScrollToPosition(verseNo) end with that verse at the top.
		 */
		@Override
		public void smoothScrollToPosition(RecyclerView recyclerView,
				RecyclerView.State state, int position) {
			RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(
					recyclerView.getContext());
			smoothScroller.setTargetPosition(position);
			startSmoothScroll(smoothScroller);
		}

		private class TopSnappedSmoothScroller extends LinearSmoothScroller {
			public TopSnappedSmoothScroller(Context context) {
				super(context);
			}

			@Override
			public PointF computeScrollVectorForPosition(int targetPosition) {
				return LinearLayoutManagerWithSmoothScroller.this
						.computeScrollVectorForPosition(targetPosition);
			}

			@Override
			protected int getVerticalSnapPreference() {
				// SNAP_TO_START aligns the target row's top with the list's top.
				return LinearSmoothScroller.SNAP_TO_START;
			}
		}
	}

	/**
	 * Shows the banner container on display and on a successful request, and hides it on
	 * dismissal, leaving the app, failure or interaction.
	 */
	class AdBannerListener implements IMBannerListener {
		@Override
		public void onShowBannerScreen(IMBanner banner) {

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
		public void onBannerRequestFailed(IMBanner banner,
                                          IMErrorCode errorCode) {

			linearad.setVisibility(View.GONE);
		}

		@Override
		public void onBannerInteraction(IMBanner banner,
                                        Map<String, String> arg1) {

			linearad.setVisibility(View.GONE);
		}

		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {

			linearad.setVisibility(View.VISIBLE);
		}

	}

}
