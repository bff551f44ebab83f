/*
 * Binds a constraint layout root that includes a toolbar layout and holds a fragment container
 * found by id. The constructor maps three slots (root, included toolbar binding, container),
 * stores them through the superclass and makes the toolbar binding a child. After that, this
 * binding keeps only its own dirty bits and forwards invalidation, pending checks and rebinds to
 * the toolbar binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources.ResIdsMain;
import app.res.AppResources.ResourceIds2;

public class FragmentToolbarBinding extends FragmentContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes one layout named toolbar, whose binding goes into slot 1;
        // slot 2 is left for the container mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {ResIdsMain.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds2.fragmentContainer, 2);
    }
    
    /**
     * Starts with every bit set; invalidateAll in the constructor then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout constraintLayout;

    public FragmentToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) objects[2]
            , (ToolbarBinding) objects[1]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        // Clears the tag mapBindings used to locate the root layout.
        this.constraintLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding keeps separate flags, so it is invalidated here as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the toolbar binding as a whole changed: bit 0x1 is set and true asks for a
     * rebind; other field ids return false.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No view here is bound from a variable, so once the flags are cleared the only work is
        // flushing the toolbar binding.
        executeBindingsOn(toolbar);
    }
}
