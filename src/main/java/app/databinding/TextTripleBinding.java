/*
 * Holds three text views, a constraint layout and a divider for a row layout; it declares no
 * variables, and its constructor only stores the views a subclass has mapped, in field order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class TextTripleBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView dateText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  /**
   * The three text views share a type, so argument order alone decides which view each field gets.
   */
  protected TextTripleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, CustomTextView subtitleText, CustomTextView dateText,
      ConstraintLayout rootLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.rootLayout = rootLayout;
    this.divider = divider;
  }
}
