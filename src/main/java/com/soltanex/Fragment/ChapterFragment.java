/*
 * Shows a grid of chapter numbers for the book chosen in BookFragment, sized by
 * AllBooksChapterVerse.chapCount with chapNo highlighted. Tapping a chapter stores its 1-based
 * number, reads that chapter's rows through DataBaseHelper and fills
 * AllBooksChapterVerse.listVerse with one numbered string per row, which VerseFragment shows, and
 * then calls gotoDetailpage. The context and grid are kept in static fields so BookFragment can
 * rebuild the grid through the static setAdapter without holding this fragment.
 */
package com.soltanex.Fragment;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.soltanex.activity.AllBookChapterVerse.AllBooksChapterVerse;
import com.soltanex.adapter.ChapterListAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;

public class ChapterFragment extends Fragment {

    /**
     * Set in onCreateView; until then setAdapter does nothing.
     */
    public static Context context;
    public static GridView gridView;
    /**
     * 0-based position of the last tapped chapter cell.
     */
    public static int gridPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chapterfragment_layout, container, false);
        gridView = (GridView) view.findViewById(R.id.grid_view);

        if (MiddlewareInterface.Font_color == 1) {
            gridView.setBackgroundColor(Color.BLACK);
        }

        context = getActivity();
        final ChapterListAdapter adapter = new ChapterListAdapter(context, AllBooksChapterVerse.chapCount, AllBooksChapterVerse.chapNo);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Converts the 0-based cell position to a chapter number: position 4 gives chapter
                // 5.
                int m = position + 1;
                AllBooksChapterVerse allBooksChapterVerse = (AllBooksChapterVerse) getActivity();
                allBooksChapterVerse.getViewpager();
                allBooksChapterVerse.getAdapter();
                DataBaseHelper myDbHelper = null;
                try {
                    myDbHelper = new DataBaseHelper(getActivity());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                gridPosition = position;
                AllBooksChapterVerse.chapNo = m;
                AllBooksChapterVerse.chapTV.setText("Chapter " + m);
                // Reset so a verse chosen in an earlier chapter does not carry over to this one.
                AllBooksChapterVerse.verseNo = -1;
                // Queried with verse -1; the number of rows returned is taken as the chapter's
                // verse count below.
                Cursor imageCursor = myDbHelper.getBible(AllBooksChapterVerse.bookNo, m, -1);
                // One entry per verse of the selected chapter
                AllBooksChapterVerse.listVerse = new ArrayList<>();
                // Runs from 1 to the row count inclusive: a cursor of 3 rows gives "1", "2", "3";
                // an empty cursor leaves the list empty.
                for (int i = 1; i <= imageCursor.getCount(); i++) {
                    AllBooksChapterVerse.listVerse.add("" + i);
                }
                adapter.toggleSelection(position);
                adapter.notifyDataSetChanged();
                // Called only after listVerse is filled, so the next page sees this chapter's
                // verses.
                allBooksChapterVerse.gotoDetailpage();
            }
        });
        return view;
    }

    /**
     * Builds a fresh adapter from the current chapCount and chapNo; it is a no-op before
     * onCreateView has stored the context and grid, and any exception is printed.
     */
    public static void setAdapter() {
        try {
            if (context != null && gridView != null) {
                ChapterListAdapter adapter = new ChapterListAdapter(context, AllBooksChapterVerse.chapCount, AllBooksChapterVerse.chapNo);
                gridView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
