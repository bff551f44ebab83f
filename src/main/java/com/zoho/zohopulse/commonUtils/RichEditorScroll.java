/*
 * NestedScrollView that can switch off touch scrolling and can be given a one-shot target scroll
 * position. setPendingScrollY only stores the target. The next call to computeVerticalScrollOffset
 * animates scrollX to 0 and scrollY to the target over 100 ms, then clears the target so it runs
 * once. While scrollingEnabled is false, touch interception and handling both return false without
 * reaching the superclass.
 */
package com.zoho.zohopulse.commonUtils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class RichEditorScroll extends NestedScrollView {


    public RichEditorScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * -1 means no pending scroll, so -1 itself cannot be requested as a target.
     */
    int pendingScrollY = -1;

    public void setPendingScrollY(int pendingScrollY) {
        this.pendingScrollY = pendingScrollY;
    }

    @Override
    public int computeVerticalScrollOffset() {
        // The animation starts only when something calls computeVerticalScrollOffset, such as
        // scrollbar drawing, not in the setter.
        if (pendingScrollY != -1) {
            ObjectAnimator scrollXAnimator = ObjectAnimator.ofInt(this, "scrollX", 0);
            ObjectAnimator scrollYAnimator = ObjectAnimator.ofInt(this, "scrollY", pendingScrollY);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(100);
            animatorSet.playTogether(scrollXAnimator, scrollYAnimator);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        }
        // Cleared whether or not an animation was started, so a target is never replayed.
        pendingScrollY = -1;
        return super.computeVerticalScrollOffset();
    }

    boolean scrollingEnabled = true;

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so when scrolling is disabled the superclass never sees the
        // gesture and tracks no drag state.
        return scrollingEnabled && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return scrollingEnabled && super.onTouchEvent(event);

    }
}
