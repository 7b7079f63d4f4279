/*
 * Shows one web page in a WebView and shows a banner ad above it. The page depends on the extra
 * "flag_forum": 1 loads the forum URL, 2 loads the app's website and makes the title open it in a
 * browser, and any other value loads a churches map search at the last stored location. For that
 * third case, onCreate saves the device's last known position to shared preferences and asks for
 * location permission if it is missing; onRequestPermissionsResult rebuilds the screen once
 * permission is given. A progress bar shows while the page loads, and the back key first steps
 * back through web history.
 */
package com.soltanex.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Class ForumActivity.
 */
public class ForumActivity extends BaseActivity
{
	
	/** The m web view. */
	private WebView mWebView;
	
	/** The m handler. */
	private Handler mHandler = new Handler();
	
	/** The m progress. */
	private ProgressBar mProgress;
	
	/** The title. */
	View title;
	
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	/**
	 * This is the container for the banner. AdBannerListener shows or hides it.
	 */
	LinearLayout linearad;
	
	// InMobi ads
	IMBanner bannerAdView;
	private LinearLayout bannerLinearad;
	private AdBannerListener adBannerListener;
	ArrayList<List<String>> arrayListad;
	List<String> getListAds;
	
	
	// AdMob Google Banner Ad
	private AdView bannerAdview;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout is set outside the try blocks so that every findViewById below can find its
		// view.
		setContentView(R.layout.forum);
		
		try
		{
			linearad = (LinearLayout) findViewById(R.id.linear_ad);
			
			// A provider value of "1" picks the Google banner and any other value picks showFbAd.
			// A null value throws, the catch prints it, and no ad is shown.
			String type = MiddlewareInterface.serviceProvider;
			if (type.equalsIgnoreCase("1"))
			{
				String strgoogleAd = MiddlewareInterface.googleBannerAd;
				String strbanner = MiddlewareInterface.bannerType;
				MiddlewareInterface.showGoogleAd(ForumActivity.this, linearad,
						strgoogleAd, strbanner);
			}
			else
			{
				String strInmobiAd = MiddlewareInterface.fbBannerAd;
				String strInmobibanner = MiddlewareInterface.bannerType;
				MiddlewareInterface.showFbAd(ForumActivity.this, linearad,
						strInmobiAd, strInmobibanner);
				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			linearad = (LinearLayout) findViewById(R.id.linear_ad);
			title = findViewById(R.id.inflatertitlelayout);

			ImageView imgviewback = (ImageView) findViewById(R.id.imgviewback1);

			imgviewback.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					ForumActivity.this.finish();
				}
			});

			final TextView txtTitle = (TextView) findViewById(R.id.txtLogin1);

			Bundle extras = getIntent().getExtras();
			// A missing key gives 0, which falls through to the location branch.
			final int flagForum = extras.getInt("flag_forum");
			
			ImageView mainpage = (ImageView) findViewById(R.id.mainpage1);

			mainpage.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					ForumActivity.this.finish();
				}
			});


			
			mProgress = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);
			mWebView = (WebView) findViewById(R.id.webview);
			WebSettings webSettings = mWebView.getSettings();
			// JavaScript is on and zoom starts off. Branch 2 and the location branch turn zoom
			// back on after they load their pages.
			webSettings.setSavePassword(false);
			webSettings.setSaveFormData(false);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(false);
			
			
			mProgress.setVisibility(View.VISIBLE);
			
			
			
			// This client is replaced by the one set at the end of onCreate.
			mWebView.setWebViewClient(new HelloWebViewClient());
			
			// Each branch sets a fixed title and loads its URL.
			if (flagForum == 1)
			{
				txtTitle.setText("\u0cab\u0cc6\u0cc2\u0cd5\u0cb0\u0c82");
				mWebView.loadUrl(MiddlewareInterface.strForumUrl);
			}
			else if (flagForum == 2)
			{

				txtTitle.setText("www.bible2all.com");
				
				// Tapping the title opens the same website outside the app through ACTION_VIEW.
				txtTitle.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View arg0)
					{
						Uri uri = Uri.parse(MiddlewareInterface.ourwebsite);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
				});
				
				mWebView.loadUrl(MiddlewareInterface.ourwebsite);
				mWebView.getSettings().setBuiltInZoomControls(true);
				mWebView.getSettings().setSupportZoom(true);
			}
			else
			{
				
				try
				{
					
					try
					{
						// Each provider is checked in its own try, so a failure counts as
						// "disabled" and does not block the other check.
						boolean gps_enabled = false, network_enabled = false;
						
						LocationManager lm = (LocationManager) getApplicationContext()
								.getSystemService(Context.LOCATION_SERVICE);
						try
						{
							gps_enabled = lm
									.isProviderEnabled(LocationManager.GPS_PROVIDER);
						}
						catch (Exception ex)
						{
						}
						try
						{
							network_enabled = lm
									.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
						}
						catch (Exception ex)
						{
						}
						
						// The dialog only offers to open location settings; Cancel does nothing.
						// Either way the code goes on and reads whatever location is already
						// stored.
						if (!gps_enabled && !network_enabled)
						{
							
							AlertDialog.Builder dialog = new AlertDialog.Builder(
									this);
							dialog.setMessage(getResources().getString(
									R.string.gps_network_not_enabled));
							dialog.setPositiveButton(getResources().getString(
									R.string.open_location_settings),
									new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(
												DialogInterface paramDialogInterface,
												int paramInt)
										{
											
											Intent myIntent = new Intent(
													Settings.ACTION_LOCATION_SOURCE_SETTINGS);
											startActivity(myIntent);
										}
									});
							dialog.setNegativeButton(
									getString(R.string.Cancel),
									new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(
												DialogInterface paramDialogInterface,
												int paramInt)
										{
										}
									});
							dialog.show();
						}
						// The phone's last known position is stored under "Latitude" and "Lagtitude"
						// where the location permission is given; else it is asked for, and the
						// screen opens again once it is given.
						MiddlewareInterface.SharedPreferenceUtility spu = MiddlewareInterface.SharedPreferenceUtility.getInstance(this);
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
						{
							// getProviders(true) lists only enabled providers. The first one with
							// a non-null last fix is saved as strings, and the loop then stops.
							for (String provider : lm.getProviders(true))
							{
								Location location = lm.getLastKnownLocation(provider);
								if (location != null)
								{
									spu.putString("Latitude", String.valueOf(location.getLatitude()));
									spu.putString("Lagtitude", String.valueOf(location.getLongitude()));
									break;
								}
							}
						}
						else
						{
							// Request code 1 is not checked in the callback. Any grant of the
							// first permission rebuilds the screen.
							ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION }, 1);
						}
						// These may be values saved on an earlier run when no fix was found this
						// time. The keys must match the ones written above.
						String lag = MiddlewareInterface.SharedPreferenceUtility
								.getInstance(this).getString("Lagtitude");
						String lat = MiddlewareInterface.SharedPreferenceUtility
								.getInstance(this).getString("Latitude");
						
						String Strlocation = "";
						// An empty latitude loads the search without coordinates. For example, lat
						// "1.5" and lag "2.5" give ".../churches/@1.5,2.5,14z/...".
						if (!(lat.equalsIgnoreCase("")))
						{
							Strlocation = "https://www.google.com/maps/search/churches/@"
									+ lat + "," + lag + ",14z/data=!3m1!4b1";
							
							mWebView.loadUrl(Strlocation);
							mWebView.getSettings().setBuiltInZoomControls(true);
							mWebView.getSettings().setSupportZoom(true);
						}
						else
						{
							Strlocation = "https://www.google.com/maps/search/churches/@";
							
							mWebView.loadUrl(Strlocation);
							mWebView.getSettings().setBuiltInZoomControls(true);
							mWebView.getSettings().setSupportZoom(true);
						}
						
						txtTitle.setText("\u0cb9\u0ca4\u0ccd\u0ca4\u0cbf\u0cb0\u0ca6 \u0c9a\u0cb0\u0ccd\u0c9a\u0cc1\u0c97\u0cb3\u0cc1");
					}
					catch (Exception e)
					{
						Log.d("SSSS", e.toString());
					}
					
				}
				catch (Exception ex)
				{
					Log.d("SSSS", ex.toString());
				}
				
			}
			
		}
		catch (Exception e)
		{
			// Failures are logged under "SSSS". The WebView then stays on whatever it last loaded.
			Log.d("SSSS", e.toString());
		}
		
		// A WebView holds one client, so this one replaces HelloWebViewClient. From here on only
		// its onPageFinished runs, which hides the progress bar and calls RefreshAds.
		mWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				mProgress.setVisibility(View.GONE);
				RefreshAds();
			}
		});
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked, which is coarse location, the first entry in the
		// request. recreate runs onCreate again so the location is read now that permission is
		// granted.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			recreate();
	}
	
	/**
	 * Reads the ad-free flag; no ads are set up here.
	 */
	private void RefreshAds()
	{
		// This runs after every page finishes loading.
		try
		{
			if(MiddlewareInterface.bAdFree)
				return;
		}
		catch (Exception e) {}
		
		
		
	}
	
	// this overrides the button key
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// When back button is pressed => nagigates back the webpage.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack())
		{
			// Returning true uses up the key press. Without web history, the default handling
			// closes the screen.
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The Class MyWebChromeClient.
	 */
	final class MyWebChromeClient extends WebChromeClient
	{
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result)
		{
			// confirm closes the JavaScript alert without showing a dialog, and returning true
			// tells the WebView the alert was handled.
			result.confirm();
			return true;
		}
	}
	
	/**
	 * The Class DemoJavaScriptInterface.
	 */
	final class DemoJavaScriptInterface
	{
		
		/**
		 * Click on android.
		 */
		public void clickOnAndroid()
		{
			// mHandler was created on the thread that built the activity, so loadUrl runs on that
			// thread.
			mHandler.post(new Runnable()
			{
				public void run()
				{
					mWebView.loadUrl("javascript:wave()");
				}
			});
		}
	}
	
	/**
	 * InMobi banner listener that shows or hides the ad container.
	 */
	class AdBannerListener implements IMBannerListener
	{
		
		/**
		 * Only a successful request or a banner screen being shown makes the container visible;
		 * every other event hides it.
		 */
		@Override
		public void onBannerRequestFailed(IMBanner banner, IMErrorCode arg1)
		{
			
			linearad.setVisibility(View.GONE);
		}
		
		@Override
		public void onBannerInteraction(IMBanner banner, Map<String, String> arg1)
		{
			
			linearad.setVisibility(View.GONE);
		}
		
		@Override
		public void onBannerRequestSucceeded(IMBanner banner)
		{
			
			linearad.setVisibility(View.VISIBLE);
			
		}
		
		@Override
		public void onDismissBannerScreen(IMBanner arg0)
		{
			
			linearad.setVisibility(View.GONE);
		}
		
		@Override
		public void onLeaveApplication(IMBanner arg0)
		{
			
			linearad.setVisibility(View.GONE);
		}
		
		@Override
		public void onShowBannerScreen(IMBanner arg0)
		{
			
			linearad.setVisibility(View.VISIBLE);
		}
	}
	
	private class HelloWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Every link is loaded inside this WebView, and returning true tells the WebView the
			// URL was handled here.
			view.loadUrl(url);
			return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// The progress bar shows on every page start, including link navigations.
			mProgress.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl)
		{
			// A load error hides the progress bar, just as a finished page does.
			mProgress.setVisibility(View.GONE);
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			mProgress.setVisibility(View.GONE);
		}
	}
}
