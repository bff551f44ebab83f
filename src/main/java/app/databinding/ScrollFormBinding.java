/*
 * Abstract binding base for the scroll_form layout. It holds the layout's scroll view, texts,
 * input field and spacer views, plus a ReportViewModel that the concrete binding receives through
 * setViewModel. The static bind methods attach a binding to a view that is already inflated and
 * cast the library's result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.itemdelete.ReportViewModel;
import app.res.Layouts;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ScrollFormBinding extends ViewDataBinding {
    public final View spacerOne;
    public final View divider;
    public final View spacerThree;
    public final ConstraintLayout contentLayout;
    public final CustomTextView footerText;
    public final CustomTextView headerText;
    public final CustomTextView valueText;
    public final CustomTextView labelText;
    public final NestedScrollView scrollView;
    public final CustomEditText inputField;
    public final View spacerTwo;
    /**
     * Holds the model passed to setViewModel, for the concrete binding to read when it binds.
     */
    protected ReportViewModel mViewModel;

    protected ScrollFormBinding(Object component, View root, int localFieldCount, NestedScrollView scrollView, CustomTextView headerText, View divider, CustomTextView valueText, ConstraintLayout contentLayout, CustomTextView labelText, CustomEditText inputField, CustomTextView footerText, View spacerOne, View spacerTwo, View spacerThree) {
        super(component, root, localFieldCount);
        this.spacerOne = spacerOne;
        this.divider = divider;
        this.spacerThree = spacerThree;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.headerText = headerText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.scrollView = scrollView;
        this.inputField = inputField;
        this.spacerTwo = spacerTwo;
    }

    public static ScrollFormBinding bind(View view) {
        // Binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScrollFormBinding bind(View view, Object component) {
        // Looks up the binding class registered for the scroll_form layout id and binds it to the
        // view. The cast assumes that class extends this one.
        return (ScrollFormBinding) ViewDataBinding.bind(component, view, Layouts.scroll_form);
    }

    public abstract void setViewModel(
            ReportViewModel viewModel);
}
