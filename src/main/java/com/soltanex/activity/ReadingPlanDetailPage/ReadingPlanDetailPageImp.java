/*
 * Carries out the verse actions of a reading-plan page: bookmarking, highlighting, copying,
 * sharing, notes and image sharing, plus paging through the plan's chapters. A typical action runs
 * from a FAB handler such as copy or share, through menushareUsage, which turns the selected verse
 * positions into ordered verse numbers and text, to menushare1, which dispatches on the menu id to
 * a handler here or on the activity. The activity is the Context and the callback interface, and
 * it holds the shared state: the pager, the chapter and book number lists, the db, the selected
 * type and the current chapter. Select_verse stores the chapter it reads into the activity, so
 * setPreference and openImgShare see the chapter of the last verse lookup.
 */
package com.soltanex.activity.ReadingPlanDetailPage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.soltanex.activity.ImageOptionActivity;
import com.soltanex.activity.NotesActivity.NotesActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;

public class ReadingPlanDetailPageImp implements ReadingPlanDetailPageInf {
    /**
     * The same activity object seen through its callback interface; every menushareUsage,
     * closeFAB, Select_verse and similar call made through it goes back to the activity.
     */
    ReadingPlanDetailPageInf.SecReadingPlanDetailPage secReadingPlanDetailPage;
    ReadingPlanDetailsPage readingPlanDetailsPage;
    /**
     * Colour saved by higlightText and passed on by menushare1 when the item id is 6.
     */
    String strHighlightClr;
    Context context;
    /**
     * Copy of the caller's visibility flag, recorded by copy, fbshare, share and bmarkAll and read
     * by copy_layout.
     */
    Boolean animation;

    /**
     * One activity reference fills all three collaborator fields, so this object must not outlive
     * that activity.
     */
    public ReadingPlanDetailPageImp(ReadingPlanDetailsPage readingPlanDetailsPage) {
        this.readingPlanDetailsPage = readingPlanDetailsPage;
        context = readingPlanDetailsPage;
        secReadingPlanDetailPage = readingPlanDetailsPage;
    }

    @Override
    public void setPreference(int biblePos) {
        try {
            // The current bibleflag is read and written back unchanged, so the commit below only
            // changes the two position keys.
            int bibleflag = PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt("bibleflag", 0);
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(context).edit();
            editor.putInt("bibleflag", bibleflag);
            // Stored zero-based: a biblePos of 5 is saved as 4. The chapter comes from
            // lIntchapter, which Select_verse updates.
            editor.putInt("biblepos", biblePos - 1);
            editor.putInt("biblespos", readingPlanDetailsPage.lIntchapter);
            // commit writes synchronously, so the values are on disk before the method returns.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void prevLayout( ViewPager viewPager, ReadingPlanDetailsPage.BibleDetailViewpagerAdapter viewpagerAdapter) {
        if (viewpagerAdapter != null) {
            if (viewPager != null) {
                int position = viewPager.getCurrentItem();
                // Moves back only from page 1 or later; on page 0 nothing happens. Nothing moves
                // either if the adapter or the pager is null.
                if (position > 0) {
                    viewPager.setCurrentItem(position - 1);
                }
            }
        }
    }

    @Override
    public void nextLayout( ViewPager viewPager) {
        if (readingPlanDetailsPage.viewpagerAdapter != null) {
            int itemcount = readingPlanDetailsPage.bookChapList.size();
            if (viewPager != null) {
                int position = viewPager.getCurrentItem();
                // Moves forward while the current index is below the size of bookChapList; that
                // list's size is taken as the page count.
                if (itemcount > position) {
                    viewPager.setCurrentItem(position + 1);
                }
            }
        }
    }

    @Override
    public int reloadBookChapter(String message, int chapter, ArrayList<String> bookmarkList, ViewPager viewPager,
            ReadingPlanDetailsPage.BibleDetailViewpagerAdapter viewpagerAdapter, ArrayList<String> chapList,
            ArrayList<String> bookList) {
        try {
            // Appends to the caller's list without clearing it, so calling this twice adds each
            // entry twice. Each of the three inner try blocks fails separately, so a bad cursor
            // does not stop the chapter pass or the return below.
            List<Cursor> bookMarks = readingPlanDetailsPage.db.getBookMarks();
            try {
                for (int i = 0; i < bookMarks.size(); i++) {
                    Cursor cursor = bookMarks.get(i);
                    if (cursor.moveToFirst()) {
                        do {
                            // Verse text from the TB column, with its "<br>" tags removed.
                            bookmarkList.add(cursor.getString(cursor.getColumnIndex("TB")).replace("<br>", ""));
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Each row holds a book number and a chapter number as strings. The -1 verse
                // argument asks getBible for the whole chapter, so every verse of a bookmarked
                // chapter goes into the list as raw TB text.
                ArrayList<ArrayList<String>> bookMarkChapter = readingPlanDetailsPage.db.getBookMarkChapter();
                for (int i = 0; i < bookMarkChapter.size(); i++) {
                    int book = Integer.parseInt(bookMarkChapter.get(i).get(0));
                    int chap = Integer.parseInt(bookMarkChapter.get(i).get(1));
                    Cursor cursor = readingPlanDetailsPage.db.getBible(book, chap, -1);
                    if (cursor.moveToFirst()) {
                        do {
                            bookmarkList.add(cursor.getString(cursor.getColumnIndex("TB")));
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Only the exact message "Added to Bookmark" (any case) returns the pager's
                // current page. Any other message, a null pager or a null message returns the
                // chapter argument unchanged. The result of getChapter is not used.
                if (message.equalsIgnoreCase("Added to Bookmark") && viewPager != null) {
                    readingPlanDetailsPage.db.getChapter(chapter);
                    return viewPager.getCurrentItem();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapter;
    }


    @Override
    public void copy( SparseBooleanArray arr, Boolean animationvisibleCheck,  ViewPager viewPager) {
        try {
            animation = animationvisibleCheck;
            // Work runs only when the flag is true. The flag is also copied into the animation
            // field first, whatever its value.
            if (animationvisibleCheck) {
                animation = true;
                secReadingPlanDetailPage.menushareUsage(1,arr);
                secReadingPlanDetailPage.closeFAB(viewPager);
                // Clearing the selection and then setting the same adapter again makes the pages
                // redraw with no verses marked. The saved index puts the user back on the page
                // they were on.
                arr.clear();
                if (viewPager != null) {
                    int pos = viewPager.getCurrentItem();
                    viewPager.setAdapter(readingPlanDetailsPage.viewpagerAdapter);
                    viewPager.setCurrentItem(pos);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fbshare( SparseBooleanArray arr, Boolean animationvisibleCheck,  ViewPager viewPager) {
        try {
            animation = animationvisibleCheck;
            if (animationvisibleCheck) {
                animation = true;
                // Menu id 2 leads to the Facebook link share in menushare1.
                secReadingPlanDetailPage.menushareUsage(2,arr);
                secReadingPlanDetailPage.closeFAB(viewPager);
                arr.clear();
                if (viewPager != null) {
                    int pos = viewPager.getCurrentItem();
                    viewPager.setAdapter(readingPlanDetailsPage.viewpagerAdapter);
                    viewPager.setCurrentItem(pos);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void share( SparseBooleanArray arr, Boolean animationvisibleCheck,  ViewPager viewPager) {
        try {
            animation = animationvisibleCheck;
            if (animationvisibleCheck) {
                animation = true;
                // Menu id 3 leads to Others_share through menushare1.
                secReadingPlanDetailPage.menushareUsage(3,arr);
                secReadingPlanDetailPage.closeFAB(viewPager);
                arr.clear();
                if (viewPager != null) {
                    int pos = viewPager.getCurrentItem();
                    viewPager.setAdapter(readingPlanDetailsPage.viewpagerAdapter);
                    viewPager.setCurrentItem(pos);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void notes( SparseBooleanArray arr, Boolean animationvisibleCheck,  ViewPager viewPager) {
        try {
            // Unlike copy and share, this does not update the animation field. Setting the
            // parameter to true only changes the local copy.
            if (animationvisibleCheck) {
                animationvisibleCheck = true;
                secReadingPlanDetailPage.menushareUsage(5,arr);
                secReadingPlanDetailPage.closeFAB(viewPager);
                arr.clear();
                if (viewPager != null) {
                    int pos = viewPager.getCurrentItem();
                    viewPager.setAdapter(readingPlanDetailsPage.viewpagerAdapter);
                    viewPager.setCurrentItem(pos);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void bmark( SparseBooleanArray arr, Boolean animationvisibleCheck,  ViewPager viewPager) {
        try {
            // The progress bar is shown even when the flag is false and nothing else happens.
            if (readingPlanDetailsPage.progressBar.getVisibility() == View.GONE) {
                readingPlanDetailsPage.progressBar.setVisibility(View.VISIBLE);
            }
            if (animationvisibleCheck) {
                animationvisibleCheck = true;
                // Menu id 4 makes menushare1 call bookmark_layout once for each selected verse.
                secReadingPlanDetailPage.menushareUsage(4,arr);
                secReadingPlanDetailPage.closeFAB(viewPager);
                arr.clear();
                if (viewPager != null) {
                    try {
                        int pos = viewPager.getCurrentItem();
                        viewPager.setAdapter(readingPlanDetailsPage.viewpagerAdapter);
                        viewPager.setCurrentItem(pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bmarkAll( SparseBooleanArray arr, Boolean animationvisibleCheck,  ViewPager viewPager) {
        try {
            animation = animationvisibleCheck;
            if (animationvisibleCheck) {
                animation = true;
                // Bookmarks the whole current chapter through the activity, with no use of the
                // selected verses; arr is only cleared.
                secReadingPlanDetailPage.bookmarkChapter();
                secReadingPlanDetailPage.closeFAB(viewPager);
                arr.clear();
                if (viewPager != null) {
                    int pos = viewPager.getCurrentItem();
                    viewPager.setAdapter(readingPlanDetailsPage.viewpagerAdapter);
                    viewPager.setCurrentItem(pos);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void menushareUsage(int MenuItemId,SparseBooleanArray arr) {
        try {
            int[] sortedArray;
            // The activity keeps this id as selectedType; Select_verse checks it to keep or drop
            // the leading characters of the verse text.
            readingPlanDetailsPage.selectedType = MenuItemId;
            if (MenuItemId != 9) {
                String str = "";
                // SparseBooleanArray keys are stored in ascending order, so this walks them from
                // high to low. Keys {1,4} give "4~1~", and listsorting turns that back into [1,4].
                for (int i = arr.size() - 1; i >= 0; i--) {
                    str = str + arr.keyAt(i) + "~";
                }
                sortedArray = new int[0];
                if (!str.equalsIgnoreCase("")) {
                    sortedArray = secReadingPlanDetailPage.listsorting(str);
                }

                int verse = -1;
                String title2 = "";
                String title3 = "";
                String uid = "";
                // Index i of arr is paired with index i of sortedArray. Entries whose value is
                // false are skipped but still take up their slot. Keys are zero-based, so key 1
                // becomes verse 2.
                for (int i = 0; i < arr.size(); i++) {
                    if (arr.valueAt(i)) {
                        verse = sortedArray[i] + 1;
                        uid = uid + secReadingPlanDetailPage.Select_verse(verse) + "~";
                        // Each verse adds "text<br><b>reference</b><br><br>". openImgShare splits
                        // on these same markers, so they must stay in step.
                        title2 = title2 + secReadingPlanDetailPage.Select_verse(verse) + "<br><b>"
                                + secReadingPlanDetailPage.Bookchap_Of_Selectverse(verse) + "</b><br><br>";
                        title3 = title3 + verse + "~";
                    }
                }
                // title3 carries the verse numbers, for example "2~5~", which menushare1 parses
                // into an int array. uid carries the verse texts joined by "~". verse is the last
                // selected verse, or -1 if none.
                secReadingPlanDetailPage.menushare1(verse, 2, title2, title3, MenuItemId, uid);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int[] listsorting(String str) {
        int[] temp = new int[0];
        try {
            // split drops trailing empty strings, so "4~1~" gives two tokens. A token that does
            // not parse stops the loop, and the array comes back with zeros in the slots not yet
            // filled.
            String unsortlist[] = str.split("~");
            int unlen = unsortlist.length;
            temp = new int[unlen];
            for (int j = 0; j < unsortlist.length; j++) {
                temp[j] = Integer.parseInt(unsortlist[j]);
            }
            // Bubble sort into ascending order. Each pass moves the largest remaining value to the
            // end, so pass i only needs to check the first unlen - i slots.
            for (int i = 0; i < unlen; i++) {

                for (int j = 1; j < (unlen - i); j++) {

                    if (temp[j - 1] > temp[j]) {
                        int t = temp[j - 1];
                        temp[j - 1] = temp[j];
                        temp[j] = t;
                    }

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return temp;

    }

    @Override
    public String Select_verse(int text) {
        String uid = null;
        int chapter = 0;
        int book = 0;
        ViewPager viewPager = readingPlanDetailsPage.viewPager;
        ArrayList<String> chaplist = readingPlanDetailsPage.chapNoList;
        ArrayList<String> booklist = readingPlanDetailsPage.bookNoList;
        int bookID = readingPlanDetailsPage.lIntBookId;
        try {
            // With a pager, book and chapter come from the lists at the current page index, and
            // the chapter is also saved into the activity. Without a pager, chapter -1 and the
            // activity's book id are used.
            if (viewPager != null) {
                int position = viewPager.getCurrentItem();
                chapter = Integer.parseInt(chaplist.get(position));
                book = Integer.parseInt(booklist.get(position));
                readingPlanDetailsPage.lIntchapter = chapter;
            } else {
                chapter = -1;
                book = bookID;
            }

            Cursor cdr = readingPlanDetailsPage.db.getBibleSelect(book, chapter, text);
            // If there are no rows, uid stays null, so callers that join the results get the text
            // "null".
            if (cdr.getCount() > 0) {
                uid = cdr.getString(cdr.getColumnIndex("TB"));

                try {
                    uid = uid.replace(" he ", " He ");
                    // Puts the Version column in front of the text, separated by two spaces. If
                    // that column lookup fails, the text is kept without it.
                    uid = cdr.getString(cdr.getColumnIndex("Version")) + "  " + uid;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Removes the formatting markup and changes "<br/>" into newlines, giving plain
                // verse text for sharing and copying.
                uid = uid.replace('~', ' ');
                uid = uid.replace("<font><strong><small>", "");
                uid = uid.replace("</small></strong></font>", "");
                uid = uid.replace("<br/>", "\n");
                uid = uid.replace("<b/>", "");
                uid = uid.replace("<b>", "");

                // Highlighting (type 6) keeps the text as it is, because setHighlight gets this
                // string as the verse to mark.
                if (readingPlanDetailsPage.selectedType == 6) {
                } else {
                    // drop the first two characters
                    uid = uid.substring(1);
                    uid = uid.replaceFirst(".", "");
                    uid = uid.trim();
                }
                uid = uid + "\n";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid;
    }


    @Override
    public String Bookchap_Of_Selectverse(int verse,int BookNo,int ChapterNo) {
        try {
            // The Book string array is zero-based, so BookNo 1 chapter 3 verse 16 gives the first
            // name followed by " 3:16". A book number outside the array is caught and gives null.
            return context.getResources().getStringArray(R.array.Book)[BookNo - 1] + " " + ChapterNo + ":" + verse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String BooknameS(int verse,int BookNo,int ChapterNo) {
        try {
            // Same lookup with "~" separators, for example name~3~16, which fbshare splits to get
            // the book name and chapter.
            return context.getResources().getStringArray(R.array.Book)[BookNo - 1] + "~" + ChapterNo + "~" + verse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getselectverse(String verse) {
        try {
            verse = verse.replace('~', ' ');
            String shareText = "" + verse;
            // Adds the middleware's share text after the verse. If an exception is thrown, the
            // verse is returned without it.
            return shareText + MiddlewareInterface.ShareString(context);
        } catch (Exception e) {
            e.printStackTrace();
            return verse;
        }
    }

    @Override
    public void menushare1(int position, int postype, String localTextStr, String apihTextStr, int itemType, String title) {
        int[] lstvalue = new int[0];
        try {
            // If postype is not 2, lstvalue stays as ten zeros. If a parse fails partway, it keeps
            // the length of the token list with zeros in the slots not yet filled.
            lstvalue = new int[10];
            if (postype == 2) {
                // For "2~5~" the trailing empty token is dropped, so lstvalue is [2,5].
                String apihtextlist[] = apihTextStr.split("~");
                lstvalue = new int[apihtextlist.length];
                for (int j = 0; j < apihtextlist.length; j++) {
                    lstvalue[j] = Integer.parseInt(apihtextlist[j]);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Dispatches on the menu id: 4 bookmark, 0 image share, 6 highlight, 8 stores the
        // image-share text, 7 chapter bookmark, 3 text share, 1 copy, 2 Facebook, and any other id
        // opens notes. For ids 3, 1, 2 and notes both postype branches make the same call.
        if (itemType == 4) {
            try {
                if (postype == 2) {
                    for (int variable : lstvalue) {
                        readingPlanDetailsPage.bookmark_layout(variable);
                    }
                } else {
                    readingPlanDetailsPage.bookmark_layout(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (itemType == 0) {
                openImgShare(localTextStr, position);
            } else if (itemType == 6) {
                // For highlights, title is the "~"-joined verse text built in menushareUsage.
                secReadingPlanDetailPage.setHighlight(title, strHighlightClr);
            } else if (itemType == 8) {
                ImageShareContent(localTextStr);
            } else if (itemType == 7) {
                secReadingPlanDetailPage.bookmarkChapter();
            } else if (itemType == 3) {
                if (postype == 2) {
                    secReadingPlanDetailPage.Others_share(localTextStr);
                } else {
                    secReadingPlanDetailPage.Others_share(localTextStr);
                }
            } else if (itemType == 1) {
                if (postype == 2) {
                    secReadingPlanDetailPage.copy_layout(localTextStr);
                } else {
                    secReadingPlanDetailPage.copy_layout(localTextStr);
                }
            } else if (itemType == 2) {
                if (postype == 2) {
                    secReadingPlanDetailPage.fbshare(lstvalue);
                } else {
                    secReadingPlanDetailPage.fbshare(lstvalue);
                }
            } else {
                if (postype == 2) {
                    secReadingPlanDetailPage.Notes(localTextStr);
                } else {
                    secReadingPlanDetailPage.Notes(localTextStr);
                }
            }
        }
    }

    @Override
    public void Notes(String strnotes) {
        try {
            // Adds an extra line break before each bold reference so the notes screen shows a
            // blank line between a verse and its reference.
            strnotes = strnotes.replace("<br><b>", "<br><br><b>");
            readingPlanDetailsPage.enable();
            Intent notesIntent = new Intent(context, NotesActivity.class);
            Bundle notes = new Bundle();
            notes.putString("notes", strnotes);
            // The notes_boolean extra goes with the text, both under keys that NotesActivity
            // reads.
            notes.putBoolean("notes_boolean", true);
            context.startActivity(notesIntent.putExtras(notes));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void fbshare(int[] tempstrtoint) {
        try {
            readingPlanDetailsPage.enable();
            String uid = "";
            String title = "";
            String[] chaplist = new String[tempstrtoint.length];
            for (int i = 0; i < tempstrtoint.length; i++) {
                uid = uid + secReadingPlanDetailPage.Select_verse(tempstrtoint[i]);
                uid = uid + "<br/><br/>";
                uid = uid + "<b>";
                uid = uid + secReadingPlanDetailPage.Bookchap_Of_Selectverse(tempstrtoint[i]);
                uid = uid + "</b>";
                // Each pass overwrites title, so the book and chapter in the link come from the
                // last verse. All verses are expected to be in one chapter.
                title = secReadingPlanDetailPage.BooknameS(tempstrtoint[i]);
                chaplist[i] = String.valueOf(tempstrtoint[i]);
            }
            String split[] = title.split("~");
            String book = split[0];
            String chapterNo = split[1];
            // Verse numbers are joined by "~", so [2,5] gives "2~5". An empty array fails on
            // chaplist[0], which is caught, and no dialog is shown.
            String verseNo = chaplist[0];
            for (int j = 1; j < tempstrtoint.length; j++) {
                verseNo = verseNo + "~" + chaplist[j];
            }
            // The search value puts book, chapter and verses in that order, separated by "^".
            String url = "https://versehub.example/appsharing.php?version=Kannada&search=" + book + "^" + chapterNo + "^" + verseNo + "&content=" + "This content is shared from Kannada Bible app" + "&downversion=Kannada&link=com.soltanex.kannadabible&hl=en";
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build();
            // Facebook's ShareDialog opens over the activity with only the link, so the verse text
            // built above is not part of the post.
            ShareDialog.show(readingPlanDetailsPage, content);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static, so the last text stored by ImageShareContent is shared by all instances.
     */
    static String imageShareText;
    public void openImgShare(String textstr, int scrollpos) {
        String text = null;
        String namestr = null;
        try {
            // The input has the form "text<br><b>ref</b><br><br>" for each verse. Splitting on the
            // closing marker and taking the last piece leaves only the last verse: "a<br><b>X
            // 1:2</b><br><br>" gives text "a\n" and name "X 1:2".
            String[] contextstr = textstr.split("</b><br><br>");
            String[] contextstr2 = contextstr[contextstr.length - 1].split("<br><b>");
            text = contextstr2[0] + "\n";
            namestr = contextstr2[1];

            Intent imgshareintent = new Intent(context, ImageOptionActivity.class);
            Bundle getName = new Bundle();
            getName.putString("text", text);
            getName.putString("bookV", namestr);
            getName.putInt("book", readingPlanDetailsPage.lIntBookId);
            getName.putInt("chapter", readingPlanDetailsPage.lIntchapter);
            getName.putInt("verse", scrollpos);
            imgshareintent.putExtras(getName);
            // Request code 1 marks the result that comes back from ImageOptionActivity. The
            // zoom-in animation plays on entry and none on exit.
            readingPlanDetailsPage.startActivityForResult(imgshareintent, 1);
            readingPlanDetailsPage.overridePendingTransition(R.anim.zoom_in, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void copy_layout(String strtconcattext) {
        try {
            strtconcattext = strtconcattext.replace("<br><b>", "<br><br><b>");
            animation = readingPlanDetailsPage.animationvisibleCheck;
            String copystr = "";
            // The form of Html.fromHtml that takes flags exists only from Android N on, so older
            // devices use the one-argument form. Joining with "" turns the Spanned into a plain
            // String.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                copystr = copystr + Html.fromHtml(strtconcattext, Html.FROM_HTML_MODE_LEGACY);
            } else {
                copystr = copystr + Html.fromHtml(strtconcattext);
            }
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text label", ((copystr.replace('~', ' ')).replace("<font><strong><small>", "")).replace("</small></strong></font>", "").replace("<br/>", "\n").replace("<b/>", "").replace("<b>", "").replace("</b>", ""));
            clipboard.setPrimaryClip(clip);
            // The toast uses the application context held by the Facebook SDK instead of the
            // activity.
            Toast.makeText(FacebookSdk.getApplicationContext(), "Copied verse(s).", Toast.LENGTH_LONG).show();
            readingPlanDetailsPage.enable();
            // animation was just taken from the activity's animationvisibleCheck, so the FAB
            // closes and paging comes back only when that flag is set.
            if (animation) {
                readingPlanDetailsPage.closeButtons();
                if (readingPlanDetailsPage.viewPager != null) {
                    readingPlanDetailsPage.viewPager.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void other_share(String concatstringtmp) {
        try {
            readingPlanDetailsPage.enable();
            // Runs through the activity's getselectverse, which adds the share text, before the
            // markup is stripped. Here "<br>" also becomes a newline.
            String getselectverse = secReadingPlanDetailPage.getselectverse(concatstringtmp);
            getselectverse = getselectverse.replace('~', ' ');
            getselectverse = getselectverse.replace("<font><strong><small>", "");
            getselectverse = getselectverse.replace("</small></strong></font>", "");
            getselectverse = getselectverse.replace("<br/>", "\n");
            getselectverse = getselectverse.replace("</b>", "");
            getselectverse = getselectverse.replace("<br>", "\n");
            getselectverse = getselectverse.replace("<b>", "");
            getselectverse = getselectverse.replace("<b/>", "");
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, getselectverse);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name) + " 3.9");
            // The chooser lets the user pick the app that receives the plain-text verse; the
            // subject holds the app name.
            context.startActivity(Intent.createChooser(share, "Share Application " + context.getResources().getString(R.string.app_name) + " 3.9"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void closeFAB( ViewPager viewPager) {
        try {
            readingPlanDetailsPage.closeButtons();
            if (viewPager != null) {
                viewPager.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bookmarkChapter(ArrayList<String> bookchapstr, ArrayList<String> chapnostr, ViewPager viewPager, int book) {
        String tow = null;
        if (viewPager != null) {
            try {
                int position = viewPager.getCurrentItem();
                // Here the chapter is parsed from bookchapstr and the book from chapnostr, both at
                // the current page. The book argument is overwritten before use.
                int chapter = Integer.parseInt(bookchapstr.get(position));
                book = Integer.parseInt(chapnostr.get(position));
                tow = readingPlanDetailsPage.db.setChpaterBookmark(book, chapter, 0);
                Toast.makeText(FacebookSdk.getApplicationContext(), tow, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Runs even when there is no pager; tow is then null.
            readingPlanDetailsPage.reloadBookmarkChapter(tow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void higlightText(SparseBooleanArray arr, Boolean animationvisibleCheck, String color, ViewPager viewPager) {
        this.strHighlightClr = color;
        // Menu id 6 goes through menushareUsage, and menushare1 then sends the saved colour to
        // setHighlight. animationvisibleCheck and viewPager are not used here.
        menushareUsage(6,arr);
    }

    @Override
    public void setHighlight(String verses, int book, ViewPager viewPager, String highlightcolor) {
        String result = null;
        if (viewPager != null) {
            try {
                // The page is the chapter of the passage on the current pager page. Only the message
                // from the last verse's db call is shown and reloaded.
                int page = Integer.parseInt(readingPlanDetailsPage.chapNoList.get(viewPager.getCurrentItem()));
                // The db takes book and chapter as strings. Each "~"-separated verse is written
                // with its own call.
                String book_str = "" + book;
                String page_str = "" + page;
                String s[] = verses.split("~");
                for (int x = 0; x < s.length; x++) {
                    String verse = s[x];
                    result = readingPlanDetailsPage.db.setHighlight(book_str, page_str, verse, highlightcolor);
                }
                Toast.makeText(FacebookSdk.getApplicationContext(), result, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Reloads with the last message even if the db calls failed or the pager was null, in
            // which case it is null.
            readingPlanDetailsPage.reloadHighLight(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String ImageShareContent(String ImageShareStr){
        imageShareText = ImageShareStr;
        return imageShareText;
    }
    @Override
    public void imageShare(SparseBooleanArray arr, Boolean animationvisibleCheck, ViewPager viewPagerss2) {
        try {
            // Unlike the other actions, the adapter is not reset here, so pages are not redrawn
            // after the selection is cleared.
            if (animationvisibleCheck) {
                animationvisibleCheck = true;
                secReadingPlanDetailPage.menushareUsage(0,arr);
                secReadingPlanDetailPage.closeFAB(viewPagerss2);
                arr.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
