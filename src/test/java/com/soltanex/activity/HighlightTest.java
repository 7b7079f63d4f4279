/*
 * Checks the highlight list screen against two highlights that open() stores before the activity
 * is built: one at book "1" chapter "1" and one at book "43" chapter "3", each with its own
 * colour. Item clicks toggle a row's selection. The floating buttons (go to verse, share, delete)
 * act on the rows currently selected. tap() selects one row and presses one button, and then
 * drains the main looper so the started intent or the raised dialog is there to inspect.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The highlight list, with verses highlighted as the reader stores them ("n  text\n"). */
@RunWith(RobolectricTestRunner.class)
public class HighlightTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Verse text as the reader stores it: the verse number, two spaces, the text and a newline;
	 * the leading 16 of LOVED is what the go-to test expects back as flag_verse.
	 */
	private static final String DAY = "5  And God called the light Day, and the darkness He called Night. And the evening and the morning were the first day.\n";
	private static final String LOVED = "16  For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.\n";

	private Highlight open() throws Exception {
		DataBaseHelper db = new DataBaseHelper(app);
		// Book and chapter are stored as strings, as is the colour.
		db.setHighlight("1", "1", DAY, "#FF8C69");
		new DataBaseHelper(app).setHighlight("43", "3", LOVED, "#6fb2e2");
		// Built only after both rows are written, so the list loads two items.
		Highlight screen = Robolectric.buildActivity(Highlight.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static void tap(Highlight screen, int row, int button) {
		ListView list = screen.findViewById(R.id.highlightlist);
		// The row must be selected before the button is pressed, because the buttons act on the
		// selection.
		list.performItemClick(list.getChildAt(row), row, 0);
		screen.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsAndOpensHighlightedVerses() throws Exception {
		Highlight screen = open();
		ListView list = screen.findViewById(R.id.highlightlist);
		TextView first = list.getChildAt(0).findViewById(R.id.txtenglish_t);
		assertEquals(View.VISIBLE, first.getVisibility());
		assertEquals(DAY, first.getText().toString());
		assertEquals(2, list.getAdapter().getCount());

		// Two rows picked, then one dropped: going to the verse left is offered again.
		list.performItemClick(list.getChildAt(0), 0, 0);
		list.performItemClick(list.getChildAt(1), 1, 0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// After the clicks on rows 0, 1 and 0, only row 1 (LOVED, book 43) is still selected, so
		// the reader must open book "43", chapter 3, verse 16.
		View gotoVerse = screen.findViewById(R.id.gotoverseFAB);
		assertTrue(gotoVerse.isClickable());
		gotoVerse.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent reader = shadowOf(screen).getNextStartedActivity();
		assertEquals(BibleDetailActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("43", reader.getStringExtra("Bindex"));
		assertEquals(3, reader.getIntExtra("Bspos", 0));
		assertEquals(16, reader.getIntExtra("flag_verse", 0));
	}

	@Test
	public void sharesAndDeletesHighlights() throws Exception {
		Highlight screen = open();
		tap(screen, 0, R.id.shareFAB);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		// The share goes through a chooser, which wraps the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(DAY));
		// The subject is the app name followed by the fixed " 3.9" suffix.
		assertEquals(app.getString(R.string.app_name) + " 3.9", send.getStringExtra(Intent.EXTRA_SUBJECT));

		// Row 0 is selected again, because sharing left the screen in a state where a fresh tap is
		// needed to act on it.
		tap(screen, 0, R.id.deleteFAB);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Both the database and the adapter drop to one row, and the row left is LOVED, which
		// shows the deleted row was DAY.
		assertEquals(1, new DataBaseHelper(app).getHighLight().size());
		ListView list = screen.findViewById(R.id.highlightlist);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(LOVED, ((TextView) list.getChildAt(0).findViewById(R.id.txtenglish_t)).getText().toString());
		// After the delete, picking a row opens the buttons again.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(screen.findViewById(R.id.deleteFAB).isClickable());
	}
}
