/*
 * Binds a layout's root and seventeen views found by id to the fields of ProfileCardBinding2, and
 * holds no data variables. The public constructor runs mapBindings over the root. The private
 * constructor casts each array slot to its view type and hands the slots to the base in the base's
 * parameter order. One dirty word, guarded by the instance lock, records whether a rebind is
 * pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class ContentLayoutBinding extends ProfileCardBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to a slot in the bindings array, and slot 0 is left for the root.
        // For example, txt_about maps to 12, so bindings[12] becomes the first base argument, cast
        // to FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.txt_button, 1);
        sViewsWithIds.put(ResourceIds2.main_layout, 2);
        sViewsWithIds.put(ResourceIds2.img_cover, 3);
        sViewsWithIds.put(ResourceIds2.img_profile_layout, 4);
        sViewsWithIds.put(ResourceIds2.img_profile, 5);
        sViewsWithIds.put(ResourceIds2.back_end_image, 6);
        sViewsWithIds.put(ResourceIds2.back_end_profile_image, 7);
        sViewsWithIds.put(ResourceIds2.back_end_name, 8);
        sViewsWithIds.put(ResourceIds2.valueText, 9);
        sViewsWithIds.put(ResourceIds2.follow_menu, 10);
        sViewsWithIds.put(ResourceIds2.back_start_normal, 11);
        sViewsWithIds.put(ResourceIds2.txt_about, 12);
        sViewsWithIds.put(ResourceIds2.back_start_normal_icon, 13);
        sViewsWithIds.put(ResourceIds2.iconImage, 14);
        sViewsWithIds.put(ResourceIds2.ll_profile_details, 15);
        sViewsWithIds.put(ResourceIds2.labelText, 16);
        sViewsWithIds.put(ResourceIds2.divider, 17);
    }

    public ContentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length: the root in slot 0 plus the seventeen ids above in slots 1 to
        // 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not the slot order. A view
        // whose real type differs from its cast throws ClassCastException here. The 0 means no
        // observable fields are tracked, which is why onFieldChange returns false for every id.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[12]
            , (CustomTextView) bindings[13]
            , (RelativeLayout) bindings[5]
            , (CustomTextView) bindings[8]
            , (LinearLayout) bindings[15]
            , (RelativeLayout) bindings[3]
            , (View) bindings[17]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[6]
            , (CircularImageView) bindings[7]
            , (ImageView) bindings[14]
            , (CustomTextView) bindings[11]
            , (CustomTextView) bindings[16]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[10]
            , (View) bindings[2]
            , (View) bindings[1]
            );
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass runs. This also replaces the all-ones
        // starting value of mDirtyFlags, which is assigned only after the super call returns.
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
