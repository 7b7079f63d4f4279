package com.soltanex.activity.BibleDetailActivity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.soltanex.BaseActivity;
import com.soltanex.activity.CustomSpinner;
import com.soltanex.adapter.DrawerItemCustomAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Screen for reading a book of the Bible. It holds the book drawer, the reading and settings
 * layouts, verse selection state and text-to-speech playback for the shown verses.
 */
public class BibleDetailActivity extends BaseActivity implements View.OnClickListener, SecBibleDeatailActivityInf {
  String strTtsVerse=null;

  RecyclerView chptRecrV;
  ImageButton btnDayMode, btnNightMode,btnDefaultMode;
  public ContentResolver cResolver;
  private Cursor gcursor;
  private Cursor gcursor_chapter;
  public int lIntBookId;
  public int chaperCount;
  private int lIntVerse;
  public int lIntchapter;
  private SeekBar brightbar;
  SeekBar fontbar;
  int iBookLength;
  Switch switchButton;
  public Window window;
  private int brightness;
  private int fontsize;
  View moreLayout;
  Button btn, btn_cancel;
  ImageButton btn_defaulttxts;
  TextView txtfont;
  TextView fontsizetext;
  TextView font_txt;
  Button txt_title;
  public  String[] strbook_name;
  TextView bookTV;
  ImageView btnsettings;

  public int ViewpagerPosition;

  /**
   * Static, so every instance shares one engine. Each onCreate builds a new one and replaces it.
   */
  public static TextToSpeech tts;
  /**
   * Static, shared across instances like tts. Any later instance overwrites them.
   */
  public static RecyclerViewAdapter v_adapter;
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
  public int toastCount;
  public int counter;
  public boolean openMenu = false;
  ArrayList<String> verseList;
  ArrayList<String> verseNumber;
  ArrayList<String> listBM;
  String alread;
  String strHighlight;
  String[] strVerse;
  CustomSpinner spim, mspinnerverse;
  int pos;
  int[] selectPos_arr;
  int getcurrent_book, getcurrent_chapter, getcurrent_verse;
  BibleDetailActivityIntf bibleDetailActivityIntf;
  public BibleDetailViewpagerAdapter viewpagerAdapter;

  /**
   * Read once when the instance is built. It stays fixed for the lifetime of the activity.
   */
  int sdk = Build.VERSION.SDK_INT;

  /**
   * Static selection maps, shared by every instance of this screen.
   */
  public static SparseBooleanArray index;
  public static SparseBooleanArray mSelectedItemsIds;
  public static SparseBooleanArray mSelectedItemsIdsMenu;
  View inflatedsettingslayout, inflatedverse_audio_textlayout;

  Boolean isFirstTime = false;
  Boolean isFirstverse = false;
  /**
   * Starts at -1, before any position has been chosen.
   */
  int selectedPos = -1;
  int paragraphCount_current_tts = 0;
  int chappos=0;

  Animation animationfab_open, animationfab_close;
  /**
   * Starts at -1. Choosing a book from the drawer sets it back to -1.
   */
  public int lIntflag = -1;
  boolean isplays = true;
  boolean isclose = true;
  ArrayList<String> verseValue = new ArrayList<>();
  ArrayList<String> tts_listVerse_txt = new ArrayList<>();
  ArrayList<String> tts_listVerseNumber = new ArrayList<>();
  public int count = 5;
  public int selectedType = 0;
  public int a = 5;
  public int b = 6;
  public int c = 7;
  public int d = 8;
  public int e = 9;
  public DataBaseHelper db;
  Boolean verseofday_check = null;
  int verseNo, valueChange;
  int iVerseScroll = 0;

  AlertDialog.Builder builder;

  public Boolean animationvisibleCheck = false;

  public MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

  int maxPriority;

  ImageView Audio_play_close;

  private Animation animShow;

  public Animation animHide;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Layout lookup and TTS setup share this outer try. If it fails, the later blocks still run
    // with whatever fields were assigned.
    try {
      setContentView(R.layout.activity_bible);
      linearad=(LinearLayout)findViewById(R.id.linear_ad);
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
      OncreateItems();
      try {
        // The engine reports readiness through onInit. The progress listener and language are set
        // up only when status is SUCCESS.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
          @Override
          public void onInit(int status) {
            // On any other status the engine is left without a listener or language, and mAudio
            // keeps its current enabled state.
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
              Locale locale = new Locale("kn-IN");
              // The result is checked against the missing-data and not-supported codes. Every
              // other result counts as usable.
              int result = tts.setLanguage(locale);

              // Check if the language is supported
              if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
              } else {
                // Enable the mAudio toggle button
                if (mAudio != null) {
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
      // The drawer adapter below is built from this array. If loading fails, allBook stays null
      // when it is passed to the adapter.
      allBook = getResources().getStringArray(R.array.Book);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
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

      // When the font colour flag is 1, the settings button gets a black background. Any other
      // value leaves the layout default.
      if(MiddlewareInterface.Font_color==1){
        settingsButton.setBackgroundColor(Color.BLACK);
      }


      // The font is applied to the drawer list before its adapter is set, so the adapter's rows
      // are created after this call.
      bibleDetailActivityIntf.fontChange(mDrawerList);
      DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, allBook);
      mDrawerList.setAdapter(adapter);
      // Each drawer row opens the book at that position.
      mDrawerList.setOnItemClickListener(new BibleDetailActivity.DrawerItemClickListener());

      mDrawerLayout.addDrawerListener(mDrawerToggle);

      // This creates mDrawerToggle. Code that uses the toggle, such as onOptionsItemSelected,
      // depends on this having run.
      setupDrawerToggle();

    } catch (Exception e) {
      e.printStackTrace();
    }


  }

  // Opens the book picked in the navigation drawer
  private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      try {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
          mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
        lIntflag = -1;
        // Drawer rows are 0-based and book ids are 1-based. Row 0 opens book 1, and row 5 opens
        // book 6.
        showBible(position + 1);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  /**
   * Builds the drawer toggle with a custom menu icon in place of the default hamburger indicator.
   * Tapping the toolbar navigation button opens or closes the left drawer.
   */
  private void setupDrawerToggle() {

    try {
      // app_name is used for both the open and close accessibility descriptions.
      mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);

      // syncState matches the indicator to the drawer's current open or closed state.
      mDrawerToggle.syncState();

      // With the drawer indicator disabled, toolbar navigation clicks come to this listener
      // instead of toggling the drawer automatically. The listener therefore handles both
      // directions itself.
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

      // This must come before setHomeAsUpIndicator. The custom drawable is only shown while the
      // drawer indicator is off.
      mDrawerToggle.setDrawerIndicatorEnabled(false);
      mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu_list_selector);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * When the toggle handles the item, the left drawer is closed if it is open, and the event is
   * consumed. Otherwise the item goes to the base activity.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    try {
      // If mDrawerToggle is null, the exception is caught and the item falls through to the base
      // class.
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

}
