/*
 * Tests the verse-image screen, which is opened with the extras the reader or a note sends. The
 * screen builds a card from the text over one of the ViewPager's background images. The card can
 * be paged, resized, recoloured, dragged, given a font and shared as an image or as text.
 * Backgrounds can also come from ImageGridViewSelector, whose result is passed back by hand.
 * Shared images go out through a FileProvider whose static root cache is cleared before each test.
 * Most steps drain the main looper after a click so that posted work is done before the test reads
 * its results.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

/** The verse-image screen, opened as the reader and the notes open it. */
@RunWith(RobolectricTestRunner.class)
public class ImageOptionActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    // As the reader sends it (BibleDetailActyivityImpl.openImgShare).
    private Intent fromReader() {
        // Text with a trailing newline, the reference in "bookV", and book, chapter and verse as
        // ints.
        return new Intent(app, ImageOptionActivity.class).putExtra("text", "In the beginning God created the heaven and the earth.\n")
                .putExtra("bookV", "Genesis 1:1").putExtra("book", 1).putExtra("chapter", 1).putExtra("verse", 1);
    }

    /** FileProvider keeps its roots in a static map; each test here has a new cache folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // A private static field is reached by reflection; clearing it makes the next URI lookup
        // rebuild the roots from this test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static ImageOptionActivity open(Intent intent) {
        ImageOptionActivity activity = Robolectric.buildActivity(ImageOptionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The verse view TextEdit added last. */
    private static TextView verseView(Activity activity) {
        ViewGroup card = activity.findViewById(R.id.relative_lay);
        // Depends on the verse view being the card's last child.
        return (TextView) card.getChildAt(card.getChildCount() - 1);
    }

    private static Intent sent(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Fails early if the share did not go through a chooser, before the wrapped intent is
        // read.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sharesTheCardAsAnImageThroughTheFileProvider() throws Exception {
        ImageOptionActivity activity = open(fromReader());
        // shareimage opens the share panel and imgShrTV picks image sharing; the panel must be
        // gone afterwards.
        click(activity, R.id.shareimage);
        click(activity, R.id.imgShrTV);
        Intent send = sent(activity);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.soltanex.kannadabible.fileprovider", stream.getAuthority());
        assertEquals("image/png", send.getType());
        // Opening the stream through the content resolver shows that the URI resolves to a written
        // file.
        assertNotNull(app.getContentResolver().openInputStream(stream));
        assertEquals(View.GONE, activity.findViewById(R.id.shareLayout).getVisibility());
    }

    @Test
    public void sharesAsTextAndCopiesVerseWithReference() {
        ImageOptionActivity activity = open(fromReader());
        click(activity, R.id.shareimage);
        click(activity, R.id.textShrTV);
        // Text sharing puts a space between the text's own newline and the reference, while
        // copying puts a blank line between them.
        assertEquals("In the beginning God created the heaven and the earth.\n Genesis 1:1", sent(activity).getStringExtra(Intent.EXTRA_TEXT));
        click(activity, R.id.cpy_CV);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("In the beginning God created the heaven and the earth.\n\nGenesis 1:1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pagesSizesColoursAndDragsTheVerse() {
        ImageOptionActivity activity = open(fromReader());
        ViewPager pager = activity.findViewById(R.id.image_viewpager);
        // Fifteen background pages.
        assertEquals(15, pager.getAdapter().getCount());
        // Without smooth scrolling the pager lands on item 5 at once, and item 5 is expected to
        // show img_6.
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the pager's scroll offset; a
            // later match overrides an earlier one.
            page = pager.getChildAt(i).getLeft() == pager.getScrollX() ? (ImageView) pager.getChildAt(i) : page;
        }
        assertEquals(R.drawable.img_6, shadowOf(page.getDrawable()).getCreatedFromResId());
        click(activity, R.id.txtInc_CV);
        // The text size in pixels divided by scaledDensity gives sp; one press of the increase
        // button gives 14 sp.
        assertEquals(14f, verseView(activity).getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);
        click(activity, R.id.clr9);
        TextView verse = verseView(activity);
        assertEquals(Color.parseColor("#007aff"), verse.getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idle();
        float y = verse.getY();
        long t = SystemClock.uptimeMillis();
        // A down event at y 10 and a move to y 40 should move the view down 30 pixels, within 0.5.
        verse.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        verse.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 40, 0));
        assertEquals(y + 30, verse.getY(), 0.5);
    }

    @Test
    public void backgroundFromTheGridMovesThePager() {
        ImageOptionActivity activity = open(fromReader());
        // Grid cell 0 is the gallery, so cell 4 is the fourth background and moves the pager to
        // item 3.
        ImageGridViewSelector grid = pickInGrid(activity, 4);
        // receiveResult hands the grid's stored result code and data to the card, matched by the
        // intent that started the grid.
        shadowOf(activity).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.image_viewpager)).getCurrentItem());
    }

    /** Opens the grid as the card's "Images" button does and taps a cell (0 is the gallery). */
    private static ImageGridViewSelector pickInGrid(ImageOptionActivity activity, int cell) {
        click(activity, R.id.editor_CV);
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The grid is requested with code 3, which is the code the card expects when the result
        // comes back.
        assertEquals(3, request.requestCode);
        ActivityController<ImageGridViewSelector> controller = Robolectric.buildActivity(ImageGridViewSelector.class, request.intent);
        // The calling activity is set before setup, so the grid has a caller to return its result
        // to.
        shadowOf(controller.get()).setCallingActivity(activity.getComponentName());
        ImageGridViewSelector grid = controller.setup().get();
        ((GridView) grid.findViewById(R.id.image_grid)).performItemClick(null, cell, cell);
        return grid;
    }

    @Test
    public void galleryPictureIsShownOnTheCard() throws Exception {
        ImageOptionActivity activity = open(fromReader());
        ImageGridViewSelector grid = pickInGrid(activity, 0);
        IntentForResult pick = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A picture already at the card's size, 602 by 602, is shown as it is.
        File picture = new File(app.getCacheDir(), "picked.png");
        // A 602 by 602 PNG is written with the desktop ImageIO API, which is available on the JVM
        // that runs these tests.
        ImageIO.write(new BufferedImage(602, 602, BufferedImage.TYPE_INT_RGB), "png", picture);
        // First the gallery's answer, a file URI, goes back to the grid; then the grid's own
        // result goes back to the card.
        shadowOf(grid).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(activity).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageShare)).getDrawable()).getBitmap();
        assertEquals(602, shown.getWidth());
        assertFalse(shown.isRecycled());
    }

    @Test
    public void openingKeepsTheReadingFontSize() {
        // Opening must leave the stored font size at 14.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("fontsize", 14).commit();
        open(fromReader());
        assertEquals(14, PreferenceManager.getDefaultSharedPreferences(app).getInt("fontsize", 0));
    }

    @Test
    public void eachFontLabelGivesItsOwnTypeface() {
        ImageOptionActivity activity = open(fromReader());
        click(activity, R.id.Lobster);
        // The typeface is a static of ImageOptionActivity; assertNotSame compares identity, so
        // each label must install a different Typeface object from the default and from each
        // other.
        assertNotSame(MiddlewareInterface.PlayfairDisplay_Regular, ImageOptionActivity.typeface);
        android.graphics.Typeface lobster = ImageOptionActivity.typeface;
        click(activity, R.id.gentium);
        assertNotSame(MiddlewareInterface.PlayfairDisplay_Regular, ImageOptionActivity.typeface);
        assertNotSame(lobster, ImageOptionActivity.typeface);
    }

    // As NotesActivity.openShareImage sends it: text, reference and verse only.
    @Test
    public void bookmarkFromANoteSavesTheVerseOfItsReference() throws Exception {
        // A note sends no book or chapter, so the screen has to take book 2 and chapter 2 from the
        // reference "Exodus 2:10".
        Intent fromNote = new Intent(app, ImageOptionActivity.class).putExtra("text", "And she called his name Moses")
                .putExtra("bookV", "Exodus 2:10").putExtra("verse", 10);
        click(open(fromNote), R.id.imageBk);
        // Trying to add the same bookmark again returns the "already" message, which proves the
        // button saved book 2, chapter 2, verse 10.
        assertEquals("Already Available in Bookmark", new DataBaseHelper(app).setBookMark(2, 2, 10, 0));
    }

    @Test
    public void noteCarriesTheVerseReference() {
        ImageOptionActivity activity = open(fromReader());
        click(activity, R.id.notes_CV);
        Intent note = shadowOf(activity).getNextStartedActivity();
        assertTrue(note.getBooleanExtra("notes_boolean", false));
        // Three newlines: the text's own trailing one and then a blank line before the reference.
        assertEquals("In the beginning God created the heaven and the earth.\n\n\nGenesis 1:1", note.getStringExtra("notes"));
    }

    @Test
    public void sharingFromTheCardKeepsThePageArrows() {
        ImageOptionActivity activity = open(fromReader());
        // share_CV shares the image straight away without the share panel, and the page arrows
        // stay visible.
        click(activity, R.id.share_CV);
        assertNotNull(sent(activity).getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_left).getVisibility());
    }
}
