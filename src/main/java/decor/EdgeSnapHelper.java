/*
 * Chooses the item a scroll settles on and how far to move it, so that item's edge lines up with
 * the list's padded start or end. findSnapView picks the first or last visible item, or its
 * neighbour when less than half of it shows, and calculateDistanceToFinalSnap then measures the
 * pixel offset to that edge. Both share one cached OrientationHelper. Vertical or non-linear
 * layouts fall back to LinearSnapHelper's centring.
 */
package decor;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item lines up with its start (Gravity.START) or end edge
 * instead of the centre.
 */
public class EdgeSnapHelper extends LinearSnapHelper {
    private final int gravity;
    private OrientationHelper horizontalHelper;

    public EdgeSnapHelper(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Rebuilt whenever a different layout manager is passed, since an OrientationHelper measures
     * against the one it was created for.
     */
    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    /**
     * Gravity.END or RIGHT aligns to the end edge; any other value, START included, aligns to the
     * start.
     */
    private boolean snapToEnd() {
        return gravity == Gravity.END || gravity == Gravity.RIGHT;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper h = helper(layoutManager);
            // Only the x distance is set: an item starting at 30 px with 16 px of start padding
            // needs a 14 px scroll.
            out[0] = snapToEnd()
                    ? h.getDecoratedEnd(targetView) - h.getEndAfterPadding()
                    : h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        int position = snapToEnd() ? lm.findLastVisibleItemPosition() : lm.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = lm.findViewByPosition(position);
        if (child == null) {
            return null;
        }
        OrientationHelper h = helper(layoutManager);
        // Snap to the next item when less than half of this one is visible.
        boolean mostlyVisible = snapToEnd()
                ? h.getTotalSpace() - h.getDecoratedStart(child) >= h.getDecoratedMeasurement(child) / 2
                : h.getDecoratedEnd(child) >= h.getDecoratedMeasurement(child) / 2;
        if (mostlyVisible) {
            return child;
        }
        // The neighbour may not be laid out yet, and then null means no snap.
        return lm.findViewByPosition(snapToEnd() ? position - 1 : position + 1);
    }
}
