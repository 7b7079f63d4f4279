/*
 * Seeds two daily-verse history rows, opens the history screen, and checks its list, the
 * go-to-verse and share buttons, and that after a delete the remaining row still opens its own
 * verse. Rows are written with a reference such as " Psalms 23:1 ", which the screen turns into
 * the book index, chapter and verse it sends. Each button acts on the row clicked last, so tap()
 * clicks a row, then a button, then idles the main looper.
 */
package com.soltanex.activity.VerseHistoryActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.activity.ImageOptionActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The verse-of-the-day history, with rows as the daily-verse alarm writes them. */
@RunWith(RobolectricTestRunner.class)
public class VerseHistoryActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private VerseHistoryActivity open() throws Exception {
		// The leading and trailing spaces in the references are part of the stored value the
		// screen has to parse.
		new DataBaseHelper(app).addDailyVerseHistroy("In the beginning God created the heaven and the earth.", " Genesis 1:1 ", "01-Jan-2024");
		new DataBaseHelper(app).addDailyVerseHistroy("The LORD is my shepherd; I shall not want.", " Psalms 23:1 ", "02-Jan-2024");
		VerseHistoryActivity screen = Robolectric.buildActivity(VerseHistoryActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static void tap(VerseHistoryActivity screen, int row, int button) {
		ListView list = screen.findViewById(R.id.verseListview);
		// The row click chooses which history entry the following button acts on.
		list.performItemClick(list.getChildAt(row), row, 0);
		screen.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertOpens(VerseHistoryActivity screen, String book, int chapter, int verse) {
		// Bindex is a string, while Bspos and flag_verse are ints; a missing int extra reads as 0
		// and fails the check.
		Intent reader = shadowOf(screen).getNextStartedActivity();
		assertEquals(BibleDetailActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(book, reader.getStringExtra("Bindex"));
		assertEquals(chapter, reader.getIntExtra("Bspos", 0));
		assertEquals(verse, reader.getIntExtra("flag_verse", 0));
	}

	@Test
	public void listsOpensAndSharesVersesAsImages() throws Exception {
		VerseHistoryActivity screen = open();
		ListView list = screen.findViewById(R.id.verseListview);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second row written, so the list keeps insertion order.
		assertEquals("The LORD is my shepherd; I shall not want.", ((TextView) list.getChildAt(1).findViewById(R.id.Versetxt)).getText().toString());
		assertEquals("02-Jan-2024", ((TextView) list.getChildAt(1).findViewById(R.id.date)).getText().toString());

		tap(screen, 1, R.id.gotoverseFAB);
		// " Psalms 23:1 " opens book "19", chapter 23, verse 1.
		assertOpens(screen, "19", 23, 1);

		tap(screen, 0, R.id.shareFAB);
		Intent image = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageOptionActivity.class.getName(), image.getComponent().getClassName());
		// The share text is the verse followed by two newlines.
		assertEquals("In the beginning God created the heaven and the earth.\n\n", image.getStringExtra("text"));
		assertEquals("Genesis 1:1", image.getStringExtra("bookV").trim());
		// Genesis 1:1 gives book 1 and verse 1.
		assertEquals(1, image.getIntExtra("book", 0));
		assertEquals(1, image.getIntExtra("verse", 0));
	}

	@Test
	public void afterADeleteTheRowsOpenTheirOwnVerses() throws Exception {
		VerseHistoryActivity screen = open();
		// Deletes row 0, Genesis 1:1; the row goes only after the confirm dialog is accepted.
		tap(screen, 0, R.id.deleteFAB);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, new DataBaseHelper(app).getDailyVerseHistroy().size());
		assertEquals(1, ((ListView) screen.findViewById(R.id.verseListview)).getAdapter().getCount());

		// The surviving row now sits at position 0 and must open Psalms 23:1, not the verse that
		// used to be at position 0.
		tap(screen, 0, R.id.gotoverseFAB);
		assertOpens(screen, "19", 23, 1);
	}
}
