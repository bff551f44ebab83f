package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with a content area and an overlay. mLoading is a primitive, so it stays false
 * until setLoading is called; subclasses map it to visibility.
 */
public abstract class ToggleLayoutBinding extends ViewDataBinding {

    // variables
    protected boolean mLoading;

    /**
     * Constructor for a data-binding ViewDataBinding class.
     * Initializes the binding with the specified parameters.
     *
     * @param component     the binding component (used in data binding)
     * @param layout        the root view this binding is associated with
     * @param localFieldCount  the number of observed local fields
     * @param content the content layout
     * @param overlay the overlay layout
     */
    protected ToggleLayoutBinding(Object component, View layout, int localFieldCount, LinearLayout content, RelativeLayout overlay) {
        super(component, layout, localFieldCount);
        this.contentLayout = content;
        this.overlayLayout = overlay;

    }

    public abstract void setLoading(boolean loading);

 public final LinearLayout contentLayout;
    public final RelativeLayout overlayLayout;

}
