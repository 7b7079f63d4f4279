/*
 * Shows a grid of verse numbers from AllBooksChapterVerse.listVerse, which ChapterFragment fills,
 * and on a tap stores the tapped position in verseNo and calls gotoDetailpage. It reuses the
 * chapter grid layout, and its adapter, context and grid are static fields set in onCreateView.
 */
package com.soltanex.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.soltanex.activity.AllBookChapterVerse.AllBooksChapterVerse;
import com.soltanex.adapter.VerseListAdapter;
import com.soltanex.kannadabible.R;

public class VerseFragment extends Fragment {
    public static VerseListAdapter adapter;
    public static Context context;
    public static GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chapterfragment_layout, container, false);
        gridView = (GridView) view.findViewById(R.id.grid_view);

        // Both context and gridView must be set before setAdapter, which returns without effect
        // while either is null.
        context = getActivity();
        setAdapter();
        if (adapter != null)
            adapter.toggleSelection(0);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Stored 0-based, unlike chapNo: tapping the first cell gives verseNo 0.
                AllBooksChapterVerse.verseNo = position;
                adapter.toggleSelection(position);
                adapter.notifyDataSetChanged();
                AllBooksChapterVerse allBooksChapterVerse = (AllBooksChapterVerse) getActivity();
                allBooksChapterVerse.gotoDetailpage();
            }
        });
        return view;
    }

    /**
     * Builds a new adapter over the current listVerse on each call, so it reflects a list
     * ChapterFragment has since refilled.
     */
    public void setAdapter() {
        try {
            if (context != null && gridView != null) {
                adapter = new VerseListAdapter(getActivity(), AllBooksChapterVerse.listVerse, 0);
                gridView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
