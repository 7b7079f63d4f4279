/*
 * Shows the list of book titles from a string array resource and, when a book is tapped, records
 * it in the static fields of AllBooksChapterVerse, counts its chapters through DataBaseHelper,
 * rebuilds the chapter grid and switches the view pager to page 1. The choice is passed on only
 * through static fields (bookNo, bookCrntPos, chapCount, chapNo), which ChapterFragment reads when
 * it builds its adapter, so those fields must be set before ChapterFragment.setAdapter is called.
 */
package com.soltanex.Fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.activity.AllBookChapterVerse.AllBooksChapterVerse;
import com.soltanex.adapter.BookListAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;

public class BookFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Book titles indexed by list position; the click handler uses the same index to label the
     * chosen book.
     */
    String[] title;
    int nPrevSelGridItem = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookfragment_layout, container, false);
        ListView listView = (ListView) view.findViewById(R.id.bookListview);

        // A Font_color of 1 selects the black background; any other value keeps the layout's own
        // background.
        if (MiddlewareInterface.Font_color == 1) {
            listView.setBackgroundColor(Color.BLACK);
        }

        title = getResources().getStringArray(R.array.Book);
        // The adapter gets the stored bookCrntPos so the book chosen earlier is still highlighted
        // when the list is rebuilt.
        final BookListAdapter adapter = new BookListAdapter(getActivity(),
                title, AllBooksChapterVerse.bookCrntPos);
        listView.setAdapter(adapter);
        adapter.toggleSelection(AllBooksChapterVerse.bookCrntPos);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int bookCrntPos, long id) {
                try {
                    // The label ends in " 1" because picking a book always restarts at chapter 1,
                    // matching chapNo set below.
                    if (AllBooksChapterVerse.bookTV != null)
                        AllBooksChapterVerse.bookTV.setText(title[bookCrntPos] + " 1");
                    AllBooksChapterVerse allBooksChapterVerse = (AllBooksChapterVerse) getActivity();
                    ViewPager viewpager = allBooksChapterVerse.getViewpager();
                    allBooksChapterVerse.getAdapter();
                    adapter.toggleSelection(bookCrntPos);
                    adapter.notifyDataSetChanged();
                    DataBaseHelper myDbHelper = null;
                    try {
                        myDbHelper = new DataBaseHelper(getActivity());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // List positions are 0-based but book numbers are 1-based: tapping the third
                    // row (position 2) gives bookNo 3.
                    AllBooksChapterVerse.bookNo = bookCrntPos + 1;
                    AllBooksChapterVerse.bookCrntPos = bookCrntPos;
                    // The chapter count is the number of rows the cursor returns for this book.
                    Cursor chapterCursor = myDbHelper.getChapter(AllBooksChapterVerse.bookNo);
                    AllBooksChapterVerse.chapCount = chapterCursor.getCount();
                    AllBooksChapterVerse.chapNo = 1;
                    // Must run after chapCount and chapNo are set, since the rebuilt grid is sized
                    // and highlighted from those fields.
                    ChapterFragment.setAdapter();
                    // Move on to the chapter page
                    viewpager.setCurrentItem(1);
                } catch (Exception e) {
                    // Any exception before the page change is only printed, so the pager stays on
                    // the book list.
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
