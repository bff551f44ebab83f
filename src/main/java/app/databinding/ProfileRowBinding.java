/*
 * Binds a profile row with an avatar, name, status and detail text, and attaches click listeners
 * to the name and the avatar. setVariable routes two numeric ids to setListener and setData. Each
 * of those ORs in its dirty bit, notifies the property and requests a rebind. executeBindings then
 * copies and clears the flags under the lock and applies only the steps those bits select. The
 * name and detail both get the profile_row_label resource string, while status and the avatar
 * badge get null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.badge.BadgeUtils;
import app.callback.ClickHandler;

import app.report.ReportedEntityViewModel;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 0x1 listener, 0x2 data and 0x4 full rebind. 0x8 and 0x20 record branches taken in
 * executeBindings().
 */
public class ProfileRowBinding extends AvatarHeaderBinding implements ClickHandler.Handler {

  // the value of the data variable
  private ReportedEntityViewModel data;
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(ResourceIds2.profile_row_space, 5);
    VIEW_IDS.put(ResourceIds2.profile_row_divider, 6);
  }

  private final ConstraintLayout root;

  private final View.OnClickListener clickListener2;

  private final View.OnClickListener clickListener1;

  /**
   * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x4.
   */
  private long dirtyFlags = -1L;

  public ProfileRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0, the four tagged views at 1 to 4, and the space and divider found
    // by id at 5 and 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  private ProfileRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order: space, name, status, detail, avatar, divider.
    super(bindingComponent, root, 0
        , (Space) bindings[5]
        , (CustomTextView) bindings[2]
        , (CustomTextView) bindings[3]
        , (CustomTextView) bindings[4]
        , (CircularImageView) bindings[1]
        , (View) bindings[6]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // Clears the marker tags that mapBindings used to find these views.
    nameText.setTag(null);
    statusText.setTag(null);
    detailText.setTag(null);
    avatarImage.setTag(null);
    setRootTag(root);
    // Each ClickHandler carries a source id that is passed back to onCallbackClick: 2 for the
    // name's listener and 1 for the avatar's.
    clickListener2 = new ClickHandler(this, 2);
    clickListener1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned, not OR-ed. 0x4 lies in the 0x5 text mask and is also the full-rebind check, so
      // this bit alone redoes every step.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object object) {
    boolean variableSet = true;
    // 129 and 236 are the same property ids that setListener and setData notify.
    if (129 == variableId) {
      setListener(object);
    } else if (236 == variableId) {
      setData((ReportedEntityViewModel) object);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(@Nullable Object Listener) {
    // Only marks 0x1. executeBindings() then reloads the resource strings.
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }

  public void setData(@Nullable ReportedEntityViewModel Data) {
    this.data = Data;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(236);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String dataName;
    String dataDetail;
    // Only bits 0x1 and 0x4 select the text step. For example, flags 0x2 give 0 here and leave the
    // texts unchanged.
    long listenerDirty = dirtyFlags & 0x5L;

    if (listenerDirty != 0) {
      if (listenerDirty != 0) {
        dirtyFlags |= 0x20L;
      }
      if ((dirtyFlags & 0x5L) != 0) {
        dirtyFlags |= 0x8L;
      }
    }
    long textDirty = dirtyFlags & 0x5L;
    if (textDirty != 0) {
      // Both texts read the same resource string, each looked up through its own view's Resources.
      dataName = this.nameText.getResources().getString(ResourceIds.profile_row_label);
      dataDetail = this.detailText.getResources().getString(ResourceIds.profile_row_label);
    } else {
      dataName = null;
      dataDetail = null;
    }
    // The listeners are fixed objects created in the constructor, so they are attached only on a
    // full rebind rather than on every change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.nameText.setOnClickListener(this.clickListener2);
      this.avatarImage.setOnClickListener(this.clickListener1);
    }

    if (textDirty != 0) {
      TextViewBindingAdapter.setText(this.nameText, dataName);
      TextViewBindingAdapter.setText(this.statusText, null);
      TextViewBindingAdapter.setText(this.detailText, dataDetail);
      // Runs in the same step as the texts, so the avatar badge is reloaded whenever they are
      // refreshed.
      BadgeUtils.loadBadgeIcon(this.avatarImage, null);
    }
  }

  /**
   * sourceId is 1 when the avatar's listener fires and 2 when the name's listener fires.
   */
  @Override
  public final void onCallbackClick(int sourceId, View callbackArg_0) {}
}
