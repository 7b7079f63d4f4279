/*
 * Handles the question screen's button work for QuestionActivity, which it holds as activity,
 * Context and SecQuestionActivityInf callback. nextLayout records each answered question into
 * lists the caller owns and updates the answer counters on the current GamePlay. It then either
 * shows the next question or, after question 10, computes the score and opens EndGameActivity with
 * the lists as extras. prrevLayout steps back one question and removes the last recorded entries
 * from the same lists, so both methods must agree on how many entries one question adds. The
 * answer-click methods recolor the four options, and showAd picks an ad source from string codes.
 */
package com.soltanex.quiz.QuestionActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.soltanex.activity.SettingsActivity.SettingsActivity;
import com.soltanex.kannadabible.BibleApplication;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.EndGameActivity.EndGameActivity;
import com.soltanex.quiz.GamePlay;
import com.soltanex.quiz.Question;
import com.soltanex.quiz.QuizSplashActivity;

import java.util.ArrayList;

public class QuestionActivityImp implements QuestionActivityInf {

    QuestionActivity questionActivity;
    QuestionActivityInf.SecQuestionActivityInf secQuestionActivityInf;

    Context context;
    /**
     * QNum, Qid and next are written only by prrevLayout, as working copies of its arguments.
     */
    TextView QNum;
    int Qid;
    Boolean next;

    /**
     * The activity passed in must implement SecQuestionActivityInf; it is stored as concrete
     * activity, as Context and as callback.
     */
    public QuestionActivityImp(QuestionActivity questionActivity) {
        this.context = questionActivity;
        this.questionActivity = questionActivity;
        this.secQuestionActivityInf = questionActivity;
    }

    /**
     * Colors the first option #007aff and the other three white when
     * MiddlewareInterface.Font_color is 1, or black for any other value; answer2Click to
     * answer4Click do the same for their own option.
     */
    @Override
    public void answer1Click(RadioButton radio0, RadioButton radio1, RadioButton radio2, RadioButton radio3) {
        if ((MiddlewareInterface.Font_color == 1)) {

            radio0.setTextColor(Color.parseColor("#007aff"));
            radio1.setTextColor(Color.parseColor("#FFFFFF"));
            radio2.setTextColor(Color.parseColor("#FFFFFF"));
            radio3.setTextColor(Color.parseColor("#FFFFFF"));

        } else {
            radio0.setTextColor(Color.parseColor("#007aff"));
            radio1.setTextColor(Color.parseColor("#000000"));
            radio2.setTextColor(Color.parseColor("#000000"));
            radio3.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void answer2Click(RadioButton radio0, RadioButton radio1, RadioButton radio2, RadioButton radio3) {
        if ((MiddlewareInterface.Font_color == 1)) {

            radio1.setTextColor(Color.parseColor("#007aff"));
            radio0.setTextColor(Color.parseColor("#FFFFFF"));
            radio2.setTextColor(Color.parseColor("#FFFFFF"));
            radio3.setTextColor(Color.parseColor("#FFFFFF"));

        } else {
            radio1.setTextColor(Color.parseColor("#007aff"));
            radio0.setTextColor(Color.parseColor("#000000"));
            radio2.setTextColor(Color.parseColor("#000000"));
            radio3.setTextColor(Color.parseColor("#000000"));
        }

    }

    @Override
    public void answer3Click(RadioButton radio0, RadioButton radio1, RadioButton radio2, RadioButton radio3) {
        if ((MiddlewareInterface.Font_color == 1)) {

            radio2.setTextColor(Color.parseColor("#007aff"));
            radio1.setTextColor(Color.parseColor("#FFFFFF"));
            radio0.setTextColor(Color.parseColor("#FFFFFF"));
            radio3.setTextColor(Color.parseColor("#FFFFFF"));

        } else {
            radio2.setTextColor(Color.parseColor("#007aff"));
            radio1.setTextColor(Color.parseColor("#000000"));
            radio0.setTextColor(Color.parseColor("#000000"));
            radio3.setTextColor(Color.parseColor("#000000"));
        }

    }

    @Override
    public void answer4Click(RadioButton radio0, RadioButton radio1, RadioButton radio2, RadioButton radio3) {
        if ((MiddlewareInterface.Font_color == 1)) {

            radio3.setTextColor(Color.parseColor("#007aff"));
            radio1.setTextColor(Color.parseColor("#FFFFFF"));
            radio2.setTextColor(Color.parseColor("#FFFFFF"));
            radio0.setTextColor(Color.parseColor("#FFFFFF"));

        } else {
            radio3.setTextColor(Color.parseColor("#007aff"));
            radio1.setTextColor(Color.parseColor("#000000"));
            radio2.setTextColor(Color.parseColor("#000000"));
            radio0.setTextColor(Color.parseColor("#000000"));
        }

    }

    /**
     * Calls the no-argument others_share on the activity, not the six-argument method below.
     */
    @Override
    public void shareImg() {
        secQuestionActivityInf.others_share();
    }

    @Override
    public void others_share(String category_name, String question, String answer1, String answer2, String answer3, String answer4) {
        try {
            // The share text puts the question and four numbered answers on <br/>-separated lines,
            // with a ~ after the question. After getData, tildes become spaces, <br/> becomes a
            // newline and the listed font and bold tags are removed, giving plain text for
            // EXTRA_TEXT.
            String others_option = question + " ~ <br/>1." + answer1 + "<br/>2." + answer2 + "<br/>3." + answer3 + "<br/>4." + answer4;
            others_option = questionActivity.getData(others_option).replace('~', ' ').replace("<font><strong><small>", "").replace("</small></strong></font>", "").replace("<br/>", "\n").replace("<b/>", "").replace("<b>", "").replace("</b>", "");
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, others_option);
            shareIntent.setType("text/plain");
            // createChooser lets the user pick the receiving app; the chooser title includes the
            // app_name string resource.
            context.startActivity(Intent.createChooser(shareIntent, "Share Application " + context.getResources().getString(R.string.app_name) + " 2.9"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses an ad source from string codes. "1" and any unknown code use setAdvertise when
     * AdVarient is "1" and setAdaptiveBanner otherwise, and "2" uses setAdvertiseInmobi. "4" calls
     * setNativeFBAD or setBannerFBAD on the activity's linearad, depending on
     * MiddlewareInterface.getFacebookBannerType. A null code throws NullPointerException, which
     * the catch prints, so no ad is set.
     */
    @Override
    public void showAd(String inmobya_fb_String, String AdVarient) {
        try {
            // Devices below API level 9 get no ad at all.
            if (Build.VERSION.SDK_INT >= 9) {
                if (inmobya_fb_String.equalsIgnoreCase("1")) {
                    if (AdVarient.equalsIgnoreCase("1")) {
                        questionActivity.setAdvertise();
                    } else {
                        questionActivity.setAdaptiveBanner();
                    }
                } else if (inmobya_fb_String.equalsIgnoreCase("2")) {
                    questionActivity.setAdvertiseInmobi();
                } else if (inmobya_fb_String.equalsIgnoreCase("4")) {

                    if (MiddlewareInterface.getFacebookBannerType.equalsIgnoreCase("1")) {
                        MiddlewareInterface.setNativeFBAD(context, questionActivity.linearad);
                    } else {
                        MiddlewareInterface.setBannerFBAD(context, questionActivity.linearad);
                    }
                } else {
                    if (AdVarient.equalsIgnoreCase("1")) {
                        questionActivity.setAdvertise();
                    } else {
                        questionActivity.setAdaptiveBanner();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lists are owned by the caller and changed in place. Each accepted answer appends four
     * entries to ANS_partical (question, chosen answer, correct answer, blank) and one each to
     * qs_list, qs_num, select_ans, ans_list and result.
     */
    @Override
    public void nextLayout(ImageView askq_next_bt, boolean next, GamePlay currentGame, Question currentQ, ArrayList<String> ANS_partical, ArrayList<String> qs_list, ArrayList<String> qs_num, int selected, ArrayList<String> select_ans, ArrayList<String> result, ArrayList<String> ans_list, int currentQuestion, ImageView askq_previous_bt, TextView qNumTextView, String name) {
        try {
            // The selector image is set first and is replaced by quiz_bg only when Font_color is
            // 1.
            askq_next_bt.setImageResource(R.drawable.quiznext_selector);
            if ((MiddlewareInterface.Font_color == 1)) {

                askq_next_bt.setImageResource(R.drawable.quiz_bg);
            }
            String question = null, ans_selected = null, ans = null;
            questionActivity.RefreshAds();
            // Without a checked answer only the toast shows; nothing is recorded and the same
            // question stays.
            if (!questionActivity.checkAnswer()) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Select an Answer", Toast.LENGTH_SHORT).show();
            } else {
                // The wrong-answer counter is raised for every accepted answer; the right-answer
                // counter is raised below only on a match.
                currentGame.incrementWrongAnswers();
                question = currentQ.getQuestion();
                ANS_partical.add("Q. " + currentQuestion + ": " + question);
                qs_list.add("Q. " + currentQuestion + ": " + question);
                qs_num.add("Question " + currentQuestion);
                /* Marking user's selected answer - Starts*/
                if (selected == SettingsActivity.a) {
                    ans_selected = currentQ.getOption1();
                    ANS_partical.add("[Your Ans: " + ans_selected + "]");
                    select_ans.add("[Your Ans: " + ans_selected + "]");
                } else if (selected == SettingsActivity.b) {
                    ans_selected = currentQ.getOption2();
                    ANS_partical.add("[Your Ans: " + ans_selected + "]");
                    select_ans.add("[Your Ans: " + ans_selected + "]");
                } else if (selected == SettingsActivity.c) {
                    ans_selected = currentQ.getOption3();
                    ANS_partical.add("[Your Ans: " + ans_selected + "]");
                    select_ans.add("[Your Ans: " + ans_selected + "]");
                } else {
                    ans_selected = currentQ.getOption4();
                    ANS_partical.add("[Your Ans: " + ans_selected + "]");
                    select_ans.add("[Your Ans: " + ans_selected + "]");
                }
                /*Marking user's selected answer - Ends*/
                /*Taking correct Ans for each question in a string - starts*/
                if (currentQ.getAnswer() == SettingsActivity.a) {
                    ans = currentQ.getOption1();
                    ANS_partical.add("[Ans: " + ans + "]");
                    ANS_partical.add("");
                    ans_list.add("[Ans: " + ans + "]");
                } else if (currentQ.getAnswer() == SettingsActivity.b) {
                    ans = currentQ.getOption2();
                    ANS_partical.add("[Ans: " + ans + "]");
                    ANS_partical.add("");
                    ans_list.add("[Ans: " + ans + "]");
                } else if (currentQ.getAnswer() == SettingsActivity.c) {
                    ans = currentQ.getOption3();
                    ANS_partical.add("[Ans: " + ans + "]");
                    ANS_partical.add("");
                    ans_list.add("[Ans: " + ans + "]");
                } else {
                    ans = currentQ.getOption4();
                    ANS_partical.add("[Ans: " + ans + "]");
                    ANS_partical.add("");
                    ans_list.add("[Ans: " + ans + "]");
                }
                /*Taking correct Ans for each question in a string - ends*/
                if (currentQ.getAnswer() == selected) {
                    currentGame.incrementRightAnswers();
                    result.add("" + 1);
                } else {
                    result.add("" + 0);
                }
                // Questions 1 to 9 move on and the tenth answer ends the quiz; the label total is
                // fixed at 10 whatever the game's round count.
                if (currentQuestion < 10) {
                    if (currentQuestion + 1 > 1) {
                        askq_previous_bt.setVisibility(View.VISIBLE);
                    }
                    qNumTextView.setText("Question " + (currentQuestion + 1) + "/" + "10");
                    // The next question is taken from the game stored on the application, then
                    // setQuestions is called on the activity.
                    currentQ = ((BibleApplication) (questionActivity.getApplication())).getCurrentGame().getNextQuestion();
                    questionActivity.setQuestions();
                } else {

                    // The string flags are parsed back to ints; a value that is not a decimal
                    // number would throw, and the catch would skip the end-of-quiz step.
                    String[] results2 = new String[result.size()];
                    int[] rs = new int[results2.length];
                    for (int i = 0; i < result.size(); i++) {
                        results2[i] = result.get(i);
                        rs[i] = Integer.parseInt(results2[i]);
                    }
                    // Drop one entry per wrong answer so the remaining size is the score
                    int k = 0;
                    // For example, result [1,0,1,1] holds one 0, so one element is removed and the
                    // size drops from four to three, which is the score.
                    for (k = 0; k < rs.length; k++) {

                        if (rs[k] != 1) {
                            result.remove(result.size() - 1);
                        }
                    }
                    // Only the length of results3 is used, and it equals the remaining size of
                    // result.
                    String[] results3 = new String[result.size()];
                    int score = results3.length;
                    ArrayList<String> namess = questionActivity.getNames();
                    Intent i = new Intent(context,
                            EndGameActivity.class);
                    // The extras carry the score, the name under two keys, the last question with
                    // its chosen and correct answers, the level from QuizSplashActivity.nIndex,
                    // the lists ANS_partical, qs_list, qs_num, select_ans and ans_list, and
                    // all_names from getNames.
                    Bundle bundle = new Bundle();
                    bundle.putInt("score", score);
                    bundle.putString("name_str", name);
                    bundle.putString("your_question", question);
                    bundle.putString("your_answers", ans_selected);
                    bundle.putString("correct_answers", ans);
                    bundle.putString("name", name);
                    bundle.putInt("level", QuizSplashActivity.nIndex);
                    i.putExtras(bundle);

                    i.putExtra("ANS", ANS_partical);

                    i.putExtra("qs_list", qs_list);
                    i.putExtra("qs_num", qs_num);
                    i.putExtra("select_ans", select_ans);
                    i.putExtra("correct_ans", ans_list);

                    ArrayList<String> names = (ArrayList<String>) (questionActivity.getIntent().getSerializableExtra("all_names"));
                    i.putExtra("all_names", namess);
                    // result is cleared after its score is taken; it is not itself an extra, so
                    // the intent is unaffected.
                    result.clear();
                    i.putExtras(bundle);
                    questionActivity.startActivity(i);
                    // Finishing removes the question screen so that back does not return to it.
                    questionActivity.finish();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps back one question when the shown number is above 1, undoing the last recorded answer
     * in the caller's lists.
     */
    @Override
    public void prrevLayout(RadioGroup radioGroup, boolean next, int currentQuestion, ImageView askq_previous_bt, TextView qNumTextView, ArrayList<String> ANS_partical, ArrayList<String> qs_list, ArrayList<String> qs_num, ArrayList<String> select_ans, ArrayList<String> result, ArrayList<String> ans_list) {
        try {
            // The number and label are copied into fields first, and the radio group is cleared so
            // that no option stays checked.
            Qid = currentQuestion;
            QNum = qNumTextView;
            this.next = next;
            questionActivity.RefreshAds();
            radioGroup.clearCheck();
            this.next = false;
            askq_previous_bt.setImageResource(R.drawable.quizprev_selector);
            if ((MiddlewareInterface.Font_color == 1)) {
                askq_previous_bt.setImageResource(R.drawable.quiz_pg_pre);
            }
            // On question 1 nothing moves; above it, the game's previous question is loaded and
            // the label shows the lower number, for example question 4 becomes 3/10.
            if (Qid > 1) {
                questionActivity.currentGame = ((BibleApplication) (context.getApplicationContext())).getCurrentGame();
                questionActivity.currentQ = questionActivity.currentGame.getPreviousQuestion();
                Qid--;
                QNum.setText("Question " + Qid + "/" + "10");
                questionActivity.setPreviousQuestions();
                // The lists are trimmed only when ANS_partical has entries; with fewer than four,
                // subList throws and the catch prints it, leaving the other lists as they were.
                if (!ANS_partical.isEmpty()) {
                    // One entry is removed from each list, and four from ANS_partical since a
                    // question adds four there.
                    ANS_partical.subList(ANS_partical.size() - 4, ANS_partical.size()).clear();
                    if (!qs_list.isEmpty()) {
                        qs_list.remove(qs_list.size() - 1);

                    }
                    if (!qs_num.isEmpty()) {
                        qs_num.remove(qs_num.size() - 1);

                    }
                    if (!select_ans.isEmpty()) {
                        select_ans.remove(select_ans.size() - 1);

                    }
                    if (!result.isEmpty()) {
                        result.remove(result.size() - 1);
                    }
                    if (!ans_list.isEmpty()) {
                        ans_list.remove(ans_list.size() - 1);
                    }

                }
            }
            // The hide test uses the incoming number, so the button is hidden when the call is
            // made at question 1.
            if (currentQuestion == 1) {
                askq_previous_bt.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
