/*
 * CoordinatorLayout behavior that moves its child, which must be a LinearLayout, up out of a
 * Snackbar's way. It declares a dependency only on Snackbar layouts, and each time one moves it
 * shifts the child up by the snackbar's visible height.
 */
package com.zoho.zohopulse.commonUtils;

import app.util.ExceptionLogger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class FloatingActionButtonBehavior extends CoordinatorLayout.Behavior {
    /**
     * The (Context, AttributeSet) constructor is the one CoordinatorLayout uses when a behavior is
     * named in a layout_behavior attribute.
     */
    public FloatingActionButtonBehavior(Context context, AttributeSet attributeSet) {

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child,
                                          View dependency) {
        // The cast runs outside any try block, so attaching this behavior to a child that is not a
        // LinearLayout throws ClassCastException here.
        return isSnackbarDependency(coordinatorLayout, (LinearLayout) child, dependency);

    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View child,
                                          View dependency) {
        return translateWithSnackbar(coordinatorLayout, (LinearLayout) child, dependency);

    }

    public boolean isSnackbarDependency(CoordinatorLayout parent,
                                        LinearLayout child, View dependency) {
        boolean result = false;
        try {
            result = dependency instanceof Snackbar.SnackbarLayout;

        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
        return result;
    }


    public boolean translateWithSnackbar(CoordinatorLayout parent,
                                         LinearLayout child, View dependency) {
        try {
            // Take a 120 px snackbar. When it is fully shown (translationY 0), min(0, -120) gives
            // -120 and the child moves up 120. Halfway in (translationY 60) the child moves up 60.
            // The min keeps the child from ever moving below its resting place.
            float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
            child.setTranslationY(translationY);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
        // Returns true even after a logged exception, telling the coordinator the child's position
        // changed.
        return true;
    }

}
