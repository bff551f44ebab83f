/*
 * View-binding holder for a layout whose root view is itself the RecyclerView.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBinding {
    public final RecyclerView recyclerView;
    private final RecyclerView rootView;
    private RecyclerViewBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
    /**
     * Throws NullPointerException for a null root and ClassCastException if the root is not a
     * RecyclerView; on success the same view serves as both root and recyclerView.
     */
    public static RecyclerViewBinding bind(View rootView) {
        if (rootView == null) { throw new NullPointerException("rootView"); }
        RecyclerView recyclerViewView = (RecyclerView) rootView;
        return new RecyclerViewBinding((RecyclerView) rootView, recyclerViewView);
    }
}
