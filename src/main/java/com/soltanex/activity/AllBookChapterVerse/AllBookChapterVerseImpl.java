/*
 * Handles the paged book, chapter and verse picker. It finishes the picker on cancel. On each page
 * change it sets the title from the picker's book-name array, its static current book position and
 * its chapter number, then refreshes ads.
 */
package com.soltanex.activity.AllBookChapterVerse;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class AllBookChapterVerseImpl implements AllBookChapterVerseInf {
    AllBooksChapterVerse allBooksChapterVerse;
    Context context;


    public AllBookChapterVerseImpl(AllBooksChapterVerse allBooksChapterVerse) {
        this.allBooksChapterVerse = allBooksChapterVerse;
        context = allBooksChapterVerse;


    }


    @Override
    public void addShow(String adtime, String addate) {

    }

    @Override
    public void cancelBtn() {
        allBooksChapterVerse.finish();
    }

    @Override
    public void pageSelected(int currentpage, TextView txtTitle) {

        try {

            // Page 0 hides the title, page 1 shows the book name, and page 2 shows the book name
            // followed by the chapter number, for example "name 3". Any other index leaves the
            // title unchanged.
            if (currentpage == 0) {
                txtTitle.setVisibility(View.GONE);
            } else if (currentpage == 1) {

                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(allBooksChapterVerse.strbook_name[AllBooksChapterVerse.bookCrntPos]);
            } else if (currentpage == 2) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(allBooksChapterVerse.strbook_name[AllBooksChapterVerse.bookCrntPos] + " " + AllBooksChapterVerse.chapNo);
            }
            // Ads are refreshed on every page change, including page indexes other than 0 to 2.
            allBooksChapterVerse.RefreshAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
