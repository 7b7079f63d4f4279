/*
 * Runs one ten-question quiz level: it pulls questions one at a time from the GamePlay held by the
 * application, shows each with four radio options, and records the player's choice and the correct
 * option in parallel history lists. The next and previous handlers set up in onCreate keep qid,
 * those lists and the GamePlay cursor in step. Each forward step appends one entry to each list,
 * and four entries to wrong_ans_array. Each backward step pops the same entries. After the tenth
 * answer the correct entries are counted and the score, the lists and the saved player names are
 * handed to EndGameActivity. Ads load into the linear_ad container through several loaders, and
 * mail and SMS sharing reuse the question and option strings last written to the screen.
 */
package com.soltanex.quiz.QuestionActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.kannadabible.BibleApplication;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.EndGameActivity.EndGameActivity;
import com.soltanex.quiz.GamePlay;
import com.soltanex.quiz.Question;
import com.soltanex.quiz.QuizSplashActivity;
import com.soltanex.quiz.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Screen for one quiz level. Click handling for the share icon and the four options goes through
 * the shared onClick and is passed on to the QuestionActivityInf helper, while next and previous
 * use anonymous listeners attached in onCreate.
 */
public class QuestionActivity extends AppCompatActivity implements OnClickListener, QuestionActivityInf.SecQuestionActivityInf {

    /**
     * True after a forward step and false after a backward one; onCreate reads it to decide
     * whether to also call setPreviousQuestions after setQuestions.
     */
    private boolean next_prev = true;
    /**
     * Index (1 to 4) of the option the player picked, written by getSelectedAnswer during
     * checkAnswer and reset to 0 after each forward step; 0 means no pick recorded yet.
     */
    int current_num = 0;
    String option1_str;
    String option2_str;
    String option3_str;
    String option4_str;
    String question_str;
    byte[] Image_Checked;


    RadioButton answer;
    /**
     * Number of the question on screen, running from 1 to 10; it drives the "Question n/10" label,
     * the text prefix and whether the previous button is shown.
     */
    int qid = 1;
    /**
     * Question currently shown; replaced by getNextQuestion on a forward step and by
     * getPreviousQuestion on a backward one.
     */
    public Question currentQ;
    RadioGroup grp;
    RadioButton c1, c2, c3, c4;
    RelativeLayout questionLayout;
    TextView question_num;

    private String messageToPost;

    NativeExpressAdView adview;
    AdView adviews;

    ImageView nextBtn, previous_btn;

    /**
     * Option numbers compared against current_num and Question.getAnswer(); they match the order
     * of the answer1 to answer4 radio buttons.
     */
    int option1Index = 1, option2Index = 2, option3Index = 3, option4Index = 4;
    TextView tv_back;
    ImageView img_back;
    View inflatedquiz_share;
    ImageView share_img;
    LinearLayout linearad;
    /**
     * Player name taken from the launching intent's "name" extra and passed on to EndGameActivity
     * under both "name_str" and "name".
     */
    String username = null;
    private Animation share_hide;
    /**
     * Helper built in onCreate with this activity; ad choice, sharing and option click behaviour
     * are passed on to it.
     */
    QuestionActivityInf questionActivityInf;
    IMBanner bannerAdView;//InMobi Banner

    private static final String EXPIRES = "expires_in";
    private static final String KEY = "facebook-credentials";
    private static final String TOKEN = "access_token";
    private static final String[] PERMISSIONS = new String[]{"publish_stream"};

    /**
     * Grows by four entries per answered question: the question, "[Your Ans: ...]", "[Ans: ...]"
     * and an empty separator. Going back drops the last four.
     */
    final ArrayList<String> wrong_ans_array = new ArrayList<>();
    //array to store questions
    final ArrayList<String> qs_list = new ArrayList<>();
    //array to store question nums
    final ArrayList<String> qs_num = new ArrayList<>();
    //array to store selected ans
    final ArrayList<String> select_ans_list = new ArrayList<>();
    //array to store correct ans
    final ArrayList<String> ans_list = new ArrayList<>();

    /**
     * One "1" or "0" per answered question, in order, marking whether the pick was correct; it is
     * popped on a backward step and reduced to the score at the end.
     */
    final ArrayList<String> list_next_prev = new ArrayList<>();
    /**
     * GamePlay taken from the application object, so its question cursor and right and wrong
     * counters outlive this activity.
     */
    public GamePlay currentGame;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The helper is created before super.onCreate, so it already exists when anything below
        // calls into it.
        questionActivityInf = new QuestionActivityImp(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);
        try {

            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            c1 = (RadioButton) findViewById(R.id.answer1);
            c2 = (RadioButton) findViewById(R.id.answer2);
            c3 = (RadioButton) findViewById(R.id.answer3);
            c4 = (RadioButton) findViewById(R.id.answer4);

            // When Font_color is 1, the radio buttons get a blue tint on API 21 and above; older
            // versions only get a blue highlight colour.
            if (MiddlewareInterface.Font_color == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    c1.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_blue)));
                    c2.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_blue)));
                    c3.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_blue)));
                    c4.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_blue)));
                } else {

                    c1.setHighlightColor(getResources().getColor(R.color.text_blue));
                    c2.setHighlightColor(getResources().getColor(R.color.text_blue));
                    c3.setHighlightColor(getResources().getColor(R.color.text_blue));
                    c4.setHighlightColor(getResources().getColor(R.color.text_blue));
                }
            }
            grp = (RadioGroup) findViewById(R.id.group1);
            // Read while the group is fresh from layout, so this normally finds no checked button;
            // later code asks the buttons directly through getSelectedAnswer instead.
            answer = (RadioButton) findViewById(grp.getCheckedRadioButtonId());
            questionLayout = (RelativeLayout) findViewById(R.id.question_option_layout);
            TextView tvlevel = (TextView) findViewById(R.id.level_tv);
            nextBtn = (ImageView) findViewById(R.id.nextBtn);
            previous_btn = (ImageView) findViewById(R.id.prev_Btn);

            RelativeLayout next_layout = (RelativeLayout) findViewById(R.id.next_layout);
            RelativeLayout prev_layout = (RelativeLayout) findViewById(R.id.prev_layout);

            TextView username_tv = (TextView) findViewById(R.id.name_tv);
            question_num = (TextView) findViewById(R.id.question_num);

            inflatedquiz_share = findViewById(R.id.inflatedsharequiz_layout);

            share_hide = AnimationUtils.loadAnimation(this, R.anim.popup_close);

            View v_blue = findViewById(R.id.view);
            RelativeLayout rl_Buttom = (RelativeLayout) findViewById(R.id.rl_bottom);
            RelativeLayout qsBg = (RelativeLayout) findViewById(R.id.quslayout);

            // Font_color 1 switches the screen to dark backgrounds with white and blue text and
            // swaps the arrow images to match.
            if (MiddlewareInterface.Font_color == 1) {
                v_blue.setBackgroundColor(Color.WHITE);
                rl_Buttom.setBackgroundColor(Color.BLACK);
                qsBg.setBackgroundColor(Color.BLACK);
                tvlevel.setTextColor(ContextCompat.getColor(this, R.color.white));

                nextBtn.setImageResource(R.drawable.quiz_bg);
                previous_btn.setImageResource(R.drawable.quiz_pg_pre);
            }

            share_img = (ImageView) findViewById(R.id.share_img);
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            // Passes the ad enable flag and banner type to the helper; the setAdvertise,
            // setAdvertiseBanner, setAdaptiveBanner, setAdvertiseInmobi and setFBAD methods below
            // are the loaders that fill linear_ad.
            questionActivityInf.showAd(MiddlewareInterface.strEnable, MiddlewareInterface.bannerType);


            // The first question has nothing before it, so the previous button starts hidden and
            // only reappears once qid exceeds 1.
            if (qid == 1)
                previous_btn.setVisibility(View.GONE);

            c1.setOnClickListener(this);
            c2.setOnClickListener(this);
            c3.setOnClickListener(this);
            c4.setOnClickListener(this);

            tvlevel.setText("Level " + QuizSplashActivity.nIndex);

            // If the intent carries no extras this throws, and the outer catch skips the rest of
            // the setup.
            username = getIntent().getExtras().getString("name");
            username_tv.setText(username);

            //Gameplay Object
            currentGame = ((BibleApplication) getApplication()).getCurrentGame();
            // getNextQuestion is called once here to get question 1. Each forward step calls it
            // again, so the GamePlay cursor stays one call per shown question.
            currentQ = currentGame.getNextQuestion();//get first question
            username_tv.setText(username);
            question_num.setText("Question " + qid + "/10");

            //Setting Questions and Possible answers
            try {
                setQuestions();
                // next_prev is still its initial true at this point, so only setQuestions runs on
                // a fresh start.
                if (next_prev == false) {
                    setPreviousQuestions();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            //Set Share Button
            try {
                share_img.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            tv_back = (TextView) findViewById(R.id.quiz_tv);
            img_back = (ImageView) findViewById(R.id.qsback_btn);
            // The text label and the arrow image next to it both simply close the activity.
            tv_back.setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            img_back.setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

			/*
             * Set Next button
			 */

            wrong_ans_array.clear();
            // All history lists start empty for a new level, so their sizes equal the number of
            // questions answered so far.
            list_next_prev.clear();
            qs_list.clear();
            qs_num.clear();
            select_ans_list.clear();
            ans_list.clear();

            // Forward step: validate a pick, record it, then either show the next question or,
            // after question 10, finish the level.
            next_layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        nextBtn.setImageResource(R.drawable.quiznext_selector);
                        if (MiddlewareInterface.Font_color == 1) {
                            nextBtn.setImageResource(R.drawable.quiz_bg);
                        }

                        // Each press reloads the Google banner, whether or not a pick has been
                        // made.
                        RefreshAds();
                        next_prev = true;
                        // checkAnswer also fills current_num. With no option checked it returns
                        // false, and nothing is recorded or advanced.
                        if (!checkAnswer()) {
                            Toast.makeText(getApplicationContext(), "Select an Answer", Toast.LENGTH_SHORT).show();
                        }

                        else {
                            String wrongans;
                            String selectedans;
                            // Every answered question increments the wrong counter here, and a
                            // correct one also increments the right counter further down.
                            currentGame.incrementWrongAnswers();
                            String quest = currentQ.getQuestion();
                            wrong_ans_array.add("Q. " + qid + ": " + quest);
                            //storing question list
                            qs_list.add("Q. " + qid + ": " + quest);
                            // The question text, the "Question n" label and the picked and correct
                            // option texts are pushed in the same order, so index i of each list
                            // describes the same question.
                            qs_num.add("Question " + qid);

                            // Maps current_num to the option text; any value other than 1, 2 or 3
                            // falls to option 4, and current_num 4 is handled the same way.
                            if (current_num == option1Index) {
                                selectedans = currentQ.getOption1();
                                wrong_ans_array.add("[Your Ans: " + selectedans + "]");
                                select_ans_list.add("[Your Ans: " + selectedans + "]");
                            } else if (current_num == option2Index) {
                                selectedans = currentQ.getOption2();
                                wrong_ans_array.add("[Your Ans: " + selectedans + "]");
                                select_ans_list.add("[Your Ans: " + selectedans + "]");
                            } else if (current_num == option3Index) {
                                selectedans = currentQ.getOption3();
                                wrong_ans_array.add("[Your Ans: " + selectedans + "]");
                                select_ans_list.add("[Your Ans: " + selectedans + "]");
                            } else {
                                selectedans = currentQ.getOption4();
                                wrong_ans_array.add("[Your Ans: " + selectedans + "]");
                                select_ans_list.add("[Your Ans: " + selectedans + "]");
                            }

                            // Same mapping for the stored answer number. Each branch also adds the
                            // empty separator, completing the four entries for this question in
                            // wrong_ans_array.
                            if (currentQ.getAnswer() == option1Index) {
                                wrongans = currentQ.getOption1();
                                wrong_ans_array.add("[Ans: " + wrongans + "]");
                                wrong_ans_array.add("");
                                ans_list.add("[Ans: " + wrongans + "]");
                            } else if (currentQ.getAnswer() == option2Index) {
                                wrongans = currentQ.getOption2();
                                wrong_ans_array.add("[Ans: " + wrongans + "]");
                                wrong_ans_array.add("");
                                ans_list.add("[Ans: " + wrongans + "]");
                            } else if (currentQ.getAnswer() == option3Index) {
                                wrongans = currentQ.getOption3();
                                wrong_ans_array.add("[Ans: " + wrongans + "]");
                                wrong_ans_array.add("");
                                ans_list.add("[Ans: " + wrongans + "]");
                            } else {
                                wrongans = currentQ.getOption4();
                                wrong_ans_array.add("[Ans: " + wrongans + "]");
                                wrong_ans_array.add("");
                                ans_list.add("[Ans: " + wrongans + "]");
                            }

            /*
             * Checking the Answer and Moving to next question Checking if the
			 * answer you choose is correct or not
			 */
                            if (currentQ.getAnswer() == current_num) {
                                currentGame.incrementRightAnswers();
                                String one = 1 + "";
                                list_next_prev.add(one);
                            } else {
                                String zero = 0 + "";
                                list_next_prev.add(zero);
                            }

                            // Questions 1 to 9 advance, and question 10 ends the level. For
                            // example, qid 9 becomes 10 and shows the tenth question, while
                            // pressing next on 10 goes to the else branch.
                            if (qid < 10) {
                                qid++;
                                if (1 < qid) {
                                    previous_btn.setVisibility(View.VISIBLE);
                                }

                                //question num added
                                question_num.setText("Question " + qid + "/10");
                                // The GamePlay is fetched again from the application before
                                // getNextQuestion, so the cursor used is the shared one.
                                currentGame = ((BibleApplication) getApplication()).getCurrentGame();
                                currentQ = currentGame.getNextQuestion();

                                setQuestions();
                            } else {
                                // Copies the "1"/"0" markers into an int array. With markers
                                // 1,0,1,1,0,1,1,1,1,0 the loop below removes three entries and
                                // leaves seven.
                                String[] question_history = new String[list_next_prev.size()];
                                int[] correct_history_index = new int[question_history.length];
                                for (int i = 0; i < list_next_prev.size(); i++) {
                                    question_history[i] = list_next_prev.get(i);
                                    correct_history_index[i] = Integer.parseInt(question_history[i]);
                                }
                                int i;
                                // one entry is dropped per wrong answer, so the remaining size is the score
                                for (i = 0; i < correct_history_index.length; i++) {
                                    if (!(correct_history_index[i] == 1)) {
                                        list_next_prev.remove(list_next_prev.size() - 1);
                                    }
                                }
                                // The arrays are sized from the trimmed list, so
                                // correct_answers_index.length is the number of correct answers
                                // and becomes "score".
                                String[] correct_answers_value = new String[list_next_prev.size()];
                                int[] correct_answers_index = new int[correct_answers_value.length];

                                // Saved player names from preferences go along as "all_names" to
                                // the end screen.
                                ArrayList<String> vriname = getNames();
                                Intent intent = new Intent(QuestionActivity.this, EndGameActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("score", correct_answers_index.length);
                                bundle.putString("name_str", username);
                                //to get the last question.
                                bundle.putString("your_question", quest);
                                //to get the selected answer
                                bundle.putString("your_answers", selectedans);
                                //to get the correct answers.
                                bundle.putString("correct_answers", wrongans);
                                bundle.putString("name", username);
                                bundle.putInt("level", QuizSplashActivity.nIndex);
                                intent.putExtras(bundle);

                                // The combined four-per-question list, so the end screen can show
                                // all question, pick and answer entries in sequence.
                                intent.putExtra("ANS", wrong_ans_array);

                                // question list
                                intent.putExtra("qs_list", qs_list);
                                //question num
                                intent.putExtra("qs_num", qs_num);
                                //selected ans
                                intent.putExtra("select_ans", select_ans_list);
                                //correct ans
                                intent.putExtra("correct_ans", ans_list);
                                ArrayList<String> allame = (ArrayList<String>) getIntent().getSerializableExtra("all_names");
                                intent.putExtra("all_names", vriname);
                                // list_next_prev is cleared after its size has been used for the
                                // score.
                                list_next_prev.clear();
                                intent.putExtras(bundle);

                                startActivity(intent);
                                // Finishing removes the quiz from the back stack, so going back
                                // from the end screen does not return to a finished level.
                                finish();
                            }
                            // Reset so the next question needs a fresh pick; only reached on
                            // forward steps that recorded an answer.
                            current_num = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            /*
             * Set Previous button
			 */

            prev_layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {
                        RefreshAds();
                        // Clearing the group drops any pick on the screen being left, so
                        // checkAnswer on the earlier question needs a new selection.
                        grp.clearCheck();
                        next_prev = false;
                        previous_btn.setImageResource(R.drawable.quizprev_selector);
                        if (MiddlewareInterface.Font_color == 1) {
                            previous_btn.setImageResource(R.drawable.quiz_pg_pre);
                        }

                        // On question 1 nothing changes except the button check below, so qid
                        // never goes below 1.
                        if (qid > 1) {
                            currentGame = ((BibleApplication) getApplication()).getCurrentGame();
                            currentQ = currentGame.getPreviousQuestion();
                            qid--;
                            //added question name
                            question_num.setText("Question " + qid + "/10");
                            setPreviousQuestions();
                            // Entries are popped only while a recorded answer exists, so each
                            // backward step undoes exactly one forward step. For example, after
                            // answering 3 questions and going back once, each list holds 2 entries
                            // and wrong_ans_array holds 8.
                            if (!list_next_prev.isEmpty()) {
                                list_next_prev.remove(list_next_prev.size() - 1);
                                if (!ans_list.isEmpty()) {
                                    ans_list.remove(ans_list.size() - 1);
                                }
                                if (!select_ans_list.isEmpty()) {
                                    select_ans_list.remove(select_ans_list.size() - 1);
                                }
                                if (!qs_list.isEmpty()) {
                                    qs_list.remove(qs_list.size() - 1);
                                }

                                if (!qs_num.isEmpty()) {
                                    qs_num.remove(qs_num.size() - 1);
                                }

                                // The flat list drops the four entries of that answer.
                                wrong_ans_array.subList(wrong_ans_array.size() - 4, wrong_ans_array.size()).clear();
                            }
                        }
                        // Hide the previous arrow once the first question is on screen again.
                        if (qid == 1) {
                            previous_btn.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    //Method to get the names list
    protected ArrayList<String> getNames() {
        // Names are stored as one comma-separated string under "names". With no value saved the
        // list is just ["Guest"], and "A,B" gives ["A","B"].
        SharedPreferences getnames = PreferenceManager.getDefaultSharedPreferences(this);
        String retrieved = getnames.getString("names", "Guest");
        List<String> layers = Arrays.asList(retrieved.split(","));
        ArrayList<String> vriname = new ArrayList<String>();
        for (int i = 0; i < layers.size(); i++) {
            vriname.add(i, layers.get(i));
        }
        return vriname;
    }

    //Getting question from here
    public void setQuestions() {
        try {
            // anim1 slides text in from 1000 px to the right over 300 ms and holds the end
            // position; it marks a forward move.
            TranslateAnimation anim1 = new TranslateAnimation(1000, 0, 0, 0);
            TranslateAnimation anim3 = new TranslateAnimation(-200, 0, 0, 0);
            anim1.setDuration(300);
            anim1.setFillAfter(true);

            anim3.setDuration(300);
            anim3.setFillAfter(true);

            // The display text gets the question number prefix and capitalisation. question_str is
            // then overwritten with the raw question, which the mail and share code use.
            question_str = Utility.capitalise(qid + ". " + currentQ.getQuestion());
            TextView question = (TextView) findViewById(R.id.question);


            if (MiddlewareInterface.Font_color == 1) {
                question.setTextColor(Color.parseColor("#007eff"));
                question_num.setTextColor(Color.parseColor("#007eff"));
            }
            question.startAnimation(anim1);
            question.setText(question_str);

            question_str = currentQ.getQuestion();


            // Options are title-cased before display, and the same strings are kept for sharing.
            option1_str = getTitleCaseString(currentQ.getOption1());
            TextView answer1 = (TextView) findViewById(R.id.answer1);
            answer1.startAnimation(anim1);
            answer1.setText(option1_str);


            option2_str = getTitleCaseString(currentQ.getOption2());
            final TextView answer2 = (TextView) findViewById(R.id.answer2);
            answer2.startAnimation(anim1);
            answer2.setText(option2_str);


            option3_str = getTitleCaseString(currentQ.getOption3());
            final TextView answer3 = (TextView) findViewById(R.id.answer3);
            answer3.startAnimation(anim1);
            answer3.setText(option3_str);


            option4_str = getTitleCaseString(currentQ.getOption4());
            final TextView answer4 = (TextView) findViewById(R.id.answer4);
            answer4.startAnimation(anim1);
            answer4.setText(option4_str);

            // Font_color 0 gives black option text and 1 gives white; other values keep the layout
            // colours.
            if (MiddlewareInterface.Font_color == 0) {
                answer1.setTextColor(Color.parseColor("#000000"));
                answer2.setTextColor(Color.parseColor("#000000"));
                answer3.setTextColor(Color.parseColor("#000000"));
                answer4.setTextColor(Color.parseColor("#000000"));

            } else if (MiddlewareInterface.Font_color == 1) {
                answer1.setTextColor(Color.parseColor("#FFFFFF"));
                answer2.setTextColor(Color.parseColor("#FFFFFF"));
                answer3.setTextColor(Color.parseColor("#FFFFFF"));
                answer4.setTextColor(Color.parseColor("#FFFFFF"));

            }

            // Clears any check left from the previous question so the new one starts unanswered.
            grp.clearCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upper-cases the first character of each space-separated word and appends a space after every
     * word, so "light of the world" becomes "Light Of The World " with a trailing space. Empty
     * tokens from repeated spaces are skipped, so "a  b" becomes "A B ".
     */
    private String getTitleCaseString(String input) {
        StringBuilder titleCase = null;
        try {
            String[] tokens = input.toString().split(" ");
            titleCase = new StringBuilder();
            if (tokens.length > 0) {
                for (int i = 0; i < tokens.length; ++i) {
                    if (tokens[i].length() > 0) {
                        titleCase.append(Character.toUpperCase(tokens[i]
                                .charAt(0))
                                + tokens[i].substring(1, tokens[i].length())
                                + " ");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return titleCase.toString();
    }

    //Getting question from here
    public void setPreviousQuestions() {
        try {
            // Backward navigation slides content in from 200 px to the left (anim3), opposite to
            // the forward animation.
            TranslateAnimation anim1 = new TranslateAnimation(500, 0, 0, 0);
            TranslateAnimation anim3 = new TranslateAnimation(-200, 0, 0, 0);
            anim1.setDuration(300);
            anim1.setFillAfter(true);

            anim3.setDuration(300);
            anim3.setFillAfter(true);

            question_str = Utility.capitalise(qid + ". " + currentQ.getQuestion());
            TextView question = (TextView) findViewById(R.id.question);
            question.startAnimation(anim3);
            question.setText(question_str);
            question_str = currentQ.getQuestion();

            TextView answer1 = (TextView) findViewById(R.id.answer1);
            answer1.startAnimation(anim3);
            // Unlike setQuestions, option text here is shown exactly as stored, without
            // title-casing, and the share fields get the same raw strings.
            answer1.setText(currentQ.getOption1());
            option1_str = currentQ.getOption1();
            TextView answer2 = (TextView) findViewById(R.id.answer2);
            answer2.startAnimation(anim3);
            answer2.setText(currentQ.getOption2());
            option2_str = currentQ.getOption2();
            TextView answer3 = (TextView) findViewById(R.id.answer3);
            answer3.startAnimation(anim3);
            answer3.setText(currentQ.getOption3());
            option3_str = currentQ.getOption3();
            TextView answer4 = (TextView) findViewById(R.id.answer4);
            answer4.startAnimation(anim3);
            answer4.setText(currentQ.getOption4());
            option4_str = currentQ.getOption4();

            if (MiddlewareInterface.Font_color == 0) {
                answer1.setTextColor(Color.parseColor("#000000"));
                answer2.setTextColor(Color.parseColor("#000000"));
                answer3.setTextColor(Color.parseColor("#000000"));
                answer4.setTextColor(Color.parseColor("#000000"));

            } else if (MiddlewareInterface.Font_color == 1) {
                answer1.setTextColor(Color.parseColor("#FFFFFF"));
                answer2.setTextColor(Color.parseColor("#FFFFFF"));
                answer3.setTextColor(Color.parseColor("#FFFFFF"));
                answer4.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // The returned-to question shows with no option checked, matching the lists that just
            // had its answer removed.
            grp.clearCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an adaptive Google banner into linear_ad. It does nothing when the app is ad-free, and
     * the container is shown or hidden from the load callbacks.
     */
    public void setAdaptiveBanner() {
        try {
            if (MiddlewareInterface.bAdFree) {
                return;
            }

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // The ad unit id is the first string of the first Google ad item list; if either list
            // is empty the exception is caught and no banner is made.
            List<String> ad_list = MiddlewareInterface.getarrGoogleaditems.get(0);
            String bannerid = ad_list.get(0);

            linearad = (LinearLayout) findViewById(R.id.linear_ad);

            adviews = new AdView(this);
            adviews.setAdUnitId(bannerid);
            // The container is emptied first, so repeated calls leave only one banner in it.
            linearad.removeAllViews();
            linearad.addView(adviews);

            AdSize adSize = getAdSize();
            adviews.setAdSize(adSize);

            // Load a banner ad.
            AdRequest adRequest = new AdRequest.Builder().build();
            adviews.loadAd(adRequest);


            adviews.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("On Fail called", "Ad");
                    linearad.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("On Load called", "Ad");
                    linearad.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the container width from pixels to density-independent pixels for the adaptive
     * size. For example, 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = linearad.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    //Google Standard Advertisement
    public void setAdvertiseBanner() {
        // Create the adView
        try {

            List<String> ad_list = MiddlewareInterface.getarrGoogleaditems.get(0);
            String bannerid = ad_list.get(0);

            // This return leaves the whole method, so the listener block below is skipped in
            // ad-free mode.
            if (MiddlewareInterface.bAdFree) {
                return;
            }

            adviews = new AdView(this);
            adviews.setAdSize(AdSize.BANNER);
            adviews.setAdUnitId(bannerid);
            adviews.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));

            // The banner is appended without clearing the container, so each call adds another
            // view.
            linearad.addView(adviews);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adviews.loadAd(adRequest.build());
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {

                e1.printStackTrace();
                return;
            }
        }

        // Runs after a caught failure above too; if adviews was never created, the call throws and
        // is logged.
        try {
            adviews.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("On Fail called", "Ad");
                    linearad.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("On Load called", "Ad");
                    linearad.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests a Facebook native ad and, once loaded, inflates facebook_nativead_layout into
     * linear_ad and fills its title, social context, body and call-to-action fields.
     */
    public void setFBAD() {
        try {

            //Facebook Test devices
            AdSettings.addTestDevice(getResources().getString(R.string.FBTestDevice));
            final NativeAd nativeAd = new NativeAd(this, MiddlewareInterface.FB_NATIVE_AD_ID);

            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        Log.d("Error", adError.getErrorMessage());

                        // On failure the ad container is hidden so no empty space remains.
                        if (linearad != null) {
                            linearad.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Native ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        // Inflate Native Ad into Container
                        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                        // Inflated without attaching, so it can be added below after the
                        // container's old views are removed.
                        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_nativead_layout,
                                linearad, false);

                        if (linearad != null) {
                            linearad.removeAllViews();
                            linearad.setVisibility(View.VISIBLE);
                            linearad.addView(adView);
                        }

                        AdIconView adIcon_image_Image = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                        final Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                        try {

                            // Dark theme: black ad background with white text, matching the rest
                            // of the screen.
                            if (MiddlewareInterface.Font_color == 1) {

                                adView.setBackgroundColor(Color.BLACK);

                                nativeAdTitle.setTextColor(Color.WHITE);
                                nativeAdSocialContext.setTextColor(Color.WHITE);
                                nativeAdBody.setTextColor(Color.WHITE);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            int value = shared.getInt("ActionBraColor", 0);
                            int color = 0xFFFFFF & value;
                            String hex = String.format("#%06X", color);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Set the Text.
                        nativeAdTitle.setText(nativeAd.getAdvertiserName());
                        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                        nativeAdBody.setText(nativeAd.getAdBodyText());
                        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                        //Add the Ad choices icon
                        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                        // The ad choices icon is added inside the ad layout's own container.
                        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                        adChoicesContainer.addView(adChoicesView);
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Register the Title and CTA button to listen for clicks.
                        nativeAd.registerViewForInteraction(
                                linearad,
                                nativeAdMedia,
                                adIcon_image_Image,
                                clickableViews);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            // Request an ad

            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Google Standard Advertisement
    public void setAdvertise() {
        try {

            List<String> ad_list = MiddlewareInterface.getarrGoogleaditems.get(0);
            String bannerid = ad_list.get(0);

            if (MiddlewareInterface.bAdFree) {
                return;
            }

            adview = new NativeExpressAdView(this);
            adview.setAdSize(AdSize.BANNER);
            adview.setAdUnitId(bannerid);
            adview.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));

            linearad.addView(adview);
            AdRequest.Builder adRequest = new AdRequest.Builder();

            adview.loadAd(adRequest.build());

        } catch (Exception e1) {
            try {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        try {
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("On Fail called", "Ad");
                    linearad.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("On Load called", "Ad");
                    linearad.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * InMobi banner: the first InMobi ad item string is used both to initialize the SDK and as the
     * banner's app id. The banner fills its container, and AdBannerListener toggles visibility.
     */
    public void setAdvertiseInmobi() {
        try {
            List<String> ad_list = MiddlewareInterface.getarrInmobiaditems.get(0);
            String bannerid = ad_list.get(0);

            if (MiddlewareInterface.bAdFree) {
                return;
            }

            bannerAdView = new IMBanner(this, null);
            InMobi.initialize(this, bannerid);
            bannerAdView.setAppId(bannerid);
            bannerAdView.loadBanner();
            bannerAdView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            linearad.addView(bannerAdView);

            AdBannerListener mAdListener = new AdBannerListener();
            bannerAdView.setIMBannerListener(mAdListener);

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        // Dispatches by view id to the helper. The option clicks pass all four buttons, and the
        // next and previous cases pass the activity's current navigation state.
        switch (arg0.getId()) {
            case R.id.share_img:
                questionActivityInf.shareImg();

                break;
            case R.id.answer1:
                questionActivityInf.answer1Click(c1, c2, c3, c4);
                break;
            case R.id.answer2:
                questionActivityInf.answer2Click(c1, c2, c3, c4);
                break;
            case R.id.answer3:
                questionActivityInf.answer3Click(c1, c2, c3, c4);
                break;
            case R.id.answer4:
                questionActivityInf.answer4Click(c1, c2, c3, c4);
                break;
            case R.id.next_layout:
                questionActivityInf.nextLayout(nextBtn, next_prev, currentGame, currentQ, wrong_ans_array, qs_list, qs_num, current_num, select_ans_list, list_next_prev, ans_list, qid, previous_btn, question_num, username);
                break;
            case R.id.prev_layout:
                questionActivityInf.prrevLayout(grp, next_prev, qid, previous_btn, question_num, list_next_prev, ans_list, select_ans_list, qs_list, qs_num, wrong_ans_array);
                break;
            default:
                break;

        }
    }

    @Override
    public void others_share() {
        // Hands the current share message, question and option strings to the helper; their values
        // come from whichever of setQuestions or setPreviousQuestions ran last.
        questionActivityInf.others_share(messageToPost, question_str, option1_str, option2_str, option3_str, option4_str);
    }


    /**
     * Reloads whichever Google banner matches bannerType: "1" reloads adview, and any other value
     * reloads adviews. If that view was never created, the call throws and the catch logs it.
     */
    public void RefreshAds() {
        try {
            if (MiddlewareInterface.bAdFree) {
                return;
            } else {
                if (MiddlewareInterface.bannerType.equalsIgnoreCase("1")) {
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    adview.loadAd(adRequest.build());
                } else {
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    adviews.loadAd(adRequest.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the activity; the View parameter is not used.
     */
    public void doNotShare(View v) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds an HTML body with the question in bold and the four numbered options in blue, appends
     * the app share text through getData, and offers it through a mailto chooser with the app name
     * in the subject.
     */
    public void mail() {
        try {

            String sb = "<b> <font color=\"#000000\">" + question_str + "</b> <br/><br/><font color=\"#0900FF\">1." + option1_str + "<br/>2." + option2_str + "<br/>3." + option3_str
                    + "<br/>4." + option4_str + "</font>";

            android.text.Spanned htmlAsSpanned;
            String completedata = "";
            // Html.fromHtml needs a mode flag from API 24 on; both branches produce the same kind
            // of Spanned text for EXTRA_TEXT.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                htmlAsSpanned = Html.fromHtml(getData(sb), Html.FROM_HTML_MODE_LEGACY);

                String htmlAsString = getData(sb);
                completedata = htmlAsString.replace("<html>", "").replace("<br/>", "\n")
                        .replace("</html>", "").replace("<b>", "").replace("</b>", "");

            } else {
                htmlAsSpanned = Html.fromHtml(getData(sb));
                String htmlAsString = getData(sb);
                completedata = htmlAsString.replace("<html>", "").replace("<br/>", "\n")
                        .replace("</html>", "").replace("<b>", "").replace("</b>", "");
            }

            String[] TO = {""};
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " -Quiz "); // app name
            emailIntent.putExtra(Intent.EXTRA_TEXT, (Spanned) htmlAsSpanned);
            startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.app_name) + " 2.9"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the SMS app with messageToPost, after getData and after stripping its font, strong and
     * small tags, turning '~' into spaces and "<br/>" into new lines.
     */
    public void sms() {
        try {
            {
                String msg = getData(messageToPost).replace("<font><strong><small>", "").replace("</small></strong></font>", "");

                msg = msg.replace('~', ' ');
                msg = msg.replace("<br/>", "\n");
                msg = msg.replace("<b/>", "");
                // The text is encoded with the platform default charset and decoded as UTF-8
                // before being put in sms_body.
                byte[] encoded_string = msg.getBytes();
                String bkcoded_string = new String(encoded_string, "UTF-8");
                Intent sms = new Intent(Intent.ACTION_VIEW);
                sms.setData(Uri.parse("sms:"));
                sms.putExtra("sms_body", bkcoded_string);
                startActivity(sms);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the text before the first '~', adds a line break and appends the app's share string.
     * For example, "Q~x" becomes "Q<br/>" followed by that string. On an exception the catch
     * returns the text as it stood, and null input comes back as null.
     */
    public String getData(String shareText) {
        try {
            shareText = shareText.split("[~]")[0] + "<br/>";
            shareText += MiddlewareInterface.ShareString(QuestionActivity.this);
        } catch (Exception e) {
        }

        return shareText;
    }


    /**
     * When the share overlay is visible, back only hides it with the close animation and turns the
     * disabled controls back on; otherwise the normal back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        try {
            if (inflatedquiz_share.getVisibility() == View.VISIBLE) {
                inflatedquiz_share.setVisibility(View.GONE);
                inflatedquiz_share.startAnimation(share_hide);

                //setEnabled for imagebuttons

                share_img.setEnabled(true);

                nextBtn.setEnabled(true);
                previous_btn.setEnabled(true);

                tv_back.setEnabled(true);
                img_back.setEnabled(true);

                c1.setEnabled(true);
                c2.setEnabled(true);
                c3.setEnabled(true);
                c4.setEnabled(true);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the checked option, stores its number in current_num and returns its text; it returns
     * null when none is checked or on an exception. It also reapplies the blue tint in dark theme.
     */
    private String getSelectedAnswer() {
        try {
            RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
            RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);
            RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
            RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);

            if (MiddlewareInterface.Font_color == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    answer1.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_blue)));
                    answer2.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_blue)));
                    answer3.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_blue)));
                    answer4.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_blue)));
                } else {
                    answer1.setHighlightColor(getResources().getColor(R.color.text_blue));
                    answer2.setHighlightColor(getResources().getColor(R.color.text_blue));
                    answer3.setHighlightColor(getResources().getColor(R.color.text_blue));
                    answer4.setHighlightColor(getResources().getColor(R.color.text_blue));
                }
            }

            // Buttons are tested in order 1 to 4, and the first checked one wins; in a RadioGroup
            // at most one is checked.
            if (answer1.isChecked()) {
                current_num = option1Index;
                RadioButton answer5 = (RadioButton) findViewById(R.id.answer1);
                answer5.setChecked(true);
                return answer1.getText().toString();

            } else if (answer2.isChecked()) {
                current_num = option2Index;
                RadioButton answer5 = (RadioButton) findViewById(R.id.answer2);
                answer5.setChecked(true);
                return answer2.getText().toString();

            } else if (answer3.isChecked()) {
                current_num = option3Index;
                RadioButton answer5 = (RadioButton) findViewById(R.id.answer3);
                answer5.setChecked(true);
                return answer3.getText().toString();

            } else if (answer4.isChecked()) {
                current_num = option4Index;
                RadioButton answer5 = (RadioButton) findViewById(R.id.answer4);
                answer5.setChecked(true);
                return answer4.getText().toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns false only when getSelectedAnswer gives null. Because that call sets current_num,
     * this must run before the next handler reads current_num.
     */
    public boolean checkAnswer() {
        boolean status = true;
        try {
            String thisAnswer = getSelectedAnswer();
            if (thisAnswer == null) {
                status = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * InMobi callbacks: the container is shown when a banner loads or its screen opens, and hidden
     * on failure, dismissal, leaving the app or any interaction.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode code) {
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
        public void onShowBannerScreen(IMBanner banner) {
            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerInteraction(IMBanner arg0, Map<String, String> arg1) {
            linearad.setVisibility(View.GONE);

        }
    }
}
