/*
 * Renders the book list in the navigation drawer, one row per bookList entry. Positions 0 and 39
 * show a section bar with a fixed caption. Text colour follows MiddlewareInterface.Font_color, and
 * every row is inflated anew from the layout given to the constructor.
 */
package com.soltanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class DrawerItemCustomAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private int layoutResourceId;
    private String[] bookList;

    public DrawerItemCustomAdapter(Context mContext, int drawerItems, String[] bookList) {

        super(mContext, drawerItems, bookList);
        try {


            // The layout used for every row; it must contain textViewName, txt1 and slidingTopBar.
            this.layoutResourceId = drawerItems;
            this.mContext = mContext;
            this.bookList = bookList;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItem = null;
        try {

            // convertView is replaced on the next line, so rows are never recycled.
            listItem = convertView;
            // mContext must be an Activity. Otherwise the cast throws, the catch logs it, and the
            // method returns null.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            listItem = inflater.inflate(layoutResourceId, parent, false);
            TextView textViewItem = (TextView) listItem.findViewById(R.id.textViewName);
            TextView textViewItem_1 = (TextView) listItem.findViewById(R.id.txt1);
            RelativeLayout slidingBar_RLY = (RelativeLayout) listItem.findViewById(R.id.slidingTopBar);
            // Only positions 0 and 39 show the bar with a caption; every other row hides it.
            if (position == 0) {

                slidingBar_RLY.setVisibility(View.VISIBLE);
                textViewItem_1.setText("Select the Book");
            } else if (position == 39) {
                slidingBar_RLY.setVisibility(View.VISIBLE);
                textViewItem_1.setText("New Testament");
            } else {
                slidingBar_RLY.setVisibility(View.GONE);
            }

            // Font_color 1 gives white text; 0 and any other value give black.
            if (MiddlewareInterface.Font_color == 1)
                textViewItem.setTextColor(Color.parseColor("#FFFFFF"));
            else if (MiddlewareInterface.Font_color == 0)
                textViewItem.setTextColor(Color.parseColor("#000000"));
            else
                textViewItem.setTextColor(Color.parseColor("#000000"));

            textViewItem.setText(bookList[position]);
            // The single-argument setTextSize uses scaled pixels, so this is 16 sp and overrides
            // any size set in the layout.
            textViewItem.setTextSize(16);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return listItem;
    }
}
