/*
 * Maps a list screen with a toolbar, a title, a search field, two dividers and a recycler view,
 * and binds no variables. The constructor fills seven slots, the root by tag and the rest by id,
 * and passes them to the superclass. The dirty flag then serves only so that hasPendingBindings
 * reports a bind until the first executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources.ResourceIds2;

public class RecyclerToolbarBinding extends ToolbarListBinding2 {

    /**
     * No included layouts: slot 0 is the root found by tag, and slots 1 to 6 come from the ids
     * below, in the order the constructor casts them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(ResourceIds2.listToolbar, 1);
        viewsWithIds.put(ResourceIds2.listTitleText, 2);
        viewsWithIds.put(ResourceIds2.listTopDivider, 3);
        viewsWithIds.put(ResourceIds2.listSearchEdit, 4);
        viewsWithIds.put(ResourceIds2.listBottomDivider, 5);
        viewsWithIds.put(ResourceIds2.listRecycler, 6);
    }
    
    /**
     * Starts non-zero, so the binding counts as pending from the moment it is created.
     */
    private long dirtyFlags = -1L;

    
    public RecyclerToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private RecyclerToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
            , (com.zoho.zohopulse.viewutils.CustomTextView) objects[2]
            , (android.view.View) objects[5]
            , (com.zoho.zohopulse.viewutils.CustomEditText) objects[4]
            , (androidx.appcompat.widget.Toolbar) objects[1]
            , (android.view.View) objects[3]
            , (androidx.recyclerview.widget.RecyclerView) objects[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) objects[0]
            );
        // Clears the tag mapBindings used to find contentLayout.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so nothing is observed and no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables the bind has nothing to write, so a pass only resets the flag, which
        // keeps hasPendingBindings false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
