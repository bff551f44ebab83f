/*
 * Abstract binding for a checkable row layout that holds twelve view references as public final
 * fields, so code using the row reads its views without lookups. Subclasses supply the views and
 * the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class CheckableRowBinding extends ViewDataBinding {

    // Views
    @NonNull public final CheckBox selectCheckBox;
    @NonNull public final FrameLayout rowContainer;
    @NonNull public final Guideline startGuideline;
    @NonNull public final Guideline endGuideline;
    @NonNull public final ImageView rowIcon;
    @NonNull public final CustomTextView rowTitle;
    @NonNull public final CustomTextView rowSubtitle;
    @NonNull public final CustomTextView rowBadge;
    @NonNull public final CustomEditText rowInput;
    @NonNull public final CustomTextView rowHint;
    @NonNull public final CustomTextView rowAction;
    @NonNull public final Group rowGroup;

    /**
     * Takes the views in the same order in which the fields are declared.
     */
    protected CheckableRowBinding(Object component, View root, int localFieldCount,
                                   CheckBox selectCheckBox, FrameLayout rowContainer,
                                   Guideline startGuideline, Guideline endGuideline,
                                   ImageView rowIcon, CustomTextView rowTitle,
                                   CustomTextView rowSubtitle, CustomTextView rowBadge,
                                   CustomEditText rowInput, CustomTextView rowHint,
                                   CustomTextView rowAction, Group rowGroup) {
        // The base constructor takes the binding component, the root view and the number of
        // observed fields. Each view argument is then stored unchanged, with no null check.
        super(component, root, localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.rowContainer = rowContainer;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.rowIcon = rowIcon;
        this.rowTitle = rowTitle;
        this.rowSubtitle = rowSubtitle;
        this.rowBadge = rowBadge;
        this.rowInput = rowInput;
        this.rowHint = rowHint;
        this.rowAction = rowAction;
        this.rowGroup = rowGroup;
    }
}
