/*
 * Lists daily readings, one row per verse entry, with the matching heading above each verse and
 * verses numbered from one. Each row is inflated anew and sized from the stored font preference,
 * and the first row is coloured orange.
 */
package com.soltanex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltanex.kannadabible.R;

import java.util.ArrayList;

public class DailyReadingAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> verse;
    ArrayList<String> heading;

    public DailyReadingAdapter(Context context, ArrayList<String> verse, ArrayList<String> heading) {

        this.context = context;
        this.verse = verse;
        this.heading = heading;

    }

    @Override
    public int getCount() {
        // The row count comes from verse alone, so heading needs at least as many entries or
        // heading.get throws.
        return verse.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View gridView = inflater.inflate(R.layout.push_layout, viewgroup, false);
        TextView head = gridView.findViewById(R.id.push_text);
        TextView verttv = gridView.findViewById(R.id.Versetxt);
        head.setText(heading.get(i));

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the user's size from the default preferences and falls back to 18 sp when none is
        // stored.
        int   fontSize = mPrefs.getInt("fontsize", 18);
        verttv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        // Java evaluates this left to right, so i+1 is added as numbers before joining strings:
        // row 0 reads "1." followed by the verse.
        verttv.setText(i+1+"."+verse.get(i));
        // Other rows keep the layout's colours, because each call inflates a fresh view and no
        // orange carries over.
        if(i==0) {
            verttv.setTextColor(ContextCompat.getColor(context, R.color.orange));
            head.setTextColor(ContextCompat.getColor(context, R.color.orange));
        }


        return gridView;
    }
}
