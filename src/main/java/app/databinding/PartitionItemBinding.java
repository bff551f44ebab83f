/*
 * Declares the views and the two values shared by partition item bindings. A subclass receives the
 * views through the constructor and implements both setters to store the values in the protected
 * fields, as PartitionCardBinding does before scheduling a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.groups.GroupListViewModel;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class PartitionItemBinding extends ViewDataBinding {
    protected GroupListViewModel partitionState;
    protected PartitionMainModel partition;
    public final Barrier logoBarrier;
    public final CircularImageView logoImage;
    public final Barrier nameBarrier;
    public final CustomTextView subtitleText;
    public final Barrier statusBarrier;
    public final CustomTextView titleText;

    /**
     * The views arrive in parameter order, which differs from the field order. localFieldCount
     * tells ViewDataBinding how many observed fields to track.
     */
    protected PartitionItemBinding(Object bindingComponent, View root, int localFieldCount, Barrier logoBarrier, Barrier nameBarrier, Barrier statusBarrier, CustomTextView titleText, CircularImageView logoImage, CustomTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.logoBarrier = logoBarrier;
        this.nameBarrier = nameBarrier;
        this.statusBarrier = statusBarrier;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
    }

    public abstract void setPartition(PartitionMainModel partitionMainModel);

    public abstract void setPartitionState(GroupListViewModel groupListViewModel);
}
