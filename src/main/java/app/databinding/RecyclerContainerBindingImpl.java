/*
 * Pushes a TaskSingleStreamModel into the container root. setAdapter stores the model, marks bit 1
 * and requests a rebind, and invalidateAll marks bit 2. On either bit, executeBindings hands the
 * root ConstraintLayout and the model to SingleTaskViewModel.bindTaskView. The flags are read and
 * cleared under the instance lock, so a model set during a pass schedules another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.R;
import app.tasks.SingleTaskViewModel;
import app.tasks.TaskSingleStreamModel;

public class RecyclerContainerBindingImpl extends RecyclerContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the RecyclerView; slot 0 is cast to the ConstraintLayout stored as mRoot.
        sViewsWithIds.put(R.id.recycler, 1);
    }

    private long mDirtyFlags = -1L;

    public RecyclerContainerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
            sViewsWithIds));
    }

    private RecyclerContainerBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1],
            (ConstraintLayout) bindings[0]);
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside the 0x3 mask, so the first pass calls bindTaskView even before
            // setAdapter, passing a null model.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TaskSingleStreamModel adapter = mAdapter;
        // The 0x3 mask covers both a new model (bit 1) and full invalidation (bit 2).
        if ((dirtyFlags & 0x3L) != 0) {
            SingleTaskViewModel.bindTaskView(mRoot, adapter);
        }
    }

    @Override
    public void setAdapter(@Nullable TaskSingleStreamModel adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies property-change callbacks with this variable's fixed id before scheduling the
        // pass.
        notifyPropertyChanged(219);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
