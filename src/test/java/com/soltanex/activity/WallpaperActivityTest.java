/*
 * Starts a local AppServer before each test and points the static MiddlewareInterface.strApiHost
 * at it, then restores the old host and stops the server afterwards. The gallery call and image
 * loads run off the main thread, so the waits poll in 25 ms steps, at most 200 times (about 5
 * seconds). Each round idles the main looper until the grid has an adapter or the image has
 * loaded. Glide is torn down after each test so that no loads or cached images carry into the
 * next.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Wallpapers: categories from the server stand-in, a category's images, one image. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    private AppServer server;
    private String host;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // The old host is kept so stopServer can put it back; strApiHost is static and would
        // otherwise carry into other test classes.
        host = MiddlewareInterface.strApiHost;
        MiddlewareInterface.strApiHost = server.url();
    }

    @After
    public void stopServer() {
        MiddlewareInterface.strApiHost = host;
        server.stop();
        Glide.tearDown();
    }

    /** Waits for the gallery call, which runs off the main thread, to fill the grid. */
    private static GridView grid(WallpaperActivity activity) throws InterruptedException {
        GridView grid = activity.findViewById(R.id.wallpr_grid);
        // Stops as soon as an adapter is set; after 200 rounds the grid is returned as it is, and
        // the test's own assertions then fail.
        for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void listsCategoriesAndOpensOneDownToAnImage() throws Exception {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        GridView grid = grid(activity);
        assertEquals(2, grid.getAdapter().getCount());
        // getView builds row 1 directly, without depending on layout.
        TextView name = grid.getAdapter().getView(1, null, grid).findViewById(R.id.catgTV);
        assertEquals("Nature", name.getText().toString());

        grid.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The category's image URLs go to the detail screen as a list; row 1 is Nature with two
        // images.
        ArrayList<String> images = detail.getStringArrayListExtra("selectdImage");
        assertEquals(2, images.size());
        assertTrue(images.get(0), images.get(0).endsWith("/gallery/7-Nature/meadow.png"));

        WallpaperDetailActivity category = Robolectric.buildActivity(WallpaperDetailActivity.class, detail).setup().get();
        GridView images2 = category.findViewById(R.id.wallpr_detil_grid);
        // Tapping row 1's image view, not the row itself, opens the single-image screen with that
        // URL.
        images2.getAdapter().getView(1, null, images2).findViewById(R.id.wallDetlIMV).performClick();
        Intent one = shadowOf(category).getNextStartedActivity();
        assertEquals(WallpaperIndvActivity.class.getName(), one.getComponent().getClassName());
        assertEquals(images.get(1), one.getStringExtra("imageUrl"));

        ImageView wallpaper = Robolectric.buildActivity(WallpaperIndvActivity.class, one).setup().get().findViewById(R.id.wallIndvIMV);
        // Polls until the drawable is the loaded bitmap, as judged by shownFromServer.
        for (int i = 0; i < 200 && !shownFromServer(wallpaper); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(wallpaper.getDrawable()), shownFromServer(wallpaper));
    }

    /** The 16-pixel wallpaper, fitted to the view, fills its width; the placeholder does not. */
    private static boolean shownFromServer(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == view.getWidth();
    }

    /** Each category shows its own first image as cover (ids here are 12 and 7, not 1 and 2). */
    @Test
    public void coversAreLookedUpByCategoryId() throws Exception {
        grid(Robolectric.buildActivity(WallpaperActivity.class).setup().get());
        // Waits, without idling the looper, until the server has seen three requests or about 5
        // seconds have passed.
        for (int i = 0; i < 200 && server.requests().size() < 3; i++) {
            Thread.sleep(25);
        }
        // The request list is the failure message, so a failure shows which paths were fetched
        // instead.
        assertTrue(server.requests().toString(), server.requests().contains("/gallery/12-Cross/dawn.png"));
        assertTrue(server.requests().toString(), server.requests().contains("/gallery/7-Nature/meadow.png"));
    }
}
