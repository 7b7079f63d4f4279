/*
 * Robolectric tests for GCMIntentService that hand it intents as a GCM broadcast would and check
 * what follows. deliver creates the service and calls IntentService's protected onHandleIntent
 * through reflection, so each intent is handled at once on the test thread. RECEIVE intents carry
 * a "price" message split on '~' and shown as a notification; REGISTRATION intents are checked
 * against a local AppServer whose url is put in MiddlewareInterface.strApiHost.
 */
package com.soltanex.kannadabible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.soltanex.activity.DailyReadingActivity.DailyReadingActivity;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/** Hands the service an intent as GCM's broadcast would. */
	private static void deliver(Intent intent) throws Exception {
		GCMIntentService service = Robolectric.buildIntentService(GCMIntentService.class).create().get();
		// The method is looked up on IntentService, where it is declared, and invoke still runs
		// GCMIntentService's override.
		Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		handle.setAccessible(true);
		handle.invoke(service, intent);
	}

	@Test
	public void verseMessageBecomesANotificationThatOpensTheDailyReading() throws Exception {
		// The text and the three numbers 43, 13 and 34 give one notification titled with the app
		// name, with "John 13:34" as its sub text.
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("price", "Love one another~43~13~34"));
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("John 13:34", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
		// The content PendingIntent's saved intent opens the daily reading screen.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(DailyReadingActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void aMessageWithTooFewPartsIsShownAsPlainText() throws Exception {
		// With only two parts the whole message becomes the text and no sub text is set.
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("price", "Pray~always"));
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("Pray~always", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertNull(notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT));
	}

	@Test
	public void registrationIsSentToTheAppsServer() throws Exception {
		AppServer server = AppServer.start();
		MiddlewareInterface.strApiHost = server.url();
		try {
			deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "device-1"));
			assertTrue(server.registrations().contains("device-1"));
			// An "unregistered" intent takes the device's id back off the server.
			deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "com.soltanex.kannadabible"));
			assertFalse(server.registrations().contains("device-1"));
		} finally {
			// The server is stopped even when an assertion fails.
			server.stop();
		}
	}
}
