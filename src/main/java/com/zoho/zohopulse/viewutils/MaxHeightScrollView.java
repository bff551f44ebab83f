/*
 * ScrollView that caps its own height at maxHeight pixels and scrolls any content beyond it.
 * maxHeight comes from a layout attribute, with 200 as the fallback, and can be changed through
 * setMaxHeight.
 */
package com.zoho.zohopulse.viewutils;

import app.res.StyleableIds;
import app.util.ExceptionLogger;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**

 ScrollView whose maxHeight we can set

 */

public class MaxHeightScrollView extends ScrollView
{
    /**
     * Fallback in pixels, used when the layout gives no max-height attribute.
     */
    private final int defaultMaxHeight = 200;
    public int maxHeight;
    private int heightSpec, widthSpec;
    Context context;

    public MaxHeightScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        try
        {
            this.context = context;
            // In the layout editor attributes are not read, so maxHeight stays 0.
            if (!isInEditMode())
            {
                readAttributes(context, attrs);
            }
        } catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        try
        {
            if (attrs != null)
            {
                TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.maxHeightScrollView);

                maxHeight = array.getDimensionPixelSize(StyleableIds.maxHeightScrollViewMaxHeight, defaultMaxHeight);

                // Returned to the pool after reading, as TypedArray requires.
                array.recycle();
            }
        } catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        try
        {
            widthSpec = widthMeasureSpec;
            heightSpec = heightMeasureSpec;

            // The parent's height constraint is replaced by AT_MOST maxHeight. With maxHeight 200,
            // a 500-pixel child gives a 200-pixel view that scrolls.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight)
    {
        // Takes effect at the next measure pass; nothing here requests a new layout.
        this.maxHeight = maxHeight;
    }
}
