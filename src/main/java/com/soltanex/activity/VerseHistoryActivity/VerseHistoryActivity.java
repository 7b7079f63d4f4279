/*
 * Shows the stored daily-verse history as a selectable list, with a floating action menu to jump
 * to, delete or share the chosen verses. onCreate reads history rows from DataBaseHelper into
 * three parallel lists behind VerseHistoryApdater, wires the views and the menu, and places a
 * banner ad. Row taps and menu actions go to verseHistoryInf, a VerseHistoryImpl built with this
 * activity. The activity also implements SecVerseHistoryInf: gotoVerse and Others_share turn the
 * selected row's reference string into a book index, chapter and verse, and listsorting,
 * getselectverse and setAdapter only forward to verseHistoryInf. The expand toggle, onBackPressed,
 * onResume and onActivityResult share the selection state and the isAllFabsVisible,
 * animationvisibleCheck and openMenu flags.
 */
package com.soltanex.activity.VerseHistoryActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.adapter.VerseHistoryApdater;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.Map;

public class VerseHistoryActivity extends BaseActivity implements      View.OnClickListener, AdapterView.OnItemClickListener,VerseHistoryInf.SecVerseHistoryInf {

	public ListView listview = null;
	public VerseHistoryApdater adapter;

	/**
	 * These lists are parallel: index i in each one describes the same history row, so
	 * bookNameList.get(position) gives that row's reference string.
	 */
	public ArrayList<String> verseList;
	public ArrayList<String> bookNameList;
	public ArrayList<String> dateList;

	/**
	 * Static, so it holds the book names loaded by the most recently created instance; onCreate
	 * fills it from R.array.Book.
	 */
	public static String[] allBookList;
	private DataBaseHelper db;

	RelativeLayout actionBar;
	View title;
	LinearLayout linearad;
	AdView adviews;
	RelativeLayout gotoVerseLayout, deleteLayout, shareLayout;

	public static TextView gotoVerseTV, deleteTV, shareTV;
	public static FloatingActionButton fabGotoVerse, fabDelete, fabShare,expandedFAB;
	IMBanner bannerAdView;
	/**
	 * When true, the next tap on expandedFAB takes the close branch even if the menu is collapsed;
	 * onActivityResult sets it on result code 7.
	 */
	public boolean openMenu;
	private AdBannerListener adBannerListener;
	VerseHistoryInf verseHistoryInf;
	int current_Pos = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_of_verse);

		// Any exception during setup is printed and swallowed, so a failure leaves the rest of the
		// screen unwired instead of crashing.
		try {
			verseHistoryInf=new VerseHistoryImpl(this);
			listview = (ListView) findViewById(R.id.verseListview);
			title = findViewById(R.id.inflatertitlelayout);
			ImageView imgbackbtn = (ImageView) findViewById(R.id.imgviewback1);
			ImageView mainpageimage = (ImageView) findViewById(R.id.mainpage1);
			linearad = (LinearLayout)findViewById(R.id.linear_ad);
			gotoVerseLayout = (RelativeLayout) findViewById(R.id.chapter_layout);
			deleteLayout = (RelativeLayout) findViewById(R.id.notes_layout);
			shareLayout = (RelativeLayout) findViewById(R.id.bmark_layout);
			linearad = (LinearLayout)findViewById(R.id.linear_ad);

			fabGotoVerse= (FloatingActionButton) findViewById(R.id.gotoverseFAB);
			gotoVerseTV = (TextView) findViewById(R.id.gotoverseTV);


			fabDelete=(FloatingActionButton) findViewById(R.id.deleteFAB);
			deleteTV = (TextView) findViewById(R.id.deleteTV);
			expandedFAB = (FloatingActionButton) findViewById(R.id.expandedFAB);
			fabShare= (FloatingActionButton) findViewById(R.id.shareFAB);

			shareTV = (TextView) findViewById(R.id.shareTV);




			TextView txt = (TextView) findViewById(R.id.txtLogin1);
			txt.setTypeface(MiddlewareInterface.tf);
			txt.setText(getString(R.string.verseoftheday));

			// Loaded once into static fields, which the expand toggle and openFloatingButton then
			// reuse.
			animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.fab_open);
			animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.fab_close);

			expandedFAB.setImageResource(R.drawable.add_plus_btn);

			// The lists must exist before the history loop fills them and before the adapter is
			// built over them.
			verseList = new ArrayList<String>();
			bookNameList = new ArrayList<String>();
			dateList = new ArrayList<String>();


			db = new DataBaseHelper(VerseHistoryActivity.this);
			actionBar = (RelativeLayout) findViewById(R.id.main1);
			imgbackbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					onBackPressed();

				}
			});

			mainpageimage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onBackPressed();

				}
			});

			if(MiddlewareInterface.Font_color== 1){
				actionBar.setBackgroundColor(Color.BLACK);
				txt.setTextColor(ContextCompat.getColor(this,R.color.text_blue));
			}

			findViewById(R.id.view);

			// Each row is read by position (0 date, 1 verse text, 2 reference) and rows with an
			// empty reference are dropped. A row with fewer than three elements throws here, and
			// the outer catch then skips all the remaining setup.
			ArrayList<ArrayList<String>> daily_verse = db.getDailyVerseHistroy();
			for (int i = 0; i < daily_verse.size(); i++) {
				if (daily_verse.get(i).get(2).length() > 0) {
					dateList.add(daily_verse.get(i).get(0));
					verseList.add(daily_verse.get(i).get(1));
					bookNameList.add(daily_verse.get(i).get(2));

				}
			}

			// Adapter failures are caught on their own, so the ad and click wiring below still
			// run.
			try {
				adapter = new VerseHistoryApdater(VerseHistoryActivity.this, verseList, bookNameList, dateList);
				listview.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Font_color 0 gives white and 1 gives black; any other value keeps the layout's
			// background.
			if (MiddlewareInterface.Font_color == 0) {
				listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if(MiddlewareInterface.Font_color == 1){
				listview.setBackgroundColor(Color.parseColor("#000000"));

			}

			try{

				linearad=(LinearLayout) findViewById(R.id.linear_ad);
				// serviceProvider "1" selects the Google banner and any other value the showFbAd
				// path; a null serviceProvider throws and is caught just below.
				if(MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
					MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
				}else{
					MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
				}
			}catch (Exception e){
				e.printStackTrace();
			}



			allBookList = getResources().getStringArray(R.array.Book);

			// Each action can be reached through its layout, its button or its label; onClick maps
			// each group's ids to one action, except that the go-to layout goes to goToLayout.
			gotoVerseLayout.setOnClickListener(this);

			fabGotoVerse.setOnClickListener(this);
			gotoVerseTV.setOnClickListener(this);

			deleteLayout.setOnClickListener(this);

			fabDelete.setOnClickListener(this);
			deleteTV.setOnClickListener(this);




			shareLayout.setOnClickListener(this);

			fabShare.setOnClickListener(this);
			shareTV.setOnClickListener(this);



			// Setting these listeners again replaces the ones set above, so the back and home
			// icons call finish() directly and skip the selection and ad handling in
			// onBackPressed.
			imgbackbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					finish();

				}
			});
			mainpageimage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					finish();

				}
			});

			listview.setOnItemClickListener(this);
			expandedFAB.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens only when the menu is not expanded and openMenu is false. The rotation
					// turns the icon 0 to 315 degrees about its centre in 200 ms, and setFillAfter
					// keeps it at the final angle.
					if (!isAllFabsVisible && !openMenu) {

						openFAB();

						expandedFAB.setVisibility(View.VISIBLE);
						expandedFAB.setClickable(true);
						expandedFAB.startAnimation(animationfab_open);
						expandedFAB.setVisibility(View.VISIBLE);

						//Rotate Animation  to base Fab
						RotateAnimation rotate = new RotateAnimation(0, 315, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						rotate.setDuration(200);
						rotate.setFillAfter(true);
						rotate.setInterpolator(new LinearInterpolator());
						expandedFAB.startAnimation(rotate);
						isAllFabsVisible = true;

					} else {
						closeFAB();

						//Rotate Animation  to base Fab
						RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						rotate.setDuration(200);
						rotate.setFillAfter(true);
						rotate.setInterpolator(new LinearInterpolator());
						expandedFAB.startAnimation(rotate);
						isAllFabsVisible = false;

						adapter.removeSelection();
						adapter.notifyDataSetChanged();
						animationvisibleCheck=false;
						openMenu=false;

					}
				}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Shows all three action rows and makes their buttons and labels clickable.
	 */
	public void openFAB() {

		try {


			gotoVerseLayout.setVisibility(View.VISIBLE);
			deleteLayout.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.VISIBLE);
			fabGotoVerse.setVisibility(View.VISIBLE);
			gotoVerseTV.setVisibility(View.VISIBLE);
			fabDelete.setVisibility(View.VISIBLE);
			deleteTV.setVisibility(View.VISIBLE);
			fabShare.setVisibility(View.VISIBLE);
			shareTV.setVisibility(View.VISIBLE);
			fabGotoVerse.setClickable(true);
			gotoVerseTV.setClickable(true);
			fabDelete.setClickable(true);
			deleteTV.setClickable(true);
			fabShare.setClickable(true);
			shareTV.setClickable(true);



		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inverse of openFAB, except that the layouts become INVISIBLE and keep their space, while the
	 * buttons and labels become GONE.
	 */
	public void closeFAB() {
		try {

			gotoVerseLayout.setVisibility(View.INVISIBLE);
			deleteLayout.setVisibility(View.INVISIBLE);

			shareLayout.setVisibility(View.INVISIBLE);
			fabGotoVerse.setVisibility(View.GONE);
			gotoVerseTV.setVisibility(View.GONE);
			fabDelete.setVisibility(View.GONE);
			deleteTV.setVisibility(View.GONE);
			fabShare.setVisibility(View.GONE);
			shareTV.setVisibility(View.GONE);
			fabGotoVerse.setClickable(false);
			gotoVerseTV.setClickable(false);
			fabDelete.setClickable(false);
			deleteTV.setClickable(false);
			shareTV.setClickable(false);
			fabShare.setClickable(false);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	protected void onResume() {
		try {
			// Reset on every return so the next expandedFAB tap opens the menu. invalidateViews
			// redraws the visible rows, and the colour is applied again in case Font_color changed
			// elsewhere.
			isAllFabsVisible=false;
			if ( listview != null) {

				listview.invalidateViews();

				if (MiddlewareInterface.Font_color == 0) {
					listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} else if(MiddlewareInterface.Font_color == 1){
					listview.setBackgroundColor(Color.parseColor("#000000"));
				}
			}
			super.onResume();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);

			// Checks the result code, not the request code: a child that returns 111 closes this
			// screen too, and 7 makes the next expandedFAB tap collapse the menu.
			if(resultCode==111)
			{
				finish();
			}

			if(resultCode== 7)
			{
				openMenu=true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.gotoverseFAB:
				case R.id.gotoverseTV:

					// The go-to button and label need at least one selected row; with none they
					// show a toast and nothing is delegated.
					SparseBooleanArray selectedItems = adapter.getSelectedIds();
					if (selectedItems.size() == 0) {
						Toast.makeText(VerseHistoryActivity.this, "Please select verse", Toast.LENGTH_SHORT).show();
					} else {
						verseHistoryInf.goToVerseTV(gotoVerseLayout);

					}
					break;
				// The layout tap is delegated without that selection check.
				case R.id.chapter_layout:
					verseHistoryInf.goToLayout(gotoVerseLayout);

					break;
				case R.id.deleteFAB:
				case R.id.deleteTV:
				case R.id.notes_layout:

					verseHistoryInf.deleteVerse();

					break;
				case R.id.shareFAB:
				case R.id.shareTV:
				case R.id.bmark_layout:
					verseHistoryInf.shareLayout();
					break;

				default:
					break;
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * isAllFabsVisible records whether the menu is expanded. animationvisibleCheck is read by
	 * onBackPressed and cleared wherever the selection is cleared.
	 */
	Boolean isAllFabsVisible=false;
	Boolean animationvisibleCheck=false;

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position,
							long id) {
		// The flag is passed by value, so the callee gets its current state but cannot change this
		// field through the argument.
		verseHistoryInf.listClick(position,animationvisibleCheck,adapter);
	}

	public static Animation animationfab_open;
	public static Animation animationfab_close;
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();


	/**
	 * Back first leaves selection mode: if the flag is set or the delete button is visible, it
	 * clears the selection and collapses the menu, and the screen stays open. Otherwise it shows
	 * the interstitial when one is loaded and the app is in the foreground, then calls
	 * super.onBackPressed in either case.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (animationvisibleCheck) {
				adapter.removeSelection();
				adapter.notifyDataSetChanged();
				animationvisibleCheck = false;
				closeFAB();
			} else if(fabDelete.getVisibility() == View.VISIBLE) {
				adapter.removeSelection();
				adapter.notifyDataSetChanged();
				animationvisibleCheck = false;
				closeFAB();

			}else {
				if (MiddlewareInterface.googleInterstitialAdView != null) {

					if (!MiddlewareInterface.isBackgroundRunning(getApplicationContext())) {

						MiddlewareInterface.googleInterstitialAdView.show(this);
					}
					super.onBackPressed();

				} else {
					super.onBackPressed();
				}
			}
		}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

	/**
	 * Toggles visibility like openFAB, but leaves clickability and shareLayout unchanged;
	 * clickClose does the same for closing.
	 */
	public void clickOpen(){
		gotoVerseLayout.setVisibility(View.VISIBLE);
		deleteLayout.setVisibility(View.VISIBLE);
		fabGotoVerse.setVisibility(View.VISIBLE);
		gotoVerseTV.setVisibility(View.VISIBLE);
		fabDelete.setVisibility(View.VISIBLE);
		deleteTV.setVisibility(View.VISIBLE);
		fabShare.setVisibility(View.VISIBLE);
		shareTV.setVisibility(View.VISIBLE);

	}

	public void clickClose(){
		gotoVerseLayout.setVisibility(View.INVISIBLE);
		deleteLayout.setVisibility(View.INVISIBLE);
		fabGotoVerse.setVisibility(View.GONE);
		gotoVerseTV.setVisibility(View.GONE);
		fabDelete.setVisibility(View.GONE);
		deleteTV.setVisibility(View.GONE);
		fabShare.setVisibility(View.GONE);
		shareTV.setVisibility(View.GONE);
	}

	/**
	 * Shows the delete and share actions, and hides the go-to action and makes it unclickable.
	 */
	public void makeVisible() {

		fabGotoVerse.setVisibility(View.GONE);
		gotoVerseTV.setVisibility(View.GONE);
		gotoVerseLayout.setVisibility(View.INVISIBLE);
		deleteLayout.setVisibility(View.VISIBLE);

		shareLayout.setVisibility(View.VISIBLE);
		fabDelete.setVisibility(View.VISIBLE);
		deleteTV.setVisibility(View.VISIBLE);
		fabShare.setVisibility(View.VISIBLE);
		shareTV.setVisibility(View.VISIBLE);
		fabGotoVerse.setClickable(false);
		gotoVerseTV.setClickable(false);
	}

	/**
	 * Animates only the main button; the action rows are not shown here.
	 */
	public void openFloatingButton() {


		expandedFAB.setClickable(true);
		expandedFAB.startAnimation(animationfab_open);
		expandedFAB.setVisibility(View.VISIBLE);
		//Rotate Animation  to base Fab
		final RotateAnimation rotate = new RotateAnimation(0, 315, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(200);
		rotate.setFillAfter(true);
		rotate.setInterpolator(new LinearInterpolator());
		expandedFAB.startAnimation(rotate);

	};
	/**
	 * Turns the icon from 180 degrees back to 0, as the toggle's close branch does, without
	 * changing any visibility.
	 */
	public void closeFloatiingButton() {

		final RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(200);
		rotate.setFillAfter(true);
		rotate.setInterpolator(new LinearInterpolator());
		expandedFAB.startAnimation(rotate);

	}

	@Override
	public void gotoVerse()
	{
		try {
			String bName = "" ;
			String subBName ;
			String individualStrArray[];

			String []    bookNamesList = getResources().getStringArray(R.array.Book);

			SparseBooleanArray selectedItems = adapter.getSelectedIds();

			// Walks the selected keys from the end, so keys 2 and 5 give "5~2~". listsorting
			// receives this string, and its result is indexed by the same i used over
			// selectedItems below.
			String ids = "";

			for (int i = (selectedItems.size() - 1); i >= 0; i--) {
				ids = ids + selectedItems.keyAt(i) + "~";
			}

			int []  isotopeArray = null;

			if(ids!=null && !ids.equalsIgnoreCase(""))
				isotopeArray = listsorting(ids);

			// Each selected entry overwrites bName, so only the last one with value true is used.
			// padpos falls back to 0 when isotopeArray is null.
			for (int i = 0; i < selectedItems.size(); i++) {

				if (selectedItems.valueAt(i)) {

					int padpos;

					if (isotopeArray != null) padpos = isotopeArray[i];
					else
						padpos = 0;

					bName = bookNameList.get(padpos);

				}

			}

			// Worked example: "1 John 3:16" splits into "1 John 3" and "16". The first part then
			// splits on spaces into three tokens, giving subBName "1 John" and chapterno "3".
			// Without a ':', sChapter stays null, bookArray is empty, bookArray[0] throws, and the
			// catch below means nothing opens.
			individualStrArray = bName.split(":");

			int bId = 0;

			String sVerse = null,sChapter = null;

			// Entries look like "<book> <chapter>:<verse>"
			if (individualStrArray.length > 1) {
				sChapter = individualStrArray[0];
				sVerse = individualStrArray[1];
			}

			String bookArray[];
			if(sChapter!=null) {
				bookArray = sChapter.split(" ");
			}else{

				bookArray=new String[0];
			}

			String chapterno;
			// With four or more tokens, tokens 1 and 2 are joined with no space: "Song of Solomon
			// 2" gives "Song ofSolomon" and chapter "2". This does not matter because all spaces
			// are removed before the comparison. Tokens after index 3 are ignored.
			if(bookArray.length > 3) {
				subBName = bookArray[0]+ " " + bookArray[1] +bookArray[2] ;
				chapterno = bookArray[3];
			} else if(bookArray.length > 2) {
				subBName = bookArray[0]+ " " + bookArray[1] ;
				chapterno = bookArray[2];
			} else {
				subBName = bookArray[0] ;
				chapterno = bookArray[1];
			}

			subBName=subBName.trim();
			// Compares with spaces removed and case ignored. The last matching index wins, and
			// with no match bId stays 0.
			for (int i = 0; i < bookNamesList.length; i++){

				String tempStr = bookNamesList[i];
				String newbname = tempStr.replace(" ","");
				subBName = subBName.replace(" ", "");

				if (subBName.equalsIgnoreCase(newbname)) {

					bId = i;

				}

			}
			// Turns the index into a 1-based number: index 0 becomes 1, and an unmatched name also
			// gives 1.
			bId = bId + 1;

			String verseno = sVerse != null ? sVerse.trim() : null;

			// parseInt throws NumberFormatException for text that is not a number, such as
			// "16-18", or for a null verseno; the catch below handles it and nothing opens.
			int schapno = Integer.parseInt(chapterno);
			int sverno = Integer.parseInt(verseno);

			Intent it = new Intent(VerseHistoryActivity.this,
					BibleDetailActivity.class);
			Bundle bundle = new Bundle();
			// The book index is passed as a String, while the chapter and verse are ints.
			bundle.putString("Bindex", "" + bId + "");
			bundle.putInt("Bspos", schapno);
			bundle.putInt("flag_verse", sverno);
			bundle.putBoolean("verseofday_check", true);
			it.putExtras(bundle);

			// Request code 111; onActivityResult acts on a result code of 111 instead.
			startActivityForResult(it, 111);

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * menushareUsage, menuShare and DeleteVerse only forward to verseHistoryInf.
	 */
	public  void menushareUsage()
	{
		verseHistoryInf.menushareUsage();
	}

	@Override
	public int[] listsorting(String ids) {
		return verseHistoryInf.listsorting(ids);
	}


	public  void menuShare(int bId,String schapno,String subBName)
	{
		verseHistoryInf.menuShare(bId,schapno,subBName);
	}

	/**
	 * Uses the same selection and parsing steps as gotoVerse, then passes the book index, chapter
	 * and verse, together with msgPrompt, to verseHistoryInf instead of opening a screen.
	 */
	@Override
	public void Others_share(String msgPrompt) {
		try {

			String []    bookNamesList = getResources().getStringArray(R.array.Book);

			SparseBooleanArray selectedItems = adapter.getSelectedIds();

			String ids = "";

			for (int i = (selectedItems.size() - 1); i >= 0; i--) {
				ids = ids + selectedItems.keyAt(i) + "~";
			}

			int []  isotopeArray = null;

			if(ids!=null && !ids.equalsIgnoreCase(""))
				isotopeArray = listsorting(ids);

			int bId = 0;
			String bName = "",chapterno = null,versenumber = null;
			String individualStrArray[], bookArray[];

			for (int i = 0; i < selectedItems.size(); i++) {

				if (selectedItems.valueAt(i)) {


					int padpos;
					String book;

					if (isotopeArray != null) padpos = isotopeArray[i];
					else
						padpos = 0;

					book = bookNameList.get(padpos);
					bName = book;

				}

			}
			String subBName ;

			// chapterno is reused: first it holds the text before ':', then the chapter token
			// taken from it.
			individualStrArray = bName.split(":");

			if (individualStrArray.length > 1) {
				chapterno = individualStrArray[0];
				versenumber = individualStrArray[1];
			}


			if (chapterno != null) {
				bookArray = chapterno.split(" ");
			} else {
				bookArray = new String[0];
			}

			if(bookArray.length > 3) {
				subBName = bookArray[0]+ " " + bookArray[1] +bookArray[2] ;
				chapterno = bookArray[3];
			} else if(bookArray.length > 2) {
				subBName = bookArray[0]+ " " + bookArray[1] ;
				chapterno = bookArray[2];
			} else {
				subBName = bookArray[0] ;
				chapterno = bookArray[1];
			}

			subBName=subBName.trim();
			for (int i = 0; i < bookNamesList.length; i++) {
				String tempStr = bookNamesList[i];
				String newbname = tempStr.replace(" ","");
				subBName = subBName.replace(" ", "");

				if (subBName.equalsIgnoreCase(newbname)) {

					bId = i;

				}

			}
			bId = bId + 1;

			String verseno = versenumber != null ? versenumber.trim() : null;

			int schapno = Integer.parseInt(chapterno);
			int sverno = Integer.parseInt(verseno);

			verseHistoryInf.Others_share(msgPrompt,bId,schapno,sverno);

	}catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	public String getselectverse(String bookname) {
		return verseHistoryInf.getselectverse(bookname);
	}

	@Override
	public void setAdapter() {
		verseHistoryInf.setAdapter();
	}

	public void DeleteVerse()
	{
		verseHistoryInf.DeleteVerse();
	}



 /**
  * The ad container follows banner events: shown when a banner appears or loads, hidden on leaving
  * the app, interaction, dismissal or failure. The null check covers the case where onCreate
  * failed before linearad was assigned.
  */
 class AdBannerListener implements IMBannerListener {
	@Override
	public void onShowBannerScreen(IMBanner mAdView){
		if(linearad!=null){
			linearad.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBannerRequestSucceeded(IMBanner banner) {
		if(linearad!=null){
			linearad.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLeaveApplication(IMBanner banner) {
		if(linearad!=null){
			linearad.setVisibility(View.GONE);
		}
	}


	@Override
	public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
		if(linearad!=null){
			linearad.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDismissBannerScreen(IMBanner banner) {
		if(linearad!=null){
			linearad.setVisibility(View.GONE);


		}
	}


	@Override
	public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {

		if(linearad!=null){
			linearad.setVisibility(View.GONE);
		}
	}
}
}
