/*
 * Checks the reminder screen with helpers borrowed from the settings test: picking a time must
 * show 07:30 and schedule the daily-verse alarm, and the reminder switch must then store false
 * under "notify" and leave no alarm scheduled.
 */
package com.soltanex.Reminder.activities;

import static com.soltanex.activity.SettingsActivity.SettingsActivityTest.alarms;
import static com.soltanex.activity.SettingsActivity.SettingsActivityTest.assertDailyVerseAlarmAt730;
import static com.soltanex.activity.SettingsActivity.SettingsActivityTest.pickTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void reminderTimeSetsTheAlarmAndOffCancelsIt() {
		MainActivity reminder = Robolectric.buildActivity(MainActivity.class).setup().get();
		// pickTime drives the time picker behind that view; the shown text and the alarm check
		// both expect 07:30.
		pickTime(reminder, R.id.reminder_time);
		assertEquals("07:30", ((TextView) reminder.findViewById(R.id.reminder_time)).getText().toString());
		assertDailyVerseAlarmAt730(context);

		reminder.findViewById(R.id.reminder_switch).performClick();
		// The default passed to getBoolean is true, so the assertion fails if the switch never
		// wrote the key.
		assertEquals(false, PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notify", true));
		assertTrue(alarms(context).getScheduledAlarms().isEmpty());
	}
}
