package com.soltanex.versenotification.VerseAlarmReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.versenotification.VerseNotificationHelper;

/**
 * Fired by the daily alarm that VerseNotificationHelper sets: VerseAlarmReceiverImp picks the
 * verse of the day and records it, then the verse is posted as a notification unless "notify" is
 * off.
 */
public class VerseAlarmReceiver extends BroadcastReceiver implements VerseAlarmReceiverInf.SecVerseAlarmReceiverInf {
    /** Preference key under which VerseAlarmReceiverImp keeps the day of its last pick. */
    public static final String RECORD = "verseAlarmRecord";
    /**
     * The verses the pick is drawn from, by index: the first 1157 verses of the Psalms in the
     * bundled database (the app's own list of chosen verses is not in the sources).
     */
    public static int[] books, chapters, verses;

    Cursor gcursor;
    short ibook, ichapter, iverse;
    String TB, versenum;
    VerseAlarmReceiverInf verseAlarmReceiverInf;

    @Override
    public void onReceive(Context context, Intent intent) {
        loadGoodVerses(context);
        verseAlarmReceiverInf = new VerseAlarmReceiverImp(this);
        verseAlarmReceiverInf.GoodVerse(context, ibook, ichapter, iverse, books, chapters, verses, RECORD);
    }

    public static void loadGoodVerses(Context context) {
        if (books != null)
            return;
        try {
            Cursor c = new DataBaseHelper(context).getReadableDatabase().rawQuery(
                    "SELECT Book, Chapter, Version FROM hbible WHERE Book = ? ORDER BY ID LIMIT 1157", new String[]{"19"});
            int[] b = new int[c.getCount()], ch = new int[c.getCount()], v = new int[c.getCount()];
            for (int i = 0; c.moveToNext(); i++) {
                b[i] = c.getInt(0);
                ch[i] = c.getInt(1);
                v[i] = c.getInt(2);
            }
            c.close();
            chapters = ch;
            verses = v;
            books = b;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void GoodVerseValues(Context context) {
        verseAlarmReceiverInf.GoodVerseValues(gcursor, ibook, ichapter, iverse, TB, context, versenum);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (sp.getBoolean("notify", true))
            showNotification(context, sp.getString("widgetVerse", ""), sp.getString("widgetVersenum", ""));
    }

    /**
     * Posts the verse; tapping it opens the app's launcher screen.
     */
    private void showNotification(Context context, String verse, String reference) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ID");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("ID", "id", NotificationManager.IMPORTANCE_HIGH));
        }
        builder.setContentTitle(context.getString(R.string.app_name)).setSmallIcon(R.drawable.baseline_menu_book_24)
                .setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(verse))
                .setContentText(verse).setSubText(reference).setPriority(NotificationCompat.PRIORITY_HIGH);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, VerseNotificationHelper.ALARM_TYPE_RTC,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        notificationManager.notify(VerseNotificationHelper.ALARM_TYPE_RTC, builder.build());
    }
}
