/*
 * Handles the settings screen's actions. The day/night toggle is passed to the activity's own
 * Night or Day. This class's Night and Day set the font color through the middleware and store it
 * in the default shared preferences. The default-text action resets the font size to 16 and stores
 * it under "fontsize".
 */
package com.soltanex.activity.SettingsActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.soltanex.middleware.MiddlewareInterface;

public class SettingsImpl implements SettingsInf{
	SettingsActivity settingsActivity;
	Context context;
	SecSettingImf secSettingImf;
	
	/**
	 * One activity serves as the context and as the receiver of toggle calls, so it must implement
	 * SecSettingImf.
	 */
	public SettingsImpl(SettingsActivity settingsActivity){
		this.settingsActivity=settingsActivity;
		context=settingsActivity;
		secSettingImf=settingsActivity;
	}
	
	@Override
	public void brightnessChange(int progress) {

	}

	@Override
	public void timeNotify(Button eveningTime, int hour, int min) {

	}

	@Override
	public void NightTgl(boolean arg1) {
		if(arg1){
			secSettingImf.Night(settingsActivity.AMI);
		} else{
			secSettingImf.Day(settingsActivity.AMI);
		}
	}

	@Override
	public void defaultText(int pos,MiddlewareInterface AMI) {
		int fontsize;
		
		fontsize=16;
		AMI.setFontsize(context, 16, pos);

		Editor editor;
		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = myPrefs.edit();
		editor.putInt("fontsize", fontsize);
		// commit writes synchronously, so the stored size is in place before the method returns.
		editor.commit();
	}	
	
	@Override
	public void Night(MiddlewareInterface AMI) {
		try{
			AMI.setFontColor(context,1);
			Editor editor;
			SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			editor = myPrefs.edit();
			// Night stores color code 1 with daynight true, and Day stores 0 with false, so both
			// keys always agree.
			editor.putInt("fontcolor", 1);
			editor.putBoolean("daynight", true);
			editor.commit();
		}catch (Exception e) {
			
		}
	}

	@Override
	public void Day(MiddlewareInterface AMI) {
		try{
			AMI.setFontColor(context,0);
			Editor editor;
			SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			editor = myPrefs.edit();
			editor.putInt("fontcolor", 0);
			editor.putBoolean("daynight", false);
			editor.commit();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
