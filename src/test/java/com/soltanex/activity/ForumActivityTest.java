/*
 * Builds ForumActivity with a flag_forum extra and reads the last URL its WebView was asked to
 * load, through Robolectric's WebView shadow. Flag 1 must load MiddlewareInterface.strForumUrl and
 * show a fixed title. Flag 3 must load a maps search URL whose position part depends on whether
 * coarse location is granted and on the last known location of a shadowed LocationManager.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** The forum (flag_forum 1) and the nearby churches (3) web views, as home starts them. */
@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {

    private static ForumActivity open(int flag) {
        // The extra name "flag_forum" and the values 1 and 3 are what the tests rely on the
        // activity to read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class).putExtra("flag_forum", flag);
        return Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
    }

    private static String loaded(ForumActivity forum) {
        // Only the last load is reported, so an earlier load during setup would not be seen.
        return shadowOf((WebView) forum.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void forumLoadsTheForumUrl() {
        ForumActivity forum = open(1);
        assertEquals(MiddlewareInterface.strForumUrl, loaded(forum));
        // The expected title is written as escaped Unicode so the source stays ASCII.
        assertEquals("\u0cab\u0cc6\u0cc2\u0cd5\u0cb0\u0c82", ((TextView) forum.findViewById(R.id.txtLogin1)).getText().toString());
    }

    /** Without the permission it is asked for and the map searches without a position; given, at the phone's. */
    @Test
    public void nearbyChurchesSearchesTheMapAtThePhonesPosition() {
        Application app = RuntimeEnvironment.getApplication();
        // A network-provider fix at 12.97, 77.59 is stored before any activity is built, because
        // the activity reads the location while it is being set up.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        ForumActivity forum = open(3);
        // Without the permission the URL stops right after "@" with no coordinates, and a request
        // for ACCESS_COARSE_LOCATION is recorded on the activity.
        assertEquals("https://www.google.com/maps/search/churches/@", loaded(forum));
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(forum).getLastRequestedPermission().requestedPermissions[0]);

        // Granting affects only activities created afterwards, so a second activity is opened; its
        // URL carries "12.97,77.59" followed by the zoom and data suffix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals("https://www.google.com/maps/search/churches/@12.97,77.59,14z/data=!3m1!4b1", loaded(open(3)));
    }
}
