/*
 * Binds three Boolean variables to a form layout. visibleState chooses between two sets of string
 * resources and two input types for six texts and four entry fields. required does the same for
 * actionText and inputField, and editable decides which of two view sets is visible. The
 * constructor maps 26 views from the root, hands most of them to FormBaseBinding, clears their
 * tags and calls invalidateAll. Each setter stores its value and ORs one dirty bit.
 * executeBindings later takes the bits under lock and updates only the groups whose bit, or the
 * full-refresh bit 8, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public class EditFormBinding extends FormBaseBinding {

    // the values of the variables required, editable and visibleState
    private Boolean requiredState;
    private Boolean editableState;
    private Boolean visibleState;

    /**
     * There are no included layouts, so sIncludes is null and mapBindings creates no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get slots 17 to 25, after the 17 bound views
        // in slots 0 to 16; mapBindings fills all 26 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.formDivider, 17);
        sViewsWithIds.put(ResourceIds2.formIcon, 18);
        sViewsWithIds.put(ResourceIds2.formHeader, 19);
        sViewsWithIds.put(ResourceIds2.formBarrier, 20);
        sViewsWithIds.put(ResourceIds2.formLabel, 21);
        sViewsWithIds.put(ResourceIds2.formFieldBarrier, 22);
        sViewsWithIds.put(ResourceIds2.formFieldEndBarrier, 23);
        sViewsWithIds.put(ResourceIds2.formFieldMiddleBarrier, 24);
        sViewsWithIds.put(ResourceIds2.formHint, 25);
    }

    private final ConstraintLayout rootLayout;

    private final CustomTextView titleView;

    /**
     * Bit 1 is visibleState, bit 2 is required, bit 4 is editable and bit 8 is a full refresh.
     * Starting at -1L sets every bit, so all three groups bind on the first pass.
     */
    private long dirtyFlags = -1L;

    public EditFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast by slot index and passed by position; a slot that does not hold the
        // expected view type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[18]
                , (CustomTextView) bindings[4]
                , (CustomTextView) bindings[5]
                , (ConstraintLayout) bindings[19]
                , (CustomTextView) bindings[3]
                , (CustomEditText) bindings[10]
                , (CustomTextView) bindings[21]
                , (ViewFlipper) bindings[6]
                , (ViewFlipper) bindings[13]
                , (ViewFlipper) bindings[2]
                , (Barrier) bindings[20]
                , (CustomEditText) bindings[11]
                , (CustomTextView) bindings[7]
                , (CustomEditText) bindings[14]
                , (Barrier) bindings[22]
                , (Barrier) bindings[24]
                , (Barrier) bindings[23]
                , (CustomTextView) bindings[16]
                , (ViewFlipper) bindings[9]
                , (CustomTextView) bindings[25]
                , (CustomEditText) bindings[12]
                , (CustomEditText) bindings[15]
                , (CustomTextView) bindings[8]
                , (View) bindings[17]
        );
        // Tags on the bound views are cleared after mapping; setRootTag below then ties the root
        // view to this binding.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        this.inputField.setTag(null);
        this.firstFlipper.setTag(null);
        this.secondFlipper.setTag(null);
        this.thirdFlipper.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (CustomTextView) bindings[1];
        this.titleView.setTag(null);
        this.emailField.setTag(null);
        this.errorText.setTag(null);
        this.passwordField.setTag(null);
        this.footerText.setTag(null);
        this.fourthFlipper.setTag(null);
        this.nameField.setTag(null);
        this.phoneField.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 8 falls inside masks 9, 0xa and 0xc, so any single
                // bits it overwrites are still covered by the full refresh.
                dirtyFlags = 8L;
        }
        requestRebind();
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
    public void setRequired(Boolean required) {
        this.requiredState = required;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setEditable(Boolean editable) {
        this.editableState = editable;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setVisibleState(Boolean visibleState) {
        this.visibleState = visibleState;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public Boolean getRequired() {
        return requiredState;
    }
    @Override
    public Boolean getEditable() {
        return editableState;
    }
    @Override
    public Boolean getVisibleState() {
        return visibleState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeFlags) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter called while binding runs
        // leaves its bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean visibleState = this.visibleState;
        java.lang.Boolean required = this.requiredState;
        java.lang.Boolean editable = this.editableState;
        java.lang.String subtitleTextOfVisibleStateString = null;
        java.lang.String submitTextOfVisibleStateString = null;
        java.lang.String footerTextOfVisibleStateString = null;
        java.lang.String errorTextOfVisibleStateString = null;
        java.lang.String titleViewOfVisibleStateString = null;
        java.lang.String titleTextOfVisibleStateString = null;
        // Ends as 0x80012 (524306) when visibleState is true and as 0x80081 (524417) when it is
        // false or null. The default 0 is never applied, because the setInputType calls sit behind
        // the same mask.
        int visibleStateInputType = 0;

        // Mask 9 is bit 1 or bit 8. Example: after only setRequired the flags are 2, so 2 & 9 = 0
        // skips this block, while 2 & 0xa = 2 runs the required block.
        if ((dirtyFlags & 9) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset visibleState picks the
                // second resource of each pair and the text password type.
                boolean stateVal = androidx.databinding.ViewDataBinding.safeUnbox(visibleState);
            if((dirtyFlags & 9) != 0) {
                if(stateVal) {
                        dirtyFlags |= 44212736L;
                }
                else {
                        dirtyFlags |= 22106368L;
                }
            }
                // Each string is read through the resources of the view that will show it.
                subtitleTextOfVisibleStateString = subtitleText.getResources().getString(stateVal ? ResourceIds.subtitlePin : ResourceIds.subtitlePassword);
                submitTextOfVisibleStateString = submitText.getResources().getString(stateVal ? ResourceIds.subtitlePin : ResourceIds.subtitlePassword);
                footerTextOfVisibleStateString = footerText.getResources().getString(stateVal ? ResourceIds.footerPin : ResourceIds.footerPassword);
                errorTextOfVisibleStateString = errorText.getResources().getString(stateVal ? ResourceIds.headingPin : ResourceIds.headingPassword);
                titleViewOfVisibleStateString = stateVal ? titleView.getResources().getString(ResourceIds.titlePin) : titleView.getResources().getString(ResourceIds.titlePassword);
                titleTextOfVisibleStateString = titleText.getResources().getString(stateVal ? ResourceIds.headingPin : ResourceIds.headingPassword);
                // 18 = numeric password, 129 = text password, 0x80000 = no suggestions
                visibleStateInputType = (stateVal ? 18 : 129) | 0x80000;
        }
        java.lang.String actionTextOfRequiredString = null;
        int requiredInputType = 0;
        // Mask 0xa is bit 2 or bit 8; a null required also unboxes to false.
        if ((dirtyFlags & 0xa) != 0) {
                boolean requiredVal = androidx.databinding.ViewDataBinding.safeUnbox(required);
            if((dirtyFlags & 0xa) != 0) {
                if(requiredVal) {
                        dirtyFlags |= 2080L;
                }
                else {
                        dirtyFlags |= 1040L;
                }
            }
                actionTextOfRequiredString = actionText.getResources().getString(requiredVal ? ResourceIds.actionPin : ResourceIds.actionPassword);
                // Takes the same values as the visibleState type: 524306 when required is true,
                // 524417 otherwise.
                requiredInputType = (requiredVal ? 18 : 129) | 0x80000;
        }
        int editableVisibility = 0;
        int readOnlyVisibility = 0;
        // Mask 0xc is bit 4 or bit 8.
        if ((dirtyFlags & 0xc) != 0) {
                boolean editableVal = androidx.databinding.ViewDataBinding.safeUnbox(editable);
            if((dirtyFlags & 0xc) != 0) {
                if(editableVal) {
                        dirtyFlags |= 524288L;
                }
                else {
                        dirtyFlags |= 262144L;
                }
            }
                boolean notEditable = !editableVal;
                // editableVisibility and readOnlyVisibility always come out opposite, one VISIBLE
                // and one GONE. A null editable unboxes to false and shows the read-only set.
                editableVisibility = editableVal ? android.view.View.VISIBLE : android.view.View.GONE;
            if((dirtyFlags & 0xc) != 0) {
                if(notEditable) {
                        dirtyFlags |= 128L;
                }
                else {
                        dirtyFlags |= 64L;
                }
            }
                readOnlyVisibility = notEditable ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Views are written only in this phase and only for dirty groups, so a pass with bit 4
        // alone never resets texts or input types.
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextOfVisibleStateString);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextOfVisibleStateString);
            TextViewBindingAdapter.setText(this.titleView, titleViewOfVisibleStateString);
            TextViewBindingAdapter.setText(this.errorText, errorTextOfVisibleStateString);
            TextViewBindingAdapter.setText(this.footerText, footerTextOfVisibleStateString);
            TextViewBindingAdapter.setText(this.submitText, submitTextOfVisibleStateString);
            // setInputType runs only when the build SDK level is at least 3.
            if(getBuildSdkInt() >= 3) {
                this.emailField.setInputType(visibleStateInputType);
                this.passwordField.setInputType(visibleStateInputType);
                this.nameField.setInputType(visibleStateInputType);
                this.phoneField.setInputType(visibleStateInputType);
            }
        }
        if ((dirtyFlags & 0xa) != 0) {
            TextViewBindingAdapter.setText(this.actionText, actionTextOfRequiredString);
            if(getBuildSdkInt() >= 3) {
                this.inputField.setInputType(requiredInputType);
            }
        }
        // With editable true, actionText, inputField and the third and fourth flippers show, while
        // the first and second flippers are GONE; false or null reverses this.
        if ((dirtyFlags & 0xc) != 0) {
            this.actionText.setVisibility(editableVisibility);
            this.inputField.setVisibility(editableVisibility);
            this.firstFlipper.setVisibility(readOnlyVisibility);
            this.secondFlipper.setVisibility(readOnlyVisibility);
            this.thirdFlipper.setVisibility(editableVisibility);
            this.fourthFlipper.setVisibility(editableVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
