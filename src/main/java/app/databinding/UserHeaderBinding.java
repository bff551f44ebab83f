/*
 * Binds a reward row: one item variable fills the name and status texts and loads a badge icon
 * into the avatar. setItemListener sets bit 0x2 and invalidateAll sets bit 0x4, and
 * executeBindings rebinds the three views when either bit is present. The views come only from
 * layout tags, with slot 0 as the card root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import com.zoho.zohopulse.R;
import app.badge.BadgeUtils;
import app.badges.BadgesViewModel;
import app.badges.MenuItemModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserHeaderBinding extends ProfileCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  public UserHeaderBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots, no includes and no id lookups, so the tagged views fill slots 0 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private UserHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CustomTextView) bindings[3]
        , (CircularImageView) bindings[1]
        , (CustomTextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the layout tags once the views are mapped into fields.
    this.nameView.setTag(null);
    this.avatarView.setTag(null);
    this.statusView.setTag(null);
    this.cardLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the all bit 0x4, which executeBindings tests together with the item bit 0x2.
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 9 is the only variable this binding accepts; any other id returns false and stores
    // nothing.
    if (9 == variableId) {
      setItemListener((MenuItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Held in this class rather than the base class, so only this class's executeBindings reads it.
   */
  private MenuItemModel itemListener;

  // The reward the row shows.
  @Override
  public void setItemListener(MenuItemModel itemListener) {
    // Stores the item, sets bit 0x2 under the lock, notifies id 9, then requests a rebind, so the
    // next pass sees the bit.
    this.itemListener = itemListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  /**
   * Stores the model only; no dirty bit is set and no rebind is requested.
   */
  @Override
  public void setProfileModel(BadgesViewModel profileModel) {
    this.mProfileModel = profileModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copies and clears the mask under the lock, so a setter that runs during the bind is picked
    // up on the next pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    long rebindFlags = dirtyFlags & 0x6L;
    if (rebindFlags != 0) {
        if (rebindFlags != 0) {
            dirtyFlags |= 0x80L;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= 0x20L;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= 0x8L;
        }
    }
    long textFlags = dirtyFlags & 0x6L;
    String statusText;
    String avatarText;
    String nameText;
    if (textFlags != 0) {
        // The reward's badge name, who rewarded it and the praise; the avatar receives the badge id
        // through BadgeUtils.loadBadgeIcon rather than as text.
        statusText = itemListener != null ? itemListener.praiseMessage : null;
        avatarText = itemListener != null ? itemListener.badgeId : null;
        // A null itemListener gives null for all three values. Otherwise name and rewardedBy are
        // joined with " - ", so A and B give "A - B", and a null field appears as the text "null".
        nameText = itemListener != null ? itemListener.name + " - " + itemListener.rewardedBy : null;
    } else {
        statusText = null;
        avatarText = null;
        nameText = null;
    }
    // The views are written only when the item bit or the all bit was dirty; otherwise the null
    // locals above are never applied.
    if (textFlags != 0) {
        TextViewBindingAdapter.setText(this.nameView, nameText);
        BadgeUtils.loadBadgeIcon(this.avatarView, avatarText);
        TextViewBindingAdapter.setText(this.statusView, statusText);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
