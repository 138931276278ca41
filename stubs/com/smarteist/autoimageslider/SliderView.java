package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the image slider library's view (com.smarteist:autoimageslider is served by no
 * registry here): a ViewPager that pages through the adapter's slides.
 */
public class SliderView extends ViewPager {

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        setAdapter(adapter);
    }
}
