/*
 * Pager adapter that builds a plain ImageView for each drawable id in images, so the user swipes
 * between backgrounds; the page key is the view itself.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of the verse-image screen: one background drawable per page, filling the card the verse is
 * drawn on.
 */
public class ImageShareViewpageAdapter extends PagerAdapter {
    private Context context;
    private int[] images;

    public ImageShareViewpageAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the drawable to the page on both axes, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages leaving the pager's window are removed, and instantiateItem builds them again when
        // they are needed.
        container.removeView((View) object);
    }
}
