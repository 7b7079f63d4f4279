/*
 * Drives the daily reading screen under Robolectric. Each test seeds verses through
 * DataBaseHelper, and may set the static MiddlewareInterface.Dailyreadmessage, before building the
 * activity. open() builds the activity and then drains the main looper, so work the screen posted
 * during setup has run before anything is asserted. assertOpens taps the first row and checks the
 * intent the screen starts for BibleDetailActivity. The @After clears the static message, because
 * statics outlive each test's activity and a leftover message would add a row to the next test's
 * list.
 */
package com.soltanex.activity.DailyReadingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The daily reading list, opened by a push message ("text~book~chapter~verse"). */
@RunWith(RobolectricTestRunner.class)
public class DailyReadingActivityTest {
	/**
	 * The application context shared with every DataBaseHelper built here, so rows written by the
	 * test are the rows the screen reads.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void forgetMessage() {
		MiddlewareInterface.Dailyreadmessage = "";
	}

	private DailyReadingActivity open() {
		DailyReadingActivity screen = Robolectric.buildActivity(DailyReadingActivity.class).setup().get();
		// Drains tasks the activity posted to the main looper, such as loading the list, so the
		// rows exist before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static void assertOpens(DailyReadingActivity screen, String book, int chapter, int verse) {
		ListView list = screen.findViewById(R.id.list_reading);
		// Row 0 is clicked with position 0 and id 0; getChildAt(0) is the first laid-out row,
		// which is the first adapter item while the list is not scrolled.
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Pops the one intent the click started; if the click started nothing this is null and
		// getComponent fails the test.
		Intent reader = shadowOf(screen).getNextStartedActivity();
		assertEquals(BibleDetailActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(book, reader.getStringExtra("Bindex"));
		assertEquals(chapter, reader.getIntExtra("Bspos", 0));
		assertEquals(verse, reader.getIntExtra("flag_verse", 0));
	}

	@Test
	public void pushedVerseIsListedFirstAndOpens() throws Exception {
		new DataBaseHelper(app).addDailyVerse(1, 1, 1);
		// Four tilde-separated fields: the text, then book 19, chapter 23 and verse 1, which the
		// assertions below expect as the label "Psalms 23:1" and as the extras of the opened
		// reader.
		MiddlewareInterface.Dailyreadmessage = "The LORD is my shepherd~19~23~1";
		DailyReadingActivity screen = open();
		assertFalse(screen.getSupportActionBar().isShowing());
		ListView list = screen.findViewById(R.id.list_reading);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Psalms 23:1", ((TextView) list.getChildAt(0).findViewById(R.id.push_text)).getText().toString());
		assertEquals("1.The LORD is my shepherd; I shall not want.", ((TextView) list.getChildAt(0).findViewById(R.id.Versetxt)).getText().toString());
		assertEquals(2, new DataBaseHelper(app).getDailyVerse().size());
		assertOpens(screen, "19", 23, 1);
	}

	@Test
	public void afterADeleteTheRowsOpenTheirOwnVerses() throws Exception {
		new DataBaseHelper(app).addDailyVerse(1, 1, 1);
		new DataBaseHelper(app).addDailyVerse(19, 23, 1);
		DailyReadingActivity screen = open();
		ListView list = screen.findViewById(R.id.list_reading);
		// Calls the long-click listener directly on row 0; since the surviving row opens book "1",
		// the deleted row was the one for 19:23:1.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		// Confirms the delete in the dialog that the long click raised.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, new DataBaseHelper(app).getDailyVerse().size());
		assertEquals(1, list.getAdapter().getCount());
		// The one row left must open its own verse (book "1", chapter 1, verse 1) and not the data
		// of the row that used to sit at that position.
		assertOpens(screen, "1", 1, 1);
	}
}
