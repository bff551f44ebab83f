/*
 * Binds the check-box row layout: the constructor maps the inflated views into five slots, hands
 * them to the base class, clears the row layout's tag and schedules one pass. No variables or
 * observed fields are bound, so each pass only clears the dirty bits and touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;

import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class CheckBoxRowBinding extends MandatorySubmitLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    @Override
    protected void executeBindings() {
        // Nothing is bound here, so a pass just clears the pending bits, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // pending-change bits, all set until the first binding
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.row_layout,1);
        viewsWithIds.put(R.id.check_box,2);
        viewsWithIds.put(R.id.submit_text_view,3);
        viewsWithIds.put(R.id.submit_layout,4);
    }


    public CheckBoxRowBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a five-entry array: indices 1 to 4 from viewsWithIds,
        // index 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private CheckBoxRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (CustomCheckBox) bindings[2]
                , (CustomTextView) bindings[3]
                , (RelativeLayout) bindings[0]
                , (CustomTextView) bindings[4]
        );
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones start value with a single bit; any non-zero value is enough
            // for hasPendingBindings to report work.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field id exists to report a change here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
