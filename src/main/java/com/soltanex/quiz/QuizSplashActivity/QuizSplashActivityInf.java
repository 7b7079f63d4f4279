package com.soltanex.quiz.QuizSplashActivity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions the quiz splash screen hands off. QuizSplashActivityImp implements them, and the
 * activity calls them from its listeners.
 */
public interface QuizSplashActivityInf {

	void purchaseImg();

	void helpImg();

	void addName();

	void scoreBoardClick();

	void scoreBoard();

	ArrayList<String> getNames();

	void cancelAddMem(View inflatepopup, EditText display,
			Animation share_hide);

	void itemClicked(int i);

	void game_paly(int i, String strName);

	void Purchase_quiz();

	void Play(String name);

	void resumePlay(int nLastLevel);

	/**
	 * The view arguments are the splash screen's purchase widgets, which are hidden according to
	 * the saved purchase count.
	 */
	void showPurchaseDialog(ImageView pur_imageView, final Button quizfull,
			final MiddlewareInterface AMI, Button quizonset,
			final GridView grid_level_selection);

	void addMem(String strname, EditText display, Animation share_hide,
			View inflatepopup, TextView userName);

	void nameClick(String strName, TextView display, int position,
			View inflatequizpopup, Animation share_hide, Button[] b,
			View quizhintImg);

	/**
	 * Asks the user to confirm before removing. The result is always true once the dialog has been
	 * shown.
	 */
	Boolean NameDelete(final int position,
			final ArrayList<String> alUsers, final ListView lv, String strName,
			ArrayList<String> arrNames, final EditText display,
			final View inflatepopup, final TextView userName, final View quizhintImg);

	void instructionClose(View quizhintImg, Animation share_hide);

	void SavePreferences(String name, String strUsers,
			ArrayList<String> arrNames);

	/**
	 * Set up the gameplay and return the set of questions for the new game
	 */
	List<Question> getQuestionSetFromDb();

	/**
	 * Get the number of rounds in a new game
	 */
	int getNumQuestions();

	/**
	 * Read the set difficulty setting from SharedPreferences
	 */
	int getDifficultySettings();

	/**
	 * Callbacks that the activity implements. The implementation calls back through them, so
	 * overriding one in the activity changes the flow here.
	 */
	interface SecQuizSplashActivity {
		void scoreBoard();

		ArrayList<String> getNames();

		void itemClicked(int i);

		void game_play(int i, String strName);

		void Purchase_Quiz();

		void play(String name);

		void showpurchaseDialog();

		/**
		 * Set up the gameplay and return the set of questions for the new game
		 */
		List<Question> getQuestionSetFromDb();

		/**
		 * Get the number of rounds in a new game
		 */
		int getNumQuestions();

		/**
		 * Read the set difficulty setting from SharedPreferences
		 */
		int getDifficultySettings();

		void SavePreferences(String name, String strUsers,
				ArrayList<String> arrNames);
	}
}
