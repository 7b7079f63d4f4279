package com.soltanex.activity.BibleDetailActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.soltanex.BaseActivity;
import com.soltanex.activity.ChapterActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class BibleDetailActivity extends BaseActivity
        implements
        View.OnClickListener,
        SecBibleDeatailActivityInf
{
    public static TextToSpeech tts;
    Toolbar toolbar;
    ListView listview;
    RelativeLayout prev_rlayout;
    RelativeLayout next_rlayout;
    public int lIntBookId;
    public String[]strbook_name;

    public int lIntchapter;
    public int lIntflag;
    private int lIntVerse;
    public int chaperCount;
    int maxPriority;
    TextView bookTV;
    LinearLayout linearad;
    View inflatedsettingslayout;
    View inflatedverse_audio_textlayout;
    ArrayList<String> verseList;
    ArrayList<String> verseNumber;
    Boolean verseofday_check;
    @SuppressLint("StaticFieldLeak")
    public DataBaseHelper db;
    @SuppressLint("StaticFieldLeak")
    public static ViewPager viewPager;
    int chappos;

    private Cursor gcursor_chapter;

    @SuppressLint("StaticFieldLeak")
    RelativeLayout up_layout;
    @SuppressLint("StaticFieldLeak")
    private FloatingActionButton mActionButtonfb,gotoAudiobtn,mActionButtonImage,
            mActionButtonHighlight,mActionButtonNotes,mActionButtonCopy,mActionButtonShare,
            mActionButtonBmark;
    @SuppressLint("StaticFieldLeak")
    private RelativeLayout image_layout,copy_layout,notes_layout,share_layout,bmark_layout,chapter_layout_option, chapterbk_layout;
    @SuppressLint("StaticFieldLeak")
    private TextView mActionButtonfbn,mActionButtonSharen,mActionButtonCopyn,gotoaudio_txt,
            mActionButtonHighlightn,mActionButtonNotesn,mActionButtonBmarkn,mActionButtonImagen;

    private Animation animShow;
    public Animation animHide;

    private void OncreateItems()
    {
        try {
            linearad = findViewById(R.id.linear_ad);
            // A serviceProvider of "1" selects Google banner ads; any other value selects the
            // Facebook banner.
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

            toolbar = findViewById(R.id.toolbar);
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
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
            animShow = AnimationUtils.loadAnimation( this, R.anim.popup_show);
            animHide = AnimationUtils.loadAnimation( this, R.anim.popup_hide);

            prev_rlayout = findViewById(R.id.prev_rlayout);
            next_rlayout = findViewById(R.id.next_rlayout);

            up_layout = findViewById(R.id.uplayout);
            inflatedsettingslayout = (View) findViewById(R.id.inflatedsettingslayout);

            listview = findViewById(R.id.list);

            lIntBookId = -1;
            lIntchapter = -1;
            int bookid = -1;
            lIntVerse   = -1;


            try {
                // If the database helper fails to open, db stays null, and the later getChapter
                // and getBible calls fail inside their own try blocks.
                db = new DataBaseHelper(this);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A non-null value means state was retained across a configuration change, so the
            // intent extras are not re-read and bookid stays -1.
            Object data = getLastCustomNonConfigurationInstance();

            int pos = 0;
            try {
                verseofday_check = getIntent().getBooleanExtra("verseofday_check",false);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(data == null)
            {
                try {
                    // "Bindex" arrives as a String extra and is parsed to an int. Any missing
                    // bundle or non-numeric text falls back to -1, which skips the book setup
                    // below.
                    bookid = Integer.parseInt(getIntent().getExtras().getString("Bindex"));
                } catch (Exception e) {
                    e.printStackTrace();
                    bookid = -1;
                }
                // Verse-of-the-day launches pass a 1-based "flag_verse", which is shifted to a
                // 0-based flag here; other launches pass "flag" as is, defaulting to -1.
                if(verseofday_check)
                {
                    lIntflag = getIntent().getExtras().getInt("flag_verse")-1;
                    // Marks that the list should scroll to the flagged verse after loading.
                    iVerseScroll = 1;
                }
                else
                {
                    lIntflag = getIntent().getExtras().getInt("flag",-1);
                }
                // Read only on a fresh launch; with retained state, pos stays 0 and is clamped to
                // 1 below.
                pos = getIntent().getExtras().getInt("Bspos",1);
            }

            strbook_name = getResources().getStringArray(R.array.Book);

            // Chapter positions are 1-based, so a missing or non-positive "Bspos" is clamped to
            // the first chapter.
            if (pos < 1) pos = 1;

            if (bookid > 0)
            {
                chappos = pos;
                lIntBookId = bookid;

                try {
                    gcursor_chapter = db.getChapter(lIntBookId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reads the book name with lIntBookId as a 1-based index into the Book string
                // array, so book 1 maps to index 0. This line is reached only when bookid > 0, and
                // bookTV is never assigned in this class before it is used here.
                bookTV.setText(strbook_name[lIntBookId - 1]);

                setPreference();
                verseNumber = new ArrayList<>();
                verseList = new ArrayList<>();
                listBM = new ArrayList<>();
            }

            if (toolbar!=null)
            {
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
                        // Result code 111 is returned to the caller before finishing, so the
                        // launching screen can tell a home press apart from a normal back press.
                        setResult(111, intent);
                        finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            mAudio = findViewById(R.id.audio);

                enable();

            btnsettings.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    showsettings();
                }
            });

            // Runs even when no valid book id arrived: if lIntBookId is still -1, the index is -2,
            // the array access throws, and the outer catch skips every listener set up below this
            // point.
            iBookLength = strbook_name[lIntBookId - 1].length();

            addItemsOnSpinner_chapter(pos);

            mnext = findViewById(R.id.next);
            mprev = findViewById(R.id.prev);

            prev_rlayout.setOnClickListener(this);
            next_rlayout.setOnClickListener(this);

            audio_playing_title = findViewById(R.id.audio_playing_title);
            if(audio_playing_title != null) {
                audio_playing_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallChapterDlg();
                    }
                });
            }
            Txt_ok_play =  findViewById(R.id.bible_detail_Txt_ok_play);
            ttsplay_Txt_ok_play = findViewById(R.id.ttsplay_Txt_ok_play);

            if(Txt_ok_play!=null) {
                Txt_ok_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // While speech is already playing, checking this toggle is undone straight
                        // away, so only one playback can be started at a time.
                        if(tts.isSpeaking()){
                            Txt_ok_play.setChecked(false);
                            return;
                        }
                        try {
                            if(isChecked) {
                                // Switches from the verse-action popup to the audio text panel,
                                // hiding each action row first so the two panels never show
                                // together.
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
                                        // The ViewPager item index is 0-based and chapters are
                                        // 1-based; page 0 plays chapter 1.
                                        int chapter_num = viewPager.getCurrentItem() + 1;
                                        ttsplaylist(chapter_num);

                                    }
                                    else
                                    {
                                        // This branch is reached only when tts.isSpeaking() was
                                        // true, so tts is non-null here and the else part below is
                                        // never taken.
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
                                // Unchecking stops speech and resets the toggle to unchecked.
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

    RelativeLayout coordinator;
    Animation animationfab_open,animationfab_close;
    public void RefreshAds()
    {
        try {
            if (!MiddlewareInterface.bAdFree && MiddlewareInterface.adView != null) {
                MiddlewareInterface.adView.loadAd(new AdRequest.Builder().build());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    ArrayList<String>listBM;

    int iBookLength;

    ImageView mprev,mnext;
    public int e;
    int iVerseScroll;

    Button audio_playing_title;
    ImageView btnsettings,audio_backpress,audio_home_backpress,Audio_play_close;
    ToggleButton mAudio,Txt_ok_play,ttsplay_Txt_ok_play;

    private void CallChapterDlg()
    {
        try {
            int number_ofChapters = chaperCount;
            // Passed to ChapterActivity as a 0-based page index, under the key "chapterNo".
            int currentChapterno = viewPager.getCurrentItem();
            String title = strbook_name[lIntBookId - 1];
            Intent intent = new Intent(this, ChapterActivity.class);
            Bundle extra1 = new Bundle();
            extra1.putInt("BNoOfChapter", number_ofChapters);
            extra1.putString("title", title);
            extra1.putInt("chapterNo", currentChapterno);
            intent.putExtras(extra1);
            // Request code 1 identifies the chapter-picker result when it comes back to this
            // activity.
            startActivityForResult(intent, 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads every verse of the given 1-based chapter for speech playback and binds them to the
     * swipeable audio list. The verse text and verse numbers are kept in parallel lists, so index
     * i in one belongs with index i in the other.
     */
    private void ttsplaylist(final int chapter_num)
    {
        try {
            audio_playing_title = (Button) findViewById(R.id.audio_playing_title);
            audio_playing_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
            // Title text shows the book name followed by the chapter number, for example chapter 3
            // of book 1 shows the first Book entry, a space, then 3.
            audio_playing_title.setText(strbook_name[lIntBookId - 1] + " " + chapter_num);

            ttsplay_Txt_ok_play = (ToggleButton) findViewById(R.id.ttsplay_Txt_ok_play);

            if (ttsplay_Txt_ok_play != null) {
                ttsplay_Txt_ok_play.setChecked(true);
            }

            Cursor tts_c = null;

            final ArrayList<String> tts_listVerse = new ArrayList<>();
            tts_listVerse_txt = new ArrayList<>();
            tts_listVerseNumber = new ArrayList<>();

            // A verse argument of -1 is passed so the query returns the whole chapter rather than
            // a single verse.
            tts_c = db.getBible(lIntBookId, chapter_num, -1);

            // An empty or null cursor leaves both lists empty, and the adapter is still attached
            // with no rows.
            if (tts_c != null && tts_c.moveToFirst()) {
                do {
                    String Text = tts_c.getString(tts_c.getColumnIndex("TB"));
                    // "<br>" markup is removed so the text can be spoken and shown as plain lines.
                    Text = Text.replace("<br>", "");
                    tts_listVerse.add(Text);

                    String Version = tts_c.getString(tts_c.getColumnIndex("Version"));
                    Version = Version.replace("<br>", "");
                    tts_listVerseNumber.add(Version);
                } while (tts_c.moveToNext());
            }


            final RecyclerView recyclerView_audioplay = findViewById(R.id.viewpager_audioplay);

            // The adapter and swipe helper are attached on the UI thread. Failures here are
            // rethrown rather than logged, because the outer catch cannot see exceptions raised
            // inside the Runnable.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(BibleDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                        recyclerView_audioplay.setLayoutManager(layoutManager);
                        RecyclerviewAudioplay recyclerviewAudioplay = new RecyclerviewAudioplay(BibleDetailActivity.this, tts_listVerse, tts_listVerseNumber, chapter_num, recyclerView_audioplay, ttsplay_Txt_ok_play);
                        recyclerView_audioplay.setAdapter(recyclerviewAudioplay);
                        // A fresh ItemTouchHelper is attached on every call, so helpers pile up on
                        // the same RecyclerView each time a chapter is played.
                        SwipeCallback swipeCallback = new SwipeCallback(recyclerviewAudioplay);
                        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
                        itemTouchHelper.attachToRecyclerView(recyclerView_audioplay);
                        recyclerviewAudioplay.notifyDataSetChanged();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });

            RefreshAds();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    ArrayList<String> tts_listVerse_txt;
    ArrayList<String> tts_listVerseNumber;
    /**
     * Turns horizontal swipes on the audio list into item navigation: a left swipe goes to the
     * next item and a right swipe to the previous one. Dragging is turned off.
     */
    public class SwipeCallback extends ItemTouchHelper.SimpleCallback
    {
        private final RecyclerviewAudioplay mAdapter;

        public SwipeCallback(RecyclerviewAudioplay adapter)
        {
            // 0 => no drag drop and enable swipe for left and right
            super(0,ItemTouchHelper.RIGHT| ItemTouchHelper.LEFT);
            mAdapter = adapter;

        }


        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
            // Returning false rejects every move, which matches the drag flags of 0 passed to the
            // constructor.
            return false;
        }


        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            // The adapter position can be NO_POSITION (-1) if the row is being rebound, and it is
            // handed on unchecked.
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

}
