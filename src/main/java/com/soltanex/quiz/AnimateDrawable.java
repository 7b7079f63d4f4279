package com.soltanex.quiz;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * Draws another drawable moved by an Animation: each draw applies the animation's transformation
 * for the current time. The animation must be initialised and started by the caller.
 */
public class AnimateDrawable extends Drawable {
	private final Drawable drawable;
	private final Animation animation;
	private final Transformation transformation = new Transformation();

	public AnimateDrawable(Drawable drawable, Animation animation) {
		this.drawable = drawable;
		this.animation = animation;
	}

	@Override
	public void draw(Canvas canvas) {
		int saved = canvas.save();
		animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
		canvas.concat(transformation.getMatrix());
		drawable.draw(canvas);
		canvas.restoreToCount(saved);
	}

	@Override
	public void setAlpha(int alpha) {
		drawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		drawable.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return drawable.getOpacity();
	}
}
