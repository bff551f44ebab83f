/*
 * Abstract holder for a layout that exposes one FragmentContainerView; subclasses locate it and
 * pass it to the constructor along with the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding2 extends ViewDataBinding  {
    @NonNull
    public final FragmentContainerView fragmentContainer;
    protected FragmentContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView fragmentContainer
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
