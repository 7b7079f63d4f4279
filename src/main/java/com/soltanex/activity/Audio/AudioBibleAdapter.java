/*
 * List adapter that shows one verse string per row for audio playback. It colours a character
 * range red in the verse named by the latest WORD_HIGHLIGHT local broadcast. Font size and colour
 * come from static settings on MiddlewareInterface. Two SparseBooleanArray sets track rows
 * selected for underline and orange text and rows given a background tint. The toggle methods only
 * change these sets, so callers must call notifyDataSetChanged to redraw. The broadcast receiver
 * stays registered only while at least one observer watches the adapter.
 */
package com.soltanex.activity.Audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

public class AudioBibleAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<String> allVerse;
    Context mcontext;
    TextView book1;
    /**
     * mFlag picks between the two rendering branches in getView; a value of 1 always wraps the
     * verse text in a span.
     */
    int mFlag, mcheckPos;
    String mSpeak;
    /**
     * Rows that get a background tint; positions that are absent read as false.
     */
    public SparseBooleanArray mSelectedItemsbgs;
    /**
     * Row painted with a blue background, set by highlightWord; -1 means no row.
     */
    private int selectedPos = -1;
    /**
     * Verse index and character range from the last broadcast; -1 means none, and then the range
     * check in getView applies no span.
     */
    int highlightedIndex = -1;
    int startChar = -1, endChar = -1;
    private int wordStart = -1;
    private int wordEnd = -1;
    private ViewHolder holder;
    /**
     * Rows selected for underline and orange text; false entries are deleted, so size() equals the
     * number of selected rows.
     */
    public SparseBooleanArray mSelectedItemsIds;
    private BroadcastReceiver wordReceiver;
    /**
     * Number of registered observers, used to register and unregister the receiver exactly once.
     */
    private int observerCount = 0;


    public AudioBibleAdapter(Context context, String mSpeak, ArrayList<String> allVerse, int mFlag, int mcheckPos) {
        try {


            this.mcontext = context;
            this.allVerse = allVerse;
            this.mFlag = mFlag;
            this.mSpeak = mSpeak;
            this.mcheckPos = mcheckPos;
            mSelectedItemsIds = new SparseBooleanArray();
            mSelectedItemsbgs = new SparseBooleanArray();
            inflater = (LayoutInflater.from(context));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The receiver is registered while a list observes this adapter and unregistered when the
        // last observer leaves. Each WORD_HIGHLIGHT broadcast sets the
        // verse index and the character range, then redraws.
        wordReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Extras that are missing default to -1, which fails the range check in getView,
                // so that broadcast only clears any earlier highlight.
                highlightedIndex = intent.getIntExtra("index", -1);
                startChar = intent.getIntExtra("start", -1);
                endChar = intent.getIntExtra("end", -1);
                notifyDataSetChanged();

            }

        };
    }

    @Override
    public int getCount() {
        return allVerse.size();

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // The post-increment registers the receiver only when the count moves from 0 to 1; a
        // second observer (1 to 2) does not register it again.
        if (observerCount++ == 0) {
            LocalBroadcastManager.getInstance(mcontext).registerReceiver(wordReceiver, new IntentFilter("WORD_HIGHLIGHT"));
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        // The count > 0 guard stops the counter going negative on an extra unregister, and the
        // receiver is removed only when the last observer leaves.
        if (observerCount > 0 && --observerCount == 0) {
            LocalBroadcastManager.getInstance(mcontext).unregisterReceiver(wordReceiver);
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds the row's text view and is stored as the row's tag.
     */
    static class ViewHolder {
        TextView book1;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View lv = null;

        try {
            LayoutInflater CI = (LayoutInflater) mcontext
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, so colours, flags and backgrounds set for an
            // earlier position never carry over to another.
            lv = CI.inflate(R.layout.audioadapteryext, parent, false);
            LinearLayout adaptorlayout = lv.findViewById(R.id.audioadapterlayout);

            holder = new ViewHolder();

            if (mFlag == 1) {
                this.holder.book1 = lv.findViewById(R.id.txttamil1);
                this.holder.book1.setVisibility(View.VISIBLE);
                try {
                    String verseText = allVerse.get(position);
                    SpannableString spannable = new SpannableString(verseText);
                    // The span is applied only when this row is the broadcast's verse and the
                    // range fits inside the text. For a 20-character verse, start 5 and end 9
                    // colour characters 5 to 8, while end 25 is rejected.
                    if (position == highlightedIndex && startChar >= 0 && endChar > startChar && endChar <= verseText.length()) {
                        spannable.setSpan(
                                new ForegroundColorSpan(Color.RED),
                                startChar,
                                endChar,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        this.holder.book1.setText(spannable);
                    } else {
                        this.holder.book1.setText(spannable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.holder.book1 = lv.findViewById(R.id.txttamil1);
                this.holder.book1.setVisibility(View.VISIBLE);
                try {
                    String verseText = allVerse.get(position);

                    // Highlight logic
                    if (position == highlightedIndex && startChar >= 0 && endChar > startChar && endChar <= verseText.length()) {
                        SpannableString spannable = new SpannableString(verseText);
                        spannable.setSpan(
                                new ForegroundColorSpan(Color.RED),
                                startChar,
                                endChar,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        this.holder.book1.setText(spannable);
                    } else {
                        this.holder.book1.setText(verseText);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // contains checks the whole list, not this row, so when mSpeak equals any verse,
                // every row built in this branch gets the pink colour.
                if (allVerse.contains(mSpeak)) {
                    this.holder.book1.setTextColor(Color.parseColor("#FC5CBF"));
                }

            }
            lv.setTag(this.holder);
            // A Font_color of 1 or 0 replaces any text colour set above, including pink; the red
            // span still shows because a ForegroundColorSpan overrides the view's text colour.
            if (MiddlewareInterface.Font_color == 1) {
                this.holder.book1.setTextColor(ContextCompat.getColor(mcontext, R.color.night_mode_white));
            } else if (MiddlewareInterface.Font_color == 0) {
                this.holder.book1.setTextColor(Color.parseColor("#030303"));
            }

            // The size is read in scaled pixels, so it follows the user's system font scale.
            this.holder.book1.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
            // The blue-selected row takes priority; otherwise a selected row is underlined and
            // coloured orange.
            if (selectedPos == position) {
                this.holder.book1.setBackgroundColor(Color.parseColor("#2E9AFE"));
            } else if (mSelectedItemsIds.get(position)) {
                this.holder.book1.setPaintFlags(this.holder.book1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                this.holder.book1.setTextColor(Color.parseColor("#f08023"));
            }
            // A tinted row gets a beige layout background and black text; the selection underline
            // and orange are applied again afterwards so that they are not lost under the black.
            if (selectedPos == position) {
                this.holder.book1.setBackgroundColor(Color.parseColor("#2E9AFE"));
            } else if (mSelectedItemsbgs.get(position)) {
                adaptorlayout.setBackgroundColor(Color.parseColor("#DED5CE"));
                this.holder.book1.setTextColor(Color.parseColor("#000000"));
                if (mSelectedItemsIds.get(position)) {
                    this.holder.book1.setPaintFlags(this.holder.book1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    this.holder.book1.setTextColor(Color.parseColor("#f08023"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lv;
    }

    /**
     * Stores the word range and makes verseIndex the blue-selected row, then redraws straight
     * away.
     */
    public void highlightWord(int verseIndex, int start, int end) {
        wordStart = start;
        wordEnd = end;
        selectedPos = verseIndex;
        notifyDataSetChanged();
    }

    public void highlightposition(int position) {
        try {
            // Flips the row's tint flag; an absent position reads false, so the first call turns
            // the tint on. There is no redraw here.
            final boolean value = !(mSelectedItemsbgs.get(position));
            selectbg(position, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void selectbg(int position, boolean value) {
        try {
            // Deleting instead of storing false keeps the array holding only the rows that are
            // tinted.
            if (value)
                mSelectedItemsbgs.put(position, value);
            else
                mSelectedItemsbgs.delete(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toggleSelection(int position, int mEdit) {

        try {
            // With mEdit 1 the selection is toggled; with mEdit 2 it can only be added, because
            // selectView1 ignores false; any other value does nothing.
            if (mEdit == 1) {
                final boolean value = !(mSelectedItemsIds.get(position));
                selectView(position, value);
            } else if (mEdit == 2) {
                final boolean value = !(mSelectedItemsIds.get(position));
                selectView1(position, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectView(int position, boolean value) {
        try {
            if (value)
                mSelectedItemsIds.put(position, value);
            else
                mSelectedItemsIds.delete(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only adds the row to the selection and never clears it.
     */
    public void selectView1(int position, boolean value) {
        try {
            if (value)
                mSelectedItemsIds.put(position, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the adapter's own array, so changes made by the caller affect later rendering.
        return mSelectedItemsIds;
    }

    public void removeSelection() {
        try {
            // A new empty array replaces the old one, so an array obtained earlier from
            // getSelectedIds keeps its old entries; a redraw is still needed.
            mSelectedItemsIds = new SparseBooleanArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeSelectionbg() {
        try {
            mSelectedItemsbgs = new SparseBooleanArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback with one setData method for a screen using this adapter to implement.
     */
    public interface IMethodCaller {
        void setData();
    }


}
