/*
 * Declares the views of a user role options layout: admin, member, moderator and remove rows, each
 * with a name and an icon, a badge on every row except admin, and two button containers. The
 * constructor stores every view argument unchanged after handing the root to ViewDataBinding. The
 * two click listener variables are kept as protected fields, and their abstract setters leave both
 * storing and wiring to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * DataBinding for the user role options (admin, member, moderator, remove user).
 */
public abstract class UserRolesBinding extends ViewDataBinding {

    /**
     * Both fields start as null, and the rows receive them only through the abstract setters.
     */
    protected View.OnClickListener roleClickListener;
    protected View.OnClickListener removeClickListener;

    /**
     * The admin group has no badge view, unlike the member, moderator and remove groups.
     */
    public final CustomTextView adminName;
    public final ImageView adminIcon;
    public final RelativeLayout adminRow;
    public final ImageView memberIcon;
    public final CustomTextView memberName;
    public final ImageView memberBadge;
    public final RelativeLayout memberRow;
    public final ImageView moderatorIcon;
    public final CustomTextView moderatorName;
    public final ImageView moderatorBadge;
    public final RelativeLayout moderatorRow;
    public final ImageView removeIcon;
    public final CustomTextView removeName;
    public final ImageView removeBadge;
    public final RelativeLayout removeRow;

    public final LinearLayout buttonsLeft;
    public final LinearLayout buttonsRight;

    /**
     * The member, moderator and remove groups pass their views in icon, name, badge, row order.
     * The admin group passes name, icon, row instead. Same-typed arguments, such as the
     * ImageViews, would still compile if put in the wrong order.
     */
    protected UserRolesBinding(Object component, View root, int localFieldCount,
                               CustomTextView adminName, ImageView adminIcon, RelativeLayout adminRow,
                               ImageView memberIcon, CustomTextView memberName,
                               ImageView memberBadge, RelativeLayout memberRow,
                               ImageView moderatorIcon, CustomTextView moderatorName,
                               ImageView moderatorBadge, RelativeLayout moderatorRow,
                               ImageView removeIcon, CustomTextView removeName,
                               ImageView removeBadge, RelativeLayout removeRow,
                               LinearLayout buttonsLeft, LinearLayout buttonsRight) {
        super(component, root, localFieldCount);
        this.adminName = adminName;
        this.adminIcon = adminIcon;
        this.adminRow = adminRow;
        this.memberIcon = memberIcon;
        this.memberName = memberName;
        this.memberBadge = memberBadge;
        this.memberRow = memberRow;
        this.moderatorIcon = moderatorIcon;
        this.moderatorName = moderatorName;
        this.moderatorBadge = moderatorBadge;
        this.moderatorRow = moderatorRow;
        this.removeIcon = removeIcon;
        this.removeName = removeName;
        this.removeBadge = removeBadge;
        this.removeRow = removeRow;
        this.buttonsLeft = buttonsLeft;
        this.buttonsRight = buttonsRight;
    }

    /** Click listener for the admin, member and moderator rows. */
    public abstract void setRoleClickListener(android.view.View.OnClickListener listener);
    /** Click listener for the remove user row. */
    public abstract void setRemoveClickListener(android.view.View.OnClickListener listener);
}
