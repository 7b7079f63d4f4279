/*
 * Declares the operations a screen must provide around a ViewPager of pages, verse selections
 * passed as SparseBooleanArray, theme buttons, ListView font changes and TextToSpeech. Nothing
 * here runs, so the call order, shared state and results all come from whichever class implements
 * it.
 */
package com.soltanex.activity.BibleDetailActivity;

import android.speech.tts.TextToSpeech;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

public interface BibleDetailActivityIntf {
    void tickSetting(View view, boolean checked);
    void nightBtn();
    void dayBtn();
    void night();
    void day();
    /**
     * Callers pass the day, night and previously selected buttons in, so the implementer needs no
     * button fields of its own.
     */
    void Default(ImageButton lightDayBtn, ImageButton lightNightBtn, ImageButton prevSelectedBtn);
    void fontChange(ListView listView);
    String getselectverse(String line);
    void stop( TextToSpeech textToSpeech);
    String BooknameS(int BookId, int Chapter, int verse);
    String Bookchap_Of_Selectverse(int booknumber, int chapetr);
    String Select_verse(int verse);
    /**
     * The showdialog flag is a boxed Boolean, so callers can pass null. How null is handled is
     * left to the implementer.
     */
    void notes(SparseBooleanArray verse, Boolean showdialog, ViewPager pager);
    void notes(String select_verses);
    void nextLayout(ViewPager viewPager);
    /**
     * Only prevLayout also receives the adapter, which ties this interface to the nested adapter
     * class of BibleDetailActivity.
     */
    void prevLayout(ViewPager viewPager,BibleDetailActivity.BibleDetailViewpagerAdapter adapterv);
    void imageShare(SparseBooleanArray verse, Boolean showdialog, ViewPager pager, int verseid);
    void menushareUsage( int chapter, SparseBooleanArray array);
    void selectVerse(ViewPager viewPager, int verseid);
    void fbshare(SparseBooleanArray verse, Boolean showdialog, ViewPager pager);
    /**
     * The returned array's length and order are not fixed by this contract.
     */
    int [] listsorting(String text);
    void copy_layout(String text);
    void setVisibilityOfButton(Boolean value, ViewPager pager);
    void copy(SparseBooleanArray verse, Boolean showdialog, ViewPager pager);
    void share(SparseBooleanArray verse, Boolean showdialog, ViewPager pager);
    void closeFAB(ViewPager pager);
    void Others_share(String share);
    void bmark(SparseBooleanArray verse, Boolean showdialog, ViewPager pager);
    void selectBook(ViewPager mViewPager, int position);
    void showAd(String verse);
    /**
     * This overload of fbshare takes verse ids directly rather than a SparseBooleanArray
     * selection.
     */
    void fbshare(int [] versesId);
    void setHighlight(String verses, int book, ViewPager pager, String color);
    void defaultTxt();
    void higlightText(SparseBooleanArray verse, Boolean showdialog, String color, ViewPager pager);
    }
