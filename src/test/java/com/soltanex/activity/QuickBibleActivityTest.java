/*
 * Opens the quick reader, checks the two section titles and that the list title is readable, then
 * taps a tile in each grid and checks the book index it sends to the reader.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.Readable;
import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quick reader: the books of both testaments as tiles. */
@RunWith(RobolectricTestRunner.class)
public class QuickBibleActivityTest {

	@Test
	public void tileOpensItsBookWithKannadaTitles() {
		QuickBibleActivity quick = Robolectric.buildActivity(QuickBibleActivity.class).setup().get();
		// Idles so that both grids bind their rows; findViewHolderForAdapterPosition returns null
		// for rows not yet laid out.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ಹಳೆಯ ಒಡಂಬಡಿಕೆ", ((TextView) quick.findViewById(R.id.old_title)).getText().toString());
		assertEquals("ಹೊಸ ಒಡಂಬಡಿಕೆ", ((TextView) quick.findViewById(R.id.new_title)).getText().toString());
		Readable.assertReadable((TextView) quick.findViewById(R.id.l_title));

		((RecyclerView) quick.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent read = shadowOf(quick).getNextStartedActivity();
		assertEquals(BibleDetailActivity.class.getName(), read.getComponent().getClassName());
		// Position 1 in the first grid sends "2", and position 0 in the second grid sends "40".
		assertEquals("2", read.getStringExtra("Bindex"));

		((RecyclerView) quick.findViewById(R.id.recyclerView2)).findViewHolderForAdapterPosition(0).itemView
				.findViewById(R.id.textView).performClick();
		// This tap lands on the tile's inner text view rather than the row, so that child has to
		// open the book as well.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("40", shadowOf(quick).getNextStartedActivity().getStringExtra("Bindex"));
	}
}
