/*
 * Abstract binding for a scrolling screen. It holds a nested scroll container, its body and footer
 * layouts, and two included row bindings used as the app bar and toolbar content. A concrete
 * subclass supplies all of them through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ContentScrollBinding extends ViewDataBinding {
    public final LinearLayout bodyLayout;
    public final RelativeLayout footerLayout;
    public final NestedScrollView scrollContainer;
    public final ImageRowBinding appBar;
    public final ProgressRowBinding toolbarContent;

    /**
     * The included bindings come before the plain views in the parameter list.
     */
    protected ContentScrollBinding(Object obj, View view, int i, ImageRowBinding imageRowBinding, ProgressRowBinding progressRowBinding, NestedScrollView nestedScrollView, LinearLayout linearLayout, RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.appBar = imageRowBinding;
        this.toolbarContent = progressRowBinding;
        this.scrollContainer = nestedScrollView;
        this.bodyLayout = linearLayout;
        this.footerLayout = relativeLayout;
    }
}
