/*
 * Base type for a screen binding with a toolbar, a header row, a loading bar and a recycler list.
 * Most views are passed into the constructor and kept as final fields. One ConstraintLayout is
 * instead looked up by id in the root. The single bindable input is a downloaded files view model,
 * supplied only through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.downloads.DownloadedFilesViewModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class BaseToolbarListBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final androidx.constraintlayout.widget.ConstraintLayout parentConstraintLayout;

    @NonNull
    public final ImageView logoImage;
    /**
     * A constraint Group sets the visibility of all the views it references together, so changing
     * it changes every member at once.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView actionText;
    /**
     * This stays null until setViewModel is called.
     */
    @Nullable
    protected DownloadedFilesViewModel viewModel;

    protected BaseToolbarListBinding(Object view,
                                     View root,
                                     int keyModel,
                                     ImageView logoImage,
                                     Group contentGroup,
                                     ProgressBar loadingBar,
                                     ConstraintLayout contentLayout,
                                     RecyclerView itemsList,
                                     Toolbar toolbar,
                                     RelativeLayout headerLayout,
                                     CustomTextView titleText,
                                     CustomTextView subtitleText,
                                     CustomTextView actionText) {
        super(view, root, keyModel);
        // This field comes from findViewById on the root, so it is null when the inflated layout
        // has no view with that id. It is not marked @NonNull, unlike the fields that are passed
        // in as arguments.
        this.parentConstraintLayout = root.findViewById(com.zoho.zohopulse.R.id.parentConstraintLayout);

        this.logoImage = logoImage;
        this.contentGroup = contentGroup;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
        this.itemsList = itemsList;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    /**
     * This is the only way to supply the view model, because the field is protected.
     */
    public abstract void setViewModel(@Nullable DownloadedFilesViewModel viewModel);
}
