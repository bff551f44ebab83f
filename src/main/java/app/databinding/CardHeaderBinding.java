/*
 * Binds a card header layout that has a title view and a subtitle view but no data variables, so
 * its work is wiring views and tracking dirty state. The public constructor maps the root into a
 * three-slot array and hands both text views to the base class. invalidateAll marks the binding
 * dirty and requests a rebind, and executeBindings only clears that mark, so hasPendingBindings
 * reports true until that pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CustomTextView;

public class CardHeaderBinding extends TwoTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sHeaderIncludes = null;
    @Nullable
    private static final SparseIntArray sHeaderViewIds;
    static {
        // Slot 0 of the mapped array is the root view; these two ids fill slots 1 and 2.
        sHeaderViewIds = new SparseIntArray();
        sHeaderViewIds.put(ResourceIds2.card_header_title, 1);
        sHeaderViewIds.put(ResourceIds2.card_header_subtitle, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1.
     */
    private long mHeaderDirtyFlags = -1;


    public CardHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sHeaderIncludes, sHeaderViewIds));
    }

    private CardHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the subtitle view, goes before slot 1, the title view, in the base constructor's
        // arguments; a field count of 0 leaves no observed fields, so onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0, (CustomTextView) bindings[2], (CustomTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared and then setRootTag stores this binding on the root, so the
        // binding can later be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mHeaderDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mHeaderDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // this layout has no variables to bind, only the dirty flags are reset
        synchronized (this) {
            mHeaderDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
