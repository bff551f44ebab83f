/*
 * Binds the user role options layout by mapping seventeen slots from the root and handing them to
 * UserRolesBinding. The four rows and the root are found without ids, and the rest by id. Each row
 * gets a fixed tag naming its role. setRoleClickListener and setRemoveClickListener each store a
 * listener and set one bit. executeBindings then attaches the role listener to the admin, member
 * and moderator rows and the remove listener to the remove row, touching only the rows whose bits
 * changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.AppResources;

public class UserRolesBindingImpl extends UserRolesBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // This layout has no includes, so null is passed to mapBindings.
        includedLayouts = null;
        // Slots 5 to 16 come from these ids. Slots 0 to 4 are the root, which is buttonsRight, and
        // the four rows.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ResourceIds2.buttons_left, 5);
        viewsWithIds.put(AppResources.ResourceIds2.admin_icon, 6);
        viewsWithIds.put(AppResources.ResourceIds2.admin_name, 7);
        viewsWithIds.put(AppResources.ResourceIds2.member_icon, 8);
        viewsWithIds.put(AppResources.ResourceIds2.moderator_badge, 9);
        viewsWithIds.put(AppResources.ResourceIds2.moderator_name, 10);
        viewsWithIds.put(AppResources.ResourceIds2.remove_icon, 11);
        viewsWithIds.put(AppResources.ResourceIds2.member_badge, 12);
        viewsWithIds.put(AppResources.ResourceIds2.member_name, 13);
        viewsWithIds.put(AppResources.ResourceIds2.moderator_icon, 14);
        viewsWithIds.put(AppResources.ResourceIds2.remove_badge, 15);
        viewsWithIds.put(AppResources.ResourceIds2.remove_name, 16);
    }
    /**
     * Pending-work mask, guarded by synchronized(this). Bit 0x1 means the remove listener was set,
     * 0x2 the role listener, and 0x4 a full invalidation.
     */
    private long dirtyFlags;



    public UserRolesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }
    private UserRolesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: nothing here is watched for changes, which is why onFieldChange
        // always reports false.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[7]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[8]
            , (CustomTextView) bindings[13]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[14]
            , (CustomTextView) bindings[10]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[11]
            , (CustomTextView) bindings[16]
            , (ImageView) bindings[15]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            );
        this.dirtyFlags = -1;
        // Three rows share one role listener, so these distinct tags are what a listener given the
        // clicked row can read to tell them apart.
        this.adminRow.setTag("admin");
        this.memberRow.setTag("member");
        this.moderatorRow.setTag("moderator");
        this.removeRow.setTag("removeUser");
        this.buttonsRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // At construction both listener fields are still null, so the first pass sets null
                // click listeners on all four rows.
                dirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both fields are read once into locals for this pass.
        android.view.View.OnClickListener removeClickListener = this.removeClickListener;
        android.view.View.OnClickListener roleClickListener = this.roleClickListener;

        // 0x5 matches a remove listener change or a full invalidation. For example, a mask of 0x2
        // skips the remove row and updates only the three role rows.
        if ((dirtyFlags & 0x5L) != 0) {
            this.removeRow.setOnClickListener(removeClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.adminRow.setOnClickListener(roleClickListener);
            this.memberRow.setOnClickListener(roleClickListener);
            this.moderatorRow.setOnClickListener(roleClickListener);
        }
    }

    @Override
    public void setRoleClickListener(android.view.View.OnClickListener RoleClickListener) {
        this.roleClickListener = RoleClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Observers are notified first; the rebind itself runs later, so several setter calls can
        // be handled in one pass.
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setRemoveClickListener(android.view.View.OnClickListener RemoveClickListener) {
        this.removeClickListener = RemoveClickListener;
        synchronized(this) {
            // Sets only bit 0x1, so the role rows keep their listeners on the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * Returns false for every id; the listeners can be set only through their typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
