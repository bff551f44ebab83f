/*
 * Declares the abstract binding base for a header item layout: a subclass passes the eight
 * resolved views to the constructor, which stores them in public final fields for direct access.
 * There are no bindable variables or setters, so this binding carries view references only.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    public final CustomTextView titleText;
    public final ImageView avatarImage;
    public final RelativeLayout actionLayout;
    public final LinearLayout leftLayout;
    public final CustomTextView subtitleText;
    public final LinearLayout rightLayout;
    public final CustomTextView countText;
    public final ImageButton menuButton;

    /**
     * Views are matched to fields by parameter position; several share a type, so a swapped
     * argument would compile and silently bind the wrong view.
     */
    protected ItemHeaderBinding(Object bindingComponent, View root, int localFieldCount,
                                CustomTextView titleText,
                                ImageView avatarImage,
                                RelativeLayout actionLayout,
                                LinearLayout leftLayout,
                                CustomTextView subtitleText,
                                LinearLayout rightLayout,
                                CustomTextView countText,
                                ImageButton menuButton) {

        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.actionLayout = actionLayout;
        this.leftLayout = leftLayout;
        this.subtitleText = subtitleText;
        this.rightLayout = rightLayout;
        this.countText = countText;
        this.menuButton = menuButton;
    }
}
