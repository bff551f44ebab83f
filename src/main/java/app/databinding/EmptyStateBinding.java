/*
 * Binds a refreshable list screen with an included empty-state layout. The constructor maps
 * sixteen view slots, makes the included NoItemsLayoutBinding a child and clears the mapping tags.
 * refreshing, the only variable read in executeBindings, drives the progress bar's visibility.
 * Setters and child changes set bits in dirtyFlags under the object lock; executeBindings
 * snapshots and clears them, updates the progress bar when its bits are set, then runs the child's
 * pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.R;

import com.zoho.zohopulse.viewutils.CustomTextView;

public class EmptyStateBinding extends RefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    // pending-change bits, all set until the first binding
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        // The view in slot 1 includes no_items_layout, whose binding lands in slot 3; the table is
        // sized for all 16 slots.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(1,
                new String[] {"no_items_layout"},
                new int[] {3},
                new int[] {R.layout.no_items_layout});
        // Views found by id fill slots 4 to 15; slots 0 to 3 are filled from the root, the tagged
        // views and the include.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.swipe_refresh_layout, 4);
        viewsWithIds.put(R.id.list_container, 5);
        viewsWithIds.put(R.id.nested_scroll_view, 6);
        viewsWithIds.put(R.id.list_recycler_view, 7);
        viewsWithIds.put(R.id.header_title, 8);
        viewsWithIds.put(R.id.header_subtitle, 9);
        viewsWithIds.put(R.id.section_recycler_view, 10);
        viewsWithIds.put(R.id.section_barrier, 11);
        viewsWithIds.put(R.id.section_title, 12);
        viewsWithIds.put(R.id.section_icon, 13);
        viewsWithIds.put(R.id.section_subtitle, 14);
        viewsWithIds.put(R.id.footer_recycler_view, 15);
    }


    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives onFieldChange a single id, 0, which it treats as the
        // included binding.
        super(bindingComponent, root, 1
                , (NoItemsLayoutBinding) bindings[3]
                , (Barrier) bindings[11]
                , (RecyclerView) bindings[10]
                , (CustomTextView) bindings[12]
                , (CustomTextView) bindings[14]
                , (ImageView) bindings[13]
                , (CustomTextView) bindings[8]
                , (CustomTextView) bindings[9]
                , (NestedScrollView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ProgressBar) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
                , (RecyclerView) bindings[15]
                , (RecyclerView) bindings[7]
        );
        // Makes this binding the container of the include, so the child's rebind requests route
        // through this binding.
        setContainedBinding(this.headerInclude);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.emptyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 (0x8) is the full-refresh bit; executeBindings tests it with mask 0xc
            // alongside the refreshing bit, so the progress bar is set on the first pass.
            this.dirtyFlags = 8L;
        }
        // The include keeps its own dirty bits, so it has to be invalidated separately.
        this.headerInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include counts as pending work here too.
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNoItems(((NoItemsLayoutBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeNoItems(NoItemsLayoutBinding NoItems, int fieldId) {
        // fieldId 0 is data binding's id for a change to all properties; returning true tells the
        // base to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a setter that runs during this pass sets
        // fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean refreshing = mRefreshing;
        int value = 0;

        // Runs when refreshing changed (0x4) or on a full invalidation (0x8).
        if ((dirtyFlags & 0xc) != 0) {
            // safeUnbox turns null into false, so a null refreshing hides the bar while
            // Boolean.TRUE gives VISIBLE.
            boolean refreshingJavaLangObjectNull = (ViewDataBinding.safeUnbox(refreshing));
            if ((dirtyFlags & 0xc) != 0) {
                if(refreshingJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            //read refreshing ? android.view.View.VISIBLE : android.view.View.GONE
            value = ((refreshingJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xc) != 0) {
            this.progressBar.setVisibility(value);
        }
        // Runs the include's bindings after this binding's own, within the same pass.
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }

    @Override
    public void setRefreshing(Boolean refreshing) {
        this.mRefreshing = refreshing;
        // Bit 0x4 makes the next pass recompute the progress bar's visibility.
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
