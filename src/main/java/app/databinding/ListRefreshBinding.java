/*
 * Binds a swipe-refresh list screen from five plain variables: the list adapter, an empty flag, a
 * loading flag, a title and the MeetingsFeedFragment passed as view model. Each setter stores its
 * value, sets one dirty bit and asks for a rebind. executeBindings then works out which of the
 * empty layout and the list is visible and whether the progress bar shows. It passes the title,
 * adapter and fragment to MeetingsFeedFragment.setUpRecyclerView, and executes the included empty
 * layout, held in the loadingScreen field, at the end of every pass.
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

import app.report.list.MeetingsFeedFragment;
import app.report.list.ReportEntityRecyclerViewAdapter;
import app.res.ResIdsMain;
import app.res.ResourceIds2;

public class ListRefreshBinding extends RecyclerRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots in all; slot 1, the content ConstraintLayout, holds the no_items_layout
        // include in slot 4.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(1, new String[]{"no_items_layout"}, new int[]{4}, new int[]{ResIdsMain.no_items_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.swipe_refresh_layout, 5);
    }

    private final ConstraintLayout contentRoot;

    private long mDirtyFlags = -1L;

    public ListRefreshBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }

    private ListRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include in slot 4 is stored as loadingScreen; the one observed slot, id 0, watches
        // that nested binding.
        super(bindingComponent, root, 1, (ImageRowBinding) bindings[4], (ConstraintLayout) bindings[0], (ProgressBar) bindings[3], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[5]);
        setContainedBinding(loadingScreen);
        this.rootLayout.setTag(null);
        this.contentRoot = (ConstraintLayout) bindings[1];
        this.contentRoot.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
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
        if (loadingScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, part of the 0x52, 0x50 and 0x6c masks, so a full invalidation
            // recomputes every view.
            mDirtyFlags = 64L;
        }
        loadingScreen.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNoItemsState((ImageRowBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNoItemsState(ImageRowBinding LoadingScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is read only by the 0x6c mask, so a new adapter reruns list setup without
     * recomputing visibility.
     */
    @Override
    public void setListModel(ReportEntityRecyclerViewAdapter ListModel) {
        this.listModel = ListModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is in the 0x52 mask, so it recomputes the empty layout and list visibility.
     */
    @Override
    public void setIsEmpty(Boolean IsEmpty) {
        this.isEmpty = IsEmpty;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in both 0x50 and 0x52, so a loading change updates the progress bar and the
     * choice between empty layout and list.
     */
    @Override
    public void setIsLoading(Boolean IsLoading) {
        this.isLoading = IsLoading;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    /**
     * Title (0x8) and view model (0x20) both feed only the list setup call under mask 0x6c.
     */
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MeetingsFeedFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = this.isEmpty;
        app.report.list.ReportEntityRecyclerViewAdapter listModel = this.listModel;
        java.lang.String title = this.title;
        java.lang.Boolean isLoading = this.isLoading;
        app.report.list.MeetingsFeedFragment viewModel = this.viewModel;
        int noItemsVisibility = 0;
        boolean isEmptyValue;
        // 0x52 covers the empty flag, the loading flag and a full invalidation; safeUnbox makes a
        // null empty flag false.
        if ((dirtyFlags & 0x52L) != 0) {
            isEmptyValue = ViewDataBinding.safeUnbox(isEmpty);
            if ((dirtyFlags & 0x52L) != 0) {
                if (isEmptyValue) {
                    // Bit 0x1000 records that the list is empty and gates the loading check below.
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            isEmptyValue = false;
        }


        int progressVisibility;
        // Progress visibility follows the loading flag alone: null or false hides it.
        if ((dirtyFlags & 0x50L) != 0) {
            boolean isLoadingValue = ViewDataBinding.safeUnbox(isLoading);
            if ((dirtyFlags & 0x50L) != 0) {
                if (isLoadingValue) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            progressVisibility = isLoadingValue ? View.VISIBLE : View.GONE;
        } else {
            progressVisibility = 0;
        }


        boolean showNoItems;
        // Loading matters only when the list is empty; the empty layout is then wanted only if
        // nothing is loading.
        if ((dirtyFlags & 0x1000L) != 0) {
            boolean isLoadingValue = ViewDataBinding.safeUnbox(isLoading);
            if ((dirtyFlags & 0x50L) != 0) {
                if (isLoadingValue) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            showNoItems = !isLoadingValue;
        } else {
            showNoItems = false;
        }


        // the empty layout replaces the list only when it is empty and not loading
        int recyclerVisibility;
        // Worked cases: empty true and loading false give the empty layout VISIBLE and the list
        // GONE; empty true and loading true keep the list VISIBLE beside the progress bar; empty
        // false or null shows the list.
        if ((dirtyFlags & 0x52L) != 0) {
            if (!isEmptyValue) {
                showNoItems = false;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (showNoItems) {
                    dirtyFlags |= 0x500L;
                } else {
                    dirtyFlags |= 0x280L;
                }
            }
            noItemsVisibility = showNoItems ? View.VISIBLE : View.GONE;
            recyclerVisibility = showNoItems ? View.GONE : View.VISIBLE;
        } else {
            recyclerVisibility = 0;
        }


        if ((dirtyFlags & 0x52L) != 0) {
            // getRoot of the included binding is the whole empty layout, so it is shown or hidden
            // in one step.
            this.loadingScreen.getRoot().setVisibility(noItemsVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }


        if ((dirtyFlags & 0x50L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }


        // 0x6c covers the adapter, title, view model and a full invalidation; any of these
        // arguments is null if its setter has not been called yet.
        if ((dirtyFlags & 0x6cL) != 0) {
            app.report.list.MeetingsFeedFragment.setUpRecyclerView(this.recyclerView, title, listModel, viewModel);
        }
        // The included binding runs on every pass, after this screen's own views, whatever the
        // flags hold.
        ViewDataBinding.executeBindingsOn(loadingScreen);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
