/*
 * Shows the stored user name and a button that opens Changepassword. The back arrow and the
 * main-page view both close the screen. The name is read again in every onResume, so it stays
 * current after a sign-out or a return from another screen.
 */
package com.soltanex.LoginAndBackup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

/** The signed-in user's profile: the stored user name, and the way to Changepassword. */
public class ViewProfile extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewprofile);
        ((TextView) findViewById(R.id.txtLogin1)).setText("Profile");
        // One listener is shared by the back arrow and the main-page view, because both only
        // finish this activity.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.imgviewback1).setOnClickListener(close);
        findViewById(R.id.mainpage1).setOnClickListener(close);
        findViewById(R.id.change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ViewProfile.this, Changepassword.class));
            }
        });
    }

    /**
     * The name is read here rather than in onCreate so it is refreshed each time the screen comes
     * to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.profile_name)).setText(MiddlewareInterface.SharedPreferenceUtility
                .getInstance(this).getString(MiddlewareInterface.responseUsername));
    }
}
