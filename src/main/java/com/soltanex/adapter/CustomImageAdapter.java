/*
 * Pages through four card designs in a ViewPager, each showing the same verse text on its own
 * background, and shares a chosen card as a PNG with a short link. The text and the root layouts
 * of built pages are static. An instance made with the (Context, String) constructor fills them in
 * instantiateItem, and an instance made with the five-argument constructor reads them in
 * shareClicked. Sharing saves the first stored layout of that design to the cache folder, gets a
 * FileProvider URI, requests a Firebase short link, and opens the chooser only in that
 * asynchronous callback.
 */
package com.soltanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomImageAdapter extends PagerAdapter {
    /**
     * Static, so creating a new display adapter replaces the text for every instance, including
     * pages that an older instance instantiates later.
     */
    static String content;
    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Its length, four, is the page count. The position indexes it directly, so the position also
     * picks the text view, layout and list used below.
     */
    int[] mResources = {
            R.drawable.firstdesign,
            R.drawable.seconddesign,
            R.drawable.thirddesign,
            R.drawable.fourthdesign };
    /**
     * One list per design, holding the root layout of every page instantiated for that design
     * since the last text constructor; sharing reads element 0.
     */
    static ArrayList<RelativeLayout> imagesList1=new ArrayList<RelativeLayout>();
    static ArrayList<RelativeLayout> imagesList2=new ArrayList<RelativeLayout>();
    static ArrayList<RelativeLayout> imagesList3=new ArrayList<RelativeLayout>();
    static ArrayList<RelativeLayout> imagesList4=new ArrayList<RelativeLayout>();
    static ArrayList<RelativeLayout> relativeArraylist;
    public CustomImageAdapter(Context context, String text) {
        mContext = context;
        content=text;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing here drops layouts from any earlier adapter, so sharing sees only pages built
        // after this call.
        imagesList1.clear();
        imagesList2.clear();
        imagesList3.clear();
        imagesList4.clear();
    }
    Activity activity;
    Context shareContext;
    int book,chapter,verse;
    /**
     * Sets only the fields the share path reads; mContext and mLayoutInflater stay null in such an
     * instance.
     */
    public CustomImageAdapter(Activity activity, Context shareContext, int tabnum, int chapno, int verse1) {
        this.activity=activity;
        this.shareContext = shareContext;
        this.book =tabnum;
        this.chapter = chapno;
        this.verse =verse1;    }
    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page root from page_item must be a RelativeLayout, since instantiateItem returns
        // that root as the page key and this cast would throw otherwise.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.page_item, container, false);
        try {
            RelativeLayout relativeLayout =(RelativeLayout)itemView.findViewById(R.id.relativelayout);
            RelativeLayout relativeLayoutIcons =(RelativeLayout)itemView.findViewById(R.id.relativelayouticons);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            TextView textview = (TextView) itemView.findViewById(R.id.textview);
            TextView textview1 = (TextView) itemView.findViewById(R.id.textview1);
            TextView textview2 = (TextView) itemView.findViewById(R.id.textview2);
            TextView textview3 = (TextView) itemView.findViewById(R.id.textview3);
            RelativeLayout relativelayout1 = (RelativeLayout) itemView.findViewById(R.id.relativelayout0);
            RelativeLayout relativelayoutt1 = (RelativeLayout) itemView.findViewById(R.id.relativelayout1);
            LinearLayout relativelayout2 = (LinearLayout) itemView.findViewById(R.id.relativelayout2);
            RelativeLayout relativelayout3 = (RelativeLayout) itemView.findViewById(R.id.relativelayout3);
            // Turns '~' into spaces, removes the listed bold and small tags and "<br>", turns each
            // newline into a blank line and "<br/>" into a newline, then drops the added space.
            // Example: "1~Hello" becomes "1 Hello", then " 1 Hello", then "1 Hello".
            String renderedText=" "+ImageText(CustomImageAdapter.content).replace("\n", " \n\n").replace('~',' ').replace("<font><strong><small>","").replace("</small></strong></font>","").replace("<br/>","\n").replace("</b>","").replace("<br>","").replace("<b>","").replace("<b/>","").substring(1);
            // Drops the first two characters and prepends a space, so "1 Hello" ends as " Hello".
            // Text shorter than two characters throws here, and the catch then skips addView,
            // leaving the page unattached.
            renderedText= " "+renderedText.substring(2);
            // Each position shows one of the four text views and one of the four layouts and hides
            // the other three of each.
            if(position == 0) {
                textview.setVisibility(View.VISIBLE);
                textview1.setVisibility(View.GONE);
                textview2.setVisibility(View.GONE);
                textview3.setVisibility(View.GONE);
                relativelayout1.setVisibility(View.VISIBLE);
                relativelayoutt1.setVisibility(View.GONE);
                relativelayout2.setVisibility(View.GONE);
                relativelayout3.setVisibility(View.GONE);
                textview.setText(renderedText);
            } else if(position == 1) {
                textview1.setVisibility(View.VISIBLE);
                textview.setVisibility(View.GONE);
                textview2.setVisibility(View.GONE);
                textview3.setVisibility(View.GONE);
                relativelayout1.setVisibility(View.GONE);
                relativelayoutt1.setVisibility(View.VISIBLE);
                relativelayout2.setVisibility(View.GONE);
                relativelayout3.setVisibility(View.GONE);
                textview1.setText(renderedText);
            } else if(position == 2) {
                textview2.setVisibility(View.VISIBLE);
                textview.setVisibility(View.GONE);
                textview1.setVisibility(View.GONE);
                textview3.setVisibility(View.GONE);
                relativelayout1.setVisibility(View.GONE);
                relativelayoutt1.setVisibility(View.GONE);
                relativelayout2.setVisibility(View.VISIBLE);
                relativelayout3.setVisibility(View.GONE);
                textview2.setText(renderedText);
            } else if(position == 3) {
                textview3.setVisibility(View.VISIBLE);
                textview.setVisibility(View.GONE);
                textview1.setVisibility(View.GONE);
                textview2.setVisibility(View.GONE);
                relativelayout1.setVisibility(View.GONE);
                relativelayoutt1.setVisibility(View.GONE);
                relativelayout2.setVisibility(View.GONE);
                relativelayout3.setVisibility(View.VISIBLE);
                // Only the fourth design sets its text colour here, to white.
                textview3.setTextColor(Color.parseColor("#ffffff"));
                textview3.setText(renderedText);
            }
            imageView.setImageResource(mResources[position]);
            // A page instantiated again after being destroyed adds another entry, but sharing
            // reads only the first one.
            if(position==0)
                imagesList1.add(relativeLayout);
            else if(position==1)
                imagesList2.add(relativeLayout);
            else if(position==2)
                imagesList3.add(relativeLayout);
            else if(position==3)
                imagesList4.add(relativeLayout);

            // Skipped when any step above throws, though the view is still returned.
            container.addView(itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the same cast as isViewFromObject, so the page root must be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    public void shareClicked(int position) {
        SaveEditedImage(position);
    }
    /**
     * Works in two stages: write the PNG, then build its URI and request the link. The chooser
     * opens later in the Firebase callback, so this method returns before anything is shared.
     */
    private void SaveEditedImage(int position) {
        String imagename = null ;
        // Copies the list for the design; a position outside 0 to 3 leaves relativeArraylist as an
        // earlier call set it, or null.
        if(position==0)
            relativeArraylist = new ArrayList<RelativeLayout>(imagesList1);
        else if(position==1)
            relativeArraylist = new ArrayList<RelativeLayout>(imagesList2);
        else if(position==2)
            relativeArraylist = new ArrayList<RelativeLayout>(imagesList3);
        else if(position==3)
            relativeArraylist = new ArrayList<RelativeLayout>(imagesList4);

        try {
            File mydir = new File(shareContext.getCacheDir(), "images");
            // Deletes the whole cached images folder first, so one share leaves one PNG there.
            if(mydir.exists()){
                deleteDir(mydir);
            }
            mydir = new File(shareContext.getCacheDir(), "images");
            mydir.mkdirs();
            // Throws IndexOutOfBoundsException when no page of this design has been stored. That
            // is not an IOException, so it passes out of this method.
            RelativeLayout re=relativeArraylist.get(0);
            // getDrawingCache renders the layout as it is currently drawn, background and text
            // included, and that bitmap is what gets written.
            re.setDrawingCacheEnabled(true);
            Bitmap bitmap1 = Bitmap.createBitmap(re.getDrawingCache());
            if(bitmap1 != null){

                Date date = new Date() ;
                DateFormat dateFormat = DateFormat.getDateTimeInstance() ;
                StringBuilder timestamp = new StringBuilder(dateFormat.format(date)) ;
                // Removes spaces, commas, colons and slashes from the locale date-time so it fits in
                // a file name. The format depends on the locale.
                String currentTimeStamp = timestamp.toString().replace(" ", "").replace(",", "").replace(":", "").replace("/", "");
                imagename="image"+currentTimeStamp+".png";
                FileOutputStream  fof = new FileOutputStream(mydir+ "/"+imagename);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fof);
                fof.close();

            }} catch (IOException e) {
            e.printStackTrace();}

        try{

            File mydir = new File(shareContext.getCacheDir(), "images");
            // File.delete removes only an empty directory, so with the PNG just written inside,
            // the folder and the file stay in place.
            if(mydir.exists())
            {
                mydir.delete();
            }

            mydir = new File(shareContext.getCacheDir(), "images");
            String fileName = imagename;
            // If no image was written, imagename is null, this File constructor throws
            // NullPointerException, and the outer catch ends the share.
            File newFile = new File(mydir, fileName);
            // The authority string must match the app's declared FileProvider, and the file must
            // lie under a path that provider exposes, or this throws IllegalArgumentException.
            Uri map = FileProvider.getUriForFile(shareContext, "com.soltanex.kannadabible.fileprovider", newFile);

            try {
                // The long link carries book, chapter and verse joined by "~~", so book 1, chapter
                // 3, verse 16 gives "1~~3~~16". The listener is tied to activity, so it is removed
                // if that activity stops before the result arrives.
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLongLink(Uri.parse(MiddlewareInterface.SHARELINK + "?link=https://www.bibleapps.example/redirect?"+book+"~~"+chapter+"~~"+verse+"&apn=com.soltanex.kannadabible"))
                        .buildShortDynamicLink()
                        .addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
                            @Override
                            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                if (task.isSuccessful()) {
                                    Uri shortLink = task.getResult().getShortLink();
                                    Uri flowchartLink = task.getResult().getPreviewLink();
                                    if (map != null) {

                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        // NEW_TASK lets startActivity run from shareContext when
                                        // it is not an Activity. The read grant lets the receiving
                                        // app open the FileProvider URI.
                                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        // Sets only the MIME type that the provider reports for
                                        // the PNG, so EXTRA_STREAM alone carries the image.
                                        shareIntent.setDataAndType(null, shareContext.getContentResolver().getType(map));
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, map);
                                        // The message is the app's share string with "<br/>"
                                        // turned into newlines, followed by the short link on its
                                        // own line.
                                        shareIntent.putExtra(Intent.EXTRA_TEXT,  MiddlewareInterface.ShareStringLink(shareContext).replace("<br/>", "\n") + "" + "\n" + shortLink);
                                        shareContext.startActivity(Intent.createChooser(shareIntent, "Share from " + (shareContext.getResources().getString(R.string.app_name))));

                                    }
                                } else {
                                    try {
                                        // A failed link request is only logged, and no share sheet
                                        // opens.
                                        Log.w( "Share error", "Caught");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, children before the directory itself, and stops at the first child that
     * cannot be deleted. Returns false for null or for a path that is neither a file nor a
     * directory, such as one that does not exist.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Returns the text with every '~' turned into a space. On an exception, such as null input, it
     * returns the input unchanged.
     */
    private String ImageText(String Context){
        String TextContext=Context;
        try{
            TextContext= Context.replace('~',' ');
            return TextContext;
        }catch (Exception e){
        }
        return TextContext;
    }
}
