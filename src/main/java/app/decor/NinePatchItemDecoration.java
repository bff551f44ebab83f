/*
 * Paints a nine-patch drawable behind each RecyclerView child, widened by the drawable's own
 * padding so a frame can sit around the item. The padding is read once in the constructor. onDraw
 * applies it to each child that shouldDrawChild accepts and follows the child's translation, so
 * the frame moves with animated items. onDraw runs before the children are drawn, so the frame
 * sits underneath item content.
 */
package app.decor;

import app.util.ExceptionLogger;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class NinePatchItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Filled from the drawable's padding insets. Left and top are subtracted from the child's
         * bounds, and right and bottom are added.
         */
        private final Rect padding = new Rect();
        private final NinePatchDrawable drawable;
        /**
         * When false, children whose background is a fully transparent ColorDrawable get no frame.
         * The one-argument constructor sets it to true.
         */
        private final boolean drawTransparent;

        public NinePatchItemDecoration(final NinePatchDrawable drawable) {
                this(drawable, true);
        }

        public NinePatchItemDecoration(final NinePatchDrawable drawable, final boolean drawTransparent) {
                this.drawable = drawable;
                drawable.getPadding(padding);
                this.drawTransparent = drawTransparent;
        }

        @Override
        public void getItemOffsets(
                final Rect outRect,
                final View view,
                final RecyclerView parent,
                final RecyclerView.State state) {
                try {
                        // Zero on every side: the decoration adds no spacing, and the frame
                        // extends into the surrounding area through the drawable padding.
                        outRect.set(0, 0, 0, 0);
                } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                }
        }

        @Override
        public void onDraw(
                final Canvas c,
                final RecyclerView parent,
                final RecyclerView.State state) {
                try {
                        final int childCount = parent.getChildCount();
                        if (childCount == 0) {
                                return;
                        }

                        for (int i = 0; i < childCount; ++i) {
                                final View child = parent.getChildAt(i);
                                if (shouldDrawChild(child)) {
                                        // Adding 0.5 before the cast rounds positive values, so
                                        // 2.6 becomes 3. For negatives the cast truncates toward
                                        // zero, so -2.6 gives -2.
                                        final int tx = (int) (ViewCompat.getTranslationX(child) + 0.5f);
                                        final int ty = (int) (ViewCompat.getTranslationY(child) + 0.5f);
                                        final int left = child.getLeft() - padding.left;
                                        final int right = child.getRight() + padding.right;
                                        final int top = child.getTop() - padding.top;
                                        final int bottom = child.getBottom() + padding.bottom;
                                        // Example: a child spanning 100 to 300 with padding 8 on
                                        // each side and tx 4 gives left 96 and right 312.
                                        drawable.setBounds(left + tx, top + ty, right + tx, bottom + ty);
                                        drawable.draw(c);
                                }
                        }
                } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                }
        }

        /**
         * Children that are not VISIBLE, whose alpha is not exactly 1.0, or that have no background
         * are skipped. When drawTransparent is off, a ColorDrawable with alpha 0 is skipped too.
         * Anything else, including a caught exception, returns true.
         */
        private boolean shouldDrawChild(final View child) {
                try {
                        if (child.getVisibility() != View.VISIBLE) {
                                return false;
                        }

                        if (ViewCompat.getAlpha(child) != 1.0f) {
                                return false;
                        }

                        final Drawable background = child.getBackground();
                        if (background == null) {
                                return false;
                        }

                        if (!drawTransparent) {
                                if (background instanceof ColorDrawable) {
                                        return ((ColorDrawable) background).getAlpha() != 0;
                                }
                        }
                } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                }
                return true;
        }
}
