/*
 * Drives a reading-settings screen. It loads stored preferences into the controls, then lets the
 * user change verse font size and style, day or night text colour, screen brightness, and the
 * daily verse notification time and on/off state. Each change is written to the default
 * SharedPreferences, and font size and colour also go to the shared MiddlewareInterface instance.
 * onCreate wires every control with anonymous listeners that lead into a few private helpers:
 * OnCancel, OnOk, Day, Night and NotificationChangedTrue. A second strand reads bookmarks, notes
 * and chapters from DataBaseHelper into caret-separated strings and posts them as a form on a
 * background task through post; the restore methods parse such strings back into the database. Ad
 * banners are placed in linearad, and RefreshAds runs on mode changes and on font reset.
 */
package com.soltanex.activity.SettingsActivity;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.versenotification.VerseNotificationHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

/**
 * Implements the listener interfaces and SettingsInf.SecSettingImf, but its overrides of those
 * callbacks are empty; the live behaviour sits in anonymous listeners built in onCreate.
 */
public class SettingsActivity extends BaseActivity implements OnCheckedChangeListener,
        OnClickListener, OnSeekBarChangeListener, SettingsInf.SecSettingImf {
    public static int option1 = 5;
    public static int option2 = 6;
    public static int option3 = 7;
    public static int option4 = 8;
    public static int option5 = 9;
    public static int a = 1, b = 2, c = 3;
    /**
     * Static, so it persists across instances of this screen within the process; it starts true,
     * is changed only by the push switch, and is read in onTimeSet to decide whether a newly
     * picked time is scheduled.
     */
    static boolean allowNotify = true;
    /**
     * Shared middleware instance through which setFontsize and setFontColor apply font size and
     * colour; the static fields on MiddlewareInterface supply the current size, typefaces and ad
     * settings.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    public int count = 5;
    /**
     * Set to 5 in onCreate and passed unchanged as the last argument of every setFontsize call in
     * this class.
     */
    public int counter;
    Switch Nighttglbtn;
    Button btn_cancel;
    Button btn;
    AdView adviews;
    ToggleButton nighticon;
    ToggleButton notifyicon;
    Switch btnPushOnOff;
    IMBanner bannerAdView;

    com.facebook.ads.AdView fbBannerAd;
    public ProgressBar progressBar;
    DataBaseHelper db;
    ImageButton btn_defaulttxts;
    /**
     * Click handler for the view with id toggleButton1: stores the toggle's checked state as the
     * notify preference, mirrors it onto notifyicon, and calls onResume. Unlike
     * NotificationChangedTrue it leaves the alarm schedule and allowNotify untouched.
     */
    View.OnClickListener myclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.toggleButton1) {
                try {
                    boolean on = ((ToggleButton) v).isChecked();
                    notifyicon.setChecked(on);
                    if (on) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putBoolean("notify", true);
                        editor.commit();

                        // onResume is invoked directly after commit, so it runs with the new flag
                        // already stored.
                        onResume();
                    } else {

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putBoolean("notify", false);
                        editor.commit();
                        onResume();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };
    public int flag;
    public TextView font_txt;
    LinearLayout linearad;
    /**
     * Backup payload: getBookmark fills backupBookmark and getBookMarkAndNotes fills the notes and
     * chapter strings; postBookmarkBackup sends all three, and any left unfilled is still null.
     */
    String backupBookmark, requestNotesbackup, requestChapterBackup;
    Cursor cursor;
    String OS, version, ipAdderss, deviceType, devideId;
    TextView Playfair, robotosans, gentium, defaultfont, Lobster;
    /**
     * Set once in onCreate from the current clock and used as the picker's initial time, so the
     * dialog opens at the time of day rather than at the stored notification time.
     */
    private int mHour, mMinute;
    /**
     * Caret-separated input for restoreChapter and restoreNotes, each entry holding two parts
     * joined by '~'. A null string makes its restore method throw inside its own try and restore
     * nothing.
     */
    String getBackupDate, getBackupID, getBackupChapter, getNotesBackup;
    SeekBar fontbar;
    View title;
    Button timing;
    TextView fontsizetext;
    /**
     * Last value from the brightness bar in the system's 0 to 255 scale, never below 20 once the
     * bar moves; it starts at the current system setting, or 0 if that cannot be read.
     */
    private int brightness;
    private ContentResolver cResolver;
    private Window window;
    /**
     * Last progress of the font bar, written only by its onProgressChanged. The reset button's
     * setProgress(18) also fires that callback, unless the bar already sat at 18.
     */
    private int fontsize;
    /**
     * Caret-separated "book:chapter:version" entries parsed by restoreBookmark.
     */
    String getBookmarkBackup;

    /**
     * NewApi is suppressed because the brightness listener calls Settings.System.canWrite, which
     * exists only from API level 23.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Header setup has its own try, so a missing header view does not stop the settings
        // controls below from being wired.
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // The field title keeps the header layout view; the local TextView declared next
            // shadows that name for the rest of this block.
            title = findViewById(R.id.inflatertitlelayout);
            ImageView imgview = (ImageView) findViewById(R.id.imgviewback1);
            TextView title = (TextView) findViewById(R.id.txtLogin1);
            title.setTextSize(25);

            title.setText("Settings");
            title.setTypeface(MiddlewareInterface.tf_MyriadPro);
            // Both the back arrow and the home icon go through onBackPressed, so leaving either
            // way passes the interstitial check in that method.
            imgview.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            ImageView mainpage = (ImageView) findViewById(R.id.mainpage1);
            mainpage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            linearad = (LinearLayout) findViewById(R.id.linear_ad);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {

            RelativeLayout fontset = (RelativeLayout) findViewById(R.id.fontset);
            // Clears the shared backup and restore click flags each time this screen is created.
            MiddlewareInterface.backupClick = false;
            MiddlewareInterface.restoreClick = false;

            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            // A failing DataBaseHelper constructor leaves db null; getBookMarkAndNotes checks for
            // that, while the restore methods would throw inside their own try.
            try {
                db = new DataBaseHelper(SettingsActivity.this);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (MiddlewareInterface.isTablet(getApplicationContext())) {
                deviceType = "Tablet";
            } else {
                deviceType = "Mobile";
            }

            // Device type, ANDROID_ID, OS name and version text are gathered once here and sent as
            // form fields by postBookmarkBackup; ipAdderss is set to an empty string and is not
            // among those fields.
            devideId = getDeviceID();
            OS = "Android";
            version = getAndroidVersion();
            ipAdderss = "";
            btn_cancel = (Button) findViewById(R.id.btn_cancel);
            btn_defaulttxts = (ImageButton) findViewById(R.id.btn_defaulttxts);
            font_txt = (TextView) findViewById(R.id.txt_font_new);
            int lIntFontSize = MiddlewareInterface.lIntFontSize;
            font_txt.setText("" + lIntFontSize);
            fontsizetext = (TextView) findViewById(R.id.fontsizetext);
            fontsizetext.setTypeface(MiddlewareInterface.tf_MyriadPro);
            TextView fonttxt = (TextView) findViewById(R.id.Reading1);
            TextView fonttxt2 = (TextView) findViewById(R.id.fonttxt1);
            TextView fonttxt3 = (TextView) findViewById(R.id.Device);
            TextView fonttxt4 = (TextView) findViewById(R.id.Reading);
            TextView fonttxt5 = (TextView) findViewById(R.id.timing);
            TextView fonttxt6 = (TextView) findViewById(R.id.restore_text);
            fonttxt.setTypeface(MiddlewareInterface.tf_MyriadPro);
            fonttxt2.setTypeface(MiddlewareInterface.tf_MyriadPro);
            fonttxt3.setTypeface(MiddlewareInterface.tf_MyriadPro);
            fonttxt4.setTypeface(MiddlewareInterface.tf_MyriadPro);
            fonttxt6.setTypeface(MiddlewareInterface.tf_MyriadPro);
            fonttxt5.setTypeface(MiddlewareInterface.tf_MyriadPro);

            defaultfont = (TextView) findViewById(R.id.defaultfont);
            defaultfont.setTypeface(MiddlewareInterface.tf_MyriadPro);
            Playfair = (TextView) findViewById(R.id.Playfair);
            Lobster = (TextView) findViewById(R.id.Lobster);
            robotosans = (TextView) findViewById(R.id.robotosans);
            gentium = (TextView) findViewById(R.id.gentium);

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

            // An unset style reads as the literal "null", which matches none of the five names, so
            // fontstylebutton leaves every option grey.
            String fontstyle = sp.getString("fontstyle", "null");

            fontstylebutton(fontstyle);

            // Each style label stores its own name as the fontstyle preference, then recolours the
            // five labels so that only the chosen one is dark.
            defaultfont.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fontchange("defaultfont");
                    fontstylebutton("defaultfont");
                }
            });
            Playfair.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fontchange("Playfair");
                    fontstylebutton("Playfair");
                }
            });
            Lobster.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fontchange("Lobster");
                    fontstylebutton("Lobster");
                }
            });
            robotosans.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fontchange("robotosans");
                    fontstylebutton("robotosans");
                }
            });
            gentium.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fontchange("gentium");
                    fontstylebutton("gentium");
                }
            });

            nighticon = (ToggleButton) findViewById(R.id.nighticon);
            notifyicon = (ToggleButton) findViewById(R.id.notifyicon);
            fontbar = (SeekBar) findViewById(R.id.fontbar);
            // Range 0 to 30 matches the upper limit OnOk enforces. setProgress runs before the
            // listener is attached, so it does not update fontsize.
            fontbar.setMax(30);
            fontbar.setProgress(MiddlewareInterface.lIntFontSize);
            // The preview label shows the number and is drawn at that size, e.g. 18 is shown as
            // "18" at text size 18.
            fontsizetext.setText("" + Math.round(MiddlewareInterface.lIntFontSize));
            fontsizetext.setTextSize(MiddlewareInterface.lIntFontSize);

            fontbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        OnCancel(fontsize);
                        fontsizetext.setText("" + fontsize);
                        fontsizetext.setTextSize(fontsize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar,
                                              int progress, boolean fromUser) {
                    // Both branches copy progress unchanged; the lower limit of 12 is checked
                    // later, in OnCancel.
                    if (progress <= 12) {
                        fontsize = progress;
                    } else
                        fontsize = progress;
                }
            });

            btn_defaulttxts.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Spins the reset icon half a turn over 400 ms; fillAfter keeps it at 180
                    // degrees once the animation ends.
                    RotateAnimation anim = new RotateAnimation(0f, 180f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(400);
                    anim.setFillAfter(true);
                    anim.setInterpolator(new LinearInterpolator());
                    btn_defaulttxts.startAnimation(anim);

                    RefreshAds();

                    // Resets size 18 everywhere: bar, preview label, middleware, numeric label and
                    // stored preference. Moving the bar here also fires its onProgressChanged, so
                    // the fontsize field follows.
                    fontbar.setProgress(18);
                    fontsizetext.setText("18");
                    fontsizetext.setTextSize(18);
                    AMI.setFontsize(SettingsActivity.this, 18, counter);
                    font_txt.setText("18");
                    onResume();

                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit();
                    editor.putInt("fontsize", 18);
                    editor.commit();


                }
            });

            btn = (Button) findViewById(R.id.btn_ok);
            counter = 5;
            timing = (Button) findViewById(R.id.time);
            timing.setTypeface(MiddlewareInterface.tf_MyriadPro);
            // Get Current Time
            final Calendar c = Calendar.getInstance();
            // The picker opens at the current time; the stored time only sets the button's text.
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);
            SimpleDateFormat f24Hours = null;
            String timess = null;

            SharedPreferences spe = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Reads the stored HH:mm time, defaulting to "06:00", and writes it back so the key
            // exists from the first visit on.
            String convertDate = spe.getString("notificationtime", "06:00");

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putString("notificationtime", convertDate);
            editor.commit();

            // Converts the stored 24-hour value into 12-hour text for the button, e.g. "18:45"
            // becomes 06:45 followed by the PM marker.
            f24Hours = new SimpleDateFormat("HH:mm");
            Date date24 = null;

            try {
                date24 = f24Hours.parse(convertDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat f12Hours = new SimpleDateFormat(
                    "hh:mm aa");
            // If parsing failed, date24 is still null, format throws, and the outer catch skips
            // every setup step after this one.
            timess = f12Hours.format(date24);

            timing.setText(timess);

            timing.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        TimePickerDialog tpd = new TimePickerDialog(SettingsActivity.this, new OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view,
                                                  int hourOfDay, int minute) {
                                // hourformat gives the zero-padded form that is stored, e.g. 7 and
                                // 5 give "07:05". sTime is the unpadded "7:5", which the HH:mm
                                // parse still reads, and it is used only for the button's 12-hour
                                // text.
                                String hourss = hourformat(hourOfDay, minute);
                                String sTime = hourOfDay + ":" + minute;
                                SimpleDateFormat f24Hours = new SimpleDateFormat("HH:mm");
                                Date date24 = null;
                                try {
                                    date24 = f24Hours.parse(sTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat f12Hours = new SimpleDateFormat(
                                        "hh:mm aa");
                                String timess = f12Hours.format(date24);


                                // The new time is stored even when notifications are off; it is
                                // scheduled only while allowNotify is set, with hour and minute
                                // passed as unpadded strings.
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                editor.putString("notificationtime", hourss);
                                editor.commit();
                                String part1 = String.valueOf(hourOfDay);
                                String part2 = String.valueOf(minute);

                                if (allowNotify) {
                                    VerseNotificationHelper.scheduleRepeatingRTCNotificationVerse(getApplicationContext(), part1, part2);
                                    VerseNotificationHelper.enableBootReceiverVerse(getApplicationContext());
                                }
                                timing.setText(timess);

                            }
                        }, mHour, mMinute, false);
                        tpd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // Push defaults to on and night mode to off when nothing is stored yet.
            boolean isPush = shared.getBoolean("notify", true);
            boolean isDay = shared.getBoolean("daynight", false);


            Nighttglbtn = (Switch) findViewById(R.id.Nighttglbtn);
            // Initial states are set before the listeners are attached, so loading them does not
            // rerun Day, Night or NotificationChangedTrue.
            Nighttglbtn.setChecked(isDay);
            nighticon.setChecked(isDay);
            Nighttglbtn
                    .setOnCheckedChangeListener(new OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // The small nighticon toggle is kept in step with the switch in both
                            // directions.
                            if (isChecked) {
                                Night();
                                nighticon.setChecked(true);
                            } else {
                                Day();
                                nighticon.setChecked(false);
                            }
                        }
                    });

            btnPushOnOff = (Switch) findViewById(R.id.toggleButton1);
            btnPushOnOff.setChecked(isPush);
            notifyicon.setChecked(isPush);
            btnPushOnOff
                    .setOnCheckedChangeListener(new OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {

                            // Both branches pass the state to NotificationChangedTrue, which
                            // stores it and schedules or cancels the alarm; allowNotify is updated
                            // afterwards to gate later time changes.
                            if (isChecked == true) {
                                NotificationChangedTrue(isChecked);
                                allowNotify = true;

                            } else {
                                NotificationChangedTrue(isChecked);
                                allowNotify = false;

                            }

                        }

                    });

            SeekBar seekBar = (SeekBar) findViewById(R.id.brightbar);

            try {
                cResolver = getContentResolver();
                window = getWindow();

                // Range 0 to 255 matches Settings.System.SCREEN_BRIGHTNESS, so the system value is
                // used as progress directly.
                seekBar.setMax(255);
                seekBar.setKeyProgressIncrement(1);

                try {
                    // If the setting cannot be read, brightness stays 0 and the bar starts at its
                    // minimum.
                    brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);

                } catch (SettingNotFoundException e) {
                    Log.e("Error", "Cannot access system brightness");
                    e.printStackTrace();
                }

                seekBar.setProgress(brightness);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                        try {
                            // Writing system brightness needs the WRITE_SETTINGS grant. Without it
                            // the user is sent to this app's grant screen and the dragged value is
                            // not applied; once granted, the next release applies the value held
                            // in brightness.
                            if (Settings.System.canWrite(getApplicationContext())) {
                                changeBrightness();
                            } else {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                Toast.makeText(SettingsActivity.this, "Enable App Permission to access the Mobile brightness", Toast.LENGTH_LONG).show();
                                return;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Applies brightness system-wide and to this window. The window takes a
                    // fraction from 0 to 1, e.g. 128 becomes 128/255, about 0.50.
                    public void changeBrightness() {
                        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);

                        WindowManager.LayoutParams layoutpars = window.getAttributes();
                        layoutpars.screenBrightness = brightness / (float) 255;
                        window.setAttributes(layoutpars);

                        Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int brightnessss, boolean fromUser) {

                        // Values of 20 and below are raised to 20, e.g. dragging to 5 stores 20,
                        // so the lowest value ever written is 20.
                        if (brightnessss <= 20) {
                            brightness = 20;
                        } else
                            brightness = brightnessss;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            btn_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The OK button raises the size by 2 through OnOk.
                    OnOk();

                }
            });


            try {

                // Provider "1" shows the Google banner; any other value shows the Facebook banner
                // in the same container.
                if (MiddlewareInterface.serviceProvider
                        .equalsIgnoreCase("1")) {
                    MiddlewareInterface.showGoogleAd(SettingsActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                } else {
                    MiddlewareInterface.showFbAd(SettingsActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the chosen style name under fontstyle; commit writes synchronously, before the labels
     * are recoloured.
     */
    private void fontchange(String defaultfont2) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("fontstyle", defaultfont2);
        editor.commit();
    }

    /**
     * Greys all five labels, then darkens the one whose name matches case-insensitively; an
     * unknown name leaves all of them grey.
     */
    private void fontstylebutton(String defaultfont2) {
        defaultfont.setTextColor(Color.parseColor("#a4b0be"));
        Playfair.setTextColor(Color.parseColor("#a4b0be"));
        Lobster.setTextColor(Color.parseColor("#a4b0be"));
        robotosans.setTextColor(Color.parseColor("#a4b0be"));
        gentium.setTextColor(Color.parseColor("#a4b0be"));


        if (defaultfont2.equalsIgnoreCase("defaultfont"))
            defaultfont.setTextColor(Color.parseColor("#293343"));
        else if (defaultfont2.equalsIgnoreCase("Playfair"))
            Playfair.setTextColor(Color.parseColor("#293343"));
        else if (defaultfont2.equalsIgnoreCase("Lobster"))
            Lobster.setTextColor(Color.parseColor("#293343"));
        else if (defaultfont2.equalsIgnoreCase("robotosans"))
            robotosans.setTextColor(Color.parseColor("#293343"));
        else if (defaultfont2.equalsIgnoreCase("gentium"))
            gentium.setTextColor(Color.parseColor("#293343"));

    }

    /**
     * Pads hour and minute to two digits, e.g. 9 and 0 give "09:00". The second format call on
     * each padded string has no specifiers, so it returns that string unchanged.
     */
    private String hourformat(int hourOfDay, int minute) {
        String hours = null;
        String minutes = null;
        try {
            String formatedHour = String.format("%02d", hourOfDay);
            String forformatedMinute = String.format("%02d", minute);
            hours = String.format(formatedHour, hourOfDay);
            minutes = String.format(forformatedMinute, minute);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hours + ":" + minutes;
    }

    /**
     * Applies a dragged size only from 12 up: it pushes it to the middleware, calls onResume,
     * stores it and updates the numeric label. For example, 20 is applied, while 11 changes
     * nothing.
     */
    private void OnCancel(int fontsize) {
        try {
            int fontsizeold = MiddlewareInterface.lIntFontSize;

            if (fontsize >= 12) {
                AMI.setFontsize(this, fontsize, counter);
                onResume();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putInt("fontsize", fontsize);
                editor.commit();
                font_txt.setText("" + fontsize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises the font by 2 steps. Above 30 the size is neither applied nor stored.
     */
    private void OnOk() {
        try {

            // Starts from the middleware's current size rather than the bar position, and leaves
            // the bar where it is. For example, 29 becomes 31 and is dropped, so starting from an
            // odd size the largest size reached is 29.
            int fontsize = MiddlewareInterface.lIntFontSize;

            fontsize = fontsize + 2;
            if (fontsize <= 30) {
                AMI.setFontsize(this, fontsize, counter);
                onResume();
                font_txt.setText("" + fontsize);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putInt("fontsize", fontsize);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty SettingsInf.SecSettingImf callback; day mode is handled by the private Day().
     */
    @Override
    public void Day(MiddlewareInterface asd) {

    }

    @Override
    public void Night(MiddlewareInterface asd) {

    }

    /**
     * Empty class-level listener callbacks: onCreate registers anonymous listeners on every bar,
     * switch and button instead, so this screen's own controls never reach these.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Switches text to colour code 0 and records day mode. RefreshAds catches its own errors, so
     * the preference writes still happen when the ad refresh fails.
     */
    private void Day() {
        try {
            RefreshAds();
            AMI.setFontColor(SettingsActivity.this, 0);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putInt("fontcolor", 0);
            editor.putBoolean("daynight", false);

            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of Day with colour code 1 and daynight stored as true.
     */
    private void Night() {
        try {
            RefreshAds();
            AMI.setFontColor(SettingsActivity.this, 1);

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putInt("fontcolor", 1);
            editor.putBoolean("daynight", true);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the notify flag and syncs the small icon. Off cancels the daily verse alarm; on sets
     * it again at the stored time.
     */
    public void NotificationChangedTrue(boolean isChecked) {
        try {
            if (isChecked) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("notify", true);
                editor.commit();
                // Re-enabling schedules from the time saved under notificationtime, not from the
                // picker's current values.
                VerseNotificationHelper.scheduleAtStoredTime(getApplicationContext());
                onResume();
            } else {

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("notify", false);
                editor.commit();
                VerseNotificationHelper.cancelAlarmRTC();
                VerseNotificationHelper.disableBootReceiver(getApplicationContext());
                onResume();
            }
            // The icon is updated only when the steps above finish without throwing.
            notifyicon.setChecked(isChecked);
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Does nothing when the app is ad-free. For banner type "1" it only creates a request builder;
     * for any other type it builds a request and loads it into adviews. Exceptions stop here, so
     * callers carry on.
     */
    private void RefreshAds() {
        try {
            if (MiddlewareInterface.bAdFree)
                return;

            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1")) {
                AdRequest.Builder builder = new AdRequest.Builder();
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                adviews.loadAd(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the platform ANDROID_ID string, which is sent as deviceid in the backup form.
     */
    private String getDeviceID() {
        return Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);


    }

    /**
     * Produces text of the form "Android SDK: <API level> (<release name>)", sent as osversion.
     */
    public String getAndroidVersion() {

        String release = null;
        int sdkVersion = 0;
        try {
            release = Build.VERSION.RELEASE;
            sdkVersion = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Android SDK: " + sdkVersion + " (" + release + ")";

    }

    /**
     * Sends params as a form-encoded POST and returns the body on HTTP 200. Any other status, or
     * any exception, yields "", which callers treat as "no response". Keys are joined as given;
     * values are URL-encoded as UTF-8.
     */
    public String post(String endpoint, Map<String, String> params)
            throws IOException {
        String responseData = "";
        try {
            URL url;
            try {
                url = new URL(endpoint);
            } catch (MalformedURLException e) {
                // The IllegalArgumentException thrown here is also caught by the outer handler, so
                // a malformed endpoint yields "" like any other failure.
                throw new IllegalArgumentException("invalid url: " + endpoint);
            }

            // Keys are appended raw and values encoded, e.g. {note: "a b&c"} gives "note=a+b%26c".
            // A null value turns into the text "null" through String.valueOf, and HashMap
            // iteration order sets the parameter order.
            StringBuilder bodyBuilder = new StringBuilder();
            Iterator<Entry<String, String>> iterator = params.entrySet()
                    .iterator();

            while (iterator.hasNext()) {
                Entry<String, String> param = iterator.next();
                bodyBuilder.append(param.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                if (iterator.hasNext()) {
                    bodyBuilder.append('&');
                }
            }
            String body = bodyBuilder.toString();
            Log.v("ServerUtillis", "Posting '" + body + "' to " + url);

            // The fixed-length mode set below must equal the exact byte count, so the length is
            // taken from this array rather than from the string.
            byte[] bytes = body.getBytes();

            HttpURLConnection conn = null;
            try {
                Log.e("URL", "> " + url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setFixedLengthStreamingMode(bytes.length);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded;charset=UTF-8");

                // The body is written and the stream closed before getResponseCode, which then
                // waits for the server's reply.
                OutputStream out = conn.getOutputStream();

                out.write(bytes);
                out.close();

                int status = conn.getResponseCode();
                String error = "";
                if (status == 200) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));

                    String inputLine;
                    StringBuffer response = new StringBuffer();
                    // Lines are concatenated without separators, so a multi-line body comes back
                    // as a single line.
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                    responseData = response.toString();
                } else {
                    responseData = error;
                }
                Log.d("statusss", "" + status);
                if (status != 200) {
                    responseData = error;
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return responseData;
        } catch (Exception e) {
            e.printStackTrace();
            return responseData;
        }
    }

    /**
     * onPreExecute runs on the UI thread, showing the spinner and reading the payload fields from
     * the database; doInBackground then posts them; onPostExecute hides the spinner. The AsyncTask
     * order ensures the fields are filled before doInBackground reads them.
     */
    private class postBookmarkBackup extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

            try {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);

                getBookMarkAndNotes();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                String strContent = "";

                Map<String, String> formParams = new HashMap<>();
                // The user id comes from the value stored earlier; a userid in a successful reply
                // replaces it below.
                formParams.put("userid", MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid));
                formParams.put("bookmarkdata", backupBookmark);
                formParams.put("chapterdata", requestChapterBackup);
                formParams.put("notesdata", requestNotesbackup);
                formParams.put("devicetype", deviceType);
                formParams.put("deviceid", devideId);
                formParams.put("deviceos", OS);
                formParams.put("osversion", version);
                try {
                    strContent = post(MiddlewareInterface.userbackupdata,
                            formParams);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Log.d("responseUserbackup", strContent);

                // An empty string means post got no 200 reply or failed; in that case nothing is
                // stored or shown.
                if (!strContent.equalsIgnoreCase("")) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("responseUserbackup", strContent);
                    editor.commit();

                    final SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Reads back the value just committed, which equals strContent.
                    String responseBackup = share.getString("responseUserbackup", strContent);


                    // A reply that is not a JSON object throws here and is caught below, after it
                    // has already been stored.
                    JSONObject jsonObject = new JSONObject(responseBackup);

                    if (jsonObject.has("userid")) {
                        String userid = jsonObject.getString("userid");
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUserid, userid);
                    }

                    if (jsonObject.has("status")) {

                        int status = Integer.parseInt(jsonObject.getString("status"));

                    }

                    if (jsonObject.has("info")) {
                        final String info = jsonObject.getString("info");
                        // The Toast is posted to the UI thread because doInBackground runs on a
                        // worker thread.
                        SettingsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always null; onPostExecute ignores its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the three payload fields. With db null, getBookmark's catches leave backupBookmark
     * null, and the notes and chapter strings keep whatever they held before.
     */
    private void getBookMarkAndNotes() {
        try {
            getBookmark();
            if (db != null) {
                requestNotesbackup = db.getNotesForBackup();
                requestChapterBackup = db.getChapterForBackup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds backupBookmark as "book:chapter:version" entries joined by '^', e.g. "1:3:16^2:1:5".
     * Every entry after the first is preceded by '^'.
     */
    private void getBookmark() {
        try {
            // Reset first, so a second call does not append to an earlier result.
            backupBookmark = null;
            List<Cursor> cursorList = null;
            int bookCount;
            try {
                // A failure fetching the list counts as zero cursors, and each cursor that is
                // returned is walked from its first row to its last.
                cursorList = db.getBookMarks();
                bookCount = cursorList.size();
            } catch (Exception e) {
                e.printStackTrace();
                bookCount = 0;
            }
            ArrayList<String> book = new ArrayList<String>();
            ArrayList<String> chapter = new ArrayList<String>();
            ArrayList<String> date = new ArrayList<String>();

            for (int i = 0; i < bookCount; i++) {
                Cursor cursorr = cursorList.get(i);
                if (cursorr != null) {
                    try {
                        if (cursorr.moveToFirst()) {
                            do {
                                // mapping bookmark into one list
                                book.add(cursorr.getString(cursorr
                                        .getColumnIndex("NKJ")).replace("<br>", ""));
                                chapter.add(cursorr.getString(cursorr
                                        .getColumnIndex("Version")).replace("<br>", ""));
                                // Ids are read with getShort, so stored values must lie between
                                // -32768 and 32767.
                                String bookid = String.valueOf(cursorr
                                        .getShort(cursorr.getColumnIndex("Book")));
                                String chapid = String.valueOf(cursorr
                                        .getShort(cursorr
                                                .getColumnIndex("Chapter")));
                                String verid = String.valueOf(cursorr
                                        .getShort(cursorr
                                                .getColumnIndex("Version")));
                                String getBackup1 = bookid + ":" + chapid + ":" + verid;
                                if (backupBookmark == null || backupBookmark.length() == 0)
                                    backupBookmark = getBackup1;
                                else
                                    backupBookmark = backupBookmark + "^" + getBackup1;

                            } while (cursorr.moveToNext());
                        }
                    } catch (Exception e) {
                        // A failure inside one cursor ends only that cursor's loop; entries
                        // already appended stay, and the next cursor is still read.
                        e.printStackTrace();
                    }
                }
            }
            Cursor cursor = db.getdate();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        date.add(cursor.getString(cursor.getColumnIndex("Date")));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.d("SSSSS",
                    "111=" + e.toString());
        }
    }

    /**
     * Parses caret-separated "versionId~chapterId" entries, e.g. "5~2^5~3" calls
     * setChapter("5","2") then setChapter("5","3"). An entry without '~' throws and ends the loop,
     * leaving earlier entries applied.
     */
    private void restoreChapter() {
        try {
            String[] chapterString = getBackupChapter.split("\\^");
            for (int i = 0; i < chapterString.length; i++) {
                String[] chapters = chapterString[i].split("~");
                String versionId = chapters[0];
                String chapterId = chapters[1];
                db.setChapter(versionId, chapterId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries are "comment~versionId", so comment text must not contain '~' or '^', which both act
     * as separators. A note is written only when db.getNotestStatus returns -1 for that pair.
     */
    private void restoreNotes() {
        try {
            String[] notesString = getNotesBackup.split("\\^");
            for (int i = 0; i < notesString.length; i++) {
                String[] notes = notesString[i].split("~");
                String comments = notes[0];
                String versionId = notes[1];
                int status = db.getNotestStatus(versionId, comments);
                if (status == -1)
                    db.setResoreNotes(comments, versionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restoreBookmark() {
        try {
            // As a regex, "^" is a start anchor rather than a literal caret, so this split returns
            // the whole string as one element; the literal split happens in the inner loop.
            String[] bookmarkString = getBookmarkBackup.split("^");
            ArrayList<String> bookmarkSep = new ArrayList<String>();
            for (int i = 0; i < bookmarkString.length; i++) {
                String book = bookmarkString[i];
                if (!book.equalsIgnoreCase(""))
                    bookmarkSep.add(book);
            }

            int boookmarkLength = bookmarkSep.size();
            String[] book = new String[boookmarkLength];
            for (int i = 0; i < bookmarkSep.size(); i++) {
                book[i] = bookmarkSep.get(i);
            }

            for (int i = 0; i < boookmarkLength; i++) {
                String bo = book[i];
                if (!bo.equalsIgnoreCase("")) {
                    // Splits on a literal caret, e.g. "1:3:16^2:1:5" calls setBookMark(1,3,16,0)
                    // then setBookMark(2,1,5,0). A non-numeric or missing part throws and ends the
                    // remaining restores.
                    String[] boo = bo.split("\\^");
                    for (int j = 0; j < boo.length; j++) {
                        String bookId = boo[j];
                        if (!bookId.equalsIgnoreCase("")) {
                            String[] s = bookId.split(":");
                            int bookid = Integer.parseInt(s[0]);
                            int chapaterId = Integer.parseInt(s[1]);
                            int versionId = Integer.parseInt(s[2]);
                            db.setBookMark(bookid, chapaterId, versionId, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // If an interstitial exists and the app is not running in the background, it is shown
        // before the normal back handling closes this screen.
        if(MiddlewareInterface.googleInterstitialAdView != null)
            if(!MiddlewareInterface.isBackgroundRunning(getApplicationContext()))
                MiddlewareInterface.googleInterstitialAdView.show(SettingsActivity.this);

        super.onBackPressed();
    }

    /**
     * Hides linearad when the InMobi banner fails, is interacted with, is dismissed or leaves the
     * app, and shows it when a banner loads or opens its screen; each callback tolerates a null
     * container.
     */
    class AdBannerListener implements IMBannerListener {

        @Override
        public void onBannerInteraction(IMBanner ad,
                                        Map<String, String> arg1) {
            if (linearad != null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner ad,
                                          IMErrorCode error) {
            if (linearad != null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner ad) {
            if (linearad != null)
                linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner ad) {
            if (linearad != null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner ad) {
            if (linearad != null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner ad) {
            if (linearad != null)
                linearad.setVisibility(View.VISIBLE);
        }

    }

}
