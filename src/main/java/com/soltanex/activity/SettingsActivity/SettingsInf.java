/*
 * Declares the settings actions the screen calls, and, in SecSettingImf, the day and night calls
 * the activity must answer.
 */
package com.soltanex.activity.SettingsActivity;

import android.widget.Button;

import com.soltanex.middleware.MiddlewareInterface;

public interface SettingsInf {
	public void defaultText(int progress,MiddlewareInterface AMI);
	public void NightTgl(boolean isChecked);
	public void Night(MiddlewareInterface AMI);
	public void Day(MiddlewareInterface AMI);
	public void timeNotify(Button Time,int hour, int min);
	public void brightnessChange(int progress);
	/**
	 * The activity implements this, and SettingsImpl sends toggles to it.
	 */
	public static interface SecSettingImf{
		public void Night(MiddlewareInterface AMI);
		public void Day(MiddlewareInterface AMI);
	}
}
