/*
 * Binds the tabbed main layout by mapping six view slots from the root. The tab strip, divider,
 * pager and the included toolbar's binding go to the TabsBinding parent, while the coordinator and
 * the app bar are kept here. No variables of its own are bound: executeBindings only clears the
 * mask and runs headerLayout's pending work. Invalidation and pending checks are passed on to
 * headerLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.viewutils.ConnectCustomViewPager;

import app.res.AppResources;

public class MainTabsBindingImpl extends TabsBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // The toolbar include sits inside slot 1, the app bar, and its binding takes slot 2.
        includedLayouts.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{ AppResources.ResIdsMain.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ResourceIds2.tab_layout, 3);
        viewsWithIds.put(AppResources.ResourceIds2.tabs_divider, 4);
        viewsWithIds.put(AppResources.ResourceIds2.view_pager, 5);
    }
    private final CoordinatorLayout coordinatorLayout;
    private final AppBarLayout appBarLayout;
    /**
     * Pending-work mask, guarded by synchronized(this). Bit 0x1 marks a change reported by the
     * toolbar binding, and 0x2 marks a full invalidation.
     */
    private long dirtyFlags;



    public MainTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private MainTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TabLayout) bindings[3]
            , (ToolbarBinding) bindings[2]
            , (View) bindings[4]
            , (ConnectCustomViewPager) bindings[5]
            );
        this.dirtyFlags = -1;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        // Kept only so its tag can be cleared; this view also hosts the toolbar include.
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        setContainedBinding(this.headerLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced by 0x2 before headerLayout is invalidated outside the lock.
                dirtyFlags = 0x2L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarBinding ToolbarBinding, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared without being read, because no bit selects any view update here.
            this.dirtyFlags = 0;
        }
        // headerLayout runs its pending work on every pass.
        ViewDataBinding.executeBindingsOn(headerLayout);
    }

    /**
     * Always returns false, so any variable id is reported as unhandled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
