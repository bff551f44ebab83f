package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * Base for a settings form with 32 views and two variables. mSwitchOn and mNotify keep the last
 * values passed to their setters, for the subclass to bind.
 */
public abstract class SettingsFormBinding3 extends ViewDataBinding {
  protected Boolean mSwitchOn;

  protected Boolean mNotify;

  /**
   * A ConstraintLayout Group holds no views itself. Visibility set on it is applied to the views
   * it references.
   */
  public final Group settingsGroup;

  public final CustomTextView titleText;

  public final CustomTextView subtitleText;

  public final View divider;

  public final CustomTextView descriptionText;

  public final ImageView iconImage;

  public final CustomTextView labelText;

  public final CustomTextView valueText;

  public final View separator;

  public final CustomTextView hintText;

  public final Switch primarySwitch;

  public final View primaryDivider;

  public final CustomTextView firstLabel;

  public final CustomTextView secondLabel;

  public final CustomTextView thirdLabel;

  public final Switch secondarySwitch;

  public final View secondaryDivider;

  public final View tertiaryDivider;

  public final CustomTextView footerText;

  public final ScrollView scrollView;

  public final ConstraintLayout contentLayout;

  public final Switch thirdSwitch;

  public final CustomTextView fourthLabel;

  public final CustomTextView fifthLabel;

  public final Group optionGroup;

  public final CustomTextView optionLabel;

  public final Switch optionSwitch;

  public final View optionDivider;

  public final CustomTextView optionTitle;

  public final CustomTextView optionSubtitle;

  public final View bottomDivider;

  public final View footerDivider;

  /**
   * Views arrive positionally, and many share a type: fifteen CustomTextViews, eight plain Views,
   * four Switches and two Groups. Swapping two arguments of the same type still compiles but wires
   * the wrong view.
   */
  protected SettingsFormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Group settingsGroup, CustomTextView titleText, CustomTextView subtitleText, View divider,
      CustomTextView descriptionText, ImageView iconImage, CustomTextView labelText,
      CustomTextView valueText, View separator, CustomTextView hintText, Switch primarySwitch,
      View primaryDivider, CustomTextView firstLabel, CustomTextView secondLabel,
      CustomTextView thirdLabel, Switch secondarySwitch, View secondaryDivider,
      View tertiaryDivider, CustomTextView footerText, ScrollView scrollView,
      ConstraintLayout contentLayout, Switch thirdSwitch, CustomTextView fourthLabel,
      CustomTextView fifthLabel, Group optionGroup, CustomTextView optionLabel, Switch optionSwitch,
      View optionDivider, CustomTextView optionTitle, CustomTextView optionSubtitle,
      View bottomDivider, View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsGroup = settingsGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.valueText = valueText;
    this.separator = separator;
    this.hintText = hintText;
    this.primarySwitch = primarySwitch;
    this.primaryDivider = primaryDivider;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.secondarySwitch = secondarySwitch;
    this.secondaryDivider = secondaryDivider;
    this.tertiaryDivider = tertiaryDivider;
    this.footerText = footerText;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.thirdSwitch = thirdSwitch;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.optionGroup = optionGroup;
    this.optionLabel = optionLabel;
    this.optionSwitch = optionSwitch;
    this.optionDivider = optionDivider;
    this.optionTitle = optionTitle;
    this.optionSubtitle = optionSubtitle;
    this.bottomDivider = bottomDivider;
    this.footerDivider = footerDivider;
  }

  /**
   * Boolean rather than boolean, so callers may pass null. How null is shown is left to the
   * subclass.
   */
  public abstract void setSwitchOn(Boolean switchOn);

  public abstract void setNotify(Boolean notify);
}
