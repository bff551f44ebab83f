/*
 * Abstract data-binding base for a layout with a RecyclerView, a ProgressBar, a ConstraintLayout
 * and an included no-items layout. The constructor only stores the references a concrete subclass
 * resolves.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerProgressBinding extends androidx.databinding.ViewDataBinding {

    /**
     * A nested binding of the included layout, not a View.
     */
    @NonNull
    public final NoItemsLayoutBinding noItemsLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    protected RecyclerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      NoItemsLayoutBinding noItemsLayout, RecyclerView recyclerView, ConstraintLayout rootLayout,
                                      ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noItemsLayout = noItemsLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
    }
}
