/*
 * Binds a list screen made of a swipe-refresh area, a scrolling area with three recycler sections,
 * a loading spinner and an included no-items layout. Two Boolean variables drive visibility:
 * loading shows or hides the include's root, and refreshing shows or hides the spinner. Each of
 * those setters stores its value, sets its dirty bit under the lock and requests a rebind.
 * executeBindings then applies only the visibilities whose own bit, or the full-invalidation bit,
 * is set, and finally executes the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ResIdsMain;
import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CustomTextView;

public class ListScreenBinding3 extends ContentListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The no-items include sits inside the view at slot 1 and arrives at slot 3 as a
        // NoItemsLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"no_items_layout"}, new int[]{3}, new int[]{ResIdsMain.no_items_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.list_swipe_refresh, 4);
        sViewsWithIds.put(ResourceIds2.list_scroll_view, 5);
        sViewsWithIds.put(ResourceIds2.scroll_content_layout, 6);
        sViewsWithIds.put(ResourceIds2.list_items_recycler, 7);
        sViewsWithIds.put(ResourceIds2.list_first_section_title, 8);
        sViewsWithIds.put(ResourceIds2.list_first_section_action, 9);
        sViewsWithIds.put(ResourceIds2.list_first_section_recycler, 10);
        sViewsWithIds.put(ResourceIds2.list_second_section_title, 11);
        sViewsWithIds.put(ResourceIds2.list_second_section_action, 12);
        sViewsWithIds.put(ResourceIds2.list_second_section_recycler, 13);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ListScreenBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListScreenBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observed field, the include, handled as id 0 in onFieldChange. Slot 0 is the
        // root and slot 2 the spinner; slots 0 to 2 are not in the id map and are found through
        // binding tags.
        super(bindingComponent, root, 1
            , (NoItemsLayoutBinding) bindings[3]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[11]
            , (CustomTextView) bindings[12]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[7]
            , (NestedScrollView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[4]
            );
        // Registering the include makes it hand its rebind requests to this binding.
        setContainedBinding(this.statusInclude);
        this.topLayout.setTag(null);
        this.loadingSpinner.setTag(null);
        this.errorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 alone marks a full invalidation, and both visibility masks include it. The
            // first pass therefore applies both visibilities from the current values, and a null
            // value reads as hidden.
            mDirtyFlags = 16L;
        }
        statusInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoItemsState((NoItemsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoItemsState(NoItemsLayoutBinding binding, int fieldId) {
        // Only field id 0 marks bit 0x1, and that bit is in neither visibility mask, so it only
        // leads to the include being executed again.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(Boolean loading) {
        // Bit 0x2 belongs to the 0x12 mask, which controls the include's visibility.
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setEmpty(Boolean empty) {
        this.empty = empty;
    }
    @Override
    public void setRefreshing(Boolean refreshing) {
        // Bit 0x4 belongs to the 0x14 mask, which controls the spinner's visibility.
        this.refreshing = refreshing;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Copied into locals so this pass uses one fixed value of each variable, even if a setter
        // runs while the pass is in progress.
        Boolean loading = this.loading;
        Boolean refreshing = this.refreshing;
        int loadingSpinnerVisibility = 0;
        int statusIncludeVisibility;

        // Mask 0x12 matches loading (0x2) or a full invalidation (0x10). Worked case:
        // setLoading(true) leaves 0x2, so the include root becomes VISIBLE, while the spinner,
        // whose mask 0x14 does not match, is left untouched.
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns null into false, so an unset loading hides the include.
            boolean showStatus = safeUnbox(loading);
            dirtyFlags |= showStatus ? 0x40L : 0x20L;
            // read loading ? VISIBLE : GONE
            statusIncludeVisibility = showStatus ? View.VISIBLE : View.GONE;
        } else {
            // This value is never applied, because the write below is guarded by the same mask.
            statusIncludeVisibility = 0;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            boolean showSpinner = safeUnbox(refreshing);
            dirtyFlags |= showSpinner ? 0x100L : 0x80L;
            // read refreshing ? VISIBLE : GONE
            loadingSpinnerVisibility = showSpinner ? View.VISIBLE : View.GONE;
        }
        // Views are written only after both values are computed, and each write is guarded by the
        // same mask that computed its value.
        if ((dirtyFlags & 0x12L) != 0) {
            this.statusInclude.getRoot().setVisibility(statusIncludeVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.loadingSpinner.setVisibility(loadingSpinnerVisibility);
        }
        // Runs the include's own bindings after this layout's visibilities are set.
        executeBindingsOn(this.statusInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
