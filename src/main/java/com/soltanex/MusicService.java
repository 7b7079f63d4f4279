/*
 * Runs text-to-speech playback of Bible chapters for AudioBibleActivity and keeps a media-style
 * notification in step with it. onCreate creates a static TextToSpeech engine and registers a
 * local receiver for "TRACKS" intents; onInit later sets the Kannada locale and the completion
 * listener. getsequenceCurrent_Chapter fills the activity's static verse list, and the receiver
 * either stops the engine or asks the activity to speak from currentVerseIndex, then rebuilds the
 * notification. A bound activity must call initTelephoneManager first, since the receiver, the
 * call listener and the completion callback all update the toggle it supplies.
 */
package com.soltanex;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltanex.activity.Audio.AudioBibleActivity;
import com.soltanex.activity.MusicNotificationBroadcastReceiver;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements both speech listener interfaces so the engine created in onCreate reports back to
 * onInit, and each finished utterance reaches onUtteranceCompleted.
 */
public class MusicService extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

    /**
     * Set as the action of the notification's Play/Pause PendingIntent and compared with the
     * "actionname" extra in broadcastNotificationReceiver.
     */
    public static final String ACTION_PLAY = "actionplay";

    /**
     * Set as the action of the notification's delete PendingIntent; the receiver stops speech and
     * the service when it sees it.
     */
    public static final String ACTION_DESTROY_SERVICE = "destroy";

    private static NotificationCompat.Builder mBuilder;
    private static RemoteViews contentView;
    private static Notification notification;

    private static final int NotificationID = 1005;
    /**
     * Starts as null; startNotification uses it as the notification's content text and as the
     * media session's artist.
     */
    public static String bookTitle = null;
    public static NotificationManager notificationManager;
    public  static boolean audioBibleActivity = false;
    public int check_ttsComplete;
   public static DataBaseHelper serviceDB;
    private ToggleButton playPauseToggle;
    /**
     * Being static, the one engine is reachable from AudioBibleActivity and the listeners here;
     * each onCreate replaces it and onDestroy shuts it down.
     */
    public static TextToSpeech tts;
    public static String selectedBookName = null;
    public static int selectedChapter = 0;
    /**
     * Maps a verse index, as a string, to that verse's text; getsequenceCurrent_Chapter adds one
     * entry per verse it queues.
     */
    static HashMap<String, String> speak;

    private final String TAG = "MusicService";

    public MusicService() {

    }

    /**
     * Adds nothing to Service's default, which asks the system to restart the service if it is
     * killed (START_STICKY).
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Shared play flag: startNotification picks the Pause or Play action by it and leaves
     * foreground state when it is false. The receiver, the call listener and onDestroy clear it.
     */
    public static boolean audioPlaying = false;
    /**
     * Request code passed to requestPermissions, so the activity's permission result callback can
     * tell this request apart.
     */
    public static int REQUEST_READ_PHONE_STATE = 101;
    private final IBinder musicBind = new MusicBinder();

    /**
     * Local binder that returns the service object itself, so an activity bound in the same
     * process can call initTelephoneManager and other methods directly.
     */
    public class MusicBinder extends Binder{
        public MusicService getService(){
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only intents sent through LocalBroadcastManager in this process with action "TRACKS"
        // reach the receiver; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastNotificationReceiver, new IntentFilter("TRACKS"));

        // Setup is asynchronous: the engine is usable only after onInit reports SUCCESS, which is
        // also when the completion listener is attached.
        tts = new TextToSpeech(this,this);
    }

    /**
     * Rebuilds the whole notification on every call, including a new MediaSessionCompat, and posts
     * it with startForeground under id 2. When audioPlaying is false it then leaves foreground
     * state but keeps the notification shown, so the service can be stopped without the
     * notification vanishing.
     */
    public void startNotification() {
        try {
            // This local builder, not the static field of the same name, is the one posted at the
            // end.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    getApplicationContext(),"notify_001");
            Intent ii = new Intent(getApplicationContext(), AudioBibleActivity.class);
            // SINGLE_TOP makes a tap reuse the activity if it is already on top, delivering the
            // intent to it instead of stacking a new copy.
            ii.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // From Android 12 every PendingIntent must state its mutability; UPDATE_CURRENT makes
            // a later call replace the extras of a matching existing one.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, ii, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            String mDesc = "verseurl";
            bigText.bigText(mDesc);
            bigText.setBigContentTitle("Today's Bible Verse");
            bigText.setSummaryText("Text in detail");

            // Either branch adds exactly one action at index 0, which is the index
            // setShowActionsInCompactView points at below.
            if(audioPlaying){
                mBuilder.addAction(R.drawable.ic_pause_black,"Pause", getPendingIntentPlay());
            }else{
                mBuilder.addAction(R.drawable.ic_play_black,"Play", getPendingIntentPlay());
            }


            BitmapFactory.decodeResource(getResources(), R.drawable.cross_3);


            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setSmallIcon(R.drawable.baseline_menu_book_24);
            // On Android O and later this id is replaced below once the channel has been created;
            // older versions ignore channel ids.
            mBuilder.setChannelId("ID");
            mBuilder.setContentTitle("पवित्र बाइबल ");



            mBuilder.setPriority(Notification.PRIORITY_HIGH);

            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon));

            Notification notification = mBuilder.build();
            notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_SHOW_LIGHTS;


            // Set after the earlier build, yet it still reaches the posted notification because
            // startForeground builds mBuilder again.
            mBuilder.setContentText(bookTitle);

            String contenttitle = bookTitle;

            mBuilder.setDeleteIntent(getPendingIntentDelete());

            MediaSessionCompat mediaSession = new MediaSessionCompat(getApplicationContext(), "MusicService");
            MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Audio Bible")
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, contenttitle)
                    .build();
            mediaSession.setMetadata(metadata);


            // Index 0 is the Play/Pause action, so that button stays visible when the notification
            // is collapsed.
            mBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                    .setShowActionsInCompactView(0));


            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Both branches create the same low-importance channel; the inner O check is needed
            // because NotificationChannel does not exist below API 26. Creating a channel whose id
            // already exists does not add a duplicate, so doing it on each rebuild only refreshes
            // its name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    ApiCompat.prepare();
                    manager.createNotificationChannel(ApiCompat.createChannel("Your_channel_id", "My Foreground Service", NotificationManager.IMPORTANCE_LOW));
                    mBuilder.setChannelId("Your_channel_id");
                } catch (Exception e) {
                    e.printStackTrace();

                }

            } else {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ApiCompat.prepare();
                        manager.createNotificationChannel(ApiCompat.createChannel("Your_channel_id", "My Foreground Service", NotificationManager.IMPORTANCE_LOW));
                        mBuilder.setChannelId("Your_channel_id");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }


            try {
                // If the system refuses to let the service enter foreground here, the exception is
                // printed and no notification is posted.
                startForeground(2, mBuilder.build());
                if (!audioPlaying) {
                    // Passing false drops foreground state but leaves the notification up, so a
                    // paused player stays visible and can be dismissed.
                    stopForeground(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch(Exception e){
            e.printStackTrace();
        }



    }
    protected PendingIntent getPendingIntentPlay() {

        Intent intent = new Intent(getApplicationContext(), MusicNotificationBroadcastReceiver.class)
                .setAction(ACTION_PLAY);

        // Both PendingIntents use request code 0, but their actions differ, so the system treats
        // them as separate and neither overwrites the other.
        return PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent getPendingIntentDelete() {
        Intent intent = new Intent(getApplicationContext(), MusicNotificationBroadcastReceiver.class)
                .setAction(ACTION_DESTROY_SERVICE);
        return PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

    }

    /**
     * Replaces AudioBibleActivity.currentVerse_speak with the TB column of every row the cursor
     * returns. It then appends each verse from AudioBibleActivity.playfrom onward with a trailing
     * "~" and records it in speak under its index. Example: rows A, B, C with playfrom 1 give
     * "B~C~" plus entries "1"->B and "2"->C. If playfrom is at or past the list size the result is
     * empty; it is null only if the query throws before the builder is made.
     */
    public StringBuilder getsequenceCurrent_Chapter(DataBaseHelper serviceDB, int selectedBookId, int selectedChapter, int sequence) {
        StringBuilder currentText = null;

        try {


            Cursor c = serviceDB.getBible(selectedBookId, selectedChapter, -1);
            // A fresh list is assigned before reading, so a failed query leaves it empty rather
            // than holding the previous chapter's verses.
            AudioBibleActivity.currentVerse_speak = new ArrayList<String>();
            try {
                if (c.moveToFirst()) {
                    do {
                        String verseText = c.getString(c
                                .getColumnIndex("TB"));
                        verseText.replace("<br>", "");
                        AudioBibleActivity.currentVerse_speak.add(verseText);
                    } while (c.moveToNext());

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null)
                    c.close();
            }
            try {
                currentText = new StringBuilder();
                // Verses before playfrom are still stored in the list but are left out of the
                // returned text and of speak.
                for (int i = AudioBibleActivity.playfrom; i < AudioBibleActivity.currentVerse_speak.size(); i++) {
                    currentText.append(AudioBibleActivity.currentVerse_speak.get(i) + "~");
                    speak.put(String.valueOf(i),AudioBibleActivity.currentVerse_speak.get(i));
                }



            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return currentText;
    }

    public void speak_Verse_settings() {
    }

    @Override
    public void onInit(int status) {
        try {

            if(status == TextToSpeech.SUCCESS){

                // The engine calls this listener only for utterances that were given an utterance
                // id when they were queued.
                tts.setOnUtteranceCompletedListener((TextToSpeech.OnUtteranceCompletedListener) this);

                check_ttsComplete = status;

                // Kannada as spoken in India: language "kn", country "IN".
                int result = tts.setLanguage(new Locale("kn", "IN"));

                // Neither result stops the engine; the failure is logged and nothing else changes
                // here.
                if(result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED){
                    Log.e("TTS", "Language is not supported");
                }

            } else {
                Log.e("TTS", "Initilization Failed");
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Reads the "actionname" extra and ignores intents with no extras. Play toggles between
     * stopping the engine and asking the activity to speak; delete stops speech and asks the
     * service to stop.
     */
    public BroadcastReceiver broadcastNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getExtras() != null) {
                String action = intent.getExtras().getString("actionname");


                if (action.equals(ACTION_PLAY)) {

                    // Whether the engine is speaking right now decides pause versus play, not the
                    // audioPlaying flag.
                    if (tts.isSpeaking() == true) {
                        tts.stop();
                        audioPlaying = false;
                        playPauseToggle.setChecked(false);
                    } else {
                        AudioBibleActivity audioBibleActivity = new AudioBibleActivity();
                        audioBibleActivity.speakVerse(AudioBibleActivity.currentVerseIndex);
                        playPauseToggle.setChecked(true);
                    }
                    // Runs after the state change so the rebuilt notification shows the action
                    // that matches the new audioPlaying value.
                    startNotification();

                } else if (action.equals(ACTION_DESTROY_SERVICE)) {
                    if (tts.isSpeaking() == true) {
                        tts.stop();
                    }
                    // While an activity is still bound, stopSelf does not destroy the service;
                    // onDestroy runs only once every client has unbound.
                    stopSelf();

                    audioPlaying = false;
                    Log.d(TAG, "onReceive: destroy from notification called");
                }
            }

        }
    };

    /**
     * Runs after each utterance in the queue, so the isSpeaking check resets the toggle only when
     * nothing further is queued.
     */
    @Override
    public void onUtteranceCompleted(String s) {
        try {
            if (!tts.isSpeaking()) {

                // This callback runs on the engine's thread, so the view is reset on the main
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        playPauseToggle.setChecked(false);
                    }
                });


            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Created with the no-argument constructor while the service is built on the main thread, so
     * its callbacks arrive on the main looper and can touch the toggle directly.
     * initTelephoneManager registers it and onDestroy removes it.
     */
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only react once the button and the TextToSpeech engine are available.
            if (playPauseToggle != null && tts != null) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Do nothing. The call state is idle, so there's nothing to do.
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // If the call state is offhook and the TextToSpeech engine is speaking, stop it.
                        if (tts.isSpeaking()) {
                            tts.stop();
                            audioPlaying = false;
                            playPauseToggle.setChecked(false);
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        // If the call state is ringing and the TextToSpeech engine is speaking, stop it.
                        if (tts.isSpeaking()) {
                            tts.stop();
                            audioPlaying = false;
                            playPauseToggle.setChecked(false);

                        }
                        break;
                    default:
                        break;
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Stores the toggle that the listeners and the receiver update, then starts listening for call
     * state. On Android 12 and later without permission it only requests it, which needs context
     * to be an Activity; this call does not start listening in that case.
     */
    public void initTelephoneManager(Context context, ToggleButton stateImageButton) {
        try {
        this.playPauseToggle = stateImageButton;
        // Cast the system service to a TelephonyManager.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // From Android 12, listening with LISTEN_CALL_STATE throws a SecurityException unless
        // READ_PHONE_STATE has been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // Check for READ_PHONE_STATE permission on Android S and higher.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // If permission is granted, start listening to phone state changes.
                manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } else {
                // If permission is not granted, request it from the user.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
            }
        } else if (manager != null) {
            // For devices running Android versions lower than S, start listening to phone state changes directly.
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the local receiver and the call listener before the engine is shut down, so
     * neither can reach a dead engine afterwards.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "service destroyed");

        if (broadcastNotificationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastNotificationReceiver);
        }
        Log.d(TAG, "onDestroy: notification broadcast receiver unregistered");

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE removes the listener, so calls no longer reach a destroyed service.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // notificationManager is a static field that is never assigned in this class, so this
        // block runs only if other code sets it. The engine is shut down in any case.
        if (notificationManager != null) {
            if (tts.isSpeaking()) {
                tts.stop();
            }
            stopForeground(true);
            notificationManager.cancelAll();
            audioPlaying = false;
        }
        if (tts != null) {
            // After shutdown the static field still points at the released engine until the next
            // onCreate replaces it.
            tts.shutdown();
        }
        super.onDestroy();
    }


}
