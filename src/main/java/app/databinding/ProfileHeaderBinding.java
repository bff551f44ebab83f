/*
 * Abstract data-binding base for a profile header layout. Its views include an app bar with a
 * collapsing toolbar, a swipe-refresh container, a scroll view, a list, an edit field and assorted
 * text, image and button views. A concrete subclass resolves every view and two nested bindings of
 * included layouts and hands them to the constructor, which only stores them. Four nullable
 * variables, two models and two Boolean flags, are left for the subclass to store and apply
 * through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.connect.StreamOptionsDialog;

import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ProfileHeaderBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Typed StreamOptionsDialog, the same type setTaskModel accepts.
     */
    @Nullable
    protected StreamOptionsDialog taskModel;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    /**
     * A binding for an included layout rather than a View; the included layout's views are reached
     * through this object's own fields.
     */
    @NonNull
    public final StreamContentBinding viewBinding;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Second model variable, typed ConnectSingleStreamModel and passed in through setStreamModel.
     */
    @Nullable
    protected com.zoho.zohopulse.main.model.ConnectSingleStreamModel streamModel;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final View divider;

    /**
     * Material CollapsingToolbarLayout, which is designed to sit as a direct child of an
     * AppBarLayout whose scrolling drives its collapse.
     */
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final RelativeLayout profileContainer;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageButton backButton;

    /**
     * ConstraintLayout Barrier: a virtual helper that lines up with the farthest edge of the views
     * it references, so views constrained to it move as those views grow; it draws nothing.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final CustomTextView nameText;

    @NonNull
    public final CustomTextView emailText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final CustomTextView roleText;

    @NonNull
    public final CustomTextView statusText;

    @NonNull
    public final View separator;

    @NonNull
    public final CustomTextView dueDateText;

    @NonNull
    public final CustomTextView priorityText;

    @NonNull
    public final LinearLayout tagsLayout;

    /**
     * CoordinatorLayout lets child behaviors react to each other, for example an AppBarLayout
     * responding to a scrolling sibling.
     */
    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final CustomTextView countText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Barrier iconBarrier;

    /**
     * FlexboxLayout wraps its children onto further lines when they don't fit in one row.
     */
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout chipsLayout;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final CustomTextView actionText;

    @NonNull
    public final Barrier endBarrier;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final CustomTextView descriptionText;

    /**
     * A boxed Boolean, so null (never set) stays distinct from false.
     */
    @Nullable
    protected Boolean isVisible;

    @NonNull
    public final CustomTextView footerText;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Space takes room in the layout but draws nothing.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LinearLayout bodyLayout;

    @Nullable
    protected Boolean isLoading;

    /**
     * SwipeRefreshLayout shows the pull-to-refresh spinner and reports the gesture to whatever
     * listener is registered on it.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RichEditorScroll scrollView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Barrier footerBarrier;

    /**
     * The editable field; hintText and errorText are separate text views from it.
     */
    @NonNull
    public final CustomEditText inputText;

    @NonNull
    public final CustomTextView hintText;

    @NonNull
    public final CustomTextView errorText;

    /**
     * Second nested binding for an included layout, held in the same way as viewBinding.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    @NonNull
    public final View progressDivider;

    @NonNull
    public final Space bottomSpacer;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final CustomTextView labelText;

    @NonNull
    public final CustomTextView valueText;

    @NonNull
    public final View lastDivider;

    /**
     * Takes the final view and binding fields in the order they are declared, so a subclass must
     * keep that order. Swapping two arguments of the same type still compiles but binds the wrong
     * view.
     */
    protected ProfileHeaderBinding(Object _bindingComponent,View _root, int _localFieldCount
    , LinearLayout containerLayout, com.google.android.material.appbar.AppBarLayout appBarLayout
    , StreamContentBinding viewBinding, RecyclerView recyclerView
    , CustomTextView titleText, ImageView avatarImage, LinearLayout headerLayout
    , CustomTextView subtitleText, View divider, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
    , RelativeLayout profileContainer, FrameLayout frameLayout, ImageButton backButton
    , Barrier barrier, ImageView coverImage, CustomTextView nameText
    , CustomTextView emailText, View topDivider, View bottomDivider
    , ImageView editIcon, CustomTextView roleText, CustomTextView statusText
    , View separator, CustomTextView dueDateText, CustomTextView priorityText
    , LinearLayout tagsLayout, CoordinatorLayout coordinatorRoot, CustomTextView countText
    , ImageView iconView, Barrier iconBarrier, com.google.android.flexbox.FlexboxLayout chipsLayout
    , ImageView actionIcon, CustomTextView actionText, Barrier endBarrier
    , View footerDivider, CustomTextView descriptionText, CustomTextView footerText
    , LinearLayout footerLayout, Space spacer, ImageButton menuButton
    , ImageButton closeButton, LinearLayout bodyLayout, SwipeRefreshLayout swipeRefresh
    , RichEditorScroll scrollView, ConstraintLayout rootLayout, Barrier footerBarrier
    , CustomEditText inputText, CustomTextView hintText, CustomTextView errorText
    , ToolbarBinding toolbarBinding, View progressDivider, Space bottomSpacer
    , ImageView statusIcon, CustomTextView labelText, CustomTextView valueText
    , View lastDivider) {
        // The local field count goes to ViewDataBinding, which sizes its tracking of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.appBarLayout = appBarLayout;
        this.viewBinding = viewBinding;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.collapsingToolbar = collapsingToolbar;
        this.profileContainer = profileContainer;
        this.frameLayout = frameLayout;
        this.backButton = backButton;
        this.barrier = barrier;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.editIcon = editIcon;
        this.roleText = roleText;
        this.statusText = statusText;
        this.separator = separator;
        this.dueDateText = dueDateText;
        this.priorityText = priorityText;
        this.tagsLayout = tagsLayout;
        this.coordinatorRoot = coordinatorRoot;
        this.countText = countText;
        this.iconView = iconView;
        this.iconBarrier = iconBarrier;
        this.chipsLayout = chipsLayout;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.endBarrier = endBarrier;
        this.footerDivider = footerDivider;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.spacer = spacer;
        this.menuButton = menuButton;
        this.closeButton = closeButton;
        this.bodyLayout = bodyLayout;
        this.swipeRefresh = swipeRefresh;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.footerBarrier = footerBarrier;
        this.inputText = inputText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.toolbarBinding = toolbarBinding;
        this.progressDivider = progressDivider;
        this.bottomSpacer = bottomSpacer;
        this.statusIcon = statusIcon;
        this.labelText = labelText;
        this.valueText = valueText;
        this.lastDivider = lastDivider;
    }

    /**
     * The four setters are abstract; storing the value and triggering a rebind are up to the
     * concrete binding.
     */
    public abstract void setTaskModel(@Nullable StreamOptionsDialog view);

    public abstract void setStreamModel(@Nullable com.zoho.zohopulse.main.model.ConnectSingleStreamModel view);

    public abstract void setIsVisible(@Nullable Boolean view);

    /**
     * Takes a boxed Boolean, so callers may pass null as well as true or false.
     */
    public abstract void setIsLoading(@Nullable Boolean view);
}
