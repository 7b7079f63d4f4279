/*
 * Carries out Google sign-in and sign-out for the Gmailogin activity. signIn launches the Google
 * sign-in intent with request code 7, and its outcome comes back through that activity's
 * activity-result callback. signOut asks the API to sign out and, once the result arrives, tells
 * the activity to switch its UI to signed-out.
 */
package com.soltanex.LoginAndBackup.Gmailogin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class GmialloginImp implements GmailloginInf {

    Gmailogin gmailogin;
    Context context;

    /**
     * The same activity serves both as the launcher of the sign-in intent and as the Context.
     */
    public GmialloginImp(Gmailogin gmailogin) {
        this.gmailogin=gmailogin;
        this.context=gmailogin;
    }

    @Override
    public void signIn(GoogleApiClient googleApiClient) {
        try {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // Request code 7 is the value the activity receives with the result to recognize this
            // sign-in.
            gmailogin.startActivityForResult(signInIntent, 7);

        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void signOut(GoogleApiClient googleApiClient) {

        try {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            // Runs asynchronously after sign-out completes, and passes false
                            // whatever the returned status is.
                            gmailogin.updateUI(false);
                        }
                    });
        }catch (Exception e)
        { e.printStackTrace();}

    }

}
