/*
 * Abstract holder for a layout whose single exposed view is a FrameLayout; the constructor stores
 * the view its subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding  {
    // views
    @NonNull
    public final FrameLayout frameContainer;
    protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }
}
