/*
 * Shows the chapters of one reading-plan day in a ViewPager, one page per "BookName~chapter"
 * passage, and each page lists its verses from the database in a RecyclerView. onCreate splits the
 * passages into the parallel bookNoList and chapNoList, loads the bookmark and highlight marks,
 * then builds the pager. Each page change runs showPassage, which sets lIntBookId and lIntchapter
 * and clears the selection. Tapping verses fills mSelectedItemsIds and opens the action rows, and
 * the actions are passed on to ReadingPlanDetailPageImp. reloadBookmarkChapter and reloadHighLight
 * reload the marks and rebuild the pages after a change.
 */
package com.soltanex.activity.ReadingPlanDetailPage;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.BaseActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The plan reader: pages through the passages of one plan day ("detailpagebookschap", each
 * "BookName~chapter"), starting at "readingplanselectbookpos". Verses are selected by tapping them;
 * the action buttons then copy, share, note, bookmark, highlight or share them as an image, or
 * bookmark the chapter, through ReadingPlanDetailPageImp.
 */
public class ReadingPlanDetailsPage extends BaseActivity implements View.OnClickListener, ReadingPlanDetailPageInf.SecReadingPlanDetailPage {
    /**
     * Opened in onCreate and closed in onDestroy; verse pages, bookmarks and highlights are all
     * read through it.
     */
    public DataBaseHelper db;
    public ViewPager viewPager;
    public BibleDetailViewpagerAdapter viewpagerAdapter;
    /** The book and chapter of the page shown; both follow the page. */
    public int lIntBookId = -1;
    public int lIntchapter = -1;
    public int selectedType = 0;
    /** Per pager page: its chapter and its 1-based book, as numbers in text. */
    public ArrayList<String> chapNoList = new ArrayList<String>();
    public ArrayList<String> bookNoList = new ArrayList<String>();
    /**
     * The day's passages as "BookName~chapter" strings from the intent; its size is the page
     * count.
     */
    public ArrayList<String> bookChapList;
    public ProgressBar progressBar;
    /**
     * True while the verse action rows are open: openButtons sets it, closeButtons clears it, and
     * it is passed with the verse actions to the Imp.
     */
    public Boolean animationvisibleCheck = false;
    ReadingPlanDetailPageInf readingPlanDetailPageInf;
    String[] strbook_name;
    TextView tvPassage;
    View moreLayout;
    RelativeLayout prev_rlayout, next_rlayout;
    RelativeLayout[] actionRows;
    RelativeLayout image_layout;
    /** Selected verses of the page shown, keyed by 0-based position, as the Imp's menushareUsage reads them. */
    SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    /**
     * Texts of bookmarked verses; a row shows its star when its verse text is in this list.
     */
    ArrayList<String> listBM = new ArrayList<String>();
    /**
     * Each entry as db.getHighLight returns it: index 0 holds the text that rows are matched
     * against, and index 1 the mark, which is "B", "U" or a colour string.
     */
    ArrayList<ArrayList<String>> highlightList = new ArrayList<ArrayList<String>>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_plan_details_page);
        // Created before anything else, since reloadMarks and showPassage call into it.
        readingPlanDetailPageInf = new ReadingPlanDetailPageImp(this);
        try {
            db = new DataBaseHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        strbook_name = getResources().getStringArray(R.array.Book);
        Bundle extras = getIntent().getExtras();
        // The cast is unchecked, hence the suppression on onCreate; the list must be present,
        // because it is iterated straight away.
        bookChapList = (ArrayList<String>) getIntent().getSerializableExtra("detailpagebookschap");
        for (String passage : bookChapList) {
            // Splits at the last '~': for "Genesis~3", cut is 7, so the book part is "Genesis" and
            // the chapter is "3" (trimmed).
            int cut = passage.lastIndexOf('~');
            String book = "0";
            // Looks the name up in R.array.Book ignoring case and stores its 1-based index as
            // text, so a match at index 0 gives "1"; the loop has no break, so the last matching
            // entry wins.
            for (int i = 0; i < strbook_name.length; i++) {
                if (strbook_name[i].equalsIgnoreCase(passage.substring(0, cut))) {
                    book = "" + (i + 1);
                }
            }
            // Both lists grow in step with bookChapList, so page i reads index i of each.
            bookNoList.add(book);
            chapNoList.add(passage.substring(cut + 1).trim());
        }

        ((TextView) findViewById(R.id.tvPlanTitle)).setText(extras.getString("readingplantitle"));
        // The day line shows only when a positive "currentDay" is passed, together with the
        // "Bdate" text.
        if (extras.getInt("currentDay", 0) > 0) {
            ((TextView) findViewById(R.id.tvPlanDay)).setText(getString(R.string.plan_day_date, extras.getInt("currentDay"), extras.getString("Bdate")));
        }
        tvPassage = (TextView) findViewById(R.id.tvPassage);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        moreLayout = findViewById(R.id.moreLayout);
        prev_rlayout = (RelativeLayout) findViewById(R.id.prev_rlayout);
        next_rlayout = (RelativeLayout) findViewById(R.id.next_rlayout);
        image_layout = (RelativeLayout) findViewById(R.id.image_layout);
        // The rows that openButtons shows and closeButtons hides together.
        actionRows = new RelativeLayout[]{(RelativeLayout) findViewById(R.id.notes_layout), (RelativeLayout) findViewById(R.id.bmark_layout),
                (RelativeLayout) findViewById(R.id.hilight_layout), (RelativeLayout) findViewById(R.id.share_layout),
                (RelativeLayout) findViewById(R.id.copy_layout),
                (RelativeLayout) findViewById(R.id.chapterbk_layout)};
        // Every button of the screen, swatches included, goes to onClick, which tells them apart
        // by id.
        int[] clickable = {R.id.prev_rlayout, R.id.next_rlayout, R.id.planBack, R.id.notes1, R.id.bmark1, R.id.highlight1, R.id.share1,
                R.id.fbshare1, R.id.copy1, R.id.bookmarkchpaterbtn, R.id.image1, R.id.redClr, R.id.clr2, R.id.clr3, R.id.clr4, R.id.clr5,
                R.id.clr6, R.id.clr7, R.id.clr8, R.id.clr9, R.id.clr10, R.id.clr11, R.id.clr12, R.id.bold, R.id.underline};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }

        // Marks are loaded before the pager gets its adapter, so the first pages bound already
        // show stars and highlights.
        reloadMarks();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewpagerAdapter = new BibleDetailViewpagerAdapter(this);
        viewPager.setAdapter(viewpagerAdapter);
        // A page change updates the current book, chapter and heading, and drops the previous
        // page's selection.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPassage(position);
            }
        });
        // ViewPager reports a selection only when the item changes, so a start position of 0 fires
        // no event; showPassage is called directly so the heading is set in every case.
        viewPager.setCurrentItem(extras.getInt("readingplanselectbookpos", 0));
        showPassage(viewPager.getCurrentItem());
    }

    /** The page shown sets the book and chapter, the heading and the reading position kept for home. */
    void showPassage(int position) {
        // Guards a position past the passages, such as a start position beyond the list.
        if (position >= bookChapList.size()) {
            return;
        }
        // For bookNoList "1" and chapNoList "3" the heading becomes strbook_name[0] + " 3".
        lIntBookId = Integer.parseInt(bookNoList.get(position));
        lIntchapter = Integer.parseInt(chapNoList.get(position));
        tvPassage.setText(strbook_name[lIntBookId - 1] + " " + lIntchapter);
        readingPlanDetailPageInf.setPreference(lIntBookId);
        // The selection is keyed by row position alone, so it must not carry over to another
        // chapter.
        mSelectedItemsIds.clear();
        closeButtons();
    }

    /** Bookmarked verse texts (through the Imp) and highlights, which the verse rows mark. */
    void reloadMarks() {
        // Cleared first so the list is refilled rather than added to.
        listBM.clear();
        readingPlanDetailPageInf.reloadBookChapter("", 0, listBM, null, viewpagerAdapter, chapNoList, bookNoList);
        ArrayList<ArrayList<String>> highlights = db.getHighLight();
        // A null result becomes an empty list, so binding can loop over it without a check.
        highlightList = highlights == null ? new ArrayList<ArrayList<String>>() : highlights;
    }

    /** Rebuilds the pages (marks and selection) and keeps the page shown. */
    void refreshPages() {
        int current = viewPager.getCurrentItem();
        // Setting the adapter again drops every page and builds it anew, so rows re-read the marks
        // and the selection; setAdapter moves the pager back to item 0, hence the restore.
        viewPager.setAdapter(viewpagerAdapter);
        viewPager.setCurrentItem(current);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.prev_rlayout) {
            readingPlanDetailPageInf.prevLayout(viewPager, viewpagerAdapter);
        } else if (id == R.id.next_rlayout) {
            readingPlanDetailPageInf.nextLayout(viewPager);
        } else if (id == R.id.planBack) {
            finish();
        } else if (id == R.id.image1) {
            readingPlanDetailPageInf.imageShare(mSelectedItemsIds, animationvisibleCheck, viewPager);
            refreshPages();
        } else if (id == R.id.bold || id == R.id.underline || highlightColour(id) != null) {
            // Bold gives "B", underline "U", and a swatch its colour, e.g. redClr gives "#FFC1C1";
            // the palette closes before the Imp applies the mark.
            String colour = id == R.id.bold ? "B" : id == R.id.underline ? "U" : highlightColour(id);
            moreLayout.setVisibility(View.GONE);
            readingPlanDetailPageInf.higlightText(mSelectedItemsIds, animationvisibleCheck, colour, viewPager);
        } else if (mSelectedItemsIds.size() == 0) {
            Toast.makeText(this, "Please Select Verse", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.copy1) {
            readingPlanDetailPageInf.copy(mSelectedItemsIds, animationvisibleCheck, viewPager);
        } else if (id == R.id.share1) {
            readingPlanDetailPageInf.share(mSelectedItemsIds, animationvisibleCheck, viewPager);
        } else if (id == R.id.fbshare1) {
            readingPlanDetailPageInf.fbshare(mSelectedItemsIds, animationvisibleCheck, viewPager);
        } else if (id == R.id.notes1) {
            readingPlanDetailPageInf.notes(mSelectedItemsIds, animationvisibleCheck, viewPager);
        } else if (id == R.id.bmark1) {
            readingPlanDetailPageInf.bmark(mSelectedItemsIds, animationvisibleCheck, viewPager);
        } else if (id == R.id.bookmarkchpaterbtn) {
            readingPlanDetailPageInf.bmarkAll(mSelectedItemsIds, animationvisibleCheck, viewPager);
        } else if (id == R.id.highlight1) {
            // Highlight only opens the palette; the chosen swatch comes back through onClick.
            moreLayout.setVisibility(View.VISIBLE);
        }
    }

    /** The colour of a highlight swatch, as the reader stores it, or null for other views. */
    static String highlightColour(int id) {
        // ids and colours are parallel arrays: the id at index i maps to colours[i], so clr3, at
        // index 2, maps to "#6fb2e2".
        int[] ids = {R.id.redClr, R.id.clr2, R.id.clr3, R.id.clr4, R.id.clr5, R.id.clr6, R.id.clr7, R.id.clr8, R.id.clr9, R.id.clr10, R.id.clr11, R.id.clr12};
        String[] colours = {"#FFC1C1", "#FF8C69", "#6fb2e2", "#ffbdd4", "#EEDC82", "#c1c1ee", "#c2d0e7", "#ceb599", "#FFA54F", "#BC8F8F", "#80f032e6", "#B3C95A"};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) return colours[i];
        }
        // null tells onClick that the view is not a swatch.
        return null;
    }

    /**
     * Shows the verse actions (image share only for a single verse; the Facebook row stays hidden,
     * as in the reader) and holds the page still.
     */
    public void openButtons() {
        for (RelativeLayout row : actionRows) {
            row.setVisibility(View.VISIBLE);
        }
        // Image share fits one verse, so its row hides once more than one verse is selected.
        image_layout.setVisibility(mSelectedItemsIds.size() > 1 ? View.GONE : View.VISIBLE);
        animationvisibleCheck = true;
        viewPager.setEnabled(false);
    }

    public void closeButtons() {
        for (RelativeLayout row : actionRows) {
            row.setVisibility(View.GONE);
        }
        image_layout.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        // The pager stays disabled here; callers that end a selection also call enable().
        animationvisibleCheck = false;
    }

    /**
     * Re-enables prev, next and the pager, which openButtons disabled.
     */
    public void enable() {
        prev_rlayout.setEnabled(true);
        next_rlayout.setEnabled(true);
        if (viewPager != null) {
            viewPager.setEnabled(true);
        }
    }

    /** Bookmarks one verse (1-based) of the page shown. */
    public void bookmark_layout(int verse) {
        // The message setBookMark returns is shown as the toast, and the marks are reloaded so the
        // star list includes the verse.
        String result = db.setBookMark(lIntBookId, lIntchapter, verse, 0);
        Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        reloadMarks();
        progressBar.setVisibility(View.GONE);
    }

    public void reloadBookmarkChapter(String message) {
        // Marks are reloaded before the pages are rebuilt so the new pages read the changed
        // bookmarks, and the selection is cleared first so no row draws as selected.
        reloadMarks();
        mSelectedItemsIds.clear();
        refreshPages();
        enable();
        closeButtons();
    }

    public void reloadHighLight(String message) {
        // Same order as reloadBookmarkChapter, so new highlights show: reload, clear the
        // selection, rebuild, then re-enable and close the rows.
        reloadMarks();
        mSelectedItemsIds.clear();
        refreshPages();
        enable();
        closeButtons();
    }

    @Override
    public void onBackPressed() {
        // Back steps out one level at a time: the colour palette first, then the verse selection,
        // and only then the screen.
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
        } else if (mSelectedItemsIds.size() > 0) {
            mSelectedItemsIds.clear();
            closeButtons();
            enable();
            refreshPages();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // db is null if opening it failed in onCreate.
        if (db != null) {
            db.close();
        }
    }

    // The callbacks of ReadingPlanDetailPageImp. Book and chapter go to the Imp in the order it
    // reads them (verse, book, chapter), whatever the Inf's parameter names say.

    @Override
    public String Select_verse(int i) {
        return readingPlanDetailPageInf.Select_verse(i);
    }

    @Override
    public void menushare1(int pos, int book_id, String texts, String temp, int id, String arg) {
        readingPlanDetailPageInf.menushare1(pos, book_id, texts, temp, id, arg);
    }

    @Override
    public String Bookchap_Of_Selectverse(int selectPos) {
        // Passes the book and chapter of the page shown, so the Imp names the selected verse by
        // them.
        return readingPlanDetailPageInf.Bookchap_Of_Selectverse(selectPos, lIntBookId, lIntchapter);
    }

    @Override
    public String BooknameS(int pos) {
        return readingPlanDetailPageInf.BooknameS(pos, lIntBookId, lIntchapter);
    }

    @Override
    public void Notes(String selectedV_text) {
        readingPlanDetailPageInf.Notes(selectedV_text);
    }

    @Override
    public void Others_share(String texts) {
        readingPlanDetailPageInf.other_share(texts);
    }

    @Override
    public void copy_layout(String text) {
        readingPlanDetailPageInf.copy_layout(text);
    }

    @Override
    public void setHighlight(String verses, String color) {
        // The highlight is stored with the current book.
        readingPlanDetailPageInf.setHighlight(verses, lIntBookId, viewPager, color);
    }

    @Override
    public void closeFAB(ViewPager viewPager) {
        readingPlanDetailPageInf.closeFAB(viewPager);
    }

    /** The Imp reads the first list as chapters and the second as books. */
    @Override
    public void bookmarkChapter() {
        readingPlanDetailPageInf.bookmarkChapter(chapNoList, bookNoList, viewPager, lIntBookId);
    }

    @Override
    public void fbshare(int[] selectPos_arr) {
        readingPlanDetailPageInf.fbshare(selectPos_arr);
    }

    @Override
    public void menushareUsage(int i, SparseBooleanArray mSelectedItemsIds) {
        readingPlanDetailPageInf.menushareUsage(i, mSelectedItemsIds);
    }

    @Override
    public String getselectverse(String boldBookChap) {
        return readingPlanDetailPageInf.getselectverse(boldBookChap);
    }

    @Override
    public int[] listsorting(String temp1) {
        return readingPlanDetailPageInf.listsorting(temp1);
    }

    /** One page per passage of the day: the chapter's verses. */
    public class BibleDetailViewpagerAdapter extends PagerAdapter {
        private final LayoutInflater mLayoutInflater;

        public BibleDetailViewpagerAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // One page per passage; the list is not changed after onCreate.
            return bookChapList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mLayoutInflater.inflate(R.layout.bibledetail_viewpager_adapter, container, false);
            RecyclerView listView = (RecyclerView) view.findViewById(R.id.listView);
            listView.setLayoutManager(new LinearLayoutManager(ReadingPlanDetailsPage.this));
            // Each page gets its own VerseAdapter, which reads the chapter from the database when
            // the page is built.
            listView.setAdapter(new VerseAdapter(position, Integer.parseInt(bookNoList.get(position)), Integer.parseInt(chapNoList.get(position))));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on refresh, so rows
            // redraw with the new marks and selection.
            return POSITION_NONE;
        }
    }

    /** The verses of one chapter; a tap selects or unselects a verse of the page shown. */
    class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.Holder> {
        /**
         * This page's pager index; it is compared with the pager's current item so that only the
         * page shown draws or changes the selection.
         */
        final int page;
        final ArrayList<String> verses = new ArrayList<String>();
        final ArrayList<String> numbers = new ArrayList<String>();

        VerseAdapter(int page, int book, int chapter) {
            this.page = page;
            // Rows come from the cursor's "TB" column (text, with "<br>" removed) and its
            // "Version" column (the verse number); a null or empty cursor leaves the page without
            // rows.
            Cursor c = db.getBible(book, chapter, -1);
            if (c != null && c.moveToFirst()) {
                do {
                    verses.add(c.getString(c.getColumnIndex("TB")).replace("<br>", ""));
                    numbers.add(c.getString(c.getColumnIndex("Version")));
                } while (c.moveToNext());
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView text;
            final ImageView star;

            Holder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.Versetxt);
                star = (ImageView) itemView.findViewById(R.id.indicateBookmark);
            }
        }

        @Override
        public int getItemCount() {
            return verses.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.verselayout, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            String verse = verses.get(position);
            String line = numbers.get(position) + " " + verse;
            Spannable text = new SpannableString(line);
            // Holders are reused, so underline, typeface and colours are reset before marks apply;
            // Font_color 1 gives white text on black.
            holder.text.setPaintFlags(holder.text.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            holder.text.setTypeface(MiddlewareInterface.tf);
            holder.text.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
            holder.itemView.setBackgroundColor(MiddlewareInterface.Font_color == 1 ? Color.BLACK : Color.WHITE);
            // Highlights are matched on "number text" without spaces, as the reader matches them.
            String key = line.replace(" ", "");
            // For verse number "3" and text "And God said" the key is "3AndGodsaid"; an entry
            // whose stored text, with whitespace removed, contains it applies its mark, and
            // several entries can apply to one row.
            for (ArrayList<String> highlight : highlightList) {
                if (highlight.get(0) != null && highlight.get(0).replaceAll("\\s", "").contains(key)) {
                    String mark = highlight.get(1);
                    if (mark.equalsIgnoreCase("B")) {
                        holder.text.setTypeface(MiddlewareInterface.tf, android.graphics.Typeface.BOLD);
                    } else if (mark.equalsIgnoreCase("U")) {
                        holder.text.setPaintFlags(holder.text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    } else {
                        // Any other mark is parsed as a colour behind the whole row text; a string
                        // Color.parseColor rejects is logged and leaves the row uncoloured.
                        try {
                            text.setSpan(new BackgroundColorSpan(Color.parseColor(mark)), 0, line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The star test compares the verse text without its number, after "<br>" removal.
            holder.star.setVisibility(listBM.contains(verse) ? View.VISIBLE : View.GONE);
            // Because the selection is keyed only by row, it is drawn just on the page shown:
            // orange and underlined there, plain on the other pages.
            if (page == viewPager.getCurrentItem() && mSelectedItemsIds.get(position)) {
                holder.text.setPaintFlags(holder.text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.text.setTextColor(Color.parseColor("#f08023"));
            }
            // Text size is the "fontsize" preference in sp, or 18 when it is unset.
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, PreferenceManager.getDefaultSharedPreferences(ReadingPlanDetailsPage.this).getInt("fontsize", 18));
            holder.text.setText(text);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time because the bound position can be stale; NO_POSITION means
                    // the row is being removed.
                    int position = holder.getAdapterPosition();
                    if (page != viewPager.getCurrentItem() || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A second tap on a selected verse removes it.
                    if (mSelectedItemsIds.get(position)) {
                        mSelectedItemsIds.delete(position);
                    } else {
                        mSelectedItemsIds.put(position, true);
                    }
                    // Only this row is redrawn.
                    notifyItemChanged(position);
                    // The action rows follow the count: they stay open while any verse is
                    // selected, and close with the pager re-enabled when the last one is removed.
                    if (mSelectedItemsIds.size() > 0) {
                        openButtons();
                    } else {
                        closeButtons();
                        enable();
                    }
                }
            });
        }
    }
}
