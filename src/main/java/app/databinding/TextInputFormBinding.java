/*
 * Gives typed access to a form with a title input, a body input, their layouts, several text
 * labels and dividers, and one ActionPresenter variable. The views are final and set in the
 * constructor, and static bind methods attach a binding to a view already inflated from
 * text_input_form.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;
import app.ui.export.ActionPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class TextInputFormBinding extends ViewDataBinding {

  public final TextInputLayout titleLayout;

  public final TextInputEditText bodyInput;

  public final TextInputEditText titleInput;

  public final CustomTextView titleText;

  public final View footerDivider;

  public final CustomTextView hintText;

  public final View divider;

  public final TextInputLayout bodyLayout;

  public final CustomTextView counterText;

  /**
   * Receives its value through the abstract setFormState; it is protected so the implementing
   * subclass can keep it, and it is null by default.
   */
  protected ActionPresenter mFormState;

  public final ConstraintLayout formRoot;

  public final View bodyDivider;

  /**
   * The views are passed in layout order, which differs from the field declaration order.
   */
  protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, TextInputLayout titleLayout, TextInputEditText titleInput,
      CustomTextView hintText, View divider, CustomTextView counterText,
      ConstraintLayout formRoot, TextInputEditText bodyInput, TextInputLayout bodyLayout,
      View bodyDivider, View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.titleInput = titleInput;
    this.hintText = hintText;
    this.divider = divider;
    this.counterText = counterText;
    this.formRoot = formRoot;
    this.bodyInput = bodyInput;
    this.bodyLayout = bodyLayout;
    this.bodyDivider = bodyDivider;
    this.footerDivider = footerDivider;
  }

  public abstract void setFormState(ActionPresenter FormState);

  /**
   * Binds a view that is already inflated with the default binding component.
   */
  public static TextInputFormBinding bind(View view) {
    // Uses the default component held by DataBindingUtil at call time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TextInputFormBinding bind(View view, Object component) {
    // The text_input_form id tells ViewDataBinding.bind which binding to build, and the result is
    // cast to this type, so view has to come from that layout.
    return (TextInputFormBinding) ViewDataBinding.bind(component, view, R.layout.text_input_form);
  }
}
