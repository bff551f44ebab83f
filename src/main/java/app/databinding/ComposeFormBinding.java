/*
 * Declares the eighteen views of a compose form as final fields: an autocomplete input, a
 * checkbox, a radio group, a scrolling content area, a list, and several text views and dividers.
 * It also holds one bindable TownhallEditFragment. The protected constructor forwards the binding
 * component, root and local field count to ViewDataBinding and then assigns every view from its
 * arguments. A subclass therefore only has to find the views and pass them in. The fragment
 * reaches the layout only through setModel, which concrete subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomTextView;

import townhall.TownhallEditFragment;

public abstract class ComposeFormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatAutoCompleteTextView input;

  @NonNull
  public final CustomCheckBox checkBox;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomTextView subtitle;

  @NonNull
  public final View separator;

  @NonNull
  public final View footer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CustomTextView hint;

  @NonNull
  public final CustomTextView caption;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View progressDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CustomTextView actionText;

  /**
   * Protected so subclasses can read it while binding; it holds the fragment itself and is set
   * through setModel.
   */
  @Bindable
  protected TownhallEditFragment model;

  /**
   * The view parameters must be given in this exact order because each is assigned to the field of
   * the same name. Several share a type, such as the five plain View dividers and the text views,
   * so a swapped pair still compiles but binds the wrong view.
   */
  protected ComposeFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView input, CustomCheckBox checkBox, CustomTextView title,
      View divider, RadioGroup radioGroup, CustomTextView subtitle, View separator, View footer,
      ImageView icon, ConstraintLayout header, ScrollView scroll, ConstraintLayout content,
      CustomTextView hint, CustomTextView caption, RecyclerView list, View progressDivider,
      View bottomDivider, CustomTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.checkBox = checkBox;
    this.title = title;
    this.divider = divider;
    this.radioGroup = radioGroup;
    this.subtitle = subtitle;
    this.separator = separator;
    this.footer = footer;
    this.icon = icon;
    this.header = header;
    this.scroll = scroll;
    this.content = content;
    this.hint = hint;
    this.caption = caption;
    this.list = list;
    this.progressDivider = progressDivider;
    this.bottomDivider = bottomDivider;
    this.actionText = actionText;
  }

  public abstract void setModel(@Nullable TownhallEditFragment model);
}
