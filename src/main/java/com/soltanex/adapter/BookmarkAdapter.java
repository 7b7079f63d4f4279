/*
 * Displays bookmarked verses, each row showing verse text, date and reference taken from three
 * parallel lists at the same index. The row count comes from the verse list, so the date and
 * reference lists must be at least as long. getView inflates a fresh row on each call, applies the
 * font-size preference, then colours the text by the shared Font_color flag and underlines rows
 * marked in mSelectedItemsIds.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

public class BookmarkAdapter extends BaseAdapter {
    // Declare Variables
    ArrayList<String> verse;
    ArrayList<String> date;
    ArrayList<String> bookchapverse;
    ArrayList<String> versenumber;
    Context context;
    LayoutInflater inflater;
    public SparseBooleanArray mSelectedItemsIds;

    /**
     * The lists are stored as given, not copied, so later changes to them by the caller appear in
     * rows built afterwards.
     */
    public BookmarkAdapter(Context context, ArrayList<String> verse, ArrayList<String> date, ArrayList<String> bookchapverse, ArrayList<String> versenumber, int pos) {
        this.context = context;
        this.verse = verse;
        this.date = date;
        this.bookchapverse = bookchapverse;
        this.versenumber = versenumber;


        mSelectedItemsIds = new SparseBooleanArray();
        Log.d("BookMArk", String.valueOf(verse.size()));
    }

    @Override
    public int getCount() {
        return verse.size();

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
        TextView txtVerse;
        TextView txtDate;
        TextView txtbookchapverse;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.rowlayoutbookmark, parent, false);

        // Locate the TextViews in the row layout
        txtVerse = (TextView) itemView.findViewById(R.id.bmVerse);
        txtDate = (TextView) itemView.findViewById(R.id.bmDate);
        txtbookchapverse = (TextView) itemView.findViewById(R.id.bmbookchapverse);

        // Each call copies the whole of each list into an array and then reads one entry; toArray
        // fills the given array when it is exactly the list's size.
        String[] verse_list = new String[verse.size()];
        String[] bmverse = verse.toArray(verse_list);
        String[] datelist = new String[date.size()];
        String[] bmdate = date.toArray(datelist);
        String[] bookchapverselist = new String[bookchapverse.size()];
        String[] bookchapverses= bookchapverse.toArray(bookchapverselist);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int fs = preferences.getInt("fontsize", 18);
        txtVerse.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
        txtDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
        txtbookchapverse.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
        // An index beyond the date or reference list throws here, because only the verse list's
        // size bounds position.
        txtVerse.setText(bmverse[position]);
        txtDate.setText(bmdate[position]);
        txtbookchapverse.setText(bookchapverses[position]);

        // An underline plus orange marks a selected row. Each colour branch below sets the verse
        // colour again, so the underline is the part of the mark that stays.
        if (mSelectedItemsIds.get(position)) {

            txtVerse.setPaintFlags(txtVerse.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            txtVerse.setTextColor(Color.parseColor("#f08023"));

            notifyDataSetChanged();
        }
        // Scheme 0, and any value other than 1, gives near-black verse and reference text, while 1
        // gives white. The date keeps the layout's colour in every case.
        if (MiddlewareInterface.Font_color == 0) {
            txtVerse.setTextColor(Color.parseColor("#030303"));
            txtbookchapverse.setTextColor(Color.parseColor("#030303"));
            notifyDataSetChanged();
        } else if (MiddlewareInterface.Font_color == 1) {
            txtVerse.setTextColor(Color.parseColor("#FFFFFF"));
            txtbookchapverse.setTextColor(Color.parseColor("#FFFFFF"));
            notifyDataSetChanged();
        } else {
            txtVerse.setTextColor(Color.parseColor("#030303"));
            txtbookchapverse.setTextColor(Color.parseColor("#030303"));
        }
        return itemView;
    }


}
