/*
 * Starts the plan reader with one day's passages, each written as "Book~Chapter", and checks
 * paging, copy and highlight against the verses of the page on screen. The pager keeps several
 * pages laid out at once, so shown() picks the verse list whose adapter page equals the current
 * item. Each action is followed by a 300 ms advance of the main looper clock, so delayed posts run
 * before the next check.
 */
package com.soltanex.activity.ReadingPlanDetailPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The plan reader, started with the extras the plan's page sends for one day's passages. */
@RunWith(RobolectricTestRunner.class)
public class ReadingPlanDetailsPageTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Set by open(); every other helper reads it, so each test must call open first.
	 */
	private ReadingPlanDetailsPage reader;

	private static void idle() {
		// Advances the looper clock by 300 ms rather than only draining queued tasks, so delayed
		// posts also run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private void open(int index, String... passages) {
		// Each passage becomes one pager page: "Genesis~1", "Genesis~2" gives two pages headed
		// Genesis 1 and Genesis 2.
		Intent intent = new Intent(app, ReadingPlanDetailsPage.class).putExtra("readingplantitle", "The Bible in one year")
				.putExtra("readingplanselectbookpos", index).putExtra("currentDay", 1).putExtra("Bdate", "1/1/2025")
				.putExtra("detailpagebookschap", new ArrayList<String>(Arrays.asList(passages)));
		reader = Robolectric.buildActivity(ReadingPlanDetailsPage.class, intent).setup().get();
		idle();
	}

	/** The verse list of the page shown. */
	private RecyclerView shown() {
		// The children include neighbour pages the pager keeps alive, so the first child is not
		// always the one shown; each VerseAdapter records its page index for this match.
		for (int i = 0; i < reader.viewPager.getChildCount(); i++) {
			RecyclerView list = reader.viewPager.getChildAt(i).findViewById(R.id.listView);
			if (((ReadingPlanDetailsPage.VerseAdapter) list.getAdapter()).page == reader.viewPager.getCurrentItem())
				return list;
		}
		// Fails the test here instead of returning null when no laid-out list belongs to the
		// current item.
		throw new AssertionError("no page shown");
	}

	private String row(int position) {
		// The row must be laid out, since findViewHolderForAdapterPosition returns null for rows
		// off screen.
		return ((TextView) shown().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Versetxt)).getText().toString();
	}

	private void tap(int id) {
		reader.findViewById(id).performClick();
		idle();
	}

	@Test
	public void readsTheDaysPassagesPageByPage() {
		open(0, "Genesis~1", "Genesis~2");
		assertEquals("Genesis 1", ((TextView) reader.findViewById(R.id.tvPassage)).getText().toString());
		assertEquals("1 In the beginning God created the heaven and the earth.", row(0));
		tap(R.id.next_rlayout);
		assertEquals("Genesis 2", ((TextView) reader.findViewById(R.id.tvPassage)).getText().toString());
		assertTrue(row(0).startsWith("1 Thus the heavens and the earth were finished"));
		// Paging to the second passage stores biblepos 0 and biblespos 2 in default preferences;
		// the -1 defaults make a missing key fail the check.
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("biblepos", -1));
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("biblespos", -1));
	}

	@Test
	public void copyOnADayOfTwoBooksGivesTheBookOfThePageShown() {
		// Page 0 is Genesis 50 and page 1 is Exodus 1; index 1 opens on page 1, so row 2 is Exodus
		// 1:3 and the copy must name Exodus, not the day's first book.
		open(1, "Genesis~50", "Exodus~1");
		// Tapping a row selects its verse; copy then acts on that selection.
		shown().findViewHolderForAdapterPosition(2).itemView.performClick();
		idle();
		tap(R.id.copy1);
		// The clipboard text is the verse, then a blank line, then its reference.
		String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
		assertTrue(copied, copied.startsWith("Issachar, Zebulun, and Benjamin,"));
		assertTrue(copied, copied.contains("\n\nExodus 1:3"));
	}

	/** The mend: a highlight is saved under the passage's chapter, not the pager position. */
	@Test
	public void highlightIsSavedUnderThePassagesChapter() throws Exception {
		// A single passage, Genesis 3, sits at pager position 0, so a saved chapter of 3 can only
		// come from the passage.
		open(0, "Genesis~3");
		shown().findViewHolderForAdapterPosition(0).itemView.performClick();
		idle();
		// Highlight opens the colour choices, and clr2 picks the colour stored in high_light.
		tap(R.id.highlight1);
		tap(R.id.clr2);
		// Reads the highlight table directly through the helper's open database, where the values
		// come back as strings.
		Cursor c = new DataBaseHelper(app).myDataBase.rawQuery("select Book, Chapter, high_light from highlight", null);
		assertTrue(c.moveToFirst());
		assertEquals("1", c.getString(0));
		assertEquals("3", c.getString(1));
		assertEquals("#FF8C69", c.getString(2));
	}
}
