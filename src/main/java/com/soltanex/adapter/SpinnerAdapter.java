/*
 * Spinner adapter over a list of strings that recolours the rows ArrayAdapter builds: the closed
 * spinner text is blue in either theme, while drop-down rows follow Font_color.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {

    int layoutResourceId;
    Context context;
    private boolean selected = false;

    public SpinnerAdapter(Context context, int resource, int textViewResourceId,
                                 List<String> objects) {
        super(context, resource, textViewResourceId, objects);

        // Keeps the textViewResourceId argument.
        layoutResourceId = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super builds or reuses the row; casting it to TextView requires that the row view itself
        // is the TextView.
        View row = super.getView(position, convertView, parent);

        TextView textView = (TextView) row;

        // Both branches set the same blue, so the closed view looks alike in either theme.
        if (MiddlewareInterface.Font_color == 1) {
            textView.setTextColor(Color.parseColor("#007eff"));
        } else {
            textView.setTextColor(Color.parseColor("#007eff"));
        }

        textView.setText(textView.getText());

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View row = super.getDropDownView(position, convertView, parent);
        TextView textview1 = (TextView) row;

        // Font_color 1 gives white text on black; any other value gives black text on white.
        if (MiddlewareInterface.Font_color == 1) {
            textview1.setBackgroundColor(Color.parseColor("#000000"));
            textview1.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            textview1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            textview1.setTextColor(Color.parseColor("#000000"));
        }
        textview1.setText(textview1.getText());

        return row;
    }


}
