package com.soltanex.activity.BibleDetailActivity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.BaseActivity;
import com.soltanex.activity.Audio.AudioBibleActivity;
import com.soltanex.activity.CustomSpinner;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.kannadabible.R;

/**
 * Detail screen with a chapter ViewPager, a floating action menu of verse tools and an audio
 * overlay. Several fields are static, so their values are shared by every instance and outlive it.
 */
public class BibleDetailActivity extends BaseActivity implements View.OnClickListener, SecBibleDeatailActivityInf {
    public BibleDetailViewpagerAdapter viewpagerAdapter;
    ListView listview;
    CustomSpinner mspinnerverse;
    ProgressBar progressBar;
    Button txt_title;
    public static SparseBooleanArray mSelectedItemsIds;
    public static SparseBooleanArray mSelectedItemsIdsMenu;
    public static TextToSpeech tts;
    public static ViewPager viewPager;
    public static RecyclerViewAdapter v_adapter;
    public int lIntBookId;
    public int e;
    public Boolean animationvisibleCheck;
    ToggleButton Txt_ok_play;
    RelativeLayout next_rlayout, prev_rlayout, coordinator;
    ImageView btnsettings;
    Animation animationfab_open, animationfab_close;
    private FloatingActionButton mActionButtonNotes, mActionButtonBmark, mActionButtonShare, mActionButtonHighlight,
            mActionButtonCopy, mActionButtonfb, mActionButtonImage, bookmarkchpaterbtn, gotoAudiobtn;
    private TextView mActionButtonNotesn, mActionButtonBmarkn, mActionButtonSharen, mActionButtonHighlightn,
            mActionButtonCopyn, mActionButtonfbn, mActionButtonImagen, chapterbk_txt, gotoaudio_txt;
    private RelativeLayout bmark_layout, copy_layout, hilight_layout, notes_layout, share_layout,
            fbshare_layout, chapterbk_layout, chapter_layout_option, image_layout, audio_layout;

    private DrawerLayout mDrawerLayout;


    public Animation animHide;
    public Boolean isAllFabsVisible;

    View inflatedsettingslayout, moreLayout, inflatedverse_audio_textlayout;

    /**
     * Back dismisses one layer per press, in fixed order: settings panel, more layout, open action
     * buttons, left drawer, audio text overlay. Only when none of them is showing does the
     * activity finish. Any exception here is printed and swallowed, so a null view leaves the
     * screen open rather than crashing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (inflatedsettingslayout.getVisibility() == View.VISIBLE) {
                inflatedsettingslayout.setVisibility(View.GONE);
                inflatedsettingslayout.startAnimation(animHide);
                enable();
            } else if (moreLayout.getVisibility() == View.VISIBLE) {
                moreLayout.setVisibility(View.GONE);
                closeButtons();
                if (viewPager != null) {
                    viewPager.setEnabled(true);
                    // Setting the adapter again rebuilds the pages and resets the position, so the
                    // current item is read first and restored afterwards.
                    int currentPage = viewPager.getCurrentItem();
                    viewPager.setAdapter(viewpagerAdapter);
                    viewPager.setCurrentItem(currentPage);
                }
            } else if (animationvisibleCheck) {
                closeButtons();
                if (viewPager != null) {
                    viewPager.setEnabled(true);
                    int currentPage = viewPager.getCurrentItem();
                    viewPager.setAdapter(viewpagerAdapter);
                    viewPager.setCurrentItem(currentPage);
                }
            } else if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            } else if (inflatedverse_audio_textlayout.getVisibility() == View.VISIBLE) {
                inflatedverse_audio_textlayout.setVisibility(View.GONE);
                if (coordinator.getVisibility() == View.GONE) {
                    coordinator.setVisibility(View.VISIBLE);
                    inflatedverse_audio_textlayout.setVisibility(View.GONE);
                    animationvisibleCheck = false;

                    // The pager is looked up again here and written to the static field, replacing
                    // whatever instance it held.
                    viewPager = (ViewPager) findViewById(R.id.viewpager);
                    closeButtons();

                    try {
                        if (viewPager != null) {
                            try {
                                viewPager.setEnabled(true);
                                int currentPage = viewPager.getCurrentItem();
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(currentPage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Txt_ok_play = (ToggleButton) findViewById(R.id.bible_detail_Txt_ok_play);
                        if (Txt_ok_play != null) {
                            // tts is static and used without a null check; a null engine throws
                            // into the inner catch, skipping the toggle reset below.
                            if (tts.isSpeaking()) {
                                closeButtons();
                            }
                        }
                        // This runs even when Txt_ok_play is null, and that case is caught by the
                        // surrounding catch.
                        if (Txt_ok_play.isChecked()) {
                            Txt_ok_play.setChecked(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Intent data = new Intent();
                // Result code 11 with an empty intent is what the caller receives when this screen
                // is left by back.
                setResult(11, data);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoAudiobible() {
        try {
            int Book_id = lIntBookId;
            // The pager position is sent as the chapter, so the audio screen gets the zero-based
            // page index for lIntBookId.
            int Chapter_id = viewPager.getCurrentItem();
            Intent intent = new Intent(BibleDetailActivity.this, AudioBibleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("condition", true);
            bundle.putInt("book", Book_id);
            bundle.putInt("chapter", Chapter_id);
            intent.putExtras(bundle);
            startActivity(intent);

            mspinnerverse.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);
            btnsettings.setEnabled(true);

            // New empty arrays clear the verse selection for every holder of the static fields,
            // before the adapter redraws.
            mSelectedItemsIds = new SparseBooleanArray();
            mSelectedItemsIdsMenu = new SparseBooleanArray();
            v_adapter.notifyDataSetChanged();
            animationvisibleCheck = false;
            closeButtons();
            hilight_layout.setVisibility(View.GONE);
            if (viewPager != null) {

                viewPager.setEnabled(true);
                int currentPage = viewPager.getCurrentItem();
                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setCurrentItem(currentPage);

            }
            moreLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the menu and unlocks paging, but keeps the adapter, so the pages are not rebuilt.
     */
    private void closeFAB() {
        try {
            closeButtons();

            if (viewPager != null) {
                viewPager.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the spinner only when it is VISIBLE; if it is INVISIBLE it stays as it is.
     */
    public void mCloseProgressBar() {
        try {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the spinner only from GONE; a bar that is INVISIBLE stays hidden.
     */
    public void mOpenProgressBar() {
        try {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the chapter option container; the individual buttons stay as they were until
     * openButtons runs.
     */
    public void openFloatingButton() {
        chapter_layout_option.setVisibility(View.VISIBLE);
        isAllFabsVisible = true;
    }

    /**
     * Builds a 180 to 0 degree rotation about the view's centre with a duration of 200 ms, but the
     * animation is never started or attached to a view.
     */
    public void closeFloatiingButton() {
        RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
    }

    /**
     * Opens the action menu. Every button and its label share one animation instance, and the
     * visible and clickable flags are set after the animations start.
     */
    public void openButtons() {

        mActionButtonNotes.startAnimation(animationfab_open);
        mActionButtonNotesn.startAnimation(animationfab_open);
        mActionButtonCopy.startAnimation(animationfab_open);
        mActionButtonCopyn.startAnimation(animationfab_open);
        mActionButtonShare.startAnimation(animationfab_open);
        mActionButtonSharen.startAnimation(animationfab_open);
        mActionButtonBmark.startAnimation(animationfab_open);
        mActionButtonBmarkn.startAnimation(animationfab_open);
        mActionButtonfb.startAnimation(animationfab_open);
        mActionButtonfbn.startAnimation(animationfab_open);
        mActionButtonHighlight.startAnimation(animationfab_open);
        mActionButtonHighlightn.startAnimation(animationfab_open);
        bookmarkchpaterbtn.startAnimation(animationfab_open);
        chapterbk_txt.startAnimation(animationfab_open);
        mActionButtonImage.startAnimation(animationfab_open);
        mActionButtonImagen.startAnimation(animationfab_open);
        gotoAudiobtn.startAnimation(animationfab_open);
        gotoaudio_txt.startAnimation(animationfab_open);
        notes_layout.setVisibility(View.VISIBLE);
        bmark_layout.setVisibility(View.VISIBLE);
        share_layout.setVisibility(View.VISIBLE);
        // The fb share row stays hidden even while the menu is open, though its button and label
        // are still made clickable.
        fbshare_layout.setVisibility(View.GONE);
        copy_layout.setVisibility(View.VISIBLE);
        hilight_layout.setVisibility(View.VISIBLE);
        chapterbk_layout.setVisibility(View.VISIBLE);
        audio_layout.setVisibility(View.VISIBLE);
        image_layout.setVisibility(View.VISIBLE);
        mActionButtonfb.setClickable(true);
        mActionButtonfbn.setClickable(true);
        mActionButtonCopy.setClickable(true);
        mActionButtonCopyn.setClickable(true);
        mActionButtonNotes.setClickable(true);
        mActionButtonNotesn.setClickable(true);
        mActionButtonShare.setClickable(true);
        mActionButtonSharen.setClickable(true);
        mActionButtonBmark.setClickable(true);
        mActionButtonBmarkn.setClickable(true);
        mActionButtonHighlight.setClickable(true);
        mActionButtonHighlightn.setClickable(true);
        bookmarkchpaterbtn.setClickable(true);
        mActionButtonImage.setClickable(true);
        mActionButtonImagen.setClickable(true);
        gotoAudiobtn.setClickable(true);
        gotoaudio_txt.setClickable(true);

        // Both flags turn true together here and false together in closeButtons; onBackPressed
        // checks animationvisibleCheck to decide whether the menu is open.
        animationvisibleCheck = true;
        isAllFabsVisible = true;

    }

    /**
     * Re-enables the controls behind the settings panel; mspinnerverse and txt_title are not
     * touched here.
     */
    public void enable() {
        listview.setEnabled(true);
        next_rlayout.setEnabled(true);
        prev_rlayout.setEnabled(true);
        btnsettings.setEnabled(true);
    }

    /**
     * Reverse of openButtons. It also stops any speech in progress, so every close path cuts off
     * text to speech.
     */
    public void closeButtons() {
        mActionButtonNotes.startAnimation(animationfab_close);
        mActionButtonNotesn.startAnimation(animationfab_close);
        mActionButtonCopy.startAnimation(animationfab_close);
        mActionButtonCopyn.startAnimation(animationfab_close);
        mActionButtonShare.startAnimation(animationfab_close);
        mActionButtonSharen.startAnimation(animationfab_close);
        mActionButtonBmark.startAnimation(animationfab_close);
        mActionButtonBmarkn.startAnimation(animationfab_close);
        mActionButtonfb.startAnimation(animationfab_close);
        mActionButtonfbn.startAnimation(animationfab_close);
        mActionButtonHighlight.startAnimation(animationfab_close);
        mActionButtonHighlightn.startAnimation(animationfab_close);
        bookmarkchpaterbtn.startAnimation(animationfab_close);
        chapterbk_txt.startAnimation(animationfab_close);
        mActionButtonImage.startAnimation(animationfab_close);
        mActionButtonImagen.startAnimation(animationfab_close);
        gotoAudiobtn.startAnimation(animationfab_close);
        gotoaudio_txt.startAnimation(animationfab_close);
        notes_layout.setVisibility(View.GONE);
        bmark_layout.setVisibility(View.GONE);
        share_layout.setVisibility(View.GONE);
        fbshare_layout.setVisibility(View.GONE);
        copy_layout.setVisibility(View.GONE);
        hilight_layout.setVisibility(View.GONE);
        chapterbk_layout.setVisibility(View.GONE);
        audio_layout.setVisibility(View.GONE);
        image_layout.setVisibility(View.GONE);

        mActionButtonfb.setClickable(false);
        mActionButtonfbn.setClickable(false);
        mActionButtonNotes.setClickable(false);
        mActionButtonNotesn.setClickable(false);
        mActionButtonCopy.setClickable(false);
        mActionButtonCopyn.setClickable(false);
        mActionButtonShare.setClickable(false);
        mActionButtonSharen.setClickable(false);
        mActionButtonBmark.setClickable(false);
        mActionButtonBmarkn.setClickable(false);
        mActionButtonHighlight.setClickable(false);
        mActionButtonHighlightn.setClickable(false);
        // This sets chapterbk_txt, not bookmarkchpaterbtn, so the chapter bookmark button keeps
        // the clickable state openButtons gave it.
        chapterbk_txt.setClickable(false);
        mActionButtonImage.setClickable(false);
        mActionButtonImagen.setClickable(false);
        gotoAudiobtn.setClickable(false);
        gotoaudio_txt.setClickable(false);

        animationvisibleCheck = false;
        isAllFabsVisible = false;

        // This needs the static tts to be set; null throws to the caller.
        if (tts.isSpeaking()) {
            tts.stop();
        }

    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Nothing is kept across configuration changes, so the state is rebuilt from scratch.
        return null;
    }

    /**
     * Swipe-only helper for the audio list: dragging is off and a swipe in either direction turns
     * pages.
     */
    public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

        private final RecyclerviewAudioplay mAdapter;

        public SwipeCallback(RecyclerviewAudioplay mAdapter) {
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            this.mAdapter = mAdapter;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

            // The adapter position can be NO_POSITION (-1) if the item was removed mid-swipe; it
            // is passed on as it is.
            int position = viewHolder.getAdapterPosition();


            // Swiping left moves forward, swiping right moves back
            if (swipeDir == ItemTouchHelper.LEFT) {
                mAdapter.loadNextItem(position);

            } else if (swipeDir == ItemTouchHelper.RIGHT) {
                mAdapter.loadPreviousItem(position);
            }
        }
    }
}
