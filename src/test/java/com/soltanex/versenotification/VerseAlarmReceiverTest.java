/*
 * Drives the daily verse alarm through the shadow alarm manager. A test schedules at an hour and
 * minute given as strings, fires the next scheduled alarm and idles the main looper. It then
 * checks the history table, the posted notification and the stored widget reference. Two more
 * tests check that starting the application arms 06:00 and that a boot re-arms at the stored
 * "notificationtime".
 */
package com.soltanex.versenotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.BibleApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class VerseAlarmReceiverTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	/** The picked verse must reach the history with its own reference, not 0:0:0. */
	@Test
	public void alarmRecordsTheVerseOfTheDayWithItsReference() throws Exception {
		VerseNotificationHelper.scheduleRepeatingRTCNotificationVerse(context, "6", "0");
		// Firing sends the alarm's PendingIntent; idling lets the work the receiver posts finish
		// before the history is read.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();

		List<ArrayList<String>> history = new DataBaseHelper(context).getDailyVerseHistroy();
		assertEquals(1, history.size());
		String verse = history.get(0).get(1), reference = history.get(0).get(2);
		// The reference must be exactly " Psalms chapter:verse " with one space on each side; the
		// groups give the chapter and the verse.
		Matcher m = Pattern.compile(" Psalms (\\d+):(\\d+) ").matcher(reference);
		assertEquals(reference, true, m.matches());
		// The chapter and verse are looked up in book 19, the number the test pairs with Psalms,
		// and the stored verse must equal that row's TB text.
		Cursor c = new DataBaseHelper(context).getBible(19, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
		assertEquals(c.getString(c.getColumnIndex("TB")), verse);

		Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals(verse, posted.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(reference, posted.extras.getString(Notification.EXTRA_SUB_TEXT));

		// Later the same day the stored pick is shown again and not recorded twice.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, new DataBaseHelper(context).getDailyVerseHistroy().size());
		assertEquals(reference, PreferenceManager.getDefaultSharedPreferences(context).getString("widgetVersenum", ""));
	}

	/** A fresh install's start arms the alarm at the default 06:00, and a later start keeps it. */
	@Test
	public void startArmsTheAlarmAtTheDefaultTime() {
		Calendar at = Calendar.getInstance();
		// This test schedules nothing itself, so this alarm comes from the application's own start
		// for the test.
		at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
		assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		long trigger = alarms.peekNextScheduledAlarm().getTriggerAtMs();
		// After the stored time changes to 21:15, a second onCreate leaves the trigger as it was,
		// so a start does not move an alarm that is already armed.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("notificationtime", "21:15").commit();
		((BibleApplication) context).onCreate();
		assertEquals(trigger, alarms.peekNextScheduledAlarm().getTriggerAtMs());
	}

	@Test
	public void bootSetsTheAlarmAgainAtTheStoredTime() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("notificationtime", "21:15").commit();
		// The boot receiver parses the stored "HH:mm" value, so "21:15" gives hour 21 and minute
		// 15 in the default time zone.
		new VerseAlarmBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
		assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(15, at.get(Calendar.MINUTE));
	}
}
