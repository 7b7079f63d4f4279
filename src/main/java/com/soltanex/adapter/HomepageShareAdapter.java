/*
 * Fills a grid of share options with one cell per image resource in img, each showing that image
 * and the same share_names label. Cells are inflated anew on each call.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanex.kannadabible.R;

public class HomepageShareAdapter extends BaseAdapter {
    Context context;
    int[] img;
    LayoutInflater inflater;
    /**
     * A single string shown on every cell, not a name per image.
     */
    String share_names;

    public HomepageShareAdapter(Context context, int[] img, String share_names) {
        this.context = context;
        this.img = img;
        this.share_names = share_names;
    }

    @Override
    public int getCount() {
        // The cell count follows img only, so an empty array gives an empty grid.
        return img.length;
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
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridview = inflater.inflate(R.layout.share_list, parent, false);
        ImageView image = gridview.findViewById(R.id.bmark);
        TextView share_name = gridview.findViewById(R.id.share_txtv);
        image.setImageResource(img[position]);
        share_name.setText(share_names);
        return gridview;
    }

}
