/*
 * Shows quiz scores as an expandable list. A group row shows parentItems and presentages at the
 * group index. A child row shows entries from parallel inner lists in childtems and
 * childItems_scores. setInflater must be called before the list first draws, since both view
 * methods inflate through the stored inflater. Colours follow MiddlewareInterface.Font_color, and
 * for group rows also the expanded state.
 */
package com.soltanex.quiz;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

/**
 * Expandable list adapter for the quiz scores.
 *
 *
 */
public class  ScoreExpandableAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Its size is the group count, and presentages must have an entry at every group index.
     */
    private ArrayList<String> parentItems;
    private ArrayList<String> child_Score;

    /**
     * Each element is cast to ArrayList<String>, and its size is that group's child count.
     */
    private ArrayList<Object> childtems;
    private ArrayList<String> presentages;
    /**
     * Must match childtems in shape: for every group, a list of score strings at the same child
     * indexes as the names.
     */
    private ArrayList<Object> childItems_scores;
    /**
     * Scratch fields that are overwritten on each getChildView call, and hold only the lists of
     * the group drawn last.
     */
    private ArrayList<String> child;

    public ScoreExpandableAdapter(ArrayList<String> parents, ArrayList<Object> childtems2,
                                  ArrayList<Object> childItems_scores, ArrayList<String> presentage) {
        try {
            this.parentItems = parents;
            this.childtems = childtems2;
            this.childItems_scores = childItems_scores;
            this.presentages = presentage;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the inflater that both view methods use. The activity argument is not kept.
     */
    public void setInflater(LayoutInflater inflater,
                            AppCompatActivity activity) {
        this.inflater = inflater;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            // Unchecked casts: if an element is not a list, or an index is out of range, the
            // exception is caught and printed. The method then returns convertView as it is, which
            // may still be null.
            child = (ArrayList<String>) childtems.get(groupPosition);
            child_Score = (ArrayList<String>) childItems_scores
                    .get(groupPosition);
            if (convertView == null)
                convertView = inflater.inflate(R.layout.group_quiz, null);

            TextView textView = (TextView) convertView.findViewById(R.id.textView1);
            TextView txtscore = (TextView) convertView
                    .findViewById(R.id.txt_score);
            RelativeLayout relative_group = (RelativeLayout) convertView
                    .findViewById(R.id.relative_group);

            textView.setText(child.get(childPosition));
            txtscore.setText(child_Score.get(childPosition));

            // With Font_color 1, the row shows white text on a black background. Other values
            // leave the colours as inflated or as left from earlier use.
            if (MiddlewareInterface.Font_color == 1) {
                textView.setTextColor(Color.WHITE);
                txtscore.setTextColor(Color.WHITE);
                relative_group.setBackgroundColor(Color.BLACK);
            }

            // An empty listener makes the child row consume taps without doing anything.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_quiz, null);
        }

        try {

            /** layout whose background follows the expanded state and theme **/
            RelativeLayout expandable_layout = (RelativeLayout) convertView
                    .findViewById(R.id.expandable_layout);

            TextView name_txt = (TextView) convertView
                    .findViewById(R.id.name_txt);
            TextView presentage_txt = (TextView) convertView
                    .findViewById(R.id.presentage_txt);
            // Emptiness is checked on childtems rather than parentItems. When it is empty, the
            // group's name and percentage are hidden.
            if (childtems.size() != 0) {
                name_txt.setText(parentItems.get(groupPosition));
                presentage_txt.setText(presentages.get(groupPosition));
                name_txt.setVisibility(View.VISIBLE);
                presentage_txt.setVisibility(View.VISIBLE);

            } else {
                name_txt.setVisibility(View.GONE);
                presentage_txt.setVisibility(View.GONE);
            }

            // Collapsed: Font_color 0 gives white, and any other value gives blue with white text.
            // Expanded: 1 gives blue with black text, 0 gives light blue, and other values change
            // nothing.
            if (!isExpanded) {

                if (MiddlewareInterface.Font_color == 0) {
                    expandable_layout.setBackgroundColor(Color
                            .parseColor("#FFFFFF"));
                } else {
                    expandable_layout.setBackgroundColor(Color
                            .parseColor("#FF4C91E4"));
                    name_txt.setTextColor(Color.WHITE);
                    presentage_txt.setTextColor(Color.WHITE);
                }

            } else {

                if (MiddlewareInterface.Font_color == 1) {
                    expandable_layout.setBackgroundColor(Color
                            .parseColor("#FF4C91E4"));
                    name_txt.setTextColor(Color.BLACK);
                    presentage_txt.setTextColor(Color.BLACK);
                } else if (MiddlewareInterface.Font_color == 0) {
                    expandable_layout.setBackgroundColor(Color
                            .parseColor("#bedcff"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {


        super.onGroupExpanded(groupPosition);


    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the group index is out of range or the element is not a list, because the
        // exception is caught.
        int size = 0;
        try {
            size = ((ArrayList<String>) (childtems.get(groupPosition))).size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children cannot be selected, so child clicks do not trigger any selection.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return parentItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }
}
