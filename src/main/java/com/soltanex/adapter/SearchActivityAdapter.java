/*
 * Binds each search result row from the parallel verses and verseNumbers lists, and reports taps
 * through ClickListener with the row's adapter position. Three separate marks are set from
 * outside: setSelectedPosition for one blue-backed row, toggleSelection for the orange underlined
 * selection, and highlightposition for a grey row background. Each of these calls redraws the
 * whole list. Selection keys are parsed from verseNumbers, so that list must hold numeric strings.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

/**
 * Verse list of the search screen: row i shows verseNumbers[i] and verses[i], marked when its text
 * is bookmarked. The selection (mSelectedItemsIds) is keyed by verse number, since SearchActivity
 * looks the selected verses up and bookmarks them by that number; the background mark
 * (mSelectedItemsbgs) is keyed by row. The rows are drawn as in BibleDetailAdapter.
 */
public class SearchActivityAdapter extends RecyclerView.Adapter<SearchActivityAdapter.ViewHolder> {

    public interface ClickListener {
        void ItemClicked(View view, int position);
    }

    Context context;
    ArrayList<String> verses;
    ArrayList<String> secondTexts;
    ArrayList<String> bookmarkedTexts;
    ArrayList<String> verseNumbers;
    /** Static, as the search screen's helper reads it through the class. A new adapter starts empty. */
    public static SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    SparseBooleanArray mSelectedItemsbgs = new SparseBooleanArray();
    /**
     * The row drawn with the blue background; -1 means none.
     */
    private int selectedPos = -1;
    private ClickListener clickListener;

    public SearchActivityAdapter(Context context, ArrayList<String> verses, ArrayList<String> secondTexts,
                                 ArrayList<String> bookmarkedTexts, ArrayList<String> verseNumbers) {
        this.context = context;
        this.verses = verses;
        this.secondTexts = secondTexts;
        this.bookmarkedTexts = bookmarkedTexts;
        this.verseNumbers = verseNumbers;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null verse list shows no rows.
        return verses == null ? 0 : verses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.verselayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String text = verses.get(position);
        // The dark theme (Font_color 1) uses white text and icon; any other value uses near-black.
        if (MiddlewareInterface.Font_color == 1) {
            holder.verseTXT.setTextColor(Color.parseColor("#FFFFFF"));
            holder.indicateBookmarkIMG.setColorFilter(Color.WHITE);
        } else {
            holder.verseTXT.setTextColor(Color.parseColor("#030303"));
            holder.indicateBookmarkIMG.setColorFilter(Color.BLACK);
        }
        // Recycled holders can carry a previous row's background or underline, so both are cleared
        // before marking.
        holder.layoutFull.setBackgroundColor(Color.TRANSPARENT);
        holder.verseTXT.setBackgroundColor(Color.TRANSPARENT);
        holder.verseTXT.setPaintFlags(holder.verseTXT.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        // Bookmarks are matched by verse text; a bookmarked row turns pink and shows its icon.
        if (bookmarkedTexts.contains(text)) {
            holder.verseTXT.setTextColor(Color.parseColor("#FC5CBF"));
            holder.indicateBookmarkIMG.setVisibility(View.VISIBLE);
        } else {
            holder.indicateBookmarkIMG.setVisibility(View.GONE);
        }
        holder.verseTXT.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
        holder.verseTXT.setText(verseNumbers.get(position) + " " + text);
        holder.verseTXT.setTypeface(MiddlewareInterface.tf);

        // The blue row wins: a row that is both at selectedPos and selected shows only the blue
        // background, without the underline.
        if (selectedPos == position) {
            holder.verseTXT.setBackgroundColor(Color.parseColor("#2E9AFE"));
        } else if (mSelectedItemsIds.get(verseNumber(position))) {
            holder.verseTXT.setPaintFlags(holder.verseTXT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.verseTXT.setTextColor(Color.parseColor("#f08023"));
        }
        // The grey mark skips the blue row; on grey the text turns black unless the verse is
        // selected, in which case it keeps the orange.
        if (selectedPos != position && mSelectedItemsbgs.get(position)) {
            holder.layoutFull.setBackgroundColor(Color.parseColor("#DED5CE"));
            if (!mSelectedItemsIds.get(verseNumber(position)))
                holder.verseTXT.setTextColor(Color.parseColor("#000000"));
        }

        holder.layoutFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the position at tap time, not the one that was bound.
                if (clickListener != null)
                    clickListener.ItemClicked(v, holder.getAdapterPosition());
            }
        });
    }

    private int verseNumber(int position) {
        // Trimmed before parsing, so " 12" gives 12; a non-numeric entry throws
        // NumberFormatException.
        return Integer.parseInt(verseNumbers.get(position).trim());
    }

    /**
     * what is 1 to toggle the row's verse in mSelectedItemsIds, or 2 to add it only.
     */
    public void toggleSelection(int pos, int what) {
        // Example: for row 0 showing verse "5", what 1 adds key 5 and a second call removes it,
        // and what 2 leaves it set; any other value changes nothing but still redraws.
        int key = verseNumber(pos);
        if (what == 1) {
            if (mSelectedItemsIds.get(key))
                mSelectedItemsIds.delete(key);
            else
                mSelectedItemsIds.put(key, true);
        } else if (what == 2) {
            mSelectedItemsIds.put(key, true);
        }
        notifyDataSetChanged();
    }

    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIdsAd() {
        // Returns the live static array, not a copy; after removeSelection swaps in a new one, an
        // array taken earlier keeps its old entries.
        return mSelectedItemsIds;
    }

    public void removeSelection() {
        // The field is static, so this clears the selection for every holder of the class, not
        // just this adapter.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // Passing -1 removes the blue row.
        selectedPos = position;
        notifyDataSetChanged();
    }

    /**
     * Toggles the background mark of one row, separate from the selection.
     */
    public void highlightposition(int position) {
        // Keys here are row positions, not verse numbers.
        if (mSelectedItemsbgs.get(position))
            mSelectedItemsbgs.delete(position);
        else
            mSelectedItemsbgs.put(position, true);
        notifyDataSetChanged();
    }

    public void removeSelectionbg() {
        mSelectedItemsbgs = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutFull;
        TextView verseTXT;
        ImageView indicateBookmarkIMG;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutFull = (RelativeLayout) itemView.findViewById(R.id.badapterlayout);
            verseTXT = (TextView) itemView.findViewById(R.id.Versetxt);
            indicateBookmarkIMG = (ImageView) itemView.findViewById(R.id.indicateBookmark);
        }
    }
}
