/*
 * Base type for a list row binding that shows a partition. The row's barrier, avatar image and two
 * text views are final fields, each set once in the constructor. Three bindable inputs are kept
 * here and supplied only through the abstract setters: an enabled flag, the partition model and a
 * group list view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.groups.GroupListViewModel;
import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class BasePartitionItemBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ShapeableImageView avatarImage;
    /**
     * These inputs stay null until their setter is called.
     */
    protected Boolean enabled;
    protected PartitionMainModel partition;
    protected GroupListViewModel presenter;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;

    protected BasePartitionItemBinding(Object view,
                                       View root,
                                       int keyModel,
                                       Barrier titleLabel,
                                       ShapeableImageView avatarImage,
                                       CustomTextView titleText,
                                       CustomTextView subtitleText) {
        super(view, root, keyModel);
        // The Barrier argument is stored in the barrier field, whatever its parameter is called.
        this.barrier = titleLabel;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Every setter is abstract, so an implementing binding decides which views each input affects.
     */
    public abstract void setEnabled(@Nullable Boolean enabled);
    public abstract void setPartition(@Nullable PartitionMainModel partition);
    public abstract void setPresenter(@Nullable GroupListViewModel presenter);
}
