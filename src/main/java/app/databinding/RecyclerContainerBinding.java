package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskSingleStreamModel;

/**
 * Binding for a root layout holding one recycler view, driven by a single adapter variable.
 */
public abstract class RecyclerContainerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView mRecycler;
    @NonNull
    public final ConstraintLayout mRoot;

    protected TaskSingleStreamModel mAdapter;

    protected RecyclerContainerBinding(Object bindingComponent, View view, int localFieldCount,
      RecyclerView recycler, ConstraintLayout root) {
        super(bindingComponent, view, localFieldCount);
        mRecycler = recycler;
        mRoot = root;
    }

    /**
     * A null adapter is allowed and is still handed to the bind step.
     */
    public abstract void setAdapter(@Nullable TaskSingleStreamModel adapter);

}
