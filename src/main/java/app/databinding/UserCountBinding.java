/*
 * Binds a user card from a UserCallback: the count text and its visibility, a name text, and an
 * avatar loaded from a placeholder string. A click on the count view passes the current callback
 * to the stored user model. setVariable routes ids 8 and 9 to the typed setters. Each setter sets
 * a dirty bit and requests a rebind, and executeBindings takes a snapshot of the bits, clears them
 * and updates the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.badge.BadgeUtils;
import app.badge.UserCallback;
import app.badge.UsersBadgeViewModel;
import app.callback.ClickHandler;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class UserCountBinding extends UserCardBinding implements ClickHandler.Listener {
    // Names this class binds, held by the base under its own names.
    private final CustomTextView countText;
    private final CircularImageView avatar;
    private final CustomTextView nameText;
    private final ConstraintLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null: no views are looked up by untagged id. The four slots, 0 to 3, all come from tagged
     * views.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    private final View.OnClickListener mboundView0callback2612;
    /**
     * Kept in this class rather than the base. Both executeBindings and the click handler read it.
     */
    private UserCallback listener;
    /**
     * Bit 0x1 is user, 0x2 is listener and 0x4 is a full rebind.
     */
    private long mDirtyFlags = -1;

    public UserCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private  UserCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[3]
            , (CircularImageView) bindings[1]
            , (CustomTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.countText = this.nameView;
        this.avatar = this.avatarView;
        this.nameText = this.statusView;
        this.rootLayout = this.cardLayout;
        this.countText.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once, before invalidateAll, so the final field is set by the time a bind
        // attaches it.
        this.mboundView0callback2612 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 goes to setListener and id 8 to setUser. Any other id returns false. A value of the
        // wrong class throws ClassCastException here.
        if (9 == variableId) {
            setListener((UserCallback) variable);
        }
        else if (8 == variableId) {
            setUser((UsersBadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable UsersBadgeViewModel User) {
        // The user is stored in the base field mCardState. Its bit 0x1 is outside mask 0x6, so
        // setting it alone changes no view; the user is read only on click.
        this.mCardState = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setListener(@Nullable UserCallback Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long listenerFlags = dirtyFlags & 0x6L;
        java.lang.String countTextLabel = null;
        int userCount;
        int userCountGT0ViewVISIBLEViewGONE;
        if (listenerFlags != 0) {
            // No listener gives 0, so userCountGT0 is false and the count text is set to GONE.
            userCount = listener != null ? listener.getCount() : 0;
            if (listenerFlags != 0) {
                dirtyFlags |= 0x8L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= 0x20L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= 0x80L;
            }
            boolean userCountGT0 = (userCount) > (0);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= userCountGT0 ? 0x400L : 0x200L;
            }
            userCountGT0ViewVISIBLEViewGONE = userCountGT0 ? View.VISIBLE : View.GONE;
        }
        else {
            userCountGT0ViewVISIBLEViewGONE = 0;
            userCount = 0;
        }
        java.lang.String nameTextLabel;
        java.lang.String avatarLabel;
        if ((dirtyFlags & 0x6L) != 0) {
            // The name is the badge's; the avatar label is the placeholder string.
            nameTextLabel = listener != null ? listener.getName() : null;
            // The avatar label is the same resource string on every pass, whatever the listener
            // holds.
            avatarLabel = this.avatar.getResources().getString(R.string.userPlaceholderText);
        }
        else {
            nameTextLabel = null;
            avatarLabel = null;
        }
        long pluralFlags = dirtyFlags & 0x100L;
        if (pluralFlags != 0) {
            boolean userCountGT1 = (userCount) > (1);
            if (pluralFlags != 0) {
                dirtyFlags |= userCountGT1 ? 0x1000L : 0x800L;
            }
            java.lang.String.format("%s %s", null, userCountGT1 ? " users" : " user ");
        }
        long textFlags = dirtyFlags & 0x6L;
        if (textFlags != 0) {
            countTextLabel = String.valueOf(userCount);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener goes on the count view, and only during a full rebind.
            this.countText.setOnClickListener(this.mboundView0callback2612);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.countText, countTextLabel);
            this.countText.setVisibility(userCountGT0ViewVISIBLEViewGONE);
            // The name text becomes null when there is no listener, which clears it.
            BadgeUtils.loadBadgeImageById(this.avatar, avatarLabel);
            TextViewBindingAdapter.setText(this.nameText, nameTextLabel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        UsersBadgeViewModel user = mCardState;
        boolean userJavaLangObjectNull = (user) != (null);
        if (userJavaLangObjectNull) {
            user.selectBadge(listener);
        }
    }
}
