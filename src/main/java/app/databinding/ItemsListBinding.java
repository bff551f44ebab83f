/*
 * Drives the visibility of a refreshable list screen from a list, five Boolean variables and an
 * included no-items layout. Each setter stores its value, sets one low bit in mDirtyFlags,
 * notifies its property id and requests a rebind. executeBindings later takes the bits under the
 * lock, derives visibilities from the stored values and writes only the views whose input bits
 * were dirty. invalidateAll marks everything dirty here and in the include, and the constructor
 * calls it so the first pass binds every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ResIdsMain;
import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

public class ItemsListBinding extends RefreshableListBinding {

    // the values of the variables this binding's setters store
    private Boolean isSelectable;
    private Boolean isLoadingMore;
    private Boolean isFirstPage;
    private Boolean isEmptyShown;
    private Boolean isEditable;

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final android.util.SparseIntArray viewIdArray;
    private static final String[] INCLUDES_1_NAMES = {"no_items_layout"};
    private static final int[] INCLUDES_1_IDS = {7};

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * 128 bit, which each view mask in executeBindings contains.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout contentLayout;

    static {
        // Built once for all instances: nine binding slots, with the include named no_items_layout
        // placed at slot 7 inside slot 1, and swipe_refresh found by id into slot 8.
        includeBindings = new IncludedLayouts(9);
        includeBindings.setIncludes(1, INCLUDES_1_NAMES, INCLUDES_1_IDS, new int[]{ResIdsMain.no_items_layout});
        viewIdArray = new SparseIntArray();
        viewIdArray.put(ResourceIds2.swipe_refresh, 8);
    }

    public ItemsListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns an array indexed by slot; the private constructor
        // reads the views out of it by those slot numbers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includeBindings, viewIdArray));
    }

    private ItemsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[3],
                (NoItemsLayoutBinding) bindings[7],
                (CustomTextView) bindings[2],
                (ProgressBar) bindings[6],
                (RecyclerView) bindings[5],
                (SwipeRefreshLayout) bindings[8],
                (View) bindings[4]);
        // Slots 0 and 1 are kept here and slots 2 to 8 go to the superclass; setTag(null) clears
        // the tags mapBindings used to find each view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        iconImage.setTag(null);
        // Links the included no-items binding to this one; onFieldChange treats local field 0 as
        // that binding.
        setContainedBinding(this.noItemsLayout);
        messageText.setTag(null);
        progressBar.setTag(null);
        recyclerView.setTag(null);
        emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 128 alone is enough, because each view mask
            // includes it.
            mDirtyFlags = 128L;
        }
        noItemsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        // A change pending only in the included layout still counts as pending here.
        if (noItemsLayout.hasPendingBindings()) return true;
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNoItemsChanged((NoItemsLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onNoItemsChanged(NoItemsLayoutBinding NoItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is part of no view mask below, so this change only causes a pass, which
                // reaches the include through executeBindingsOn.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setShowEmpty(@Nullable Boolean showEmpty) {
        // Field names differ from setter names: executeBindings reads isEmptyShown back as
        // showEmpty, isFirstPage as showProgress, isEditable as showFooter, isSelectable as
        // hasMore and isLoadingMore as refreshing.
        this.isEmptyShown = showEmpty;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setShowProgress(@Nullable Boolean showProgress) {
        this.isFirstPage = showProgress;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setShowFooter(@Nullable Boolean showFooter) {
        this.isEditable = showFooter;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setHasMore(@Nullable Boolean hasMore) {
        this.isSelectable = hasMore;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public void setRefreshing(@Nullable Boolean refreshing) {
        this.isLoadingMore = refreshing;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public void setItems(@Nullable ArrayList items) {
        // items is declared in the superclass; executeBindings only checks whether it is null or
        // empty.
        this.items = items;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean showProgress = this.isFirstPage;
        Boolean refreshing = this.isLoadingMore;
        ArrayList items = this.items;
        Boolean showFooter = this.isEditable;
        Boolean hasMore = this.isSelectable;
        Boolean showEmpty = this.isEmptyShown;

        // Low bits mark changed variables; higher bits record which branch each derived value took.
        boolean showProgressValue;
        int contentVisibility;
        // contentVisibility hides the icon and the list while showProgress is true. For example,
        // true gives GONE, while false or null gives VISIBLE, since safeUnbox turns null into
        // false.
        if ((dirtyFlags & 0x82L) != 0) {
            showProgressValue = ViewDataBinding.safeUnbox(showProgress);
            if ((dirtyFlags & 0x82L) != 0) {
                if (showProgressValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            contentVisibility = showProgressValue ? View.GONE : View.VISIBLE;
        } else {
            contentVisibility = View.VISIBLE;
            showProgressValue = false;
        }
        boolean itemsEmpty;
        if ((dirtyFlags & 0x8eL) != 0) {
            // A null list counts as not empty, so on its own it cannot make emptyOrProgress true.
            if (items != null) {
                itemsEmpty = items.isEmpty();
            } else {
                itemsEmpty = false;
            }
            if ((dirtyFlags & 0x8eL) != 0) {
                if (itemsEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            itemsEmpty = false;
        }
        boolean hasMoreValue;
        if ((dirtyFlags & 0xb0L) != 0) {
            hasMoreValue = ViewDataBinding.safeUnbox(hasMore);
            if ((dirtyFlags & 0xb0L) != 0) {
                if (hasMoreValue) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            hasMoreValue = false;
        }
        boolean showFooterValue;
        if ((dirtyFlags & 0xc2L) != 0) {
            showFooterValue = ViewDataBinding.safeUnbox(showFooter);
            if ((dirtyFlags & 0xc2L) != 0) {
                if (showFooterValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            showFooterValue = false;
        }
        // Bits 0x4000 (list not empty) and 0x400000 (showFooter false) mark branches that depend
        // on showProgress. When only items or showFooter changed, the 0x82 block did not run and
        // showProgressValue still holds its default false, so it is read again here.
        if ((dirtyFlags & 0x404000L) != 0) {
            showProgressValue = ViewDataBinding.safeUnbox(showProgress);
            if ((dirtyFlags & 0x82L) != 0) {
                if (showProgressValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        boolean showEmptyValue;
        // showEmpty is read only on the branch where hasMore is false, because hasMore true
        // already decides the progress bar.
        if ((dirtyFlags & 0x100000L) != 0) {
            showEmptyValue = ViewDataBinding.safeUnbox(showEmpty);
        } else {
            showEmptyValue = false;
        }
        boolean emptyOrProgress;
        // emptyOrProgress is itemsEmpty OR showProgress; it is computed before the showFooter
        // block below overwrites showProgressValue, so that overwrite cannot leak into it.
        if ((dirtyFlags & 0x8eL) != 0) {
            if (itemsEmpty) {
                emptyOrProgress = true;
            } else {
                emptyOrProgress = showProgressValue;
            }
            if ((dirtyFlags & 0x8eL) != 0) {
                if (emptyOrProgress) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            emptyOrProgress = false;
        }
        int progressBarVisibility;
        if ((dirtyFlags & 0xb0L) != 0) {
            // Reuses showEmptyValue as hasMore OR showEmpty: for example, hasMore true with
            // showEmpty false still gives VISIBLE, and both false give GONE.
            if (hasMoreValue) {
                showEmptyValue = true;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                if (showEmptyValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            progressBarVisibility = !showEmptyValue ? View.GONE : View.VISIBLE;
        } else {
            progressBarVisibility = View.VISIBLE;
        }
        int noItemsVisibility;
        if ((dirtyFlags & 0xc2L) != 0) {
            // Turns showProgressValue into showFooter OR showProgress for the no-items layout;
            // after this it is only read for that layout's visibility.
            if (showFooterValue) {
                showProgressValue = true;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (showProgressValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            noItemsVisibility = !showProgressValue ? View.GONE : View.VISIBLE;
        } else {
            noItemsVisibility = View.VISIBLE;
        }
        boolean hideEmptyViews;
        // Read only when emptyOrProgress is true; the block below forces false otherwise, giving
        // hideEmptyViews = emptyOrProgress AND NOT refreshing.
        if ((dirtyFlags & 0x80000L) != 0) {
            hideEmptyViews = !ViewDataBinding.safeUnbox(refreshing);
        } else {
            hideEmptyViews = false;
        }
        int emptyMessageVisibility;
        if ((dirtyFlags & 0x8eL) != 0) {
            if (!emptyOrProgress) {
                hideEmptyViews = false;
            }
            if ((dirtyFlags & 0x8eL) != 0) {
                if (hideEmptyViews) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }
            // Worked case: an empty list with refreshing false gives emptyOrProgress true and
            // hideEmptyViews true, so the message and the empty view are GONE. The same list while
            // refreshing leaves them VISIBLE.
            emptyMessageVisibility = hideEmptyViews ? View.GONE : View.VISIBLE;
        } else {
            emptyMessageVisibility = View.VISIBLE;
        }

        // Views are written last, each only when a mask naming one of its inputs is dirty, so
        // unchanged views are not touched.
        if ((dirtyFlags & 0x82L) != 0) {
            iconImage.setVisibility(contentVisibility);
            recyclerView.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            noItemsLayout.getRoot().setVisibility(noItemsVisibility);
        }
        if ((dirtyFlags & 0x8eL) != 0) {
            messageText.setVisibility(emptyMessageVisibility);
            emptyView.setVisibility(emptyMessageVisibility);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            progressBar.setVisibility(progressBarVisibility);
        }
        // Runs the included layout's pending bindings after this binding's own views are set.
        executeBindingsOn(noItemsLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }

    @Override
    public Boolean getRefreshing() {
        // Returns what setRefreshing stored, not a value read from a view.
        return isLoadingMore;
    }
}
