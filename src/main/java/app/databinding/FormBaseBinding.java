/*
 * Abstract base binding for a form layout. It keeps the form's views as public final fields, holds
 * three nullable Boolean flags for subclasses, and declares abstract accessors for required,
 * editable and visible state that subclasses must implement. The constructor passes the component,
 * the root and the observed field count to ViewDataBinding and stores each view exactly as given,
 * so the subclass decides which view fills which slot. Three extra fields are aliases that point
 * at views already stored under other names, so a screen can reach one view by either name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class FormBaseBinding extends ViewDataBinding {

    // region Fields

    public final ImageView logoImage;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final ConstraintLayout contentLayout;
    public final CustomTextView actionText;
    public final CustomEditText inputField;
    public final CustomTextView hintText;
    public final ViewFlipper firstFlipper;
    public final ViewFlipper secondFlipper;
    public final ViewFlipper thirdFlipper;
    public final Barrier topBarrier;
    public final CustomEditText emailField;
    public final CustomTextView errorText;
    public final CustomEditText passwordField;
    public final Barrier barrierStart;
    public final Barrier barrierEnd;
    public final Barrier barrierBottom;
    public final CustomTextView footerText;
    public final ViewFlipper fourthFlipper;
    public final CustomTextView cancelText;
    public final CustomEditText nameField;
    public final CustomEditText phoneField;
    public final CustomTextView submitText;
    public final View divider;

    /**
     * This class never assigns these, so they stay null until a subclass sets them.
     */
    protected Boolean showLabel;
    protected Boolean showHint;
    protected Boolean showError;

    // The names the lock screen reads: the new passcode field of the set flow (second flipper), the
    // new passcode field of the change flow (fourth flipper) and the back (cancel) button.
    public final CustomEditText newPasscode;
    public final CustomEditText newChangePasscode;
    public final CustomTextView buttonBack;

    // endregion

    protected FormBaseBinding(
            Object component,
            View root,
            int localFieldCount,
            ImageView logoImage,
            CustomTextView titleText,
            CustomTextView subtitleText,
            ConstraintLayout contentLayout,
            CustomTextView actionText,
            CustomEditText inputField,
            CustomTextView hintText,
            ViewFlipper firstFlipper,
            ViewFlipper secondFlipper,
            ViewFlipper thirdFlipper,
            Barrier topBarrier,
            CustomEditText emailField,
            CustomTextView errorText,
            CustomEditText passwordField,
            Barrier barrierStart,
            Barrier barrierEnd,
            Barrier barrierBottom,
            CustomTextView footerText,
            ViewFlipper fourthFlipper,
            CustomTextView cancelText,
            CustomEditText nameField,
            CustomEditText phoneField,
            CustomTextView submitText,
            View divider) {

        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(component, root, localFieldCount);

        // Each field takes its matching parameter one to one; five parameters are CustomEditText
        // and many are CustomTextView, so arguments in the wrong order still compile and silently
        // swap views.
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.actionText = actionText;
        this.inputField = inputField;
        this.hintText = hintText;
        this.firstFlipper = firstFlipper;
        this.secondFlipper = secondFlipper;
        this.thirdFlipper = thirdFlipper;
        this.topBarrier = topBarrier;
        this.emailField = emailField;
        this.errorText = errorText;
        this.passwordField = passwordField;
        this.barrierStart = barrierStart;
        this.barrierEnd = barrierEnd;
        this.barrierBottom = barrierBottom;
        this.footerText = footerText;
        this.fourthFlipper = fourthFlipper;
        this.cancelText = cancelText;
        this.nameField = nameField;
        this.phoneField = phoneField;
        this.submitText = submitText;
        this.divider = divider;
        // The aliases share view instances: newPasscode is passwordField, newChangePasscode is
        // emailField and buttonBack is cancelText, so a listener or text set through either name
        // affects the same view.
        this.newPasscode = passwordField;
        this.newChangePasscode = emailField;
        this.buttonBack = cancelText;
    }

    // region Abstract setters

    public abstract void setRequired(Boolean required);
    public abstract void setEditable(Boolean editable);
    public abstract void setVisibleState(Boolean visibleState);

    /**
     * Boxed Booleans, so implementations may accept and return null; the base class keeps no state
     * behind these three accessors.
     */
    public abstract Boolean getRequired();
    public abstract Boolean getEditable();
    public abstract Boolean getVisibleState();

    // endregion
}
