package app.decor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import java.util.Locale;

/**
 * Snap helper that snaps to the position determined by the Gravity passed to the constructor.
 * Pass BOTTOM or TOP for vertical snapping, START or END for horizontal snapping,
 * or CENTER to snap to the middle along the layout manager's scroll direction.
 */
public class GravitySnapHelper extends LinearSnapHelper {


    public interface OnSnapCallback {
    }

    private boolean isScrolling = false;
    private int gravity;
    private int snapPosition;
    private androidx.recyclerview.widget.OrientationHelper verticalHelper;
    private androidx.recyclerview.widget.OrientationHelper horizontalHelper;
    private boolean includeEdge;
    private boolean isRtl; // RTL layout direction of the default locale
    private boolean reverseLayout = false;
    private RecyclerView recyclerView;
    /**
     * Used as milliseconds per inch in calculateSpeedPerPixel. At 420 dpi this gives 100 / 420 ≈
     * 0.238 ms per pixel.
     */
    private float speedPerInch = 100;
    /**
     * -1 means no limit. getMaxFlingDistance checks maxFlingRatio before maxFlingPx.
     */
    private int maxFlingPx = -1;
    private float maxFlingRatio = -1;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            setScrolling(newState);
        }
    };

    public GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }


    /**
     * This result is cached in verticalHelper, and getVerticalHelper caches into horizontalHelper.
     * getMaxFlingDistance relies on this pairing by tying horizontalHelper to the height. The
     * cache is rebuilt whenever getLayoutManager() differs from the given manager.
     */
    private androidx.recyclerview.widget.OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private androidx.recyclerview.widget.OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    /**
     * Returns null when the manager has no children or the manager is not a LinearLayoutManager. With applyThreshold,
     * it also returns null when isAtEdge holds and includeEdge is off. The strict comparison below
     * means a tie keeps the earlier child.
     */
    private View findClosestView(RecyclerView.LayoutManager manager, androidx.recyclerview.widget.OrientationHelper helper, int gravity, boolean applyThreshold) {
        if (manager.getChildCount() == 0 || !(manager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
        if (applyThreshold && isAtEdge(linearLayoutManager) && !includeEdge) {
            return null;
        }

        int center = manager.getClipToPadding() ?
                helper.getStartAfterPadding() + helper.getTotalSpace() / 2 :
                helper.getEnd() / 2;

        // Check if View should be snapped to start
        boolean find_closest_start = (gravity == Gravity.START && !isRtl) || (gravity == Gravity.END && isRtl);

        // Check if View should be snapped to end
        boolean find_closest_end = (gravity == Gravity.START && isRtl) || (gravity == Gravity.END && !isRtl);

        // Starting at MAX_VALUE guarantees the first child is taken before any comparison.
        int distance_to_center = Integer.MAX_VALUE;
        View closestView = null;
        for (int i = 0; i < linearLayoutManager.getChildCount(); i++) {
            View child = linearLayoutManager.getChildAt(i);
            int distance = 0;
            if (find_closest_start) {
                // Calculate distance from start
                if (!reverseLayout) {
                    distance = Math.abs(helper.getDecoratedStart(child));
                } else {
                    distance = Math.abs(helper.getStartAfterPadding() - helper.getDecoratedStart(child));
                }
            } else if (find_closest_end) {
                // Calculate distance from end
                if (!reverseLayout) {
                    distance = Math.abs(helper.getDecoratedEnd(child) - helper.getEnd());
                } else {
                    distance = Math.abs(helper.getEndAfterPadding() - helper.getDecoratedEnd(child));
                }
            } else {
                // CENTER measures from the child's middle to center.
                distance = Math.abs((helper.getDecoratedStart(child) +
                        helper.getDecoratedMeasurement(child) / 2) - center);
            }
            if (distance < distance_to_center) {
                closestView = child;
                distance_to_center = distance;
            }
        }
        return closestView;

    }

    /**
     * Without reverse layout, this chooses between subtracting getEndAfterPadding() and getEnd() by
     * comparing the decorated end with the midpoint of the two. With 0 and 1000 the threshold
     * is 500. Reverse layout always subtracts getEndAfterPadding().
     */
    private int distanceToStart(View target, androidx.recyclerview.widget.OrientationHelper helper) {
        if (!reverseLayout) {
            if (helper.getDecoratedEnd(target) < (helper.getEnd() - (helper.getEnd() - helper.getEndAfterPadding())
                    / 2)) {
                return helper.getDecoratedEnd(target) - helper.getEndAfterPadding();
            } else {
                return helper.getDecoratedEnd(target) - helper.getEnd();
            }
        } else {
            return helper.getDecoratedEnd(target) - helper.getEndAfterPadding();
        }
    }

    /**
     * Without reverse layout, the decorated start is compared with half of getStartAfterPadding() to
     * choose between start and start - padding. Reverse layout always returns start - padding.
     */
    private int distanceToEnd(View targetView, androidx.recyclerview.widget.OrientationHelper helper) {
        if (!reverseLayout) {
            if (helper.getDecoratedStart(targetView) < helper.getStartAfterPadding() / 2) {
                return helper.getDecoratedStart(targetView);
            } else {
                return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
            }
        } else {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
    }

    /**
     * A ratio takes precedence over a pixel limit. With a ratio of 0.5 and a height of 1200 the
     * limit is 600 px. Without either limit the distance is unbounded.
     */
    private int getMaxFlingDistance() {
        if (maxFlingRatio != -1) {
            if (horizontalHelper != null) {
                return (int) (recyclerView.getHeight() * maxFlingRatio);
            } else if (verticalHelper != null) {
                return (int) (recyclerView.getWidth() * maxFlingRatio);
            }
            return Integer.MAX_VALUE;
        }
        if (maxFlingPx != -1) {
            return maxFlingPx;
        }
        return Integer.MAX_VALUE;
    }

    private boolean isAtEdge(LinearLayoutManager layoutManager) {
        // A true result stops snapping in findClosestView unless includeEdge is set. CENTER counts
        // either end as an edge.
        if (!layoutManager.getReverseLayout() && gravity == Gravity.START
                || layoutManager.getReverseLayout() && gravity == Gravity.END
                || (!layoutManager.getReverseLayout()) && gravity == Gravity.TOP
                || layoutManager.getReverseLayout() && gravity == Gravity.BOTTOM) {
            return layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
        } else if (gravity == Gravity.CENTER) {
            return layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
        }
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    private void setScrolling(int state) {
        isScrolling = state != 0;
    }

    /**
     * Attaches SnapHelper to provided RecyclerView
     *
     * @param recyclerView - RecyclerView on which SnapHelper will be powered
     */
    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        if (recyclerView != null) {
            if (recyclerView != this.recyclerView) {
                recyclerView.setOnFlingListener(null);
            }
            // RTL is read from the default locale only here, so a later locale change applies from
            // the next attach onward.
            if (gravity == Gravity.START || gravity == Gravity.END) {
                isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            }
            recyclerView.addOnScrollListener(scrollListener);
            this.recyclerView = recyclerView;
        } else {
            this.recyclerView = null;
        }
        // this.recyclerView is already updated before the superclass attaches, so overrides it
        // calls see the new view.
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Used by SanpHelper to calculate distance between target view and most viable view to snap to
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {

        if(gravity == Gravity.CENTER){
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }

        int[] out = new int[2];

        // Managers that are not linear get {0, 0}, meaning no snap movement.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return out;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // Only one axis is filled and the other stays 0. Note the crossover: LTR START and TOP
        // both use distanceToEnd.
        if (linearLayoutManager.canScrollHorizontally()) {
            if ((isRtl && gravity == Gravity.END) || (!isRtl && gravity == Gravity.START)) {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(linearLayoutManager));
            } else {
                out[0] = distanceToStart(targetView, getHorizontalHelper(linearLayoutManager));
            }
        } else if (linearLayoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToEnd(targetView, getVerticalHelper(linearLayoutManager));
            } else {
                out[1] = distanceToStart(targetView, getVerticalHelper(linearLayoutManager));
            }
        }
        return out;
    }

    /**
     * Limits the fling distance to the configured maximum, if one is set
     */
    @Override
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        // The default computation applies when not attached, before any helper is cached, or when
        // no fling limit is set.
        if (recyclerView == null || (horizontalHelper == null && verticalHelper == null) || (maxFlingPx == -1 && maxFlingRatio == -1)) {
            return super.calculateScrollDistance(velocityX, velocityY);
        }
        int[] out = new int[2];
        Scroller scroller = new Scroller(recyclerView.getContext(), new DecelerateInterpolator());
        int maxDistance = getMaxFlingDistance();
        // The fling is clamped to ±maxDistance on both axes, so with a 600 px limit a fling that
        // would end at 2000 stops at 600.
        scroller.fling(0, 0, velocityX, velocityY, -maxDistance, maxDistance, -maxDistance, maxDistance);
        out[0] = scroller.getFinalX();
        out[1] = scroller.getFinalY();
        return out;
    }

    /**
     * Creates a scroller that moves the target view onto its snap position
     */
    @Override
    public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Returns null without a ScrollVectorProvider or while detached.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || recyclerView == null) {
            return null;
        }
        final Context context = recyclerView.getContext();
        return new LinearSmoothScroller(context) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                    // can't calculate final distance
                    return;
                }

                int[] distances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = distances[0];
                final int dy = distances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // The action is updated only for a positive time, so a zero distance leaves it as
                // it was.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }

            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return speedPerInch / displayMetrics.densityDpi;
            }
        };
    }

    /**
     * Returns View that is currently snapped to position determined by Gravity attribute
     *
     * @param layoutManager - current used layout manager
     * @return View that is currently snapped to start, end, top, bottom or center of the screen
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findSnapViewFor(layoutManager, true);
    }

    /**
     * Returns View that is currently snapped to position determined by Gravity attribute
     *
     * @param layoutManager - current used layout manager
     * @return View that is currently snapped to start, end, top, bottom or center of the screen
     */
    public View findSnapViewFor(RecyclerView.LayoutManager layoutManager, boolean applyThreshold) {
        View result = null;
        // CENTER chooses its helper by canScrollHorizontally(). TOP and BOTTOM search on the vertical helper as START
        // and END.
        switch (gravity) {
            case Gravity.START:
                result = findClosestView(layoutManager, getHorizontalHelper(layoutManager), Gravity.START, applyThreshold);
                break;
            case Gravity.END:
                result = findClosestView(layoutManager, getHorizontalHelper(layoutManager), Gravity.END, applyThreshold);
                break;
            case Gravity.CENTER:
                if (layoutManager.canScrollHorizontally()) {
                    result = findClosestView(layoutManager, getHorizontalHelper(layoutManager), Gravity.CENTER, applyThreshold);
                } else {
                    result = findClosestView(layoutManager, getVerticalHelper(layoutManager), Gravity.CENTER, applyThreshold);
                }
                break;
            case Gravity.TOP:
                result = findClosestView(layoutManager, getVerticalHelper(layoutManager), Gravity.START, applyThreshold);
                break;
            case Gravity.BOTTOM:
                result = findClosestView(layoutManager, getVerticalHelper(layoutManager), Gravity.END, applyThreshold);
                break;


        }
        if (result != null) {
            snapPosition = recyclerView.getChildAdapterPosition(result);
        } else {
            // snapPosition is NO_POSITION whenever no view qualifies.
            snapPosition = RecyclerView.NO_POSITION;
        }
        return result;
    }

    public GravitySnapHelper(int gravity, boolean enableSnapLastItem, OnSnapCallback snapCallback) {
        // Only these five gravities are accepted; any other value throws. Combined flags such as
        // START | TOP are rejected as well.
        if (gravity != Gravity.START &&
                gravity != Gravity.END &&
                gravity != Gravity.BOTTOM &&
                gravity != Gravity.TOP &&
                gravity != Gravity.CENTER) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP | CENTER constants");
        }
        this.includeEdge = enableSnapLastItem;
        this.gravity = gravity;
    }
}
