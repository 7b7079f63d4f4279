/*
 * Builds the quiz level grid, one cell per entry in itemList, with a level button and a set-label
 * button in each cell. Each level button's background and text colour come from one of several
 * branches. The branch is picked by purchasedAllQuizSet, then by purchasedQuizSet (1 to 4), or
 * else a default branch, and then by whether position+1 is in completeLevels. Views are recycled
 * through a ViewHolder kept in the view tag. Clicks go to
 * QuizSplashActivity.itemClicked(position), so the adapter's context must be that activity.
 */
package com.soltanex.quiz;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to show level Page's level button and different
 * color as per user select.
 *
 */
public class GridViewAdapter extends BaseAdapter {
    /**
     * Used both to inflate cells and, on click, cast to QuizSplashActivity, so it has to be that
     * activity for clicks to reach itemClicked.
     */
    private Context context;
    /**
     * Its size is the cell count, and each entry becomes the text of the level button at the same
     * position.
     */
    private List<String> itemList;
    /**
     * Holds 1-based level numbers: the cell at 0-based position p counts as complete when this
     * list contains p+1.
     */
    ArrayList<Integer> completeLevels;
    ArrayList<String> itemList_samp;
    /**
     * Selects branch 1 to 4 below; any other value, unless purchasedAllQuizSet is 999, falls
     * through to the default branch.
     */
    int purchasedQuizSet;
    /**
     * Checked before purchasedQuizSet, so a value of 999 overrides whatever set count was passed.
     */
    public int purchasedAllQuizSet;

    /**
     * The lists are kept by reference, so changes the caller makes to them show on the next
     * getView call.
     */
    public GridViewAdapter(Context context, ArrayList<String> items, ArrayList<String> itemList_samp, ArrayList<Integer> complete_levels, int purchasedSet, int all_set) {
        this.context = context;
        this.itemList = items;
        this.itemList_samp = itemList_samp;
        this.completeLevels = complete_levels;
        this.purchasedQuizSet = purchasedSet;
        purchasedAllQuizSet = all_set;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * txttitle is the level button (btn_arr) and btn is the set-label button (btn_grid). Both get
     * the MyriadPro typeface once, when the cell is first inflated.
     */
    private static class ViewHolder {
        Button txttitle, btn;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated and its buttons looked up only when there is no recycled view.
        // Otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.buttons, parent, false);
            holder = new ViewHolder();
            holder.txttitle = (Button) convertView.findViewById(R.id.btn_arr);
            holder.txttitle.setTypeface(MiddlewareInterface.tf_MyriadPro);
            holder.btn = (Button) convertView.findViewById(R.id.btn_grid);
            holder.btn.setTypeface(MiddlewareInterface.tf_MyriadPro);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The colour state list is rebuilt from quiz_level_selector on every call. If loading
        // throws, the exception is ignored and buttonlevel stays null when it is passed to
        // setTextColor below.
        XmlResourceParser xppdone = null;
        ColorStateList buttonlevel = null;
        try {
            xppdone = context.getResources().getXml(
                    R.color.quiz_level_selector);
            buttonlevel = ColorStateList.createFromXml(context.getResources(),
                    xppdone);
        } catch (Exception e) {
        }
        // The empty-string concatenation turns the item into its string form, so a null entry
        // shows as the text "null".
        holder.txttitle.setText("" + itemList.get(position));

        try {

            // Cleared first because a recycled cell may still carry a "Set n" label from the
            // position it showed before.
            holder.btn.setText("");
            // Sizes are in pixels. lp gives the set label a 100 by 50 box, and lp1 shrinks it to 1
            // by 1 so it takes almost no space without being set GONE.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(100, 50);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(1, 1);

            // the last row of each 20-level set carries the set label
            if ((position >= 16 && position < 20)
                    || (position >= 36 && position < 40)
                    || (position >= 56 && position < 60)
                    || (position >= 76 && position < 80)) {

                holder.btn.setVisibility(View.VISIBLE);
                holder.btn.setLayoutParams(lp);

            } else {
                holder.btn.setLayoutParams(lp1);
            }
            // Only the first cell of each labelled row gets text: for example, position 36 gets
            // "Set 2", and positions 37 to 39 keep the empty text set above.
            if (position == 16) {
                holder.btn.setTypeface(holder.btn.getTypeface(), Typeface.BOLD);
                holder.btn.setText("Set 1");
            } else if (position == 36) {
                holder.btn.setTypeface(holder.btn.getTypeface(), Typeface.BOLD);
                holder.btn.setText("Set 2");
            } else if (position == 56) {
                holder.btn.setTypeface(holder.btn.getTypeface(), Typeface.BOLD);
                holder.btn.setText("Set 3");
            } else if (position == 76) {
                holder.btn.setTypeface(holder.btn.getTypeface(), Typeface.BOLD);
                holder.btn.setText("Set 4");
            }

        } catch (Exception e) {
        }

        // Each branch first gives position 0 the selector style and the others circle_enable with
        // black text. It then marks some ranges with circle_red, and finally restyles completed
        // levels within the unlocked range.
        if (purchasedAllQuizSet == 999) {
            if (position == 0) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_level_selector);
                holder.txttitle.setTextColor(buttonlevel);

            } else {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_enable);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));
            }

            int loop = position + 1;
            // For example, if completeLevels contains 5, the cell at position 4 is enabled and
            // gets the selector background and colours. In this branch every completed level is
            // restyled, with no position limit.
            if (completeLevels.contains(loop)) {
                holder.txttitle.setEnabled(true);
                holder.txttitle.setTextColor(buttonlevel);
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_level_selector);
            }

        } else if (purchasedQuizSet == 1) {

            if (position == 0) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_level_selector);
                holder.txttitle.setTextColor(buttonlevel);

            } else {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_enable);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));
            }

            // With one set bought, positions 40 and up are drawn with circle_red.
            if (position >= 40 && position < 60) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_red);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));

            }

            if (position >= 60 && position < 80) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_red);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));

            }

            if (position >= 80) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_red);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));

            }

            int loop = position + 1;
            // Completed levels are restyled only below position 40. For example, a completed level
            // 46 (position 45) stays red.
            if (completeLevels.contains(loop)) {
                if(position < 40) {
                    holder.txttitle.setEnabled(true);
                    holder.txttitle.setTextColor(buttonlevel);
                    holder.txttitle.setBackgroundResource(R.drawable.circle_level_selector);
                }
            }
        } else if (purchasedQuizSet == 2) {
            if (position == 0) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_level_selector);
                holder.txttitle.setTextColor(buttonlevel);

            } else {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_enable);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));
            }

            // With two sets bought, the red ranges start at position 60.
            if (position >= 60 && position < 80) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_red);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));

            }

            if (position >= 80) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_red);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));

            }

            int loop = position + 1;
            // The completion highlight applies only to positions 0 to 59.
            if (completeLevels.contains(loop)) {
                if(position < 60) {
                    holder.txttitle.setEnabled(true);
                    holder.txttitle.setTextColor(buttonlevel);
                    holder.txttitle.setBackgroundResource(R.drawable.circle_level_selector);
                }
            }
        } else if (purchasedQuizSet == 3) {
            if (position == 0) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_level_selector);
                holder.txttitle.setTextColor(buttonlevel);

            } else {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_enable);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));
            }

            // With three sets bought, only positions 80 and up are red.
            if (position >= 80) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_red);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));

            }

            int loop = position + 1;
            if (completeLevels.contains(loop)) {
                // The completion highlight applies to positions 0 to 79.
                if(position < 80) {
                    holder.txttitle.setEnabled(true);
                    holder.txttitle.setTextColor(buttonlevel);
                    holder.txttitle.setBackgroundResource(R.drawable.circle_level_selector);
                }
            }
        } else if (purchasedQuizSet == 4) {
            if (position == 0) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_level_selector);
                holder.txttitle.setTextColor(buttonlevel);

            } else {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_enable);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));
            }

            // With four sets bought, nothing is drawn red, and any completed level at any position
            // gets the highlight.
            int loop = position + 1;
            if (completeLevels.contains(loop)) {
                holder.txttitle.setEnabled(true);
                holder.txttitle.setTextColor(buttonlevel);
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_level_selector);
            }
        } else {

            // Position 0 gets the selector style, and positions 1 to 20 get circle_enable.
            // Position 20 is then overwritten by the red block just below, so only 1 to 19 keep
            // it.
            if (position == 0) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_level_selector);
                holder.txttitle.setTextColor(buttonlevel);

            } else if (position <= 20) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_enable);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));
            }

            // In the default branch, every position from 20 up gets circle_red across these four
            // ranges.
            if (position >= 20 && position < 40) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_red);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));

            }

            if (position >= 40 && position < 60) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_red);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));

            }

            if (position >= 60 && position < 80) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_red);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));

            }

            if (position >= 80) {
                holder.txttitle
                        .setBackgroundResource(R.drawable.circle_red);
                holder.txttitle.setTextColor(Color.parseColor("#000000"));

            }

            int loop = position + 1;
            if (completeLevels.contains(loop)) {
                // Only completed levels below position 20 are restyled, which matches the single
                // set that is open by default.
                if(position < 20) {
                    holder.txttitle.setEnabled(true);
                    holder.txttitle.setTextColor(buttonlevel);
                    holder.txttitle.setBackgroundResource(R.drawable.circle_level_selector);
                }
            }
        }

        // A new listener is set on each bind and replaces the one left by the cell's previous
        // position. It captures the final position for this call.
        holder.txttitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // ignore clicks while a quiz popup or purchase view is shown
                    if (((QuizSplashActivity) context).inflatequizpopup
                            .getVisibility() == View.VISIBLE
                            || ((QuizSplashActivity) context).inflatedquizpurchase
                            .getVisibility() == View.VISIBLE) {
                        return;
                    }

                    ((QuizSplashActivity) context).itemClicked(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        return convertView;
    }

}
