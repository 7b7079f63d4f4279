/*
 * Robolectric tests for the quiz's splash screen and its result screen, EndGameActivity. The
 * screens share static fields, QuizSplashActivity.nIndex, the purchase counts and
 * MiddlewareInterface's level and colour, which freshStatics resets before each test; purchases
 * are also read from the "allLevels" and "quizlevels" preferences. Helpers build a splash, tap a
 * level in its grid by its 1-based number, build a result screen for a level and score, and press
 * Next Level, returning the activity it started or null.
 */
package com.soltanex.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soltanex.Readable;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.EndGameActivity.EndGameActivity;
import com.soltanex.quiz.QuestionActivity.QuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The quiz's first screen: players, help pages, the level grid and its purchase lock. */
@RunWith(RobolectricTestRunner.class)
public class QuizSplashActivityTest {
	/**
	 * The application's default shared preferences, the store the screens read and write.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Before
	public void freshStatics() {
		QuizSplashActivity.nIndex = 0;
		QuizSplashActivity.nQuizSetsPurchased = 0;
		QuizSplashActivity.nQuizAllSetsPurchased = 0;
		MiddlewareInterface.nCurrentLevel = 1;
		MiddlewareInterface.Font_color = 0;
	}

	private static void idle() {
		// Runs every task queued on the main looper without moving its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static QuizSplashActivity splash() {
		QuizSplashActivity splash = Robolectric.buildActivity(QuizSplashActivity.class).setup().get();
		idle();
		return splash;
	}

	private static void clickLevel(QuizSplashActivity splash, int level) {
		GridView grid = splash.findViewById(R.id.gridView_levels);
		// A 1-based level sits at adapter position level - 1; the row is built from the adapter
		// and its btn_arr is clicked.
		grid.getAdapter().getView(level - 1, null, grid).findViewById(R.id.btn_arr).performClick();
		idle();
	}

	/** The result screen of a level, as the question screen starts it. */
	private static EndGameActivity result(int level, int score) {
		// Next Level works from nIndex: in these tests it stays at the level when the next one is
		// locked and goes one up when it opens.
		QuizSplashActivity.nIndex = level;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EndGameActivity.class)
				.putExtra("score", score).putExtra("level", level).putExtra("name", "Guest")
				.putExtra("all_names", new ArrayList<>(Arrays.asList("Guest")));
		return Robolectric.buildActivity(EndGameActivity.class, intent).setup().get();
	}

	private static Intent nextLevel(EndGameActivity end) {
		end.findViewById(R.id.next_level).performClick();
		idle();
		// getNextStartedActivity returns null when the click started nothing.
		return shadowOf(end).getNextStartedActivity();
	}

	@Test
	public void playersAreAddedPickedAndDeleted() {
		QuizSplashActivity splash = splash();
		TextView player = splash.findViewById(R.id.lastplayerName_tv);
		View popup = splash.findViewById(R.id.inflatedquizpopup);
		assertEquals("Guest", player.getText().toString());

		splash.findViewById(R.id.adname_btn).performClick();
		assertEquals(View.VISIBLE, popup.getVisibility());
		((EditText) splash.findViewById(R.id.editText)).setText("Ravi");
		splash.findViewById(R.id.bAdd).performClick();
		assertEquals(View.GONE, popup.getVisibility());
		assertEquals("Ravi", player.getText().toString());
		// Names are stored comma-terminated with the current player first, so adding Ravi gives
		// "Ravi,Guest,".
		assertEquals("Ravi,Guest,", prefs.getString("names", ""));

		splash.findViewById(R.id.adname_btn).performClick();
		ListView names = splash.findViewById(R.id.listView_popup);
		// The popup list has no item views until populated, which the count and the click below
		// need.
		shadowOf(names).populateItems();
		assertEquals(2, names.getCount());
		// Picking Guest at position 1 moves it to the front, giving "Guest,Ravi,".
		shadowOf(names).performItemClick(1);
		assertEquals("Guest", player.getText().toString());
		assertEquals("Guest,Ravi,", prefs.getString("names", ""));

		splash.findViewById(R.id.adname_btn).performClick();
		// A long press asks to delete; confirming it at position 1 removes Ravi and leaves one
		// name.
		names.getOnItemLongClickListener().onItemLongClick(names, null, 1, 1);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Guest,", prefs.getString("names", ""));
		assertEquals(1, names.getAdapter().getCount());

		// A name typed that is already on the list does not cost another player theirs.
		splash.findViewById(R.id.adname_btn).performClick();
		((EditText) splash.findViewById(R.id.editText)).setText("Ravi");
		splash.findViewById(R.id.bAdd).performClick();
		splash.findViewById(R.id.adname_btn).performClick();
		((EditText) splash.findViewById(R.id.editText)).setText("Guest");
		names.getOnItemLongClickListener().onItemLongClick(names, null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Guest,", prefs.getString("names", ""));
	}

	@Test
	public void theFirstLevelsLabelStandsOutFromItsCircle() {
		GridView grid = splash().findViewById(R.id.gridView_levels);
		Readable.assertReadable((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn_arr));
	}

	@Test
	public void theScoreStandsOutAtNight() {
		MiddlewareInterface.Font_color = 1;
		EndGameActivity end = result(3, 6);
		Readable.assertReadable((TextView) end.findViewById(R.id.endgameResult));
		Readable.assertReadable((TextView) end.findViewById(R.id.level_score));
	}

	@Test
	public void helpPagesShowWithTheirIndicator() {
		QuizSplashActivity splash = splash();
		View help = splash.findViewById(R.id.inflatedhelp);
		ViewPager pager = splash.findViewById(R.id.pager);
		CirclePageIndicator indicator = splash.findViewById(R.id.indicator);
		// the first launches open the help by themselves
		assertEquals(View.VISIBLE, help.getVisibility());
		// Four help pages, and the indicator follows the pager: item 2 gives page 2.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(0, indicator.getCurrentPage());
		pager.setCurrentItem(2);
		assertEquals(2, indicator.getCurrentPage());
		splash.findViewById(R.id.closepager).performClick();
		assertEquals(View.GONE, help.getVisibility());
		splash.findViewById(R.id.help).performClick();
		assertEquals(View.VISIBLE, help.getVisibility());
	}

	@Test
	public void aLockedLevelStaysLockedWithoutAPurchase() {
		QuizSplashActivity splash = splash();
		// Level 20 is still free, so it starts the question screen; level 21 asks to buy a set
		// instead.
		clickLevel(splash, 20);
		assertEquals(QuestionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		clickLevel(splash, 21);
		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you want to buy a set of Quiz Pro levels?", shadowOf(offer).getMessage().toString());
		// No store answers here, so the purchase never goes through.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// With no purchase recorded "allLevels" stays 0, and a second tap on level 21 starts
		// nothing, the earlier start having already been taken from the queue.
		assertEquals(0, prefs.getInt("allLevels", 0));
		clickLevel(splash, 21);
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Next Level after the last free level asks for the first set.
		assertNull(nextLevel(result(20, 6)));
		// The refusal shows this toast and leaves nIndex at the level just played.
		assertEquals("Purchase set 1", ShadowToast.getTextOfLatestToast());
		assertEquals(20, QuizSplashActivity.nIndex);
	}

	@Test
	public void resumeOpensTheLastPlayedLevel() {
		// "Yes" opens the last level played, not the one after it.
		prefs.edit().putInt("last_level", 5).putInt("qnLastLevel", 6).commit();
		// With these preferences stored, the splash shows the resume dialog as it is created, so
		// it is the latest dialog.
		QuizSplashActivity splash = splash();
		AlertDialog resume = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you want to proceed to the last played level?", shadowOf(resume).getMessage().toString());
		resume.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(QuestionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals(5, QuizSplashActivity.nIndex);
	}

	@Test
	public void nextLevelFollowsTheSetsBought() {
		// With all sets bought (the purchase flow's record), Next Level goes on past level 20.
		prefs.edit().putInt("allLevels", 999).commit();
		splash();
		// From level 20 with every set bought, Next Level starts the question screen and raises
		// nIndex to 21.
		assertEquals(QuestionActivity.class.getName(), nextLevel(result(20, 6)).getComponent().getClassName());
		assertEquals(21, QuizSplashActivity.nIndex);

		// With the four sets bought, Next Level does not start "Level 101".
		prefs.edit().putInt("allLevels", 0).putInt("quizlevels", 4).commit();
		splash();
		// With four sets, level 100 is the last, so Next Level leaves nIndex at 100.
		nextLevel(result(100, 6));
		assertEquals(100, QuizSplashActivity.nIndex);
	}

	@Test
	public void theScoreOfLevelHundredIsKept() {
		// Level N is saved in slot N - 1, so the 100 slots have room for level 100.
		EndGameActivity end = result(100, 7);
		// The statistics button starts the Statistics screen, which is built here from the started
		// intent.
		end.findViewById(R.id.statistics_btn).performClick();
		Statistics stats = Robolectric.buildActivity(Statistics.class, shadowOf(end).getNextStartedActivity()).setup().get();
		// The score list's second child shows level 100 and its score out of 10, here 7/10.
		View level = ((ExpandableListView) stats.findViewById(R.id.score_list)).getChildAt(1);
		assertEquals("Level 100", ((TextView) level.findViewById(R.id.textView1)).getText().toString());
		assertEquals("7/10", ((TextView) level.findViewById(R.id.txt_score)).getText().toString());
	}
}
