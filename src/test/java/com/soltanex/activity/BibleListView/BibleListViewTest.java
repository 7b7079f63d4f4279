/*
 * Opens the book list with the extras the home screen passes (flag, pos, spos, continue_Key and
 * title) and follows taps into the chapter reader. The list is a pager with one fragment per
 * testament; books finds a page's fragment by its crntGpos field and returns that fragment's
 * recycler view. The tests open Genesis and read its first verse, switch to the New Testament tab,
 * and take the continue-reading path that forwards straight to a saved chapter.
 */
package com.soltanex.activity.BibleListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.adapter.BibleViewPagerAdapter;
import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The book list, started as the home screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class BibleListViewTest {

	private static void idle() {
		// Runs main-looper tasks due within 500 ms, so the pager's fragments and their lists are
		// attached before rows are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/**
	 * flag, pos and spos are passed through unchanged; continueReading true takes the screen
	 * straight on to a saved chapter.
	 */
	private static BibleListView open(int flag, int pos, int spos, boolean continueReading) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BibleListView.class).putExtra("flag", flag)
				.putExtra("pos", pos).putExtra("spos", spos).putExtra("continue_Key", continueReading).putExtra("title", "title");
		BibleListView list = Robolectric.buildActivity(BibleListView.class, intent).setup().get();
		idle();
		return list;
	}

	/** The book rows of a pager page (0 Old Testament, 1 New Testament). */
	private static RecyclerView books(BibleListView list, int page) {
		// Each fragment in the manager is cast to the pager fragment type to read which page it
		// shows.
		for (Fragment fragment : list.getSupportFragmentManager().getFragments())
			if (((BibleViewPagerAdapter) fragment).crntGpos == page)
				return fragment.getView().findViewById(R.id.recyclerView);
		// Fails the test when no attached fragment shows the requested page.
		throw new AssertionError("no page " + page);
	}

	@Test
	public void bookTappedOpensItsFirstChapter() {
		BibleListView list = open(0, -1, 0, false);
		RecyclerView old = books(list, 0);
		assertEquals("1. Genesis", ((TextView) old.getChildAt(0).findViewById(R.id.txtenglish_t)).getText().toString());
		old.getChildAt(0).performClick();
		Intent read = shadowOf(list).getNextStartedActivity();
		assertEquals(BibleDetailActivity.class.getName(), read.getComponent().getClassName());
		// Book indexes are one-based strings: Genesis is "1", and the first New Testament book,
		// below, is "40".
		assertEquals("1", read.getStringExtra("Bindex"));

		BibleDetailActivity reader = Robolectric.buildActivity(BibleDetailActivity.class, read).setup().get();
		idle();
		// viewPager is a static field on the reader; its first child page holds the verse list.
		RecyclerView verses = BibleDetailActivity.viewPager.getChildAt(0).findViewById(R.id.listView);
		assertEquals("1 In the beginning God created the heaven and the earth.",
				((TextView) verses.getChildAt(0).findViewById(R.id.Versetxt)).getText().toString());
	}

	@Test
	public void newTestamentTabListsItsBooks() {
		BibleListView list = open(0, -1, 0, false);
		list.findViewById(R.id.tv_new).performClick();
		idle();
		// Tapping the New tab must move the pager to page 1.
		assertEquals(1, list.viewPager.getCurrentItem());
		books(list, 1).getChildAt(0).performClick();
		assertEquals("40", shadowOf(list).getNextStartedActivity().getStringExtra("Bindex"));
	}

	@Test
	public void continueReadingOpensTheSavedChapter() {
		// Continue reading with flag 1, pos 2 and spos 5 forwards book "42" and chapter 5, and the
		// list then finishes itself.
		BibleListView list = open(1, 2, 5, true);
		Intent read = shadowOf(list).getNextStartedActivity();
		assertEquals("42", read.getStringExtra("Bindex"));
		assertEquals(5, read.getIntExtra("Bspos", 0));
		assertTrue(list.isFinishing());
	}
}
