/*
 * Declares the view references and three Boolean state variables for a feed list screen that holds
 * a search view, a feed list, a refresh layout and comment-style views such as reply and
 * attachment lists. The constructor only passes the binding component, root and local field count
 * to ViewDataBinding and stores each view it receives in a public final field. Loading, empty and
 * refreshing state are set through three abstract setters, so a concrete subclass decides how they
 * reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * Abstract, so it cannot be instantiated; a subclass supplies the view mapping, the rebind logic
 * and the three setters.
 */
public abstract class FeedListBinding extends ViewDataBinding  {
    /**
     * Screens reach views through these public final fields; each is assigned once in the
     * constructor and cannot be reassigned.
     */
    public final CustomTextView textUserName;
    public final CustomTextView textComment;
    public final ImageView imageThumbnail;
    public final CustomTextView textTime;
    public final CustomTextView textLikes;
    public final RecyclerView listReplies;
    public final CustomTextView textReplyCount;
    public final RecyclerView listAttachments;
    public final ProgressBar progressLoading;
    public final CustomTextView textMentions;
    public final ConstraintLayout layoutComment;
    public final View viewDivider;
    public final ImageView imageLike;
    public final View viewFooter;
    public final NestedScrollView scrollReplies;
    public final CustomTextView textEdit;
    public final Group groupActions;
    public final CustomTextView textDate;
    public final CustomTextView textMore;
    public final CustomTextView textOwnerName;
    public final ConstraintLayout layoutHeader;
    public final SearchView searchView;
    public final RecyclerView listFeed;
    public final ConstraintLayout layoutBody;
    public final SwipeRefreshLayout refreshLayout;
    public final CustomTextView textShare;
    public final CustomTextView textDelete;
    /**
     * Protected so a subclass's setters can keep the latest values; being nullable Booleans, each
     * has a third state, null, besides true and false.
     */
    protected Boolean mLoading;
    protected Boolean mEmpty;
    protected Boolean mRefreshing;


    /**
     * bindingComponent is typed Object and passed straight to the ViewDataBinding constructor,
     * while localFieldCount sets how many observable fields a subclass may register; the
     * constructor assigns views in the same order as its parameters.
     */
    protected FeedListBinding(Object bindingComponent, View root, int localFieldCount, CustomTextView textUserName,
                              CustomTextView textComment, ImageView imageThumbnail, CustomTextView textTime,
                              CustomTextView textLikes, RecyclerView listReplies, CustomTextView textReplyCount,
                              RecyclerView listAttachments, ProgressBar progressLoading,
                              CustomTextView textMentions, ConstraintLayout layoutComment, View viewDivider,
                              ImageView imageLike, View viewFooter, NestedScrollView scrollReplies,
                              CustomTextView textEdit, Group groupActions, CustomTextView textDate,
                              CustomTextView textMore, CustomTextView textOwnerName,
                              ConstraintLayout layoutHeader, SearchView searchView, RecyclerView listFeed,
                              ConstraintLayout layoutBody,
                              SwipeRefreshLayout refreshLayout, CustomTextView textShare, CustomTextView textDelete) {
        super(bindingComponent, root, localFieldCount);
        this.textUserName = textUserName;
        this.textComment = textComment;
        this.imageThumbnail = imageThumbnail;
        this.textTime = textTime;
        this.textLikes = textLikes;
        this.listReplies = listReplies;
        this.textReplyCount = textReplyCount;
        this.listAttachments = listAttachments;
        this.progressLoading = progressLoading;
        this.textMentions = textMentions;
        this.layoutComment = layoutComment;
        this.viewDivider = viewDivider;
        this.imageLike = imageLike;
        this.viewFooter = viewFooter;
        this.scrollReplies = scrollReplies;
        this.textEdit = textEdit;
        this.groupActions = groupActions;
        this.textDate = textDate;
        this.textMore = textMore;
        this.textOwnerName = textOwnerName;
        this.layoutHeader = layoutHeader;
        this.searchView = searchView;
        this.listFeed = listFeed;
        this.layoutBody = layoutBody;
        this.refreshLayout = refreshLayout;
        this.textShare = textShare;
        this.textDelete = textDelete;
    }

    /**
     * All three setters accept null; how null, true and false affect the views is left to the
     * implementing class.
     */
    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setEmpty(@Nullable Boolean empty);

    public abstract void setRefreshing(@Nullable Boolean refreshing);
}
