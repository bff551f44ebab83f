/*
 * Pairs a view with its list position and a mutable ScrollState, leaving subclasses to decide
 * touch capture, edge and direction checks and to drive an OverScroller for settling and flinging.
 * Each instance creates its own state at construction, and subclasses read and update it through
 * the protected field.
 */
package com.zoho.zohopulse.main.peoplelist;

import android.view.View;
import android.widget.OverScroller;

/**
 * Scroll behaviour for a view at a given position.
 */
abstract class ViewScrollStrategy {
    private int position;
    private View view;
    protected ScrollState state;

    public ViewScrollStrategy(int position, View view) {
        this.position = position;
        this.view = view;
        state = new ScrollState();
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    /**
     * Reads the width from the view on each call, so it is zero before the view has been laid out.
     */
    public int getViewWidth() {
        return getView().getWidth();
    }

    public abstract void computeSettle(OverScroller scroller, int from, int gap);

    public abstract void startFling(OverScroller scroller, int from, int gap);

    public abstract ScrollState createState(int slideOffset, int velocity);

    public abstract boolean canCapture(View child, float pointerX);

    public abstract boolean isEdgeTouched(int edgeFlags);

    public abstract boolean isDirectionAllowed(int directions);

    /**
     * Holds plain public fields, so this class enforces no range or consistency between offset,
     * velocity and the settling flag.
     */
    public static final class ScrollState {
        public boolean settling;

        public int offset;

        public int velocity;
    }

}
