package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forum (flag_forum 1) and the nearby churches (3) web views, as home starts them. */
@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {

    private static ForumActivity open(int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class).putExtra("flag_forum", flag);
        return Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
    }

    private static String loaded(ForumActivity forum) {
        return shadowOf((WebView) forum.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void forumLoadsTheForumUrl() {
        ForumActivity forum = open(1);
        assertEquals(MiddlewareInterface.strForumUrl, loaded(forum));
        assertEquals("\u0cab\u0cc6\u0cc2\u0cd5\u0cb0\u0c82", ((TextView) forum.findViewById(R.id.txtLogin1)).getText().toString());
    }

    @Test
    public void nearbyChurchesSearchesTheMapAtTheStoredPosition() {
        MiddlewareInterface.SharedPreferenceUtility spu = MiddlewareInterface.SharedPreferenceUtility.getInstance(RuntimeEnvironment.getApplication());
        spu.putString("Latitude", "12.97");
        spu.putString("Lagtitude", "77.59");
        assertEquals("https://www.google.com/maps/search/churches/@12.97,77.59,14z/data=!3m1!4b1", loaded(open(3)));
    }
}
