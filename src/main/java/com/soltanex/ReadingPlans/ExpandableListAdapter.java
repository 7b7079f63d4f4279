/*
 * Adapter that shows reading-plan entries grouped under month headers. Each child is a
 * dash-separated string: the first part is a date label and the rest are chapter references that
 * use '~' in place of spaces. getChildView renders every reference as a clickable TextView inside
 * a FlowLayout. A click shows the host's progress bar, re-reads the entry 200 ms later and hands
 * the chosen reference, all references, its index and the first part to
 * ReadingPlanStart.ChapterCount. Header titles have their English month word replaced by a string
 * resource. MiddlewareInterface.Font_color 1 switches rows and headers to night colors.
 */
package com.soltanex.ReadingPlans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.ReadingPlans.ReadingPlanStart.ReadingPlanStart;
import com.soltanex.activity.ReadingPlanDetailPage.ReadingPlanDetailsPage;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    Activity activity;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    /**
     * Book names matched case-insensitively by putValueToBibleDetailsActivity, where position i
     * maps to book index i + 1.
     */
    String[] strbook_name;
    /**
     * Counts chapter views created across every getChildView call.
     */
    int id = 0;
    int iFlag;

    /**
     * The host screen is kept as an Activity so click handlers can call back into it. Both lists
     * are kept by reference, so later changes show up only after the list is told its data
     * changed.
     */
    public ExpandableListAdapter(ReadingPlanStart readingPlanStart, Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData, int iFlag) {
        this._context = context;
        activity = (Activity) readingPlanStart;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.iFlag = iFlag;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The child list is found by header title, so every header must be a key in the child map.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        String data = (String) getChild(groupPosition, childPosition);
        // Example: "D1-Genesis~1-Genesis~2" gives a = 3, str_book_date "D1" and str_book
        // ["Genesis~1", "Genesis~2"]. A string with no dash gives an empty str_book, so only the
        // date label shows.
        String str_data[] = data.split("-");

        int a = str_data.length;
        String str_book_date = str_data[0];

        String str_book[] = new String[a - 1];

        for (int i = 0; i < str_book.length; i++) {
            str_book[i] = str_data[i + 1];
        }

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.exp_list_item, null);
        }

        final RelativeLayout rl_text = (RelativeLayout) convertView.findViewById(R.id.rl_text);
        final TextView txtListChild = (TextView) convertView.findViewById(R.id.readingPlanDateTV);

        // for horizontal text view

        FlowLayout lightBulbRL = (FlowLayout) convertView.findViewById(R.id.booklayout);

        if (MiddlewareInterface.Font_color == 1){
            rl_text.setBackgroundColor(Color.BLACK);
            txtListChild.setTextColor(Color.parseColor("#999999"));
        }

        // A recycled row still holds the previous entry's chapter views, so they are cleared
        // before new ones are added.
        lightBulbRL.removeAllViews();

        TextView[] SecondTxt_Temp = new TextView[str_book.length];
        for (int i = 0; i < SecondTxt_Temp.length; i++) {
            SecondTxt_Temp[i] = new TextView(this._context);
            SecondTxt_Temp[i].setTextSize(17);
            SecondTxt_Temp[i].setPadding(5, 5, 5, 5);
            // The view id stores this reference's index within the row. The click handler reads it
            // back to pick the same entry from its rebuilt list.
            SecondTxt_Temp[i].setId(i);
            SecondTxt_Temp[i].setTypeface(MiddlewareInterface.tf_MyriadPro);

            // a - 2 is the last index of str_book, so only the last reference gets no trailing "
            // ,". With a = 3, index 0 shows "Genesis 1 ," and index 1 shows "Genesis 2".
            if ((a - 2) == i) {
                SecondTxt_Temp[i].setText(str_book[i].replace("~", " "));
            } else {
                SecondTxt_Temp[i].setText(str_book[i].replace("~", " ") + " ,");
            }

            // Color state lists let the text color change with the pressed state, with one
            // selector for day mode and one for night mode.
            if (MiddlewareInterface.Font_color == 0) {
                SecondTxt_Temp[i].setTextColor(_context.getResources().getColorStateList(R.color.reading_plan_btn_selector));
            } else{
                SecondTxt_Temp[i].setTextColor(_context.getResources().getColorStateList(R.color.nightmode_exp_header_date_selector));
            }

            SecondTxt_Temp[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){

                    // The progress bar is shown only when the host really is a ReadingPlanStart.
                    try {
                        if (activity instanceof ReadingPlanStart) {
                            ((ReadingPlanStart) activity).showProgressBar();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The Handler is created during the click on the UI thread, so the work
                        // runs there 200 ms later, after the progress bar has been requested.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // The entry is re-read from the current lists at click time
                                    // instead of using the values captured when the row was drawn.
                                    String header = _listDataHeader.get(groupPosition);
                                    List<String> childList = _listDataChild.get(header);

                                    String data = childList.get(childPosition);
                                    String str_data[] = data.split("-");

                                    String book_name = str_data[0];

                                    String book_chapter[] = new String[str_data.length - 1];
                                    ArrayList<String> feacturedList = new ArrayList<String>();
                                    for (int i = 0; i < book_chapter.length; i++) {
                                        book_chapter[i] = str_data[i + 1];
                                        feacturedList.add(book_chapter[i]);
                                    }
                                    Log.d("Size", data + " " + childList.size() + " ");

                                    // pos_value is the index assigned through setId when the row
                                    // was built, so it selects the clicked reference in
                                    // feacturedList.
                                    int pos_value = view.getId();

                                    Log.d("Pos", "" + pos_value);
                                    String ch = feacturedList.get(pos_value);

                                    // Only the chosen reference gets its '~' replaced by spaces,
                                    // and the list passed along keeps the raw form.
                                    ch = ch.replace("~", " ");

                                    if (activity instanceof ReadingPlanStart) {
                                        ((ReadingPlanStart) activity).ChapterCount(ch, feacturedList, pos_value, book_name);
                                    }
                                    try {
                                        if (activity instanceof ReadingPlanStart) {
                                            ((ReadingPlanStart) activity).hideProgressBar();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e){
                                    Log.d("execeptio",e.toString());
                                }
                            }
                        }, 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            lightBulbRL.addView(SecondTxt_Temp[i]);

            id++;


        }

        try {
            txtListChild.setText(str_book_date);
            txtListChild.setTypeface(MiddlewareInterface.tf_MyriadPro);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Works only for a non-empty name other than "null". It finds the name's 1-based position in
     * strbook_name, where the last match wins, and opens ReadingPlanDetailsPage with that index,
     * the chapter position, an optional book position, flag_verse -1 and the chapter list.
     * Example: names ["Genesis", "Exodus"] and "exodus" give Bindex "2". No match leaves Bindex
     * null.
     */
    private void putValueToBibleDetailsActivity(String book_name_selected, String bookPosition, ArrayList<String> chapterCount, int chPosition) {
        String book_index = null;

        if (book_name_selected != null && !book_name_selected.equalsIgnoreCase("") && !book_name_selected.equalsIgnoreCase("null")) {

            for (int i = 0; i < strbook_name.length; i++) {
                if (strbook_name[i].equalsIgnoreCase(book_name_selected)) {
                    book_index = String.valueOf(i + 1);
                }
            }


            Intent sendIntent = new Intent(_context, ReadingPlanDetailsPage.class);
            Bundle bundle = new Bundle();
            bundle.putString("Bindex", book_index);
            bundle.putInt("readingplanselectbookpos", chPosition);
            if (bookPosition != null) {
                // bookPosition must be numeric text, because parseInt throws otherwise.
                bundle.putInt("Bspos", Integer.parseInt(bookPosition));
            }
            bundle.putInt("flag_verse", -1);
            sendIntent.putExtra("detailpagebookschap", chapterCount);
            _context.startActivity(sendIntent.putExtras(bundle));

        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Like getChild, this relies on the header title being a key in the child map.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);

        // A title "March X" becomes the R.string.March text plus " X". A month word that isn't
        // recognized leaves per null, and the TextView then shows empty text.
        String[] month = headerTitle.split(" ");
        String mn = month[0];
        String per = null;

        if (mn.equals("January")) {
            per = _context.getResources().getString(R.string.January) + " " + month[1];
        } else if (mn.equals("February")) {
            per = _context.getResources().getString(R.string.February) + " " + month[1];
        } else if (mn.equals("March")) {
            per = _context.getResources().getString(R.string.March) + " " + month[1];
        } else if (mn.equals("April")) {
            per = _context.getResources().getString(R.string.April) + " " + month[1];
        } else if (mn.equals("May")) {
            per = _context.getResources().getString(R.string.May) + " " + month[1];
        } else if (mn.equals("June")) {
            per = _context.getResources().getString(R.string.June) + " " + month[1];
        } else if (mn.equals("July")) {
            per = _context.getResources().getString(R.string.July) + " " + month[1];
        } else if (mn.equals("August")) {
            per = _context.getResources().getString(R.string.August) + " " + month[1];
        } else if (mn.equals("September")) {
            per = _context.getResources().getString(R.string.September) + " " + month[1];
        } else if (mn.equals("October")) {
            per = _context.getResources().getString(R.string.October) + " " + month[1];
        } else if (mn.equals("November")) {
            per = _context.getResources().getString(R.string.November) + " " + month[1];
        } else if (mn.equals("December")) {
            per = _context.getResources().getString(R.string.December) + " " + month[1];
        }

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_view_group, null);
        }
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);

        // Night colors are applied only when Font_color is 1.
        if (MiddlewareInterface.Font_color == 1){
            lblListHeader.setBackgroundColor(Color.BLACK);
            lblListHeader.setTextColor(_context.getResources().getColorStateList(R.color.nightmode_exp_header_date_selector));
        }

        lblListHeader.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        lblListHeader.setText(per);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which can refer to different items after the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as selectable, so the list treats them as clickable.
        return true;
    }
}
