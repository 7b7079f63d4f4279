/*
 * Builds a two-page pager of book lists. The constructor copies the two sets of name, English-name
 * and chapter arrays into per-page lists, then nests them so index 0 holds the first set and index
 * 1 the second. getItem hands each page index, together with these nested lists, to
 * BibleViewPagerAdapter.newInstance, which keeps the lists in static fields shared by every page
 * fragment. getPageTitle reads the first name array by page index, and getCount fixes the page
 * count at two, matching the two inner lists.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BibleListviewViewPagerAdapter extends FragmentPagerAdapter {
    final ArrayList<ArrayList<String>> allvaluenameList = new ArrayList<>();
    final ArrayList<ArrayList<String>> allvalueENAMEList = new ArrayList<>();
    final ArrayList<ArrayList<String>> allvalueChaptnoList = new ArrayList<>();
    ArrayList<String> allvaluenameList1 = new ArrayList<String>();
    ArrayList<String> allvaluenameList2 = new ArrayList<String>();
    ArrayList<String> allvalueENAMEList1 = new ArrayList<String>();
    ArrayList<String> allvalueENAMEList2 = new ArrayList<String>();
    ArrayList<String> allvalueChaptnoList1 = new ArrayList<String>();
    ArrayList<String> allvalueChaptnoList2 = new ArrayList<String>();
    ArrayList<String> wordTitle;
    Context context;
    private LayoutInflater mLayoutInflater;
    private final List<Fragment> mFragmentList = new ArrayList<Fragment>();

    private final String[] namess;
    private final String[] enamess;
    private String[] chapter_nos;
    private final String[] names1;
    private final String[] enames1;
    private String[] chapter_no1;
    private final String[] totNames;
    private final String[] totEnames;
    private String[] totChapter_no;

    public BibleListviewViewPagerAdapter(FragmentManager fm, Context context, int textViewResourceId,
                                         String[] words, String[] wordsEnglish, int resource,
                                         String[] chapter_no, String[] names, String[] enames,
                                         String[] chapter_no2, String Testament) {

        super(fm);
        testament=Testament;
        this.context = context;
        namess = words;
        enamess = wordsEnglish;
        chapter_nos = chapter_no;
        names1 = names;
        enames1 = enames;
        chapter_no1 = chapter_no2;
        totNames = concatenateTwoArrays(namess, names1);
        totEnames = concatenateTwoArrays(enamess, enames1);
        totChapter_no = concatenateTwoArrays(chapter_nos, chapter_no1);

        // The first loop indexes the English-name and chapter arrays by the name array's length,
        // so each must be at least as long. A shorter one throws inside the try, and because the
        // nesting adds below come after the loops, the outer lists can then be left with fewer
        // than two inner lists.
        try {
            for (int i = 0; i < namess.length; i++) {
                allvaluenameList1.add(namess[i]);
                allvalueENAMEList1.add(enamess[i]);
                allvalueChaptnoList1.add(chapter_nos[i]);

            }
            for (int i = 0; i < names1.length; i++) {
                allvaluenameList2.add(names1[i]);
                allvalueENAMEList2.add(enames1[i]);
                allvalueChaptnoList2.add(chapter_no1[i]);
            }

            allvaluenameList.add(allvaluenameList1);
            allvaluenameList.add(allvaluenameList2);
            allvalueENAMEList.add(allvalueENAMEList1);
            allvalueENAMEList.add(allvalueENAMEList2);
            allvalueChaptnoList.add(allvalueChaptnoList1);
            allvalueChaptnoList.add(allvalueChaptnoList2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // chapter_number is already 2 here, because field initializers run before the constructor
        // body even though the field is declared below.
        BibleViewPagerAdapter.newInstance(chapter_number,context,testament,allvaluenameList,allvalueENAMEList,allvalueChaptnoList);
    }
    int chapter_number=2;



    @Override
    public Fragment getItem(int position) {

        // Each call builds a new fragment, and the lists it passes replace the static ones that
        // every page fragment reads.
        return BibleViewPagerAdapter.newInstance(position,context,testament,allvaluenameList,allvalueENAMEList,allvalueChaptnoList);
    }
    /**
     * Joins two arrays in order: {"a","b"} and {"c"} give {"a","b","c"}. A null argument makes
     * Collections.addAll throw.
     */
    protected String[] concatenateTwoArrays(String[] fst, String[] scnd) {
        List<String> list = new ArrayList<String>();
        Collections.addAll(list, fst);
        Collections.addAll(list, scnd);
        return list.toArray(new String[list.size()]);
    }
    private String testament;

    /**
     * Appends the fragment and replaces wordTitle with the latest title, so earlier titles are not
     * kept.
     */
    public void addFragment(Fragment fragment, ArrayList<String> title) {
        try {
            mFragmentList.add(fragment);

            wordTitle = title;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getTabView(int position) {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return namess[position];
    }

    @Override
    public int getCount() {
        // show 2 total pages.
        return 2;
    }


}
