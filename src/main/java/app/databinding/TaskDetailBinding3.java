/*
 * Holds the views of a task detail layout, along with a UsersBadgeViewModel variable whose setter
 * a subclass implements. Nineteen views arrive from a subclass through the constructor, while two
 * more are looked up by id in the root once the base class is set up. The static bind methods wrap
 * a view that is already inflated, asking ViewDataBinding for the binding that matches the task
 * detail layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.badge.UsersBadgeViewModel;
import app.res.ResIdsMain;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class TaskDetailBinding3 extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View badgeListView;
    public final com.zoho.zohopulse.viewutils.CustomTextView emptyStateText;

    public final AppBarLayout appBar;

    public final CustomTextView dateText;

    public final ConstraintLayout footerLayout;

    public final CustomTextView nameText;

    public final CustomTextView linkText;

    public final CustomTextView descriptionText;

    public final View divider;

    public final ScrollView scrollView;

    public final CircularImageView profileImage;

    public final Barrier barrier;

    public final RelativeLayout headerLayout;

    public final CustomTextView priorityText;

    public final CustomTextView titleText;

    public final ImageView avatarView;

    public final CustomTextView statusText;

    public final ProgressBar progressBar;

    public final RecyclerView commentsList;

    public final ConstraintLayout contentLayout;

    public final CustomTextView countText;

    protected TaskDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView avatarView
            , CircularImageView profileImage
            , CustomTextView nameText
            , Barrier barrier
            , CustomTextView titleText
            , ConstraintLayout contentLayout
            , CustomTextView dateText
            , ConstraintLayout footerLayout
            , ProgressBar progressBar
            , CustomTextView countText
            , CustomTextView descriptionText
            , RecyclerView commentsList
            , ScrollView scrollView
            , AppBarLayout appBar
            , RelativeLayout headerLayout
            , CustomTextView statusText
            , CustomTextView priorityText
            , View divider
            , CustomTextView linkText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById returns null when the root holds no view with that id, so these two fields
        // can be null; on the next line the inferred CustomTextView type makes a view of another
        // class throw ClassCastException.
        this.badgeListView = _root.findViewById(com.zoho.zohopulse.R.id.badgeListView);
        this.emptyStateText = _root.findViewById(com.zoho.zohopulse.R.id.emptyStateText);

        // The remaining fields are stored exactly as passed; their order in the parameter list
        // differs from the field declarations.
        this.avatarView = avatarView;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.barrier = barrier;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.countText = countText;
        this.descriptionText = descriptionText;
        this.commentsList = commentsList;
        this.scrollView = scrollView;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.statusText = statusText;
        this.priorityText = priorityText;
        this.divider = divider;
        this.linkText = linkText;
    }

    /**
     * Protected so the subclass setter can store the value; no view is updated from it in this
     * class.
     */
    protected UsersBadgeViewModel viewModel;

    public abstract void setViewModel(UsersBadgeViewModel viewModel);

    /**
     * The default component comes from DataBindingUtil and is null unless one has been set.
     */
    public static TaskDetailBinding3 bind(View v) {
        // Binds with the default component.
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    public static TaskDetailBinding3 bind(View v, Object bindingComponent) {
        // The returned binding is cast, so a binding of another class for this layout id fails
        // with ClassCastException.
        return (TaskDetailBinding3) ViewDataBinding.bind(bindingComponent, v, ResIdsMain.task_detail_layout);
    }
}
