/*
 * Fills one list row per user name, with the name beside "Level n" taken from lastlevels at the
 * same index. Each call inflates a fresh row and does not reuse convertView.
 */
package com.soltanex.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.kannadabible.R;

import java.util.ArrayList;

/**
 * Lists the quiz user names together with their last level.
 *
 */
public class QuizUserNameAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Sets the row count through getCount, and cserLastlevel is read at the same index as this
     * list.
     */
    ArrayList<String> Names;
    ArrayList<String> cserLastlevel;

    public QuizUserNameAdapter(Context context2, ArrayList<String> username, ArrayList<String> lastlevels) {
        context = context2;
        Names = username;
        cserLastlevel = lastlevels;
    }

    @Override
    public int getCount() {
        return Names.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call, even when a recycled convertView is supplied.
        View itemView = inflater.inflate(R.layout.list_layout, parent, false);
        try {
            TextView list_tv = (TextView) itemView.findViewById(R.id.list_tv);
            TextView levels = (TextView) itemView.findViewById(R.id.levels);


            // Both lists are copied into arrays on every call before a single element is read by
            // position.
            String[] userName = new String[Names.size()];
            userName = Names.toArray(userName);

            String[] usrEasy = new String[cserLastlevel.size()];
            usrEasy = cserLastlevel.toArray(usrEasy);

            list_tv.setText(userName[position]);

            // An empty levels list, or a null entry, shows "Level 0 ". If a non-empty levels list
            // is shorter than Names, the index error is caught and printed and the row keeps its
            // inflated text.
            if (usrEasy.length > 0) {
                if (usrEasy[position] != null) {
                    levels.setText("Level " + usrEasy[position]);
                } else {
                    levels.setText("Level 0 ");
                }

            } else {
                levels.setText("Level 0 ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }
}
