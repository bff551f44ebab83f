/*
 * Binds a form screen that embeds a toolbar layout as a nested binding and has no variables of its
 * own. The static tables tell mapBindings to place the included toolbar binding in slot 1 and
 * fourteen id-located views in slots 2 to 15, with the root in 0; the private constructor passes
 * them to the superclass in its own parameter order. Binding passes, invalidation and the pending
 * check are all forwarded to the toolbar binding. An all-properties change reported by the toolbar
 * marks this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.LayoutIds;
import app.res.ResourceIds2;

/**
 * Form screen binding with the {@link ToolbarBinding} layout included at index 1.
 */
public class FormScreenBinding extends RadioFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes = includes;
        // Root slot 0 holds one include tagged "toolbar", whose binding is inflated from the
        // toolbar layout into slot 1.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{LayoutIds.toolbar});

        SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        views.put(ResourceIds2.divider, 2);
        views.put(ResourceIds2.scrollView, 3);
        views.put(ResourceIds2.scrollContent, 4);
        views.put(ResourceIds2.inputField, 5);
        views.put(ResourceIds2.inputLabel, 6);
        views.put(ResourceIds2.secondInputField, 7);
        views.put(ResourceIds2.secondInputLabel, 8);
        views.put(ResourceIds2.optionGroup, 9);
        views.put(ResourceIds2.firstOption, 10);
        views.put(ResourceIds2.firstOptionLabel, 11);
        views.put(ResourceIds2.secondOption, 12);
        views.put(ResourceIds2.secondOptionLabel, 13);
        views.put(ResourceIds2.thirdOption, 14);
        views.put(ResourceIds2.thirdOptionLabel, 15);
    }

    public FormScreenBinding(DataBindingComponent component, View root) {
        // Sixteen slots, matching the size given to IncludedLayouts above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }

    private boolean onToolbarChanged(ToolbarBinding toolbar, int fieldId) {
        // Field id 0 is data binding's id for all properties; any other property change returns
        // false and leaves this binding clean.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the nested toolbar's pending bindings in the same pass, since this binding has
        // nothing of its own to push.
        ViewDataBinding.executeBindingsOn(this.actionHolder);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The binding is pending if either this binding or the nested toolbar still has work.
        return this.actionHolder.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidates the toolbar too, so a full refresh reaches the nested views.
        this.actionHolder.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int observable) {
        // Local field 0 is the toolbar binding, the one observed field declared by the count of 1
        // in the constructor.
        return i != 0 ? false : this.onToolbarChanged((ToolbarBinding) object, observable);
    }

    private FormScreenBinding(DataBindingComponent component, View root, Object[] binds) {
        super(component, root, 1,
                (CustomTextView) binds[15],
                (CustomRadioButton) binds[14],
                (ConstraintLayout) binds[0],
                (CustomEditText) binds[5],
                (RadioGroup) binds[9],
                (CustomTextView) binds[8],
                (CustomTextView) binds[6],
                (CustomEditText) binds[7],
                (CustomTextView) binds[11],
                (CustomRadioButton) binds[10],
                (CustomTextView) binds[13],
                (CustomRadioButton) binds[12],
                (ScrollView) binds[3],
                (ConstraintLayout) binds[4],
                (ToolbarBinding) binds[1],
                (View) binds[2]);
        this.formLayout.setTag(null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding.
        this.setContainedBinding(this.actionHolder);
        this.setRootTag(root);
        // Called last, after actionHolder is set and linked, because invalidateAll calls into it.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
