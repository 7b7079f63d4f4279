/*
 * BibleDetailActivity methods that BibleDetailActyivityImpl calls through its
 * secBibleDeatailActivityInf field: selection dispatch and button closing, the notes, share, copy,
 * highlight and theme actions, and lookups of a verse's text, reference and book name by position.
 */
package com.soltanex.activity.BibleDetailActivity;

import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

public interface SecBibleDeatailActivityInf {

    void menushareUsage(int i, SparseBooleanArray sparseBooleanArray);

    void closeFAB(ViewPager viewPager);

    void Notes(String getselectverse);

    void Others_share(String Select_verse);

    int[] listsorting(String key);

    void fbshare(int[] selectPos_arr);

    void copy_layout(String Select_verse);

    void setHighlight(String verses, String color);

    void Day();

    void Night();

    void Default();

    String Select_verse(int selectionState);

    String BooknameS(int i);

    String getselectverse(String selectverse);

    String Bookchap_Of_Selectverse(int selectionState);
}
