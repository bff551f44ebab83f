package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * Base binding that exposes one CustomTextView; subclasses keep their own dirty flags and write to
 * it in executeBindings.
 */
public abstract class TextViewBinding extends ViewDataBinding {

    public final CustomTextView textView;

    /**
     * Constructor for a data-binding ViewDataBinding class.
     * Initializes the binding with the specified parameters.
     *
     * @param component       the binding component (used in data binding)
     * @param layout          the root view this binding is associated with
     * @param localFieldCount the number of observed local fields
     * @param textView        the CustomTextView bound to the layout
     */
    protected TextViewBinding(Object component, View layout, int localFieldCount, CustomTextView textView) {
        super(component, layout, localFieldCount);
        this.textView = textView;
    }
}
