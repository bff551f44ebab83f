/*
 * Declares the views and two variables of a settings form binding for a subclass to fill. Most
 * views arrive already mapped through the constructor, and fourteen more are looked up by id in
 * the root right after the base constructor runs. Both kinds of view field are final, so each is
 * assigned exactly once. The variables are stored only through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class SettingsFormBinding3 extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View appLockDescription;
    public final android.view.View appLockLayout;
    public final android.view.View appLockTitle;
    public final android.view.View backButton;
    public final android.view.View copyTextLayout;
    /**
     * These fields are assigned from the generic findViewById, so a view of another type under the
     * same id throws ClassCastException at the assignment.
     */
    public final androidx.appcompat.widget.SwitchCompat copyTextSwitch;
    public final androidx.appcompat.widget.SwitchCompat crashTrackingSwitch;
    public final androidx.appcompat.widget.SwitchCompat piiTrackingSwitch;
    public final android.view.View privacyLayout;
    public final android.view.View privacyPolicyText;
    public final android.view.View setInIamLayout;
    public final android.view.View setInIamText;
    public final android.view.View termsOfServiceText;
    public final androidx.appcompat.widget.SwitchCompat usageTrackingSwitch;
  /**
   * Variables with no setter body here; the subclass decides how a change in them reaches the
   * views.
   */
  protected Boolean mSwitchOn;

  protected Boolean mNotify;

  /**
   * A ConstraintLayout Group: visibility set on it applies to every view it references.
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

  /**
   * Framework Switch views, separate from the SwitchCompat fields found by id above.
   */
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
        // Lookups run against this binding's root, and findViewById returns null when the layout
        // has no view with that id, so any of these fields can be null.
        this.appLockDescription = _root.findViewById(com.zoho.zohopulse.R.id.appLockDescription);
        this.appLockLayout = _root.findViewById(com.zoho.zohopulse.R.id.appLockLayout);
        this.appLockTitle = _root.findViewById(com.zoho.zohopulse.R.id.appLockTitle);
        this.backButton = _root.findViewById(com.zoho.zohopulse.R.id.backButton);
        this.copyTextLayout = _root.findViewById(com.zoho.zohopulse.R.id.copyTextLayout);
        this.copyTextSwitch = _root.findViewById(com.zoho.zohopulse.R.id.copyTextSwitch);
        this.crashTrackingSwitch = _root.findViewById(com.zoho.zohopulse.R.id.crashTrackingSwitch);
        this.piiTrackingSwitch = _root.findViewById(com.zoho.zohopulse.R.id.piiTrackingSwitch);
        this.privacyLayout = _root.findViewById(com.zoho.zohopulse.R.id.privacyLayout);
        this.privacyPolicyText = _root.findViewById(com.zoho.zohopulse.R.id.privacyPolicyText);
        this.setInIamLayout = _root.findViewById(com.zoho.zohopulse.R.id.setInIamLayout);
        this.setInIamText = _root.findViewById(com.zoho.zohopulse.R.id.setInIamText);
        this.termsOfServiceText = _root.findViewById(com.zoho.zohopulse.R.id.termsOfServiceText);
        this.usageTrackingSwitch = _root.findViewById(com.zoho.zohopulse.R.id.usageTrackingSwitch);

    // The mapped views are stored as passed, with no null check.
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
   * Abstract setters; mSwitchOn and mNotify hold whatever the subclass stores through them.
   */
  public abstract void setSwitchOn(Boolean switchOn);

  public abstract void setNotify(Boolean notify);
}
