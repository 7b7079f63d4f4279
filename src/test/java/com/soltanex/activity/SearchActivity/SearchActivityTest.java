/*
 * Opens the search screen, picks a book and chapter with its spinners, and checks the listed
 * verses, a bookmark saved from a selected verse, and the image share started for a verse. Spinner
 * selections reach the screen only after layout here, so each selection is followed by a 300 ms
 * idle before the next spinner or the list is read. The system property is set once for the class
 * and cleared afterwards, so other test classes keep Robolectric's default.
 */
package com.soltanex.activity.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.activity.ImageOptionActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The search screen: book, chapter and verse spinners over a verse list, as home starts it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	private SearchActivity search;

	// A spinner tells its listener after layout, as on a phone; Robolectric's default calls it
	// at once from setSelection, and the screen's spinners then select each other without end.
	@BeforeClass
	public static void realSpinnerSelection() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@AfterClass
	public static void defaultSpinnerSelection() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** Opens the screen and picks the book and chapter (0-based) with the spinners. */
	private RecyclerView open(int book, int chapter) {
		// An empty Intent is enough to start the screen.
		search = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
		idle();
		((Spinner) search.findViewById(R.id.spinner_book)).setSelection(book);
		// Lets the book selection reach its listener before the chapter spinner is set.
		idle();
		((Spinner) search.findViewById(R.id.spinner_chapter)).setSelection(chapter);
		idle();
		return search.findViewById(R.id.searchRecycleView);
	}

	private static String text(RecyclerView list, int position) {
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Versetxt)).getText().toString();
	}

	@Test
	public void spinnersListTheChapterAndBookmarkAVerse() throws Exception {
		// Book position 43 is stored as Book 43, while chapter position 2 is stored as Chapter 3.
		RecyclerView list = open(43, 2);
		assertTrue(text(list, 0).startsWith("1 There was a man of the Pharisees, named Nicodemus"));
		list.findViewHolderForAdapterPosition(2).itemView.performClick();
		idle();
		search.findViewById(R.id.bmark1).performClick();
		idle();
		List<Cursor> marks = new DataBaseHelper(search).getBookMarks();
		// getBookMarks returns cursors; the first row of the first one is the mark just saved.
		Cursor mark = marks.get(0);
		mark.moveToFirst();
		assertEquals(43, mark.getInt(mark.getColumnIndex("Book")));
		assertEquals(3, mark.getInt(mark.getColumnIndex("Chapter")));
		assertEquals(3, mark.getInt(mark.getColumnIndex("Version")));
	}

	@Test
	public void shareOpensTheImageScreenWithTheSelectedVerse() {
		RecyclerView list = open(19, 118);
		// Row 99 starts off screen, so the list is scrolled and laid out before its holder is
		// looked up.
		list.scrollToPosition(99);
		idle();
		list.findViewHolderForAdapterPosition(99).itemView.performClick();
		idle();
		search.findViewById(R.id.share1).performClick();
		idle();
		Intent image = shadowOf(search).getNextStartedActivity();
		assertEquals(ImageOptionActivity.class.getName(), image.getComponent().getClassName());
		assertTrue(image.getStringExtra("text"), image.getStringExtra("text").startsWith("I understand more than the ancients"));
		// The verse extra is 1-based: adapter position 99 is verse 100.
		assertEquals(100, image.getIntExtra("verse", 0));
	}
}
