/*
 * Contract for starting and ending a Google sign-in with a given client.
 */
package com.soltanex.LoginAndBackup.Gmailogin;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GmailloginInf {

    void signIn(GoogleApiClient googleApiClient);
    void signOut(GoogleApiClient googleApiClient);
}
