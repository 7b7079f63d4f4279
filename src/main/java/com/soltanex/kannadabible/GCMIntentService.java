/*
 * Handles GCM events. Registration and unregistration are reported to HomePageActivity and then
 * forwarded to ServerUtilities, and errors are reported to HomePageActivity. Each received
 * message, and each deleted-messages notice, is both shown in HomePageActivity and posted as a
 * system notification. generateNotification stores the text in
 * MiddlewareInterface.Dailyreadmessage. It splits text shaped as text~book~chapter~verse into a
 * body and a "Book chapter:verse" subtitle, then posts a high-priority notification unless the
 * notify preference is off. Tapping a notification opens DailyReadingActivity for text containing
 * a tilde, and SplashActivity otherwise.
 */
package com.soltanex.kannadabible;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;
import com.soltanex.activity.DailyReadingActivity.DailyReadingActivity;
import com.soltanex.activity.HomePageActivtiy.HomePageActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.pushnotification.ServerUtilities;

import java.io.IOException;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = "GCMIntentService";

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    /**
     * These fields are static, so values from one message persist into the next.
     */
    private static DataBaseHelper db;
    private static String data_verse;
    private static String  subTitle,title;
    Short book;

    @Override
    protected void onRegistered(Context context, String regId) {
        Log.i(TAG, "Device registered: regId = " + regId);
        HomePageActivity.displayMessage(context, "Your device registred with GCM");
        Log.d("NAME", HomePageActivity.name);
        ServerUtilities.register(context, regId);
    }

    @Override
    protected void onUnregistered(Context context, String regId) {
        Log.i(TAG, "Device unregistered" + regId);
        HomePageActivity.displayMessage(context, getString(R.string.gcm_unregistered));
        ServerUtilities.unregister(context, regId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "Received message");
        // The message text travels in the "price" extra. If that extra is missing, message is null
        // and generateNotification throws at its first contains check.
        String message = intent.getExtras().getString("price");
        HomePageActivity.displayMessage(context, message);
        // notifies user
        generateNotification(context, message);
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
        // The number of messages the server dropped is formatted into the gcm_deleted string.
        String message = getString(R.string.gcm_deleted, total);
        HomePageActivity.displayMessage(context, message);
        // notifies user
        generateNotification(context, message);
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
        HomePageActivity.displayMessage(context, getString(R.string.gcm_error, errorId));
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.i(TAG, "Received recoverable error: " + errorId);
        HomePageActivity.displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
        // The base class decides whether registration is retried.
        return super.onRecoverableError(context, errorId);
    }

    /**
     * Issues a notification to inform the user that server has sent a message.
     */
    private static void generateNotification(Context context, String message) {
        // A new database helper is opened on every notification. An IOException is only printed.
        try {
            db = new DataBaseHelper(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The text is stored globally before parsing, and the split below reads it back from
        // there.
        MiddlewareInterface.Dailyreadmessage = message;
        title = context.getString(R.string.app_name);
        if (message.contains("~")) {
            // The expected format is text~book~chapter~verse. The limit of -1 keeps empty trailing
            // fields. A message with fewer than four parts is shown as plain text, with no
            // reference.
            String verse[] = MiddlewareInterface.Dailyreadmessage.split("~", -1);
            if (verse.length > 3) {
                String ver = String.valueOf(verse[0]);
                String bk = String.valueOf(verse[1]);
                String  ch= String.valueOf(verse[2]);
                String  vs = String.valueOf(verse[3]);
                // A book, chapter or verse field that is not a number throws
                // NumberFormatException, and nothing in this method catches it.
                int book = Integer.valueOf(bk);
                int chapter = Integer.valueOf(ch);
                int  versenum = Integer.valueOf(vs);
                data_verse = ver;
                // Book numbers start at 1. For "text~2~3~16", book 2 takes index 1 of
                // R.array.Book, giving "<second book> 3:16". A book of 0, or one past the end of
                // the array, throws.
                subTitle=context.getResources().getStringArray(R.array.Book)[book - 1] + " " + chapter+ ":" +versenum;
            } else {
                data_verse = MiddlewareInterface.Dailyreadmessage;
                subTitle = null;
            }
        }
        else{

                // subTitle is left unchanged here, because it is used only for text containing a
                // tilde.
                data_verse = MiddlewareInterface.Dailyreadmessage;
            }
        // Notifications stay on unless the user has turned off the "notify" preference.
        boolean notify = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("notify", true);
        if (notify) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = null;
            PendingIntent pendingIntent = null;


            // From API 31, Android requires every PendingIntent to say whether it is mutable.
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntent = PendingIntent.getActivity(context, 0,
                        new Intent(context, DailyReadingActivity.class), PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0,
                        new Intent(context, DailyReadingActivity.class), 0);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26, a notification needs a channel. Creating a channel whose id already
                // exists does not add a second one.
                NotificationChannel notificationChannel = new NotificationChannel("ID", "id", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);

                builder.setContentTitle(title).setChannelId("ID")
                        .setSmallIcon(R.drawable.baseline_menu_book_24)
                        .setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(data_verse))
                        .setContentText(data_verse);

            } else
                builder.setContentTitle(title).setSmallIcon(R.drawable.baseline_menu_book_24)
                        .setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(data_verse))
                        .setContentText(data_verse);
            // A tilde message with fewer than four fields has a null subTitle, so it shows no
            // subtext.
            if(message.contains("~")) {
                builder.setSubText(subTitle);
            }
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            boolean login = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("login", false);
            Intent intent;
            if(message.contains("~")){

                 intent = new Intent(context, DailyReadingActivity.class);
            }else{
                intent = new Intent(context, SplashActivity.class);
            }


            // Request code 0 is reused, so every notification that targets the same activity
            // shares one PendingIntent, and FLAG_UPDATE_CURRENT refreshes it.
            if(Build.VERSION.SDK_INT >= 31){
                pendingIntent = PendingIntent.getActivity(context, 0,
                        intent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            } else{
                pendingIntent = PendingIntent.getActivity(context, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The millisecond clock cut to an int serves as the notification id. Each call gets a
            // different id, so new notifications stack instead of replacing the last one.
            int time=(int)System.currentTimeMillis();

            notificationManager.notify(time, notification);
        }
    }

}
