/*
 * Walks the reading-plan flow as a user would: the plan list opens a preview for a tapped plan,
 * the preview's start button stores the plan in default shared preferences and opens the plan
 * page, and the page or preview opens the plan reader for a passage. Each screen is built from the
 * intent the previous one started, so the extras asserted are exactly what the next screen
 * receives. The helpers preview and start chain these steps, and idle advances the main looper so
 * work the screens post with a delay runs before each assertion.
 */
package com.soltanex.ReadingPlans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.soltanex.ReadingPlans.ReadingPlan.ReadingPlan;
import com.soltanex.ReadingPlans.ReadingPlanDetails1.ReadingPlanDetails1;
import com.soltanex.ReadingPlans.ReadingPlanStart.ReadingPlanStart;
import com.soltanex.activity.ReadingPlanDetailPage.ReadingPlanDetailsPage;
import com.soltanex.kannadabible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** The reading-plan screens, each started as the screen before it starts it. */
@RunWith(RobolectricTestRunner.class)
public class ReadingPlanTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * Today's date in the unpadded day/month/year pattern the plan screens store, so the fifth of
	 * March reads 5/3 followed by the year.
	 */
	private final String today = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH).format(new Date());

	/**
	 * The plan screens keep their preferences through FacebookSdk.getApplicationContext(), and
	 * Robolectric keeps FacebookSdk's static state from one test's application to the next.
	 */
	@Before
	public void facebookSdkOnThisTestsApplication() throws Exception {
		// Points the SDK's static application context at this test's application by reflection;
		// otherwise the screens would write through an earlier test's application and prefs here
		// would not see their values.
		Field context = FacebookSdk.class.getDeclaredField("applicationContext");
		context.setAccessible(true);
		context.set(null, app);
	}

	/**
	 * Advances the paused main looper by 600 ms, so tasks posted with delays up to that long run
	 * before the next check.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/** The plan list, a plan tapped: its preview. */
	private ReadingPlanStart preview(int row) {
		ReadingPlan list = Robolectric.buildActivity(ReadingPlan.class).setup().get();
		// row is the view id of a plan's entry in the list.
		list.findViewById(row).performClick();
		idle();
		// getNextStartedActivity consumes the recorded intent, so each launch is seen by exactly
		// one call.
		Intent start = shadowOf(list).getNextStartedActivity();
		assertEquals(ReadingPlanStart.class.getName(), start.getComponent().getClassName());
		return Robolectric.buildActivity(ReadingPlanStart.class, start).setup().get();
	}

	/** The preview's start button: the plan's page it opens. */
	private Intent start(ReadingPlanStart preview) {
		preview.findViewById(R.id.btnStartPlan).performClick();
		idle();
		return shadowOf(preview).getNextStartedActivity();
	}

	@Test
	public void startingTheOneYearPlanOpensItsPage() {
		ReadingPlanStart preview = preview(R.id.rl_one_year);
		assertEquals("The Bible in one year", ((TextView) preview.findViewById(R.id.tvActionbar)).getText().toString());
		Intent page = start(preview);
		assertEquals(ReadingPlanDetails1.class.getName(), page.getComponent().getClassName());
		// Starting a plan records three preferences: the started flag, the plan type and today as
		// the start date.
		assertTrue(prefs.getBoolean("planstart", false));
		assertEquals("CanonicalOneYear", prefs.getString("plantypes", null));
		assertEquals(today, prefs.getString("planstartdate", null));
		// The schedule arrives as a list of days, each a list of "Book~chapter" strings; the
		// one-year plan has 364 days, from Genesis 1 to 3 at index 0 to Revelation 19 to 22 at
		// index 363.
		ArrayList<?> days = (ArrayList<?>) page.getSerializableExtra("isArrayListsCountChap");
		assertEquals(364, days.size());
		assertEquals(Arrays.asList("Genesis~1", "Genesis~2", "Genesis~3"), days.get(0));
		assertEquals(Arrays.asList("Revelation~19", "Revelation~20", "Revelation~21", "Revelation~22"), days.get(363));
		// A parallel list holds each day's date, beginning with the start date.
		assertEquals(today, ((ArrayList<?>) page.getSerializableExtra("isArrayListCountDates")).get(0));
		// Leaving the plan's page closes the preview, and with it the plan list.
		shadowOf(preview).receiveResult(page, 1, null);
		assertTrue(preview.isFinishing());
		// A result code of 1 from the plan page makes the preview finish with the same code as its
		// own result.
		assertEquals(1, shadowOf(preview).getResultCode());
	}

	@Test
	public void planPageShowsDayOneAndOpensItsPassageInThePlanReader() {
		Intent pageIntent = start(preview(R.id.rl_one_year));
		// The page is built from the exact intent the preview started, so it reads the schedule
		// extras checked above.
		ReadingPlanDetails1 page = Robolectric.buildActivity(ReadingPlanDetails1.class, pageIntent).setup().get();
		idle();
		// The plan started today, so today is day 1 of the 364.
		assertEquals("Day 1 of 364", ((TextView) page.findViewById(R.id.tvPlanDays)).getText().toString());
		ListView passages = page.findViewById(R.id.dayList);
		assertEquals(3, passages.getAdapter().getCount());
		assertEquals("Genesis 1", passages.getAdapter().getItem(0));
		assertEquals("Genesis 3", passages.getAdapter().getItem(2));

		// Position 1 is the second passage, Genesis 2: the reader gets book index "1" as a string,
		// chapter 2, the tapped position 1, day 1 and that day's whole passage list.
		passages.performItemClick(null, 1, 1);
		Intent reader = shadowOf(page).getNextStartedActivity();
		assertEquals(ReadingPlanDetailsPage.class.getName(), reader.getComponent().getClassName());
		assertEquals("1", reader.getStringExtra("Bindex"));
		assertEquals(2, reader.getIntExtra("Bspos", 0));
		assertEquals(1, reader.getIntExtra("readingplanselectbookpos", -1));
		assertEquals(1, reader.getIntExtra("currentDay", 0));
		assertEquals(Arrays.asList("Genesis~1", "Genesis~2", "Genesis~3"), reader.getSerializableExtra("detailpagebookschap"));
	}

	/** Also the mend of the adapter's test on its Context (the preview passes the application's). */
	@Test
	public void previewPassageOpensInThePlanReader() {
		ReadingPlanStart preview = preview(R.id.rl_genesis_plan);
		ExpandableListView days = preview.findViewById(R.id.readingPlanList);
		idle();
		// getChildAt(1) is the second visible row of the expandable list; its booklayout holds one
		// text view per passage, and its second child reads Genesis 2.
		ViewGroup dayOne = (ViewGroup) days.getChildAt(1).findViewById(R.id.booklayout);
		assertEquals("Genesis 2", ((TextView) dayOne.getChildAt(1)).getText().toString());
		// Tapping that passage opens the reader with chapter 2, day 1, today's date and the plan
		// title.
		dayOne.getChildAt(1).performClick();
		idle();
		Intent reader = shadowOf(preview).getNextStartedActivity();
		assertEquals(ReadingPlanDetailsPage.class.getName(), reader.getComponent().getClassName());
		assertEquals(2, reader.getIntExtra("Bspos", 0));
		assertEquals(1, reader.getIntExtra("currentDay", 0));
		assertEquals(today, reader.getStringExtra("Bdate"));
		assertEquals("Genesis", reader.getStringExtra("readingplantitle"));
	}

	/** Also the mend of a plan that could never end: leaving it lets another plan start. */
	@Test
	public void leavingThePlanLetsAnotherStart() {
		Intent pageIntent = start(preview(R.id.rl_one_year));
		ReadingPlanDetails1 page = Robolectric.buildActivity(ReadingPlanDetails1.class, pageIntent).setup().get();
		// Exiting must clear the started flag and finish the page.
		page.findViewById(R.id.btnExitPlan).performClick();
		assertFalse(prefs.getBoolean("planstart", true));
		assertTrue(page.isFinishing());

		// A fresh list and preview for the Acts plan: starting it must open the plan page again
		// and overwrite the stored plan type.
		Intent next = start(preview(R.id.rl_acts));
		assertEquals(ReadingPlanDetails1.class.getName(), next.getComponent().getClassName());
		assertEquals("Acts", prefs.getString("plantypes", null));
	}
}
