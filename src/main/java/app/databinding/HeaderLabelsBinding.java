/*
 * Binds a header layout of three text labels and a divider inside a constraint root, and has no
 * variables. The public constructor has the data binding library collect the views into five slots
 * and hands them to the parent binding. The dirty-flag methods only track whether the first
 * binding pass, which has no content, has run yet. Between invalidateAll and executeBindings,
 * hasPendingBindings reports true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class HeaderLabelsBinding extends TextTripleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, slot 1 the divider
     * and slots 2 to 4 the three labels, which the private constructor casts in that order.
     */
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ResourceIds2.headerDivider, 1);
        sparseIntArray.put(AppResources.ResourceIds2.headerFirstLabel, 2);
        sparseIntArray.put(AppResources.ResourceIds2.headerSecondLabel, 3);
        sparseIntArray.put(AppResources.ResourceIds2.headerThirdLabel, 4);
    }

    public HeaderLabelsBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, sIncludes, sViewsWithIds));
    }

    private HeaderLabelsBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (CustomTextView) bindings[2], (CustomTextView) bindings[3], (CustomTextView) bindings[4], (ConstraintLayout) bindings[0], (View) bindings[1]);
        // Starting at -1 marks every bit dirty until invalidateAll, called at the end of this
        // constructor, narrows the flags to bit 1.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, so this stays true from construction until the
            // first executeBindings clears the flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
