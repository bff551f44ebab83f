/*
 * Binds the activity_user_app_lock layout to five of its views and to three Boolean flags that
 * drive their visibility. Construction maps the views by id, hands them to the base class and
 * marks the binding dirty. Each flag setter stores its value and calls invalidateAll, which
 * requests a rebind; executeBindings then clears the dirty flag and sets the title, footer and
 * avatar views visible or gone from the current flags.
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
 * Binding for layout/activity_user_app_lock (written by the data binding compiler in the app's build; this snapshot lacked it):
 * the root, one field per view with an id. UserAppLockActivity reads it as a CustomEditBinding (title, footer, avatar,
 * passcode field); the three flags show or hide the title, the footer text and the avatar.
 */
public class ActivityUserAppLockBinding extends CustomEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot from 1 to 5, matching the casts in the private constructor;
        // mapBindings is asked for 6 entries and slot 0 is not read here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.avatarView, 3);
        sViewsWithIds.put(R.id.rootLayout, 4);
        sViewsWithIds.put(R.id.inputField, 5);
    }

    private long mDirtyFlags = -1;

    public ActivityUserAppLockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityUserAppLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on the slot order above; a view whose type differs from its cast would
        // throw a ClassCastException here, and an id missing from the layout arrives as null.
        super(bindingComponent, root, 0, (com.zoho.zohopulse.viewutils.CustomTextView) bindings[1],
                (com.zoho.zohopulse.viewutils.CustomTextView) bindings[2], (android.widget.ImageView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (com.zoho.zohopulse.viewutils.CustomEditText) bindings[5]);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setShowHeader(@Nullable Boolean showHeader) {
        // Setting a flag always triggers a rebind, even if the value is unchanged; several setters
        // in a row all land in the next executeBindings, which reads every flag afresh.
        mShowHeader = showHeader;
        invalidateAll();
    }

    @Override
    public void setShowFooter(@Nullable Boolean showFooter) {
        mShowFooter = showFooter;
        invalidateAll();
    }

    @Override
    public void setShowAvatar(@Nullable Boolean showAvatar) {
        mShowAvatar = showAvatar;
        invalidateAll();
    }

    @Override
    public Boolean isShowHeader() {
        return mShowHeader;
    }

    @Override
    public Boolean isShowFooter() {
        return mShowFooter;
    }

    @Override
    public Boolean isShowAvatar() {
        return mShowAvatar;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the views are touched, so a setter called during this pass marks the
            // binding dirty again rather than being lost.
            mDirtyFlags = 0;
        }
        // Only Boolean.TRUE shows a view; a null flag, as after setShowHeader(null), hides
        // titleText with GONE just as false does.
        titleText.setVisibility(Boolean.TRUE.equals(mShowHeader) ? View.VISIBLE : View.GONE);
        subtitleText.setVisibility(Boolean.TRUE.equals(mShowFooter) ? View.VISIBLE : View.GONE);
        avatarView.setVisibility(Boolean.TRUE.equals(mShowAvatar) ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public static ActivityUserAppLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_user_app_lock, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserAppLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_user_app_lock, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserAppLockBinding bind(@NonNull View view) {
        return (ActivityUserAppLockBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_app_lock);
    }
}
