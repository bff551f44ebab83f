/*
 * Holds typed references to the views of a form-field row for a concrete binding subclass, which
 * fills them through the protected constructor. The views are a label, a value and a caption text,
 * an icon, a circular thumbnail, two spacers and six constraint barriers. The class declares no
 * variables and no binding logic, so it only stores views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class FormFieldsBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final Space leftSpace;
    public final Barrier bottomBarrier;
    public final Barrier endBarrier;
    public final Barrier topBarrier;
    public final Barrier middleBarrier;
    public final Barrier footerBarrier;
    public final CircularImageView thumbImage;
    public final CustomTextView labelText;
    public final Barrier startBarrier;
    public final CustomTextView captionText;
    public final Space rightSpace;
    public final CustomTextView valueText;

    /**
     * The parameters come in a fixed order that differs from the field order, so a subclass must
     * pass them exactly as listed. The first text view becomes labelText, the second valueText and
     * the third captionText, and the six barriers map in turn to top, middle, bottom, end, start
     * and footer.
     */
    protected FormFieldsBinding(Object bindingComponent, View view, int localFieldCount, CustomTextView customTextView, Barrier barrier, Barrier barrier2, Barrier barrier3, Barrier barrier4, CustomTextView customTextView2, Barrier barrier5, Barrier barrier6, ImageView imageView, CircularImageView circularImageView, CustomTextView customTextView3, Space space, Space space2) {
        super(bindingComponent, view, localFieldCount);
        this.labelText = customTextView;
        this.topBarrier = barrier;
        this.middleBarrier = barrier2;
        this.bottomBarrier = barrier3;
        this.endBarrier = barrier4;
        this.valueText = customTextView2;
        this.startBarrier = barrier5;
        this.footerBarrier = barrier6;
        this.iconImage = imageView;
        this.thumbImage = circularImageView;
        this.captionText = customTextView3;
        this.leftSpace = space;
        this.rightSpace = space2;
    }
}
