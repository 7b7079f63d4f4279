/*
 * Exercises MiddlewareInterface's static fields and its preference helpers. Values written through
 * its setters must come back into the static fields through loadresource, and ad loads must be
 * counted under the key the caller gives.
 */
package com.soltanex.middleware;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiddlewareInterfaceTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void fontSizeAndColourComeBackFromThePreferences() {
		MiddlewareInterface.GetInstance().setFontsize(context, 24, 5);
		MiddlewareInterface.GetInstance().setFontColor(context, 1);
		// The static fields are overwritten first, so the asserts below pass only if loadresource
		// reads 24 and 1 back from the preferences.
		MiddlewareInterface.lIntFontSize = 18;
		MiddlewareInterface.Font_color = 0;
		MiddlewareInterface.GetInstance().loadresource(context);
		assertEquals(24, MiddlewareInterface.lIntFontSize);
		assertEquals(1, MiddlewareInterface.Font_color);
	}

	@Test
	public void interstitialLoadsCountUnderTheScreensKey() {
		MiddlewareInterface.GetInstance().loadGoogleInterstitialAd(context, MiddlewareInterface.googleInterstitialAd, "NotesAd");
		MiddlewareInterface.GetInstance().setFbInterstitialAd(context, MiddlewareInterface.fbInterstitialAd, "NotesAd");
		// One Google load and one Facebook load under "NotesAd" give 2, so both loaders add to the
		// same counter.
		assertEquals(2, MiddlewareInterface.SharedPreferenceUtility.getInstance(context).getInt("NotesAd"));
		// A key that was never written reads back as an empty string, not null.
		assertEquals("", MiddlewareInterface.SharedPreferenceUtility.getInstance(context).getString("missing"));
	}
}
