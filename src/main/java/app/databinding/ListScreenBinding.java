/*
 * Concrete binding for a toolbar-and-list screen driven by the downloads view model. setViewModel
 * marks bit 2. executeBindings then reads the model's loading LiveData and file adapter, registers
 * the LiveData in observed slot 0, and shows the progress bar only while the loading value is
 * true. When that LiveData changes, onFieldChange routes slot 0 to onChangeLoadingFlag. That marks
 * bit 1, so the next pass refreshes only the progress bar and leaves the list untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.badge.BadgeUtils;
import app.downloads.DownloadedFilesAdapter;
import app.downloads.DownloadedFilesViewModel;
import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CustomTextView;

public class ListScreenBinding extends BaseToolbarListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts all ones, and the constructor's invalidateAll then narrows it to 4.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each layout id that has no binding expression to its slot in the mapBindings array.
        // Slots 0 to 2 hold the tagged root, progress bar and list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.toolbar, 3);
        sViewsWithIds.put(ResourceIds2.toolbarLayout, 4);
        sViewsWithIds.put(ResourceIds2.toolbarTitle, 5);
        sViewsWithIds.put(ResourceIds2.toolbarSubtitle, 6);
        sViewsWithIds.put(ResourceIds2.emptyStateImage, 7);
        sViewsWithIds.put(ResourceIds2.emptyStateText, 8);
        sViewsWithIds.put(ResourceIds2.emptyStateGroup, 9);
    }
    public ListScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the array size: the three tagged views plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single LiveData slot registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[7]
            , (Group) bindings[9]
            , (ProgressBar) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[3]
            , (RelativeLayout) bindings[4]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[8]
            );
        // The bound views' tags are cleared after mapping. Then the root is tagged with this
        // binding so the binding can be found from the view.
        this.loadingBar.setTag(null);
        this.contentLayout.setTag(null);
        this.itemsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeLoadingFlag(androidx.lifecycle.MutableLiveData LoadingFlag, int fieldId) {
        // Only field id 0 marks bit 1 and returns true. Any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 belongs to no setter and is used only to force both the visibility and the list
            // blocks to run, since 4 & 7 and 4 & 6 are both nonzero.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int fieldId) {
        // Slot 0, the loading LiveData, is the only observed field, and every other slot is
        // ignored.
        switch (i) {
            case 0 :
                return onChangeLoadingFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied to a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        DownloadedFilesViewModel viewModel = this.viewModel;
        java.lang.Boolean loadingFlag = null;
        int loadingFlagViewGONEViewVISIBLE = 0;
        boolean loadingFlagUnboxed = false;
        androidx.lifecycle.LiveData viewModelLoading = null;
        DownloadedFilesAdapter viewModelFileStore = null;

        if ((dirtyFlags & 0x7L) != 0) {
        // The adapter is fetched only when the view model changed or everything is invalid. A
        // loading-only change (bit 1) skips it, because 1 & 6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFileStore()
                    viewModelFileStore = viewModel.getFileStore();
                }
        }

            if (viewModel != null) {
                // read viewModel.getLoading()
                viewModelLoading = viewModel.getLoading();
            }
            // The loading LiveData is re-read and re-registered on every pass, so a new view
            // model's LiveData replaces the old observation in slot 0. A null view model registers
            // null and clears that slot.
            updateLiveDataRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                // read viewModel.getLoading().getValue()
                loadingFlag = (java.lang.Boolean) viewModelLoading.getValue();
            }


                // read ViewDataBinding.safeUnbox(viewModel.getLoading().getValue())
                loadingFlagUnboxed = ViewDataBinding.safeUnbox(loadingFlag);
            if((dirtyFlags & 0x7L) != 0) {
                if(loadingFlagUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(viewModel.getLoading().getValue()) ? View.VISIBLE : View.GONE
                loadingFlagViewGONEViewVISIBLE = loadingFlagUnboxed ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.loadingBar.setVisibility(loadingFlagViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // For example, setViewModel leaves mask 2. Both 2 & 7 and 2 & 6 are nonzero, so the
            // bar visibility and the list adapter are both applied in one pass.
            BadgeUtils.setupRecyclerView(this.itemsList, viewModelFileStore);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoading()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): ViewDataBinding.safeUnbox(viewModel.getLoading().f()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): ViewDataBinding.safeUnbox(viewModel.getLoading().f()) ? View.VISIBLE : View.GONE
    flag mapping end*/
    @Override
    public void setViewModel(DownloadedFilesViewModel viewModel) {
        // The model is stored before its bit is marked, so the scheduled pass reads the new one.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
