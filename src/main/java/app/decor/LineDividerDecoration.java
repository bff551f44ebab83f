/*
 * Draws a divider drawable under each attached RecyclerView child and sets the start padding of
 * items. onDrawOver walks the children, asks lineTypeFor which kind of line fits from the next
 * adapter item's view type and whether the item is last, and boundsFor turns that kind into a
 * rectangle just below the child. getItemOffsets changes padding rather than offsets.
 * fullLineEnabled can still change after construction through setFullLineEnabled.
 */
package app.decor;

import app.res.DrawableIds;
import app.util.ExceptionLogger;
import app.util.FunctionExtensionsKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.volley.AppController;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LineDividerDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private final boolean skipPadding;
    private boolean fullLineEnabled;
    private boolean leftMarginEnabled;
    private final boolean showLastDivider;
    /**
     * View type that marks where a full-width line goes; lineTypeFor compares the next item's view
     * type against it.
     */
    private int fullLinePosition;
    /**
     * Loaded once in the constructor; its intrinsic height sets the line thickness in onDrawOver.
     */
    private Drawable divider;
    /**
     * Compared with an item's view type in getItemOffsets, not with an adapter position.
     */
    private final int firstPosition;
    private final int secondPosition;
    private final int thirdPosition;


    public LineDividerDecoration(
            Context context,
            boolean skipPadding,
            boolean fullLineEnabled,
            boolean leftMarginEnabled,
            boolean showLastDivider
    ) {
        super();
        this.context = context;
        this.skipPadding = skipPadding;
        this.fullLineEnabled = fullLineEnabled;
        this.leftMarginEnabled = leftMarginEnabled;
        this.showLastDivider = showLastDivider;

        this.firstPosition = 1;
        this.secondPosition = 2;
        this.thirdPosition = 3;

        Drawable currentDrawable = ContextCompat.getDrawable(context, DrawableIds.listDivider);
        divider = currentDrawable;
    }

    // Default-arguments constructor: each set bit in mask selects the default value of that flag
    public LineDividerDecoration(Context context, boolean skipPadding, boolean fullLineEnabled, boolean leftMarginEnabled, boolean showLastDivider, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is never checked, so context always comes from the argument. For example, mask 6
        // gives false for skipPadding and AppController.showBadges for fullLineEnabled, while
        // leftMarginEnabled and showLastDivider keep their passed values.
        this(context, (mask & 2) != 0 ? false : skipPadding, (mask & 4) != 0 ? AppController.showBadges : fullLineEnabled, (mask & 8) != 0 ? false : leftMarginEnabled, (mask & 16) != 0 ? false : showLastDivider);
    }

    public final void setFullLineEnabled(boolean fullLineEnabled) {
        this.fullLineEnabled = fullLineEnabled;
    }

    /**
     * Checks run in order: a hidden last divider wins first. Only when full lines are on and
     * padding is not skipped does a next view type equal to fullLinePosition give FULL_LINE; any
     * other next type then gives the left-margin line or none, by leftMarginEnabled. Every other
     * case draws the left-margin line. Example: fullLinePosition 0, next type 2, leftMarginEnabled
     * false gives NONE.
     */
    private final LineType lineTypeFor(Integer nextViewType, boolean isLast) {
        if (!this.showLastDivider && isLast) {
            return LineType.NONE;
        }
        if (this.fullLineEnabled && !this.skipPadding) {
            int linePosition = this.fullLinePosition;
            return (nextViewType == null || nextViewType.intValue() != linePosition) ? this.leftMarginEnabled ? LineType.LINE_WITH_LEFT_MARGIN : LineType.NONE : LineType.FULL_LINE;
        }
        return LineType.LINE_WITH_LEFT_MARGIN;
    }

    /**
     * FULL_LINE copies the rectangle, LINE_WITH_LEFT_MARGIN moves its left edge 56dp to the right,
     * and NONE gives a zero-size rectangle at the origin.
     */
    private final Rect boundsFor(LineType lineType, Rect rect) {
        Rect bounds;
        switch (lineType) {
            case FULL_LINE:
                bounds = new Rect(rect.left, rect.top, rect.right, rect.bottom);
                break;
            case LINE_WITH_LEFT_MARGIN:
                bounds = new Rect(rect.left + FunctionExtensionsKt.dpToPx(56), rect.top, rect.right, rect.bottom);
                break;
            case NONE:
                bounds = new Rect(0, 0, 0, 0);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return bounds;
    }

    @Override 
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // outRect is left as it is, so items get no extra space and the divider is drawn over the
        // content. Items of view type firstPosition get 48dp start padding while full lines are
        // on; every other item has its start padding set to 0, with top, end and bottom padding
        // kept.
        if (!this.skipPadding) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            int viewType = adapter.getItemViewType(position);
            int noPadding = FunctionExtensionsKt.dpToPx(0);
            view.setPaddingRelative(viewType == this.firstPosition && fullLineEnabled ? FunctionExtensionsKt.dpToPx(48) : noPadding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
        }
    }

    @Override 
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect rectBoundsFor;
        try {
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            int itemCount = adapter != null ? adapter.getItemCount() : 0;
            int index = 0;
            // The loop runs to the adapter's item count but reads children by the same index.
            // Indexes past the attached children return null and are skipped. Each child's adapter
            // position is used for the next view type and for the last-item test.
            while (index < itemCount) {
                View childAt = parent.getChildAt(index);
                int next = index + 1;
                int position = childAt != null ? parent.getChildAdapterPosition(childAt) : index;
                // -1 means there is no next item. With 5 items, position 4 gets -1 and also counts
                // as last.
                int nextViewType = position + 1 < itemCount ? parent.getAdapter().getItemViewType(position + 1) : -1;
                LineType lineType = lineTypeFor(Integer.valueOf(nextViewType), position == itemCount - 1);
                if (childAt != null) {
                    // The line starts at the child's bottom edge, spans its left-to-right width
                    // and is as tall as the divider's intrinsic height.
                    rectBoundsFor = boundsFor(lineType, new Rect(childAt.getLeft(), childAt.getBottom(), childAt.getRight(), childAt.getBottom() + (this.divider != null ? this.divider.getIntrinsicHeight() : 0)));
                    this.divider.setBounds(rectBoundsFor);
                    Drawable drawable = this.divider;
                    drawable.draw(c);
                }
                index = next;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The three divider shapes lineTypeFor chooses between and boundsFor turns into rectangles.
     */
    public enum LineType {
        FULL_LINE,
        LINE_WITH_LEFT_MARGIN,
        NONE
    }
}
