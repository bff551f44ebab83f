/*
 * Binds one user row. setUser stores the model, sets a dirty bit and requests a rebind, and
 * executeBindings turns the model into three view updates. The selection state switches imageView
 * between visible and gone, and the name fills the text view. An identifier, which is the id or
 * the zuid when the id is null, is passed with the custom-image flag to
 * BindingAdapters.bindImageTint for the avatar. A full invalidation and a new user both lead to
 * the same three updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.stream.BindingAdapters;

public class UserItemBinding2 extends BaseUserItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map and no includes, all four views are found through their binding tags, which
     * the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public UserItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 the avatar, 2 the name text and 3 imageView; there are zero local
        // observed fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ShapeableImageView) bindings[1]
            , (CustomTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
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
            // Bit 0x2 marks a full invalidation; together with setUser's 0x1 it forms the 0x3 mask
            // that gates every view write below.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUser(UserDetailsMainModel user) {
        this.userModel = user;
        synchronized (this) {
            // Bit 0x1 marks a new user; either bit alone makes executeBindings rewrite all three
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserDetailsMainModel user = userModel;
        // user.id != null
        boolean userIdNotNull = false;
        String userName;
        String userId;
        int userSelectedVisibility;
        Boolean userHasCustomImg;

        // A null user gives not selected, null name, null id and null image flag, so imageView is
        // GONE and the name text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean userSelected;
            if (user != null) {
                userSelected = user.isSelected();
                userName = user.getName();
                userId = user.getId();
                userHasCustomImg = user.getHasCustomImg();
            } else {
                userSelected = false;
                userName = null;
                userId = null;
                userHasCustomImg = null;
            }
            dirtyFlags |= userSelected ? 0x8L : 0x4L;
            // read user.selected ? View.VISIBLE : View.GONE
            userSelectedVisibility = userSelected ? View.VISIBLE : View.GONE;
            // When the id is null this sets bit 0x10, and that bit is what allows the next
            // statement to read the zuid.
            userIdNotNull = userId != null;
            dirtyFlags |= userIdNotNull ? 0x20L : 0x10L;
        } else {
            userSelectedVisibility = 0;
            userHasCustomImg = null;
            userName = null;
            userId = null;
        }
        // the zuid is only read when the user has no id
        String userZuid = (dirtyFlags & 0x10L) != 0 && user != null ? user.getZuid() : null;
        // Worked case: a user with a null id and zuid "u1" sets bit 0x10, so userZuid is "u1" and
        // replaces the null id. A user with id "a7" leaves 0x10 clear and keeps "a7". With a null
        // user the zuid is not read and the id stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (!userIdNotNull) {
                userId = userZuid;
            }
        } else {
            userId = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // These writes run only when 0x3 is set, the same test as the branch that computed the
            // values, so the placeholder values from the else branches are never applied.
            this.imageView.setVisibility(userSelectedVisibility);
            BindingAdapters.bindImageTint(this.avatarImage, userId, userHasCustomImg, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
