package com.soltanex.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.kannadabible.R;

/**
 * This class is used as the viewpager adapter for the quiz help pages.
 *
 */
public class HelpViewPagerAdapter extends PagerAdapter {

    //--- Context ---
    Context context;

    //--- Image array ---
    int[] flag;

    //--- inflater for layout ---
    LayoutInflater inflater;

    /**
     * Each entry in the array is a drawable resource id; the count of entries is the number of
     * pages.
     */
    public HelpViewPagerAdapter(Context context, int[] array) {
        this.context = context;

        //--- receive images id ---
        this.flag = array;
    }

    @Override
    public int getCount() {

        //--- return total number of images ---
        return flag.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Holds only if the root of viewpager_item is a RelativeLayout; any other root throws
        // ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        //--- initialize layout ---
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, then added by hand below so the pager owns the page.
        View itemView = inflater.inflate(R.layout.viewpager_item, container,
                false);


        //--- initialize image view ---
        ImageView imgflag = (ImageView) itemView.findViewById(R.id.flag);

        //--- set image ---
        imgflag.setImageResource(flag[position]);


        //--- add viewpager_item.xml to viewpager ---
        ((ViewPager) container).addView(itemView);
        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }
}
