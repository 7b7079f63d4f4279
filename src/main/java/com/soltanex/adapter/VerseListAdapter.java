/*
 * Supplies a grid with one cell per label, inflating the chapter-cell layout for each. A single
 * selected position in mSelectedItemsIds decides which cell gets the circle background. The text
 * colour is read from MiddlewareInterface.Font_color each time a cell is drawn, so a new selection
 * or colour mode shows only when cells are drawn again.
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

import java.util.ArrayList;

/**
 * Grid adapter for verse numbers on the verse page of the book/chapter/verse picker. Each cell
 * shows one label of the list ("1" to "n"); the selected cell is drawn like the current chapter
 * in ChapterListAdapter.
 */
public class VerseListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> labels;
    /**
     * Public so callers can read the selection. A position that was never put here reads as false
     * in get.
     */
    public SparseBooleanArray mSelectedItemsIds;

    public VerseListAdapter(Context context, ArrayList<String> labels, int selectedIndex) {
        this.context = context;
        this.labels = labels;
        mSelectedItemsIds = new SparseBooleanArray();
        // selectedIndex is a position in labels, so 0 marks the first label. An index outside the
        // list matches no cell.
        mSelectedItemsIds.put(selectedIndex, true);
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int i) {
        return labels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated for every call, and the recycled view passed in is not reused.
        View cell = LayoutInflater.from(context).inflate(R.layout.chapterlistadapter_layout, viewGroup, false);
        TextView textView = (TextView) cell.findViewById(R.id.chapTV);
        textView.setText(labels.get(i));
        // On the selected cell, Font_color 0 gives white text on the circle and any other value
        // gives black.
        if (mSelectedItemsIds.get(i)) {
            textView.setBackgroundResource(R.drawable.cirlce_selectchapter);
            if (MiddlewareInterface.Font_color == 0)
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            else
                textView.setTextColor(Color.parseColor("#000000"));
        } else if (MiddlewareInterface.Font_color == 1) {
            // Unselected cells get white text only when Font_color is 1; 0 or any other value
            // gives black.
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
        }
        return cell;
    }

    /**
     * Keeps exactly one cell selected, as ChapterListAdapter does.
     */
    public void toggleSelection(int position) {
        // Clearing first drops the old position, so at most one entry is true. Passing the current
        // position again keeps it selected instead of switching it off.
        mSelectedItemsIds.clear();
        mSelectedItemsIds.put(position, true);
    }
}
