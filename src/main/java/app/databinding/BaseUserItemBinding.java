/*
 * Abstract binding for one user row: it exposes three located views and one data variable. A
 * subclass decides how setUser marks the binding dirty and how the user's fields reach those
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class BaseUserItemBinding extends ViewDataBinding {
  protected BaseUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,ImageView imageView
      ,ShapeableImageView avatarImage
      ,CustomTextView nameText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  public final ImageView imageView;
  public final ShapeableImageView avatarImage;
  public final CustomTextView nameText;

  /**
   * Holds the last user passed to setUser; the subclass reads it during executeBindings, and it
   * may be null.
   */
  protected UserDetailsMainModel userModel;

  public abstract void setUser(UserDetailsMainModel userModel);

}
