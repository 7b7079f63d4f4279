/*
 * Exercises the home screen through fields the tests read directly (homeGrid, verseofday_txt, the
 * panel layouts and shareGrid). The tests also steer the menu through static MiddlewareInterface
 * flags, which the @After sets back to quiz on, ads off and quiz at the top. Menu items are found
 * by their label and not by position, because the position depends on those flags. Started
 * activities are checked through the shadow's queue of intents. The delayed continue-reading start
 * is checked by advancing the main looper clock by hand.
 */
package com.soltanex.activity.HomePageActivtiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.activity.BibleListView.BibleListView;
import com.soltanex.activity.ImageOptionActivity;
import com.soltanex.activity.SearchActivity.SearchActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/** Robolectric keeps FacebookSdk's static state from one test's application to the next. */
	@Before
	public void facebookSdkOnThisTestsApplication() throws Exception {
		// A private static field is set by reflection, so the receiver is null; if the SDK renames
		// the field, getDeclaredField throws and every test fails in setup.
		Field context = FacebookSdk.class.getDeclaredField("applicationContext");
		context.setAccessible(true);
		context.set(null, app);
	}

	@After
	public void defaultMenu() {
		// These flags are statics read when the menu is built, so without this reset a table from
		// one test would shape the menu of the next.
		MiddlewareInterface.quizEnable = "1";
		MiddlewareInterface.adEnable = "0";
		MiddlewareInterface.quizPlacement = "top";
	}

	private HomePageActivity home() {
		return Robolectric.buildActivity(HomePageActivity.class).setup().get();
	}

	private static void click(HomePageActivity home, String label) {
		// The adapter's items are compared with equals against the label string, so this depends
		// on getItem returning the label text.
		ListAdapter menu = home.homeGrid.getAdapter();
		for (int i = 0; i < menu.getCount(); i++) {
			if (menu.getItem(i).equals(label)) {
				// performItemClick accepts a null view; the index is passed as both position and
				// id.
				home.homeGrid.performItemClick(null, i, i);
				return;
			}
		}
		// A label missing from the current table fails the test loudly instead of clicking
		// nothing.
		throw new AssertionError("no menu item " + label);
	}

	@Test
	public void startsOnTheVerseOfTheDayFromTheBundledBible() throws Exception {
		HomePageActivity home = home();
		String verse = home.verseofday_txt.getText().toString();
		assertFalse(verse.isEmpty());
		// The pick is recorded in the verse history, and the verse opens in the reader.
		assertEquals(verse, new DataBaseHelper(app).getDailyVerseHistroy().get(0).get(1));
		home.verseofday_txt.performClick();
		Intent reader = shadowOf(home).getNextStartedActivity();
		assertEquals(BibleDetailActivity.class.getName(), reader.getComponent().getClassName());
		// The reader receives the book number as a string in "Bindex", and the book must be 1 or
		// higher.
		assertEquals(String.valueOf(home.verseBook), reader.getStringExtra("Bindex"));
		assertTrue(home.verseBook >= 1);
	}

	@Test
	public void everyMenuTableOpensWhatItsLabelSays() {
		// Each row is quizEnable, adEnable and quizPlacement; search must open in all six, the
		// quiz is checked only where quizEnable is "1", and the matrimony item only where adEnable
		// is "1".
		String[][] tables = { { "1", "0", "top" }, { "1", "0", "bottom" }, { "1", "1", "top" }, { "1", "1", "bottom" },
				{ "0", "1", "top" }, { "0", "0", "top" } };
		for (String[] table : tables) {
			MiddlewareInterface.quizEnable = table[0];
			MiddlewareInterface.adEnable = table[1];
			MiddlewareInterface.quizPlacement = table[2];
			HomePageActivity home = home();
			click(home, app.getString(R.string.search_tamil));
			Intent search = shadowOf(home).getNextStartedActivity();
			// The joined table, for example "1,0,bottom", is the failure message, so a failure
			// names the combination that broke.
			assertEquals(String.join(",", table), SearchActivity.class.getName(), search.getComponent().getClassName());
			if (table[0].equals("1")) {
				click(home, app.getString(R.string.quiz_web));
				// The quiz opens an intent whose data is MiddlewareInterface.quizURL, and the
				// matrimony item opens one whose data is adUrl.
				assertEquals(MiddlewareInterface.quizURL, shadowOf(home).getNextStartedActivity().getDataString());
			}
			if (table[1].equals("1")) {
				click(home, app.getString(R.string.matrimony));
				assertEquals(MiddlewareInterface.adUrl, shadowOf(home).getNextStartedActivity().getDataString());
			}
		}
	}

	@Test
	public void continueReadingOpensTheListAfterItsDelay() {
		// With bibleflag 1 and biblepos 45 stored, continue reading is expected to open the list
		// with pos 6 and continue_Key set.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("bibleflag", 1).putInt("biblepos", 45).commit();
		HomePageActivity home = home();
		// Advances one second of looper time so that delayed startup work has run before the menu
		// is clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(home, app.getString(R.string.continue_tamil));
		shadowOf(Looper.getMainLooper()).idle();
		// Nothing is started at once; the list appears only after a further 400 ms of looper time,
		// which shows the start is posted with a delay.
		assertNull(shadowOf(home).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		Intent list = shadowOf(home).getNextStartedActivity();
		assertEquals(BibleListView.class.getName(), list.getComponent().getClassName());
		assertEquals(6, list.getIntExtra("pos", -1));
		assertTrue(list.getBooleanExtra("continue_Key", false));
	}

	@Test
	public void settingsImageAndBuyResultsAreToldApart() {
		HomePageActivity home = home();
		click(home, app.getString(R.string.settings));
		assertEquals(1, shadowOf(home).getNextStartedActivityForResult().requestCode);
		click(home, app.getString(R.string.verseoftheday));
		ShadowActivity.IntentForResult image = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(ImageOptionActivity.class.getName(), image.intent.getComponent().getClassName());
		assertEquals(2, image.requestCode);

		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("fontsize", 26).commit();
		// Result code 1 makes home reread "fontsize" from preferences into
		// MiddlewareInterface.lIntFontSize, here 26.
		home.onActivityResult(1, Activity.RESULT_OK, null);
		assertEquals(26, MiddlewareInterface.lIntFontSize);
		// "Buy" on the about-us screen starts the purchase, which finds no store: ads stay.
		home.onActivityResult(5, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MiddlewareInterface.bAdFree);
	}

	@Test
	public void panelsToggleAndDailyVerseSwitchesTheNotifications() {
		HomePageActivity home = home();
		// The menu icon shows the daily-verse panel; turning the daily verse off hides the panel
		// again and stores notify as false.
		home.findViewById(R.id.menuIcon).performClick();
		assertEquals(View.VISIBLE, home.dailyVerseLayout.getVisibility());
		home.findViewById(R.id.dailyVerseOff).performClick();
		assertEquals(View.GONE, home.dailyVerseLayout.getVisibility());
		// The default passed here is true, so reading false proves that a false value was written.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("notify", true));
		// Each click on loginLayout toggles homeSettingLayout: the first shows it and the second
		// hides it.
		home.loginLayout.performClick();
		assertEquals(View.VISIBLE, home.homeSettingLayout.getVisibility());
		home.loginLayout.performClick();
		assertEquals(View.GONE, home.homeSettingLayout.getVisibility());
	}

	@Test
	public void verseOfTheDaySharesAsText() {
		HomePageActivity home = home();
		home.verseofday_txt.performLongClick();
		assertEquals(View.VISIBLE, home.shareVerseLayout.getVisibility());
		GridView share = home.shareGrid;
		// Cell 0 of the share grid shares as text and cell 1 shares on Facebook; both need the
		// share panel that the long click opened.
		share.performItemClick(null, 0, 0);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The verse is matched after trim, so surrounding whitespace in the view does not matter.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(home.verseofday_txt.getText().toString().trim()));
		assertEquals(View.GONE, home.shareVerseLayout.getVisibility());
	}

	@Test
	public void verseOfTheDaySharesOnFacebookWithItsLink() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		HomePageActivity home = home();
		home.verseofday_txt.performLongClick();
		home.shareGrid.performItemClick(null, 1, 1);
		Intent facebook = shadowOf(home).getNextStartedActivity();
		assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
		// The SDK puts the share arguments under METHOD_ARGS, then a "params" bundle, where "link"
		// holds the URL.
		String link = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link");
		// In the link the reference has spaces and colons turned into "^"; for example "Genesis
		// 1:1" must appear as "search=Genesis^1^1&".
		assertTrue(link, link.contains("search=" + home.verseofday_txt_book.getText().toString().trim().replace(' ', '^').replace(':', '^') + "&"));
	}
}
