/*
 * Backs a grid of chapter numbers from 1 to totlaCount, where each cell is inflated fresh in
 * getView and labelled with its position plus one. A cell gets the selection circle when it is the
 * current chapter given as chapNo or when its position is set in mSelectedItemsIds. Text colours
 * follow MiddlewareInterface.Font_color. toggleSelection and selectView write the shared sparse
 * array, and nothing here refreshes the grid afterwards, so callers must do it for a change to
 * show.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class ChapterListAdapter extends BaseAdapter {
    private int totlaCount;
    /**
     * One-based and compared as chapNo - 1, so chapNo 3 highlights the cell at position 2, which
     * is labelled "3".
     */
    private int chapNo;
    private Context context;

    public ChapterListAdapter(Context context, int totlaCount, int chapNo) {
        try {
            this.context = context;
            this.totlaCount = totlaCount;
            this.chapNo = chapNo;
            mSelectedItemsIds = new SparseBooleanArray();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return totlaCount;

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    /**
     * Public, so callers can read or write it directly; positions mapped to true are drawn as
     * selected.
     */
    public SparseBooleanArray mSelectedItemsIds;


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // Stays null, and null is returned, if anything throws before inflation finishes.
        View gridViewAndroid = null;
        try {

            LayoutInflater layoutInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // convertView is ignored, so every call inflates a new cell.
            gridViewAndroid = layoutInflater.inflate(R.layout.chapterlistadapter_layout, viewGroup, false);
            TextView textView = (TextView) gridViewAndroid.findViewById(R.id.chapTV);
            textView.setText("" + (i + 1));


            if (chapNo - 1 == i) {
                textView.setBackgroundResource(R.drawable.cirlce_selectchapter);

                // For this highlighted cell, Font_color 0 gives white text and any other value
                // gives black.
                if (MiddlewareInterface.Font_color == 0)
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                else
                    textView.setTextColor(Color.parseColor("#000000"));
            }

            // Runs after the current-chapter check, so for the current chapter not in the set the
            // else branch below sets the text colour again while the circle background stays.
            if (mSelectedItemsIds.get(i)) {
                textView.setBackgroundResource(R.drawable.cirlce_selectchapter);
                if (MiddlewareInterface.Font_color == 0)
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                else
                    textView.setTextColor(Color.parseColor("#000000"));
            } else {
                // Unselected cells use the opposite test: Font_color 1 gives white, and 0 or any
                // other value gives black.
                if (MiddlewareInterface.Font_color == 1)
                    textView.setTextColor(Color.WHITE);
                else
                    textView.setTextColor(Color.parseColor("#000000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gridViewAndroid;
    }


    public void toggleSelection(int position) {
        try {
            // After clear, get(position) is false, so selectView always receives true: the
            // position becomes the only selected item and is never deselected here.
            mSelectedItemsIds.clear();
            selectView(position, !mSelectedItemsIds.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Marks the item as selected; false values are ignored
    public void selectView(int position, boolean value) {
        if (value) {
            try {
                mSelectedItemsIds.put(position, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
