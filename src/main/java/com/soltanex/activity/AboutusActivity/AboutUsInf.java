/*
 * Declares the about-screen actions, one method for each user action, which AboutUsImpl carries
 * out for its activity.
 */
package com.soltanex.activity.AboutusActivity;

import android.app.ProgressDialog;

public interface AboutUsInf {
    void Adcheck(String adtime, String addate);
    void buyApp(ProgressDialog smsDialog);

    void loginPage();

    void otherApps();

    void referToFriend();

    void mailToDevl();

    void shareApp();

    void backImage();


}
