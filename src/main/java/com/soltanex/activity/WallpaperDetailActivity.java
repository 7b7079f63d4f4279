/*
 * Shows the image URLs passed in the "selectdImage" extra as a grid of thumbnails loaded with
 * Glide. onCreate reads the list from the launching intent and gives it to GridImageDetlAdapter.
 * Tapping a thumbnail opens WallpaperIndvActivity with that URL under "imageUrl". A banner ad is
 * placed in linear_ad, and back handling runs the same ad check as the category screen.
 */
package com.soltanex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

public class  WallpaperDetailActivity extends BaseActivity {
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    LinearLayout linearad;
    Context mContext;
    GridView wallDetailGrid;
    ArrayList<String> imageList = new ArrayList<String>();

    ProgressDialog progressinapp;

    static final String[] MENU_ID_NAME = new String[]{"Bible List", "Old Testament", "New Testament",
            "Continue Reading", "Reading Plan", "1000 Praises", "Audio Bible",
            "PlayList", "Quiz", "Reminder", "Verse of the Day",
            "Chat", "Christian Poetry", "Quotes", "Popular Verses", "Forum", "Search",
            "Word Search", "Voice search", "story", "Notes", "Favourites", "Highlight", "Dictionary",
            "SettingsActivity", "About us", "Bible Website", "Nearby Churches", "Ad Free"};

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpr_detail);
        try {
            mContext = this;
            linearad = (LinearLayout) findViewById(R.id.linear_ad);

            TextView tv3 = (TextView) findViewById(R.id.titleTv);
            tv3.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            tv3.setText("Wallpapers");
            wallDetailGrid = (GridView) findViewById(R.id.wallpr_detil_grid);
            ImageView backimg =  findViewById(R.id.forum_backimg);

            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // If the intent carries no extras, bundle is null; the exception then skips the grid,
            // the back listener and the banner, and the outer catch only logs it.
            imageList = bundle.getStringArrayList("selectdImage");

            wallDetailGrid.setAdapter(new GridImageDetlAdapter(WallpaperDetailActivity.this, imageList));

            backimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            try {
                linearad = (LinearLayout) findViewById(R.id.linear_ad);
                // A serviceProvider of "1" selects the Google banner; any other value uses
                // showFbAd.
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                } else {
                    MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes one thumbnail cell per URL, in the order of the list it is given; the adapter keeps
     * that list object rather than copying it.
     */
    public class GridImageDetlAdapter extends BaseAdapter {

        ArrayList<String> imageList = new ArrayList<String>();
        private Context context;


        public GridImageDetlAdapter(WallpaperDetailActivity wallpaperDetailActivity, ArrayList<String> imageList) {
            this.context = wallpaperDetailActivity;
            this.imageList = imageList;
        }

        /**
         * position is final so that each cell's click listener opens the URL at its own index.
         * Glide shows the error drawable as the placeholder while the image loads.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;
            LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = new View(this.context);
            try {
                grid = (View) li.inflate(R.layout.wall_detl_adpter, null);
                ImageView galleryImg = (ImageView) grid.findViewById(R.id.wallDetlIMV);
                String path = imageList.get(position);
                Glide.with(this.context)
                        .load(path)
                        .placeholder(R.drawable.ic_error_white_24dp)
                        .dontAnimate()
                        .into(galleryImg);
                galleryImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context is the hosting activity, so the new screen starts from it
                        // without extra intent flags.
                        Intent i = new Intent(context, WallpaperIndvActivity.class);
                        i.putExtra("imageUrl", imageList.get(position));
                        context.startActivity(i);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return grid;
        }

        @Override
        public int getCount() {
            // The count follows the passed list, so an empty list shows an empty grid.
            return this.imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the progress dialog if one exists and clears the field, so a later stop does not
     * dismiss it again; base-class errors are only logged.
     */
    protected void onStop() {
        try {
            super.onStop();
            if (this.progressinapp != null) {
                this.progressinapp.dismiss();
                this.progressinapp = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When an interstitial view exists, isBackgroundRunning runs before normal back handling.
     */
    public void onBackPressed() {
        try {
            if (MiddlewareInterface.googleInterstitialAdView != null) {
                MiddlewareInterface.isBackgroundRunning(this);
            }
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sampling as on the category screen: the size is decoded first, then the sample size
     * rises from 2 while both sides exceed the target, then drops by one. A 400×400 image for
     * 100×100 stops at 4 and decodes with 3. With setNightMode the result is scaled exactly to the
     * target, and unreadable bounds give null.
     */
    public static Bitmap loadResizedBitmap(Resources res, int Id, int newWidth, int newHeight, boolean setNightMode) {
        BitmapFactory.Options rzoptions = new BitmapFactory.Options();
        rzoptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, Id, rzoptions);
        if (rzoptions.outHeight > 0 && rzoptions.outWidth > 0) {
            Bitmap imgBitmap;
            rzoptions.inJustDecodeBounds = false;
            rzoptions.inSampleSize = 2;
            while (rzoptions.outWidth / rzoptions.inSampleSize > newWidth && rzoptions.outHeight / rzoptions.inSampleSize > newHeight) {
                rzoptions.inSampleSize++;
            }
            rzoptions.inSampleSize--;
            imgBitmap = BitmapFactory.decodeResource(res, Id, rzoptions);
            if (imgBitmap == null || !setNightMode) {
                return imgBitmap;
            }
            imgBitmap = Bitmap.createScaledBitmap(imgBitmap, newWidth, newHeight, false);
            return imgBitmap;
        }
        return null;
    }
}
