/*
 * A row layout that scrolls its own content sideways to reveal a menu on either side.
 * onFinishInflate sorts the extra children into start and end menus, and onLayout parks them just
 * outside the row's bounds. Touch handling scrolls the row with the finger, within limits set by
 * the menus' widths. On release the row snaps open or shut through an OverScroller animation that
 * computeScroll advances frame by frame, and current remembers which side is being revealed.
 */
package com.zoho.zohopulse.main.peoplelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A list row whose content slides sideways to uncover a menu. The first child is the content; a
 * child laid out with gravity END is the menu uncovered by swiping left (HorizontalScrollHelper),
 * one with gravity START the menu uncovered by swiping right (LeftSwipeCallback).
 * SwipeMenuRecyclerView closes the open row when another row is touched.
 */
public class SwipeHorizontalMenuLayout extends FrameLayout {

    private static final int SCROLL_DURATION = 250;

    private final OverScroller scroller;
    private final int touchSlop;
    private ViewScrollStrategy startMenu;
    private ViewScrollStrategy endMenu;
    private ViewScrollStrategy current;
    private int downX;
    private int lastX;
    private boolean dragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 0 is the content and is skipped. Gravity is resolved against the layout direction,
        // so in a right-to-left layout START becomes RIGHT and makes an end menu. Any child that
        // does not resolve to LEFT, including one with no gravity, becomes the end menu, and a
        // later child on the same side replaces an earlier one.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT) {
                startMenu = new LeftSwipeCallback(child);
            } else {
                endMenu = new HorizontalScrollHelper(child);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Menus sit just outside the content, so scrolling the row brings them in.
        if (endMenu != null) {
            View menu = endMenu.getView();
            menu.layout(getWidth(), menu.getTop(), getWidth() + menu.getMeasuredWidth(), menu.getBottom());
        }
        if (startMenu != null) {
            View menu = startMenu.getView();
            menu.layout(-menu.getMeasuredWidth(), menu.getTop(), 0, menu.getBottom());
        }
    }

    public boolean isMenuOpen() {
        // Open means scrolled by at least the full width of the side last revealed; a zero-width
        // menu never counts as open.
        return current != null && Math.abs(getScrollX()) >= current.getViewWidth() && current.getViewWidth() > 0;
    }

    public void closeMenu() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, SCROLL_DURATION);
        invalidate();
    }

    public void openMenu() {
        if (current == null) {
            current = endMenu != null ? endMenu : startMenu;
        }
        if (current == null) {
            return;
        }
        // The end menu is reached by a positive scrollX and the start menu by a negative one; with
        // no side chosen yet, the end menu is preferred.
        int target = current == endMenu ? current.getViewWidth() : -current.getViewWidth();
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Taps still reach the children; only a horizontal move past the touch slop is
                // taken over for swiping.
                if (Math.abs((int) ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, which raises scrollX and uncovers the
                // end menu. Example: with a 200-wide end menu and scrollX 150, a move of 80 to the
                // left gives 230, clamped to 200.
                int dx = lastX - (int) ev.getX();
                lastX = (int) ev.getX();
                if (!dragging && Math.abs((int) ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    int next = getScrollX() + dx;
                    // At exactly 0 the previous side is kept.
                    current = next > 0 ? endMenu : (next < 0 ? startMenu : current);
                    int max = endMenu != null ? endMenu.getViewWidth() : 0;
                    int min = startMenu != null ? -startMenu.getViewWidth() : 0;
                    scrollTo(Math.max(min, Math.min(max, next)), 0);
                    // Once a swipe is under way, the parent is kept from taking the gesture over,
                    // for example to scroll vertically.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width the row snaps open, otherwise it snaps shut; with a
                // 200-wide menu, release at 120 opens and release at 90 closes.
                if (dragging && current != null && Math.abs(getScrollX()) > current.getViewWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame copies the animated offset into scrollX and asks for another draw until the
        // animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
