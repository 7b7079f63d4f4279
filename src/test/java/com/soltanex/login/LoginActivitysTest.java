/*
 * Opens the login screen and clicks its two links in turn. From the component of each started
 * intent, it checks that Google sign-in leads to Gmailogin and the forgot-password link to
 * ForgotPassword.
 */
package com.soltanex.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.soltanex.LoginAndBackup.ForgotPassword;
import com.soltanex.LoginAndBackup.Gmailogin.Gmailogin;
import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivitysTest {

    @Test
    public void leadsToGoogleSignInAndToForgotPassword() {
        LoginActivitys login = Robolectric.buildActivity(LoginActivitys.class).setup().get();
        login.findViewById(R.id.google_sign_in).performClick();
        assertEquals(Gmailogin.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this call sees only the intent
        // the second click started.
        login.findViewById(R.id.forgot_password).performClick();
        assertEquals(ForgotPassword.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
