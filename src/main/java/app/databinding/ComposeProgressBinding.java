/*
 * Abstract base for a layout that pairs a ComposeView with a ProgressBar. A subclass maps both
 * views and passes them in. The constructor only stores them, and no variables or binding logic
 * are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeProgressBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ProgressBar progressBar;

    protected ComposeProgressBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ComposeView composeView
        , @NonNull ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.progressBar = progressBar;
    }

}
