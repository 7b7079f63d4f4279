/*
 * Follows the verse-image flow: the preset-design screen shares a chosen design, its custom arrow
 * leads through the background grid to the free editor, and the editor's colour and font buttons
 * change the verse text before it shares. Shares are checked on the chooser Intent that
 * Robolectric records: a PNG stream from the app's FileProvider and a text carrying the verse
 * link. FileProvider's static cache of path roots is cleared before each test, so every test
 * resolves its own cache folder.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** The four preset designs, the background grid started without a result, and the free editor. */
@RunWith(RobolectricTestRunner.class)
public class VerseImageEditorTest {
    private static final String VERSE = "1 In the beginning God created the heaven and the earth.";

    // As NotesActivity and Highlight start the designs: the verse and its place.
    private static Intent designs() {
        // The verse's place is book 1, chapter 1, verse 1.
        return new Intent(RuntimeEnvironment.getApplication(), DefaultImageShareActivity.class)
                .putExtra("text", VERSE).putExtra("book", 1).putExtra("chap", 1).putExtra("verse", 1);
    }

    /** FileProvider keeps its roots in a static map; each test here has a new cache folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reflection reaches the private static sCache; without clearing it, a root resolved
        // against an earlier test's folder would be reused.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chooser started last, checked for an image of the FileProvider and the share link. */
    private static void assertSharedImage(Activity activity, String link) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send Intent travels inside the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.soltanex.kannadabible.fileprovider", stream.getAuthority());
        assertEquals("image/png", send.getType());
        // The message goes to assertTrue so that a failure shows the text that lacked the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    }

    @Test
    public void designShareOpensChooserWithImageAndLink() {
        DefaultImageShareActivity activity = Robolectric.buildActivity(DefaultImageShareActivity.class, designs()).setup().get();
        click(activity, R.id.seconddesign);
        // seconddesign moves the pager to page 1, the second design.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        click(activity, R.id.shareimage);
        assertSharedImage(activity, "redirect?1~~1~~1");
    }

    @Test
    public void gridOpensEditorWhichSharesTheEditedImage() {
        DefaultImageShareActivity designs = Robolectric.buildActivity(DefaultImageShareActivity.class, designs()).setup().get();
        click(designs, R.id.custom_arrow);
        Intent toGrid = shadowOf(designs).getNextStartedActivity();
        // The designs screen finishes once it opens the grid, and the grid is then built from the
        // recorded Intent without returning a result.
        assertTrue(designs.isFinishing());

        // Clicking grid position 3 must send drawable shr4 and pos 3 to the editor.
        ImageGridViewSelector grid = Robolectric.buildActivity(ImageGridViewSelector.class, toGrid).setup().get();
        ((GridView) grid.findViewById(R.id.image_grid)).performItemClick(null, 3, 3);
        Intent toEditor = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImageShareActivity.class.getName(), toEditor.getComponent().getClassName());
        assertEquals(R.drawable.shr4, toEditor.getIntExtra("image", 0));
        assertEquals(3, toEditor.getIntExtra("pos", 0));

        ImageShareActivity editor = Robolectric.buildActivity(ImageShareActivity.class, toEditor).setup().get();
        // clr9 sets the verse text colour, checked below as #007aff.
        click(editor, R.id.clr9);
        ViewGroup card = editor.findViewById(R.id.image_layout);
        // The verse text is the last child of the image card.
        TextView text = (TextView) card.getChildAt(card.getChildCount() - 1);
        assertEquals(Color.parseColor("#007aff"), text.getCurrentTextColor());
        assertTrue(text.getText().toString().contains("the heaven and the earth"));
        click(editor, R.id.shareimage);
        assertSharedImage(editor, "redirect?1~~1~~1");
    }

    @Test
    public void editorFontsSetTheirTypeface() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShareActivity.class)
                .putExtra("image", R.drawable.moon_4).putExtra("pos", 1).putExtra("text", VERSE);
        ImageShareActivity editor = Robolectric.buildActivity(ImageShareActivity.class, intent).setup().get();
        click(editor, R.id.Playfair);
        // typeface is static on the editor and holds the font chosen last; Playfair sets the very
        // instance kept in MiddlewareInterface.
        assertSame(MiddlewareInterface.PlayfairDisplay_Regular, ImageShareActivity.typeface);
        click(editor, R.id.Lobster);
        // Lobster replaces it with a typeface that is neither Playfair nor MyriadPro.
        assertNotSame(MiddlewareInterface.PlayfairDisplay_Regular, ImageShareActivity.typeface);
        assertNotSame(MiddlewareInterface.tf_MyriadPro, ImageShareActivity.typeface);
    }
}
