/*
 * Pager whose swiping can be switched off. With pagingEnabled false it neither intercepts nor
 * consumes touch events, so they pass on to other views instead.
 */
package com.zoho.zohopulse.viewutils;

import app.util.ExceptionLogger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ConnectCustomViewPager
{
    /**
     * Starts true, so paging works until setPagingEnabled(false) is called.
     */
    boolean pagingEnabled = true;

    public ViewPagerFixed(Context context, AttributeSet atts)
    {
        super(context, atts);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        try
        {
            if (pagingEnabled)
            {
                return super.onInterceptTouchEvent(event);
            } else
                return false;

        } catch (IllegalArgumentException e)
        {
            // An IllegalArgumentException from the superclass's touch handling is logged, and the
            // event is reported as unhandled.
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        try
        {
            if (pagingEnabled)
            {
                return super.onTouchEvent(event);
            } else
                return false;

        } catch (IllegalArgumentException e)
        {
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }

    public void setPagingEnabled(boolean srctrl)
    {
        this.pagingEnabled = srctrl;
    }
}
