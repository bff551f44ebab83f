/*
 * Binds a tabbed pager screen built from two included layouts, a toolbar and a loading screen,
 * plus a header view found by id; it has no variables of its own. Change callbacks from the two
 * includes set bits 1 and 2, and invalidateAll sets bit 8. executeBindings only clears the bits
 * and then runs feedHeader followed by emptyState. hasPendingBindings and invalidateAll reach both
 * children the same way, so this binding mainly passes work on to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.viewutils.ConnectCustomViewPager;

import app.res.AppResources;

public class TabPagerBinding extends HomeBaseBinding {
    /**
     * Two includes: toolbar inside slot 1 at slot 4, and loading_screen inside slot 2 at slot 5.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Id-only views sit at slots 3 and 6 to 9; slot 3 is bound as a TextLayoutBinding when that
     * view is present.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a toolbar change, bit 2 a loading-screen change, bit 8 a full invalidation.
     */
    private long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"toolbar"}, new int[]{4}, new int[]{AppResources.ResIdsMain.toolbar});
        includedLayouts.setIncludes(2, new String[]{"loading_screen"}, new int[]{5}, new int[]{AppResources.ResIdsMain.loading_screen});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(AppResources.ResourceIds2.header_include, 3);
        viewsWithIds.put(AppResources.ResourceIds2.tab_layout, 6);
        viewsWithIds.put(AppResources.ResourceIds2.swipe_refresh, 7);
        viewsWithIds.put(AppResources.ResourceIds2.tab_divider, 8);
        viewsWithIds.put(AppResources.ResourceIds2.view_pager, 9);
    }

    public TabPagerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private boolean onChangeLoadingScreen(ProgressRowBinding loadingScreen, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Toolbar include at local slot 0; only field id 0 sets bit 1.
     */
    private boolean onChangeToolbar(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * No expression reads the bits. They are cleared so hasPendingBindings turns false, and then
     * both children run in a fixed order.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.feedHeader);
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits: emptyState is checked only if feedHeader has nothing pending.
        return this.feedHeader.hasPendingBindings() || this.emptyState.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone replaces any other bits; both children are invalidated before the rebind
            // request.
            this.mDirtyFlags = 8L;
        }
        this.feedHeader.invalidateAll();
        this.emptyState.invalidateAll();
        requestRebind();
    }

    /**
     * Slot 0 is the toolbar and slot 1 the loading screen, matching the local field count of 2
     * passed to the base.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeLoadingScreen((ProgressRowBinding) object, fieldId);
        }
        return onChangeToolbar((ToolbarBinding) object, fieldId);
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A null slot 3 gives a null header binding instead of calling bind with no view.
        super(bindingComponent, view, 2, (AppBarLayout) bindings[1], bindings[3] != null ? TextLayoutBinding.bind((View) bindings[3]) : null, (RelativeLayout) bindings[2], (ProgressRowBinding) bindings[5], (RelativeLayout) bindings[0], (SwipeRefreshLayout) bindings[7], (TabLayout) bindings[6], (ToolbarBinding) bindings[4], (View) bindings[8], (ConnectCustomViewPager) bindings[9]);
        this.mDirtyFlags = -1L;
        this.appBar.setTag(null);
        this.headerLayout.setTag(null);
        // Both includes are registered as contained bindings before invalidateAll reaches them.
        setContainedBinding(this.emptyState);
        this.footerLayout.setTag(null);
        setContainedBinding(this.feedHeader);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
