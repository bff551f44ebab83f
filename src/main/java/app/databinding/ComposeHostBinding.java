/*
 * Exposes the single ComposeView of an inflated layout as a final field, so a subclass can pass it
 * in and callers can set Compose content on it.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBinding extends ViewDataBinding {

    // views
    public final ComposeView composeView;

    protected ComposeHostBinding(Object bindingComponent, View root, int localFieldCount
        , ComposeView composeView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }

}
