/*
 * Keeps final references to the label, value, footer and container views of one inflated card
 * layout. A concrete subclass hands these views in at construction, and callers then change the
 * card's views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class DetailCardBinding extends ViewDataBinding {

    // views
    public final CustomTextView labelView;
    public final CustomTextView valueView;
    public final FrameLayout contentFrame;
    public final ConstraintLayout contentLayout;
    public final CustomTextView footerView;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call can
     * show or hide several card views together.
     */
    public final Group contentGroup;

    protected DetailCardBinding(Object bindingComponent, View root, int localFieldCount
        , CustomTextView labelView
        , CustomTextView valueView
        , FrameLayout contentFrame
        , ConstraintLayout contentLayout
        , CustomTextView footerView
        , Group contentGroup
        ) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
        this.contentFrame = contentFrame;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
        this.contentGroup = contentGroup;
    }

}
