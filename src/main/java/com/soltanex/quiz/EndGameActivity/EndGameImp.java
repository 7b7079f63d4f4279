/*
 * Carries out the buttons of the end-of-quiz screen for EndGameActivity. It holds that activity
 * three ways: as the concrete activity, as a Context for intents, and as the SecEndGameInf
 * callback. Replays and level moves build a fresh GamePlay from the activity's question set, store
 * it on the BibleApplication as the current game, start QuestionActivity and finish this screen.
 * nextLevel reads and advances static counters on QuizSplashActivity and MiddlewareInterface,
 * gating the move on how many quiz sets are purchased. Every method catches its own exceptions and
 * only prints them.
 */
package com.soltanex.quiz.EndGameActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.soltanex.kannadabible.BibleApplication;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.AnswersActivity;
import com.soltanex.quiz.GamePlay;
import com.soltanex.quiz.Question;
import com.soltanex.quiz.QuestionActivity.QuestionActivity;
import com.soltanex.quiz.QuizSplashActivity;
import com.soltanex.quiz.Statistics;

import java.util.ArrayList;
import java.util.List;

public class EndGameImp implements EndGameInf {

    EndGameActivity endGameActivity;
    EndGameInf.SecEndGameInf secEndGameInf;
    Context context;

    /**
     * All three fields refer to the one activity passed in, so that activity has to implement
     * SecEndGameInf for the assignment to compile.
     */
    public EndGameImp(EndGameActivity endGameActivity) {
        this.endGameActivity = endGameActivity;
        this.context = endGameActivity;
        this.secEndGameInf = endGameActivity;
    }

    @Override
    public void finishClick() {
        try {
            // Saving comes before finish so the state is written while the activity is still
            // running; if save throws, finish is skipped and the screen stays open.
            endGameActivity.save();
            endGameActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playAgain(String name) {
        try {
            // The new game takes its questions and round count from the activity and is stored on
            // the application object before QuestionActivity is launched.
            List<Question> questions = endGameActivity.getQuestionSetFromDb();
            GamePlay newGame = new GamePlay();
            newGame.setQuestions(questions);
            newGame.setNumRounds(endGameActivity.getNumQuestions());
            ((BibleApplication) (endGameActivity.getApplication())).setCurrentGame(newGame);

            Intent i = new Intent(context, QuestionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            i.putExtras(bundle);
            endGameActivity.startActivityForResult(i, 1);

            // Finishing after the launch removes the end screen from the back stack; Errors as
            // well as Exceptions are caught and printed here.
            endGameActivity.finish();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void viewAns(ArrayList<String> ansNew, ArrayList<String> qs_list, ArrayList<String> select_ans, ArrayList<String> ans_list, ArrayList<String> qs_num, int level2ans, String username2ans) {
        try {
            Intent i = new Intent(context, AnswersActivity.class);
            Bundle bundle = new Bundle();
            // The answer lists go in as separate extras under fixed keys, while level2ans and
            // username2ans go in a Bundle merged in by putExtras; a receiver has to use these same
            // keys.
            i.putExtra("ANS_NEW", ansNew);

            i.putExtra("qs_list", qs_list);
            i.putExtra("select_ans", select_ans);
            i.putExtra("ans_list", ans_list);
            i.putExtra("qs_num", qs_num);
            bundle.putInt("level2ans", level2ans);
            bundle.putString("username2ans", username2ans);
            i.putExtras(bundle);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void nextLevel(int pause_level, int sp) {
        try {
            endGameActivity.save();
            // The global level advances only when the quiz index has reached it, and it stops at
            // 100; for example nIndex 5 with nCurrentLevel 5 makes it 6, while nIndex 3 leaves it
            // at 5.
            if (QuizSplashActivity.nIndex >= MiddlewareInterface.nCurrentLevel && MiddlewareInterface.nCurrentLevel != 100) {
                MiddlewareInterface.nCurrentLevel++;
            }
            // A value of 999 takes the else branch, where the index rises to 100 with no purchase
            // check.
            if (QuizSplashActivity.nQuizAllSetsPurchased != 999) {
                // With n purchased sets (0 to 3) the index advances only from 1 up to 20n+19, so
                // it can reach 20(n+1); for example with one set, index 39 goes to 40 and the next
                // level opens, but at 40, or at 0, the toast asks for set 2. Any count other than
                // 0 to 4 matches no branch, so nothing moves.
                if (QuizSplashActivity.nQuizSetsPurchased == 0) {
                    if (QuizSplashActivity.nIndex > 0 && QuizSplashActivity.nIndex < 20) {
                        QuizSplashActivity.nIndex++;
                        secEndGameInf.NextLevel();
                    } else {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "Purchase set 1", Toast.LENGTH_LONG).show();
                    }


                } else if (QuizSplashActivity.nQuizSetsPurchased == 1) {
                    if (QuizSplashActivity.nIndex > 0 && QuizSplashActivity.nIndex < 40) {
                        QuizSplashActivity.nIndex++;
                        secEndGameInf.NextLevel();
                    } else {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "Purchase set 2", Toast.LENGTH_LONG).show();
                    }
                } else if (QuizSplashActivity.nQuizSetsPurchased == 2) {
                    if (QuizSplashActivity.nIndex > 0 && QuizSplashActivity.nIndex < 60) {
                        QuizSplashActivity.nIndex++;
                        secEndGameInf.NextLevel();
                    } else {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "Purchase set 3", Toast.LENGTH_LONG).show();
                    }

                } else if (QuizSplashActivity.nQuizSetsPurchased == 3) {
                    if (QuizSplashActivity.nIndex > 0 && QuizSplashActivity.nIndex < 80) {
                        QuizSplashActivity.nIndex++;
                        secEndGameInf.NextLevel();
                    } else {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "Purchase set 4", Toast.LENGTH_LONG).show();
                    }

                } else if (QuizSplashActivity.nQuizSetsPurchased == 4) {
                    // With four sets, as with everything unlocked, the index stops at 100.
                    if (QuizSplashActivity.nIndex != 100) {
                        QuizSplashActivity.nIndex++;
                    }
                    secEndGameInf.NextLevel();
                }
            } else {
                if (QuizSplashActivity.nIndex != 100) {
                    QuizSplashActivity.nIndex++;
                }
                // Failures of the callback here are dropped without printing, unlike the outer
                // catch.
                try {
                    secEndGameInf.NextLevel();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void statistic(int sp, String name) {
        try {
            Intent i = new Intent(context, Statistics.class);
            Bundle bundle = new Bundle();
            bundle.putInt("score", sp);
            // The name list is forwarded from the intent that opened this screen; if that extra is
            // absent the cast yields null and null is passed on.
            ArrayList<String> names = (ArrayList<String>) (endGameActivity.getIntent().getSerializableExtra("all_names"));
            bundle.putString("name", name);
            i.putExtra("all_names", names);
            i.putExtras(bundle);
            endGameActivity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same work as playAgain: a fresh GamePlay from the activity's question set replaces
     * the application's game, and QuestionActivity starts again with the given name.
     */
    @Override
    public void NextLevel(String name) {
        try {
            List<Question> questions = endGameActivity.getQuestionSetFromDb();
            GamePlay newGame = new GamePlay();
            newGame.setQuestions(questions);
            newGame.setNumRounds(endGameActivity.getNumQuestions());
            ((BibleApplication) (endGameActivity.getApplication())).setCurrentGame(newGame);

            Intent i = new Intent(context, QuestionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            i.putExtras(bundle);
            endGameActivity.startActivityForResult(i, 1);
            endGameActivity.finish();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
