/*
 * Handles Google sign-in and sign-out and keeps the app's signed-in user in shared preferences.
 * onCreate builds a Google API client that asks for the email address. The client connects in
 * onStart and disconnects in onStop. Button clicks hand that client to GmialloginImp. A sign-in
 * result comes back in onActivityResult, which stores the account's id and display name. updateUI
 * is the one place that shows or clears that stored user, so every sign-out or failed sign-in path
 * goes through it.
 */
package com.soltanex.LoginAndBackup.Gmailogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * Google sign-in and sign-out through GmialloginImp. A signed-in account is stored as the app's
 * user (MiddlewareInterface.responseUserid/responseUsername); signing out, or a failed sign-in,
 * clears it.
 */
public class Gmailogin extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in onCreate, connected in onStart and disconnected in onStop; sign-in and
     * sign-out calls only reach Google while the screen is started.
     */
    GoogleApiClient mGoogleApiClient;
    GmailloginInf gmailloginInf;
    TextView status;
    View signInButton, signOutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gmailogin);
        ((TextView) findViewById(R.id.txtLogin1)).setText("Google Sign-In");
        status = (TextView) findViewById(R.id.status);
        signInButton = findViewById(R.id.sign_in_button);
        signOutButton = findViewById(R.id.sign_out_button);
        findViewById(R.id.imgviewback1).setOnClickListener(this);
        findViewById(R.id.mainpage1).setOnClickListener(this);
        signInButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        // Sign-in and sign-out requests go through this object, which is given the activity.
        gmailloginInf = new GmialloginImp(this);
        // The starting state comes from the stored user id: any non-empty id shows the signed-in
        // view, and an empty one shows the sign-in button.
        updateUI(!MiddlewareInterface.SharedPreferenceUtility.getInstance(this)
                .getString(MiddlewareInterface.responseUserid).equals(""));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // Disconnecting before super.onStop() keeps the client closed while the screen is not
        // visible; onStart reconnects it.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (v == signInButton) {
            gmailloginInf.signIn(mGoogleApiClient);
        } else if (v == signOutButton) {
            gmailloginInf.signOut(mGoogleApiClient);
            // The app's user is signed out even when Google does not answer (client not connected).
            updateUI(false);
        } else {
            // Any other registered view, which here means the back arrow or the main-page view,
            // closes the screen.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 7 are handled here; any other result is passed to super
        // and otherwise ignored.
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null result and an unsuccessful one take the same path: a toast, then
            // updateUI(false), which wipes any stored user.
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                MiddlewareInterface.SharedPreferenceUtility spu = MiddlewareInterface.SharedPreferenceUtility.getInstance(this);
                // The id and name must be written before updateUI(true), because updateUI reads
                // the name back from preferences to fill the status text.
                spu.putString(MiddlewareInterface.responseUserid, account.getId());
                spu.putString(MiddlewareInterface.responseUsername, account.getDisplayName());
                updateUI(true);
            } else {
                Toast.makeText(this, "Google sign-in failed", Toast.LENGTH_SHORT).show();
                updateUI(false);
            }
        }
    }

    /** Shows the signed-in user with "sign out", or "sign in"; signed out clears the stored user. */
    public void updateUI(boolean signedIn) {
        MiddlewareInterface.SharedPreferenceUtility spu = MiddlewareInterface.SharedPreferenceUtility.getInstance(this);
        if (!signedIn) {
            // Clearing both keys means the onCreate check sees no user the next time this screen
            // opens, and ViewProfile shows an empty name.
            spu.putString(MiddlewareInterface.responseUserid, "");
            spu.putString(MiddlewareInterface.responseUsername, "");
        }
        status.setText(signedIn ? spu.getString(MiddlewareInterface.responseUsername) : "Not signed in");
        signInButton.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        signOutButton.setVisibility(signedIn ? View.VISIBLE : View.GONE);
    }
}
