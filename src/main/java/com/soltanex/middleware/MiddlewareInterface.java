/*
 * Holds the app's shared settings as static fields that screens read and write directly, plus a
 * lazily made singleton whose instance methods save reading and speech settings to the default
 * SharedPreferences. loadresource copies the stored font size, colour mode, font style and pitch
 * back into the statics; until it runs, the field defaults apply. Helpers cover connectivity,
 * screen size, dp conversion, date text, share text, and banner or interstitial ads from AdMob or
 * Facebook. Each interstitial load also raises a counter in the preferences, and
 * SharedPreferenceUtility gives typed access to the same preference store.
 */
package com.soltanex.middleware;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.soltanex.kannadabible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App-wide state shared by the screens: the addresses the app talks to, the ad settings, the
 * reading font, size and colour mode (kept in the default preferences and restored by
 * loadresource), the quiz purchase state and the text-to-speech settings.
 */
public class MiddlewareInterface {

	private static MiddlewareInterface instance;

	/**
	 * Not synchronized. The instance is made on the first call and kept for the process, so the
	 * quiz purchase lists live in this one object.
	 */
	public static MiddlewareInterface GetInstance() {
		if (instance == null) {
			instance = new MiddlewareInterface();
		}
		return instance;
	}

	// Addresses. strApiHost is the app's own server; runs on this machine point it at the local one.
	public static String strApiHost = "https://api.example";
	public static String ourwebsite = "https://www.bible2all.com";
	public static String strForumUrl = "https://www.bible2all.com/forum";
	public static String userbackupdata = "https://api.example/bibleapp/api/kanadabible/userbackup/format/json";
	public static String quizURL = "https://www.bible2all.com/quiz";
	public static String adUrl = "https://www.bible2all.com/matrimony";
	public static String SHARELINK = "https://kannadabible.page.link";

	// Ad settings: serviceProvider "1" is AdMob, any other value Facebook Audience Network.
	public static String serviceProvider = "1";
	public static String bannerType = "0";
	public static String strEnable = "1";
	public static String strBannerType = "0";
	public static String bigadenable = "0";
	public static String home_nativead = "0";
	public static String getFacebookBannerType = "0";
	public static String googleBannerAd = "banner";
	public static String fbBannerAd = "banner";
	public static String FB_NATIVE_AD_ID = "native";
	public static String googleInterstitialAd = "interstitial";
	public static String fbInterstitialAd = "interstitial";
	public static String interstitialAdEnable = "1";
	public static String interstitialAdPresentCount = "3";
	public static List<List<String>> getarrGoogleaditems = Arrays.asList(Arrays.asList("banner"));
	public static List<List<String>> getarrInmobiaditems = Arrays.asList(Arrays.asList("banner"));
	public static String quizEnable = "1";
	public static String adEnable = "0";
	public static String quizPlacement = "top";
	/**
	 * Holds the last banner made by showGoogleAd, and each call replaces it.
	 */
	public static AdView adView;
	/**
	 * Set when an interstitial load succeeds and reset to null when one fails, so null means no
	 * interstitial is ready.
	 */
	public static InterstitialAd googleInterstitialAdView;

	// Reading settings, restored from the default preferences by loadresource.
	public static int Font_color = 0;
	/**
	 * The default 18 matches the fallback that loadresource uses.
	 */
	public static int lIntFontSize = 18;
	public static int lIntlanguage = 0;
	public static Typeface tf = Typeface.DEFAULT;
	public static Typeface tf_MyriadPro = Typeface.SANS_SERIF;
	public static Typeface PlayfairDisplay_Regular = Typeface.SERIF;
	public static Typeface RobotoSlab = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

	// Purchases: nothing is bought until the billing path says so.
	public static boolean bAdFree = false;
	public static String KEY_PURCHASE_TOKEN = "purchase_token";
	public String[] SKU_QUIZ_SET = { "quiz_set_1", "quiz_set_2", "quiz_set_3", "quiz_set_4" };
	/**
	 * Unlike most fields here these are instance fields, so they belong to the singleton. The list
	 * starts with all four quiz sets marked as not purchased.
	 */
	public ArrayList<String> arrNotPurchasedQuizSets = new ArrayList<>(Arrays.asList(SKU_QUIZ_SET));
	public static int nCurrentLevel = 1;
	public static int nTotalLevels = 100;

	public static String responseUserid = "userid";
	public static String responseUsername = "username";
	public static String Dailyreadmessage = "";
	public static String message = "";
	public static boolean backupClick, restoreClick;
	public static double pitch = 1.0;
	public static double speechRate = 1.0;

	private static SharedPreferences prefs(Context context) {
		// Always uses the application context's default store, so every method here and
		// SharedPreferenceUtility share one store, whatever context is passed.
		return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	/** Reads the stored reading settings back: size, colour mode and font style. */
	public void loadresource(Context context) {
		SharedPreferences sp = prefs(context);
		// Missing keys fall back to the same defaults as the field initialisers.
		lIntFontSize = sp.getInt("fontsize", 18);
		Font_color = sp.getInt("fontcolor", 0);
		String style = sp.getString("fontstyle", "defaultfont");
		// Names are compared ignoring case, so "playfair" picks the serif face. An unknown or
		// missing name gives the default typeface.
		if (style.equalsIgnoreCase("Playfair")) {
			tf = PlayfairDisplay_Regular;
		} else if (style.equalsIgnoreCase("Lobster")) {
			tf = Typeface.create("cursive", Typeface.NORMAL);
		} else if (style.equalsIgnoreCase("robotosans")) {
			tf = RobotoSlab;
		} else if (style.equalsIgnoreCase("gentium")) {
			tf = Typeface.create("serif-monospace", Typeface.NORMAL);
		} else {
			tf = Typeface.DEFAULT;
		}
		// The float is widened to double. The speech rate is not loaded here and keeps its field
		// value.
		pitch = sp.getFloat("pitch", 1.0f);
	}

	public void setFontsize(Context context, int size, int counter) {
		lIntFontSize = size;
		// The static is updated before the background write, so screens see the new size at once.
		prefs(context).edit().putInt("fontsize", size).apply();
	}

	public void setFontColor(Context context, int color) {
		Font_color = color;
		prefs(context).edit().putInt("fontcolor", color).apply();
	}

	/**
	 * The value is only stored; no field here mirrors it.
	 */
	public void setDBVersion(Context context, int version) {
		prefs(context).edit().putInt("dbversion", version).apply();
	}

	public void setPitch(Context context, double value) {
		pitch = value;
		prefs(context).edit().putFloat("pitch", (float) value).apply();
	}

	public double getPitch(Context context) {
		// Reads the stored value rather than the pitch field, so it reflects setPitch even if
		// loadresource never ran.
		return prefs(context).getFloat("pitch", 1.0f);
	}

	/** The stored rate in hundredths: 100 is the normal speed. */
	public float getSpeechRate(Context context) {
		// The int is widened to float unchanged, so a stored 150 returns 150.0, not 1.5.
		return prefs(context).getInt("speechrate", 100);
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isTablet(Context context) {
		// The mask keeps only the size bits, whose values rise from small to xlarge, so large and
		// xlarge layouts count as tablets.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static int Dp(Context context, int dp) {
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** True when no screen of the app is in the foreground. */
	public static boolean isBackgroundRunning(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// A null process list falls through to true, as does a list with no foreground process for
		// this app.
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo p : processes) {
				// Only a foreground process named after the package counts, so another process of
				// the app in front does not.
				if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& p.processName.equals(context.getPackageName())) {
					return false;
				}
			}
		}
		return true;
	}

	public static String getCurrentDate() {
		// A new formatter is made per call because SimpleDateFormat keeps state while formatting.
		// The pattern puts the day first, then month and year, with numbers as in the device
		// locale.
		return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
	}

	public static String getDateTime(long millis) {
		// hh is the 12-hour clock, paired with the a marker for AM or PM.
		return new SimpleDateFormat("dd MMMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(millis));
	}

	public static String ShareString(Context context) {
		// Starts with two HTML line breaks, so it suits appending to HTML text. The store address
		// is built from the package name.
		return "<br/><br/>" + context.getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id="
				+ context.getPackageName();
	}

	public static String ShareStringLink(Context context) {
		return context.getString(R.string.app_name) + "<br/>";
	}

	public static void showGoogleAd(Context context, LinearLayout layout, String unitId, String bannerType) {
		AdView view = new AdView(context);
		// A bannerType of "1" or "2" gives the 300x250 medium rectangle; any other value gives the
		// standard banner.
		view.setAdSize(bannerType.equals("1") || bannerType.equals("2") ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
		view.setAdUnitId(unitId);
		// Clearing the layout first leaves exactly one ad view in it after each call.
		layout.removeAllViews();
		layout.addView(view);
		view.loadAd(new AdRequest.Builder().build());
		adView = view;
	}

	public static void setGoogleBannerBigAd(Context context, LinearLayout layout, String unitId) {
		// Reuses showGoogleAd with type "1", which gives the medium rectangle.
		showGoogleAd(context, layout, unitId, "1");
	}

	public static void showFbAd(Context context, LinearLayout layout, String placementId, String bannerType) {
		// Uses the same size rule as showGoogleAd: "1" or "2" gives the 250-high rectangle, and
		// any other value the 50-high banner.
		com.facebook.ads.AdView view = new com.facebook.ads.AdView(context, placementId,
				bannerType.equals("1") || bannerType.equals("2") ? com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250
						: com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		layout.removeAllViews();
		layout.addView(view);
		view.loadAd();
	}

	public static void setFbBannerBigAd(Context context, LinearLayout layout) {
		showFbAd(context, layout, fbBannerAd, "1");
	}

	public static void setBannerFBAD(Context context, LinearLayout layout) {
		showFbAd(context, layout, fbBannerAd, "0");
	}

	public static void setNativeFBAD(Context context, LinearLayout layout) {
		// The native id is shown through the same rectangle banner view as setFbBannerBigAd.
		showFbAd(context, layout, FB_NATIVE_AD_ID, "1");
	}

	/** Loads an AdMob interstitial and counts the load under the screen's daily key. */
	public void loadGoogleInterstitialAd(Context context, String unitId, String counterKey) {
		SharedPreferenceUtility spu = SharedPreferenceUtility.getInstance(context);
		// The counter rises when a load starts, before its outcome is known, so a failed load
		// still counts. A missing key starts from 0.
		spu.putInt(counterKey, spu.getInt(counterKey) + 1);
		// The callback runs later, so googleInterstitialAdView keeps its old value until this load
		// finishes.
		InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				googleInterstitialAdView = ad;
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				googleInterstitialAdView = null;
			}
		});
	}

	/** Loads a Facebook interstitial and counts the load under the screen's daily key. */
	public void setFbInterstitialAd(Context context, String placementId, String counterKey) {
		SharedPreferenceUtility spu = SharedPreferenceUtility.getInstance(context);
		// Counted the same way as the AdMob path, before the load starts.
		spu.putInt(counterKey, spu.getInt(counterKey) + 1);
		new com.facebook.ads.InterstitialAd(context, placementId).loadAd();
	}

	/** Plain access to the default preferences; a missing string is "" and a missing int 0. */
	public static class SharedPreferenceUtility {
		private final SharedPreferences sp;

		private SharedPreferenceUtility(Context context) {
			sp = prefs(context);
		}

		public static SharedPreferenceUtility getInstance(Context context) {
			// Each call builds a new wrapper over the same shared store; no instance is cached.
			return new SharedPreferenceUtility(context);
		}

		public int getInt(String key) {
			return sp.getInt(key, 0);
		}

		public String getString(String key) {
			return sp.getString(key, "");
		}

		public void putInt(String key, int value) {
			// apply returns before the disk write, and reads from the same store see the new value
			// at once.
			sp.edit().putInt(key, value).apply();
		}

		public void putString(String key, String value) {
			sp.edit().putString(key, value).apply();
		}

		public void putBoolean(String key, boolean value) {
			sp.edit().putBoolean(key, value).apply();
		}
	}
}
