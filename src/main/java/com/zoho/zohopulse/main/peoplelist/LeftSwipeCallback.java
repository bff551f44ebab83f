/*
 * Drives a left swipe on one view through an OverScroller, either back to zero or out to the full
 * width, keeps the offset between minus the width and zero, and checks inputs against limits based
 * on the width.
 */
package com.zoho.zohopulse.main.peoplelist;

import android.view.View;
import android.widget.OverScroller;

public class LeftSwipeCallback extends ViewScrollStrategy {
    public LeftSwipeCallback(View view) {
        super(1, view);
    }

    @Override
    public void computeSettle(OverScroller scroller, int currentOffset, int velocity) {
        // Scrolls from -|offset| back to 0, and the velocity argument is passed as the duration;
        // for example, offset -120 starts at -120 and moves 120.
        int dx = -Math.abs(currentOffset);
        scroller.startScroll(dx, 0, Math.abs(currentOffset), 0, velocity);
    }

    @Override
    public void startFling(OverScroller scroller, int currentOffset, int velocity) {
        int dx = Math.abs(currentOffset);
        // Runs from |offset| up to the view width; for example, width 300 and offset -120 start at
        // 120 and move 180.
        scroller.startScroll(dx, 0, getView().getWidth() - Math.abs(currentOffset), 0, velocity);
    }

    @Override
    public ScrollState createState(int offset, int velocity) {
        // Overwrites the inherited state object and returns it, so earlier results change too;
        // settling is set only when the raw offset is 0.
        state.offset = offset;
        state.velocity = velocity;
        state.settling = false;

        if (offset == 0) {
            state.settling = true;
        }

        // Clamps the offset into the range from -width to 0; for example, with width 300, 50
        // becomes 0 and -400 becomes -300.
        if (state.offset >= 0) {
            state.offset = 0;
        }

        if (state.offset <= -getView().getWidth()) {
            state.offset = -getView().getWidth();
        }

        return state;
    }

    @Override
    public boolean isDirectionAllowed(int direction) {
        return direction < -getView().getWidth() * getPosition();
    }

    @Override
    public boolean canCapture(View child, float ptrId) {
        return ptrId > getView().getWidth();
    }

    @Override
    public boolean isEdgeTouched(int edgeFlags) {
        return edgeFlags <= -getView().getWidth() * getPosition();
    }
}
