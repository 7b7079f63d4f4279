/*
 * Schedules a daily broadcast to VerseAlarmReceiver through AlarmManager, at an hour and minute
 * parsed from strings or from the stored notification time, and turns the boot receiver on or off.
 * The managers and pending intents sit in static fields so the cancel methods can cancel what a
 * schedule call in the same process set up. Before any schedule call, and after the process
 * restarts, those fields are null and the cancel methods do nothing. Each alarm type has its own
 * request code, so the two pending intents never replace each other.
 */
package com.soltanex.versenotification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.soltanex.versenotification.VerseAlarmReceiver.VerseAlarmReceiver;

import java.util.Calendar;

public class VerseNotificationHelper {
    /**
     * Request codes passed to getBroadcast; different codes keep otherwise identical intents
     * apart.
     */
    public static int ALARM_TYPE_RTC = 1100;
    public static int ALARM_TYPE_ELAPSED = 1101;
    private static AlarmManager alarmManagerRTC;
    private static AlarmManager alarmManagerElapsed;
    private static PendingIntent alarmIntentRTC;
    private static PendingIntent alarmIntentElapsed;

    public static void scheduleRepeatingRTCNotificationVerse(Context context, String hr, String min) {
        try {
            // Non-numeric hour or minute strings make parseInt throw; the catch only logs, so no
            // alarm is set.
            int hour = Integer.parseInt(hr);
            int minute = Integer.parseInt(min);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // For "07:30" the trigger becomes today at 07:30:00; a time already past today is
            // passed on unchanged.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            Intent intent = new Intent(context, VerseAlarmReceiver.class);
            // FLAG_UPDATE_CURRENT reuses the matching pending intent, so calling again reschedules
            // one alarm instead of adding a second.
            alarmIntentRTC = PendingIntent.getBroadcast(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManagerRTC = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Repeats every 24 hours; the inexact form lets the system shift delivery to batch it
            // with other alarms.
            alarmManagerRTC.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HOUR * 24, alarmIntentRTC);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Sets the alarm at the stored "notificationtime" ("HH:mm", default 06:00) and keeps it over a reboot. */
    public static void scheduleAtStoredTime(Context context) {
        // A stored value without a colon leaves time[1] missing and throws here, as this method
        // has no catch.
        String[] time = PreferenceManager.getDefaultSharedPreferences(context).getString("notificationtime", "06:00").split(":");
        scheduleRepeatingRTCNotificationVerse(context, time[0], time[1]);
        enableBootReceiverVerse(context);
    }

    public static void scheduleRepeatingElapsedNotificationVerse(Context context) {
        Intent intent = new Intent(context, VerseAlarmReceiver.class);
        alarmIntentElapsed = PendingIntent.getBroadcast(context, ALARM_TYPE_ELAPSED, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManagerElapsed = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static void cancelAlarmRTC() {
        if (alarmManagerRTC != null) {
            alarmManagerRTC.cancel(alarmIntentRTC);
        }
    }

    public static void cancelAlarmElapsed() {
        if (alarmManagerElapsed != null) {
            alarmManagerElapsed.cancel(alarmIntentElapsed);
        }
    }


    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * DONT_KILL_APP changes the component state without stopping the running app; the setting
     * persists until disableBootReceiver reverses it.
     */
    public static void enableBootReceiverVerse(Context context) {
        ComponentName receiver = new ComponentName(context, VerseAlarmBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public static void disableBootReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, VerseAlarmBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
