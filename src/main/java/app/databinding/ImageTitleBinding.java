/*
 * Abstract base binding that keeps two views, an image and a title text, which a subclass
 * constructor passes in and which are exposed as final fields. It declares no bound variables of
 * its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ImageTitleBinding extends ViewDataBinding {

    public final ShapeableImageView imageView;
    public final CustomTextView titleView;

    protected ImageTitleBinding(Object bindingComponent, View root,
        int localFieldCount, ShapeableImageView imageView,
        CustomTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
