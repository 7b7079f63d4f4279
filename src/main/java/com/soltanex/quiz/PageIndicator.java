package com.soltanex.quiz;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indication on the total views
 * number and the current visible view.
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Binds the indicator to a pager and starts listening to its page changes.
     */
    void setViewPager(ViewPager view);

    /**
     * Same as the single-argument form, but also moves to the given page first.
     */
    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
