package com.soltanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Grid adapter for ChapterActivity: the cells are the chapter buttons the activity has already
 * built, each with its own click listener, handed back as they are.
 */
public class ChapterGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Button> buttons;

    public ChapterGridAdapter(Context context, ArrayList<Button> buttons) {
        this.context = context;
        this.buttons = buttons;
    }

    @Override
    public int getCount() {
        // One cell per button, in list order.
        return buttons.size();
    }

    @Override
    public Object getItem(int position) {
        return buttons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the prebuilt button and ignores convertView. A view has one parent, so each
        // button appears in one cell only.
        return buttons.get(position);
    }
}
