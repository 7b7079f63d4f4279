/*
 * Test helper that walks from a text view up through its parents to the first solid background
 * colour and asserts that the contrast ratio between the text colour and that colour is at least
 * 4.5:1; if no solid colour is found, it measures against opaque white.
 */
package com.soltanex;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

/** Checks that a text stands out from the solid colour drawn behind it on the screen. */
public final class Readable {
	private Readable() {
	}

	public static void assertReadable(TextView text) {
		Integer behind = null;
		// The loop stops at the first view whose background yields a colour, or when a parent is
		// not a View, which leaves behind null.
		for (View v = text; behind == null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			// getCurrent() resolves container drawables, such as state lists, to the drawable
			// shown now.
			Drawable d = v.getBackground() == null ? null : v.getBackground().getCurrent();
			// Only a fully opaque colour drawable counts, since a translucent one blends with what
			// lies under it; a gradient counts when it has a colour state list, resolved for the
			// view's current state with 0 as fallback.
			if (d instanceof ColorDrawable && ((ColorDrawable) d).getAlpha() == 255)
				behind = ((ColorDrawable) d).getColor();
			else if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null)
				behind = ((GradientDrawable) d).getColor().getColorForState(v.getDrawableState(), 0);
		}
		// For example, black text on the white fallback gives 21:1 and passes; the background must
		// be opaque for calculateContrast, which both sources guarantee.
		double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), behind == null ? 0xFFFFFFFF : behind);
		assertTrue("\"" + text.getText() + "\" stands out " + contrast + ":1", contrast >= 4.5);
	}
}
