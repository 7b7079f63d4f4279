/*
 * Backs an expandable list of saved notes. Group headers are the keys of a header-to-notes map,
 * and each child row shows a note's text. A parallel header-to-tags map gives each row an int id,
 * which is stored as the row's tag. Selection lives in the static mSelectedItemsIds, keyed by that
 * id, and getChildView underlines and recolours selected rows. Deleting goes from DeleteNotes (a
 * confirm dialog) to multiDelete, which removes each id through DataBaseHelper, reloads both maps
 * with prepareListData, installs a fresh adapter on expview with every group expanded, and shows
 * the placeholder text when no groups remain.
 */
package com.soltanex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotesExpandableAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    private DataBaseHelper db;
    /**
     * Static, so every instance shares it, and each constructor call replaces it with an empty
     * array, which clears the selection whenever the list is rebuilt.
     */
    public static SparseBooleanArray mSelectedItemsIds;
    /**
     * Replacement adapter built by the delete paths after the data is reloaded.
     */
    NotesExpandableAdapter listAdapter;
    /**
     * Has the same keys as _listDataChild; each list holds, per child position, a string that
     * getChildView parses as an int note id.
     */
    HashMap<String, List<String>> listChildTag;
    ExpandableListView expview;
    TextView placeholder_tv;
    View inflatedsettingsNotes;
    Animation share_show, share_hide;
    View inflatedsettingsview;
    TextView add_btn;
    ImageView back_arow, back_dashboard;

    /**
     * Keeps the given lists and maps by reference, so later changes the caller makes to them show
     * up in this adapter.
     */
    public NotesExpandableAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listChildData, HashMap<String, List<String>> listChildTag, ExpandableListView expview, TextView placeholder_tv, View inflatedsettingsNotes, Animation share_show, Animation share_hide, View inflatedsettingsview, TextView add_btn, ImageView back_arow, ImageView back_dashboard) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.listChildTag = listChildTag;
        this.expview = expview;
        this.placeholder_tv = placeholder_tv;
        this.inflatedsettingsNotes = inflatedsettingsNotes;
        this.share_show = share_show;
        this.share_hide = share_hide;
        this.inflatedsettingsview = inflatedsettingsview;
        this.add_btn = add_btn;
        this.back_arow = back_arow;
        this.back_dashboard = back_dashboard;
        mSelectedItemsIds = new SparseBooleanArray();


    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Throws if the header has no entry in the map or the child position is out of range.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);

    }


    /**
     * Reads the note id for the same group and child position; both maps need matching keys and
     * list lengths for a row's text and id to line up.
     */
    public Object getChildtag(int groupPosition, int childPosititon) {
        return this.listChildTag.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Reuses convertView when given, applies the font size and theme colours, then tags the row
     * with its note id and marks it if that id is selected. The whole body sits in one try, so a
     * failure such as a non-numeric tag leaves the row partly styled but still returns it.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            final String childText = (String) getChild(groupPosition, childPosition);
            String childValue = (String) getChildtag(groupPosition, childPosition);


            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_item, parent, false);
            }

            TextView txtListChild = (TextView) convertView
                    .findViewById(R.id.lblListItem);

            LinearLayout notelinear = (LinearLayout) convertView
                    .findViewById(R.id.notesLayout);
            View view1 = convertView
                    .findViewById(R.id.first_view);
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(_context);
            // User-chosen text size in sp, defaulting to 18 when the preference is unset.
            int fontSize = pref.getInt("fontsize", 18);

            txtListChild.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            txtListChild.setText(childText);
            // Font_color 0 gives dark text on a white row; any other value gives white text on
            // black.
            if (MiddlewareInterface.Font_color == 0) {
                txtListChild.setTextColor(Color.parseColor("#030303"));
                notelinear.setBackgroundColor(Color.parseColor("#FFFFFF"));

            } else {
                txtListChild.setTextColor(Color.parseColor("#ffffff"));
                notelinear.setBackgroundColor(Color.parseColor("#000000"));
            }
            // The divider view is shown only for rows of the first group.
            if (groupPosition == 0) {
                view1.setVisibility(View.VISIBLE);
            } else {
                view1.setVisibility(View.GONE);
            }

            txtListChild.setTag(childValue);
            convertView.setTag(childValue);
            // The selection lookup uses this parsed id, not the child position, so the highlight
            // appears only for ids passed to toggleSelection; e.g. tag "42" is looked up as key
            // 42.
            int id = Integer.parseInt((String) txtListChild.getTag());
            Log.d(listChildTag + "", "listChildTag");

            // Runs after the theme colour is set, so the orange selected colour overrides it.
            if (mSelectedItemsIds.get(id)) //////////////////Item is selected
            {
                txtListChild.setPaintFlags(txtListChild.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                txtListChild.setTextColor(Color.parseColor("#f08023"));

            } else {
                // Clears the underline explicitly because a recycled view may still carry it from
                // a selected row.
                txtListChild.setPaintFlags(txtListChild.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
            }
        } catch (Exception w) {
            w.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if a header has no list in the child map.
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so layout params on the root of list_group are not applied.
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        // setTextSize(float) uses sp, so headers stay at 18sp whatever the fontsize preference is.
        lblListHeader.setTextSize(18);
        return convertView;
    }

    /**
     * Deletes the one note whose id is the parsed tag of txtListChild, then rebuilds and
     * re-expands the list the same way multiDelete does.
     */
    private void ShowBook(TextView txtListChild, ExpandableListView expListView1) {
        try {
            final int id = Integer.parseInt((String) txtListChild.getTag());
            Log.d(id + "", "GtagId");

            db = new DataBaseHelper(_context);
            //// DELETE NOTES QUERY
            long deleted = db.DeleteNotesTag(id);
            // A DeleteNotesTag result of zero or more counts as success; only a negative value
            // reports failure.
            if (deleted >= 0) {
                Toast.makeText(_context, "Notes Removed", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(_context, "Notes not Removed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try so the list is refreshed even if the delete threw; it relies on db
        // having been assigned.
        prepareListData();

        listAdapter = new NotesExpandableAdapter(_context, _listDataHeader, _listDataChild, listChildTag, expview, placeholder_tv, inflatedsettingsNotes, share_show, share_hide, inflatedsettingsview, add_btn, back_arow, back_arow);
        final int groupCount = _listDataHeader.size();
        // A newly set adapter starts with its groups collapsed, so each one is expanded again
        // below.
        expview.setAdapter(listAdapter);


        //// expand all Groups
        for (int i = 0; i < groupCount; i++) {
            expview.expandGroup(i);
        }
        if (_listDataHeader.size() == 0) {
            placeholder_tv.setVisibility(View.VISIBLE);
            expListView1.setVisibility(View.GONE);

        } else {
            placeholder_tv.setVisibility(View.GONE);
            expListView1.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reloads both maps from db and rebuilds the header list from the child map's keys, in that
     * map's iteration order; callers must assign db first. The new header list replaces the field,
     * so anyone holding the old list does not see the change.
     */
    private void prepareListData() {

        ////////////////////get the child and parent data from database/////////
        _listDataHeader = new ArrayList<String>();

        _listDataChild = db.getNotesDetail();
        listChildTag = db.getchildId();
        ///////////get the parent data//////////////
        Object[] keys = _listDataChild.keySet().toArray();
        String[] list = new String[keys.length];
        for (int i = 0; i < keys.length; ++i) {
            list[i] = keys[i].toString();
            String key = list[i];
            _listDataHeader.add(key);    // Adding header data
        }
    }


    /**
     * Only the Yes button reaches multiDelete; No, or a back press since the dialog is cancelable,
     * leaves everything as it is. selectID holds note ids, the same values stored in listChildTag.
     */
    public void DeleteNotes(final int[] selectID, final ExpandableListView expListView, final TextView delete_tv, final TextView editTv, final FloatingActionButton deleteFabBtn, final FloatingActionButton editFabBtn) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(_context);
            builder.setMessage("Delete this notes?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        multiDelete(selectID, expListView, delete_tv, editTv, deleteFabBtn, editFabBtn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }


    }

    /**
     * Deletes each id, hides the edit and delete controls, then rebuilds the list. The two try
     * blocks are separate so the refresh still runs if a delete throws. Example: selectID {3, 7}
     * makes two DeleteNotesTag calls and shows two toasts before reloading.
     */
    private void multiDelete(int[] selectID, final ExpandableListView expListView1, TextView delete_tv, TextView editTv, FloatingActionButton deleteFabBtn, FloatingActionButton editFabBtn) {
        try {
            for (int k = 0; k < selectID.length; k++) {
                int id = selectID[k];
                Log.d(id + "", "GtagId");

                // A new helper is made per id and left in db, where prepareListData later reads
                // it.
                db = new DataBaseHelper(_context);
                //// DELETE NOTES QUERY
                long deleted = db.DeleteNotesTag(id);
                if (deleted >= 0) {
                    Toast.makeText(_context, "Notes Removed", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(_context, "Notes not Removed", Toast.LENGTH_LONG).show();

                }


            }
            editFabBtn.setVisibility(View.GONE);
            editTv.setVisibility(View.GONE);
            deleteFabBtn.setVisibility(View.GONE);
            delete_tv.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            prepareListData();

            // This constructor call also resets the static selection array.
            listAdapter = new NotesExpandableAdapter(_context, _listDataHeader, _listDataChild, listChildTag, expview, placeholder_tv, inflatedsettingsNotes, share_show, share_hide, inflatedsettingsview, add_btn, back_arow, back_arow);
            final int groupCount = _listDataHeader.size();
            expview.setAdapter(listAdapter);


            // expand all Groups
            for (int i = 0; i < groupCount; i++) {
                expview.expandGroup(i);
            }
            if (_listDataHeader.size() == 0) {
                placeholder_tv.setVisibility(View.VISIBLE);
                expListView1.setVisibility(View.GONE);

            } else {
                placeholder_tv.setVisibility(View.GONE);
                expListView1.setVisibility(View.VISIBLE);
            }
            // Clears the selection again so no deleted id stays marked; the static array is shared
            // with the new adapter.
            listAdapter.removeSelection();
            if (mSelectedItemsIds != null) {
                mSelectedItemsIds.clear();
                mSelectedItemsIds = new SparseBooleanArray();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * type2 1 flips the entry for position, adding or removing it; type2 2 can only add, because
     * selectView1 ignores a false value; any other value does nothing.
     */
    public void toggleSelection(int position, int type2, int id) {
        try {
            //add or remove selection for current position
            if (type2 == 1) {
                selectView(position, !mSelectedItemsIds.get(position), id);
            } else if (type2 == 2) {
                selectView1(position, !mSelectedItemsIds.get(position), id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only true entries are stored, and a false value deletes the key, so size() counts the
     * selected items.
     */
    public void selectView(int position, boolean value, int id) {
        try {
            if (value) {
                mSelectedItemsIds.put(position, value);
            } else {
                mSelectedItemsIds.delete(position);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Add-only variant: a false value leaves any existing entry untouched.
     */
    public void selectView1(int position, boolean value, int id) {

        if (value) {
            try {
                mSelectedItemsIds.put(position, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns the static array itself, so the caller sees later changes until removeSelection
     * replaces it.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }


    /**
     * Replaces the array rather than clearing it, so a reference taken earlier from getSelectedIds
     * keeps the old entries; rows are not redrawn here.
     */
    public void removeSelection() {
        try {
            mSelectedItemsIds = new SparseBooleanArray();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
