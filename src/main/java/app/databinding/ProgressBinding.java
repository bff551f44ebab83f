/*
 * Abstract binding base for a progress layout: the constructor stores the progress bar and its
 * RelativeLayout container in final fields, and there are no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final RelativeLayout container;

    protected ProgressBinding(Object bindingComponent, View root, int localFieldCount,
                              ProgressBar progressBar,
                              RelativeLayout container) {

        super(bindingComponent, root, localFieldCount);

        this.progressBar = progressBar;
        this.container = container;
    }
}
