/*
 * Wraps a scrolling layout whose footer includes a loading-screen layout and a no-items layout as
 * child bindings. It binds no values of its own. Its work is coordination: executeBindings,
 * hasPendingBindings and invalidateAll each also act on both children. onFieldChange marks this
 * binding dirty when either child reports a change. The constructor registers the children before
 * invalidating everything, so the first pass reaches them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;

public class LoadingNoItemsBinding extends ContentScrollBinding  {

    /**
     * Sized to the five binding slots. The includes sit under slot 1, the footer RelativeLayout,
     * and fill slot 2 with the loading layout and slot 3 with the no-items layout. This matches
     * the casts in the private constructor.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;
    static {
        includes.setIncludes(1,
            new String[] {"loading_screen", "no_items_layout"},
            new int[] {2, 3},
            new int[] {R.layout.loading_screen, R.layout.no_items_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scroll_container, 4);
    }
    /**
     * Bit 1 marks a change in the loading child, bit 2 a change in the no-items child, and bit 4 a
     * full rebind.
     */
    private long dirtyFlags = -1L;

    public LoadingNoItemsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private boolean onNoItemsChanged(ImageRowBinding ImageTextBinding, int fieldId) {
        // Only field id 0 sets the bit and returns true. Any other field id is ignored, and no
        // rebind follows.
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }

    private boolean onLoadingChanged(ProgressRowBinding LoadingRowBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because this binding has no expressions of
            // its own. Its pass consists only of running any pending work in the two children.
            dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarContent);
        executeBindingsOn(appBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either child still has some.
        if (toolbarContent.hasPendingBindings()) {
            return true;
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Invalidates the children too, so the full pass rebinds their content and not only this
        // wrapper.
        toolbarContent.invalidateAll();
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading child and field 1 is the no-items child, matching the local
        // field count of 2 passed to the superclass.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ProgressRowBinding) object, fieldId);
            case 1 :
                return onNoItemsChanged((ImageRowBinding) object, fieldId);
                }
        return false;
    }

    private LoadingNoItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ImageRowBinding) bindings[3]
            , (ProgressRowBinding) bindings[2]
            , (NestedScrollView) bindings[0]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            );
        // setContainedBinding records this binding as each child's container, so a child's rebind
        // request is routed through this binding.
        setContainedBinding(this.appBar);
        setContainedBinding(this.toolbarContent);
        this.scrollContainer.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
