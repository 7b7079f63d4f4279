/*
 * Drives the playlist list screen and a playlist's verse screen under Robolectric, and seeds and
 * checks the app database through DataBaseHelper. The helpers build the Intent the list screen
 * sends, confirm the latest alert dialog, and run the main looper so that posted work finishes
 * before the assertions. Within a test every DataBaseHelper opens the same application database,
 * so rows written through one helper are read back through a fresh one.
 */
package com.soltanex.activity.PlayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** Playlists: the list screen as home opens it, and a playlist's verses as the list opens them. */
@RunWith(RobolectricTestRunner.class)
public class PlayListTest {
	/**
	 * The Robolectric application; its database and system services back every helper below.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Expected texts of verses 1 and 2 of book 19, chapter 23, the only chapter playlist() builds;
	 * the speech test expects them spoken in this order.
	 */
	private static final String SHEPHERD = "The LORD is my shepherd; I shall not want.";
	private static final String PASTURES = "He maketh me to lie down in green pastures: he leadeth me beside the still waters.";

	/**
	 * Runs every task queued on the main looper, so handlers posted by a click or a finished
	 * utterance have run before the next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Confirms the most recent alert dialog with its positive button, then idles; a dialog must
	 * have been shown first or getButton has nothing to act on.
	 */
	private static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** As PlayListActivity opens a playlist of verses. */
	private Intent playlist(String name, int... verses) {
		// Three parallel lists with one entry per verse, index i of each giving verse i's place;
		// playlist("Morning", 1, 2) gives books [19, 19], chapters [23, 23] and verses [1, 2].
		ArrayList<Integer> books = new ArrayList<Integer>(), chapters = new ArrayList<Integer>(), numbers = new ArrayList<Integer>();
		for (int verse : verses) {
			books.add(19);
			chapters.add(23);
			numbers.add(verse);
		}
		// flag true is the value the list screen itself sends, as the first test checks on its
		// real Intent.
		return new Intent(app, DetailPlaylistActivity.class).putExtra("name", name).putExtra("flag", true)
				.putIntegerArrayListExtra("Booknum", books).putIntegerArrayListExtra("Chapternum", chapters).putIntegerArrayListExtra("Versenum", numbers);
	}

	/**
	 * Calls the list's long-click listener directly for the laid-out child at row, then confirms
	 * the dialog it opens; getChildAt counts visible rows only.
	 */
	private static void longPress(ListView list, int row) {
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, 0);
		yes();
	}

	/**
	 * Counts the notifications currently posted; the speech test expects one while reading and
	 * none after.
	 */
	private int notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
	}

	@Test
	public void makesListsOpensAndDeletesPlaylists() throws Exception {
		// An empty string array under this key is enough for the screen to start the way home
		// starts it.
		Intent fromHome = new Intent(app, PlayListActivity.class).putExtra("some chapter", new String[0]);
		PlayListActivity screen = Robolectric.buildActivity(PlayListActivity.class, fromHome).setup().get();
		screen.findViewById(R.id.newplaylist).performClick();
		// The dialog's custom view is the name field; typing into it and confirming creates the
		// playlist.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Morning");
		yes();
		ListView list = screen.findViewById(R.id.defaulte);
		assertEquals("Morning", ((TextView) list.getChildAt(0).findViewById(R.id.txt_Chapter)).getText().toString());

		// getStatusId().get(0) is the id of the playlist just made, the only one in this test's
		// database.
		DataBaseHelper db = new DataBaseHelper(app);
		db.addVerseToPlay(db.getStatusId().get(0), 19, 23, 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Robolectric records the started Intent instead of starting it, so the extras can be
		// checked as sent.
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(DetailPlaylistActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getBooleanExtra("flag", false));
		assertEquals(Arrays.asList(19), detail.getIntegerArrayListExtra("Booknum"));
		assertEquals(Arrays.asList(1), detail.getIntegerArrayListExtra("Versenum"));

		// Long-press plus confirm must remove the playlist from both the database and the adapter.
		longPress(list, 0);
		assertEquals(0, new DataBaseHelper(app).getplaylist().size());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void readsAPlaylistAloudInKannadaUntilItEnds() {
		// Two verses, 1 and 2, so the spoken list must hold both texts, in that order.
		DetailPlaylistActivity screen = Robolectric.buildActivity(DetailPlaylistActivity.class, playlist("Morning", 1, 2)).setup().get();
		ShadowTextToSpeech speech = shadowOf(DetailPlaylistActivity.ptts);
		// The engine's init is reported by hand; the language check below depends on what the
		// screen does in onInit.
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(new Locale("kn", "IN"), speech.getCurrentLanguage());
		ListView list = screen.findViewById(R.id.defaulte);
		// Each row shows the verse number, a dot, then the verse text.
		assertEquals("1." + SHEPHERD, ((TextView) list.getChildAt(0).findViewById(R.id.Versetxt)).getText().toString());

		// Dplay and ptts are static fields of the screen, read here straight from the class.
		DetailPlaylistActivity.Dplay.performClick();
		assertEquals(Arrays.asList(SHEPHERD, PASTURES), speech.getSpokenTextList());
		assertEquals(1, notifications());
		// Idling runs the work posted when reading ends, which unchecks the play toggle and
		// removes the notification.
		idle();
		assertFalse(DetailPlaylistActivity.Dplay.isChecked());
		assertEquals(0, notifications());
	}

	@Test
	public void readsAgainAfterTheScreenComesBack() {
		ActivityController<DetailPlaylistActivity> controller = Robolectric.buildActivity(DetailPlaylistActivity.class, playlist("Morning", 1)).setup();
		DetailPlaylistActivity.Dplay.performClick();
		// After leaving and returning, the speech engine must not be shut down, and the second
		// click must still speak verse 1.
		controller.pause().stop().restart().start().resume();
		DetailPlaylistActivity.Dplay.performClick();
		ShadowTextToSpeech speech = shadowOf(DetailPlaylistActivity.ptts);
		assertFalse(speech.isShutdown());
		assertEquals(SHEPHERD, speech.getLastSpokenText());
	}

	@Test
	public void deletingAVerseLeavesItInOtherPlaylists() throws Exception {
		DataBaseHelper db = new DataBaseHelper(app);
		// Two playlists hold the same verse, so deleting it from one must leave the other's row in
		// place.
		db.addplaylist("Morning", 3, 2, 0);
		new DataBaseHelper(app).addplaylist("Evening", 3, 2, 0);
		db = new DataBaseHelper(app);
		// Adds verse 19:23:1 to every playlist id, giving each playlist exactly one row.
		for (String id : db.getStatusId()) {
			db.addVerseToPlay(id, 19, 23, 1);
		}
		DetailPlaylistActivity screen = Robolectric.buildActivity(DetailPlaylistActivity.class, playlist("Morning", 1)).setup().get();
		ListView list = screen.findViewById(R.id.defaulte);
		longPress(list, 0);
		assertEquals(0, list.getAdapter().getCount());
		db = new DataBaseHelper(app);
		// getUserpoit takes the numeric playlist id, so the string from getPlayId is parsed first;
		// Morning must now have no rows and Evening still one.
		Cursor morning = db.getUserpoit(Integer.parseInt(db.getPlayId("Morning")));
		assertEquals(0, morning.getCount());
		Cursor evening = db.getUserpoit(Integer.parseInt(db.getPlayId("Evening")));
		assertEquals(1, evening.getCount());
	}
}
