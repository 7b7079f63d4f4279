/*
 * Shows the user's highlighted verses as a selectable list and lets them jump to, delete or share
 * the selected ones. onCreate loads rows from DataBaseHelper.getHighLight into two parallel lists,
 * one of verse text and one of color or style codes, and passes both to Highlight_Adapter; its
 * SparseBooleanArray of selected positions decides which action buttons are shown. Going to a
 * verse and sharing both read the selected text, parse its leading verse number, ask the database
 * for the book and chapter, and build a "book chapter:verse" string that is split back into parts.
 * Going to a verse then opens BibleDetailActivity, while sharing stores book and chapter in fields
 * that Others_share sends to DefaultImageShareActivity with the cleaned text. Deleting asks for
 * confirmation, removes each selected row by its text and reloads the list, while the check and
 * animationvisibleCheck flags steer menuShareUsage1 and the back button.
 */
package com.soltanex.Highlight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.activity.DefaultImageShareActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class Highlight extends AppCompatActivity {
    /**
     * Parallel lists: index i of highlightVerse is a row's verse text and index i of
     * highlightColor is that row's code, which is either "B", "U" or a color string. The adapter
     * reads both at the same position, so they must always be filled and cleared together.
     */
    ArrayList<String> highlightVerse, highlightColor;
    /**
     * Dark-theme replacements for the stored highlight colors. getView assigns them just before
     * each lookup, so they hold values only after a dark-theme color row has been drawn.
     */
    String h_color1, h_color2, h_color3, h_color4, h_color5, h_color6, h_color7, h_color8, h_color9, h_color10, h_color11, h_color12;
    RelativeLayout content_frame;
    LinearLayout linearad;
    Highlight_Adapter highlightAdapter;
    FloatingActionButton fabGotoVerse, fabDelete, fabShare;
    TextView gotoVerseTV, deleteTV, shareTV;
    Animation animationfab_open, animationfab_close;
    ListView listview;
    /**
     * check makes menuShareUsage1 return the collected text instead of sharing it, and because it
     * is a Boolean object it is compared with equals. animationvisibleCheck is true while a
     * selection has the action buttons open, and onBackPressed reads it to clear the selection
     * instead of leaving the screen.
     */
    Boolean check = false, animationvisibleCheck = false;
    /**
     * selectedPos stays -1 in this class, so getView never treats a row as the pinned one. book
     * and chapter are set by menushareUsage, as a 1-based book number and a chapter, and read by
     * Others_share; they stay 0 until a share has parsed them.
     */
    int selectedPos = -1, book, chapter;
    com.facebook.ads.AdView fbBannerAd;
    AdView adviews;
    RelativeLayout listviewLayout;
    IMBanner bannerAdView;
    RelativeLayout gotoVerseLayout, deleteLayout, shareLayout;

    /**
     * Stays null if the constructor throws. Every later database call then throws and is caught by
     * the handler around it.
     */
    private DataBaseHelper db;

    /**
     * Builds the screen, applies the theme, loads the highlights and attaches every click
     * listener. The whole body sits in one try, so any exception stops setup at that point and
     * none of the listeners after it are attached.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.highlight_layout);
            ImageView backBtn = (ImageView) findViewById(R.id.title_icon);
            listview = (ListView) findViewById(android.R.id.list);
            ImageView dashboardBtn = (ImageView) findViewById(R.id.dash_board);
            gotoVerseLayout = (RelativeLayout) findViewById(R.id.chapter_layout);
            deleteLayout = (RelativeLayout) findViewById(R.id.notes_layout);
            shareLayout = (RelativeLayout) findViewById(R.id.bmark_layout);
            listviewLayout = (RelativeLayout) findViewById(R.id.listviewLayout);
            linearad = (LinearLayout) findViewById(R.id.linear_ad);

            RelativeLayout actionBarLayout = (RelativeLayout) findViewById(R.id.actionBarLayout);
            //FloatingActionButton
            fabGotoVerse = (FloatingActionButton) findViewById(R.id.gotoverseFAB);
            gotoVerseTV = (TextView) findViewById(R.id.gotoverseTV);
            fabDelete = (FloatingActionButton) findViewById(R.id.deleteFAB);
            deleteTV = (TextView) findViewById(R.id.deleteTV);
            fabShare = (FloatingActionButton) findViewById(R.id.shareFAB);
            shareTV = (TextView) findViewById(R.id.shareTV);
            TextView titleTV = (TextView) findViewById(R.id.l_title);

            //FAB open & close animation
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);

            content_frame = (RelativeLayout) findViewById(R.id.content_frame);
            // Created here so that setAdapter can later clear and refill these same list objects.
            highlightVerse = new ArrayList<String>();
            highlightColor = new ArrayList<String>();


            try {
                db = new DataBaseHelper(this);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Font_color 0 gives white backgrounds and a black title, and 1 gives black
            // backgrounds, including the action bar, and a blue title. Any other value keeps the
            // layout's own colors.
            if (MiddlewareInterface.Font_color == 0) {
                listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
                titleTV.setTextColor(Color.BLACK);
                content_frame.setBackgroundColor(Color.WHITE);
            } else if (MiddlewareInterface.Font_color == 1) {
                listview.setBackgroundColor(Color.parseColor("#000000"));
                actionBarLayout.setBackgroundColor(Color.BLACK);
                titleTV.setTextColor(ContextCompat.getColor(Highlight.this, R.color.text_blue));
                content_frame.setBackgroundColor(Color.BLACK);
            }

            linearad = (LinearLayout) findViewById(R.id.linear_ad);

            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


            dashboardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // If the database could not be opened or read, data stays null. The loop below then
            // throws, and the outer catch skips the adapter and every listener after it.
            ArrayList<ArrayList<String>> data = null;
            try {
                data = db.getHighLight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each row from getHighLight holds the verse text at index 0 and its color or style
            // code at index 1.
            for (int i = 0; i < data.size(); i++) {
                highlightVerse.add(data.get(i).get(0));
                highlightColor.add(data.get(i).get(1));
            }
            // The adapter holds references to these same lists, so setAdapter's clear-and-refill
            // changes what any adapter built on them sees.
            highlightAdapter = new Highlight_Adapter(Highlight.this, R.layout.highlight_adapter_layout, highlightVerse, highlightColor);
            listview.setAdapter(highlightAdapter);

            //Goto verse listener
            gotoVerseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (gotoVerseLayout.getVisibility() == View.VISIBLE) {
                            gotoVerse();
                            closeFAB();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //gotoverse fab button listener
            fabGotoVerse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        gotoVerse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //gotoverse text button listener
            gotoVerseTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        gotoVerse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //delete layout button click event
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The confirmation dialog opens without blocking, so closeFAB runs as soon
                        // as the dialog appears, before the user answers.
                        Deleteverse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //delete floatingactionbutton click event
            fabDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Deleteverse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //delete textviwe click event
            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Deleteverse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //share layout button click
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Reset before sharing. menushareUsage sets check back to true while it
                        // gathers the text, so menuShareUsage1 hands the text back to it rather
                        // than sharing on its own.
                        check = false;
                        menushareUsage();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //share floatingactionbutton click
            fabShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        check = false;
                        menushareUsage();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //share textview button click
            shareTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        check = false;
                        // Unlike the other two share handlers, this one does not call closeFAB.
                        // The buttons stay open until onResume closes them when the user comes
                        // back.
                        menushareUsage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // A view keeps only one click listener, so this replaces the one set on
            // gotoVerseLayout above. Taps on the layout now open the verse without the visibility
            // test.
            gotoVerseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        gotoVerse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //listview item click
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                    try {
                        // notifyDataSetChanged only schedules a redraw, so the rows show the
                        // selection as it stands after the toggle below.
                        highlightAdapter.notifyDataSetChanged();
                        // Mode 1 flips the tapped position: it is added if absent and removed if
                        // present.
                        highlightAdapter.toggleSelection(position, 1);
                        // openFAB runs only when the selection goes from empty to non-empty. Later
                        // taps that leave items selected keep the buttons as they are, and
                        // emptying the selection closes them and clears the flag.
                        if (highlightAdapter.getSelectionCount() != 0) {
                            if (animationvisibleCheck == false) {
                                openFAB();
                                animationvisibleCheck = true;
                            }
                        } else {
                            animationvisibleCheck = false;
                            closeFAB();
                        }
                        SparseBooleanArray selected = highlightAdapter.getSelectedIds();
                        // The buttons shown depend on the count. With exactly one verse all three
                        // actions show, and with none they all hide. With two or more, go-to is
                        // hidden and made unclickable because gotoVerse opens a single verse,
                        // while delete and share stay visible.
                        if (selected.size() == 1) {
                            gotoVerseLayout.setVisibility(View.VISIBLE);
                            deleteLayout.setVisibility(View.VISIBLE);
                            shareLayout.setVisibility(View.VISIBLE);
                            fabGotoVerse.setVisibility(View.VISIBLE);
                            gotoVerseTV.setVisibility(View.VISIBLE);
                            fabDelete.setVisibility(View.VISIBLE);
                            deleteTV.setVisibility(View.VISIBLE);
                            fabShare.setVisibility(View.VISIBLE);
                            shareTV.setVisibility(View.VISIBLE);
                            fabGotoVerse.setClickable(true);
                            gotoVerseTV.setClickable(true);
                        } else if (selected.size() == 0) {
                            gotoVerseLayout.setVisibility(View.INVISIBLE);
                            deleteLayout.setVisibility(View.INVISIBLE);
                            shareLayout.setVisibility(View.INVISIBLE);
                            fabGotoVerse.setVisibility(View.GONE);
                            gotoVerseTV.setVisibility(View.GONE);
                            fabDelete.setVisibility(View.GONE);
                            deleteTV.setVisibility(View.GONE);
                            fabShare.setVisibility(View.GONE);
                            shareTV.setVisibility(View.GONE);
                        } else {
                            gotoVerseLayout.setVisibility(View.INVISIBLE);
                            deleteLayout.setVisibility(View.VISIBLE);
                            shareLayout.setVisibility(View.VISIBLE);
                            fabDelete.setVisibility(View.VISIBLE);
                            deleteTV.setVisibility(View.VISIBLE);
                            fabShare.setVisibility(View.VISIBLE);
                            shareTV.setVisibility(View.VISIBLE);

                            fabGotoVerse.setVisibility(View.GONE);
                            gotoVerseTV.setVisibility(View.GONE);
                            fabGotoVerse.setClickable(false);
                            gotoVerseTV.setClickable(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an InMobi banner to linearad unless the app is ad-free. The app id is the first field
     * of the first row of MiddlewareInterface.getarrInmobiaditems; if that list is empty the get
     * throws and no banner is added.
     */
    private void setAdvertiseInmobi() {
        try {
            String inmobi_ads = MiddlewareInterface.getarrInmobiaditems.get(0).get(0);
            //adview component initialize
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            if (!MiddlewareInterface.bAdFree) {
                bannerAdView = new IMBanner(this, null);
                //Inmobi Ads id
                InMobi.initialize(this, inmobi_ads);
                bannerAdView.setAppId(inmobi_ads);
                bannerAdView.loadBanner();
                bannerAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearad.addView(bannerAdView);
                AdBannerListener adBannerListener = new AdBannerListener();
                bannerAdView.setIMBannerListener(adBannerListener);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Shows linearad when a banner loads or its full screen opens. Hides it when the request
     * fails, the banner is tapped, its screen is dismissed or the user leaves the app, and each
     * callback checks linearad for null first.
     */
    class AdBannerListener implements IMBannerListener {

        @Override
        public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner arg0) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onBannerInteraction(IMBanner arg0, Map<String, String> arg1) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowBannerScreen(IMBanner arg0) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDismissBannerScreen(IMBanner arg0) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLeaveApplication(IMBanner arg0) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

    }

    //gotoverse function
    private void gotoVerse() {
        // Opens the selected verse in BibleDetailActivity. The verse number is read from the start
        // of the collected text, and the book and chapter come from a database lookup on its first
        // line.
        try {
            String bcto1 = null;
            String[] verse_Data = new String[5];
            String bcto = null;
            String chapterverse = null;
            String bookdata[] = getResources().getStringArray(R.array.Book);
            // The loop repeats the same work for every selected entry, because menuShareUsage1
            // gathers all selected verses at once; only the values from the last pass are kept.
            // check is set first so that menuShareUsage1 returns the text instead of sharing it.
            SparseBooleanArray selected = highlightAdapter.getSelectedIds();
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    check = true;
                    bcto1 = menuShareUsage1();
                    // The verse number is expected before the first run of two or more whitespace
                    // characters. For example, "16  text</b><br><br>" gives verse_Data[0] = "16".
                    verse_Data = bcto1.split("\\s{2,}");
                    // Only the first line, with its newline put back, goes to getHighlightBook.
                    // Its result is read below as "book~chapter".
                    String[] bcto_split = bcto1.split("\\r?\\n");
                    String bcto2 = String.valueOf(bcto_split[0] + '\n');
                    bcto = db.getHighlightBook(bcto2);
                }
            }
            String chapter_verse = null;
            String book_chap = null;
            // With nothing selected, verse_Data[0] is still null, so parseInt throws and the catch
            // ends the method without opening anything.
            int noteIndexOf = Integer.parseInt(verse_Data[0]);
            String[] temp = bcto.split("~");
            // temp[0] is the 1-based book number and temp[1] is the chapter.
            // Bookchap_Of_Selectverse turns them back into "name chapter:verse"; for example, book
            // 3, chapter 5 and verse 16 give the third name in R.array.Book followed by " 5:16".
            chapter_verse = Bookchap_Of_Selectverse(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), noteIndexOf);
            String data[] = chapter_verse.split(":");
            // Without a ':' both parts stay null and the split below gets an empty array.
            // atypes[0] then throws, and nothing is opened.
            if (data.length > 1) {
                book_chap = data[0];
                chapterverse = data[1];

            }

            String chapter = null;

            String book = null;
            // The part before ':' is the book name followed by the chapter, so a book name can be
            // one, two or three words. With four tokens, the first three words are joined with
            // spaces.
            String atypes[] = book_chap != null ? book_chap.split(" ") : new String[0];
            // Examples: "W1 W2 W3 5" has four tokens and gives book "W1 W2 W3" and chapter "5".
            // "W1 W2 5" gives book "W1 W2", and "W1 5" gives book "W1". Tokens after the fourth
            // are ignored.
            if (atypes.length > 3) {
                book = atypes[0] + " " + atypes[1] + " " + atypes[2];
                chapter = atypes[3];
            } else if (atypes.length > 2) {
                book = atypes[0] + " " + atypes[1];
                chapter = atypes[2];
            } else {
                book = atypes[0];
                chapter = atypes[1];
            }
            int bindex = 0;
            book = book.trim();
            // The match ignores case but not spacing, and the last matching index wins. If nothing
            // matches, bindex stays 0 and the first book is opened.
            for (int i = 0; i < bookdata.length; i++) {
                if (book.equalsIgnoreCase(bookdata[i])) {
                    bindex = i;
                }
            }
            // Converted to a 1-based number, which is sent as a string in the "Bindex" extra.
            bindex = bindex + 1;
            chapterverse = chapterverse != null ? chapterverse.trim() : null;
            int bch = Integer.parseInt(chapter);
            int bv = Integer.parseInt(chapterverse);
            Intent ai_BookdetailActivity = new Intent(this, BibleDetailActivity.class);
            Bundle ab_bkdetail = new Bundle();
            ab_bkdetail.putString("Bindex", "" + bindex);
            ab_bkdetail.putInt("Bspos", bch);
            // The detail screen gets a 0-based verse position, so verse 16 is sent as 15.
            ab_bkdetail.putInt("flag_verse", bv - 1);
            ab_bkdetail.putBoolean("verseofday_check", true);
            ai_BookdetailActivity.putExtras(ab_bkdetail);
            startActivityForResult(ai_BookdetailActivity, 111);
            // A selection has set animationvisibleCheck, so this call normally clears the
            // selection and closes the buttons instead of finishing. This screen then stays
            // beneath the detail screen.
            onBackPressed();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the highlights and builds a new adapter, which starts with an empty selection, so
     * any current selection is dropped. If the read fails, data is null and the loop throws after
     * the lists were cleared, leaving both lists empty under the old adapter.
     */
    private void setAdapter() {
        ArrayList<ArrayList<String>> data = null;
        try {
            data = db.getHighLight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            highlightVerse.clear();
            highlightColor.clear();
            for (int i = 0; i < data.size(); i++) {
                highlightVerse.add(data.get(i).get(0));
                highlightColor.add(data.get(i).get(1));
            }
            highlightAdapter = new Highlight_Adapter(Highlight.this, R.layout.highlight_adapter_layout, highlightVerse, highlightColor);
            listview.setAdapter(highlightAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //adapter
    private class Highlight_Adapter extends ArrayAdapter<String> {
        /**
         * Draws one row per verse from the activity's lists and keeps the selection in a
         * SparseBooleanArray keyed by list position. In mode 1 only selected positions are stored,
         * so the array's size is the selection count.
         */
        private Context context;
        ArrayList<String> highlightVerse, highlightColor;
        /**
         * Holds the selected positions. removeSelection swaps in a new array, so a reference taken
         * earlier from getSelectedIds keeps the old contents.
         */
        public SparseBooleanArray mSelectedItemsIds;
        public SparseBooleanArray mSelectedItemsbgs;

        /**
         * The fields hold references to the caller's lists, not copies, so refilling those lists
         * changes what this adapter draws.
         */
        public Highlight_Adapter(Context context, int resourceId,
                                 ArrayList<String> highlightVerse, ArrayList<String> highlightColor) {
            super(context, resourceId, highlightVerse);
            this.highlightVerse = highlightVerse;
            this.highlightColor = highlightColor;
            this.context = context;
            mSelectedItemsIds = new SparseBooleanArray();
            mSelectedItemsbgs = new SparseBooleanArray();
        }

        /**
         * Rows are recycled, so the style a previous row left on a view has to be overwritten
         * here. Each branch below sets the typeface, and the underline flag is set or cleared here
         * or further down.
         */
        public View getView(int position, View view, ViewGroup parent) {

            try {
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.highlight_adapter_layout, parent, false);
                }
                TextView tvbookmark = (TextView) view.findViewById(R.id.txtenglish_t);
                int the_color = 0;
                LinearLayout highlightLayout = (LinearLayout) view.findViewById(R.id.highlightLayout);
                RelativeLayout highlightRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeHighLight);
                Spannable sb = null;
                if (tvbookmark != null) {
                    // The verse text shows only when lIntlanguage is 1 or 2. Otherwise the text
                    // view is gone, although it is still filled.
                    if (MiddlewareInterface.lIntlanguage == 1 || MiddlewareInterface.lIntlanguage == 2) {
                        tvbookmark.setVisibility(View.VISIBLE);
                    } else {
                        tvbookmark.setVisibility(View.GONE);
                    }
                    String bookmark_data = highlightVerse.get(position);
                    sb = new SpannableString(bookmark_data);
                    //verse highlight color
                    final String highlightcolor = highlightColor.get(position);
                    //bold & Underline
                    if (highlightcolor.equalsIgnoreCase("B")) {
                        // Code "B" draws the verse bold with no color span. Any underline left on
                        // a recycled view is cleared further down for unselected rows.
                        tvbookmark.setTypeface(null, Typeface.BOLD);
                        if (MiddlewareInterface.Font_color != 0) {
                            highlightLayout.setBackgroundColor(Color.parseColor("#000000"));
                            highlightRelativeLayout.setBackgroundColor(Color.parseColor("#000000"));
                            tvbookmark.setTextColor(Color.parseColor("#ffffff"));
                        }
                    } else if (highlightcolor.equalsIgnoreCase("U")) {
                        // Code "U" underlines the whole view through its paint flags rather than
                        // through a span.
                        tvbookmark.setTypeface(null, Typeface.NORMAL);
                        tvbookmark.setPaintFlags(tvbookmark.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        if (MiddlewareInterface.Font_color != 0) {
                            highlightLayout.setBackgroundColor(Color.parseColor("#000000"));
                            highlightRelativeLayout.setBackgroundColor(Color.parseColor("#000000"));
                            tvbookmark.setTextColor(Color.parseColor("#ffffff"));
                        }
                    } else {
                        // Any other code is read as a color string and drawn as a background span
                        // over the full text, together with a ColoredUnderlineSpan.
                        tvbookmark.setTypeface(null, Typeface.NORMAL);
                        tvbookmark.setPaintFlags(tvbookmark.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                        if (MiddlewareInterface.Font_color == 0) {
                            sb.setSpan(new ColoredUnderlineSpan(Color.WHITE), 0, bookmark_data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The light theme uses the stored color as it is. Color.parseColor
                            // throws on a string it cannot read, and the outer catch then returns
                            // the view with this row's text not updated.
                            the_color = Color.parseColor(highlightcolor);
                        } else {
                            highlightLayout.setBackgroundColor(Color.parseColor("#000000"));
                            highlightRelativeLayout.setBackgroundColor(Color.parseColor("#000000"));
                            tvbookmark.setTextColor(Color.parseColor("#FFFFFF"));
                            try {
                                // The dark theme maps each of the twelve stored light colors to a
                                // darker one. A code not listed leaves the_color at 0, which is
                                // fully transparent, so no background shows.
                                h_color1 = "#c15a5a";
                                h_color2 = "#bd5636";
                                h_color3 = "#2e4049";
                                h_color4 = "#5c3333";
                                h_color5 = "#c7a806";
                                h_color6 = "#676792";
                                h_color7 = "#5f78a1";
                                h_color8 = "#74583a";
                                h_color9 = "#c77e38";
                                h_color10 = "#855555";
                                h_color11 = "#895686";
                                h_color12 = "#73813e";
                                switch (highlightcolor) {
                                    case "#FFC1C1":
                                        the_color = Color.parseColor(h_color1);
                                        break;
                                    case "#FF8C69":
                                        the_color = Color.parseColor(h_color2);
                                        break;
                                    case "#6fb2e2":
                                        the_color = Color.parseColor(h_color3);
                                        break;
                                    case "#ffbdd4":
                                        the_color = Color.parseColor(h_color4);
                                        break;
                                    case "#EEDC82":
                                        the_color = Color.parseColor(h_color5);
                                        break;
                                    case "#c1c1ee":
                                        the_color = Color.parseColor(h_color6);
                                        break;
                                    case "#c2d0e7":
                                        the_color = Color.parseColor(h_color7);
                                        break;
                                    case "#ceb599":
                                        the_color = Color.parseColor(h_color8);
                                        break;
                                    case "#FFA54F":
                                        the_color = Color.parseColor(h_color9);
                                        break;
                                    case "#BC8F8F":
                                        the_color = Color.parseColor(h_color10);
                                        break;
                                    // This key has eight hex digits, so the stored value carries
                                    // an alpha byte. The switch matches the exact string, case
                                    // included, unlike the case-insensitive "B" and "U" tests.
                                    case "#80f032e6":
                                        the_color = Color.parseColor(h_color11);
                                        break;
                                    case "#B3C95A":
                                        the_color = Color.parseColor(h_color12);
                                        break;

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sb.setSpan(new ColoredUnderlineSpan(Color.BLACK), 0, bookmark_data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        sb.setSpan(new BackgroundColorSpan(the_color), 0, bookmark_data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvbookmark.setText(sb);
                }

                // Every row passes this test because selectedPos is only ever -1 here. Selected
                // rows get an underline, orange text and a white background span, added after the
                // color span on the same range.
                if (selectedPos != position) {
                    if (mSelectedItemsIds.get(position)) {
                        tvbookmark.setPaintFlags(tvbookmark.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        tvbookmark.setTextColor(Color.parseColor("#f08023"));
                        sb.setSpan(new BackgroundColorSpan(Color.WHITE), 0, tvbookmark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // Unselected rows get the theme's text color back, because a recycled view
                        // may still carry the orange selection color.
                        if (MiddlewareInterface.Font_color == 0) {
                            tvbookmark.setTextColor(Color.parseColor("#000000"));
                        } else {
                            tvbookmark.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        // Bold rows never set an underline themselves, so an underline left by a
                        // recycled "U" or selected row is removed here; "U" rows keep theirs. The
                        // null test covers views whose typeface was never set.
                        if (tvbookmark.getTypeface() != null && tvbookmark.getTypeface().getStyle() == Typeface.BOLD) {
                            tvbookmark.setPaintFlags(tvbookmark.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                        }

                    }
                }
                tvbookmark.setText(sb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        /**
         * mcheck 1 toggles the position, mcheck 2 only adds it, and any other value does nothing.
         * SparseBooleanArray.get returns false for a missing key, so an unselected position reads
         * as false.
         */
        public void toggleSelection(int position, int mcheck) {
            try {
                if (mcheck == 1) {
                    selectView(position, !mSelectedItemsIds.get(position));
                } else if (mcheck == 2) {
                    selectView1(position, !mSelectedItemsIds.get(position));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Add-only: for a position that is already selected, value is false and the entry is left
         * in place.
         */
        private void selectView1(int position, boolean value) {
            if (value) {
                try {
                    mSelectedItemsIds.put(position, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        /**
         * Deleting on false, instead of storing false, keeps only true entries, so size() equals
         * the number of selected rows.
         */
        private void selectView(int position, boolean value) {
            try {
                if (value)
                    mSelectedItemsIds.put(position, value);
                else
                    mSelectedItemsIds.delete(position);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public int getSelectionCount() {
            return mSelectedItemsIds.size();
        }

        //selected list positions
        public SparseBooleanArray getSelectedIds() {
            return mSelectedItemsIds;
        }

        /**
         * Does not refresh the list itself, so rows keep their selected look until the adapter is
         * notified or the list redraws.
         */
        public void removeSelection() {
            mSelectedItemsIds = new SparseBooleanArray();
        }
    }//end of adapter

    /**
     * Builds "book name chapter:verse" from a 1-based book number; for example, (1, 3, 16) gives
     * the first name in R.array.Book followed by " 3:16". A book number outside the array makes
     * the index throw, and null is returned.
     */
    private String Bookchap_Of_Selectverse(int bcto1, int b, int noteIndexOf) {
        String s = null;
        try {
            String bookdata[] = getResources().getStringArray(R.array.Book);
            s = bookdata[bcto1 - 1] + " " + b + ":" + noteIndexOf;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Hides the three action layouts with INVISIBLE, so they keep their space. The six buttons and
     * labels are set to GONE and made unclickable.
     */
    private void closeFAB() {
        //close Floatingactionbutton
        try {
            gotoVerseLayout.setVisibility(View.INVISIBLE);
            deleteLayout.setVisibility(View.INVISIBLE);
            shareLayout.setVisibility(View.INVISIBLE);
            fabGotoVerse.setVisibility(View.GONE);
            gotoVerseTV.setVisibility(View.GONE);
            fabDelete.setVisibility(View.GONE);
            deleteTV.setVisibility(View.GONE);
            fabShare.setVisibility(View.GONE);
            shareTV.setVisibility(View.GONE);
            fabGotoVerse.setClickable(false);
            gotoVerseTV.setClickable(false);
            fabDelete.setClickable(false);
            deleteTV.setClickable(false);
            fabShare.setClickable(false);
            shareTV.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reverse of closeFAB: it shows every layout, button and label and makes all six
     * clickable, go-to included. The item click handler hides go-to again when more than one row
     * is selected.
     */
    private void openFAB() {
        //open floatingactionbuttons
        try {
            gotoVerseLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);

            fabGotoVerse.setVisibility(View.VISIBLE);
            gotoVerseTV.setVisibility(View.VISIBLE);
            fabDelete.setVisibility(View.VISIBLE);
            deleteTV.setVisibility(View.VISIBLE);
            fabShare.setVisibility(View.VISIBLE);
            shareTV.setVisibility(View.VISIBLE);

            fabGotoVerse.setClickable(true);
            gotoVerseTV.setClickable(true);
            fabDelete.setClickable(true);
            deleteTV.setClickable(true);
            fabShare.setClickable(true);
            shareTV.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //menushare usage1
    public String menuShareUsage1() {
        // Collects the selected verses in list order. Keys are joined in reverse as "k~"; for
        // example, keys 2, 5 and 7 give "7~5~2~", and listsorting returns them in ascending order
        // as 2, 5, 7.
        try {
            SparseBooleanArray selected = highlightAdapter.getSelectedIds();
            int selpos = selected.size() - 1;
            int old = 0;
            String prev = "";
            for (int j = selpos; j >= 0; j--) {
                old = selected.keyAt(j);
                prev = prev + old + "~";
            }
            int next[] = null;
            if (!prev.equalsIgnoreCase("")) {
                next = listsorting(prev);
            }

            String mseleverse = "";
            String vseleverse = "";
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    if (next != null) {
                        old = next[i];
                    } else {
                        old = 0;
                    }
                    // Each verse text is followed by "</b><br><br>", which Others_share later
                    // removes or turns into newlines.
                    mseleverse = mseleverse + highlightVerse.get(old) + "</b><br><br>";

                    // Holds 1-based positions; for example, positions 2 and 5 give "3~6~".
                    vseleverse += +(old + 1) + "~";
                }

            }
            // When check is true the text goes back to the caller. Otherwise it is shared at once,
            // and the method returns null.
            if (check.equals(true)) {
                return mseleverse;
            } else {
                menuShare(2, mseleverse, vseleverse);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shares the selected verses through Others_share after setting the book and chapter fields.
     * The parsing matches gotoVerse: the verse number comes from the start of the collected text
     * and the book and chapter from a lookup on its first line. Any parse failure lands in the
     * catch, and nothing is shared.
     */
    public String menushareUsage() {
        try {
            int old;
            String prev;
            SparseBooleanArray selected = highlightAdapter.getSelectedIds();
            String data[] = new String[5];
            String chapter = null;
            String chapterverse = null;
            String book = null;
            String atypes[] = null;
            String chapter_verse = null;
            String book_chap1 = null;

            String data2 = "";
            String bcto = null;
            String bookdata[] = getResources().getStringArray(R.array.Book);

            // check is set to true so that menuShareUsage1 returns the text. The actual sharing
            // happens once, at the end of this method.
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    check = true;
                    data2 = menuShareUsage1();
                    data = data2.split("\\s{2,}");
                    String[] data3 = data2.split("\\r?\\n");
                    String data4 = String.valueOf(data3[0] + '\n');
                    bcto = db.getHighlightBook(data4);
                }
            }
            // An empty selection leaves data[0] null, so this throws and nothing is shared.
            int p = Integer.parseInt(data[0]);
            String[] temp = bcto.split("~");
            chapter_verse = Bookchap_Of_Selectverse(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), p);
            String data1s1[] = chapter_verse.split(":");
            if (data1s1.length > 1) {
                book_chap1 = data1s1[0];
                chapterverse = data1s1[1];

            }
            // The local String book hides the int field of the same name, which is why the field
            // is written as this.book below.
            atypes = book_chap1 != null ? book_chap1.split(" ") : new String[0];
            int bindex = 0;
            // Here a three-word name is joined with no space between its second and third words.
            // The comparison below strips all whitespace, so the match is not affected.
            if (atypes.length > 3) {
                book = atypes[0] + " " + atypes[1] + atypes[2];
                chapter = atypes[3];
            } else if (atypes.length > 2) {
                book = atypes[0] + " " + atypes[1];
                chapter = atypes[2];
            } else {
                book = atypes[0];
                chapter = atypes[1];
            }
            // The last match wins, and if no name matches, book number 1 is stored.
            for (int s = 0; s < bookdata.length; s++) {
                book = book.trim();
                String books = bookdata[s].trim();
                // unwanted (space," ",\s, ) both input and db value will replace ""
                if (book.replaceAll("\\s+", "").equalsIgnoreCase(books.replaceAll("\\s+", ""))) {
                    bindex = s;
                }
            }
            // Others_share sends these two fields as the "book" and "chap" extras.
            this.book = bindex + 1;
            chapterverse = chapterverse != null ? chapterverse.trim() : null;
            this.chapter = Integer.parseInt(chapter);
            // fails on a missing verse number, so nothing is shared
            Integer.parseInt(chapterverse);

            // Builds the verse text again the same way menuShareUsage1 does, and this text is what
            // gets shared.
            int selpos1 = selected.size() - 1;
            old = 0;
            prev = "";
            for (int j = selpos1; j >= 0; j--) {
                old = selected.keyAt(j);
                prev = prev + old + "~";
            }
            int next[] = null;
            if (!prev.equalsIgnoreCase("")) {
                next = listsorting(prev);
            }

            String mseleverse = "";
            String vseleverse = "";
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    if (next != null) {
                        old = next[i];
                    } else {
                        old = 0;
                    }
                    mseleverse = mseleverse + highlightVerse.get(old) + "</b><br><br>";

                    vseleverse += +(old + 1) + "~";
                }
            }
            menuShare(2, mseleverse, vseleverse);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //delete Function
    private void Deleteverse() {

        // Asks for confirmation, and only the Yes handler deletes. setCancelable(true) lets back
        // close the dialog without running either button, which leaves the selection as it is.
        try {
            //call alert box
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // set dialog message
            alertDialogBuilder.setMessage("Do you want to delete the selected verses?");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                // Walks the selection in ascending order, the same way
                                // menuShareUsage1 does.
                                SparseBooleanArray selected = highlightAdapter.getSelectedIds();
                                int selectedpos = selected.size() - 1;
                                int old = 0;
                                int[] arrydata = null;
                                String prev = "";
                                for (int j = selectedpos; j >= 0; j--) {
                                    old = selected.keyAt(j);
                                    prev = prev + old + "~";
                                }
                                if (!prev.equalsIgnoreCase("")) {
                                    arrydata = listsorting(prev);
                                }

                                for (int i = 0; i < selected.size(); i++) {
                                    if (selected.valueAt(i)) {
                                        if (arrydata != null) {
                                            old = arrydata[i];
                                        } else {
                                            old = 0;
                                        }
                                        String highlight_data = highlightVerse.get(old);
                                        // Rows are removed by their verse text, not by position,
                                        // and a toast appears for each deleted verse.
                                        db.DeleteHighLight(highlight_data);
                                        Toast.makeText(getApplicationContext(), "Deleted From Highlight", Toast.LENGTH_LONG).show();
                                    }
                                }
                                // The lists are reloaded only after the loop, so every position
                                // read from the selection still points at the right text. The new
                                // adapter also starts with no selection.
                                setAdapter();
                                animationvisibleCheck = false;
                                dialog.cancel();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            alertDialogBuilder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // No also rebuilds the adapter through setAdapter, which drops the
                            // selection before the buttons close.
                            highlightAdapter.notifyDataSetChanged();
                            setAdapter();
                            dialog.cancel();
                            animationvisibleCheck = false;
                            closeFAB();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the text is shared. For type 2 the "~"-separated positions are parsed to ints first; an
     * empty position string splits into one empty piece, which throws before Others_share is
     * reached.
     */
    private void menuShare(int type, String str_share, String vseleverse) {
        int[] next = null;
        if (type == 2) {
            String[] to_int = vseleverse.split("~");
            next = new int[to_int.length];
            for (int i = 0; i < to_int.length; i++) {
                next[i] = Integer.parseInt(to_int[i]);
            }
        }
        Others_share(str_share);

    }

    /**
     * Each return to this screen, for example from the share or detail screen, clears the
     * selection and closes the buttons. The adapter is null if setup failed before it was created.
     */
    @Override
    protected void onResume() {
        try {
            closeFAB();
            if (highlightAdapter != null) {
                highlightAdapter.removeSelection();
                highlightAdapter.notifyDataSetChanged();
                animationvisibleCheck = false;
            }
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Share the verses through the image share screen
    private void Others_share(String stringData) {

        // The selection is dropped before the share screen opens, and onResume redraws the list
        // when the user comes back.
        highlightAdapter.removeSelection();
        // Markup is removed in a fixed order: tildes become spaces, the font wrapper tags are
        // removed, <br/> and <br> become newlines, and <b>, </b> and <b/> are removed. For
        // example, "16  text</b><br><br>" plus the share string becomes "16  text\n\n" followed by
        // that string.
        String result = getselectverse(stringData).replace('~', ' ');
        String replacetext1 = result.replace("<font><strong><small>", "");
        String replacetext2 = replacetext1.replace("</small></strong></font>", "");
        String replacetext3 = replacetext2.replace("<br/>", "\n");
        String html = replacetext3.replace("</b>", "");
        String p = html.replace("<br>", "\n");
        String s = p.replace("<b>", "");
        String result1 = s.replace("<b/>", "");

        //Default Screen share
        Intent intent = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
        // book and chap are the fields set by menushareUsage, and they are 0 if it has not run.
        Bundle data = new Bundle();
        data.putString("text", result1);
        data.putInt("book", book);
        data.putInt("chap", chapter);
        intent.putExtras(data);
        startActivity(intent);
    }

    // get select verse
    private String getselectverse(String preview) {
        // Appends the share string from MiddlewareInterface to the verse text. If that call
        // throws, the text is returned with its tildes replaced but without the share string.
        try {
            preview = preview.replace('~', ' ');
            String data = "";
            preview = data + preview;
            String result = preview + MiddlewareInterface.ShareString(this);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return preview;
    }

    //list sorting
    public int[] listsorting(String prev) {
        // Parses "~"-separated integers and sorts them in ascending order with a bubble sort;
        // split drops trailing empty pieces, so "7~5~2~" gives [2, 5, 7]. A piece that is not a
        // number throws inside the parse loop, and the array comes back unsorted, filled only up
        // to the bad piece with zeros from there on. An empty string therefore gives [0].
        int tmp, n, i;
        tmp = n = i = 0;
        int data[] = new int[0];
        try {
            String old3[] = prev.split("~");
            data = new int[old3.length];
            for (int k = 0; k < old3.length; k++) {
                data[k] = Integer.parseInt(old3[k]);
            }
            n = data.length;
            // After pass i the largest i+1 values sit at the end, so each pass compares one pair
            // fewer than the one before.
            for (i = 0; i < n; i++) {

                for (int j = 1; j < (n - i); j++) {
                    if (data[j - 1] > data[j]) {
                        tmp = data[j - 1];
                        data[j - 1] = data[j];
                        data[j] = tmp;
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Underlines text in the color given to the constructor. UpdateAppearance marks a span that
     * changes only how text is drawn, not its layout.
     */
    final class ColoredUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        private final int mColor;

        public ColoredUnderlineSpan(final int color) {
            mColor = color;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // colored underline through the hidden TextPaint method, plain underline otherwise
            try {
                // The method is looked up by name with an int color and a float thickness
                // argument, and it is given the color passed to the constructor.
                Method m = TextPaint.class.getMethod("setUnderlineText", Integer.TYPE, Float.TYPE);
                m.invoke(tp, mColor, 28.0f);
            } catch (final Exception e) {
                tp.setUnderlineText(true);
            }
        }
    }


    /**
     * While the actions are open, back only clears the selection and closes them, and the next
     * back leaves the screen. removeSelection does not notify the adapter, so selected rows keep
     * their look until the list redraws.
     */
    @Override
    public void onBackPressed() {
        try {
            if (animationvisibleCheck == true) {
                highlightAdapter.removeSelection();
                animationvisibleCheck = false;
                closeFAB();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}

//end of activity
