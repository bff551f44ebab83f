/*
 * Holds the single RecyclerView of a layout that has no data variables; the constructor only
 * stores it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOnlyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView mRecycler;

    protected RecyclerOnlyBinding(Object bindingComponent, View view, int localFieldCount,
      RecyclerView recycler) {
        super(bindingComponent, view, localFieldCount);
        mRecycler = recycler;
    }

}
