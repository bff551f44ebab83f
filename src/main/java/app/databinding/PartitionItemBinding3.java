/*
 * Abstract binding for a partition list row. It holds an avatar, an icon, five text views and five
 * constraint barriers. It also holds four protected variables: an expanded flag, a group-category
 * listener, the partition model and the group list view model. A concrete subclass sets them
 * through the abstract setters and binds them to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.config.ContentPatterns;
import app.groups.GroupListViewModel;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class PartitionItemBinding3 extends ViewDataBinding {
    public final ShapeableImageView avatarImage;
    public final Barrier barrierBottom;
    public final Barrier barrierCenter;
    public final Barrier barrierEnd;
    public final Barrier barrierStart;
    public final CustomTextView badgeText;
    public final CustomTextView countText;
    public final CustomTextView dateText;
    public final ImageView iconImage;
    protected Boolean isExpanded;
    protected ContentPatterns.GroupCategory listener;
    protected PartitionMainModel partition;
    public final CustomTextView subtitleText;
    public final CustomTextView titleText;
    public final Barrier topBarrier;
    protected GroupListViewModel viewModel;

    /**
     * Parameters follow the layout's order. The first barrier becomes topBarrier, and the next
     * four become the bottom, start, end and center barriers in that order. The five text views
     * map to title, subtitle, date, count and badge.
     */
    protected PartitionItemBinding3(Object obj, View view, int i, Barrier barrier, ShapeableImageView shapeableImageView, Barrier barrier2, Barrier barrier3, Barrier barrier4, Barrier barrier5, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3, CustomTextView customTextView4, ImageView imageView, CustomTextView customTextView5) {
        super(obj, view, i);
        this.topBarrier = barrier;
        this.avatarImage = shapeableImageView;
        this.barrierBottom = barrier2;
        this.barrierStart = barrier3;
        this.barrierEnd = barrier4;
        this.barrierCenter = barrier5;
        this.titleText = customTextView;
        this.subtitleText = customTextView2;
        this.dateText = customTextView3;
        this.countText = customTextView4;
        this.iconImage = imageView;
        this.badgeText = customTextView5;
    }

    /**
     * All four setters take object types, so null is accepted at this level, and how it is shown
     * depends on the implementation.
     */
    public abstract void setExpanded(Boolean bool);

    public abstract void setListener(ContentPatterns.GroupCategory groupCategory);

    public abstract void setPartition(PartitionMainModel partitionMainModel);

    public abstract void setViewModel(GroupListViewModel groupListViewModel);
}
