/*
 * Plays quiz level 1 from end to end: the splash grid starts QuestionActivity, ten answers lead to
 * EndGameActivity, and its buttons open Statistics and AnswersActivity. At each step, the test
 * takes the intent the previous screen started, checks its target class and builds it with
 * setup(), so extras travel exactly as the app sends them. The second test steps back once in the
 * middle of the level and checks the score and the review list that result.
 */
package com.soltanex.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.EndGameActivity.EndGameActivity;
import com.soltanex.quiz.QuestionActivity.QuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** A level played from the splash through the questions to the result, the scoreboard and the answers. */
@RunWith(RobolectricTestRunner.class)
public class QuizGameTest {
	/**
	 * Radio button ids in option order, so an answer number from 1 to 4 maps to index answer - 1.
	 */
	private static final int[] ANSWERS = { R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4 };

	@Before
	public void freshStatics() {
		// Reset before each test so the game starts at level 1 with nothing bought, whatever an
		// earlier test left in these static fields.
		QuizSplashActivity.nIndex = 0;
		QuizSplashActivity.nQuizSetsPurchased = 0;
		QuizSplashActivity.nQuizAllSetsPurchased = 0;
		MiddlewareInterface.nCurrentLevel = 1;
	}

	private static void idle() {
		// Runs only the tasks already due; unlike a timed idle, it does not move the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// Fails here when a screen starts the wrong activity; a null intent, meaning nothing was
		// started, throws at this line.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
		// Returns null when the click started no activity, which is how a Next that stays on the
		// question shows up.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens level 1 from the grid of the splash. */
	private static QuestionActivity openLevelOne() {
		QuizSplashActivity splash = Robolectric.buildActivity(QuizSplashActivity.class).setup().get();
		idle();
		((GridView) splash.findViewById(R.id.gridView_levels)).getChildAt(0)
				.findViewById(R.id.btn_arr).performClick();
		idle();
		return start(QuestionActivity.class, shadowOf(splash).getNextStartedActivity());
	}

	/** Ticks the right option of the question on screen, or a wrong one. */
	private static RadioButton answer(QuestionActivity play, boolean right) {
		// getAnswer counts from 1. For a wrong pick the next option is used, wrapping around:
		// answer 4 gives index 3, and (3 + 1) % 4 = 0 picks answer1.
		int option = play.currentQ.getAnswer() - 1;
		RadioButton button = play.findViewById(ANSWERS[right ? option : (option + 1) % 4]);
		button.performClick();
		return button;
	}

	@Test
	public void levelOnePlayedFromTheBankIsScoredSavedAndReviewed() {
		QuestionActivity play = openLevelOne();
		TextView number = play.findViewById(R.id.question_num);
		assertEquals("Level 1", ((TextView) play.findViewById(R.id.level_tv)).getText().toString());
		assertEquals("Guest", ((TextView) play.findViewById(R.id.name_tv)).getText().toString());
		assertEquals("1. " + Utility.capitalise(play.currentQ.getQuestion()),
				((TextView) play.findViewById(R.id.question)).getText().toString());

		// Next without an answer stays on the question.
		assertNull(click(play, R.id.next_layout));
		assertEquals("Select an Answer", ShadowToast.getTextOfLatestToast());
		assertEquals("Question 1/10", number.getText().toString());

		Intent result = null;
		// Only the intent from the tenth Next is kept, since that click starts EndGameActivity.
		for (int q = 1; q <= 10; q++) {
			assertEquals("Question " + q + "/10", number.getText().toString());
			// the picked option turns blue
			assertEquals(0xFF007AFF, answer(play, true).getCurrentTextColor());
			result = click(play, R.id.next_layout);
		}
		EndGameActivity end = start(EndGameActivity.class, result);
		assertEquals("10/10", ((TextView) end.findViewById(R.id.endgameResult)).getText().toString());
		assertEquals("Level 1", ((TextView) end.findViewById(R.id.level_score)).getText().toString());

		// A full score shows the falling flowers and the congratulation GIF (on a transparent
		// background) over the buttons until Back.
		RelativeLayout layout = end.findViewById(R.id.endgame_Rlayout);
		// The flowers and the GIF are the layout's last two children, laid over the earlier ones.
		View flowers = layout.getChildAt(layout.getChildCount() - 2);
		ImageView congrats = (ImageView) layout.getChildAt(layout.getChildCount() - 1);
		assertEquals(View.VISIBLE, flowers.getVisibility());
		assertEquals(View.VISIBLE, congrats.getVisibility());
		assertEquals(3, ((GifAnimationDrawable) congrats.getDrawable()).getNumberOfFrames());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) congrats.getBackground()).getColor());
		// The statistics button stays disabled while the celebration is showing; the click further
		// down can only start Statistics after onBackPressed has hidden it.
		assertFalse(end.findViewById(R.id.statistics_btn).isEnabled());
		end.onBackPressed();
		assertEquals(View.GONE, flowers.getVisibility());

		// The score line is stored under the player's name; its first five characters are the
		// score 10 followed by empty fields.
		assertEquals("10,,,", PreferenceManager.getDefaultSharedPreferences(end).getString("Guest", "").substring(0, 5));
		Statistics stats = start(Statistics.class, click(end, R.id.statistics_btn));
		ExpandableListView board = stats.findViewById(R.id.score_list);
		// Child 0 is the player's group row and child 1 is the level row under it; 10 out of 10
		// shows as 100%.
		View player = board.getChildAt(0), level = board.getChildAt(1);
		assertEquals("Guest", ((TextView) player.findViewById(R.id.name_txt)).getText().toString());
		assertEquals("100%", ((TextView) player.findViewById(R.id.presentage_txt)).getText().toString());
		assertEquals("Level 1", ((TextView) level.findViewById(R.id.textView1)).getText().toString());
		assertEquals("10/10", ((TextView) level.findViewById(R.id.txt_score)).getText().toString());

		AnswersActivity answers = start(AnswersActivity.class, click(end, R.id.view_ans_btn));
		assertEquals("Guest - Level 1", ((TextView) answers.findViewById(R.id.answers_title)).getText().toString());
		ListView list = answers.findViewById(R.id.answers_list);
		// There are four rows per question, 4 × 10 = 40. Because every answer was right, the
		// player's row (item 1) equals the correct-answer row (item 2) apart from its label.
		assertEquals(40, list.getAdapter().getCount());
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Q. 1: "));
		assertEquals(list.getAdapter().getItem(2).toString().replace("[Ans: ", "[Your Ans: "), list.getAdapter().getItem(1));
	}

	@Test
	public void backKeepsTheAnswersGivenBeforeIt() {
		// Going back drops only the answer it steps over from the review list.
		QuestionActivity play = openLevelOne();
		answer(play, true);
		click(play, R.id.next_layout);
		answer(play, false);
		click(play, R.id.next_layout);
		// The test is on question 3 here, and the Back control shows from question 2 onward.
		assertEquals(View.VISIBLE, play.findViewById(R.id.prev_Btn).getVisibility());
		click(play, R.id.prev_layout);
		assertEquals("Question 2/10", ((TextView) play.findViewById(R.id.question_num)).getText().toString());
		Intent result = null;
		for (int q = 2; q <= 10; q++) {
			answer(play, true);
			result = click(play, R.id.next_layout);
		}
		assertEquals(10, result.getIntExtra("score", -1));
		ArrayList<String> review = result.getStringArrayListExtra("ANS");
		assertEquals(40, review.size());
		for (int q = 1; q <= 10; q++) {
			assertTrue(review.get(4 * (q - 1)).startsWith("Q. " + q + ": "));
		}
	}
}
