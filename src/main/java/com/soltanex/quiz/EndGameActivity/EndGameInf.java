/*
 * Lists the end-of-quiz actions that EndGameImp carries out for EndGameActivity; the nested
 * SecEndGameInf is the callback the activity supplies, which nextLevel calls to open the next
 * level.
 */
package com.soltanex.quiz.EndGameActivity;

import java.util.ArrayList;

public interface EndGameInf {

    public interface SecEndGameInf {
        void NextLevel();
    }

    public void finishClick();

    public void playAgain(String name);

    public void viewAns(ArrayList<String> ansNew, ArrayList<String> qs_list, ArrayList<String> select_ans, ArrayList<String> ans_list, ArrayList<String> qs_num, int level2ans, String username2ans);

    public void nextLevel(int pause_level, int sp);

    public void statistic(int score, String name);

    public void NextLevel(String name);


}
