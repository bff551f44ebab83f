/*
 * Holds a toggle row's label, container, button row and two image buttons, plus a click listener
 * and an enabled flag for subclasses to bind. The constructor stores each view once, and three
 * more fields point at the same label, left button and right button under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ToggleButtonsBinding extends ViewDataBinding {

    public final LinearLayout buttonRow;

    public final ImageButton leftButton;

    public final ImageButton rightButton;

    public final CustomTextView label;

    public final RelativeLayout container;
    // The names the comment list reads for its add-comment bar.
    public final CustomTextView addCommentText;
    public final ImageButton addCommentImage;
    public final ImageButton addCommentIcon;

    protected ToggleButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomTextView label
            , RelativeLayout container
            , LinearLayout buttonRow
            , ImageButton leftButton
            , ImageButton rightButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.container = container;
        this.buttonRow = buttonRow;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        // Aliases, not copies: these three fields are the very same view objects as label,
        // leftButton and rightButton.
        this.addCommentText = label;
        this.addCommentImage = leftButton;
        this.addCommentIcon = rightButton;
    }

    /**
     * No setter for the listener is declared here; subclasses read this field when binding.
     */
    protected View.OnClickListener clickListener;

    protected Boolean enabled;

    public abstract void setEnabled(Boolean enabled);
}
