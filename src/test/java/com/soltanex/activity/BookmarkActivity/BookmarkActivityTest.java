/*
 * Seeds bookmarks through DataBaseHelper, opens the bookmark screen as home does with "flag" 2,
 * and checks listing, opening in the reader and deleting for both verse and chapter bookmarks. The
 * row helper builds a fresh row view from the adapter to read its text, and longPressAndDelete
 * selects a row, presses delete and confirms the dialog. The last test registers an observer to
 * check that building a row view reports no data change.
 */
package com.soltanex.activity.BookmarkActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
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

/** The bookmark list, opened from home with "flag" 2. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private static void idle() {
		// Drains every queued main-looper task, so list loading posted by the screen is done
		// before rows are checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private BookmarkActivity open() {
		Intent intent = new Intent(app, BookmarkActivity.class).putExtra("flag", 2);
		BookmarkActivity screen = Robolectric.buildActivity(BookmarkActivity.class, intent).setup().get();
		idle();
		return screen;
	}

	private static String row(ListView list, int position) {
		// A new row view is built from the adapter each time, so its text reflects the adapter's
		// current data even for rows not laid out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.bmVerse)).getText().toString();
	}

	private static void longPressAndDelete(BookmarkActivity screen, int position) {
		ListView list = screen.findViewById(R.id.favlist);
		// The long-click listener is called directly to select the row; the delete button acts on
		// that selection and the dialog's positive button confirms it.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
		screen.findViewById(R.id.deleteFAB).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling after the confirmation lets posted list updates run before counts are read.
		idle();
	}

	private static void assertOpened(BookmarkActivity screen, String book, int chapter, int verse) {
		Intent reader = shadowOf(screen).getNextStartedActivity();
		assertEquals(BibleDetailActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(book, reader.getStringExtra("Bindex"));
		assertEquals(chapter, reader.getIntExtra("Bspos", -1));
		// The verse arrives under flag_verse; a chapter bookmark sends 0 there.
		assertEquals(verse, reader.getIntExtra("flag_verse", -1));
	}

	@Test
	public void listsOpensAndDeletesVerseBookmarks() throws Exception {
		DataBaseHelper db = new DataBaseHelper(app);
		// Genesis 1:1 is saved before John 3:16, yet the list shows John 3:16 in row 0, so rows
		// are not in insertion order.
		db.setBookMark(1, 1, 1, 0);
		db.setBookMark(43, 3, 16, 0);
		BookmarkActivity screen = open();
		ListView list = screen.findViewById(R.id.favlist);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.", row(list, 0));

		// Tapping row 0 opens book 43, chapter 3, verse 16 in the reader.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertOpened(screen, "43", 3, 16);

		// Deleting row 0 must leave one bookmark both in the database and in the same adapter,
		// whose remaining row is Genesis 1:1.
		longPressAndDelete(screen, 0);
		assertEquals(1, new DataBaseHelper(app).getBookMarks().size());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("In the beginning God created the heaven and the earth.", row(list, 0));
	}

	@Test
	public void listsOpensAndDeletesChapterBookmarks() throws Exception {
		// Saves a bookmark for book 2, chapter 3, whose row must read "Exodus 3".
		new DataBaseHelper(app).setChpaterBookmark(2, 3, 0);
		BookmarkActivity screen = open();
		// The chapter header switches the list to chapter bookmarks.
		screen.findViewById(R.id.chapter_head).performClick();
		idle();
		ListView list = screen.findViewById(R.id.favlist);
		assertEquals("Exodus 3", row(list, 0));

		list.performItemClick(list.getChildAt(0), 0, 0);
		// A chapter bookmark opens its chapter with verse 0.
		assertOpened(screen, "2", 3, 0);

		// Deleting the only chapter bookmark must empty both the table and the adapter.
		longPressAndDelete(screen, 0);
		assertEquals(0, new DataBaseHelper(app).getBookMarkChapter().size());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void drawingARowDoesNotReportTheDataChanged() throws Exception {
		new DataBaseHelper(app).setBookMark(1, 1, 1, 0);
		ListView list = open().findViewById(R.id.favlist);
		// A one-element array lets the anonymous observer bump a counter the test can read.
		final int[] changes = {0};
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		// The observer counts any data-change notice sent while this one row view is built, and
		// none is allowed.
		row(list, 0);
		assertEquals(0, changes[0]);
	}
}
