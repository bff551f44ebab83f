/*
 * Minimal view binding that wraps one view; bindView rejects null with a NullPointerException and
 * stores that same view as root and as the getRoot result.
 */
package app.databinding;

import android.view.View;

public final class PlaceholderViewBinding {

    public final View root;
    private final View rootView;

    public View getRoot() {
        return this.rootView;
    }

    private PlaceholderViewBinding(View rootView, View root) {
        this.rootView = rootView;
        this.root = root;
    }

    public static PlaceholderViewBinding bindView(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PlaceholderViewBinding(rootView, rootView);
    }
}
