/*
 * Shows the result screen after a quiz level. It reads the score, level, user name and answer
 * lists from the launching intent, records per-user scores and level progress in the default
 * SharedPreferences, and on a perfect 10 covers the screen with falling flowers and a
 * congratulation image. That overlay keeps every button disabled until it is tapped or back is
 * pressed. Button clicks go through onClick, which can finish, advance a level under the purchase
 * limits, replay, open statistics or review answers. Replay and next level both build a GamePlay
 * from the database, hand it to the application object and start QuestionActivity. Progress is
 * shared with other screens through static fields of QuizSplashActivity and MiddlewareInterface,
 * which this code reads and changes.
 */
package com.soltanex.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.BibleApplication;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EndGameActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Answer lists received from the launching intent and passed on unchanged to AnswersActivity
	 * when the user reviews answers.
	 */
	ArrayList<String> qs,select_ans,correct_answers,ans,qs_num;
	/**
	 * Static, so it keeps the last level shown across instances; onCreate overwrites it from the
	 * intent each time.
	 */
	static int level;
	Button next_level,finishBtn,playagain,viewans,statistics_btn;
	int score;
	SnowFallView snowView;
	ImageView congratsView;
	String user_name,ScoresOfLevel;
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	IMBanner bannerAdView;
	AdView adviews;
	com.facebook.ads.AdView fbBannerAd;
	private AdBannerListener adBannerListener;
	LinearLayout linearad;

	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// Created before the layout so onBackPressed and the tap listener can always reach it;
			// it joins the view tree only when the score is 10.
			snowView = new SnowFallView(this);
			
			setContentView(R.layout.newlayout);
			
			Bundle bundle = getIntent().getExtras();
			score = bundle.getInt("score");
			level = bundle.getInt("level");
			// Runs before the user name is read, because it keys last_level on the static
			// QuizSplashActivity.nIndex alone.
			save();
		snowView.setVisibility(View.GONE);
		
		try{
			linearad = (LinearLayout) findViewById(R.id.linear_ad);
			 // A provider value of "1" selects the Google banner and any other value the Facebook
			 // one; ad errors are caught so the rest of the screen still loads.
			 if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
				MiddlewareInterface.showGoogleAd(EndGameActivity.this, linearad,MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
			}else{
				MiddlewareInterface.showFbAd(EndGameActivity.this,linearad, MiddlewareInterface.fbBannerAd,MiddlewareInterface.bannerType);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
     
		ImageView backimg = (ImageView) findViewById(R.id.forum_backimg);
		ImageView forumdashboardimg = (ImageView) findViewById(R.id.forum_dashboard);
		// The back and dashboard icons both just close this screen.
		backimg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		forumdashboardimg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		
		user_name = bundle.getString("name");
		String strscore = score+"";
		ans = (ArrayList<String>) getIntent().getSerializableExtra("ANS");
		qs = (ArrayList<String>) getIntent().getSerializableExtra("qs_list");
		select_ans = (ArrayList<String>) getIntent().getSerializableExtra("select_ans");
		correct_answers = (ArrayList<String>) getIntent().getSerializableExtra("correct_ans");
		qs_num = (ArrayList<String>) getIntent().getSerializableExtra("qs_num");
	
		
		TextView gameresult = (TextView) findViewById(R.id.endgameResult);
		TextView user_level = (TextView) findViewById(R.id.level_score);
		TextView name = (TextView) findViewById(R.id.userName);
		TextView titletv = (TextView) findViewById(R.id.title);
		RelativeLayout score_tv_layout = (RelativeLayout) findViewById(R.id.score_tv_layout);
		RelativeLayout reLayout=(RelativeLayout)findViewById(R.id.endgame_Rlayout);
		// Font_color 1 switches the labels and backgrounds to the dark colour set.
		if(MiddlewareInterface.Font_color==1){
			titletv.setTextColor(ContextCompat.getColor(EndGameActivity.this, R.color.bluetxt));
			gameresult.setTextColor(Color.BLACK);
			reLayout.setBackgroundColor(Color.BLACK);
			score_tv_layout.setBackgroundColor(Color.BLACK);
			name.setTextColor(Color.WHITE);
			user_level.setTextColor(Color.BLACK);
		}
		
		CharSequence titleText = "Level " + (level);
		user_level.setText(titleText);
		name.setText(user_name);
		// Writes the score into slot nIndex of the user's comma list, then stores nIndex under the
		// key "<name>Name".
		save(score, QuizSplashActivity.nIndex, user_name);
		Username_CurntLevel(QuizSplashActivity.nIndex, user_name);
	
		String endingText = strscore;
		try{
		// The score is shown out of 10, e.g. a score of 7 displays "7/10".
		gameresult.setText(endingText+"/10");
		}catch(Exception e){
			
		}
		
		 finishBtn= (Button)findViewById(R.id.finishBtn);
		finishBtn.setOnClickListener(this);
		playagain=(Button)findViewById(R.id.playagain_btn);
		playagain.setOnClickListener(this);
		viewans = (Button)findViewById(R.id.view_ans_btn);
		viewans.setOnClickListener(this);
		next_level = (Button)findViewById(R.id.next_level);
		next_level.setOnClickListener(this);
		statistics_btn = (Button)findViewById(R.id.statistics_btn);
		statistics_btn.setOnClickListener(this);
		
		// Perfect score only: build the congratulation overlay.
		if (score == 10) {

		
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(25, 0, 0, 0);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);

			congratsView = new ImageView(this);
			ImageButton congratsView_gif = new ImageButton(this);
			congratsView.setBackgroundColor(android.R.color.transparent);
			congratsView.setVisibility(View.VISIBLE);
			
			// The same raw GIF is decoded twice: a one-shot copy set on an ImageButton and a
			// looping copy shown in congratsView. An IOException is ignored and leaves
			// congratsView with no image.
			try {
				GifAnimationDrawable inputFileDrawable;
				Log.v("GifAnimationDrawable", "===>One");
				inputFileDrawable = new GifAnimationDrawable(
						this.getResources().openRawResource(R.raw.congraz));
				inputFileDrawable.setOneShot(true);
				Log.v("GifAnimationDrawable", "===>Two");
				congratsView_gif.setImageDrawable(inputFileDrawable);
				Log.v("GifAnimationDrawable", "===>Three");
				GifAnimationDrawable inputFileDrawable1 = new GifAnimationDrawable(
						this.getResources().openRawResource(R.raw.congraz));
				inputFileDrawable1.setOneShot(false);
				Log.v("GifAnimationDrawable", "===>Four");
				((GifAnimationDrawable) congratsView_gif.getDrawable())
						.setVisible(true, true);
				if (null == congratsView.getDrawable()) {
					congratsView.setImageDrawable(inputFileDrawable1);
				}
				inputFileDrawable1.setVisible(true, true);
			} catch (IOException e1) {
			}
			congratsView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Replaces the layout params set just above; these centre the image in the parent with
			// a 25 px left margin.
			congratsView.setLayoutParams(params);

			Animation starAnimation = AnimationUtils.loadAnimation(this,
					R.anim.fly_in_from_top_corner);
			congratsView.setAnimation(starAnimation);
			starAnimation.start();
			snowView.setVisibility(View.VISIBLE);
			snowView.setBackgroundColor(ContextCompat.getColor(EndGameActivity.this, R.color.semi_transparent));
			// The flower view is added before the image, so the image is drawn on top of the
			// flowers.
			reLayout.addView(snowView);
			reLayout.addView(congratsView);
			
			// Buttons stay disabled until the overlay is dismissed by tapping it or pressing back.
			finishBtn.setEnabled(false);
			playagain.setEnabled(false);
			viewans.setEnabled(false);
			next_level.setEnabled(false);
			statistics_btn.setEnabled(false);
		}

		// Registered for every score, but the view only gets taps when it was added to the layout,
		// which happens only for a score of 10.
		snowView.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View arg0) {
				snowView.setVisibility(View.GONE);
				congratsView.setVisibility(View.GONE);
				
				finishBtn.setEnabled(true);
				playagain.setEnabled(true);
				viewans.setEnabled(true);
				next_level.setEnabled(true);
				statistics_btn.setEnabled(true);
			}
		});
		
		}catch(Exception e){
			e.printStackTrace();
		}
		// Sits outside the main try block, so the dark-theme button colours are still applied
		// after a caught exception.
		if(MiddlewareInterface.Font_color==1){
			playagain.setTextColor(Color.BLACK);
			next_level.setTextColor(Color.BLACK);
			viewans.setTextColor(Color.BLACK);
			finishBtn.setTextColor(Color.BLACK);
			statistics_btn.setTextColor(Color.BLACK);
		}
		
	}

	
	@Override
	public void onBackPressed() {
		
		try {
			// With the overlay visible, the first back press only dismisses it and the next one
			// leaves. For other scores the view is GONE from onCreate, so back leaves at once.
			if(snowView.getVisibility()==View.VISIBLE) {
				snowView.setVisibility(View.GONE);
				congratsView.setVisibility(View.GONE);
				
				finishBtn.setEnabled(true);
				playagain.setEnabled(true);
				viewans.setEnabled(true);
				next_level.setEnabled(true);
				statistics_btn.setEnabled(true);

				
			} else {
				super.onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Full-screen view that draws many copies of one flower drawable. Each copy is wrapped with
	 * its own TranslateAnimation, and coords holds the start offset of each.
	 */
	private class SnowFallView extends View {

		private final Drawable snow_flake;
		private int snow_flake_count = 1;
		private int[][] coords;
		private final List<Drawable> drawables = new ArrayList<Drawable>();

		public SnowFallView(Context context) {
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);
			snow_flake = context.getResources().getDrawable(
					R.drawable.flwr);
			snow_flake.setBounds(0, 0,
					snow_flake.getIntrinsicWidth(), snow_flake
							.getIntrinsicHeight());
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);

			try {

				Random r = new Random();
				LinearInterpolator interpolator = new LinearInterpolator();
				// Flower count scales with the longer side, e.g. a 1080x1920 view gives 1920 / 20
				// = 96 flowers.
				snow_flake_count = Math.max(w, h) / 20;
				coords = new int[snow_flake_count][];
				drawables.clear();
				for (int i = 0; i < snow_flake_count; i++) {
					// Horizontal drift is h/10 minus a random value below h/5. For h = 1920 it
					// ranges from +192 to -191 px. The flower falls h + 30 px, so it passes below
					// the bottom edge.
					Animation fly_down = new TranslateAnimation(0,
							((0 + h) / 10) - r.nextInt((0 + h) / 5), 0,
							h + 30);
					// Fall time is between 3h and 6h - 1 ms, e.g. 5760 to 11519 ms for h = 1920,
					// which gives each flower its own speed.
					fly_down.setDuration(h * 3 + r.nextInt(h * 3));
					fly_down.setRepeatCount(Animation.INFINITE);
					fly_down.initialize(10, 50, 10, 50);
					fly_down.setInterpolator(interpolator);

					// Start x is in 0..w-31 and y is -30, just above the top edge. Random.nextInt
					// throws for a bound of zero or less, so a width of 30 or less or a height
					// under 5 ends the loop in the catch below.
					coords[i] = new int[] {
							r.nextInt(w - 30),
							-30 };

					drawables.add(new AnimateDrawable(snow_flake, fly_down));
					// A random start delay of up to 20h ms spreads the flowers out so they do not
					// all fall together.
					fly_down.setStartOffset(r.nextInt(h * 20));
					fly_down.startNow();
				}
			} catch (Exception e) {
				
				e.printStackTrace();
			}

		}

		@Override
		protected void onDraw(Canvas canvas) {
			try {

				for (int i = 0; i < snow_flake_count; i++) {
					Drawable d = drawables.get(i);
					canvas.save();
					int[] coord = coords[i];
					canvas.translate(coord[0], coord[1]);
					d.draw(canvas);
					canvas.restore();

				}
				// Requests another frame on every draw, which keeps the infinite animations
				// moving.
				invalidate();
			} catch (Exception e) {
				
				e.printStackTrace();
			}

		}

	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.finishBtn:
try{			
			save();
			
			finish();
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		case R.id.next_level:
			try {

				save();
				// If the level just played is at or beyond the highest unlocked level, one more
				// level is unlocked, up to 100.
				if(QuizSplashActivity.nIndex >= MiddlewareInterface.nCurrentLevel)
				{
					if(MiddlewareInterface.nCurrentLevel != 100)
					{
						MiddlewareInterface.nCurrentLevel++;
					}
				}
				
				// When nQuizAllSetsPurchased is 999 the per-set limits below are skipped and
				// nIndex only stops growing at 100.
				if(QuizSplashActivity.nQuizAllSetsPurchased != 999)
				{				
					// Purchased-set counts 0 to 3 allow moving on while nIndex is between 1 and
					// 19, 39, 59 or 79. For example, with count 1, level 39 moves to 40, while
					// level 40 shows the toast. Count 4 has no upper limit, and any other count
					// does nothing.
					if(QuizSplashActivity.nQuizSetsPurchased == 0)
					{
						if(QuizSplashActivity.nIndex > 0 && QuizSplashActivity.nIndex < 20)
						{
							QuizSplashActivity.nIndex++;
							NextLevel();
						}
						else
						{
							Toast.makeText(getApplicationContext(), "Purchase set 1", Toast.LENGTH_LONG).show();					
						}
					}
					else if(QuizSplashActivity.nQuizSetsPurchased == 1)
					{
						if(QuizSplashActivity.nIndex > 0 && QuizSplashActivity.nIndex < 40)
						{
							QuizSplashActivity.nIndex++;
							NextLevel();
						}
						else
						{
							Toast.makeText(getApplicationContext(), "Purchase set 2", Toast.LENGTH_LONG).show();					
						}				
					}
					else if(QuizSplashActivity.nQuizSetsPurchased == 2)
					{
						if(QuizSplashActivity.nIndex > 0 && QuizSplashActivity.nIndex < 60)
						{
							QuizSplashActivity.nIndex++;
							NextLevel();
						}
						else
						{
							Toast.makeText(getApplicationContext(), "Purchase set 3", Toast.LENGTH_LONG).show();					
						}
					}
					else if(QuizSplashActivity.nQuizSetsPurchased == 3)
					{
						if(QuizSplashActivity.nIndex > 0 && QuizSplashActivity.nIndex < 80)
						{
							QuizSplashActivity.nIndex++;
							NextLevel();
						}
						else
						{
							Toast.makeText(getApplicationContext(), "Purchase set 4", Toast.LENGTH_LONG).show();					
						}
					}
					else if(QuizSplashActivity.nQuizSetsPurchased == 4)
					{				
						QuizSplashActivity.nIndex++;
						NextLevel();
					}				
				}
				else
				{
					if(QuizSplashActivity.nIndex != 100)
					{
						QuizSplashActivity.nIndex++;
					}
					try {
						
						NextLevel();

					} catch (Exception e) {
						
					}
				}
				
			
			} catch (Exception e) {
				
				e.printStackTrace();
			}

			break;

		case R.id.playagain_btn:
			try {
				// Replay does not change nIndex and loads a new question set of the configured
				// size.
				List<Question> questionSet = getQuestionSetFromDb();
				GamePlay gamePlay = new GamePlay();
				gamePlay.setQuestions(questionSet);
				gamePlay.setNumRounds(getNumQuestions());

				((BibleApplication) getApplication())
						.setCurrentGame(gamePlay);

				Intent intent = new Intent(this, QuestionActivity.class);
				Bundle extras = new Bundle();
				extras.putString("name", user_name);

				intent.putExtras(extras);

				startActivityForResult(intent, 1);
				finish();
				
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}

			break;
		case R.id.statistics_btn:

			try {
				
				
				Intent stats = new Intent(this,Statistics.class);
				
				Bundle extras = new Bundle();
				extras.putInt("score",score);
				// The list of names is copied from this screen's own intent onto the statistics
				// intent.
				ArrayList<String> all_names = (ArrayList<String>) getIntent().getSerializableExtra("all_names");
				extras.putString("name", user_name);
				
				stats.putExtra("all_names", all_names);
				
				stats.putExtras(extras);
				
				startActivity(stats);
				
				} catch (Exception e) {
				
				e.printStackTrace();
			}
	
			break;

		case R.id.view_ans_btn:
			try{
				
		 Intent reviewAnswers = new Intent(this,AnswersActivity.class);
		 Bundle extras = new Bundle();
		 // Some keys are renamed on the way: "ANS" becomes "ANS_NEW" and "correct_ans" becomes
		 // "ans_list".
		 reviewAnswers.putExtra("ANS_NEW", ans);
		 reviewAnswers.putExtra("qs_list", qs);
		 reviewAnswers.putExtra("select_ans", select_ans);
		 reviewAnswers.putExtra("ans_list", correct_answers);
		 reviewAnswers.putExtra("qs_num", qs_num);
		 
		 extras.putInt("level2ans",level);
		 extras.putString("username2ans", user_name);
		 
		 reviewAnswers.putExtras(extras);
		 startActivity(reviewAnswers);

}catch(Exception e){
	e.printStackTrace();
}

			
			break;
		}

	}
	
	/**
	 * Starts QuestionActivity with a new GamePlay and closes this screen. Callers increment nIndex
	 * first, so the next level is played.
	 */
	private void NextLevel()
	{
		try
		{
			List<Question> questionSet = getQuestionSetFromDb();
			GamePlay gamePlay = new GamePlay();
			gamePlay.setQuestions(questionSet);
			gamePlay.setNumRounds(getNumQuestions());
			((BibleApplication) getApplication()).setCurrentGame(gamePlay);
			Intent intent = new Intent(this, QuestionActivity.class);
			Bundle extras2 = new Bundle();
			extras2.putString("name", user_name); 
			intent.putExtras(extras2);
			startActivityForResult(intent, 1);
			finish();
		}catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	/**
	 * Returns null if any step fails. The catch covers Error too, so the "Unable to create
	 * database" Error is only printed and never reaches the caller.
	 */
	private List<Question> getQuestionSetFromDb() throws Error {
		List<Question> questionSet = null;
		
		try{
		int numQuestions = getNumQuestions();
		
		DBHelper dbHelper = new DBHelper(this);
		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			dbHelper.openDataBase();
		} catch (SQLException sqle) {
			
			throw sqle;
		}

		questionSet = dbHelper.getQuestionSet(numQuestions);
		dbHelper.close();
		
		}catch(Exception | Error e){
			e.printStackTrace();
		}
		return questionSet;
	}

	private int getNumQuestions() {
		int numRounds=0;
		
		try{
		SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
		// Falls back to 15 when NUM_ROUNDS was never saved; 0 is returned only if reading the
		// preferences throws.
		numRounds = settings.getInt("NUM_ROUNDS", 15); // default is 15

		}catch(Exception e){
			e.printStackTrace();
		}
		return numRounds;
	}

	/**
	 * Stores the level index as text, e.g. user "Ann" on level 3 gives key "AnnName" with value
	 * "3". The existing value is read but not used.
	 */
	private void Username_CurntLevel(int nCurntLevel, String username) {
	
		try{
		String usrLvl = username + "Name";

		SharedPreferences prefsCurrentLevel = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor userlvlName = prefsCurrentLevel.edit();
		String str = prefsCurrentLevel.getString(usrLvl, null);

		userlvlName.putString(usrLvl, nCurntLevel+"");
		userlvlName.commit();
		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Keeps one comma-separated string per user name, with one slot per level, and stores this
	 * score in slot nindex.
	 */
	public void save(int score, int nindex, String username) {
		  SharedPreferences prefsCurrentLevel = null;
		  String strTmp="";
		  try{
		  
		   prefsCurrentLevel = PreferenceManager.getDefaultSharedPreferences(this);
		    SharedPreferences.Editor userScores = prefsCurrentLevel.edit();
		    String str = prefsCurrentLevel.getString(username, null);

		   // First save for a user builds nTotalLevels slots. For example, 4 levels, nindex 2 and
		   // score 7 give ",,7,".
		   if (str == null) {
		//first save for this user: one comma-separated slot per level
		    
		    for (int i = 0; i < MiddlewareInterface.nTotalLevels; i++) 
		    {

		     if (i == nindex) {
		      strTmp += score;
		     }
		     if (i < MiddlewareInterface.nTotalLevels - 1) {
		      strTmp += ",";
		     }
		    }
		    ScoresOfLevel = strTmp;
		    userScores.putString(username, strTmp);
		   }

		   else {
		 strTmp = str;
		 try {
		 
				    // The -1 limit keeps trailing empty slots, so ",,7," splits into 4 entries. An
				    // nindex outside the array is caught, and strTmp keeps the old string from
				    // above.
				    String[] percentage = str.split("\\,", -1);
				   
				    percentage[nindex] = score + ""; // Saving each level score in split variable
				    strTmp = "";
				 
				    for (int j = 0; j < percentage.length; j++) {
				     strTmp += percentage[j];
				     if (j < percentage.length - 1) {
				      strTmp += ",";
				     }
				    }
				   }

		 catch (Exception e) 
		 {
				    e.printStackTrace();
				   }
		 
		 ScoresOfLevel = strTmp;
		 userScores.putString(username, strTmp);	 
		    }
		   
		   // last_level advances only on a score of 5 or more while an unlocked level lies above
		   // the current one. The per-level key "last_level<n>" is written every time.
		   if ((score >= 5) && (MiddlewareInterface.nCurrentLevel > QuizSplashActivity.nIndex )) 
		   {
		    userScores.putInt("last_level", QuizSplashActivity.nIndex);
		    userScores.commit();
		   
		    
		   }
		   userScores.putInt("last_level" + QuizSplashActivity.nIndex ,  QuizSplashActivity.nIndex);
		   userScores.commit();
		 
		}catch(Exception e){
			e.printStackTrace();
		}
		  
	}
	
	/**
	 * Unlike the overload above, this one has no score threshold and also writes last_level when
	 * nCurrentLevel equals nIndex.
	 */
	private void save() {

		try{
		    
		    
		    SharedPreferences LastLevel = PreferenceManager.getDefaultSharedPreferences(EndGameActivity.this);
		    SharedPreferences.Editor Editor = LastLevel.edit();
		    
		    
		      if(MiddlewareInterface.nCurrentLevel >= QuizSplashActivity.nIndex )
		       {
		        Editor.putInt("last_level",  QuizSplashActivity.nIndex- 0);
		        Editor.commit();
		       }
		        
		    Editor.commit();
		    Editor.putInt("last_level" + QuizSplashActivity.nIndex,QuizSplashActivity.nIndex);
		    Editor.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the banner container when an ad loads or opens its screen. It hides the container on
	 * failure, interaction, dismissal or leaving the app.
	 */
	class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerInteraction(IMBanner arg0,Map<String, String> arg1) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}
		@Override
		public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}
		@Override
		public void onBannerRequestSucceeded(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}
		}
		@Override
		public void onDismissBannerScreen(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}
		@Override
		public void onLeaveApplication(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}			
		}
		@Override
		public void onShowBannerScreen(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}
		}
	}
}
