package com.soltanex.activity.AboutusActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;

/**
 * About us: rate the app, other apps, refer a friend, mail the developer, share the app, and "buy",
 * which returns RESULT_OK to the screen that opened this one. Each action is AboutUsImpl's.
 */
public class AboutusActivity extends BaseActivity implements View.OnClickListener {
    AboutUsInf aboutUsInf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        aboutUsInf = new AboutUsImpl(this);
        ((TextView) findViewById(R.id.txtLogin1)).setText("About Us");
        // Every id here must exist in activity_aboutus. Otherwise findViewById returns null and
        // setting the listener throws.
        int[] ids = {R.id.imgviewback1, R.id.mainpage1, R.id.rate_app, R.id.other_apps, R.id.refer_friend,
                R.id.mail_devl, R.id.share_app, R.id.buy_app};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow and the main-page button both act the same way.
        if (id == R.id.imgviewback1 || id == R.id.mainpage1) {
            aboutUsInf.backImage();
        } else if (id == R.id.rate_app) {
            // "Rate app" is handled by loginPage.
            aboutUsInf.loginPage();
        } else if (id == R.id.other_apps) {
            aboutUsInf.otherApps();
        } else if (id == R.id.refer_friend) {
            aboutUsInf.referToFriend();
        } else if (id == R.id.mail_devl) {
            aboutUsInf.mailToDevl();
        } else if (id == R.id.share_app) {
            aboutUsInf.shareApp();
        } else if (id == R.id.buy_app) {
            // buyApp is called without a view. Per the class comment, it returns RESULT_OK to the
            // screen that opened this one.
            aboutUsInf.buyApp(null);
        }
    }
}
