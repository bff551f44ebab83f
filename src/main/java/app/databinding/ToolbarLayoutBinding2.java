/*
 * Binds a ConstraintLayout toolbar layout into the fields of FormFieldsBinding: thirteen views
 * found by id, mostly Barriers and Spaces plus the back-start and back-end texts and images, with
 * no variables. The public constructor maps a fourteen-slot array. The private constructor casts
 * slots 1 to 13 into the base's parameter order and keeps the root from slot 0. The dirty word
 * tracks only the constructor's full invalidation, which executeBindings clears without touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class ToolbarLayoutBinding2 extends FormFieldsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 13. For example, left_space is slot 3 and right_space is slot 4,
        // and the base receives slot 4 before slot 3 as its last two arguments.
        sViewsWithIds.put(ResourceIds2.center_barrier, 1);
        sViewsWithIds.put(ResourceIds2.back_end, 2);
        sViewsWithIds.put(ResourceIds2.left_space, 3);
        sViewsWithIds.put(ResourceIds2.right_space, 4);
        sViewsWithIds.put(ResourceIds2.back_end_image, 5);
        sViewsWithIds.put(ResourceIds2.back_end_profile_image, 6);
        sViewsWithIds.put(ResourceIds2.back_end_name, 7);
        sViewsWithIds.put(ResourceIds2.title_barrier, 8);
        sViewsWithIds.put(ResourceIds2.start_barrier, 9);
        sViewsWithIds.put(ResourceIds2.end_barrier, 10);
        sViewsWithIds.put(ResourceIds2.back_start_dynamic, 11);
        sViewsWithIds.put(ResourceIds2.back_start_normal, 12);
        sViewsWithIds.put(ResourceIds2.back_start_normal_icon, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ToolbarLayoutBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToolbarLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six slots, including back_end (2) and back_start_dynamic (11), are cast to Barrier. If
        // the layout declares a different type for any of them, ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[13]
            , (Barrier) bindings[8]
            , (Barrier) bindings[9]
            , (Barrier) bindings[11]
            , (Barrier) bindings[10]
            , (CustomTextView) bindings[7]
            , (Barrier) bindings[2]
            , (Barrier) bindings[1]
            , (ImageView) bindings[5]
            , (CircularImageView) bindings[6]
            , (CustomTextView) bindings[12]
            , (Space) bindings[4]
            , (Space) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later lookup from that view returns it.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // There are no expressions to apply, so the pass only resets the dirty word.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
