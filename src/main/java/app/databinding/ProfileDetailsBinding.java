/*
 * Abstract binding for a profile details layout: an avatar and name, email, phone and address
 * rows, edit and delete actions, an enable switch and five labels, arranged with constraint groups
 * and barriers. It declares three nullable Boolean variables named for showing the email, phone
 * and address. A concrete subclass supplies their setters and all rebinding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ProfileDetailsBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView addressIcon;
    @NonNull
    public final View addressDivider;
    /**
     * A constraint Group applies one visibility to every view it references, so a whole row can be
     * shown or hidden through its group.
     */
    @NonNull
    public final Group addressGroup;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final View editDivider;
    @NonNull
    public final CustomTextView emailText;
    @NonNull
    public final Group emailGroup;
    @NonNull
    public final View emailDivider;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final View deleteDivider;
    @NonNull
    public final CustomTextView deleteText;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final View actionDivider;
    @NonNull
    public final Switch enableSwitch;
    @NonNull
    public final CustomTextView labelText1;
    @NonNull
    public final CustomTextView labelText2;
    @NonNull
    public final CustomTextView labelText3;
    @NonNull
    public final CustomTextView labelText4;
    @NonNull
    public final CustomTextView labelText5;
    @NonNull
    public final CustomTextView nameText;
    @NonNull
    public final CustomTextView phoneText;
    @NonNull
    public final Group phoneGroup;
    @NonNull
    public final View phoneDivider;
    /**
     * A Barrier sits at the edge of whichever referenced view reaches furthest, so views placed
     * against it follow content of changing size.
     */
    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final Barrier bottomBarrier;
    // variables
    @Nullable
    protected java.lang.Boolean mShowEmail;
    @Nullable
    protected java.lang.Boolean mShowPhone;
    @Nullable
    protected java.lang.Boolean mShowAddress;
    /**
     * Abstract, so the concrete binding provides each setter. The protected fields above are where
     * a subclass can keep the values.
     */
    abstract public void setShowEmail(@Nullable java.lang.Boolean ShowEmail);
    abstract public void setShowPhone(@Nullable java.lang.Boolean ShowPhone);
    abstract public void setShowAddress(@Nullable java.lang.Boolean ShowAddress);

    /**
     * Parameters follow a different sequence from the fields, and a subclass must pass all 27
     * views in exactly this order. The types alone will not catch swapped views, since many
     * parameters share the CustomTextView or View type.
     */
    protected ProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , CustomTextView nameText
        , CustomTextView emailText
        , Group emailGroup
        , View emailDivider
        , CustomTextView phoneText
        , Group phoneGroup
        , View phoneDivider
        , Group addressGroup
        , ImageView addressIcon
        , View addressDivider
        , ConstraintLayout contentLayout
        , Barrier topBarrier
        , ImageView editIcon
        , View editDivider
        , Barrier bottomBarrier
        , ImageView deleteIcon
        , View deleteDivider
        , CustomTextView deleteText
        , ConstraintLayout actionLayout
        , View actionDivider
        , Switch enableSwitch
        , CustomTextView labelText1
        , CustomTextView labelText2
        , CustomTextView labelText3
        , CustomTextView labelText4
        , CustomTextView labelText5
    ) {
        // Each view is kept in a public final field that code using the binding reads directly.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressIcon = addressIcon;
        this.addressDivider = addressDivider;
        this.addressGroup = addressGroup;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.editIcon = editIcon;
        this.editDivider = editDivider;
        this.emailText = emailText;
        this.emailGroup = emailGroup;
        this.emailDivider = emailDivider;
        this.deleteIcon = deleteIcon;
        this.deleteDivider = deleteDivider;
        this.deleteText = deleteText;
        this.actionLayout = actionLayout;
        this.actionDivider = actionDivider;
        this.enableSwitch = enableSwitch;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.phoneGroup = phoneGroup;
        this.phoneDivider = phoneDivider;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
    }
}
