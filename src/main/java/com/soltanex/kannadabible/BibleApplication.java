package com.soltanex.kannadabible;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.GamePlay;
import com.soltanex.versenotification.VerseAlarmReceiver.VerseAlarmReceiver;
import com.soltanex.versenotification.VerseNotificationHelper;

/**
 * The application: starts the Facebook SDK, restores the reading settings, arms the daily verse alarm
 * when none is set and holds the quiz game being played.
 */
public class BibleApplication extends Application {
	/**
	 * Held in memory only, so it is lost when the process ends.
	 */
	private GamePlay currentGame;

	@Override
	public void onCreate() {
		super.onCreate();
		FacebookSdk.sdkInitialize(this);
		// This runs before any screen opens, so the static reading settings already reflect the
		// stored preferences.
		MiddlewareInterface.GetInstance().loadresource(this);
		// As Settings does when "notify" is turned on; an alarm already set is kept, so that a start
		// after the stored time does not fire it again at once.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notify", true) && PendingIntent.getBroadcast(this, VerseNotificationHelper.ALARM_TYPE_RTC,
				new Intent(this, VerseAlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) == null) {
			// FLAG_NO_CREATE makes the lookup return null instead of creating an intent, so this
			// runs only when none exists. "notify" counts as on until it is stored, so a fresh
			// install arms the alarm.
			VerseNotificationHelper.scheduleAtStoredTime(this);
		}
	}

	public GamePlay getCurrentGame() {
		return currentGame;
	}

	public void setCurrentGame(GamePlay currentGame) {
		this.currentGame = currentGame;
	}
}
