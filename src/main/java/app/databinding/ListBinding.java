/*
 * Binds a list-screen layout that has no variables. The static tables tell mapBindings which of
 * seven slots each tagged or id-bearing view fills, and the private constructor hands those views
 * to ListScreenBinding2. After that, the binding only forwards work to the included empty-state
 * layout: a change reported by that layout sets a dirty bit, and executeBindings clears the bits
 * and rebinds the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ResIdsMain;
import app.res.ResourceIds2;

public class ListBinding extends ListScreenBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: 0 and 1 are the tagged root and header layouts, 2 is the include
        // placed inside slot 1, and 3 to 6 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            1,
            new String[] { "no_items_layout" },
            new int[] { 2 },
            new int[] { ResIdsMain.no_items_layout });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.searchItemSwipeRefresh, 3);
        sViewsWithIds.put(ResourceIds2.stream_txt_title, 4);
        sViewsWithIds.put(ResourceIds2.uiRvList, 5);
        sViewsWithIds.put(ResourceIds2.progressBar, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout headerLayout;

    public ListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the seven-element array that the private
        // constructor reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observed field 0 for the included layout, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (CustomTextView) bindings[4]
            , (NoItemsLayoutBinding) bindings[2]
            , (ProgressBar) bindings[6]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (ConstraintLayout) bindings[1];
        this.headerLayout.setTag(null);
        // Makes the include a child of this binding, so its rebind requests go through this one.
        this.setContainedBinding(noItemsLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so both this binding and the empty-state layout
        // rebind on the next pass.
        noItemsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noItemsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoItemsLayout((NoItemsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoItemsLayout(NoItemsLayoutBinding NoItemsLayout, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the include dirty; any other id is
        // ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, since the only work here is rebinding the
            // include.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.noItemsLayout);
    }

    // dirty flags: 0x1 is the included layout, 0x2 rebinds everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
