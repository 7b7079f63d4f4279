/*
 * Shows wallpaper categories in a grid, fetched from a gallery API. When online, onCreate starts
 * getGalleryImages. Its background step posts to galleryAPI through post and parses categories and
 * gallery entries into activity-level parallel lists. On the UI thread it then builds a
 * category-to-cover map and sets GridImageAdapter. Those lists are shared state: the adapter reads
 * categoryIDList and categoryNameList by the same position, and the grid click handler gathers the
 * tapped category's image URLs and hands them to WallpaperDetailActivity.
 */
package com.soltanex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperActivity extends BaseActivity {
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    LinearLayout linearad;
    Context mContext;
    GridView wallpaperGrid;
    RelativeLayout offlinelayout;

    List<String> listDataHeader;
    /**
     * The category lists are index-aligned: categoryIDList at index i holds the id of the category
     * whose label is categoryNameList at index i.
     */
    ArrayList<String> categoryIDList = new ArrayList();
    ArrayList<String> categoryNameList = new ArrayList();
    /**
     * The three gallery lists are parallel: index n across id, image URL and category id describes
     * one gallery entry.
     */
    ArrayList<String> galleryIdList = new ArrayList();
    ArrayList<String> galleryImgList = new ArrayList();
    ArrayList<String> galleryCatgList = new ArrayList();
    String galleryAPI = MiddlewareInterface.strApiHost + "/adcontrol/api/gallery/get_gallery";

    static  String[] MENU_DESC;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        try {
            mContext = this;
            TextView titleTv = (TextView) findViewById(R.id.ml_title1);

            titleTv.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            titleTv.setText("Wallpapers");

            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            ImageView backImg =  findViewById(R.id.forum_backimg);
            ImageView dashboardImg = (ImageView) findViewById(R.id.forum_dashboard);
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            wallpaperGrid =  findViewById(R.id.wallpr_grid);
            offlinelayout = (RelativeLayout) findViewById(R.id.offlinelayout);
            // Both the back icon and the dashboard icon go through onBackPressed, so its ad check
            // runs for either.
            backImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            dashboardImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // When offline, no request is made: the offline layout is shown and the grid never
            // gets an adapter.
            if (MiddlewareInterface.isOnline(this)) {
                new getGalleryImages().execute(new String[0]);
            } else {
                offlinelayout.setVisibility(View.VISIBLE);
            }

            wallpaperGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position,
                                        long id) {
                    try {
                        // position indexes categoryIDList, in the same order that categoryNameList
                        // fills the grid. Every gallery entry whose category equals that id,
                        // ignoring case, adds its image URL in gallery order. For ids ["1","2"],
                        // gallery categories ["2","1","1"] and images [a,b,c], tapping position 0
                        // sends [b,c].
                        ArrayList<String> imageList = new ArrayList();
                        for (int n = 0; n < galleryIdList.size(); n++) {
                            if (categoryIDList.get(position).equalsIgnoreCase(galleryCatgList.get(n))) {
                                imageList.add(galleryImgList.get(n));
                            }
                        }
                        Intent in = new Intent(WallpaperActivity.this, WallpaperDetailActivity.class);
                        Bundle b = new Bundle();
                        // The detail screen reads this list back under the same "selectdImage"
                        // key.
                        b.putStringArrayList("selectdImage", imageList);
                        in.putExtras(b);
                        startActivity(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                linearad = (LinearLayout) findViewById(R.id.linear_ad);
                // A serviceProvider of "1" selects the Google banner; any other value uses
                // showFbAd with the same container and banner type. A failure here is logged
                // without undoing the setup above.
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
     * Sends params as a form POST to endpoint and returns the response body, or "" when the status
     * is not 200. A malformed endpoint becomes an IllegalArgumentException, and I/O failures are
     * rethrown after the connection is closed.
     */
    public String post(String endpoint, Map<String, String> params)
            throws IOException {
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        // constructs the POST body using the parameters
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            bodyBuilder.append(param.getKey()).append('=')
                    .append(param.getValue());
            // The separator goes only between pairs: {a=1, b=2} gives "a=1&b=2" in the map's
            // iteration order, and an empty map gives an empty body.
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        Log.v("ServerUtillis", "Posting to " + url);
        // The byte count is passed to setFixedLengthStreamingMode, so exactly these bytes must be
        // written below.
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        int status = 0;
        String response = "";
        try {
            Log.e("URL", "> " + url);
            conn = (HttpURLConnection) url.openConnection();

            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            // post the request
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            // handle the response
            status = conn.getResponseCode();
            // Only a 200 reply is read, and its lines are joined without their line breaks.
            if (status == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                response = buffer.toString();
            }
            Log.d("statusss", status + "");
        } catch (Throwable e) {
            // Any Throwable, runtime errors included, closes the connection before it propagates
            // to the caller.
            if (conn != null) {
                conn.disconnect();
            }
            throw e;
        }
        // Any other status disconnects and returns "", which doInBackground treats as no data.
        if (status != 200) {
            if (conn != null) {
                conn.disconnect();
            }
            return "";
        }
        if (conn != null) {
            conn.disconnect();
        }
        return response;
    }

    /**
     * Runs the gallery request off the UI thread. Its result is null on every path, because the
     * grid update is posted with runOnUiThread from doInBackground rather than passed to
     * onPostExecute.
     */
    private class getGalleryImages extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                String responseStr = "";
                // Connectivity is checked again here; if it is now offline, parsing is skipped but
                // the adapter is still set from the current lists.
                if (MiddlewareInterface.isOnline(getApplicationContext())) {
                    Map<String, String> post_dict = new HashMap();
                    post_dict.put("auth_key", "YOUR_AUTH_KEY");
                    try {
                        responseStr = post(galleryAPI, post_dict);

                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    if (!responseStr.equalsIgnoreCase("")) {
                        // A non-empty reply gives categoryIDList, categoryNameList, galleryImgList
                        // and galleryCatgList new empty lists before they are filled.
                        categoryIDList = new ArrayList();
                        categoryNameList = new ArrayList();

                        galleryImgList = new ArrayList();
                        galleryCatgList = new ArrayList();


                        // Non-JSON text or a missing key throws, the catch below logs it, and the
                        // UI update is then never posted.
                        JSONObject jobj1 = new JSONObject(responseStr);
                        JSONArray jsonArray1 = jobj1.getJSONArray("categoty_details");
                        // Each object under "categoty_details" supplies one "id" and one "name",
                        // appended at the same index.
                        for (int k = 0; k < jsonArray1.length(); k++) {
                            JSONObject jsonObj1 = jsonArray1.getJSONObject(k);
                            String categoryID = jsonObj1.getString("id");
                            String categoryName = jsonObj1.getString("name");
                            categoryIDList.add(categoryID);
                            categoryNameList.add(categoryName);
                        }
                        JSONArray jsonArray2 = jobj1.getJSONArray("gallery_details");
                        // Each object under "gallery_details" appends to all three gallery lists,
                        // which keeps them aligned.
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject jsonObj = jsonArray2.getJSONObject(i);
                            String galleryID = jsonObj.getString("id");
                            String galleryImgs = jsonObj.getString("image");
                            String galleryCatg = jsonObj.getString("category");

                            galleryIdList.add(galleryID);
                            galleryImgList.add(galleryImgs);
                            galleryCatgList.add(galleryCatg);
                        }
                    }
                }
                // Adapter setup touches the GridView, so it is posted to the UI thread after the
                // lists are filled here.
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            callCategoryAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return null;
            } catch (Exception e) {
                Log.e("HttpManager", "ClientProtocolException thrown" + e);
            }
            return null;
        }

        /**
         * Picks a cover for each category: the first gallery entry, in gallery order, whose
         * category matches the id ignoring case. Ids ["1","2"], gallery categories ["2","1","1"]
         * and images [a,b,c] give {"1"=b, "2"=a}. A category with no entry gets no key. The work
         * grows with categories times gallery entries.
         */
        private void callCategoryAdapter() {
            try {
                HashMap<String, String> categoryImgMap = new HashMap<String, String>();
                for (int i = 0; i < categoryIDList.size(); i++) {
                    for (int j = 0; j < galleryIdList.size(); j++) {
                        if (categoryIDList.get(i).equalsIgnoreCase(galleryCatgList.get(j))) {
                            // containsKey keeps only the first match; later images of the same
                            // category are passed over.
                            if (!categoryImgMap.containsKey(categoryIDList.get(i))) {
                                categoryImgMap.put(categoryIDList.get(i), galleryImgList.get(j));
                                System.out.println("Value added.");
                            }
                        }
                    }
                }
                // The cover map goes into the adapter's galleryCatgList parameter, keyed by
                // category id.
                wallpaperGrid.setAdapter(new GridImageAdapter(WallpaperActivity.this, categoryNameList, galleryIdList, galleryImgList, categoryImgMap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes one cell per category name, showing the cover image under a dark gradient with the
     * name on top. The cover is found through the outer activity's categoryIDList at the same
     * position, so that list must stay index-aligned with categoryNameList.
     */
    public class GridImageAdapter extends BaseAdapter {
        ArrayList<String> categoryNameList;
        ArrayList<String> galleryIdList;
        ArrayList<String> galleryImgList;
        /**
         * Holds the map from category id to cover image URL built by callCategoryAdapter.
         */
        HashMap<String, String> galleryCatgList;
        private Context context;

        public GridImageAdapter(WallpaperActivity context, ArrayList<String> categoryNameList, ArrayList<String> galleryIdList, ArrayList<String> galleryImgList, HashMap<String, String> galleryCatgList) {
            this.context = context;
            this.categoryNameList = categoryNameList;
            this.galleryIdList = galleryIdList;
            this.galleryImgList = galleryImgList;
            this.galleryCatgList = galleryCatgList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = new View(this.context);
            try {
                // A fresh row is inflated on each call; if inflation fails, the empty View made
                // above is returned.
                grid = li.inflate(R.layout.wallpapr_grid_adapter, null);
                RelativeLayout widget = (RelativeLayout) grid.findViewById(R.id.widget30);
                ImageView imageView = (ImageView) grid.findViewById(R.id.grid_item_image);
                TextView catgTV = (TextView) grid.findViewById(R.id.catgTV);
                RelativeLayout txtLayout = (RelativeLayout) grid.findViewById(R.id.txtLayout);

                // Looks up the cover by the category id of this row; a category without images
                // gives a null path, and the placeholder image is shown instead.
                String id = categoryIDList.get(position);
                String path = this.galleryCatgList.get(id);
                Glide.with(this.context)
                        .load(path)
                        .placeholder(R.drawable.ic_error_white_24dp)
                        .dontAnimate()
                        .into(imageView);

                // The gradient runs from fully transparent at the top to 0xbb-alpha black at the
                // bottom, darkening the area behind the name, with corners rounded by 10 pixels.
                GradientDrawable grad_normal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{0x00000000, 0xbb000000});
                grad_normal.setCornerRadius(10f);
                txtLayout.setBackground(grad_normal);
                catgTV.setText(this.categoryNameList.get(position));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return grid;
        }

        @Override
        public int getCount() {
            // The count follows the name list, so a category without images still gets a cell.
            return this.categoryNameList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object or id is supplied; the click handler works from position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * The base lifecycle call is wrapped so that an exception is logged, not thrown.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When an interstitial view exists, isBackgroundRunning is called first; then normal back
     * handling finishes the screen.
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
     * Decodes a drawable resource downsampled toward newWidth×newHeight, or returns null if its
     * bounds cannot be read. The first decode reads only the size. The sample size starts at 2,
     * grows while both sides still exceed the target, then drops by one. A 1000×800 image for
     * 200×200 stops at 4 (800/4 is not above 200) and decodes with 3. A 300×300 image never enters
     * the loop and decodes with 1.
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
            // Only when setNightMode is true is the bitmap scaled exactly to the target, without
            // keeping its aspect ratio.
            if (imgBitmap == null || !setNightMode) {
                return imgBitmap;
            }
            imgBitmap = Bitmap.createScaledBitmap(imgBitmap, newWidth, newHeight, false);
            return imgBitmap;
        }
        return null;
    }
}
