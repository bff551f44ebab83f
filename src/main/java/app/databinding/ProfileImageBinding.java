/*
 * Binds a profile layout that has no binding expressions. The image and title found by mapBindings
 * are passed to ImageTitleBinding, and four more views are looked up by id. The only state kept is
 * the pending flag, which executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class ProfileImageBinding extends ImageTitleBinding  {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final com.zoho.zohopulse.viewutils.CustomTextView badgeText;
    /**
     * These fields are filled by findViewById in the constructor and are null when the root has no
     * view with that id.
     */
    public final com.zoho.zohopulse.viewutils.CustomTextView titleText;
    public final com.zoho.zohopulse.viewutils.CustomTextView subtitleText;
    public final android.widget.ImageView avatarImage;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 1 and 2 of the three-slot array that mapBindings fills, and slot 0 is
     * the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.profileImage, 1);
        sViewsWithIds.put(ResourceIds.profileTitle, 2);
    }
    
    /**
     * Starts at -1, and invalidateAll sets it to 0x1. Any non-zero value makes hasPendingBindings
     * return true.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
    public ProfileImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (CustomTextView) bindings[2]
            );
        this.badgeText = root.findViewById(com.zoho.zohopulse.R.id.badgeText);
        this.titleText = root.findViewById(com.zoho.zohopulse.R.id.titleText);
        this.subtitleText = root.findViewById(com.zoho.zohopulse.R.id.subtitleText);
        this.avatarImage = root.findViewById(com.zoho.zohopulse.R.id.avatarImage);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's binding tag, registers this binding on the root and queues the
        // first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
