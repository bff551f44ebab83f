/*
 * Holds the views and variables of a partition editing screen. The views are a title input and a
 * notes input, three radio groups with their buttons, two images, a progress bar, a scroll
 * container and an included toolbar binding. A concrete subclass passes every view through the
 * protected constructor and implements the abstract setters. The protected fields hold the
 * variable values for that subclass to read. The class performs no binding itself, and only the
 * title watcher has a getter here.
 */
package app.databinding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class PartitionEditBinding extends ViewDataBinding {
    public final ShapeableImageView avatarImage;
    /**
     * This member is a nested binding, not a view; the toolbar's own views are reached through it.
     */
    public final ProgressRowBinding toolbarContainer;
    public final CustomTextView countLabel;
    public final ShapeableImageView coverImage;
    public final NestedScrollView scrollView;
    public final CustomTextView errorLabel;
    public final CustomTextView footerHint;
    public final CustomRadioButton priorityHigh;
    public final CustomTextView footerLabel;
    public final RadioGroup priorityGroup;
    public final View divider;
    public final ProgressBar progressBar;
    public final CustomRadioButton priorityLow;
    public final CustomTextView helperLabel;
    public final View separatorFour;
    public final View separatorThree;
    public final CustomRadioButton optionOne;
    /**
     * Starts null. getTitleWatcher returns it exactly as stored.
     */
    protected TextWatcher titleWatcher;
    public final View separatorOne;
    public final View separatorTwo;
    public final CustomRadioButton modeOne;
    /**
     * maxValue, minValue, stepSize and selectedIndex are plain ints, so they read 0 until set,
     * while the Boolean and String variables read null. A binding that unboxes the Booleans with
     * safeUnbox treats null as false.
     */
    protected int maxValue;
    protected String description;
    protected Boolean notify;
    protected Boolean isArchived;
    /**
     * Same type as the imported PartitionMainModel, written here with its full name.
     */
    protected com.zoho.zohopulse.main.model.tasks.PartitionMainModel partition;
    public final CustomTextView titleLabel;
    public final RadioGroup typeGroup;
    public final CustomRadioButton optionThree;
    public final CustomRadioButton optionTwo;
    /**
     * A single listener field for radio check changes; which groups it is attached to is decided
     * by the implementing binding.
     */
    protected RadioGroup.OnCheckedChangeListener checkedChangeListener;
    protected Boolean isDefault;
    protected Boolean isRequired;
    protected String partitionTitle;
    protected Boolean allowComments;
    protected int selectedIndex;
    protected String icon;
    protected Boolean showDates;
    protected Boolean isEnabled;
    public final Space spacer;
    protected Boolean isHidden;
    protected Boolean isVisible;
    protected int minValue;
    public final CustomEditText titleInput;
    public final RadioGroup modeGroup;
    protected Boolean isLocked;
    protected Boolean isPublic;
    public final CustomTextView subtitleLabel;
    protected String color;
    protected TextWatcher descriptionWatcher;
    public final CustomEditText notesInput;
    protected int stepSize;
    public final CustomRadioButton optionFour;
    public final CustomRadioButton modeTwo;

    /**
     * Each abstract setter is the way callers supply one variable. The implementing class decides
     * which views it updates and when.
     */
    public abstract void setAllowComments(Boolean allowComments);

    public abstract void setArchived(Boolean isArchived);

    public abstract void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener);

    public abstract void setColor(String color);

    public abstract void setDefault(Boolean isDefault);

    public abstract void setDescription(String description);

    public abstract void setDescriptionWatcher(TextWatcher textWatcher);

    public abstract void setEnabled(Boolean isEnabled);

    public abstract void setHidden(Boolean isHidden);

    public abstract void setIcon(String icon);

    public abstract void setLocked(Boolean isLocked);

    public abstract void setMaxValue(int maxValue);

    public abstract void setMinValue(int minValue);

    public abstract void setNotify(Boolean notify);

    /**
     * The partition model is passed as a whole object; any of its properties the layout reads are
     * resolved by the implementing binding.
     */
    public abstract void setPartition(PartitionMainModel partition);

    public abstract void setPartitionTitle(String partitionTitle);

    public abstract void setPublic(Boolean isPublic);

    public abstract void setRequired(Boolean isRequired);

    public abstract void setShowDates(Boolean showDates);

    public abstract void setStepSize(int stepSize);

    public abstract void setTitleWatcher(TextWatcher textWatcher);

    public abstract void setVisible(Boolean isVisible);

    /**
     * Returns the watcher last stored in titleWatcher, or null if none was set. Neither
     * descriptionWatcher nor any other variable has a getter here.
     */
    public TextWatcher getTitleWatcher() {
        return this.titleWatcher;
    }

    /**
     * The parameters come in a fixed order that differs from the field order, so a subclass must
     * pass them in exactly this sequence. For example, etoolbarcontainer, the included toolbar
     * binding, follows the second image. The eight radio buttons are interleaved with the
     * separator views and the three groups.
     */
    protected PartitionEditBinding(Object obj, View view, int i, CustomTextView customTextView, RadioGroup radioGroup, View view2, CustomEditText customEditText, CustomTextView customTextView2, CustomTextView customTextView3, NestedScrollView nestedScrollView, ShapeableImageView shapeableImageView, ProgressBar progressBar, ShapeableImageView shapeableImageView2, ProgressRowBinding etoolbarcontainer, CustomRadioButton customRadioButton, CustomRadioButton customRadioButton2, View view3, CustomTextView customTextView4, RadioGroup radioGroup2, CustomRadioButton customRadioButton3, View view4, CustomRadioButton customRadioButton4, Space space, CustomRadioButton customRadioButton5, CustomRadioButton customRadioButton6, View view5, CustomTextView customTextView5, RadioGroup radioGroup3, CustomRadioButton customRadioButton7, View view6, CustomRadioButton customRadioButton8, CustomTextView customTextView6, CustomEditText customEditText2, CustomTextView customTextView7) {
        super(obj, view, i);
        this.titleLabel = customTextView;
        this.typeGroup = radioGroup;
        this.divider = view2;
        this.titleInput = customEditText;
        this.subtitleLabel = customTextView2;
        this.footerLabel = customTextView3;
        this.scrollView = nestedScrollView;
        this.avatarImage = shapeableImageView;
        this.progressBar = progressBar;
        this.coverImage = shapeableImageView2;
        this.toolbarContainer = etoolbarcontainer;
        this.optionOne = customRadioButton;
        this.optionTwo = customRadioButton2;
        this.separatorOne = view3;
        this.helperLabel = customTextView4;
        this.modeGroup = radioGroup2;
        this.modeOne = customRadioButton3;
        this.separatorTwo = view4;
        this.modeTwo = customRadioButton4;
        this.spacer = space;
        this.optionThree = customRadioButton5;
        this.optionFour = customRadioButton6;
        this.separatorThree = view5;
        this.countLabel = customTextView5;
        this.priorityGroup = radioGroup3;
        this.priorityLow = customRadioButton7;
        this.separatorFour = view6;
        this.priorityHigh = customRadioButton8;
        this.errorLabel = customTextView6;
        this.notesInput = customEditText2;
        this.footerHint = customTextView7;
    }
}
