package com.soltanex.global.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.soltanex.Utils;
import com.soltanex.global.data_model.Message;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.user.data_model.User;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageView extends LinearLayout {

    /**
     * Layout inflated into this view, read in init from the android:layout attribute of the XML
     * tag.
     */
    private int layoutResId;

    private TextView dateTextView;
    private EmojiconTextView messageTextView;
    private TextView messengerTextView;
    private TextView imgSender;
    private TextView timestampTextView;
    RelativeLayout messageLayout, imageLayout, card_view1;
    private ImageView img;
    Context context;
    ProgressDialog progress;
    ImageView share, idfArrow,idfArrow1;
    /**
     * The last uploaded image's download URL, kept both as a Uri and as a string; each share
     * overwrites both.
     */
    String srt;
    Uri downloadUrl;
    StorageReference storageRef;
    FirebaseStorage storage;
    FirebaseApp app;

    /**
     * When the view is inflated from XML, the framework calls onFinishInflate after this
     * constructor, so layoutResId is already set when inflation happens.
     */
    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        super.setOrientation(LinearLayout.VERTICAL);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Asks only for android:layout, so it sits at index 0. A tag without that attribute
            // gets the destination message layout.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout});
            layoutResId = typedArray.getResourceId(0, R.layout.merge_global_message_item_destination);
            // The TypedArray returns to a shared pool here and must not be read again.
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflation must happen before the findViewById calls below, or every lookup would return
        // null.
        View.inflate(getContext(), layoutResId, this);
        context = FacebookSdk.getApplicationContext();
        dateTextView = (TextView)findViewById(R.id.dateTextView);
        messageTextView = (EmojiconTextView)findViewById(R.id.messageTextView);
        messengerTextView = (TextView)findViewById(R.id.messengerTextView);
        timestampTextView = (TextView)findViewById(R.id.timeTextView);
        messageLayout = (RelativeLayout)findViewById(R.id.globalMessageLayout);
        imgSender=(TextView)findViewById(R.id.imgSender);
        img = (ImageView) findViewById(R.id.img);
        imageLayout=(RelativeLayout)findViewById(R.id.imageLayout);
        idfArrow=(ImageView)findViewById(R.id.idfArrow);
        idfArrow1=(ImageView)findViewById(R.id.idfArrow1);
        card_view1=(RelativeLayout)findViewById(R.id.card_view1);

        share = (ImageView) findViewById(R.id.share);
        // Each tap on the image flips the share button between visible and gone.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v)  {
                try{

                    if(share.getVisibility() == View.VISIBLE){
                        share.setVisibility(View.GONE);
                    }
                    else {
                        share.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app = FirebaseApp.getInstance();
                storage = FirebaseStorage.getInstance(app);
                storageRef = storage.getReference("chat_photos");
                // The drawing cache captures the image view as it is drawn on screen, scaling
                // included, not the source file.
                img.setDrawingCacheEnabled(true);
                img.buildDrawingCache();

                Bitmap bitmap = img.getDrawingCache();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 100. The resulting byte array is the exact payload passed to
                // putBytes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] data = baos.toByteArray();
                // Hides the share button at once, so a second tap cannot start another upload
                // while this one runs.
                share.setVisibility(View.GONE);
                progress = new ProgressDialog(getContext());
                progress.setTitle("Share Image");
                progress.setMessage("Wait while loading...");
                // The dialog is dismissed from the Picasso target in shareItem, or by the failure
                // listener if the upload fails.
                progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
                progress.show();

                // The bytes go to the chat_photos reference itself, not to a named child under it.
                UploadTask uploadTask = storageRef.putBytes(data);
                uploadTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        exception.printStackTrace();
                        progress.dismiss();
                    }
                }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        // getDownloadUrl returns a Task, so the URL is read once that task succeeds.
                        taskSnapshot.getMetadata().getReference().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {
                                // Stores the URL in fields first, then hands its string form to
                                // shareItem.
                                downloadUrl = uri;
                                srt = String.valueOf(downloadUrl);
                                shareItem(srt);
                            }
                        });

                    }
                });
            }
        });
    }


    /**
     * Builds a Picasso Target whose onBitmapLoaded writes the bitmap to a local file, dismisses
     * the progress dialog and opens a share chooser for that file. Picasso holds targets only
     * weakly, so storing it as the image view's tag is what keeps it from being garbage-collected.
     */
    private void shareItem(String url) {

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                    // Lets the app chosen in the chooser read the FileProvider URI, which it could
                    // not open otherwise.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    progress.dismiss();
                    ((Activity)getContext()).startActivity(Intent.createChooser(intent, "Share Image Via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        img.setTag(target);
    }

    /**
     * Writes the bitmap to the app's external Pictures directory and returns a content URI for it
     * through FileProvider. On an IOException it returns null, and the send intent then carries no
     * stream.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {

            // The millisecond timestamp in the name gives each share a new file, so an earlier
            // share is never overwritten.
            File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 90 here.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority must match a provider declared in the manifest whose paths include
            // this directory.
            bmpUri = FileProvider.getUriForFile(getContext(), "com.soltanex.kannadabible.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }








    /**
     * Fills the row for one message. The date shows "Today" when the message's day matches the
     * current day. Text with an image prefix becomes an image card, and any other text becomes a
     * text bubble. The sender and time are set in both cases.
     */
    public void display(User user,Message msgs) {
        try {
            String timestamp = msgs.getTimestamp();

            if (dateTextView != null) {

                // The comparison matches only when Utils.getDate gives text in the same dd/MM/yyyy
                // form as this formatter. Otherwise the raw date is shown even for today.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                String currentDateandTime = sdf.format(new Date());
                if(currentDateandTime.equals(Utils.getDate(timestamp))) {
                    dateTextView.setText("Today");
                }
                else
                    dateTextView.setText(Utils.getDate(timestamp));
            }
            // Only these two prefixes mark a message as an image. Any other text, including other
            // URLs, is shown as plain text.
            if (msgs.getText().startsWith("https://firebasestorage.googleapis.com/")|| msgs.getText().startsWith("content://") ) {
                checkMsg(msgs);
            }
            else
            {
                // Every image view is hidden here so that a reused row does not keep an earlier
                // image card.
                imageLayout.setVisibility(GONE);
                messageLayout.setVisibility(VISIBLE);
                img.setVisibility(View.GONE);
                imgSender.setVisibility(View.GONE);
                idfArrow1.setVisibility(View.GONE);
                messageTextView.setText(msgs.getText());
            }
            // The image card's sender label copies the same name, so both layouts show who sent
            // the message.
            messengerTextView.setText(user.getName());
            imgSender.setText(messengerTextView.getText());
            timestampTextView.setText(Utils.getTimestamp(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Repeats the prefix test from display. When called from display only the first branch runs.
     * Its else branch also hides card_view1, which display's text branch does not.
     */
    public void checkMsg(Message message){



        if (message.getText().startsWith("https://firebasestorage.googleapis.com/") || message.getText().startsWith("content://") ){
            imageLayout.setVisibility(VISIBLE);
            imageShow(message.getText());
            imgSender.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(GONE);
        }else {
            img.setVisibility(View.GONE);
            imgSender.setVisibility(View.GONE);
            imageLayout.setVisibility(GONE);
            messageLayout.setVisibility(VISIBLE);
            card_view1.setVisibility(GONE);
            idfArrow1.setVisibility(View.GONE);
        }
    }


    private void imageShow(String image) {
        try {
            if (img != null) {
                card_view1.setVisibility(View.VISIBLE);
                idfArrow1.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                // The string can be an https URL or a content URI. DiskCacheStrategy.ALL caches
                // both the original data and the resized result.
                RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(image).diskCacheStrategy(DiskCacheStrategy.ALL);
                // Glide calls this once the image view has a measured size, which can be right
                // away if it has already been laid out.
                requestBuilder.into(img).getSize(new SizeReadyCallback() {
                    @Override
                    public void onSizeReady(int width, int height) {

                        // Height equals the reported width, so the image is square in pixels. For
                        // example, a width of 300 gives a height of 300, and only the width goes
                        // through MiddlewareInterface.Dp.
                        int max = (int) (width * 1);
                        Log.d("Height", max + "");
                        Log.d("Width", width + "");
                        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(MiddlewareInterface.Dp(getContext(),width), max);
                        // Layout margins are in pixels, so this leaves an 80 px top gap whatever
                        // the screen density.
                        para.setMargins(0, 80, 0, 0);
                        img.setLayoutParams(para);
                    }
                });

            }
            else {
                img.setVisibility(View.GONE);
                imgSender.setVisibility(View.GONE);
                messageLayout.setVisibility(VISIBLE);
                imageLayout.setVisibility(GONE);
                idfArrow1.setVisibility(View.GONE);
                card_view1.setVisibility(GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
