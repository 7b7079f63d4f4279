/*
 * Shows the user's saved notes as an expandable list grouped by the keys of a map read from
 * DataBaseHelper, and lets the user select entries to edit, delete or share them through a set of
 * floating buttons. onCreate binds the views, applies a light or dark colour scheme, reads the
 * notes, builds a NotesExpandableAdapter and registers every listener. Whenever a button is
 * pressed, the selection is read back from the adapter through getSelectedIds. After an edit or
 * delete, closeFAB calls showNotes, which rebuilds the adapter and re-expands each group. Adding a
 * note is handed to a NotesActivityImp helper, and a banner ad is placed in linearad according to
 * MiddlewareInterface settings.
 */
package com.soltanex.activity.NotesActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.activity.DefaultImageShareActivity;
import com.soltanex.activity.ImageOptionActivity;
import com.soltanex.adapter.NotesActivityAdapter;
import com.soltanex.adapter.NotesExpandableAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener for the add button and the helper's callback interface, whose
 * saveNotes method forwards straight back to the helper.
 */
public class NotesActivity extends BaseActivity implements View.OnClickListener, NotesActivityInf.SecNotesActivityInf {

    /**
     * Created only in setAdvertiseInmobi and attached to the banner built there.
     */
    private AdBannerListener adBannerListener;
    /**
     * True once a child click has opened the action buttons with the rotate animation, so later
     * clicks do not replay it. It is cleared when the selection empties, after a delete and when
     * the edit dialog opens.
     */
    Boolean animationvisibleCheck = false;

    /**
     * Both this field and bannerLinearad are bound to the same R.id.linear_ad view in onCreate;
     * this is the one the ad code fills and whose visibility the InMobi listener toggles.
     */
    public LinearLayout linearad;
    private LinearLayout bannerLinearad;
    FloatingActionButton expanded_FAB, fabEdit, fabDelete, fabShare;
    TextView editTV, deleteTV, shareTV;
    RelativeLayout content_frame, main, textLayout;
    View inflatedsettingsNotes;
    public View inflatedSettingsview;
    /**
     * Static, so the animations are shared by every instance and reloaded by each onCreate; they
     * go to the adapter and are used by onBackPressed when hiding the overlay panels.
     */
    public static Animation share_show, share_hide;
    public ExpandableListView expListView;
    private PopupWindow popup_window;
    boolean isplays = true, isclose = true;
    private AdView bannerAdview;
    private int contposition;
    NotesExpandableAdapter listAdapter;
    NotesActivityAdapter m_adapter;
    public List<String> listDataHeader;
    /**
     * Both maps come from the database; the header list is built from the keys of listDataChild,
     * and listChildTag is passed to the adapter beside the child texts.
     */
    public HashMap<String, List<String>> listDataChild, listChildTag;
    View title;
    private Cursor gcursor;
    public DataBaseHelper db;
    /**
     * Group and child of the last clicked row, stored by the child click listener.
     */
    int groupPosition, childPosition;
    /**
     * Text of the note being worked on. The edit and share paths load it from the database, and
     * updateNotes passes it to db.updateNotes as the second argument, so it must hold the loaded
     * note before the edit dialog is confirmed.
     */
    public String childText;
    String ed_str;
    SparseBooleanArray selectedId;
    AdView adviews;
    IMBanner bannerAdView;
    ArrayList<List<String>> arrayListad;
    public TextView placeholder_tv;
    ImageView imgback, Mpage;
    LinearLayout actionBar;
    ListView listview;
    /**
     * Read from the notes_boolean extra; when true, onCreate opens the add popup with the verse
     * extra.
     */
    Boolean Notes_Check = false;
    TextView btn;
    /**
     * Helper that owns the add popup, note saving and list preparation; created first in onCreate
     * because showNotes and the add button call into it.
     */
    NotesActivityInf notesActivityImp;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    final String verse1 = "";
    /**
     * Value of the notes extra, handed to the add popup when Notes_Check is set.
     */
    String verse;

    /**
     * Setup runs in one try, so an exception at any step skips the rest of it, while the ad block
     * further down still runs in its own try.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            notesActivityImp = new NotesActivityImp(this);
            setContentView(R.layout.activity_notes);
            title = findViewById(R.id.inflatertitlelayout);
            bannerLinearad = findViewById(R.id.linear_ad);
            linearad = findViewById(R.id.linear_ad);
            // This local shadows the title field for the rest of onCreate, so the colour and
            // heading text below apply to the txtLogin1 view, not to the inflatertitlelayout view.
            TextView title= (TextView)findViewById(R.id.txtLogin1);
            main = (RelativeLayout) findViewById(R.id.main1);
            expListView = (ExpandableListView) findViewById(R.id.noteslist);
            expanded_FAB = findViewById(R.id.expanded_FAB);
            textLayout = findViewById(R.id.addNoteLayout1);
            fabEdit = findViewById(R.id.fab_edit);
            editTV = findViewById(R.id.fab_edit_text);
            fabDelete = findViewById(R.id.fab_delete);
            deleteTV = findViewById(R.id.fab_delete_text);
            fabShare = findViewById(R.id.image1);
            shareTV = findViewById(R.id.image2);
            textLayout.setVisibility(View.VISIBLE);
            // Two overlay panels; the adapter receives both, and onBackPressed hides whichever is
            // visible before doing anything else.
            inflatedSettingsview = findViewById(R.id.inflatedsettingslayout);
            inflatedsettingsNotes = findViewById(R.id.inflatedsettingsNotes);
            content_frame = findViewById(R.id.content_frame);
            share_show = AnimationUtils.loadAnimation(NotesActivity.this, R.anim.popup_open);
            share_hide = AnimationUtils.loadAnimation(NotesActivity.this, R.anim.popup_close);
            actionBar = (LinearLayout) findViewById(com.facebook.R.id.top);
            btn = (TextView) findViewById(R.id.addbtn);
            imgback = (ImageView) findViewById(R.id.imgviewback1);
            Mpage= (ImageView) findViewById(R.id.mainpage1);
            expanded_FAB.setImageResource(R.drawable.add_plus_btn);
            // Font_color 0 selects the light scheme; any other value gives black backgrounds and
            // blue title text.
            if (MiddlewareInterface.Font_color == 0) {
                actionBar.setBackgroundColor(Color.parseColor("#d2e6ff"));
                content_frame.setBackgroundColor(Color.WHITE);
            } else {
                actionBar.setBackgroundColor(Color.parseColor("#000000"));
                content_frame.setBackgroundColor(Color.BLACK);
                main.setBackgroundColor(ContextCompat.getColor(NotesActivity.this,R.color.black));
                title.setTextColor(ContextCompat.getColor(NotesActivity.this, R.color.text_blue));
            }
            title.setText("ಟಿಪ್ಪಣಿಗಳು");
            placeholder_tv = (TextView) findViewById(R.id.placeholder_txt);
            // Both the back arrow and the main-page icon go through onBackPressed, so an open
            // panel or the action buttons close first instead of leaving.
            imgback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            Mpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Missing extras give null for verse and false for Notes_Check, so a plain launch
            // opens no popup.
            try {
                Intent intent = getIntent();
                verse = intent.getStringExtra("notes");
                Notes_Check = intent.getBooleanExtra("notes_boolean", false);

            } catch (Exception e) {

            }
            btn.setOnClickListener(this);
            db = new DataBaseHelper(this);
            prepareListData();
            // With no headers the list is hidden and the placeholder text is shown instead.
            if (listDataHeader.size() == 0) {
                placeholder_tv.setVisibility(View.VISIBLE);
                expListView.setVisibility(View.GONE);
            } else {
                placeholder_tv.setVisibility(View.GONE);
                expListView.setVisibility(View.VISIBLE);
            }
            // The adapter receives the overlay views, the shared show/hide animations, and the
            // add, back and main-page controls along with the data.
            listAdapter = new NotesExpandableAdapter(this, listDataHeader, listDataChild, listChildTag, expListView, placeholder_tv, inflatedsettingsNotes,
                    share_show, share_hide, inflatedSettingsview, btn, imgback, Mpage);
            expListView.setAdapter(listAdapter);
            expListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                // -1 marks that no position has been seen yet, so the first callback only records
                // the position.
                private int lastVisibleItem = -1;

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Scrolling down hides the add button and scrolling up shows it, and both
                    // directions hide edit and delete. For example, positions 0 then 3 hide it and
                    // a later 1 shows it again; an unchanged position changes nothing.
                    if (lastVisibleItem == -1) {
                        lastVisibleItem = firstVisibleItem;
                    } else if (firstVisibleItem > lastVisibleItem) {
                        closeButtons();
                        expanded_FAB.setVisibility(View.GONE);
                    } else if (firstVisibleItem < lastVisibleItem) {
                        closeButtons();
                        expanded_FAB.setVisibility(View.VISIBLE);
                    }
                    lastVisibleItem = firstVisibleItem;
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }
            });
            // Listview on child click listener
            expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                    try {
                        // Each stage has its own try, so a failure reading the child text does not
                        // stop the selection toggle below.
                        childText = (String) listAdapter.getChild(groupPosition, childPosition);
                        Log.d("childText", childText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        try {
                            // The row's tag holds the note id as a string, and its parsed int is
                            // the key toggleSelection stores. A missing or non-numeric tag skips
                            // the toggle through the inner catch, while the rest of the handler
                            // still runs.
                            String Tagstr = (String) ((TextView) v.findViewById(R.id.lblListItem)).getTag();
                            int Tag1Str = Integer.parseInt(Tagstr);
                            Log.d("TagStr", Tagstr);
                            NotesActivity.this.groupPosition = groupPosition;
                            NotesActivity.this.childPosition = childPosition;
                            listAdapter.notifyDataSetChanged();
                            listAdapter.toggleSelection(Tag1Str, 1, groupPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The size after the toggle decides the buttons: the first selection
                            // opens them and turns the add icon to 315 degrees, later selections
                            // leave them alone while animationvisibleCheck is true, and clearing
                            // the last selection hides edit and delete and turns the icon from 180
                            // back to 0.
                            final SparseBooleanArray selected = listAdapter.getSelectedIds();
                            if (selected.size() >= 1) {
                                if (!animationvisibleCheck) {
                                    openFAB();
                                    expanded_FAB.setVisibility(View.VISIBLE);
                                    expanded_FAB.setClickable(true);
                                    expanded_FAB.setVisibility(View.VISIBLE);
                                    RotateAnimation rotateAnimation = new RotateAnimation(0, 315,
                                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                            0.5f);
                                    rotateAnimation.setDuration(200);
                                    // setFillAfter keeps the icon at its final angle after the 200
                                    // ms animation instead of letting it snap back.
                                    rotateAnimation.setFillAfter(true);
                                    rotateAnimation.setInterpolator(new LinearInterpolator());
                                    // Start animation
                                    expanded_FAB.startAnimation(rotateAnimation);
                                    animationvisibleCheck = true;
                                }
                            } else if(selected.size() == 0) {
                                animationvisibleCheck = false;
                                closeButtons();
                                RotateAnimation rotateAnimation = new RotateAnimation(180, 0,
                                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                        0.5f);
                                rotateAnimation.setDuration(200);
                                rotateAnimation.setFillAfter(true);
                                rotateAnimation.setInterpolator(new LinearInterpolator());
                                // Start animation
                                expanded_FAB.startAnimation(rotateAnimation);
                            } else {
                                closeButtons();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SparseBooleanArray selectedId = listAdapter.getSelectedIds();
                        // Copies the selection into the adapter's static field, so the shared
                        // value matches this adapter's current selection.
                        NotesExpandableAdapter.mSelectedItemsIds = listAdapter.getSelectedIds();
                        // Re-expands every group after the toggle and notifyDataSetChanged, so the
                        // list stays fully open.
                        int groupCount = listDataHeader.size();
                        for (int i = 0; i < groupCount; i++)
                            expListView.expandGroup(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false does not claim the click, leaving the list's default
                    // child-click handling in place.
                    return false;
                }
            });

            // The edit label and the floating edit button run the same steps.
            editTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (listAdapter.getSelectedIds().size() == 0) {
                            Toast.makeText(NotesActivity.this, "Please select the verse", Toast.LENGTH_SHORT).show();
                        } else {
                            final SparseBooleanArray selected = listAdapter.getSelectedIds();
                            // SparseBooleanArray keeps its keys in ascending order, so keyAt(0) is
                            // the lowest selected id; with ids 7 and 3 selected, note 3 is the one
                            // edited.
                            final int CurrentId = selected.keyAt(0);
                            // The note is reloaded from the database, not taken from the row.
                            // childText is set before the dialog opens because the dialog prefills
                            // from it and the update passes it along.
                            String strSelectNotes = db.getSelectNotes(CurrentId);
                            childText = strSelectNotes;
                            editNotesAlertDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            fabEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (listAdapter.getSelectedIds().size() == 0) {
                            Toast.makeText(NotesActivity.this, "Please select the verse", Toast.LENGTH_SHORT).show();
                        } else {
                            final SparseBooleanArray selected = listAdapter.getSelectedIds();
                            final int CurrentId = selected.keyAt(0);
                            String strSelectNotes = db.getSelectNotes(CurrentId);
                            childText = strSelectNotes;
                            Log.d("SelectCount", selected + "");
                            Log.d("strSelectNotes", strSelectNotes);
                            editNotesAlertDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The delete label and the floating delete button both gather every selected key, not
            // just the first.
            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (listAdapter.getSelectedIds().size() == 0) {
                            Toast.makeText(NotesActivity.this, "Please select the verse", Toast.LENGTH_SHORT).show();
                        } else {
                            final SparseBooleanArray selected = listAdapter.getSelectedIds();
                            Log.d("SelectCount", selected + "");
                            // Collects every selected id in key order; with keys 3 and 7 this
                            // gives {3, 7}, which DeleteNotes receives together with the buttons
                            // it may update.
                            int[] selectedString = new int[selected.size()];
                            for (int i = 0; i < selected.size(); i++) {
                                int CurrentId = selected.keyAt(i);
                                selectedString[i] = CurrentId;
                            }
                            listAdapter.DeleteNotes(selectedString, expListView, deleteTV, editTV, fabDelete, fabEdit);
                            // closeFAB reloads the notes through showNotes and hides the action
                            // buttons. Clearing animationvisibleCheck lets the next selection
                            // reopen them with the animation.
                            closeFAB();
                            animationvisibleCheck = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            fabDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (listAdapter.getSelectedIds().size() == 0) {
                            Toast.makeText(NotesActivity.this, "Please select the verse", Toast.LENGTH_SHORT).show();
                        } else {
                            final SparseBooleanArray selected = listAdapter.getSelectedIds();
                            Log.d("SelectCount", selected + "");
                            int[] selectedString = new int[selected.size()];
                            for (int i = 0; i < selected.size(); i++) {
                                int CurrentId = selected.keyAt(i);
                                selectedString[i] = CurrentId;
                            }
                            listAdapter.DeleteNotes(selectedString, expListView, deleteTV, editTV, fabDelete, fabEdit);
                            closeFAB();
                            animationvisibleCheck = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // isAllFabsVisible is a Boolean object declared further down with no initial value, so
            // it is set here before the listener below can unbox it.
            isAllFabsVisible = false;
            expanded_FAB.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        // Toggles between opening the action buttons with a 0 to 315 degree turn
                        // and hiding edit and delete with a 180 to 0 degree turn. This flag is
                        // separate from animationvisibleCheck, which the list clicks use.
                        if (!isAllFabsVisible) {
                            openFAB();
                            expanded_FAB.setVisibility(View.VISIBLE);
                            expanded_FAB.setClickable(true);
                            expanded_FAB.setVisibility(View.VISIBLE);
                            RotateAnimation rotateAnimation = new RotateAnimation(0, 315,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                    0.5f);
                            rotateAnimation.setDuration(200);
                            rotateAnimation.setFillAfter(true);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            // Start animation
                            expanded_FAB.startAnimation(rotateAnimation);
                            isAllFabsVisible = true;
                        } else {
                            closeButtons();
                            RotateAnimation rotateAnimation = new RotateAnimation(180, 0,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                    0.5f);
                            rotateAnimation.setDuration(200);
                            rotateAnimation.setFillAfter(true);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            // Start animation
                            expanded_FAB.startAnimation(rotateAnimation);
                            isAllFabsVisible = false;
                        }
                    } catch (Exception e) {
                        // Unlike the other handlers, a failure here is rethrown as a
                        // RuntimeException rather than only logged.
                        throw new RuntimeException(e);
                    }
                }
            });

            // The lowest selected note is reloaded and sent to DefaultImageShareActivity. With no
            // selection, keyAt(0) throws and the catch logs it, so no activity starts.
            shareTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final SparseBooleanArray selected = listAdapter.getSelectedIds();
                        final int CurrentId = selected.keyAt(0);
                        String strSelectNotes = db.getSelectNotes(CurrentId);
                        childText = strSelectNotes;
                        // Text whose first character is not a digit gets a 00 prefix, so "Love one
                        // another" becomes "00Love one another" while "3 John" is left as it is.
                        // An empty note makes substring throw, which the catch logs.
                        if (!childText.substring(0, 1).matches("[0-9]")) {
                            childText = "00" + childText;
                        }
                        Intent myIntent = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
                        Bundle b = new Bundle();
                        b.putString("text", childText);
                        myIntent.putExtras(b);
                        startActivity(myIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The floating share button checks the selection first and sends the lowest selected
            // note to openShareImage, which opens ImageOptionActivity rather than
            // DefaultImageShareActivity.
            fabShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        selectedId = listAdapter.getSelectedIds();
                        if (selectedId.size() != 0) {
                            final SparseBooleanArray selected = listAdapter.getSelectedIds();
                            final int CurrentId = selected.keyAt(0);
                            String strSelectNotes = db.getSelectNotes(CurrentId);
                            childText = strSelectNotes;
                            openShareImage(childText);
                        } else {
                            Toast.makeText(NotesActivity.this, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Expands every group once after the adapter is set, so all notes are visible on
            // entry.
            int groupCount = listDataHeader.size();
            for (int i = 0; i < groupCount; i++)
                expListView.expandGroup(i);
            // When the caller asked for it, the add popup opens at once with the verse from the
            // notes extra.
            if (Notes_Check == true) {
                notesActivityImp.showAdd_popup(verse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Ad placement has its own try so it is attempted even when the list setup failed;
        // listDataHeader may then be null, and the size check throws into the catch.
        try {
            // With notes present, provider 1 gets showGoogleAd and any other provider gets
            // showFbAd, both with the configured bannerType.
            if(listDataHeader.size() != 0) {
                if(MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    MiddlewareInterface.showGoogleAd(NotesActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                } else {
                    MiddlewareInterface.showFbAd(NotesActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                }
            } else {
                // With no notes, banner types 1 and 2 use the big-ad setters and other types use
                // the normal show methods; for example, provider 2 with bannerType 3 calls
                // showFbAd. A provider other than 1 or 2 places no ad here.
                try {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                            MiddlewareInterface.setGoogleBannerBigAd(getApplicationContext(), linearad, MiddlewareInterface.googleBannerAd);
                        } else {
                            MiddlewareInterface.showGoogleAd(NotesActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                        }
                    } else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) {
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                            MiddlewareInterface.setFbBannerBigAd(NotesActivity.this, linearad);
                        } else {
                            MiddlewareInterface.showFbAd(NotesActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a stored note into its text and its book reference and passes both, with the verse
     * number, to ImageOptionActivity. Triple newlines are first reduced to double ones, so one
     * split on a blank line separates the two parts. Example: "Love one another\n\n\nJohn 13:34"
     * gives text "Love one another" and bookV "John 13:34", and the last colon-separated part
     * gives verse 34. Fewer than two parts or a non-numeric last part throws, and the catch means
     * no activity is started.
     */
    public void openShareImage(String childText) {
        try {
            String str = childText.replace("\n\n\n", "\n\n");
            String[] ss = str.split("\n\n");
            String mText = ss[0];
            String bookV1 = ss[1];
            String[] bookV2 = bookV1.split(":");
            int count = bookV2.length;
            int i = Integer.parseInt(bookV2[count - 1]);
            Intent intent = new Intent(getBaseContext(), ImageOptionActivity.class);
            Bundle b = new Bundle();
            b.putString("text", mText);
            b.putString("bookV", bookV1);
            b.putInt("verse", i);
            intent.putExtras(b);
            // Launches with request code 1; zoom_in animates the incoming screen, and 0 leaves the
            // outgoing one unanimated.
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.zoom_in, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog whose text field is prefilled with childText, with the cursor placed at its
     * end. Edit saves the trimmed text through updateNotes and cancel only closes; both paths hide
     * the keyboard and call closeFAB, which reloads the list.
     */
    private void editNotesAlertDialog() {
        try {
            // Cleared up front so that, after the dialog, the next list selection opens the action
            // buttons with the animation again.
            animationvisibleCheck = false;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(NotesActivity.this);
            alertDialog.setTitle("Edit Note");
            final EditText input = new EditText(NotesActivity.this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            input.setLayoutParams(lp);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                input.setText(childText);
            } else {
                input.setText(childText);
            }
            input.setSelection(input.getText().length());
            alertDialog.setView(input);
            alertDialog.setPositiveButton("Edit",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Trimming strips leading and trailing whitespace before the
                                // length check and the save.
                                String notes = input.getText().toString().trim();
                                if (notes.length() == 0) {
                                    Toast.makeText(getApplicationContext(), "Notes Empty", Toast.LENGTH_LONG).show();
                                }
                                updateNotes(notes);
                                try {
                                    hideKeyboard();
                                    closeFAB();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            alertDialog.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            hideKeyboard();
                            closeFAB();
                        }
                    });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the new text with db.updateNotes, passing the text loaded before editing as the
     * second argument. The list is then rebuilt from the stored notes through closeFAB, which
     * calls showNotes, followed by a further showNotes call.
     */
    private void updateNotes(String notes) {
        try {
            if (notes != null) {
                db.updateNotes(notes, childText);
                listAdapter.notifyDataSetChanged();
                closeFAB();
                showNotes();
            } else {
                Toast.makeText(getApplicationContext(), "Select the verse", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with nothing focused there is no
     * window token to use, so the call is skipped.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = NotesActivity.this.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows all three action buttons with their labels; the add button is left alone, and callers
     * set its visibility themselves.
     */
    public void openFAB() {
        try {
            fabEdit.setVisibility(View.VISIBLE);
            editTV.setVisibility(View.VISIBLE);
            fabDelete.setVisibility(View.VISIBLE);
            deleteTV.setVisibility(View.VISIBLE);
            fabShare.setVisibility(View.VISIBLE);
            shareTV.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the notes first, then hides all six action views, leaving the add button as it is.
     */
    public void closeFAB() {
        try {
            showNotes();
            fabEdit.setVisibility(View.GONE);
            editTV.setVisibility(View.GONE);
            fabDelete.setVisibility(View.GONE);
            deleteTV.setVisibility(View.GONE);
            fabShare.setVisibility(View.GONE);
            shareTV.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Boolean isAllFabsVisible;

    /**
     * Hides only edit and delete with their labels; share and its label stay as they were, and
     * unlike closeFAB the list is not reloaded.
     */
    public void closeButtons() {
        fabEdit.setVisibility(View.GONE);
        editTV.setVisibility(View.GONE);
        fabDelete.setVisibility(View.GONE);
        deleteTV.setVisibility(View.GONE);
    }

    /**
     * Converts the width of linearad from pixels to density-independent pixels and asks for an
     * anchored adaptive banner size in the current orientation. Example: a 1080-pixel container at
     * density 2.75 gives 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = linearad.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Has the helper prepare note data using the middleware's strBannerType and strEnable values,
     * then replaces the adapter with a new one over the current header and child collections and
     * expands every group. closeFAB and updateNotes rely on this to show the stored state after a
     * change.
     */
    public void showNotes() {
        try {
            notesActivityImp.prepareListDataNotes(MiddlewareInterface.strBannerType, MiddlewareInterface.strEnable);
            listAdapter = new NotesExpandableAdapter(NotesActivity.this, listDataHeader, listDataChild, listChildTag, expListView, placeholder_tv, inflatedsettingsNotes,
                    share_show, share_hide, inflatedSettingsview, btn, imgback, Mpage);
            expListView.setAdapter(listAdapter);
            int groupCount = listDataHeader.size();
            for (int i = 0; i < groupCount; i++)
                expListView.expandGroup(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onDestroy runs first. The cursor is closed if one was set, then the database helper is
     * closed, and any exception is swallowed, including one from db being null after a failed
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            if (gcursor != null) {
                gcursor.close();
            }
            db.close();
        } catch (Exception e) {
        }
    }

    /**
     * Builds an InMobi banner unless the ad-free flag is set, using the first entry of the first
     * list in getarrInmobiaditems as the app id. The SDK is initialised with that id before the
     * banner is configured and loaded, and the banner fills linearad. An empty list makes the get
     * calls throw, which the catch logs, so no banner is added.
     */
    public void setAdvertiseInmobi() {
        try {
            String strInmobiAppId = MiddlewareInterface.getarrInmobiaditems.get(0).get(0);
            linearad = findViewById(R.id.linear_ad);
            if (!(MiddlewareInterface.bAdFree)) {
                bannerAdView = new IMBanner(this, null);
                InMobi.initialize(this, strInmobiAppId);
                bannerAdView.setAppId(strInmobiAppId);
                bannerAdView.loadBanner();
                // MATCH_PARENT width and height
                bannerAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearad.addView(bannerAdView);
                // Create a listener.
                adBannerListener = new AdBannerListener();
                bannerAdView.setIMBannerListener(adBannerListener);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
            }
        }
    }


    private void RefreshAds() {
        try {
            boolean bAdFree = MiddlewareInterface.bAdFree;
        } catch (Exception e) {
        }
    }

    /**
     * Hides the ad container on interaction, a failed request, a dismissed banner screen or
     * leaving the app, and shows it on a successful request or when the banner screen opens.
     */
    class AdBannerListener implements IMBannerListener {

        @Override
        public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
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
     * Registered on the add button in onCreate; opens the helper's add popup with an empty verse.
     */
    @Override
    public void onClick(View v) {
        notesActivityImp.showAdd_popup("");
    }

    /**
     * Part of the helper's callback interface; forwards both arguments unchanged to
     * NotesActivityImp.saveNotes.
     */
    @Override
    public void saveNotes(Context context, String value) {
        notesActivityImp.saveNotes(context, value);
    }

    /**
     * Back closes the first open layer in this order: the settings overlay, then the notes
     * overlay, then the action buttons when delete is visible. Closing either overlay re-enables
     * the list and the add, back and main-page controls. Only when nothing is open does it leave,
     * first showing the stored interstitial if one exists and the app is not in the background.
     */
    @Override
    public void onBackPressed() {
        if(inflatedSettingsview.getVisibility() == View.VISIBLE) {
            inflatedSettingsview.setVisibility(View.GONE);
            inflatedSettingsview.startAnimation(share_hide);
            expListView.setEnabled(true);
            btn.setEnabled(true);
            imgback.setEnabled(true);
            Mpage.setEnabled(true);
        } else if (inflatedsettingsNotes.getVisibility() == View.VISIBLE) {
            inflatedsettingsNotes.setVisibility(View.GONE);
            inflatedsettingsNotes.startAnimation(share_hide);
            expListView.setEnabled(true);
            btn.setEnabled(true);
            imgback.setEnabled(true);
            Mpage.setEnabled(true);
        } else if (fabDelete.getVisibility() == View.VISIBLE) {
            closeFAB();
        } else {
            if (MiddlewareInterface.googleInterstitialAdView != null) {
                if (!(MiddlewareInterface.isBackgroundRunning(getApplicationContext()))) {
                    MiddlewareInterface.googleInterstitialAdView.show(this);
                }
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Fills listDataHeader with the keys of the notes map from the database, in that map's
     * iteration order, and stores the child id map alongside. An empty map leaves the header list
     * empty, which onCreate uses to show the placeholder.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<>();
        listDataChild = db.getNotesDetail();
        listChildTag = db.getchildId();
        Object[] keysets = listDataChild.keySet().toArray();
        String[] keysetsarray = new String[keysets.length];
        for (int t = 0; t < keysets.length; t++) {
            keysetsarray[t] = keysets[t].toString();
            listDataHeader.add(keysetsarray[t]);

        }
    }
}
