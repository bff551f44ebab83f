/*
 * Declares the view fields and three nullable Boolean variables of an editable layout with a
 * title, subtitle, avatar and input field; a subclass supplies the setters and getters and decides
 * how each variable affects the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class CustomEditBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomEditText inputEdit;

  /** The passcode field (the name the lock screen reads for inputEdit). */
  @NonNull
  public final CustomEditText passcodeText;

  @Bindable
  protected Boolean mShowHeader;

  @Bindable
  protected Boolean mShowFooter;

  @Bindable
  protected Boolean mShowAvatar;

  /**
   * The views arrive already found by a subclass; _localFieldCount is passed through so the
   * superclass can size its observed-field slots.
   */
  protected CustomEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, CustomTextView subtitleText, ImageView avatarView,
      ConstraintLayout rootLayout, CustomEditText inputEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarView = avatarView;
    this.rootLayout = rootLayout;
    this.inputEdit = inputEdit;
    // passcodeText is not a separate view: it holds the same instance as inputEdit, so text or
    // listeners set through either field affect one view.
    this.passcodeText = inputEdit;
  }

  public abstract void setShowHeader(@Nullable Boolean showHeader);

  public abstract void setShowFooter(@Nullable Boolean showFooter);

  public abstract void setShowAvatar(@Nullable Boolean showAvatar);

  /** The variables' values (each subclass knows which field its setter writes). */
  @Nullable
  public abstract Boolean isShowHeader();

  @Nullable
  public abstract Boolean isShowFooter();

  @Nullable
  public abstract Boolean isShowAvatar();
}
