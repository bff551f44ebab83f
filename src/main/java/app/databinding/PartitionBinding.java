/*
 * Abstract binding base for a partition row with a title, an avatar, three barriers and five
 * labels. Its inputs are a PartitionMainModel and two Boolean states, each set through an abstract
 * setter. setSelected and setEnabled accept any Object, keep it in mSelected or mEnabled, forward
 * it as a Boolean to the matching abstract setter and then invalidate the whole binding. A
 * subclass supplies the views and decides how each input marks itself dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class PartitionBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    protected Object mSelected;
    protected Object mEnabled;

  protected PartitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             CustomTextView titleText, ShapeableImageView avatarImage, Barrier topBarrier,
                             Barrier middleBarrier, Barrier bottomBarrier, CustomTextView labelOne,
                             CustomTextView labelTwo, CustomTextView labelThree, CustomTextView labelFour,
                             CustomTextView labelFive) {
      super(_bindingComponent, _root, _localFieldCount);
    
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.topBarrier = topBarrier;
        this.middleBarrier = middleBarrier;
        this.bottomBarrier = bottomBarrier;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    
    }
    protected Boolean isEnabled;
    
    public abstract void setIsEnabled(@Nullable Boolean isEnabled);
    
    protected Boolean isSelected;
    
    public abstract void setIsSelected(@Nullable Boolean isSelected);
    
    protected PartitionMainModel partition;
    
    public abstract void setPartition(@Nullable PartitionMainModel partition);
    
    public final CustomTextView titleText;
    public final ShapeableImageView avatarImage;
    public final Barrier topBarrier;
    public final Barrier middleBarrier;
    public final Barrier bottomBarrier;
    public final CustomTextView labelOne;
    public final CustomTextView labelTwo;
    public final CustomTextView labelThree;
    public final CustomTextView labelFour;
    public final CustomTextView labelFive;

    /**
     * A non-Boolean value throws ClassCastException after mSelected is stored but before anything
     * else changes; null passes through as a null Boolean. The invalidateAll call forces a full
     * rebind, not just the bits the setter marks.
     */
    public void setSelected(Object value) {
        this.mSelected = value;
        // the layout's selected is the isSelected the bindings read (the request button's text)
        setIsSelected((Boolean) value);
        invalidateAll();
    }

    /**
     * Same order as setSelected: store, cast and forward, then invalidate; mEnabled keeps the raw
     * value even when the cast fails.
     */
    public void setEnabled(Object value) {
        this.mEnabled = value;
        // the layout's enabled is the isEnabled the bindings read (the request button's text while a request runs)
        setIsEnabled((Boolean) value);
        invalidateAll();
    }
}
