/*
 * Callbacks the book, chapter and verse picker passes to its handler: ad display, cancel, and page
 * change together with the title view.
 */
package com.soltanex.activity.AllBookChapterVerse;

import android.widget.TextView;

public interface AllBookChapterVerseInf {
    void addShow(String string, String adtime);
    void cancelBtn();

    void pageSelected(int position, TextView txtTitle);

}
