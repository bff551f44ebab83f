/*
 * Declares four views and one state variable of a user card binding; no setter is declared here,
 * so any subclass has to assign mCardState itself.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.badge.UsersBadgeViewModel;

public abstract class UserCardBinding extends ViewDataBinding {
  /**
   * Null until a subclass assigns it.
   */
  protected UsersBadgeViewModel mCardState;

  public final CustomTextView nameView;

  public final CircularImageView avatarView;

  public final CustomTextView statusView;

  public final ConstraintLayout cardLayout;

  protected UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView nameView, CircularImageView avatarView, CustomTextView statusView,
      ConstraintLayout cardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.statusView = statusView;
    this.cardLayout = cardLayout;
  }
}
