/*
 * Drives the word search screen under Robolectric, starting it with a "flag" extra of 1 for a
 * typed word or 2 for a spoken one. After a search, the tests read the hits straight from the
 * list's adapter. The first test then follows a hit into BibleDetailActivity, building it from the
 * exact intent the search screen started, and checks that the chosen verse is highlighted. The
 * spoken test answers the recognizer intent that the screen starts by itself with a canned result.
 */
package com.soltanex.activity.WordSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Word search, typed (flag 1) and spoken (flag 2), as home starts it. */
@RunWith(RobolectricTestRunner.class)
public class WordsearchActivityTest {

	/**
	 * Moves the fake clock 300 ms forward, not just the tasks already due, so work the screens
	 * post with a delay up to that time runs before the asserts.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private static WordsearchActivity open(int flag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsearchActivity.class).putExtra("flag", flag);
		// setup() runs create, start and resume, and flag 2 already fires the recognizer intent
		// here, before any click.
		WordsearchActivity search = Robolectric.buildActivity(WordsearchActivity.class, intent).setup().get();
		idle();
		return search;
	}

	/**
	 * The adapter items are cast to String, so a hit is its display text; position 0 is the first
	 * hit.
	 */
	private static String hit(WordsearchActivity search, int position) {
		return (String) ((ListView) search.findViewById(R.id.wordsearch_list)).getAdapter().getItem(position);
	}

	@Test
	public void typedWordFindsVersesAndAHitOpensItsVerse() {
		WordsearchActivity search = open(1);
		((EditText) search.findViewById(R.id.search_word)).setText("light");
		search.findViewById(R.id.search_btn).performClick();
		assertTrue(hit(search, 0).startsWith("Genesis 1:3  And God said, Let there be light"));

		ListView hits = search.findViewById(R.id.wordsearch_list);
		// With a null view and id 0, only the position tells the listener which hit was chosen.
		hits.performItemClick(null, 0, 0);
		Intent read = shadowOf(search).getNextStartedActivity();
		// The first hit, Genesis 1:3, comes through as book index "1" (a string extra), chapter 1
		// and verse 3.
		assertEquals("1", read.getStringExtra("Bindex"));
		assertEquals(1, read.getIntExtra("Bspos", 0));
		assertEquals(3, read.getIntExtra("flag_verse", 0));

		Robolectric.buildActivity(BibleDetailActivity.class, read).setup();
		idle();
		// viewPager is a static field of BibleDetailActivity, read here after idle() has let the
		// pager lay out its first child.
		RecyclerView verses = BibleDetailActivity.viewPager.getChildAt(0).findViewById(R.id.listView);
		// Verse 3 sits at adapter position 2, since positions count from zero, and its row carries
		// the highlight colour.
		assertEquals(0xFFDED5CE, ((ColorDrawable) verses.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor());
	}

	@Test
	public void searchInOneBookNamesChapterAndVerse() {
		WordsearchActivity search = open(1);
		((Spinner) search.findViewById(R.id.spinner_book)).setSelection(43);
		((EditText) search.findViewById(R.id.search_word)).setText("light");
		search.findViewById(R.id.search_btn).performClick();
		assertTrue(hit(search, 0).startsWith("John 1:4  In him was life; and the life was the light of men."));
	}

	@Test
	public void spokenWordIsSearched() {
		WordsearchActivity search = open(2);
		Intent listen = shadowOf(search).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("light")));
		// Delivers RESULT_OK with "light" to the activity's result handler as the answer to that
		// recognizer intent, so the screen fills the field and searches without a click.
		shadowOf(search).receiveResult(listen, Activity.RESULT_OK, heard);
		assertEquals("light", ((EditText) search.findViewById(R.id.search_word)).getText().toString());
		assertTrue(hit(search, 0).startsWith("Genesis 1:3"));
	}
}
