package com.soltanex.LoginAndBackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Change password and forgot password against the server stand-in; the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final String host = MiddlewareInterface.strApiHost;
    private final String userKey = MiddlewareInterface.responseUserid;
    private final String nameKey = MiddlewareInterface.responseUsername;
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start().user("42", "Anna", "anna@mail.example", "old-pass");
        MiddlewareInterface.strApiHost = server.url();
    }

    @After
    public void stopServer() {
        MiddlewareInterface.strApiHost = host;
        MiddlewareInterface.responseUserid = userKey;
        MiddlewareInterface.responseUsername = nameKey;
        server.stop();
    }

    private static MiddlewareInterface.SharedPreferenceUtility spu() {
        return MiddlewareInterface.SharedPreferenceUtility.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (the calls run off the main thread). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Change password for the stored user 42, as typed on the screen; returns once the reply is shown. */
    private Changepassword changePassword(String oldPassword, String newPassword) throws InterruptedException {
        spu().putString(MiddlewareInterface.responseUserid, "42");
        Changepassword screen = Robolectric.buildActivity(Changepassword.class).setup().get();
        ((EditText) screen.findViewById(R.id.input_old_password)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.input_new_password)).setText(newPassword);
        screen.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    /** Also the encoding mend: '&', '=' and '+' in a password used to cut or change the body. */
    @Test
    public void changesThePasswordOnTheServer() throws Exception {
        Changepassword screen = changePassword("old-pass", "new&pass=1+2");
        assertEquals("new&pass=1+2", server.password("42"));
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheSpinnerStops() throws Exception {
        Changepassword screen = changePassword("wrong", "new-pass");
        assertEquals("old-pass", server.password("42"));
        assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        View bar = screen.findViewById(R.id.progressBar);
        waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** The keys hold the same strings today; the returned user must land under the app's keys. */
    @Test
    public void returnedUserIsStoredUnderTheAppsKeys() throws Exception {
        MiddlewareInterface.responseUserid = "account.userid";
        MiddlewareInterface.responseUsername = "account.username";
        changePassword("old-pass", "new-pass");
        assertEquals("Anna", spu().getString("account.username"));
    }

    @Test
    public void forgotPasswordRefusesEmptyAndMalformedAddresses() {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        EditText email = screen.findViewById(R.id.input_email);
        for (String typed : new String[] {"", "anna@", "anna mail.example"}) {
            email.setText(typed);
            screen.findViewById(R.id.btn_submit).performClick();
            assertEquals("enter a valid email address", String.valueOf(email.getError()));
        }
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void forgotPasswordSendsAGoodAddressToTheServer() throws Exception {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        ((EditText) screen.findViewById(R.id.input_email)).setText("anna@mail.example");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your password has been sent to your e-mail", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void viewProfileShowsTheUserAndLeadsToChangepassword() {
        spu().putString(MiddlewareInterface.responseUsername, "Anna");
        ViewProfile screen = Robolectric.buildActivity(ViewProfile.class).setup().get();
        assertEquals("Anna", ((TextView) screen.findViewById(R.id.profile_name)).getText().toString());
        screen.findViewById(R.id.change_password).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Changepassword.class.getName(), next.getComponent().getClassName());
    }
}
