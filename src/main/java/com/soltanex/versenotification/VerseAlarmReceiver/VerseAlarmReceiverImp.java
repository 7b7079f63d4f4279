/*
 * Chooses the verse of the day once per date and, on later calls the same date, reloads that same
 * verse from the row id it saved. Either way it writes the cursor and its Book, Chapter and
 * Version columns into the receiver's fields before calling back the receiver. GoodVerseValues
 * looks up a verse's text and builds a reference label from the Book string array. It then adds
 * both to the daily history table with today's date and stores them under widget keys in default
 * preferences. State moves through the receiver's fields and the per-record preference keys.
 */
package com.soltanex.versenotification.VerseAlarmReceiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.middleware.MiddlewareInterface.SharedPreferenceUtility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class VerseAlarmReceiverImp implements VerseAlarmReceiverInf {
    Context context;
    VerseAlarmReceiver verseAlarmReceiver;
    VerseAlarmReceiverInf.SecVerseAlarmReceiverInf secVerseAlarmReceiverInf;
    DataBaseHelper db;
    int[] ibooks;
    int[] ichapters;
    int[] iverses;

    /**
     * The one receiver object is both where verse results are written and, through its
     * SecVerseAlarmReceiverInf side, the callback run once they are ready.
     */
    public VerseAlarmReceiverImp(VerseAlarmReceiver verseAlarmReceiver) {
        this.verseAlarmReceiver = verseAlarmReceiver;
        secVerseAlarmReceiverInf = verseAlarmReceiver;
    }

    /**
     * The book, chapter and verse read here go to the receiver's fields, where its
     * GoodVerseValues picks them up.
     */
    public void GoodVerse(Context context, short ibook, short ichapter, short iverse, int[] books, int[] chapters, int[] verses, String verseAlarmRecord) {
        try {
            db = new DataBaseHelper(context);
            String currentDate = MiddlewareInterface.getCurrentDate();
            // A new verse is picked once per day; its id is stored under the record key plus the date
            if (!SharedPreferenceUtility.getInstance(context).getString(verseAlarmRecord).equalsIgnoreCase(currentDate)) {
                // The date is recorded before the verse is chosen, so any later call on the same
                // date takes the else branch.
                SharedPreferenceUtility.getInstance(context).putString(verseAlarmRecord, currentDate);
                long currentTimeMillis = System.currentTimeMillis();
                // Seeding with the current millisecond gives separate first calls different picks;
                // the index from 0 to 1156 is shared by all three arrays, so they must be parallel
                // and hold at least 1157 entries or the lookup throws into the catch below.
                Random random = new Random(currentTimeMillis);
                int newInt = random.nextInt(1157);
                Log.d("book", books.length + "");
                Log.d("chapter", chapters.length + "");
                Log.d("verse", verses.length + "");
                int book = books[newInt];
                int chapter = chapters[newInt];
                int verse = verses[newInt];

                // The row id is saved as a string so later calls that day can rebuild the cursor
                // from it alone, without the arrays.
                String bookId = db.getBookId(book, chapter, verse);
                SharedPreferenceUtility.getInstance(context).putString(verseAlarmRecord + currentDate, bookId);

                verseAlarmReceiver.gcursor = db.getBible(book, chapter, verse);
                // Columns are found by name, so the stored values follow whatever row the cursor
                // holds rather than the array entries.
                verseAlarmReceiver.ibook = verseAlarmReceiver.gcursor.getShort(verseAlarmReceiver.gcursor.getColumnIndex("Book"));
                verseAlarmReceiver.ichapter = verseAlarmReceiver.gcursor.getShort(verseAlarmReceiver.gcursor.getColumnIndex("Chapter"));
                verseAlarmReceiver.iverse = verseAlarmReceiver.gcursor.getShort(verseAlarmReceiver.gcursor.getColumnIndex("Version"));

            } else {
                String bookId = SharedPreferenceUtility.getInstance(context).getString(verseAlarmRecord + currentDate);
                // A stored id that is not numeric makes parseInt throw, which the outer catch only
                // logs, leaving the receiver's fields unchanged.
                int documentId = Integer.parseInt(bookId);
                verseAlarmReceiver.gcursor = db.getBible(documentId);
                verseAlarmReceiver.ibook = verseAlarmReceiver.gcursor.getShort(verseAlarmReceiver.gcursor.getColumnIndex("Book"));
                verseAlarmReceiver.ichapter = verseAlarmReceiver.gcursor.getShort(verseAlarmReceiver.gcursor.getColumnIndex("Chapter"));
                verseAlarmReceiver.iverse = verseAlarmReceiver.gcursor.getShort(verseAlarmReceiver.gcursor.getColumnIndex("Version"));
            }
            // Runs only after one branch has filled the receiver's fields, so the callback sees
            // this date's verse.
            secVerseAlarmReceiverInf.GoodVerseValues(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gets the text and label itself from the database and resources; the values passed for c, TB
     * and versenum are overwritten when these lookups succeed, and a failing lookup leaves its
     * value as passed.
     */
    public void GoodVerseValues(Cursor c, short ibook, short ichapter, short iverse, String TB, Context context, String versenum) {
        try {
            db = new DataBaseHelper(context);
            c = db.getBible(ibook, ichapter, iverse);

            try {
                try {
                    TB = verseAlarmReceiver.gcursor.getString(c.getColumnIndex("TB"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    String[] arr = context.getResources().getStringArray(R.array.Book);
                    // For ibook 1, ichapter 3, iverse 16 this builds a space-padded label of the
                    // first Book array entry followed by 3:16, since ibook is 1-based.
                    versenum = " " + arr[ibook - 1] + " " + ichapter + ":" + iverse + " ";
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            // The history date uses a two-digit day, a short month name and a four-digit year in
            // the device's default locale.
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
            String date = format.format(calendar.getTime());
            db.addDailyVerseHistroy(TB, versenum, date);

            // Each widget value is written by its own editor and commit, so the label is stored
            // before the verse text.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("widgetVersenum", versenum);
            editor.commit();

            editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("widgetVerse", TB);
            editor.commit();

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
