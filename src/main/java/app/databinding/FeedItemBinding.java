/*
 * Binds a partition header layout whose one variable, a partition admin info model, is handed
 * whole to GroupDetailViewModel.bindPartitionInfo together with the root view. The constructor
 * maps twelve slots, passes the eleven id-mapped views and the root to the base class, and keeps
 * the root as partitionView. setModel sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings
 * runs the bind call when either bit is set and clears the flags first.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.groups.GroupDetailViewModel;
import app.res.ResourceIds2;

import com.zoho.zohopulse.main.model.PartitionAdminInfoModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class FeedItemBinding extends SelectorItemBinding  {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View partitionView;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sFeedIncludes = null;
    @Nullable
    private static final SparseIntArray sFeedViewIds;
    static {
        // Slot 0 is the root; these eleven ids fill slots 1 to 11.
        sFeedViewIds = new SparseIntArray();
        sFeedViewIds.put(ResourceIds2.partition_header_layout, 1);
        sFeedViewIds.put(ResourceIds2.partition_title_layout, 2);
        sFeedViewIds.put(ResourceIds2.partition_menu_button, 3);
        sFeedViewIds.put(ResourceIds2.partition_title_text, 4);
        sFeedViewIds.put(ResourceIds2.partition_details_layout, 5);
        sFeedViewIds.put(ResourceIds2.partition_admins_layout, 6);
        sFeedViewIds.put(ResourceIds2.partition_admins_text, 7);
        sFeedViewIds.put(ResourceIds2.partition_members_text, 8);
        sFeedViewIds.put(ResourceIds2.partition_actions_layout, 9);
        sFeedViewIds.put(ResourceIds2.partition_count_text, 10);
        sFeedViewIds.put(ResourceIds2.partition_footer_layout, 11);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mFeedDirtyFlags = -1;

    public FeedItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sFeedIncludes, sFeedViewIds));
    }

    private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[9], (LinearLayout) bindings[6],
                (LinearLayout) bindings[11], (CustomTextView) bindings[7], (CustomTextView) bindings[8],
                (CustomTextView) bindings[10], (LinearLayout) bindings[5], (ImageButton) bindings[3],
                (RelativeLayout) bindings[1], (RelativeLayout) bindings[2], (RelativeLayout) bindings[0],
                (CustomTextView) bindings[4]);
        this.partitionView = (View) bindings[0];

        this.partitionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mFeedDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit and is inside the 0x3 mask in executeBindings, so
            // bindPartitionInfo runs after setup even if setModel was never called.
            mFeedDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so any change callback is ignored and
        // no rebind follows from it.
        return false;
    }

    @Override
    public void setModel(@Nullable PartitionAdminInfoModel model) {
        // The model is only stored, not observed, so later changes inside it reach the views only
        // through another setModel or invalidateAll.
        this.model = model;
        synchronized (this) {
            mFeedDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setModel racing this pass keeps its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mFeedDirtyFlags;
            mFeedDirtyFlags = 0;
        }

        PartitionAdminInfoModel model = this.model;

        // The model is passed on unchanged, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            GroupDetailViewModel.bindPartitionInfo(this.partitionView, model);
        }
    }

    /**
     * Every id returns false, so the model can only be supplied through setModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
