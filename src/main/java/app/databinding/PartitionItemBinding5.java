/*
 * Binds a partition list item. Three variables inherited from PartitionBinding (isSelected,
 * isEnabled, partition) drive an avatar image, an initials badge, a member-count line, the
 * partition name and a status label. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings then snapshots and clears the bits under the lock, derives extra bits
 * for the branches each value selects, and updates only the views whose inputs changed. Partition
 * data refreshes the image, the badge and two texts, while selection or enablement refreshes only
 * the status label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.AppResources;
import app.stream.BindingAdapters;
import app.util.AppUtils;

public class PartitionItemBinding5 extends PartitionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 6 to 10 are found by view id; the remaining slots come from views carrying binding
        // tags, which the constructor clears afterwards.
        sViewsWithIds.put(AppResources.ResourceIds2.partitionStartBarrier, 6);
        sViewsWithIds.put(AppResources.ResourceIds2.partitionEndBarrier, 7);
        sViewsWithIds.put(AppResources.ResourceIds2.partitionBottomBarrier, 8);
        sViewsWithIds.put(AppResources.ResourceIds2.partitionDescriptionText, 9);
        sViewsWithIds.put(AppResources.ResourceIds2.partitionStatusText, 10);
    }

    private final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, including the invalidate-all bit 0x8, before the first pass.
     */
    private long dirtyFlags = -1;

    public PartitionItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes,
                sViewsWithIds));
    }

    /**
     * Slots are passed in PartitionBinding's parameter order, not slot order; slot 0, the root
     * layout, is kept separately here.
     */
    private PartitionItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CustomTextView) bindings[9],
                (ShapeableImageView) bindings[1],
                (Barrier) bindings[6],
                (Barrier) bindings[8],
                (Barrier) bindings[7],
                (CustomTextView) bindings[2],
                (CustomTextView) bindings[4],
                (CustomTextView) bindings[3],
                (CustomTextView) bindings[10],
                (CustomTextView) bindings[5]);
        this.avatarImage.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelFive.setTag(null);
        setRootTag(root);
        // Queues the first full pass so every view is filled once after inflation.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setter that runs during binding sets its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Dirty bits: 0x1 isSelected, 0x2 isEnabled, 0x4 partition, 0x8 invalidate all
        
        Boolean isSelectedBoolean = this.isSelected;
        
        Boolean isEnabledBoolean = this.isEnabled;
        PartitionMainModel partitionModel = this.partition;
        boolean isEnabledValue = false;

        // Mask 0xb covers isSelected, isEnabled and invalidate-all, since any of them changes the
        // status label. A null isEnabled unboxes to false. The derived bit 0x20 marks enabled and
        // 0x10 marks disabled, and one of them selects which text is built below.
        if ((dirtyFlags & 0xbL) != 0) {
            isEnabledValue = ViewDataBinding.safeUnbox(isEnabledBoolean);

            if ((dirtyFlags & 0xbL) != 0) {
                if (isEnabledValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        Integer model_groupMembersCount = null;
        String modelLogo = null;
        String modelName = null;
        String modelBgColor = null;
        String modelPartitionLogoUrl = null;
        String modelLogoUrl = null;
        boolean hasGroupMembersCount = false;
        boolean hasLogo = false;

        // Mask 0xc covers a new partition or invalidate-all. With a null partition all six values
        // stay null, so there is no logo, initials are built from a null name and the member count
        // ends up 0.
        if ((dirtyFlags & 0xcL) != 0) {
            if (partitionModel != null) {
                model_groupMembersCount = partitionModel.getGroupMembersCount();
                modelLogo = partitionModel.getLogo();
                modelName = partitionModel.getName();
                modelBgColor = partitionModel.getBgColor();
                modelPartitionLogoUrl = partitionModel.getPartitionLogoUrl();
                modelLogoUrl = partitionModel.getLogoUrl();
            }
            hasGroupMembersCount = model_groupMembersCount != null;
            hasLogo = modelLogo != null;
            if ((dirtyFlags & 0xcL) != 0) {
                // 0x2000 means a group member count exists; 0x1000 means it is null, and the scope
                // member count is read instead.
                if (hasGroupMembersCount) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // 0x100 (no logo) is the only case in which initials are computed from the name.
                if (hasLogo) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        String enabledLabelText = null;
        String labelFiveText = null;

        // One of these bits is set only when the 0xb block ran, so selection is unboxed only when
        // the label needs it, and a null selection counts as unselected.
        if ((dirtyFlags & 0x30L) != 0) {
            boolean isSelectedValue = ViewDataBinding.safeUnbox(isSelectedBoolean);

            if ((dirtyFlags & 0x20L) != 0) {
                if (isSelectedValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            if ((dirtyFlags & 0x10L) != 0) {
                if (isSelectedValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            // Enabled case: one of two enabled strings, chosen by selection, is held in
            // enabledLabelText until the merge below.
            if ((dirtyFlags & 0x20L) != 0) {
                enabledLabelText = this.labelFive
                        .getResources().getString(isSelectedValue ? AppResources.ResourceIds.enabledSelectedLabel : AppResources.ResourceIds.enabledUnselectedLabel);
            }

            // Disabled case: the chosen disabled string goes straight into labelFiveText.
            if ((dirtyFlags & 0x10L) != 0) {
                if (isSelectedValue) {
                    labelFiveText = this.labelFive.getResources().getString(AppResources.ResourceIds.disabledSelectedLabel);
                } else {
                    labelFiveText = this.labelFive.getResources().getString(AppResources.ResourceIds.disabledUnselectedLabel);
                }

            }
        }

        String modelNameInitials = null;

        if ((dirtyFlags & 0x100L) != 0) {
            modelNameInitials = AppUtils.getInitials(modelName);
        }

        Integer modelScopeMembersCount = null;

        if ((dirtyFlags & 0x1000L) != 0) {
            if (partitionModel != null) {
                modelScopeMembersCount = partitionModel.getScopeMembersCount();
            }
        }

        // Merge step: when the item is enabled, the enabled text replaces labelFiveText; when it
        // is disabled, the text already there is kept. For example, isEnabled true with isSelected
        // null yields the enabledUnselectedLabel string.
        if ((dirtyFlags & 0xbL) != 0) {
            if (isEnabledValue) {
                labelFiveText = enabledLabelText;
            }
        } else {
            labelFiveText = null;
        }

        String logoText = null;
        String membersCountText = null;

        // Example: with logo null and a name set, the badge text is the initials. With
        // groupMembersCount null and scopeMembersCount 3, membersCount is 3, so membersLabel is
        // picked and the text is "3 " followed by it. A count of 0 or 1, including the 0 from a
        // missing count, picks memberLabel.
        if ((dirtyFlags & 0xcL) != 0) {
            logoText = hasLogo ? modelLogo : modelNameInitials;
            int membersCount = ViewDataBinding.safeUnbox(hasGroupMembersCount ? model_groupMembersCount : modelScopeMembersCount);
            boolean hasMultipleMembers = membersCount > 1;
            String membersCountValue = String.valueOf(membersCount);

            if ((dirtyFlags & 0xcL) != 0) {
                if (hasMultipleMembers) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            String membersLabelText = this.labelTwo.getResources().getString(hasMultipleMembers ? AppResources.ResourceIds.membersLabel : AppResources.ResourceIds.memberLabel);
            String membersCountWithSpace = membersCountValue != null ? membersCountValue.concat(" ") : null;
            membersCountText = membersCountWithSpace != null ? membersCountWithSpace.concat(membersLabelText) : null;
        }
        // Only a partition change or a full invalidate touches these four views, so toggling
        // selection or enablement never reloads the image.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindImageWithFallback(this.avatarImage, modelLogoUrl, modelPartitionLogoUrl);
            BindingAdapters.bindInitialsBadge(this.labelOne, logoText, modelBgColor, modelPartitionLogoUrl, modelLogoUrl, this.avatarImage);
            TextViewBindingAdapter.setText(this.labelTwo, membersCountText);
            TextViewBindingAdapter.setText(this.labelThree, modelName);
        }

        // The status label is written on every 0xb pass, and that includes a change of selection
        // alone.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.labelFive, labelFiveText);
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit, base or derived, is left; executeBindings always resets it
            // to zero.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both masks 0xb and 0xc, so this forces every view to be recomputed.
            dirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIsEnabled(Boolean Enabled) {
        this.isEnabled = Enabled;
        
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(Boolean Selected) {
        this.isSelected = Selected;
        
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setPartition(PartitionMainModel Partition) {
        this.partition = Partition;
        
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
