/*
 * Robolectric tests for the chapter reader, BibleDetailActivity, started with the book number in
 * "Bindex" and the chapter in "Bspos". Each test opens the reader, taps its views, lets the main
 * looper run, and checks what it shows, what it writes to the default shared preferences, the
 * database or the clipboard, and which screen it starts next. The activity's static viewPager and
 * tts are read directly, and pager item N shows chapter N + 1. The helpers find a chapter's page
 * by its adapter's crntChapterNo and take verse rows by 0-based position, so row(1, 2) is verse 3.
 */
package com.soltanex.activity.BibleDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.activity.AllBookChapterVerse.AllBooksChapterVerse;
import com.soltanex.activity.Audio.AudioBibleActivity;
import com.soltanex.activity.ChapterActivity;
import com.soltanex.activity.ImageOptionActivity;
import com.soltanex.activity.NotesActivity.NotesActivity;
import com.soltanex.Readable;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The chapter reader, started as the book list and the other screens start it. */
@RunWith(RobolectricTestRunner.class)
public class BibleDetailActivityTest {
	/**
	 * The application context, used for the intents, the preferences, the database helper and the
	 * clipboard service.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private BibleDetailActivity reader;
	/**
	 * Set by open; the tests use it to take the reader through pause, resume and destroy.
	 */
	private ActivityController<BibleDetailActivity> controller;

	/**
	 * These fields belong to the class, not to one activity, so the night mode and font size that
	 * the settings test sets are put back to 0 and 18 after every test.
	 */
	@After
	public void resetTheme() {
		MiddlewareInterface.Font_color = 0;
		MiddlewareInterface.lIntFontSize = 18;
	}

	/**
	 * Advances the main looper's clock by 300 ms, so tasks posted with a delay up to that run as
	 * well as those already queued.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/**
	 * setup takes the reader through create, start and resume; open("1", 1) shows Genesis at pager
	 * item 0.
	 */
	private BibleDetailActivity open(String book, int chapter) {
		Intent intent = new Intent(app, BibleDetailActivity.class).putExtra("Bindex", book).putExtra("Bspos", chapter);
		controller = Robolectric.buildActivity(BibleDetailActivity.class, intent).setup();
		reader = controller.get();
		idle();
		return reader;
	}

	/** The verse list of the pager page that shows this chapter. */
	static RecyclerView page(int chapter) {
		// The pager keeps only some pages as children, so each child's adapter is asked which
		// chapter it shows; a chapter without a page among the children fails the test.
		for (int i = 0; i < BibleDetailActivity.viewPager.getChildCount(); i++) {
			RecyclerView list = BibleDetailActivity.viewPager.getChildAt(i).findViewById(R.id.listView);
			if (((BibleDetailActivity.RecyclerViewAdapter) list.getAdapter()).crntChapterNo == chapter)
				return list;
		}
		throw new AssertionError("no page for chapter " + chapter);
	}

	static String row(int chapter, int position) {
		RecyclerView list = page(chapter);
		// A row has a view holder only once it is bound, so the list is scrolled to it and the
		// looper idled first; otherwise findViewHolderForAdapterPosition returns null.
		list.scrollToPosition(position);
		idle();
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Versetxt)).getText().toString();
	}

	private void tapVerse(int chapter, int position) {
		// Unlike row, nothing is scrolled here, so the row must already be bound, as the first
		// rows of a chapter are after open.
		page(chapter).findViewHolderForAdapterPosition(position).itemView.performClick();
		idle();
	}

	private void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private String clipboard() {
		// Reads the first item of the primary clip; with nothing copied getPrimaryClip returns
		// null and this throws.
		return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void opensTheChapterAndPagesOn() {
		open("1", 1);
		assertEquals("Genesis", ((TextView) reader.findViewById(R.id.bookTV)).getText().toString());
		assertEquals("1 In the beginning God created the heaven and the earth.", row(1, 0));
		// Next moves the pager from item 0 to item 1 and stores 2, the chapter now shown, as
		// "biblespos".
		tap(reader, R.id.next_rlayout);
		assertEquals(1, BibleDetailActivity.viewPager.getCurrentItem());
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("biblespos", 0));
		assertTrue(row(2, 0).startsWith("1 Thus the heavens and the earth were finished"));
	}

	@Test
	public void drawerOpensTheBookPicked() {
		open("1", 1);
		ListView drawer = reader.findViewById(R.id.left_drawer);
		// The row view is built from the drawer's adapter, since the list need not have laid out
		// children; position 1 is the second book, Exodus.
		drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
		idle();
		assertEquals("Exodus", ((TextView) reader.findViewById(R.id.bookTV)).getText().toString());
		assertTrue(row(1, 0).startsWith("1 Now these are the names of the children of Israel"));
	}

	@Test
	public void copyGivesTheSelectedVerseAndItsReference() {
		open("1", 1);
		tapVerse(1, 2);
		// Tapping a verse shows the copy bar; the clipboard then holds the verse text, a blank
		// line and its reference, Genesis 1:3 for position 2.
		assertEquals(View.VISIBLE, reader.findViewById(R.id.copy_layout).getVisibility());
		tap(reader, R.id.copy1);
		assertTrue(clipboard().startsWith("And God said, Let there be light: and there was light.\n\nGenesis 1:3\n"));
	}

	@Test
	public void versesOfALaterChapterKeepTheirOwnNumbers() {
		// Opened at Psalm 118, pager item 118 is Psalm 119; row scrolls to position 99 so that
		// tapVerse can reach it, and the copied reference must read 119:100, the position plus
		// one.
		open("19", 118);
		BibleDetailActivity.viewPager.setCurrentItem(118);
		idle();
		row(119, 99);
		tapVerse(119, 99);
		tap(reader, R.id.copy1);
		assertTrue(clipboard(), clipboard().startsWith("I understand more than the ancients"));
		assertTrue(clipboard().contains("Psalms 119:100"));
	}

	@Test
	public void bookmarkAndHighlightAreSaved() throws Exception {
		open("1", 1);
		tapVerse(1, 2);
		// The "Version" column of the first cursor holds 3, the number of the verse at position 2.
		tap(reader, R.id.bmark1);
		List<Cursor> marks = new DataBaseHelper(app).getBookMarks();
		marks.get(0).moveToFirst();
		assertEquals(3, marks.get(0).getInt(marks.get(0).getColumnIndex("Version")));
		// Removed on the bookmark screen, the verse is no longer marked once the reader is back.
		new DataBaseHelper(app).setBookMark(1, 1, 3, 2);
		// Pausing and resuming makes the reader read the bookmarks again, so the row loses its
		// marker.
		controller.pause().resume();
		idle();
		assertEquals(View.GONE, page(1).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.indicateBookmark).getVisibility());

		// Position 4 is verse 5; the highlight button opens the colour bar, and clr2 saves that
		// verse's text with the colour "#FF8C69".
		tapVerse(1, 4);
		tap(reader, R.id.highlight1);
		assertEquals(View.VISIBLE, reader.findViewById(R.id.moreLayout).getVisibility());
		tap(reader, R.id.clr2);
		ArrayList<ArrayList<String>> highlights = new DataBaseHelper(app).getHighLight();
		assertTrue(highlights.get(0).get(0).startsWith("5  And God called the light Day"));
		assertEquals("#FF8C69", highlights.get(0).get(1));
	}

	@Test
	public void notesTextShareImageShareAndAudioOpenTheirScreens() {
		open("1", 1);
		// Notes get the verse with its reference in bold; the verse is tapped again before the
		// text share and the image share.
		tapVerse(1, 2);
		tap(reader, R.id.notes1);
		Intent notes = shadowOf(reader).getNextStartedActivity();
		assertEquals(NotesActivity.class.getName(), notes.getComponent().getClassName());
		assertTrue(notes.getStringExtra("notes").contains("<b>Genesis 1:3</b>"));

		tapVerse(1, 2);
		tap(reader, R.id.share1);
		// The text share starts a chooser, so the send intent is read from its EXTRA_INTENT extra.
		Intent send = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("And God said, Let there be light"));

		tapVerse(1, 2);
		tap(reader, R.id.image1);
		Intent image = shadowOf(reader).getNextStartedActivity();
		assertEquals(ImageOptionActivity.class.getName(), image.getComponent().getClassName());
		assertEquals("Genesis 1:3", image.getStringExtra("bookV"));
		// The image screen gets the reference in "bookV" and the verse number, 3, in "verse".
		assertEquals(3, image.getIntExtra("verse", 0));

		// The image share leaves the verse selected.
		tap(reader, R.id.gotoAudiobtn);
		Intent audio = shadowOf(reader).getNextStartedActivity();
		assertEquals(AudioBibleActivity.class.getName(), audio.getComponent().getClassName());
		// The audio screen is given book 1, the book open in the reader.
		assertEquals(1, audio.getIntExtra("book", 0));
	}

	@Test
	public void settingsChangeFontSizeAndNightMode() {
		open("1", 1);
		tap(reader, R.id.setting_btn);
		assertEquals(View.VISIBLE, reader.findViewById(R.id.inflatedsettingslayout).getVisibility());
		tap(reader, R.id.btn_ok);
		// One press of OK leaves 20 both in the "fontsize" preference and in the static
		// MiddlewareInterface.lIntFontSize.
		assertEquals(20, PreferenceManager.getDefaultSharedPreferences(app).getInt("fontsize", 0));
		assertEquals(20, MiddlewareInterface.lIntFontSize);
		((Switch) reader.findViewById(R.id.switchButton)).setChecked(true);
		idle();
		// Checking the night switch sets Font_color to 1 and stores "daynight" as true.
		assertEquals(1, MiddlewareInterface.Font_color);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("daynight", false));
		// At night the book name and the chapter strip can still be read.
		Readable.assertReadable((TextView) reader.findViewById(R.id.bookTV));
		RecyclerView chapters = reader.findViewById(R.id.chptRecrV);
		Readable.assertReadable((TextView) chapters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chapterNumTV));
	}

	@Test
	public void readAloudSpeaksTheChapterInKannada() {
		open("1", 1);
		ShadowTextToSpeech speech = shadowOf(BibleDetailActivity.tts);
		// The shadow engine never calls its init listener itself, so success is reported by hand;
		// the reader then sets Kannada for India as the language.
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(new Locale("kn", "IN"), speech.getCurrentLanguage());

		((CompoundButton) reader.findViewById(R.id.bible_detail_Txt_ok_play)).setChecked(true);
		// Checking the play button shows the read-aloud panel.
		assertEquals(View.VISIBLE, reader.findViewById(R.id.inflatedverse_audio_textlayout).getVisibility());
		// The list is laid out by hand: idling would let the spoken verses run on through the book.
		RecyclerView panel = reader.findViewById(R.id.viewpager_audioplay);
		panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		panel.layout(0, 0, 480, 800);
		// Laying out binds the panel's first item, which sets the title to the chapter shown and
		// speaks verse 1 without its number.
		assertEquals("Genesis 1", ((TextView) reader.findViewById(R.id.audio_playing_title)).getText().toString());
		assertEquals("In the beginning God created the heaven and the earth.", speech.getLastSpokenText());

		// Destroying the reader shuts the engine down.
		controller.pause().stop().destroy();
		assertTrue(speech.isShutdown());
	}

	@Test
	public void readingAloudGoesOnToTheNextChapterOnTheUiThread() throws Exception {
		// Psalm 117 is pager item 116; the pager is set there so the chapter read aloud is Psalm
		// 117, which has two verses.
		open("19", 117);
		BibleDetailActivity.viewPager.setCurrentItem(116);
		idle();
		shadowOf(BibleDetailActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Shut, Robolectric's engine reports nothing of its own: only the two reports below run.
		BibleDetailActivity.tts.shutdown();
		((CompoundButton) reader.findViewById(R.id.bible_detail_Txt_ok_play)).setChecked(true);
		RecyclerView panel = reader.findViewById(R.id.viewpager_audioplay);
		panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		panel.layout(0, 0, 480, 800);
		TextView title = reader.findViewById(R.id.audio_playing_title);
		assertEquals("Psalms 117", title.getText().toString());
		// Records the thread of every change to the title text.
		final List<Thread> titleThreads = new ArrayList<>();
		title.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(Editable s) {
				titleThreads.add(Thread.currentThread());
			}
		});
		// The engine reports each verse done on its own thread.
		final UtteranceProgressListener progress = shadowOf(BibleDetailActivity.tts).getUtteranceProgressListener();
		Thread engine = new Thread(new Runnable() {
			public void run() {
				// Two done reports finish both verses of Psalm 117, so the reader moves on to
				// Psalm 118.
				progress.onDone("UniqueID");
				progress.onDone("UniqueID");
			}
		});
		engine.start();
		// join makes both reports finish before the main looper runs what they posted.
		engine.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Psalms 118", title.getText().toString());
		// The title must change on the main thread, never on the engine thread.
		assertFalse(titleThreads.contains(engine));
	}

	@Test
	public void chapterGridShowsTheCurrentChapterAndJumpsToThePickedOne() {
		open("1", 1);
		// Item 2 is chapter 3; tapping the title then opens the chapter grid.
		BibleDetailActivity.viewPager.setCurrentItem(2);
		idle();
		tap(reader, R.id.audio_playing_title);
		Intent pick = shadowOf(reader).getNextStartedActivity();
		assertEquals(ChapterActivity.class.getName(), pick.getComponent().getClassName());
		ChapterActivity grid = Robolectric.buildActivity(ChapterActivity.class, pick).setup().get();
		// The grid marks the chapter being read by backing its cell with text_blue.
		assertEquals(app.getColor(R.color.text_blue), ((android.graphics.drawable.ColorDrawable) grid.findViewById(1002).getBackground()).getColor());
		grid.findViewById(1004).performClick();
		// Tapping cell 1004 finishes the grid with result code 5, which the reader turns into
		// pager item 4, chapter 5.
		assertEquals(5, shadowOf(grid).getResultCode());
		// Robolectric does not pass results between activities by itself, so the grid's result is
		// handed to the reader here.
		shadowOf(reader).receiveResult(pick, 5, shadowOf(grid).getResultIntent());
		idle();
		assertEquals(4, BibleDetailActivity.viewPager.getCurrentItem());
	}

	@Test
	public void bookPickerOpensTheChosenBookAndChapter() {
		open("1", 1);
		tap(reader, R.id.bookTV);
		Intent pick = shadowOf(reader).getNextStartedActivity();
		assertEquals(AllBooksChapterVerse.class.getName(), pick.getComponent().getClassName());
		AllBooksChapterVerse picker = Robolectric.buildActivity(AllBooksChapterVerse.class, pick).setup().get();
		idle();
		// Book position 1, Exodus, moves the picker to its chapter tab, item 1; chapter position 2
		// then finishes the picker.
		ListView books = picker.findViewById(R.id.bookListview);
		books.performItemClick(null, 1, 1);
		idle();
		assertEquals(1, picker.getViewpager().getCurrentItem());
		android.widget.GridView chapters = com.soltanex.Fragment.ChapterFragment.gridView;
		chapters.performItemClick(null, 2, 2);
		assertTrue(picker.isFinishing());
		// The result goes back with no data intent, and the reader must still show Exodus at pager
		// item 2, chapter 3.
		shadowOf(reader).receiveResult(pick, shadowOf(picker).getResultCode(), null);
		idle();
		assertEquals("Exodus", ((TextView) reader.findViewById(R.id.bookTV)).getText().toString());
		assertEquals(2, BibleDetailActivity.viewPager.getCurrentItem());
		assertTrue(row(3, 0).startsWith("1 Now Moses kept the flock of Jethro"));
	}

	@Test
	public void versePickedMarksThatVerseInItsChapter() {
		open("1", 1);
		BibleDetailActivity.viewPager.setCurrentItem(2);
		idle();
		tap(reader, R.id.bookTV);
		Intent pick = shadowOf(reader).getNextStartedActivity();
		AllBooksChapterVerse picker = Robolectric.buildActivity(AllBooksChapterVerse.class, pick).setup().get();
		// Item 2 of the picker is its verse tab; verse position 4 comes back as a marked row at
		// position 4, verse 5, on chapter 3's page.
		picker.getViewpager().setCurrentItem(2);
		idle();
		com.soltanex.Fragment.VerseFragment.gridView.performItemClick(null, 4, 4);
		shadowOf(reader).receiveResult(pick, shadowOf(picker).getResultCode(), null);
		idle();
		assertEquals(2, BibleDetailActivity.viewPager.getCurrentItem());
		assertTrue(((BibleDetailActivity.RecyclerViewAdapter) page(3).getAdapter()).mSelectedItemsbgs.get(4));
	}

	@Test
	public void chapterChipTappedIsTheOneMarked() {
		open("1", 1);
		RecyclerView strip = reader.findViewById(R.id.chptRecrV);
		// Tapping the dark layout of the first chip shows its blue layout, the marked state.
		strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.blacklayout).performClick();
		idle();
		assertEquals(View.VISIBLE, strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bluelayout).getVisibility());
	}

	@Test
	public void homeAndBackReturnTheirResultCodes() {
		open("1", 1);
		tap(reader, R.id.homeImg);
		// Home finishes with result code 111 and Back with 11; the second open replaces reader and
		// controller for the back check.
		assertEquals(111, shadowOf(reader).getResultCode());
		open("1", 1);
		reader.onBackPressed();
		assertEquals(11, shadowOf(reader).getResultCode());
		assertTrue(reader.isFinishing());
	}
}
