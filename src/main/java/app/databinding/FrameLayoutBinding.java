package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that exposes one FrameLayout. It declares no variables, so subclasses add any
 * dirty-flag handling they need.
 */
public abstract class FrameLayoutBinding extends ViewDataBinding {


     // views
    @NonNull
    public final FrameLayout frameLayout;

    /**
      * Constructor for a data-binding ViewDataBinding class.
      * Initializes the binding with the specified parameters.
      *
      * @param component     the binding component (used in data binding)
      * @param layout        the root view this binding is associated with
      * @param localFieldCount  the number of observed local fields
      * @param frameLayout the FrameLayout bound to the layout
      */
        protected FrameLayoutBinding(Object component, View layout, int localFieldCount, FrameLayout frameLayout) {
          super(component, layout, localFieldCount);
            this.frameLayout = frameLayout;

          }

}
