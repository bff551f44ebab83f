/*
 * Abstract binding base for a list item that exposes six views as public final fields, so callers
 * reach them directly: a title, an icon, a subtitle, a detail text, an action layout and an action
 * button. It declares no variables or setters. A subclass locates the views and passes them to the
 * constructor, which stores each one unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class BaseItemBinding extends ViewDataBinding {

  protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            CustomTextView titleText, ImageView iconView, CustomTextView subtitleText,
                            CustomTextView detailText, LinearLayout actionLayout, ImageButton actionButton) {
      super(_bindingComponent, _root, _localFieldCount);
    
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionLayout = actionLayout;
        this.actionButton = actionButton;
    
    }
    public final CustomTextView titleText;
    public final ImageView iconView;
    public final CustomTextView subtitleText;
    public final CustomTextView detailText;
    public final LinearLayout actionLayout;
    public final ImageButton actionButton;

}
