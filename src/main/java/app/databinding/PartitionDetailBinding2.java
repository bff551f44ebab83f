/*
 * Binds a partition form screen. It turns a PartitionMainModel, a GroupCreateViewModel and a set
 * of Boolean and Integer flags into text, checked radio buttons and the visibility of about thirty
 * views, plus an included toolbar layout. Each typed setter stores its value, sets one bit in
 * dirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits under
 * the object lock, derives each dependent value once, and writes only to the views whose input
 * bits were set. Edits flow back the other way: two inverse listeners copy typed text into the
 * partition, and small listener objects forward text, click and checked events to the view model.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.group.create.GroupCreateViewModel;
import app.res.LayoutIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ViewIds;

/**
 * Extends PartitionFormBinding, whose fields hold the view references and bound variables that the
 * constructor, the setters and executeBindings read and write.
 */
public class PartitionDetailBinding2 extends PartitionFormBinding  {

    /**
     * Describes the single include: the root layout (index 0) embeds the toolbar layout, and its
     * binding lands in slot 29 of the view array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids that carry no binding tag to array slots 30 to 47, so mapBindings can place
     * views it finds only by id.
     */
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_INDICES;

    static {
        // 48 is the total slot count. It must match the size passed to mapBindings and equal the
        // largest index the constructor reads (47) plus one.
        INCLUDES = new ViewDataBinding.IncludedLayouts(48);
        INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{29}, new int[]{ResIdsMain.toolbar});
        SPARSE_VIEW_INDICES = new SparseIntArray();
        SPARSE_VIEW_INDICES.put(ViewIds.topDivider, 30);
        SPARSE_VIEW_INDICES.put(ViewIds.scrollView, 31);
        SPARSE_VIEW_INDICES.put(ViewIds.scrollContent, 32);
        SPARSE_VIEW_INDICES.put(ViewIds.primaryImage, 33);
        SPARSE_VIEW_INDICES.put(ViewIds.secondaryImage, 34);
        SPARSE_VIEW_INDICES.put(ViewIds.titleLabel, 35);
        SPARSE_VIEW_INDICES.put(ViewIds.titleDivider, 36);
        SPARSE_VIEW_INDICES.put(ViewIds.checkedStateOption, 37);
        SPARSE_VIEW_INDICES.put(ViewIds.choiceLabel, 38);
        SPARSE_VIEW_INDICES.put(ViewIds.choiceDefaultOption, 39);
        SPARSE_VIEW_INDICES.put(ViewIds.choicePrivateOption, 40);
        SPARSE_VIEW_INDICES.put(ViewIds.choiceDivider, 41);
        SPARSE_VIEW_INDICES.put(ViewIds.visibleStateOption, 42);
        SPARSE_VIEW_INDICES.put(ViewIds.modeLabel, 43);
        SPARSE_VIEW_INDICES.put(ViewIds.modeOpenOption, 44);
        SPARSE_VIEW_INDICES.put(ViewIds.modePublicOption, 45);
        SPARSE_VIEW_INDICES.put(ViewIds.modeClosedOption, 46);
        SPARSE_VIEW_INDICES.put(ViewIds.contentBarrier, 47);
    }

    /**
     * Low bits mark which inputs changed: toolbar 0x1, partition 0x2, isSelected 0x4, isLast 0x8,
     * isRequired 0x10, isChecked 0x20, isAdmin 0x40, formModel 0x80, isVisible 0x100, isExpanded
     * 0x200, position 0x400, isEnabled 0x1000, isFirst 0x2000, full invalidate 0x4000. Every read
     * and write of this field happens under the object lock.
     */
    private long dirtyFlags;
    /**
     * Cleared together with dirtyFlags and checked by hasPendingBindings.
     */
    private long dirtyFlags2;

    /**
     * These listener objects are created lazily on the first rebind that has a view model, and are
     * then reused; a later rebind only swaps the view model they forward to.
     */
    private NameWatcher nameListener;
    private ClickListener clickListener;
    private DescWatcher descListener;
    private CheckedListener checkedListener;
    private GroupCheckedListener groupListener;

    // Writes the description typed into nameInput back to the partition.
    private InverseBindingListener descInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String. The model is updated only while a partition is
            // bound, so an edit made with no partition is not stored anywhere.
            String text = TextViewBindingAdapter.getTextString(PartitionDetailBinding2.this.nameInput);
            PartitionMainModel partition = PartitionDetailBinding2.this.partition;
            if (partition != null) {
                partition.setDesc(text);
            }
        }
    };

    // Writes the name typed into commentInput back to the partition.
    private InverseBindingListener nameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as the description listener: with a null partition, the typed name is
            // not stored.
            String text = TextViewBindingAdapter.getTextString(PartitionDetailBinding2.this.commentInput);
            PartitionMainModel partition = PartitionDetailBinding2.this.partition;
            if (partition != null) {
                partition.setName(text);
            }
        }
    };

    /**
     * mapBindings walks the inflated root once and fills a 48-slot array: tagged views go by their
     * tag index, views in SPARSE_VIEW_INDICES go by id, and the toolbar include goes to slot 29.
     */
    public PartitionDetailBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, INCLUDES, SPARSE_VIEW_INDICES));
    }

    private PartitionDetailBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] data) {
        // The 1 is the number of observable local fields; field 0 is the included toolbar, whose
        // changes arrive through onFieldChange. Each cast slot must match the view type in the
        // layout, or the cast fails at construction.
        super(bindingComponent, root, 1, (CustomTextView) data[35], (RadioGroup) data[7], (View) data[36], (CustomRadioButton) data[13], (CustomTextView) data[14], (CustomTextView) data[25], (CustomTextView) data[26], (View) data[23], (CustomCheckBox) data[24], (CustomEditText) data[5], (CustomTextView) data[4], (CustomTextView) data[6], (ShapeableImageView) data[33], (ProgressBar) data[1], (ShapeableImageView) data[34], (View) data[27], (Barrier) data[47], (FlexboxLayout) data[22], (ImageView) data[20], (CustomTextView) data[19], (View) data[18], (CustomTextView) data[21], (ConstraintLayout) data[0], (CustomRadioButton) data[37], (CustomRadioButton) data[39], (View) data[41], (CustomTextView) data[38], (RadioGroup) data[9], (CustomRadioButton) data[40], (View) data[8], (ProgressBar) data[28], (CustomRadioButton) data[42], (Space) data[17], (CustomRadioButton) data[46], (CustomRadioButton) data[44], (View) data[12], (CustomTextView) data[43], (RadioGroup) data[11], (CustomRadioButton) data[45], (View) data[10], (CustomRadioButton) data[15], (CustomTextView) data[16], (ScrollView) data[31], (ConstraintLayout) data[32], (CustomEditText) data[2], (CustomTextView) data[3], (ToolbarBinding) data[29], (View) data[30]);

        // Both words start fully set; invalidateAll below then replaces dirtyFlags with the
        // full-invalidate bit alone.
        this.dirtyFlags = -1;
        this.dirtyFlags2 = -1;

        // Clears the tags that mapBindings used to locate each bound view; from here on the views
        // are reached through the fields.
        this.optionGroup.setTag(null);
        this.yesOption.setTag(null);
        this.headerText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.separatorTop.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.nameInput.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.loadingBar.setTag(null);
        this.bottomDivider.setTag(null);
        this.tagLayout.setTag(null);
        this.iconImage.setTag(null);
        this.countText.setTag(null);
        this.sectionDivider.setTag(null);
        this.detailText.setTag(null);
        this.contentLayout.setTag(null);
        this.choiceGroup.setTag(null);
        this.footerDivider.setTag(null);
        this.spinner.setTag(null);
        this.spacer.setTag(null);
        this.groupDivider.setTag(null);
        this.modeGroup.setTag(null);
        this.modeDivider.setTag(null);
        this.altOption.setTag(null);
        this.errorText.setTag(null);
        this.commentInput.setTag(null);
        this.captionText.setTag(null);
        // Registers the toolbar binding as a child of this one; invalidateAll and executeBindings
        // below also pass work on to it.
        this.setContainedBinding(this.itemBindingInclude);
        // Stores this binding on the root view so that it can be looked up from the view later.
        this.setRootTag(root);
        // Schedules the first full pass, because no setter has run yet.
        this.invalidateAll();
    }

    /**
     * Field id 0 from the toolbar sets bit 0x1 and reports the change as handled; any other id
     * returns false and changes nothing.
     */
    private boolean onToolbarChanged(final ToolbarBinding object, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Each input block first tests its mask and unboxes Boolean or Integer inputs with safeUnbox,
     * so null becomes false or 0. It then ORs in higher bits that record which branch it chose,
     * and later blocks test those bits so that they read a dependent input only when their branch
     * needs it. All view writes come at the end, grouped by the same masks.
     */
    @Override
    protected void executeBindings() {
        // Each bit of dirtyFlags marks a variable or derived expression that has to be rebound.
        long dirtyFlags;
        // Copying and clearing under the lock means a setter called during this pass sets fresh
        // bits that survive and trigger another pass, while this pass works only on its local
        // copy.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            this.dirtyFlags2 = 0L;
        }
        // The inputs are read once into locals, so one pass works on a single consistent set of
        // values even if setters run meanwhile.
        final PartitionMainModel partition = this.partition;
        final Boolean isSelected = this.isSelected;
        final Boolean isLast = this.isLast;
        final Boolean isRequired = this.isRequired;
        final Boolean isChecked = this.isChecked;
        final Boolean isAdmin = this.isAdmin;
        final GroupCreateViewModel viewModel = this.formModel;
        final Boolean isVisible = this.isVisible;
        final Boolean isExpanded = this.isExpanded;
        final Integer position = this.position;
        final Boolean isEnabled = this.isEnabled;
        final Boolean isFirst = this.isFirst;
        // groupDividerShown starts true, so an expanded form shows the divider without needing
        // isEnabled.
        boolean groupDividerShown = true;
        int goneVisibility = 8;
        int noCheckedId = 0;
        boolean isCompanyGroup;
        boolean isDescTooLong;
        boolean isPrivate;
        String desc;
        int choiceCheckedId;
        String name;
        int nameLimitVisibility;
        boolean isRequestPublic;
        boolean isPublicGroup;
        boolean isPrivateGroup;
        boolean createChannel;
        // 0x600E covers partition, isSelected, isLast, isFirst and full invalidate. Every block
        // that reads the partition sits inside it.
        if ((dirtyFlags & 0x600EL) != 0x0L) {
            long typeDirty = dirtyFlags & 0x400AL;
            if (typeDirty != 0x0L) {
                Boolean privateValue;
                String subType;
                if (partition != null) {
                    subType = partition.getSubType();
                    privateValue = partition.isPrivate();
                } else {
                    subType = null;
                    privateValue = null;
                }
                // Only the exact subtype "COMPANY_GROUP" counts; a null or any other subtype is
                // treated as not a company group.
                if ("COMPANY_GROUP".equals(subType)) {
                    isCompanyGroup = true;
                } else {
                    isCompanyGroup = false;
                }
                // A null isPrivate unboxes to false, so a partition without that value is handled
                // as public.
                isPrivateGroup = ViewDataBinding.safeUnbox(privateValue);
                if (typeDirty != 0x0L) {
                    if (isCompanyGroup) {
                        // Bit 0x10000000 means a company group and 0x8000000 means any other
                        // group; the isLast block later derives hideMemberViews only when
                        // 0x8000000 is set.
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x400AL) != 0x0L) {
                    // These bits record private versus public. The isLast block reads isLast when
                    // either one is set, because both spacer and choice visibility depend on it.
                    dirtyFlags |= isPrivateGroup ? 281474976710656L : 140737488355328L;
                }
                isPublicGroup = !isPrivateGroup;
                if ((dirtyFlags & 0x200400AL) != 0x0L) {
                    dirtyFlags |= isPublicGroup ? 1048576L : 524288L;
                }
            } else {
                isPublicGroup = false;
                isCompanyGroup = false;
                isPrivateGroup = false;
            }
            // 0x6002 adds isFirst to the partition bits, because the description limit hint
            // depends on both.
            long descDirty = dirtyFlags & 0x6002L;
            if (descDirty != 0x0L) {
                if (partition != null) {
                    desc = partition.getDesc();
                } else {
                    desc = null;
                }
                int length;
                if (desc != null) {
                    length = desc.length();
                } else {
                    length = 0;
                }
                // descMaxLength is an integer resource, and the description counts as too long
                // only when strictly longer than it. Example: with a limit of 100, 100 characters
                // pass and 101 set the too-long bit.
                isDescTooLong = length > this.hintText.getResources().getInteger(LayoutIds.descMaxLength);
                if (descDirty != 0x0L) {
                    if (isDescTooLong) {
                        // The too-long bit later makes isFirst be read, because the limit hint
                        // appears only on the first item.
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
            } else {
                isDescTooLong = false;
                desc = null;
            }
            long nameDirty = dirtyFlags & 0x4002L;
            if (nameDirty != 0x0L) {
                Boolean requestPublic;
                Boolean createChannelValue;
                Boolean requestPrivate;
                if (partition != null) {
                    requestPublic = partition.isRequestPublic();
                    createChannelValue = partition.getCreateChannel();
                    requestPrivate = partition.isRequestPrivate();
                    name = partition.getName();
                } else {
                    requestPublic = null;
                    createChannelValue = null;
                    requestPrivate = null;
                    name = null;
                }
                // requestPublic, createChannel and requestPrivate unbox null to false, so a
                // partition missing them gets an unchecked box and the default or open choices.
                isRequestPublic = ViewDataBinding.safeUnbox(requestPublic);
                createChannel = ViewDataBinding.safeUnbox(createChannelValue);
                boolean isRequestPrivate = ViewDataBinding.safeUnbox(requestPrivate);
                if (nameDirty != 0x0L) {
                    if (isRequestPublic) {
                        // When request-public is false, bit 0x800000000000000 makes the closed
                        // flag be read later, to choose between the open and closed mode options.
                        dirtyFlags |= 0x1000000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000000L;
                    }
                }
                long nameLengthDirty = dirtyFlags & 0x4002L;
                int length;
                if (name != null) {
                    length = name.length();
                } else {
                    length = 0;
                }
                // Example: requestPrivate true checks choicePrivateOption; false or null checks
                // choiceDefaultOption.
                choiceCheckedId = isRequestPrivate ? ViewIds.choicePrivateOption : ViewIds.choiceDefaultOption;
                // Example: with a nameMaxLength of 50, a 51-character name makes captionText
                // visible, while 50 or fewer keeps it gone.
                boolean isNameTooLong = length > this.captionText.getResources().getInteger(LayoutIds.nameMaxLength);
                if (nameLengthDirty != 0x0L) {
                    dirtyFlags |= isNameTooLong ? 17592186044416L : 8796093022208L;
                }
                nameLimitVisibility = isNameTooLong ? View.VISIBLE : View.GONE;
            } else {
                nameLimitVisibility = 0;
                isRequestPublic = false;
                createChannel = false;
                choiceCheckedId = 0;
                name = null;
            }
            // 0x4006 adds isSelected, because the private-only views depend on it and on the
            // partition.
            long privateDirty = dirtyFlags & 0x4006L;
            if (privateDirty != 0x0L) {
                // Reads isPrivate again for the private-only views; its set bit 0x10000 is what
                // lets isSelected be read further down.
                isPrivate = ViewDataBinding.safeUnbox(partition != null ? partition.isPrivate() : null);
                if (privateDirty != 0x0L) {
                    if (isPrivate) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                isPrivate = false;
            }
        } else {
            // Nothing partition-related changed, so the derived values take defaults. Every view
            // write that uses them is guarded by a subset of 0x600E and is skipped, so these
            // defaults never reach a view.
            isPublicGroup = false;
            createChannel = false;
            isPrivate = false;
            isPrivateGroup = false;
            isRequestPublic = false;
            nameLimitVisibility = 0;
            isCompanyGroup = false;
            isDescTooLong = false;
            choiceCheckedId = 0;
            desc = null;
            name = null;
        }
        // isRequired null or false hides bottomDivider and spinner; 8 is View.GONE and 0 is
        // View.VISIBLE.
        long requiredDirty = dirtyFlags & 0x4010L;
        int requiredVisibility;
        if (requiredDirty != 0x0L) {
            boolean required = ViewDataBinding.safeUnbox(isRequired);
            if (requiredDirty != 0x0L) {
                dirtyFlags |= required ? 68719476736L : 34359738368L;
            }
            if (!required) {
                requiredVisibility = 8;
            } else {
                requiredVisibility = 0;
            }
        } else {
            requiredVisibility = 0;
        }
        // 0x4160 joins isAdmin, isChecked and isVisible, the three inputs that decide which button
        // of optionGroup is checked.
        long adminDirty = dirtyFlags & 0x4160L;
        boolean admin;
        if (adminDirty != 0x0L) {
            admin = ViewDataBinding.safeUnbox(isAdmin);
            if (adminDirty != 0x0L) {
                if (admin) {
                    // Bit 0x200000000 (not admin) is what lets isChecked be read later; for an
                    // admin it is never needed.
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        } else {
            admin = false;
        }
        GroupCheckedListener groupCheckedChangeListener;
        DescWatcher descWatcher;
        NameWatcher nameWatcher;
        CheckedListener checkedChangeListener;
        ClickListener viewClickListener;
        // Listeners are rebuilt only when formModel changed. A null view model leaves all five
        // null, and passing null below removes the listeners from the views.
        if ((dirtyFlags & 0x4080L) != 0x0L && viewModel != null) {
            if (this.nameListener == null) {
                this.nameListener = new NameWatcher();
            }
            // setValue returns the same reused instance, now pointing at the current view model.
            nameWatcher = this.nameListener.setValue(viewModel);
            if (this.clickListener == null) {
                this.clickListener = new ClickListener();
            }
            viewClickListener = this.clickListener.setValue(viewModel);
            if (this.descListener == null) {
                this.descListener = new DescWatcher();
            }
            descWatcher = this.descListener.setValue(viewModel);
            if (this.checkedListener == null) {
                this.checkedListener = new CheckedListener();
            }
            checkedChangeListener = this.checkedListener.setValue(viewModel);
            if (this.groupListener == null) {
                this.groupListener = new GroupCheckedListener();
            }
            groupCheckedChangeListener = this.groupListener.setValue(viewModel);
        } else {
            checkedChangeListener = null;
            descWatcher = null;
            groupCheckedChangeListener = null;
            nameWatcher = null;
            viewClickListener = null;
        }
        boolean expanded;
        int expandedVisibility;
        // 0x5200 is isExpanded, isEnabled or full invalidate. The group divider depends on both
        // inputs, while the expanded visibility needs only 0x4200.
        if ((dirtyFlags & 0x5200L) != 0x0L) {
            expanded = ViewDataBinding.safeUnbox(isExpanded);
            if ((dirtyFlags & 0x4200L) != 0x0L) {
                dirtyFlags |= expanded ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x5200L) != 0x0L) {
                dirtyFlags |= expanded ? 1099511627776L : 549755813888L;
            }
            // When only isEnabled changed, expandedVisibility stays VISIBLE here; it is never
            // applied, because its view write is guarded by 0x4200.
            expandedVisibility = (dirtyFlags & 0x4200L) != 0x0L ? expanded ? View.VISIBLE : View.GONE : View.VISIBLE;
        } else {
            expanded = false;
            expandedVisibility = 0;
        }
        long progressDirty = dirtyFlags & 0x4400L;
        int progress;
        boolean hasProgress;
        if (progressDirty != 0x0L) {
            // A null position unboxes to 0.
            progress = ViewDataBinding.safeUnbox(position);
            hasProgress = progress > 0;
            if (progressDirty != 0x0L) {
                dirtyFlags |= hasProgress ? 4503599627370496L : 2251799813685248L;
            }
        } else {
            progress = 0;
            hasProgress = false;
        }
        // isEnabled null or false hides altOption and errorText.
        long enabledDirty = dirtyFlags & 0x5000L;
        boolean enabled;
        int enabledVisibility;
        if (enabledDirty != 0x0L) {
            enabled = ViewDataBinding.safeUnbox(isEnabled);
            if (enabledDirty != 0x0L) {
                dirtyFlags |= enabled ? 4398046511104L : 2199023255552L;
            }
            enabledVisibility = enabled ? View.VISIBLE : View.GONE;
        } else {
            enabled = false;
            enabledVisibility = 0;
        }
        // isFirst null or false hides nameInput and labelText.
        long firstDirty = dirtyFlags & 0x6000L;
        boolean first;
        int firstVisibility;
        if (firstDirty != 0x0L) {
            first = ViewDataBinding.safeUnbox(isFirst);
            if (firstDirty != 0x0L) {
                dirtyFlags |= first ? 16777216L : 8388608L;
            }
            firstVisibility = first ? View.VISIBLE : View.GONE;
        } else {
            first = false;
            firstVisibility = 0;
        }
        boolean selected;
        // isSelected is read only when the partition is private (bit 0x10000); otherwise it stays
        // false.
        if ((dirtyFlags & 0x10000L) != 0x0L) {
            selected = ViewDataBinding.safeUnbox(isSelected);
        } else {
            selected = false;
        }
        boolean last;
        boolean hideMemberViews;
        // The mask joins the public, not-company and private bits, so isLast is read whenever the
        // partition block ran, for any group type.
        if ((dirtyFlags & 0x1000008100000L) != 0x0L) {
            last = ViewDataBinding.safeUnbox(isLast);
            if ((dirtyFlags & 0x8000000L) != 0x0L) {
                // For a non-company group, member views are hidden unless this is the last item;
                // the company case is forced to hidden further down.
                hideMemberViews = !last;
            } else {
                hideMemberViews = false;
            }
        } else {
            last = false;
            hideMemberViews = false;
        }
        // Bit 0x200000000 is set only when isAdmin is false.
        long checkedDirty = dirtyFlags & 0x200000000L;
        boolean checked;
        if (checkedDirty != 0x0L) {
            checked = ViewDataBinding.safeUnbox(isChecked);
            if (checkedDirty != 0x0L) {
                dirtyFlags |= checked ? 288230376151711744L : 144115188075855872L;
            }
        } else {
            checked = false;
        }
        // Reached only when request-public is false; a null closed value picks modeOpenOption.
        long closedDirty = dirtyFlags & 0x800000000000000L;
        int modeCheckedId;
        if (closedDirty != 0x0L) {
            boolean closed = ViewDataBinding.safeUnbox(partition != null ? partition.isClosed() : null);
            if (closedDirty != 0x0L) {
                dirtyFlags |= closed ? 4294967296L : 2147483648L;
            }
            modeCheckedId = closed ? ViewIds.modeClosedOption : ViewIds.modeOpenOption;
        } else {
            modeCheckedId = 0;
        }
        // Re-reads isEnabled when the form is collapsed. If only isExpanded changed, the isEnabled
        // block above was skipped and left enabled at false, yet the collapsed divider depends on
        // it.
        if ((dirtyFlags & 0x8000000000L) != 0x0L) {
            enabled = ViewDataBinding.safeUnbox(isEnabled);
            if ((dirtyFlags & 0x5000L) != 0x0L) {
                dirtyFlags |= enabled ? 4398046511104L : 2199023255552L;
            }
        }
        boolean progressIncomplete;
        // Example: position 40 gives true and 100 gives false; the result counts only when
        // progress is above 0.
        if ((dirtyFlags & 0x10000000000000L) != 0x0L && progress < 100) {
            progressIncomplete = true;
        } else {
            progressIncomplete = false;
        }
        // Re-reads isFirst when the description is too long. If only the partition changed, the
        // isFirst block was skipped and left first at false.
        if ((dirtyFlags & 0x4000000000000L) != 0x0L) {
            first = ViewDataBinding.safeUnbox(isFirst);
            if ((dirtyFlags & 0x6000L) != 0x0L) {
                dirtyFlags |= first ? 16777216L : 8388608L;
            }
        }
        long privateVisibilityDirty = dirtyFlags & 0x4006L;
        int privateVisibility;
        if (privateVisibilityDirty != 0x0L) {
            // Example: a private partition with isSelected true shows the four private-only views;
            // a public partition hides them whatever isSelected is.
            if (!isPrivate) {
                selected = false;
            }
            if (privateVisibilityDirty != 0x0L) {
                dirtyFlags |= selected ? 72057594037927936L : 36028797018963968L;
            }
            if (!selected) {
                privateVisibility = 8;
            } else {
                privateVisibility = 0;
            }
        } else {
            privateVisibility = 0;
        }
        int spacerVisibility;
        int memberVisibility;
        int choiceVisibility;
        // Example: a private, non-company last item shows the choice group and the member views
        // and hides the spacer and mode group. A public, non-company last item shows the spacer,
        // the members and the mode group and hides the choice group. A company group always hides
        // the member views and the mode group. A non-company item that is not last hides all of
        // these.
        if ((dirtyFlags & 0x400AL) != 0x0L) {
            boolean showSpacer;
            if (isPublicGroup) {
                showSpacer = last;
            } else {
                showSpacer = false;
            }
            if (isCompanyGroup) {
                hideMemberViews = true;
            }
            // From here on "last" only holds for private groups.
            if (!isPrivateGroup) {
                last = false;
            }
            if ((dirtyFlags & 0x200400AL) != 0x0L) {
                dirtyFlags |= showSpacer ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x400AL) != 0x0L) {
                dirtyFlags |= hideMemberViews ? 67108864L : -9223372036821221376L;
            }
            if ((dirtyFlags & 0x400AL) != 0x0L) {
                dirtyFlags |= last ? 18014398509481984L : 9007199254740992L;
            }
            if (showSpacer) {
                spacerVisibility = 0;
            } else {
                spacerVisibility = 8;
            }
            if (hideMemberViews) {
                memberVisibility = 8;
            } else {
                memberVisibility = 0;
            }
            if (last) {
                choiceVisibility = 0;
            } else {
                choiceVisibility = 8;
            }
        } else {
            spacerVisibility = 0;
            memberVisibility = 0;
            choiceVisibility = 0;
            hideMemberViews = false;
        }
        long groupDividerDirty = dirtyFlags & 0x5200L;
        int groupDividerVisibility;
        if (groupDividerDirty != 0x0L) {
            // The divider shows when expanded, or when collapsed but enabled; only both false
            // hides it.
            if (!expanded) {
                groupDividerShown = enabled;
            }
            if (groupDividerDirty != 0x0L) {
                dirtyFlags |= groupDividerShown ? 274877906944L : 137438953472L;
            }
            if (!groupDividerShown) {
                groupDividerVisibility = 8;
            } else {
                groupDividerVisibility = 0;
            }
        } else {
            groupDividerVisibility = 0;
        }
        long descLimitDirty = dirtyFlags & 0x6002L;
        int descLimitVisibility;
        if (descLimitDirty != 0x0L) {
            // The description limit hint needs both a too-long description and the first item.
            if (!isDescTooLong) {
                first = false;
            }
            if (descLimitDirty != 0x0L) {
                dirtyFlags |= first ? 4611686018427387904L : 2305843009213693952L;
            }
            if (!first) {
                descLimitVisibility = 8;
            } else {
                descLimitVisibility = 0;
            }
        } else {
            descLimitVisibility = 0;
        }
        long progressVisibilityDirty = dirtyFlags & 0x4400L;
        int progressVisibility;
        if (progressVisibilityDirty != 0x0L) {
            // Example: position 0 or null hides the bar, 40 shows it at 40, and 100 or more hides
            // it.
            if (!hasProgress) {
                progressIncomplete = false;
            }
            if (progressVisibilityDirty != 0x0L) {
                dirtyFlags |= progressIncomplete ? 70368744177664L : 35184372088832L;
            }
            if (!progressIncomplete) {
                progressVisibility = 8;
            } else {
                progressVisibility = 0;
            }
        } else {
            progressVisibility = 0;
        }
        // Request-public overrides the open or closed choice, so modePublicOption wins even when
        // the partition is also closed.
        if ((dirtyFlags & 0x4002L) != 0x0L) {
            if (isRequestPublic) {
                modeCheckedId = ViewIds.modePublicOption;
            }
        } else {
            modeCheckedId = 0;
        }
        int modeVisibility;
        if ((dirtyFlags & 0x400AL) != 0x0L) {
            // The mode group follows the spacer's visibility, but is gone whenever member views
            // are hidden.
            modeVisibility = !hideMemberViews ? spacerVisibility : goneVisibility;
        } else {
            modeVisibility = 0;
        }
        // Bit 0x200000000000000 is set only when isChecked is false, so isVisible is read only for
        // a state that is neither admin nor checked.
        long visibleDirty = dirtyFlags & 0x200000000000000L;
        int optionCheckedId;
        if (visibleDirty != 0x0L) {
            boolean visible = ViewDataBinding.safeUnbox(isVisible);
            if (visibleDirty != 0x0L) {
                dirtyFlags |= visible ? 1073741824L : 536870912L;
            }
            // With neither admin nor isChecked set, isVisible true picks visibleStateOption; false
            // or null picks defaultStateOption.
            optionCheckedId = visible ? ViewIds.visibleStateOption : ViewIds.defaultStateOption;
        } else {
            optionCheckedId = 0;
        }
        if ((dirtyFlags & 0x200000000L) != 0x0L) {
            if (checked) {
                optionCheckedId = ViewIds.checkedStateOption;
            }
        } else {
            optionCheckedId = 0;
        }
        long optionDirty = dirtyFlags & 0x4160L;
        // Priority for optionGroup: isAdmin gives adminStateOption, then isChecked gives
        // checkedStateOption, then isVisible as above. Example: admin false, checked false and
        // visible true check visibleStateOption.
        int optionGroupCheckedId = optionDirty != 0x0L ? admin ? ViewIds.adminStateOption : optionCheckedId : noCheckedId;
        if (optionDirty != 0x0L) {
            RadioGroupBindingAdapter.setCheckedButton(this.optionGroup, optionGroupCheckedId);
        }
        // Listeners are wired only when formModel changes, so the same instances stay attached
        // across other rebinds. One GroupCheckedListener serves optionGroup, choiceGroup and
        // modeGroup, and it receives the RadioGroup with each event.
        if ((dirtyFlags & 0x4080L) != 0x0L) {
            RadioGroupBindingAdapter.setListeners(this.optionGroup, groupCheckedChangeListener, null);
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, checkedChangeListener, null);
            // Passing the inverse listener here is what sends edits in nameInput back through
            // descInverseListener; commentInput below is wired the same way with the name pair.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, descWatcher, this.descInverseListener);
            this.tagLayout.setOnClickListener(viewClickListener);
            this.detailText.setOnClickListener(viewClickListener);
            RadioGroupBindingAdapter.setListeners(this.choiceGroup, groupCheckedChangeListener, null);
            RadioGroupBindingAdapter.setListeners(this.modeGroup, groupCheckedChangeListener, null);
            TextViewBindingAdapter.setTextWatcher(this.commentInput, null, null, nameWatcher, this.nameInverseListener);
        }
        if ((dirtyFlags & 0x4200L) != 0x0L) {
            this.yesOption.setVisibility(expandedVisibility);
            this.headerText.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x4006L) != 0x0L) {
            this.subtitleText.setVisibility(privateVisibility);
            this.footerText.setVisibility(privateVisibility);
            this.separatorTop.setVisibility(privateVisibility);
            this.agreeCheckBox.setVisibility(privateVisibility);
        }
        if ((dirtyFlags & 0x4002L) != 0x0L) {
            // Partition values reach the inputs only when the partition or a full invalidate set
            // 0x4002. Setting changed text here fires the text watchers attached above.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, createChannel);
            TextViewBindingAdapter.setText(this.nameInput, desc);
            RadioGroupBindingAdapter.setCheckedButton(this.choiceGroup, choiceCheckedId);
            RadioGroupBindingAdapter.setCheckedButton(this.modeGroup, modeCheckedId);
            TextViewBindingAdapter.setText(this.commentInput, name);
            this.captionText.setVisibility(nameLimitVisibility);
        }
        if ((dirtyFlags & 0x6000L) != 0x0L) {
            this.nameInput.setVisibility(firstVisibility);
            this.labelText.setVisibility(firstVisibility);
        }
        if ((dirtyFlags & 0x4000L) != 0x0L) {
            // The limit texts depend only on resources, so they are set only on a full invalidate.
            // The placeholder token in each string resource is replaced by the limit read from the
            // matching integer resource.
            TextViewBindingAdapter.setText(this.hintText, this.hintText.getResources().getString(ResourceIds.descLimitText).replace("*^$@_COUNT_*^$@", new StringBuilder().append("").append(this.hintText.getResources().getInteger(LayoutIds.descMaxLength)).toString()));
            TextViewBindingAdapter.setText(this.captionText, this.captionText.getResources().getString(ResourceIds.nameLimitText).replace("*^$@_COUNT_*^$@", new StringBuilder().append("").append(this.captionText.getResources().getInteger(LayoutIds.nameMaxLength)).toString()));
        }
        if ((dirtyFlags & 0x6002L) != 0x0L) {
            this.hintText.setVisibility(descLimitVisibility);
        }
        if ((dirtyFlags & 0x4400L) != 0x0L) {
            this.loadingBar.setProgress(progress);
            this.loadingBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x4010L) != 0x0L) {
            this.bottomDivider.setVisibility(requiredVisibility);
            this.spinner.setVisibility(requiredVisibility);
        }
        if ((dirtyFlags & 0x400AL) != 0x0L) {
            this.iconImage.setVisibility(memberVisibility);
            this.countText.setVisibility(memberVisibility);
            this.sectionDivider.setVisibility(memberVisibility);
            this.detailText.setVisibility(memberVisibility);
            this.choiceGroup.setVisibility(choiceVisibility);
            this.footerDivider.setVisibility(choiceVisibility);
            this.spacer.setVisibility(spacerVisibility);
            this.modeGroup.setVisibility(modeVisibility);
            this.modeDivider.setVisibility(modeVisibility);
        }
        if ((dirtyFlags & 0x5200L) != 0x0L) {
            this.groupDivider.setVisibility(groupDividerVisibility);
        }
        if ((dirtyFlags & 0x5000L) != 0x0L) {
            this.altOption.setVisibility(enabledVisibility);
            this.errorText.setVisibility(enabledVisibility);
        }
        // Runs the toolbar binding's pending work within this same pass.
        ViewDataBinding.executeBindingsOn(this.itemBindingInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are read under the lock; the toolbar child is checked outside
        // it.
        synchronized (this) {
            if (this.dirtyFlags != 0L || this.dirtyFlags2 != 0L) {
                return true;
            }
        }
        if (this.itemBindingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4000 is part of every mask in executeBindings, so this single bit makes the next
            // pass recompute every view.
            this.dirtyFlags = 16384L;
            this.dirtyFlags2 = 0L;
        }
        // The toolbar child is invalidated too, and then a rebind is scheduled.
        this.itemBindingInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only local field 0, the toolbar, is observed.
        if (n != 0) {
            return false;
        }
        return this.onToolbarChanged((ToolbarBinding) o, n2);
    }

    @Override
    public void setOptional(@Nullable final Boolean isSelected) {
        this.isSelected = isSelected;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setFirst(@Nullable final Boolean isExpanded) {
        this.isExpanded = isExpanded;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setLast(@Nullable final Boolean isEnabled) {
        this.isEnabled = isEnabled;
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable final Boolean isFirst) {
        this.isFirst = isFirst;
        synchronized (this) {
            this.dirtyFlags |= 0x2000L;
        }
        this.notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setRequired(@Nullable final Boolean isAdmin) {
        this.isAdmin = isAdmin;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable final Boolean isRequired) {
        this.isRequired = isRequired;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable final Boolean isChecked) {
        this.isChecked = isChecked;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable final Boolean isVisible) {
        this.isVisible = isVisible;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable final Boolean isOptional) {
        this.isOptional = isOptional;
    }

    @Override
    public void setPartition(@Nullable final PartitionMainModel partition) {
        this.partition = partition;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable final Integer position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setAdmin(@Nullable final Boolean isLast) {
        this.isLast = isLast;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(207);
        super.requestRebind();
    }

    @Override
    public void setFormModel(@Nullable final GroupCreateViewModel formModel) {
        this.formModel = formModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(237);
        super.requestRebind();
    }

    /**
     * Forwards text changes in commentInput to the view model's onNameChanged.
     */
    public static class NameWatcher implements TextViewBindingAdapter.AfterTextChanged
    {
        private GroupCreateViewModel presenter;

        /**
         * Returning null for a null presenter lets the binding detach the listener instead of
         * attaching one whose presenter is null.
         */
        public NameWatcher setValue(final GroupCreateViewModel presenter) {
            this.presenter = presenter;
            NameWatcher listener;
            if (presenter == null) {
                listener = null;
            }
            else {
                listener = this;
            }
            return listener;
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            this.presenter.onNameChanged(editable);
        }
    }

    /**
     * Forwards clicks on tagLayout and detailText to onAddMembersClick.
     */
    public static class ClickListener implements View.OnClickListener
    {
        private GroupCreateViewModel presenter;

        public ClickListener setValue(final GroupCreateViewModel presenter) {
            this.presenter = presenter;
            ClickListener listener;
            if (presenter == null) {
                listener = null;
            }
            else {
                listener = this;
            }
            return listener;
        }

        @Override
        public void onClick(final View view) {
            this.presenter.onAddMembersClick(view);
        }
    }

    /**
     * Forwards text changes in nameInput to the view model's onDescChanged.
     */
    public static class DescWatcher implements TextViewBindingAdapter.AfterTextChanged
    {
        private GroupCreateViewModel presenter;

        public DescWatcher setValue(final GroupCreateViewModel presenter) {
            this.presenter = presenter;
            DescWatcher watcher;
            if (presenter == null) {
                watcher = null;
            }
            else {
                watcher = this;
            }
            return watcher;
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            this.presenter.onDescChanged(editable);
        }
    }

    /**
     * Forwards agreeCheckBox toggles, with the new checked state, to onCreateChannelChanged.
     */
    public static class CheckedListener implements CompoundButton.OnCheckedChangeListener
    {
        private GroupCreateViewModel presenter;

        public CheckedListener setValue(final GroupCreateViewModel presenter) {
            this.presenter = presenter;
            CheckedListener listener;
            if (presenter == null) {
                listener = null;
            }
            else {
                listener = this;
            }
            return listener;
        }

        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
            this.presenter.onCreateChannelChanged(compoundButton, b);
        }

    }

    /**
     * Shared by all three radio groups; it forwards the group and the checked button id to
     * onPartitionTypeChanged.
     */
    public static class GroupCheckedListener implements RadioGroup.OnCheckedChangeListener
    {
        private GroupCreateViewModel presenter;

        public GroupCheckedListener setValue(final GroupCreateViewModel presenter) {
            this.presenter = presenter;
            GroupCheckedListener listener;
            if (presenter == null) {
                listener = null;
            }
            else {
                listener = this;
            }
            return listener;
        }

        @Override
        public void onCheckedChanged(final RadioGroup radioGroup, final int n) {
            this.presenter.onPartitionTypeChanged(radioGroup, n);
        }

    }

    /**
     * Returns false for every id, so variables can be set only through the typed setters above.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
