/*
 * Reads Kannada Bible text aloud with the platform TextToSpeech engine inside a bound Android
 * service, and keeps a media-style notification with one play/pause action in step with playback.
 * onCreate starts the engine, and onInit then sets the Kannada locale and records in
 * AudioBibleActivity.supportDevices whether speech can be used. speak_Verse_settings reads verses
 * through the static serviceDB, joins them with getsequenceCurrent_Chapter and queues each one as
 * its own utterance. Playback state is shared through static fields here and on AudioBibleActivity
 * (audioPlaying, play_pause, currentVerse_speak, playfrom), which the notification receiver, the
 * phone-state listener and the utterance callback all read and change. onDestroy removes the
 * receiver, listener, notification, media session and engine.
 */
package com.soltanex.activity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltanex.activity.Audio.AudioBibleActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Implements both speech listeners so that the engine created in onCreate reports its
 * initialization and each finished utterance back to this instance.
 */
public class MusicService extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    private final String TAG = "MusicService";
    /**
     * One binder is returned to every client from onBind, and its getService hands back this
     * instance so the activity can call speak_Verse_settings and initTelephoneManager directly.
     */
    private final IBinder musicBind = new MusicBinder();
    /**
     * Joined with selectedChapter into bookTitle, which becomes the notification text and the
     * media session artist.
     */
    public static String selectedBookName = "ಆದಿಕಾಂಡ";
    public static int REQUEST_READ_PHONE_STATE=101;
    public static int selectedChapter;
    public static String bookTitle;
    public static Boolean audioPass;

    /**
     * Maps a verse's index in currentVerse_speak, as a decimal string, to its text, using the same
     * numbers as the utterance ids; it must be non-null before getsequenceCurrent_Chapter runs, so
     * speak_Verse_settings rebuilds it first.
     */
    public static HashMap<String, String> speak;
    public static TextToSpeech tts;
    /**
     * Read by startNotification to choose between the Pause and Play action and to decide whether
     * the service stays in the foreground.
     */
    public static boolean audioPlaying = false;
    /**
     * Start position passed to the database; an all-zero position from the activity becomes book
     * 1, chapter 1, verse 1.
     */
    int currentBook;
    int currentChapter;
    int currentVerse;
    public static boolean audioBibleActivity;
    private boolean callStateListenerRegistered;
    /**
     * Set to the onInit status only when initialization succeeds.
     */
    public int check_ttsComplete;
    public AudioBibleActivity audioActivity;
    /**
     * These action strings go both into the pending intents for MusicNotificationBroadcastReceiver
     * and into the comparisons on the "actionname" extra in broadcastNotificationReceiver.
     */
    public static final String ACTION_PLAY = "actionplay";
    public static final String ACTION_DESTROY_SERVICE = "destroy";
    public static NotificationManager notificationManager;
    private static Notification notification;
    private final static int NotificationID = 1005;
    private static NotificationCompat.Builder mBuilder;
    private static RemoteViews contentView;
    public static DataBaseHelper serviceDB;
    private MediaSessionCompat mediaSession;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Local broadcasts with action "TRACKS" reach broadcastNotificationReceiver until
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.broadcastNotificationReceiver,
                new IntentFilter("TRACKS"));
        // Engine setup is asynchronous: onInit runs later, and speak_Verse_settings does nothing
        // until onInit has marked the device as supported.
        tts = new TextToSpeech(this, this);


    }

    /**
     * Start Notification to pause and play bible audio.
     */
    public void startNotification() {
        try {

            String NOTIFICATION_CHANNEL_ID = "notify_001";
            // This local builder shadows the static mBuilder field, so every setting below applies
            // to the local one.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.getApplicationContext(),
                    NOTIFICATION_CHANNEL_ID);

            Intent intent = new Intent(this.getApplicationContext(), AudioBibleActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Tapping the notification opens AudioBibleActivity, and FLAG_ACTIVITY_SINGLE_TOP
            // reuses that activity when it is already on top instead of stacking a new copy.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            String message = "verseurl";
            bigTextStyle.bigText(message);
            bigTextStyle.setBigContentTitle("Today's Bible Verse");
            bigTextStyle.setSummaryText("Text in detail");
            // Only one action is added, so it sits at index 0, which
            // setShowActionsInCompactView(0) keeps visible in the collapsed view.
            if (audioPlaying) {
                mBuilder.addAction(R.drawable.ic_pause_black, "Pause", getPendingIntentPlay());
            } else {
                mBuilder.addAction(R.drawable.ic_play_black, "Play", getPendingIntentPlay());
            }
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cross_3);
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setSmallIcon(R.drawable.baseline_menu_book_24);
            mBuilder.setChannelId("ID");
            mBuilder.setContentTitle("Audio Bible");
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.icon));
            Notification mNotification = mBuilder.build();
            mNotification.flags = Notification.FLAG_SHOW_LIGHTS |
                    Notification.FLAG_NO_CLEAR;
            // bookTitle is built in speak_Verse_settings, for example "ಆದಿಕಾಂಡ 1" for chapter 1 of
            // the default book.
            String titledesc = bookTitle;
            mBuilder.setContentText(titledesc);

            mBuilder.setDeleteIntent(getPendingIntentDelete());

            // The media session is created once and reused on later calls, so metadata updates
            // replace the title instead of adding sessions; onDestroy releases it.
            if (mediaSession == null)
                mediaSession = new MediaSessionCompat(getApplicationContext(), "MusicService");
            MediaMetadataCompat mMetadata = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Audio Bible")
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, titledesc)
                    .build();
            mediaSession.setMetadata(mMetadata);

            androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
            style.setShowActionsInCompactView(0);
           mBuilder.setStyle(style);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    String NOTIFICATION_CHANNEL_ID1 = "Your_channel_id";
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID1, "My Foreground Service", NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(notificationChannel);
                    mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else {
                try {
                    String NOTIFICATION_CHANNEL_ID1 = "Your_channel_id";
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID1, "My Foreground Service", NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(notificationChannel);
                    mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // startForeground both posts the notification and promotes the service; when
                // paused, stopForeground(false) drops foreground status but leaves the
                // notification up, so Play stays reachable.
                startForeground(2 , mBuilder.build());
                if (!audioPlaying)
                    stopForeground(false);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * [Pending Intent] service to play the audio
     */
    protected PendingIntent getPendingIntentPlay() {
        // Both pending intents use request code 0, but their actions differ, so the system keeps
        // them apart and FLAG_UPDATE_CURRENT refreshes only the matching one.
        Intent pauseIntent = new Intent(getApplicationContext(), MusicNotificationBroadcastReceiver.class)
                .setAction(ACTION_PLAY);
        return PendingIntent.getBroadcast(getApplicationContext(), 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * [Pending Intent] service to Stop the playing audio when notification is dismissed.
     */
    protected PendingIntent getPendingIntentDelete() {
        Intent pauseIntent = new Intent(getApplicationContext(), MusicNotificationBroadcastReceiver.class)
                .setAction(ACTION_DESTROY_SERVICE);
        return PendingIntent.getBroadcast(getApplicationContext(), 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Speak the Bible Verses for the selected book, chpater and verse.
     */
    public void speak_Verse_settings() {

        try {
            // Stays false until onInit confirms that the Kannada voice is available, and in that
            // case nothing is spoken or shown.
            if (AudioBibleActivity.supportDevices) {

                // Chapter 0 means none was chosen, so the title shows chapter 1.
                if(AudioBibleActivity.getCurrentChapter==0){
                    selectedChapter =1;
                }
                else{
                    selectedChapter =AudioBibleActivity.getCurrentChapter;
                }

                bookTitle = selectedBookName + " " + selectedChapter;


                tts.setPitch((float) AudioBibleActivity.pitch);
                Log.d("pitch", "" + AudioBibleActivity.pitch);
                tts.setSpeechRate((float) AudioBibleActivity.speechRate);

                speak = new HashMap<String, String>();
                // Stopping first clears whatever is still queued, so the new verses are not
                // appended behind an old chapter; the toggle is then checked again below.
                if (tts.isSpeaking()) {
                    tts.stop();
                    AudioBibleActivity.play_pause.setChecked(false);
                    audioPlaying = false;


                }

                AudioBibleActivity.play_pause.setChecked(true);
                audioPlaying = true;
                startNotification();

                Cursor dataSet = serviceDB.getBible(AudioBibleActivity.getCurrentBook, AudioBibleActivity.getCurrentChapter, AudioBibleActivity.getCurrentVerse);
                AudioBibleActivity.currentVerse_speak = new ArrayList<String>();
                try {
                    if (dataSet.moveToFirst()) {
                        do {
                            // The "TB" column holds the verse text, and "<br>" markup is removed
                            // so the engine does not read it aloud.
                            String tempBook = dataSet.getString(dataSet.getColumnIndex("TB"));
                            tempBook = tempBook.replace("<br>","");
                            AudioBibleActivity.currentVerse_speak.add(tempBook);

                        } while (dataSet.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (dataSet != null) {
                        dataSet.close();
                    }
                }


                // Only the case where all three values are zero is treated as "nothing selected";
                // any other mix, such as book 5 with chapter 0, is passed on unchanged.
                if ((AudioBibleActivity.getCurrentBook == 0) && (AudioBibleActivity.getCurrentChapter == 0) && (AudioBibleActivity.getCurrentVerse == 0)) {
                    currentBook = 1;
                    currentChapter = 1;
                    currentVerse = 1;

                } else {
                    currentBook = AudioBibleActivity.getCurrentBook;
                    currentChapter = AudioBibleActivity.getCurrentChapter;
                    currentVerse = AudioBibleActivity.getCurrentVerse;
                }



                // If the query fails before the builder is created this returns null, and the
                // toString below throws into the outer catch, so nothing is queued.
                StringBuilder verseString = getsequenceCurrent_Chapter(serviceDB, currentBook, currentChapter,  currentVerse);
                StringTokenizer tokenizer = new StringTokenizer(verseString.toString(), "~");

                // Ids start at playfrom, matching the keys getsequenceCurrent_Chapter put into
                // speak, so the first queued verse with playfrom 3 gets id "3".
                int utteranceId = AudioBibleActivity.playfrom;
                while (tokenizer.hasMoreTokens()) {
                    // QUEUE_ADD queues each verse as its own utterance in order, so later verses
                    // wait until earlier ones finish. Each verse is spoken under its position, the
                    // key it has in speak, so that its completion is reported.
                    tts.speak((tokenizer.nextToken()), TextToSpeech.QUEUE_ADD, null, String.valueOf(utteranceId++));
                }

                // Cancels any pending activity timer, because a fresh queue has just been started.
                if (AudioBibleActivity.timing != null) {
                    AudioBibleActivity.timing.cancel();
                    AudioBibleActivity.timing = null;
                }
                String string = TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED.toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param myDbHelper dataBase
     * @param chp        current chapter
     * @return verseString List of chapter verse from current playing verse onwards.
     */
    public StringBuilder getsequenceCurrent_Chapter(DataBaseHelper myDbHelper, int bookIds, int chp, int vid) {
        // Stays null if getBible throws, and the caller then queues nothing.
        StringBuilder verseString = null;
        try {
            Cursor dataSet = myDbHelper.getBible(bookIds, chp, vid);
            // Replaces the activity's shared verse list, so the activity sees the verses of the
            // latest query.
            AudioBibleActivity.currentVerse_speak = new ArrayList<String>();
            try {
                if (dataSet.moveToFirst()) {
                    do {
                        String tempBook = dataSet.getString(dataSet.getColumnIndex("TB"));
                        tempBook = tempBook.replace("<br>","");
                        AudioBibleActivity.currentVerse_speak.add(tempBook);
                    } while (dataSet.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (dataSet != null) {
                    dataSet.close();
                }
            }
            verseString = new StringBuilder();
            int size = AudioBibleActivity.currentVerse_speak.size();
            // Starts at playfrom within the returned rows: with 10 rows and playfrom 3, indices 3
            // to 9 give seven verses joined as "v3~v4~…~v9~", with keys "3" to "9" in speak; if
            // playfrom is at or past size, the builder stays empty.
            for (int i = AudioBibleActivity.playfrom; i < size; i++) {
                verseString.append(AudioBibleActivity.currentVerse_speak.get(i) + "~");
                speak.put(String.valueOf(i), AudioBibleActivity.currentVerse_speak.get(i));
            }

            Log.d("Verse", "" + verseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verseString;
    }

    /**
     * onInit for text to speech
     */
    @Override
    public void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {

                // The completion listener is attached only on success; the engine reports
                // completion only for utterances that carry an id, which is why every verse is
                // queued with one.
                tts.setOnUtteranceCompletedListener(this);
                check_ttsComplete = status;

                // Kannada for India; LANG_MISSING_DATA or LANG_NOT_SUPPORTED disables speech,
                // while any other result, such as an available language without the country
                // variant, enables it.
                Locale K_LANG = new Locale("kn", "IN");
                int result = tts.setLanguage(K_LANG);
                if ((result == TextToSpeech.LANG_MISSING_DATA) || (result == TextToSpeech.LANG_NOT_SUPPORTED)) {
                    Log.e("TTS", "Language is not supported");
                    AudioBibleActivity.supportDevices = false;

                } else {
                    AudioBibleActivity.supportDevices = true;

                }

            } else {
                AudioBibleActivity.supportDevices = false;
                Log.e("TTS", "Initilization Failed!");


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUtteranceCompleted(String s) {
        try {
            // This callback fires once for each utterance, on the engine's thread. The toggle is
            // reset on the main thread, only after the whole queue has drained.
            if (!tts.isSpeaking()) {
                // play_pause is a view owned by the activity, so it has to be changed on the main
                // looper rather than on the engine's callback thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AudioBibleActivity.play_pause.setChecked(false);
                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Local binder: it works only for clients in the same process, which receive the service
     * object itself.
     */
    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * Broadcast Receiver to play and pause TTS based on notification actions.
     */
    public BroadcastReceiver broadcastNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The command arrives in the "actionname" extra rather than in the intent action.
            String actionName = intent.getExtras().getString("actionname");
            // Play toggles: while speaking it stops, otherwise it restarts from the saved
            // position; either way the notification is rebuilt so its icon matches the new state.
            if (actionName.equals(ACTION_PLAY)) {
                if (tts.isSpeaking()) {
                    tts.stop();
                    audioPlaying = false;
                    AudioBibleActivity.play_pause.setChecked(false);
                } else {
                    speak_Verse_settings();
                }
                startNotification();
            } else if (actionName.equals(ACTION_DESTROY_SERVICE)) {
                if (tts.isSpeaking()) {
                    tts.stop();
                }
                // stopSelf leads to onDestroy, which does the cleanup, but as long as clients stay
                // bound the platform keeps the service alive.
                stopSelf();
                audioPlaying = false;
                Log.d(TAG, "onReceive: destroy from notification called");

            }
        }
    };

    /**
     * Init phone call state to pause the TTS on phone call.
     */
    public void initTelephoneManager(AudioBibleActivity audioBibleActivity)
    {
        try
        {
            TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            // From Android 12 (API 31) listening needs READ_PHONE_STATE; without it, the
            // permission request goes through the activity and its result arrives there with
            // REQUEST_READ_PHONE_STATE, so listening does not start during this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                    telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                else
                    ActivityCompat.requestPermissions(audioBibleActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
            } else {
                if(telManager!=null)
                    telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing and off-hook both stop speech and reset the toggle; idle does nothing, so
            // speech does not resume by itself after a call.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (tts.isSpeaking()) {
                        tts.stop();
                        audioPlaying = false;
                        AudioBibleActivity.play_pause.setChecked(false);

                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (tts.isSpeaking()) {
                        tts.stop();
                        audioPlaying = false;
                        AudioBibleActivity.play_pause.setChecked(false);

                    }
                    break;
                default:
                    break;
            }

            super.onCallStateChanged(state, incomingNumber);
        }
    };

    @Override
    public void onDestroy() {
        Log.d(TAG, "service destroyed");
        // Teardown order: stop broadcasts and call-state callbacks first, so nothing can restart
        // speech while the notification and engine are released.
        if (broadcastNotificationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastNotificationReceiver);
        }
        Log.d(TAG, "onDestroy: notification broadcast receiver unregistered");
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        // notificationManager is set only once startNotification has run, so this removes
        // foreground status and the notification only after one was shown.
        if (notificationManager != null) {
            if (tts.isSpeaking()) {
                tts.stop();
            }
            stopForeground(true);
            notificationManager.cancelAll();
            audioPlaying = false;
        }

        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
        // shutdown releases the engine's resources; the static tts reference is not usable for
        // speech afterwards.
        if (tts != null) {
            tts.shutdown();
        }

        super.onDestroy();

    }
}
