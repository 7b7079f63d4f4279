/*
 * Declares the operations the BibleListView screen calls on BibleListViewImp. It also declares a
 * nested callback interface that the screen itself implements, so the presenter can ask it to
 * reload a testament.
 */
package com.soltanex.activity.BibleListView;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public interface BibleListViewInf {

    void showAd(String strBannerID,String strNativeId);

    void oldList(TextView tvNew,TextView tvOld);
    void newList(TextView tvNew,TextView tvOld,boolean flag);
    void ShowBook(FragmentActivity fragmentActivity1,int pos);


    
    void Listviewitems(int flag,TextView tv_testament,String[] lstChk,int IndexValue, boolean flag1
    ,TextView tvNew,TextView tvOld, int lIntPos, int lIntsPos,String[] chapternum);


    void setPreference(int mBflag,int mBspos,int flag);

    void changeDayAndNight(LinearLayout ll_bookslist);

    void old_testament(FragmentManager supportFragmentManager,int pos, int lIntPos, int lIntsPos, boolean flag);

    /**
     * The testament flag and book position come first; flag 5 skips saving them to preferences.
     */
    void callDetailPage(int mBflag,int mBspos,int flag);

    void new_testament(FragmentManager supportFragmentManager,int pos, int lIntPos, int lIntsPos, boolean flag);


    /**
     * BibleListViewImp holds the activity under this type, and oldList calls old_testament() on it
     * before recolouring the tabs.
     */
    interface SecBibleListViewInf {


        void new_testament();
        void old_testament();
        void callDetailPage(int mBflag,int mBspos);


    }
}
