/*
 * Concrete binding for the recycler-with-progress layout that has no variables of its own and only
 * forwards work to its included no-items binding. The constructor maps the inflated views into a
 * four-slot array, hands them to the base, registers the included binding and requests a first
 * pass. Invalidation, pending checks and execution all cascade into the included binding, and a
 * full change reported by it marks this binding dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResIdsMain;
import app.res.ResourceIds2;

public class RecyclerProgressNoItemsBinding extends RecyclerProgressBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray views;
    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The root (index 0) includes no_items_layout, whose binding lands in slot 1. The
        // SparseIntArray below puts the list and the progress bar, found by id, in slots 2 and 3.
        includes.setIncludes(0
            , new String[]{"no_items_layout"}
            , new int[]{1}
            , new int[]{ResIdsMain.no_items_layout});
        views = new android.util.SparseIntArray();
        views.put(ResourceIds2.recycler_view, 2);
        views.put(ResourceIds2.progress_bar, 3);
    }

    private long dirtyFlags = -1;
    public RecyclerProgressNoItemsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, views));
    }
    private RecyclerProgressNoItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding is observed as field 0, which onFieldChange routes
        // to onNoItemsChanged.
        super(bindingComponent, root, 1
            , (NoItemsLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            );
        setContainedBinding(this.noItemsLayout);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets this binding to the 0x2 bit and also calls invalidateAll() on the included binding, so both are
     * refreshed together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        noItemsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (noItemsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onNoItemsChanged((NoItemsLayoutBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onNoItemsChanged(NoItemsLayoutBinding noItemsLayout, int fieldId) {
        // Only field id 0, meaning all properties changed, sets 0x1; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, since there is nothing of this binding's own
        // to bind; the only work is running the included binding.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.noItemsLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
