/*
 * Shows a selected verse and its reference as text over a swipeable pager of background pictures,
 * lets the user restyle, resize and drag that text, and shares the result as plain text or as a
 * PNG of the composed layout. onCreate reads the verse, the reference and the book, chapter and
 * verse numbers from the launching intent, turns the verse markup into plain text in msg and
 * builds the text views through TextEdit. Each font, color, style or size handler writes the
 * shared static style fields, hides the current views and calls TextEdit again, which adds a fresh
 * pair of views. Image sharing captures image_layout into the app cache and hands it out through a
 * FileProvider, while picker results come back through onActivityResult.
 */
package com.soltanex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.BaseActivity;
import com.soltanex.activity.NotesActivity.NotesActivity;
import com.soltanex.activity.VerseHistoryActivity.VerseHistoryActivity;
import com.soltanex.adapter.CustomImageAdapter;
import com.soltanex.adapter.ImageShareViewpageAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity holding the verse editor. The style state lives in static fields, so every instance in
 * the process reads and writes the same values; onCreate resets only the size, color, style and
 * typeface, while lastTextSize, textViewHeight and textSizeChange carry over from a previous
 * instance.
 */
@SuppressWarnings({"deprecation", "unchecked"})
@SuppressLint({"InflateParams", "Range", "LocalSuppress", "ClickableViewAccessibility"})
public class ImageOptionActivity extends BaseActivity implements View.OnTouchListener {
    // Request code passed to requestPermissions by CheckPermission when storage read access is
    // missing.
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    // Result code set by onBackPressed when the screen closes normally; the caller receives 7 with
    // an empty intent.
    private static final int Results = 7;

    ViewPager image_viewpager;
    ImageView backImg,homeImg;
    Button dimiss_btn;
    // Drawable ids shown by the pager, filled in the constructor; their order is the page order,
    // and findImageIndex maps a returned id back to its page.
    int[] images;
    String selectedVerse,CurrentValue,colorCode;
    CardView txtInc_CV, txtDec_CV, shareCV,editorCV,notesCV,cpyCV,bkCV,whiteCard_V;
    TextView textShrTV,imgShrTV,defaultfont,Playfair,Lobster,robotosans,gentium;
    ImageShareViewpageAdapter imageViewpageAdapter;
    RelativeLayout shareLayout,bookM_lay,edit_lay,notes_lay,copy_lay,relative_lay,overall_lay,first_layout;
    RelativeLayout.LayoutParams textViewParams,bookViewParams;
    String textContent,bookContent,selectverse;
    // Verse text after markup cleanup; TextEdit displays it, and copyText and the size buttons
    // reuse it. Being static, it outlives the activity instance.
    static String msg;
    private TextView addTextView,bookText;

    // Set true only by TextSizeChange; ChangeTextStyle and ChangeTextColor set it back to false.
    static boolean textSizeChange = false;
    // Shared sizing state for TextEdit: progressTextSize is the size in sp used when TextEdit
    // adjusts, lastTextSize the size of the previous call, and textViewHeight and layoutViewHeight
    // the measured text height and its threshold. book, chapter and verse identify the shown verse
    // for bookmarks, notes and the picker.
    static int progressTextSize, lastTextSize,textViewHeight,layoutViewHeight,book,chapter,verse;
    // Current color code and style name; textStyleFinal must be bold, italic, bolditalic or normal
    // for TextEdit to build a typeface from it.
    static String textColor, textStyleFinal;
    // Base font family that the style is applied to; the font buttons replace it.
    static Typeface typeface;
    // Last gallery picture chosen, already resized to 602 by 602 pixels.
    static Bitmap finalGallBitmap;
    LinearLayout linearad;
    RelativeLayout image_layout;
    static int position;
    private DataBaseHelper db;
    private ScrollView main_scroll;
    // Offset from the finger's raw screen position to the dragged view, captured on ACTION_DOWN so
    // the view keeps its grip point while moving. Example: a view at x 100 and a finger at 250
    // give dX -150; when the finger reaches 300 the view is placed at 150.
    float dX, dY;
    // Drag and fling bounds, read from relative_lay once it has been laid out. They stay 0 until
    // the post in onCreate runs, and a bound of 0 clamps the view to position 0.
    private int screenWidth;
    private int screenHeight;

    // Fling animator and velocity sampler shared by both touch handlers; the tracker is obtained
    // on ACTION_DOWN and recycled and set to null on ACTION_UP.
    private OverScroller scroller;
    private VelocityTracker velocityTracker;

    // Subfolder of the app data directory that saveFile writes into.
    private String saveDir = "/tmp/";
    // Message of the last exception caught in saveFile.
    private String errorAny = "";
    // File Uri of the last picture written by saveFile, set whether or not the write succeeded.
    static Uri imageOutUri;
    // Size in sp used by the increase and decrease buttons, kept between MIN_FONT_SIZE and
    // MAX_FONT_SIZE. It is separate from progressTextSize, so a later font or color change
    // rebuilds the text at progressTextSize instead.
    private float fontSize = 13;
    private final float MIN_FONT_SIZE = 8f;
    private final float MAX_FONT_SIZE = 18f;
    ImageView verseHistoryImg, clr1, clr2, clr3, clr4, clr5, clr6, clr7, clr8, clr9, clr10, clr11, clr12, clr13, clr14, img_left, img_right, shareImage, imageBk,imageView;
    // Shared middleware instance used to load interstitial ads.
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    // Whether the verse history icon shows, taken from the "verseHistory" extra; a missing extra
    // reads as false.
    private Boolean showHistoryIcon = false;

    // Fills images with fifteen drawable ids in pager order.
    public ImageOptionActivity() {
        this.images = new int[]{R.drawable.moon_4, R.drawable.love_2, R.drawable.shr4, R.drawable.moon_3, R.drawable.shr2, R.drawable.img_6, R.drawable.jessus_10, R.drawable.sad_6, R.drawable.jessus_2, R.drawable.shr1, R.drawable.img_15, R.drawable.peace_3, R.drawable.ic_umbrella, R.drawable.rossary_16, R.drawable.nature_8};
    }
    // True while a finger is down on the text, false after release.
    private boolean isDragging = false;

    // Binds the views, reads the intent, builds the first text views and wires every handler.
    // Everything runs inside one try, so an exception at any step, such as missing extras, leaves
    // the later views without listeners.
    @SuppressLint({"ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.verse_image_options);
            // Installs a VM policy built with no options, replacing whatever VM policy was active
            // for the process.
            StrictMode.VmPolicy b = new StrictMode.VmPolicy.Builder().build();
            StrictMode.setVmPolicy(b);
            TextView txtLogin = findViewById(R.id.txtLogin);
            txtLogin.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);


            image_layout = findViewById(R.id.image_layout);
            first_layout = findViewById(R.id.first_layout);
            overall_lay = findViewById(R.id.overall_lay);
            linearad = findViewById(R.id.linear_ad);

            verseHistoryImg = findViewById(R.id.verseHistory);
            // getExtras returns null when the intent carries no extras; getBoolean then throws and
            // the outer catch ends setup here.
            showHistoryIcon = getIntent().getExtras().getBoolean("verseHistory");
            if (showHistoryIcon) {
                verseHistoryImg.setVisibility(View.VISIBLE);
            } else {
                verseHistoryImg.setVisibility(View.GONE);
            }

                verseHistoryImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent i = new Intent(ImageOptionActivity.this, VerseHistoryActivity.class);
                            startActivity(i);
                            // With interstitialAdEnable "1", an ad is loaded under the "VerseAd"
                            // key while the stored VerseAd count is below
                            // interstitialAdPresentCount. A limit of "0" fails that test for any
                            // count of 0 or more and loads one under a blank key instead. Example:
                            // a limit of "3" loads at counts 0 to 2 and stops at 3; a non-numeric
                            // limit throws in parseInt and is caught. serviceProvider "1" picks
                            // the first loader, any other value the second. The history screen has
                            // already been started before any of this runs.
                            int verseadcount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("VerseAd");
                            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                                if (verseadcount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "VerseAd");
                                    } else {
                                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "VerseAd");
                                    }
                                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                                    } else {
                                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });

            imageView = findViewById(R.id.imageShare);
            shareImage = findViewById(R.id.shareimage);
            homeImg = findViewById(R.id.mainpage);
            imageBk = findViewById(R.id.imageBk);
            img_left = findViewById(R.id.img_left);
            img_right = findViewById(R.id.img_right);

            notesCV = findViewById(R.id.notes_CV);
            cpyCV = findViewById(R.id.cpy_CV);
            bkCV = findViewById(R.id.bk_CV);
            shareCV = findViewById(R.id.share_CV);

            editorCV = findViewById(R.id.editor_CV);
            whiteCard_V = findViewById(R.id.whiteCard_V);

            txtDec_CV = findViewById(R.id.txtDec_CV);
            txtInc_CV = findViewById(R.id.txtInc_CV);
            dimiss_btn = findViewById(R.id.dimiss_btn);

            image_viewpager = findViewById(R.id.image_viewpager);

            backImg = findViewById(R.id.imgviewback);
            homeImg = findViewById(R.id.mainpage);

            shareLayout = findViewById(R.id.shareLayout);
            relative_lay = findViewById(R.id.relative_lay);


            imgShrTV = findViewById(R.id.imgShrTV);
            textShrTV = findViewById(R.id.textShrTV);
            main_scroll = findViewById(R.id.main_scroll);
            scroller = new OverScroller(this);


            /*for font color*/
            clr1 = findViewById(R.id.clr1);
            clr2 = findViewById(R.id.clr2);
            clr3 = findViewById(R.id.clr3);
            clr4 = findViewById(R.id.clr4);
            clr5 = findViewById(R.id.clr5);
            clr6 = findViewById(R.id.clr6);
            clr7 = findViewById(R.id.clr7);
            clr8 = findViewById(R.id.clr8);
            clr9 = findViewById(R.id.clr9);
            clr10 = findViewById(R.id.clr10);
            clr11 = findViewById(R.id.clr11);
            clr12 = findViewById(R.id.clr12);
            clr13 = findViewById(R.id.clr13);
            clr14 = findViewById(R.id.clr14);

            /*for text font*/
            defaultfont = findViewById(R.id.defaultfont);
            Playfair = findViewById(R.id.Playfair);
            Lobster = findViewById(R.id.Lobster);
            robotosans = findViewById(R.id.robotosans);
            gentium = findViewById(R.id.gentium);

            textShrTV.setText(R.string.shr_txt);
            imgShrTV.setText(R.string.shr_img);

            /*for advertisement*/
            try {
                // serviceProvider "1" selects the first banner call and any other value the
                // second; a failure only logs, and the rest of setup goes on.
                linearad = findViewById(R.id.linear_ad);
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                } else {
                    MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                first_layout.setVisibility(View.VISIBLE);
                // Pages come from images; first_layout is made visible before the adapter is set.
                imageViewpageAdapter = new ImageShareViewpageAdapter(this, images);
                image_viewpager.setAdapter(imageViewpageAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Keeps one page on each side of the current one built.
            image_viewpager.setOffscreenPageLimit(1);

            image_viewpager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    // Fades pages by their offset from the center: position 0 is fully opaque, and
                    // a page half scrolled away at 0.5 gets alpha 0.5.
                    page.setAlpha(1 - Math.abs(position));

                }
            });

            // Posting defers the read until after the first layout pass, when relative_lay has
            // real sizes; touches before then see bounds of 0.
            main_scroll.post(() -> {
                // Retrieve screen dimensions
                screenWidth = relative_lay.getWidth();
                screenHeight = relative_lay.getHeight();
            });

            // "text" and "bookV" hold the verse and its reference string; the int extras read as 0
            // when absent.
            textContent = getIntent().getExtras().getString("text");
            bookContent = getIntent().getExtras().getString("bookV");
            book = getIntent().getExtras().getInt("book");
            chapter = getIntent().getExtras().getInt("chapter");
            verse = getIntent().getExtras().getInt("verse");
            // Callers that send only the reference "Book c:v" (notes, home) leave book 0; book,
            // chapter and verse are then read from the reference.
            Matcher reference = Pattern.compile("(.+?)\\s+(\\d+)\\s*:\\s*(\\d+)").matcher(String.valueOf(bookContent).trim());
            if (book == 0 && reference.lookingAt()) {
                // The book number is the name's position in R.array.Book plus one; a name not in
                // the array gives indexOf -1 and so book 0.
                book = Arrays.asList(getResources().getStringArray(R.array.Book)).indexOf(reference.group(1).trim()) + 1;
                // The groups are all digits, so parseInt fails only when a number overflows int,
                // and the outer catch then takes over.
                chapter = Integer.parseInt(reference.group(2));
                verse = Integer.parseInt(reference.group(3));
            }

            // selectedVerse keeps the raw verse for the picker, while selectverse gets its tildes
            // turned into spaces.
            selectedVerse = textContent;
            selectverse = getselectverse(selectedVerse);
            SpannableString text = new SpannableString(textContent);
            text.setSpan(new ForegroundColorSpan(Color.RED), 0, textContent.length(), 0);

                        String[] tokens1 = selectverse.split("</b><br><br>");

                        // Turns the verse markup into plain lines: "</b><br><br>" becomes a blank
                        // line and "<br><b>" a space. Example: "a<br><b>b</b><br><br>c" becomes "a
                        // b\n\nc". The result feeds textContent, msg and the text share.
                        selectverse = selectverse.replace("</b><br><br>", "\n\n").replace("<br><b>", " ");
                        textContent = selectverse;
                        msg = selectverse;

             /*for text box defaultstyle*/
            progressTextSize = 18;
            // Together with progressTextSize 18 above, this sets the default style for every new
            // screen: color code #ffffff, bold, and tf_MyriadPro as base family.
            textColor = "#ffffff";
            textStyleFinal = "bold";
            typeface = MiddlewareInterface.tf_MyriadPro;

            try {
                // If the helper constructor throws, db stays null and bookMark fails inside its
                // own catch.
                db = new DataBaseHelper(this);
            } catch (final IOException ex) {
                ex.printStackTrace();
            } //Create database


            // First build of the text views; addTextView and bookText stay null until this runs,
            // which ChangeTextColor checks for.
            TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface, bookContent);

            try {

                first_layout.setVisibility(View.VISIBLE);
                imageViewpageAdapter = new ImageShareViewpageAdapter(this, images);
                image_viewpager.setAdapter(imageViewpageAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final ViewTreeObserver observer = image_viewpager.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the resize happen on the first layout pass
                    // only.
                    image_viewpager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    // The pager gets two thirds of the display height; 1920 pixels give 1280.
                    int height = (int) (metrics.heightPixels / 1.5);
                    // Set layoutParams
                    image_viewpager.getLayoutParams().height = height;
                    image_viewpager.requestLayout();
                }
            });

            // Shares the cleaned verse, a space and the reference as plain text through the system
            // chooser, then closes the share overlay.
            textShrTV.setOnClickListener(view -> {
                try {
                    Intent intent_share = new Intent();
                    intent_share.setAction(Intent.ACTION_SEND);
                    intent_share.setType("text/plain");
                    intent_share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " 21.0.0");
                    intent_share.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, selectverse);
                    intent_share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent_share.putExtra(Intent.EXTRA_TEXT, selectverse + " " + bookContent);
                    startActivity(Intent.createChooser(intent_share, "Share Application " + getResources().getString(R.string.app_name) + " 21.0.0"));
                    shareLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            });

            // Tapping the overlay background hides it.
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareLayout.setVisibility(View.GONE);

                }
            });

            imgShrTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // SaveEditedImage hides the arrows itself before the capture; they come
                        // back here once the chooser has been started.
                        SaveEditedImage();
                        shareLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    img_left.setVisibility(View.VISIBLE);
                    img_right.setVisibility(View.VISIBLE);
                }
            });

             /*for gallery picture selector*/
            editorCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the picker screen with the verse data; its choice comes back through
                    // onActivityResult.
                    CallGridView();
                }
            });

            notesCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // notes ignores this argument and rebuilds the text itself.
                        notes(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            cpyCV.setOnClickListener(view -> {
                try {
                    copyText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            imageBk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The star switches to the filled icon before the database call, whatever
                        // setBookMark reports.
                        imageBk.setImageResource(R.drawable.pink_star);
                        bookMark();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

            shareCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Same capture and share as the overlay's image option, but the overlay is
                        // left as it is.
                        SaveEditedImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    img_left.setVisibility(View.VISIBLE);
                    img_right.setVisibility(View.VISIBLE);
                }
            });

            // These change fontSize on the current views directly, without rebuilding them through
            // TextEdit.
            txtInc_CV.setOnClickListener(view -> increaseFontSize());

            txtDec_CV.setOnClickListener(view -> decreaseFontSize());


            /*for font color*/
            clr1.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    // Each swatch stores its code in colorCode and rebuilds the text through
                    // ChangeTextColor; Color.parseColor takes both six-digit and eight-digit
                    // codes, with the eight-digit ones carrying alpha first.
                    colorCode = "#ffc00000";
                    ChangeTextColor(colorCode);

                }

            });

            clr2.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#80f032e6";

                    ChangeTextColor(colorCode);

                }

            });

            clr3.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#000000";

                    ChangeTextColor(colorCode);

                }

            });

            clr4.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#B3C95A";

                    ChangeTextColor(colorCode);

                }

            });

            clr5.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#FFFFFF";

                    ChangeTextColor(colorCode);

                }

            });

            clr6.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#7a7a7a";

                    ChangeTextColor(colorCode);

                }

            });

            clr7.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#7641a9";

                    ChangeTextColor(colorCode);

                }

            });

            clr8.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#F57C00";

                    ChangeTextColor(colorCode);

                }

            });

            clr9.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#007aff";

                    ChangeTextColor(colorCode);

                }

            });

            clr10.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#FF094D51";

                    ChangeTextColor(colorCode);

                }

            });

            clr11.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#5a9600";

                    ChangeTextColor(colorCode);

                }

            });

            clr12.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#e94196";

                    ChangeTextColor(colorCode);

                }

            });

            clr13.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#3d1c16";

                    ChangeTextColor(colorCode);

                }

            });

            clr14.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    colorCode = "#50e0ff";

                    ChangeTextColor(colorCode);

                }

            });

            // Home and back arrows both go through onBackPressed, so an open share overlay is
            // closed first instead of the screen being left.
            homeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            defaultfont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every font button hides the current pair of views first, because TextEdit
                    // adds a new pair rather than reusing the old one; it then rebuilds with the
                    // new typeface and highlights the chosen button.
                    addTextView.setVisibility(View.GONE);
                    bookText.setVisibility(View.GONE);
                    typeface = MiddlewareInterface.tf_MyriadPro;
                    TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface, bookContent);
                    fontstylebutton("defaultfont");

                }
            });

            Playfair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTextView.setVisibility(View.GONE);
                    bookText.setVisibility(View.GONE);
                    typeface = MiddlewareInterface.PlayfairDisplay_Regular;
                    TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface, bookContent);
                    fontstylebutton("Playfair");

                }
            });

            Lobster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTextView.setVisibility(View.GONE);
                    bookText.setVisibility(View.GONE);
                    // System font families looked up by name at run time.
                    typeface = Typeface.create("cursive", Typeface.NORMAL);
                    TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface, bookContent);
                    fontstylebutton("Lobster");

                }
            });

            robotosans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTextView.setVisibility(View.GONE);
                    bookText.setVisibility(View.GONE);
                    typeface = MiddlewareInterface.RobotoSlab;
                    TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface, bookContent);
                    fontstylebutton("robotosans");

                }
            });

            gentium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTextView.setVisibility(View.GONE);
                    bookText.setVisibility(View.GONE);
                    typeface = Typeface.create("serif-monospace", Typeface.NORMAL);
                    TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface, bookContent);
                    fontstylebutton("gentium");

                }
            });

            // Opens the share overlay with its text and image options.
            shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        shareLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dimiss_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets the shared color to the first swatch code and rebuilds the text
                    // before leaving.
                    colorCode = "#ffc00000";

                    ChangeTextColor(colorCode);
                    onBackPressed();
                }
            });
            // Replaces the OverScroller made earlier in onCreate; the drag listener reads the
            // field at touch time, so it uses this one.
            scroller = new OverScroller(this);


            // addTextView here is the view made by the latest TextEdit call.
            setDragListener(addTextView);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Raises fontSize by 1 sp up to 18 and applies it to both views; the text is set again first
    // so they show msg and bookContent. Example: from the starting 13, five taps reach 18 and the
    // sixth only shows the limit toast.
    public void increaseFontSize() {
        addTextView.setText(msg);
        bookText.setText(bookContent);
        if (fontSize < MAX_FONT_SIZE) {
            fontSize++;
            addTextView.setTextSize(fontSize);
            bookText.setTextSize(fontSize);
        } else {
            Toast.makeText(ImageOptionActivity.this.getApplicationContext(), "Reached Max Limit", Toast.LENGTH_SHORT).show();
        }
    }

    // Lowers fontSize by 1 sp down to 8, mirroring increaseFontSize; from 13, five taps reach 8.
    public void decreaseFontSize() {
        addTextView.setText(msg);
        bookText.setText(bookContent);
        if (fontSize > MIN_FONT_SIZE) {
            fontSize--;
            addTextView.setTextSize(fontSize);
            bookText.setTextSize(fontSize);
        } else {
            Toast.makeText(ImageOptionActivity.this.getApplicationContext(), "Reached Min Limit", Toast.LENGTH_SHORT).show();
        }
    }
    // Makes the given text view draggable, with a fling on release, bounded by screenWidth and
    // screenHeight. It consumes every event it receives and asks the parent not to intercept, so
    // the scroll view and pager do not take the gesture.
    private void setDragListener(TextView textView) {
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for each event, so the parent stays out of the gesture until ACTION_UP
                // releases it.
                v.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        isDragging = true;
                        // Reuses a leftover tracker if there is one, otherwise obtains a new one;
                        // ACTION_UP recycles it.
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        } else {
                            velocityTracker.clear();
                        }
                        velocityTracker.addMovement(event);
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        // Stops any fling still running so it does not fight the new drag.
                        scroller.forceFinished(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        velocityTracker.addMovement(event);
                        float newX = event.getRawX() + dX;
                        float newY = event.getRawY() + dY;

                        // Limit the movement within the screen bounds
                        float clampedX = Math.max(0, Math.min(screenWidth - v.getWidth(), newX));
                        // The upper bound is the layout size minus the view size, so the view's
                        // far edge stays inside. Example: a bound of 1000 and a view 850 wide
                        // allow x from 0 to 150.
                        float clampedY = Math.max(0, Math.min(screenHeight - v.getHeight(), newY));

                        v.setX(clampedX);
                        v.setY(clampedY);
                        break;

                    case MotionEvent.ACTION_UP:
                        isDragging = false;
                        // Hands touch interception back to the parent when the finger lifts.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        velocityTracker.addMovement(event);
                        // Velocity in pixels per second, passed to fling with the same bounds as
                        // the drag.
                        velocityTracker.computeCurrentVelocity(1000);
                        float velocityX = velocityTracker.getXVelocity();
                        float velocityY = velocityTracker.getYVelocity();
                        scroller.fling((int) v.getX(), (int) v.getY(), (int) velocityX, (int) velocityY, 0,
                                screenWidth - v.getWidth(), 0, screenHeight - v.getHeight());
                        // Moves the view one fling step per posted run and reposts until
                        // computeScrollOffset reports that the fling has ended.
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                if (scroller.computeScrollOffset()) {
                                    v.setX(scroller.getCurrX());
                                    v.setY(scroller.getCurrY());
                                    v.post(this);
                                }
                            }
                        });
                        // The tracker is recycled here, so the next ACTION_DOWN obtains a new one.
                        velocityTracker.recycle();
                        velocityTracker = null;
                        break;
                }

                // Returning true keeps the whole gesture with this listener.
                return true;
            }
        });
    }



    /*for swapping images*/
    private void swapImages(String before) {
        try {
            int firsrItem = 0, secondItem = 0;
            firsrItem = images[0];
            secondItem = images[4];

            images[0] = secondItem;
            images[1] = firsrItem;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the picker if storage read access is already granted; otherwise it only requests
    // access with code 1.
    private void CheckPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Permission is not granted; request it
                ActivityCompat.requestPermissions(ImageOptionActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            } else {
                // Permission has already been granted
                CallGridView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void CallGridView() {
        try {
            // The picker gets the raw verse and the reference under "text" and "bookV" and the
            // numbers under "book", "chap" and "verse", and is started for request code 3.
            Intent intent = new Intent(this, ImageGridViewSelector.class);
            Bundle args = new Bundle();
            args.putString("text", selectedVerse);
            args.putString("bookV", bookContent);
            args.putInt("book", book);
            args.putInt("chap", chapter);
            args.putInt("verse", verse);
            intent.putExtras(args);

            this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            startActivityForResult(intent, 3);
            imageViewpageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores a bookmark for book, chapter and verse with 0 as the last argument; a toast shows
    // only when the returned message equals "Added to Bookmark", ignoring case.
    private void bookMark() {
        try {
            String bookmarkString = db.setBookMark(book, chapter, verse, 0);
            if (bookmarkString.equalsIgnoreCase("Added to Bookmark")) {
                Toast.makeText(getApplicationContext(), bookmarkString, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void copyText() {
        try {
            ClipboardManager clipboard;
            ClipData clip;
            String copyString;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                copyString = msg + "\n" + bookContent;
            } else {
                copyString = msg + "\n" + bookContent;
            }
            clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Cleans the copied text: tildes become spaces, the font, strong and small wrapper
            // tags are dropped, "<br/>" becomes a newline and bold tags are removed. Example:
            // "a~b<br/>c" becomes "a b\nc".
            clip = ClipData.newPlainText("text label", copyString.replace('~', ' ').replace("<font><strong><small>", "").replace("</small></strong></font>", "").replace("<br/>", "\n").replace("<b/>", "").replace("<b>", "").replace("</b>", ""));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), "Copied verse(s).", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void notes(String text) {
        try {
            // The text parameter is ignored. The note is built from textContent, a blank line and
            // the reference, as NotesActivity.openShareImage reads it back.
            text = textContent + "\n\n" + bookContent;
            // Tildes become spaces before the note text is sent.
            String notesText = getselectverse(text);

            // The verse goes as a one-item array under "verse", and "notes_boolean" true goes with
            // the note.
            int verse_array[] = {verse};
            Intent intent = new Intent(this, NotesActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("book", book);
            extras.putInt("chap", chapter);
            extras.putString("bookNme", bookContent);
            extras.putIntArray("verse", verse_array);
            extras.putString("notes", notesText);
            extras.putBoolean("notes_boolean", true);

            startActivity(intent.putExtras(extras));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Greys all five font buttons, then darkens the one whose name matches, ignoring case; an
    // unknown name leaves all five grey.
    private void fontstylebutton(String font) {
        defaultfont.setTextColor(Color.parseColor("#a4b0be"));
        Playfair.setTextColor(Color.parseColor("#a4b0be"));
        Lobster.setTextColor(Color.parseColor("#a4b0be"));
        robotosans.setTextColor(Color.parseColor("#a4b0be"));
        gentium.setTextColor(Color.parseColor("#a4b0be"));
        if (font.equalsIgnoreCase("defaultfont")) {
            defaultfont.setTextColor(Color.parseColor("#293343"));
        } else if (font.equalsIgnoreCase("Playfair")) {
            Playfair.setTextColor(Color.parseColor("#293343"));
        } else if (font.equalsIgnoreCase("Lobster")) {
            Lobster.setTextColor(Color.parseColor("#293343"));
        } else if (font.equalsIgnoreCase("robotosans")) {
            robotosans.setTextColor(Color.parseColor("#293343"));
        } else if (font.equalsIgnoreCase("gentium")) {
            gentium.setTextColor(Color.parseColor("#293343"));
        }

    }

    // Returns the text with each '~' replaced by a space; a null text makes replace throw, the
    // catch swallows it, and null is returned.
    private String getselectverse(String text) {
        try {
            text = text.replace('~', ' ');
        } catch (Exception e) {
        }

        return text;
    }

    // Rebuilds the text at the given size and marks textSizeChange, keeping the current color,
    // style and typeface.
    public void TextSizeChange(int size) {
        try {
            textSizeChange = true;
            addTextView.setVisibility(View.GONE);
            TextEdit(msg, size, textColor, textStyleFinal, textSizeChange, typeface, bookContent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // With the share overlay open, back only closes it; otherwise the screen finishes with
            // result code 7 and a zoom-out exit.
            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
            } else {
                Intent intent = new Intent();
                setResult(Results, intent);
                super.onBackPressed();
                overridePendingTransition(0, R.anim.zoom_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        overridePendingTransition(0, R.anim.zoom_out);
    }

    // Stores the style name and rebuilds; TextEdit understands bold, italic, bolditalic and
    // normal, ignoring case.
    public void ChangeTextStyle(String textStyle) {
        try {
            textStyleFinal = textStyle;
            textSizeChange = false;
            addTextView.setVisibility(View.GONE);
            TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface, bookContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ChangeTextColor(String textColor) {
        // Does nothing before the first TextEdit has created addTextView.
        if (addTextView != null) {
            // The parameter shadows the static field, so the class name is needed to write the
            // field.
            ImageOptionActivity.textColor = textColor;
            textSizeChange = false;
            addTextView.setVisibility(View.GONE);
            bookText.setVisibility(View.GONE);
            TextEdit(msg, progressTextSize, ImageOptionActivity.textColor, textStyleFinal, textSizeChange, typeface, bookContent);
            setDragListener(addTextView);
        }
    }

    // Writes a PNG snapshot of image_layout into the images folder of the cache and shares it
    // through a FileProvider Uri with a read grant. The folder is emptied first, so only the
    // latest snapshot stays there.
    @SuppressLint("ClickableViewAccessibility")
    private void SaveEditedImage() {
        String imagePath = null;
        try {
            // The arrows are hidden so they are left out of the snapshot.
            img_left.setVisibility(View.GONE);
            img_right.setVisibility(View.GONE);
            image_layout.invalidate();
            image_layout.requestLayout();

            String s = "images";
            File d = new File(getCacheDir(), s);

            // deleteDir clears the old folder and mkdirs makes it again, empty.
            if (d.exists()) CustomImageAdapter.deleteDir(d);
            File f = new File(getCacheDir(), s);
            f.mkdirs();

            image_layout.setDrawingCacheEnabled(true);
            // createBitmap copies the drawing cache, so the saved bitmap does not change when the
            // cache is rebuilt.
            Bitmap bitmap = Bitmap.createBitmap(image_layout.getDrawingCache());

            DateFormat df = DateFormat.getDateTimeInstance();
            // The name is a locale-formatted date-time with spaces, commas, colons and slashes
            // removed. Two saves within the same displayed second overwrite each other.
            String date = df.format(new Date()).replace(" ", "").replace(",", "").replace(":", "").replace("/", "");

            imagePath = "image" + date + ".png";

            FileOutputStream fos = new FileOutputStream((f + "/" + imagePath));

            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // imagePath stays null if the first block failed; new File then throws and the outer catch
        // skips the share.
        try {
            String s = "images";
            File d = new File(getCacheDir(), s);

            // File.delete does not remove a folder that still holds files, so the snapshot just
            // written survives this call.
            if (d.exists()) d.delete();
            File f = new File(getCacheDir(), s);

            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws.
            Uri imageUri = FileProvider.getUriForFile(ImageOptionActivity.this, "com.soltanex.kannadabible.fileprovider", new File(f, imagePath));

            try {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type is whatever the provider reports for the file's .png name.
                share.setDataAndType(null, ImageOptionActivity.this.getContentResolver().getType(imageUri));
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                // The share text comes from ShareStringLink, with "<br/>" turned into newlines.
                share.putExtra(Intent.EXTRA_TEXT, MiddlewareInterface.ShareStringLink(this).replace("<br/>", "\n"));
                startActivity(Intent.createChooser(share, "Share from " + getResources().getString(R.string.app_name)));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    // Shares the cache file images/image through the FileProvider with the text from ShareString;
    // no file is written here.
    public void share() {
        String s = "images";
        File d = new File(getCacheDir(), s);

        if (d.exists()) d.delete();
        File f = new File(getCacheDir(), s);

        Uri imageUri = FileProvider.getUriForFile(ImageOptionActivity.this, "com.soltanex.kannadabible.fileprovider", new File(f, "image"));
        if (imageUri != null) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setDataAndType(null, ImageOptionActivity.this.getContentResolver().getType(imageUri));
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            share.putExtra(Intent.EXTRA_TEXT, MiddlewareInterface.ShareString(this).replace("<br/>", "\n"));
            startActivity(Intent.createChooser(share, "Choose an app"));
        }
    }

    // Writes the bitmap as PNG under the app data directory plus saveDir, replacing any file of
    // the same name. Returns true once compress returns without an exception; the message of a
    // failure goes to errorAny.
    private boolean saveFile(Bitmap bitmap, String pictureFileName) {
        String saveDirAbsPath = this.getApplicationInfo().dataDir + this.saveDir;
        new File(saveDirAbsPath).mkdirs();

        File saveFilePath = new File(saveDirAbsPath, pictureFileName);

        if (saveFilePath.exists()) {
            saveFilePath.delete();
        }
        boolean success = false;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(saveFilePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            success = true;
        } catch (Exception e) {
            this.errorAny = e.getMessage();
            e.printStackTrace();
        }
        imageOutUri = Uri.fromFile(saveFilePath);
        return success;
    }

    // Adds a bare text view, 850 pixels wide and centered, to image_layout and stores it in
    // addTextView; no text or style is set.
    public void Initialize() {
        // Initialize a new TextView to put in layout.
        addTextView = new TextView(this);
        textViewParams = new RelativeLayout.LayoutParams(850, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textViewParams.setMargins(30, 20, 50, 10);
        addTextView.setLayoutParams(textViewParams);
        addTextView.setPadding(5, 0, 0, 0);
        image_layout.addView(addTextView);
    }

    // Builds a new verse view in relative_lay and a new reference view in image_layout, then
    // applies text, size, typeface and color to both. Size rule: when the last measured height
    // reaches the threshold and the size did not drop since the previous call, progressTextSize
    // shrinks by 3; otherwise a requested size above 9 is used as given, and a smaller one makes
    // progressTextSize grow by 3. A layout listener later replaces the verse size with its width
    // divided by 20, in pixels.
    public void TextEdit(String value, int textSize, String color, String style, boolean sizeChange, Typeface font, String bookContentValue) {
        try {

            // fontfamily stays null for any other style name, and setTypeface(null) then uses the
            // default typeface.
            Typeface fontfamily = null;
            if (style.equalsIgnoreCase("bold")) {
                fontfamily = Typeface.create(font, Typeface.BOLD);

            } else if (style.equalsIgnoreCase("italic")) {
                fontfamily = Typeface.create(font, Typeface.ITALIC);
            } else if (style.equalsIgnoreCase("bolditalic")) {
                fontfamily = Typeface.create(font, Typeface.BOLD_ITALIC);
            } else if (style.equalsIgnoreCase("normal")) {
                fontfamily = Typeface.create(font, Typeface.NORMAL);
            }

            // Initialize a new TextView to put in layout.
            addTextView = new TextView(this);

            // Layout parameters for the TextView

            textViewParams = new RelativeLayout.LayoutParams(850, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The verse view is 850 pixels wide, as tall as its content, and centered in
            // relative_lay.
            textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            textViewParams.addRule(RelativeLayout.CENTER_VERTICAL);

            textViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addTextView.setGravity(Gravity.CENTER);

            // This starting typeface and size are replaced below and by the layout listener.
            addTextView.setTypeface(Typeface.DEFAULT_BOLD);

            addTextView.setTextSize(14f);

            textViewParams.setMargins(13, 60, 13, 10);
            addTextView.setLayoutParams(textViewParams);
            // The verse view goes into relative_lay, the same layout whose size bounds dragging.
            relative_lay.addView(addTextView);

            bookText = new TextView(this);

            // Layout parameters for the TextView

            bookViewParams = new RelativeLayout.LayoutParams(850, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Centered horizontally with no vertical rule, the reference view sits near the top of
            // image_layout, 30 pixels down, inside the snapshot SaveEditedImage takes.
            bookViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bookText.setGravity(Gravity.CENTER);

            bookText.setTypeface(Typeface.DEFAULT_BOLD);

            bookText.setTextSize(15f);

            bookViewParams.setMargins(5, 30, 5, 15);
            bookText.setLayoutParams(bookViewParams);
            image_layout.addView(bookText);

            // The threshold is three quarters of image_layout's height minus 120 pixels; 800 gives
            // 400 + 200 - 120 = 480. Before image_layout has been measured its height is 0 and the
            // threshold is -120.
            layoutViewHeight = image_layout.getMeasuredHeight();
            layoutViewHeight = layoutViewHeight / 2 + (layoutViewHeight / 2) / 2 - 120;

            // Runs after layout: it sets the verse size to one twentieth of the view's width in
            // pixels, so 850 wide gives 42, and records the measured height. Removing itself keeps
            // it from running again.
            addTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int textFontSize = (addTextView.getWidth()) / 20;
                    addTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);
                    addTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    textViewHeight = addTextView.getMeasuredHeight();
                }
            });

            // This listener is not removed, so each later layout pass sets textViewHeight to the
            // reference view's height.
            bookText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    textViewHeight = bookText.getMeasuredHeight();

                }
            });


            // The listeners above have not run yet, so textViewHeight still holds a height
            // measured from earlier views. Example: on a first call with an unmeasured layout any
            // height is at least -120, so with lastTextSize 0 and size 18, progressTextSize drops
            // to 15.
            if (textViewHeight >= layoutViewHeight && lastTextSize <= textSize) {
                progressTextSize -= 3;
                addTextView.setText(value);
                bookText.setText(bookContentValue);
                addTextView.setTextSize(progressTextSize);
                bookText.setTextSize(progressTextSize);
                addTextView.setTypeface(fontfamily);
                bookText.setTypeface(fontfamily);
                addTextView.setTextColor(Color.parseColor(color));
                bookText.setTextColor(Color.parseColor(color));
                lastTextSize = textSize;
            } else {

                try {
                    // Sizes of 10 and up are applied as asked and become lastTextSize.
                    if (textSize > 9) {
                        addTextView.setText(value);
                        bookText.setText(bookContentValue);
                        addTextView.setTextSize(textSize);
                        bookText.setTextSize(textSize);
                        addTextView.setTypeface(fontfamily);
                        bookText.setTypeface(fontfamily);
                        addTextView.setTextColor(Color.parseColor(color));
                        bookText.setTextColor(Color.parseColor(color));
                        lastTextSize = textSize;

                    } else {

                        // A size of 9 or less is not applied; progressTextSize grows by 3 instead.
                        progressTextSize += 3;
                        addTextView.setText(value);
                        bookText.setText(bookContentValue);
                        addTextView.setTextSize(progressTextSize);
                        bookText.setTextSize(progressTextSize);
                        addTextView.setTypeface(fontfamily);
                        bookText.setTypeface(fontfamily);
                        addTextView.setTextColor(Color.parseColor(color));
                        bookText.setTextColor(Color.parseColor(color));
                        lastTextSize = textSize;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Attaches dragging to the new verse view.
            setDragListener(addTextView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Draws text onto a mutable copy of the drawable with a default TextPaint, wrapping at widthDP
    // pixels. If decoding fails, the returned drawable wraps a null bitmap.
    private BitmapDrawable writeTextOnDrawable(int drawableid, String text, int widthDP, int textSize, String color, String font) {

        Bitmap bm = null;
        try {
            Bitmap.Config bitmapConfig =
                    Bitmap.Config.ARGB_8888;


            // Decoded resources can be immutable and Canvas needs a mutable bitmap, hence the
            // copy.
            bm = BitmapFactory.decodeResource(this.getResources(), drawableid).copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bm);


            TextPaint paint = new TextPaint();
            StaticLayout sl = new StaticLayout(text, paint, widthDP, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            sl.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new BitmapDrawable(getResources(), bm);
    }

    // Scales the bitmap to exactly newWidth by newHeight pixels without keeping the aspect ratio.
    // Example: 1200 by 900 to 602 by 602 uses factors of about 0.50 and 0.67.
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // The input bitmap is recycled unless it is itself returned, so callers must not use it
        // after this call.
        if (resizedBitmap != bm) bm.recycle();
        return resizedBitmap;

    }


    // The request code is not checked; resultCode alone picks the branch.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // On RESULT_OK the gallery image is decoded, forced to 602x602 and shown over the pager.
        // A null intent makes this throw; an undecodable image is skipped.
        if (resultCode == RESULT_OK) {
            Uri selectedImage = imageReturnedIntent.getData();
            try {
                // openInputStream throws FileNotFoundException for a Uri that cannot be opened,
                // and that case only logs.
                finalGallBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage));
                if (finalGallBitmap != null) {
                    finalGallBitmap = getResizedBitmap(finalGallBitmap, 602, 602);
                    imageView.setImageBitmap(finalGallBitmap);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // RESULT_IMAGE carries a drawable id under "imagesel", which is looked up in images to
        // find the page to show.
        if (resultCode == ImageGridViewSelector.RESULT_IMAGE) {
            try {
                Bundle valueString = imageReturnedIntent.getExtras();
                // The value under "imagesel" is a drawable id, not a page index.
                int index = valueString.getInt("imagesel");
                int targetImageId = index;
                int targetPosition = findImageIndex(images, targetImageId);
                // The gallery picture is cleared so the chosen pager page shows through.
                imageView.setImageDrawable(null);

                if (targetPosition != -1) {

                    // Switch to the item at the specified position
                    image_viewpager.setCurrentItem(targetPosition, true);
                }
                // A listener is added on every such result and earlier ones stay registered; each
                // only logs the selected page.
                image_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.d("ViewPager", "Current page: " + position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Scans in order and returns the first page whose drawable id equals targetImageId.
    private int findImageIndex(int[] images, int targetImageId) {
        for (int i = 0; i < images.length; i++) {
            if (images[i] == targetImageId) {
                return i;
            }
        }
        return -1; // Image with the specified drawable ID not found
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Same drag and fling logic as the listener in setDragListener, used when the activity is set
    // as a view's touch listener. It returns false, so the view's own touch handling still runs
    // after it.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Initial touch event, start tracking finger movement
                isDragging = true;
                view.getParent().requestDisallowInterceptTouchEvent(true);

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);

                // Same grip offset as in setDragListener: the view keeps its distance from the
                // finger.
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();

                scroller.forceFinished(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // Update TextView position based on finger movement, with constraints
                velocityTracker.addMovement(event);

                float newX = event.getRawX() + dX;
                float newY = event.getRawY() + dY;

                // Limit the movement within the screen bounds
                float clampedX = Math.max(0, Math.min(screenWidth - view.getWidth(), newX));
                float clampedY = Math.max(0, Math.min(screenHeight - view.getHeight(), newY));

                view.setX(clampedX);
                view.setY(clampedY);
                break;

            case MotionEvent.ACTION_UP:
                // Consume any remaining velocity and scroll with low speed
                isDragging = false;
                view.getParent().requestDisallowInterceptTouchEvent(false);

                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000); // units: pixels per second

                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();

                // Flings from the current position, limited to the same bounds as the drag.
                scroller.fling((int) view.getX(), (int) view.getY(),
                        (int) velocityX, (int) velocityY, 0,
                        screenWidth - view.getWidth(), 0,
                        screenHeight - view.getHeight());

                // Continue scrolling until it comes to a stop
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scroller.computeScrollOffset()) {
                            view.setX(scroller.getCurrX());
                            view.setY(scroller.getCurrY());
                            view.post(this);
                        }
                    }
                });

                // Recycled on release; the next ACTION_DOWN obtains a new tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }

        return false;
    }
}
