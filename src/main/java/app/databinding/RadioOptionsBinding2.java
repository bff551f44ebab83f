/*
 * Abstract base binding for a layout with a toolbar, a radio group holding two radio buttons, two
 * relative layouts, a root constraint layout and several text labels. A subclass constructor
 * passes the views in, and they are exposed as final fields. Two protected variables, a Boolean
 * checked state and a PinFormViewModel option, are declared for a subclass to fill through the
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.pinning.PinFormViewModel;

public abstract class RadioOptionsBinding2 extends ViewDataBinding {

    public final RadioButton firstRadio;
    /**
     * Protected, so a concrete subclass can store and read the checked state. It may be null until
     * the state is set.
     */
    protected Boolean mChecked;
    public final CustomTextView titleLabel1;
    public final CustomTextView counterLabel2;
    public final CustomTextView descriptionLabel;
    /**
     * Protected holder for the option view model that setOption is declared to receive.
     */
    protected PinFormViewModel mOption;
    public final CustomTextView actionLabel;
    public final CustomTextView subtitleLabel;
    public final CustomTextView badgeLabel;
    public final RadioGroup optionGroup;
    public final RelativeLayout contentLayout;
    public final RadioButton secondRadio;
    public final CustomTextView hintLabel2;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final RelativeLayout bottomLayout;
    public final CustomTextView footerLabel2;

    /**
     * The parameter order differs from the order in which the fields are declared, so a subclass
     * must pass the views in parameter order. Swapping two views of the same type would compile
     * but assign the wrong view.
     */
    protected RadioOptionsBinding2(Object bindingComponent, View root,
        int localFieldCount, RadioButton firstRadio,
        CustomTextView titleLabel1, CustomTextView counterLabel2,
        CustomTextView descriptionLabel, CustomTextView actionLabel,
        CustomTextView subtitleLabel, RadioGroup optionGroup,
        ConstraintLayout rootLayout, RelativeLayout contentLayout,
        RadioButton secondRadio, CustomTextView badgeLabel, Toolbar toolbar,
        RelativeLayout bottomLayout, CustomTextView hintLabel2,
        CustomTextView footerLabel2) {
        super(bindingComponent, root, localFieldCount);
        this.firstRadio = firstRadio;
        this.titleLabel1 = titleLabel1;
        this.counterLabel2 = counterLabel2;
        this.descriptionLabel = descriptionLabel;
        this.actionLabel = actionLabel;
        this.subtitleLabel = subtitleLabel;
        this.optionGroup = optionGroup;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.secondRadio = secondRadio;
        this.badgeLabel = badgeLabel;
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
        this.hintLabel2 = hintLabel2;
        this.footerLabel2 = footerLabel2;
    }

    /**
     * Implemented by a concrete subclass. The parameter is named handler even though it carries
     * the Boolean checked state.
     */
    public abstract void setChecked(Boolean handler);

    /**
     * Implemented by a concrete subclass. The mOption field is declared for the value it receives.
     */
    public abstract void setOption(PinFormViewModel handler);
}
