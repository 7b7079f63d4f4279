package com.soltanex.kannadabible;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.GamePlay;

/** The application: starts the Facebook SDK, restores the reading settings and holds the quiz game being played. */
public class BibleApplication extends Application {
	private GamePlay currentGame;

	@Override
	public void onCreate() {
		super.onCreate();
		FacebookSdk.sdkInitialize(this);
		MiddlewareInterface.GetInstance().loadresource(this);
	}

	public GamePlay getCurrentGame() {
		return currentGame;
	}

	public void setCurrentGame(GamePlay currentGame) {
		this.currentGame = currentGame;
	}
}
