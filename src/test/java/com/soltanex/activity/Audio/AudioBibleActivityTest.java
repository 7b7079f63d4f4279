/*
 * Exercises the audio Bible screen against a MusicService created by Robolectric and bound through
 * its registered binder, with the service's static TextToSpeech engine shadowed so spoken text and
 * utterance callbacks can be read and driven by hand. Setup resets static state shared by the
 * activity and service, makes Kannada (India) available, completes the engine's init, then opens
 * the screen as the reader would on book 19, page 22. The tests cover word highlighting, chapter
 * moves with voice and speed, notification actions, service destruction and playlist saving; the
 * service is destroyed after each test.
 */
package com.soltanex.activity.Audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltanex.activity.MusicService;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/** The audio Bible, opened from the reader on Psalms 23 (page 22), with its MusicService bound. */
@RunWith(RobolectricTestRunner.class)
public class AudioBibleActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Holds the service's lifecycle so the teardown can destroy it.
	 */
	private ServiceController<MusicService> controller;
	private MusicService service;
	private ShadowTextToSpeech speech;
	private AudioBibleActivity screen;

	@Before
	public void openOnPsalm23() {
		// Static fields outlive a single test in the same JVM, so the current book and the playing
		// flag are reset before each run.
		AudioBibleActivity.getCurrentBook = 0;
		MusicService.audioPlaying = false;
		controller = Robolectric.buildService(MusicService.class).create();
		service = controller.get();
		// Registers this service's binder so the activity's bindService connects to this instance.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
		speech = shadowOf(MusicService.tts);
		// Kannada (India) is registered on the shadow before init, so a language check made during
		// init can succeed.
		ShadowTextToSpeech.addLanguageAvailability(new Locale("kn", "IN"));
		// Init is completed by calling the engine's stored listener with SUCCESS.
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// condition true marks a start from the reader; page 22 is zero-based, so the screen shows
		// chapter 23.
		Intent fromReader = new Intent(app, AudioBibleActivity.class).putExtra("condition", true).putExtra("book", 19).putExtra("chapter", 22);
		screen = Robolectric.buildActivity(AudioBibleActivity.class, fromReader).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Its local receiver would otherwise hear the next test's notification buttons too. */
	@After
	public void stopService() {
		controller.destroy();
	}

	private void tap(int id) {
		// Each tap is followed by draining the main looper, so posted UI updates land before the
		// next check.
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String title() {
		return ((TextView) screen.findViewById(R.id.audio_title)).getText().toString();
	}

	@Test
	public void readsTheChapterAloudMarkingEachWordUntilItEnds() {
		assertTrue(AudioBibleActivity.supportDevices);
		assertEquals("Psalms 23", title());
		ListView list = screen.findViewById(R.id.audio_list);
		// Psalm 23 has six verses; position 4 is verse 5.
		assertEquals(6, list.getAdapter().getCount());
		list.performItemClick(list.getChildAt(4), 4, 0);
		// Reading starts at the tapped verse: the first utterance is verse 5, and only verses 5
		// and 6 are queued.
		AudioBibleActivity.play_pause.performClick();
		assertEquals("Thou preparest a table before me in the presence of mine enemies: thou anointest my head with oil; my cup runneth over.", speech.getSpokenTextList().get(0));
		assertEquals(2, speech.getSpokenTextList().size());
		assertTrue(AudioBibleActivity.play_pause.isChecked());

		// Simulates the engine reporting that utterance "4" is speaking characters 0 to 4; the
		// looper is idled so the posted highlight runs before the row is read.
		speech.getUtteranceProgressListener().onRangeStart("4", 0, 4, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The row is rebuilt from the adapter to read its current text; the first colour span must
		// cover "Thou", the verse's first four characters.
		Spanned verse = (Spanned) ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.txttamil1)).getText();
		ForegroundColorSpan word = verse.getSpans(0, verse.length(), ForegroundColorSpan.class)[0];
		assertEquals("Thou", verse.subSequence(verse.getSpanStart(word), verse.getSpanEnd(word)).toString());
		assertFalse(AudioBibleActivity.play_pause.isChecked());
	}

	@Test
	public void movesBetweenChaptersAndSpeaksInTheVoiceAndSpeedChosen() {
		// Next then previous twice from chapter 23 lands on chapter 22.
		tap(R.id.audio_next);
		assertEquals("Psalms 24", title());
		tap(R.id.audio_prev);
		tap(R.id.audio_prev);
		assertEquals("Psalms 22", title());

		// The voice is toggled and the speed bar set to 100 before playing; the expected stored
		// values are maleorfemale true and speechrate 150.
		tap(R.id.audio_voice);
		((SeekBar) screen.findViewById(R.id.audio_speed)).setProgress(100);
		AudioBibleActivity.play_pause.performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("maleorfemale", false));
		assertEquals(150, PreferenceManager.getDefaultSharedPreferences(app).getInt("speechrate", 0));
		// mParams is the framework engine's private parameter bundle, read by reflection to see
		// the rate and pitch actually applied.
		Bundle params = ReflectionHelpers.getField(MusicService.tts, "mParams");
		assertEquals(150, params.getInt("rate"));
		assertEquals(50, params.getInt("pitch"));
		// Playback speaks Psalm 22 from its opening verse.
		assertTrue(speech.getSpokenTextList().get(0).startsWith("My God, my God, why hast thou forsaken me?"));
	}

	@Test
	public void notificationButtonsPlayAndCloseTheReading() throws Exception {
		AudioBibleActivity.play_pause.performClick();
		// Playing posts a foreground notification whose text is the chapter title and whose first
		// action is Pause.
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals("Psalms 23", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Pause", notification.actions[0].title.toString());
		shadowOf(Looper.getMainLooper()).idle();

		// The pending intents are really sent and delivered on the main looper, so each send is
		// followed by idling before the check.
		notification.actions[0].actionIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, speech.getSpokenTextList().size());

		// Dismissing the notification fires its delete intent, which must make the service stop
		// itself.
		notification.deleteIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void destroyedWhileReadingTheServiceEndsItAndItsNotification() {
		AudioBibleActivity.play_pause.performClick();
		assertTrue(MusicService.audioPlaying);
		// Destroying the service mid-reading must clear the static playing flag and remove every
		// notification.
		controller.destroy();
		assertFalse(MusicService.audioPlaying);
		assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
	}

	@Test
	public void addsTheChapterOrTheMarkedVersesToAPlaylist() throws Exception {
		// With no verses marked, adding saves the whole chapter; the saved name has two spaces
		// between book and chapter number.
		tap(R.id.audio_addplaylist);
		assertTrue(new DataBaseHelper(app).getplaylist().contains("Psalms  23"));

		// Creates a playlist named Evening for the dialog to offer.
		new DataBaseHelper(app).addplaylist("Evening", 3, 2, 0);
		ListView list = screen.findViewById(R.id.audio_list);
		// Long-pressing rows 0 and 1 marks two verses; with verses marked, adding shows a dialog
		// listing playlist names.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
		tap(R.id.audio_addplaylist);
		ListView names = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// Picking the first name saves both marked verses into that playlist, counted by looking
		// up its id by name.
		names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
		DataBaseHelper db = new DataBaseHelper(app);
		assertEquals(2, db.getUserpoit(Integer.parseInt(db.getPlayId("Evening"))).getCount());
	}
}
