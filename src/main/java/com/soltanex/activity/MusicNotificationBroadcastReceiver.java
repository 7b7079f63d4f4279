package com.soltanex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives the audio notification's Play/Pause and dismiss actions and hands them to MusicService
 * as the local "TRACKS" broadcast, with the action in the "actionname" extra.
 */
public class MusicNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The notification's action string is forwarded unchanged. A null action arrives in
        // MusicService as a null "actionname".
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("TRACKS").putExtra("actionname", intent.getAction()));
    }
}
