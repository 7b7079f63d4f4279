/*
 * Shows the login screen and routes its taps. The Google sign-in and forgot-password entries each
 * open their screen on top of this one. Every other view registered here, the back image and
 * mainpage1, closes it.
 */
package com.soltanex.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltanex.BaseActivity;
import com.soltanex.LoginAndBackup.ForgotPassword;
import com.soltanex.LoginAndBackup.Gmailogin.Gmailogin;
import com.soltanex.kannadabible.R;

/** Home's chat entry: sign in with Google (Gmailogin), or ForgotPassword. */
public class LoginActivitys extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.txtLogin1)).setText("Login");
        findViewById(R.id.imgviewback1).setOnClickListener(this);
        findViewById(R.id.mainpage1).setOnClickListener(this);
        findViewById(R.id.google_sign_in).setOnClickListener(this);
        findViewById(R.id.forgot_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.google_sign_in) {
            // This screen stays underneath, so leaving sign-in returns here.
            startActivity(new Intent(this, Gmailogin.class));
        } else if (v.getId() == R.id.forgot_password) {
            startActivity(new Intent(this, ForgotPassword.class));
        } else {
            finish();
        }
    }
}
