/*
 * Makes the text view square by measuring it as a normal CustomTextView and then widening the
 * shorter side to match the longer one.
 */
package com.zoho.zohopulse.viewutils;

import app.util.ExceptionLogger;

import android.content.Context;
import android.util.AttributeSet;

public class EqualWidthHeightTextview extends CustomTextView {

    public EqualWidthHeightTextview(Context context) {
        super(context);
    }

    public EqualWidthHeightTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring through super first supplies the sizes used here. For example, 80x30 becomes
        // 80x80.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            int h = getMeasuredHeight();
            int w = getMeasuredWidth();
            int maxDimension = Math.max(w, h);
            setMeasuredDimension(maxDimension, maxDimension);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
