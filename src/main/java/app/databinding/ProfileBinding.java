/*
 * Gives typed references to the views of a profile screen and binds no data. The constructors find
 * the root and eleven views with mapBindings, hand the eleven views to the ProfileHeaderBinding2
 * base, and keep the root here. The dirty-flag methods only keep the binding lifecycle consistent:
 * invalidateAll sets one bit and requests a rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ResourceIds2;

public class ProfileBinding extends ProfileHeaderBinding2 {

    /**
     * No included layouts, so mapBindings fills only the root slot and the id slots listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.header_icon, 1);
        sViewsWithIds.put(ResourceIds2.profile_circular_image, 2);
        sViewsWithIds.put(ResourceIds2.profile_shapeable_image, 3);
        sViewsWithIds.put(ResourceIds2.profile_scroll_view, 4);
        sViewsWithIds.put(ResourceIds2.scroll_content_layout, 5);
        sViewsWithIds.put(ResourceIds2.profile_secondary_icon, 6);
        sViewsWithIds.put(ResourceIds2.profile_details_layout, 7);
        sViewsWithIds.put(ResourceIds2.profile_title_text, 8);
        sViewsWithIds.put(ResourceIds2.profile_subtitle_text, 9);
        sViewsWithIds.put(ResourceIds2.profile_description_text, 10);
        sViewsWithIds.put(ResourceIds2.profile_footer_text, 11);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        // The 12-slot array holds the root at slot 0 and the ids above at slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[11]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[9]
            , (ShapeableImageView) bindings[3]
            , (CustomTextView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (ScrollView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (CircularImageView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is the one view found through its binding tag, and that tag is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this class uses; it keeps hasPendingBindings true until the
            // next executeBindings clears it.
            mDirtyFlags = 1L;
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
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
