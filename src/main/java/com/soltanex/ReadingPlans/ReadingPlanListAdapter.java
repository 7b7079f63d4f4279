/*
 * Feeds the day grid of a running plan. There is one TextView cell per date in arrayListCountDate,
 * showing the 1-based day number above the date. The cell whose day equals currentDays is drawn in
 * orange. The list and currentDays are fixed at construction, so a new adapter is needed when
 * today's day changes, and ReadingPlanDetails1 builds one on every refresh.
 */
package com.soltanex.ReadingPlans;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

/**
 * The days of a running plan for ReadingPlanDetails1's day grid: one cell per day, its number
 * over its date; today's day (currentDays, 1-based) in orange.
 */
public class ReadingPlanListAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> arrayListCountDate;
    int currentDays;

    public ReadingPlanListAdapter(Context context, ArrayList<String> arrayListCountDate, int currentDays) {
        this.context = context;
        this.arrayListCountDate = arrayListCountDate;
        this.currentDays = currentDays;
    }

    @Override
    public int getCount() {
        return arrayListCountDate.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayListCountDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, so every style and colour below is set again on each
        // call; otherwise a reused cell could keep the orange of an earlier day.
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(4, 12, 4, 12);
        cell.setTypeface(MiddlewareInterface.tf_MyriadPro);
        cell.setText((position + 1) + "\n" + arrayListCountDate.get(position));
        // Positions are 0-based and currentDays is 1-based. With currentDays 3, the cell at
        // position 2 is orange. With currentDays 0, no cell is highlighted.
        if (position + 1 == currentDays) {
            cell.setTextColor(ContextCompat.getColor(context, R.color.orange));
        } else {
            // A Font_color of 1 (night mode) shows the other days in grey; otherwise they are
            // black.
            cell.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.parseColor("#999999") : Color.BLACK);
        }
        return cell;
    }
}
