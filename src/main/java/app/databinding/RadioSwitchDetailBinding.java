/*
 * Pushes four Boolean flags and three listeners into a radio-and-switch layout. Each setter stores
 * its value, ORs in one dirty bit, notifies observers under the variable's id and requests a
 * rebind. executeBindings later takes and clears the bits under the lock and touches only the
 * views whose bit, or the invalidate-all bit 0x80, is set. The summary flag swaps a first row for
 * a hidden row, the primary flag shows the footer and checks the switch, the tertiary flag shows a
 * details layout, and the secondary flag picks which radio button is checked.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources.ResourceIds2;

public class RadioSwitchDetailBinding extends RadioSwitchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 7 come from binding tags in the layout and slots 8 to 12 from these ids;
        // mapBindings fills 13 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds2.radioTitleText, 8);
        sViewsWithIds.put(ResourceIds2.radioOne, 9);
        sViewsWithIds.put(ResourceIds2.radioTwo, 10);
        sViewsWithIds.put(ResourceIds2.radioContainer, 11);
        sViewsWithIds.put(ResourceIds2.radioIcon, 12);
    }
    
    /**
     * Bit map: 0x1 radio listener, 0x2 summary, 0x4 tertiary, 0x8 switch listener, 0x10 click
     * listener, 0x20 secondary, 0x40 primary, 0x80 everything; it starts with all bits set.
     */
    private long mDirtyFlags = -1L;

    public RadioSwitchDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RadioSwitchDetailBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // A local field count of 0 means no observable values are watched, which is why
        // onFieldChange returns false. The casts take slots out of order, so each index must stay
        // paired with its parameter position.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) objects[6]
            , (android.widget.LinearLayout) objects[5]
            , (com.zoho.zohopulse.viewutils.CustomTextView) objects[8]
            , (com.zoho.zohopulse.viewutils.CustomRadioButton) objects[9]
            , (android.widget.ImageView) objects[12]
            , (android.widget.LinearLayout) objects[11]
            , (android.widget.RelativeLayout) objects[7]
            , (android.widget.LinearLayout) objects[2]
            , (android.widget.RadioGroup) objects[4]
            , (android.widget.LinearLayout) objects[3]
            , (androidx.core.widget.NestedScrollView) objects[0]
            , (android.widget.Switch) objects[1]
            , (com.zoho.zohopulse.viewutils.CustomRadioButton) objects[10]
            );
        // Clears the tags mapBindings used to locate these views; the views mapped by id are not
        // touched.
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.hiddenRow.setTag(null);
        this.footerLayout.setTag(null);
        this.radioGroup.setTag(null);
        this.detailsLayout.setTag(null);
        this.scrollView.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is included in every mask in executeBindings, so one full pass rebinds all
                // views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a generic variable id to its typed setter; an unlisted id returns false, and
        // a value of the wrong type fails at the cast with ClassCastException.
        if (28 == variableId) {
            setShowSecondary((java.lang.Boolean) variable);
        }
        else if (43 == variableId) {
            setShowTertiary((java.lang.Boolean) variable);
        }
        else if (108 == variableId) {
            setShowPrimary((java.lang.Boolean) variable);
        }
        else if (109 == variableId) {
            setShowSummary((java.lang.Boolean) variable);
        }
        else if (216 == variableId) {
            setCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else if (226 == variableId) {
            setRadioCheckedListener((android.widget.RadioGroup.OnCheckedChangeListener) variable);
        }
        else if (235 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same steps: store the value, set its bit under the lock, notify
     * observers of the property id, then ask for a rebind; the views change only when
     * executeBindings runs.
     */
    public void setShowSecondary(@Nullable Boolean ShowSecondary) {
        this.mShowSecondary = ShowSecondary;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setShowTertiary(@Nullable Boolean ShowTertiary) {
        this.mShowTertiary = ShowTertiary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setShowPrimary(@Nullable Boolean ShowPrimary) {
        this.mShowPrimary = ShowPrimary;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public void setShowSummary(@Nullable Boolean ShowSummary) {
        this.mShowSummary = ShowSummary;
        synchronized(this) {
            // executeBindings tests bit 0x2 with mask 0x82 to redo the first and hidden rows.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    public void setCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener CheckedChangeListener) {
        this.mCheckedChangeListener = CheckedChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    public void setRadioCheckedListener(@Nullable RadioGroup.OnCheckedChangeListener RadioCheckedListener) {
        this.mRadioCheckedListener = RadioCheckedListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a setter that runs during this
            // pass sets fresh bits and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once, so every check in this pass uses the same values
        // even if a setter changes a field meanwhile.
        android.widget.RadioGroup.OnCheckedChangeListener radioCheckedListener = mRadioCheckedListener;
        java.lang.Boolean showSummary = mShowSummary;
        java.lang.Boolean showTertiary = mShowTertiary;
        android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener = mCheckedChangeListener;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean showSecondary = mShowSecondary;
        java.lang.Boolean showPrimary = mShowPrimary;

        int hiddenRowVisibility = 0;
        boolean showPrimary1 = false;
        boolean showTertiary1 = false;
        boolean showSummary1 = false;
        int checkedButtonId = 0;
        int detailsLayoutVisibility = 0;
        int firstRowVisibility = 0;
        int footerLayoutVisibility = 0;

        // Runs for the summary bit or a full invalidation; safeUnbox turns a null flag into false,
        // so null shows the first row and hides the hidden row.
        if ((dirtyFlags & 0x82L) != 0) {

                // read showSummary
                showSummary1 = androidx.databinding.ViewDataBinding.safeUnbox(showSummary);
            if((dirtyFlags & 0x82L) != 0) {
                if(showSummary1) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // 0 is View.VISIBLE and 8 is View.GONE: showSummary true gives hiddenRow 0 and
                // firstRow 8, and false gives the reverse, so this pass never leaves both rows
                // visible.
                hiddenRowVisibility = ((showSummary1) ? (0) : (8));
                firstRowVisibility = ((showSummary1) ? (8) : (0));
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                // read showPrimary
                showPrimary1 = androidx.databinding.ViewDataBinding.safeUnbox(showPrimary);
            if((dirtyFlags & 0xc0L) != 0) {
                if(showPrimary1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // A null or false primary flag hides the footer; the same unboxed value later sets
                // the switch's checked state.
                footerLayoutVisibility = ((showPrimary1) ? (0) : (8));
        }
        if ((dirtyFlags & 0x84L) != 0) {

                // read showTertiary
                showTertiary1 = androidx.databinding.ViewDataBinding.safeUnbox(showTertiary);
            if((dirtyFlags & 0x84L) != 0) {
                if(showTertiary1) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                detailsLayoutVisibility = ((showTertiary1) ? (0) : (8));
        }
        if ((dirtyFlags & 0xa0L) != 0) {

                // read showSecondary
                boolean showSecondary1 = androidx.databinding.ViewDataBinding.safeUnbox(showSecondary);
            if((dirtyFlags & 0xa0L) != 0) {
                if(showSecondary1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // true checks radioOne, while false or null checks radioTwo; the ids come from the
                // same resource class used to map those buttons.
                checkedButtonId = ((showSecondary1) ? (ResourceIds2.radioOne) : (ResourceIds2.radioTwo));
        }
        // Views are written only after every value is computed, and each write is guarded by the
        // same mask as its computation, so a view never receives a default 0 or false that was not
        // computed.
        if ((dirtyFlags & 0x82L) != 0) {

            this.firstRow.setVisibility(firstRowVisibility);
            this.hiddenRow.setVisibility(hiddenRowVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.footerLayout.setVisibility(footerLayoutVisibility);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, showPrimary1);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, checkedButtonId);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // Only the selection listener is set; the null InverseBindingListener means no two-way
            // binding writes the checked button back to a variable.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, radioCheckedListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.detailsLayout.setVisibility(detailsLayoutVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // As with the radio group, only the listener is attached, with no inverse binding for
            // the switch state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, checkedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // A null listener clears the row's click handler.
            this.secondRow.setOnClickListener(clickListener);
        }
    }
}
