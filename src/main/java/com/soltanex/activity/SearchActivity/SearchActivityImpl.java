/*
 * Carries out the verse actions of SearchActivity on whatever rows its adapter has selected.
 * menushareUsage gathers the selected keys, sorts them, builds a block of verse text and bold
 * headings, and hands it to menuShare, which dispatches by action code to bookmarking,
 * image-option sharing, clipboard copy, a Facebook link share or the notes screen. Verse text and
 * headings are fetched back through secSearchActivityInf, which is the same activity seen through
 * its nested interface, while book and chapter come from the activity's lIntBookId and lIntchapter
 * fields. menuShare stores the sorted positions in the activity's selectPos_arr, which the
 * image-share and Facebook paths read afterwards. Most methods catch and print their exceptions,
 * so a failure ends the action without reaching the caller.
 */
package com.soltanex.activity.SearchActivity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.soltanex.activity.ImageOptionActivity;
import com.soltanex.activity.NotesActivity.NotesActivity;
import com.soltanex.activity.ReadingPlanDetailPage.ReadingPlanDetailsPage;
import com.soltanex.adapter.SearchActivityAdapter;
import com.soltanex.kannadabible.R;

public class SearchActivityImpl extends Activity implements SearchActivityIntf {
    /**
     * The activity this object acts on; its adapter, database, current book and chapter, and FAB
     * state are read and written directly.
     */
    SearchActivity searchActivity;
    Context context;
    /**
     * Same object as searchActivity, used for the calls declared by the nested interface.
     */
    SecSearchActivityInf secSearchActivityInf;
    ReadingPlanDetailsPage readingPlanDetailsPage;

    public SearchActivityImpl(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
        this.context = searchActivity;
        secSearchActivityInf = searchActivity;
    }

    @Override
    public void doLast() {
        // Finishes the SearchActivity this object was built with.
        searchActivity.finish();
    }

    /**
     * Action codes passed to menushareUsage are 1 copy, 2 Facebook share, 3 image-option share, 4
     * bookmark and 5 notes; menuShare sends any code other than 1 to 4 to notes.
     */
    @Override
    public void NotesCheck() {
        secSearchActivityInf.menushareUsage(5);
    }

    @Override
    public void copyCheck() {
        secSearchActivityInf.menushareUsage(1);
    }

    @Override
    public void shareCheck() {
        secSearchActivityInf.menushareUsage(3);
    }

    @Override
    public void bookmrkCheck() {
        // The progress bar is made visible before bookmarking starts and is not hidden anywhere in
        // this class.
        searchActivity.progressBar.setVisibility(View.VISIBLE);
        secSearchActivityInf.menushareUsage(4);
    }

    @Override
    public void fbshareCheck() {
        secSearchActivityInf.menushareUsage(2);
    }

    @Override
    public int spinnerBook(Boolean goBacktoBook_DetailPage, int itempos) {
        if (goBacktoBook_DetailPage) {
            return itempos;
        } else {
            return itempos + 1;
        }
    }

    @Override
    public void spinnerChapter(int book_name, int chapter_name, int final_verseNo) {
        try {
            // The verse argument is -1 here whatever final_verseNo holds; a failure in showVerse
            // is printed and ignored.
            searchActivity.showVerse(book_name, chapter_name, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void spinnerVerse(int verseNo, SearchActivityAdapter adapter, RecyclerView listView, Boolean goBackFrombookDetailPage) {
        for (int i = 1; i <= verseNo; i++) {
        }
        try {
            // The old highlight is cleared before the new one is set so only verseNo stays marked;
            // verseNo is used directly as both the adapter position and the list position.
            adapter.removeSelectionbg();
            adapter.highlightposition(verseNo);
            adapter.notifyDataSetChanged();
            listView.smoothScrollToPosition(verseNo);
            listView.scrollToPosition(verseNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void makeVisible(int pos, Boolean isState) {
        try {
            searchActivity.m_adapter.toggleSelection(pos, 1);
            try {
                // The two share buttons are hidden with the close animation once two or more rows
                // are selected, and shown again when one or none is selected.
                if (SearchActivityAdapter.mSelectedItemsIds.size() > 1) {
                    SearchActivity.mActionButtonShare.startAnimation(SearchActivity.animationfab_close);
                    SearchActivity.mActionButtonSharen.startAnimation(SearchActivity.animationfab_close);
                    SearchActivity.mActionButtonShare.setVisibility(View.GONE);
                    SearchActivity.mActionButtonSharen.setVisibility(View.GONE);
                    SearchActivity.mActionButtonShare.setClickable(false);
                    SearchActivity.mActionButtonSharen.setClickable(false);
                } else {
                    SearchActivity.mActionButtonShare.startAnimation(SearchActivity.animationfab_open);
                    SearchActivity.mActionButtonSharen.startAnimation(SearchActivity.animationfab_open);
                    SearchActivity.mActionButtonShare.setVisibility(View.VISIBLE);
                    SearchActivity.mActionButtonSharen.setVisibility(View.VISIBLE);
                    SearchActivity.mActionButtonShare.setClickable(true);
                    SearchActivity.mActionButtonSharen.setClickable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            searchActivity.m_adapter.notifyDataSetChanged();
            // With nothing left selected the FAB flag is cleared and the buttons are closed;
            // otherwise the menu is opened only when isState is false.
            if (searchActivity.m_adapter.getSelectionCount() == 0) {
                searchActivity.animationvisibleCheck = false;
                searchActivity.closeButtons();
            } else if (!isState) {
                searchActivity.openButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void menushareUsage(int position) {
        try {
            SparseBooleanArray mSelectedItemsIds = searchActivity.m_adapter.getSelectedIdsAd();
            String temp = "";
            // Keys are joined in reverse order, so selected rows 7 and 3 give "7~3~", and
            // listsorting turns that into [3, 7]; the trailing "~" adds no empty piece because
            // split drops trailing empty strings.
            for (int i = (mSelectedItemsIds.size() - 1); i >= 0; i--) {
                temp = temp + mSelectedItemsIds.keyAt(i) + "~";
            }
            int[] selectPos_arr = null;
            // With no selection the string stays empty and selectPos_arr stays null; the loop
            // below then does nothing, and menuShare gets pos -1, empty text and an empty list.
            if (!temp.equalsIgnoreCase("")) {
                selectPos_arr = secSearchActivityInf.listsorting(temp);
            }
            String texts = "";
            int pos = -1;
            String temp1 = "";
            // Index i walks both the adapter's selection and the sorted array, so text is built in
            // ascending verse order. Each verse appends its text, "<br><br><b>", its heading and
            // "</b><br>", and appends its position plus "~" to temp1.
            for (int i = 0; i < mSelectedItemsIds.size(); i++) {
                if (mSelectedItemsIds.valueAt(i)) {
                    pos = selectPos_arr[i];
                    searchActivity.m_adapter.setSelectedPosition(-1);
                    texts = texts + secSearchActivityInf.Select_verse(pos) + "<br><br><b>"
                            + secSearchActivityInf.Bookchap_Of_Selectverse(pos) + "</b><br>";
                    temp1 = temp1 + pos + "~";
                }
            }

            // pos is the highest position processed, and the 2 tells menuShare to parse temp1 into
            // selectPos_arr.
            secSearchActivityInf.menuShare(pos, 2, texts, temp1, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String Select_verse(int selectPos) {
        String selectedV_text = null;
        // Reads from the activity's current book and chapter; only the position comes from the
        // caller.
        int bookId = searchActivity.lIntBookId, chapter = searchActivity.lIntchapter;

        try {
            String[] bookNameList = context.getResources().getStringArray(R.array.Book);
            Cursor cursor = searchActivity.db.getBible(bookId, chapter, selectPos);
            String selectedbookName = bookNameList[bookId - 1];
            // Column TB holds the verse text. When the Version column can be read it is put in
            // front with two spaces; if that read fails, the bare text is used.
            String text = cursor.getString(cursor.getColumnIndex("TB"));
            try {
                text = text.replace(" he ", " He ");
                selectedV_text = cursor.getString(cursor.getColumnIndex("Version")) + "  " + text;
            } catch (Exception e) {
                selectedV_text = text;
            }

            // The marker character and the listed tags are stripped and <br/> becomes a newline,
            // so the result is plain text.
            selectedV_text = selectedV_text.replace('~', ' ');
            selectedV_text = selectedV_text.replace("<font><strong><small>", "");
            selectedV_text = selectedV_text.replace("</small></strong></font>", "");
            selectedV_text = selectedV_text.replace("<br/>", "\n");
            selectedV_text = selectedV_text.replace("<b/>", "");
            selectedV_text = selectedV_text.replace("<b>", "");
            // Drops the verse number and its two spaces. On any failure null is returned.
            selectedV_text = selectedV_text.substring(selectedV_text.indexOf("  ") + 2);
            // A trailing newline is added, so "5  Text" ends as "Text\n".
            selectedV_text = selectedV_text + "\n";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedV_text;
    }

    @Override
    public int[] listsorting(String temp1) {
        // Parses a "~"-separated list and bubble-sorts it into ascending order, so "7~3~" gives
        // [3, 7]. An empty string splits into one empty piece and parseInt throws, as it does on
        // any non-number; nothing is caught here.
        String[] expenseStringArray = temp1.split("~");
        int[] temp1Array = new int[expenseStringArray.length];
        int size = temp1Array.length;
        for (int i = 0; i < expenseStringArray.length; i++) {
            temp1Array[i] = Integer.parseInt(expenseStringArray[i]);
        }
        for (int i = 0; i < size; i++) {
            for (int j = 1; j < (size - i); j++) {
                if (temp1Array[j - 1] > temp1Array[j]) {
                    int temp = temp1Array[j - 1];
                    temp1Array[j - 1] = temp1Array[j];
                    temp1Array[j] = temp;
                }
            }
        }
        return temp1Array;
    }

    @Override
    public void menuShare(int selectPos, int selectPos_arr_length, String texts, String temp1, int position) {
        try {
            // Code 0 calls enableWithoutSelect; every other code clears the FAB flags and closes
            // the buttons before acting.
            if (position == 0) {
                this.searchActivity.enableWithoutSelect();
            } else {
                SearchActivity.isAllFabsVisible = false;
                this.searchActivity.animationvisibleCheck = false;
                this.searchActivity.enable();
                this.searchActivity.closeButtons();
            }
            // A length flag of 2 means temp1 holds the "~" list, which is parsed into the
            // activity's selectPos_arr, so "3~7~" gives [3, 7]. An empty list makes parseInt
            // throw; the catch below absorbs it after the buttons have already been reset.
            if (selectPos_arr_length == 2) {
                String[] expenseStringArray = temp1.split("~");
                int[] positions = new int[expenseStringArray.length];
                for (int i = 0; i < expenseStringArray.length; i++) {
                    positions[i] = Integer.parseInt(expenseStringArray[i]);
                }
                this.searchActivity.selectPos_arr = positions;
            }
            
            if (position == 4) {
                // toastCount is set to 1 before bookmark_layout runs once for each selected
                // position.
                this.searchActivity.toastCount = 1;
                if (selectPos_arr_length == 2) {
                    for (int j = 0; j < this.searchActivity.selectPos_arr.length; j++) 
                        {
                            this.searchActivity.bookmark_layout(this.searchActivity.selectPos_arr[j]);
                        }
                 } else {
                    this.searchActivity.bookmark_layout(selectPos);
                }

            } else if (position == 3) {
                // Codes 3, 1 and 2 call the same method on either branch; the Facebook path reads
                // selectPos_arr rather than texts.
                if (selectPos_arr_length == 2) {
                    secSearchActivityInf.Others_share(texts);
                } else {
                    secSearchActivityInf.Others_share(texts);
                }
            } else if (position == 1) {
                if (selectPos_arr_length == 2) {
                    secSearchActivityInf.copy_layout(texts);
                } else {
                    secSearchActivityInf.copy_layout(texts);
                }

            } else if (position == 2) {
                if (selectPos_arr_length == 2) {
                    secSearchActivityInf.fbshare(this.searchActivity.selectPos_arr);
                } else {
                    secSearchActivityInf.fbshare(this.searchActivity.selectPos_arr);
                }
            } else {
                // Any code other than 1 to 4, including 0 and 5, opens the notes screen with
                // texts.
                if (selectPos_arr_length == 2) {
                    secSearchActivityInf.Notes(texts);
                } else {
                    secSearchActivityInf.Notes(texts);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Others_share(String texts) {
        try {
            // Only the first two pieces split at "<br><br><b>" are used: the text before the
            // separator and the heading after it, with </b> and <br> turned into spaces. A single
            // verse "Text<br><br><b>Name 1 :3</b><br>" gives text "Text\n" and bookV "Name 1 :3
            // ". Text without the separator fails at str[1], and no screen is started.
            String[] str = texts.split("<br><br><b>");
            String text = str[0] + "\n";
            String bookV = str[1].replace("</b>", " ").replace("<br>", " ");

            Intent intentImageOPtion = new Intent(searchActivity, ImageOptionActivity.class);
            Bundle optionBundle = new Bundle();
            optionBundle.putString("text", text);
            optionBundle.putString("bookV", bookV);
            optionBundle.putInt("book", searchActivity.lIntBookId);
            optionBundle.putInt("chapter", searchActivity.lIntchapter);
            // The verse sent is selectPos_arr[0], the lowest selected position after sorting; the
            // result returns to the activity under request code 1.
            optionBundle.putInt("verse", searchActivity.selectPos_arr[0]);
            intentImageOPtion.putExtras(optionBundle);
            searchActivity.startActivityForResult(intentImageOPtion, 1);
            searchActivity.overridePendingTransition(R.anim.zoom_in, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openImgShare(String texts) {
        try {
            // Builds the same bundle and starts the same screen as Others_share.
            String[] str = texts.split("<br><br><b>");
            String text = str[0] + "\n";
            String bookV = str[1].replace("</b>", " ").replace("<br>", " ");

            Intent intentImageOPtion = new Intent(searchActivity, ImageOptionActivity.class);
            Bundle optionBundle = new Bundle();
            optionBundle.putString("text", text);
            optionBundle.putString("bookV", bookV);
            optionBundle.putInt("book", searchActivity.lIntBookId);
            optionBundle.putInt("chapter", searchActivity.lIntchapter);
            optionBundle.putInt("verse", searchActivity.selectPos_arr[0]);
            intentImageOPtion.putExtras(optionBundle);
            searchActivity.startActivityForResult(intentImageOPtion, 1);
            searchActivity.overridePendingTransition(R.anim.zoom_in, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void copy_layout(String text) {
        // An extra <br> after each heading leaves a blank line between verses once Html.fromHtml
        // turns the markup into plain text.
        text = text.replace("</b><br>", "</b><br><br>");

        String selectedV_text = "" + Html.fromHtml(text);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        selectedV_text = selectedV_text.replace('~', ' ');

        selectedV_text = selectedV_text.replace("<font><strong><small>", "");
        selectedV_text = selectedV_text.replace("</small></strong></font>", "");
        selectedV_text = selectedV_text.replace("<br/>", "\n");
        selectedV_text = selectedV_text.replace("<b/>", "");
        selectedV_text = selectedV_text.replace("<b>", "");
        selectedV_text = selectedV_text.replace("</b>", "");

        try {
            // The success toast and the button reset run only if setting the clipboard did not
            // throw; the buttons are closed only when they were open.
            clipboard.setText(selectedV_text);
            Toast.makeText(context, "Verses copied Successfully", Toast.LENGTH_SHORT).show();
            searchActivity.enable();
            if (searchActivity.animationvisibleCheck) {
                searchActivity.animationvisibleCheck = false;
                searchActivity.closeButtons();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void fbshare(int[] selectPos_arr) {
        try {
            searchActivity.enable();
            String book_name = "", temp1 = "";
            String[] array1 = new String[selectPos_arr.length];
            for (int i = 0; i < selectPos_arr.length; i++) {
                // book_name is overwritten on each pass, so the shared book and chapter come from
                // the last position's BooknameE result, in "name~chapter~position" form.
                temp1 = temp1 + secSearchActivityInf.Select_verse(selectPos_arr[i]) + "<br/>";
                temp1 = temp1 + "<b>";
                temp1 = temp1 + searchActivity.Bookchap_Of_Selectverse(selectPos_arr[i]) + "</b>";
                book_name = secSearchActivityInf.BooknameE(selectPos_arr[i]);
                array1[i] = String.valueOf(selectPos_arr[i]);
            }
            // An empty array leaves book_name empty, so str[1] throws and no dialog is shown.
            String[] str = book_name.split("~");
            String book = str[0];
            String chap = str[1];
            // Positions are joined with "~", so [3, 7] gives "3~7"; they are sent together with
            // book and chapter as name^chapter^3~7 in the search parameter.
            String position = array1[0];
            for (int i = 1; i < array1.length; i++) {
                position = position + "~" + array1[i];
            }
            String al = "https://verse-share.example/appsharing.php?version=" + "Kannada" + "&search=" + book + "^" + chap + "^" + position + "&content=" + "This content is shared from " + "Kannada Bible" + " app" + "&downversion=" + "Kannada" + "&link=" + "com.soltanex.kannadabible&hl=en";
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(al))
                    .build();
            ShareDialog.show(searchActivity, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Notes(String texts) {
        try {
            // A blank line is added after each heading, and notes_boolean set to true is sent with
            // the text to NotesActivity.
            String selectedV_text = texts.replace("</b><br>", "</b><br><br>");
            searchActivity.enable();
            Intent notesIntent = new Intent(context, NotesActivity.class);
            Bundle notesBundle = new Bundle();
            notesBundle.putString("notes", selectedV_text);
            notesBundle.putBoolean("notes_boolean", true);
            context.startActivity((notesIntent.putExtras(notesBundle)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean check(boolean fromActivityRemove) {

        return true;
    }

    @Override
    public String getselectverse(String boldBookChap) {
        try {
            String bookChap = boldBookChap;
            bookChap = bookChap.replace('~', ' ');

            bookChap = bookChap + "<br/>";
            return bookChap;
        } catch (Exception e) {
        }
        return boldBookChap;
    }

    @Override
    public String BooknameE(int selectPos, int bookId, int chapter) {
        String booknameE = null;
        String[] bookNameList;
        try {
            bookNameList = context.getResources().getStringArray(R.array.Book);
            booknameE = bookNameList[bookId - 1] + "~" + chapter + "~" + selectPos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return booknameE;
    }

    @Override
    public String Bookchap_Of_Selectverse(int selectPos, int lIntBookId, int lIntchapter) {
        String bookchap = null;
        String[] bookNameList;
        try {
            bookNameList = context.getResources().getStringArray(R.array.Book);
            bookchap = bookNameList[lIntBookId - 1] + " " + lIntchapter + " :" + selectPos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookchap;
    }

}
