/*
 * Declares the search screen's verse operations: selection toggling, spinner navigation, five
 * action triggers, and the text-building and sharing steps that SearchActivityImpl carries out.
 * The nested interface is what SearchActivity supplies back to that class. Its heading and name
 * lookups take only a position, unlike the outer versions, which also take book and chapter.
 */
package com.soltanex.activity.SearchActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.adapter.SearchActivityAdapter;

public interface SearchActivityIntf {

        void spinnerChapter(int book_name,int chapter_name,int verseNo);
        void makeVisible(int pos,Boolean check);
        void spinnerVerse(int verseNo,SearchActivityAdapter s,RecyclerView l,Boolean check);

        /**
         * i is the action code: 1 copy, 2 Facebook share, 3 image-option share, 4 bookmark, 5
         * notes.
         */
        void menushareUsage(int i);

        String Select_verse(int selectPos);

        void copyCheck();

        void shareCheck();

        void bookmrkCheck();

        void fbshareCheck();

        void NotesCheck();

        int[] listsorting(String temp1);

        /**
         * refNo 2 marks temp1 as the "~"-separated position list to parse, and position is the
         * action code.
         */
        void menuShare(int selectPos,int refNo,String texts,String temp1,int position);

        void Others_share(String texts);

        void openImgShare(String texts);

        void copy_layout(String text);

        void fbshare(int[] selectPos_arr);

        void Notes(String selectedV_text);

        boolean check(boolean b);

        String getselectverse(String boldBookChap);

        String Bookchap_Of_Selectverse(int selectPos, int bookId, int chapter);

        String BooknameE(int selectPos, int bookId, int chapter);
        void doLast();

     /**
      * Returns a book index from a spinner item position; the Boolean decides whether the position
      * is shifted by one.
      */
     int spinnerBook(Boolean newPage, int itemPos);
        interface SecSearchActivityInf{

        String Select_verse(int i);

        void menushareUsage(int i);

        void Others_share(String texts);

         void Notes(String selectedV_text);

        void openImgShare(String texts);

        void copy_layout(String text);

        void fbshare(int[] selectPos_arr);

        void menuShare(int selectPos,int refNo,String texts,String temp1,int position);

         int[] listsorting(String temp1);

         String Bookchap_Of_Selectverse(int selectPos);

         String BooknameE(int selectPos);

         String getselectverse(String boldBookChap);
        }
}
