/*
 * Clicks each button on the about screen and checks the intent it starts (share, rate, refer, mail
 * and other apps) plus the result the buy button sets. The helper clicked unwraps chooser intents,
 * so assertions see the share or mail intent inside.
 */
package com.soltanex.activity.AboutusActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutusActivityTest {
    /**
     * Built once per test, because JUnit makes a new instance of the class for each test method.
     */
    private final AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();

    /** The chooser's target after a click, or the started intent itself. */
    private Intent clicked(int id) {
        about.findViewById(id).performClick();
        Intent started = shadowOf(about).getNextStartedActivity();
        // When the click started a chooser, the real intent sits in its EXTRA_INTENT extra;
        // otherwise the started intent is returned as it is.
        return Intent.ACTION_CHOOSER.equals(started.getAction())
                ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }

    @Test
    public void shareFiresTheShareIntent() {
        Intent share = clicked(R.id.share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must begin with the app's facebooktxt1 string resource.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(about.getString(R.string.facebooktxt1)));
    }

    @Test
    public void rateReferAndMailOpenTheStoreAndTheMailer() {
        // The rate button opens a store details URI for the app's own package.
        assertEquals("market://details?id=com.soltanex.kannadabible", clicked(R.id.rate_app).getDataString());
        assertEquals(Intent.ACTION_SENDTO, clicked(R.id.refer_friend).getAction());
        Intent mail = clicked(R.id.mail_devl);
        assertEquals("support@mailbox.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The other-apps launch is read from the application's shadow rather than the activity's.
        about.findViewById(R.id.other_apps).performClick();
        Intent others = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://search?q=pub:SOLTANEX", others.getDataString());
    }

    @Test
    public void buyReturnsResultOkToTheCaller() {
        // Buy sets RESULT_OK and finishes, returning control to whatever started the screen.
        about.findViewById(R.id.buy_app).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
        assertTrue(about.isFinishing());
    }
}
