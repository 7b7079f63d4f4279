/*
 * Loads a chapter's verse texts from DataBaseHelper into the list and into the shared statics. It
 * starts and binds MusicService; play hands the service the start position, and the service speaks
 * each verse under its list index. Utterance events come back on this screen's listener, which
 * marks the verse being read, scrolls to it, and passes completion back to the service. Spinners,
 * previous and next all go through openChapter, which stops speech, reloads the list, and starts
 * again at verse 0 if playing. Voice and speed are stored in preferences and restart reading when
 * changed during play.
 */
package com.soltanex.activity.Audio;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.speech.tts.UtteranceProgressListener;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltanex.BaseActivity;
import com.soltanex.activity.MusicService;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The audio Bible: reads a chapter aloud through MusicService, from the verse chosen, with play and
 * pause, previous and next chapter, speed and voice, and adds the chapter or the verses marked by a
 * long press to a playlist. The statics are shared with MusicService and DetailPlaylistActivity.
 */
public class AudioBibleActivity extends BaseActivity implements AudioBibleAdapter.IMethodCaller {
    // Voice pitch (0.5 male, 1.1 female, from the "maleorfemale" preference) and speech rate (1.0 is
    // the normal speed), applied by MusicService before it speaks.
    public static double pitch = 1.1;
    /**
     * Derived from the stored "speechrate" in hundredths, so a stored 150 gives 1.5.
     */
    public static double speechRate = 1.0;
    // Set by MusicService.onInit: false while the Kannada voice is missing, and then nothing is spoken.
    public static boolean supportDevices;
    // The chapter being read: 1-based book and chapter; verse -1 reads the whole chapter.
    public static int getCurrentBook, getCurrentChapter, getCurrentVerse = -1;
    public static ToggleButton play_pause;
    /**
     * Verse texts of the current chapter with "<br>" removed; a verse's position here is its
     * utterance id and its row in the list.
     */
    public static ArrayList<String> currentVerse_speak;
    // Position in the chapter from which reading starts, and the verse being read.
    public static int playfrom, currentVerseIndex;
    public static Timer timing;
    /**
     * Set when the binding connects and cleared on disconnect; it is null until then, which
     * speakVerse and pause check.
     */
    static MusicService musicSrv;

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    DataBaseHelper db;
    String[] bookNames;
    ListView listview;
    AudioBibleAdapter adapter;
    Spinner bookSpinner, chapterSpinner;
    TextView title;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Once connected, the service receives this activity through initTelephoneManager; it
            // is called again after the phone-state permission is granted.
            musicSrv = ((MusicService.MusicBinder) service).getService();
            musicSrv.initTelephoneManager(AudioBibleActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicSrv = null;
        }
    };

    // Utterance ids are verse positions (MusicService speaks each verse under its index): the verse
    // being read is marked, and the word being read is sent to the adapter as "WORD_HIGHLIGHT".
    private final UtteranceProgressListener progress = new UtteranceProgressListener() {
        @Override
        public void onStart(final String utteranceId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The utterance id must be a numeric verse index; it becomes the index from
                    // which a restart resumes.
                    currentVerseIndex = Integer.parseInt(utteranceId);
                    // The -1 range marks the whole verse, with no word range.
                    adapter.highlightWord(currentVerseIndex, -1, -1);
                    // Keeps the verse being read in view as reading moves down the chapter.
                    listview.smoothScrollToPosition(currentVerseIndex);
                }
            });
        }

        @Override
        public void onDone(final String utteranceId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Completion is passed to the service on the UI thread, with the id of the
                    // verse that ended.
                    musicSrv.onUtteranceCompleted(utteranceId);
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
        }

        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            // Sent straight from the speech callback through a local broadcast; start and end are
            // character offsets within the verse that has this index.
            LocalBroadcastManager.getInstance(AudioBibleActivity.this).sendBroadcast(new Intent("WORD_HIGHLIGHT")
                    .putExtra("index", Integer.parseInt(utteranceId)).putExtra("start", start).putExtra("end", end));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_bible);
        try {
            db = new DataBaseHelper(this);
            // The service reads through the same helper as this screen.
            MusicService.serviceDB = db;
        } catch (Exception e) {
            e.printStackTrace();
        }
        bookNames = getResources().getStringArray(R.array.Book);
        // From the reader: its book and its pager page (0-based) as the chapter. From home or the
        // notification: the chapter already chosen, or Genesis 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("condition", false)) {
            getCurrentBook = extras.getInt("book", 1);
            // "chapter" is the reader's 0-based page, so page 2 is chapter 3.
            getCurrentChapter = extras.getInt("chapter", 0) + 1;
        } else if (getCurrentBook == 0) {
            getCurrentBook = 1;
            getCurrentChapter = 1;
        }
        getCurrentVerse = -1;
        // True while this screen exists and set back to false in onDestroy.
        MusicService.audioBibleActivity = true;

        title = findViewById(R.id.audio_title);
        listview = findViewById(R.id.audio_list);
        play_pause = findViewById(R.id.audio_play);
        // When the screen reopens while the service is still speaking, the toggle shows play and
        // the current verse is marked again below.
        play_pause.setChecked(MusicService.tts != null && MusicService.tts.isSpeaking());
        bookSpinner = findViewById(R.id.audio_book);
        chapterSpinner = findViewById(R.id.audio_chapter);
        bookSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, bookNames));
        bookSpinner.setSelection(getCurrentBook - 1);
        setChapters();
        setData();
        if (play_pause.isChecked()) {
            adapter.highlightWord(currentVerseIndex, -1, -1);
        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final ToggleButton voice = findViewById(R.id.audio_voice);
        // True means the male voice, pitch 0.5.
        voice.setChecked(prefs.getBoolean("maleorfemale", false));
        setVoice(voice.isChecked());
        voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean("maleorfemale", isChecked).apply();
                setVoice(isChecked);
                restartIfPlaying();
            }
        });
        // The speed bar runs from 50 to 200 hundredths of the normal rate.
        final SeekBar speed = findViewById(R.id.audio_speed);
        // The stored rate is in hundredths, so a stored 100 puts the bar at progress 50 and gives
        // speechRate 1.0.
        speed.setProgress((int) AMI.getSpeechRate(this) - 50);
        speechRate = AMI.getSpeechRate(this) / 100;
        speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // The bar's 0 is stored as 50, so progress 0 gives half speed and progress 150
                // gives 2.0.
                prefs.edit().putInt("speechrate", value + 50).apply();
                speechRate = (value + 50) / 100.0;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reading restarts once the bar is released, not on every step of a drag.
                restartIfPlaying();
            }
        });

        bookSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting the selection from code also reports a selection, and the check ignores
                // the one that matches the book already shown.
                if (position + 1 != getCurrentBook) {
                    openChapter(position + 1, 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        chapterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // setChapters sets a new adapter and reselects the current chapter; this check
                // keeps that from reopening the same chapter.
                if (position + 1 != getCurrentChapter) {
                    openChapter(getCurrentBook, position + 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (play_pause.isChecked()) {
                    // Play starts at playfrom, which is 0 for a freshly loaded chapter or the
                    // verse last tapped.
                    speakVerse(playfrom);
                } else {
                    pause();
                }
            }
        });
        findViewById(R.id.audio_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the last chapter of a book comes chapter 1 of the next book; at the last
                // chapter of the last book nothing happens.
                if (getCurrentChapter < chapterCount(getCurrentBook)) {
                    openChapter(getCurrentBook, getCurrentChapter + 1);
                } else if (getCurrentBook < bookNames.length) {
                    openChapter(getCurrentBook + 1, 1);
                }
            }
        });
        findViewById(R.id.audio_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentChapter > 1) {
                    openChapter(getCurrentBook, getCurrentChapter - 1);
                } else if (getCurrentBook > 1) {
                    // Before chapter 1 comes the last chapter of the previous book; at the first
                    // chapter of book 1 nothing happens.
                    openChapter(getCurrentBook - 1, chapterCount(getCurrentBook - 1));
                }
            }
        });
        // A tap reads on from that verse (or starts there at the next Play); a long press marks
        // the verse for "Add to playlist".
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playfrom = position;
                currentVerseIndex = position;
                adapter.highlightWord(position, -1, -1);
                restartIfPlaying();
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.toggleSelection(position, 1);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        findViewById(R.id.audio_addplaylist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToPlaylist();
            }
        });
        findViewById(R.id.audio_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Started as well as bound, so that reading goes on from the notification after this
        // screen is closed.
        Intent service = new Intent(this, MusicService.class);
        startService(service);
        // BIND_AUTO_CREATE creates the service if needed; musicSrv stays null until
        // onServiceConnected runs.
        bindService(service, connection, Context.BIND_AUTO_CREATE);
    }

    /** Reads the chapter from the verse at this position on, in the voice and speed chosen. */
    public void speakVerse(int verseIndex) {
        playfrom = verseIndex;
        currentVerseIndex = verseIndex;
        // Without the bound service or its speech engine, the toggle reverts and nothing is
        // spoken.
        if (musicSrv == null || MusicService.tts == null) {
            play_pause.setChecked(false);
            return;
        }
        // The listener is attached on every play, so progress events reach this instance of the
        // screen.
        MusicService.tts.setOnUtteranceProgressListener(progress);
        // playfrom and currentVerseIndex are set above, before the service call.
        musicSrv.speak_Verse_settings();
        // Read after the service call; when the Kannada voice is missing, the toggle reverts and a
        // message is shown.
        if (!supportDevices) {
            play_pause.setChecked(false);
            Toast.makeText(this, R.string.personal_voice_missing, Toast.LENGTH_LONG).show();
        }
    }

    private void pause() {
        if (MusicService.tts != null) {
            MusicService.tts.stop();
        }
        // The service is told that audio is stopped and refreshes its notification.
        MusicService.audioPlaying = false;
        if (musicSrv != null) {
            musicSrv.startNotification();
        }
    }

    private void restartIfPlaying() {
        if (play_pause.isChecked()) {
            speakVerse(currentVerseIndex);
        }
    }

    private void setVoice(boolean male) {
        // A male voice uses pitch 0.5 and a female voice 1.1; AMI stores the value.
        pitch = male ? 0.5 : 1.1;
        AMI.setPitch(this, pitch);
    }

    private int chapterCount(int book) {
        List<String> chapters = db.getChapterDetails(book);
        // A null chapter list counts as one chapter, so the spinner and navigation always have
        // chapter 1.
        return chapters == null ? 1 : chapters.size();
    }

    private void setChapters() {
        int count = chapterCount(getCurrentBook);
        // One label per chapter, "1" to count.
        String[] chapters = new String[count];
        for (int i = 0; i < count; i++) {
            chapters[i] = String.valueOf(i + 1);
        }
        chapterSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, chapters));
        chapterSpinner.setSelection(getCurrentChapter - 1);
    }

    /** Shows another chapter; reading goes on there from its first verse if it was on. */
    private void openChapter(int book, int chapter) {
        // Read before the spinners change, because the reload below depends on whether reading was
        // on.
        boolean playing = play_pause.isChecked();
        if (playing && MusicService.tts != null) {
            MusicService.tts.stop();
        }
        getCurrentBook = book;
        getCurrentChapter = chapter;
        bookSpinner.setSelection(book - 1);
        setChapters();
        setData();
        if (playing) {
            // A new chapter is always read from its first verse.
            speakVerse(0);
        }
    }

    /** Loads the verses of the current chapter into the list and the service's title. */
    @Override
    public void setData() {
        ArrayList<String> verses = new ArrayList<String>();
        // Verse -1 selects all verses of the chapter.
        Cursor cursor = db.getBible(getCurrentBook, getCurrentChapter, -1);
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Each row's "TB" text is used with "<br>" removed, so the tag is neither
                    // shown nor spoken.
                    verses.add(cursor.getString(cursor.getColumnIndex("TB")).replace("<br>", ""));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        currentVerse_speak = verses;
        // While stopped, a loaded chapter starts from its first verse; while playing, openChapter
        // speaks from verse 0 itself.
        if (!play_pause.isChecked()) {
            playfrom = 0;
            currentVerseIndex = 0;
        }
        // The service's title follows the chapter shown, under the same name as the screen title.
        MusicService.selectedBookName = bookNames[getCurrentBook - 1];
        MusicService.selectedChapter = getCurrentChapter;
        title.setText(bookNames[getCurrentBook - 1] + " " + getCurrentChapter);
        // A new adapter per chapter drops all verses marked by a long press.
        adapter = new AudioBibleAdapter(this, "", verses, 1, 0);
        listview.setAdapter(adapter);
    }

    /**
     * With verses marked, asks for one of the playlists made on the playlist screen and adds them
     * to it; with none marked, adds the whole chapter to the playlist list.
     */
    private void addToPlaylist() {
        final SparseBooleanArray marked = adapter.getSelectedIds();
        if (marked.size() == 0) {
            // With nothing marked, the book number is passed as a string together with the chapter
            // and 1, 1.
            db.addplaylist(String.valueOf(getCurrentBook), getCurrentChapter, 1, 1);
            return;
        }
        final List<String> names = db.getStatusName();
        final List<String> ids = db.getStatusId();
        // Marked verses need a playlist to go into; with none, the user is told to create one
        // first.
        if (names == null || names.isEmpty()) {
            Toast.makeText(this, R.string.personal_create_playlist_first, Toast.LENGTH_LONG).show();
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new AudioPlaylistAdapter(this, names.toArray(new String[names.size()])));
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.personal_add_to_playlist).setView(list).show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String result = "";
                for (int i = 0; i < marked.size(); i++) {
                    // Marks are 0-based list positions, so marks at 0 and 4 add verses 1 and 5;
                    // only the last returned message is shown.
                    result = db.addVerseToPlay(ids.get(position), getCurrentBook, getCurrentChapter, marked.keyAt(i) + 1);
                }
                Toast.makeText(AudioBibleActivity.this, result, Toast.LENGTH_LONG).show();
                // After adding, the marks are cleared and the dialog closes.
                adapter.removeSelection();
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The phone-state hookup is retried only when the request was granted and the service is
        // bound.
        if (requestCode == MusicService.REQUEST_READ_PHONE_STATE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && musicSrv != null) {
            musicSrv.initTelephoneManager(this);
        }
    }

    @Override
    protected void onDestroy() {
        MusicService.audioBibleActivity = false;
        try {
            // unbindService throws when the screen is not bound, so the call is wrapped and the
            // failure only logged.
            unbindService(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
