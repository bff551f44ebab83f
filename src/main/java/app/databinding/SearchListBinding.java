/*
 * Binds a searchable list screen. Typed setters store Boolean flags, a list adapter and an item
 * decoration, and most of them set one dirty bit and request a rebind. executeBindings then turns
 * the dirty bits into visibility for the toolbar, search bar, divider, progress bar, FAB, list and
 * included empty-state layout. Within executeBindings, flags are unboxed with null read as false,
 * and extra high bits in a local copy record which branch each derived value took, so later steps
 * compute only what is needed. Every change to mDirtyFlags after construction happens under the
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.groups.PartitionListAdapter;
import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.stream.BindingAdapters;

public class SearchListBinding extends SearchScreenBinding  {
    // The variables as this class's setters store them (undeclared in the base).
    private PartitionListAdapter mPresenter;
    /**
     * Bits as executeBindings reads them: mCanExpand 0x2, mHasItems 0x4, mIsLoading 0x8,
     * mPresenter 0x40, mShowRetry 0x80, mShowHeader2 0x400, mIsRefreshing 0x800, mHasMore2 0x2000.
     * A null in any of these Booleans is treated as false.
     */
    private Boolean mCanExpand;
    private Boolean mShowHeader2;
    private Boolean mHasMore2;
    private Boolean mIsRefreshing;
    private Boolean mIsLoading;
    private Boolean mHasItems;
    private Boolean mShowRetry;
    private Boolean mIsEmpty;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 to 7 are tagged views, slot 4 holds the root layout whose include
        // fills slot 8, and 9 to 12 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(
            4,
            new String[] { "no_items_layout" },
            new int[] { 8 },
            new int[] { ResIdsMain.no_items_layout });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.app_bar_layout, 9);
        sViewsWithIds.put(ResourceIds2.query_text, 10);
        sViewsWithIds.put(ResourceIds2.toolbar_title, 11);
        sViewsWithIds.put(ResourceIds2.searchItemSwipeRefresh, 12);
    }
    // views
    private final ConstraintLayout rootLayout;

    public SearchListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves field 0 for the include. The casts pick slots by index, so
        // their order here must match the base constructor's parameters.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[9]
            , (NoItemsLayoutBinding) bindings[8]
            , (FloatingActionButton) bindings[7]
            , (RecyclerView) bindings[5]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[11]
            , (CoordinatorLayout) bindings[0]
            , (ProgressBar) bindings[6]
            , (SearchView) bindings[2]
            , (SwipeRefreshLayout) bindings[12]
            , (Toolbar) bindings[1]
            , (View) bindings[10]
            );
        this.setContainedBinding(mIncludedLayout);
        this.mFab.setTag(null);
        this.mRecyclerView.setTag(null);
        this.mEmptyDivider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[4];
        this.rootLayout.setTag(null);
        this.mCoordinator.setTag(null);
        this.mProgressBar.setTag(null);
        this.mSearchView.setTag(null);
        this.mToolbar.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit; it replaces them with the
        // single bit 0x8000 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 is in every view-update mask that executeBindings tests, so this one bit
                // refreshes all views. The include is invalidated separately because it tracks its
                // own bits.
                mDirtyFlags = 0x8000L;
        }
        mIncludedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The adapter is passed to BindingAdapters.bindRecyclerView. Bit 0x40 appears only in mask
     * 0x9040, so only that call reruns.
     */
    @Override
    public void setState(@Nullable PartitionListAdapter state) {
        this.mPresenter = state;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * The value lands in mCanExpand, bit 0x2, which affects only the search bar and divider
     * visibility through mask 0xa80e.
     */
    @Override
    public void setHasMore(@Nullable Boolean hasMore) {
        this.mCanExpand = hasMore;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Stored in mShowHeader2, bit 0x400, which drives only the FAB: true makes it visible, and
     * false or null makes it gone.
     */
    @Override
    public void setRefreshing(@Nullable Boolean refreshing) {
        this.mShowHeader2 = refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setShowEmpty(@Nullable Boolean showEmpty) {
        this.mShowFab = showEmpty;
    }
    /**
     * Stored in mHasMore2, bit 0x2000. A true value stops a loading or refreshing state from
     * hiding the search bar on its own.
     */
    @Override
    public void setShowProgress(@Nullable Boolean showProgress) {
        this.mHasMore2 = showProgress;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    /**
     * Stored in mIsRefreshing, bit 0x800, which is in the list, empty-state and search masks; a
     * true value hides the RecyclerView.
     */
    @Override
    public void setShowFab(@Nullable Boolean showFab) {
        this.mIsRefreshing = showFab;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setShowToolbar(@Nullable Boolean showToolbar) {
        this.mShowEmpty = showToolbar;
    }
    /**
     * Stored in mIsLoading, bit 0x8, which touches the progress, empty-state and search masks at
     * once.
     */
    @Override
    public void setPullEnabled(@Nullable Boolean pullEnabled) {
        this.mIsLoading = pullEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(@Nullable Boolean showDivider) {
        this.mShowHeader = showDivider;
    }
    /**
     * Bit 0x1000 appears only in mask 0x9040, so a new decoration reruns bindRecyclerView with the
     * current adapter as well.
     */
    @Override
    public void setScrollListener(@Nullable RecyclerView.ItemDecoration scrollListener) {
        this.mScrollListener = scrollListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setQuery(@Nullable String query) {
        this.mQuery = query;
    }
    /**
     * Stored in mHasItems, bit 0x4. A false or null value hides the search bar and divider when
     * nothing else already hides them.
     */
    @Override
    public void setShowHeader(@Nullable Boolean showHeader) {
        this.mHasItems = showHeader;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    /**
     * Stored in mShowRetry, bit 0x80, which controls only the toolbar: true shows it, and false or
     * null hides it.
     */
    @Override
    public void setCanLoadMore(@Nullable Boolean canLoadMore) {
        this.mShowRetry = canLoadMore;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoItemsLayout((NoItemsLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change from the include, sets bit 0x1. No view mask
     * contains 0x1, so this only makes hasPendingBindings true until the next pass rebinds the
     * include.
     */
    private boolean onChangeNoItemsLayout(NoItemsLayoutBinding NoItemsLayout, int fieldId) {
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
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter that runs during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so every branch below sees the same values.
        Boolean canExpand = this.mCanExpand;
        Boolean hasItems = this.mHasItems;
        Boolean isLoading = this.mIsLoading;
        Boolean isEmpty = this.mIsEmpty;
        PartitionListAdapter presenter = this.mPresenter;
        Boolean showRetry = this.mShowRetry;
        Boolean showHeader2 = this.mShowHeader2;
        Boolean isRefreshing = this.mIsRefreshing;
        RecyclerView.ItemDecoration layoutManager = this.mScrollListener;
        Boolean hasMore2 = this.mHasMore2;
        // 0xa80e gathers every input to the search bar and divider: full rebind, mHasMore2,
        // mIsRefreshing, mIsLoading, mHasItems and mCanExpand.
        long searchMask = dirtyFlags & 0xa80eL;
        int searchVisibility = 0;
        boolean loading;
        boolean notLoading;
        if (searchMask != 0L) {
            loading = ViewDataBinding.safeUnbox(isLoading);
            if (searchMask != 0L) {
                if (loading) {
                    // High bits from here on are branch markers on the local copy only. They never
                    // reach mDirtyFlags and only gate which later values are computed.
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            // 0x8808 covers the empty-state inputs, so notLoading is derived only when that view
            // will be updated.
            long emptyMask = dirtyFlags & 0x8808L;
            if (emptyMask != 0L) {
                notLoading = !loading;
                if (emptyMask != 0L) {
                    if (notLoading) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            } else {
                notLoading = false;
            }
        } else {
            loading = false;
            notLoading = false;
        }
        // Progress depends on mIsEmpty and mIsLoading; a null mIsEmpty unboxes to false, which
        // makes notEmpty true.
        long progressMask = dirtyFlags & 0x8028L;
        boolean hideSearch = true;
        boolean notEmpty;
        if (progressMask != 0L) {
            notEmpty = !ViewDataBinding.safeUnbox(isEmpty);
            if (progressMask != 0L) {
                if (notEmpty) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            notEmpty = false;
        }
        long toolbarMask = dirtyFlags & 0x8080L;
        int toolbarVisibility;
        if (toolbarMask != 0L) {
            boolean retry = ViewDataBinding.safeUnbox(showRetry);
            if (toolbarMask != 0L) {
                dirtyFlags |= retry ? 2147483648L : 1073741824L;
            }
            if (!retry) {
                toolbarVisibility = 8;
            } else {
                toolbarVisibility = 0;
            }
        } else {
            toolbarVisibility = 0;
        }
        long fabMask = dirtyFlags & 0x8400L;
        int fabVisibility;
        if (fabMask != 0L) {
            boolean header = ViewDataBinding.safeUnbox(showHeader2);
            if (fabMask != 0L) {
                dirtyFlags |= header ? 2199023255552L : 1099511627776L;
            }
            if (!header) {
                fabVisibility = 8;
            } else {
                fabVisibility = 0;
            }
        } else {
            fabVisibility = 0;
        }
        boolean refreshing;
        int recyclerVisibility;
        // Recycler visibility: mIsRefreshing true gives GONE, and false or null gives VISIBLE. The
        // nested marker checks matter only when later steps need refreshing.
        if ((dirtyFlags & 0x8800L) != 0L) {
            refreshing = ViewDataBinding.safeUnbox(isRefreshing);
            if ((dirtyFlags & 0x4000000L) != 0L) {
                if (refreshing) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x8800L) != 0L) {
                if (refreshing) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            recyclerVisibility = refreshing ? View.GONE : View.VISIBLE;
        } else {
            refreshing = false;
            recyclerVisibility = 0;
        }
        // Covers a pass where only the progress inputs changed. The search mask may then be clear,
        // leaving loading false, so it is read again before the progress calculation.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            loading = ViewDataBinding.safeUnbox(isLoading);
            if ((dirtyFlags & 0xa80eL) != 0L) {
                if (loading) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        // Likewise re-reads mIsRefreshing when notLoading is true, because the empty-state check
        // below needs it and the list mask may have been clear.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            refreshing = ViewDataBinding.safeUnbox(isRefreshing);
            if ((dirtyFlags & 0x4000000L) != 0L) {
                if (refreshing) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x8800L) != 0L) {
                if (refreshing) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        }
        // Progress shows only when the list is not empty and is loading. For example, mIsEmpty
        // null or false with mIsLoading true gives VISIBLE, and any other mix gives GONE.
        long progressMask2 = dirtyFlags & 0x8028L;
        int progressVisibility;
        if (progressMask2 != 0L) {
            boolean showProgress;
            if (notEmpty) {
                showProgress = loading;
            } else {
                showProgress = false;
            }
            if (progressMask2 != 0L) {
                dirtyFlags |= showProgress ? 137438953472L : 68719476736L;
            }
            if (!showProgress) {
                progressVisibility = 8;
            } else {
                progressVisibility = 0;
            }
        } else {
            progressVisibility = 0;
        }
        // The empty-state include shows only when the screen is refreshing and not loading. For
        // example, mIsLoading false with mIsRefreshing true gives VISIBLE, and any other mix gives
        // GONE.
        long emptyMask2 = dirtyFlags & 0x8808L;
        int emptyVisibility;
        if (emptyMask2 != 0L) {
            boolean showEmpty;
            if (notLoading) {
                showEmpty = refreshing;
            } else {
                showEmpty = false;
            }
            if (emptyMask2 != 0L) {
                dirtyFlags |= showEmpty ? 131072L : 65536L;
            }
            if (!showEmpty) {
                emptyVisibility = 8;
            } else {
                emptyVisibility = 0;
            }
        } else {
            emptyVisibility = 0;
        }
        // busyWithoutMore starts as !mHasMore2 only on the loading branch; the steps below extend
        // it to the refreshing case.
        boolean busyWithoutMore;
        if ((dirtyFlags & 0x20000000L) != 0L) {
            busyWithoutMore = !ViewDataBinding.safeUnbox(hasMore2);
        } else {
            busyWithoutMore = false;
        }
        // loadingWithoutMore is true when mIsLoading is true and mHasMore2 is false or null. Its
        // marker decides whether the refreshing case still has to be checked.
        long searchMask2 = dirtyFlags & 0xa80eL;
        boolean loadingWithoutMore;
        if (searchMask2 != 0L) {
            if (loading) {
                loadingWithoutMore = busyWithoutMore;
            } else {
                loadingWithoutMore = false;
            }
            if (searchMask2 != 0L) {
                if (loadingWithoutMore) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            loadingWithoutMore = false;
        }
        // Runs only when loadingWithoutMore is false: refreshing is read again, and if it is true,
        // busyWithoutMore becomes !mHasMore2; otherwise busyWithoutMore is reset to false.
        long refreshMask = dirtyFlags & 0x4000000L;
        if (refreshMask != 0L) {
            refreshing = ViewDataBinding.safeUnbox(isRefreshing);
            if (refreshMask != 0L) {
                if (refreshing) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x8800L) != 0L) {
                if (refreshing) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        }
        if ((dirtyFlags & 0x2000000L) != 0L) {
            busyWithoutMore = !ViewDataBinding.safeUnbox(hasMore2);
        }
        if ((dirtyFlags & 0x4000000L) == 0L || !refreshing) {
            busyWithoutMore = false;
        }
        // After this step, busyWithoutMore equals (loading or refreshing) and not mHasMore2. For
        // example, mIsRefreshing true with mHasMore2 null makes it true.
        long searchMask3 = dirtyFlags & 0xa80eL;
        if (searchMask3 != 0L) {
            if (loadingWithoutMore) {
                busyWithoutMore = true;
            }
            if (searchMask3 != 0L) {
                if (busyWithoutMore) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            busyWithoutMore = false;
        }
        // busyOrNoExpand adds !mCanExpand, which is read only when busyWithoutMore is false, since
        // a true busyWithoutMore already decides the result.
        boolean busyOrNoExpand;
        if ((dirtyFlags & 0x100000L) != 0L) {
            busyOrNoExpand = !ViewDataBinding.safeUnbox(canExpand);
        } else {
            busyOrNoExpand = false;
        }
        long searchMask4 = dirtyFlags & 0xa80eL;
        if (searchMask4 != 0L) {
            if (busyWithoutMore) {
                busyOrNoExpand = true;
            }
            if (searchMask4 != 0L) {
                if (busyOrNoExpand) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            busyOrNoExpand = false;
        }
        // hideSearch starts true and stays true whenever busyOrNoExpand is true; otherwise it
        // becomes !mHasItems. With all flags null, mCanExpand unboxes to false, so the search bar
        // and divider are hidden.
        boolean noItems = (dirtyFlags & 0x400000L) != 0L ? !ViewDataBinding.safeUnbox(hasItems) : false;
        long searchMask5 = dirtyFlags & 0xa80eL;
        if (searchMask5 != 0L) {
            if (!busyOrNoExpand) {
                hideSearch = noItems;
            }
            if (searchMask5 != 0L) {
                dirtyFlags |= hideSearch ? 524288L : 262144L;
            }
            if (hideSearch) {
                searchVisibility = 8;
            }
        }
        // Each view is written only when its mask matches, so a setter that touches one input
        // leaves the other views alone.
        if ((dirtyFlags & 0x8808L) != 0L) {
            this.mIncludedLayout.getRoot().setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x8400L) != 0L) {
            this.mFab.setVisibility(fabVisibility);
        }
        if ((dirtyFlags & 0x8800L) != 0L) {
            this.mRecyclerView.setVisibility(recyclerVisibility);
        }
        // Reruns when the adapter or the decoration changes, or on a full rebind, passing the
        // current values of both.
        if ((0x9040L & dirtyFlags) != 0L) {
            BindingAdapters.bindRecyclerView(this.mRecyclerView, presenter, layoutManager, null);
        }
        // The divider and the search view share one computed visibility and change together.
        if ((dirtyFlags & 0xa80eL) != 0L) {
            this.mEmptyDivider.setVisibility(searchVisibility);
            this.mSearchView.setVisibility(searchVisibility);
        }
        if ((dirtyFlags & 0x8028L) != 0L) {
            this.mProgressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x8080L) != 0L) {
            this.mToolbar.setVisibility(toolbarVisibility);
        }
        // The include is bound last on every pass, whether or not its own bit was set.
        ViewDataBinding.executeBindingsOn(mIncludedLayout);
    }

    // dirty flags: 0x1 is the included layout, 0x8000 rebinds everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Every id is declined, so values can only be set through the typed setters above.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
