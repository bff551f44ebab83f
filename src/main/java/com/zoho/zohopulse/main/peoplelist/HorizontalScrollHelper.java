/*
 * Horizontal scroll strategy over a host view: it keeps the shared state offset within the view's
 * width and drives an OverScroller along the x axis only, passing its last argument as the scroll
 * duration.
 */
package com.zoho.zohopulse.main.peoplelist;

import android.view.View;
import android.widget.OverScroller;

public class HorizontalScrollHelper extends ViewScrollStrategy {
    public HorizontalScrollHelper(View view) {
        super(-1, view);
    }

    @Override
    public ViewScrollStrategy.ScrollState createState(int offset, int actionState) {
        // Settling is decided on the raw offset before clamping. With a width of 300, an offset of
        // 0 settles, -20 clamps to 0 without settling, and 450 clamps to 300.
        this.state.offset = offset;
        this.state.velocity = actionState;
        this.state.settling = false;
        if (offset == 0) {
            this.state.settling = true;
        }
        if (this.state.offset < 0) {
            this.state.offset = 0;
        }
        if (this.state.offset > getView().getWidth()) {
            this.state.offset = getView().getWidth();
        }
        return this.state;
    }

    @Override
    public void startFling(OverScroller scroller, int x, int y) {
        // Runs from |x| to the right edge. With a width of 300 and x of -120, it starts at 120 and
        // moves 180.
        scroller.startScroll(Math.abs(x), 0, getView().getWidth() - Math.abs(x), 0, y);
    }

    @Override
    public void computeSettle(OverScroller scroller, int startX, int startY) {
        // Starts |startX| to the left and moves the same distance, so it always ends at 0.
        scroller.startScroll(-Math.abs(startX), 0, Math.abs(startX), 0, startY);
    }

    @Override
    public boolean canCapture(View child, float velocityY) {
        return velocityY < ((float) (child.getWidth() - getView().getWidth()));
    }

    @Override
    public boolean isEdgeTouched(int yvel) {
        return yvel >= (-getView().getWidth()) * getPosition();
    }

    @Override
    public boolean isDirectionAllowed(int direction) {
        return direction > (-getView().getWidth()) * getPosition();
    }
}
