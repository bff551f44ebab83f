/*
 * Holds a primary and a secondary text view for a subclass to pass in through the constructor; it
 * declares no variables or setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final CustomTextView primaryText;
    public final CustomTextView secondaryText;

    protected TwoTextBinding(Object bindingComponent, View root, int localFieldCount, CustomTextView primaryText, CustomTextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
