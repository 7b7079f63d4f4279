package com.soltanex.activity.BibleDetailActivity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.BaseActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BibleDetailActivity extends BaseActivity  implements View.OnClickListener, SecBibleDeatailActivityInf {

    public static RecyclerViewAdapter v_adapter;
    public static SparseBooleanArray mSelectedItemsIds;
    public static ViewPager viewPager;
    public static SparseBooleanArray mSelectedItemsIdsMenu;
    public Boolean animationvisibleCheck;
    public Animation animHide;
    ArrayList<String> listBM;
    public int lIntBookId;
    ImageView btnsettings;
    View inflatedsettingslayout;
    public BibleDetailViewpagerAdapter viewpagerAdapter;
    public DataBaseHelper db;
    ProgressBar progressBar;
    RelativeLayout next_rlayout, prev_rlayout;
    View moreLayout;
    boolean isplays;
    int selectedPos;
    String[] strVerse;
    ImageView clr1, clr2, clr3, clr4, clr5, clr6, clr7, clr8, clr9, clr10, clr11, clr12;
    String h_color1, h_color2, h_color3, h_color4, h_color5, h_color6, h_color7, h_color8, h_color9, h_color10, h_color11, h_color12;
    Button bold, underline, bookmarkbutton, delbookmarkbutton;
    String alread;
    BibleDetailActivityIntf bibleDetailActivityIntf;
    private FloatingActionButton mActionButtonNotes;
    private FloatingActionButton mActionButtonCopy;
    private FloatingActionButton mActionButtonHighlight;
    private FloatingActionButton mActionButtonShare;
    private FloatingActionButton mActionButtonfb, mActionButtonImage, mActionButtonBmark, bookmarkchpaterbtn, gotoAudiobtn;
    public Boolean isAllFabsVisible;
    public int d, e;

    /**
     * Text span that asks the paint for an underline in mColor. It implements UpdateAppearance so
     * that the text redraws when the span changes, without a new layout.
     */
    final class ColoredUnderlineSpan
            extends CharacterStyle
            implements UpdateAppearance {
        private final int mColor;

        public ColoredUnderlineSpan(final int color) {
            this.mColor = color;
        }

        // This method is called to condition TextPaint
        // object that is responsible for rendering text
        @Override
        public void updateDrawState(final TextPaint textPaint) {
            try {
                final Class<?> textPaintClass = TextPaint.class;
                final Method setUnderlineMethod = textPaintClass
                        .getMethod("setUnderlineText", int.class,
                                float.class);
                // Reflection reaches TextPaint.setUnderlineText(int, float), which the public SDK
                // does not expose; the two arguments are the underline color and a thickness of 10
                // pixels. Any failure to find or call it, including an access or invocation error,
                // falls through to the plain underline below.
                setUnderlineMethod.invoke(textPaint, mColor, 10f);
            } catch (final Exception exception) {
                // Could not access setUnderlineText(int, float) in TextPaint
                // We can work around this by just setting underline = true
                textPaint.setUnderlineText(true);
            }
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> implements View.OnClickListener {

        String[] verse;
        ArrayList<String> allVerse;
        ArrayList<String> versenumbers;
        ArrayList<String> bm_Verse;
        ArrayList<ArrayList<String>> highlightList;
        public RecyclerView listView;
        SparseBooleanArray mSelectedItemsbgs;


        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

            viewHolder.badapterlayout.setOnClickListener(new View.OnClickListener(){


                @Override
                public void onClick(View view) {

                    // The clicked row is taken from the view's current layout position rather than
                    // from the bound position, because the bound position can be stale after items
                    // move.
                    final int childPosition = listView.getChildLayoutPosition(view);

                    Log.d("TextView", "TextView content: clcick " + viewHolder.txttitle.getText().toString());
                    Log.d("FontSize", "TextView content: textSize: "+viewHolder.txttitle.getTextSize());

                            try{

                                setSelection(childPosition);
                                v_adapter.notifyDataSetChanged();
                                getSelectedItemCount();

                                try {

                                    // The rest of the handler runs only while the settings panel
                                    // is hidden; if the panel is showing, the click is ignored. A
                                    // null panel throws here, and the click is dropped by the
                                    // return in the catch.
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
                                    // This check can only be true if the panel became visible
                                    // between the two checks, because the branch above returns
                                    // whenever it is visible.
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
                                bibleDetailActivityIntf.setVisibilityOfButton(animationvisibleCheck, viewPager);
                            }
                            catch(Exception exception){
                                exception.printStackTrace();
                            }
                        }

            });
            // A new scroll listener is added on every bind. The listeners are never removed, so
            // they build up as rows are rebound.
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



            // This runs on every bind and resets the FAB menu state to closed. The listeners below
            // are also registered again each time a row is bound.
            isAllFabsVisible = false;


            try {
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

                        // Chapter numbers in the database start at 1, while ViewPager pages start
                        // at 0, so the current page + 1 is the chapter. alread stays null when
                        // there is no bookmark for this chapter, and in that case the add-bookmark
                        // button is shown instead of the delete button.
                        alread = db.getBookmarkChapterStatus(lIntBookId, ppos);

                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                if (alread == null) {


                    delbookmarkbutton.setVisibility(View.INVISIBLE);
                    bookmarkbutton.setVisibility(View.VISIBLE);


                    mActionButtonfb.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            try {
                                mOpenProgressBar();

                                if (animationvisibleCheck) {
                                    animationvisibleCheck = true;
                                    menushareUsage(2, mSelectedItemsIdsMenu);

                                    BibleDetailActivity.this.closeFAB();
                                    mSelectedItemsIdsMenu.clear();

                                    if (viewPager != null) {
                                        //界面刷新
                                        int pos = viewPager.getCurrentItem();
                                        // Setting the adapter again forces every page to be
                                        // rebuilt. The page index is saved before the reset,
                                        // because setAdapter moves the pager back to the first
                                        // page.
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

                    bookmarkbutton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {


                            try {


                                mOpenProgressBar();

                                moreLayout.setVisibility(View.GONE);

                                if (animationvisibleCheck) {
                                    animationvisibleCheck = true;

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
                    bookmarkbutton.setVisibility(View.INVISIBLE);
                    delbookmarkbutton.setVisibility(View.VISIBLE);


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

                                // The deletion key is made of the book id and chapter number as
                                // strings, together with the flag "1".
                                db.deleteBookMarkChapter(intCurrentBookId, intCurrentChpaterNo, "1");

                                Toast.makeText(getApplicationContext(), " Chapter Removed From Bookmark ", Toast.LENGTH_LONG).show();
                            }


                            try {
                                // After the deletion the bookmarked verse texts are reloaded from
                                // the database, so the rebuilt pages no longer mark verses of the
                                // removed chapter. A failure here leaves listBM only partly
                                // filled.
                                listBM.clear();
                                try {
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
                                        // Storing -1 under "biblespos" clears the saved verse
                                        // position, so that the rebuilt pager does not scroll to
                                        // an earlier verse.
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
                                    // cursor.getCount() sets how many pages there are, one per
                                    // chapter row. If getChapter returns null, this line throws
                                    // and the pager is not rebuilt here; the refresh below then
                                    // reuses the old adapter.
                                    viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, cursor.getCount(), arrayList, strBible, listBM, -1, -1, 0, highLight);
                                    viewPager.setAdapter(viewpagerAdapter);
                                    viewPager.setCurrentItem(pos);
                                }
                            } catch (Exception exception) {

                                exception.printStackTrace();
                            }

                            if (viewPager != null) {
                                //界面刷新
                                int pos = viewPager.getCurrentItem();
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(pos);
                            }

                        }
                    });
                }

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



            BibleDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // These lists are copied to arrays on every bind. position must be a valid
                    // index in both versenumbers and allVerse, or the array access throws.
                    String[] strTrackerId = new String[versenumbers.size()];
                    strTrackerId = versenumbers.toArray(strTrackerId);

                    verse = new String[allVerse.size()];
                    verse = allVerse.toArray(verse);

                    String strVerse = verse[position];

                    try {

                        // A recycled view may still have the underline flag from an earlier row,
                        // so it is cleared before the styling is applied again.
                        viewHolder.txttitle.setPaintFlags(viewHolder.txttitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A Font_color of 1 means night colors (white text on black) and 0 means day
                    // colors. Any other value leaves whatever colors the recycled view already
                    // had.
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

                    BibleDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Matching is done on the exact verse text, so two verses with the
                            // same text are both shown as bookmarked.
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

                    String str = strTrackerId[position] + " " + verse[position];

                    Spannable wordtoSpan = new SpannableString(str);

                    try {

                        ArrayList<String> VerseNrs = new ArrayList<String>();
                        ArrayList<String> ColorList = new ArrayList<String>();

                        for (int n = 0; n < highlightList.size(); n++) {
                            VerseNrs.add(highlightList.get(n).get(0));
                            ColorList.add(highlightList.get(n).get(1));
                        }

                        for (int n = 0; n < VerseNrs.size(); n++) {

                            String strBible = VerseNrs.get(n);


                            // The highlight key is built from position + 1, not from versenumbers.
                            // For the row at position 2 this is "3 " + verse, so the row must sit
                            // at the index that matches its verse number.
                            int columnId = position;
                            columnId = columnId + 1;
                            String strBibleHighlightAdapter = columnId + " " + strVerse;
                            strBibleHighlightAdapter = strBibleHighlightAdapter.trim();

                            // Both sides have all their spaces and newlines removed before the
                            // contains check. "3 In the" and "3In the" then compare equal, and
                            // stored keys that were saved with different spacing still match. The
                            // replace calls for longer runs of spaces find nothing left, because
                            // the single-space replace has already removed every space.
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

                                String bm_value = color_ids;

                                // A stored value of "B" or "U" means a bold or underline mark, not
                                // a color. Every other value is treated as a color string.
                                if (bm_value.equalsIgnoreCase("B")) {
                                    viewHolder.txttitle.setTypeface(null, Typeface.BOLD);

                                } else if (bm_value.equalsIgnoreCase("U")) {

                                    viewHolder.txttitle.setPaintFlags(viewHolder.txttitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                } else {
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

                                    // In light mode (Font_color 0) the stored color is used as it
                                    // is. In dark mode it is mapped to a darker shade through the
                                    // switch below. A stored color with no matching case leaves
                                    // bgcolor at 0, which is a fully transparent background. An
                                    // invalid color string makes parseColor throw, and the catch
                                    // below skips the rest of the highlights for this row.
                                    if (MiddlewareInterface.Font_color == 0) {
                                        bgcolor = Color.parseColor(color_ids);
                                        wordtoSpan.setSpan(new ColoredUnderlineSpan(Color.WHITE), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        wordtoSpan.setSpan(new ColoredUnderlineSpan(Color.BLACK), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置横线颜色

                                        // The switch on a String is case sensitive and each key
                                        // must match its case exactly: "#c1c1ee" is lower case,
                                        // while "#FFC1C1" is upper case.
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
                                    wordtoSpan.setSpan(new BackgroundColorSpan(bgcolor), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    try {
                        // The size is set here from MiddlewareInterface.lIntFontSize and then
                        // overwritten further down by the "fontsize" preference, which defaults to
                        // 18 sp. The preference value is the one that is shown.
                        viewHolder.txttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
                        viewHolder.txttitle.setText(wordtoSpan);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        Log.e(exception.getMessage(), "error");
                    }


                    // An item that is in mSelectedItemsIds but is not selectedPos gets an orange
                    // underline. Here the row is drawn with the span that was built above, so the
                    // highlight background set there stays.
                    if (selectedPos != position && mSelectedItemsIds.get(position) == true) {

                        viewHolder.txttitle.setPaintFlags(viewHolder.txttitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        viewHolder.txttitle.setTextColor(Color.parseColor("#f08023"));

                        if (MiddlewareInterface.Font_color == 0) {
                            wordtoSpan.setSpan(new BackgroundColorSpan(Color.WHITE), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else{
                            ArrayList<String> VerseNrs = new ArrayList<String>();
                            ArrayList<String> ColorList = new ArrayList<String>();

                            try {

                                ArrayList<ArrayList<String>> highLight = db.getHighLight();
                                for (int n = 0; n < highLight.size(); n++) {
                                    VerseNrs.add(highLight.get(n).get(0));
                                    ColorList.add(highLight.get(n).get(1));
                                }
                                // str1 is the display text "number verse" plus a newline. It is
                                // compared with each stored highlight key whose double spaces have
                                // been reduced to single, so a match needs the stored key to end
                                // in that newline.
                                String str1 = wordtoSpan + "\n";

                                for (int n = 0; n < VerseNrs.size(); n++) {

                                    String strBible = VerseNrs.get(n);

                                    strBible = strBible.replace("  ", " ");
                                    if (strBible.equalsIgnoreCase(str1)) {
                                         // This span is added after wordtoSpan was already passed
                                         // to setText above. It only shows because setText is
                                         // called with wordtoSpan again further down.
                                         wordtoSpan.setSpan(new BackgroundColorSpan(Color.WHITE), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                        }
                    }

                    // A row in mSelectedItemsbgs gets a fixed light background and black text. If
                    // the row is also in mSelectedItemsIds, the orange underline is applied again,
                    // because setting the black text color would otherwise hide it.
                    if (selectedPos != position && mSelectedItemsbgs.get(position) == true) {


                        viewHolder.badapterlayout.setBackgroundColor(Color.parseColor("#DED5CE"));
                        viewHolder.txttitle.setTextColor(Color.parseColor("#000000"));

                        if (mSelectedItemsIds.get(position) == true) {

                            viewHolder.txttitle.setPaintFlags(viewHolder.txttitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            viewHolder.txttitle.setTextColor(Color.parseColor("#f08023"));
                        }
                    }

                    try {

                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);

                        int mfontSize = settings.getInt("fontsize", 18);

                        viewHolder.txttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mfontSize);
                        Log.d("FontSize", "TextView content:  after set: "+viewHolder.txttitle.getTextSize());

                        viewHolder.txttitle.setAlpha(1.0f);

                        Log.d("TextView", "TextView content: "+viewHolder.txttitle.getText());

                        viewHolder.txttitle.setVisibility(View.VISIBLE);
                        // The text is set a second time, so any span added to wordtoSpan after the
                        // first setText, in the selection branch above, is shown as well.
                        viewHolder.txttitle.setText(wordtoSpan);

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }
            });

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout badapterlayout;
            ImageView bookmarkimg;
            TextView txttitle;

            public ViewHolder(View view) {
                super(view);

            }
        }



    }

}
