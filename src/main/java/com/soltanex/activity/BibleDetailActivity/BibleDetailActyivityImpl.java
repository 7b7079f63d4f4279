/*
 * Carries out verse actions for the Bible chapter screen on behalf of BibleDetailActivity. Button
 * handlers such as share, copy and bmark call menushareUsage on the activity through
 * SecBibleDeatailActivityInf with an action code. They then close the floating buttons, clear the
 * selection and reattach the pager adapter on the same page. The menushareUsage of this class,
 * which higlightText and imageShare call directly, turns the checked positions into verse text,
 * references and '~'-joined lists. menuShare1 then routes these by code to copy, plain-text share,
 * link share, image share, bookmark, highlight or notes. Other methods move between chapter pages,
 * switch font colour modes in shared preferences and open pickers, and most of them catch and
 * print their own exceptions.
 */
package com.soltanex.activity.BibleDetailActivity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.soltanex.activity.AllBookChapterVerse.AllBooksChapterVerse;
import com.soltanex.activity.ImageOptionActivity;
import com.soltanex.activity.NotesActivity.NotesActivity;
import com.soltanex.activity.ReadingPlanDetailPage.ReadingPlanDetailsPage;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class BibleDetailActyivityImpl extends Activity implements BibleDetailActivityIntf {

    /**
     * Screen this helper acts on: it supplies the selection state, database, pager adapter,
     * floating buttons and book and chapter ids. Only the first constructor sets it.
     */
    BibleDetailActivity activity;
    /**
     * Same object as activity when built from BibleDetailActivity; used for intents, resources,
     * the clipboard and toasts.
     */
    Context context;
    Boolean check;
    /**
     * The activity seen through its second interface. Calls made through it reach the activity's
     * own implementations, whose names overlap with methods of this class, though several
     * signatures differ.
     */
    SecBibleDeatailActivityInf secBibleDeatailActivityInf;
    /**
     * Static, so the text kept by ImageShareContent is shared by every instance of this class.
     */
    static String imageShareText;
    /**
     * Colour chosen by higlightText; menuShare1 reads it when action code 6 passes the verses on
     * to setHighlight.
     */
    String strHighlightClr;
    ReadingPlanDetailsPage readingPlanDetailsPage;

    /**
     * Points all three references at the same activity, which serves as screen, Context and
     * SecBibleDeatailActivityInf.
     */
    public BibleDetailActyivityImpl(BibleDetailActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.secBibleDeatailActivityInf = activity;
    }
    /**
     * Only the reading-plan page is stored, and activity, context and secBibleDeatailActivityInf
     * stay null. Methods that reach those fields throw, and their catch blocks print the error.
     * stop, ImageShareContent and listsorting use none of these fields.
     */
    public BibleDetailActyivityImpl(ReadingPlanDetailsPage readingPlanDetailsPage) {
        this.readingPlanDetailsPage = readingPlanDetailsPage;
    }

    /**
     * Records the action code on the activity, where Select_verse reads it to keep verse numbers
     * for code 6. It then fetches text and reference for each checked position through the
     * activity and hands three encodings to menuShare1: HTML with a bold reference per verse, the
     * '~'-joined positions and the '~'-joined texts. Code 9 only records the type.
     */
    @Override
    public void menushareUsage(int i, SparseBooleanArray sparseBooleanArray) {
        try {
            activity.selectedType = i;
            if (i != 9) {
                int j;
                int[] iArr;
                // Stays -1 if nothing is checked; otherwise it ends as the last checked position,
                // which image share uses as its verse.
                int selectionState = -1;
                String stringBuilder = "";
                // Keys are joined in reverse, so checked keys 3 and 7 give "7~3~"; listsorting
                // drops the trailing empty piece and sorts them to [3, 7].
                for (j = sparseBooleanArray.size() - 1; j >= 0; j--) {
                    stringBuilder = stringBuilder + sparseBooleanArray.keyAt(j) + "~";
                }
                j = 0;

                // On an empty selection iArr stays null, the loop below never runs, and menuShare1
                // receives empty strings with position -1.
                if (!stringBuilder.equalsIgnoreCase("")) {
                    iArr = listsorting(stringBuilder);
                } else {
                    iArr = null;
                }
                String value = "";
                String stringBuilder2 = "";
                String stringBuilder3 = "";
                while (j < sparseBooleanArray.size()) {
                    // SparseBooleanArray keeps its keys ascending, so iArr[j] is the key at index
                    // j; entries whose value is false stay in the array but are skipped here.
                    if (sparseBooleanArray.valueAt(j)) {
                        int selectelem;
                        selectionState = iArr[j];
                        selectelem = selectionState;
                        stringBuilder3 = stringBuilder3 + secBibleDeatailActivityInf.Select_verse(selectelem) + "~";
                        // Each verse is appended as text, "<br><b>", reference, "</b><br><br>";
                        // openImgShare, notes and copy_layout split or rewrite exactly these
                        // markers.
                        stringBuilder2 = stringBuilder2 + secBibleDeatailActivityInf.Select_verse(selectelem) + "<br><b>" + secBibleDeatailActivityInf.Bookchap_Of_Selectverse(selectelem) + "</b><br><br>";
                        value = value + selectelem + "~";
                    }
                    j++;
                }
                // Passing 2 makes menuShare1 parse value into activity.selectPos_arr before
                // dispatching.
                menuShare1(selectionState, 2, stringBuilder2, value, i, stringBuilder3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the action code i2. Code 4 bookmarks each stored position, 6 highlights with
     * strHighlightClr, 8 keeps the text for image share, 3 shares plain text, 1 copies, 2 opens
     * the link share and 0 opens image share. Any other code, such as 5 from notes, opens notes. i
     * picks the multi-verse path when it is 2, the value menushareUsage passes.
     */
    private void menuShare1(int position, int i, String str, String str2, int i2, String str3) {
        try {
            activity.enable();
            if (i == 2) {
                // With value "3~7~" this gives [3, 7]. An empty selection gives [""] and parseInt
                // throws, so the catch skips every action after enable().
                String[] items = str2.split("~");
                int[] results = new int[items.length];
                for (int j = 0; j < items.length; j++) {
                    results[j] = Integer.parseInt(items[j]);
                }
                activity.selectPos_arr = results;
            }
            if (i2 == 4) {
                activity.toastCount = 1;
                if (i == 2) {
                    for (int selectionState = 0; selectionState < activity.selectPos_arr.length; selectionState++) {
                        activity.bookmark_layout(activity.selectPos_arr[selectionState]);
                    }
                } else {
                    activity.bookmark_layout(position);
                }
            } else if (i2 == 6) {
                secBibleDeatailActivityInf.setHighlight(str3, strHighlightClr);
            } else {
                if (i2 == 8) {
                    ImageShareContent(str);
                } else if (i2 == 3) {
                    if (i == 2) {
                        secBibleDeatailActivityInf.Others_share(str);
                    } else {
                        secBibleDeatailActivityInf.Others_share(str);
                    }
                } else if (i2 == 1) {
                    if (i == 2) {
                        secBibleDeatailActivityInf.copy_layout(str);
                    } else {
                        secBibleDeatailActivityInf.copy_layout(str);
                    }
                } else if (i2 == 2) {
                    if (i == 2) {
                        secBibleDeatailActivityInf.fbshare(activity.selectPos_arr);
                        return;
                    }
                    secBibleDeatailActivityInf.fbshare(activity.selectPos_arr);
                } else if (i2 == 0) {
                    // position is the last checked verse, so image share is built from that one
                    // verse.
                    openImgShare(str, position);
                } else {
                    if (i == 2) {
                        secBibleDeatailActivityInf.Notes(str);
                    } else {
                        secBibleDeatailActivityInf.Notes(str);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-safe. After shutdown the engine cannot speak again, so later speech needs a new
     * TextToSpeech.
     */
    @Override
    public void stop(TextToSpeech mTTS) {
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
    }

    /**
     * Stores the text in the static field as well as returning it; menuShare1 ignores the return
     * value.
     */
    public String ImageShareContent(
            String strSelect_verse
    ) {
        imageShareText = strSelect_verse;
        return imageShareText;
    }

    /**
     * Acts only when the flag is true; a null Boolean throws on unboxing and is caught.
     * menushareUsage must run before clear(), because it reads the selection. The page index is
     * saved before setAdapter and set again after it, so the reader stays on the same chapter.
     */
    @Override
    public void share(SparseBooleanArray mSelectedItemsIdsMenu, Boolean animationvisibleCheck, ViewPager viewPager) {
        try {
            check = animationvisibleCheck;
            if (animationvisibleCheck) {
                check = true;
                secBibleDeatailActivityInf.menushareUsage(3, mSelectedItemsIdsMenu);
                secBibleDeatailActivityInf.closeFAB(viewPager);

                mSelectedItemsIdsMenu.clear();
                if (viewPager != null) {
                    int i = viewPager.getCurrentItem();
                    viewPager.setAdapter(activity.viewpagerAdapter);
                    viewPager.setCurrentItem(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as share with action code 1 (copy); unlike share, it leaves the check field as
     * it is.
     */
    @Override
    public void copy(SparseBooleanArray mSelectedItemsIdsMenu, Boolean animationvisibleCheck, ViewPager viewPager) {
        try {
            if (animationvisibleCheck) {
                animationvisibleCheck = true;
                secBibleDeatailActivityInf.menushareUsage(1, mSelectedItemsIdsMenu);
                secBibleDeatailActivityInf.closeFAB(viewPager);

                mSelectedItemsIdsMenu.clear();
                if (viewPager != null) {
                    int i = viewPager.getCurrentItem();
                    viewPager.setAdapter(activity.viewpagerAdapter);
                    viewPager.setCurrentItem(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence with action code 2, which ends in the ShareDialog link share.
     */
    @Override
    public void fbshare(SparseBooleanArray mSelectedItemsIdsMenu, Boolean animationvisibleCheck, ViewPager viewPager) {
        try {
            if (animationvisibleCheck) {
                animationvisibleCheck = true;
                secBibleDeatailActivityInf.menushareUsage(2, mSelectedItemsIdsMenu);
                secBibleDeatailActivityInf.closeFAB(viewPager);

                mSelectedItemsIdsMenu.clear();
                if (viewPager != null) {
                    int i = viewPager.getCurrentItem();
                    viewPager.setAdapter(activity.viewpagerAdapter);
                    viewPager.setCurrentItem(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence with action code 4, which bookmarks each selected verse.
     */
    @Override
    public void bmark(SparseBooleanArray mSelectedItemsIdsMenu, Boolean animationvisibleCheck, ViewPager viewPager) {
        try {
            if (animationvisibleCheck) {
                animationvisibleCheck = true;
                secBibleDeatailActivityInf.menushareUsage(4, mSelectedItemsIdsMenu);
                secBibleDeatailActivityInf.closeFAB(viewPager);

                mSelectedItemsIdsMenu.clear();
                if (viewPager != null) {
                    int i = viewPager.getCurrentItem();
                    viewPager.setAdapter(activity.viewpagerAdapter);
                    viewPager.setCurrentItem(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prevLayout(ViewPager viewPager, BibleDetailActivity.BibleDetailViewpagerAdapter viewpagerAdapter) {
        if (viewpagerAdapter != null && viewPager != null) {
            try {
                int current = viewPager.getCurrentItem();
                if (current > 0) {
                    current--;
                    viewPager.setCurrentItem(current);
                    BibleDetailActivity.v_adapter.removeSelectionbg();
                    BibleDetailActivity.v_adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void nextLayout(ViewPager viewPager) {
        try {
            if (activity.viewpagerAdapter != null) {
                int count = activity.viewpagerAdapter.getCount();
                if (viewPager != null) {
                    int j = viewPager.getCurrentItem();
                    if (count > j) {
                        j++;
                        viewPager.setCurrentItem(j);
                        BibleDetailActivity.v_adapter.removeSelectionbg();
                        BibleDetailActivity.v_adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fontChange(ListView listview) {
        if (MiddlewareInterface.Font_color == 0) {
            listview.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        } else if (MiddlewareInterface.Font_color == 1) {
            listview.setBackgroundColor(ContextCompat.getColor(activity, R.color.black));
        }
    }


    @Override
    public void showAd(String s) {

    }

    @Override
    public void dayBtn() {
        secBibleDeatailActivityInf.Day();
    }

    @Override
    public void nightBtn() {
        secBibleDeatailActivityInf.Night();
    }

    @Override
    public void defaultTxt() {
        secBibleDeatailActivityInf.Default();
    }

    /**
     * Hides the font panel at once, plays the hide animation on it and re-enables the screen.
     */
    @Override
    public void tickSetting(View ll_fontview, boolean b) {

        try {
            ll_fontview.setVisibility(View.GONE);
            ll_fontview.startAnimation(activity.animHide);
            activity.enable();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With verses selected and the buttons already showing, only the activity flag is set;
     * otherwise the buttons open and paging is disabled. With no selection the buttons close and
     * paging is enabled again; closeFAB also re-enables it.
     */
    @Override
    public void setVisibilityOfButton(Boolean animationvisibleCheck, ViewPager viewPager) {
        try {
            if (BibleDetailActivity.v_adapter.getSelectedItemCount() != 0) {
                if (animationvisibleCheck) {
                    activity.isAllFabsVisible = true;
                } else {
                    activity.openButtons();
                    if (viewPager != null)
                        viewPager.setEnabled(false);
                }
            } else {
                activity.closeButtons();
                if (viewPager != null)
                    viewPager.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The input carries the markers from menushareUsage, and the extra <br> puts a blank line
     * before each bold reference. NotesActivity receives the text under "notes", with
     * "notes_boolean" set to true.
     */
    @Override
    public void notes(String str) {
        try {
            String selectverse = str.replace("<br><b>", "<br><br><b>");
            activity.enable();

            Intent intent = new Intent(context, NotesActivity.class);
            Bundle extra = new Bundle();
            extra.putString("notes", selectverse);
            extra.putBoolean("notes_boolean", true);
            intent.putExtras(extra);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart to the open branch of setVisibilityOfButton: closes the buttons and lets the
     * pager swipe again.
     */
    @Override
    public void closeFAB(ViewPager viewPager) {
        try {
            activity.closeButtons();
            if (viewPager != null)
                viewPager.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*open share option for selected verse on imageview*/
    public void openImgShare(String str, int selectionState) {
        try {
            // For checked verses 3 and 7, str is "v3<br><b>R3</b><br><br>v7<br><b>R7</b><br><br>".
            // split drops the trailing empty piece, and the last element "v7<br><b>R7" is split
            // again into text and reference.
            String[] selectverse = str.split("</b><br><br>");
            selectverse = selectverse[selectverse.length - 1].split("<br><b>");
            String participledContent = selectverse[0] + "\n";

            // The text goes separately under "text", so from here on participledContent holds the
            // reference.
            participledContent = selectverse[1];
            Intent intent = new Intent(context, ImageOptionActivity.class);
            Bundle extras = new Bundle();

            extras.putString("text", selectverse[0] + "\n");
            extras.putString("bookV", participledContent);
            extras.putInt("book", activity.lIntBookId);
            extras.putInt("chapter", activity.lIntchapter);
            // selectionState is the last checked position from menushareUsage; the result comes
            // back to the activity under request code 1.
            extras.putInt("verse", selectionState);
            intent.putExtras(extras);
            activity.startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.zoom_in, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void copy_layout(String str) {
        try {
            String Select_verse = str.replace('~', ' ');
            Select_verse = Select_verse.replace("<font><strong><small>", "");
            Select_verse = Select_verse.replace("</small></strong></font>", "");
            Select_verse = Select_verse.replace("<br/>", "\n");
            Select_verse = Select_verse.replace("<b/>", "");
            Select_verse = Select_verse.replace("<b>", "");
            Select_verse = Select_verse.replace("</b>", "");
            Select_verse = Select_verse.replace("<br><br>", "\n\n");
            Select_verse = Select_verse.replace("<br>", "\n");
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text label", Select_verse));
            Toast.makeText(context, "Copied verse(s).", Toast.LENGTH_LONG).show();

            activity.enable();
            // Closes the buttons and re-enables paging only when the activity's flag says the
            // buttons are showing.
            if (activity.animationvisibleCheck) {
                activity.closeButtons();
                if (BibleDetailActivity.viewPager != null)
                    BibleDetailActivity.viewPager.setEnabled(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Others_share(String strSelect_verse) {
        try {
            activity.enable();
            strSelect_verse = secBibleDeatailActivityInf.getselectverse(strSelect_verse);
            strSelect_verse = strSelect_verse.replace('~', ' ');
            strSelect_verse = strSelect_verse.replace("<font><strong><small>", "");
            strSelect_verse = strSelect_verse.replace("</small></strong></font>", "");
            strSelect_verse = strSelect_verse.replace("<br/>", "\n");
            strSelect_verse = strSelect_verse.replace("</b>", "");
            strSelect_verse = strSelect_verse.replace("<br>", "\n");
            strSelect_verse = strSelect_verse.replace("<b>", "");
            strSelect_verse = strSelect_verse.replace("<b/>", "");

            final String finalSelectverse = strSelect_verse;
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, finalSelectverse);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name) + " 3.9");
                        context.startActivity(Intent.createChooser(sendIntent, "Share Application " + context.getResources().getString(R.string.app_name) + " 3.9"));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public void fbshare(int[] fbshare_mSelectedItemsIds) {
        try {
            activity.enable();
            int i;
            String sel_bible_verse = "";
            String pos2[] = new String[fbshare_mSelectedItemsIds.length];
            String bible_version_str = "";

            for (i = 0; i < fbshare_mSelectedItemsIds.length; i++) {
                // The verse numbers are passed straight to Bookchap_Of_Selectverse, as
                // menushareUsage does.
                sel_bible_verse = sel_bible_verse + secBibleDeatailActivityInf.Select_verse(fbshare_mSelectedItemsIds[i]) + "<br/><br/>" + "<b>" + secBibleDeatailActivityInf.Bookchap_Of_Selectverse(fbshare_mSelectedItemsIds[i]) + "</b>";
                bible_version_str = secBibleDeatailActivityInf.BooknameS(fbshare_mSelectedItemsIds[i]);
                pos2[i] = String.valueOf(fbshare_mSelectedItemsIds[i]);
            }

            // The BooknameS string needs at least two '~'-separated parts, book first and chapter
            // second; otherwise split[1] throws and no dialog is shown. An empty array fails here
            // too, since the string then stays empty.
            String[] split = bible_version_str.split("~");
            String book = split[0];
            String chap = split[1];

            String pos = pos2[0];
            i = 1;
            while (i < fbshare_mSelectedItemsIds.length) {
                pos = pos + "~" + pos2[i];

                i++;
            }
            String url = "https://verse-share.example/appsharing.php?version=Kannada&search="
                    + book + "^" + chap + "^" + pos + "&content=This content is shared from Kannada Bible app&downversion=Kannada&link=com.soltanex.kannadabible&hl=en";

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build();
            ShareDialog.show(activity, content);


        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public int[] listsorting(String str) {
        int[] result = new int[0];
        try {
            String[] temp = str.split("~");
            result = new int[temp.length];
            for (int i = 0; i < temp.length; i++) {
                result[i] = Integer.parseInt(temp[i]);
            }
            for (int i = 0; i < result.length; i++) {
                // After pass i the largest i+1 values sit at the end, so the inner bound shrinks
                // by one on each pass.
                for (int j = 1; j < result.length - i; j++) {
                    if (result[j - 1] > result[j]) {
                        int temp1 = result[j - 1];
                        result[j - 1] = result[j];
                        result[j] = temp1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String Select_verse(int selection_position) {
        String select_verse = null;
        try {
            int chapterNumber = -1;
            // Without a pager the query runs with chapter -1.
            if (BibleDetailActivity.viewPager != null) {
                chapterNumber = BibleDetailActivity.viewPager.getCurrentItem() + 1;
                activity.lIntchapter = chapterNumber;
            }


            Cursor cursor = activity.db.getBibleSelect(activity.lIntBookId, chapterNumber, selection_position);

            if (cursor.getCount() > 0) {
                select_verse = cursor.getString(cursor.getColumnIndex("TB"));
                try {
                    // A failure reading the Version column is caught here, so the text is still
                    // returned, without the prefix.
                    select_verse = select_verse.replace(" he ", " He ");
                    select_verse = cursor.getString(cursor.getColumnIndex("Version")) + "  " + select_verse;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                select_verse = select_verse.replace('~', ' ');
                select_verse = select_verse.replace("<font><strong><small>", "");
                select_verse = select_verse.replace("</small></strong></font>", "");
                select_verse = select_verse.replace("<br/>", "\n");
                select_verse = select_verse.replace("<b/>", "");
                select_verse = select_verse.replace("<b>", "");
                // For every action except highlight, the verse number and its two spaces are
                // removed and the rest is trimmed.
                if (activity.selectedType != 6) {
                    // With a Version value of 12, "12  In the beginning" has its two spaces at
                    // index 2, so substring(4) leaves "In the beginning".
                    select_verse = select_verse.substring(select_verse.indexOf("  ") + 2);
                    select_verse = select_verse.trim();
                }
                select_verse = select_verse + "\n";
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return select_verse;
    }

    @Override
    public void higlightText(SparseBooleanArray mSelectedItemsIdsMenu, Boolean animationvisibleCheck, String color, ViewPager viewPager) {
        this.strHighlightClr = color;
        menushareUsage(6, mSelectedItemsIdsMenu);
    }

    @Override
    public void selectVerse(ViewPager viewPager, int lIntBookIdSelectionOption) {
        try {
            Intent intent = new Intent(context, AllBooksChapterVerse.class);
            Bundle extras = new Bundle();
            int current = viewPager.getCurrentItem();
            extras.putInt("flag", 2);
            extras.putInt("book", lIntBookIdSelectionOption);
            extras.putInt("chap", current);
            extras.putInt("pagerLastPosition", viewPager.getCurrentItem());
            intent.putExtras(extras);
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void day() {
        try {
            activity.RefreshAds();
            activity.AMI.setFontColor(context, 0);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("fontcolor", 0);
            editor.putBoolean("daynight", false);
            editor.commit();
            activity.onResume();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void night() {
        try {
            activity.RefreshAds();
            activity.AMI.setFontColor(context, 1);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("fontcolor", 1);
            editor.putBoolean("daynight", true);
            editor.commit();
            activity.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String Bookchap_Of_Selectverse(int book_position, int select_position) {
        try {
            String[] bible_book_names = context.getResources().getStringArray(R.array.Book);

            int chapterpos = BibleDetailActivity.viewPager.getCurrentItem();
            int chapPos = chapterpos + 1;
            return bible_book_names[book_position - 1] + " " + chapPos + ":" + (select_position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*select bible option and change fontcolor*/
    @Override
    public void Default(ImageButton defaultBtn, ImageButton dayBtn, ImageButton nightBtn) {
        try {
            activity.RefreshAds();
            if (!defaultBtn.isSelected()) {
                defaultBtn.setSelected(true);
                dayBtn.setSelected(false);
                nightBtn.setSelected(false);
            }
            int type = 2;
            activity.AMI.setFontColor(context, type);
            activity.onResume();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("fontcolor", 2);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String BooknameS(int lIntBookIdSelectionOption, int pos1, int pos2) {
        String str = null;
        try {
            str = context.getResources().getStringArray(R.array.Book)[activity.lIntBookId - 1] + "~" + activity.lIntchapter + "~" + lIntBookIdSelectionOption;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public String getselectverse(String selectverse) {
        String url = null;
        try {
            selectverse = selectverse.replace('~', ' ');
            url = selectverse + MiddlewareInterface.ShareString(context);
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return selectverse;
        }
    }

    @Override
    public void setHighlight(String verses, int book, ViewPager viewPager, String color) {
        String result = null;
        if (viewPager != null) {
            try {
                int mCurrentPos = viewPager.getCurrentItem() + 1;

                String bookId = String.valueOf(book);
                String chapterId = String.valueOf(mCurrentPos);
                // split the highlight input to respective verse saving

                String[] arrVerses = verses.split("~");

                for (int i = 0; i < arrVerses.length; i++) {
                    String verse = arrVerses[i];
                    result = activity.db.setHighlight(bookId, chapterId, verse, color);
                }

                Toast.makeText(context, result, Toast.LENGTH_LONG).show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        try {
            activity.reloadHighLight(result);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public void imageShare(SparseBooleanArray mSelectedItemsIdsMenu, Boolean animationvisibleCheck, ViewPager viewPager, final int actionBar_visibility) {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                }
            });
            String mSelectedItemsIds = "";
            for (int i = BibleDetailActivity.mSelectedItemsIds.size() - 1; i >= 0; i--) {

                mSelectedItemsIds = mSelectedItemsIds + BibleDetailActivity.mSelectedItemsIds.keyAt(i) + "~";
            }

            String split[] = mSelectedItemsIds.split("~");
            // throws on an empty selection, which skips the share below
            Integer.parseInt(split[0]);
            menushareUsage(0, BibleDetailActivity.mSelectedItemsIdsMenu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectBook(ViewPager viewPager, int lIntBookIdSelectionOption) {
        try {
            Intent intent = new Intent(context, AllBooksChapterVerse.class);
            Bundle extras = new Bundle();
            int current = viewPager.getCurrentItem();
            extras.putInt("flag", 1);
            extras.putInt("book", lIntBookIdSelectionOption);
            extras.putInt("chap", current);
            extras.putInt("pagerLastPosition", viewPager.getCurrentItem());
            intent.putExtras(extras);
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notes(SparseBooleanArray mSelectedItemsIdsMenu, Boolean animationvisibleCheck, ViewPager viewPager) {
        try {
            if (animationvisibleCheck) {
                activity.animationvisibleCheck = true;
                secBibleDeatailActivityInf.menushareUsage(5, mSelectedItemsIdsMenu);
                secBibleDeatailActivityInf.closeFAB(viewPager);

                mSelectedItemsIdsMenu.clear();
                if (viewPager != null) {
                    int i = viewPager.getCurrentItem();
                    viewPager.setAdapter(activity.viewpagerAdapter);
                    viewPager.setCurrentItem(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
