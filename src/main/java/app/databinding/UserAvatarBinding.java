/*
 * Declares the avatar image, container layout and two text views of a user avatar item. It also
 * holds a bindable count and a UserDetailsMainModel, which concrete subclasses apply through
 * setCount and setUserDetails.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class UserAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView countText;

  @NonNull
  public final CustomTextView nameText;

  @Bindable
  protected Integer count;

  @Bindable
  protected UserDetailsMainModel userDetails;

  /**
   * The last two parameters are nameText then countText, the reverse of the field order. Both are
   * CustomTextView, so swapping them still compiles but binds the wrong view.
   */
  protected UserAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView avatar, LinearLayout container, CustomTextView nameText,
      CustomTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.nameText = nameText;
    this.countText = countText;
  }

  public abstract void setCount(@Nullable Integer count);

  public abstract void setUserDetails(@Nullable UserDetailsMainModel userDetails);
}
