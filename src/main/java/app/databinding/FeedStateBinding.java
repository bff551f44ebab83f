/*
 * Binds a feed screen that shows either a list or a progress bar, based on a RewardBadgeViewModel.
 * setViewModel stores the model and marks bit 0x2. The loading LiveData is observed in local field
 * slot 0, and its changes mark bit 0x1 through onFieldChange and onLoadingChanged. invalidateAll
 * marks bit 0x4. executeBindings takes a snapshot of the bits, re-registers the LiveData and sets
 * body and progress visibility from its value. It hands the model's adapter to the list only when
 * the model changed or everything was invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.badge.BadgeUtils;
import app.res.ResourceIds2;
import com.google.android.material.appbar.AppBarLayout;
import com.zoho.zohopulse.viewutils.CustomTextView;
import rewards.RewardBadgeAdapter;
import rewards.RewardBadgeViewModel;

public class FeedStateBinding extends AppBarScrollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only slots 4 to 11 are mapped by id. Slots 0 to 3 (root, progress, body, list) come from
     * layout tags, which is why those four views have their tags cleared below.
     */
    @Nullable
    private static final SparseIntArray sparseViewIds = new SparseIntArray();
    static {
        sparseViewIds.put(ResourceIds2.appBarLayout, 4);
        sparseViewIds.put(ResourceIds2.toolbarLayout, 5);
        sparseViewIds.put(ResourceIds2.toolbarIcon, 6);
        sparseViewIds.put(ResourceIds2.toolbarTitle, 7);
        sparseViewIds.put(ResourceIds2.toolbarSubtitle, 8);
        sparseViewIds.put(ResourceIds2.toolbarDivider, 9);
        sparseViewIds.put(ResourceIds2.emptyStateText, 10);
        sparseViewIds.put(ResourceIds2.emptyStateScroll, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FeedStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, three tagged views and the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, sparseViewIds));
    }
    private FeedStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, which executeBindings uses to observe the
        // loading LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[2]
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[3]
                , (ScrollView) bindings[11]
                , (AppBarLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (CustomTextView) bindings[8]
                , (CustomTextView) bindings[7]
                , (View) bindings[9]
                , (CustomTextView) bindings[10]
        );
        this.body.setTag(null);
        this.progress.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 means the loading value changed, 0x2 means the view model was set and 0x4 means a
     * full invalidate. The initial -1 reports pending before the first pass.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during the pass then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean body__getLoadingValueTrueVisibilityGoneVisibilityVisi = false;
        RewardBadgeViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelLoadingState = null;
        RewardBadgeAdapter viewModelAdapter = null;
        int body__getLoadingValueTrueVisibilityGone8Visibility0 = View.VISIBLE;
        int progress__getLoadingValueTrueVisibilityVisibilityGone8 = View.VISIBLE;

        if ((dirtyFlags & 0x7L) != 0) {

            // 0x6 covers only a new view model or a full invalidate. A loading change alone (0x1)
            // leaves viewModelAdapter null here, which is why the list is only touched under the
            // same mask below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel::adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
            }

            if (viewModel != null) {
                // read viewModel::LoadingState
                viewModelLoadingState = viewModel.getLoadingState();
            }
            // Registers the current LiveData in slot 0 and replaces any earlier one. When the
            // model is null, a null is passed and observation stops.
            updateLiveDataRegistration(0, viewModelLoadingState);

            // read safeUnbox(viewModel.LoadingState.getValue())
            body__getLoadingValueTrueVisibilityGoneVisibilityVisi = ViewDataBinding.safeUnbox((viewModelLoadingState) != null ? (viewModelLoadingState.getValue()) : (null));
            if ((dirtyFlags & 0x7L) != 0) {
                if (body__getLoadingValueTrueVisibilityGoneVisibilityVisi) {
                    dirtyFlags |= 0x50L;
                }
                else {
                    dirtyFlags |= 0x28L;
                }
            }

            // the list body is hidden and the progress bar shown while loading
            body__getLoadingValueTrueVisibilityGone8Visibility0 = ((body__getLoadingValueTrueVisibilityGoneVisibilityVisi) ? (View.GONE) : (View.VISIBLE));

            // Always the opposite of the body. For example, loading true gives body GONE and
            // progress VISIBLE, and false gives the reverse.
            progress__getLoadingValueTrueVisibilityVisibilityGone8 = ((body__getLoadingValueTrueVisibilityGoneVisibilityVisi) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.body.setVisibility(body__getLoadingValueTrueVisibilityGone8Visibility0);

            this.progress.setVisibility(progress__getLoadingValueTrueVisibilityVisibilityGone8);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs on any 0x6 bit even when the model is null, so BadgeUtils.setupRecyclerView can
            // receive a null adapter.
            BadgeUtils.setupRecyclerView(this.list, viewModelAdapter);
        }
    }

    @Override
    public void setViewModel(@Nullable RewardBadgeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Marks only 0x2. The next pass then re-reads both the adapter and the loading
            // LiveData of the new model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the loading LiveData registered in executeBindings. Any other slot
                // reports no change.
                return this.onLoadingChanged((androidx.lifecycle.MutableLiveData) object ,fieldId);
        }
        return false;
        }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData loadingState, int fieldId) {
        // Only fieldId 0 marks the loading bit. Other ids return false and leave the flags as they
        // are.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Returning true tells ViewDataBinding that the binding is dirty, so it schedules a
        // rebind.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
