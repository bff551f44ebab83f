/*
 * Abstract binding base for a form layout with search and note inputs, a RecyclerView list, a
 * switch, an included mandatory submit layout and several label texts, all kept as public final
 * fields. The constructor assigns each field once from a parameter. The parameters come in a
 * different order from the fields and many share a type, so subclasses must pass them by position
 * with care.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class SearchFormBinding extends ViewDataBinding {
    public final RecyclerView itemList;
    public final ImageView iconImage;
    public final RelativeLayout firstLayout;
    public final CustomTextView helperText;
    public final CustomTextView emptyText;
    public final CustomEditText noteInput;
    public final CustomEditText searchInput;
    public final SwitchCompat toggleSwitch;
    public final MandatorySubmitLayoutBinding mandatoryLayout;
    public final CustomTextView textFour;
    public final CustomTextView textOne;
    public final CustomTextView textThree;
    public final CustomTextView textTwo;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final RelativeLayout thirdLayout;
    public final ConstraintLayout formLayout;
    public final RelativeLayout secondLayout;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references at once, so it can
     * override a visibility set directly on one of those views.
     */
    public final Group contentGroup;

    /**
     * textOne to textFour are four CustomTextViews next to each other in the parameter list. A
     * swapped argument compiles and only shows up as the wrong text on screen.
     */
    protected SearchFormBinding(Object component, View root, int localFieldCount, CustomTextView titleText, CustomEditText searchInput, CustomTextView subtitleText, CustomEditText noteInput, ImageView iconImage, RecyclerView itemList, CustomTextView emptyText, SwitchCompat toggleSwitch, Group contentGroup, CustomTextView helperText, ConstraintLayout formLayout, MandatorySubmitLayoutBinding mandatoryLayout, RelativeLayout firstLayout, RelativeLayout secondLayout, CustomTextView textOne, CustomTextView textTwo, CustomTextView textThree, CustomTextView textFour, RelativeLayout thirdLayout) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.subtitleText = subtitleText;
        this.noteInput = noteInput;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.toggleSwitch = toggleSwitch;
        this.contentGroup = contentGroup;
        this.helperText = helperText;
        this.formLayout = formLayout;
        this.mandatoryLayout = mandatoryLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.thirdLayout = thirdLayout;
    }
}
