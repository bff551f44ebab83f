/*
 * Declares the views and bindable variables of a layout with a radio group of two buttons, a
 * switch, several rows and a scroll container. The variables are four nullable Boolean flags and
 * three listeners. The constructor stores the views a subclass has mapped, and the abstract
 * setters leave it to that subclass how each flag and listener reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class RadioSwitchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomRadioButton radioOne;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout hiddenRow;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final CustomRadioButton radioTwo;

  /**
   * Boxed flags: null is allowed, so a subclass has to decide how a null flag is shown.
   */
  @Bindable
  protected Boolean mShowSecondary;

  @Bindable
  protected Boolean mShowTertiary;

  @Bindable
  protected Boolean mShowPrimary;

  @Bindable
  protected Boolean mShowSummary;

  /**
   * Three listener variables of different types: one for the switch's checked state, one for the
   * radio group's selection and a plain click listener.
   */
  @Bindable
  protected CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

  @Bindable
  protected RadioGroup.OnCheckedChangeListener mRadioCheckedListener;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Thirteen views are passed in the same order as the fields; many parameters share a type, so a
   * subclass must keep that order, since a swap would still compile.
   */
  protected RadioSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstRow, LinearLayout secondRow, CustomTextView titleText,
      CustomRadioButton radioOne, ImageView iconView, LinearLayout container,
      RelativeLayout hiddenRow, LinearLayout footerLayout, RadioGroup radioGroup,
      LinearLayout detailsLayout, NestedScrollView scrollView, Switch toggleSwitch,
      CustomRadioButton radioTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.titleText = titleText;
    this.radioOne = radioOne;
    this.iconView = iconView;
    this.container = container;
    this.hiddenRow = hiddenRow;
    this.footerLayout = footerLayout;
    this.radioGroup = radioGroup;
    this.detailsLayout = detailsLayout;
    this.scrollView = scrollView;
    this.toggleSwitch = toggleSwitch;
    this.radioTwo = radioTwo;
  }

  public abstract void setShowSecondary(@Nullable Boolean showSecondary);

  public abstract void setShowTertiary(@Nullable Boolean showTertiary);

  public abstract void setShowPrimary(@Nullable Boolean showPrimary);

  public abstract void setShowSummary(@Nullable Boolean showSummary);

  public abstract void setCheckedChangeListener(
      @Nullable CompoundButton.OnCheckedChangeListener checkedChangeListener);

  public abstract void setRadioCheckedListener(
      @Nullable RadioGroup.OnCheckedChangeListener radioCheckedListener);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
