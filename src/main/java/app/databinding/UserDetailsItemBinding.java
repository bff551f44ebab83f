/*
 * Binds a user avatar item from an optional count and a UserDetailsMainModel. A positive count
 * hides the avatar and shows "+count" in nameText; any other count shows the avatar and hides that
 * text. The avatar image goes through BindingAdapters.bindImageTint together with the custom-image
 * flag and background color. Its source is the user's zuid when that is non-null and non-empty,
 * and the user's id otherwise. The setters mark bits 0x1 and 0x2 and request a rebind, and
 * executeBindings copies and clears the flags under the lock and applies only the matching steps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ResourceIds2;
import app.stream.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 0x1 count, 0x2 userDetails and 0x4 full rebind. 0x8 to 0x400 record branches taken
 * in executeBindings().
 */
public class UserDetailsItemBinding extends UserAvatarBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // Only the count text is found by id; slots 0 to 2 come from marker tags, which gives the four
    // slots passed to mapBindings.
    VIEW_IDS.put(ResourceIds2.user_count_text, 3);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows the value to 0x4.
   */
  private long dirtyFlags = -1L;

  public UserDetailsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
  }

  private UserDetailsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircularImageView) bindings[1]
        , (LinearLayout) bindings[0]
        , (CustomTextView) bindings[2]
        , (CustomTextView) bindings[3]
        );
    this.avatar.setTag(null);
    this.container.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 lies in both the 0x5 count mask and the 0x6 user mask, so this bit alone redoes every
      // step.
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
  public void setCount(@Nullable Integer count) {
    this.count = count;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // 154 and 230 are the property ids notified for count and userDetails.
    notifyPropertyChanged(154);
    super.requestRebind();
  }

  @Override
  public void setUserDetails(@Nullable UserDetailsMainModel userDetails) {
    this.userDetails = userDetails;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(230);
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
    Integer count = this.count;
    UserDetailsMainModel userDetails = this.userDetails;
    long countDirty = dirtyFlags & 0x5L;
    boolean useZuid = false;
    String countLabel;
    int countVisibility;
    int avatarVisibility;

    if (countDirty != 0) {
      // For count 3 this is "+3". A null count gives "+null", which the GONE visibility set below
      // keeps hidden.
      countLabel = "+" + count;
      // safeUnbox maps null to 0, so a null count is treated as not positive.
      boolean countGtZero = ViewDataBinding.safeUnbox(count) > 0;
      if (countDirty != 0) {
        dirtyFlags |= countGtZero ? 0x410L : 0x208L;
      }
      // Example: count 3 shows nameText and hides the avatar, while count 0 or null does the
      // opposite.
      countVisibility = View.GONE;
      avatarVisibility = countGtZero ? View.GONE : View.VISIBLE;
      if (countGtZero) {
        countVisibility = View.VISIBLE;
      }
    } else {
      // These are placeholders only. The views are updated from these values only when 0x5 is set,
      // which is the case handled by the branch above.
      countVisibility = 0;
      avatarVisibility = 0;
      countLabel = null;
    }

    long userDetailsDirty = dirtyFlags & 0x6L;
    String userDetailsZuid;
    boolean zuidNotNull;
    String userDetailsBgColor;
    Boolean userDetailsHasCustomImg;
    if (userDetailsDirty != 0) {
      if (userDetails != null) {
        userDetailsBgColor = userDetails.getBgColor();
        userDetailsZuid = userDetails.getZuid();
        userDetailsHasCustomImg = userDetails.getHasCustomImg();
      } else {
        userDetailsBgColor = null;
        userDetailsZuid = null;
        userDetailsHasCustomImg = null;
      }
      // zuidNotNull decides, through bit 0x100, whether the emptiness check below runs.
      zuidNotNull = userDetailsZuid != null;
      if (userDetailsDirty != 0) {
        if (zuidNotNull) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
      }
    } else {
      zuidNotNull = false;
      userDetailsBgColor = null;
      userDetailsHasCustomImg = null;
      userDetailsZuid = null;
    }
    // Bit 0x100 is set only when the zuid was read and is non-null, so isEmpty is never called on
    // null; an empty zuid gives false.
    boolean zuidNotEmpty = (dirtyFlags & 0x100L) != 0
        ? !(userDetailsZuid != null ? userDetailsZuid.isEmpty() : false)
        : false;
    long avatarSourceDirty = dirtyFlags & 0x6L;
    if (avatarSourceDirty != 0) {
      // useZuid stays false when the zuid is null, so the id is used instead.
      if (zuidNotNull) {
        useZuid = zuidNotEmpty;
      }
      if (avatarSourceDirty != 0) {
        if (useZuid) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
    }

    // the id is only read when the zuid is missing or empty
    String userDetailsId = (dirtyFlags & 0x20L) != 0 && userDetails != null ? userDetails.getId() : null;
    long avatarDirty = dirtyFlags & 0x6L;
    // Example: a non-empty zuid is used as the source. A null or empty zuid selects getId()
    // instead, and the id is read above only in that case.
    String avatarSrc = avatarDirty != 0 ? !useZuid ? userDetailsId : userDetailsZuid : null;

    // Visibility and the count text are applied in one step, so the avatar and the count text are
    // never shown at the same time.
    if ((dirtyFlags & 0x5L) != 0) {
      this.avatar.setVisibility(avatarVisibility);
      TextViewBindingAdapter.setText(this.nameText, countLabel);
      this.nameText.setVisibility(countVisibility);
    }
    if (avatarDirty != 0) {
      // Passes the chosen source, the custom-image flag and the background color; all three are
      // null when userDetails is null.
      BindingAdapters.bindImageTint(this.avatar, avatarSrc, userDetailsHasCustomImg, userDetailsBgColor);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
