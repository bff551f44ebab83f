/*
 * Binds a checkable, editable row layout. mapBindings fills a 13-slot array: slot 0 holds the root
 * ConstraintLayout, and slots 1 to 12 hold the views whose ids sparseViewIds maps to those slots.
 * The private constructor casts each slot and passes the views to CheckableRowBinding in that
 * constructor's parameter order, which differs from slot order. No variables or observed fields
 * are bound, so the dirty flag is the only state. invalidateAll sets it, hasPendingBindings reads
 * it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds2;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class CheckableEditBinding extends CheckableRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. The constructor's casts read these same
     * slot numbers, so moving an id to another slot means changing the matching index there too,
     * or a cast fails or the wrong view reaches the superclass.
     */
    @Nullable
    private static final SparseIntArray sparseViewIds = new SparseIntArray();
    static {
        sparseViewIds.put(ResourceIds2.startGuideline, 1);
        sparseViewIds.put(ResourceIds2.endGuideline, 2);
        sparseViewIds.put(ResourceIds2.leadingImage, 3);
        sparseViewIds.put(ResourceIds2.labelText, 4);
        sparseViewIds.put(ResourceIds2.inputText, 5);
        sparseViewIds.put(ResourceIds2.hintText, 6);
        sparseViewIds.put(ResourceIds2.errorText, 7);
        sparseViewIds.put(ResourceIds2.checkBox, 8);
        sparseViewIds.put(ResourceIds2.descriptionText, 9);
        sparseViewIds.put(ResourceIds2.contentGroup, 10);
        sparseViewIds.put(ResourceIds2.footerText, 11);
        sparseViewIds.put(ResourceIds2.frameContainer, 12);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CheckableEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root in slot 0 plus the twelve ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, sparseViewIds));
    }
    private CheckableEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable is registered, so onFieldChange is never
        // needed. The casts follow the superclass parameter order (checkbox first, then the frame
        // container, then the guidelines), not ascending slot numbers.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[8]
                , (FrameLayout) bindings[12]
                , (Guideline) bindings[1]
                , (Guideline) bindings[2]
                , (ImageView) bindings[3]
                , (CustomTextView) bindings[11]
                , (CustomTextView) bindings[6]
                , (CustomTextView) bindings[4]
                , (CustomEditText) bindings[5]
                , (CustomTextView) bindings[7]
                , (CustomTextView) bindings[9]
                , (Group) bindings[10]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view, so the
        // binding can later be looked up from the view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings reports true
        // until that pass runs.
        invalidateAll();
    }

    /**
     * Starts with every bit set (-1), so the binding counts as pending even before invalidateAll
     * replaces the value with the single bit 0x1.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses. Any nonzero value means a pass is pending.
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
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // Nothing is observed here, so a change notification never marks the binding dirty and
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. The pass only clears the flags under the lock,
            // after which hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
