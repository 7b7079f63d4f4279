/*
 * Shows the quiz level screen: a grid of 100 levels, a player-name popup, help pages, a scoreboard
 * link and in-app purchase of level sets. SharedPreferences decide level access. 'quizlevels'
 * counts the single sets bought, and each set opens 20 more levels above the free first 20.
 * 'allLevels' holds 999 once the full quiz is bought. afterPurchase writes these values and
 * buttonSetup rebuilds the grid from them. A chosen level passes through itemClicked or the tag
 * listener to game_play and then play, which loads questions and starts QuestionActivity. Each
 * overlay disables the toolbar icons and the grid while it is open, and its close handlers and
 * onBackPressed enable them again.
 */
package com.soltanex.quiz;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.iab.DataWrappers;
import com.soltanex.iab.IapConnector;
import com.soltanex.iab.PurchaseServiceListener;
import com.soltanex.kannadabible.BibleApplication;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.QuestionActivity.QuestionActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class QuizSplashActivity extends BaseActivity {
	/**
	 * The 1-based level number chosen last. It is static so other classes can read it, and it is
	 * set from a cell tag or as nLevel + 1 in itemClicked.
	 */
	public static int nIndex;
	GridView grid;
	GridViewAdapter m_gridviewAdapter = null;
	Button quizelevel;
	TextView lastPlayertex, ml_title1;
	ImageView back_arow, scoreboard_img, dash_board, adname_btn;
	ListView lv;
	Button[] b;
	String getstring;
	String strName;
	ImageView help;
	ImageView purchase_img;
	private Animation share_hide, share_show;
	LinearLayout linearad;
	LinearLayout purchaselayout;
	LinearLayout adduser;
	ProgressDialog progressinapp;
	AdView adviews;
	/**
	 * Shared middleware singleton. afterPurchase uses its SKU_QUIZ_SET and arrNotPurchasedQuizSets
	 * to track which single sets have been bought.
	 */
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	public View inflatequizpopup, inflatedquizpurchase;
	View inflatedSettingsview, inflatehelp;
	Button quizfull;
	ArrayList<String> alNames, userLastlevel;
	QuizUserNameAdapter adapter;
	String[] str_arr;
	String userLevels;
	/**
	 * Highest level stored under 'last_level', loaded by buttonSetup. The tag listener allows play
	 * up to one level past it.
	 */
	public static int nLastLevel;
	/**
	 * Static copies of preferences. nQuizSetsPurchased mirrors 'quizlevels' (0 to 4 sets) and
	 * nQuizAllSetsPurchased mirrors 'allLevels', which afterPurchase sets to 999. itemClicked
	 * gates levels on these statics rather than on the preferences, so they must be reloaded after
	 * each purchase.
	 */
	public static int nQuizSetsPurchased, nQuizAllSetsPurchased, nQuizSetsPurchased_Levels;
	/************ InApp ****************/
	private String strPurchaseToken;
	/**
	 * Billing wrapper built in initPurchase. Both purchase methods register a listener on it and
	 * then start a purchase flow.
	 */
	public IapConnector iapConnector;
	List<String> nonConsumablesList, consumablesList, subsList;
	/************** InMobi Banner View Support **********************/
	private AdBannerListener adBannerListener;
	IMBanner bannerAdView;
	static InterstitialAd googleInterstitialAdView;
	ArrayList<List<String>> arrayListad;
	List<String> getListAds;
	private PopupWindow window;
	boolean adShown = false;
	/**
	 * Cleared before each purchase flow so that only the first purchased or restored callback
	 * reaches afterPurchase. This keeps one purchase from raising the stored set count twice.
	 */
	private boolean purchaseAlreadyCalled = false;

	/**
	 * Handler for the purchase panel buttons. It always shows a cancelable progress dialog first,
	 * which onStop dismisses, then hides the panel and enables the controls again.
	 */
	View.OnClickListener myClickListenerT = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				progressinapp = new ProgressDialog(QuizSplashActivity.this);
				progressinapp.setTitle("Please wait..");
				progressinapp.setIndeterminate(true);
				progressinapp.setCancelable(true);
				progressinapp.show();
				if (v.getId() == R.id.buy_all) {
					inflatedquizpurchase.setVisibility(View.GONE);
					inflatedquizpurchase.startAnimation(share_hide);
					back_arow.setEnabled(true);
					dash_board.setEnabled(true);
					adname_btn.setEnabled(true);
					grid.setEnabled(true);
					scoreboard_img.setEnabled(true);
					help.setEnabled(true);
					purchase_img.setEnabled(true);
					grid.invalidateViews();
				}
				if (v.getId() == R.id.buy_setofLevel) {
					SharedPreferences sSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor edSettings = sSettings.edit();
					nQuizSetsPurchased = sSettings.getInt("quizlevels", 0);
					// With all four sets bought the purchase icon is hidden; otherwise the buy-all
					// button is hidden. The count is written back unchanged.
					if (nQuizSetsPurchased == 4) {
						purchase_img.setVisibility(View.GONE);
					} else {
						quizfull.setVisibility(View.GONE);
					}
					edSettings.putInt("quizlevels", nQuizSetsPurchased);
					edSettings.commit();
					inflatedquizpurchase.setVisibility(View.GONE);
					inflatedquizpurchase.startAnimation(share_hide);
					back_arow.setEnabled(true);
					dash_board.setEnabled(true);
					adname_btn.setEnabled(true);
					grid.setEnabled(true);
					scoreboard_img.setEnabled(true);
					help.setEnabled(true);
					purchase_img.setEnabled(true);
					if (AMI.arrNotPurchasedQuizSets.size() > 0) {
						String sSetName = AMI.arrNotPurchasedQuizSets.get(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Handler for level cells; the view tag holds the level number as text. With nLastLevel 6, a
	 * tag of 7 plays because 6 + 1 >= 7, and a tag of 8 shows the toast. A missing or non-numeric
	 * tag throws, and the exception is ignored.
	 */
	View.OnClickListener myClickListener3 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				Integer nId = v.getId();
				nIndex = Integer.parseInt(v.getTag().toString());
				if (nLastLevel + 1 >= nIndex) {
					game_play(nIndex, strName);
				} else {
					Toast.makeText(getApplicationContext(), "You Can't play this Level",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {


		// setContentView must run before the findViewById calls below or they find nothing.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		super.onResume();
		
		try {
            Bundle bunNames = this.getIntent().getExtras();
            bunNames.getString("name");
            Log.d("nBtnCnt", "41-");
        } catch (Exception e) {
        }
		
		
		// Product ids handed to IapConnector. The single-set flow chooses among quiz_set_1 to
		// quiz_set_4, and the full flow uses quiz_set_all.
		nonConsumablesList = Arrays.asList(
				"quiz_set_all",
				"quiz_set_1",
				"quiz_set_2",
				"quiz_set_3",
				"quiz_set_4"
		);
		consumablesList = Arrays.asList("consume");
		subsList = Collections.singletonList("subscription");
		// Matches the 100 cells that buttonSetup builds.
		MiddlewareInterface.nTotalLevels=100;
		grid = (GridView) findViewById(R.id.gridView_levels);
		lastPlayertex = (TextView) findViewById(R.id.lastplayerName_tv);
		back_arow = (ImageView) findViewById(R.id.quizhome_backimg);
		dash_board = (ImageView) findViewById(R.id.quizhome_dashboard);
		scoreboard_img = (ImageView) findViewById(R.id.scoreboard_img);
		adname_btn = (ImageView) findViewById(R.id.adname_btn);
		help = (ImageView) findViewById(R.id.help);
		purchase_img = (ImageView) findViewById(R.id.purchase_img);
		quizfull = (Button) findViewById(R.id.buy_all);
		linearad = (LinearLayout) findViewById(R.id.linear_ad);
		purchaselayout = (LinearLayout) findViewById(R.id.purchaselayout);
		adduser = (LinearLayout) findViewById(R.id.adduser);
		quizelevel = (Button) findViewById(R.id.buy_setofLevel);
		inflatedSettingsview = (View) findViewById(R.id.inflatedquizpopupdelete);
		RelativeLayout fulllayoutQuiz = (RelativeLayout) findViewById(R.id.fulllayoutQuiz);
		RelativeLayout actionbar_layoutQuiz = (RelativeLayout) findViewById(R.id.actionbar_layoutQuiz);
		ml_title1 = (TextView) findViewById(R.id.ml_title1);

		// Font_color 1 selects a black background with light and blue text.
		if (MiddlewareInterface.Font_color == 1) {
			fulllayoutQuiz.setBackgroundColor(Color.BLACK);
			lastPlayertex.setTextColor(ContextCompat.getColor(QuizSplashActivity.this,
					R.color.white));
			ml_title1.setTextColor(ContextCompat.getColor(QuizSplashActivity.this,
					R.color.text_blue));
		}
		purchase_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Purchase_Quiz();
			}
		});
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Help();
			}
		});
		// The billing wrapper must exist before any purchase control is used, because the purchase
		// methods call iapConnector directly.
		initPurchase();
		adname_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Show_Popup();
			}
		});
		scoreboard_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scoreBoard();
			}
		});

		// Loading animation for popup window.
		share_show = AnimationUtils.loadAnimation(this,
				R.anim.popup_open);
		share_hide = AnimationUtils.loadAnimation(this,
				R.anim.popup_close);
		// Overlay panels from the layout. Each is shown with share_show and hidden with
		// share_hide.
		inflatequizpopup = findViewById(R.id.inflatedquizpopup);
		inflatedquizpurchase = findViewById(R.id.inflatedquizpurchase1);
		inflatehelp = findViewById(R.id.inflatedhelp);

		back_arow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		dash_board.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		try {
			SharedPreferences sSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			nQuizSetsPurchased = sSettings.getInt("quizlevels", 0);
			nQuizAllSetsPurchased = sSettings.getInt("allLevels", 0);

			// A full purchase hides the buy icon. Four single sets hide both the one-set button
			// and the icon.
			if (nQuizAllSetsPurchased == 999) {
				purchase_img.setVisibility(View.GONE);
			} else if (nQuizSetsPurchased == 4) {
				quizelevel.setVisibility(View.GONE);
				purchase_img.setVisibility(View.GONE);
			} else {
				purchase_img.setVisibility(View.VISIBLE);
			}
			// buttonSetup also loads strName and nLastLevel, so it must run before the name check
			// and the resume prompt below.
			buttonSetup();


			// The resume prompt appears only for a named player, and only when 'qnLastLevel' holds
			// a value written on an earlier pass.
			if (strName.length() != 0 && strName != null && !strName.trim().equalsIgnoreCase("")) {
				SharedPreferences sSettings1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				int lastLevel = sSettings1.getInt("qnLastLevel", 0);
				if(lastLevel!=0) {


					try {

						AlertDialog.Builder aBuilder = new AlertDialog.Builder(QuizSplashActivity.this);
						aBuilder.setMessage("Do you want to proceed to the last played level?");
						aBuilder.setCancelable(true);
						aBuilder.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// itemClicked adds one, so this opens level nLastLevel.
										// When nLastLevel is 0, max keeps the argument at 0 and
										// level 1 opens.
										itemClicked(Math.max(nLastLevel - 1, 0));
										dialog.cancel();
									}


								});

						aBuilder.setNegativeButton("No",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}

								});

						AlertDialog alertDialog = aBuilder.create();

						// show alert
						alertDialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Written whether or not the prompt was shown, so the next launch reads nLastLevel
				// + 1. For nLastLevel 0 that is 1, which is nonzero and brings the prompt up next
				// time.
				SharedPreferences.Editor edSettings = sSettings1.edit();
				edSettings.putInt("qnLastLevel",nLastLevel+1);
				edSettings.commit();
			}





			// Runs on every creation and may open the help overlay on top of the resume prompt.
			CheckHelpView();

		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception Ex) {
			}
		}

		try {
			// Caches the stored token. consumeQuizPurchase reads it again before consuming.
			strPurchaseToken = PreferenceManager.getDefaultSharedPreferences(this).getString(MiddlewareInterface.KEY_PURCHASE_TOKEN, "");
		} catch (Exception e) {
		}
	}

	/**
	 * Reloads the static counts from preferences before asking, then hides buttons that no longer
	 * apply. Any set bought hides buy-all, allLevels 999 also hides the icon, and four sets hide
	 * both the one-set button and the icon. The positive button starts the full-quiz purchase and
	 * the negative button buys the next single set.
	 */
	public void showpurchaseDialog(){
		SharedPreferences sSettings = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		QuizSplashActivity.nQuizSetsPurchased = sSettings.getInt("quizlevels",0);
		QuizSplashActivity.nQuizAllSetsPurchased = sSettings.getInt("allLevels",0);

		if(nQuizSetsPurchased > 0){
			quizfull.setVisibility(View.GONE);
			if(nQuizAllSetsPurchased == 999){
				purchase_img.setVisibility(View.GONE);
			}
		}

		if(nQuizSetsPurchased == 4){
			quizelevel.setVisibility(View.GONE);
			purchase_img.setVisibility(View.GONE);
		}
		AlertDialog.Builder b =new AlertDialog.Builder(this);
		b.setTitle("Quiz Pro Level");
		b.setMessage("Do you want to buy a set of Quiz Pro levels?");

		b.setPositiveButton("Buy Full Quiz", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				try {
					dialog.dismiss();
					back_arow.setEnabled(true);
					dash_board.setEnabled(true);
					adname_btn.setEnabled(true);
					grid.setEnabled(true);
					scoreboard_img.setEnabled(true);
					help.setEnabled(true);
					purchase_img.setEnabled(true);
					grid.invalidateViews();
					purchaseFullQuiz();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		b.setNegativeButton("Buy One Set", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				try {
					SharedPreferences sSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor edSettings = sSettings.edit();
					// Reads the stored count again. purchaseQuizSet reads it once more to choose
					// which product to buy.
					nQuizSetsPurchased = sSettings.getInt("quizlevels",0);
					if(nQuizSetsPurchased == 4){
						purchase_img.setVisibility(View.GONE);
					}else{
						quizfull.setVisibility(View.GONE);
					}
					edSettings.putInt("quizlevels",nQuizSetsPurchased);
					edSettings.commit();

					back_arow.setEnabled(true);
					dash_board.setEnabled(true);
					adname_btn.setEnabled(true);
					grid.setEnabled(true);
					scoreboard_img.setEnabled(true);
					help.setEnabled(true);
					purchase_img.setEnabled(true);
					if (AMI.arrNotPurchasedQuizSets.size() > 0) {
						String sSetName = AMI.arrNotPurchasedQuizSets.get(0);
					}
					purchaseQuizSet();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		AlertDialog alert11 = b.create();
		alert11.show();
	}
	/**
	 * Entry point for the purchase icon, and for itemClicked when a chosen level is above the
	 * playable range.
	 */
	private void Purchase_Quiz() {
		showpurchaseDialog();
	}

	/************** InApp ************************/
	public void initPurchase() {
		{
			// Receives the non-consumable, consumable and subscription lists built in onCreate, so
			// those lists must be assigned before this call.
			iapConnector = new IapConnector(this,
					nonConsumablesList,
					consumablesList,
					subsList,
					"YOUR_BILLING_PUBLIC_KEY",
					true);
		}
	}

	/**
	 * Applies a purchased or restored item. quiz_set_all stores 999 under 'allLevels'. Any other
	 * SKU is matched against AMI.SKU_QUIZ_SET; each match adds one to 'quizlevels' and removes
	 * that SKU from the not-purchased list. A SKU that matches nothing leaves the count as it was
	 * but is still acknowledged. buttonSetup then rebuilds the grid so newly opened levels show.
	 * Example: a stored count of 1 and SKU quiz_set_2 in the array saves 2.
	 */
	private void afterPurchase(DataWrappers.PurchaseInfo purchaseInfo){
		try {
			int nLevels = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt(
					"quizlevels", 0);
			if (purchaseInfo.getSku().equals("quiz_set_all")) {
				grid.invalidateViews();
				SharedPreferences sSetValues = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = sSetValues.edit();
				editor.putInt("allLevels", 999);
				// apply() updates the in-memory preferences at once, so the getInt right after
				// already sees the new value while the disk write continues in the background.
				editor.apply();
				QuizSplashActivity.nQuizAllSetsPurchased = sSetValues.getInt(
						"allLevels", 0);
				iapConnector.getBillingService().purchaseAcknowledgement(purchaseInfo);
			} else {
				for (int i = 0; i < AMI.SKU_QUIZ_SET.length; i++) {
					if (purchaseInfo.getSku().equals(AMI.SKU_QUIZ_SET[i])) {
						nLevels = nLevels + 1;
						AMI.arrNotPurchasedQuizSets.remove(AMI.SKU_QUIZ_SET[i]);
						grid.invalidateViews();
					}
				}
				SharedPreferences sSetValues = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = sSetValues.edit();
				editor.putInt("quizlevels", nLevels);
				editor.apply();
				QuizSplashActivity.nQuizSetsPurchased = sSetValues.getInt(
						"quizlevels", 0);
				iapConnector.getBillingService().purchaseAcknowledgement(purchaseInfo);
			}
			buttonSetup();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Clears the guard and registers a listener that passes the first purchased or restored result
	 * to afterPurchase. It then launches the quiz_set_all flow; price updates are ignored.
	 */
	public void purchaseFullQuiz() {
		purchaseAlreadyCalled = false;
		iapConnector.addPurchaseListener(new PurchaseServiceListener() {
			@Override
			public void onPricesUpdated(Map iapKeyPrices) {

			}

			@Override
			public void onProductPurchased(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {
				if(!purchaseAlreadyCalled) {
					purchaseAlreadyCalled=true;
					afterPurchase(purchaseInfo);
				}
			}

			@Override
			public void onProductRestored(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {
				if(!purchaseAlreadyCalled) {
					purchaseAlreadyCalled=true;
					afterPurchase(purchaseInfo);
				}
			}
		});

		iapConnector.purchase(this, "quiz_set_all");

	}

	/**
	 * Buys the next set in order based on the stored count: 0 buys quiz_set_1, 1 buys quiz_set_2,
	 * 2 buys quiz_set_3, and any other count buys quiz_set_4. Example: after two sets the flow
	 * opens quiz_set_3, and on success afterPurchase raises the count to 3.
	 */
	public void purchaseQuizSet() {

		try {
			QuizSplashActivity.nQuizSetsPurchased = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt(
					"quizlevels", 0);
			purchaseAlreadyCalled = false;
			iapConnector.addPurchaseListener(new PurchaseServiceListener() {
				public void onPricesUpdated(Map iapKeyPrices) {

				}

				public void onProductPurchased(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {
					if(!purchaseAlreadyCalled) {
						purchaseAlreadyCalled=true;
						afterPurchase(purchaseInfo);
					}
				}

				public void onProductRestored(@NonNull DataWrappers.PurchaseInfo purchaseInfo) {
					if(!purchaseAlreadyCalled) {
						purchaseAlreadyCalled=true;
						afterPurchase(purchaseInfo);
					}
				}
			});
			if (QuizSplashActivity.nQuizSetsPurchased == 0) {
				iapConnector.purchase(this,"quiz_set_1");
			}
			else if (QuizSplashActivity.nQuizSetsPurchased == 1) {
				iapConnector.purchase(this,"quiz_set_2");

			}
			else if(QuizSplashActivity.nQuizSetsPurchased == 2) {
				iapConnector.purchase(this,"quiz_set_3");
			}
			else {
				iapConnector.purchase(this,"quiz_set_4");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the level grid from preferences and shows the current player name, which defaults
	 * to 'Guest'.
	 */
	public void buttonSetup() {
		
		
		SharedPreferences getSettings = PreferenceManager
				.getDefaultSharedPreferences(this);

		nLastLevel = getSettings.getInt("last_level", 0);
		strName = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("last_name", "Guest");
		lastPlayertex.setText(strName);
		int colorId = R.color.quiz_level_selector;
		try {

            XmlResourceParser parser = getResources().getXml(colorId);
            ColorStateList cslist = ColorStateList.createFromXml(getResources(), parser);
        } catch (Exception e) {
            e.printStackTrace();
        }
		ArrayList<String> alLevelname,alLevelnum;
		 ArrayList<Integer> alIntlevelnum = new ArrayList<Integer>();
		 alLevelname = new ArrayList<String>();

		 alLevelnum = new ArrayList<String>();
		 SharedPreferences sSettings = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
		 // Builds labels for levels 1 to 100 and zero-pads single digits, giving 'Level 05' but
		 // 'Level 10'. It also collects each stored 'last_levelN' value. Levels with nothing
		 // stored return -1 and are skipped, so alIntlevelnum can be shorter than 100 and does not
		 // line up with the labels by index.
		 for(int i=0;i<100;i++){
				
				try{
					// This local shadows the static nLastLevel, so the static keeps the value read
					// from 'last_level' above.
					int nLastLevel = sSettings.getInt("last_level"+(i+1), -1);
					
					if(nLastLevel != -1){
					alIntlevelnum.add(nLastLevel);
					}
				
				}catch(Exception e){
					e.printStackTrace();
				}
				String test  = "";
				
				if((i+1) > 9){
					test = "Level "+(i+1);
				}else{
					test = "Level 0"+(i+1);
				}
				
				alLevelname.add(test);
				alLevelnum.add(test);
				
			}

		// The adapter gets the purchase counts read straight from preferences, not the static
		// copies.
		int quizLevels = getSettings.getInt("quizlevels", 0);
		int nAllSetLevels = getSettings.getInt("allLevels", 0);
		m_gridviewAdapter = new GridViewAdapter(this, alLevelname,alLevelnum, alIntlevelnum, quizLevels,nAllSetLevels);
		grid.setAdapter(m_gridviewAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent aData) {
		super.onActivityResult(requestCode, resultCode, aData);
		Log.i("onActivityResult", "onActivityResult(" + requestCode + "," + resultCode + "," + aData);

	}

	boolean verifyDeveloperPayload(Purchase test) {
		Log.d("payload", "" + test.getDeveloperPayload());
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Dismissing here stops the progress dialog from outliving the visible activity. A new
		// dialog is created on the next purchase-button click.
		if (progressinapp != null) {
			progressinapp.dismiss();
			progressinapp = null;
		}
	}



	/**
	 * Opens the help overlay: four image pages in a ViewPager with a circle page indicator. The
	 * toolbar and grid stay disabled until the close icon or back hides it. The adapter and the
	 * close listener are built again on each tap.
	 */
	private void Help() {
		inflatehelp.setVisibility(View.VISIBLE);
		inflatehelp.startAnimation(share_show);

		back_arow.setEnabled(false);
		dash_board.setEnabled(false);
		adname_btn.setEnabled(false);
		grid.setEnabled(false);
		purchase_img.setEnabled(false);
		help.setEnabled(false);
		scoreboard_img.setEnabled(false);
		

		int[] mResources = {
				R.drawable.help1,
				R.drawable.help2,
				R.drawable.help3,
				R.drawable.help4
				};

		ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
		ImageView close = (ImageView) findViewById(R.id.closepager);

		HelpViewPagerAdapter mAdapter = new HelpViewPagerAdapter(this,
				mResources);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(0);

		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inflatehelp.getVisibility() == View.VISIBLE) {
					inflatehelp.setVisibility(View.GONE);
					inflatehelp.startAnimation(share_hide);

					back_arow.setEnabled(true);
					dash_board.setEnabled(true);
					adname_btn.setEnabled(true);
					grid.setEnabled(true);
					scoreboard_img.setEnabled(true);
					help.setEnabled(true);
					purchase_img.setEnabled(true);

				}
			}
		});

		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mViewPager);

	}

	/**
	 * Counts calls under 'AdimagedetailCount' and stores the count every time, so it keeps rising
	 * past 2 and the help stays closed after that. Failures while building the pager are ignored.
	 */
	private void CheckHelpView() {
		
		SharedPreferences sSettings =PreferenceManager
				.getDefaultSharedPreferences(QuizSplashActivity.this);
		SharedPreferences.Editor ed = sSettings.edit();
		int nCurrent = sSettings.getInt("AdimagedetailCount", 0)+1;
		
		// The help pages are shown automatically on the first two launches only
		if(nCurrent <=2)
		{
			try{
				inflatehelp.setVisibility(View.VISIBLE);
				inflatehelp.startAnimation(share_show);

				back_arow.setEnabled(false);
				dash_board.setEnabled(false);
				adname_btn.setEnabled(false);
				grid.setEnabled(false);
				purchase_img.setEnabled(false);
				help.setEnabled(false);
				scoreboard_img.setEnabled(false);
				

				int[] mResources = {
						R.drawable.help1,
						R.drawable.help2,
						R.drawable.help3,
						R.drawable.help4
					};

				ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
				ImageView close = (ImageView) findViewById(R.id.closepager);

				HelpViewPagerAdapter mAdapter = new HelpViewPagerAdapter(this,
						mResources);
				mViewPager.setAdapter(mAdapter);
				mViewPager.setCurrentItem(0);

				
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (inflatehelp.getVisibility() == View.VISIBLE) {
							inflatehelp.setVisibility(View.GONE);
							inflatehelp.startAnimation(share_hide);

							back_arow.setEnabled(true);
							dash_board.setEnabled(true);
							adname_btn.setEnabled(true);
							grid.setEnabled(true);
							scoreboard_img.setEnabled(true);
							help.setEnabled(true);
							purchase_img.setEnabled(true);

						}
					}
				});

				CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
				mIndicator.setViewPager(mViewPager);

			}catch(Exception e){
				
			}
		}
		
		ed.putInt("AdimagedetailCount",nCurrent);
		ed.commit();
	
	}

	/**
	 * Turns a 0-based grid position into a 1-based level and either plays it or offers a purchase.
	 * With allLevels 999 every level plays. Otherwise the number of sets bought sets the top
	 * playable level: 0 sets allow 1 to 20, one set 1 to 40, two 1 to 60, three 1 to 80, and four
	 * allow all. Higher levels open the purchase dialog. Example: position 45 with two sets gives
	 * level 46, which is at most 60, so it plays. A count outside 0 to 4 does nothing.
	 */
	public void itemClicked(int nLevel) {
		try {

			RefreshAds();
			nIndex = nLevel + 1;
			if (QuizSplashActivity.nQuizAllSetsPurchased == 999) {
				game_play(nIndex, strName);
			}
			else{
			if (QuizSplashActivity.nQuizSetsPurchased == 1) {
				if (nIndex > 0 && nIndex <= 40) {
					game_play(nIndex, strName);
				} else if (nIndex > 40 && nIndex <= 60) {
					Purchase_Quiz();
				} else if (nIndex > 60 && nIndex <= 80) {
					Purchase_Quiz();
				} else if (nIndex > 80 && nIndex <= 100) {
					Purchase_Quiz();
				}
			}
			if (QuizSplashActivity.nQuizSetsPurchased == 2) {
				if (nIndex > 0 && nIndex <= 60) {
					game_play(nIndex, strName);
				} else if (nIndex > 60 && nIndex <= 80) {
					Purchase_Quiz();
				} else if (nIndex > 80 && nIndex <= 100) {
					Purchase_Quiz();
				}

			}
			if (QuizSplashActivity.nQuizSetsPurchased == 3) {
				if (nIndex > 0 && nIndex <= 80) {
					game_play(nIndex, strName);
				} else if (nIndex > 80 && nIndex <= 100) {
					Purchase_Quiz();
				}

			}
			if (QuizSplashActivity.nQuizSetsPurchased == 4) {
				game_play(nIndex, strName);
			}

			if (QuizSplashActivity.nQuizSetsPurchased == 0) {
				// Only the free tier records the chosen level under 'Current_Level'.
				try{
				if (nIndex > 0 && nIndex <= 20) {
					game_play(nIndex, strName);
					  SharedPreferences sSettings =PreferenceManager.getDefaultSharedPreferences(this);
					  
			  		SharedPreferences.Editor edSettings = sSettings.edit();
			  		edSettings.putInt("Current_Level", nIndex);
			  		edSettings.commit();
			  		
				} else if (nIndex > 20 && nIndex <= 40) {

					Purchase_Quiz();
					
				} else if (nIndex > 40 && nIndex <= 60) {
					
				 Purchase_Quiz();
					
				} else if (nIndex > 60 && nIndex <= 80) {
					
					Purchase_Quiz();

				} else if (nIndex > 80 && nIndex <= 100) {
					Purchase_Quiz();
					
				}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * Opens Statistics with the saved player names as 'all_names'; the empty bundle adds no
	 * extras.
	 */
	private void scoreBoard() {
		Intent intent = new Intent(this, Statistics.class);
		ArrayList<String> alNames = getNames();
		Bundle bundle = new Bundle();

		intent.putExtra("all_names", alNames);
		intent.putExtras(bundle);
		this.startActivity(intent);

	}

	/**
	 * Runs before each level choice. When ads are enabled and bannerType is not '1', it requests a
	 * new AdMob banner; any error is swallowed.
	 */
	private void RefreshAds() {
		try {

			if (!MiddlewareInterface.bAdFree) {
				if (MiddlewareInterface.bannerType
						.equalsIgnoreCase("1")) {

				} else {
					AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
					adviews.loadAd(adRequestBuilder.build());
				}
			}

		} catch (Exception e) {

		}
	}

	

	/******************* User name popup ********************************/

	private void Show_Popup() {

		// Opens the player-name overlay. It lists the saved names, each with the value stored
		// under its name plus 'Name'. The user can add a name, pick one, or long-press a name to
		// remove it, and the saved list keeps the most recently used name first.
		MiddlewareInterface.nCurrentLevel = PreferenceManager
				.getDefaultSharedPreferences(this).getInt("last_level", 0);
		inflatequizpopup.setVisibility(View.VISIBLE);
		inflatequizpopup.startAnimation(share_show);

		back_arow.setEnabled(false);
		dash_board.setEnabled(false);
		adname_btn.setEnabled(false);
		grid.setEnabled(false);
		purchase_img.setEnabled(false);
		help.setEnabled(false);
		scoreboard_img.setEnabled(false);
	

		final EditText display = (EditText) findViewById(R.id.editText);
		final TextView ladd = (TextView) findViewById(R.id.bAdd);

		lv = (ListView) findViewById(R.id.listView_popup);

		final TextView cancel = (TextView) findViewById(R.id.cancel_btn);
		Button close = (Button) findViewById(R.id.close_btn);

		alNames = getNames();

		userLastlevel = new ArrayList<>();

		userLevels = null;

		SharedPreferences sSettings = PreferenceManager
				.getDefaultSharedPreferences(this);

		for (int i = 0; i < alNames.size(); i++) {
			userLevels = sSettings.getString(alNames.get(i) + "Name", null);
			userLastlevel.add(userLevels);

		}
		ArrayList<String> alName = getNames();

		// getNames returns [''] when 'names' was saved as an empty string, because splitting ''
		// yields one empty element. The list is hidden in that case.
		if (alName.contains("") || alName.contains(null)) {
			lv.setVisibility(View.INVISIBLE);
		} else {
			lv.setVisibility(View.VISIBLE);
		}

		adapter = new QuizUserNameAdapter(this, alNames, userLastlevel);
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		ladd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View aView) {
				ArrayList<String> alName = getNames();

				strName = display.getText().toString();

				display.setText("");

				if (strName.length() != 0 && strName != null && !strName.trim().equalsIgnoreCase("")) {

					// A new name goes to the front and becomes 'last_name'. An existing name
					// leaves the saved order unchanged.
					if (!alName.contains(strName)) {
						alName.add(0, strName);

						SharedPreferences sSettings = PreferenceManager
								.getDefaultSharedPreferences(QuizSplashActivity.this);
						SharedPreferences.Editor ed = sSettings.edit();
						ed.putString("last_name", strName);
						ed.commit();

					}
					SavePreferences("names", "", alName);

					display.setText("");

					inflatequizpopup.setVisibility(View.GONE);
					inflatequizpopup.startAnimation(share_hide);

					back_arow.setEnabled(true);
					dash_board.setEnabled(true);
					adname_btn.setEnabled(true);
					grid.setEnabled(true);
					purchase_img.setEnabled(true);
					scoreboard_img.setEnabled(true);
					help.setEnabled(true);
					lastPlayertex.setText(strName);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(display.getWindowToken(), 0);

				} else {
					Toast.makeText(getApplicationContext(), "Enter Name",
							Toast.LENGTH_LONG).show();
				}

			}

		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View aView) {
				display.setText("");
				inflatequizpopup.setVisibility(View.GONE);
				inflatequizpopup.startAnimation(share_hide);

				back_arow.setEnabled(true);
				dash_board.setEnabled(true);
				adname_btn.setEnabled(true);
				grid.setEnabled(true);
				purchase_img.setEnabled(true);
				scoreboard_img.setEnabled(true);
				help.setEnabled(true);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(display.getWindowToken(), 0);

			}

		});

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View aView) {
				display.setText("");
				inflatequizpopup.setVisibility(View.GONE);
				inflatequizpopup.startAnimation(share_hide);

				back_arow.setEnabled(true);
				dash_board.setEnabled(true);
				adname_btn.setEnabled(true);
				grid.setEnabled(true);
				purchase_img.setEnabled(true);
				scoreboard_img.setEnabled(true);
				help.setEnabled(true);

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(display.getWindowToken(), 0);

			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adp, View v, int position,
									long id) {

				ArrayList<String> alName = getNames();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(display.getWindowToken(), 0);
				// The tapped row is looked up in a fresh read of the saved names, so the adapter
				// rows must stay in saved order.
				String select = alName.toArray(new String[alName.size()])[position];
				Log.d("Select String", select);
				strName = select;

				lastPlayertex.setText(select);

				String currname = alName.get(position);

				// Moving the chosen name to index 0 keeps the latest player first. Example: with
				// [Ann, Bob], tapping Bob saves 'Bob,Ann,'.
				alName.remove(position);
				alName.add(0, currname);
				SavePreferences("names", "", alName);
				inflatequizpopup.setVisibility(View.GONE);
				inflatequizpopup.startAnimation(share_hide);

				back_arow.setEnabled(true);
				dash_board.setEnabled(true);
				adname_btn.setEnabled(true);
				grid.setEnabled(true);
				purchase_img.setEnabled(true);
				scoreboard_img.setEnabled(true);
				help.setEnabled(true);
			}
		});

		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
										   final int position, long id) {

				AlertDialog.Builder adb1 = new AlertDialog.Builder(
						QuizSplashActivity.this);
				adb1.setCancelable(true);

				adb1.setTitle("Are you want to sure remove the user ");

				adb1.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
								// Removes the row from the adapter's own list by position, then
								// saves the shorter list. Example: with [Ann, Bob] and an empty
								// text field, removing Ann adds '' at index 0, the copy skips it,
								// and 'Bob,' is saved.
								QuizSplashActivity.this.alNames.remove(position);
								lv.invalidateViews();
								lv.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								adapter.notifyDataSetInvalidated();
								Toast.makeText(getApplicationContext(),
										"User Removed", Toast.LENGTH_SHORT)
										.show();

								strName = display.getText().toString();

								// Index 0 is left out of the saved list only when the name is put there here.
								boolean nameAdded = !QuizSplashActivity.this.alNames.contains(strName);
								if (nameAdded) {
									QuizSplashActivity.this.alNames.add(0,
											strName);
								}
								ArrayList<String> alNames1 = new ArrayList<String>();
								for (int i = 0; i < QuizSplashActivity.this.alNames.size(); i++) {
									if (i != 0 || !nameAdded) {
										String test = QuizSplashActivity.this.alNames.get(i);
										alNames1.add(test);
									}

								}
								display.setText("");

								SavePreferences("names", "", alNames1);

								inflatequizpopup.setVisibility(View.GONE);
								inflatequizpopup
										.startAnimation(share_hide);

								back_arow.setEnabled(true);
								dash_board.setEnabled(true);
								adname_btn.setEnabled(true);
								grid.setEnabled(true);
								purchase_img.setEnabled(true);
								scoreboard_img.setEnabled(true);
								help.setEnabled(true);
								lastPlayertex.setText(strName);
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(
										display.getWindowToken(), 0);

								// The list is read back from preferences so the new adapter
								// matches what was saved.
								alNames = getNames();
								adapter = new QuizUserNameAdapter(QuizSplashActivity.this,
										alNames, userLastlevel);
								lv.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								adapter.notifyDataSetInvalidated();
							}
						});

				adb1.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {

							}
						});
				// The overlay closes before the confirm dialog appears, whatever answer is then
				// given.
				inflatequizpopup.setVisibility(View.GONE);
				inflatequizpopup.startAnimation(share_hide);

				back_arow.setEnabled(true);
				dash_board.setEnabled(true);
				adname_btn.setEnabled(true);
				grid.setEnabled(true);
				purchase_img.setEnabled(true);
				scoreboard_img.setEnabled(true);
				help.setEnabled(true);
				AlertDialog alert11 = adb1.create();
				alert11.show();
				adapter.notifyDataSetChanged();
				return true;
			}
		});

	}

	/**
	 * Sets MiddlewareInterface.nCurrentLevel to the larger of the stored 'last_level' and the
	 * requested level, then calls play. Example: with 7 stored, a request for 3 leaves 7 and a
	 * request for 9 sets 9.
	 */
	public void game_play(int nCurrentLevel, String strName) {
		try {

			MiddlewareInterface.nCurrentLevel = PreferenceManager
					.getDefaultSharedPreferences(this).getInt("last_level", 0);
			if (nCurrentLevel >= MiddlewareInterface.nCurrentLevel) {
				MiddlewareInterface.nCurrentLevel = nCurrentLevel;
			}
			play(strName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With no name, shows a toast and opens the name popup instead of starting a game. Otherwise
	 * it builds a GamePlay from database questions with 'NUM_ROUNDS' rounds and stores it on
	 * BibleApplication. It then starts QuestionActivity with request code 1, the name and the name
	 * list, and records the name as 'last_name'.
	 */
	private void play(String name) {

		if (name == null || name.length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter Your Name",
					Toast.LENGTH_LONG).show();
			Show_Popup();
			return;
		} else {

			try {
				List<Question> questions = getQuestionSetFromDb();

				GamePlay newGame = new GamePlay();
				newGame.setQuestions(questions);
				newGame.setNumRounds(getNumQuestions());
				((BibleApplication) getApplication()).setCurrentGame(newGame);

				Intent intent = new Intent(this, QuestionActivity.class);
				Bundle bundle = new Bundle();

				bundle.putString("name", name);

				ArrayList<String> alNames = getNames();

				intent.putExtra("all_names", alNames);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);

				SharedPreferences sSettings = PreferenceManager
						.getDefaultSharedPreferences(QuizSplashActivity.this);
				SharedPreferences.Editor ed = sSettings.edit();
				ed.putString("last_name", name);
				ed.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Appends each name followed by a comma to value and stores the result under key. Example:
	 * [Ann, Bob] with value '' stores 'Ann,Bob,'. A null list stores value alone.
	 */
	protected void SavePreferences(String key, String value,
                                   ArrayList<String> alNames) {

		SharedPreferences sSettings = PreferenceManager
				.getDefaultSharedPreferences(this);

		if (alNames != null) {
			try {
				for (int i = 0; i <= alNames.size(); i++) {
					value += alNames.get(i) + ",";
				}
			} catch (Exception e) {

			}

		}

		try {
			SharedPreferences.Editor edSettings = sSettings.edit();
			edSettings.putString(key, value);
			edSettings.commit();
		} catch (Exception e) {

		}

	}

	/**
	 * Reads 'names', defaulting to 'Guest', and splits it on commas. split drops trailing empty
	 * strings, so 'Ann,Bob,' gives [Ann, Bob]. Copying into an ArrayList lets callers add and
	 * remove names, which the fixed-size Arrays.asList view would reject.
	 */
	protected ArrayList<String> getNames() {
		SharedPreferences getSettings = PreferenceManager
				.getDefaultSharedPreferences(this);
		String prefName = getSettings.getString("names", "Guest");
		List<String> alName = Arrays.asList(prefName.split(","));

		ArrayList<String> alNames = new ArrayList<String>();

		for (int i = 0; i < alName.size(); i++) {
			alNames.add(i, alName.get(i));
		}

		return alNames;
	}

	/**
	 * Makes sure the bundled database exists, wrapping an IOException in an Error. It then opens
	 * the database, reads mNumQuestions questions and closes it.
	 */
	private List<Question> getQuestionSetFromDb() throws Error {
		int mDifficulty = getDifficultySettings();
		int mNumQuestions = getNumQuestions();

		// Create the question bank from the database
		DBHelper dbHelper = new DBHelper(this);

		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		dbHelper.openDataBase();
		List<Question> questions = dbHelper.getQuestionSet(mNumQuestions);
		dbHelper.close();
		return questions;
	}

	/**
	 * Difficulty from the 'SETTINGS' file, 2 when unset.
	 */
	private int getDifficultySettings() {
		SharedPreferences mSettings = this.getSharedPreferences("SETTINGS", 0);
		return mSettings.getInt("DIFFICULTY", 2);
	}

	/**
	 * Rounds per game from the 'SETTINGS' file, 15 when unset.
	 */
	private int getNumQuestions() {
		SharedPreferences mSettings = this.getSharedPreferences("SETTINGS", 0);
		return mSettings.getInt("NUM_ROUNDS", 15);
	}

	/**
	 * Closes the first visible overlay, checking the name popup, then help, then the purchase
	 * panel, and enables the controls again. Only when none is open does back leave the screen.
	 */
	@Override
	public void onBackPressed() {
		grid.invalidateViews();
		if (inflatequizpopup.getVisibility() == View.VISIBLE) {
			inflatequizpopup.setVisibility(View.GONE);
			inflatequizpopup.startAnimation(share_hide);

			back_arow.setEnabled(true);
			dash_board.setEnabled(true);
			adname_btn.setEnabled(true);
			grid.setEnabled(true);
			
			scoreboard_img.setEnabled(true);
			help.setEnabled(true);
			purchase_img.setEnabled(true);

		}

		else if (inflatehelp.getVisibility() == View.VISIBLE) {
			inflatehelp.setVisibility(View.GONE);
			inflatehelp.startAnimation(share_hide);
			back_arow.setEnabled(true);
			dash_board.setEnabled(true);
			adname_btn.setEnabled(true);
			grid.setEnabled(true);
			scoreboard_img.setEnabled(true);
			help.setEnabled(true);
			purchase_img.setEnabled(true);
		} else if (inflatedquizpurchase.getVisibility() == View.VISIBLE) {
			inflatedquizpurchase.setVisibility(View.GONE);
			inflatedquizpurchase.startAnimation(share_hide);
			back_arow.setEnabled(true);
			dash_board.setEnabled(true);
			adname_btn.setEnabled(true);
			grid.setEnabled(true);
			scoreboard_img.setEnabled(true);
			help.setEnabled(true);
			purchase_img.setEnabled(true);
		} else {

			// When an interstitial is loaded and the app is not in the background, it is shown.
			// The activity finishes straight after without waiting for the ad to close.
			if(MiddlewareInterface.googleInterstitialAdView!=null)
			{
				if (!MiddlewareInterface.isBackgroundRunning(getApplicationContext()))
				MiddlewareInterface.googleInterstitialAdView.show(this);
				super.onBackPressed();


			}
			else{
				super.onBackPressed();
			}
		}
	}

	/**
	 * Consumes the purchase whose token is stored under KEY_PURCHASE_TOKEN. A toast appears when
	 * the billing response arrives, whatever its result.
	 */
	private void consumeQuizPurchase() {
		try {
			strPurchaseToken = PreferenceManager.getDefaultSharedPreferences(this).getString(MiddlewareInterface.KEY_PURCHASE_TOKEN, "");
			ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(strPurchaseToken).build();
			ConsumeResponseListener listener = new ConsumeResponseListener() {
				@Override
				public void onConsumeResponse(@NonNull BillingResult result,
											  @NonNull String purchaseToken) {

					Toast.makeText(getApplicationContext(), "consumeFinished", Toast.LENGTH_SHORT).show();
				}
			};
			iapConnector.consumePurchase(consumeParams, listener);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the ad container visible only while an InMobi banner has loaded or is showing its
	 * screen. A failed request, an interaction, a dismissal or leaving the app hides it.
	 */
	class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerInteraction(IMBanner banner, Map<String, String> params) {

			linearad.setVisibility(View.GONE);

		}

		@Override
		public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
			linearad.setVisibility(View.GONE);

		}

		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {
			linearad.setVisibility(View.VISIBLE);

		}

		@Override
		public void onDismissBannerScreen(IMBanner banner) {
			linearad.setVisibility(View.GONE);

		}

		@Override
		public void onLeaveApplication(IMBanner banner) {
			linearad.setVisibility(View.GONE);

		}

		@Override
		public void onShowBannerScreen(IMBanner banner) {
			linearad.setVisibility(View.VISIBLE);
		}

	}

	
}
