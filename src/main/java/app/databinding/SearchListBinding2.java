/*
 * Binds a searchable list screen: toolbar, search view, separator, progress bar, list and an
 * included no-items layout. Setters store values into fields inherited from the superclass, set
 * one dirty bit and request a rebind. executeBindings takes the bits and derives each visibility,
 * recording in high bits which branch each intermediate took. It also re-reads an input whose own
 * bits were clean when a later branch needs it. invalidateAll sets the 0x2000 bit that every view
 * mask contains, and setShowEmpty uses it in place of a single bit. The recycler's adapter, layout
 * manager and decoration go through one binding adapter call.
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

import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.stream.BindingAdapters;

public class SearchListBinding2 extends SearchToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final android.util.SparseIntArray viewIdArray;
    private static final String[] INCLUDES_1_NAMES = {"no_items_layout"};
    private static final int[] INCLUDES_1_IDS = {7};

    private long mDirtyFlags = -1L;

    static {
        // Eleven slots: the no_items_layout include sits at slot 7 inside slot 4, and app_bar,
        // constraint_layout and swipe_refresh are found by id into slots 8 to 10.
        includeBindings = new IncludedLayouts(11);
        includeBindings.setIncludes(4, INCLUDES_1_NAMES, INCLUDES_1_IDS, new int[]{ResIdsMain.no_items_layout});
        viewIdArray = new SparseIntArray();
        viewIdArray.put(ResourceIds2.app_bar, 8);
        viewIdArray.put(ResourceIds2.constraint_layout, 9);
        viewIdArray.put(ResourceIds2.swipe_refresh, 10);
    }

    public SearchListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includeBindings, viewIdArray));
    }

    private SearchListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped slots straight to the superclass in its parameter order; slot 0 is the
        // CoordinatorLayout root and slot 1 the toolbar.
        super(bindingComponent, root, 1,
                (com.google.android.material.appbar.AppBarLayout) bindings[8],
                (NoItemsLayoutBinding) bindings[7],
                (RecyclerView) bindings[5],
                (View) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (CoordinatorLayout) bindings[0],
                (ProgressBar) bindings[6],
                (SearchView) bindings[2],
                (ConstraintLayout) bindings[4],
                (SwipeRefreshLayout) bindings[10],
                (Toolbar) bindings[1]);
        setContainedBinding(this.noItemsLayout);
        // Clears the tags mapBindings used to locate each bound view.
        recyclerView.setTag(null);
        separator.setTag(null);
        coordinator.setTag(null);
        progressBar.setTag(null);
        searchView.setTag(null);
        searchLayout.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2000 alone, which each view mask in executeBindings
            // includes, and marks the include dirty as well.
            mDirtyFlags = 8192L;
        }
        noItemsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        // Pending work in the included layout also counts.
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
                // Bit 1 appears in no view mask, so an include change only schedules a pass that
                // ends in executeBindingsOn.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setShowEmpty(@Nullable Boolean showEmpty) {
        // executeBindings reads the empty state from isEmpty
        this.isEmpty = showEmpty;
        // Marks every view dirty instead of setting bit 4, and sends none of the property
        // notification that setOpen sends for the same field.
        invalidateAll();
    }

    @Override
    public void setSearchVisible(@Nullable Boolean searchVisible) {
        // Field names do not match setter names; executeBindings reads isLoading as showSearch, so
        // this value feeds the search view and the separator.
        this.isLoading = searchVisible;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setRefreshing(@Nullable Boolean refreshing) {
        this.isSearchOpen = refreshing;
    }

    @Override
    public void setShowProgress(@Nullable Boolean showProgress) {
        // Stored in isEnabled, which executeBindings reads as emptyVisible; a true value keeps
        // hasMore or showProgress from hiding the search view.
        this.isEnabled = showProgress;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setHasMore(@Nullable Boolean hasMore) {
        // Stored in the showProgress field and read as showProgress: true hides the list, and
        // together with hasMore false it shows the no-items layout.
        this.showProgress = hasMore;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        // Stored in the showEmpty field, which executeBindings reads as hasMore for the progress
        // bar, the no-items layout and the search view.
        this.showEmpty = loading;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public void setShowFooter(@Nullable Boolean showFooter) {
        this.showFooter = showFooter;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setEmpty(@Nullable Boolean emptyVisible) {
        this.hasMore = emptyVisible;
        // executeBindings reads the empty state (list hidden, no-items shown) from what setHasMore keeps
        setHasMore(emptyVisible);
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public void setOpen(@Nullable Boolean open) {
        // Writes the same isEmpty field as setShowEmpty but through bit 4, so only views whose
        // mask includes 4 rebind.
        this.isEmpty = open;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        // Stored in isRefreshing and read as refreshing: it alone decides the toolbar, VISIBLE
        // when true and GONE when false or null.
        this.isRefreshing = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean showSearch = this.isLoading;
        Boolean showEmpty = this.isEmpty;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        Boolean hasMore = this.showEmpty;
        Boolean showFooter = this.showFooter;
        RecyclerView.Adapter adapter = this.adapter;
        Boolean refreshing = this.isRefreshing;
        RecyclerView.ItemDecoration itemDecoration = this.itemDecoration;
        Boolean showProgress = this.showProgress;
        Boolean emptyVisible = this.isEnabled;

        // Low bits mark changed variables; higher bits record which branch each derived value took.
        int separatorVisibility = View.VISIBLE;
        boolean hasMoreValue;
        boolean noMore;
        // hasMore is read whenever any input of the separator mask 0x2c16 changed, since the
        // separator depends on it; noMore is needed only by the no-items mask 0x2410.
        if ((dirtyFlags & 0x2c16L) != 0) {
            hasMoreValue = ViewDataBinding.safeUnbox(hasMore);
            if ((dirtyFlags & 0x2c16L) != 0) {
                if (hasMoreValue) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x2410L) != 0) {
                noMore = !hasMoreValue;
                if ((dirtyFlags & 0x2410L) != 0) {
                    if (noMore) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            } else {
                noMore = false;
            }
        } else {
            hasMoreValue = false;
            noMore = false;
        }
        boolean hideSeparator = true;
        boolean footerHidden;
        if ((dirtyFlags & 0x2030L) != 0) {
            // footerHidden is true when showFooter is false or null, because safeUnbox maps null
            // to false.
            footerHidden = !ViewDataBinding.safeUnbox(showFooter);
            if ((dirtyFlags & 0x2030L) != 0) {
                if (footerHidden) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            footerHidden = false;
        }
        int toolbarVisibility;
        if ((dirtyFlags & 0x2080L) != 0) {
            boolean refreshingValue = ViewDataBinding.safeUnbox(refreshing);
            if ((dirtyFlags & 0x2080L) != 0) {
                if (refreshingValue) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            // For example, refreshing null unboxes to false, so the toolbar is GONE.
            toolbarVisibility = !refreshingValue ? View.GONE : View.VISIBLE;
        } else {
            toolbarVisibility = View.VISIBLE;
        }
        boolean showProgressValue;
        int recyclerVisibility;
        if ((dirtyFlags & 0x2400L) != 0) {
            showProgressValue = ViewDataBinding.safeUnbox(showProgress);
            // The 0x1000000 test is repeated in the re-read blocks below, after that bit has been
            // decided.
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (showProgressValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x2400L) != 0) {
                if (showProgressValue) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            recyclerVisibility = showProgressValue ? View.GONE : View.VISIBLE;
        } else {
            showProgressValue = false;
            recyclerVisibility = View.VISIBLE;
        }
        // Bit 0x200000000 means footerHidden is true, which needs hasMore. If only showFooter
        // changed, the 0x2c16 block was skipped and hasMoreValue is still its default false, so it
        // is read here.
        if ((dirtyFlags & 0x200000000L) != 0) {
            hasMoreValue = ViewDataBinding.safeUnbox(hasMore);
            if ((dirtyFlags & 0x2c16L) != 0) {
                if (hasMoreValue) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        }
        // Likewise, noMore true needs showProgress, which stays false by default when only hasMore
        // changed and the 0x2400 block did not run.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            showProgressValue = ViewDataBinding.safeUnbox(showProgress);
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (showProgressValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x2400L) != 0) {
                if (showProgressValue) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        }
        int progressBarVisibility;
        if ((dirtyFlags & 0x2030L) != 0) {
            boolean showProgressBar;
            // The progress bar shows only for showFooter false AND hasMore true. For example,
            // showFooter null with hasMore true gives VISIBLE, while showFooter true gives GONE.
            if (footerHidden) {
                showProgressBar = hasMoreValue;
            } else {
                showProgressBar = false;
            }
            if ((dirtyFlags & 0x2030L) != 0) {
                if (showProgressBar) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            progressBarVisibility = !showProgressBar ? View.GONE : View.VISIBLE;
        } else {
            progressBarVisibility = View.VISIBLE;
        }
        int noItemsVisibility;
        if ((dirtyFlags & 0x2410L) != 0) {
            boolean showNoItems;
            // The no-items layout shows only for hasMore false AND showProgress true; any other
            // combination hides it.
            if (noMore) {
                showNoItems = showProgressValue;
            } else {
                showNoItems = false;
            }
            if ((dirtyFlags & 0x2410L) != 0) {
                if (showNoItems) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            noItemsVisibility = !showNoItems ? View.GONE : View.VISIBLE;
        } else {
            noItemsVisibility = View.VISIBLE;
        }
        boolean hideCondition;
        // Bit 0x8000000 is hasMore true; only then is emptyVisible read for the first term of
        // hideCondition.
        if ((dirtyFlags & 0x8000000L) != 0) {
            hideCondition = !ViewDataBinding.safeUnbox(emptyVisible);
        } else {
            hideCondition = false;
        }
        boolean hasMoreAndDisabled;
        if ((dirtyFlags & 0x2c16L) != 0) {
            if (hasMoreValue) {
                hasMoreAndDisabled = hideCondition;
            } else {
                hasMoreAndDisabled = false;
            }
            if ((dirtyFlags & 0x2c16L) != 0) {
                if (hasMoreAndDisabled) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            hasMoreAndDisabled = false;
        }
        // When hasMoreAndDisabled is false, showProgress decides instead, so it is read again in
        // case the 0x2400 block was skipped.
        if ((dirtyFlags & 0x1000000L) != 0) {
            showProgressValue = ViewDataBinding.safeUnbox(showProgress);
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (showProgressValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x2400L) != 0) {
                if (showProgressValue) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            hideCondition = !ViewDataBinding.safeUnbox(emptyVisible);
        }
        // Clears the value carried over from the hasMore branch unless showProgress is true on the
        // path where hasMoreAndDisabled is false. The next block restores true for
        // hasMoreAndDisabled, giving hideCondition = (hasMore OR showProgress) AND NOT
        // emptyVisible.
        if ((dirtyFlags & 0x1000000L) == 0 || !showProgressValue) {
            hideCondition = false;
        }
        if ((dirtyFlags & 0x2c16L) != 0) {
            if (hasMoreAndDisabled) {
                hideCondition = true;
            }
            if ((dirtyFlags & 0x2c16L) != 0) {
                if (hideCondition) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            hideCondition = false;
        }
        boolean searchHidden;
        if ((dirtyFlags & 0x40000L) != 0) {
            // searchHidden becomes hideCondition OR NOT showSearch, with showSearch read only when
            // hideCondition is false.
            searchHidden = !ViewDataBinding.safeUnbox(showSearch);
        } else {
            searchHidden = false;
        }
        if ((dirtyFlags & 0x2c16L) != 0) {
            if (hideCondition) {
                searchHidden = true;
            }
            if ((dirtyFlags & 0x2c16L) != 0) {
                if (searchHidden) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            searchHidden = false;
        }
        // showEmpty is read only when searchHidden is false, so hideSeparator = searchHidden OR
        // NOT showEmpty.
        boolean emptyHidden = (dirtyFlags & 0x100000L) != 0 ? !ViewDataBinding.safeUnbox(showEmpty) : false;
        if ((dirtyFlags & 0x2c16L) != 0) {
            if (!searchHidden) {
                hideSeparator = emptyHidden;
            }
            if ((dirtyFlags & 0x2c16L) != 0) {
                if (hideSeparator) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Worked case: showSearch true, showEmpty true, hasMore true and emptyVisible false
            // give hideCondition true, so the separator and search view are GONE. With
            // emptyVisible true instead, they are VISIBLE.
            if (hideSeparator) {
                separatorVisibility = View.GONE;
            }
        }

        // View writes come last, each guarded by its own mask, so a pass only touches views whose
        // inputs changed.
        if ((dirtyFlags & 0x2410L) != 0) {
            noItemsLayout.getRoot().setVisibility(noItemsVisibility);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            recyclerView.setVisibility(recyclerVisibility);
        }
        if ((0x2248L & dirtyFlags) != 0) {
            // A change to any one of adapter, layout manager or decoration passes all three
            // current values to the adapter call.
            app.bindings.CommonBindingAdapters.bindRecyclerView(recyclerView, adapter, layoutManager, itemDecoration);
        }
        if ((dirtyFlags & 0x2c16L) != 0) {
            separator.setVisibility(separatorVisibility);
            // The search view shares the separator's visibility value.
            searchView.setVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 0x2030L) != 0) {
            progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            toolbar.setVisibility(toolbarVisibility);
        }
        // Runs the include's pending bindings after this binding's views are set.
        executeBindingsOn(noItemsLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
