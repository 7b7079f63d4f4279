/*
 * Lists the saved bookmarks in one of two modes: single verses from db.getBookMarks() with dates
 * from db.getdate(), or chapter entries from db.getBookMarkChapter(). Either way the rows are
 * turned into parallel string lists that the nested BookmarkAdapter reads by position. A long
 * press or the delete toggle starts selection mode: the adapter records the chosen positions in a
 * SparseBooleanArray, isBtnChecked makes each row draw a selection circle, and the cancel and
 * delete floating buttons appear. Header taps, deletion, cancel and item taps are passed to a
 * BookMarkInf built from this activity, and the SecBookmarkInf methods it implements mostly
 * forward to that same object. Colours follow MiddlewareInterface.Font_color, and banner ads go
 * into linearad.
 */
package com.soltanex.activity.BookmarkActivity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, item-click, long-click and checked-change listener, and also serves as
 * the SecBookmarkInf target. Most of the selection and deletion logic lives in bookMarkInf, which
 * receives the current field values as arguments on each call.
 */
public class BookmarkActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, BookMarkInf.SecBookmarkInf, CompoundButton.OnCheckedChangeListener{
    RelativeLayout actionBarLayout;
    TextView txt_title;
    public ImageView backimg,dash_bord;
    /**
     * Holds the positions selected in the current adapter and is handed to bookMarkInf for
     * deletion. Each adapter reload and each uncheck of the delete toggle replaces it with an
     * empty array, so it never carries positions over to a new list.
     */
    public SparseBooleanArray sbaSelected;
    public int listPosition;
    /**
     * Set to true when a long press leaves at least one row selected. It is passed by value to
     * bookMarkInf on item clicks and long clicks.
     */
    public Boolean animationvisibleCheck=false;
    /**
     * While true, BookmarkAdapter.getView shows the selection circle on every row. It is set when
     * the delete toggle is checked and cleared when the toggle is unchecked.
     */
    public Boolean isBtnChecked=false;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    public  ToggleButton deleteToggle;
    /**
     * Read from the "flag" extra of the launching intent, with -1 as the default. It is read twice
     * during onCreate.
     */
    public int lIntFlag;
    private DataBaseHelper db;
    public int pos_txt;
    public int book,bchapter,bversion,bookmarkChapterCount;
    TextView verseHead;
    public TextView chapterHead;
    /**
     * Chooses which list onResume rebuilds: 1, the value set in onCreate, means the verse bookmark
     * list through showFav; any other value means the chapter list through reloadAdapter.
     */
    public int chapterverseFlag;
    public ListView listview;
    View title;
    /**
     * Set to 0 when getBookMarks returns no cursors and to 1 otherwise. It is forwarded to
     * bookMarkInf.deleteFab.
     */
    int bookMarkCount;
    Animation share_show,share_hide;
    Cursor cursor;
    private String[] mathstxt;
    /**
     * Keeps a reference to the last per-bookmark cursor from the list build so that onDestroy can
     * close it.
     */
    private Cursor gcursor;
    public LinearLayout linearad;
    /**
     * Replaced on every list rebuild. Listeners that capture it read the field at call time, so
     * they always act on the adapter currently set on listview.
     */
    public BookmarkAdapter m_adapter;
    //banner admob
    AdView adviews;
    FloatingActionButton expandedFAB,fabcancel,fabDelete;
    RelativeLayout bmlayout,main,gotoVerseLayout,deleteLayout,listviewLayout;
    TextView cancelTV,deleteTV;
    /**
     * Tracks whether the cancel and delete buttons are shown. It decides which rotation the main
     * floating button plays on its next tap.
     */
    Boolean isAllFabsVisible;
    /**
     * Created at the start of onCreate, before super.onCreate, so that it exists before any view
     * or listener here can call into it.
     */
    BookMarkInf bookMarkInf;

    View inflatedbookmarklayout;
    View inflatedcopylayout;
    View inflatedtypeofsharelayout;

    //inmobi ad

    IMBanner bannerAdView;
    ArrayList<List<String>> arrayListad;

    private AdBannerListener adBannerListener;
    /**
     * Shows the ad container only when a banner loads or opens its screen. It hides the container
     * on a failed request, an interaction, a dismissal or when the user leaves the app. Each
     * callback checks linearad for null before using it.
     */
    class AdBannerListener implements IMBannerListener{

        @Override
        public void onBannerInteraction(IMBanner banner, Map<String, String> map) {
            if(linearad!=null)
                linearad.setVisibility(View.GONE);

        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            if(linearad!=null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            if(linearad!=null)
                linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            if(linearad!=null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            if(linearad!=null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            if(linearad!=null)
                linearad.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The whole view setup below sits inside one try block. If any lookup throws, for example
        // because getExtras() returns null when the intent carries no extras, the rest of the
        // block is skipped, and the listener wiring after the catch runs on whatever fields were
        // assigned before the failure.
        bookMarkInf = new BookMarkImp(this);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_biblefav);
            listview = (ListView) findViewById(R.id.favlist);
            bmlayout = (RelativeLayout) findViewById(R.id.bmlayout);
            // Starts in verse mode, which is why showFav is the list built at the end of this
            // setup.
            chapterverseFlag =1;
            gotoVerseLayout =(RelativeLayout) findViewById(R.id.gotoverse_layout);
            deleteLayout =(RelativeLayout) findViewById(R.id.delete_layout);
            fabcancel =(FloatingActionButton) findViewById(R.id.cancelFab);
            cancelTV =(TextView) findViewById(R.id.cancelTV);
            fabDelete =(FloatingActionButton) findViewById(R.id.deleteFAB);
            deleteTV =(TextView) findViewById(R.id.deleteTV);
            listviewLayout =(RelativeLayout) findViewById(R.id.listviewlay);
            verseHead =(TextView) findViewById(R.id.verse_head);
            chapterHead =(TextView) findViewById(R.id.chapter_head);

            // Requires the launching intent to carry an extras Bundle. getExtras() returns null
            // when there are none, and the call on it throws into the catch below.
            lIntFlag = getIntent().getExtras().getInt("flag", -1);
            share_show= AnimationUtils.loadAnimation(this,  R.anim.popup_open);
            share_hide= AnimationUtils.loadAnimation(this,  R.anim.popup_close);

            linearad = (LinearLayout) findViewById(R.id.linear_ad);

            // Floating action button
            expandedFAB =(FloatingActionButton) findViewById(R.id.expandedFAB);

            // Bible Favorite DB
            db = new DataBaseHelper(this);
            lIntFlag = getIntent().getExtras().getInt("flag", -1);
            title = findViewById(R.id.inflatertitlelayout);
            deleteToggle = (ToggleButton) findViewById(R.id.deleteBtn);
            deleteToggle.setVisibility(View.VISIBLE);

            // These three views are only looked up here, and no shown code uses them further.
            inflatedbookmarklayout = (View) findViewById(R.id.inflatedbookmarklayout_remove);
            inflatedcopylayout = (View) findViewById(R.id.inflatedcopylayout_bm);
            inflatedtypeofsharelayout = (View) findViewById(R.id.inflatedtypeofsharelayout_bm);

            share_show= AnimationUtils.loadAnimation(this,  R.anim.popup_open);
            share_hide= AnimationUtils.loadAnimation(this,  R.anim.popup_close);
            main = (RelativeLayout) findViewById(R.id.main1);

            txt_title = (TextView) findViewById(R.id.txtLogin1);
            expandedFAB.setImageResource(R.drawable.add_plus_btn);
            expandedFAB.setVisibility(View.VISIBLE);
            txt_title.setText("Bookmark");
            // Font_color 0 gives a white background and 1 gives black backgrounds with blue title
            // text. Any other value falls back to default_bg. onResume repeats most of this choice
            // so that a change made on another screen is picked up on return.
            if(MiddlewareInterface.Font_color == 0){
                bmlayout.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
            }else if(MiddlewareInterface.Font_color == 1){
                bmlayout.setBackgroundColor(ContextCompat.getColor(this,R.color.black));
                listviewLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.black));
                txt_title.setBackgroundColor(ContextCompat.getColor(this,R.color.black));
                txt_title.setTextColor(ContextCompat.getColor(this,R.color.text_blue));
                main.setBackgroundColor(ContextCompat.getColor(this,R.color.black));

            }else{
                bmlayout.setBackgroundColor(ContextCompat.getColor(this,R.color.default_bg));

            }
            txt_title.setText("Bookmark");
            backimg = (ImageView) findViewById(R.id.imgviewback1);
            dash_bord = (ImageView) findViewById(R.id.mainpage1);

            // Both the back arrow and the dashboard icon route through onBackPressed. A tap while
            // rows are selected therefore leaves selection mode instead of closing the screen.
            backimg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });
            dash_bord.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Builds the verse list and chooses the banner ad. Because onCreate runs on the UI
            // thread, the runnable inside showFav runs at once, so m_adapter is set before the
            // listeners below are attached.
            showFav();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registers this activity as the long-click listener. A ListView keeps only one such
        // listener, so the anonymous listener registered further down replaces this one.
        listview.setOnItemLongClickListener(this);
        listview.setOnItemClickListener(this);
        // Hides the main floating button while the user scrolls down and shows it again on
        // scrolling up, comparing the first visible row with the one seen on the previous
        // callback.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastVisibleItem = -1;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Boolean isVisible;
                // On the first callback there is no earlier position to compare with, so it only
                // records the current one. Without this step the first scroll would be measured
                // against -1 and read as a downward scroll.
                if(lastVisibleItem == -1) {
                    lastVisibleItem = firstVisibleItem;
                    return;
                }
                // Uses the visibility of the delete label as the sign that selection mode is
                // active. In that mode scrolling leaves the cancel and delete buttons open,
                // otherwise it closes them.
                if (deleteTV.getVisibility() == View.VISIBLE) {
                    isVisible = true;
                } else {
                    isVisible = false;
                }



                // Example: going from first visible row 2 to 5 counts as scrolling down and hides
                // expandedFAB, while going from 5 to 3 shows it again. An equal value changes
                // nothing.
                if(firstVisibleItem>lastVisibleItem){

                    if(isVisible){

                    }else{
                        closeFAB();
                    }
                    if(expandedFAB.getVisibility() == View.VISIBLE) {
                        expandedFAB.setVisibility(View.GONE);

                    }

                }else if(firstVisibleItem<lastVisibleItem){
                    if(isVisible){

                    }else{
                        closeFAB();
                    }
                    if(expandedFAB.getVisibility() != View.VISIBLE) {
                        expandedFAB.setVisibility(View.VISIBLE);

                    }

                }
                lastVisibleItem = firstVisibleItem;

            }

        });

        // Long press enters selection mode and toggles the pressed row. The main button then turns
        // to its open angle when any row is selected, or back to rest when the last selection was
        // just cleared.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
       {




            @Override
            public boolean onItemLongClick(AdapterView<?> view, View adapter, int position, long arg3) {
                try{
                    // Checking the toggle fires its change listener, which sets isBtnChecked,
                    // refreshes the list and opens the action buttons before the selection is
                    // toggled below.
                    deleteToggle.setChecked(true);
                    listPosition=position;
                    isBtnChecked = true;
                   m_adapter.notifyDataSetChanged();
                    // Mode 1 flips the row: a first long press on row 3 selects it, and a second
                    // long press on row 3 deselects it again.
                    m_adapter.toggleSelection(position,1);
                    if(m_adapter.getSelectionCount()!=0){

                        if(!animationvisibleCheck ){
                        }
                        animationvisibleCheck = true;

                    }else{

                        animationvisibleCheck = false;
                    }
                    // Keeps the very array object the adapter mutates, so later item clicks
                    // handled through bookMarkInf see the same selection.
                    sbaSelected = m_adapter.getSelectedIds();
                    openFAB();

                    // The size of the SparseBooleanArray counts the selected rows, because
                    // selectView deletes entries instead of storing false values.
                    if(sbaSelected.size()>0){

                        openFAB();

                        // Rotates the plus icon 315 degrees around its centre over 200 ms.
                        // setFillAfter keeps it at that angle after the animation ends, so it
                        // stays in the open pose.
                        RotateAnimation anim = new RotateAnimation(0f, 315f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(200);
                        anim.setFillAfter(true);
                        anim.setInterpolator(new LinearInterpolator());
                        expandedFAB.startAnimation(anim);
                        expandedFAB.setVisibility(View.VISIBLE);
                        expandedFAB.setClickable(true);

                        isAllFabsVisible = true;

                    }else{
                        // The last selected row was deselected, so the buttons close and the icon
                        // rotates from 180 back to 0 degrees.
                        closeFAB();
                        expandedFAB.setVisibility(View.VISIBLE);
                        RotateAnimation anim = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(200);
                        anim.setFillAfter(true);
                        anim.setInterpolator(new LinearInterpolator());
                        expandedFAB.startAnimation(anim);
                        expandedFAB.setVisibility(View.VISIBLE);
                        expandedFAB.setClickable(true);

                        isAllFabsVisible = false;
                    }



                }catch (Exception e){

                    e.printStackTrace();
                }
                return true;
            }
        });

        // Reset here because the long-click handler above only assigns this field once a long
        // press happens.
        isAllFabsVisible = false;
        expandedFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap alternates between opening the action buttons with a 0 to 315 degree
                // turn and closing them with a 180 to 0 degree turn. isAllFabsVisible records
                // which state comes next.
                if (!isAllFabsVisible) {
                    openFAB();
                    expandedFAB.setVisibility(View.VISIBLE);
                    expandedFAB.setClickable(true);
                    expandedFAB.setVisibility(View.VISIBLE);
                    RotateAnimation anim = new RotateAnimation(0f, 315f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(200);
                    anim.setFillAfter(true);
                    anim.setInterpolator(new LinearInterpolator());

                    expandedFAB.startAnimation(anim);
                    isAllFabsVisible = true;

                } else {

                    closeFAB();
                    expandedFAB.setVisibility(View.VISIBLE);
                    expandedFAB.setClickable(true);
                    RotateAnimation anim = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(200);
                    anim.setFillAfter(true);
                    anim.setInterpolator(new LinearInterpolator());
                    expandedFAB.startAnimation(anim);
                    isAllFabsVisible = false;
                }
            }
        });


        // The header taps are dispatched by onClick through their view ids and forwarded to
        // bookMarkInf, together with the current chapterverseFlag value.
        verseHead.setOnClickListener(this);
        chapterHead.setOnClickListener(this);
        // This anonymous listener, not the activity's own onCheckedChanged, handles the delete
        // toggle. setChecked calls made anywhere in this class therefore run this code whenever
        // the state actually changes.
        deleteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                try{
                    // Turning selection mode on only refreshes the rows so they draw their
                    // circles; it does not select anything.
                    if (isChecked) {
                        isBtnChecked = true;
                        m_adapter.notifyDataSetChanged();
                     openFAB();
                    } else {
                        // Turning selection mode off clears the adapter's selection, then sets the
                        // same adapter again so every row is rebuilt without circle or tick. It
                        // also replaces sbaSelected with an empty array.
                        isBtnChecked =false;
                       if(m_adapter!=null){
                           m_adapter.removeSelection();
                           if(listview!=null){
                               listview.setAdapter(m_adapter);
                           }
                       }
                        // A fresh array is assigned instead of clearing the old one, because the
                        // old array may still be held elsewhere after being passed to bookMarkInf.
                        sbaSelected = new  SparseBooleanArray();
                        closeFAB();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        fabDelete.setOnClickListener(this);
        fabcancel.setOnClickListener(this);
        cancelTV.setOnClickListener(this);

    }//end of onCreate.

    /**
     * Shows the cancel and delete buttons with their labels and makes them clickable. The null
     * check on fabcancel covers calls made before onCreate has found the views.
     */
    public void openFAB(){
        try {
            if (fabcancel != null) {
                fabcancel.setVisibility(View.VISIBLE);
                cancelTV.setVisibility(View.VISIBLE);
                fabDelete.setVisibility(View.VISIBLE);
                deleteTV.setVisibility(View.VISIBLE);
                fabcancel.setClickable(true);
                fabcancel.setClickable(true);
                fabDelete.setClickable(true);
                deleteTV.setClickable(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Hides the cancel and delete buttons and labels and makes them unclickable, so the hidden
     * views ignore taps.
     */
    public void closeFAB(){

        try {
            if (fabcancel != null) {
                fabcancel.setVisibility(View.GONE);
                cancelTV.setVisibility(View.GONE);
                fabDelete.setVisibility(View.GONE);
                deleteTV.setVisibility(View.GONE);
                fabcancel.setClickable(false);
                cancelTV.setClickable(false);
                fabDelete.setClickable(false);
                deleteTV.setClickable(false);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds the chapter bookmark list and leaves selection mode. It is used by onResume when
     * chapterverseFlag is not 1.
     */
    public void reloadAdapter() {
        try {

            //get chapter title,version..
            ArrayList<ArrayList<String>> arrayList = null;

            // Each row is expected to hold, in order, a 1-based book number, the chapter text and
            // the date.
            arrayList = db.getBookMarkChapter();
            ArrayList<String> chapter = new ArrayList<String>();
            ArrayList<String> verse = new ArrayList<String>();
            ArrayList<String> date = new ArrayList<String>();
            ArrayList<String> bookNames = new ArrayList<String>();
            bookArr = getApplicationContext().getResources().getStringArray(R.array.Book);

            // Example: a row ["3", "5", date] adds bookArr[2] to chapter and "5" to verse, and
            // adds its loop index as the label. A row whose book field is not a number is skipped
            // whole, so the four lists stay the same length.
            for (int i = 0; i < arrayList.size(); i++) {
                try {

                    // A book number of 0 or one larger than the Book array throws an index error
                    // that the inner catch does not handle. The outer catch then resets the
                    // selection and keeps the previous adapter.
                    int index = Integer.parseInt(arrayList.get(i).get(0));
                    index -= 1;
                    chapter.add(bookArr[index]);
                    verse.add(arrayList.get(i).get(1));
                    date.add(arrayList.get(i).get(2));
                    bookNames.add(i + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();

                }
            }

            // Mode 1 makes the adapter use the chapter row layout and print the book name followed
            // by the chapter text.
            m_adapter = new BookmarkAdapter(this, chapter, date, verse, bookNames, 1);

            listview.setAdapter(m_adapter);

            // bookmarkChapterCount is 0 for an empty chapter list and 1 otherwise. The empty case
            // also closes the action buttons, since there is nothing to delete.
            if (arrayList.size() == 0) {
                bookmarkChapterCount = 0;
                closeFAB();
            } else
                bookmarkChapterCount = 1;

            // The new adapter starts with no selection, so the shared array is reset to match. The
            // toggle is then unchecked, which runs its listener and clears selection mode.
            sbaSelected = new  SparseBooleanArray();
            if(deleteToggle!=null){
                if(deleteToggle.isChecked())
                    deleteToggle.setChecked(false);
            }

        } catch (Exception e) {
            // On failure the selection is still cleared and the buttons closed, so no stale
            // positions remain for a later delete.
            sbaSelected = new  SparseBooleanArray();
            closeFAB();
            e.printStackTrace();

        }
    }
    /**
     * Rebuilds the verse bookmark list the same way showFav does, without choosing an ad. It then
     * closes the action buttons and unchecks the delete toggle.
     */
    public void showFavRefresh() {
        List<Cursor> favoriteCursors = null;
        int FavoriteCount=0;
        try {

            // Each returned cursor holds one bookmark. If this query throws, FavoriteCount stays 0
            // and an empty list is shown.
            favoriteCursors = db.getBookMarks();
            FavoriteCount = favoriteCursors.size();
            // bookMarkCount mirrors whether any bookmark exists, with 0 for none and 1 otherwise.
            if(FavoriteCount==0){
              bookMarkCount =0;
                closeFAB();
            }
            else
                bookMarkCount =1;
        } catch (Exception e) {
            try {

                e.printStackTrace();

            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
        try {
            ArrayList<String> favTB = new ArrayList<String>();
            ArrayList<String> date = new ArrayList<String>();
            ArrayList<String> fversion = new ArrayList<String>();
            ArrayList<String> fverseno = new ArrayList<String>();



                // Only cursors with a first row add entries, so an empty cursor is skipped without
                // moving the lists out of step. Each cursor is closed after it is read.
                for (int i = 0; i < FavoriteCount; i++) {

                    cursor = favoriteCursors.get(i);
                    mathstxt = getApplicationContext().getResources().getStringArray(R.array.Book);
                    try {

                        // The "<br>" markers are removed from the text and version strings before
                        // they are shown.
                        if (cursor.moveToFirst()) {

                            //Taking value of favorite TB
                            String tb = cursor.getString(cursor.getColumnIndex("TB"));
                            tb = tb.replace("<br>", "");

                            favTB.add(tb);

                            //Taking value of version
                            String version = cursor.getString(
                                    cursor.getColumnIndex("Version"));
                            version = version.replace("<br>", "");
                            fversion.add(version);

                            //Taking value of favorite part
                            short bookfav = cursor.getShort(
                                    cursor.getColumnIndex("Book"));

                            short chapterfav = cursor.getShort(
                                    cursor.getColumnIndex("Chapter"));

                            short versefav = cursor.getShort(
                                    cursor.getColumnIndex("Version"));

                            String favbooknames = null;
                            // Builds a label such as "<book name> 3 : 7", taking the book name
                            // from the 1-based Book index, so book 1 maps to mathstxt[0].
                            favbooknames = mathstxt[bookfav - 1] + " " + chapterfav + " : " + versefav;
                            fverseno.add(favbooknames);
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    cursor.close();

                }

            // Dates come from a separate query, and the adapter reads them at the same position as
            // the bookmarks. Both queries must therefore return their rows in the same order and
            // in at least the same number.
            Cursor datecur = db.getdate();
            if(datecur.moveToFirst()){
                do{
                    date.add(datecur.getString(datecur.getColumnIndex("Date")));
                }while(datecur.moveToNext());
            }
            datecur.close();


            // Only the last cursor from the loop is kept; it is already closed in the loop.
            gcursor = cursor;


            // Mode 0 gives the plain verse rows: verse text, date, the built label and the version
            // strings.
            m_adapter = new BookmarkAdapter(this, favTB,date,
                    fverseno,fversion,0);

            listview.setAdapter(m_adapter);
            // Leaving selection mode after the rebuild keeps the delete toggle and buttons in line
            // with an adapter that has no selection.
            try {
                closeFAB();
                if(deleteToggle!=null){
                    if(deleteToggle.isChecked()){
                        deleteToggle.setChecked(false);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
           
        } catch (Exception e) {
            Log.d("SSSSS", "111=" + e.toString());
        }


    }

    /**
     * Builds the verse bookmark list and chooses the banner ad on the UI thread. When called from
     * the UI thread, runOnUiThread runs the body immediately instead of queueing it.
     */
    public void showFav() {

        try {
        // The runnable declares its own mathstxt, which shadows the activity field of the same
        // name inside run().
        runOnUiThread(new Runnable() {
                private String[] mathstxt;

                @Override
                public void run() {
                    List<Cursor> favoriteCursors = null;
                    int FavoriteCount=0;

                    try {

                        // Ad choice: serviceProvider "1" selects the Google ad calls and any other
                        // value selects the Fb ad calls. With no bookmarks and bannerType "1" or
                        // "2", the big-banner variant is used instead of the regular banner.
                        favoriteCursors = db.getBookMarks();
                        FavoriteCount = favoriteCursors.size();
                       if(FavoriteCount==0){
                           bookMarkCount=0;
                           if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                               if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2"))
                                   AMI.setGoogleBannerBigAd(BookmarkActivity.this, linearad,MiddlewareInterface.googleBannerAd);
                               else
                                   MiddlewareInterface.showGoogleAd(BookmarkActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                           } else {
                               if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2"))
                                   AMI.setFbBannerBigAd(BookmarkActivity.this, linearad);
                               else
                                   AMI.showFbAd(getApplicationContext(), linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                           }
                       }
                        else {
                           bookMarkCount =1;
                           // With at least one bookmark the regular banner call is always used,
                           // whatever the bannerType.
                           if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                              AMI.showGoogleAd(BookmarkActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                           } else {

                               AMI.showFbAd(BookmarkActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                           }
                       }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                        ArrayList<String> favTB = new ArrayList<String>();
                        ArrayList<String> date = new ArrayList<String>();
                        ArrayList<String> fversion = new ArrayList<String>();
                        ArrayList<String> fverseno = new ArrayList<String>();


                            // Same extraction as in showFavRefresh: one entry per cursor with a
                            // first row, text and version stripped of "<br>", and a "book chapter
                            // : verse" label built from the 1-based Book array.
                            for (int i = 0; i < FavoriteCount; i++) {

                                cursor = favoriteCursors.get(i);
                                mathstxt = getApplicationContext().getResources().getStringArray(R.array.Book);
                                try {
                                    if (cursor.moveToFirst()) {

                                        //Taking value of favorite TB
                                        String tb = cursor.getString(cursor.getColumnIndex("TB"));
                                        tb = tb.replace("<br>", "");
                                        favTB.add(tb);

                                        //Taking value of version
                                        String version = cursor.getString(
                                                cursor.getColumnIndex("Version"));
                                        version = version.replace("<br>", "");
                                        fversion.add(version);

                                        //Taking value of favorite part
                                        short bookfav = cursor.getShort(
                                                cursor.getColumnIndex("Book"));

                                        short chapterfav = cursor.getShort(
                                                cursor.getColumnIndex("Chapter"));

                                        short versefav = cursor.getShort(
                                                cursor.getColumnIndex("Version"));

                                        String favbooknames = null;
                                        favbooknames = mathstxt[bookfav - 1] + " " + chapterfav + " : " + versefav;
                                        fverseno.add(favbooknames);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cursor.close();

                            }
                            // Read after the bookmark loop and matched by position to the bookmark
                            // rows in the adapter.
                            Cursor datecur = db.getdate();
                            if(datecur.moveToFirst()){
                                do{
                                    date.add(datecur.getString(datecur.getColumnIndex("Date")));
                                }while(datecur.moveToNext());
                            }
                            datecur.close();


                            // Only the last bookmark cursor is kept; it is already closed above.
                            gcursor = cursor;


                            // Replacing the adapter resets the selection, since each new
                            // BookmarkAdapter starts with an empty SparseBooleanArray.
                            m_adapter = new BookmarkAdapter(BookmarkActivity.this, favTB,date,
                                    fverseno,fversion,0);
                            listview.setAdapter(m_adapter);



                }}  );

        } catch (Exception e) {
            e.printStackTrace();

        }

    }
    /**
     * Rebuilds whichever list the current mode shows, so changes made on other screens appear on
     * return. It then reapplies the background colour from Font_color.
     */
    @Override
    protected void onResume() {
        try{
            super.onResume();
            // Value 1 means verse mode, and showFav here also chooses the banner ad again.
            if (chapterverseFlag ==1){
                showFav();
            }else {
                reloadAdapter();
            }

            if(MiddlewareInterface.Font_color == 0){
                bmlayout.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
            }else if(MiddlewareInterface.Font_color == 1){
                bmlayout.setBackgroundColor(ContextCompat.getColor(this,R.color.black));
                listviewLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.black));

            }else{
                bmlayout.setBackgroundColor(ContextCompat.getColor(this,R.color.default_bg));
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the last kept bookmark cursor and the database helper after the superclass teardown.
     * Any exception raised during this cleanup is ignored.
     */
    @Override
    protected void onDestroy() {

        try{
            super.onDestroy();
            if(gcursor!=null)
                gcursor.close();
            if(db!=null)
                db.close();
        }catch(Exception e){

        }
       }

    /**
     * A result code of 111 from a launched activity also finishes this screen. Any other result
     * leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data){
        try{
            super.onActivityResult(requestCode, resultCode, data);

            if(resultCode==111)
                finish();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Routes taps by view id. The delete and cancel buttons and the cancel label pass the current
     * selection state to bookMarkInf, and the cancel button and its label share one branch.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.verse_head:
               bookMarkInf.verseHeadClick(view,linearad,chapterverseFlag,verseHead,deleteToggle);
                break;
            case R.id.chapter_head:
                bookMarkInf.chapterHeadClick(view,linearad,chapterverseFlag,verseHead,deleteToggle,chapterHead);
                break;
            case R.id.deleteFAB:
                // Passes the current mode, both count flags and the live selection array, so
                // deletion acts on the rows selected in the adapter now shown.
                bookMarkInf.deleteFab(chapterverseFlag,bookMarkCount,sbaSelected,bookmarkChapterCount);

                break;
            case R.id.cancelFab:
            case R.id.cancelTV:
                bookMarkInf.cancalFab(isBtnChecked,listview,deleteToggle,m_adapter);
                break;
        }
    }

    /**
     * Hands the tap to bookMarkInf with the current adapter, selection and mode. That code decides
     * between opening the bookmark and toggling its selection.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        bookMarkInf.itemClick(position,m_adapter,sbaSelected,animationvisibleCheck,chapterverseFlag);
    }




    /**
     * Kept for the interface. The anonymous long-click listener set in onCreate is the one
     * attached to listview.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return bookMarkInf.itemLongClick(position,deleteToggle,m_adapter,sbaSelected,animationvisibleCheck);
    }

    /*---------------    INTERFACE CALL METHODS ------------------------------*/
    String []bookArr;






    /**
     * Forwards the ad flags, the ad container and bookmarkChapterCount to bookMarkInf.
     */
    @Override
    public void getBookmarkVerseSize() {
        bookMarkInf.getBookmarkVerseSize(MiddlewareInterface.strEnable, MiddlewareInterface.bigadenable,linearad,MiddlewareInterface.bannerType,bookmarkChapterCount);

    }

    @Override
    public void getBookmarkchapterSize() {
        bookMarkInf.getBookmarkchapterSize(MiddlewareInterface.strEnable, MiddlewareInterface.bigadenable, linearad,MiddlewareInterface.bannerType,bookmarkChapterCount);
    }

    /**
     * Rebuilds the chapter list like reloadAdapter, but without its per-row catch, so one
     * malformed row abandons the whole rebuild and the previous adapter stays. It also leaves the
     * selection array and the delete toggle untouched.
     */
    @Override
    public void showChapterBookmark(){
        try {
            ArrayList<ArrayList<String>> arrayList = null;
            arrayList = db.getBookMarkChapter();

            ArrayList<String> chapter = new ArrayList<String>();
            ArrayList<String> verse = new ArrayList<String>();
            ArrayList<String> date = new ArrayList<String>();
            ArrayList<String> bookNames = new ArrayList<String>();
            bookArr = getApplicationContext().getResources().getStringArray(R.array.Book);

            // Example: a row ["1", "4", date] becomes bookArr[0] in the chapter list, "4" in the
            // verse list and "0" as the index label.
            for (int i = 0; i < arrayList.size(); i++) {
                int index = Integer.parseInt(arrayList.get(i).get(0));
                index -= 1;
                chapter.add(bookArr[index]);
                verse.add(arrayList.get(i).get(1));
                date.add(arrayList.get(i).get(2));
                bookNames.add(i + "");
            }

            m_adapter = new BookmarkAdapter(this, chapter, date, verse, bookNames, 1);

            listview.setAdapter(m_adapter);
            // Sets bookmarkChapterCount to 0 when the chapter list is empty and to 1 otherwise,
            // for the later size and delete calls.
            if (arrayList.size() == 0) {
                bookmarkChapterCount = 0;
            } else {
               bookmarkChapterCount = 1;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Passes the book, chapter and version fields as they currently stand.
     */
    @Override
    public void DeleteBookMark() {
        bookMarkInf.DeleteBookMark(book,bchapter,bversion);
    }

    @Override
    public void alertDeleteBookmarkChapter() {
        bookMarkInf.alertDeleteBookmarkChapter();
    }

    @Override
    public void deletBookmarkChpater() {
       bookMarkInf.deletBookmarkChpater(sbaSelected);
    }

    /**
     * Forwards the tapped position to bookMarkInf, which works out the chapter to open.
     */
    @Override
    public void gotoVerseFullChapter(int pos) {
       bookMarkInf.gotoVerseFullChapter(pos);
    }

    /**
     * Forwards the position together with the list, the header icons and the current book,
     * chapter, version and position fields.
     */
    @Override
    public void goto_verse(int pos) {
       bookMarkInf.goto_verse(pos,listview,backimg,dash_bord,pos_txt,book,bchapter,bversion);
    }
    /*---------------   END INTERFACE CALL METHODS --------------------------------------*/

    /*--------------    INTERFACE IMPLEMENTED METHOD -----------------------------------*/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

       // Forwards the toggle state and the current selection objects to bookMarkInf.
       bookMarkInf.deleteToggle(isChecked,m_adapter,isBtnChecked,listview,sbaSelected);
    }
    /**
     * While the delete toggle is checked, back leaves selection mode instead of closing the
     * screen. Otherwise an interstitial is shown if one is loaded and the app is not in the
     * background, and the screen then closes.
     */
    @Override
    public void onBackPressed() {

        try{
           // Unchecking runs the toggle listener, which also clears the selection. The explicit
           // steps here repeat that work so the list is redrawn without circles.
           if(deleteToggle.isChecked()){
               deleteToggle.setChecked(false);
               closeFAB();
               m_adapter.removeSelection();
               listview.setAdapter(m_adapter);
           }else{
              // Whether or not an ad is shown, super.onBackPressed runs in both branches, so the
              // screen always closes from here.
              if(MiddlewareInterface.googleInterstitialAdView!=null){
                  if(!AMI.isBackgroundRunning(this))
                      MiddlewareInterface.googleInterstitialAdView.show(this);
                  super.onBackPressed();
              }
              else {
                  super.onBackPressed();
              }
              }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /*--------------    END INTERFACE IMPLEMENTED METHOD -----------------------------------*/
    /*--------------    LIST ADAPTER ------------------------*/
    public class BookmarkAdapter extends BaseAdapter{
        /**
         * Each list holds one entry per row, and all are read by the same position. getCount uses
         * only verse, so date and bookchapverse must be at least as long.
         */
        Context context;
        ArrayList<String> verse;
        ArrayList<String> date;
        ArrayList<String> bookchapverse;
        ArrayList<String> versenumber;
        /**
         * 0 selects the verse row layout and 1 the chapter row layout, which also prefixes the
         * chapter text with the book name.
         */
        int flag ;
        LayoutInflater inflater;

        ImageView circle,tickicon;
        /**
         * Only selected positions are stored, with the value true. Deselecting deletes the entry,
         * so size() equals the number of selected rows.
         */
        public SparseBooleanArray mSelectedItemsIds;

        /**
         * Keeps the given lists by reference instead of copying them, and starts with no
         * selection.
         */
        public BookmarkAdapter(Context context,ArrayList<String> verse,ArrayList<String> date, ArrayList<String> bookchapverse ,ArrayList<String> versenumber,int flag) {

            try{
                this.context=context;
                this.verse=verse;
                this.date=date;
                this.bookchapverse=bookchapverse;
                this.flag=flag;
                this.versenumber=versenumber;
                Log.d("BookMArk", String.valueOf(verse.size()));
                mSelectedItemsIds = new SparseBooleanArray();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {

            // Row count comes from the verse list alone.
            return  verse.size();

        }



        /**
         * Replaces the selection map instead of clearing it, so a SparseBooleanArray obtained
         * earlier through getSelectedIds keeps its old entries.
         */
        public  void removeSelection() {
            try {
                mSelectedItemsIds = new SparseBooleanArray();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Inflates a new row on every call without reusing convertView. It fills the row from the
         * lists at this position and marks selected rows with a tick. Any exception is logged, and
         * the row, possibly still null, is returned.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = null;

            try{
                // The layout depends on flag, and both layouts must contain the bmVerse, bmDate,
                // bmbookchapverse, tick_img, linear_ad, layout and circle_img ids used below.
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if(flag==1){
                    row = inflater.inflate(R.layout.bookmarkchapter_layout, parent, false);
                }
                else {
                    row = inflater.inflate(R.layout.rowlayoutbookmark, parent, false);
                }
                // Changed common font
                TextView bmVerse = (TextView) row.findViewById(R.id.bmVerse);
                bmVerse.setTypeface(MiddlewareInterface.tf_MyriadPro);

                TextView bmDate = (TextView) row.findViewById(R.id.bmDate);
                bmDate.setTypeface(MiddlewareInterface.tf_MyriadPro);

                TextView bmbookchapverse = (TextView) row.findViewById(R.id.bmbookchapverse);
                bmbookchapverse.setTypeface(MiddlewareInterface.tf_MyriadPro);
                bmVerse.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
                tickicon = (ImageView) row.findViewById(R.id.tick_img);


                LinearLayout layout = (LinearLayout) row.findViewById(R.id.linear_ad);
                LinearLayout rowLayout = (LinearLayout) row.findViewById(R.id.layout);
                circle = (ImageView) row.findViewById(R.id.circle_img);

                // In selection mode every row shows an empty circle. A selected row swaps it for
                // the tick further down.
                if(isBtnChecked){
                    circle.setVisibility(View.VISIBLE);
                }
                // Each list is copied into an array on every call just to read one position, so
                // the work per row grows with the list size.
                String t[] = new String[verse.size()];
                t = verse.toArray(t);

                String d[] = new String[date.size()];
                d = date.toArray(d);

                String c[] = new String[bookchapverse.size()];
                c = bookchapverse.toArray(c);
                bmDate.setText(d[position]);
                bmbookchapverse.setText(c[position]);
                // Example in chapter mode: book name "X" with chapter text "12" shows "X 12". In
                // verse mode only the verse text is shown.
                if(flag==1) {

                    bmVerse.setText(t[position]+" "+bookchapverse.get(position));
                }
                else {
                    bmVerse.setText(t[position]);

                }
                // Font_color 1 uses white text for the dark theme, and every other value uses the
                // same near-black text.
                if (MiddlewareInterface.Font_color == 0) {
                    bmVerse.setTextColor(Color.parseColor("#030303"));
                    bmbookchapverse.setTextColor(Color.parseColor("#030303"));
                } else if (MiddlewareInterface.Font_color == 1) {
                    bmVerse.setTextColor(Color.parseColor("#FFFFFF"));
                    bmbookchapverse.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    bmVerse.setTextColor(Color.parseColor("#030303"));
                    bmbookchapverse.setTextColor(Color.parseColor("#030303"));
                }




                bmbookchapverse.setText(c[position]);

                // Labels longer than five characters get size 13 and shorter ones size 10. A
                // five-character label therefore gets 10.
                if(bmbookchapverse.length()>5){
                    bmbookchapverse.setTextSize(13);
                }else{
                    bmbookchapverse.setTextSize(10);


                }
                bmDate.setText(d[position]);



                // The tick replaces the circle only when the circle is visible, that is only in
                // selection mode, so a stored selection shows nothing outside it.
                if (mSelectedItemsIds.get(position)) {
                    if(circle.getVisibility()==View.VISIBLE){
                        circle.setVisibility(View.GONE);
                        tickicon.setVisibility(View.VISIBLE); }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            return row;
        }

        /**
         * Mode 1 flips the row between selected and not selected. Mode 2 can only select, because
         * selectView1 ignores false. Example: an unselected row 4 becomes selected in both modes,
         * and a second call clears it only in mode 1.
         */
        public void toggleSelection(int position,int flag) {
            try{
                if (flag == 1) {
                    selectView(position, !mSelectedItemsIds.get(position));

                } else if (flag == 2) {
                    selectView1(position, !mSelectedItemsIds.get(position));
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        }
        /**
         * Stores true or removes the entry, so the map never holds false values and its size stays
         * the selected count.
         */
        public void selectView(int position, boolean value) {
            try{
                if (value)
                    mSelectedItemsIds.put(position, value);
                else
                    mSelectedItemsIds.delete(position);
            }catch (Exception e){
                e.printStackTrace();
            }
        }



        /**
         * Adds the position when value is true and does nothing otherwise, so a row is never
         * deselected through this method.
         */
        public void selectView1(int position, boolean value) {
            if (value)
                try {
                    mSelectedItemsIds.put(position, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }



        /**
         * Works as the selected-row count only because entries are removed on deselection rather
         * than stored as false.
         */
        public int getSelectionCount() {
            return mSelectedItemsIds.size();
        }

        /**
         * Returns the live map, not a copy, so later toggles show through to any holder until
         * removeSelection replaces it.
         */
        public SparseBooleanArray getSelectedIds() {
            return mSelectedItemsIds;
        }
        @Override
        public boolean isEnabled(int position) {
            return true;
        }


    }

}
