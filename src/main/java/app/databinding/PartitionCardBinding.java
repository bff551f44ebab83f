/*
 * Binds one partition card. A PartitionMainModel supplies the badge text, background colour, logo
 * URLs and name, and a GroupListViewModel receives clicks on the card's root. The setters set bits
 * 1 and 2 and invalidateAll sets bit 4; executeBindings reads and clears them. It refreshes the
 * badge and subtitle when the partition changes, and the click listener when the view model
 * changes. One reusable PartitionClickListener forwards each click to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.groups.GroupListViewModel;
import app.res.ResourceIds2;
import app.stream.BindingAdapters;
import app.util.AppUtils;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class PartitionCardBinding extends PartitionItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    /**
     * Bits: 1 is the partition, 2 the view model and 4 a full refresh; bits 8 and 16 are derived
     * inside executeBindings.
     */
    private long dirtyFlags;
    /**
     * Kept across passes, so each rebind reuses one listener object and only changes which view
     * model it forwards to.
     */
    private PartitionClickListener partitionAndroidViewViewOnClickListen;
    private final ConstraintLayout root;

    static {
        // The logo image and the three barriers are found by id into slots 3 to 6; the root and
        // the two texts come from slots 0 to 2.
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdMap = sViewsWithIds;
        sViewsWithIds.put(ResourceIds2.partition_logo, 3);
        viewIdMap.put(ResourceIds2.logo_barrier, 4);
        viewIdMap.put(ResourceIds2.name_barrier, 5);
        viewIdMap.put(ResourceIds2.status_barrier, 6);
    }

    public PartitionCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String logo;
        String partitionLogoUrl;
        String bgColor;
        String logoUrl;
        String name;
        PartitionClickListener clickListener;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PartitionMainModel partitionMainModel = this.partition;
        GroupListViewModel partitionsViewModel = this.partitionState;
        boolean hasLogo = false;
        String text = null;
        // Mask 5 is a partition change or a full refresh. With a null model every partition value
        // stays null, so the subtitle is cleared and the badge falls back to getInitials(null).
        if ((dirtyFlags & 5) != 0) {
            if (partitionMainModel != null) {
                logo = partitionMainModel.getLogo();
                bgColor = partitionMainModel.getBgColor();
                logoUrl = partitionMainModel.getLogoUrl();
                name = partitionMainModel.getName();
                partitionLogoUrl = partitionMainModel.getPartitionLogoUrl();
            } else {
                partitionLogoUrl = null;
                logo = null;
                bgColor = null;
                logoUrl = null;
                name = null;
            }
            // Any non-null logo counts as having a logo and becomes the badge text in place of
            // initials.
            if (logo != null) {
                hasLogo = true;
            }
            // Bit 16: the partition has a logo; bit 8: fall back to the name's initials
            if ((dirtyFlags & 5) != 0) {
                if (hasLogo) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
        } else {
            name = null;
            logo = null;
            bgColor = null;
            partitionLogoUrl = null;
            logoUrl = null;
        }
        // Mask 6 is a view-model change or a full refresh. With no view model the listener is
        // null, and the root's click handler is removed.
        if ((dirtyFlags & 6) != 0 && partitionsViewModel != null) {
            PartitionClickListener listener = this.partitionAndroidViewViewOnClickListen;
            if (listener == null) {
                listener = new PartitionClickListener();
                this.partitionAndroidViewViewOnClickListen = listener;
            }
            clickListener = listener.bind(partitionsViewModel);
        } else {
            clickListener = null;
        }
        // Initials are computed only when the no-logo bit is set, so a card with a logo skips
        // AppUtils.getInitials.
        String initials = (dirtyFlags & 8) != 0 ? AppUtils.getInitials(name) : null;
        String badgeText = (dirtyFlags & 5) != 0 ? (hasLogo ? logo : initials) : text;
        if ((dirtyFlags & 5) != 0) {
            // One adapter call receives the badge text, the background colour, both logo URLs, and
            // both the text and image views.
            BindingAdapters.bindInitialsBadge(this.titleText, badgeText, bgColor, partitionLogoUrl, logoUrl, this.logoImage);
            TextViewBindingAdapter.setText(this.subtitleText, name);
        }
        if ((dirtyFlags & 6) != 0) {
            this.root.setOnClickListener(clickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which satisfies both mask 5 and mask 6, so the next pass refreshes
            // the badge, the subtitle and the click handler.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so field changes are never handled.
        return false;
    }

    /**
     * Stores the partition, sets bit 1 and schedules a rebind; the views change in the next pass.
     */
    @Override // app.databinding.PartitionItemBinding
    public void setPartition(PartitionMainModel partition) {
        this.partition = partition;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override // app.databinding.PartitionItemBinding
    public void setPartitionState(GroupListViewModel partitionState) {
        this.partitionState = partitionState;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    private PartitionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Barrier) bindings[4], (Barrier) bindings[5], (Barrier) bindings[6], (CustomTextView) bindings[1], (CircularImageView) bindings[3], (CustomTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards the card's clicks to a view model that can be swapped without making a new
     * listener.
     */
    public static class PartitionClickListener implements View.OnClickListener {
        private GroupListViewModel value;

        public PartitionClickListener bind(GroupListViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // setOnClickListener and so clear the handler.
            return value == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            // Passes the clicked view to the view model; bind must have stored a non-null value
            // first.
            this.value.onItemGroupClicked(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
