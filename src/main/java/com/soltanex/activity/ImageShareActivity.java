/*
 * Shows a verse passed in the intent as a movable text overlay on a background image, either a
 * bundled drawable or a picture picked from the gallery, and shares a snapshot of the result.
 * onCreate cleans the text and stores it, with the starting size, colour, style and typeface, in
 * static fields. Each style, colour, font and size control updates one of those fields, hides the
 * current overlay and calls TextEdit, which builds a fresh centred TextView from all of them. The
 * activity's onTouch lets the user drag that overlay within the layout. Sharing writes a PNG of
 * the layout to the cache, then waits for a Firebase short link before offering the file and text
 * through the system chooser.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements OnTouchListener so the activity itself drags the overlay; TextEdit registers it on
 * every overlay it creates.
 */
public class ImageShareActivity extends BaseActivity implements View.OnTouchListener
{
    /**
     * addTextView points to the overlay most recently created by TextEdit or Initialize, so
     * background and visibility changes made through it reach only that newest view.
     */
    private TextView addTextView, addTextView1;

    /**
     * Appended directly to the app's data directory by saveFile, so it needs separators at both
     * ends to form a subfolder path.
     */
    private String saveDir = "/tmp/";

    /**
     * Final bitmap
     */
    Bitmap finalOutcome = null;

    /**
     * final image Id for background
     */
    static int imageId, position;

    /**
     * Current overlay settings are static so every handler reads the same values; being static,
     * they also outlive this instance within the process. msg holds the cleaned verse, textColor a
     * string for Color.parseColor and textStyleFinal one of normal, bold, italic or bolditalic.
     */
    static String msg, finalText, textColor, textStyleFinal;
    /**
     * progressTextSize is the requested size in sp, moved in steps of 3 by the size buttons and
     * adjusted by TextEdit. lastTextSize keeps the previous TextEdit request, which TextEdit
     * compares with the new one to tell growth from shrinkage.
     */
    static int lastTextSize, progressTextSize;

    /**
     * ImageView for displaying final image
     */
    ImageView imageView, shareImage, backImg, homeImg;

    LinearLayout textStyleContent;

    Button textStyleBtn, normalBtn, boldBtn, italicBtn, boldItalicBtn;

    /**
     * RelativeLayout for the root layout
     */
    RelativeLayout image_layout;

    /**
     * RelativeLayout.LayoutParams for the TextView
     */
    RelativeLayout.LayoutParams textViewParams;

    /**
     * Size of the view
     */
    static int layoutViewHeight, textViewHeight;

    /**
     * Selected verse text
     */
    String textContent;

    /**
     * Image final Bitmap passed from gallery intent
     */
    static Bitmap icon, finalGallBitmap;

    ImageView clr1, clr2, clr3, clr4, clr5, clr6, clr7, clr8, clr9, clr10;

    /**
     * For text color.
     */
    String colorCode, textStyle;

    Button txtbgblk, txtbgwht, textSizeAdd, textSizeRed;

    TextView defaultfont, Playfair, Lobster, robotosans, gentium;

    /**
     * Boolean for text size change
     */
    static boolean textSizeChange;

    /**
     * Final font style
     */
    static Typeface typeface;

    /**
     * Final image Uri for saving application image.png file
     */
    static Uri imageOutUri;
    private Uri passImageUri;

    /**
     * Receives the exception message when saveFile fails to write.
     */
    private String errorAny = "";

    public static String IMAGE_OUT_ERROR = "imageOutError";
    /**
     * Extra key under which FinalBitmap reads the image URI string.
     */
    public static String IMAGE_OUT_URI = "imageOutURI";

    public static int TEXT_ON_IMAGE_REQUEST_CODE = 4;
    public static int TEXT_ON_IMAGE_RESULT_OK_CODE = 1;
    public static int TEXT_ON_IMAGE_RESULT_FAILED_CODE = -1;

    Animation animationfab_open, animationfab_close;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.share_image_preview);

            // A VmPolicy built with no detect options replaces whatever VM policy was active with
            // one that checks nothing, so no VM-level StrictMode violations are reported from here
            // on.
            StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder1.build());

            TextView title = findViewById(R.id.txtLogin);
            title.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);

            image_layout = findViewById(R.id.image_layout);
            imageView = findViewById(R.id.imageshare);
            shareImage = findViewById(R.id.shareimage);
            homeImg = findViewById(R.id.mainpage);
            backImg = findViewById(R.id.imgviewback);
            textSizeAdd = findViewById(R.id.textSizeadd);
            textSizeRed = findViewById(R.id.textSizered);

            shareImage = findViewById(R.id.shareimage);
            backImg = findViewById(R.id.imgviewback);
            homeImg = findViewById(R.id.mainpage);

            textStyleContent = findViewById(R.id.text_style_layout_btn);
            boldBtn = findViewById(R.id.bold);
            italicBtn = findViewById(R.id.italic);
            normalBtn = findViewById(R.id.normal);
            boldItalicBtn = findViewById(R.id.bolditalic);

            txtbgwht = findViewById(R.id.txtbgwht);
            txtbgblk = findViewById(R.id.txtbgblk);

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

            defaultfont = findViewById(R.id.defaultfont);
            defaultfont.setTypeface(MiddlewareInterface.tf_MyriadPro);

            Playfair = findViewById(R.id.Playfair);
            Lobster = findViewById(R.id.Lobster);
            robotosans = findViewById(R.id.robotosans);
            gentium = findViewById(R.id.gentium);

            // image and pos fall back to 1 when absent. A null extras bundle or a missing text
            // extra makes a later call throw; the outer catch then prints the trace and the rest
            // of setup, including every listener, is skipped.
            imageId = getIntent().getExtras().getInt("image", 1);
            position = getIntent().getExtras().getInt("pos", 1);

            textContent = getIntent().getExtras().getString("text");

            String verse = getselectverse(textContent);

            String sname = verse.split("\\s+")[0];
            // Newlines become a space plus a blank line, ~ becomes a space, the listed tags are
            // removed, and <br/> becomes a single newline; because <br/> is handled after the
            // newline replacement, those breaks are not doubled. substring(1) then drops the first
            // character and a space is put in front.
            String name = " " + verse.replace("\n", " \n\n").replace('~',' ').replace("<font><strong><small>","").replace("</small></strong></font>","").replace("<br/>", "\n").replace("</b>", "").replace("<br>", "").replace("<b>", "").replace("<b/>", "").substring(1);
            // Drops that space and the next character and adds one space back, so the cleaned text
            // loses its first two characters and gains two leading spaces: 'ab cd' gives name ' b
            // cd' and name1 '  cd'. Text too short for this makes substring throw and ends setup
            // in the outer catch.
            String name1 = " " + name.substring(2);
            // Highlights the default font label to match the typeface set just below.
            fontstylebutton("defaultfont");
            textContent = name1;
            msg = name1;
            // Starting values for this screen; since the fields are static, they would otherwise
            // keep the choices made on an earlier instance.
            progressTextSize = 15;
            textColor = "#000000";
            textStyleFinal = "normal";
            typeface = MiddlewareInterface.tf_MyriadPro;

            // Position 0 means the background comes from the gallery: the picker result arrives
            // later in onActivityResult, so finalOutcome is still null when it is shown below. Any
            // other position draws resource imageId into a mutable bitmap, with text laid out 602
            // pixels wide.
            if(position == 0) //for gallery
            {
                Intent gallery_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallery_intent, 0);
            }
            else
                finalOutcome = writeTextOnDrawable(imageId, null, progressTextSize, 602, textColor, textStyleFinal).getBitmap();

            imageView.setImageBitmap(finalOutcome);
            // Creates the first overlay. The layout has not been measured yet, so TextEdit's
            // height limit is -120 and the shrink branch runs whenever lastTextSize is at most 15:
            // progressTextSize becomes 12 and the text starts at 12.
            TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface);

            /**
             * Bold text button onclick event
             */
            boldBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each style button stores its keyword and redraws; the keyword has to be one
                    // TextEdit matches, otherwise the overlay gets a null typeface.
                    textStyle = "bold";
                    ChangeTextStyle(textStyle);
                }
            });

            /**
             * Italic text button onclick event
             */
            italicBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textStyle = "italic";
                    ChangeTextStyle(textStyle);
                }
            });

            /**
             * Normal text button onclick event
             */
            normalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textStyle = "normal";
                    ChangeTextStyle(textStyle);
                }
            });

            /**
             * Bold Italic text button onclick event
             */
            boldItalicBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textStyle = "bolditalic";
                    ChangeTextStyle(textStyle);
                }
            });

            /**
             * Color-1 button onclick event
             */
            clr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each colour swatch stores its code in colorCode and hands it to
                    // ChangeTextColor; the code must be a string Color.parseColor accepts, in
                    // #RRGGBB or #AARRGGBB form.
                    colorCode = "#ffc00000";
                    ChangeTextColor(colorCode);
                }
            });

            /**
             * Color-2 button onclick event
             */
            clr2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorCode = "#80f032e6";
                    ChangeTextColor(colorCode);
                }
            });

            /**
             * Color-3 button onclick event
             */
            clr3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorCode = "#000000";
                    ChangeTextColor(colorCode);
                }
            });

            /**
             * Color-4 button onclick event
             */
            clr4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorCode = "#B3C95A";
                    ChangeTextColor(colorCode);
                }
            });

            /**
             * Color-5 button onclick event
             */
            clr5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorCode = "#FFFFFF";
                    ChangeTextColor(colorCode);
                }
            });

            /**
             * Color-6 button onclick event
             */
            clr6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorCode = "#7a7a7a";
                    ChangeTextColor(colorCode);
                }
            });

            /**
             * Color-7 button onclick event
             */
            clr7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorCode = "#897dae";
                    ChangeTextColor(colorCode);
                }
            });

            /**
             * Color-8 button onclick event
             */
            clr8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorCode = "#F57C00";
                    ChangeTextColor(colorCode);
                }
            });

            /**
             * Color-9 button onclick event
             */
            clr9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorCode = "#007aff";
                    ChangeTextColor(colorCode);
                }
            });

            /**
             * Color-10 button onclick event
             */
            clr10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorCode = "#FF094D51";
                    ChangeTextColor(colorCode);
                }
            });

            /**
             * Text background color single button onclick event
             */
            txtbgwht.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The background buttons tint only the newest overlay. The next redraw
                    // replaces it with a view carrying the background TextEdit sets.
                    addTextView.setBackgroundColor(Color.parseColor("#77B6B6B6"));
                }
            });

            /**
             * Text background color single button onclick event
             */
            txtbgblk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTextView.setBackgroundColor(Color.parseColor("#99000000"));
                }
            });

            /**
             * Home button onclick event
             */
            homeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Home and back both leave this screen through onBackPressed.
                    onBackPressed();
                }
            });

            /**
             * Back button onclick event
             */
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            /**
             * Default font button onclick event
             */
            defaultfont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Font labels hide the current overlay before TextEdit adds a replacement,
                    // because TextEdit never removes the old view; the replacement is centred
                    // again, so any drag position is lost.
                    addTextView.setVisibility(View.GONE);
                    typeface = MiddlewareInterface.tf_MyriadPro;
                    TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface);
                    fontstylebutton("defaultfont");
                }
            });

            // Playfair, Lobster, robotosans and gentium set their typeface, as on the verse-image
            // screen, then redraw and highlight their label.
            Playfair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTextView.setVisibility(View.GONE);
                    typeface = MiddlewareInterface.PlayfairDisplay_Regular;
                    TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface);
                    fontstylebutton("Playfair");
                }
            });

            Lobster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTextView.setVisibility(View.GONE);
                    typeface = Typeface.create("cursive", Typeface.NORMAL);
                    TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface);
                    fontstylebutton("Lobster");
                }
            });

            robotosans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTextView.setVisibility(View.GONE);
                    typeface = MiddlewareInterface.RobotoSlab;
                    TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface);
                    fontstylebutton("robotosans");
                }
            });

            gentium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTextView.setVisibility(View.GONE);
                    typeface = Typeface.create("serif-monospace", Typeface.NORMAL);
                    TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface);
                    fontstylebutton("gentium");
                }
            });

            /*
             * Share preview image onclick event*/
            shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // share writes the image again before building its URI, so the file
                        // matches the layout at tap time. Exceptions thrown by share, including
                        // those from FileProvider.getUriForFile, end in this catch.
                        SaveEditedImage();
                        share();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            /**
             * Click listener for image view
             */
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the picture clears the overlay's background so the text sits
                    // directly on the image; the background buttons set one again.
                    addTextView.setBackgroundResource(0);
                }
            });

            /**
             * onClick listener for text size add
             */
            textSizeAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        // Raises the request by 3 sp before redrawing; TextEdit takes the step
                        // back if the overlay has already reached its height limit.
                        progressTextSize = progressTextSize + 3;
                        TextSizeChange(progressTextSize);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            /**
             * onClick listener for text size reduce
             */
            textSizeRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Lowers the request by 3 sp; TextEdit lifts a request of 9 or less back
                        // up by 3, so from 12 a tap asks for 9 and 12 is shown again.
                        progressTextSize = progressTextSize - 3;
                        TextSizeChange(progressTextSize);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Resets all five font labels to one colour, then recolours only the label whose name matches
     * style, ignoring case; an unknown name leaves every label in the reset colour.
     */
    private void fontstylebutton(String style)
    {
        defaultfont.setTextColor(Color.parseColor("#a4b0be"));
        Playfair.setTextColor(Color.parseColor("#a4b0be"));
        Lobster.setTextColor(Color.parseColor("#a4b0be"));
        robotosans.setTextColor(Color.parseColor("#a4b0be"));
        gentium.setTextColor(Color.parseColor("#a4b0be"));

        if(style.equalsIgnoreCase("defaultfont"))
        {
            defaultfont.setTextColor(Color.parseColor("#293343"));
        }
        else if(style.equalsIgnoreCase("Playfair"))
        {
            Playfair.setTextColor(Color.parseColor("#293343"));
        }
        else if(style.equalsIgnoreCase("Lobster"))
        {
            Lobster.setTextColor(Color.parseColor("#293343"));
        }
        else if(style.equalsIgnoreCase("robotosans"))
        {
            robotosans.setTextColor(Color.parseColor("#293343"));
        }
        else if(style.equalsIgnoreCase("gentium"))
        {
            gentium.setTextColor(Color.parseColor("#293343"));
        }
    }

    private String getselectverse(String verse) {
        String vers = verse;
        try
        {
            // Replaces each ~ with a space. A null verse throws inside the try and is returned
            // unchanged as null.
            vers = verse.replace('~',' ');
        }
        catch (Exception ex)
        {
        }

        return vers;
    }

    /**
     * Text size change method
     * @param txtsize
     */
    public void TextSizeChange(int txtsize)
    {
        try
        {
            // Marks this as a size change and hides the current overlay, because TextEdit adds a
            // new one instead of reusing it. Only txtsize comes from the caller; the other
            // settings come from the static fields.
            textSizeChange = true;
            addTextView.setVisibility(View.GONE);
            TextEdit(msg, txtsize, textColor, textStyleFinal, textSizeChange, typeface);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * onbackPressed method
     *
     */
    @Override
    public void onBackPressed()
    {
        try
        {
            // Exceptions from the base class's back handling are printed rather than passed on.
            super.onBackPressed();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Text style change method
     * @param txtstyle
     */
    public void ChangeTextStyle(String txtstyle)
    {
        try
        {
            // Storing the style in the static field lets later size, colour and font redraws keep
            // it.
            textStyleFinal = txtstyle;
            textSizeChange = false;
            addTextView.setVisibility(View.GONE);
            TextEdit(msg, progressTextSize, textColor, textStyleFinal, textSizeChange, typeface);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Text color chnage method
     * @param txtcolor
     */
    public void ChangeTextColor(String txtcolor)
    {
        // Follows ChangeTextStyle but without a try block, so an exception from TextEdit reaches
        // the click listener.
        textColor = txtcolor;
        textSizeChange = false;
        addTextView.setVisibility(View.GONE);
        TextEdit(msg,progressTextSize,textColor,textStyleFinal,textSizeChange,typeface);
    }

    private void SaveEditedImage() {
        //Generate bitmap

        try {

            // Writes cacheDir/images/image.png, the same file share wraps with FileProvider, so
            // folder and name must stay in step with share. mkdirs does nothing harmful when the
            // folder already exists.
            File imagePath = new File(getApplicationContext().getCacheDir(), "images");
            imagePath.mkdirs();

            // The drawing cache captures what image_layout draws: the background and visible
            // overlays. Overlays set to GONE are not drawn, so hidden earlier overlays do not
            // appear in the PNG.
            image_layout.setDrawingCacheEnabled(true);
            Bitmap screenShotBitmap = Bitmap.createBitmap(image_layout.getDrawingCache());
            String installPath = imagePath + "/image.png";
            FileOutputStream fos = new FileOutputStream(installPath);
            // PNG is lossless, so the quality value 100 has no effect; each call overwrites the
            // previous file.
            screenShotBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * share edited text on drawable image method
     *
     *
     */
    public void share()
    {
        SaveEditedImage();

        // getUriForFile turns the cache file into a content URI under the given authority so the
        // receiving app can read it. It throws IllegalArgumentException when the file is not under
        // a path configured for that authority, and since this is outside the try, that reaches
        // the caller.
        File imagePath = new File(getCacheDir(), "images");
        // Create a File object.
        final File newFile = new File(imagePath, "image.png");
        // Creating Uri with getUriForFile method.
        final Uri contentUri = FileProvider.getUriForFile(this, "com.soltanex.kannadabible.fileprovider", newFile);

        try
        {
            // Missing extras read as 0. Book, chapter and verse are joined with ~~, so 1, 3 and 16
            // give 1~~3~~16.
            String book = String.valueOf(getIntent().getExtras().getInt("book"));
            String chap = String.valueOf(getIntent().getExtras().getInt("chap"));
            String verse = String.valueOf(getIntent().getExtras().getInt("verse"));

            // The short-link request is asynchronous. Its listener is scoped to this activity, so
            // it runs on the main thread and is dropped if the activity stops before the result
            // arrives.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(MiddlewareInterface.SHARELINK+"?link=https://www.bible-app.example/redirect?"+book+"~~"+chap+"~~"+verse+"&apn=com.soltanex.kannadabible"))
                    .buildShortDynamicLink()
                    .addOnCompleteListener(ImageShareActivity.this, new OnCompleteListener<ShortDynamicLink>() {

                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            // The chooser opens only after the short link succeeds; on failure a
                            // warning is logged and nothing is shared.
                            if (task.isSuccessful()) {
                                // Short link created
                                Uri shortLink = task.getResult().getShortLink();
                                task.getResult().getPreviewLink();

                                if (contentUri != null) {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    // Read permission lets the chosen app open the content URI;
                                    // the MIME type comes from the provider, which derives it from
                                    // the file extension.
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.setDataAndType(null, getContentResolver().getType(contentUri));
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                                    // The shared text is the app's share string, with <br/> turned
                                    // into newlines, followed by the short link on its own line.
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, MiddlewareInterface.ShareStringLink(ImageShareActivity.this).replace("<br/>","\n")+"\n"+shortLink);

                                    startActivity(Intent.createChooser(shareIntent, "Share from "+ getResources().getString(R.string.app_name)));
                                }
                            } else {
                                // Error
                                try
                                {
                                    Log.w("Share error", "Caught");
                                }
                                catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Method to Save the image in Internal Storage
     * @param band
     * @param filename
     * @return
     */
    private boolean saveFile(Bitmap band, String filename)
    {
        // Returns false when writing fails and leaves the message in errorAny; imageOutUri is set
        // to the file URI in both cases. An existing file of the same name is deleted first so the
        // new PNG replaces it.
        boolean result = true;
        String FilePath = getApplicationInfo().dataDir + saveDir;
        new File(FilePath).mkdirs();
        File file = new File(FilePath, filename);
        if(file.exists())
        {
            file.delete();
        }
        try
        {
            FileOutputStream out = new  FileOutputStream(file);
            band.compress(Bitmap.CompressFormat.PNG,100,out);
        }
        catch (Exception e)
        {
            errorAny = e.getMessage();
            e.printStackTrace();
            result = false;
        }

        imageOutUri = Uri.fromFile(file);
        return result;

    }

    /**
     * TextView initialization method
     */
    public void Initialize()
    {
        // Builds an overlay TextView the way TextEdit does, 850 px wide and centred, but with no
        // text, style or background, and adds it to image_layout at once.
        addTextView = new TextView(this);

        int w=850;

        textViewParams = new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textViewParams.setMargins(30,20,50,10);
        addTextView.setLayoutParams(textViewParams);
        addTextView.setPadding(5,0,0,0);

        image_layout.addView(addTextView);
    }


    /**
     * Text edit method on image
     * @param input
     * @param textsize
     * @param txtcolor
     * @param txtstyle
     * @param flag
     * @param face
     */
    public void TextEdit(String input, int textsize,String txtcolor,String txtstyle,boolean flag,Typeface face)
    {
        // Maps the style keyword, ignoring case, to a style variant of face. Any other keyword
        // leaves tf null.
        Typeface tf = null;

        if(txtstyle.equalsIgnoreCase("bold"))
        {
            tf = Typeface.create(face,Typeface.BOLD);
        }
        else if(txtstyle.equalsIgnoreCase("italic"))
        {
            tf = Typeface.create(face,Typeface.ITALIC);
        }
        else if(txtstyle.equalsIgnoreCase("bolditalic"))
        {
            tf = Typeface.create(face,Typeface.BOLD_ITALIC);
        }
        else if(txtstyle.equalsIgnoreCase("normal"))
        {
            tf = Typeface.create(face,Typeface.NORMAL);
        }

        // A new TextView is added on every call and earlier ones stay in image_layout, so callers
        // hide the old one first. Each new one is centred with a fixed 850 px width, which resets
        // any drag.
        addTextView = new TextView(this);

        int w=850;
        textViewParams = new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textViewParams.setMargins(30,20,50,10);
        addTextView.setLayoutParams(textViewParams);
        addTextView.setPadding(5,0,0,0);
        addTextView.setBackgroundColor(Color.parseColor("#77B6B6B6"));

        image_layout.addView(addTextView);

        layoutViewHeight = image_layout.getMeasuredHeight();
        // The limit is three quarters of the layout's measured height minus 120, using integer
        // division: 1200 gives 600 + 300 - 120 = 780. Before the first layout pass the height is
        // 0, giving -120.
        layoutViewHeight = layoutViewHeight / 2 + (layoutViewHeight / 2) / 2 - 120;

        // Get the Text layout Height
        ViewTreeObserver vto = addTextView.getViewTreeObserver();
        // This listener updates the static textViewHeight only on a later layout pass and is never
        // removed, so the check below uses a height from an earlier layout, not that of the view
        // just added. Because it reads the field, it measures whichever overlay is newest when it
        // fires.
        vto.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                textViewHeight = addTextView.getMeasuredHeight();
            }
        });

        // A request that grows or stays the same while the overlay is at or past the limit is
        // pulled back by 3. With limit 780, height 800 and a tap from 15 to 18, progressTextSize
        // returns to 15 and 15 is shown, while lastTextSize records 18.
        if(textViewHeight >= layoutViewHeight && (lastTextSize <= textsize))
        {
            progressTextSize = progressTextSize - 3;

            addTextView.setText(input);
            addTextView.setTextSize(progressTextSize);
            addTextView.setTypeface(tf);
            addTextView.setTextColor(Color.parseColor(txtcolor));

            lastTextSize = textsize;
        }
        else if(textsize > 9)
        {
            addTextView.setText(input);
            addTextView.setTextSize(textsize);
            addTextView.setTypeface(tf);
            addTextView.setTextColor(Color.parseColor(txtcolor));

            lastTextSize = textsize;
        }
        else
        {
            // A request of 9 or less is lifted by 3, so 9 is shown as 12.
            progressTextSize = progressTextSize + 3;

            addTextView.setText(input);
            addTextView.setTextSize(progressTextSize);
            addTextView.setTypeface(tf);
            addTextView.setTextColor(Color.parseColor(txtcolor));

            lastTextSize = textsize;
        }

        addTextView.setOnTouchListener(this);
    }

    /**
     * Offset from the finger's raw screen position to the view's position. It is set on
     * ACTION_DOWN and reused on each ACTION_MOVE so the view keeps the same spot under the finger.
     */
    float dX;
    float dY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Root view area width and height
        int rootWidth = image_layout.getWidth();
        int rootHeight = image_layout.getHeight();

        // Add text view width and height
        int tempWidth = rootWidth-10;
        int tempHeight = rootHeight-10;

        switch (event.getActionMasked()) {
            // Returning true for DOWN keeps MOVE and UP events coming to this listener; any other
            // action returns false.
            case MotionEvent.ACTION_DOWN:
                dX = v.getX() - event.getRawX();
                dY = v.getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float tempX = event.getRawX() + dX;
                float tempY = event.getRawY() + dY;

                // The view moves only while its new position stays strictly inside the layout,
                // less a 10 px margin on the right and bottom. With a 1080 px wide root and an 850
                // px view, x must lie between 0 and 220, exclusive. A move that would cross leaves
                // the view where it is rather than clamping it.
                if(tempX <= 0 || tempX >= tempWidth-v.getWidth() || tempY <=0 || tempY >= (tempHeight - v.getHeight()))
                {
                    // Outside the bounds: leave the view where it is
                }
                else
                {
                    v.setX(tempX);
                    v.setY(tempY);
                }
                break;

            case MotionEvent.ACTION_UP:
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * Text edit on drawable image method
     * @param resource
     * @param gText
     * @param textSize
     * @param width
     * @param textColor
     * @param style
     * @return
     */
    private BitmapDrawable writeTextOnDrawable(int resource, String gText, int textSize, int width,String textColor,String style)
    {
        Bitmap bm = null;

        try
        {
            // Canvas needs a mutable bitmap, so a mutable ARGB_8888 copy of the decoded resource
            // is drawn on. If the resource fails to decode, bm stays null and a drawable with no
            // bitmap is returned.
            bm = BitmapFactory.decodeResource(getResources(), resource).copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(bm);

            TextPaint mTextPaint = new TextPaint();

            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
            StaticLayout sl = null;
            try
            {
                // Lays gText out with a default TextPaint, wrapped at width pixels with line
                // spacing multiplier 1 and extra 0, and draws it at the bitmap's top-left. An
                // exception here is printed and the bitmap is returned without text.
                sl = new StaticLayout(gText,mTextPaint,width,alignment,1,0,true);
                sl.draw(canvas);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


        return new BitmapDrawable(getResources(), bm);
    }


    /**
     * Shows the bitmap at the URI passed in the intent
     * @param data
     *
     */
    public void FinalBitmap(Intent data)
    {
        // Hides the current overlay, then loads the image at the URI string stored under
        // IMAGE_OUT_URI and shows it; if reading fails, the trace is printed and the previous
        // image stays.
        addTextView.setVisibility(View.GONE);

        Uri uriTarget = Uri.parse(data.getStringExtra(IMAGE_OUT_URI));
        Bitmap bitmap = null;
        try
        {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uriTarget);
            imageView.setImageBitmap(bitmap);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight)
    {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Scale factors are computed per axis, so aspect ratio is not kept: 1204 x 903 to 602 x
        // 602 gives 0.5 and about 0.667.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // filter is false, so pixels are sampled without smoothing. createBitmap can return the
        // source itself when no change is needed, which is why the source is recycled only when a
        // different bitmap comes back.
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // The input bitmap may be recycled, and callers must not use it after this call.
        if (resizedBitmap != bm)
            bm.recycle();
        return resizedBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only the result code is checked. An image that does not
        // decode returns early and leaves the view unchanged.
        if (resultCode == RESULT_OK)
        {
            Uri uri = data.getData();
            try
            {
                finalGallBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                if (finalGallBitmap == null)
                    return;
                // getResizedBitmap may recycle the decoded bitmap, so only its result is kept,
                // then copied as a mutable ARGB_8888 bitmap for display.
                finalGallBitmap = getResizedBitmap(finalGallBitmap,602,602);

                Bitmap result = finalGallBitmap.copy(Bitmap.Config.ARGB_8888, true);

                imageView.setImageBitmap(result);

            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
        }
    }

}
