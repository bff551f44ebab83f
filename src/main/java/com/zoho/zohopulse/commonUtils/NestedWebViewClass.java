/*
 * WebView that takes part in nested scrolling as a child. Every NestedScrollingChild call is
 * delegated to a NestedScrollingChildHelper. onTouchEvent routes vertical drags through a
 * pre-scroll and then a scroll dispatch, so a nested-scrolling parent can take part of each move
 * before and after the WebView scrolls itself. nestedYOffset and lastMotionY carry state between
 * the events of one gesture and are reset on ACTION_DOWN.
 */
package com.zoho.zohopulse.commonUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebViewClass extends WebView implements NestedScrollingChild {

    private NestedScrollingChildHelper childHelper;

    /**
     * Reused two-element arrays; index 1 holds the vertical component. By the helper's parameter
     * order, the pre-scroll call fills scrollOffset with the parent's consumed amounts and
     * scrollConsumed with the view's shift in the window.
     */
    private final int scrollOffset[] = new int[2];
    private final int scrollConsumed[] = new int[2];
    /**
     * The total y shift added to every event of the gesture, so the WebView sees coordinates as if
     * the view had not been moved by its parent.
     */
    private int nestedYOffset;

    private int lastMotionY;

    public NestedWebViewClass(Context context, AttributeSet attrs) {
        // Defaults the style to the platform webViewStyle attribute, so inflation from XML gets
        // the standard WebView styling.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebViewClass(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper must be assigned before setNestedScrollingEnabled, because that override
        // delegates to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
       return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;
        // Works on a copy so offsetLocation does not alter the event the caller passed in.
        MotionEvent event2 = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(event2);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        // y is read before the offset is applied, so it is the raw position within the view.
        int y = (int) event2.getY();
        event2.offsetLocation(0, nestedYOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(event2);
                lastMotionY = y;
                // A vertical nested scroll starts on touch-down so a parent can accept it before
                // the first move.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. For example, lastMotionY 500 and y 480 give
                // deltaY 20.
                int deltaY = lastMotionY - y;
                // total vertical shift applied to the event during this move
                int offsetY = 0;
                //Now we can start the Pre Scroll
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    offsetY = scrollConsumed[1];
                    // If the parent consumed 12 of a 20 px move, deltaY drops to 8. That remainder
                    // is what the WebView scrolls and what is reported as unconsumed below.
                    deltaY -= scrollOffset[1];
                    event2.offsetLocation(0, -offsetY);
                    nestedYOffset += scrollConsumed[1];
                }
                //Now we are going to Scroll like normal
                returnValue = super.onTouchEvent(event2);
                //Check for Nested Scroll
                if(dispatchNestedScroll(0, scrollConsumed[1], 0, deltaY, scrollConsumed)) {
                    offsetY += scrollConsumed[1];
                    event2.offsetLocation(0, scrollConsumed[1]);
                    nestedYOffset += scrollConsumed[1];
                    lastMotionY -= scrollConsumed[1];
                }
                // The next delta is measured from this y corrected by the window shift of this
                // move, so the view's own movement is not counted as finger movement.
                lastMotionY = y - offsetY;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // UP and CANCEL both end the nested scroll. Any other action, such as a second
                // pointer, is not passed to the WebView and returns false.
                returnValue = super.onTouchEvent(event2);
                stopNestedScroll();
                break;
        }
        return returnValue;
    }
}
