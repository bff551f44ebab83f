/*
 * Binds a ConstraintLayout card made of three text views, a Group and a FrameLayout, and has no
 * data variables. The public constructor lets mapBindings collect six views, and the private one
 * passes them to the base in the order its parameters require. The dirty flag only records whether
 * a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.Ids;

import com.zoho.zohopulse.viewutils.CustomTextView;

public class CustomTextGroupBinding extends DetailCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the five child view ids to slots 1 to 5 of the six-slot array; slot 0 is not listed and
     * is cast to the ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(Ids.detail_label, 1);
        sViewsWithIds.put(Ids.detail_title, 2);
        sViewsWithIds.put(Ids.detail_value, 3);
        sViewsWithIds.put(Ids.detail_group, 4);
        sViewsWithIds.put(Ids.detail_frame, 5);
    }

    public CustomTextGroupBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, CustomTextGroupBinding.sIncludes, CustomTextGroupBinding.sViewsWithIds));
    }

    private CustomTextGroupBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The slot order differs from the base's parameter order (label, title, frame, layout,
        // value, group). A wrong index either fails with a ClassCastException or, among the three
        // text views, silently swaps them.
        super(component, root, 0, (CustomTextView) bindings[1], (CustomTextView) bindings[2], (FrameLayout) bindings[5],
                (ConstraintLayout) bindings[0], (CustomTextView) bindings[3], (Group) bindings[4]);
        // Clears the tag on the base's contentLayout before setRootTag attaches this binding to
        // the root and invalidateAll marks it dirty.
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
