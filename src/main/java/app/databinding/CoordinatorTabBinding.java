/*
 * Binds a coordinator layout whose app bar holds an included toolbar layout, together with a tab
 * layout, a divider and a view pager found by id. The public constructor maps the root's views
 * into a six-slot array and passes them to the superclass. After that, this binding tracks only
 * its own dirty bits and forwards invalidation, pending checks and rebinds to the inherited
 * includedBinding. A change reported by that binding sets bit 0x1, and a full invalidation sets
 * 0x2.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources.ResIdsMain;
import app.res.AppResources.ResourceIds2;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorTabBinding extends TabPagerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the app bar) includes one layout named toolbar, whose binding lands in slot 2;
        // the six slots cover the root, the app bar, the included binding and the three views
        // mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {ResIdsMain.toolbar});
        // Views found by id rather than by binding tag: tab layout to slot 3, divider to 4, view
        // pager to 5; these indices must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds2.tabLayout, 3);
        sViewsWithIds.put(ResourceIds2.tabDivider, 4);
        sViewsWithIds.put(ResourceIds2.tabViewPager, 5);
    }
    
    /**
     * All bits set, so the binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    private final CoordinatorLayout coordinatorLayout;
    private final AppBarLayout appBarLayout;

    public CoordinatorTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CoordinatorTabBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) objects[3]
            , (ToolbarBinding) objects[2]
            , (android.view.View) objects[4]
            , (com.zoho.zohopulse.viewutils.ConnectCustomViewPager) objects[5]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) objects[0];
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) objects[1];
        this.appBarLayout.setTag(null);
        // Makes the included binding a child of this one, so its rebinds are driven through this
        // binding.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it must be invalidated too, or its views
        // would stay unbound.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings is
        // what flushes it.
        if (includedBinding.hasPendingBindings()) {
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
     * Field id 0 means the included binding as a whole changed: bit 0x1 is set and true asks for a
     * rebind; any other field id returns false and requests nothing.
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
            // No view here is bound from a variable, so the bits are only cleared and the real
            // work is running the included binding's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedBinding);
    }
}
