/*
 * Declares the tap and long-press callbacks that DailyReadingImpl implements for the daily reading
 * list.
 */
package com.soltanex.activity.DailyReadingActivity;

import android.widget.AdapterView;

public interface DailyReadingInf {
    void clickEvent(int position, String ParseBook, String ParseBVerse, String ParseBChapt);

    void itemLong(AdapterView<?> parent, int pos);
}
