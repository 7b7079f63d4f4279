/*
 * Shows one page of list entries as a vertical RecyclerView. newInstance stores the testament,
 * context and three nested lists in static fields and puts only the page index in the fragment's
 * arguments. onCreate reads the index back, and onCreateView takes the inner lists at that index,
 * copies them into arrays and hands them to the nested row adapter. Rows show the English title
 * and chapter text in the current font size and colour scheme, and a tap passes the number before
 * the first dot of the title to BibleListView.ItemClicked. The ad listener only toggles the ad
 * container's visibility.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.activity.BibleListView.BibleListView;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.Map;

public class BibleViewPagerAdapter extends Fragment {

    /**
     * Bundle key for the page index, which onCreate reads back into crntGpos.
     */
    private static final String ARG_POSITION = "param1";
    public static View view;
    RecyclerView recyclerView;
    BibleRecyclerViewAdapter bibleRecyclerViewAdapter;
    /**
     * These static lists are overwritten by every newInstance call, so all instances of this
     * fragment read whichever lists were passed last.
     */
    static ArrayList<ArrayList<String>> allvaluenameListVP = new ArrayList<>();
    static ArrayList<ArrayList<String>> allvalueENAMEListVP = new ArrayList<>();
    String[] totNamesVP = null;
    String[] totEnamesVP = null;
    String[] totchapter_numVP = null;
    static ArrayList<ArrayList<String>> allvalueChapnoListVP = new ArrayList<ArrayList<String>>();
    static ArrayList<String> allvaluenameList1 = new ArrayList<>();
    static ArrayList<String> allvalueENAMEList1 = new ArrayList<>();
    static ArrayList<String> allvalueChapnoList1 = new ArrayList<>();
    public int crntGpos;
    Handler handler;
    AdView adviews;
    IMBanner bannerAdView;
    private AdBannerListener adBannerListener;
    LinearLayout linearad;

    // Store instance variables
    static String testamentVP;

    static Context contextB;

    // newInstance constructor for creating newInstance with arguments
    public static BibleViewPagerAdapter newInstance(int position,
                                                    Context con, String tstmnt, ArrayList<ArrayList<String>> avnl, ArrayList<ArrayList<String>> avel,
                                                    ArrayList<ArrayList<String>> avcnl) {
        // Only the page index goes into the arguments Bundle, which the fragment framework
        // restores when it recreates the fragment; the lists and context live only in static
        // fields.
        BibleViewPagerAdapter fragmentFirst = new BibleViewPagerAdapter();
        try {


            testamentVP = tstmnt;
            contextB = con;


            allvaluenameListVP = avnl;
            allvalueENAMEListVP = avel;
            allvalueChapnoListVP = avcnl;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);

        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Without arguments crntGpos stays 0, so the fragment shows the first page's lists.
            if (getArguments() != null) {
                crntGpos = getArguments().getInt(ARG_POSITION);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        // Inflate and return the layout
        try {
            LayoutInflater mInflator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // view is a static field, so every instance writes the same reference. If inflation
            // throws, the value it held before is what gets returned.
            view = mInflator.inflate(R.layout.activity_bible_viewpager_adapter, container, false);

            linearad = (LinearLayout) view.findViewById(R.id.linear_ad);

            recyclerView = view.findViewById(R.id.recyclerView);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // crntGpos selects the inner list for this page. An index past the outer list's size
            // throws, and the catch leaves the RecyclerView without an adapter.
            allvaluenameList1 = allvaluenameListVP.get(crntGpos);

            allvalueENAMEList1 = allvalueENAMEListVP.get(crntGpos);
            allvalueChapnoList1 = allvalueChapnoListVP.get(crntGpos);
            // All three arrays are sized from the name list, so the English-name and chapter lists
            // need at least as many entries; three names need three of each.
            totNamesVP = new String[allvaluenameList1.size()];
            totEnamesVP = new String[allvaluenameList1.size()];
            totchapter_numVP = new String[allvaluenameList1.size()];


            for (int y = 0; y < allvaluenameList1.size(); y++) {
                totNamesVP[y] = allvaluenameList1.get(y);
                totEnamesVP[y] = allvalueENAMEList1.get(y);
                totchapter_numVP[y] = allvalueChapnoList1.get(y);
            }


            bibleRecyclerViewAdapter = new BibleRecyclerViewAdapter(getContext(), totNamesVP, totEnamesVP, totchapter_numVP);
            recyclerView.setAdapter(bibleRecyclerViewAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Binds one row per entry of the names array, but the row text comes from enames and
     * chapter_no at the same position, so names only sets the row count.
     */
    public class BibleRecyclerViewAdapter extends RecyclerView.Adapter<BibleRecyclerViewAdapter.ViewHolder> {

        public Context context;
        private String[] names;
        private String[] enames;
        private String[] chapter_no;
        int pos;

        public BibleRecyclerViewAdapter(Context context, String[] names, String[] enames, String[] chapter_no) {
            try {

                this.context = context;
                this.names = names;
                this.enames = enames;
                this.chapter_no = chapter_no;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trowlayout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Set text
            try {
                // A row layout without the txtenglish_t view is left unbound.
                if (holder.tt1 == null)
                    return;

                try {

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // Font size comes from the default preferences key "fontsize", 18 sp when
                    // unset. It is re-read on every bind, so a changed setting shows on rebind.
                    int fs = preferences.getInt("fontsize", 18);
                    holder.tt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
                    Log.d("FontSize", "TextView content:  after set: " + holder.tt1.getTextSize());
                    holder.tt1.setAlpha(1.0f);
                    Log.d("TextView", "TextView content: " + holder.tt1.getText());
                    holder.tt1.setText(enames[position]);
                    holder.tt1.setTypeface(MiddlewareInterface.tf);
                    holder.chapter_num_tv.setText(chapter_no[position]+" ");
                    // Font_color 1 gives white titles and any other value black; the chapter text
                    // uses the same grey in both cases.
                    if (MiddlewareInterface.Font_color == 1) {
                        holder.tt1.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.chapter_num_tv.setTextColor(Color.parseColor("#a5b0be"));

                    } else {
                        holder.tt1.setTextColor(Color.parseColor("#000000"));
                        holder.chapter_num_tv.setTextColor(Color.parseColor("#a5b0be"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tt1;
            TextView chapter_num_tv;
            LinearLayout linearLayout;

            /**
             * Looks up the row's views once and installs the click handler on the whole row.
             */
            public ViewHolder(@NonNull final View itemView) {
                super(itemView);

                try {
                    tt1 = itemView.findViewById(R.id.txtenglish_t);
                    linearLayout = itemView.findViewById(R.id.linearLayout);
                    chapter_num_tv=itemView.findViewById(R.id.chapter_list);

                    itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {

                                // The number passed on is the text before the first dot of the
                                // displayed title, so "12. Name" gives "12" and then 12. A title
                                // without a leading number throws NumberFormatException, which is
                                // caught, so the tap does nothing.
                                String s1 = tt1.getText().toString().split("\\.")[0];
                                // ItemClicked is called on a fresh BibleListView object, with this
                                // fragment's host activity as the third argument.
                                BibleListView buba = new BibleListView(); //call the class here
                                buba.ItemClicked(v, Integer.parseInt(s1), BibleViewPagerAdapter.this.getActivity());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Applies the same colour rule as onBindViewHolder, so a bound row can be recoloured
             * without rebinding.
             */
            public void PerformChangeColor() {
                if (MiddlewareInterface.Font_color == 1) {
                    tt1.setTextColor(Color.parseColor("#FFFFFF"));
                    chapter_num_tv.setTextColor(Color.parseColor("#a5b0be"));

                } else {
                    tt1.setTextColor(Color.parseColor("#000000"));
                    chapter_num_tv.setTextColor(Color.parseColor("#a5b0be"));

                }
            }
        }

        public void changeBg(View v) {
            v.setBackgroundColor(Color.WHITE);

        }

        /**
         * Returning the position makes every row its own view type. RecyclerView then reuses a
         * holder only for the same position and creates a new one the first time each position is
         * shown.
         */
        @Override
        public int getItemViewType(int position) {
            return position;

        }


        @Override
        public int getItemCount() {
            // enames and chapter_no must be at least this long, because bind indexes them by the
            // same position.
            return names.length;
        }


    }

    /**
     * The ad container's visibility follows the banner's state: it is shown when a request
     * succeeds or the banner screen opens, and hidden on failure, interaction, dismissal or
     * leaving the app.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerInteraction(IMBanner imBanner, Map<String, String> map) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner imBanner, IMErrorCode imErrorCode) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner imBanner) {
            linearad.setVisibility(View.VISIBLE);

        }

        @Override
        public void onDismissBannerScreen(IMBanner imBanner) {

            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner imBanner) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner imBanner) {
            linearad.setVisibility(View.VISIBLE);
        }


    }


}
