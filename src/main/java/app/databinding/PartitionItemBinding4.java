/*
 * Binds one partition row from four values. The partition supplies the logo, name, colors, access
 * text and the join button label. isExpanded shows or hides the join button. The group category
 * hides the date, count and icon for one category. The view model receives item and join clicks.
 * Each setter sets one dirty bit, and executeBindings refreshes only the view groups whose mask
 * matches. Within a pass it sets extra branch bits, and later steps read those bits to decide what
 * to compute. The join label comes from a chain of such bits: joined, then requested, then private
 * or public request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import com.zoho.zohopulse.R;
import app.config.ContentPatterns;
import app.groups.GroupListViewModel;
import app.stream.BindingAdapters;
import app.util.AppUtils;

public class PartitionItemBinding4 extends PartitionItemBinding3  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 8 to 12 hold barrier and border views that no expression touches. Slot 0 is the root,
     * which gives the count of 13 given to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.hero_message_view, 8);
        viewsWithIds.put(R.id.hero_partition_view, 9);
        viewsWithIds.put(R.id.image_barrier, 10);
        viewsWithIds.put(R.id.image_border, 11);
        viewsWithIds.put(R.id.text_barrier, 12);
    }
    /**
     * The root layout is taken from slot 0 separately because the superclass does not receive it.
     * It carries the item click listener.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Both listener instances are created once and then reused on later passes, with setValue
     * swapping the view model.
     */
    private PrimaryClickListener primaryClickListener;
    private SecondaryClickListener secondaryClickListener;
    /**
     * Bit 1 is the partition, bit 2 isExpanded, bit 4 the category and bit 8 the view model. Bit
     * 0x10 is a full rebind, and it is included in every mask below.
     */
    private long dirtyFlags = -1L;

    public PartitionItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private PartitionItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[12]
            , (ShapeableImageView) bindings[1]
            , (Barrier) bindings[10]
            , (Barrier) bindings[8]
            , (Barrier) bindings[9]
            , (Barrier) bindings[11]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[6]
            , (ImageView) bindings[4]
            , (CustomTextView) bindings[7]
            );
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.iconImage.setTag(null);
        this.badgeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PartitionMainModel partitionModel = partition;
        Boolean showJoinValue = isExpanded;
        ContentPatterns.GroupCategory groupTypeValue = listener;
        GroupListViewModel handlerValue = viewModel;
        // Mask 0x11 is the partition bit plus the full-rebind bit.
        long partitionDirty = flags & 0x11L;
        boolean requestLabel = true;
        boolean requestPublic = false;
        String logo;
        String partitionLogoUrl;
        boolean joined;
        String bgColor;
        boolean hasLogo;
        String name;
        String logoUrl;
        if (partitionDirty != 0L) {
            Boolean joinedValue;
            if (partitionModel != null) {
                partitionLogoUrl = partitionModel.getPartitionLogoUrl();
                bgColor = partitionModel.getBgColor();
                joinedValue = partitionModel.isJoined();
                logoUrl = partitionModel.getLogoUrl();
                name = partitionModel.getName();
                logo = partitionModel.getLogo();
            } else {
                partitionLogoUrl = null;
                bgColor = null;
                joinedValue = null;
                logoUrl = null;
                name = null;
                logo = null;
            }
            // safeUnbox treats a null joined value as false, so a missing partition counts as not
            // joined.
            joined = ViewDataBinding.safeUnbox(joinedValue);
            hasLogo = logo != null;
            if (partitionDirty != 0L) {
                // 0x20000 (not joined) later allows the requested lookup, and 0x20 (no logo) later
                // allows the initials.
                if (joined) {
                    flags |= 0x40000L;
                } else {
                    flags |= 0x20000L;
                }
            }
            if ((flags & 0x11L) != 0L) {
                if (hasLogo) {
                    flags |= 0x40L;
                } else {
                    flags |= 0x20L;
                }
            }
        } else {
            joined = false;
            hasLogo = false;
            partitionLogoUrl = null;
            bgColor = null;
            logo = null;
            name = null;
            logoUrl = null;
        }
        long showJoinDirty = flags & 0x12L;
        int joinVisibility;
        if (showJoinDirty != 0L) {
            // A null isExpanded unboxes to false, which hides the join button.
            boolean showJoinUnboxed = ViewDataBinding.safeUnbox(showJoinValue);
            if (showJoinDirty != 0L) {
                flags |= showJoinUnboxed ? 4096L : 2048L;
            }
            if (!showJoinUnboxed) {
                joinVisibility = View.GONE;
            } else {
                joinVisibility = View.VISIBLE;
            }
        } else {
            joinVisibility = 0;
        }
        long groupTypeDirty = flags & 0x14L;
        int categoryVisibility;
        if (groupTypeDirty != 0L) {
            // Only USER_GROUP_WITH_CATEGORY hides the date, count and icon. Any other category, or
            // null, shows them.
            boolean withCategory = groupTypeValue == ContentPatterns.GroupCategory.USER_GROUP_WITH_CATEGORY;
            if (groupTypeDirty != 0L) {
                flags |= withCategory ? 256L : 128L;
            }
            categoryVisibility = withCategory ? View.GONE : View.VISIBLE;
        } else {
            categoryVisibility = 0;
        }
        PrimaryClickListener itemClickListener;
        SecondaryClickListener joinClickListener;
        // Listeners are built only when the view model bit or the full-rebind bit is set and a
        // view model exists. Otherwise both listeners stay null, and attaching them clears any
        // earlier listeners.
        if ((flags & 0x18L) != 0L && handlerValue != null) {
            PrimaryClickListener primary = primaryClickListener;
            if (primary == null) {
                primary = new PrimaryClickListener();
                primaryClickListener = primary;
            }
            itemClickListener = primary.setValue(handlerValue);
            SecondaryClickListener secondary = secondaryClickListener;
            if (secondary == null) {
                secondary = new SecondaryClickListener();
                secondaryClickListener = secondary;
            }
            joinClickListener = secondary.setValue(handlerValue);
        } else {
            joinClickListener = null;
            itemClickListener = null;
        }
        long notJoinedDirty = flags & 0x20000L;
        boolean requested;
        if (notJoinedDirty != 0L) {
            // Read only for a partition that is not joined. A null result counts as not requested,
            // which sets 0x8000 and leads on to the join label.
            requested = ViewDataBinding.safeUnbox(partitionModel != null ? partitionModel.isRequested() : null);
            if (notJoinedDirty != 0L) {
                if (requested) {
                    flags |= 0x10000L;
                } else {
                    flags |= 0x8000L;
                }
            }
        } else {
            requested = false;
        }
        // Initials are computed only when there is no logo text.
        String initials = (0x20L & flags) != 0L ? AppUtils.getInitials(name) : null;
        // For example, a logo of null and a name that AppUtils turns into "AB" make the logo text
        // "AB". A non-null logo is used as it is.
        String logoText = (flags & 0x11L) != 0L ? hasLogo ? logo : initials : null;
        long notRequestedDirty = flags & 0x8000L;
        boolean requestPrivate;
        if (notRequestedDirty != 0L) {
            // Read only when the partition is neither joined nor requested.
            requestPrivate = ViewDataBinding.safeUnbox(partitionModel != null ? partitionModel.isRequestPrivate() : null);
            if (notRequestedDirty != 0L) {
                if (requestPrivate) {
                    flags |= 0x400L;
                } else {
                    flags |= 0x200L;
                }
            }
        } else {
            requestPrivate = false;
        }
        if ((0x200L & flags) != 0L) {
            // Read only when requestPrivate is false, because a private request already settles
            // the label.
            requestPublic = ViewDataBinding.safeUnbox(partitionModel != null ? partitionModel.isRequestPublic() : null);
        }
        // join button text for a partition that is neither joined nor requested
        long labelDirty = flags & 0x8000L;
        String joinText;
        if (labelDirty != 0L) {
            // requestLabel stays true when requestPrivate is set, and otherwise takes
            // requestPublic. For example, private false and public true give request_to_join,
            // while both false give join.
            if (!requestPrivate) {
                requestLabel = requestPublic;
            }
            if (labelDirty != 0L) {
                flags |= requestLabel ? 16384L : 8192L;
            }
            joinText = badgeText.getResources().getString(requestLabel ? R.string.request_to_join : R.string.join);
        } else {
            joinText = null;
        }
        // For a partition that is not joined, a requested one shows the requested string in place
        // of the join label. When 0x20000 is clear, joinText is null and the joined branch below
        // supplies the label.
        if ((flags & 0x20000L) != 0L) {
            if (requested) {
                joinText = badgeText.getResources().getString(R.string.requested);
            }
        } else {
            joinText = null;
        }
        long partitionBindDirty = 0x11L & flags;
        // A joined partition always shows the joined string. Otherwise the label worked out above
        // is used.
        String buttonText = partitionBindDirty != 0L ? joined ? badgeText.getResources().getString(R.string.joined) : joinText : null;
        if (partitionBindDirty != 0L) {
            BindingAdapters.bindImageWithFallback(avatarImage, logoUrl, partitionLogoUrl);
            BindingAdapters.bindInitialsBadge(titleText, logoText, bgColor, partitionLogoUrl, logoUrl, avatarImage);
            TextViewBindingAdapter.setText(subtitleText, name);
            BindingAdapters.bindPartitionAccessText(countText, partitionModel);
            BindingAdapters.bindPartitionAccessIcon(iconImage, partitionModel);
            TextViewBindingAdapter.setText(badgeText, buttonText);
        }
        // Mask 0x14 is the category bit plus the full-rebind bit.
        if ((flags & 0x14L) != 0L) {
            dateText.setVisibility(categoryVisibility);
            countText.setVisibility(categoryVisibility);
            iconImage.setVisibility(categoryVisibility);
        }
        // Mask 0x18 is the view model bit plus the full-rebind bit. The join listener goes on the
        // badge text and the item listener goes on the root.
        if ((0x18L & flags) != 0L) {
            badgeText.setOnClickListener(joinClickListener);
            rootLayout.setOnClickListener(itemClickListener);
        }
        if ((flags & 0x12L) != 0L) {
            // Mask 0x12 is the isExpanded bit plus the full-rebind bit.
            badgeText.setVisibility(joinVisibility);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes every mask in executeBindings, so the next pass rebinds every view.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPartition(PartitionMainModel partition) {
        this.partition = partition;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setListener(ContentPatterns.GroupCategory groupType) {
        this.listener = groupType;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public void setExpanded(Boolean showJoin) {
        this.isExpanded = showJoin;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void setViewModel(GroupListViewModel handler) {
        this.viewModel = handler;
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    /**
     * Sends a root-layout click to the stored view model's item-click method.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        private GroupListViewModel value;

        public PrimaryClickListener setValue(GroupListViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller attaches no listener instead of
            // one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onItemGroupClicked(view);
        }
    }

    /**
     * Sends a badge-text click to the stored view model's join method.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        private GroupListViewModel value;

        public SecondaryClickListener setValue(GroupListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onJoinButtonClicked(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
