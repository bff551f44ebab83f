/*
 * Binds a settings screen: shows an enabled, disabled or unset status text from a nullable
 * Boolean, and shows or hides a group of notification views from another Boolean. The setters
 * store a value, set a dirty bit under the lock and request a rebind. executeBindings then takes a
 * snapshot of the bits and clears them, works out the text and visibility, and touches only the
 * views whose bits are set. invalidateAll must run once, as the constructor does, so the first
 * pass binds everything.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * The four private fields below are aliases of base-class fields, so the binding code can use its
 * own names for them.
 */
public class SettingsBinding extends SettingsFormBinding3 {
    // Names this class binds, held by the base under its own names.
    private final CustomTextView statusText;
    private final CustomTextView notifyLabel;
    private final CustomTextView notifyHint;
    private final View notifyDivider;

    /**
     * Null means the layout has no include tags to bind as nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots in the array built by mapBindings. Slots 0 to 4 are not listed;
     * mapBindings fills them from the views tagged for binding. The array size of 33 is one more
     * than the highest slot, 32.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.headerDivider, 5);
        viewIdMap.put(R.id.backButton, 6);
        viewIdMap.put(R.id.scrollView, 7);
        viewIdMap.put(R.id.contentLayout, 8);
        viewIdMap.put(R.id.generalTitle, 9);
        viewIdMap.put(R.id.generalDescription, 10);
        viewIdMap.put(R.id.generalDivider, 11);
        viewIdMap.put(R.id.footerDivider, 12);
        viewIdMap.put(R.id.mainOptionTitle, 13);
        viewIdMap.put(R.id.mainOptionSwitch, 14);
        viewIdMap.put(R.id.mainOptionDescription, 15);
        viewIdMap.put(R.id.mainOptionDivider, 16);
        viewIdMap.put(R.id.mainOptionGroup, 17);
        viewIdMap.put(R.id.mainOptionHeader, 18);
        viewIdMap.put(R.id.mainOptionHint, 19);
        viewIdMap.put(R.id.notifyGroup, 20);
        viewIdMap.put(R.id.alertTitle, 21);
        viewIdMap.put(R.id.alertSwitch, 22);
        viewIdMap.put(R.id.alertDescription, 23);
        viewIdMap.put(R.id.alertDivider, 24);
        viewIdMap.put(R.id.extraOptionsHeader, 25);
        viewIdMap.put(R.id.digestSwitch, 26);
        viewIdMap.put(R.id.digestTitle, 27);
        viewIdMap.put(R.id.digestDivider, 28);
        viewIdMap.put(R.id.reminderTitle, 29);
        viewIdMap.put(R.id.reminderSwitch, 30);
        viewIdMap.put(R.id.reminderDescription, 31);
        viewIdMap.put(R.id.reminderDivider, 32);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it. Bit 0x1 is
     * switchOn, 0x2 is notify and 0x4 is a full rebind; the higher bits record which branch a pass
     * took.
     */
    private long mDirtyFlags = -1;

    public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the slot array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includedLayouts, viewIdMap));
    }

    private  SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects. A layout change that moves a
        // view to a different type makes these casts throw here.
        super(bindingComponent, root, 0
            , (Group) bindings[20]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[10]
            , (View) bindings[11]
            , (CustomTextView) bindings[1]
            , (ImageView) bindings[6]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[3]
            , (View) bindings[4]
            , (CustomTextView) bindings[27]
            , (Switch) bindings[26]
            , (View) bindings[28]
            , (CustomTextView) bindings[25]
            , (CustomTextView) bindings[31]
            , (CustomTextView) bindings[29]
            , (Switch) bindings[30]
            , (View) bindings[32]
            , (View) bindings[16]
            , (CustomTextView) bindings[18]
            , (ScrollView) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (Switch) bindings[22]
            , (CustomTextView) bindings[19]
            , (CustomTextView) bindings[15]
            , (Group) bindings[17]
            , (CustomTextView) bindings[13]
            , (Switch) bindings[14]
            , (View) bindings[5]
            , (CustomTextView) bindings[23]
            , (CustomTextView) bindings[21]
            , (View) bindings[24]
            , (View) bindings[12]
            );
        // The aliases read base fields that super has just stored, so they must come after the
        // super call.
        this.statusText = this.descriptionText;
        this.notifyLabel = this.labelText;
        this.notifyHint = this.valueText;
        this.notifyDivider = this.separator;
        // Clearing the tags once the views are in the array stops them from being mistaken for
        // binding tags later.
        this.statusText.setTag(null);
        this.notifyLabel.setTag(null);
        this.notifyHint.setTag(null);
        this.notifyDivider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks that executeBindings tests, 0x5 and 0x6, so a
                // full pass refreshes the status text and the notification visibility together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This binding has no nested bindings to check, so only
            // its own bits matter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSwitchOn(@Nullable Boolean SwitchOn) {
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new value.
        this.mSwitchOn = SwitchOn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setNotify(@Nullable Boolean Notify) {
        // A null value is stored as is; executeBindings treats it as false and hides the
        // notification views.
        this.mNotify = Notify;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared inside one lock. A setter that runs during the pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean switchOn = mSwitchOn;
        java.lang.Boolean notify = mNotify;
        // Example: switchOn null sets 0x10 and later yields the unset string. TRUE sets 0x8, then
        // 0x100, and yields the enabled string. FALSE sets 0x8, then 0x80, and yields the disabled
        // string.
        long switchOnFlags = dirtyFlags & 0x5L;
        int notifyViewVISIBLEViewGONE = 0;
        boolean switchOnJavaLangObjectNull;
        if (switchOnFlags != 0) {
            switchOnJavaLangObjectNull = switchOn == null;
            if (switchOnFlags != 0) {
                if (switchOnJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        else {
            switchOnJavaLangObjectNull = false;
        }
        long notifyFlags = dirtyFlags & 0x6L;
        if (notifyFlags != 0) {
            // safeUnbox turns null into false. Example: notify null or FALSE gives View.GONE; TRUE
            // keeps the value 0, which equals View.VISIBLE.
            boolean notifyBooleanTrue = safeUnbox(notify);
            if (notifyFlags != 0) {
                dirtyFlags |= notifyBooleanTrue ? 0x40L : 0x20L;
            }
            if (!notifyBooleanTrue) {
                notifyViewVISIBLEViewGONE = View.GONE;
            }
        }
        // Bit 0x8 is only set earlier in this pass, when switchOn was dirty and non-null, so the
        // resource lookup below never runs for a null value.
        long switchStatusFlags = dirtyFlags & 0x8L;
        String statusLabel = null;
        String statusTextGetResourcesGetStringSwitchOnRStringBaRStringAa;
        if (switchStatusFlags != 0) {
            boolean switchOnBooleanTrue = safeUnbox(switchOn);
            if (switchStatusFlags != 0) {
                dirtyFlags |= switchOnBooleanTrue ? 0x100L : 0x80L;
            }
            Resources statusTextGetResources;
            int switchOnRStringBaRStringAa;
            if (switchOnBooleanTrue) {
                statusTextGetResources = this.statusText.getResources();
                switchOnRStringBaRStringAa = R.string.settingEnabledStatus;
            }
            else {
                statusTextGetResources = this.statusText.getResources();
                switchOnRStringBaRStringAa = R.string.settingDisabledStatus;
            }
            statusTextGetResourcesGetStringSwitchOnRStringBaRStringAa = statusTextGetResources.getString(switchOnRStringBaRStringAa);
        }
        else {
            statusTextGetResourcesGetStringSwitchOnRStringBaRStringAa = null;
        }
        long statusFlags = dirtyFlags & 0x5L;
        if (statusFlags != 0) {
            // The unset string takes precedence whenever switchOn is null. Otherwise the enabled
            // or disabled string chosen above is used.
            statusLabel = switchOnJavaLangObjectNull
                    ? this.statusText.getResources().getString(R.string.settingUnsetStatus)
                    : statusTextGetResourcesGetStringSwitchOnRStringBaRStringAa;
        }
        if (statusFlags != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // All three notification views share one visibility value, so they always show or hide
            // together.
            this.notifyLabel.setVisibility(notifyViewVISIBLEViewGONE);
            this.notifyHint.setVisibility(notifyViewVISIBLEViewGONE);
            this.notifyDivider.setVisibility(notifyViewVISIBLEViewGONE);
        }
    }

    /**
     * Returning false tells callers that no variable was accepted by id. Values reach this binding
     * only through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
