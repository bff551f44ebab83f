/*
 * Holds a user row's avatar, name and role texts, status icon and two layout rows, set once by a
 * subclass constructor. Four variables, a selected flag, two click listeners and a
 * UserDetailsMainModel, are each a protected field paired with an abstract setter, leaving to the
 * subclass how a value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class UserDetailBinding2 extends ViewDataBinding {

    public final CustomTextView nameText;

    public final CustomTextView roleText;

    public final LinearLayout infoRow;

    public final RelativeLayout headerRow;

    public final ImageView statusIcon;

    public final CircularImageView avatar;

    /**
     * Parameters run in a different order from the field declarations; the two CustomTextView
     * arguments, name and role, are told apart by position only.
     */
    protected UserDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , CircularImageView avatar
            , LinearLayout infoRow
            , RelativeLayout headerRow
            , CustomTextView nameText
            , ImageView statusIcon
            , CustomTextView roleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.infoRow = infoRow;
        this.headerRow = headerRow;
        this.nameText = nameText;
        this.statusIcon = statusIcon;
        this.roleText = roleText;
    }

    /**
     * A boxed Boolean, so null is a possible value alongside true and false.
     */
    protected Boolean selected;

    public abstract void setSelected(Boolean selected);

    protected View.OnClickListener clickListener;

    public abstract void setClickListener(View.OnClickListener clickListener);

    protected UserDetailsMainModel userDetails;

    public abstract void setUserDetails(UserDetailsMainModel userDetails);

    protected View.OnClickListener secondaryClickListener;

    public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);
}
