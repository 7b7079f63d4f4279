/*
 * Checks that settings choices are stored where the reading screens and the daily-verse alarm read
 * them. Font size and night mode are read back through MiddlewareInterface.loadresource, which
 * fills static fields from the stored preferences, so each check zeroes the field first. The
 * time-picker and alarm helpers are public static, so other test classes can drive a time button
 * and check the same daily alarm. A settings screen is built for each test in a field initialiser,
 * before the test body runs.
 */
package com.soltanex.activity.SettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.versenotification.VerseAlarmBootReceiver;
import com.soltanex.versenotification.VerseAlarmReceiver.VerseAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	/**
	 * Built before the test body runs, so it reads preferences as they stood then;
	 * plusTwoStopsAtThirty builds a second screen after storing 30.
	 */
	private final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

	private int storedFontSizeAsReadersLoadIt() {
		// Zeroed first so the result comes from this loadresource call and not from a value left
		// by an earlier one.
		MiddlewareInterface.lIntFontSize = 0;
		MiddlewareInterface.GetInstance().loadresource(context);
		return MiddlewareInterface.lIntFontSize;
	}

	@Test
	public void fontSliderPlusTwoAndResetAreKeptForTheReadingScreens() {
		SeekBar fontbar = settings.findViewById(R.id.fontbar);
		fontbar.setProgress(24);
		// setProgress alone stores nothing; the size is written when tracking stops, so that
		// listener is called by hand.
		shadowOf(fontbar).getOnSeekBarChangeListener().onStopTrackingTouch(fontbar);
		assertEquals(24, prefs.getInt("fontsize", 0));
		assertEquals(24, storedFontSizeAsReadersLoadIt());

		// btn_ok adds 2 to the stored size: 24 becomes 26, and txt_font_new shows the new value.
		settings.findViewById(R.id.btn_ok).performClick();
		assertEquals(26, storedFontSizeAsReadersLoadIt());
		assertEquals("26", ((TextView) settings.findViewById(R.id.txt_font_new)).getText().toString());

		settings.findViewById(R.id.btn_defaulttxts).performClick();
		// Reset stores 18.
		assertEquals(18, storedFontSizeAsReadersLoadIt());
	}

	/** +2 at 30 stored 32, which the reading screens then used past the cap. */
	@Test
	public void plusTwoStopsAtThirty() {
		// commit writes synchronously, so the screen built next reads 30; pressing +2 there must
		// keep 30.
		prefs.edit().putInt("fontsize", 30).commit();
		SettingsActivity atThirty = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		atThirty.findViewById(R.id.btn_ok).performClick();
		assertEquals(30, storedFontSizeAsReadersLoadIt());
	}

	@Test
	public void nightModeSwitchStoresNightColours() {
		settings.findViewById(R.id.Nighttglbtn).performClick();
		assertTrue(prefs.getBoolean("daynight", false));
		// Font_color is zeroed so that the 1 can only come from the stored daynight flag.
		MiddlewareInterface.Font_color = 0;
		MiddlewareInterface.GetInstance().loadresource(context);
		assertEquals(1, MiddlewareInterface.Font_color);
		assertTrue(((ToggleButton) settings.findViewById(R.id.nighticon)).isChecked());
	}

	/** Taps the screen's time button and sets 07:30 in the picker it opens. */
	public static void pickTime(android.app.Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Sets 07:30 in the picker; the positive button then hands that time to the screen's
		// listener.
		picker.updateTime(7, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static ShadowAlarmManager alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	public static void assertDailyVerseAlarmAt730(Context context) {
		// Reads the next scheduled alarm, which must fire at 07:30 local time, repeat daily and
		// deliver to VerseAlarmReceiver, with the boot receiver enabled.
		ScheduledAlarm alarm = alarms(context).peekNextScheduledAlarm();
		// Calendar.getInstance uses the default time zone, so the hour matches the local time
		// picked.
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		assertEquals(VerseAlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState(context));
	}

	public static int bootReceiverState(Context context) {
		return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, VerseAlarmBootReceiver.class));
	}

	@Test
	public void notificationTimeSetsTheDailyVerseAlarm() {
		pickTime(settings, R.id.time);
		// The time is stored zero-padded as "HH:mm".
		assertEquals("07:30", prefs.getString("notificationtime", ""));
		assertDailyVerseAlarmAt730(context);
	}

	/** Off left the alarm set: nothing called VerseNotificationHelper's cancel and disable. */
	@Test
	public void notificationsOffCancelsTheDailyVerseAlarm() {
		pickTime(settings, R.id.time);
		// Turning notifications off must store notify false, leave no alarm scheduled and disable
		// the boot receiver.
		settings.findViewById(R.id.toggleButton1).performClick();
		assertEquals(false, prefs.getBoolean("notify", true));
		assertTrue(alarms(context).getScheduledAlarms().isEmpty());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState(context));
		// On again sets it at the stored time.
		settings.findViewById(R.id.toggleButton1).performClick();
		assertDailyVerseAlarmAt730(context);
	}
}
