/*
 * Declares a profile card layout's four views and its view model variable for a subclass that
 * binds them. The constructor hands the binding component, root and observed field count to
 * ViewDataBinding, then stores each view unchanged. Both variable setters are abstract, so what
 * they bind is decided entirely by the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.badges.BadgesViewModel;
import app.badges.MenuItemModel;

public abstract class ProfileCardBinding extends ViewDataBinding {

    protected BadgesViewModel mProfileModel;

    public final CustomTextView nameView;
    public final CircularImageView avatarView;
    public final CustomTextView statusView;
    public final ConstraintLayout cardLayout;

    public abstract void setProfileModel(BadgesViewModel ProfileModel);

    public abstract void setItemListener(MenuItemModel ItemListener);

    protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView nameView, CircularImageView avatarView, CustomTextView statusView
        , ConstraintLayout cardLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.statusView = statusView;
        this.cardLayout = cardLayout;
    }

}
