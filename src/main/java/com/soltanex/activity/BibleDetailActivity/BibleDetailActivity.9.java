package com.soltanex.activity.BibleDetailActivity;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.BaseActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;
import java.util.ArrayList;

public class BibleDetailActivity extends BaseActivity implements View.OnClickListener, SecBibleDeatailActivityInf {


    public int lIntBookId, e;
    private FloatingActionButton mActionButtonImage;
    private TextView mActionButtonImagen;
    private FloatingActionButton bookmarkchpaterbtn, gotoAudiobtn;
    public Boolean animationvisibleCheck;
    private RelativeLayout image_layout;
    public static ViewPager viewPager;
    View moreLayout;
    ImageView clr2, clr3, clr4, clr5, clr6, clr7, clr8, clr9, clr10, clr11, clr12;
    Button underline,  bold;
    Animation animationfab_open, animationfab_close;
    public DataBaseHelper db;
    BibleDetailActivityIntf bibleDetailActivityIntf;
    ImageButton btn_defaulttxts;
    String strHighlight;
    ArrayList<String> verseValue;
    public BibleDetailViewpagerAdapter viewpagerAdapter;
    /**
     * These maps are static, so every instance of this activity shares one selection.
     */
    public static SparseBooleanArray mSelectedItemsIds, mSelectedItemsIdsMenu;

    /**
     * Adapter for the verse list. Row selection is kept in the activity's static maps, and
     * background marks are kept in mSelectedItemsbgs.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> implements View.OnClickListener {


        Context context;
        SparseBooleanArray mSelectedItemsbgs;

        public class ViewHolder extends RecyclerView.ViewHolder {


            TextView txttitle;
            RelativeLayout badapterlayout;
            ImageView bookmarkimg;

            public ViewHolder(View v) {
                super(v);
            }
        }

        /**
         * Refreshes the pager after a chapter bookmark. It does nothing but toggle the progress
         * bar unless animationvisibleCheck is true.
         */
        public void setBookmarkChapter() {
            try {
                mOpenProgressBar();
                moreLayout.setVisibility(View.GONE);
                if (animationvisibleCheck) {
                    animationvisibleCheck = true;
                    bookmarkChapter();
                    closeFAB();
                    // Clears the verse-id selection after bookmarking. mSelectedItemsIds is left
                    // as it is.
                    mSelectedItemsIdsMenu.clear();
                    if (viewPager != null) {
                        // Setting the adapter again rebuilds the pages so the new bookmark shows.
                        // The current index is saved first and restored afterwards so the reader
                        // stays on the same chapter.
                        int i = viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(i);
                    }
                }

                mCloseProgressBar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stores a bookmark for the chapter shown in the pager and reports the database's result
         * string in a toast.
         */
        public void bookmarkChapter() {
            String strResultValue = null;
            try {
                if (viewPager != null) {
                    // Pager items are zero-based and chapters start at 1, so item 0 is stored as
                    // chapter 1.
                    int pageNumber = (viewPager.getCurrentItem()) + 1;
                    strResultValue = db.setChpaterBookmark(lIntBookId, pageNumber, 0);
                    Toast.makeText(getApplicationContext(), strResultValue, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs in its own try so the reload still happens when storing fails. In that
            // case it receives a null result.
            try {
                reloadBookmarkChapter(strResultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setSelection(int position) {
            try {
                toggleSelection(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Toggles one verse in both selection maps and updates the floating buttons to match. The
         * work is posted to the UI thread because it touches views and calls notifyItemChanged.
         */
        public void toggleSelection(final int pos) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each verseValue entry holds the verse id before the first "~". For
                        // example, "12~text" gives versId 12.
                        String st = verseValue.get(pos);
                        String[] stt = st.split("~");
                        int versId = Integer.parseInt(stt[0]);
                        // mSelectedItemsIds is keyed by adapter position and mSelectedItemsIdsMenu
                        // by verse id. Both are added to or removed from together, so their sizes
                        // stay equal. The checks in onClick count the first map and pass the
                        // second.
                        if (mSelectedItemsIds.get(pos, false)) {
                            mSelectedItemsIds.delete(pos);
                            mSelectedItemsIdsMenu.delete(versId);
                        } else {
                            mSelectedItemsIds.put(pos, true);
                            mSelectedItemsIdsMenu.put(versId, true);
                        }
                        try {
                            // The image share button is only offered while at most one verse is selected
                            if (mSelectedItemsIds.size() > 1) {
                                mActionButtonImage.startAnimation(animationfab_close);
                                mActionButtonImagen.startAnimation(animationfab_close);
                                mActionButtonImage.setVisibility(View.GONE);
                                mActionButtonImagen.setVisibility(View.GONE);
                                mActionButtonImage.setClickable(false);
                                mActionButtonImagen.setClickable(false);
                                image_layout.setVisibility(View.GONE);
                            } else {
                                mActionButtonImage.startAnimation(animationfab_open);
                                mActionButtonImagen.startAnimation(animationfab_open);
                                mActionButtonImage.setVisibility(View.VISIBLE);
                                mActionButtonImagen.setVisibility(View.VISIBLE);
                                mActionButtonImage.setClickable(true);
                                mActionButtonImagen.setClickable(true);
                                image_layout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rebinds only this row so its selected look follows the new state.
                        notifyItemChanged(pos);
                    }

                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }


        /**
         * Counts selected rows by position. The verse-id map is not used for this count.
         */
        public int getSelectedItemCount() {
            return mSelectedItemsIds.size();
        }

        /**
         * Flips the background mark for one row. SparseBooleanArray.get returns false for a row
         * that was never marked, so the first call marks it.
         */
        public void highlightposition(int position) {
            try {
                selectbg(position, !mSelectedItemsbgs.get(position));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void selectbg(int position, boolean value) {
            try {
                // Only true entries are kept. Unmarking deletes the key rather than storing false,
                // so the size counts only marked rows.
                if (value) {
                    mSelectedItemsbgs.put(position, value);
                } else {
                    mSelectedItemsbgs.delete(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaces the array with a new one instead of clearing it. Any other holder of the old
         * instance keeps its entries.
         */
        public void removeSelectionbg() {
            try {
                mSelectedItemsbgs = new SparseBooleanArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Most actions need at least one selected verse and show "Please Select Verse" otherwise.
         * Underline, bold, the colour buttons, image share and the day, night and default-text
         * buttons run without that check.
         */
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    // Underline and bold send a style code instead of a colour through the same
                    // higlightText call. They hide the colour panel but leave the floating buttons
                    // open.
                    case R.id.underline:
                        strHighlight = "U";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        break;
                    case R.id.share1:
                        if (mSelectedItemsIds.size() != 0) {
                            bibleDetailActivityIntf.share(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager);
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.image1:
                        // Image share sets animationvisibleCheck to true before the call, so the
                        // flag passed is always true here.
                        closeButtons();
                        animationvisibleCheck = true;
                        bibleDetailActivityIntf.imageShare(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager, lIntBookId);
                        break;
                    case R.id.highlight1:
                        // Opens the colour panel (moreLayout). The colour cases below apply the
                        // choice and then hide the panel again.
                        if (mSelectedItemsIds.size() != 0) {
                            closeButtons();
                            moreLayout.setVisibility(View.VISIBLE);
                            animationvisibleCheck = true;
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.bold:
                        strHighlight = "B";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        break;
                    case R.id.copy1:
                        if (mSelectedItemsIds.size() != 0) {
                            bibleDetailActivityIntf.copy(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager);
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Each colour case stores its hex string in strHighlight, applies it to the
                    // verses in mSelectedItemsIdsMenu, then hides the panel and the floating
                    // buttons.
                    case R.id.clr2:
                        strHighlight = "#FF8C69";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr3:
                        strHighlight = "#6fb2e2";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr4:
                        strHighlight = "#ffbdd4";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr5:
                        strHighlight = "#EEDC82";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr6:
                        strHighlight = "#c1c1ee";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr7:
                        strHighlight = "#c2d0e7";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr8:
                        strHighlight = "#ceb599";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr9:
                        strHighlight = "#FFA54F";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr10:
                        strHighlight = "#BC8F8F";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr11:
                        strHighlight = "#80f032e6";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.clr12:
                        strHighlight = "#B3C95A";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.bmark1:
                        if (mSelectedItemsIds.size() != 0) {
                            bibleDetailActivityIntf.bmark(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager);
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.redClr:
                        strHighlight = "#FFC1C1";
                        bibleDetailActivityIntf.higlightText(mSelectedItemsIdsMenu, animationvisibleCheck, strHighlight, viewPager);
                        moreLayout.setVisibility(View.GONE);
                        closeButtons();
                        break;
                    case R.id.gotoAudiobtn:
                        if (mSelectedItemsIds.size() != 0) {
                            gotoAudiobible();
                            animationvisibleCheck = true;
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.fbshare1:
                        if (mSelectedItemsIds.size() != 0) {
                            bibleDetailActivityIntf.fbshare(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager);
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.notes1:
                        if (mSelectedItemsIds.size() != 0) {
                            bibleDetailActivityIntf.notes(mSelectedItemsIdsMenu, animationvisibleCheck, viewPager);
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.btn_day:
                        bibleDetailActivityIntf.dayBtn();
                        break;
                    case R.id.btn_night:
                        bibleDetailActivityIntf.nightBtn();
                        break;
                    case R.id.btn_defaulttxts:
                        bibleDetailActivityIntf.defaultTxt();
                        break;
                    case R.id.bookmarkchpaterbtn:
                        // Bookmarking a chapter also requires a selected verse, although only the
                        // pager's current page is used.
                        if (mSelectedItemsIds.size() != 0) {
                            setBookmarkChapter();
                            animationvisibleCheck = true;
                        } else {
                            Toast.makeText(context, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
