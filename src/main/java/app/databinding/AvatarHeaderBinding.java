/*
 * Declares the view fields that a concrete subclass fills for a header with a circular avatar
 * image, three text views, an overlay view and a spacer. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and then stores each view it is given.
 * It reads no data and binds nothing itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import app.report.ReportedEntityViewModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class AvatarHeaderBinding extends ViewDataBinding {

    public final CircularImageView avatarImage;
    public final View overlayView;
    public final Space spacer;
    public final CustomTextView detailText;
    public final CustomTextView nameText;
    public final CustomTextView statusText;
    protected ReportedEntityViewModel clickHandler;

    protected AvatarHeaderBinding(
            Object bindingComponent, View root, int localFieldCount,
            Space spacer,
            CustomTextView nameText,
            CustomTextView statusText,
            CustomTextView detailText,
            CircularImageView avatarImage,
            View overlayView) {
        super(bindingComponent, root, localFieldCount);
        this.spacer = spacer;
        this.nameText = nameText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.avatarImage = avatarImage;
        this.overlayView = overlayView;
    }
}
