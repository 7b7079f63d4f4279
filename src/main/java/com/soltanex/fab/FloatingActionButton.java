package com.soltanex.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The round action button the screens' layouts place; it behaves as an ImageView. */
public class FloatingActionButton extends ImageView {

	/**
	 * Only the inflation constructor exists, so the button cannot be built from code with a
	 * Context alone.
	 */
	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
