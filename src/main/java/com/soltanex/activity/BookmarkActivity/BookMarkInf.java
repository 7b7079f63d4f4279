/*
 * Declares the contract between the bookmark screen and its helper. BookMarkInf is implemented by
 * BookMarkImp and takes views, adapter and selection as arguments; the nested SecBookmarkInf lists
 * the argument-free callbacks that BookMarkImp calls on the activity.
 */
package com.soltanex.activity.BookmarkActivity;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

public interface BookMarkInf {

 void verseHeadClick(View v,LinearLayout showcount1, int secondClick,final TextView verse_head,ToggleButton deleteToggle);
 void chapterHeadClick(View view,LinearLayout showcount,int secondClick,final TextView version_head,ToggleButton deleteToggle1,
         final TextView chapter_head);
 void itemClick(int i, BookmarkActivity.BookmarkAdapter adpt,SparseBooleanArray selectadprmbooks, Boolean animation,int chapterverseFlag);
 void cancalFab( Boolean animation, ListView bse_lv,ToggleButton deleteToggle,BookmarkActivity.BookmarkAdapter adpt);
 Boolean itemLongClick(int i, ToggleButton deleteToggle,BookmarkActivity.BookmarkAdapter adpt, SparseBooleanArray selectadprmbooks, Boolean animation);
 void getBookmarkVerseSize(String adUnit, String AdmobId, LinearLayout bookmarkvbanner, String SCREEN_VALUE,int bookcount);
 void getBookmarkchapterSize(String adUnit, String AdmobId,LinearLayout bookmarkcbanner, String SCREEN_VALUE,int bookcount);
 void deleteToggle(boolean isChecked, BookmarkActivity.BookmarkAdapter selectadpr, Boolean animation, ListView bse_lv,SparseBooleanArray selectadprmbooks);
 /**
  * verseFlag 1 selects the verse delete path and any other value the chapter path; for either, the
  * matching isBookMarkEmpty value must be 1.
  */
 void deleteFab(int verseFlag,  int isBookMarkEmptyV, SparseBooleanArray selectMBOOKMARKS, int isBookMarkEmptyC) ;
 void DeleteBookMark(int book, int chapter, int version) ;
 void alertDeleteBookmarkChapter();
 void deletBookmarkChpater(SparseBooleanArray selectadprmbooks);
 void gotoVerseFullChapter(int position);
 /**
  * b, c and v are defaults, used only when the bookmark's cursor yields no row.
  */
 void goto_verse(int position, ListView bse_lv, ImageView previous, ImageView next, int books, int b, int c, int v) ;



 /**
  * Several members share names with BookMarkInf methods but take fewer or no arguments.
  * BookMarkImp stores the activity as this type in its constructor, so the activity must implement
  * it.
  */
 interface SecBookmarkInf {

  void getBookmarkchapterSize();

  void getBookmarkVerseSize();

  void showChapterBookmark();

  void alertDeleteBookmarkChapter();

  void DeleteBookMark();

  void deletBookmarkChpater();

  void gotoVerseFullChapter(int position);

  void goto_verse(int position);
 }
}
