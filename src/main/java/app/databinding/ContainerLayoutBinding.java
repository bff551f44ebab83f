/*
 * Binds a layout whose root is a single FrameLayout and that has no binding expressions, so
 * executeBindings only clears the pending flags and never touches a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerLayoutBinding extends FrameContainerBinding{

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // runtime
    private long mDirtyFlags = -1;

    public ContainerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot and no include or id tables, mapBindings returns an array whose slot 0 is
        // the root FrameLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 makes hasPendingBindings report true until the next executeBindings
                // resets the flags to 0.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    private ContainerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                   @NonNull Object[] bindings) {
        // Zero observed local fields; slot 0 is handed to the superclass as the frame container.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
        );

        frameContainer.setTag(null);

        setRootTag(root);
        // Called last so a new binding starts with one pending pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
