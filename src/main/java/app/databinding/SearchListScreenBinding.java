/*
 * Binds a list screen that has a search view, with three Boolean flags as its only inputs. Each
 * setter stores a flag, marks a bit in mDirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits under the lock and turns each flag into VISIBLE or GONE on one or two
 * views. The layout's views are mapped into 28 slots and passed in a fixed order to the
 * FeedListBinding constructor. Besides the root, this class touches only four of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.R;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class SearchListScreenBinding extends FeedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have an id but no binding tag, each with its slot in the bindings
     * array. Slots 0 to 4 hold the views found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a fixed slot, so changing a slot number here requires the same change to
        // the casts in the constructor.
        sViewsWithIds.put(R.id.galleryWrapper, 5);
        sViewsWithIds.put(R.id.galleryImageview, 6);
        sViewsWithIds.put(R.id.expandBtn, 7);
        sViewsWithIds.put(R.id.expandBtnWrapper, 8);
        sViewsWithIds.put(R.id.actionsWrapper, 9);
        sViewsWithIds.put(R.id.blurContainer, 10);
        sViewsWithIds.put(R.id.actionsList, 11);
        sViewsWithIds.put(R.id.headerWrapper, 12);
        sViewsWithIds.put(R.id.headerLabel, 13);
        sViewsWithIds.put(R.id.actionsMenu, 14);
        sViewsWithIds.put(R.id.emptyStateWrapper, 15);
        sViewsWithIds.put(R.id.emptyStateDescription, 16);
        sViewsWithIds.put(R.id.pinnedActionsList, 17);
        sViewsWithIds.put(R.id.emptyTitle, 18);
        sViewsWithIds.put(R.id.progressbar, 19);
        sViewsWithIds.put(R.id.backButton, 20);
        sViewsWithIds.put(R.id.searchNextPrev, 21);
        sViewsWithIds.put(R.id.searchPrevBtn, 22);
        sViewsWithIds.put(R.id.searchNextBtn, 23);
        sViewsWithIds.put(R.id.exitActionMode, 24);
        sViewsWithIds.put(R.id.collabCountLabel, 25);
        sViewsWithIds.put(R.id.recallWrapper, 26);
        sViewsWithIds.put(R.id.recallLabel, 27);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    public SearchListScreenBinding(DataBindingComponent bindingComponent, View root){
          // mapBindings fills 28 slots: the five tagged views plus the 23 listed in sViewsWithIds,
          // in slots 5 to 27.
          this(bindingComponent, root,
                        ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private SearchListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the FeedListBinding constructor's parameters. Each cast
        // must match the view type found in its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (CustomTextView) bindings[25]
                , (CustomTextView) bindings[24]
                , (ImageView) bindings[16]
                , (CustomTextView) bindings[1]
                , (CustomTextView) bindings[12]
                , (RecyclerView) bindings[13]
                , (CustomTextView) bindings[14]
                , (RecyclerView) bindings[17]
                , (ProgressBar) bindings[19]
                , (CustomTextView) bindings[23]
                , (ConstraintLayout) bindings[20]
                , (View) bindings[5]
                , (ImageView) bindings[6]
                , (View) bindings[18]
                , (NestedScrollView) bindings[9]
                , (CustomTextView) bindings[15]
                , (Group) bindings[4]
                , (CustomTextView) bindings[22]
                , (CustomTextView) bindings[21]
                , (CustomTextView) bindings[2]
                , (ConstraintLayout) bindings[10]
                , (SearchView) bindings[3]
                , (RecyclerView) bindings[11]
                , (ConstraintLayout) bindings[8]
                , (SwipeRefreshLayout) bindings[7]
                , (CustomTextView) bindings[27]
                , (CustomTextView) bindings[26]
        );
                // Only the views from slots 0 to 4, which were found by tag, have their tags
                // cleared.
                this.textTime.setTag(null);
                this.rootLayout = (ConstraintLayout) bindings[0];
                this.rootLayout.setTag(null);
                this.groupActions.setTag(null);
                this.textOwnerName.setTag(null);
                this.searchView.setTag(null);
                setRootTag(root);

        // Sets the full-refresh bit so that the first pass sets every view.
        invalidateAll();
    }


    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bits are 0x1 for mLoading, 0x2 for mRefreshing, 0x4 for mEmpty and 0x8 for a full
        // refresh.
        Boolean loading = mLoading;
        Boolean refreshing = mRefreshing;
        Boolean empty = mEmpty;

        int ownerNameVisibility = 0;
        int searchViewVisibility = 0;
        int groupActionsVisibility = 0;
        int timeVisibility = 0;

        // Mask 0xa matches a refreshing change or a full refresh. A null value unboxes to false,
        // so textOwnerName becomes GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            // read refreshing
            boolean refreshingValue = ViewDataBinding.safeUnbox(refreshing);

            if((dirtyFlags & 10) != 0) {
                if(refreshingValue) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            // read refreshing ? View.VISIBLE:View.GONE
            ownerNameVisibility = refreshingValue ? View.VISIBLE:View.GONE;

        }
        if ((dirtyFlags & 0x9L) != 0) {
            // read loading
            boolean loadingValue = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 9L) != 0) {
                if(loadingValue){
                    dirtyFlags |= 160;
                } else {
                    dirtyFlags |= 80;
                }
            }
            // read loading ? View.GONE:View.VISIBLE
            searchViewVisibility = loadingValue
                    ? View.GONE:View.VISIBLE;
            // read loading ? View.VISIBLE : View.GONE
            groupActionsVisibility = loadingValue
                    ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read empty
            boolean emptyValue = ViewDataBinding.safeUnbox(empty);
            if ((dirtyFlags & 0xcL) != 0) {
                if(emptyValue) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }

            // read empty ? View.VISIBLE:View.GONE
            timeVisibility = emptyValue
                    ? View.VISIBLE:View.GONE;

        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.textTime.setVisibility(timeVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.groupActions.setVisibility(groupActionsVisibility);
            this.searchView.setVisibility(searchViewVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.textOwnerName.setVisibility(ownerNameVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8, which matches all three masks, so every view is set again on the next
            // pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLoading(@Nullable Boolean refreshing) {
        // setLoading stores its argument in mRefreshing and marks bit 0x2, so the value passed
        // here controls the visibility of textOwnerName.
        mRefreshing = refreshing;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setEmpty(@Nullable Boolean empty) {
        // Bit 0x4 feeds only the visibility of textTime.
        mEmpty = empty;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setRefreshing(@Nullable Boolean loading) {
        // setRefreshing stores its argument in mLoading and marks bit 0x1, so the value passed
        // here controls searchView and groupActions.
        mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    /**
     * Returns false for every id, so the flags can be set only through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
