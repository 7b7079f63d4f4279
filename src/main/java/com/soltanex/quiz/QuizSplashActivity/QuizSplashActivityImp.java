/*
 * Runs the quiz splash screen's logic for its activity. Most calls go back into that activity,
 * either directly or through its SecQuizSplashActivity view, which the constructor takes from the
 * same object. Player names are kept in default SharedPreferences under "names" as one
 * comma-joined string: getNames splits it and SavePreferences rebuilds it, with the chosen or
 * newest name moved to index 0. A level tap goes through itemClicked, which checks the activity's
 * static nQuizSetsPurchased and either hands off to the activity's game_play or opens purchasing.
 * Play loads questions through DBHelper, stores a GamePlay on the application and starts
 * QuestionActivity. The fields strName, alName, adapter and diff are overwritten by several
 * methods, so each holds whatever was written to it last.
 */
package com.soltanex.quiz.QuizSplashActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.soltanex.kannadabible.BibleApplication;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.DBHelper;
import com.soltanex.quiz.GamePlay;
import com.soltanex.quiz.Question;
import com.soltanex.quiz.QuestionActivity.QuestionActivity;
import com.soltanex.quiz.QuizUserNameAdapter;
import com.soltanex.quiz.Statistics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuizSplashActivityImp implements QuizSplashActivityInf {

	/**
	 * Holds the same activity object as quizSplashActivity, seen through the SecQuizSplashActivity
	 * interface, so calls on it run the activity's own code rather than this class's.
	 */
	SecQuizSplashActivity secQuizSplashActivity;
	QuizSplashActivity quizSplashActivity;
	String strName;
	Context context;
	ArrayList<String> alName;
	QuizUserNameAdapter adapter;
	/**
	 * Both getNumQuestions and getDifficultySettings write this field, so it holds whichever of
	 * the two values was read last.
	 */
	int diff;

	/**
	 * The activity must implement SecQuizSplashActivity, because it is assigned to that field with
	 * no cast; it also serves as the Context for preferences, dialogs, intents and the keyboard
	 * service.
	 */
	public QuizSplashActivityImp(QuizSplashActivity quizSplashActivity) {
		this.quizSplashActivity = quizSplashActivity;
		this.context = quizSplashActivity;
		this.secQuizSplashActivity = quizSplashActivity;

	}

	@Override
	public void purchaseImg() {
		secQuizSplashActivity.Purchase_Quiz();
	}

	@Override
	public void helpImg() {
		quizSplashActivity.Help();
	}

	@Override
	public void addName() {
		quizSplashActivity.Show_Popup();
	}

	@Override
	public void scoreBoardClick() {
		secQuizSplashActivity.scoreBoard();
	}

	@Override
	public void scoreBoard() {
		// The names travel in the "all_names" extra; the empty Bundle b adds nothing to the
		// intent.
		Intent scoreboardIntent = new Intent(context, Statistics.class);
		ArrayList<String> alName = secQuizSplashActivity.getNames();
		Bundle b = new Bundle();
		scoreboardIntent.putExtra("all_names", alName);
		scoreboardIntent.putExtras(b);
		context.startActivity(scoreboardIntent);
	}

	@Override
	public ArrayList<String> getNames() {

		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The default "Guest" yields a single-name list. For example, "Ann,Bob," splits to [Ann,
		// Bob], because String.split drops trailing empty strings.
		String name = sharedPrefs.getString("names", "Guest");
		List<String> al = Arrays.asList(name.split(","));
		// The values are copied into an ArrayList because Arrays.asList gives a fixed-size list,
		// and callers add and remove entries.
		ArrayList<String> arr = new ArrayList<String>();
		for (int i = 0; i < al.size(); i++) {
			arr.add(i, al.get(i));
		}
		return arr;
	}

	@Override
	public void cancelAddMem(View inflatepopup, EditText display,
							 Animation share_hide) {
		try {

			display.setText("");
			inflatepopup.setVisibility(View.GONE);
			inflatepopup.startAnimation(share_hide);
			// The activity's b array must hold at least 40 buttons; otherwise the loop throws and
			// the catch skips the steps that re-enable items and hide the keyboard.
			for (int i = 0; i < 40; i++) {
				quizSplashActivity.b[i].setEnabled(true);
			}
			quizSplashActivity.enableItem();

			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(display.getWindowToken(), 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void itemClicked(int i) {
		strName = quizSplashActivity.strName;

		quizSplashActivity.RefreshAds();

		// The grid position is zero-based and levels are one-based, so position 0 becomes level 1.
		// The level is kept in the activity's static nIndex.
		QuizSplashActivity.nIndex = i + 1;

		// The value 999 unlocks every level with no range check.
		if (QuizSplashActivity.nQuizSetsPurchased == 999) {
			secQuizSplashActivity.game_play(QuizSplashActivity.nIndex, strName);
		} else {

			// With n sets bought, for n from 0 to 3, levels 1 to 20+20n play and levels up to 100
			// above that open purchasing. For example, 2 sets allows levels 1 to 60, and level 61
			// opens purchasing. Levels above 100 do nothing, and so does any count with no branch.
			if (QuizSplashActivity.nQuizSetsPurchased == 1) {
				if (QuizSplashActivity.nIndex > 0
						&& QuizSplashActivity.nIndex <= 40) {
					secQuizSplashActivity.game_play(QuizSplashActivity.nIndex,
							strName);

				} else if (QuizSplashActivity.nIndex > 40
						&& QuizSplashActivity.nIndex <= 60) {
					secQuizSplashActivity.Purchase_Quiz();

				} else if (QuizSplashActivity.nIndex > 60
						&& QuizSplashActivity.nIndex <= 80) {
					secQuizSplashActivity.Purchase_Quiz();

				} else if (QuizSplashActivity.nIndex > 80
						&& QuizSplashActivity.nIndex <= 100) {
					secQuizSplashActivity.Purchase_Quiz();

				}
			}

			if (QuizSplashActivity.nQuizSetsPurchased == 2) {

				if (QuizSplashActivity.nIndex > 0
						&& QuizSplashActivity.nIndex <= 60) {
					secQuizSplashActivity.game_play(QuizSplashActivity.nIndex,
							strName);
				} else if (QuizSplashActivity.nIndex > 60
						&& QuizSplashActivity.nIndex <= 80) {
					secQuizSplashActivity.Purchase_Quiz();
				} else if (QuizSplashActivity.nIndex > 80
						&& QuizSplashActivity.nIndex <= 100) {

					secQuizSplashActivity.Purchase_Quiz();
				}

			}

			if (QuizSplashActivity.nQuizSetsPurchased == 3) {

				if (QuizSplashActivity.nIndex > 0
						&& QuizSplashActivity.nIndex <= 80) {
					secQuizSplashActivity.game_play(QuizSplashActivity.nIndex,
							strName);
				} else if (QuizSplashActivity.nIndex > 80
						&& QuizSplashActivity.nIndex <= 100) {

					secQuizSplashActivity.Purchase_Quiz();

				}
			}

			if (QuizSplashActivity.nQuizSetsPurchased == 4) {
				secQuizSplashActivity.game_play(QuizSplashActivity.nIndex,
						strName);
			}

			// Only this free tier saves the chosen level, as "Current_Level".
			if (QuizSplashActivity.nQuizSetsPurchased == 0) {

				if (QuizSplashActivity.nIndex > 0
						&& QuizSplashActivity.nIndex <= 20) {
					secQuizSplashActivity.game_play(QuizSplashActivity.nIndex,
							strName);

					SharedPreferences sharedPrefs = PreferenceManager
							.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor = sharedPrefs.edit();
					editor.putInt("Current_Level", QuizSplashActivity.nIndex);
					editor.commit();

				} else if (QuizSplashActivity.nIndex > 20
						&& QuizSplashActivity.nIndex <= 40) {

					secQuizSplashActivity.Purchase_Quiz();
				} else if (QuizSplashActivity.nIndex > 40
						&& QuizSplashActivity.nIndex <= 60) {

					secQuizSplashActivity.Purchase_Quiz();
				} else if (QuizSplashActivity.nIndex > 60
						&& QuizSplashActivity.nIndex <= 80) {

					secQuizSplashActivity.Purchase_Quiz();
				} else if (QuizSplashActivity.nIndex > 80
						&& QuizSplashActivity.nIndex <= 100) {
					secQuizSplashActivity.Purchase_Quiz();

				}
			}

		}

	}

	@Override
	public void game_paly(int i, String strName) {
		try {
			// The middleware's static nCurrentLevel becomes the higher of the stored "last_level"
			// and i. For example, with a stored 7, i = 3 keeps 7 and i = 9 gives 9.
			MiddlewareInterface.nCurrentLevel = PreferenceManager
					.getDefaultSharedPreferences(context).getInt("last_level",
							0);
			if (i >= MiddlewareInterface.nCurrentLevel) {
				MiddlewareInterface.nCurrentLevel = i;
			}

			secQuizSplashActivity.play(strName);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void Purchase_quiz() {

		secQuizSplashActivity.showpurchaseDialog();
	}

	@Override
	public void Play(String name) {
		// A null or empty name does not start play: a toast appears and the name popup opens
		// instead.
		if (name != null && name.length() != 0) {

			try {
				// When createDataBase fails, getQuestionSetFromDb throws an Error. Error is not an
				// Exception, so the catch below does not stop it.
				List<Question> questions = secQuizSplashActivity
						.getQuestionSetFromDb();

				GamePlay gp = new GamePlay();
				gp.setQuestions(questions);
				gp.setNumRounds(secQuizSplashActivity.getNumQuestions());

				// The application must be a BibleApplication. Otherwise the cast throws, the catch
				// prints it, and QuestionActivity is never started.
				BibleApplication application = (BibleApplication) quizSplashActivity
						.getApplication();
				application.setCurrentGame(gp);

				Intent playIntent = new Intent(context, QuestionActivity.class);
				Bundle b = new Bundle();

				b.putString("name", name);
				playIntent.putExtra("all_names", this.getNames());
				playIntent.putExtras(b);
				// QuestionActivity starts with request code 1, so its result returns to the
				// activity's result handling.
				quizSplashActivity.startActivityForResult(playIntent, 1);

				// "last_name" is saved only after the activity has started; a failure earlier in
				// the try leaves it unchanged.
				SharedPreferences sharedPrefs = PreferenceManager
						.getDefaultSharedPreferences(context);
				SharedPreferences.Editor edit = sharedPrefs.edit();
				edit.putString("last_name", name);
				edit.commit();

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Toast toast = Toast.makeText(
					FacebookSdk.getApplicationContext(), "Enter Your Name",
					Toast.LENGTH_LONG);
			toast.show();

			quizSplashActivity.Show_Popup();
		}
	}

	@Override
	public void resumePlay(final int nLastLevel) {
		// "Yes" passes nLastLevel to the activity's itemClicked, which decides between play and
		// purchase; "No" only closes the dialog.
		AlertDialog.Builder dialogBuilderrest = new AlertDialog.Builder(context);
		dialogBuilderrest
				.setMessage("Do you want to proceed to the last played level?");
		dialogBuilderrest.setCancelable(true);

		dialogBuilderrest.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						secQuizSplashActivity.itemClicked(nLastLevel);
						dialog.cancel();
						return;
					}
				});

		dialogBuilderrest.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						return;
					}
				});

		// Creating dialog box
		AlertDialog alertbox = dialogBuilderrest.create();
		alertbox.show();

	}

	@Override
	public void showPurchaseDialog(final ImageView pur_imageView, final Button quizfull,
								   final MiddlewareInterface AMI, Button quizonset, final GridView grid_level_selection) {
		// The purchased count is reloaded from "quizlevels" (default 0) before the buttons are
		// adjusted. Any purchase hides quizfull, 999 also hides pur_imageView, and 4 hides
		// quizonset and pur_imageView.
		QuizSplashActivity.nQuizSetsPurchased = PreferenceManager
				.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
				.getInt("quizlevels", 0);

		if (QuizSplashActivity.nQuizSetsPurchased > 0) {
			quizfull.setVisibility(View.GONE);
			if (QuizSplashActivity.nQuizSetsPurchased == 999) {
				pur_imageView.setVisibility(View.GONE);
			}

		}

		if (QuizSplashActivity.nQuizSetsPurchased == 4) {
			quizonset.setVisibility(View.GONE);
			pur_imageView.setVisibility(View.GONE);
		}
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		alertDialog.setTitle("Quiz Pro Level");
		alertDialog.setMessage("Do you want to buy a set of Quiz Pro levels?");

		alertDialog.setPositiveButton("Buy Full Quiz",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						try {
							dialog.dismiss();

							quizSplashActivity.enableItem();

							AMI.getClass();

							grid_level_selection.invalidateViews();

							// Launches the "quiz_set_all" product with request code 10001; the
							// outcome goes to the activity's mPurchaseFinishedListener.
							quizSplashActivity.mHelper.launchPurchaseFlow(
									quizSplashActivity,
									"quiz_set_all", 10001,
									quizSplashActivity.mPurchaseFinishedListener,
									"mypurchasetoken");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		alertDialog.setNegativeButton("Buy One Set",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							String in_apppurchase = "";

							SharedPreferences sharedPrefs = PreferenceManager
									.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());

							SharedPreferences.Editor edit = sharedPrefs.edit();

							// The count is reread here so the visibility choice uses the stored
							// value: 4 hides pur_imageView, and any other count hides quizfull.
							QuizSplashActivity.nQuizSetsPurchased = sharedPrefs
									.getInt("quizlevels", 0);

							if (QuizSplashActivity.nQuizSetsPurchased == 4) {
								pur_imageView.setVisibility(View.GONE);

							} else {
								quizfull.setVisibility(View.GONE);
							}
							edit.putInt("quizlevels",
									QuizSplashActivity.nQuizSetsPurchased);
							edit.commit();

							quizSplashActivity.enableItem();

							// The first entry of AMI.arrNotPurchasedQuizSets is bought. When that
							// list is empty, in_apppurchase keeps its initial value.
							if (AMI.arrNotPurchasedQuizSets.size() > 0)
								in_apppurchase = AMI.arrNotPurchasedQuizSets
										.get(0);

							quizSplashActivity.mHelper.launchPurchaseFlow(
									quizSplashActivity, in_apppurchase, 10001,
									quizSplashActivity.mPurchaseFinishedListener,
									"mypurchasetoken");

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
		// Showing Alert Message
		alertDialog.show();

	}

	@Override
	public void addMem(String strname, EditText display, Animation share_hide,
					   View inflatepopup, TextView userName) {
		try {
			ArrayList<String> arrUsers = this.getNames();

			// The name is taken from the display field, so the strname argument is ignored.
			strname = display.getText().toString();
			display.setText("");
			// Empty or whitespace-only input shows a toast and leaves the popup open.
			if (strname.length() == 0 || strname == null
					|| strname.trim().equalsIgnoreCase("")) {
				Toast toast = Toast.makeText(
						FacebookSdk.getApplicationContext(), "Enter Name",
						Toast.LENGTH_LONG);
				toast.show();
			} else {
				// A new name goes to index 0 and becomes "last_name". A name already in the list
				// keeps its position, and "last_name" is left unchanged. The list is saved in both
				// cases.
				if (!arrUsers.contains(strname)) {
					arrUsers.add(0, strname);
					SharedPreferences sharedPrefs = PreferenceManager
							.getDefaultSharedPreferences(context);
					SharedPreferences.Editor edit = sharedPrefs.edit();
					edit.putString("last_name", strname);
					edit.commit();
				}

				secQuizSplashActivity.SavePreferences("names", "", arrUsers);
				display.setText("");
				inflatepopup.setVisibility(View.GONE);
				inflatepopup.startAnimation(share_hide);
				for (int i = 0; i < 40; i++) {
					quizSplashActivity.b[i].setEnabled(true);
				}
				quizSplashActivity.enableItem();

				// The label shows the entered name even when that name was already stored.
				userName.setText(strname);
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(display.getWindowToken(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void nameClick(String strName, TextView display, int position,
						  View inflatequizpopup, Animation share_hide, Button[] b,
						  View quizhintImg) {
		try {
			// position indexes the freshly reloaded list, so it must match the order shown in the
			// popup. An out-of-range position throws, and the catch leaves the popup open.
			ArrayList<String> arr = this.getNames();

			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden through the activity's own display field, not the display
			// argument.
			IBinder windowToken = quizSplashActivity.display.getWindowToken();
			imm.hideSoftInputFromWindow(windowToken, 0);

			String[] names = arr.toArray(new String[arr.size()]);

			String strName1 = names[position];
			Log.d("Select String", strName1);

			display.setText(strName1);

			/**
			 * Swap the selected name to top of the list names
			 */
			String strTemp = arr.get(position);
			// The chosen name moves to the front: [Ann, Bob, Cy] with position 2 becomes [Cy, Ann,
			// Bob], which is then saved.
			arr.remove(position);
			arr.add(0, strTemp); /* position 0 is for last used user name */

			secQuizSplashActivity.SavePreferences("names", "", arr);

			inflatequizpopup.setVisibility(View.GONE);
			inflatequizpopup.startAnimation(share_hide);
			for (int i = 0; i < 40; i++) {
				b[i].setEnabled(true);
			}
			quizSplashActivity.enableItem();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public Boolean NameDelete(final int position,
							  final ArrayList<String> alUsers, final ListView lv, String strName,
							  ArrayList<String> arrNames, final EditText display,
							  final View inflatepopup, final TextView userName, final View quizhintImg) {
		// These values are stored in fields because the "Yes" listener reads them later and
		// replaces alName and adapter.
		this.alName = alUsers;
		adapter = quizSplashActivity.adapter;
		this.strName = strName;
		AlertDialog.Builder adb = new AlertDialog.Builder(
				context);
		adb.setCancelable(true);
		adb.setTitle("Are you want to sure remove the user ");
		adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The entry is removed from the list the adapter displays, then the adapter is
				// rebound so the row disappears at once.
				alName.remove(position);
				lv.invalidateViews();
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				adapter.notifyDataSetInvalidated();
				Toast.makeText(FacebookSdk.getApplicationContext(),
						"User Removed", Toast.LENGTH_SHORT).show();

				// The name in display is placed at index 0 when absent. The copy below leaves out
				// index 0 only then, so that entry is not saved.
				QuizSplashActivityImp.this.strName = display.getText().toString();
				boolean nameAdded = !alName.contains(QuizSplashActivityImp.this.strName);
				if (nameAdded) {
					alName.add(0, QuizSplashActivityImp.this.strName);
				}

				// For example, after removal alName is [Ann, Bob]. If display holds "Dee", alName
				// becomes [Dee, Ann, Bob] and arr is [Ann, Bob]. If display holds "Ann", nothing
				// is added and arr is also [Ann, Bob].
				ArrayList<String> arr = new ArrayList<String>();
				for (int i = 0; i < alName.size(); i++) {
					if (i != 0 || !nameAdded) {
						arr.add(alName.get(i));
					}
				}

				display.setText("");

				secQuizSplashActivity.SavePreferences("names", "", arr);
				inflatepopup.setVisibility(View.GONE);
				inflatepopup.startAnimation(quizSplashActivity.share_hide);

				quizSplashActivity.enableItem();

				// The label takes the text read from display before it was cleared, and that text
				// may be empty.
				userName.setText(QuizSplashActivityImp.this.strName);

				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(display.getWindowToken(), 0);

				// The list is reloaded from preferences, and a new adapter is built with the
				// activity's userLastlevel, so the list view matches what was just saved.
				alName = getNames();

				adapter = new QuizUserNameAdapter(context, alName,
						quizSplashActivity.userLastlevel);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				adapter.notifyDataSetInvalidated();

			}
		});

		adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// The popup is hidden and the items re-enabled before the dialog opens, so choosing "No"
		// also leaves the popup closed.
		inflatepopup.setVisibility(View.GONE);
		inflatepopup.startAnimation(quizSplashActivity.share_hide);
		quizSplashActivity.enableItem();

		adb.create().show();
		// This notifies the adapter held before any button is pressed; the method returns true
		// whatever the user then chooses.
		adapter.notifyDataSetChanged();
		return true;

	}

	@Override
	public void instructionClose(View quizhintImg, Animation share_hide) {

		// The hide runs only while the hint is visible, so a repeated call does not replay the
		// animation.
		if (quizhintImg.getVisibility() == View.VISIBLE) {
			quizhintImg.setVisibility(View.GONE);
			quizhintImg.startAnimation(share_hide);
			quizSplashActivity.enableItem();
		}

	}

	@Override
	public void SavePreferences(String name, String strUsers,
								ArrayList<String> arr) {

		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		// A null list stores strUsers exactly as passed.
		if (arr != null) {

			try {
				// Each entry is appended with a trailing comma, so [Ann, Bob] with strUsers ""
				// gives "Ann,Bob,", which getNames splits back into [Ann, Bob].
				for (int i = 0; i <= arr.size(); i++) {
					strUsers = strUsers + arr.get(i) + ",";
				}
			} catch (Exception e) {
			}

		}

		try {
			SharedPreferences.Editor edit = sharedPrefs.edit();
			// commit writes synchronously, so a getNames call right after this reads the new list.
			edit.putString(name, strUsers);
			edit.commit();
		} catch (Exception e) {
		}

	}

	/**
	 * Set up the gameplay and return the set of questions for the new game
	 */
	@Override
	public List<Question> getQuestionSetFromDb() {
		// Check difficulty and get number of rounds from settings
		secQuizSplashActivity.getDifficultySettings();
		// The number of rounds is also the number of questions requested from DBHelper below.
		int numRounds = secQuizSplashActivity.getNumQuestions();
		DBHelper mDb = new DBHelper(context);

		try {
			// An IOException here becomes an Error, while a SQLException from opening the database
			// is rethrown unchanged; both reach the caller.
			mDb.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		try {

			mDb.openDataBase();

		} catch (SQLException sqle) {

			throw sqle;

		}

		List<Question> questions = mDb.getQuestionSet(numRounds);
		mDb.close();

		return questions;
	}

	/**
	 * Get the number of rounds in a new game
	 */
	@Override
	public int getNumQuestions() {

		try {
			// Reads "NUM_ROUNDS" from the private "SETTINGS" file, defaulting to 15. If the read
			// fails, diff keeps whatever was last stored in it.
			diff = context.getSharedPreferences("SETTINGS", context.MODE_PRIVATE)
					.getInt("NUM_ROUNDS", 15);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return diff;
	}

	/**
	 * Read the set difficulty setting from SharedPreferences
	 */
	@Override
	public int getDifficultySettings() {

		try {
			// Reads "DIFFICULTY" from the same "SETTINGS" file, defaulting to 2, and overwrites
			// the round count that getNumQuestions may have left in diff.
			diff = context.getSharedPreferences("SETTINGS", context.MODE_PRIVATE)
					.getInt("DIFFICULTY", 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return diff;
	}

}
