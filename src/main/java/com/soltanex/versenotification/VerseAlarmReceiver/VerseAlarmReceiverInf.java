/*
 * Declares the verse selection and storage calls, plus a nested one-method callback that the
 * receiver implements so GoodVerse can hand control back to it.
 */
package com.soltanex.versenotification.VerseAlarmReceiver;

import android.content.Context;
import android.database.Cursor;

public interface VerseAlarmReceiverInf {

    void GoodVerse(Context context, short ibook, short ichapter, short iverse, int[] ibooks, int[] ichapters, int[] iverses, String verseAlarmRecord);
    void GoodVerseValues(Cursor c, short ibook, short ichapter, short iverse, String TB, Context context, String versenum);

    interface SecVerseAlarmReceiverInf {
        void GoodVerseValues(Context context);
    }
}
