/*
 * Abstract binding for a user row: avatar and logo images, name, title, date and description
 * texts, and a spacer. It also holds one nullable ReportEntityModel variable that is set through a
 * subclass override.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import report.ReportEntityModel;

public abstract class UserItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CircularImageView avatarImage;
    @NonNull
    public final CircularImageView logoImage;
    @NonNull
    public final CustomTextView nameText;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView dateText;
    @NonNull
    public final CustomTextView descText;
    @NonNull
    public final Space spacer;
    // variables
    @Nullable
    protected ReportEntityModel mUser;
    abstract public void setUser(@Nullable ReportEntityModel User);

    /**
     * Parameters start with the spacer and a subclass must match this order, since the four
     * CustomTextView and two CircularImageView parameters could be swapped without a type error.
     */
    protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Space spacer
        , CustomTextView nameText
        , CustomTextView titleText
        , CustomTextView dateText
        , CustomTextView descText
        , CircularImageView avatarImage
        , CircularImageView logoImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.titleText = titleText;
        this.dateText = dateText;
        this.descText = descText;
        this.spacer = spacer;
    }
}
