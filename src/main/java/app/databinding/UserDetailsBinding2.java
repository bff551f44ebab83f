/*
 * Abstract binding base that stores a barrier, two images and two text views handed in by a
 * subclass, plus the user details model that subclasses set. getUserDetails returns the protected
 * field as it stands, which is null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

abstract public class UserDetailsBinding2 extends ViewDataBinding {
    protected UserDetailsMainModel userDetails;
    public final Barrier barrier;
    public final ImageView avatarImage;
    public final ShapeableImageView shapeImage;
    public final CustomTextView nameText;
    public final CustomTextView roleText;

    protected UserDetailsBinding2(Object component, View root, int localFieldCount,
                                  Barrier barrier, ImageView avatarImage,
                                  ShapeableImageView shapeImage,
                                  CustomTextView nameText, CustomTextView roleText) {
        super(component, root, localFieldCount);
        this.barrier = barrier;
        this.avatarImage = avatarImage;
        this.shapeImage = shapeImage;
        this.nameText = nameText;
        this.roleText = roleText;
    }

    public UserDetailsMainModel getUserDetails() {
        return userDetails;
    }

    /**
     * Subclasses implement this; because the getter reads only the protected field, it reflects
     * the new model only if the implementation stores it in userDetails.
     */
    public abstract void setUserDetails(UserDetailsMainModel userDetails);
}
