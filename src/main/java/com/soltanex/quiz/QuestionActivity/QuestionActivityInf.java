/*
 * Declares what the question screen hands to QuestionActivityImp: option highlighting, sharing, ad
 * choice, and forward and back moves through the quiz. SecQuestionActivityInf is the callback the
 * activity provides for a share that takes no arguments.
 */
package com.soltanex.quiz.QuestionActivity;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soltanex.quiz.GamePlay;
import com.soltanex.quiz.Question;

import java.util.ArrayList;

public interface QuestionActivityInf {

    interface SecQuestionActivityInf {
        void others_share();
    }

    void answer1Click(RadioButton karunai, RadioButton anai, RadioButton sathu4, RadioButton nandri);

    void answer2Click(RadioButton karunai, RadioButton anai, RadioButton sathu4, RadioButton nandri);

    void answer3Click(RadioButton karunai, RadioButton anai, RadioButton sathu4, RadioButton nandri);

    void answer4Click(RadioButton karunai, RadioButton anai, RadioButton sathu4, RadioButton nandri);

    void shareImg();

    void others_share(String category_name, String question, String answer1, String answer2, String answer3, String answer4);

    void showAd(String inmobya_fb_String, String AdVarient);

    /**
     * The ArrayList arguments are filled and read in place across calls. The caller has to pass
     * the same instances to nextLayout and prrevLayout so that back steps remove the entries the
     * forward step added.
     */
    void nextLayout(ImageView askq_next_bt, boolean next, GamePlay currentGame, Question currentQ, ArrayList<String> ANS_partical, ArrayList<String> qs_list, ArrayList<String> qs_num, int selected, ArrayList<String> select_ans, ArrayList<String> result, ArrayList<String> ans_list, int currentQuestion, ImageView askq_previous_bt, TextView qNumTextView, String name);

    void prrevLayout(RadioGroup radioGroup, boolean next, int currentQuestion, ImageView askq_previous_bt, TextView qNumTextView, ArrayList<String> ANS_partical, ArrayList<String> qs_list, ArrayList<String> qs_num, ArrayList<String> select_ans, ArrayList<String> result, ArrayList<String> ans_list);
}
