/*
 * Holds typed references to the views of a profile card for a concrete subclass, which passes them
 * in through the protected constructor. The views are header, content and empty-state containers,
 * name, email, phone, status, title and subtitle texts, three images and three divider views. The
 * class has no variables and no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ProfileCardBinding2 extends ViewDataBinding {
    public final LinearLayout actionsLayout;
    public final ImageView avatarImage;
    public final View bottomDivider;
    public final ImageView badgeImage;
    public final RelativeLayout contentLayout;
    public final View dividerView;
    public final CustomTextView emailText;
    public final RelativeLayout emptyLayout;
    public final LinearLayout footerLayout;
    public final FrameLayout frameContainer;
    public final RelativeLayout headerLayout;
    public final CustomTextView nameText;
    public final CustomTextView phoneText;
    public final CircularImageView profileImage;
    public final CustomTextView statusText;
    public final CustomTextView subtitleText;
    public final CustomTextView titleText;
    public final View topDivider;
    // The names the more menu reads: the icon's frame and the accessory (actions) at the row's end.
    public final FrameLayout iconLayout;
    public final LinearLayout accessoryView;

    /**
     * The parameters come in a fixed order unlike the field order. The first view parameter, a
     * FrameLayout, becomes frameContainer, and the fifth, the first LinearLayout, becomes
     * actionsLayout.
     */
    protected ProfileCardBinding2(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout, CustomTextView customTextView, RelativeLayout relativeLayout, CustomTextView customTextView2, LinearLayout linearLayout, RelativeLayout relativeLayout2, View view2, LinearLayout linearLayout2, RelativeLayout relativeLayout3, ImageView imageView, CircularImageView circularImageView, ImageView imageView2, CustomTextView customTextView3, CustomTextView customTextView4, CustomTextView customTextView5, CustomTextView customTextView6, View view3, View view4) {
        super(bindingComponent, view, localFieldCount);
        this.frameContainer = frameLayout;
        this.titleText = customTextView;
        this.headerLayout = relativeLayout;
        this.subtitleText = customTextView2;
        this.actionsLayout = linearLayout;
        this.contentLayout = relativeLayout2;
        this.dividerView = view2;
        this.footerLayout = linearLayout2;
        this.emptyLayout = relativeLayout3;
        this.avatarImage = imageView;
        this.profileImage = circularImageView;
        this.badgeImage = imageView2;
        this.nameText = customTextView3;
        this.emailText = customTextView4;
        this.phoneText = customTextView5;
        this.statusText = customTextView6;
        this.topDivider = view3;
        this.bottomDivider = view4;
        // iconLayout and frameContainer hold the same FrameLayout, and accessoryView and
        // actionsLayout hold the same LinearLayout. A change made through either name affects one
        // view.
        this.iconLayout = frameLayout;
        this.accessoryView = linearLayout;
    }
}
