/*
 * Abstract binding for a row with a root layout, an inner row layout, a checkbox, and title and
 * subtitle texts. All rebinding is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class MandatorySubmitLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CustomCheckBox checkBox;
    @NonNull
    public final RelativeLayout rowLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView titleText;

    /**
     * Parameters come in a different order from the fields, so a subclass must pass the five views
     * in this order. Each view is assigned once to its final field.
     */
    protected MandatorySubmitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , CustomCheckBox checkBox
        , CustomTextView titleText
        , RelativeLayout rowLayout
        , CustomTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rowLayout = rowLayout;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
