/*
 * Tracks one row's swipe menu at a time. A touch down records its start point, closes the open
 * menu of any other row, and makes the touched row's SwipeHorizontalMenuLayout the active one.
 * Later events are measured from that point against the touch slop to decide whether to pass on
 * the superclass's intercept result.
 */
package com.zoho.zohopulse.main.peoplelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView{
    private int downX;
    private int downY;

    protected SwipeHorizontalMenuLayout activeMenuLayout;
    /**
     * The value -1 means that no row has been touched yet.
     */
    protected int activeMenuPosition = (-1);
    protected ViewConfiguration viewConfiguration;
    public SwipeMenuRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This must run before any touch event, because the slop checks read viewConfiguration.
        initViewConfiguration();
    }
    /**
     * Searches breadth-first for the first SwipeHorizontalMenuLayout; when none is found it
     * returns c itself, so callers must check the type of the result.
     */
    private View findSwipeMenuLayout(ViewGroup c) {
        if (c instanceof SwipeHorizontalMenuLayout) {
            return c;
        }
        List<View> children = new ArrayList<>();
        children.add(c);

        while (!children.isEmpty()) {
            View child = children.remove(0);
            if (!(child instanceof ViewGroup))
                continue;
            if (child instanceof SwipeHorizontalMenuLayout) {
                return child;
            }
            ViewGroup group = (ViewGroup) child;
            for (int i = 0, len = group.getChildCount(); i < len; i++) {
                children.add(group.getChildAt(i));
            }
        }
        return c;
    }
    protected void initViewConfiguration() {
        viewConfiguration = ViewConfiguration.get(getContext());
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean handled = super.onInterceptTouchEvent(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                int position = getChildAdapterPosition(findChildViewUnder((int) e.getX(), (int) e.getY()));
                // A touch on the same row leaves its menu open, while a touch on any other row
                // closes it.
                if (position != activeMenuPosition && activeMenuLayout != null && activeMenuLayout.isMenuOpen()) {
                    activeMenuLayout.closeMenu();
                }

                RecyclerView.ViewHolder h = findViewHolderForAdapterPosition(position);
                if (h != null) {
                    View c = ((ViewGroup) h.itemView);
                    c = findSwipeMenuLayout((ViewGroup) c);
                    if (c != null && (c instanceof SwipeHorizontalMenuLayout)) {
                        activeMenuLayout = (SwipeHorizontalMenuLayout) c;
                        activeMenuPosition = position;
                    }
                }
                // Returning false on a down event leaves the gesture with the row views.
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                int dx = (int) (downX - e.getX());
                int dy = (int) (downY - e.getY());

                // Horizontal movement beyond the slop forces false, so the row keeps the swipe.
                if (Math.abs(dx) > viewConfiguration.getScaledTouchSlop()) {
                    handled = false;
                }

                // A tap inside the touch slop is not intercepted
                if (Math.abs(dy) >= viewConfiguration.getScaledTouchSlop()
                        || Math.abs(dx) >= viewConfiguration.getScaledTouchSlop()) {
                    // With a slop of 8, dx 8 and dy 0 return the superclass result, dx 20 returns
                    // false, and dx 5 with dy 3 falls through to false.
                    return handled;
                }
                break;
            default:
                // getAction is not masked, so pointer actions that carry index bits, such as a
                // second finger going down, land here.
                return handled;
        }
        return false;

}
}
