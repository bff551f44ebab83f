/*
 * Abstract base for a partition header layout. A subclass passes in the title and count texts, a
 * barrier, logo and cover images and a name text, and the constructor stores them. Six abstract
 * setters accept a title, badge flag, visibility flag, subtitle, date and PartitionMainModel, and
 * each value has a matching protected field. The subclass's binding pass reads those fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class PartitionHeaderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final Barrier titleBarrier;
    @NonNull
    public final ShapeableImageView logoImage;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final CustomTextView countView;
    @NonNull
    public final CustomTextView nameView;
    // values
    protected String headerTitle;
    protected Boolean hasBadge;
    protected Boolean visible;
    protected String headerSubtitle;
    protected String headerDate;
    protected PartitionMainModel partition;

    protected PartitionHeaderBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull CustomTextView titleView
        , @NonNull Barrier titleBarrier
        , @NonNull ShapeableImageView logoImage
        , @NonNull ShapeableImageView coverImage
        , @NonNull CustomTextView countView
        , @NonNull CustomTextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.titleBarrier = titleBarrier;
        this.logoImage = logoImage;
        this.coverImage = coverImage;
        this.countView = countView;
        this.nameView = nameView;
    }

    /**
     * Every setter accepts null, as the annotations show. Storing the value and requesting a
     * rebind are up to the implementing subclass.
     */
    public abstract void setHeaderTitle(@Nullable String headerTitle);
    public abstract void setHasBadge(@Nullable Boolean hasBadge);
    public abstract void setVisible(@Nullable Boolean visible);
    public abstract void setHeaderSubtitle(@Nullable String headerSubtitle);
    public abstract void setHeaderDate(@Nullable String headerDate);
    public abstract void setPartition(@Nullable PartitionMainModel partition);
}
