/*
 * Shows a grid of numbered chapter buttons and returns the tapped chapter to the activity that
 * started this one. onCreate reads the chapter count, page title and current chapter from the
 * launching intent's extras. It then builds the whole view tree in code: a root layout colored by
 * MiddlewareInterface.Font_color, a header with back arrow, button and title, a footer, and a
 * six-column grid holding one button per chapter. Every button shares myClickListener3, which
 * turns the button id back into a chapter number and stores it in iIndex. It then calls
 * subShowChapter, which passes the number to ShowChapter to set a result and finish. A separate
 * InMobi setup method and its listener show or hide a banner from ad callbacks.
 */
package com.soltanex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdView;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.ChapterGridAdapter;
import com.soltanex.kannadabible.AsyncTask;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChapterActivity extends AppCompatActivity {

    /**
     * View id given to the header layout, so the grid's BELOW rule can refer to it.
     */
    static final int idTopLayout = 101;
    /**
     * Assigned only in setAdvertiseInmobi and null until then, which is why every AdBannerListener
     * callback checks it first.
     */
    IMBanner bannerAdView;
    com.facebook.ads.AdView fbBannerAd;
    List<String> getListAds;
    ArrayList<List<String>> arrayListad;
    NativeAdView fbNativeAd;
    /**
     * Device API level, compared with 16 when each chapter button's background is chosen.
     */
    int sdk = android.os.Build.VERSION.SDK_INT;
    AdView adviews;
    /**
     * One-based chapter number of the last tapped button; written by myClickListener3 and read by
     * subShowChapter.
     */
    private int iIndex;
    ChapterGridAdapter m_gridviewAdapter=null;

    /**
     * Called when the activity is first created.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int lIntBtncnt=0;
        String strpagetitle="";
        int btnindex2=0;
        try {
            // If getExtras() returns null, the exception is caught here and the defaults stay:
            // zero buttons, an empty title and chapnum 0. "chapnum" is later compared with the
            // zero-based loop index, not with the one-based label.
            lIntBtncnt = getIntent().getExtras().getInt("BNoOfChapter", 0);
            strpagetitle = getIntent().getExtras().getString("title");
            btnindex2= getIntent().getExtras().getInt("chapnum");
            Log.d("lIntBtncnt",lIntBtncnt+"-");
        } catch (Exception e) {
            e.printStackTrace();
        }

            // set the layout and its components
        try{
            // Any exception while building the layout is printed and then ignored.
            final RelativeLayout main = new RelativeLayout(this);
            main.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            main.setGravity(Gravity.FILL);

            //to set background
            if(MiddlewareInterface.Font_color ==1){
                main.setBackgroundColor(Color.parseColor("#000000"));
            }else if(MiddlewareInterface.Font_color==0){
                main.setBackgroundColor(Color.parseColor("#ffffff"));
            }else {
                main.setBackgroundColor(Color.parseColor("#a5b0be"));
            }

            RelativeLayout subView = new RelativeLayout(this);
            subView.setId(idTopLayout);

            // The header is light blue only for Font_color 0; every other value gets black.
            if(MiddlewareInterface.Font_color==0){
                subView.setBackgroundColor(Color.parseColor("#d2e6ff"));
            }else {
                subView.setBackgroundColor(Color.parseColor("#000000"));
            }

            subView.setPadding(2, 2, 2, 2);

            // The header is a fixed 50dp tall, converted to pixels by MiddlewareInterface.Dp, and
            // pinned to the top.
            RelativeLayout.LayoutParams headerRepLay = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) MiddlewareInterface.Dp(
                    this, 50));
            headerRepLay.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            RelativeLayout.LayoutParams lImgbtnsetting = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lImgbtnsetting.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lImgbtnsetting.addRule(RelativeLayout.CENTER_IN_PARENT);
            lImgbtnsetting.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lImgbtnsetting.addRule(RelativeLayout.CENTER_VERTICAL);

            main.addView(subView,headerRepLay);

            ImageView back_arrow = new ImageView(this);
            back_arrow.setImageResource(R.drawable.back_arrow_selector);

            RelativeLayout.LayoutParams lImgMenupar = new RelativeLayout.LayoutParams(
                    (int) MiddlewareInterface.Dp(this, 20), (int) MiddlewareInterface.Dp(this, 40));
            lImgMenupar.setMargins(12, 0, 0, 0);
            lImgMenupar.addRule(RelativeLayout.CENTER_VERTICAL);
            back_arrow.setLayoutParams(lImgMenupar);

            RelativeLayout.LayoutParams lImgbtnClosepar = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lImgbtnClosepar.setMargins(25, 0, 0, 0);
            lImgbtnClosepar.addRule(RelativeLayout.CENTER_VERTICAL);

            Button close = new Button(this);
            close.setTextSize(16);

            // Parses a color selector resource into a ColorStateList, so the button's text color
            // follows its view state, such as pressed.
            XmlResourceParser responsecolorbtnclose = getResources().getXml(R.color.txtcolorday_selector);
            ColorStateList responseColors = ColorStateList.createFromXml(getResources(), responsecolorbtnclose);
            close.setTextColor(responseColors);
            close.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            close.setGravity(Gravity.CENTER_VERTICAL);
            close.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            close.setLayoutParams(lImgbtnClosepar);

            // Like the back arrow, this closes the screen without calling setResult, so the caller
            // gets the default canceled result rather than code 5.
            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });

            TextView titletxt = new TextView(this);
            // Uses the shared typeface from MiddlewareInterface in bold. Text is black for
            // Font_color 0 and R.color.bluetxt otherwise.
            titletxt.setTypeface(MiddlewareInterface.tf_MyriadPro,Typeface.BOLD);
            titletxt.setText(strpagetitle);

            if(MiddlewareInterface.Font_color== 0){
                titletxt.setTextColor(Color.parseColor("#000000"));
            }else{
                titletxt.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));
            }

            titletxt.setTextSize(18);
            RelativeLayout.LayoutParams lInprewparams = new RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            lInprewparams.addRule(RelativeLayout.CENTER_IN_PARENT);

            // The back arrow is added without explicit params, so it keeps the ones set on it
            // earlier. The title is centered inside the header.
            subView.addView(back_arrow);
            subView.addView(close, lImgbtnClosepar);
            subView.addView(titletxt, lInprewparams);

            final RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(50, 50);
            lLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            // The footer sits at the bottom, and the grid is placed between the footer and the
            // header.
            RelativeLayout footerView = new RelativeLayout(this);
            footerView.setPadding(2, 2, 2, 2);
            RelativeLayout.LayoutParams footadlay = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            footadlay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            main.addView(footerView, footadlay);

            GridView gridView = new GridView(this);
            gridView.setVerticalSpacing(2);
            gridView.setHorizontalSpacing(2);
            RelativeLayout.LayoutParams lReplp = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lReplp.setMargins(9, 14, 9, 2);
            lReplp.addRule(RelativeLayout.ABOVE, footerView.getId());
            lReplp.addRule(RelativeLayout.BELOW, subView.getId());
            main.addView(gridView, lReplp);

            // All chapter buttons are created up front and handed to ChapterGridAdapter as a
            // ready-made list.
            Button myButton[] = new Button[lIntBtncnt + 1];
            final ArrayList<Button> subSectionButtonList = new ArrayList<>();

            for (int i = 0; i < lIntBtncnt; i++) {
                myButton[i] = new Button(this);
                // k is the one-based chapter number. Labels are padded to two digits: k=5 gives
                // "05", k=12 gives "12", k=100 gives "100".
                int k = i + 1;
                String abc="";

                if(k>9){
                    abc="" + k;

                }else{
                    abc="0" + k;
                }

                myButton[i].setText(abc);
                myButton[i].setText(abc);

                // The id encodes the loop index, and the click listener subtracts 999 to get the
                // chapter back. Changing the 1000 base means changing that 999 too.
                myButton[i].setId(1000 + i);
                myButton[i].setHeight(8);
                myButton[i].setWidth(8);
                // The tag holds the same chapter number as the label, but the click path shown
                // reads the id, not the tag.
                myButton[i].setTag(k);
                myButton[i].setTextSize(22);

                // Only the button whose zero-based index equals "chapnum" gets the text_blue
                // background. Both other branches give a transparent background.
                if (i == btnindex2) {

                    myButton[i].setBackgroundColor(ContextCompat.getColor(this, R.color.text_blue));

                } else if (sdk < 16) {

                    myButton[i].setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
                } else {
                    myButton[i].setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
                }

                XmlResourceParser responsecolorbtn = getResources().getXml(R.color.chapter_btn_selector);
                ColorStateList response = ColorStateList.createFromXml(getResources(), responsecolorbtn);
                myButton[i].setTextColor(response);

                // Text color trace. After this line every button uses button_color. Font_color 0
                // switches all buttons to chapter_btn_selector. Font_color 1 switches only the
                // highlighted button to chapter_btn_selector. Any other value keeps button_color
                // on every button.
                XmlResourceParser responsecolorbtnselection = getResources().getXml(R.color.button_color);
                ColorStateList responseselection = ColorStateList.createFromXml(getResources(), responsecolorbtnselection);
                myButton[i].setTextColor(responseselection);

                try {
                    if(MiddlewareInterface.Font_color== 0){
                        myButton[i].setTextColor(response);

                    } else{
                        if(MiddlewareInterface.Font_color== 1){
                            if (i == btnindex2)
                                myButton[i].setTextColor(response);
                            else
                                myButton[i].setTextColor(responseselection);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // All buttons share one listener, which tells them apart by view id.
                myButton[i].setOnClickListener(myClickListener3);
                subSectionButtonList.add(myButton[i]);

            }

            m_gridviewAdapter = new ChapterGridAdapter(this, subSectionButtonList);
            gridView.setAdapter(m_gridviewAdapter);

            // Six columns, so for example 30 chapters fill five rows.
            gridView.setNumColumns(6); //canoccupy the screen size equaly
            gridView.setSelection(2);

            // The back arrow's listener is attached after setContentView. It still works because
            // it is the same view object already in the tree.
            setContentView(main);

            // To load back button click
            back_arrow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    // Starts here InMobi Code

    class AdBannerListener implements IMBannerListener {

        /**
         * Success and showing the banner screen make the banner visible. Failure, dismissal,
         * leaving the application and any interaction hide it.
         */
        public void onBannerRequestFailed(IMBanner paramIMBanner, IMErrorCode paramIMErrorCode) {
            if (ChapterActivity.this.bannerAdView != null) {
                ChapterActivity.this.bannerAdView.setVisibility(View.GONE);
            }
        }

        public void onBannerRequestSucceeded(IMBanner paramIMBanner) {
            if (ChapterActivity.this.bannerAdView != null) {
                ChapterActivity.this.bannerAdView.setVisibility(View.VISIBLE);
            }
        }

        public void onDismissBannerScreen(IMBanner paramIMBanner) {
            if (ChapterActivity.this.bannerAdView != null) {
                ChapterActivity.this.bannerAdView.setVisibility(View.GONE);
            }
        }

        public void onLeaveApplication(IMBanner paramIMBanner) {
            if (ChapterActivity.this.bannerAdView != null) {
                ChapterActivity.this.bannerAdView.setVisibility(View.GONE);
            }
        }

        public void onShowBannerScreen(IMBanner paramIMBanner) {
            if (ChapterActivity.this.bannerAdView != null) {
                ChapterActivity.this.bannerAdView.setVisibility(View.VISIBLE);
            }
        }

        public void onBannerInteraction(IMBanner paramIMBanner, Map<String, String> paramMap) {
            if (ChapterActivity.this.bannerAdView != null) {
                ChapterActivity.this.bannerAdView.setVisibility(View.GONE);
            }
        }
    }

    private void setAdvertiseInmobi() {
        try {
            // The app id is the first string of the first list in getarrInmobiaditems. If either
            // list is empty, the exception is caught and no banner is built.
            String imAppID = MiddlewareInterface.getarrInmobiaditems.get(0).get(0);
            this.bannerAdView = new IMBanner(ChapterActivity.this,null);
            // The SDK is initialized with the app id before the banner gets its id and loads.
            InMobi.initialize(this, imAppID);
            this.bannerAdView.setVisibility(View.VISIBLE);
            this.bannerAdView.setAppId(imAppID);
            this.bannerAdView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.bannerAdView.loadBanner();
            // The listener is attached before the load that follows, so that load's callbacks
            // reach it.
            ChapterActivity.AdBannerListener localAdBannerListener = new ChapterActivity.AdBannerListener();
            this.bannerAdView.setIMBannerListener(localAdBannerListener);
            this.bannerAdView.loadBanner();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    // Ends here InMobi Banner

    // Shows a progress dialog while the chosen chapter is being opened
    private class SearchTask extends AsyncTask<String, Void, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute. It is cancelable, so the user
         * can close it with back.
         */
        ProgressDialog prog;

        @Override
        protected void onPreExecute() {

            prog = new ProgressDialog(ChapterActivity.this);
            prog.setTitle("Please wait..");
            prog.setIndeterminate(true);
            prog.setCancelable(true);
            prog.show();

        }

        @Override
        protected void onPostExecute(String result) {
            if (null != prog) {
                prog.dismiss();
            }

        }

        @Override
        protected String doInBackground(String... arg0) {

            // No background work is done. onPostExecute receives null and only dismisses the
            // dialog.
            return null;
        }

    }

    // Starts here To perform a click event of Chapters displayed Buttons
    View.OnClickListener myClickListener3 = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                // The dialog task starts, and the chapter is returned right away in the same
                // click, without waiting for the task.
                new SearchTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                // The id round-trips through a string, so lcnt ends up equal to v.getId().
                String btnid = Integer.valueOf(v.getId()).toString();
                int lcnt = Integer.parseInt(btnid);
                // button ids start at 1000, so this yields the 1-based chapter number
                final int lKint105thNumber = (lcnt - 999);
                // Stored in iIndex so that subShowChapter can act without arguments.
                iIndex = lKint105thNumber;
                subShowChapter();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };


    /**
     * Shows the chapter at the currently selected index.
     * */
    public void subShowChapter() {
        ShowChapter(iIndex);
    }

    /**
     * Returns the chosen chapter index to the calling activity and closes this one.
     *
     * @param index the chosen chapter number
     */
    public void ShowChapter(int index) {
        try {
            // The chapter is sent twice: as an int under "index" and as a decimal string under
            // "strpost". For example, 7 gives 7 and "7".
            String strpost = index+"";
            Intent returnIntent = new Intent();
            returnIntent.putExtra("index", index);
            returnIntent.putExtra("strpost", strpost);
            // Result code 5 is what the caller checks in onActivityResult. finish() returns
            // control to the caller with this result.
            setResult(5, returnIntent);
            finish();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
