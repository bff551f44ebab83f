/*
 * Abstract data-binding base for a card detail layout. It keeps final references to the layout's
 * views, handed in by a concrete subclass, and three nullable variables that the subclass stores
 * through abstract setters. The static bind methods turn an already inflated view into a binding
 * by asking the data-binding runtime to map it under the card_detail layout id, using the default
 * binding component when none is given. The getters return the current variable values, which are
 * null until a value is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.report.ReportedEntityViewModel;
import app.res.ResIdsMain;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class CardDetailBinding extends androidx.databinding.ViewDataBinding {

    @Nullable
    protected ReportedEntityViewModel model;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final CustomTextView nameText;

    @NonNull
    public final CustomTextView emailText;

    @NonNull
    public final CustomTextView roleText;

    @NonNull
    public final CustomTextView statusText;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomTextView countText;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final CircularImageView circularAvatar;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * A boxed Boolean, so null (never set) stays distinct from false.
     */
    @Nullable
    protected Boolean isSelected;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final CustomTextView descriptionText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsList;

    @NonNull
    public final View separatorView;

    @NonNull
    public final androidx.constraintlayout.widget.Barrier endBarrier;

    @Nullable
    protected Boolean isEnabled;

    @NonNull
    public final CustomTextView footerText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final CustomTextView dateText;

    protected CardDetailBinding(Object _bindingComponent,View _root, int _localFieldCount
    , CustomTextView titleText, ConstraintLayout rootLayout, ImageView avatarImage
    , CustomTextView nameText, CustomTextView emailText, CustomTextView roleText
    , CustomTextView statusText, View divider, CustomTextView countText
    , ConstraintLayout detailsLayout, CircularImageView circularAvatar, ProgressBar loadingBar
    , ConstraintLayout actionLayout, CustomTextView descriptionText, androidx.recyclerview.widget.RecyclerView itemsList
    , View separatorView, androidx.constraintlayout.widget.Barrier endBarrier, CustomTextView footerText
    , View topDivider, View bottomDivider, CustomTextView dateText) {
        // Passes the binding component, root and local field count to ViewDataBinding, then stores
        // each argument unchanged in the field of the same name. The @NonNull markers therefore
        // rely on the caller supplying every view.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.roleText = roleText;
        this.statusText = statusText;
        this.divider = divider;
        this.countText = countText;
        this.detailsLayout = detailsLayout;
        this.circularAvatar = circularAvatar;
        this.loadingBar = loadingBar;
        this.actionLayout = actionLayout;
        this.descriptionText = descriptionText;
        this.itemsList = itemsList;
        this.separatorView = separatorView;
        this.endBarrier = endBarrier;
        this.footerText = footerText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.dateText = dateText;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() before binding, and delegates with its result as the binding component.
     */
    public static CardDetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CardDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks which concrete binding the data-binding runtime builds for the view.
        // The cast back to this abstract type relies on that id mapping to a subclass of it, and a
        // null bindingComponent is passed through as is.
        return (CardDetailBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, ResIdsMain.card_detail);
    }

    /**
     * The setters are abstract, leaving both the storing of the value and the rebind to the
     * concrete binding.
     */
    public abstract void setModel(@Nullable ReportedEntityViewModel view);

    public abstract void setIsSelected(@Nullable Boolean view);

    public abstract void setIsEnabled(@Nullable Boolean view);

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public Boolean getIsEnabled() {
        // Returns the field directly, null when no value has been assigned.
        return isEnabled;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public ReportedEntityViewModel getModel() {
        return model;
    }
}
