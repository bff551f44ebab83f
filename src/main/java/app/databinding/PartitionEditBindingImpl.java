/*
 * Binds an edit screen's views to a set of values supplied through setters and to a
 * PartitionMainModel, working out visibilities, checked radio buttons, hints and texts in one
 * pass. Each setter stores its value, raises one bit in dirtyFlags under the object's lock,
 * notifies its property id and requests a rebind. executeBindings then snapshots and clears the
 * flags, derives state only for the groups whose bits are dirty, and writes only the views those
 * groups drive. Bit 0x1000000, set by invalidateAll, is part of every mask, so a full refresh
 * rewrites every view. Two inverse listeners copy edited text from titleInput and notesInput back
 * into the partition, and three small delegate classes forward radio and text callbacks to
 * listeners passed in through setters.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.IntegerIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public class PartitionEditBindingImpl extends PartitionEditBinding  {

    /**
     * Tells mapBindings that the view in slot 1 (the ConstraintLayout) contains one included
     * layout, whose binding is placed in slot 20.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the ids of views that have no binding expressions to slots 21 to 31, so that
     * mapBindings can find them by id and the super constructor can receive them.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * First word of pending-change bits. It starts with all bits set, and invalidateAll in the
     * constructor narrows it to the full-refresh bit. Bits above 0x1000000 are only ever set on
     * the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * Second word of bits. invalidateAll resets it to zero, and executeBindings adds bits only to
     * its local copy, to record which branch a derived value took.
     */
    private long dirtyFlags2 = -1L;
    private final ConstraintLayout rootLayout;

    /**
     * Delegates are created lazily the first time executeBindings wraps a non-null listener. They
     * are then kept and reused on every later pass.
     */
    private CheckedChangeDelegate checkedListener;
    private DescriptionTextWatcher descriptionWatcher2;
    private NameTextWatcher nameWatcher;
    /**
     * Inverse listener for titleInput. On each user edit it reads the field's text and stores it
     * with setDesc on the bound partition, and drops the edit when no partition is set. This
     * mirrors the forward binding, which fills titleInput from getDesc.
     */
    private InverseBindingListener androidTextWatcherListener5 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String texttitleInput = TextViewBindingAdapter.getTextString(titleInput);
            // The partition field is read when the callback fires, so the edit goes to whichever
            // model is bound at that moment, not the one bound when the listener was built.
            PartitionMainModel javaobjpartitionLjavalangObject = partition;
            if (javaobjpartitionLjavalangObject != null) {
                javaobjpartitionLjavalangObject.setDesc(texttitleInput);
            }
        }
    };

    /**
     * Counterpart for notesInput. Edits go to setName, matching the forward binding that fills
     * notesInput from getName. With a null partition the edit is dropped.
     */
    private InverseBindingListener androidTextWatcherListener6 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textnotesInput = TextViewBindingAdapter.getTextString(notesInput);
            PartitionMainModel javaobjpartitionLjavalangObject = partition;
            if (javaobjpartitionLjavalangObject != null) {
                javaobjpartitionLjavalangObject.setName(textnotesInput);
            }
        }
    };

    static {
        // 32 is the total slot count. It must match the count passed to mapBindings and the
        // indices 0 to 31 unpacked in the private constructor.
        INCLUDES = new ViewDataBinding.IncludedLayouts(32);
        // The three arrays run in parallel: the layout name, the slot its binding fills, and the
        // layout resource to inflate.
        INCLUDES.setIncludes(1
                , new String[] {"loading_screen"}
                , new int[] {20}
                , new int[] {ResIdsMain.resUI2});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds2.typeOptionAll, 21);
        viewIdMap.put(ResourceIds2.typeTitle, 22);
        viewIdMap.put(ResourceIds2.modeOptionDefault, 23);
        viewIdMap.put(ResourceIds2.modeOptionPrivate, 24);
        viewIdMap.put(ResourceIds2.modeDivider, 25);
        viewIdMap.put(ResourceIds2.typeOptionSelected, 26);
        viewIdMap.put(ResourceIds2.priorityTitle, 27);
        viewIdMap.put(ResourceIds2.priorityOptionOpen, 28);
        viewIdMap.put(ResourceIds2.priorityOptionPublic, 29);
        viewIdMap.put(ResourceIds2.priorityOptionClosed, 30);
        viewIdMap.put(ResourceIds2.priorityDivider, 31);
    }

    /**
     * mapBindings walks the view tree under root and fills a 32-slot array with views and included
     * bindings. The private constructor then unpacks that array.
     */
    public PartitionEditBindingImpl(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, INCLUDES, viewIdMap)); }


    private PartitionEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Local field 0 is a ProgressRowBinding,
        // handled in onFieldChange. Each cast must match the real type of the view in its slot, or
        // it throws ClassCastException.
        super(bindingComponent, root, 1
                , (CustomTextView) bindings[10]
                , (RadioGroup) bindings[12]
                , (View) bindings[11]
                , (CustomEditText) bindings[8]
                , (CustomTextView) bindings[7]
                , (CustomTextView) bindings[9]
                , (NestedScrollView) bindings[0]
                , (ShapeableImageView) bindings[2]
                , (ProgressBar) bindings[3]
                , (ShapeableImageView) bindings[4]
                , (ProgressRowBinding) bindings[20]
                , (CustomRadioButton) bindings[21]
                , (CustomRadioButton) bindings[23]
                , (View) bindings[25]
                , (CustomTextView) bindings[22]
                , (RadioGroup) bindings[14]
                , (CustomRadioButton) bindings[24]
                , (View) bindings[13]
                , (CustomRadioButton) bindings[26]
                , (Space) bindings[19]
                , (CustomRadioButton) bindings[30]
                , (CustomRadioButton) bindings[28]
                , (View) bindings[31]
                , (CustomTextView) bindings[27]
                , (RadioGroup) bindings[16]
                , (CustomRadioButton) bindings[29]
                , (View) bindings[15]
                , (CustomRadioButton) bindings[17]
                , (CustomTextView) bindings[18]
                , (CustomEditText) bindings[5]
                , (CustomTextView) bindings[6]
        );
        // Clearing the tags removes the markers mapBindings used to locate bound views, which
        // leaves each view's tag free after binding.
        this.titleLabel.setTag(null);
        this.typeGroup.setTag(null);
        this.divider.setTag(null);
        this.titleInput.setTag(null);
        this.subtitleLabel.setTag(null);
        this.footerLabel.setTag(null);
        this.scrollView.setTag(null);
        this.avatarImage.setTag(null);
        this.progressBar.setTag(null);
        this.coverImage.setTag(null);
        // Registers the included binding as a child, so it is tracked together with this one.
        setContainedBinding(toolbarContainer);
        // Slot 1 is not handed to the super constructor, so this class keeps its own reference to
        // it.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.modeGroup.setTag(null);
        this.separatorTwo.setTag(null);
        this.spacer.setTag(null);
        this.priorityGroup.setTag(null);
        this.separatorFour.setTag(null);
        this.priorityHigh.setTag(null);
        this.errorLabel.setTag(null);
        this.notesInput.setTag(null);
        this.footerHint.setTag(null);
        // Attaches this binding to root, so it can later be retrieved from the view.
        setRootTag(root);


        // Sets only the full-refresh bit, so the first executeBindings writes every view.
        invalidateAll();

    }


    /**
     * Reports pending work if either flag word is non-zero, or if the included binding has pending
     * work of its own. The flag check runs under the same monitor the setters use when writing
     * these fields.
     */
    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0 || dirtyFlags2 != 0) {
                return true;
            }
        }
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs. Only bit 0x1000000 remains, and since every mask in executeBindings
     * contains it, every group is recomputed and every view written. The included binding is
     * invalidated as well.
     */
    @Override public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16777216L;
            dirtyFlags2 = 0L;
        }
        this.toolbarContainer.invalidateAll();

        requestRebind();
    }

    /**
     * Local field 0 is the only observed field. Any other id reports no change, so nothing is
     * scheduled.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingScreenChanged((ProgressRowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 signals that every property of the observed object changed. It sets bit 0x1 and
     * returns true, so the base class schedules a rebind. Any other field id returns false.
     */
    private boolean onLoadingScreenChanged(ProgressRowBinding LoadingScreen, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }

        }
        return false;
    }

    /**
     * Every setter with a dirty bit follows the same order: store the value, set its bit under the
     * lock, notify observers of the property id, then request a rebind. This guarantees the bit is
     * visible when executeBindings runs. Here isVisible takes bit 0x2, which drives titleInput and
     * subtitleLabel and also feeds footerLabel.
     */
    @Override
    public void setRequired(Boolean isVisible) {
        this.isVisible = isVisible;
        synchronized(this) {

            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(34);

        super.requestRebind();
    }
    /**
     * allowComments takes bit 0x4. It feeds typeGroup's checked button, the spacer and the mode
     * group.
     */
    @Override
    public void setDefault(Boolean allowComments) {
        this.allowComments = allowComments;
        synchronized(this) {

            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);

        super.requestRebind();
    }
    /**
     * isArchived takes bit 0x8. True makes avatarImage and coverImage VISIBLE; false or null makes
     * them GONE.
     */
    @Override
    public void setShowDates(Boolean isArchived) {
        this.isArchived = isArchived;
        synchronized(this) {

            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(19);

        super.requestRebind();
    }
    /**
     * setIcon stores partitionTitle under bit 0x10, and executeBindings uses it as titleInput's
     * hint.
     */
    @Override
    public void setIcon(String partitionTitle) {
        this.partitionTitle = partitionTitle;
        synchronized(this) {

            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);

        super.requestRebind();
    }
    /**
     * setColor stores icon under bit 0x200. The length of icon is compared against selectedIndex
     * to decide footerLabel's visibility.
     */
    @Override
    public void setColor(String icon) {
        this.icon = icon;
        synchronized(this) {

            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(56);

        super.requestRebind();
    }

    /**
     * setStepSize stores selectedIndex under bit 0x20. It is the threshold that icon's length must
     * exceed.
     */
    @Override
    public void setStepSize(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized(this) {

            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(147);

        super.requestRebind();
    }
    /**
     * isPublic takes bit 0x100. It is one of the three values that must all be true for modeGroup
     * to show.
     */
    @Override
    public void setPublic(Boolean isPublic) {
        this.isPublic = isPublic;
        synchronized(this) {

            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(208);

        super.requestRebind();
    }
    /**
     * setVisible stores showDates under bit 0x800. It chooses typeGroup's fallback button and
     * takes part in the priority group's visibility.
     */
    @Override
    public void setVisible(Boolean showDates) {
        this.showDates = showDates;
        synchronized(this) {

            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(118);

        super.requestRebind();
    }
    /**
     * titleWatcher takes bit 0x2000. It is wrapped in NameTextWatcher and attached to notesInput.
     */
    @Override
    public void setTitleWatcher(TextWatcher titleWatcher) {
        this.titleWatcher = titleWatcher;
        synchronized(this) {

            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(222);

        super.requestRebind();
    }
    /**
     * isEnabled takes bit 0x4000. Together with showDates and isLocked it decides priorityGroup
     * and separatorFour.
     */
    @Override
    public void setEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
        synchronized(this) {

            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(209);

        super.requestRebind();
    }
    /**
     * setHidden stores isDefault under bit 0x20000. Combined with isLocked, it shows priorityHigh
     * and errorLabel.
     */
    @Override
    public void setHidden(Boolean isDefault) {
        this.isDefault = isDefault;
        synchronized(this) {

            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(39);

        super.requestRebind();
    }
    /**
     * partition takes bit 0x40000, which refreshes the texts of both inputs and the checked
     * buttons of modeGroup and priorityGroup.
     */
    @Override
    public void setPartition(PartitionMainModel partition) {
        this.partition = partition;
        synchronized(this) {

            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(174);

        super.requestRebind();
    }
    /**
     * setNotify stores isHidden under bit 0x100000. It becomes the enabled state of titleInput and
     * notesInput.
     */
    @Override
    public void setNotify(Boolean isHidden) {
        this.isHidden = isHidden;
        synchronized(this) {

            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(24);

        super.requestRebind();
    }
    /**
     * Only stores the value. No dirty bit is set and no rebind is requested.
     */
    @Override
    public void setLocked(Boolean notify) {
        this.notify = notify;
    }

    /**
     * minValue takes bit 0x80000. It is both the threshold for color's length and the number
     * inserted into footerHint's text.
     */
    @Override
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        synchronized(this) {

            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(148);

        super.requestRebind();
    }

    /**
     * setPartitionTitle stores description under bit 0x400000, which becomes notesInput's hint.
     */
    @Override
    public void setPartitionTitle(String description) {
        this.description = description;
        synchronized(this) {

            dirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(156);

        super.requestRebind();
    }
    /**
     * setDescription stores color under bit 0x40. Its length is compared with minValue to decide
     * footerHint's visibility.
     */
    @Override
    public void setDescription(String color) {
        this.color = color;
        synchronized(this) {

            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(221);

        super.requestRebind();
    }
    /**
     * setAllowComments stores isLocked under bit 0x200000. It shows titleLabel, typeGroup and
     * divider, and is also required by the spacer, mode group, priority group and priorityHigh.
     */
    @Override
    public void setAllowComments(Boolean isLocked) {
        this.isLocked = isLocked;
        synchronized(this) {

            dirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(18);

        super.requestRebind();
    }
    /**
     * Only stores the value. No dirty bit is set and no rebind is requested.
     */
    @Override
    public void setArchived(Boolean isRequired) {
        this.isRequired = isRequired;
    }

    /**
     * descriptionWatcher takes bit 0x800000. It is wrapped in DescriptionTextWatcher and attached
     * to titleInput.
     */
    @Override
    public void setDescriptionWatcher(TextWatcher descriptionWatcher) {
        this.descriptionWatcher = descriptionWatcher;
        synchronized(this) {

            dirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(59);

        super.requestRebind();
    }
    /**
     * The listener takes bit 0x1000. The same wrapped instance is installed on all three radio
     * groups.
     */
    @Override
    public void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
        synchronized(this) {

            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(158);

        super.requestRebind();
    }


    /**
     * Only stores the value. No dirty bit is set and no rebind is requested.
     */
    @Override
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Copies every field into a local, computes values for each group whose mask matches the
     * snapshot, then writes only those views. Bits above 0x1000000 are set on the local copy to
     * record a branch. Later blocks test them to decide whether to read a value that the group's
     * own mask did not cover.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Clearing inside the lock means a setter running during this pass sets its bit for the
        // next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0;
        }
        java.lang.Boolean isVisible =  this.isVisible;
        java.lang.Boolean allowComments = this.allowComments;
        java.lang.Boolean isArchived = this.isArchived;
        java.lang.String partitionTitle = this.partitionTitle;
        int selectedIndex = this.selectedIndex;
        java.lang.String color = this.color;
        java.lang.Boolean isPublic =  this.isPublic;
        java.lang.String icon = this.icon;
        java.lang.Boolean showDates = this.showDates;
        RadioGroup.OnCheckedChangeListener checkedChangeListener = this.checkedChangeListener;
        TextWatcher titleWatcher = this.titleWatcher;
        java.lang.Boolean isEnabled = this.isEnabled;
        int stepSize = this.stepSize;
        java.lang.Boolean isDefault = this.isDefault;
        PartitionMainModel partition =  this.partition;
        int minValue = this.minValue;
        java.lang.Boolean isHidden = this.isHidden;
        java.lang.Boolean isLocked = this.isLocked;
        String description = this.description;
        TextWatcher descriptionWatcher = this.descriptionWatcher;
        // The mask is isVisible's bit 0x2 plus the full-refresh bit 0x1000000. Each group below
        // follows the same pattern: its own input bits plus 0x1000000.
        long isVisibleDirty = dirtyFlags & 0x1000002L;
        long visibleFlag = 17179869184L;
        int goneVisibility = 8;
        boolean isVisibleBoolean;
        int isVisibleBooleanInt0;
        if (isVisibleDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset isVisible gives GONE (8), not
            // VISIBLE (0).
            isVisibleBoolean = ViewDataBinding.safeUnbox(isVisible);
            if (isVisibleDirty != 0L) {
                if (isVisibleBoolean) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            isVisibleBooleanInt0 = isVisibleBoolean ? View.VISIBLE : View.GONE;
        } else {
            isVisibleBoolean = false;
            isVisibleBooleanInt0 = 0;
        }
        boolean allowCommentsBoolean;
        boolean allowCommentsBooleanNot;
        // Mask 0x1200804 covers allowComments, isLocked and showDates, since each of those groups
        // needs allowComments' value. A false value sets bit 0x800000000000000, which later makes
        // the typeGroup fallback from showDates be computed.
        if ((dirtyFlags & 0x1200804L) != 0L) {
            allowCommentsBoolean = ViewDataBinding.safeUnbox(allowComments);
            if ((dirtyFlags & 0x1000804L) != 0L) {
                if (allowCommentsBoolean) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
            }
            // The negation is needed only by the spacer, whose mask 0x1200004 covers allowComments
            // and isLocked. When it is true, bit 0x4000000000000 is set, so isLocked is re-read
            // below even if only allowComments changed.
            long allowCommentsNotDirty = dirtyFlags & 0x1200004L;
            if (allowCommentsNotDirty != 0L) {
                allowCommentsBooleanNot = !allowCommentsBoolean;
                if (allowCommentsNotDirty != 0L) {
                    dirtyFlags |= allowCommentsBooleanNot ? 1125899906842624L : 562949953421312L;
                }
            } else {
                allowCommentsBooleanNot = false;
            }
        } else {
            allowCommentsBoolean = false;
            allowCommentsBooleanNot = false;
        }
        // Mask is isArchived plus full refresh. Null or false gives GONE (8), true gives VISIBLE
        // (0).
        long isArchivedDirty = dirtyFlags & 0x1000008L;
        int isArchivedVisibility;
        if (isArchivedDirty != 0L) {
            boolean isArchivedBoolean = ViewDataBinding.safeUnbox(isArchived);
            if (isArchivedDirty != 0L) {
                dirtyFlags |= isArchivedBoolean ? 4294967296L : 2147483648L;
            }
            if (!isArchivedBoolean) {
                isArchivedVisibility = 8;
            } else {
                isArchivedVisibility = 0;
            }
        } else {
            isArchivedVisibility = 0;
        }
        // Mask 0x1000222 covers isVisible, selectedIndex and icon. A null icon counts as length 0.
        // Example: icon "abcdef" with selectedIndex 5 gives 6 > 5, so iconTooLong is 1 and bit
        // 0x400000000000 is set, which makes isVisible be re-read later.
        long iconLengthDirty = dirtyFlags & 0x1000222L;
        int progressInRange = 1;
        int iconTooLong;
        if (iconLengthDirty != 0L) {
            if ((icon != null ? icon.length() : 0) > selectedIndex) {
                iconTooLong = 1;
            } else {
                iconTooLong = 0;
            }
            if (iconLengthDirty != 0L) {
                dirtyFlags |= iconTooLong != 0 ? 70368744177664L : 35184372088832L;
            }
        } else {
            iconTooLong = 0;
        }
        // Mask 0x1080040 covers color and minValue, and a null color counts as length 0. Example:
        // color "abcd" with minValue 3 gives 4 > 3, so footerHint is VISIBLE; with minValue 4 it
        // is GONE.
        long colorLengthDirty = dirtyFlags & 0x1080040L;
        int footerHintVisibility;
        String footerHintText;
        if (colorLengthDirty != 0L) {
            int colorTooLong;
            if ((color != null ? color.length() : 0) > minValue) {
                colorTooLong = 1;
            } else {
                colorTooLong = 0;
            }
            if (colorLengthDirty != 0L) {
                dirtyFlags |= colorTooLong != 0 ? 4503599627370496L : 2251799813685248L;
            }
            if (colorTooLong != 0) {
                footerHintVisibility = 0;
            } else {
                footerHintVisibility = 8;
            }
            // The text is rebuilt only when minValue changes or on full refresh, not when only
            // color changes. For example, minValue 50 puts "50" in place of the token.
            if ((dirtyFlags & 0x1080000L) != 0L) {
                String count = "" + minValue;
                // fills the count placeholder of the limit message
                footerHintText = footerHint.getResources().getString(ResourceIds.nameLimitMessage).replace("*^$@_COUNT_*^$@", count);
            } else {
                footerHintText = null;
            }
        } else {
            footerHintVisibility = 0;
            footerHintText = null;
        }
        // A true isPublic sets bit 0x4000000, which makes allowComments be re-read below, because
        // publicAndAllowComments needs both values.
        long isPublicDirty = dirtyFlags & 0x1200104L;
        boolean isPublicBoolean;
        if (isPublicDirty != 0L) {
            isPublicBoolean = ViewDataBinding.safeUnbox(isPublic);
            if (isPublicDirty != 0L) {
                dirtyFlags |= isPublicBoolean ? 67108864L : 33554432L;
            }
        } else {
            isPublicBoolean = false;
        }
        boolean showDatesBoolean;
        boolean isEnabledBoolean;
        // Mask 0x1204800 covers isLocked, isEnabled and showDates. A true showDates sets
        // dirtyFlags2 0x400, and a true isEnabled sets 0x40. Each of these later forces isLocked
        // to be re-read.
        if ((dirtyFlags & 0x1204800L) != 0L) {
            showDatesBoolean = ViewDataBinding.safeUnbox(showDates);
            isEnabledBoolean = ViewDataBinding.safeUnbox(isEnabled);
            // showDates feeds typeGroup only when allowComments was false, which is recorded by
            // this bit.
            if ((dirtyFlags & 0x800000000000000L) != 0L) {
                dirtyFlags |= showDatesBoolean ? 68719476736L : 34359738368L;
            }
            long showDatesDirty = dirtyFlags & 0x1204800L;
            if (showDatesDirty != 0L) {
                if (showDatesBoolean) {
                    dirtyFlags2 |= 0x400L;
                } else {
                    dirtyFlags2 |= 0x200L;
                }
            }
            if (showDatesDirty != 0L) {
                dirtyFlags2 |= isEnabledBoolean ? 64L : 32L;
            }
        } else {
            showDatesBoolean = false;
            isEnabledBoolean = false;
        }
        CheckedChangeDelegate checkedChangeListenerImpl;
        // When the supplied listener is null, the impl stays null, so the groups end up with no
        // listener installed.
        if ((dirtyFlags & 0x1001000L) != 0L && checkedChangeListener != null) {
            CheckedChangeDelegate listener = this.checkedListener;
            if (listener == null) {
                listener = new CheckedChangeDelegate();
                this.checkedListener = listener;
            }
            checkedChangeListenerImpl = listener.setValue(checkedChangeListener);
        } else {
            checkedChangeListenerImpl = null;
        }
        NameTextWatcher titleWatcherImpl;
        // Same lazy wrapping as above, for the titleWatcher that is later attached to notesInput.
        if ((dirtyFlags & 0x1002000L) != 0L && titleWatcher != null) {
            NameTextWatcher watcher = this.nameWatcher;
            if (watcher == null) {
                watcher = new NameTextWatcher();
                this.nameWatcher = watcher;
            }
            titleWatcherImpl = watcher.setValue(titleWatcher);
        } else {
            titleWatcherImpl = null;
        }
        // Mask 0x1008000 covers stepSize. A positive stepSize sets bit 0x40000000000000, which
        // lets progressInRange stay 1 below provided stepSize is also under 100.
        long stepSizeDirty = dirtyFlags & 0x1008000L;
        int hasProgress;
        if (stepSizeDirty != 0L) {
            if (stepSize > 0) {
                hasProgress = 1;
            } else {
                hasProgress = 0;
            }
            if (stepSizeDirty != 0L) {
                dirtyFlags |= hasProgress != 0 ? 18014398509481984L : 9007199254740992L;
            }
        } else {
            hasProgress = 0;
        }
        long partitionDirty = dirtyFlags & 0x1040000L;
        boolean requestPublicBoolean;
        String partitionDescription;
        String partitionName;
        int modeCheckedId;
        // With a null partition every value is null. safeUnbox then makes both request flags
        // false, so modeGroup checks modeOptionDefault.
        if (partitionDirty != 0L) {
            Boolean isRequestPrivate;
            Boolean isRequestPublic;
            if (partition != null) {
                partitionDescription = partition.getDesc();
                isRequestPrivate = partition.isRequestPrivate();
                partitionName = partition.getName();
                isRequestPublic = partition.isRequestPublic();
            } else {
                partitionDescription = null;
                isRequestPrivate = null;
                partitionName = null;
                isRequestPublic = null;
            }
            boolean requestPrivateBoolean = ViewDataBinding.safeUnbox(isRequestPrivate);
            requestPublicBoolean = ViewDataBinding.safeUnbox(isRequestPublic);
            if (partitionDirty != 0L) {
                dirtyFlags2 |= requestPrivateBoolean ? 16L : 8L;
            }
            if (partitionDirty != 0L) {
                // A false isRequestPublic sets bit 0x800000000000, which triggers the isClosed
                // read that picks the priority button.
                dirtyFlags |= requestPublicBoolean ? 281474976710656L : 140737488355328L;
            }
            if (requestPrivateBoolean) {
                modeCheckedId = ResourceIds2.modeOptionPrivate;
            } else {
                modeCheckedId = ResourceIds2.modeOptionDefault;
            }
        } else {
            modeCheckedId = 0;
            requestPublicBoolean = false;
            partitionName = null;
            partitionDescription = null;
        }
        // isHidden is unboxed only for its own bit or a full refresh. Otherwise it stays false,
        // and the write that uses it is skipped under the same mask.
        boolean isHiddenBoolean = (dirtyFlags & 0x1100000L) != 0L ? ViewDataBinding.safeUnbox(isHidden) : false;
        boolean isLockedBoolean;
        int isLockedVisibility;
        // Mask 0x1220000 covers isLocked and isDefault. Bit 0x10000000000 records a true isLocked,
        // which later allows isDefault to be read. isLockedVisibility is only produced under
        // isLocked's own mask 0x1200000.
        if ((dirtyFlags & 0x1220000L) != 0L) {
            isLockedBoolean = ViewDataBinding.safeUnbox(isLocked);
            if ((dirtyFlags & 0x1200000L) != 0L) {
                if (isLockedBoolean) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x1220000L) != 0L) {
                if (isLockedBoolean) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x1200000L) != 0L) {
                isLockedVisibility = isLockedBoolean ? View.VISIBLE : View.GONE;
            } else {
                isLockedVisibility = 0;
            }
        } else {
            isLockedVisibility = 0;
            isLockedBoolean = false;
        }
        // Same lazy wrapping, for the descriptionWatcher that is attached to titleInput.
        DescriptionTextWatcher descriptionWatcherImpl;
        if ((dirtyFlags & 0x1800000L) != 0L && descriptionWatcher != null) {
            DescriptionTextWatcher watcher = this.descriptionWatcher2;
            if (watcher == null) {
                watcher = new DescriptionTextWatcher();
                this.descriptionWatcher2 = watcher;
            }
            descriptionWatcherImpl = watcher.setValue(descriptionWatcher);
        } else {
            descriptionWatcherImpl = null;
        }
        // Re-reads isVisible when icon's length exceeded selectedIndex, because footerLabel needs
        // both values even when isVisible's own bit is clean.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            isVisibleBoolean = ViewDataBinding.safeUnbox(isVisible);
            if ((dirtyFlags & 0x1000002L) != 0L) {
                dirtyFlags |= !isVisibleBoolean ? 8589934592L : visibleFlag;
            }
        }
        // Re-reads allowComments when isPublic was true, so the mode group can combine them even
        // if only isPublic changed.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            allowCommentsBoolean = ViewDataBinding.safeUnbox(allowComments);
            if ((dirtyFlags & 0x1000804L) != 0L) {
                if (allowCommentsBoolean) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
            }
        }
        // Runs only when the partition is not a public request. isClosed true picks
        // priorityOptionClosed; false, or a null partition, picks priorityOptionOpen.
        long isClosedDirty = dirtyFlags & 0x800000000000L;
        int priorityCheckedId;
        if (isClosedDirty != 0L) {
            boolean isClosedBoolean = ViewDataBinding.safeUnbox(partition != null ? partition.isClosed() : null);
            if (isClosedDirty != 0L) {
                dirtyFlags |= isClosedBoolean ? 268435456L : 134217728L;
            }
            priorityCheckedId = isClosedBoolean ? ResourceIds2.priorityOptionClosed : ResourceIds2.priorityOptionOpen;
        } else {
            priorityCheckedId = 0;
        }
        // progressInRange stays 1 only if stepSize was positive (bit 0x40000000000000) and is
        // below 100. Example: 40 gives 1, while 100 gives 0.
        if ((dirtyFlags & 0x40000000000000L) == 0L || stepSize >= 100) {
            progressInRange = 0;
        }
        // Re-reads isLocked when the spacer needs it (allowComments false) or when isEnabled is
        // true, because enabledAndLocked below must see its real value.
        if ((dirtyFlags & 0x4000000000000L) != 0L || (dirtyFlags2 & 0x40L) != 0L) {
            isLockedBoolean = ViewDataBinding.safeUnbox(isLocked);
            if ((dirtyFlags & 0x1200000L) != 0L) {
                if (isLockedBoolean) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x1220000L) != 0L) {
                if (isLockedBoolean) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        }
        // Computes isPublic AND allowComments. A true result sets dirtyFlags2 0x100, so isLocked
        // is re-read for the mode group.
        long publicAndCommentsDirty = dirtyFlags & 0x1200104L;
        boolean publicAndAllowComments;
        if (publicAndCommentsDirty != 0L) {
            if (isPublicBoolean) {
                publicAndAllowComments = allowCommentsBoolean;
            } else {
                publicAndAllowComments = false;
            }
            if (publicAndCommentsDirty != 0L) {
                dirtyFlags2 |= publicAndAllowComments ? 256L : 128L;
            }
        } else {
            publicAndAllowComments = false;
        }
        // footerLabel shows only when isVisible is true and icon's length exceeds selectedIndex.
        // isVisibleBoolean is overwritten here, so after this block it holds the combined result.
        long footerLabelDirty = dirtyFlags & 0x1000222L;
        int footerLabelVisibility;
        if (footerLabelDirty != 0L) {
            if (iconTooLong == 0) {
                isVisibleBoolean = false;
            }
            if (footerLabelDirty != 0L) {
                dirtyFlags2 |= isVisibleBoolean ? 4L : 2L;
            }
            if (!isVisibleBoolean) {
                footerLabelVisibility = 8;
            } else {
                footerLabelVisibility = 0;
            }
        } else {
            footerLabelVisibility = 0;
        }
        // A public request overrides the open/closed choice with priorityOptionPublic. Outside the
        // partition mask the id is reset to 0, but it is written to the view only under that mask.
        if ((dirtyFlags & 0x1040000L) != 0L) {
            if (requestPublicBoolean) {
                priorityCheckedId = ResourceIds2.priorityOptionPublic;
            }
        } else {
            priorityCheckedId = 0;
        }
        // The spacer shows only when allowComments is false and isLocked is true. Example:
        // allowComments null with isLocked true gives VISIBLE.
        long spacerDirty = dirtyFlags & 0x1200004L;
        int spacerVisibility;
        if (spacerDirty != 0L) {
            boolean showSpacer;
            if (allowCommentsBooleanNot) {
                showSpacer = isLockedBoolean;
            } else {
                showSpacer = false;
            }
            if (spacerDirty != 0L) {
                dirtyFlags |= showSpacer ? 17592186044416L : 8796093022208L;
            }
            if (!showSpacer) {
                spacerVisibility = 8;
            } else {
                spacerVisibility = 0;
            }
        } else {
            spacerVisibility = 0;
        }
        // Example: stepSize 40 gives VISIBLE, while 0 or 150 gives GONE.
        long progressDirty = dirtyFlags & 0x1008000L;
        int progressVisibility;
        if (progressDirty != 0L) {
            if (hasProgress == 0) {
                progressInRange = 0;
            }
            if (progressDirty != 0L) {
                dirtyFlags |= progressInRange != 0 ? 4398046511104L : 2199023255552L;
            }
            progressVisibility = progressInRange != 0 ? View.VISIBLE : View.GONE;
        } else {
            progressVisibility = 0;
        }
        // A true enabledAndLocked sets dirtyFlags2 0x1000, which also forces the typeGroup
        // fallback to be computed.
        long enabledAndLockedDirty = dirtyFlags & 0x1204800L;
        boolean enabledAndLocked;
        if (enabledAndLockedDirty != 0L) {
            if (isEnabledBoolean) {
                enabledAndLocked = isLockedBoolean;
            } else {
                enabledAndLocked = false;
            }
            if (enabledAndLockedDirty != 0L) {
                dirtyFlags2 |= enabledAndLocked ? 4096L : 2048L;
            }
        } else {
            enabledAndLocked = false;
        }
        // The fallback is computed only when allowComments was false or enabledAndLocked was true.
        // showDates true gives typeOptionSelected, otherwise typeOptionOther, and 0 when
        // allowComments was not recorded as false.
        long showDatesCheckDirty = dirtyFlags & 0x800000000000000L;
        int typeCheckedIdFallback;
        if (showDatesCheckDirty == 0L && (dirtyFlags2 & 0x1000L) == 0L) {
            typeCheckedIdFallback = 0;
        } else {
            showDatesBoolean = ViewDataBinding.safeUnbox(showDates);
            if (showDatesCheckDirty != 0L) {
                dirtyFlags |= showDatesBoolean ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x1204800L) != 0L) {
                if (showDatesBoolean) {
                    dirtyFlags2 |= 0x400L;
                } else {
                    dirtyFlags2 |= 0x200L;
                }
            }
            typeCheckedIdFallback = (dirtyFlags & 0x800000000000000L) != 0L ? showDatesBoolean ? ResourceIds2.typeOptionSelected : ResourceIds2.typeOptionOther : 0;
        }
        // Re-reads isLocked when isPublic and allowComments were both true, since the mode group
        // also needs isLocked.
        if ((dirtyFlags2 & 0x100L) != 0L) {
            isLockedBoolean = ViewDataBinding.safeUnbox(isLocked);
            if ((dirtyFlags & 0x1200000L) != 0L) {
                if (isLockedBoolean) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x1220000L) != 0L) {
                if (isLockedBoolean) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        }
        int typeCheckedId;
        // A true allowComments always checks typeOptionAll, whatever showDates holds.
        if ((dirtyFlags & 0x1000804L) != 0L) {
            typeCheckedId = allowCommentsBoolean ? ResourceIds2.typeOptionAll : typeCheckedIdFallback;
        } else {
            typeCheckedId = 0;
        }
        // modeGroup and separatorTwo show only when isPublic, allowComments and isLocked are all
        // true.
        long modeGroupDirty = dirtyFlags & 0x1200104L;
        int modeGroupVisibility;
        if (modeGroupDirty != 0L) {
            boolean showModeGroup;
            if (publicAndAllowComments) {
                showModeGroup = isLockedBoolean;
            } else {
                showModeGroup = false;
            }
            if (modeGroupDirty != 0L) {
                if (showModeGroup) {
                    dirtyFlags2 |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if (!showModeGroup) {
                modeGroupVisibility = 8;
            } else {
                modeGroupVisibility = 0;
            }
        } else {
            modeGroupVisibility = 0;
        }
        // separatorFour shows only when isEnabled, isLocked and showDates are all true.
        long separatorFourDirty = dirtyFlags & 0x1204800L;
        int separatorFourVisibility;
        if (separatorFourDirty != 0L) {
            boolean showSeparatorFour;
            if (enabledAndLocked) {
                showSeparatorFour = showDatesBoolean;
            } else {
                showSeparatorFour = false;
            }
            if (separatorFourDirty != 0L) {
                dirtyFlags |= showSeparatorFour ? 72057594037927936L : 36028797018963968L;
            }
            separatorFourVisibility = showSeparatorFour ? View.VISIBLE : View.GONE;
        } else {
            separatorFourVisibility = 0;
        }
        // Re-reads isLocked when showDates was true, because showDatesAndLocked needs it.
        if ((dirtyFlags2 & 0x400L) != 0L) {
            isLockedBoolean = ViewDataBinding.safeUnbox(isLocked);
            if ((dirtyFlags & 0x1200000L) != 0L) {
                if (isLockedBoolean) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x1220000L) != 0L) {
                if (isLockedBoolean) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        }
        long showDatesAndLockedDirty = dirtyFlags & 0x1204800L;
        boolean showDatesAndLocked;
        if (showDatesAndLockedDirty != 0L) {
            if (showDatesBoolean) {
                showDatesAndLocked = isLockedBoolean;
            } else {
                showDatesAndLocked = false;
            }
            if (showDatesAndLockedDirty != 0L) {
                dirtyFlags |= showDatesAndLocked ? 4611686018427387904L : 2305843009213693952L;
            }
        } else {
            showDatesAndLocked = false;
        }
        boolean isDefaultBoolean;
        // isDefault is unboxed only when isLocked was true. Otherwise it stays false, because
        // priorityHigh hides anyway.
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            isDefaultBoolean = ViewDataBinding.safeUnbox(isDefault);
        } else {
            isDefaultBoolean = false;
        }
        // isEnabledBoolean is overwritten with isEnabled AND showDates AND isLocked, the same
        // condition used by separatorFour.
        long priorityGroupDirty = dirtyFlags & 0x1204800L;
        int priorityGroupVisibility;
        if (priorityGroupDirty != 0L) {
            if (!showDatesAndLocked) {
                isEnabledBoolean = false;
            }
            if (priorityGroupDirty != 0L) {
                dirtyFlags |= isEnabledBoolean ? 1073741824L : 536870912L;
            }
            if (!isEnabledBoolean) {
                priorityGroupVisibility = 8;
            } else {
                priorityGroupVisibility = 0;
            }
        } else {
            priorityGroupVisibility = 0;
        }
        // priorityHigh and errorLabel show only when isLocked and isDefault are both true;
        // otherwise they get goneVisibility (8).
        long priorityHighDirty = dirtyFlags & 0x1220000L;
        int priorityHighVisibility;
        if (priorityHighDirty != 0L) {
            if (!isLockedBoolean) {
                isDefaultBoolean = false;
            }
            if (priorityHighDirty != 0L) {
                dirtyFlags |= isDefaultBoolean ? 288230376151711744L : 144115188075855872L;
            }
            priorityHighVisibility = isDefaultBoolean ? 0 : goneVisibility;
        } else {
            priorityHighVisibility = 0;
        }
        // View writes start here. Each block uses the same mask its values were computed under, so
        // a view is touched only when one of its inputs changed or on full refresh.
        if ((dirtyFlags & 0x1200000L) != 0L) {
            this.titleLabel.setVisibility(isLockedVisibility);
            this.typeGroup.setVisibility(isLockedVisibility);
            this.divider.setVisibility(isLockedVisibility);
        }
        if ((dirtyFlags & 0x1000804L) != 0L) {
            RadioGroupBindingAdapter.setCheckedButton(this.typeGroup, typeCheckedId);
        }
        // All three groups share one listener; a null impl removes the listener from each.
        if ((0x1001000L & dirtyFlags) != 0L) {
            RadioGroupBindingAdapter.setListeners(this.typeGroup, checkedChangeListenerImpl, null);
            RadioGroupBindingAdapter.setListeners(this.modeGroup, checkedChangeListenerImpl, null);
            RadioGroupBindingAdapter.setListeners(this.priorityGroup, checkedChangeListenerImpl, null);
        }
        if ((0x1000010L & dirtyFlags) != 0L) {
            this.titleInput.setHint(partitionTitle);
        }
        // TextViewBindingAdapter.setText leaves a view untouched when its text is unchanged, so
        // rebinding the partition while typing does not reset the input.
        if ((dirtyFlags & 0x1040000L) != 0L) {
            TextViewBindingAdapter.setText(this.titleInput, partitionDescription);
            RadioGroupBindingAdapter.setCheckedButton(this.modeGroup, modeCheckedId);
            RadioGroupBindingAdapter.setCheckedButton(this.priorityGroup, priorityCheckedId);
            TextViewBindingAdapter.setText(this.notesInput, partitionName);
        }
        if ((0x1100000L & dirtyFlags) != 0L) {
            this.titleInput.setEnabled(isHiddenBoolean);
            this.notesInput.setEnabled(isHiddenBoolean);
        }
        if ((dirtyFlags & 0x1000002L) != 0L) {
            this.titleInput.setVisibility(isVisibleBooleanInt0);
            this.subtitleLabel.setVisibility(isVisibleBooleanInt0);
        }
        if ((0x1800000L & dirtyFlags) != 0L) {
            // Attaches the supplied watcher's afterTextChanged together with
            // androidTextWatcherListener5. Each edit of titleInput both calls that watcher and
            // writes the text into partition through setDesc.
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, descriptionWatcherImpl, this.androidTextWatcherListener5);
        }
        // Runs only on full refresh: the description limit message, with its token replaced by the
        // descriptionMaxLength integer resource.
        if ((0x1000000L & dirtyFlags) != 0L) {
            CustomTextView footerLabel = this.footerLabel;
            TextViewBindingAdapter.setText(footerLabel,
                    footerLabel.getResources().getString(ResourceIds.descriptionLimitMessage)
                    .replace("*^$@_COUNT_*^$@", "" + this.footerLabel.getResources().getInteger(IntegerIds.descriptionMaxLength)));
        }
        if ((dirtyFlags & 0x1000222L) != 0L) {
            this.footerLabel.setVisibility(footerLabelVisibility);
        }
        if ((0x1000008L & dirtyFlags) != 0L) {
            this.avatarImage.setVisibility(isArchivedVisibility);
            this.coverImage.setVisibility(isArchivedVisibility);
        }
        // The bar receives the raw stepSize even when it is hidden.
        if ((dirtyFlags & 0x1008000L) != 0L) {
            this.progressBar.setProgress(stepSize);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x1200104L) != 0L) {
            this.modeGroup.setVisibility(modeGroupVisibility);
            this.separatorTwo.setVisibility(modeGroupVisibility);
        }
        if ((dirtyFlags & 0x1200004L) != 0L) {
            this.spacer.setVisibility(spacerVisibility);
        }
        if ((dirtyFlags & 0x1204800L) != 0L) {
            this.priorityGroup.setVisibility(priorityGroupVisibility);
            this.separatorFour.setVisibility(separatorFourVisibility);
        }
        if ((dirtyFlags & 0x1220000L) != 0L) {
            this.priorityHigh.setVisibility(priorityHighVisibility);
            this.errorLabel.setVisibility(priorityHighVisibility);
        }
        if ((0x1400000L & dirtyFlags) != 0L) {
            this.notesInput.setHint(description);
        }
        if ((0x1002000L & dirtyFlags) != 0L) {
            // notesInput gets the titleWatcher delegate and androidTextWatcherListener6, so its
            // edits reach setName.
            TextViewBindingAdapter.setTextWatcher(this.notesInput, null, null, titleWatcherImpl, this.androidTextWatcherListener6);
        }
        if ((0x1080000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.footerHint, footerHintText);
        }
        if ((dirtyFlags & 0x1080040L) != 0L) {
            this.footerHint.setVisibility(footerHintVisibility);
        }
        // The included binding executes its own pending work after this binding's views are
        // written.
        ViewDataBinding.executeBindingsOn(toolbarContainer);
    }

    /**
     * Forwards radio checks to the listener given to setCheckedChangeListener. setValue returns
     * null for a null listener, so the caller installs nothing; otherwise it returns this same
     * reused instance.
     */
    public static class CheckedChangeDelegate implements RadioGroup.OnCheckedChangeListener {
        private RadioGroup.OnCheckedChangeListener value;

        public CheckedChangeDelegate setValue(RadioGroup.OnCheckedChangeListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Relies on value being non-null; executeBindings installs this delegate only after
            // setValue received a non-null listener.
            this.value.onCheckedChanged(group, checkedId);
        }
    }

    /**
     * Adapts a full TextWatcher to the afterTextChanged-only callback used for notesInput. Only
     * afterTextChanged reaches the wrapped watcher; its other two methods are never called through
     * this path.
     */
    public static class NameTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private TextWatcher value;

        public NameTextWatcher setValue(TextWatcher value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.afterTextChanged(editable);
        }
    }

    /**
     * Same adapter, used for titleInput with descriptionWatcher. A null watcher yields null from
     * setValue, so no after-text callback is installed.
     */
    public static class DescriptionTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private TextWatcher value;

        public DescriptionTextWatcher setValue(TextWatcher value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.afterTextChanged(editable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
