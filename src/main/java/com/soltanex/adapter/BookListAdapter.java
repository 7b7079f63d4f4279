/*
 * Lists book names, puts a section header row above positions 0 and 39, and highlights one
 * selected book. getView inflates a new row on every call and styles it from the font-size
 * preference, the shared Font_color flag and the selection map. toggleSelection and selectView
 * update that map, but neither calls notifyDataSetChanged, so the change shows once the list
 * redraws its rows.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class BookListAdapter extends BaseAdapter {
    // Declare Variables
    int bookNo;
    Context context;
    String[] bookList;
    LayoutInflater inflater;
    public SparseBooleanArray mSelectedItemsIds;

    public BookListAdapter(Context context, String[] bookList, int bookNo) {
        this.context = context;
        this.bookList = bookList;
        this.bookNo = bookNo;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return bookList.length;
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
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Declare Variables
        RelativeLayout rl;
        TextView txtBookName, titleBooks;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused, and a fresh row each time means the header visibility and
        // background set below never carry over from another position.
        View itemView = inflater.inflate(R.layout.booklistadapter_layout, parent, false);

        // Locate the views in the row layout
        txtBookName = (TextView) itemView.findViewById(R.id.bookTV);

        rl = (RelativeLayout) itemView.findViewById(R.id.titleLayout);
        titleBooks = (TextView) itemView.findViewById(R.id.titleBooks);
        // section headers before the first book of each testament
        if (position == 0) {
            rl.setVisibility(View.VISIBLE);
            titleBooks.setText("Old Testament");
            // The grey header background is set only in the Font_color 1 scheme; otherwise the
            // layout's own background stays.
            if (MiddlewareInterface.Font_color == 1) {
                rl.setBackgroundColor(Color.GRAY);
            }
        } else if (position == 39) {
            rl.setVisibility(View.VISIBLE);
            titleBooks.setText("New Testament");
            if (MiddlewareInterface.Font_color == 1) {
                rl.setBackgroundColor(Color.GRAY);
            }
        } else {
            rl.setVisibility(View.GONE);
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int fs = preferences.getInt("fontsize", 18);
        txtBookName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
        // Set the results into TextViews
        txtBookName.setText(bookList[position]);


        // Selected rows are blue in every scheme. Unselected rows are white in scheme 1 and black
        // otherwise.
        if (mSelectedItemsIds.get(position)) {
            txtBookName.setTextColor(Color.parseColor("#007aff"));
        } else {
            if (MiddlewareInterface.Font_color == 1) {
                txtBookName.setTextColor(Color.WHITE);
            } else {
                txtBookName.setTextColor(Color.parseColor("#000000"));
            }
        }

        return itemView;
    }


    public void toggleSelection(int position) {
        // Clearing first means get(position) below is always false, so the row is always marked
        // selected and any other selection is dropped. Calling this twice on the same row keeps it
        // selected.
        mSelectedItemsIds.clear();
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void selectView(int position, boolean value) {
        // A false value stores nothing and removes nothing, so this can only add selections.
        if (value)
            mSelectedItemsIds.put(position, value);

    }
}
