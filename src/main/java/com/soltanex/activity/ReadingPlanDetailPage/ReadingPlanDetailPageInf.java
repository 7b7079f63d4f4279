/*
 * Declares verse actions for a paged chapter view. The outer methods take either the selected rows
 * as a SparseBooleanArray together with the ViewPager that shows the chapters, or explicit book
 * and chapter ids. The nested interface repeats many of the same actions with narrower signatures
 * that take only a position, prepared text or a position array. Callers pass selection state in
 * and get back verse text, headings, positions or an index, and each implementation decides how
 * the pager and selection are read.
 */
package com.soltanex.activity.ReadingPlanDetailPage;

import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public interface ReadingPlanDetailPageInf {

    String Select_verse(int i);
    void menushare1(int pos, int book_id, String texts, String temp, int id,String arg);
    void share(SparseBooleanArray selected, Boolean isFbshare, ViewPager viewPager);
    /**
     * Receives the book-and-chapter string together with the pager, its adapter, the page data and
     * both book-name lists, and returns an int to the caller.
     */
    int reloadBookChapter(String bookChapter, int pos,
                          ArrayList<String> data, ViewPager viewPager,
                          ReadingPlanDetailsPage.BibleDetailViewpagerAdapter sec_Bible_detailAdapter,
                          ArrayList<String> bookNameList, ArrayList<String> booknameFullList);

    /**
     * Both this and BooknameS take the chapter before the book id, so callers must keep that
     * order, whereas the nested versions take only a position.
     */
    String Bookchap_Of_Selectverse(int selectPos, int lIntchapter, int lIntBookId);

    void copy(SparseBooleanArray selected, Boolean isFbshare, ViewPager viewPager);

    String BooknameS(int pos, int lIntchapter,int lIntBookId);

    void fbshare(SparseBooleanArray selected, Boolean isfbshare, ViewPager viewPager);

    void notes(SparseBooleanArray selected, Boolean isFbshare, ViewPager viewPager);

    void Notes(String selectedV_text);

    void imageShare(SparseBooleanArray selected, Boolean isFbshare, ViewPager viewPager);

    void other_share(String texts);

    void copy_layout(String text);

    void fbshare(int[] selectPos_arr);

    void bmark(SparseBooleanArray selected, Boolean isfbshare, ViewPager viewPager);

    void bmarkAll(SparseBooleanArray selected, Boolean isFbshare, ViewPager viewPager);

    /** Highlights the "~"-separated verses of the pager's chapter in this book. */
    void setHighlight(String verses, int book, ViewPager viewPager, String color);

    void higlightText(SparseBooleanArray selected, Boolean isfbshare, String selectedV_text, ViewPager viewPager);

    void setPreference(int highlightQueueCount);

    void closeFAB(ViewPager viewPager);

    void bookmarkChapter(ArrayList<String> data, ArrayList<String> bookNameList, ViewPager viewPager, int pos);
    void menushareUsage(int i, SparseBooleanArray mSelectedItemsIds);

    String getselectverse(String boldBookChap);

    int[] listsorting(String temp1);
    public  void prevLayout(ViewPager viewPager, ReadingPlanDetailsPage.BibleDetailViewpagerAdapter sec_Bible_detailAdapter);

    void nextLayout(ViewPager viewpager);
    /**
     * Narrower contract: its heading and name lookups take only a position, and setHighlight drops
     * the book and pager arguments.
     */
    interface SecReadingPlanDetailPage{
        String Select_verse(int i);

        void menushare1(int pos, int book_id, String texts, String temp, int id,String arg);

        String Bookchap_Of_Selectverse(int selectPos);

        String BooknameS(int pos);

        void Notes(String selectedV_text);

        void Others_share(String texts);

        void copy_layout(String text);

        void setHighlight(String verses, String color);

        void closeFAB(ViewPager viewPager);

        void bookmarkChapter();

        void fbshare(int[] selectPos_arr);

        void menushareUsage(int i, SparseBooleanArray mSelectedItemsIds);
        String getselectverse(String boldBookChap);
        int[] listsorting(String temp1);
    }
}
