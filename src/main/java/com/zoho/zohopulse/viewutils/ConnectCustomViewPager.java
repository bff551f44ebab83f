package com.zoho.zohopulse.viewutils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's ViewPager (base of ViewPagerFixed); it behaves as the plain pager.
 */
public class ConnectCustomViewPager extends ViewPager {

    public ConnectCustomViewPager(Context context) {
        super(context);
    }

    public ConnectCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
