/*
 * Binds a layout made of a FrameLayout container and a ComposeView, and has no data variables to
 * apply. The public constructor lets mapBindings collect the views. The private constructor passes
 * the ComposeView to the base, keeps the container and clears its tag. The dirty-flag methods only
 * track whether a rebind is still pending, because executeBindings has nothing to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.Ids;

public class ComposeFrameBinding extends ComposeHostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the compose view's id to slot 1 of the two-slot array that mapBindings fills; the
     * private constructor reads that slot back as the ComposeView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout composeContainer;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1 and
     * executeBindings clears it to 0, so hasPendingBindings is true only between those two calls.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(Ids.compose_view, 1);
    }

    public ComposeFrameBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, ComposeFrameBinding.sIncludes, ComposeFrameBinding.sViewsWithIds));
    }

    private ComposeFrameBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ComposeView) bindings[1]);
        composeContainer = (FrameLayout) bindings[0];
        composeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
