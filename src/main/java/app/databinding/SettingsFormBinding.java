/*
 * Concrete binding for a settings form with three text sections, a check box and several toggled
 * rows. Each setter stores a Boolean or listener field, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings takes a copy of the mask and, for each set bit, unboxes the matching
 * field and applies it to one view. Four flags drive visibility, one drives the check box's
 * checked state, and the listener is attached to the check box. Bit 64 is part of every test, so a
 * full invalidate applies all six updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds2;

public class SettingsFormBinding extends BaseSettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These nine section views carry no expressions. Slots 0 to 4 hold the five tagged views
        // whose tags the constructor clears.
        sViewsWithIds.put(ResourceIds2.firstSectionTitle, 5);
        sViewsWithIds.put(ResourceIds2.firstSectionSummary, 6);
        sViewsWithIds.put(ResourceIds2.firstSectionHint, 7);
        sViewsWithIds.put(ResourceIds2.secondSectionTitle, 8);
        sViewsWithIds.put(ResourceIds2.secondSectionSummary, 9);
        sViewsWithIds.put(ResourceIds2.secondSectionHint, 10);
        sViewsWithIds.put(ResourceIds2.thirdSectionTitle, 11);
        sViewsWithIds.put(ResourceIds2.thirdSectionSummary, 12);
        sViewsWithIds.put(ResourceIds2.thirdSectionHint, 13);
    }

    /**
     * One bit per variable (1, 2, 4, 8, 16, 32) plus 64 for a full invalidate. Bits 128 and above
     * are set only on executeBindings' local copy and are never stored back.
     */
    private long dirtyFlags = -1L;

    public SettingsFormBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the five tagged views plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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
            // 64 matches every mask in executeBindings (0x41, 0x42, 0x44, 0x48, 0x50, 0x60), so
            // each of the six updates runs once.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setter that runs during this pass marks a
        // fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied to locals once, so every decision in this pass uses the same values.
        java.lang.Boolean pushEnabled = this.pushEnabled;
        java.lang.Boolean digestEnabled = this.digestEnabled;
        java.lang.Boolean emailEnabled = this.emailEnabled;
        java.lang.Boolean mentionsEnabled = this.mentionsEnabled;
        android.widget.CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        java.lang.Boolean smsEnabled = this.smsEnabled;
        int pushEnabledViewGONEViewVISIBLE = 0;
        int digestEnabledViewGONEViewVISIBLE = 0;
        int emailEnabledViewGONEViewVISIBLE = 0;
        boolean mentionsEnabledUnboxed = false;
        int smsEnabledViewGONEViewVISIBLE = 0;

        // 0x41 is the pushEnabled bit (1) plus the full-invalidate bit (64).
        if ((dirtyFlags & 0x41) != 0) {



                // read ViewDataBinding.safeUnbox(pushEnabled)
                boolean pushEnabledUnboxed = ViewDataBinding.safeUnbox(pushEnabled);
            if((dirtyFlags & 0x41) != 0) {
                if(pushEnabledUnboxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read ViewDataBinding.safeUnbox(pushEnabled) ? View.VISIBLE : View.GONE
                pushEnabledViewGONEViewVISIBLE = pushEnabledUnboxed ? View.VISIBLE : View.GONE;
        }
        // For example, a lone digestEnabled change of true leaves mask 2. 2 & 0x42 is nonzero, so
        // the check box becomes VISIBLE. The other blocks are skipped because 2 shares no bit with
        // 0x41, 0x44, 0x48, 0x50 or 0x60.
        if ((dirtyFlags & 0x42) != 0) {



                // read ViewDataBinding.safeUnbox(digestEnabled)
                boolean digestEnabledUnboxed = ViewDataBinding.safeUnbox(digestEnabled);
            if((dirtyFlags & 0x42) != 0) {
                if(digestEnabledUnboxed) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read ViewDataBinding.safeUnbox(digestEnabled) ? View.VISIBLE : View.GONE
                digestEnabledViewGONEViewVISIBLE = digestEnabledUnboxed ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x44) != 0) {



                // read ViewDataBinding.safeUnbox(emailEnabled)
                boolean emailEnabledUnboxed = ViewDataBinding.safeUnbox(emailEnabled);
            if((dirtyFlags & 0x44) != 0) {
                if(emailEnabledUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read ViewDataBinding.safeUnbox(emailEnabled) ? View.VISIBLE : View.GONE
                emailEnabledViewGONEViewVISIBLE = emailEnabledUnboxed ? View.VISIBLE : View.GONE;
        }
        // This flag feeds the check box's checked state rather than a visibility, so no branch
        // bits are recorded.
        if ((dirtyFlags & 0x48) != 0) {



                // read ViewDataBinding.safeUnbox(mentionsEnabled)
                mentionsEnabledUnboxed = ViewDataBinding.safeUnbox(mentionsEnabled);
        }
        if ((dirtyFlags & 0x60) != 0) {



                // read ViewDataBinding.safeUnbox(smsEnabled)
                boolean smsEnabledUnboxed = ViewDataBinding.safeUnbox(smsEnabled);
            if((dirtyFlags & 0x60) != 0) {
                if(smsEnabledUnboxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read ViewDataBinding.safeUnbox(smsEnabled) ? View.VISIBLE : View.GONE
                smsEnabledViewGONEViewVISIBLE = smsEnabledUnboxed ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x44) != 0) {

            // View updates run only after every value is computed. emailEnabled decides whether
            // the container is shown.
            this.container.setVisibility(emailEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x60) != 0) {

            // smsEnabled shows or hides the options layout.
            this.optionsLayout.setVisibility(smsEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x48) != 0) {

            // The library adapter calls setChecked only when the state differs, so a rebind with
            // an unchanged value does not fire the listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, mentionsEnabledUnboxed);
        }
        if ((dirtyFlags & 0x42) != 0) {

            // digestEnabled hides or shows the check box itself, independent of its checked state.
            this.checkBox.setVisibility(digestEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x50) != 0) {

            // Bit 16 alone reattaches the listener. The null argument attaches no inverse-binding
            // listener for the checked attribute.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedListener, null);
        }
        if ((dirtyFlags & 0x41) != 0) {

            // pushEnabled controls the check row. On a full invalidate this runs last, after the
            // check box is set up.
            this.checkRow.setVisibility(pushEnabledViewGONEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): pushEnabled
        flag 1 (0x2L): digestEnabled
        flag 2 (0x4L): emailEnabled
        flag 3 (0x8L): mentionsEnabled
        flag 4 (0x10L): checkedListener
        flag 5 (0x20L): smsEnabled
        flag 6 (0x40L): null
    flag mapping end*/
    @Override
    public void setPushEnabled(java.lang.Boolean pushEnabled) {
        this.mentionsEnabled = pushEnabled;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setCheckedListener(android.widget.CompoundButton.OnCheckedChangeListener checkedListener) {
        // Stored before bit 16 is marked, so the scheduled pass attaches the new listener. Passing
        // null detaches the current one on that pass.
        this.checkedListener = checkedListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Override
    public void setEmailEnabled(java.lang.Boolean emailEnabled) {
        // The setters follow one order: assign the field, mark its bit under the lock, notify
        // observers, then schedule a rebind.
        this.emailEnabled = emailEnabled;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setSmsEnabled(java.lang.Boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    @Override
    public void setDigestEnabled(java.lang.Boolean digestEnabled) {
        this.digestEnabled = digestEnabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }
    @Override
    public void setMentionsEnabled(java.lang.Boolean mentionsEnabled) {
        this.pushEnabled = mentionsEnabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    private SettingsFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the slots are passed out of index
        // order.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[10]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[9]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[13]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[12]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[11]
            , (com.zoho.zohopulse.viewutils.CustomCheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[7]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[6]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[5]
            );
        this.scrollView.setTag(null);
        this.container.setTag(null);
        this.optionsLayout.setTag(null);
        this.checkBox.setTag(null);
        this.checkRow.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, once every view is assigned, and replaces the initial -1 with
        // 64.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
