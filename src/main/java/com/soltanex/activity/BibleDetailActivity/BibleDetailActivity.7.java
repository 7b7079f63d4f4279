package com.soltanex.activity.BibleDetailActivity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity that shows a chapter's verses and drives read-aloud playback through a single static
 * TextToSpeech shared by its adapters; tts and the two selection arrays are static, so every
 * instance sees the same values.
 */
public class BibleDetailActivity extends BaseActivity implements View.OnClickListener, SecBibleDeatailActivityInf {
    ToggleButton Txt_ok_play;
    Button audio_playing_title;
    public static TextToSpeech tts;
    /**
     * One-based chapter number being read aloud. The navigation methods keep it between 1 and the
     * view pager's page count, and the player title shows it.
     */
    int paragraphCount_current_tts;
    AlertDialog.Builder builder;
    public String[] strbook_name;
    public int count;
    public int e;
    ToggleButton ttsplay_Txt_ok_play;
    public BibleDetailViewpagerAdapter viewpagerAdapter;
    public int lIntBookId;

    ArrayList<String>verseValue;
    /**
     * Replaced with new, empty arrays every time a RecyclerViewAdapter is built, so any selection
     * made before a rebuild is lost.
     */
    public static SparseBooleanArray mSelectedItemsIds;
    public static SparseBooleanArray mSelectedItemsIdsMenu;


/**
 * Single-item adapter for the read-aloud panel. Its one row holds the whole chapter as one
 * TextView, and each verse in that text is a clickable span.
 */
private class RecyclerviewAudioplay extends RecyclerView.Adapter<RecyclerviewAudioplay.ViewHolder> {
    ToggleButton ttsplay_Txt_ok_play;
    RecyclerView recyclerView;
    Context mcontex;
    /**
     * paragraphCount is the index of the verse being spoken within tts_listVerse, and it starts at
     * 0 with the first verse.
     */
    private int currentIndex = 0;
    ArrayList<String> tts_listVerse = new ArrayList<>();
    ArrayList<String> tts_listVerse_play = new ArrayList<>();
    ArrayList<String> total_tts_listVerse = new ArrayList<>();
    ArrayList<String> tts_listVerse_num = new ArrayList<>();
    ArrayList<String> english_verse = new ArrayList<>();
    private Handler handler;
    int chapno = 0;
    int paragraphCount = 0;
    int list_playtext_pos;

    /**
     * Shared text that is both displayed and searched for verse offsets. onBindViewHolder appends
     * to it without clearing it, so binding twice repeats the chapter.
     */
    StringBuilder str = new StringBuilder();

    public RecyclerviewAudioplay(Context mcontex, ArrayList<String> tts_listVerse, ArrayList<String> tts_listVerse_num, int chapno, RecyclerView recyclerView, ToggleButton ttsplay_Txt_ok_play) {


        this.tts_listVerse = tts_listVerse;


        this.tts_listVerse_num = tts_listVerse_num;
        this.chapno = chapno;
        // Writes through to the activity field, so building this adapter moves the shared playback
        // chapter to chapno.
        paragraphCount_current_tts = chapno;
        this.mcontex = mcontex;
        this.recyclerView = recyclerView;
        this.ttsplay_Txt_ok_play = ttsplay_Txt_ok_play;

    }

    @Override
    public RecyclerviewAudioplay.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mcontex).inflate(R.layout.audioplay_viewpager_adapter, parent, false);
        RecyclerviewAudioplay.ViewHolder viewholder = new RecyclerviewAudioplay.ViewHolder(view);

        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerviewAudioplay.ViewHolder holder, int position) {


        // total_tts_listVerse is never cleared, so every bind appends another copy of the numbered
        // verses. The loop also needs tts_listVerse_num to be at least as long as tts_listVerse.
        for (int p = 0; p < tts_listVerse.size(); p++) {
            total_tts_listVerse.add(tts_listVerse_num.get(p) + " " + tts_listVerse.get(p));

        }

        // lIntBookId is one-based, so book 1 reads strbook_name[0].
        audio_playing_title.setText(strbook_name[lIntBookId - 1] + " " + paragraphCount_current_tts);

        for (String s : total_tts_listVerse) {
            str.append(s).append("  \n\n");
        }

        speakText(holder.play_txtt_list, tts_listVerse, paragraphCount, str);

        // This replaces any listener already set on the shared static tts, so only the most
        // recently bound adapter moves playback forward.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {

                // Speech has finished the last verse of the chapter, so control passes to the next
                // chapter. For example, with 10 verses this runs once paragraphCount reaches 9.
                if (paragraphCount + 1 == tts_listVerse.size()) {

                    loadNextItem_play(2);
                } else {

                    if (tts_listVerse.size() - 1 != paragraphCount) {
                        paragraphCount++;
                        speakText(holder.play_txtt_list, tts_listVerse, paragraphCount, str);

                    } else {
                        paragraphCount = 0;
                    }


                }

            }

            @Override
            public void onError(String utteranceId) {

            }
        });

        ttsplay_Txt_ok_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // While speech is playing, any toggle change stops it and unchecks the
                        // button. Playback starts only when the engine is idle and the button is
                        // checked.
                        if(!tts.isSpeaking()) {
                            if (isChecked) {
                                try {
                                    // Setting the same checked state again does not fire this
                                    // listener a second time, because CompoundButton ignores a
                                    // state that does not change.
                                    ttsplay_Txt_ok_play.setChecked(isChecked);
                                    if (!tts.isSpeaking()) {

                                            int currentTtsChapter = paragraphCount_current_tts;

                                            audio_playing_title = (Button) findViewById(R.id.audio_playing_title);

                                        speakText(holder.play_txtt_list, tts_listVerse, paragraphCount, str);
                                } else {

                                    if (tts == null) {

                                    } else {
                                        try {
                                            tts.stop();
                                            Txt_ok_play.setChecked(false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {

                                if (tts == null) {

                                } else {
                                    try {
                                        tts.stop();
                                        Txt_ok_play.setChecked(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }else
                        {
                            tts.stop();
                            ttsplay_Txt_ok_play.setChecked(false);
                        }
            }


        });
    }


    /**
     * Steps forward one chapter, but only while the current chapter is below the page count. At
     * the last page it reloads that chapter instead of wrapping round. The argument is not used.
     */
    public void loadNextItem(int noofchapter) {

        int k = viewpagerAdapter.getCount();

        // When the current chapter is above the page count, nothing happens at all.
        if (k >= paragraphCount_current_tts) {
            if (k != paragraphCount_current_tts) {
                paragraphCount_current_tts++;
                ttsplaylist(paragraphCount_current_tts);
            } else {
                ttsplaylist(paragraphCount_current_tts);
            }
        }


    }

    public void loadNextItem_play(int noofchapter) {
        int k = viewpagerAdapter.getCount();

        if (k >= paragraphCount_current_tts) {
            if (k != paragraphCount_current_tts) {
             paragraphCount_current_tts++;
                ttsplaylist(paragraphCount_current_tts);
            } else {
                ttsplaylist(paragraphCount_current_tts);
            }
        }

    }

    /**
     * Steps back one chapter and stays on chapter 1 when already there. The argument is not used.
     */
    public void loadPreviousItem(int noofchapter) {

        if (paragraphCount_current_tts == 1) {
            ttsplaylist(paragraphCount_current_tts);
        } else {
            paragraphCount_current_tts--;
            ttsplaylist(paragraphCount_current_tts);
        }

    }


    // Shows every verse as a clickable span, highlights the current one and speaks it.
    private void speakText(TextView play_txtt_list, ArrayList<String> tts_listVerse, int paragraphCount, StringBuilder str1) {

        // An index of -1 rebuilds the verse list by splitting the shared text on line breaks. With
        // -1, the get(paragraphCount) calls below throw, and that exception is caught and rethrown
        // as a RuntimeException.
        if (paragraphCount == -1) {

            String[] trtr = str1.toString().split("\n");

            tts_listVerse = new ArrayList<>(Arrays.asList(trtr));

        }

        final ArrayList<String> finalTts_listVerse = tts_listVerse;

        final SpannableString[] spannableString = new SpannableString[1];
        try {
            spannableString[0] = new SpannableString(str1.toString());

            for (final String item : finalTts_listVerse) {
                try {

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            try {
                                // indexOf returns the first equal verse, so tapping a verse whose
                                // text repeats earlier in the chapter jumps to the earlier copy.
                                RecyclerviewAudioplay.this.paragraphCount = finalTts_listVerse.indexOf(item);
                                if (!ttsplay_Txt_ok_play.isChecked()) {

                                    ttsplay_Txt_ok_play.setChecked(true);

                                }
                                speakText(play_txtt_list, finalTts_listVerse, RecyclerviewAudioplay.this.paragraphCount, str1);

                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }


                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);

                            if (MiddlewareInterface.Font_color == 1) {

                                ds.setColor(Color.WHITE);
                                ds.setUnderlineText(false);
                            } else if (MiddlewareInterface.Font_color == 0) {
                                ds.setColor(Color.BLACK);
                                ds.setUnderlineText(false);
                            }

                        }
                    };

                    // This base colour span covers the whole text and is added again on every pass
                    // through the loop. One span before the loop would give the same look.
                    if (MiddlewareInterface.Font_color == 1) {
                        spannableString[0].setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),0, str1.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    } else if (MiddlewareInterface.Font_color == 0) {
                        spannableString[0].setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Black)),0, str1.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    // The span offsets come from the first match of the verse text in str1. If
                    // that text also appears inside an earlier verse, the span lands in the wrong
                    // place, and if there is no match the start is -1 and setSpan throws.
                    spannableString[0].setSpan(clickableSpan, str1.toString().indexOf(item), str1.toString().indexOf(item) + item.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // The current verse is highlighted on every pass of the loop. Only the last
                    // highlight span changes nothing more, because all of them cover the same
                    // range.
                    int start = str1.indexOf(finalTts_listVerse.get(paragraphCount));

                    int end = start + finalTts_listVerse.get(paragraphCount).length();

                    try {
                        spannableString[0].setSpan(new ForegroundColorSpan(getResources().getColor(R.color.memberbtn)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }

            TextView finalPlay_txtt_list = play_txtt_list;
            // The TextView update is posted to the UI thread because speakText is also called from
            // onDone, which the TextToSpeech engine runs on its own thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    finalPlay_txtt_list.setText(spannableString[0]);
                    finalPlay_txtt_list.setClickable(true);
                    // Taps on ClickableSpans only reach their handlers when LinkMovementMethod is
                    // set.
                    finalPlay_txtt_list.setMovementMethod(LinkMovementMethod.getInstance());

                }
            });
            // QUEUE_FLUSH drops whatever is still queued. Every utterance reuses the same id, so
            // onDone cannot tell one verse from another.
            tts.speak(finalTts_listVerse.get(paragraphCount), TextToSpeech.QUEUE_FLUSH, null, "UniqueID");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the whole chapter.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout play_txtt_list_layout;
        TextView play_txtt_list;

        public ViewHolder(View itemView) {
            super(itemView);
            play_txtt_list = itemView.findViewById(R.id.play_txtt_list);
            play_txtt_list_layout = itemView.findViewById(R.id.play_txtt_list_layout);
        }
    }


}

public class RecyclerViewAdapter extends RecyclerView.Adapter <RecyclerViewAdapter.ViewHolder > implements View.OnClickListener {

    Context context;

    ArrayList<String> allVerse;
    ArrayList<String> bm_Verse;
    ArrayList<String> versenumbers;
    ArrayList<ArrayList<String>> highlightList;
    public RecyclerView listView;
    int flags;
    int crntChapterNo, selectChapterNo, selectVerseNo;

    String verse[];

    SparseBooleanArray mSelectedItemsbgs;

    LayoutInflater inflater;


    /**
     * The adapter argument is not used. Building this adapter resets the static selection arrays
     * on the activity.
     */
    public RecyclerViewAdapter(Context context, ArrayList<String> allVerse, ArrayList<String> bm_Verse, ArrayList<String> versenumbers, int crntChapterNo, int selectChapterNo, int selectVerseNo, RecyclerView listView, int flags, RecyclerViewAdapter adapter, ArrayList<ArrayList<String>> highlightList) {
        this.context = context;
        this.allVerse = allVerse;
        this.bm_Verse = bm_Verse;
        this.versenumbers = versenumbers;
        this.highlightList = highlightList;
        this.listView = listView;
        this.flags = flags;
        this.crntChapterNo = crntChapterNo;
        this.selectChapterNo = selectChapterNo;
        this.selectVerseNo = selectVerseNo;
        mSelectedItemsIds = new SparseBooleanArray();
        mSelectedItemsIdsMenu = new SparseBooleanArray();
        mSelectedItemsbgs = new SparseBooleanArray();

    }

    @Override
    public int getItemCount() {
        return allVerse == null ? 0 : allVerse.size();
    }

    @Override
    public BibleDetailActivity.RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.verselayout, parent, false);

        BibleDetailActivity.RecyclerViewAdapter.ViewHolder viewHolder = new BibleDetailActivity.RecyclerViewAdapter.ViewHolder(view);

        viewHolder.badapterlayout = view.findViewById(R.id.badapterlayout);
        viewHolder.txttitle = view.findViewById(R.id.Versetxt);
        viewHolder.bookmarkimg = view.findViewById(R.id.indicateBookmark);

        try {
            // This runs for every view holder created, so verseValue collects a "number~verse"
            // entry for each verse every time. The list is never cleared, and if verseValue is
            // null the exception is caught and printed.
            for (int v = 0; v < allVerse.size(); v++) {

                verseValue.add(versenumbers.get(v) + "~" + allVerse.get(v));
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }

        return viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout badapterlayout;
        TextView txttitle;
        ImageView bookmarkimg;


        public ViewHolder(View itemView) {
            super(itemView);

    
        }


    }

}




}
