/*
 * Lists past verses with their book reference and date, taking row n from position n of three
 * parallel lists. Two SparseBooleanArrays keyed by position mark rows: mSelectedItemsIds
 * underlines a row in orange, and mSelectedItemsbgs turns its text black unless it is also in the
 * first set. toggleSelection and selectView update the first set and, through static fields of
 * VerseHistoryActivity, show the share and go-to-verse buttons when at most one row is selected
 * and hide them when more are.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.activity.VerseHistoryActivity.VerseHistoryActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

public class VerseHistoryApdater extends BaseAdapter {
    /**
     * Keys are row positions and only true values are stored, so size() is the number of selected
     * rows.
     */
    public SparseBooleanArray mSelectedItemsIds;
    /**
     * Read by getView to turn a marked row's text black.
     */
    public SparseBooleanArray mSelectedItemsbgs;
    /**
     * Reformatted book names, appended to on every getView call.
     */
    ArrayList<String> arrBookName = new ArrayList<String>();
    String bookName, strBookinameChapter;
    private Context context;
    private ArrayList<String> allVerse;
    private ArrayList<String> bookNameList;
    private ArrayList<String> dateList;
    /**
     * -1 matches no row, so the blue highlight applies only when this holds a valid position.
     */
    private int selectedPos = -1;
    /**
     * Holds the title view of the most recently built row.
     */
    private TextView txttitle;


    /**
     * bookNameList and dateList must be at least as long as allVerse, since getCount uses allVerse
     * and getView reads index position from each list.
     */
    public VerseHistoryApdater(Context context, ArrayList<String> allVerse, ArrayList<String> bookNameList, ArrayList<String> dateList) {

        this.context = context;
        this.allVerse = allVerse;
        this.bookNameList = bookNameList;
        this.dateList = dateList;
        mSelectedItemsIds = new SparseBooleanArray();
        mSelectedItemsbgs = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return allVerse.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a fresh row each time rather than reusing convertView, then fills it inside a try,
     * so any failure leaves that row with its layout defaults.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Instantiate a LayoutInflater

        LayoutInflater inlater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View rowView = inlater.inflate(R.layout.verseofdayhistory_layout, parent, false);

        try {
            txttitle = (TextView) rowView.findViewById(R.id.Versetxt);
            TextView booknameTV = (TextView) rowView.findViewById(R.id.bookNameTV);
            TextView dateTV = (TextView) rowView.findViewById(R.id.date);

            String allArrayNew[] = new String[bookNameList.size()];
            allArrayNew = bookNameList.toArray(allArrayNew);

            // Converts every book name, e.g. "John#3" becomes "John 3". The first call's entries
            // fill indices 0 to n-1, so get(position) reads the conversion made then.
            for (int p = 0; p < allArrayNew.length; p++) {
                bookName = bookNameList.get(p);

                strBookinameChapter = bookName.replace("#", " ");
                arrBookName.add(strBookinameChapter);
            }

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // Font size from preferences, default 18sp, applied to the verse and book name but not
            // the date.
            int fontSize = pref.getInt("fontsize", 18);


            txttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            booknameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

            txttitle.setText(allVerse.get(position));
            booknameTV.setText(arrBookName.get(position));
            dateTV.setText(dateList.get(position));

            // Only 0 and 1 set colours; any other value keeps the layout's colours.
            if (MiddlewareInterface.Font_color == 0) {
                txttitle.setTextColor(Color.parseColor("#000000"));
                booknameTV.setTextColor(Color.parseColor("#000000"));
            } else if (MiddlewareInterface.Font_color == 1) {
                txttitle.setTextColor(Color.parseColor("#FFFFFF"));
                booknameTV.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // A highlighted position takes priority over both marker sets; otherwise selected rows
            // get the underline and orange text.
            if (selectedPos == position) {
                txttitle.setBackgroundColor(Color.parseColor("#2E9AFE"));
            } else {
                //Item is selected
                if (mSelectedItemsIds.get(position)) {
                    txttitle.setPaintFlags(txttitle.getPaintFlags()
                            | Paint.UNDERLINE_TEXT_FLAG);
                    txttitle.setTextColor(Color.parseColor("#f08023"));
                }
            }

            // Runs after the first check, so a row in both sets ends orange and underlined, while
            // a row only in mSelectedItemsbgs ends with black text. The underline is never cleared
            // here; each row is freshly inflated, so none carries it over.
            if (selectedPos == position) {
                txttitle.setBackgroundColor(Color.parseColor("#2E9AFE"));
            } else {
                //Item is selected
                if (mSelectedItemsbgs.get(position)) {

                    txttitle.setTextColor(Color.parseColor("#000000"));//Change the particular item's textColor here, when the item is selected

                    //Item is also selected
                    if (mSelectedItemsIds.get(position)) {
                        txttitle.setPaintFlags(txttitle.getPaintFlags()
                                | Paint.UNDERLINE_TEXT_FLAG);
                        txttitle.setTextColor(Color.parseColor("#f08023"));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowView;
    }

    /**
     * type2 1 flips the row through selectView, which also updates the action buttons; type2 2
     * only adds and leaves the buttons alone; any other value does nothing.
     */
    public void toggleSelection(int position, int type2) {
        try {
            //add or remove selection for current position
            if (type2 == 1) {
                selectView(position, !mSelectedItemsIds.get(position));
            } else if (type2 == 2) {
                selectView1(position, !mSelectedItemsIds.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Example: with one row already selected, selecting a second makes size() 2, so the share and
     * go-to-verse buttons animate closed, become GONE and stop taking clicks. Going back to one
     * selected row, or to none, shows them again. If the static activity fields are not set, the
     * inner catch skips the button update but the selection change stays.
     */
    public void selectView(int position, boolean value) {
        try {
            if (value) {
                mSelectedItemsIds.put(position, value);
            } else {
                mSelectedItemsIds.delete(position);
            }
            try {
                if (mSelectedItemsIds.size() > 1) {
                    VerseHistoryActivity.fabShare.startAnimation(VerseHistoryActivity.animationfab_close);

                    VerseHistoryActivity.shareTV.startAnimation(VerseHistoryActivity.animationfab_close);

                    VerseHistoryActivity.fabGotoVerse.startAnimation(VerseHistoryActivity.animationfab_close);

                    VerseHistoryActivity.gotoVerseTV.startAnimation(VerseHistoryActivity.animationfab_close);


                    VerseHistoryActivity.fabShare.setVisibility(View.GONE);
                    VerseHistoryActivity.shareTV.setVisibility(View.GONE);
                    VerseHistoryActivity.fabGotoVerse.setVisibility(View.GONE);
                    VerseHistoryActivity.gotoVerseTV.setVisibility(View.GONE);

                    VerseHistoryActivity.fabShare.setClickable(false);
                    VerseHistoryActivity.shareTV.setClickable(false);
                    VerseHistoryActivity.fabGotoVerse.setClickable(false);
                    VerseHistoryActivity.gotoVerseTV.setClickable(false);

                } else {
                    VerseHistoryActivity.fabShare.startAnimation(VerseHistoryActivity.animationfab_open);

                    VerseHistoryActivity.shareTV.startAnimation(VerseHistoryActivity.animationfab_open);

                    VerseHistoryActivity.fabGotoVerse.startAnimation(VerseHistoryActivity.animationfab_open);

                    VerseHistoryActivity.gotoVerseTV.startAnimation(VerseHistoryActivity.animationfab_open);


                    VerseHistoryActivity.fabShare.setVisibility(View.VISIBLE);
                    VerseHistoryActivity.shareTV.setVisibility(View.VISIBLE);
                    VerseHistoryActivity.fabGotoVerse.setVisibility(View.VISIBLE);
                    VerseHistoryActivity.gotoVerseTV.setVisibility(View.VISIBLE);

                    VerseHistoryActivity.fabShare.setClickable(true);
                    VerseHistoryActivity.shareTV.setClickable(true);
                    VerseHistoryActivity.fabGotoVerse.setClickable(true);
                    VerseHistoryActivity.gotoVerseTV.setClickable(true);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add-only: a false value leaves the entry as it is, and the buttons are not touched.
     */
    public void selectView1(int position, boolean value) {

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


    /**
     * Returns the live array, which removeSelection later replaces.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }


    /**
     * Replaces only mSelectedItemsIds; mSelectedItemsbgs and the action buttons are unchanged, and
     * rows are not redrawn until the caller notifies the adapter.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();


    }

}
