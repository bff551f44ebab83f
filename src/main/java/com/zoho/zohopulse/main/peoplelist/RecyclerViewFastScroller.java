/*
 * Links a drag handle and a section bubble to a RecyclerView. setViews finds the two views,
 * setRecyclerView hooks a scroll listener, and onSizeChanged records the height that every
 * position is scaled against. Scrolling the list moves the handle in proportion. Dragging the
 * scroller moves the handle, scrolls the list to the matching row and shows that row's section
 * title in the bubble.
 */
package com.zoho.zohopulse.main.peoplelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast scroller beside the people list: a handle the user drags along the list's height, and a
 * bubble showing the section title (the adapter's SectionTitleProvider) of the row under it.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /**
     * An adapter that names the section a row belongs to (for people, the first letter).
     */
    public interface SectionTitleProvider {
        String getSectionTitle(int position);
    }

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    private int viewHeight;

    /**
     * While the handle is selected the user is dragging it, so list scroll events are ignored to
     * keep the handle under the finger. Example: range 2000, extent 500 and offset 750 give
     * 750/1500 = 0.5, which on an 800-pixel scroller centres the handle at 400. When all content
     * fits, range minus extent is 0 and the handle stays at the top.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (handle == null || handle.isSelected()) {
                return;
            }
            int offset = rv.computeVerticalScrollOffset();
            int extent = rv.computeVerticalScrollExtent();
            int range = rv.computeVerticalScrollRange();
            float proportion = range - extent > 0 ? (float) offset / (float) (range - extent) : 0f;
            setBubbleAndHandlePosition(viewHeight * proportion);
        }
    };

    public RecyclerViewFastScroller(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    /**
     * Inflates the scroller's own layout into this view and picks out its bubble and handle.
     */
    public void setViews(int layoutResId, int bubbleResId, int handleResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bubble = (TextView) findViewById(bubbleResId);
        if (bubble != null) {
            bubble.setVisibility(INVISIBLE);
        }
        handle = findViewById(handleResId);
    }

    /**
     * Passing the same list again does nothing, so the listener is never added twice; switching
     * lists detaches it from the old one first.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.removeOnScrollListener(scrollListener);
            }
            this.recyclerView = recyclerView;
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change this is 0, and setRecyclerViewPosition then does not scroll.
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // A press that starts left of the handle's padded area is not taken, so touches on the
            // rest of this view go to the views below.
            if (handle != null && action == MotionEvent.ACTION_DOWN && event.getX() < handle.getX() - handle.getPaddingLeft()) {
                return false;
            }
            if (handle != null) {
                handle.setSelected(true);
            }
            if (bubble != null) {
                bubble.setVisibility(VISIBLE);
            }
            float y = event.getY();
            setBubbleAndHandlePosition(y);
            setRecyclerViewPosition(y);
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (handle != null) {
                handle.setSelected(false);
            }
            if (bubble != null) {
                bubble.setVisibility(INVISIBLE);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0 || viewHeight == 0) {
            return;
        }
        float proportion;
        // The handle's own position decides the ends: pinned at the top maps to the first row and
        // touching the bottom maps to the last, so both ends stay reachable.
        if (handle != null && handle.getY() == 0) {
            proportion = 0f;
        } else if (handle != null && handle.getY() + handle.getHeight() >= viewHeight) {
            proportion = 1f;
        } else {
            proportion = y / (float) viewHeight;
        }
        // Example: 50 items and a finger at 400 of 800 give row 25; a proportion of 1 would give
        // 50, which the clamp lowers to 49.
        int target = getValueInRange(0, itemCount - 1, (int) (proportion * (float) itemCount));
        recyclerView.scrollToPosition(target);
        if (bubble != null && recyclerView.getAdapter() instanceof SectionTitleProvider) {
            bubble.setText(((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(target));
        }
    }

    private static int getValueInRange(int min, int max, int value) {
        return Math.min(Math.max(min, value), max);
    }

    private void setBubbleAndHandlePosition(float y) {
        if (handle != null) {
            int handleHeight = handle.getHeight();
            // The handle is centred on y and the bubble's bottom edge sits at y, both kept inside
            // the scroller's height; a 40-pixel handle at y 400 is placed at 380.
            handle.setY(getValueInRange(0, Math.max(0, viewHeight - handleHeight), (int) (y - handleHeight / 2f)));
        }
        if (bubble != null) {
            int bubbleHeight = bubble.getHeight();
            bubble.setY(getValueInRange(0, Math.max(0, viewHeight - bubbleHeight), (int) (y - bubbleHeight)));
        }
    }
}
