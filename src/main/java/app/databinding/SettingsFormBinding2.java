/*
 * Binds a settings form whose sections appear according to an integer display type, with a title,
 * a subtitle and an editable flag that drive texts, enabled states and two pairs of radio buttons.
 * The public constructor collects 44 views through mapBindings and hands them to the base, then
 * aliases the bound ones to private fields and clears their tags. Each setter stores its value in
 * a base field, sets its own dirty bit and requests a rebind. executeBindings snapshots and clears
 * the bits under the lock, then recomputes and writes only the groups whose bit, or the
 * invalidate-all bit 32, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.Ids;
import app.res.Strings;

public class SettingsFormBinding2 extends FormBinding2 {
    // Names this class binds, held by the base under its own names.
    private final CustomTextView commonFooterText;
    private final CustomTextView commonNoteText;
    private final CustomTextView commonHeaderText;
    private final CustomTextView typeThreeTitleText;
    private final CustomTextView typeTwoTitleText;
    private final CustomTextView typeThreeDescriptionText;
    private final CustomTextView typeThreeHintText;
    private final CustomTextView typeTwoEnabledText;
    private final CustomTextView hiddenLabelText;
    private final CustomTextView hiddenHintText;
    private final CustomTextView hiddenDescriptionText;
    private final CustomTextView commonLabelText;
    private final CustomTextView titleText;
    private final CustomTextView typeTwoDescriptionText;
    private final CustomTextView typeTwoOptionText;
    private final CustomTextView typeTwoOptionHintText;
    private final CustomRadioButton enabledRadio;
    private final CustomRadioButton disabledRadio;
    private final CustomTextView subtitleText;
    private final CustomRadioButton commonRadio;
    private final CustomRadioButton commonAlternateRadio;
    private final CustomTextView typeOneText;
    private final FlexboxLayout typeOneFlexbox;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 20 view ids to slots 24 to 43 of the 44-slot array; slots 0 to 23 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits are 1 for display type, 4 for title, 8 for the editable flag, 16 for subtitle and 32
     * for invalidate all. The field starts as all ones until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(Ids.header_container, 24);
        sViewsWithIds.put(Ids.actions_layout, 25);
        sViewsWithIds.put(Ids.info_text, 26);
        sViewsWithIds.put(Ids.options_label, 27);
        sViewsWithIds.put(Ids.separator_view, 28);
        sViewsWithIds.put(Ids.scroll_view, 29);
        sViewsWithIds.put(Ids.scroll_content, 30);
        sViewsWithIds.put(Ids.guideline, 31);
        sViewsWithIds.put(Ids.section_title, 32);
        sViewsWithIds.put(Ids.option_check_box_1, 33);
        sViewsWithIds.put(Ids.option_check_box_2, 34);
        sViewsWithIds.put(Ids.option_check_box_3, 35);
        sViewsWithIds.put(Ids.option_check_box_4, 36);
        sViewsWithIds.put(Ids.option_check_box_5, 37);
        sViewsWithIds.put(Ids.option_check_box_6, 38);
        sViewsWithIds.put(Ids.option_check_box_7, 39);
        sViewsWithIds.put(Ids.bottom_frame, 40);
        sViewsWithIds.put(Ids.bottom_layout, 41);
        sViewsWithIds.put(Ids.preview_image, 42);
        sViewsWithIds.put(Ids.preview_text, 43);
    }

    public SettingsFormBinding2(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 44, SettingsFormBinding2.sIncludes, SettingsFormBinding2.sViewsWithIds));
    }

    private SettingsFormBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The argument order must match the base constructor's parameters exactly. Most slots are
        // CustomTextViews, so a wrong index compiles and casts fine but binds the wrong view.
        super(component, root, 0, (LinearLayout) bindings[25], (FrameLayout) bindings[40], (LinearLayout) bindings[41],
                (RelativeLayout) bindings[24], (CustomTextView) bindings[23], (CustomTextView) bindings[20],
                (CustomTextView) bindings[2], (CustomTextView) bindings[15], (CustomTextView) bindings[9],
                (CustomTextView) bindings[16], (CustomTextView) bindings[18], (CustomTextView) bindings[10],
                (CustomTextView) bindings[17], (CustomTextView) bindings[19], (CustomTextView) bindings[11],
                (CustomTextView) bindings[3], (CustomTextView) bindings[4], (Guideline) bindings[31],
                (CustomTextView) bindings[26], (CustomTextView) bindings[12], (CustomTextView) bindings[13],
                (CustomTextView) bindings[14], (CustomRadioButton) bindings[7], (CustomRadioButton) bindings[8],
                (CustomTextView) bindings[27], (CustomTextView) bindings[43], (ImageView) bindings[42],
                (CoordinatorLayout) bindings[0], (CustomTextView) bindings[32], (CustomTextView) bindings[1],
                (ConstraintLayout) bindings[30], (ScrollView) bindings[29], (CustomRadioButton) bindings[21],
                (CustomRadioButton) bindings[22], (View) bindings[28], (CustomCheckBox) bindings[33],
                (CustomCheckBox) bindings[34], (CustomCheckBox) bindings[35], (CustomCheckBox) bindings[36],
                (CustomCheckBox) bindings[37], (CustomCheckBox) bindings[38], (CustomCheckBox) bindings[39],
                (CustomTextView) bindings[5], (FlexboxLayout) bindings[6]);
        // The aliases are copied after super returns, so they point at the same views the base
        // fields hold; the tag clearing and binding calls below go through these names.
        this.commonFooterText = this.labelOne;
        this.commonNoteText = this.labelTwo;
        this.commonHeaderText = this.labelThree;
        this.typeThreeTitleText = this.labelFour;
        this.typeTwoTitleText = this.labelFive;
        this.typeThreeDescriptionText = this.labelSix;
        this.typeThreeHintText = this.labelSeven;
        this.typeTwoEnabledText = this.labelEight;
        this.hiddenLabelText = this.labelNine;
        this.hiddenHintText = this.labelTen;
        this.hiddenDescriptionText = this.labelEleven;
        this.commonLabelText = this.labelTwelve;
        this.titleText = this.labelThirteen;
        this.typeTwoDescriptionText = this.labelFifteen;
        this.typeTwoOptionText = this.labelSixteen;
        this.typeTwoOptionHintText = this.labelSeventeen;
        this.enabledRadio = this.radioOne;
        this.disabledRadio = this.radioTwo;
        this.subtitleText = this.labelTwentyOne;
        this.commonRadio = this.radioThree;
        this.commonAlternateRadio = this.radioFour;
        this.typeOneText = this.labelTwentyTwo;
        this.typeOneFlexbox = this.flexboxLayout;
        // Clears the tags on every bound view and on the root layout before setRootTag attaches
        // this binding to the root and invalidateAll schedules the first full bind.
        commonFooterText.setTag(null);
        commonNoteText.setTag(null);
        commonHeaderText.setTag(null);
        typeThreeTitleText.setTag(null);
        typeTwoTitleText.setTag(null);
        typeThreeDescriptionText.setTag(null);
        typeThreeHintText.setTag(null);
        typeTwoEnabledText.setTag(null);
        hiddenLabelText.setTag(null);
        hiddenHintText.setTag(null);
        hiddenDescriptionText.setTag(null);
        commonLabelText.setTag(null);
        titleText.setTag(null);
        typeTwoDescriptionText.setTag(null);
        typeTwoOptionText.setTag(null);
        typeTwoOptionHintText.setTag(null);
        enabledRadio.setTag(null);
        disabledRadio.setTag(null);
        rootLayout.setTag(null);
        subtitleText.setTag(null);
        commonRadio.setTag(null);
        commonAlternateRadio.setTag(null);
        typeOneText.setTag(null);
        typeOneFlexbox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a setter that runs during this pass sets
        // its bit again and gets its own rebind instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the base fields once, so the whole pass uses one set of values even if a setter
        // replaces a field meanwhile.
        Integer displayType = this.mCount;
        String title = this.mTitle;
        Boolean editable = this.mFlagB;
        String subtitle = this.mSubtitle;
        // 0x21 is bit 1 plus bit 32, so the visibilities are recomputed when the display type
        // changed or everything was invalidated. The other masks pair bits 4, 8 and 16 with 32 in
        // the same way.
        long displayTypeDirty = dirtyFlags & 0x21L;
        int hiddenDescriptionVisibility;
        int typeThreeVisibility;
        int typeOneVisibility;
        int typeTwoVisibility;
        int commonVisibility;
        int hiddenLabelVisibility;
        // Each section of the form is shown only for its display type (1 to 4)
        if (displayTypeDirty != 0L) {
            // safeUnbox turns a null display type into 0, which matches no section: types one to
            // three stay GONE and the common views stay VISIBLE. For example, type 2 shows the
            // type-two texts and radios plus the common views, and type 4 hides every view this
            // method touches.
            int type = ViewDataBinding.safeUnbox(displayType);
            boolean isTypeTwo = type == 2;
            boolean isTypeOne = type == 1;
            boolean isTypeFour = type == 4;
            boolean isTypeThree = type == 3;
            if (displayTypeDirty != 0L) {
                dirtyFlags |= isTypeTwo ? 34816L : 17408L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= isTypeOne ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= isTypeFour ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= isTypeThree ? 655360L : 327680L;
            }
            // The hidden label, hint and description views are set to GONE on every recompute,
            // whatever the type.
            hiddenDescriptionVisibility = View.GONE;
            typeTwoVisibility = isTypeTwo ? View.VISIBLE : View.GONE;
            typeOneVisibility = isTypeOne ? View.VISIBLE : View.GONE;
            commonVisibility = isTypeFour ? View.GONE : View.VISIBLE;
            typeThreeVisibility = isTypeThree ? View.VISIBLE : View.GONE;
            hiddenLabelVisibility = View.GONE;
        } else {
            // These zeros never reach a view, because the views are only written under the same
            // 0x21 mask that skipped this branch.
            typeThreeVisibility = 0;
            hiddenDescriptionVisibility = 0;
            hiddenLabelVisibility = 0;
            commonVisibility = 0;
            typeTwoVisibility = 0;
            typeOneVisibility = 0;
        }
        long titleDirty = dirtyFlags & 0x24L;
        boolean hasTitle;
        if (titleDirty != 0L) {
            // Only null counts as missing, so an empty title string is shown as empty instead of
            // being replaced by the default.
            hasTitle = title != null;
            if (titleDirty != 0L) {
                dirtyFlags |= hasTitle ? 512L : 256L;
            }
        } else {
            hasTitle = false;
        }
        boolean isEditable;
        boolean isNotEditable;
        if ((dirtyFlags & 0x28L) != 0L) {
            // A null editable flag unboxes to false, which makes isNotEditable true: the disabled
            // radio ends up checked and the two type-two option texts enabled.
            isEditable = ViewDataBinding.safeUnbox(editable);
            isNotEditable = ViewDataBinding.safeUnbox(!isEditable);
        } else {
            isEditable = false;
            isNotEditable = false;
        }
        long subtitleDirty = dirtyFlags & 0x30L;
        boolean hasSubtitle;
        if (subtitleDirty != 0L) {
            hasSubtitle = subtitle != null;
            if (subtitleDirty != 0L) {
                dirtyFlags |= hasSubtitle ? 128L : 64L;
            }
        } else {
            hasSubtitle = false;
        }
        long subtitleTextDirty = dirtyFlags & 0x30L;
        if (subtitleTextDirty != 0L) {
            if (!hasSubtitle) {
                // Falls back to the default_subtitle string resource when the subtitle is null,
                // using the resources of the view that will show it.
                subtitle = subtitleText.getResources().getString(Strings.default_subtitle);
            }
        } else {
            // When the subtitle group is not dirty the local is nulled, but the write that would
            // use it is skipped under the same mask.
            subtitle = null;
        }
        long titleTextDirty = dirtyFlags & 0x24L;
        if (titleTextDirty != 0L) {
            if (!hasTitle) {
                // Same null fallback for the title, using default_title.
                title = titleText.getResources().getString(Strings.default_title);
            }
        } else {
            title = null;
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            // One visibility value can drive many views: the common header, note, footer, label
            // and title texts and both common radios all follow commonVisibility.
            commonFooterText.setVisibility(commonVisibility);
            commonNoteText.setVisibility(commonVisibility);
            commonHeaderText.setVisibility(commonVisibility);
            typeThreeTitleText.setVisibility(typeThreeVisibility);
            typeTwoTitleText.setVisibility(typeTwoVisibility);
            typeThreeDescriptionText.setVisibility(typeThreeVisibility);
            typeThreeHintText.setVisibility(typeThreeVisibility);
            typeTwoEnabledText.setVisibility(typeTwoVisibility);
            hiddenLabelText.setVisibility(hiddenLabelVisibility);
            hiddenHintText.setVisibility(hiddenLabelVisibility);
            hiddenDescriptionText.setVisibility(hiddenDescriptionVisibility);
            commonLabelText.setVisibility(commonVisibility);
            titleText.setVisibility(commonVisibility);
            typeTwoDescriptionText.setVisibility(typeTwoVisibility);
            typeTwoOptionText.setVisibility(typeTwoVisibility);
            typeTwoOptionHintText.setVisibility(typeTwoVisibility);
            enabledRadio.setVisibility(typeTwoVisibility);
            disabledRadio.setVisibility(typeTwoVisibility);
            commonRadio.setVisibility(commonVisibility);
            commonAlternateRadio.setVisibility(commonVisibility);
            typeOneText.setVisibility(typeOneVisibility);
            typeOneFlexbox.setVisibility(typeOneVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            // typeTwoEnabledText and typeOneText follow the flag, and the two option texts follow
            // its inverse. The radio pair always ends with exactly one button checked.
            typeTwoEnabledText.setEnabled(isEditable);
            typeTwoOptionText.setEnabled(isNotEditable);
            typeTwoOptionHintText.setEnabled(isNotEditable);
            // The adapter skips setChecked when the radio already has that state, so a repeated
            // value causes no checked-change callback.
            CompoundButtonBindingAdapter.setChecked(enabledRadio, isEditable);
            CompoundButtonBindingAdapter.setChecked(disabledRadio, isNotEditable);
            typeOneText.setEnabled(isEditable);
        }
        if (titleTextDirty != 0L) {
            // The adapter only calls setText when the new text differs from what the view already
            // shows.
            TextViewBindingAdapter.setText(titleText, title);
        }
        if (subtitleTextDirty != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until the next executeBindings clears the bits.
        synchronized (this) {
            if (dirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing the bit. Bit 32 alone falls inside every group mask, so the
            // next pass recomputes and writes all views whatever bits it replaced.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFlagA(Boolean selected) {
        this.mFlagA = selected;
    }

    @Override
    public void setFlagB(Boolean editable) {
        // Bit 8 makes the next pass recompute the enabled and checked states. The property id
        // notifies observers of this binding, and requestRebind schedules the pass.
        this.mFlagB = editable;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer displayType) {
        // Bit 1 reruns only the visibility group; the title and subtitle are left as they are.
        this.mCount = displayType;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            // Bit 16 reruns only the subtitle text, including its default fallback.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 4 reruns only the title text.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
