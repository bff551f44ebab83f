/*
 * Holds a toolbar binding, an action layout, a title text and a body layout for a binding
 * subclass, and offers static factories. The factories inflate one fixed layout through
 * DataBindingUtil, which builds whichever binding class is generated for that layout. The
 * protected constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores the four parts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ItemBaseBinding extends ViewDataBinding {

    /**
     * A nested binding rather than a view, so the included layout's views are reached through it.
     */
    @NonNull
    public final ProgressRowBinding toolbar;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final LinearLayout bodyLayout;

    protected ItemBaseBinding(@Nullable final Object bindingComponent,
                              @NonNull final View root,
                              final int localFieldCount,
                              @NonNull final ProgressRowBinding toolbar,
                              @NonNull final RelativeLayout actionLayout,
                              @NonNull final CustomTextView titleText,
                              @NonNull final LinearLayout bodyLayout) {
        super(bindingComponent, root, localFieldCount);

        this.toolbar = toolbar;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.bodyLayout = bodyLayout;
    }

    /** Inflates the sign-in fragment's screen (layout fragment_login_loading, bound by LoadingContentBinding). */
    @NonNull
    public static ItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout's generated binding is returned through the generic return type. A caller
        // gets back whatever binding that layout produces, typed as ItemBaseBinding.
        return DataBindingUtil.inflate(inflater, com.zoho.zohopulse.R.layout.fragment_login_loading, root, attachToRoot);
    }

    @NonNull
    public static ItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root view is inflated without a parent to resolve its
        // layout params, and the caller must add it to a view hierarchy itself.
        return inflate(inflater, null, false);
    }
}
