/*
 * Exposes typed references to the views of the check_box_row layout plus a ScheduleViewModel
 * variable, and leaves the model handling to a concrete subclass. The constructor hands the
 * component, root and local field count to ViewDataBinding. It then finds headerLayout by id in
 * the root and stores each other view exactly as the caller passes it. The static bind methods
 * attach a binding to an already inflated view, using either the default component or a given one.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.ResIdsMain;
import app.schedule.ScheduleViewModel;

import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class CheckBoxRowBinding2 extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View headerLayout;
  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomCheckBox titleCheckBox;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomCheckBox subtitleCheckBox;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final CustomTextView chipText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomTextView labelText;

  @NonNull
  public final CustomCheckBox labelCheckBox;

  @NonNull
  public final View startDivider;

  @NonNull
  public final View endDivider;

  @NonNull
  public final CustomTextView footerText;

  @NonNull
  public final CustomCheckBox footerCheckBox;

  /**
   * Only declared here; storing a model and rebinding from it is left to the subclass's
   * setViewModel.
   */
  protected ScheduleViewModel viewModel;

  protected CheckBoxRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, CustomCheckBox titleCheckBox, View divider,
      CustomTextView subtitleText, CustomCheckBox subtitleCheckBox, View separator,
      LinearLayout actionsLayout, View bottomDivider, HorizontalScrollView chipScroll,
      CustomTextView chipText, ConstraintLayout contentLayout, CustomTextView labelText,
      CustomCheckBox labelCheckBox, View startDivider, View endDivider, CustomTextView footerText,
      CustomCheckBox footerCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = _root.findViewById(com.zoho.zohopulse.R.id.headerLayout);

    this.titleText = titleText;
    this.titleCheckBox = titleCheckBox;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.subtitleCheckBox = subtitleCheckBox;
    this.separator = separator;
    this.actionsLayout = actionsLayout;
    this.bottomDivider = bottomDivider;
    this.chipScroll = chipScroll;
    this.chipText = chipText;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.labelCheckBox = labelCheckBox;
    this.startDivider = startDivider;
    this.endDivider = endDivider;
    this.footerText = footerText;
    this.footerCheckBox = footerCheckBox;
  }

  @NonNull
  public static CheckBoxRowBinding2 bind(@NonNull View view) {
    // The binding is made with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CheckBoxRowBinding2 bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding registered for check_box_row; the cast throws ClassCastException if that
    // binding is not of this type.
    return (CheckBoxRowBinding2) ViewDataBinding.bind(component, view, ResIdsMain.check_box_row);
  }

  /**
   * Accepts null; what a rebind does with the model is up to the subclass.
   */
  public abstract void setViewModel(@Nullable ScheduleViewModel viewModel);
}
