/*
 * Abstract holder for a row layout that exposes an icon, a label text and a value text. Subclasses
 * locate the three views and pass them to the constructor, which stores them as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class TextRowBinding extends ViewDataBinding  {
    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CustomTextView labelText;
    @NonNull
    public final CustomTextView valueText;
    protected TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , CustomTextView labelText
        , CustomTextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
