/*
 * A Spinner that reports when its popup opens and closes, and fills itself with strings colored by
 * MiddlewareInterface.Font_color. performClick marks the spinner as open and notifies the
 * listener. When the window later regains focus while the spinner is marked open,
 * onWindowFocusChanged calls performClosedEvent, which clears the mark and reports the close.
 * initializeStringValues builds the adapter, and getItem returns null until it has run.
 */
package com.soltanex.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;

public class CustomSpinner extends Spinner  {

    /**
     * Created by initializeStringValues and replaced on each call.
     */
    private ArrayAdapter spinnerArrayAdapter;
    private static final String TAG = "CustomSpinner";

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        // The flag is set and the listener notified before super opens the popup.
        mOpenInitiated = true;
        if (mListener != null) {
            mListener.onSpinnerOpened();
        }
        return super.performClick();
    }

    public interface OnSpinnerEventsListener {

        void onSpinnerOpened();

        void onSpinnerClosed();

    }

    private OnSpinnerEventsListener mListener;
    /**
     * True from performClick until the window next regains focus.
     */
    private boolean mOpenInitiated = false;

    public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {
        mListener = onSpinnerEventsListener;
    }

    public void performClosedEvent() {
        mOpenInitiated = false;
        if (mListener != null) {
            mListener.onSpinnerClosed();
        }
    }

    public boolean hasBeenOpened() {
        return mOpenInitiated;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        // Only one close is reported per open, because performClosedEvent clears the flag. Focus
        // changes with no open pending are ignored.
        if (hasBeenOpened() && hasFocus) {
            Log.i(TAG, "closing popup");
            performClosedEvent();
        }
    }

    public void initializeStringValues(String[] array, String prompt){
        // Row views come from simple_spinner_item, which is a TextView, so the casts below hold.
        spinnerArrayAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {


                View v = super.getView(position, convertView, parent);

                // The selected item's text is black for every Font_color value.
                if (MiddlewareInterface.Font_color == 1) {
                    ((TextView) v).setTextColor(Color.parseColor("#000000"));

                } else {
                    ((TextView) v).setTextColor(Color.parseColor("#000000"));

                }
                ((TextView) v).setText(((TextView) v).getText());
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {

                View v = super.getDropDownView(position, convertView, parent);
                // Drop-down rows: Font_color 1 gives a white background with black text; any other
                // value gives a black background with white text. Each row gets 10/15 px padding.
                if (MiddlewareInterface.Font_color == 1) {


                    ((TextView) v).setBackgroundColor(Color
                            .parseColor("#FFFFFF"));
                    ((TextView) v)
                            .setTextColor(Color.parseColor("#000000"));

                } else {
                    ((TextView) v).setBackgroundColor(Color
                            .parseColor("#000000"));
                    ((TextView) v)
                            .setTextColor(Color.parseColor("#FFFFFF"));

                }

                ((TextView) v).setText(((TextView) v).getText());

                ((TextView) v).setPadding(10, 15, 10, 15);

                return v;
            }

            @Override
            public boolean isEnabled(int position) {
                // Adapter positions start at 0, so every real row is enabled.
                return position == -1 ? false : true;
            }
        };
        // Adds the given strings in array order.
        spinnerArrayAdapter.addAll(array);
        setAdapter(spinnerArrayAdapter);
    }

    public Object getItem(int position){
        // Returns null when no adapter exists yet or the position is past the end. For example,
        // with 3 items, position 3 gives null.
        if(spinnerArrayAdapter!=null && position<spinnerArrayAdapter.getCount()) {
            return spinnerArrayAdapter.getItem(position);
        }else {
            return null;
        }
    }

}
