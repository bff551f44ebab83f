/*
 * Concrete ToolbarBinding for a layout whose root Toolbar is tagged and whose seven inner views
 * are found by id. It declares no variables and observes no fields, so a rebind only clears its
 * dirty flag. Its real work happens at construction, where it maps eight slots and passes them to
 * ToolbarBinding in that class's parameter order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CustomTextView;

public class ToolbarSecondaryBinding extends ToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 1 to 7, and slot 0 is the root Toolbar. For example, toolbarTitle
        // is slot 3 and is passed as titleText, so the base also exposes it as titleView and
        // title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.toolbarHeader, 1);
        sViewsWithIds.put(ResourceIds2.toolbarContent, 2);
        sViewsWithIds.put(ResourceIds2.toolbarTitle, 3);
        sViewsWithIds.put(ResourceIds2.toolbarSubtitle, 4);
        sViewsWithIds.put(ResourceIds2.toolbarFooter, 5);
        sViewsWithIds.put(ResourceIds2.toolbarDetail, 6);
        sViewsWithIds.put(ResourceIds2.toolbarAction, 7);
    }

    private long mDirtyFlags = -1L;

    public ToolbarSecondaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolbarSecondaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange below, which never has a field to
        // handle.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[7]
            , (LinearLayout) bindings[2]
            , (Toolbar) bindings[0]
            , (LinearLayout) bindings[5]
            , (CustomTextView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[3]
            );
        // Only the root carries a lookup tag, so it is the one view cleared before setRootTag.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means invalidate all.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
