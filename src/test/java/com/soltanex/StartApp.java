/*
 * Launches the activity the manifest marks as the launcher, with the app's API host pointed at a
 * local AppServer started for the run, then lays the window out at 480 by 800 pixels, renders it
 * to a PNG file and prints every visible non-empty text in tree order. It asserts nothing; a run
 * passes unless startup, drawing or writing the file throws.
 */
package com.soltanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone would: the manifest's launcher activity, with the app's server
 * stand-in on this machine. Saves a screenshot to target/start.png and prints the texts on screen.
 * Run it with the README's start command (plain `mvn test` does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The API host is replaced before the activity is built, so requests made by the first
		// screen go to this local server.
		AppServer server = AppServer.start();
		MiddlewareInterface.strApiHost = server.url();
		// The launch intent comes from the package manager rather than a named class, so the run
		// follows whatever the manifest declares.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		// Runs the tasks startup posted to the main looper before the window is measured and
		// drawn.
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		// An exact measure and layout give the decor view a fixed 480 by 800 size, which drawing
		// into the bitmap needs; native graphics mode makes the drawn pixels real.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws; try-with-resources
		// closes the stream.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + activity.getClass().getName() + "; screenshot: target/start.png");
		print(root);
		server.stop();
	}

	/**
	 * Depth-first walk that skips an invisible view together with its whole subtree, prints
	 * non-empty text views indented by two spaces, and visits children in index order.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
