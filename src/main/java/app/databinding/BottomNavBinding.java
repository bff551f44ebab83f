/*
 * Wraps a root view that must itself be a BottomNavigationView and exposes that one object under
 * three fields.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding {
    private final BottomNavigationView navigationBar;

    public final BottomNavigationView rootBar;
    public final BottomNavigationView bottomNavigationView;

    private BottomNavBinding(BottomNavigationView navigationBar, BottomNavigationView rootBar) {
        this.navigationBar = navigationBar;
        this.rootBar = rootBar;
        this.bottomNavigationView = rootBar;
    }

    public static BottomNavBinding bind(View view) {
        if (view != null) {
            // A view of another type throws ClassCastException here; a null view throws
            // NullPointerException instead.
            BottomNavigationView bar = (BottomNavigationView)view;
            return new BottomNavBinding(bar, bar);
        } else {
            throw new NullPointerException("rootView");
        }
    }

}
