/*
 * Holds typed references to the views of a profile header layout. A concrete subclass passes them
 * in through the protected constructor in a fixed positional order, and they are copied unchanged
 * into public final fields. Only the ViewDataBinding state is set up here; reading data and
 * setting views is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {
    public final CustomTextView nameView;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final CustomTextView handleView;
    public final CustomTextView roleView;
    public final ShapeableImageView avatarView;
    public final CustomTextView statusView;
    public final ConstraintLayout bodyLayout;
    public final ScrollView scrollView;
    public final ConstraintLayout footerLayout;
    public final CircularImageView circularAvatar;

    /**
     * Parameters are positional. nameView, handleView, roleView and statusView share a type, so
     * swapping them compiles but leaves the fields holding the wrong views.
     */
    protected ProfileHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            CustomTextView nameView, ImageView firstIcon, ImageView secondIcon,
            CustomTextView handleView, CustomTextView roleView, ShapeableImageView avatarView,
            CustomTextView statusView, ConstraintLayout bodyLayout, ScrollView scrollView,
            ConstraintLayout footerLayout, CircularImageView circularAvatar) {
        // The base is set up with the root and the observed-field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.handleView = handleView;
        this.roleView = roleView;
        this.avatarView = avatarView;
        this.statusView = statusView;
        this.bodyLayout = bodyLayout;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.circularAvatar = circularAvatar;
    }

}
