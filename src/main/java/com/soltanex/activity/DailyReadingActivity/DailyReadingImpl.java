/*
 * Handles taps and long presses on the daily reading list. A tap looks up the daily verse id at
 * the tapped position in the activity's desentID list. It queries the database for that verse's
 * book, chapter and verse, then opens BibleDetailActivity with them in a Bundle. A long press
 * takes the id at the pressed position from the database's selected daily verse items and asks the
 * activity to delete it. The db field is shared: clickEvent always builds a new helper, while
 * itemLong builds one only if none exists yet.
 */
package com.soltanex.activity.DailyReadingActivity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AdapterView;

import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.database.DataBaseHelper;

import java.io.IOException;
import java.util.List;

public class DailyReadingImpl implements DailyReadingInf {

    DailyReadingActivity dailyReadingActivity;
    DataBaseHelper db;
    /**
     * Same object as dailyReadingActivity, kept as a Context for building Intents and the database
     * helper.
     */
    Context context;

    public DailyReadingImpl(DailyReadingActivity dailyReadingActivity) {
        this.dailyReadingActivity = dailyReadingActivity;
        this.context = dailyReadingActivity;
    }

    @Override
    public void clickEvent(int position, String Parsebook, String Parsebverse, String ParseBchapt) {
        try {
            List<String> deseid = dailyReadingActivity.desentID;

            db = new DataBaseHelper(context);

            final String dailyId = deseid.get(position);

            // A non-numeric id makes parseInt throw, so the catch below logs it and no screen
            // opens.
            Cursor cur = db.getBibleDailyVerse(Integer.parseInt(dailyId));

            // Each row overwrites the three values, so the last row wins; on an empty cursor they
            // keep the values the caller passed in.
            if (cur.moveToFirst()) {

                do {

                    final String Book = cur.getString(cur.getColumnIndex("Book"));
                    // Reassigning the parameters changes only local copies, and the caller never
                    // sees them.
                    Parsebook = Book;

                    final String Bchapt = cur.getString(cur.getColumnIndex("chapter"));
                    ParseBchapt = Bchapt;

                    final String Bverse = cur.getString(cur.getColumnIndex("verse"));
                    Parsebverse = Bverse;

                } while (cur.moveToNext());

            }

            Intent i = new Intent(context,
                    BibleDetailActivity.class);

            Bundle bs = new Bundle();

            // Concatenating with an empty string turns a null book into the text "null" instead of
            // throwing.
            bs.putString("Bindex", "" + Parsebook);
            // Chapter and verse must parse as integers; a null or non-numeric value throws here
            // and the detail screen is not started.
            bs.putInt("Bspos", Integer.parseInt(ParseBchapt));
            bs.putInt("flag_verse", Integer.parseInt(Parsebverse));
            bs.putBoolean("verseofday_check", true);

            i.putExtras(bs);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void itemLong(AdapterView<?> parent, int pos) {
        // A long press may come before any click has opened the database
        if (db == null) {
            try {
                db = new DataBaseHelper(context);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // pos indexes this database list, not the adapter, so both must be in the same order; an
        // out-of-range pos throws here, since this method has no catch.
        List<String> desenetem = db.getSelecteddailyverseItems();
        String[] fileName = desenetem.toArray(new String[desenetem.size()]);
        String favid = desenetem.get(pos);
        String gridName = (String) parent.getItemAtPosition(pos);

        // Deletion is left to the activity, which receives the id string.
        dailyReadingActivity.deleteDailyVerse(favid);
    }
}
