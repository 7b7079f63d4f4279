/*
 * Shows a menu of Bible reading plans, gives every plan label a shared typeface, can switch the
 * whole screen to a dark palette, and places a banner ad in the linear_ad container. It also shows
 * a tick beside the plan saved as in progress. The activity does no plan logic of its own.
 * onCreate builds a ReadingPlanImp around this activity, and every plan row or description tap
 * goes through onClick to one of that object's click methods. showProgressBar and
 * gotoReadingPlanStartpage hand the activity's progress bar to the same object. setAdvertiseInmobi
 * and AdBannerListener form a separate InMobi banner path that shows or hides linearad.
 * onActivityResult closes this screen when a child returns result code 1.
 */
package com.soltanex.ReadingPlans.ReadingPlan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.Map;

/**
 * Serves as the click listener for every plan row and description text registered in onCreate. It
 * is also the SecReadingPlanInf side handed to ReadingPlanImp, so the implementation can reach
 * this activity's views and methods.
 */
public class ReadingPlan extends BaseActivity implements View.OnClickListener, ReadingPlanInf.SecReadingPlanInf {
    /**
     * Banner container from the layout. It is null until onCreate finds it, which is why every
     * AdBannerListener callback checks it before changing visibility.
     */
    LinearLayout linearad = null;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    /**
     * Set only in onCreate. showProgressBar and gotoReadingPlanStartpage pass it on as is, so
     * calling them before onCreate would pass null.
     */
    private ProgressBar progressBar;
    /**
     * Receives every user action from this screen. It is assigned once in onCreate and never
     * replaced.
     */
    ReadingPlanInf readingPlanInf;
    AdView adviews;
    /**
     * Created only by setAdvertiseInmobi when the app is not ad free; otherwise it stays null.
     */
    IMBanner bannerAdView;

    View title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate and before any view exists. The field is therefore
        // non-null for the showAd call later in this method and for every click that reaches
        // onClick.
        readingPlanInf = new ReadingPlanImp(this);
        super.onCreate(savedInstanceState);

        // Must come before every findViewById below; without the layout set, each lookup would
        // return null and the first method call on a result would throw.
        setContentView(R.layout.activity_reading_plan);
        // The same container is looked up twice more in this method; each lookup returns the same
        // view of this layout.
        linearad = (LinearLayout) findViewById(R.id.linear_ad);


        title = (View) findViewById(R.id.inflatertitlelayout);
        linearad = (LinearLayout) findViewById(R.id.linear_ad);


        // Locals for the plan labels. iv_ad1 is bound to abt_psalms, the Psalms description, which
        // is the same view later fetched as psalmsabt.
        TextView tv_twoyear, tv_oneyear, tv_days, tv_chronological, img_historical,
                tv_psalms, tv_gospel_of_matthew, tv_gospel_of_john, tv_letter_to_the_romans, tv_proverbs, tv_genesis, tv_gospel_of_luke, tv_first_corinthians, tv_part_of_isaiah, tv_acts
                , iv_ad1;

        // Labels of the five plans in the upper group. In night mode their text turns black to sit
        // on the night button drawable.
        tv_twoyear = (TextView) findViewById(R.id.btn_two_year);
        tv_oneyear = (TextView) findViewById(R.id.btn_one_year);
        tv_days = (TextView) findViewById(R.id.btn_five_days_weekly_plan);
        tv_chronological = (TextView) findViewById(R.id.btn_chronological_plan);
        img_historical = (TextView) findViewById(R.id.btn_historical_plan);

        // Titles of the ten single-book plans, each a TextView above its own description text.
        tv_psalms = (TextView) findViewById(R.id.tv_psalms);
        tv_gospel_of_matthew = (TextView) findViewById(R.id.tv_matthew_plan);
        tv_gospel_of_john = (TextView) findViewById(R.id.tv_john_plan);
        tv_letter_to_the_romans = (TextView) findViewById(R.id.tv_romans);
        tv_proverbs = (TextView) findViewById(R.id.tv_proverbs_plan);
        tv_genesis = (TextView) findViewById(R.id.tv_genesis_plan);
        tv_gospel_of_luke = (TextView) findViewById(R.id.tv_luke);
        tv_first_corinthians = (TextView) findViewById(R.id.tv_corinthians_plan);
        tv_part_of_isaiah = (TextView) findViewById(R.id.tv_isaiah_plan);
        tv_acts = (TextView) findViewById(R.id.tv_acts);
        iv_ad1 = (TextView) findViewById(R.id.abt_psalms);



        linearad = (LinearLayout) findViewById(R.id.linear_ad);


        // Outermost containers. Only these two are painted black as whole backgrounds in night
        // mode; inner panels get their own colour further down.
        RelativeLayout rlRoot = (RelativeLayout) findViewById(R.id.rlRoot);
        RelativeLayout canonical = (RelativeLayout) findViewById(R.id.tv_canonical_layout);
        RelativeLayout relativecanonical = (RelativeLayout) findViewById(R.id.layout_canonical);
        RelativeLayout relativechronological = (RelativeLayout) findViewById(R.id.layout_chronological_plan);
        RelativeLayout chronological = (RelativeLayout) findViewById(R.id.tv_chronological_plan_layout);
        RelativeLayout relativehistorical = (RelativeLayout) findViewById(R.id.layout_historical_plan);

        RelativeLayout relativeall = (RelativeLayout) findViewById(R.id.main1);


        // Clickable rows, one per plan. Each is registered with this activity as listener, and
        // onClick switches on these exact ids.
        RelativeLayout twoyear = (RelativeLayout) findViewById(R.id.rl_two_year);
        RelativeLayout oneyear = (RelativeLayout) findViewById(R.id.rl_one_year);
        RelativeLayout fivedays = (RelativeLayout) findViewById(R.id.rl_five_days_weekly_plan);
        RelativeLayout chronologicalplan = (RelativeLayout) findViewById(R.id.rl_chronological_plan);
        RelativeLayout historical_plan = (RelativeLayout) findViewById(R.id.rl_historical_plan);

        RelativeLayout psalmspan = (RelativeLayout) findViewById(R.id.rl_psalms);
        RelativeLayout matthewpan = (RelativeLayout) findViewById(R.id.rl_matthew_plan);
        RelativeLayout johnpan = (RelativeLayout) findViewById(R.id.rl_john_plan);
        RelativeLayout Romans = (RelativeLayout) findViewById(R.id.rl_romans);
        RelativeLayout Proverbs = (RelativeLayout) findViewById(R.id.rl_proverbs_plan);
        RelativeLayout Genesis = (RelativeLayout) findViewById(R.id.rl_genesis_plan);
        RelativeLayout Luke = (RelativeLayout) findViewById(R.id.rl_luke);
        RelativeLayout Corinthians = (RelativeLayout) findViewById(R.id.rl_corinthians_plan);
        RelativeLayout Isaiah = (RelativeLayout) findViewById(R.id.rl_isaiah_plan);
        RelativeLayout Acts = (RelativeLayout) findViewById(R.id.rl_acts);

        // layout_* views take the night divider drawable, while tv_*_layout views are the panels
        // painted black; the same pairing repeats for each book below.
        RelativeLayout relativepsalmsayer = (RelativeLayout) findViewById(R.id.layout_psalms);
        RelativeLayout psalmsayer = (RelativeLayout) findViewById(R.id.tv_psalms_layout);

        // Tick images, one per plan row. When a plan is recorded as started, only the matching one
        // is made visible.
        ImageView twoyearimg = (ImageView) findViewById(R.id.img_two_year);
        ImageView oneyearimg = (ImageView) findViewById(R.id.img_one_year);
        ImageView fivedaysimg = (ImageView) findViewById(R.id.img_five_days_weekly_plan);
        ImageView chronologicalimg = (ImageView) findViewById(R.id.img_chronological_plan);
        ImageView historicalimg = (ImageView) findViewById(R.id.img_historical_plan);

        ImageView psalmsimg = (ImageView) findViewById(R.id.img_psalms);
        ImageView matthewimg = (ImageView) findViewById(R.id.img_matthew_plan);
        ImageView johnimg = (ImageView) findViewById(R.id.img_john_plan);
        ImageView romansimg = (ImageView) findViewById(R.id.img_romans);
        ImageView prpverbsimg = (ImageView) findViewById(R.id.img_proverbs_plan);
        ImageView genesisimg = (ImageView) findViewById(R.id.img_genesis_plan);
        ImageView lukeimg = (ImageView) findViewById(R.id.img_luke);
        ImageView corinthiansimg = (ImageView) findViewById(R.id.img_corinthians_plan);
        ImageView isaiahimg = (ImageView) findViewById(R.id.img_isaiah_plan);
        ImageView actsimg = (ImageView) findViewById(R.id.img_acts);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The shared header title is set to the reading plans string on every launch, before the
        // theme choice.
        TextView txtTitle = (TextView) findViewById(R.id.txtLogin1);

        TextView canonicalname = (TextView) findViewById(R.id.tv_canonical);
        txtTitle.setText(getString(R.string.BibleReadingPlans));
        TextView canonicalabt = (TextView) findViewById(R.id.abt_canonical);
        TextView chronologicalname = (TextView) findViewById(R.id.tv_chronological_plan);
        TextView chronologicalabt = (TextView) findViewById(R.id.abt_chronological_plan);
        TextView historicalname = (TextView) findViewById(R.id.tv_historical_plan);
        TextView historicalabt = (TextView) findViewById(R.id.abt_historical_plan);

        ImageView tv_canonical_tick_img = (ImageView) findViewById(R.id.tv_canonical_tick_img);
        ImageView tv_chronological_plan_tick_img = (ImageView) findViewById(R.id.tv_chronological_plan_tick_img);
        ImageView tv_historical_plan_tick_img = (ImageView) findViewById(R.id.tv_historical_plan_tick_img);
        // Section headings are bold and their descriptions regular, both in the typeface held by
        // MiddlewareInterface, which is applied whatever the colour mode.
        canonicalname.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        canonicalabt.setTypeface(MiddlewareInterface.tf_MyriadPro);
        chronologicalname.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        chronologicalabt.setTypeface(MiddlewareInterface.tf_MyriadPro);
        historicalname.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        historicalabt.setTypeface(MiddlewareInterface.tf_MyriadPro);

        // All fifteen plan labels get the bold face in the same way.
        tv_twoyear.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_oneyear.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_days.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_chronological.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        img_historical.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_psalms.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_gospel_of_matthew.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_gospel_of_john.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_letter_to_the_romans.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_proverbs.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_genesis.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_gospel_of_luke.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_first_corinthians.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_part_of_isaiah.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tv_acts.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        // Description texts under each book title. Most of them are also registered as click
        // targets further down, so tapping the text opens the same plan as tapping the row.
        TextView psalmsabt = (TextView) findViewById(R.id.abt_psalms);
        TextView matthewplanabt = (TextView) findViewById(R.id.abt_matthew_plan);
        TextView johnplanbt = (TextView) findViewById(R.id.abt_john_plan);
        TextView romansplanbt = (TextView) findViewById(R.id.abt_romans);
        TextView proverbsplanbt = (TextView) findViewById(R.id.abt_proverbs_plan);
        TextView genesisplanbt = (TextView) findViewById(R.id.abt_genesis_plan);
        TextView lukeplanbt = (TextView) findViewById(R.id.abt_luke);
        TextView corinthiansplanbt = (TextView) findViewById(R.id.abt_corinthians_plan);
        TextView isaiahplanbt = (TextView) findViewById(R.id.abt_isaiah_plan);
        // actsplanbt points at tv_acts, the same view as the tv_acts local, so the Acts title is
        // coloured through two references.
        TextView actsplanbt = (TextView) findViewById(R.id.tv_acts);
        TextView abt_acts = (TextView) findViewById(R.id.abt_acts);

        // Button labels inside each book row. By id, proverbsplanbt2 is the Genesis button and
        // genesisplanbt2 the Romans button; the names do not follow the ids.
        TextView matthewplanabt1 = (TextView) findViewById(R.id.btn_matthew_plan);
        TextView johnplanbt1 = (TextView) findViewById(R.id.btn_john_plan);

        TextView lukeplanbt1 = (TextView) findViewById(R.id.btn_luke);
        TextView proverbsplanbt1 = (TextView) findViewById(R.id.btn_proverbs_plan);
        TextView proverbsplanbt2 = (TextView) findViewById(R.id.btn_genesis_plan);
        TextView genesisplanbt2 = (TextView) findViewById(R.id.btn_romans);
        TextView corinthiansplanbt1 = (TextView) findViewById(R.id.btn_corinthians_plan);
        TextView isaiahplanbt1 = (TextView) findViewById(R.id.btn_isaiah_plan);
        TextView actsplanbt1 = (TextView) findViewById(R.id.btn_acts);
        TextView psalmsplanbt1 = (TextView) findViewById(R.id.btn_psalms);

        // Pairs of divider background and panel for each book section, plus the historical panel;
        // they are used only in the night branch.
        RelativeLayout relativematthew = (RelativeLayout) findViewById(R.id.layout_matthew_plan);
        RelativeLayout matthewplan = (RelativeLayout) findViewById(R.id.tv_matthew_plan_layout);
        RelativeLayout historicalplan = (RelativeLayout) findViewById(R.id.tv_historical_plan_layout);

        RelativeLayout relativejohnplan = (RelativeLayout) findViewById(R.id.layout_john_plan);
        RelativeLayout johnplan = (RelativeLayout) findViewById(R.id.tv_john_plan_layout);
        RelativeLayout relativeluke = (RelativeLayout) findViewById(R.id.layout_luke);
        RelativeLayout luke = (RelativeLayout) findViewById(R.id.tv_luke_layout);
        RelativeLayout relativeproverbs = (RelativeLayout) findViewById(R.id.layout_proverbs_plan);
        RelativeLayout proverbs = (RelativeLayout) findViewById(R.id.tv_proverbs_plan_layout);
        RelativeLayout relativegenesis = (RelativeLayout) findViewById(R.id.layout_genesis_plan);
        RelativeLayout genesis = (RelativeLayout) findViewById(R.id.tv_genesis_plan_layout);
        RelativeLayout relativeromans = (RelativeLayout) findViewById(R.id.layout_romans);
        RelativeLayout romans = (RelativeLayout) findViewById(R.id.tv_romans_layout);
        RelativeLayout relativecorinthians = (RelativeLayout) findViewById(R.id.layout_corinthians_plan);
        RelativeLayout corinthians = (RelativeLayout) findViewById(R.id.tv_corinthians_plan_layout);
        RelativeLayout relativeisaiah = (RelativeLayout) findViewById(R.id.layout_isaiah_plan);
        RelativeLayout isaiah = (RelativeLayout) findViewById(R.id.tv_isaiah_plan_layout);
        RelativeLayout relativeacts = (RelativeLayout) findViewById(R.id.layout_acts);
        RelativeLayout acts = (RelativeLayout) findViewById(R.id.tv_acts_layout);

        //shows the banner ad of the configured service provider
        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
            // Only the value "1", compared ignoring case, picks the Google banner. serviceProvider
            // is dereferenced directly, so it must be non-null when this screen opens.
            MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
        } else {
            // Any other provider value, for example "2" or an empty string, goes to the Facebook
            // banner.
            MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
        }


        //if nightmode means changes all textviews and layout backgrounds color
        if (MiddlewareInterface.Font_color == 1) {
            // Font_color equal to 1 is the dark palette; any other value leaves the colours
            // defined in the layout. The check runs only in onCreate, so a change of mode shows on
            // the next launch of this screen.
            rlRoot.setBackgroundColor(Color.BLACK);
            relativeall.setBackgroundColor(Color.BLACK);
            // The header title takes a blue accent while the plan names and descriptions below go
            // grey.
            txtTitle.setTextColor(Color.parseColor("#007aff"));

            // Grey text for headings and descriptions so that they stay readable on the black
            // panels painted further down.
            canonicalname.setTextColor(Color.parseColor("#999999"));
            psalmsabt.setTextColor(Color.parseColor("#999999"));

            canonicalabt.setTextColor(Color.parseColor("#999999"));
            chronologicalabt.setTextColor(Color.parseColor("#999999"));
            historicalabt.setTextColor(Color.parseColor("#999999"));

            tv_psalms.setTextColor(Color.parseColor("#999999"));
            iv_ad1.setTextColor(Color.parseColor("#999999"));

            tv_gospel_of_matthew.setTextColor(Color.parseColor("#999999"));
            matthewplanabt.setTextColor(Color.parseColor("#999999"));
            tv_gospel_of_john.setTextColor(Color.parseColor("#999999"));
            johnplanbt.setTextColor(Color.parseColor("#999999"));
            tv_gospel_of_luke.setTextColor(Color.parseColor("#999999"));
            lukeplanbt.setTextColor(Color.parseColor("#999999"));
            tv_proverbs.setTextColor(Color.parseColor("#999999"));
            proverbsplanbt.setTextColor(Color.parseColor("#999999"));
            tv_genesis.setTextColor(Color.parseColor("#999999"));
            genesisplanbt.setTextColor(Color.parseColor("#999999"));
            tv_letter_to_the_romans.setTextColor(Color.parseColor("#999999"));
            romansplanbt.setTextColor(Color.parseColor("#999999"));
            tv_first_corinthians.setTextColor(Color.parseColor("#999999"));
            corinthiansplanbt.setTextColor(Color.parseColor("#999999"));
            tv_part_of_isaiah.setTextColor(Color.parseColor("#999999"));
            isaiahplanbt.setTextColor(Color.parseColor("#999999"));
            actsplanbt.setTextColor(Color.parseColor("#999999"));
            abt_acts.setTextColor(Color.parseColor("#999999"));

            chronologicalname.setTextColor(Color.parseColor("#999999"));
            historicalname.setTextColor(Color.parseColor("#999999"));

            // Panels behind each section go black to match the root; the tick images and rows keep
            // their own drawables.
            canonical.setBackgroundColor(Color.BLACK);
            historicalplan.setBackgroundColor(Color.BLACK);
            psalmsayer.setBackgroundColor(Color.BLACK);
            matthewplan.setBackgroundColor(Color.BLACK);
            johnplan.setBackgroundColor(Color.BLACK);
            luke.setBackgroundColor(Color.BLACK);
            proverbs.setBackgroundColor(Color.BLACK);
            genesis.setBackgroundColor(Color.BLACK);
            romans.setBackgroundColor(Color.BLACK);
            corinthians.setBackgroundColor(Color.BLACK);
            isaiah.setBackgroundColor(Color.BLACK);
            acts.setBackgroundColor(Color.BLACK);
            chronological.setBackgroundColor(Color.BLACK);

            // Button labels turn black because their rows receive the night button drawable below
            // rather than a black fill.
            tv_days.setTextColor(Color.BLACK);
            tv_oneyear.setTextColor(Color.BLACK);
            tv_twoyear.setTextColor(Color.BLACK);
            tv_chronological.setTextColor(Color.BLACK);
            img_historical.setTextColor(Color.BLACK);

            // Same treatment for the ten book buttons, including the two whose variable names
            // differ from their ids.
            psalmsplanbt1.setTextColor(Color.BLACK);
            matthewplanabt1.setTextColor(Color.BLACK);
            johnplanbt1.setTextColor(Color.BLACK);
            lukeplanbt1.setTextColor(Color.BLACK);
            proverbsplanbt1.setTextColor(Color.BLACK);
            proverbsplanbt2.setTextColor(Color.BLACK);
            genesisplanbt2.setTextColor(Color.BLACK);
            corinthiansplanbt1.setTextColor(Color.BLACK);
            isaiahplanbt1.setTextColor(Color.BLACK);
            actsplanbt1.setTextColor(Color.BLACK);


            // Each section's outer layout receives the night divider drawable; a fresh drawable is
            // loaded for every view.
            relativecanonical.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativechronological.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativehistorical.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativepsalmsayer.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativematthew.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativejohnplan.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativeluke.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativeproverbs.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativegenesis.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativeromans.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativecorinthians.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativeisaiah.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));
            relativeacts.setBackground(getResources().getDrawable(R.drawable.nightmode_line_readingplan));

            // All fifteen clickable rows receive the night button background, so they stay visible
            // against the black panels.
            fivedays.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            oneyear.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            twoyear.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            chronologicalplan.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            historical_plan.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            psalmspan.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            matthewpan.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            johnpan.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            Luke.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            Proverbs.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            Genesis.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            Romans.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            Corinthians.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            Isaiah.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
            Acts.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
        }

        // Called in both themes and after the provider-specific banner call above. The global
        // enable flag and banner type are passed for the plan implementation to act on.
        readingPlanInf.showAd(MiddlewareInterface.strEnable, MiddlewareInterface.bannerType);

        // The default shared preferences record which plan is in progress: planstart says whether
        // one exists and plantypes names it.
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // With no saved value, planstart is false, the whole chain is skipped and every tick keeps
        // its layout visibility.
        Boolean membership = sp.getBoolean("planstart", false);
        // plantypes defaults to null. The chain below relies on it holding a name whenever
        // planstart is true, since it is dereferenced without a check.
        String plantypes = sp.getString("plantypes", null);
        if (membership) {
            // Names are matched ignoring case, so a saved "canonicaltwoyear" also selects the
            // two-year tick. Each branch shows exactly one of the fifteen tick images and hides
            // the other fourteen.
            if (plantypes.equalsIgnoreCase("CanonicalTwoYear")) {
                twoyearimg.setVisibility(View.VISIBLE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("CanonicalOneYear")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.VISIBLE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("CanonicalDays")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.VISIBLE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("Chronological")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.VISIBLE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("Historical")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.VISIBLE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("Psalms")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.VISIBLE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("Matthew")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.VISIBLE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("John")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.VISIBLE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("Romans")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.VISIBLE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("Proverbs")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.VISIBLE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("Genesis")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.VISIBLE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("Luke")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.VISIBLE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("1 Corinthians")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.VISIBLE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("Isaiah")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.VISIBLE);
                actsimg.setVisibility(View.GONE);
            } else if (plantypes.equalsIgnoreCase("Acts")) {
                twoyearimg.setVisibility(View.GONE);
                oneyearimg.setVisibility(View.GONE);
                fivedaysimg.setVisibility(View.GONE);
                chronologicalimg.setVisibility(View.GONE);
                historicalimg.setVisibility(View.GONE);
                psalmsimg.setVisibility(View.GONE);
                matthewimg.setVisibility(View.GONE);
                johnimg.setVisibility(View.GONE);
                romansimg.setVisibility(View.GONE);
                prpverbsimg.setVisibility(View.GONE);
                genesisimg.setVisibility(View.GONE);
                lukeimg.setVisibility(View.GONE);
                corinthiansimg.setVisibility(View.GONE);
                isaiahimg.setVisibility(View.GONE);
                actsimg.setVisibility(View.VISIBLE);
            }
        }


        // Any exception while wiring listeners is printed and stops the remaining registrations,
        // so the views after the failing one would not respond to taps.
        try {
            // All fifteen rows share this activity as listener, and onClick tells them apart by
            // view id.
            twoyear.setOnClickListener(this);
            oneyear.setOnClickListener(this);
            fivedays.setOnClickListener(this);
            chronologicalplan.setOnClickListener(this);
            historical_plan.setOnClickListener(this);
            psalmspan.setOnClickListener(this);
            matthewpan.setOnClickListener(this);
            johnpan.setOnClickListener(this);
            Romans.setOnClickListener(this);
            Proverbs.setOnClickListener(this);
            Genesis.setOnClickListener(this);
            Luke.setOnClickListener(this);
            Corinthians.setOnClickListener(this);
            Isaiah.setOnClickListener(this);
            Acts.setOnClickListener(this);

            // Twelve description texts are also clickable and lead to the same actions as their
            // rows. canonicalabt is not registered, so tapping it does nothing.
            psalmsabt.setOnClickListener(this);
            matthewplanabt.setOnClickListener(this);
            johnplanbt.setOnClickListener(this);
            romansplanbt.setOnClickListener(this);
            proverbsplanbt.setOnClickListener(this);
            genesisplanbt.setOnClickListener(this);
            lukeplanbt.setOnClickListener(this);
            corinthiansplanbt.setOnClickListener(this);
            isaiahplanbt.setOnClickListener(this);
            abt_acts.setOnClickListener(this);
            chronologicalabt.setOnClickListener(this);
            historicalabt.setOnClickListener(this);

            // Back arrow and home icon in the header both simply finish this activity, returning
            // to whatever sits below it in the back stack.
            ImageView imgviewback = (ImageView) findViewById(R.id.imgviewback1);
            ImageView mainpage = (ImageView) findViewById(R.id.mainpage1);
            imgviewback.setOnClickListener(new View.OnClickListener() {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an InMobi banner in linearad unless the app is ad free. The app id is the first entry
     * of the first list in getarrInmobiaditems. Any failure, such as an empty list making get(0)
     * throw, ends in the catch below with no banner added. Each call that gets past the ad-free
     * check adds another banner view to the same container.
     */
    public void setAdvertiseInmobi() {
        try {
            // The outer list and its first inner list must both be non-empty. This read happens
            // before the ad-free check, so it runs even when no banner will be shown.
            String arrValue = MiddlewareInterface.getarrInmobiaditems.get(0).get(0);
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            // When bAdFree is true nothing is created, and bannerAdView keeps its previous value.
            if (!MiddlewareInterface.bAdFree) {
                bannerAdView = new IMBanner(this, null);
                // The SDK is initialised with the same id before the banner takes it and starts
                // loading.
                InMobi.initialize(this, arrValue);
                bannerAdView.setAppId(arrValue);
                bannerAdView.loadBanner();

                // The banner fills the container in both directions, so the container's own size
                // in the layout sets the ad's size.
                ViewGroup.LayoutParams lMediaControllerLayoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                bannerAdView.setLayoutParams(lMediaControllerLayoutParams);
                linearad.addView(bannerAdView);
                // Attached after the view is added; from then on the listener, not this method,
                // decides whether linearad is visible.
                AdBannerListener adListeners = new AdBannerListener();
                bannerAdView.setIMBannerListener(adListeners);
            }
        } catch (Exception e) {
            // Even printing the trace is guarded, so no exception leaves this method and the
            // screen keeps working without an ad.
            try {
                e.printStackTrace();
            } catch (Exception ex) {

            }
        }
    }


    /**
     * Maps each registered view id to one click method of readingPlanInf; a row and its
     * description text lead to the same method. Ids with no case, such as the header icons with
     * their own listeners, fall through and do nothing. The case labels need R.id values to be
     * compile-time constants, as they are in an application module.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //two year bible reading plan button onclick listener
            case R.id.rl_two_year:
                readingPlanInf.rlCanonicalTwoYearClick();
                break;

            //one year bible reading plan button onclick listener
            case R.id.rl_one_year:
                readingPlanInf.rlCanonicalOneYearClick();
                break;

            //five days bible reading plan button onclick listener
            case R.id.rl_five_days_weekly_plan:
                readingPlanInf.rlCanonicalDaysClick();
                break;

            //chronological reading plan button onclick listener
            case R.id.rl_chronological_plan:
                readingPlanInf.rlChronologicalClick();
                break;

            //historical reading plan button onclick listener
            case R.id.rl_historical_plan:
                readingPlanInf.rlHistoricalClick();
                break;

            //psalmsreading plan button onclick listener
            case R.id.rl_psalms:
                readingPlanInf.rlpsalmsClick();
                break;

            //mathew reading plan button onclick listener
            case R.id.rl_matthew_plan:
                readingPlanInf.rlMathewClick();
                break;

            //john reading plan button onclick listener
            case R.id.rl_john_plan:
                readingPlanInf.rlJohnClick();
                break;

            //luke reading plan button onclick listener
            case R.id.rl_luke:
                readingPlanInf.rlLukeClick();
                break;

            //romans reading plan button onclick listener
            case R.id.rl_romans:
                readingPlanInf.rlRomansClick();
                break;
            //proverbs reading plan button onclick listener
            case R.id.rl_proverbs_plan:
                readingPlanInf.rlProverbsClick();
                break;

            //genesis reading plan button onclick listener
            case R.id.rl_genesis_plan:
                readingPlanInf.rlGenesisClick();
                break;


            //isaiah reading plan button onclick listener
            case R.id.rl_isaiah_plan:
                readingPlanInf.rlIsaiahClick();
                break;

            //acts reading plan button onclick listener
            case R.id.rl_acts:
                readingPlanInf.rlActsClick();
                break;

            //corinthians reading plan button onclick listener
            case R.id.rl_corinthians_plan:
                readingPlanInf.rlCorinthiansClick();
                break;

            //corinthians reading plan button onclick listener
            case R.id.abt_corinthians_plan:
                readingPlanInf.rlCorinthiansClick();
                break;

            //mathew reading plan button onclick listener
            case R.id.abt_matthew_plan:
                readingPlanInf.rlMathewClick();
                break;

            //john reading plan button onclick listener
            case R.id.abt_john_plan:
                readingPlanInf.rlJohnClick();
                break;

            //luke reading plan button onclick listener
            case R.id.abt_luke:
                readingPlanInf.rlLukeClick();
                break;

            //romans reading plan button onclick listener
            case R.id.abt_romans:
                readingPlanInf.rlRomansClick();
                break;
            //proverbs reading plan button onclick listener
            case R.id.abt_proverbs_plan:
                readingPlanInf.rlProverbsClick();
                break;

            //genesis reading plan button onclick listener
            case R.id.abt_genesis_plan:
                readingPlanInf.rlGenesisClick();
                break;


            //isaiah reading plan button onclick listener
            case R.id.abt_isaiah_plan:
                readingPlanInf.rlIsaiahClick();
                break;

            //acts reading plan button onclick listener
            case R.id.abt_acts:
                readingPlanInf.rlActsClick();
                break;

            // The Psalms description, the same view held as iv_ad1 and psalmsabt, opens the Psalms
            // plan like its row.
            case R.id.abt_psalms:
                readingPlanInf.rlpsalmsClick();
                break;

            // The historical heading's description behaves like the historical plan row.
            case R.id.abt_historical_plan:
                readingPlanInf.rlHistoricalClick();
                break;

            // The chronological heading's description behaves like the chronological plan row.
            case R.id.abt_chronological_plan:
                readingPlanInf.rlChronologicalClick();
                break;
        }
    }

    /**
     * Lets the plan implementation show this screen's progress bar. It is valid only after
     * onCreate has set progressBar.
     */
    public void showProgressBar() {
        readingPlanInf.showProgressBar(progressBar);
    }

    /**
     * Passes the target activity name and the progress bar together, so the implementation can
     * show progress while it opens the plan's start page.
     */
    public void gotoReadingPlanStartpage(String activityName) {
        readingPlanInf.gotoReadingPlanStartpage(activityName, progressBar);
    }

    /**
     * Inner, non-static class so that it reads the activity's current linearad. It shows the
     * container when a banner loads or its screen opens, and hides it on failure, interaction,
     * dismissal or when the user leaves the app.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
            // Any interaction hides the whole container, including anything else placed in
            // linearad.
            if (linearad != null) linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            // A failed request hides the container, so no empty ad space is left on screen.
            if (linearad != null) linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            // Success is the main case that makes the container visible again after it was hidden.
            if (linearad != null) linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            // After the full-screen banner closes the container stays hidden; only a later success
            // or show callback brings it back.
            if (linearad != null) linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            // Leaving the app through the ad also hides the container.
            if (linearad != null) linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            // Opening the banner screen makes the container visible.
            if (linearad != null) linearad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request code is ignored, so any child activity that returns result code 1 closes this
     * screen too and the back stack unwinds past the plan list. The value 1 is
     * Activity.RESULT_FIRST_USER; RESULT_OK (-1) and RESULT_CANCELED (0) leave this screen open.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {
            // The base class handles the result first, before this screen decides whether to
            // close.
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == 1) {
                try {
                    // The inner try keeps a failing finish from reaching the outer handler; both
                    // handlers only print the trace.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }




}
