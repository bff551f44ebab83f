/*
 * Tracks whether a view is expanded and an integer component id hint, saving both to a Bundle and
 * reading them back under the keys "expanded" and "expandedComponentIdHint". When the restored
 * state is expanded, it tells a CoordinatorLayout parent so that views depending on this one
 * update.
 */
package ui.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableViewHelper {
    private final View view;
    private boolean expanded = false;
    private int expandedComponentIdHint = 0;

    public ExpandableViewHelper(com.google.android.material.expandable.ExpandableWidget expandableView) {
        // The widget must also be a View, or this cast throws ClassCastException.
        this.view = (View) expandableView;
    }

    // Lets a CoordinatorLayout parent update views that depend on this one.
    private void notifyCoordinator() {
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }
    }

    public final int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void onRestoreInstanceState(Bundle savedState) {
        // Missing keys fall back to false and 0, the same values as the field defaults.
        this.expanded = savedState.getBoolean("expanded", false);
        this.expandedComponentIdHint = savedState.getInt("expandedComponentIdHint", 0);
        // A collapsed restore sends no notice to the parent.
        if (this.expanded) {
            this.notifyCoordinator();
        }
    }

    public Bundle onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putBoolean("expanded", this.expanded);
        state.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return state;
    }

    public final void setExpandedComponentIdHint(int hint) {
        this.expandedComponentIdHint = hint;
    }
}
