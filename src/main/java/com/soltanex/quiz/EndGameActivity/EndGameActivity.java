/*
 * Builds the end-of-quiz result screen from the intent extras: score, level, player name and the
 * answer lists. It records progress for that player in the default SharedPreferences and fills the
 * ad container with the ad network chosen by the MiddlewareInterface flags. On a score of 10 it
 * lays a flower-fall overlay and a looping GIF over the layout and disables every button until the
 * overlay is tapped or back is pressed. Button clicks, and the NextLevel callback, are forwarded
 * to an EndGameImp built in onCreate. Progress keys are derived from the shared
 * QuizSplashActivity.nIndex and compared with MiddlewareInterface.nCurrentLevel.
 */
package com.soltanex.quiz.EndGameActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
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
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.AnimateDrawable;
import com.soltanex.quiz.DBHelper;
import com.soltanex.quiz.GifAnimationDrawable;
import com.soltanex.quiz.Question;
import com.soltanex.quiz.QuizSplashActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as the click listener for all five result buttons and implements the SecEndGameInf
 * callback, so EndGameImp can call NextLevel back on this activity.
 */
public class EndGameActivity extends AppCompatActivity implements View.OnClickListener, EndGameInf.SecEndGameInf{
    /**
     * Static, so every instance shares it; each onCreate overwrites it from the "level" extra, and
     * it is handed unchanged to viewAns.
     */
    static int level;
    TextView text;
    ImageView btn1;
    Button finishBtn;
    Button statistics_btn;
    int score;
    /**
     * Holds the comma-separated score string most recently written by save(int, int, String).
     */
    String ScoresOfLevel;
    public String user_name;
    ArrayList<String> select_ans;
    ArrayList<String> qs, ans;
    ArrayList<String> correct_answers;
    ArrayList<String> qs_num;
    /**
     * Full-screen overlay; it is only added to the layout and made visible on a score of 10,
     * otherwise it stays GONE.
     */
    SnowFallView mv;
    View title;

    Button playagain, viewans, next_level;
    NativeExpressAdView adview;
    EndGameInf endGameInf;
    /**
     * Receives InMobi banner events so it can toggle the visibility of linearad.
     */
    private AdBannerListener mAdBannerListener;
    IMBanner mBannerAdView;
    AdView adviews;
    LinearLayout linearad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Created before anything else so the click handlers always have a target, even if
            // later setup throws.
            endGameInf = new EndGameImp(this);
            super.onCreate(savedInstanceState);
            // Built up front because onBackPressed and the overlay listener read its visibility
            // whatever the score is.
            mv = new SnowFallView(this);
            setContentView(R.layout.newlayout);

            // If the intent carries no extras this is null, the next line throws, and the outer
            // catch skips the rest of the setup.
            Bundle extras = getIntent().getExtras();
            score = (int) extras.getInt("score");
            level = (int) extras.getInt("level");

            // Writes the last_level keys before the score itself is saved further down.
            save();

            title = (View) findViewById(R.id.inflatertitlelayout);

            text = (TextView) findViewById(R.id.txtLogin1);
            text.setText("Score");

            mv.setVisibility(View.GONE);

            // Kept in its own try so a failure in ad setup cannot stop the result screen from
            // being built.
            try {
                linearad = (LinearLayout) this.findViewById(R.id.linear_ad);
                if (Build.VERSION.SDK_INT >= 9) {
                    // strEnable selects the network: "1" Google, "2" InMobi, "4" Facebook. Any
                    // other value also falls back to Google. For Google, bannerType "1" picks the
                    // fixed-size banner and any other value picks the adaptive banner.
                    if (MiddlewareInterface.strEnable.equalsIgnoreCase("1")) {
                        //google ad
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1")) {
                            setAdvertise();

                        } else {
                            setAdaptiveBanner();
                        }

                    } else if (MiddlewareInterface.strEnable.equalsIgnoreCase("2")) {
                        //inmobi ad
                        setAdvertiseInmobi();

                    } else if (MiddlewareInterface.strEnable.equalsIgnoreCase("4")) {
                        //facebook ad
                        if (MiddlewareInterface.getFacebookBannerType.equalsIgnoreCase("1")) {
                            //native ad
                            MiddlewareInterface.setNativeFBAD(EndGameActivity.this, linearad);
                        } else {
                            //banner ad
                            MiddlewareInterface.setBannerFBAD(EndGameActivity.this, linearad);
                        }

                    } else {
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1")) {
                            setAdvertise();

                        } else {
                            setAdaptiveBanner();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ImageView back = (ImageView) findViewById(R.id.imgviewback1);
            ImageView mainpage = (ImageView) findViewById(R.id.mainpage1);

            // The back arrow and the main-page icon do the same thing: both close only this
            // activity.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            mainpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            user_name = extras.getString("name");

            String showresult = score + "";

            // Serializable extras come back null if the caller did not put them; they are passed
            // to viewAns as received.
            ans = (ArrayList<String>) getIntent().getSerializableExtra("ANS");
            qs = (ArrayList<String>) getIntent().getSerializableExtra("qs_list");
            select_ans = (ArrayList<String>) getIntent().getSerializableExtra("select_ans");
            correct_answers = (ArrayList<String>) getIntent().getSerializableExtra("correct_ans");
            qs_num = (ArrayList<String>) getIntent().getSerializableExtra("qs_num");

            TextView cls = (TextView) findViewById(R.id.endgameResult);
            TextView lvlText = (TextView) findViewById(R.id.level_score);

            TextView username = (TextView) findViewById(R.id.userName);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.main1);
            RelativeLayout endgameLayout = (RelativeLayout) findViewById(R.id.endgame_Rlayout);

            //Changing font/button color
            if (MiddlewareInterface.Font_color == 1) {
                cls.setTextColor(Color.parseColor("#FFFFFF"));
                endgameLayout.setBackgroundColor(Color.parseColor("#000000"));
                layout.setBackgroundColor(Color.parseColor("#000000"));
                lvlText.setTextColor(Color.parseColor("#FFFFFF"));
            }
            lvlText.setText("Level " + level);

            username.setText(user_name);
            // Saves the score under the user's name before the progress keys are updated; level
            // N goes in slot N - 1.
            save(score, QuizSplashActivity.nIndex - 1, user_name);

            // Stores nIndex as this player's current level under a key derived from the name.
            Username_CurntLevel(QuizSplashActivity.nIndex, user_name);
            try {
                // Shows the score out of ten; for example, a score of 7 reads "7/10".
                cls.setText(showresult + "/10");
            } catch (Exception e) {
            }

            // This local copy shadows the field; the checks below read this.score explicitly.
            int score = this.score;

            finishBtn = (Button) findViewById(R.id.finishBtn);
            finishBtn.setOnClickListener(this);

            playagain = (Button) findViewById(R.id.playagain_btn);
            playagain.setOnClickListener(this);

            viewans = (Button) findViewById(R.id.view_ans_btn);
            viewans.setOnClickListener(this);

            next_level = findViewById(R.id.next_level);
            next_level.setOnClickListener(this);

            statistics_btn = findViewById(R.id.statistics_btn);
            statistics_btn.setOnClickListener(this);

            RelativeLayout.LayoutParams paramss;

            // Only a perfect score of 10 gets the celebration overlay.
            if (this.score == 10) {
                paramss = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Centres the GIF in the parent with a 25 px left margin.
                paramss.setMargins(25, 0, 0, 0);
                paramss.addRule(RelativeLayout.CENTER_IN_PARENT);
                btn1 = new ImageView(this);


                // Two decoders are opened on the same raw resource, each from its own stream. btn
                // gets a one-shot copy and is not added to the layout; btn1 shows the looping
                // copy.
                final ImageButton btn = new ImageButton(this);
                btn1.setBackgroundColor(Color.TRANSPARENT);
                btn1.setVisibility(View.VISIBLE);
                try {
                    Log.v("GifAnimationDrawable", "===>One");
                    final GifAnimationDrawable movieDrawable =
                            new GifAnimationDrawable(getResources().openRawResource(R.raw.congraz));
                    movieDrawable.setOneShot(true);
                    Log.v("GifAnimationDrawable", "===>Two");
                    btn.setImageDrawable(movieDrawable);
                    Log.v("GifAnimationDrawable", "===>Three");
                    final GifAnimationDrawable movieDrawable1 =
                            new GifAnimationDrawable(getResources().openRawResource(R.raw.congraz));
                    movieDrawable1.setOneShot(false);
                    Log.v("GifAnimationDrawable", "===>Four");
                    ((GifAnimationDrawable) btn.getDrawable()).setVisible(true, true);
                    // btn1 was just created, so it has no drawable yet and always receives the
                    // looping GIF here.
                    if (btn1.getDrawable() == null) {
                        btn1.setImageDrawable(movieDrawable1);
                    }
                    ((GifAnimationDrawable) movieDrawable1).setVisible(true, true);
                } catch (IOException ex) {
                }
                // The second call replaces these generic params with the centred RelativeLayout
                // params.
                btn1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                btn1.setLayoutParams(paramss);
                //Show flying animation
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.fly_in_from_top_corner);
                btn1.setAnimation(anim);
                anim.start();
                mv.setVisibility(View.VISIBLE);
                mv.setBackgroundColor(ContextCompat.getColor(this, R.color.semi_transparent));

                // The overlay is added before btn1, so the GIF draws on top of the falling
                // flowers.
                endgameLayout.addView(mv);
                endgameLayout.addView(btn1);
                // All five buttons stay disabled until the overlay is dismissed, either by tapping
                // it or pressing back; both paths re-enable the same five.
                finishBtn.setEnabled(false);
                playagain.setEnabled(false);
                viewans.setEnabled(false);
                next_level.setEnabled(false);
                statistics_btn.setEnabled(false);

            }

            // Below a perfect score the overlay stays GONE and detached, so this listener is never
            // reached while btn1 is still null.
            mv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mv.setVisibility(View.GONE);
                    btn1.setVisibility(View.GONE);
                    finishBtn.setEnabled(true);
                    playagain.setEnabled(true);
                    viewans.setEnabled(true);
                    next_level.setEnabled(true);
                    statistics_btn.setEnabled(true);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Changing font/button color
        try {
            // This is a separate try because the buttons are null if the setup above threw before
            // finding them. The resulting exception is caught here.
            if (MiddlewareInterface.Font_color == 1) {
                playagain.setTextColor(Color.parseColor("#000000"));
                next_level.setTextColor(Color.parseColor("#000000"));
                viewans.setTextColor(Color.parseColor("#000000"));
                finishBtn.setTextColor(Color.parseColor("#000000"));
                statistics_btn.setTextColor(Color.parseColor("#000000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Closes the celebration overlay if shown, otherwise goes back
    @Override
    public void onBackPressed() {
        try {
            // mv and btn1 are made visible together, so btn1 is set whenever this branch runs.
            if (mv.getVisibility() == View.VISIBLE) {
                mv.setVisibility(View.GONE);
                btn1.setVisibility(View.GONE);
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
     * Draws many copies of one flower drawable. Each copy has its own start point and its own
     * endless TranslateAnimation, wrapped in an AnimateDrawable, and the view redraws on every
     * frame.
     */
    private class SnowFallView extends View {
        private final Drawable snow_flake;
        /**
         * The count and the lists are rebuilt in onSizeChanged from the view's actual size.
         */
        private int snow_flake_count = 1;
        private final List<Drawable> drawables = new ArrayList<>();
        /**
         * One {x, y} start position per flower; the canvas is translated to it before each draw.
         */
        private int[][] coords;

        public SnowFallView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
            // Bounds are set to the intrinsic size so every copy draws at the image's natural
            // size.
            snow_flake = context.getResources().getDrawable(R.drawable.flwr);
            snow_flake.setBounds(0, 0, snow_flake.getIntrinsicWidth(), snow_flake.getIntrinsicHeight());
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            try {
                final Random r = new Random();
                LinearInterpolator li = new LinearInterpolator();

                // About one flower per 20 px of the longer side; for example, 1080 x 1920 gives
                // 96.
                snow_flake_count = Math.max(w, h) / 20;
                coords = new int[snow_flake_count][];
                drawables.clear();
                for (int i = 0; i < snow_flake_count; ++i) {
                    // Horizontal drift is h/10 minus a random value below h/5, so it ranges from
                    // about +h/10 to -h/10. The vertical travel is h + 30, which carries a flower
                    // starting at y = -30 past the bottom edge.
                    TranslateAnimation anim = new TranslateAnimation(0, h / 10 - r.nextInt(h / 5), 0, h + 30);
                    // Duration runs from 3h to just under 6h ms; for h = 1920 that is 5760 to
                    // 11519 ms. A height under 5 makes the nextInt bound above 0, which throws and
                    // is caught below.
                    anim.setDuration(h * 3 + r.nextInt(h * 3));
                    // A repeat count of -1 means the animation repeats without end.
                    anim.setRepeatCount(-1);
                    // The translation values are absolute pixels, so the fixed sizes passed here
                    // do not change the movement.
                    anim.initialize(10, 50, 10, 50);
                    anim.setInterpolator(li);
                    // x falls in 0 to w - 31 so the flower stays inside the width, and y = -30
                    // starts it just above the top edge. A width of 30 or less throws here.
                    coords[i] = new int[]{r.nextInt(w - 30), -30};
                    drawables.add(new AnimateDrawable(snow_flake, anim));
                    // Staggers the starts by up to 20h ms (about 38 s for h = 1920) so the flowers
                    // do not all fall together.
                    anim.setStartOffset(r.nextInt(h * 20));
                    anim.startNow();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onDraw(Canvas c) {
            try {
                // The canvas is saved and restored around each flower, so one flower's translate
                // does not shift the next.
                for (int i = 0; i < snow_flake_count; ++i) {
                    Drawable dr = drawables.get(i);
                    c.save();
                    c.translate(coords[i][0], coords[i][1]);
                    dr.draw(c);
                    c.restore();
                }
                // Requesting another draw every frame keeps the animations moving for as long as
                // the view is visible.
                invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each button is routed by its view id to the matching EndGameInf action.
        switch (v.getId()) {
            case R.id.finishBtn:
                endGameInf.finishClick();
                break;

            case R.id.next_level:
                // Hands over the level just played and the highest level reached, so the
                // implementation can decide what comes next.
                endGameInf.nextLevel(QuizSplashActivity.nIndex, MiddlewareInterface.nCurrentLevel);
                break;

            case R.id.playagain_btn:
                endGameInf.playAgain(user_name);
                break;

            case R.id.view_ans_btn:
                endGameInf.viewAns(ans, qs, select_ans, correct_answers, qs_num, level, user_name);
                break;

            case R.id.statistics_btn:
                // Uses the field score read from the extras.
                endGameInf.statistic(score, user_name);
                break;
        }

    }

    //...........................................Facebook native ad
    private void setFBAD() {
        try {
            // Registers the device id from resources as a test device before the native ad is
            // requested.
            AdSettings.addTestDevice(getResources().getString(R.string.FBTestDevice));

            NativeAd nativeAd = new NativeAd(EndGameActivity.this, MiddlewareInterface.FB_NATIVE_AD_ID);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On a load error the whole ad container is hidden.
                    try {
                        Log.d("Error", adError.getErrorMessage());
                        if (linearad != null) {
                            linearad.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        // The layout is inflated with attachToRoot false and then added by hand,
                        // after any earlier ad views have been cleared.
                        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                        final LinearLayout adView = (LinearLayout) inflater.inflate(
                                R.layout.facebook_nativead_layout, linearad, false);
                        if (linearad != null) {
                            linearad.removeAllViews();
                            linearad.setVisibility(View.VISIBLE);
                            linearad.addView(adView);
                        }

                        // Create native UI using the ad metadata.
                        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                        //Changing font color
                        try {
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
                            SharedPreferences prefeerence = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            int value = prefeerence.getInt("ActionBraColor", 0);
                            String hexColor = String.format("#%06X", (0xFFFFFF & value));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Set the Text.
                        nativeAdTitle.setText(nativeAd.getAdvertiserName());
                        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                        nativeAdBody.setText(nativeAd.getAdBodyText());
                        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                        adChoicesContainer.addView(adChoicesView);

                        // Register the Title and CTA button to listen for clicks.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Register the ad and the clickable views
                        nativeAd.registerViewForInteraction(linearad,
                                nativeAdMedia, nativeAdIcon, clickableViews);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
            // MediaCacheFlag.ALL asks the SDK to pre-cache the ad's media along with it.
            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //...........................................Google banner ad
    private void setAdvertise() {
        try {
            // The ad unit id is the first entry of the first Google group. It is read before the
            // ad-free check, so an empty list throws into the catch.
            final String fb_id = MiddlewareInterface.getarrGoogleaditems.get(0).get(0);
            if (MiddlewareInterface.bAdFree)
                return;
            adview = new NativeExpressAdView(this);
            adview.setAdSize(AdSize.BANNER);
            adview.setAdUnitId(fb_id);
            adview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            linearad.addView(adview);

            AdRequest.Builder builder = new AdRequest.Builder();
            adview.loadAd(builder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The listener shows the container once an ad loads and hides it on failure.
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

    private void setAdaptiveBanner() {
        try {

            if (MiddlewareInterface.bAdFree) {
                return;
            }

            // Initialize the Mobile Ads SDK
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            final String fb_id = MiddlewareInterface.getarrGoogleaditems.get(0).get(0);
            // Looks up the container again so this method does not depend on the field having been
            // set earlier.
            linearad = (LinearLayout) this.findViewById(R.id.linear_ad);

            adviews = new AdView(EndGameActivity.this);
            adviews.setAdUnitId(fb_id);

            // Clears the container first, so calling this again does not stack banners.
            linearad.removeAllViews();
            linearad.addView(adviews);

            // Get Ad Size
            AdSize adSize = getAdSize();

            // Set the adaptive ad size to the ad view.
            adviews.setAdSize(adSize);

            // Start loading the ad in the background.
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
     * Returns an adaptive banner size for the container's width in dp. For example, 1080 px at
     * density 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // During onCreate the container has not been laid out yet, so its width is 0 and the full
        // screen width is used instead.
        float adWidthPixels = linearad.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    private void setAdvertiseBanner() {
        try {
            // This banner takes the fourth entry of the first Google group, not the first.
            final String fb_id = MiddlewareInterface.getarrGoogleaditems.get(0).get(3);
            if (MiddlewareInterface.bAdFree)
                return;
            adviews = new AdView(this);
            adviews.setAdSize(AdSize.BANNER);
            adviews.setAdUnitId(fb_id);
            adviews.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            linearad.addView(adviews);

            AdRequest.Builder builder = new AdRequest.Builder();
            adviews.loadAd(builder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }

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


    //............................................Inmobi Ad
    private void setAdvertiseInmobi() {
        try {
            // The same InMobi id is used both to initialise the SDK and as the banner's app id.
            final String fb_id = MiddlewareInterface.getarrInmobiaditems.get(0).get(0);
            if (MiddlewareInterface.bAdFree)
                return;
            mBannerAdView = new IMBanner(this, null);
            InMobi.initialize(this, fb_id);

            mBannerAdView.setAppId(fb_id);
            mBannerAdView.loadBanner();
            mBannerAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            linearad.addView(mBannerAdView);

            mAdBannerListener = new AdBannerListener();
            mBannerAdView.setIMBannerListener(mAdBannerListener);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Hides the ad container when a request fails, when the user interacts with the banner, when
     * its screen is dismissed, or when the user leaves the app. Shows the container on success or
     * when the banner screen opens.
     */
    class AdBannerListener implements IMBannerListener {

        @Override
        public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode code) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }
    }

    //-------------->Next Level
    @Override
    public void NextLevel() {
        // Forwards the callback to the EndGameInf implementation, together with the current
        // player's name.
        endGameInf.NextLevel(user_name);
    }

    /**
     * Reads the round count, copies or creates the database, opens it and fetches that many
     * questions. The Error thrown on a failed create is not an Exception, so it reaches the
     * caller. A rethrown SQLException, or any other Exception, is caught, and the method then
     * returns null.
     */
    public List<Question> getQuestionSetFromDb() throws Error {
        List<Question> qList = null;
        try {
            int numRounds = getNumQuestions();

            DBHelper dbhelper = new DBHelper(this);
            try {
                dbhelper.createDataBase();
            } catch (IOException ioe) {
                throw new Error("Unable to create database");
            }

            try {
                dbhelper.openDataBase();
            } catch (SQLException sqle) {

                throw sqle;
            }
            qList = dbhelper.getQuestionSet(numRounds);
            dbhelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qList;
    }

    public int getNumQuestions() {
        int num=0;
        try {
            // Reads "NUM_ROUNDS" from the private "SETTINGS" file, defaulting to 15. The method
            // returns 0 only if reading the preferences throws.
            SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
            num = settings.getInt("NUM_ROUNDS", 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Stores the level number as a string under the player's name plus "Name", replacing any
     * earlier value; for example, player "Ann" on level 3 writes "AnnName" = "3".
     */
    private void Username_CurntLevel(int qs_num, String user_name) {

        try {
            //Username along with Level to get progress
            String sUsername_LevelNum;
            sUsername_LevelNum = user_name + "Name";

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EndGameActivity.this);
            SharedPreferences.Editor editor = preferences.edit();

            String retrieve_name = preferences.getString(sUsername_LevelNum, null);
            String qstnNum = qs_num + "";

            editor.putString(sUsername_LevelNum, qstnNum);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one comma-separated string of nTotalLevels score slots under the player's name and
     * writes the score into slot nLevel. It also updates the same last_level keys as save(), but
     * raises "last_level" only on a pass.
     */
    public void save(int score, int nLevel, String userName) {
        try {
            SharedPreferences preferencew = PreferenceManager.getDefaultSharedPreferences(EndGameActivity.this);
            SharedPreferences.Editor editor = preferencew.edit();
            String retrieve_name = preferencew.getString(userName, null);
            String ScoreList = "";
            StringBuilder stringBuilder = new StringBuilder();
            String str = ScoreList;
            if (retrieve_name == null) {
                // For a new player the slot list is built from scratch. For example, with 4
                // levels, nLevel 1 and score 7, the loop gives ",7,,", which holds four slots with
                // only the second filled.
                for (int i = 0; i < MiddlewareInterface.nTotalLevels; i++) {
                    if (i == nLevel) {
                        stringBuilder.append(score);
                        str = stringBuilder.toString();
                    }
                    if (i < MiddlewareInterface.nTotalLevels - 1) {
                        stringBuilder.append(",");
                        str = stringBuilder.toString();
                    }
                }
            } else {
                str = retrieve_name;
                try {
                    // The limit of -1 keeps trailing empty slots; without it ",7,," would split
                    // into just two parts, and later slots would be out of range.
                    String[] split = retrieve_name.split("\\,", -1);
                    // If nLevel is past the stored slots, this throws, the catch below runs, and
                    // str keeps the stored string unchanged.
                    split[nLevel] = "" + score;
                    for (int i2 = 0; i2 < split.length; i2++) {
                        stringBuilder.append(split[i2]);
                        str = stringBuilder.toString();
                        if (i2 < split.length - 1) {
                            stringBuilder.append(",");
                            str = stringBuilder.toString();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                ScoresOfLevel = str;
                editor.putString(userName, str);
                // "last_level" moves only on a pass (5 or more) and only while nCurrentLevel is
                // above the level just played. The per-level key below is written every time; for
                // example, level 3 writes "last_level3" = 3.
                if (score >= 5 && MiddlewareInterface.nCurrentLevel > QuizSplashActivity.nIndex) {
                    editor.putInt("last_level", QuizSplashActivity.nIndex);
                    editor.commit();
                }
                editor.putInt("last_level" + QuizSplashActivity.nIndex, QuizSplashActivity.nIndex);
                editor.commit();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Records the level just played in "last_level" whenever nCurrentLevel has reached it,
     * whatever the score, and always writes the per-level key "last_level" + nIndex.
     */
    public void save() {
        try {
            SharedPreferences preferencew = PreferenceManager.getDefaultSharedPreferences(EndGameActivity.this);
            SharedPreferences.Editor editor = preferencew.edit();
            if (MiddlewareInterface.nCurrentLevel >= QuizSplashActivity.nIndex) {
                editor.putInt("last_level", QuizSplashActivity.nIndex);
                editor.commit();
            }
            editor.commit();
            editor.putInt("last_level" + QuizSplashActivity.nIndex, QuizSplashActivity.nIndex);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
