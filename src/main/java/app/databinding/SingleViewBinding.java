/*
 * Wraps a single view with no children to look up: bindView throws a NullPointerException on null,
 * and root and getRoot give back the same view.
 */
package app.databinding;

import android.view.View;

public final class SingleViewBinding {

    public final View root;
    private final View rootView;

    public View getRoot() {
        return this.rootView;
    }

    private SingleViewBinding(View rootView, View root) {
        this.rootView = rootView;
        this.root = root;
    }

    public static SingleViewBinding bindView(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SingleViewBinding(rootView, rootView);
    }
}
