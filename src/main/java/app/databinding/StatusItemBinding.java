/*
 * Holds the views of a row plus two bound values, a DependencyTaskModel and a Boolean, with public
 * getters so Kotlin code can read both. The setters are left to a subclass, and rowView is looked
 * up by id in the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.board.model.DependencyTaskModel;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class StatusItemBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View rowView;
    protected Boolean visible;
    protected DependencyTaskModel status;
    public final ConstraintLayout container;
    public final CustomTextView descriptionText;
    public final ImageView icon;
    public final CustomTextView subtitleText;
    public final CustomTextView titleText;

    protected StatusItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, ImageView icon, CustomTextView titleText, CustomTextView subtitleText, CustomTextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        // Found in the root by id, and null when the layout has no such view.
        this.rowView = root.findViewById(com.zoho.zohopulse.R.id.rowView);

        this.container = container;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }

    public DependencyTaskModel getStatus() {
        return this.status;
    }

    public abstract void setStatus(DependencyTaskModel dependencyTaskModel);

    public abstract void setVisible(Boolean bool);

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public Boolean getVisible() {
        // Boxed, so it returns null until a value has been stored.
        return visible;
    }
}
