/*
 * Holds typed references to every view of a detail panel layout, so callers reach them as fields
 * instead of looking them up by id. The protected constructor is the only way values get in. A
 * concrete subclass resolves the views, including the nested bindings of included layouts, and
 * passes them in one fixed positional order. Each argument is copied unchanged into its final
 * field. Nothing here reads data or sets view state; that work belongs to the subclass and to
 * whoever holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * Abstract because ViewDataBinding leaves the binding work, such as executeBindings, to a concrete
 * subclass.
 */
public abstract class DetailPanelBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so groupOne,
     * groupTwo and groupThree switch whole sets of views at once.
     */
    public final Group groupOne;
    public final CustomTextView labelOne;
    public final View dividerView;
    public final CustomTextView labelTwo;
    public final CustomTextView labelThree;
    public final CustomTextView labelFour;
    public final CustomTextView labelFive;
    public final Group groupTwo;
    /**
     * Space views take up layout room but draw nothing; they only shape spacing and constraints.
     */
    public final Space spacerOne;
    /**
     * includeOne, includeTwo, fileAttachment and feedGridImage are bindings of included layouts.
     * Their inner views are reached through these objects, not as direct fields here.
     */
    public final SingleViewBinding includeOne;
    public final PlaceholderViewBinding includeTwo;
    public final Space spacerTwo;
    public final ImageButton closeButton;
    public final CustomTextView valueOne;
    public final ImageView iconOne;
    public final CustomTextView valueTwo;
    public final ConstraintLayout contentLayout;
    public final ShapeableImageView avatarView;
    public final CustomTextView valueThree;
    public final ImageView iconTwo;
    public final CustomTextView valueFour;
    public final Space spacerThree;
    /**
     * A Barrier sits at the outermost edge of the views it references. Views constrained to
     * topBarrier or to the numbered barriers therefore shift when any referenced view changes
     * size.
     */
    public final Barrier topBarrier;
    public final CustomTextView valueSix;
    public final CustomTextView valueSeven;
    public final CustomTextView valueEight;
    public final ImageView iconThree;
    public final CustomTextView valueNine;
    public final CustomTextView valueTen;
    public final BaseBinding fileAttachment;
    public final ItemListBinding2 feedGridImage;
    public final Barrier barrierOne;
    public final Barrier barrierTwo;
    public final Barrier barrierThree;
    public final Barrier barrierFour;
    public final Barrier barrierFive;
    public final ImageView iconFour;
    public final CustomTextView valueEleven;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final LinearLayout listLayout;
    public final View dividerTwo;
    /**
     * recyclerView shows nothing until the holder of this binding gives it an adapter and, unless
     * the layout already sets one, a layout manager.
     */
    public final RecyclerView recyclerView;
    public final Barrier barrierSix;
    public final ConstraintLayout footerLayout;
    public final CustomTextView valueTwelve;
    public final ImageView iconSeven;
    public final CustomTextView valueThirteen;
    public final Group groupThree;

    /**
     * Arguments are matched by position only. Many neighbouring parameters share a type, so
     * passing two of them in the wrong order still compiles but puts each view in the other's
     * field.
     */
    protected DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Group groupOne, CustomTextView labelOne, View dividerView, CustomTextView labelTwo,
            CustomTextView labelThree, CustomTextView labelFour, CustomTextView labelFive,
            Group groupTwo, Space spacerOne, SingleViewBinding includeOne,
            PlaceholderViewBinding includeTwo, Space spacerTwo, ImageButton closeButton,
            CustomTextView valueOne, ImageView iconOne, CustomTextView valueTwo,
            ConstraintLayout contentLayout, ShapeableImageView avatarView,
            CustomTextView valueThree, ImageView iconTwo, CustomTextView valueFour,
            Space spacerThree, Barrier topBarrier, CustomTextView valueSix,
            CustomTextView valueSeven, CustomTextView valueEight, ImageView iconThree,
            CustomTextView valueNine, CustomTextView valueTen, BaseBinding fileAttachment,
            ItemListBinding2 feedGridImage, Barrier barrierOne, Barrier barrierTwo,
            Barrier barrierThree, Barrier barrierFour, Barrier barrierFive, ImageView iconFour,
            CustomTextView valueEleven, ImageView iconFive, ImageView iconSix,
            LinearLayout listLayout, View dividerTwo, RecyclerView recyclerView,
            Barrier barrierSix, ConstraintLayout footerLayout, CustomTextView valueTwelve,
            ImageView iconSeven, CustomTextView valueThirteen, Group groupThree) {
        // ViewDataBinding is set up first with the root and the number of observed local fields;
        // the view fields are filled only after that.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes its argument as is, with no null check, so an absent view stays null in
        // its field.
        this.groupOne = groupOne;
        this.labelOne = labelOne;
        this.dividerView = dividerView;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.groupTwo = groupTwo;
        this.spacerOne = spacerOne;
        this.includeOne = includeOne;
        this.includeTwo = includeTwo;
        this.spacerTwo = spacerTwo;
        this.closeButton = closeButton;
        this.valueOne = valueOne;
        this.iconOne = iconOne;
        this.valueTwo = valueTwo;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.valueThree = valueThree;
        this.iconTwo = iconTwo;
        this.valueFour = valueFour;
        this.spacerThree = spacerThree;
        this.topBarrier = topBarrier;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.iconThree = iconThree;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.fileAttachment = fileAttachment;
        this.feedGridImage = feedGridImage;
        this.barrierOne = barrierOne;
        this.barrierTwo = barrierTwo;
        this.barrierThree = barrierThree;
        this.barrierFour = barrierFour;
        this.barrierFive = barrierFive;
        this.iconFour = iconFour;
        this.valueEleven = valueEleven;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.listLayout = listLayout;
        this.dividerTwo = dividerTwo;
        this.recyclerView = recyclerView;
        this.barrierSix = barrierSix;
        this.footerLayout = footerLayout;
        this.valueTwelve = valueTwelve;
        this.iconSeven = iconSeven;
        this.valueThirteen = valueThirteen;
        this.groupThree = groupThree;
    }

}
