/*
 * Shows the user's highlighted verses in a list, lets the user select rows, and acts on the
 * selection through a floating action menu with go-to-verse, share and delete actions. onCreate
 * loads the highlight rows from DataBaseHelper into two parallel lists, verse text and style code.
 * Highlight_Adapter renders those lists and records the selected row positions in a
 * SparseBooleanArray. Item clicks toggle selection and decide which actions are shown. The action
 * handlers read the selected positions back and turn them into shared text, into a book, chapter
 * and verse for BibleDetailActivity, or into database deletions followed by a reload through
 * setAdapter.
 */
package com.soltanex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class Highlight extends BaseActivity {
    TextView gotoVerseTV, shareTV, deleteTV;
    /**
     * Parallel lists filled in database order: index i of highlightVerse holds a verse's text and
     * index i of highlightColor its style code. The adapter reads both with the same row position,
     * so they must always be filled and cleared together.
     */
    ArrayList<String> highlightVerse;
    ArrayList<String> highlightColor;
    ListView listview;
    FloatingActionButton expandedFAB, fabGotoVerse, fabShare, fabDelete;
    /**
     * Records whether the expanded FAB has opened the action menu. The expanded FAB's click
     * handler reads it to choose between opening and closing, and the action handlers reset it to
     * false.
     */
    Boolean isAllFabsVisible;
    RelativeLayout content_frame;
    /**
     * When true, menushareUsage returns the joined verse text instead of starting a share.
     * gotoVerse sets it to true, and every share handler sets it back to false before calling
     * menushareUsage.
     */
    Boolean check = false;
    com.facebook.ads.AdView fbBannerAd;
    AdView adviews;
    /**
     * Darker background colors for dark theme. The adapter assigns them each time a color-coded
     * row is drawn with Font_color not 0, and picks one by the row's stored color.
     */
    String h_color1, h_color2, h_color3, h_color4, h_color5, h_color6, h_color7, h_color8, h_color9, h_color10, h_color11, h_color12;
    RelativeLayout gotoVerseLayout, deleteLayout, shareLayout, listviewLayout;
    private DataBaseHelper db;
    LinearLayout linearad;
    IMBanner bannerAdView;
    Animation animationfab_open, animationfab_close;
    /**
     * Replaced by a new instance on each setAdapter call, so handlers must reach the adapter
     * through this field rather than keep their own reference.
     */
    Highlight_Adapter highlightAdapter;
    /**
     * True while rows are selected and a row click has opened the menu. It stops later row clicks
     * from replaying the open animation, and it makes onBackPressed clear the selection instead of
     * leaving the screen.
     */
    Boolean animationvisibleCheck = false;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    /**
     * getView compares each row position with this value. Nothing in this class changes it from
     * -1, so the selection styling branch there runs for every row.
     */
    int selectedPos = -1;

    /**
     * Builds the screen in this order: views and animations, theme colors, the banner, the list
     * contents, then the click, scroll and item listeners. One outer try wraps the whole setup, so
     * an exception anywhere skips every step after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.highlight_layout);
            ImageView image = findViewById(R.id.title_icon);
            listview = findViewById(R.id.highlightlist);
            ImageView dashboard = findViewById(R.id.dash_board);
            gotoVerseLayout = findViewById(R.id.chapter_layout);
            deleteLayout = findViewById(R.id.notes_layout);
            shareLayout = findViewById(R.id.bmark_layout);
            listviewLayout = findViewById(R.id.listviewLayout);
            expandedFAB = findViewById(R.id.expandedFAB);
            linearad = findViewById(R.id.linear_ad);
            RelativeLayout actionBarLayout=findViewById(R.id.actionBarLayout);
            fabGotoVerse = findViewById(R.id.gotoverseFAB);
            gotoVerseTV = findViewById(R.id.gotoverseTV);
            fabDelete = findViewById(R.id.deleteFAB);
            deleteTV = findViewById(R.id.deleteTV);
            fabShare = findViewById(R.id.shareFAB);
            shareTV = findViewById(R.id.shareTV);
            TextView title=findViewById(R.id.l_title);

            // Loaded once here and reused by the scroll listener each time it hides or shows the
            // expanded FAB.
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
            content_frame = findViewById(R.id.content_frame);
            expandedFAB.setImageResource(R.drawable.add_plus_btn);

            expandedFAB.setVisibility(View.VISIBLE);
            highlightVerse = new ArrayList<>();
            highlightColor = new ArrayList<>();

            // If the helper constructor throws, db stays null. The getHighLight call in the banner
            // block then fails inside its own try, and the one before the list loop leaves verse
            // null. The loop then throws, and the outer catch ends the setup before any listener
            // is set.
            try {
                db = new DataBaseHelper(this);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Font_color picks the theme. A value of 0 paints the list and frame white with a
            // black title. A value of 1 paints the list, frame and action bar black with the
            // bluetxt title color. Any other value keeps the colors from the layout.
            if (MiddlewareInterface.Font_color == 0) {
                listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
                title.setTextColor(Color.BLACK);
                content_frame.setBackgroundColor(Color.WHITE);

            } else if (MiddlewareInterface.Font_color == 1) {
                listview.setBackgroundColor(Color.parseColor("#000000"));
                actionBarLayout.setBackgroundColor(Color.BLACK);
                title.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));
                content_frame.setBackgroundColor(Color.BLACK);

            }

            // The banner depends on whether any highlights exist. With none, bannerType "1" or "2"
            // gets the large banner call and any other type gets the regular one. With highlights,
            // the regular call is used. serviceProvider "1" selects the first provider's methods
            // and any other value the second.
            try {
                ArrayList<ArrayList<String>> verse;
                verse = db.getHighLight();
                int size = verse.size();
                int size_again = verse.size();
                if (size_again == 0 && size == 0) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                            MiddlewareInterface.setGoogleBannerBigAd(getApplicationContext(), linearad, MiddlewareInterface.googleBannerAd);
                        } else {
                            MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                        }
                    } else {    //facebook ad
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                            MiddlewareInterface.setFbBannerBigAd(this, linearad);
                        } else {
                            MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                        }
                    }
                } else {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Both header icons go through onBackPressed, so an active selection is cleared first
            // instead of the screen closing at once.
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });

            dashboard.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // The highlights are queried a second time to fill the list. Each row from
            // getHighLight is read as [verse text, style code] at indexes 0 and 1.
            ArrayList<ArrayList<String>> verse = null;
            try {
                verse = db.getHighLight();
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < verse.size(); i++) {
                highlightVerse.add(verse.get(i).get(0)); //verse name
                highlightColor.add(verse.get(i).get(1));
            }

            // The adapter receives the same list objects this activity holds. That is why
            // setAdapter clears and refills them in place before building a new adapter.
            highlightAdapter = new Highlight_Adapter(Highlight.this, R.layout.highlight_adapter_layout, highlightVerse, highlightColor);
            listview.setAdapter(highlightAdapter);

            gotoVerseLayout.setOnClickListener(new OnClickListener() {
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

            // The FAB, its label and its surrounding layout carry the same action, so a tap
            // anywhere on that menu row triggers it. closeFAB then hides the whole menu.
            fabGotoVerse.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        gotoVerse();
                        closeFAB();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            gotoVerseTV.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        gotoVerse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Deleteverse only opens a confirmation dialog, so closeFAB hides the menu right away,
            // before the user has answered.
            deleteLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        Deleteverse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            fabDelete.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        Deleteverse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            deleteTV.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        Deleteverse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // check is set to false first so that menushareUsage starts a share instead of only
            // returning the text.
            shareLayout.setOnClickListener(new OnClickListener() {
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

            fabShare.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        check = false;
                        menushareUsage();
                        closeFAB();
                        isAllFabsVisible = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            shareTV.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        check = false;
                        menushareUsage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            gotoVerseLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        gotoVerse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Starts closed. The expanded FAB's handler flips this flag on each tap.
            isAllFabsVisible = false;
            expandedFAB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Opening shows every action and rotates the button from 0 to 315 degrees
                        // about its center. setFillAfter keeps the rotated angle after the 200 ms
                        // animation ends.
                        if (!isAllFabsVisible) {
                            openFAB();
                            expandedFAB.setVisibility(View.VISIBLE);
                            expandedFAB.setClickable(true);
                            expandedFAB.setVisibility(View.VISIBLE);
                            RotateAnimation ranim = new RotateAnimation(0, 315f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            ranim.setDuration(200);
                            ranim.setFillAfter(true);
                            ranim.setInterpolator(new LinearInterpolator());
                            expandedFAB.startAnimation(ranim);
                            isAllFabsVisible = true;
                        } else {
                            // Closing hides the actions and rotates the button from 180 back to 0
                            // degrees. It also drops the selection and refreshes the list, so no
                            // row keeps its selected styling.
                            closeFAB();
                            RotateAnimation ranim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            ranim.setDuration(200);
                            ranim.setFillAfter(true);
                            ranim.setInterpolator(new LinearInterpolator());
                            expandedFAB.startAnimation(ranim);
                            isAllFabsVisible = false;
                            if (highlightAdapter != null) {
                                highlightAdapter.removeSelection();
                                highlightAdapter.notifyDataSetChanged();
                                animationvisibleCheck = false;
                            }
                        }
                    } catch (Exception e) {
                        // A failure in this handler is rethrown wrapped in a RuntimeException
                        // rather than only printed, as the other handlers do.
                        throw new RuntimeException(e);
                    }
                }
            });



            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                // The first visible position seen at the previous callback. The value -1 means no
                // callback has arrived yet.
                private int lastVisibleItem = -1;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Check the direction of scrolling
                    if (lastVisibleItem == -1) {
                        // The first callback only records the position, because there is nothing
                        // yet to compare it with.
                        lastVisibleItem = firstVisibleItem;
                        return;
                    }

                    // Direction comes from comparing first visible positions. Moving from row 4 to
                    // row 6 counts as scrolling down: an open menu is closed and the expanded FAB
                    // animates out and becomes GONE. Moving back to row 5 counts as up and brings
                    // the FAB back. Equal positions change nothing.
                    Boolean fab_isVisible = fabGotoVerse.getVisibility() == View.VISIBLE;
                    if (firstVisibleItem > lastVisibleItem) {
                        // Scrolling down
                        if (fab_isVisible) {
                            closeFAB();
                        }
                        if (expandedFAB.getVisibility() == View.VISIBLE) {
                            // Start the animation to hide the FAB
                            expandedFAB.startAnimation(animationfab_close);
                            expandedFAB.setVisibility(View.GONE);
                        }
                    } else if (firstVisibleItem < lastVisibleItem) {
                        // Scrolling up
                        if (fab_isVisible) {
                            closeFAB();
                        }
                        if (expandedFAB.getVisibility() != View.VISIBLE) {
                            // Start the animation to show the FAB
                            expandedFAB.startAnimation(animationfab_open);
                            // Set the visibility of the FAB to visible
                            expandedFAB.setVisibility(View.VISIBLE);
                        }
                    }

                    // Updated after every callback, so the next one compares against the latest
                    // position rather than the first one.
                    lastVisibleItem = firstVisibleItem;
                }
            });



            listview.setOnItemClickListener(new OnItemClickListener() {

                // Toggles the tapped row's selection with key 1, which adds the row when it is
                // absent and removes it when present. The list is refreshed just before the
                // toggle.
                public void onItemClick(AdapterView<?> parent, View view, final int position, long arg3) {
                    try {
                        highlightAdapter.notifyDataSetChanged();
                        highlightAdapter.toggleSelection(position, 1);
                        // The count is read after the toggle. The first selected row opens the
                        // menu and sets animationvisibleCheck, and deselecting the last row closes
                        // the menu and clears both flags.
                        if (highlightAdapter.getSelectionCount() != 0) {
                            if (!animationvisibleCheck) {
                                openFAB();
                                isAllFabsVisible = true;
                                animationvisibleCheck = true;
                                if (fabShare.getVisibility() != View.VISIBLE) {
                                    openFloating();
                                }
                            }
                        } else {
                            closeFAB();
                            isAllFabsVisible = false;
                            animationvisibleCheck = false;
                            if (fabShare.getVisibility() == View.VISIBLE) {
                                closeFloating();
                            }
                        }

                        // The visible actions depend on the number of selected rows. One row shows
                        // go-to-verse, delete and share. None hides all of them. Two or more hide
                        // go-to-verse and make it unclickable, because gotoVerse resolves a single
                        // verse.
                        SparseBooleanArray ids = highlightAdapter.getSelectedIds();

                        if (ids.size() == 1) {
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

                        } else if (ids.size() == 0) {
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
            // Any exception above ends the setup at that point and is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Resolves the selected highlight to a book, chapter and verse, then opens it in
     * BibleDetailActivity. Setting check makes menushareUsage return the selected text. The verse
     * number is read from before the text's first run of two or more whitespace characters. The
     * first line of the text is looked up with getHighlightBook, whose reply is read as
     * "book~chapter". Those numbers are made into a display address, which is parsed back to find
     * the book's 1-based position in R.array.Book.
     */
    private void gotoVerse() {
        try {
            isAllFabsVisible = false;
            String[] til = new String[5];
            String text = null;
            String book_name;
            String chapno, versno = null;
            int gotoBookPos = 0;
            String[] BibleBooks = getResources().getStringArray(R.array.Book);
            //get selected items

            SparseBooleanArray ids = highlightAdapter.getSelectedIds();

            // Each pass rebuilds text from the whole selection. This method is reached with
            // exactly one row selected, because the go-to-verse action is hidden and unclickable
            // otherwise.
            for (int i = 0; i < ids.size(); i++) {
                if (ids.valueAt(i)) {
                    check = true;
                    text = menushareUsage();
                    til = text.split("\\s{2,}");
                    String[] parts = text.split("\\r?\\n");

                    text = db.getHighlightBook(String.valueOf(parts[0] + "\n"));

                }
            }

            // For example, a selected text beginning with "12" and two spaces gives til[0] "12",
            // which is verse 12. A lookup reply of "3~4" gives book 3 and chapter 4.
            int addverse = Integer.parseInt(til[0]);
            String[] numbers = text.split("~");
            int book = Integer.parseInt(numbers[0]);
            int chapter = Integer.parseInt(numbers[1]);

            // Bookchap_Of_Selectverse returns "<book name> <chapter>:<verse>", so splitting on ":"
            // gives the name with the chapter, then the verse. If it returns null, the split
            // throws and the catch at the end of this method stops it.
            String[] quickAddress = Bookchap_Of_Selectverse(book, chapter, addverse).split(":");

            if (quickAddress.length > 1) {
                book_name = quickAddress[0];
                versno = quickAddress[1];
            } else {
                book_name = null;
                versno = null;
            }
            String[] quickAddress1;
            String book1;

            if (book_name != null) {
                quickAddress1 = book_name.split(" ");
            } else {
                quickAddress1 = new String[0];
            }

            // Book names may contain spaces, so the last token is taken as the chapter. For
            // example, "A B 5" has 3 tokens and gives book1 "A B" and chapno "5". With four tokens
            // the second and third are joined without a space. With two tokens the first one is
            // the whole name.
            if (quickAddress1.length > 3) {
                book1 = quickAddress1[0] + " " + quickAddress1[1] + quickAddress1[2];
                chapno = quickAddress1[3];
            } else if (quickAddress1.length > 2) {
                book1 = quickAddress1[0] + " " + quickAddress1[1];
                chapno = quickAddress1[2];
            } else {
                book1 = quickAddress1[0];
                chapno = quickAddress1[1];
            }

            book1 = book1.trim();
            // Spaces are removed from both sides before the case-insensitive comparison, so a name
            // joined without its inner space still matches. The last matching index wins. One is
            // added because Bindex is 1-based, so when no name matches, gotoBookPos stays 0 and
            // Bindex becomes "1".
            for (int i = 0; i < BibleBooks.length; i++) {
                String bk = BibleBooks[i].replace(" ", "");
                book1 = book1.replace(" ", "");
                if (book1.equalsIgnoreCase(bk)) {
                    gotoBookPos = i;
                }
            }
            gotoBookPos = gotoBookPos + 1;

            if (versno != null) {
                versno = versno.trim();
            }
            int gotoChapPos = Integer.parseInt(chapno);
            int gotoVerPos = Integer.parseInt(versno);
            String Bindex = "" + gotoBookPos;

            // BibleDetailActivity receives the book as a string in Bindex, the chapter in Bspos
            // and the verse in flag_verse, with verseofday_check set to true. It is started for a
            // result with request code 111. onBackPressed then runs: it clears an active
            // selection, or leaves this screen when no selection is active.
            final Bundle extr = new Bundle();
            extr.putString("Bindex", Bindex);
            extr.putInt("Bspos", gotoChapPos);
            extr.putInt("flag_verse", gotoVerPos);
            extr.putBoolean("verseofday_check", true);
            final Intent result = new Intent(Highlight.this, BibleDetailActivity.class);
            startActivityForResult(result.putExtras(extr), 111);
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the highlights into the shared lists and installs a new adapter, which also starts
     * with an empty selection. If the query throws, verse stays null and the refill fails inside
     * the second try, so the lists are left cleared.
     */
    private void setAdapter() {
        ArrayList<ArrayList<String>> verse = null;
        try {
            verse = db.getHighLight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            highlightVerse.clear();
            highlightColor.clear();
            for (int i = 0; i < verse.size(); i++) {
                highlightVerse.add(verse.get(i).get(0)); //verse name
                highlightColor.add(verse.get(i).get(1));
            }
            highlightAdapter = new Highlight_Adapter(Highlight.this, R.layout.highlight_adapter_layout, highlightVerse, highlightColor);
            listview.setAdapter(highlightAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //to move the FABs to visible position
    private void openFAB() {
        // Shows all three action rows and makes every button and label clickable, whatever the
        // number of selected rows. The item click handler then hides go-to-verse again when more
        // than one row is selected.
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

    /**
     * Builds "<book name> <chapter>:<verse>" from a 1-based book number that indexes R.array.Book.
     * For example, book 1, chapter 2 and verse 3 give the first name followed by " 2:3". A book
     * number of 0 or one past the array's end is caught, and null is returned.
     */
    private String Bookchap_Of_Selectverse(int book, int chap, int verse) {
        String[] BibleBooks = null;
        try {
            BibleBooks = getResources().getStringArray(R.array.Book);
            return BibleBooks[book - 1] + " " + chap + ":" + verse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The three layouts become INVISIBLE and keep their space, while the buttons and labels become
     * GONE and unclickable. The selection itself is not changed here.
     */
    private void closeFAB() {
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
     * Collects the selected rows' text in ascending position order. Keys are gathered from last to
     * first into a "~" string and sorted by listsorting, so selected keys 0 and 3 give "3~0~",
     * which sorts to [0, 3]. Each verse is followed by "</b><br><br>", and indexservers collects
     * the 1-based positions, here "1~4~". With check true the joined text is returned. Otherwise
     * menuShare shares it and null is returned, as it is after any exception.
     */
    public String menushareUsage() {
        try {
            SparseBooleanArray ids = highlightAdapter.getSelectedIds();
            int count = ids.size() - 1;
            String listtext = "";
            String indexservers = "";
            String shareVerse = "";
            String tempVerse = "";
            String addressedVerses = "";
            while (count >= 0) {
                listtext = listtext + ids.keyAt(count) + "~";
                count--;
            }
            int positon[] = null;
            // With nothing selected the string stays empty and positon stays null, and the loop
            // below has no entries to visit.
            if (!listtext.equalsIgnoreCase("")) {
                positon = listsorting(listtext);
            }
            for (int i = 0; i < ids.size(); i++) {
                if (ids.valueAt(i)) {
                    int ispostion = 0;
                    if (positon != null) {
                        ispostion = positon[i];
                    }
                    shareVerse = shareVerse + highlightVerse.get(ispostion) + "</b><br><br>";
                    String Vaddress = getVerseAddress(shareVerse);
                    tempVerse = highlightVerse.get(ispostion) + "</b><br><br>" + " " + Vaddress;
                    addressedVerses = addressedVerses + " " + tempVerse;
                    int temp1 = ispostion + 1;
                    indexservers = indexservers + temp1 + "~";
                }
            }
            if (check.equals(true)) {
                return shareVerse;
            } else {
                menuShare(2, shareVerse, indexservers);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses verse text the same way gotoVerse does. The integer before the first run of two or
     * more whitespace characters is the verse. The first line, with a newline added, goes to
     * getHighlightBook, whose "book~chapter" reply gives the book and chapter. A prefix that is
     * not a number throws NumberFormatException to the caller.
     */
    public String getVerseAddress(String versedata) {
        String[] til = versedata.split("\\s{2,}");
        String[] parts = versedata.split("\\r?\\n");

        String text = db.getHighlightBook(String.valueOf(parts[0] + "\n"));

        int addverse = Integer.parseInt(til[0]);

        String[] numbers = text.split("~");
        int book = Integer.parseInt(numbers[0]);
        int chapter = Integer.parseInt(numbers[1]);

        String add = Bookchap_Of_Selectverse(book, chapter, addverse);
        return add;
    }

    /**
     * Asks for confirmation first. Nothing is removed from the database until Yes is pressed.
     */
    private void Deleteverse() {
        try {
            isAllFabsVisible = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to delete the selected verses?");
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                // Positions are sorted as in menushareUsage, and each row is
                                // deleted through DeleteHighLight using its verse text. All
                                // deletions run before setAdapter reloads the lists, so every
                                // position still refers to the list as it was when the dialog
                                // opened.
                                SparseBooleanArray ids = highlightAdapter.getSelectedIds();

                                int count = ids.size() - 1;
                                String listtext = "";
                                while (count >= 0) {
                                    listtext = listtext + ids.keyAt(count) + "~";
                                    count--;
                                }
                                int ispostion[] = null;
                                if (!listtext.equalsIgnoreCase("")) {
                                    ispostion = listsorting(listtext);
                                }
                                for (int i = 0; i < ids.size(); i++) {
                                    if (ids.valueAt(i)) {
                                        int position = 0;
                                        if (ispostion != null) {
                                            position = ispostion[i];
                                        }
                                        String knowid = highlightVerse.get(position);
                                        db.DeleteHighLight(knowid);
                                    }
                                }
                                Toast.makeText(getApplicationContext(), "Deleted From Highlight", Toast.LENGTH_LONG).show();
                                setAdapter();
                                animationvisibleCheck = false;
                                dialog.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // No keeps the highlights and still reloads the list, which drops the selection
            // because setAdapter builds a new adapter. It then hides the menu.
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    highlightAdapter.notifyDataSetChanged();
                    setAdapter();
                    dialog.cancel();
                    animationvisibleCheck = false;
                    closeFAB();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With key 2, myShare is read as "~"-separated integers. For "1~4~", split drops the trailing
     * empty part and gives 1 and 4. An empty string gives one empty part, which throws
     * NumberFormatException before anything is shared. The text in parts then goes to
     * Others_share.
     */
    private void menuShare(int key, String parts, String myShare) {

        String[] partsplit = null;
        if (key == 2) {
            partsplit = myShare.split("~");
            int tpartsplit[] = new int[partsplit.length];
            for (int i1 = 0; i1 < partsplit.length; i1++) {
                tpartsplit[i1] = Integer.parseInt(partsplit[i1]);
            }
        }
        Others_share(parts);
    }

    /**
     * Returning to this screen, for example from BibleDetailActivity or the share chooser, starts
     * with the menu hidden and no row selected.
     */
    @Override
    protected void onResume() {
        try {
            closeFAB();
            if(highlightAdapter != null) {
                highlightAdapter.removeSelection();
                highlightAdapter.notifyDataSetChanged();
                animationvisibleCheck = false;
            }
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the linearad container when a banner loads or opens its screen. It hides the container
     * when loading fails, when the user interacts with the banner, when the banner screen is
     * dismissed or when the app is left. Each callback checks linearad for null first.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerRequestFailed(IMBanner ad, IMErrorCode errorCode) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner ad) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onBannerInteraction(IMBanner ad, Map<String, String> params) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowBannerScreen(IMBanner ad) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDismissBannerScreen(IMBanner ad) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLeaveApplication(IMBanner ad) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Plays the same 0 to 315 degree rotation as the expanded FAB's open path, without touching
     * the action rows. The item click handler calls it only when fabShare is not already visible.
     */
    public void openFloating() {
        expandedFAB.setVisibility(View.VISIBLE);
        expandedFAB.setClickable(true);
        expandedFAB.setVisibility(View.VISIBLE);
        RotateAnimation ranim = new RotateAnimation(0, 315f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ranim.setDuration(200);
        ranim.setFillAfter(true);
        ranim.setInterpolator(new LinearInterpolator());
        expandedFAB.startAnimation(ranim);
    }

    /**
     * Rotates the expanded FAB from 180 back to 0 degrees. Visibility and clickability are left
     * unchanged.
     */
    public void closeFloating() {
        RotateAnimation ranim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ranim.setDuration(200);
        ranim.setFillAfter(true);
        ranim.setInterpolator(new LinearInterpolator());
        expandedFAB.startAnimation(ranim);
    }


    /**
     * Clears the selection and appends the app's share text through getselectverse. It then turns
     * the markup into plain text: "<br>" and "<br/>" become newlines, the bold and font tags are
     * removed, and "~" becomes a space. The result is sent as text/plain with ACTION_SEND through
     * a chooser, with the app name in the subject and in the chooser title.
     */
    private void Others_share(String verses){
        highlightAdapter.removeSelection();
        String sharestring = getselectverse(verses);
        String shareBody = sharestring.replace('~', ' ')
                .replace("<font><strong><small>", "")
                .replace("</small></strong></font>", "")
                .replace("<br/>", "\n")
                .replace("</b>", "")
                .replace("<br>", "\n")
                .replace("<b>", "")
                .replace("<b/>", "");
        Intent sharewrap = new Intent();
        sharewrap.setAction(Intent.ACTION_SEND);
        sharewrap.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharewrap.setType("text/plain");
        sharewrap.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " 3.9");
        startActivity(Intent.createChooser(sharewrap, "Share Application " + getResources().getString(R.string.app_name) + " 3.9"));
    }



    /**
     * Replaces each "~" with a space and appends MiddlewareInterface.ShareString. If that call
     * throws, the text is returned with only the replacement applied.
     */
    private String getselectverse(String versdata) {
        try {
            versdata = versdata.replace('~', ' ');
            String myPrevData = versdata;
            versdata = myPrevData + MiddlewareInterface.ShareString(Highlight.this);
            return versdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versdata;
    }

    /**
     * Parses a "~"-separated list of integers and bubble-sorts it in ascending order in place. For
     * example, "3~0~5~" splits into 3, 0 and 5, because split drops the trailing empty part, and
     * [0, 3, 5] is returned. A part that is not a number stops the parse, and the array, already
     * sized, is returned unsorted with zeros from that index on.
     */
    public int[] listsorting(String listbook) {
        int[] num = new int[0];
        try {
            String[] arr;
            arr = listbook.split("~");
            num = new int[arr.length];
            for (int i = 0; i < arr.length; i++) {
                int pos2 = Integer.parseInt(arr[i]);
                num[i] = pos2;
            }
            int n = num.length;
            int temp = 0;
            // Each outer pass moves the largest remaining value to the end, so the inner loop
            // covers one element fewer on every pass.
            for (int i = 0; i < n; i++) {
                for (int j = 1; j < (n - i); j++) {
                    if (num[j - 1] > num[j]) {
                        //swap elements
                        temp = num[j - 1];
                        num[j - 1] = num[j];
                        num[j] = temp;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Back first ends selection mode. If animationvisibleCheck is set, the selection is cleared,
     * the menu is hidden and the screen stays open. Otherwise a loaded interstitial is shown only
     * when isBackgroundRunning reports false, and the screen closes in both cases.
     */
    @Override
    public void onBackPressed() {
        try {
            if (animationvisibleCheck) {

                highlightAdapter.removeSelection();
                highlightAdapter.notifyDataSetChanged();
                animationvisibleCheck = false;
                closeFAB();
            } else {
                if (MiddlewareInterface.googleInterstitialAdView != null) {
                    if (!MiddlewareInterface.isBackgroundRunning(getApplicationContext())) {
                        MiddlewareInterface.googleInterstitialAdView.show(this);
                    }
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Renders each highlight row and keeps the selection in a SparseBooleanArray keyed by row
     * position. It holds the same list objects as the activity, so a reload goes through
     * setAdapter, which builds a new adapter.
     */
    private class Highlight_Adapter extends ArrayAdapter<String> {

        private Context context;
        ArrayList<String> highlightVerse;
        ArrayList<String> highlightColor;
        /**
         * Only true values are ever put here, and deselected positions are deleted, so its size
         * equals the number of selected rows.
         */
        public SparseBooleanArray mSelectedItemsIds;
        public SparseBooleanArray mSelectedItemsbgs;

        public Highlight_Adapter(Context context, int textViewResourceId, ArrayList<String> highlightVerse, ArrayList<String> highlightColor) {
            super(context, textViewResourceId, highlightVerse);
            this.highlightVerse = highlightVerse;
            this.highlightColor = highlightColor;
            this.context = context;
            mSelectedItemsIds = new SparseBooleanArray();
            mSelectedItemsbgs = new SparseBooleanArray();
        }

        /**
         * Row views are recycled, so each style branch sets the typeface and the underline flag
         * explicitly. Without that, a bold or underlined look from the previous row shown in the
         * same view would carry over.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View v = convertView;

            try {
                if (convertView == null) {
                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.highlight_adapter_layout, parent, false);
                }

                TextView title = v.findViewById(R.id.txtenglish_t);
                LinearLayout layoutbc = v.findViewById(R.id.highlightLayout);
                RelativeLayout layoutbc1 = v.findViewById(R.id.relativeHighLight);

                Spannable word2 = null;

                if (title != null) {

                    // The row's only text is the highlighted verse, shown in every language mode.
                    title.setVisibility(View.VISIBLE);

                    int colorcode = 0;
                    String bname = highlightVerse.get(position);

                    word2 = new SpannableString(bname);
                    String highlightcolor = highlightColor.get(position);

                    // Style code "B" makes the text bold and "U" underlines it, compared without
                    // regard to case. In dark theme both codes also paint the row's two layouts
                    // black and the text white.
                    if (highlightcolor.equalsIgnoreCase("B")) {
                        title.setTypeface(null, Typeface.BOLD);
                        if (MiddlewareInterface.Font_color != 0) {
                            layoutbc.setBackgroundColor(Color.parseColor("#000000"));
                            layoutbc1.setBackgroundColor(Color.parseColor("#000000"));
                            title.setTextColor(Color.parseColor("#ffffff"));
                        }
                    } else if (highlightcolor.equalsIgnoreCase("U")) {
                        title.setTypeface(null, Typeface.NORMAL);
                        title.setPaintFlags(title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                        if (MiddlewareInterface.Font_color != 0) {
                            layoutbc.setBackgroundColor(Color.parseColor("#000000"));
                            layoutbc1.setBackgroundColor(Color.parseColor("#000000"));
                            title.setTextColor(Color.parseColor("#ffffff"));
                        }
                    } else {
                        // Any other code is used as a color. In light theme it is parsed directly
                        // and becomes the background span, with a white underline span. A code
                        // that Color.parseColor rejects throws into the outer catch, and the row's
                        // text is not set.
                        title.setTypeface(null, Typeface.NORMAL);
                        title.setPaintFlags(title.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

                        if (MiddlewareInterface.Font_color == 0) {
                            word2.setSpan(new ColoredUnderlineSpan(Color.WHITE), 0, bname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            colorcode = Color.parseColor(highlightcolor);

                        } else {
                            // In dark theme the stored light color is mapped to a darker h_color
                            // value. The switch compares with case, unlike the checks above, so a
                            // code must match the case of its label. A code matching no case
                            // leaves colorcode at 0, a fully transparent background span.
                            layoutbc.setBackgroundColor(Color.parseColor("#000000"));
                            layoutbc1.setBackgroundColor(Color.parseColor("#000000"));
                            title.setTextColor(Color.parseColor("#FFFFFF"));
                            try {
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

                                switch (highlightcolor) {
                                    case "#FFC1C1":
                                        colorcode = Color.parseColor(h_color1);
                                        break;

                                    case "#FF8C69":
                                        colorcode = Color.parseColor(h_color2);
                                        break;

                                    case "#6fb2e2":
                                        colorcode = Color.parseColor(h_color3);
                                        break;

                                    case "#ffbdd4":
                                        colorcode = Color.parseColor(h_color4);
                                        break;

                                    case "#EEDC82":
                                        colorcode = Color.parseColor(h_color5);
                                        break;

                                    case "#c1c1ee":
                                        colorcode = Color.parseColor(h_color6);
                                        break;

                                    case "#c2d0e7":
                                        colorcode = Color.parseColor(h_color7);
                                        break;

                                    case "#ceb599":
                                        colorcode = Color.parseColor(h_color8);
                                        break;

                                    case "#FFA54F":
                                        colorcode = Color.parseColor(h_color9);
                                        break;

                                    case "#BC8F8F":
                                        colorcode = Color.parseColor(h_color10);
                                        break;

                                    case "#80f032e6":
                                        colorcode = Color.parseColor(h_color11);
                                        break;

                                    case "#B3C95A":
                                        colorcode = Color.parseColor(h_color12);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            word2.setSpan(new ColoredUnderlineSpan(Color.BLACK), 0, bname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // The background span covers the whole verse text, from index 0 to its
                        // length.
                        word2.setSpan(new BackgroundColorSpan(colorcode), 0, bname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The text size comes from the "fontsize" preference, with 18 sp when it is
                    // not set.
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sharedPreferences.getInt("fontsize", 18));
                    title.setText(word2);
                }
                // Selected rows get an underline, an accent text color and a white background span
                // over the whole text. Unselected rows get the theme's text color, and a bold row
                // loses any underline left over from a recycled view.
                if (selectedPos != position) {
                    if (mSelectedItemsIds.get(position)) {//just like isSelected
                        title.setPaintFlags(title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        title.setTextColor(Color.parseColor("#f08023"));
                        word2.setSpan(new BackgroundColorSpan(Color.WHITE), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        if (MiddlewareInterface.Font_color == 0) {
                            title.setTextColor(Color.parseColor("#000000"));
                        } else {
                            title.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        if (title.getTypeface() != null && title.getTypeface().getStyle() == Typeface.BOLD) {
                            title.setPaintFlags(title.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                        }
                    }
                }
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sharedPreferences.getInt("fontsize", 18));
                title.setText(word2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }

        /**
         * Key 1 toggles the position. Key 2 can only add it, because selectView1 ignores false.
         * Any other key does nothing.
         */
        public void toggleSelection(int position, int key) {
            try {
                if (key == 1) { selectView(position, !mSelectedItemsIds.get(position));
                } else if (key == 2) { selectView1(position, !mSelectedItemsIds.get(position));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void selectView(int position, boolean value) {
            try {
                if (value) {
                    mSelectedItemsIds.put(position, value);
                } else {
                    mSelectedItemsIds.delete(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void selectView1(int position, boolean value) {
            if (value) {
                try {
                    mSelectedItemsIds.put(position, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public int getSelectionCount() {
            return mSelectedItemsIds.size();
        }

        public SparseBooleanArray getSelectedIds() {
            return mSelectedItemsIds;
        }

        /**
         * Replaces the array instead of clearing it, so a SparseBooleanArray taken earlier from
         * getSelectedIds keeps the old entries.
         */
        public void removeSelection() {
            mSelectedItemsIds = new SparseBooleanArray();
        }
    }

    /**
     * Character style whose UpdateAppearance marker tells the text system it changes only how text
     * is drawn. getView applies it with white in light theme and black in dark theme beneath
     * color-coded rows.
     */
    final class ColoredUnderlineSpan extends CharacterStyle implements UpdateAppearance {

        private final int mColor;

        public ColoredUnderlineSpan(final int color) {
            mColor = color;
        }

        @Override
        public void updateDrawState(final TextPaint tp) {
            // Hidden API: colored underline; falls back to a plain underline
            try {
                // Passes mColor and a thickness of 20 through reflection on every draw-state
                // update, because the two-argument method is not part of the public TextPaint
                // interface.
                TextPaint.class.getMethod("setUnderlineText", int.class, float.class).invoke(tp, mColor, 20f);
            } catch (final Exception e) {
                tp.setUnderlineText(true);
            }
        }
    }


}
