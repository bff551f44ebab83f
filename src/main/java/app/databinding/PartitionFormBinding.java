/*
 * Declares the abstract base for a form layout binding: it exposes the layout's views as public
 * final fields and keeps the form's bound variables in protected fields whose abstract setters a
 * concrete subclass implements. Most views arrive as constructor arguments in a fixed order after
 * the ViewDataBinding super call, while four are looked up by id under the root after that call.
 * Screens read the public fields directly and push state in through the setters, and the subclass
 * decides when to rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.group.create.GroupCreateViewModel;

public abstract class PartitionFormBinding extends androidx.databinding.ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final com.google.android.flexbox.FlexboxLayout membersCustomLayout;
    public final android.widget.ImageView groupImg;
    public final android.view.View imagePickerView;
    public final android.widget.EditText titleEditText;
  public final CustomTextView titleText;

  public final RadioGroup optionGroup;

  public final View optionDivider;

  public final CustomRadioButton yesOption;

  public final CustomTextView headerText;

  public final CustomTextView subtitleText;

  public final CustomTextView footerText;

  public final View separatorTop;

  public final CustomCheckBox agreeCheckBox;

  public final CustomEditText nameInput;

  public final CustomTextView labelText;

  public final CustomTextView hintText;

  public final ShapeableImageView avatarImage;

  public final ProgressBar loadingBar;

  public final ShapeableImageView thumbImage;

  public final View bottomDivider;

  public final Barrier contentBarrier;

  public final FlexboxLayout tagLayout;

  public final ImageView iconImage;

  public final CustomTextView countText;

  public final View sectionDivider;

  public final CustomTextView detailText;

  public final ConstraintLayout contentLayout;

  public final CustomRadioButton firstOption;

  public final CustomRadioButton secondOption;

  public final View thirdDivider;

  public final CustomTextView valueText;

  public final RadioGroup choiceGroup;

  public final CustomRadioButton thirdOption;

  public final View footerDivider;

  public final ProgressBar spinner;

  public final CustomRadioButton fourthOption;

  public final Space spacer;

  public final CustomRadioButton fifthOption;

  public final CustomRadioButton sixthOption;

  public final View groupDivider;

  public final CustomTextView placeholderText;

  public final RadioGroup modeGroup;

  public final CustomRadioButton modeOption;

  public final View modeDivider;

  public final CustomRadioButton altOption;

  public final CustomTextView errorText;

  public final ScrollView formScroll;

  public final ConstraintLayout formLayout;

  public final CustomEditText commentInput;

  public final CustomTextView captionText;

  /**
   * Holds the binding of an included toolbar layout rather than a plain view, so the toolbar's own
   * views are reached through that binding's fields.
   */
  public final ToolbarBinding2 itemBindingInclude;

  public final View bottomBar;

  /**
   * Set only through setFormModel in a subclass; like the other protected variables below, it
   * stays null until its setter runs.
   */
  protected GroupCreateViewModel formModel;

  protected PartitionMainModel partition;

  /**
   * Boxed Boolean keeps null, meaning never set, distinct from false; how null is treated when
   * bound is left to the subclass.
   */
  protected Boolean isOptional;

  protected Boolean isAdmin;

  /**
   * Boxed Integer, likewise null until setPosition is called.
   */
  protected Integer position;

  protected Boolean isRequired;

  protected Boolean isChecked;

  protected Boolean isFirst;

  protected Boolean isLast;

  protected Boolean isEnabled;

  protected Boolean isVisible;

  protected Boolean isSelected;

  protected Boolean isExpanded;

  /**
   * Parameter order must match the order the concrete subclass passes views in; adjacent
   * parameters of the same type, such as the many CustomRadioButton or View ones, would be swapped
   * silently by a mismatch because the compiler cannot tell them apart.
   */
  protected PartitionFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, RadioGroup optionGroup, View optionDivider,
      CustomRadioButton yesOption, CustomTextView headerText, CustomTextView subtitleText,
      CustomTextView footerText, View separatorTop, CustomCheckBox agreeCheckBox,
      CustomEditText nameInput, CustomTextView labelText, CustomTextView hintText,
      ShapeableImageView avatarImage, ProgressBar loadingBar, ShapeableImageView thumbImage,
      View bottomDivider, Barrier contentBarrier, FlexboxLayout tagLayout, ImageView iconImage,
      CustomTextView countText, View sectionDivider, CustomTextView detailText,
      ConstraintLayout contentLayout, CustomRadioButton firstOption,
      CustomRadioButton secondOption, View thirdDivider, CustomTextView valueText,
      RadioGroup choiceGroup, CustomRadioButton thirdOption, View footerDivider, ProgressBar spinner,
      CustomRadioButton fourthOption, Space spacer, CustomRadioButton fifthOption,
      CustomRadioButton sixthOption, View groupDivider, CustomTextView placeholderText,
      RadioGroup modeGroup, CustomRadioButton modeOption, View modeDivider,
      CustomRadioButton altOption, CustomTextView errorText, ScrollView formScroll,
      ConstraintLayout formLayout, CustomEditText commentInput, CustomTextView captionText,
      ToolbarBinding2 itemBindingInclude, View bottomBar) {
    // The base constructor runs first with the local field count, the number of observable slots
    // the subclass may register, before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
        // These four views are not constructor arguments: findViewById searches the root's
        // hierarchy, so each field is null when the inflated layout has no view with that id, and
        // callers must check before use.
        this.membersCustomLayout = _root.findViewById(com.zoho.zohopulse.R.id.membersCustomLayout);
        this.groupImg = _root.findViewById(com.zoho.zohopulse.R.id.groupImg);
        this.imagePickerView = _root.findViewById(com.zoho.zohopulse.R.id.imagePickerView);
        this.titleEditText = _root.findViewById(com.zoho.zohopulse.R.id.titleEditText);

    // Each remaining field is copied straight from its argument and is never reassigned, since all
    // are final; a null argument leaves that field null for the binding's lifetime.
    this.titleText = titleText;
    this.optionGroup = optionGroup;
    this.optionDivider = optionDivider;
    this.yesOption = yesOption;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.separatorTop = separatorTop;
    this.agreeCheckBox = agreeCheckBox;
    this.nameInput = nameInput;
    this.labelText = labelText;
    this.hintText = hintText;
    this.avatarImage = avatarImage;
    this.loadingBar = loadingBar;
    this.thumbImage = thumbImage;
    this.bottomDivider = bottomDivider;
    this.contentBarrier = contentBarrier;
    this.tagLayout = tagLayout;
    this.iconImage = iconImage;
    this.countText = countText;
    this.sectionDivider = sectionDivider;
    this.detailText = detailText;
    this.contentLayout = contentLayout;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdDivider = thirdDivider;
    this.valueText = valueText;
    this.choiceGroup = choiceGroup;
    this.thirdOption = thirdOption;
    this.footerDivider = footerDivider;
    this.spinner = spinner;
    this.fourthOption = fourthOption;
    this.spacer = spacer;
    this.fifthOption = fifthOption;
    this.sixthOption = sixthOption;
    this.groupDivider = groupDivider;
    this.placeholderText = placeholderText;
    this.modeGroup = modeGroup;
    this.modeOption = modeOption;
    this.modeDivider = modeDivider;
    this.altOption = altOption;
    this.errorText = errorText;
    this.formScroll = formScroll;
    this.formLayout = formLayout;
    this.commentInput = commentInput;
    this.captionText = captionText;
    this.itemBindingInclude = itemBindingInclude;
    this.bottomBar = bottomBar;
  }

  /**
   * Abstract setters, one per protected variable; this class stores nothing itself, so a value
   * reaches the matching field only through the subclass implementation.
   */
  public abstract void setFormModel(GroupCreateViewModel FormModel);

  public abstract void setPartition(PartitionMainModel Partition);

  public abstract void setOptional(Boolean Optional);

  public abstract void setAdmin(Boolean Admin);

  public abstract void setPosition(Integer Position);

  public abstract void setRequired(Boolean Required);

  public abstract void setChecked(Boolean Checked);

  public abstract void setFirst(Boolean First);

  public abstract void setLast(Boolean Last);

  public abstract void setEnabled(Boolean Enabled);

  public abstract void setVisible(Boolean Visible);

  public abstract void setSelected(Boolean Selected);

  public abstract void setExpanded(Boolean Expanded);
}
