/*
 * Binds one row of the report entity list: inflate or bind maps three views with ids to public
 * fields and tags the root so bind() can find the binding. setUser stores a user object, marks the
 * binding dirty and requests a rebind. executeBindings then only clears the dirty bits, so storing
 * a user changes no view. setVariable accepts no id, so setUser is the only way to set the user.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;

/**
 * Binding for layout/report_entity_item_layout (written by the data binding compiler in the app's build; this snapshot lacked it):
 * the root, one field per view with an id and the layout variables.
 */
public class ReportEntityItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so mapBindings is
        // asked for 4 slots and the constructor reads slots 1 to 3.
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.logoImage, 2);
        sViewsWithIds.put(R.id.nameText, 3);
    }

    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.TextView nameText;
    @Nullable
    protected Object mUser;
    private long mDirtyFlags = -1;

    public ReportEntityItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReportEntityItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts follow the slot numbers in sViewsWithIds; a view of another type under one of
        // these ids throws ClassCastException here.
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.logoImage = (android.widget.ImageView) bindings[2];
        this.nameText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so generic binding code cannot set mUser.
        return false;
    }

    public void setUser(@Nullable Object user) {
        this.mUser = user;
        // The field is written first, outside the lock; ORing keeps any other pending bits rather
        // than overwriting them.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the dirty bits without reading mUser, so a pending rebind leaves the three views
        // unchanged.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ReportEntityItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.report_entity_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReportEntityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.report_entity_item_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReportEntityItemLayoutBinding bind(@NonNull View view) {
        return (ReportEntityItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.report_entity_item_layout);
    }
}
