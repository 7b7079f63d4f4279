package com.soltanex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * Row adapter for the book list. The three arrays are read by the same position, so names, enames
 * and chapter_no must have at least as many entries as the list has rows.
 */
public class BibleListviewAdapter extends ArrayAdapter<String> {
    // book names and chapter numbers to display
    private final String[] names;
    private final String[] enames;
    private final Context context;
    private int selectedPos;
    private String[] chapter_no;
    private int lastPosition = -1;

    /*
     * the native names are handed to ArrayAdapter; English names and chapter
     * numbers are kept alongside for the row layout.
     */
    public BibleListviewAdapter(Context context, int textViewResourceId, String[] Itemname, String[] Enames, int total, String[] chapter_no) {
        // ArrayAdapter takes its row count from Itemname, so enames and chapter_no shorter than
        // that would throw when those rows are drawn.
        super(context, textViewResourceId, Itemname);
        this.names = Itemname;
        this.enames = Enames;
        this.context = context;
        this.chapter_no = chapter_no;
    }

    /*
     * we are overriding the getView method here - this is what defines how each
     * list item will look.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // assign the view we are converting to a local variable
        View v = convertView;
        // Any exception here is swallowed, and the view goes back half filled. A bad index or a
        // missing view gives a blank row instead of a crash.
        try {
            /*
             * first check to see if the view is null. if so, we have to inflate it.
             * to inflate it basically means to render, or show, the view.
             */
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.trowlayout, null);
            }
            // Book name (native language)
            TextView txttamil_t = (TextView) v.findViewById(R.id.txttamil_t);
            RelativeLayout book_name_layout = (RelativeLayout) v.findViewById(R.id.book_name_layout);
            // Book name (english)
            TextView txtenglish_t = (TextView) v.findViewById(R.id.txtenglish_t);

            TextView chapter_list = (TextView) v.findViewById(R.id.chapter_list);

            // The font size is read again for every row, so a change to "fontsize" shows on the
            // next redraw. The default is 18 sp.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            int fs = preferences.getInt("fontsize", 18);
            // This runs before the null check below, so a layout without txttamil_t throws here
            // and the catch hides it.
            txttamil_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
            txtenglish_t.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);

            if (txttamil_t != null) {
                // lIntlanguage 0 shows only the native name, 1 only the English name, and 2 shows
                // both.
                if ((MiddlewareInterface.lIntlanguage == 0) || (MiddlewareInterface.lIntlanguage == 2)) {
                    txttamil_t.setVisibility(View.VISIBLE);

                } else {
                    txttamil_t.setVisibility(View.GONE);
                }
                txttamil_t.setText(names[position]);
            }

            if (txtenglish_t != null) {
                if ((MiddlewareInterface.lIntlanguage == 1) || (MiddlewareInterface.lIntlanguage == 2)) {
                    txtenglish_t.setVisibility(View.VISIBLE);
                } else {
                    txtenglish_t.setVisibility(View.GONE);
                }

                txtenglish_t.setText(enames[position]);
                // chapter_list is written inside the txtenglish_t null check, so a row without the
                // English view also loses its chapter label.
                chapter_list.setText("ಅಧ್ಯಾಯ " + chapter_no[position]);
                // Font_color 1 gives white text. Any other value gives black. The chapter label is
                // the same grey in both cases.
                if (MiddlewareInterface.Font_color == 1) {
                    txtenglish_t.setTextColor(Color.parseColor("#FFFFFF"));
                    chapter_list.setTextColor(Color.parseColor("#a5b0be"));
                } else {
                    txtenglish_t.setTextColor(Color.parseColor("#000000"));
                    chapter_list.setTextColor(Color.parseColor("#a5b0be"));
                }

            }

        } catch (Exception e) {

        }
        // the view must be returned to our activity
        return v;

    }

    /**
     * This only stores the position and redraws. getView never reads selectedPos, so rows look the
     * same whatever is selected.
     */
    public void setSelectedPosition(int pos) {
        selectedPos = pos;
        // inform the view of this change
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPos;
    }

}
