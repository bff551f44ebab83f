/*
 * Abstract base for a form layout with three radio buttons in a RadioGroup, two text inputs,
 * label, hint, error and footer texts, a scroll container, a button layout and an included toolbar
 * binding. A subclass passes in the 16 views, and the constructor stores each in the field of the
 * same name. No variables, setters or binding logic are declared, so all data binding behaviour
 * belongs to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class RadioFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final CustomRadioButton firstOption;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final CustomEditText inputField;
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final CustomTextView labelView;
    @NonNull
    public final CustomTextView hintView;
    @NonNull
    public final CustomEditText secondInput;
    @NonNull
    public final CustomTextView errorView;
    @NonNull
    public final CustomRadioButton secondOption;
    @NonNull
    public final CustomTextView footerView;
    @NonNull
    public final CustomRadioButton thirdOption;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ConstraintLayout buttonLayout;
    /**
     * This is a binding object for an included layout, not a view. Its views are reached through
     * that binding's own fields.
     */
    @NonNull
    public final ToolbarBinding actionHolder;
    @NonNull
    public final View spacerView;

    protected RadioFormBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull CustomTextView titleView
        , @NonNull CustomRadioButton firstOption
        , @NonNull ConstraintLayout formLayout
        , @NonNull CustomEditText inputField
        , @NonNull RadioGroup optionGroup
        , @NonNull CustomTextView labelView
        , @NonNull CustomTextView hintView
        , @NonNull CustomEditText secondInput
        , @NonNull CustomTextView errorView
        , @NonNull CustomRadioButton secondOption
        , @NonNull CustomTextView footerView
        , @NonNull CustomRadioButton thirdOption
        , @NonNull ScrollView scrollView
        , @NonNull ConstraintLayout buttonLayout
        , @NonNull ToolbarBinding actionHolder
        , @NonNull View spacerView
    ) {
        // The local field count goes straight to ViewDataBinding unchanged. It sizes the observer
        // slots a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.firstOption = firstOption;
        this.formLayout = formLayout;
        this.inputField = inputField;
        this.optionGroup = optionGroup;
        this.labelView = labelView;
        this.hintView = hintView;
        this.secondInput = secondInput;
        this.errorView = errorView;
        this.secondOption = secondOption;
        this.footerView = footerView;
        this.thirdOption = thirdOption;
        this.scrollView = scrollView;
        this.buttonLayout = buttonLayout;
        this.actionHolder = actionHolder;
        this.spacerView = spacerView;
    }

}
