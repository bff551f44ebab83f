/*
 * Binds a layout whose frame root holds a progress bar and a Compose view; it declares no
 * variables, so a binding pass only clears the dirty state. The id table places the progress bar
 * in slot 1 and the Compose view in slot 2, and both go to the superclass, while the root frame in
 * slot 0 stays in this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds2;

public class ComposeProgressBinding2 extends ComposeProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(ResourceIds2.progressBar, 1);
        viewsWithIds.put(ResourceIds2.composeView, 2);
    }

    public ComposeProgressBinding2(DataBindingComponent component, View root) {
        // Three slots: 0 root frame, 1 progress bar, 2 Compose view.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push to the views; clearing the flags makes hasPendingBindings
        // report false afterwards.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ComposeProgressBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ComposeView) bindings[2], (ProgressBar) bindings[1]);

        // Marks the binding as pending before invalidateAll replaces the value with its single
        // bit.
        this.mDirtyFlags = -1L;

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
