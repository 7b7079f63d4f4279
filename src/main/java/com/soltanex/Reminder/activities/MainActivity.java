/*
 * Shows and edits the daily reminder kept in default shared preferences: the button shows the
 * stored time (default "06:00") and the switch shows whether the reminder is on (default on).
 * Turning the switch on saves the flag and schedules the alarm at the stored time, and turning it
 * off cancels the alarm and disables the boot receiver. Picking a new time saves it as zero-padded
 * 24-hour "HH:mm", updates the button, and reschedules only while the switch is on. Each
 * preference is written with commit() before schedule() is called.
 */
package com.soltanex.Reminder.activities;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TimePicker;

import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.versenotification.VerseNotificationHelper;

import java.util.Locale;

/**
 * The daily reminder: its time ("notificationtime", "HH:mm") and whether it is on ("notify"). The
 * alarm itself is VerseNotificationHelper's daily verse alarm.
 */
public class MainActivity extends BaseActivity {
    SharedPreferences sp;
    Switch reminderSwitch;
    Button reminderTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        reminderSwitch = (Switch) findViewById(R.id.reminder_switch);
        reminderTime = (Button) findViewById(R.id.reminder_time);

        reminderTime.setText(sp.getString("notificationtime", "06:00"));
        // The switch is set before its listener is attached at the next line, so showing the
        // stored state neither schedules nor cancels anything.
        reminderSwitch.setChecked(sp.getBoolean("notify", true));
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit() writes synchronously, so the new flag is stored before the alarm is
                // scheduled or cancelled.
                sp.edit().putBoolean("notify", isChecked).commit();
                if (isChecked) {
                    schedule();
                } else {
                    // Off means both the pending alarm and the boot receiver are switched off.
                    VerseNotificationHelper.cancelAlarmRTC();
                    VerseNotificationHelper.disableBootReceiver(getApplicationContext());
                }
            }
        });
        reminderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value must be "H:M" digits; "06:00" gives 6 and 0 as the picker's
                // starting hour and minute.
                String[] time = sp.getString("notificationtime", "06:00").split(":");
                // The final false argument opens the picker in 12-hour mode, but onTimeSet still
                // receives a 0 to 23 hour.
                new TimePickerDialog(MainActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Locale.US keeps ASCII digits and %02d pads each part, so 7 and 5 become
                        // "07:05", a form that the split above can read back.
                        String hhmm = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                        sp.edit().putString("notificationtime", hhmm).commit();
                        reminderTime.setText(hhmm);
                        // A new time only moves the alarm while the reminder is on; otherwise it
                        // is just stored for the next time the switch is turned on.
                        if (reminderSwitch.isChecked())
                            schedule();
                    }
                }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), false).show();
            }
        });
    }

    private void schedule() {
        VerseNotificationHelper.scheduleAtStoredTime(getApplicationContext());
    }
}
