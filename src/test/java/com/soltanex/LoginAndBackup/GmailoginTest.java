/*
 * Drives the Google sign-in screen through Robolectric in two tests: one follows a sign-in click
 * into the library's own hub activity and feeds the hub's result back to the screen, the other
 * seeds a stored user and signs out. Both tests and the screen read and write the same preference
 * store, the middleware's shared-preference utility, so the stored user id and name are the state
 * that links what the screen does to what is asserted.
 */
package com.soltanex.LoginAndBackup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.soltanex.LoginAndBackup.Gmailogin.Gmailogin;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Google sign-in (the real client, which finds no Google Play services here) and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class GmailoginTest {
    /**
     * The same preference utility the screen uses, so values put here before the activity is built
     * are what it reads, and values it clears show up here.
     */
    private final MiddlewareInterface.SharedPreferenceUtility spu =
            MiddlewareInterface.SharedPreferenceUtility.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void signInFailsHereAndStoresNoUser() {
        // The sign-in button is a view group, so the click is performed on its first child view
        // rather than on the group.
        Gmailogin screen = Robolectric.buildActivity(Gmailogin.class).setup().get();
        ((ViewGroup) screen.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        // Robolectric records the sign-in intent instead of launching it; its request code,
        // expected to be 7, is what ties the later result back to this screen.
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(7, signIn.requestCode);

        // The library's own sign-in screen, with no Google Play services to hand the sign-in to.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The hub is built from the very intent the screen started, and whatever result code and
        // intent it sets are handed back to the screen as its activity result.
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn.intent).setup().get();
        shadowOf(screen).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());

        // Failure is checked three ways: the toast text, an empty stored user id and the sign-in
        // button still shown.
        assertEquals("Google sign-in failed", ShadowToast.getTextOfLatestToast());
        assertEquals("", spu.getString(MiddlewareInterface.responseUserid));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sign_in_button).getVisibility());
    }

    @Test
    public void signOutClearsTheStoredUser() {
        // Seeding the user before the activity is built makes it start signed in, which is why the
        // status line shows the stored name.
        spu.putString(MiddlewareInterface.responseUserid, "42");
        spu.putString(MiddlewareInterface.responseUsername, "Anna");
        Gmailogin screen = Robolectric.buildActivity(Gmailogin.class).setup().get();
        TextView status = screen.findViewById(R.id.status);
        assertEquals("Anna", status.getText().toString());

        // Sign-out must clear both stored keys and swap the buttons back: sign-in shown, sign-out
        // gone.
        screen.findViewById(R.id.sign_out_button).performClick();
        assertEquals("", spu.getString(MiddlewareInterface.responseUserid));
        assertEquals("", spu.getString(MiddlewareInterface.responseUsername));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sign_out_button).getVisibility());
    }
}
