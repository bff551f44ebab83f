/*
 * Binds a layout that nests a drawer, a coordinator, a collapsing app bar and a floating action
 * button, with a toolbar and a fab menu included as child bindings and an optional bottom
 * navigation view. The public constructor maps the view tree into a 13-slot array. The private
 * constructor hands those slots to the base class, clears lookup tags, registers contained
 * bindings and marks everything dirty. Each rebind clears this binding's own flags and lets the
 * child bindings apply theirs, because the layout declares no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import app.res.ResIdsMain;
import app.res.ResourceIds2;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class AppBarFabBinding extends MainLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view in slot 1 contains the fab menu include, whose binding lands in slot 6. The
        // view in slot 2 contains the toolbar include, whose binding lands in slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"animated_fab_menu"},
            new int[] {6},
            new int[] {ResIdsMain.animatedFabMenu});
        sIncludes.setIncludes(2, 
            new String[] {"toolbar"},
            new int[] {5},
            new int[] {ResIdsMain.toolbar});
        // Keys are view ids and values are array slots. Slots 0 to 3 are not listed here because
        // they are tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.bottomNavLayout, 4);
        sViewsWithIds.put(ResourceIds2.overlayFrame, 7);
        sViewsWithIds.put(ResourceIds2.appBar, 8);
        sViewsWithIds.put(ResourceIds2.appBarTitle, 9);
        sViewsWithIds.put(ResourceIds2.contentFrame, 10);
        sViewsWithIds.put(ResourceIds2.fab, 11);
        sViewsWithIds.put(ResourceIds2.fragmentContainer, 12);
    }

    /**
     * Starts with every bit set, so the binding reads as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AppBarFabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AppBarFabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is wrapped through BottomNavBinding.bind only when the view exists, so a layout
        // without it hands null to the base.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[8]
            , (CoordinatorLayout) bindings[1]
            , bindings[4] != null ? BottomNavBinding.bind((View) bindings[4]) : null
            , (LinearLayout) bindings[3]
            , (CollapsingToolbarLayout) bindings[2]
            , (FloatingActionButton) bindings[11]
            , (DrawerLayout) bindings[0]
            , (FabMenuBinding) bindings[6]
            , (FrameLayout) bindings[10]
            , (FragmentContainerView) bindings[12]
            , (CustomTextView) bindings[9]
            , (FrameLayout) bindings[7]
            , (ToolbarBinding) bindings[5]
            );
        this.coordinatorLayout.setTag(null);
        this.tabContainer.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.drawerLayout.setTag(null);
        // Registered before invalidateAll, which calls into both of these bindings.
        setContainedBinding(this.navHeader);
        setContainedBinding(this.bottomBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, because the invalidate-all bit covers every
                // case. The child bindings are invalidated too before one rebind is requested.
                mDirtyFlags = 0x4L;
        }
        bottomBar.invalidateAll();
        navHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child bindings are checked after this lock is released, so no child lock is taken
        // while this one is held.
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (navHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding and 1 is the fab menu. Returning true asks the
        // caller to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarBinding) object, fieldId);
            case 1 :
                return onFabMenuChanged((FabMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarBinding Obj, int fieldId) {
        // field id 0 signals a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFabMenuChanged(FabMenuBinding Obj, int fieldId) {
        // Same rule as the toolbar handler: only a whole-object change sets bit 0x2, and any other
        // field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions read the flags, so they are reset outright and each child then runs its
        // pending bindings in this same pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomBar);
        executeBindingsOn(navHeader);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): fabMenu
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
