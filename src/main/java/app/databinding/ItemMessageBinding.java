/*
 * Binds a message item layout that has no data expressions. The public constructor walks the root
 * with mapBindings to collect six views by slot, passes them to BaseItemBinding and then marks
 * everything dirty. executeBindings only clears the dirty flags, so a rebind sets no view content
 * and callers fill the views themselves through the inherited fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.AppResources;

public class ItemMessageBinding extends BaseItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 5. The static block below fills it when the class is
     * initialised, before any constructor can call mapBindings, even though it sits later in the
     * source.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;

    public ItemMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots out of order, so this order must match BaseItemBinding's
        // constructor parameters. Slot 0 is not in the id map and is filled from the layout's
        // binding tags.
        super(bindingComponent, root, 0,
                (CustomTextView) bindings[5],
                (ImageView) bindings[1],
                (CustomTextView) bindings[4],
                (CustomTextView) bindings[3],
                (LinearLayout) bindings[0],
                (ImageButton) bindings[2]);
        // Clears the binding tag left on this view once mapping is done.
        this.actionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    static {
        sViewsWithIds.put(AppResources.ResourceIds2.itemIcon, 1);
        sViewsWithIds.put(AppResources.ResourceIds2.moreOptionsButton, 2);
        sViewsWithIds.put(AppResources.ResourceIds2.itemTitleText, 3);
        sViewsWithIds.put(AppResources.ResourceIds2.itemSubtitleText, 4);
        sViewsWithIds.put(AppResources.ResourceIds2.itemDetailText, 5);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
