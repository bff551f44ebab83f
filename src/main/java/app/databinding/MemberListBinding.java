/*
 * Declares the views of a member list layout as public final fields for a subclass to fill. The
 * constructor passes the binding component, the root and the count of observed fields to
 * ViewDataBinding, then stores each view argument unchanged. It holds no variables and binds
 * nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class MemberListBinding extends ViewDataBinding {

    /**
     * Each field is final and is set once from its matching constructor argument, so it cannot be
     * replaced after construction.
     */
    public final ImageView iconView;
    public final RelativeLayout headerLayout;
    public final ImageView closeButton;

    public final RecyclerView recyclerView;

    public final CustomTextView titleView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;

    public final CustomTextView subtitleView;
    public final ImageView badgeView;

    public final LinearLayout footerLayout;
    public final CircularImageView profileImage;

    public final CustomTextView nameView;

    /**
     * The argument order must match the order the subclass passes. Same-typed views, such as the
     * three ImageView arguments or the three LinearLayout ones, would still compile if swapped.
     */
    protected MemberListBinding(Object component, View root, int localFieldCount,
                                ImageView iconView, RelativeLayout headerLayout, ImageView closeButton,
                                RecyclerView recyclerView, CustomTextView titleView,
                                LinearLayout leftLayout, LinearLayout rightLayout,
                                CustomTextView subtitleView, ImageView badgeView,
                                LinearLayout footerLayout, CircularImageView profileImage,
                                CustomTextView nameView) {
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.footerLayout = footerLayout;
        this.profileImage = profileImage;
        this.nameView = nameView;
    }
}
