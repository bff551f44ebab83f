/*
 * Draws a horizontal divider drawable under each attached child of a RecyclerView, spanning the
 * list between its paddings, minus optional start and end insets. The constructors load the list
 * divider drawable and set the horizontal insets and the useInsets switch. setInsets, setDivider
 * and setDividerColor change those fields later, and onDraw reads them on every frame, so a change
 * shows on the next redraw.
 */
package app.decor;

import app.res.DrawableIds;
import app.util.ErrorLogger2;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * One drawable is shared by all rows; onDraw moves it with setBounds before each draw.
     */
    private Drawable divider;
    private int insetStart;
    private int insetEnd;
    private int insetTop;
    private int insetBottom;
    /**
     * Only the constructors set this flag, so insets passed to setInsets are applied only if a
     * constructor already turned it on.
     */
    private boolean useInsets = false;
    private boolean skipLastItem = false;

    public DividerDecoration(Resources res) {
        this(res, 0);
    }

    public DividerDecoration(Resources res, int insetEnd) {
        divider = res.getDrawable(DrawableIds.listDivider, null);
        this.insetEnd = insetEnd;
        useInsets = (insetEnd != 0);
    }

    public DividerDecoration(Resources res, int insetEnd, int insetStart) {
        divider = res.getDrawable(DrawableIds.listDivider, null);
        this.insetEnd = insetEnd;
        this.insetStart = insetStart;
        // The flag depends on insetEnd alone, so (res, 0, 16) draws full width and the start inset
        // of 16 is not applied.
        useInsets = (insetEnd != 0);
    }

    /**
     * With tail true the inset goes on the start side, with false on the end side. An inset of
     * zero or less leaves insets off. skip drops the divider under the last attached child.
     */
    public DividerDecoration(Resources res, int inset, boolean tail, boolean skip) {

        try {
            this.divider = res.getDrawable(DrawableIds.listDivider, null);
            this.skipLastItem = skip;

            if (inset > 0) {
                if (tail)
                    this.insetStart = inset;

                else
                    this.insetEnd = inset;

                useInsets = true;
            }
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        try {
            int childCount = parent.getChildCount();
            // This counts attached child views, not adapter items, so the last view on screen gets
            // no divider even when more items follow off screen.
            if (skipLastItem)
                childCount = parent.getChildCount() - 1;

            boolean isLtr = (androidx.core.text.TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR);
            int left = parent.getPaddingStart();
            int right = parent.getWidth() - parent.getPaddingEnd();

            // Under RTL the two edge values swap, and setBounds below swaps them back. Example
            // with width 1000, no padding, insetStart 16 and insetEnd 0: LTR bounds span 16 to
            // 1000, RTL bounds span 0 to 984.
            if (!isLtr) {
                left = (parent.getWidth() - parent.getPaddingEnd());
                right = parent.getPaddingStart();
            }

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The band starts at the child's bottom plus its bottom margin and is as tall as
                // the drawable's intrinsic height. Bottom 200 with height 2 gives 200 to 202,
                // before insetTop and insetBottom shrink it.
                int top = (child.getBottom() + params.bottomMargin);
                int bottom = top + divider.getIntrinsicHeight();

                int _left = left;
                int _right = right;
                if (useInsets) {
                    if (isLtr) {
                        _left += insetStart;
                        _right -= insetEnd;

                    } else {
                        _left -= insetStart;
                        _right += insetEnd;
                    }

                    top += insetTop;
                    bottom -= insetBottom;
                }

                if (isLtr)
                    divider.setBounds(_left, top, _right, bottom);
                else
                    divider.setBounds(_right, top, _left, bottom);

                divider.draw(c);
            }
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }

    public void setInsets(int insetStart, int insetTop, int insetEnd, int insetBottom) {
        try {
            this.insetStart = insetStart;
            this.insetTop = insetTop;
            this.insetEnd = insetEnd;
            this.insetBottom = insetBottom;
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * The cast succeeds only when the current divider is a GradientDrawable; any other drawable
     * throws ClassCastException here.
     */
    public void setDividerColor(int color) {
        ((GradientDrawable) divider).setColor(color);
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }
}
