/*
 * Concrete binding for a radio-option panel whose checked changes are forwarded to the partition
 * view model. The constructor maps thirteen views, builds one CheckedChangeCallback and
 * invalidates. That sets bit 16, so the first executeBindings attaches the callback to the radio
 * group. setOptions stores the model and marks bit 8, and onCheckedChanged reads the current model
 * when each event arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.CheckedChangeCallback;
import app.partition2.PartitionViewModel;
import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class RadioOptionsBinding extends BaseRadioOptionsBinding implements CheckedChangeCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These eleven ids carry no binding expression. Slots 0 and 1 hold the two tagged views,
        // the root layout and the radio group.
        sViewsWithIds.put(ResourceIds2.optionHeaderText, 2);
        sViewsWithIds.put(ResourceIds2.optionDescriptionText, 3);
        sViewsWithIds.put(ResourceIds2.firstOptionRadio, 4);
        sViewsWithIds.put(ResourceIds2.secondOptionRadio, 5);
        sViewsWithIds.put(ResourceIds2.thirdOptionRadio, 6);
        sViewsWithIds.put(ResourceIds2.fourthOptionRadio, 7);
        sViewsWithIds.put(ResourceIds2.fifthOptionRadio, 8);
        sViewsWithIds.put(ResourceIds2.optionRowLayout, 9);
        sViewsWithIds.put(ResourceIds2.optionInfoLayout, 10);
        sViewsWithIds.put(ResourceIds2.optionInfoIcon, 11);
        sViewsWithIds.put(ResourceIds2.optionDivider, 12);
    }

    /**
     * Created once in the constructor and attached to the radio group on the first binding pass.
     */
    private final RadioGroup.OnCheckedChangeListener checkedListener;

    private long dirtyFlags = -1L;

    public RadioOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the two tagged views plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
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
            // 16 is outside the setter's bit 8, so it only triggers the listener attachment.
            dirtyFlags = 16L;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the full-invalidate bit attaches the listener. The listener object is fixed at
        // construction, so it never needs to be swapped.
        if ((dirtyFlags & 16) != 0) {

            // The null third argument means no inverse-binding listener, so checked changes reach
            // only checkedListener.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, this.checkedListener, null);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onCheckedChanged(int sourceId, RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        PartitionViewModel options = this.options;
        // The model is read once into a local. If the event fires before setOptions, options is
        // null and the change is dropped.
        if (options != null) {
            // The source id is ignored. The group, the checked id and the row layout are passed
            // on.
            options.onPrivilegeChecked(callbackArg_0, callbackArg_1, rowLayout);
        }
    }

    @Override
    public void setOptions(PartitionViewModel options) {
        // Stored before its bit is marked, so the next checked change reaches the new model
        // through onCheckedChanged.
        this.options = options;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    private RadioOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot indices jump around. For example,
        // slot 6 is the first radio argument and slot 1 is the radio group.
        super(bindingComponent, root, 0, (CustomRadioButton) bindings[6], (CustomRadioButton) bindings[4], (ImageView) bindings[11], (LinearLayout) bindings[10], (View) bindings[12], (RelativeLayout) bindings[9], (CustomRadioButton) bindings[5], (CustomTextView) bindings[3], (LinearLayout) bindings[0], (CustomTextView) bindings[2], (RadioGroup) bindings[1], (CustomRadioButton) bindings[8], (CustomRadioButton) bindings[7]);
        this.secondRow.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);
        // listeners
        checkedListener = new CheckedChangeCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
