/*
 * Adapter that shows a fixed array of names, one text row each, using the playshare_list layout.
 * The row count is the array length, and every row is inflated fresh, with nothing reused between
 * calls.
 */
package com.soltanex.activity.Audio;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.kannadabible.R;

public class AudioPlaylistAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    String[] share_names;


    public AudioPlaylistAdapter(Context context, String[] share_names) {
        this.context = context;
        this.share_names = share_names;
    }


    @Override
    public int getCount() {
        return share_names.length;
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
    public View getView(final int position, View view, ViewGroup parent) {

        // The inflater is fetched from the context on each call and kept in the field.
        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.playshare_list, parent, false);
        // Locate the TextView in playshare_list.xml
        TextView share_txtv = (TextView) itemView.findViewById(R.id.share_txtv);

        // The list only asks for positions from 0 to length - 1, so this index stays inside the
        // array.
        share_txtv.setText(share_names[position]);


        return itemView;
    }
}
