package com.soltanex.versenotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the daily verse alarm again after a reboot, at the stored "notificationtime" ("HH:mm").
 * VerseNotificationHelper enables it when the alarm is set and disables it when it is turned off.
 */
public class VerseAlarmBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            VerseNotificationHelper.scheduleAtStoredTime(context);
        }
    }
}
