/*
 * Abstract data binding for the task detail screen that holds its views and bound values for
 * subclasses and screen code. Most views arrive as constructor arguments, while a few that screens
 * read by name are looked up by id in the root view during construction. The bound values are
 * nullable fields behind abstract setters that a concrete subclass implements, with plain getters
 * for reading them back. A further group of Object-typed values and an enabled flag have concrete
 * setters that store the value and then call invalidateAll, so each such change asks for a rebind
 * of the whole layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.board.model.TaskDependencyLinkModel;
import app.common.Action0;
import app.tasks.SingleTaskViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.viewutils.ConnectTimerTextView;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler;
import com.zoho.zohopulse.volley.AddTaskTimerModel;

import java.util.ArrayList;

/**
 * Being abstract, it is only ever used through a concrete subclass that implements the setters and
 * the binding work required by ViewDataBinding.
 */
public abstract class TaskDetailBinding2 extends ViewDataBinding {

    /** The composer part (comment attachments, gallery) under the name the task screen reads: this binding holds its views. */
    public final TaskDetailBinding2 comp = this;

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View commentAttachGroup;
    /**
     * Typed as RecyclerView through the generic findViewById, so a view of another class under
     * that id fails with a ClassCastException during construction.
     */
    public final androidx.recyclerview.widget.RecyclerView galleryRecView;

    // Members the screens read under these names (views looked up by id in the root; variables).
    protected Boolean mEnabled;

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View boardNameView;
    public final android.view.View contentLayout;
    public final android.view.View parentLayout;
    /**
     * Typed like galleryRecView, so the view under this id must be a NestedScrollView or
     * construction fails with a ClassCastException.
     */
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.view.View snackbarAnchor;
    public final android.view.View taskParentView;
    /**
     * Same typed lookup as scrollView; the view under this id must be a CustomTextView.
     */
    public final com.zoho.zohopulse.viewutils.CustomTextView taskTypeText;
    /**
     * These three hold values of any type, start as null and change only through their own setters
     * below, each of which calls invalidateAll.
     */
    protected Object mPrivateCommentCount;
    protected Object mSuccessors;
    protected Object mTaskFollowing;

    // Data values
    @Nullable protected TaskDependencyLinkModel taskDetails;
    /**
     * The Boolean wrappers also start as null, so a reader gets null rather than false before a
     * value is stored.
     */
    @Nullable protected Boolean loadingVisible;
    @Nullable protected Boolean emptyVisible;
    /**
     * comments and attachments use the raw ArrayList type, so nothing checks the type of their
     * elements.
     */
    @Nullable protected ArrayList comments;
    @Nullable protected Boolean editable;
    @Nullable protected ArrayList attachments;
    @Nullable protected Boolean following;
    @Nullable protected AddTaskTimerModel timerModel;
    @Nullable protected Boolean privateFlag;
    @Nullable protected SingleTaskViewModel projectBoard;
    @Nullable protected Action0 attachmentInfo;

    // Views
    @NonNull public final CustomEditText titleInput;
    @NonNull public final CustomTextView titleText;
    @NonNull public final ConstraintLayout headerLayout;
    @NonNull public final AppBarLayout appBar;
    @NonNull public final Barrier topBarrier;
    @NonNull public final ImageView leadIcon;
    @NonNull public final CustomTextView subtitleText;
    @NonNull public final Barrier midBarrier;
    @NonNull public final CustomTextView dueDateText;
    @NonNull public final FlexboxLayout tagsLayout;
    @NonNull public final View divider1;
    @NonNull public final CustomTextView priorityText;
    @NonNull public final Barrier statusBarrier;
    @NonNull public final ImageView statusIcon;
    /**
     * Holds the child binding of an included layout rather than a view, so the views inside it are
     * reached through its own fields.
     */
    @NonNull public final RecyclerContainerBinding includedHeader;
    @NonNull public final Barrier footerBarrier;
    @NonNull public final CustomTextView ownerText;
    @NonNull public final CustomTextView creatorText;
    @NonNull public final RecyclerView commentList;
    @NonNull public final View divider2;
    @NonNull public final CustomTextView commentCountText;
    @NonNull public final ImageView commentIcon;
    @NonNull public final ConstraintLayout commentLayout;
    @NonNull public final CustomTextView replyText;
    @NonNull public final CustomTextView reactionText;
    @NonNull public final RecyclerView attachmentList;
    @NonNull public final View divider3;
    @NonNull public final Barrier attachmentBarrier;
    @NonNull public final CustomTextView attachmentCountText;
    @NonNull public final ConstraintLayout attachmentLayout;
    @NonNull public final ImageButton attachButton;
    @NonNull public final FrameLayout attachFrame;
    @NonNull public final View divider4;
    @NonNull public final LinearLayout actionBar;
    @NonNull public final HorizontalScrollView tagScroll;
    @NonNull public final ImageView tagIcon;
    @NonNull public final CustomTextView tagText;
    @NonNull public final CustomTextView labelText;
    @NonNull public final View labelDivider;
    @NonNull public final Barrier labelBarrier;
    @NonNull public final CustomTextView reminderText;
    @NonNull public final Barrier reminderBarrier;
    @NonNull public final ImageView reminderIcon;
    @NonNull public final CustomTextView repeatText;
    @NonNull public final FlexboxLayout checklistLayout;
    @NonNull public final View checklistDivider;
    @NonNull public final CustomTextView checklistText;
    @NonNull public final ImageButton moreButton;
    @NonNull public final CustomTextView moreText;
    @NonNull public final ImageView moreIcon;
    @NonNull public final View moreDivider;
    @NonNull public final CustomTextView linkText;
    @NonNull public final CustomTextView linkTitleText;
    @NonNull public final ImageView linkIcon;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final Barrier refreshBarrier;
    @NonNull public final ImageView shareIcon;
    @NonNull public final View shareDivider;
    @NonNull public final CustomTextView shareText;
    @NonNull public final Space spacer;
    @NonNull public final CustomTextView timerLabel;
    @NonNull public final ImageView timerIcon;
    @NonNull public final View timerDivider;
    @NonNull public final CustomTextView timerText;
    @NonNull public final CustomTextView timerValueText;
    /**
     * Another child binding, like includedHeader; the timer panel's views are reached through it.
     */
    @NonNull public final ToolbarIconsBinding timerPanel;
    @NonNull public final RichEditorScroll richEditorScroll;
    @NonNull public final ConstraintLayout editorLayout;
    @NonNull public final CustomTextView editorHintText;
    @NonNull public final CustomCheckBox doneCheckBox;
    @NonNull public final ImageView doneIcon;
    @NonNull public final CustomTextView doneText;
    @NonNull public final CustomTextView doneSubText;
    @NonNull public final View doneDivider;
    @NonNull public final CustomTextView startText;
    @NonNull public final CustomTextView endText;
    @NonNull public final CustomTextView durationText;
    @NonNull public final Barrier durationBarrier;
    @NonNull public final RecyclerView participantList;
    @NonNull public final View participantDivider;
    @NonNull public final CustomTextView participantCountText;
    @NonNull public final CustomTextView participantNameText;
    @NonNull public final CustomTextView participantRoleText;
    @NonNull public final CustomTextView participantStatusText;
    @NonNull public final WebViewEnterHandler webEnterHandler;
    @NonNull public final CustomTextView sendText;
    @NonNull public final Barrier sendBarrier;
    @NonNull public final View sendDivider;
    @NonNull public final ConstraintLayout footerLayout;
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final CustomTextView footerText1;
    @NonNull public final CustomTextView footerText2;
    @NonNull public final CustomTextView footerText3;
    @NonNull public final CustomTextView footerText4;
    @NonNull public final ConnectTimerTextView connectTimerText;
    @NonNull public final CustomEditText commentEditText;
    @NonNull public final CustomTextView commentHintText;
    @NonNull public final ImageView mentionIcon;
    @NonNull public final CustomTextView mentionText;
    @NonNull public final Barrier mentionBarrier;
    @NonNull public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull public final ConstraintLayout toolbarLayout;
    @NonNull public final CustomTextView toolbarTitleText;
    @NonNull public final View toolbarDivider;
    @NonNull public final CustomTextView toolbarSubtitleText;
    @NonNull public final Group toolbarGroup;
    @NonNull public final ImageView toolbarIcon;

    /**
     * Arguments follow the order of the view fields, so adding or moving a view means changing
     * this list and every caller's argument list in the same way.
     */
    protected TaskDetailBinding2(Object component, View root, int localFieldCount, CustomEditText titleInput,
                                 CustomTextView titleText, ConstraintLayout headerLayout, AppBarLayout appBar,
                                 Barrier topBarrier, ImageView leadIcon, CustomTextView subtitleText, Barrier midBarrier,
                                 CustomTextView dueDateText, FlexboxLayout tagsLayout, View divider1,
                                 CustomTextView priorityText, Barrier statusBarrier, ImageView statusIcon,
                                 RecyclerContainerBinding includedHeader, Barrier footerBarrier, CustomTextView ownerText,
                                 CustomTextView creatorText, RecyclerView commentList, View divider2,
                                 CustomTextView commentCountText, ImageView commentIcon, ConstraintLayout commentLayout,
                                 CustomTextView replyText, CustomTextView reactionText, RecyclerView attachmentList,
                                 View divider3, Barrier attachmentBarrier, CustomTextView attachmentCountText,
                                 ConstraintLayout attachmentLayout, ImageButton attachButton, FrameLayout attachFrame,
                                 View divider4, LinearLayout actionBar, HorizontalScrollView tagScroll,
                                 ImageView tagIcon, CustomTextView tagText, CustomTextView labelText, View labelDivider,
                                 Barrier labelBarrier, CustomTextView reminderText, Barrier reminderBarrier,
                                 ImageView reminderIcon, CustomTextView repeatText, FlexboxLayout checklistLayout,
                                 View checklistDivider, CustomTextView checklistText, ImageButton moreButton,
                                 CustomTextView moreText, ImageView moreIcon, View moreDivider, CustomTextView linkText,
                                 CustomTextView linkTitleText, ImageView linkIcon, SwipeRefreshLayout refreshLayout,
                                 Barrier refreshBarrier, ImageView shareIcon, View shareDivider, CustomTextView shareText,
                                 Space spacer, CustomTextView timerLabel, ImageView timerIcon, View timerDivider,
                                 CustomTextView timerText, CustomTextView timerValueText, ToolbarIconsBinding timerPanel,
                                 RichEditorScroll richEditorScroll, ConstraintLayout editorLayout, CustomTextView editorHintText,
                                 CustomCheckBox doneCheckBox, ImageView doneIcon, CustomTextView doneText,
                                 CustomTextView doneSubText, View doneDivider, CustomTextView startText,
                                 CustomTextView endText, CustomTextView durationText, Barrier durationBarrier,
                                 RecyclerView participantList, View participantDivider, CustomTextView participantCountText,
                                 CustomTextView participantNameText, CustomTextView participantRoleText, CustomTextView participantStatusText,
                                 WebViewEnterHandler webEnterHandler, CustomTextView sendText, Barrier sendBarrier,
                                 View sendDivider, ConstraintLayout footerLayout, CoordinatorLayout coordinatorLayout,
                                 CustomTextView footerText1, CustomTextView footerText2, CustomTextView footerText3,
                                 CustomTextView footerText4, ConnectTimerTextView connectTimerText,
                                 CustomEditText commentEditText, CustomTextView commentHintText, ImageView mentionIcon,
                                 CustomTextView mentionText, Barrier mentionBarrier, androidx.appcompat.widget.Toolbar toolbar,
                                 ConstraintLayout toolbarLayout, CustomTextView toolbarTitleText, View toolbarDivider,
                                 CustomTextView toolbarSubtitleText, Group toolbarGroup, ImageView toolbarIcon) {
        // localFieldCount is handed to ViewDataBinding as the number of observed fields the
        // subclass registers.
        super(component, root, localFieldCount);
        // The id lookups run after the superclass constructor and search only the view tree under
        // the root passed in.
        this.commentAttachGroup = root.findViewById(com.zoho.zohopulse.R.id.commentAttachGroup);
        this.galleryRecView = root.findViewById(com.zoho.zohopulse.R.id.galleryRecView);

        // These fields are final with no setter, so each keeps the view found here for the
        // binding's whole life, even if the view tree changes later.
        this.boardNameView = root.findViewById(com.zoho.zohopulse.R.id.boardNameView);
        this.contentLayout = root.findViewById(com.zoho.zohopulse.R.id.contentLayout);
        this.parentLayout = root.findViewById(com.zoho.zohopulse.R.id.parentLayout);
        this.scrollView = root.findViewById(com.zoho.zohopulse.R.id.scrollView);
        this.snackbarAnchor = root.findViewById(com.zoho.zohopulse.R.id.snackbarAnchor);
        this.taskParentView = root.findViewById(com.zoho.zohopulse.R.id.taskParentView);
        this.taskTypeText = root.findViewById(com.zoho.zohopulse.R.id.taskTypeText);

        // Constructor-supplied views are stored as given, with no null check.
        this.titleInput = titleInput;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.appBar = appBar;
        this.topBarrier = topBarrier;
        this.leadIcon = leadIcon;
        this.subtitleText = subtitleText;
        this.midBarrier = midBarrier;
        this.dueDateText = dueDateText;
        this.tagsLayout = tagsLayout;
        this.divider1 = divider1;
        this.priorityText = priorityText;
        this.statusBarrier = statusBarrier;
        this.statusIcon = statusIcon;
        this.includedHeader = includedHeader;
        this.footerBarrier = footerBarrier;
        this.ownerText = ownerText;
        this.creatorText = creatorText;
        this.commentList = commentList;
        this.divider2 = divider2;
        this.commentCountText = commentCountText;
        this.commentIcon = commentIcon;
        this.commentLayout = commentLayout;
        this.replyText = replyText;
        this.reactionText = reactionText;
        this.attachmentList = attachmentList;
        this.divider3 = divider3;
        this.attachmentBarrier = attachmentBarrier;
        this.attachmentCountText = attachmentCountText;
        this.attachmentLayout = attachmentLayout;
        this.attachButton = attachButton;
        this.attachFrame = attachFrame;
        this.divider4 = divider4;
        this.actionBar = actionBar;
        this.tagScroll = tagScroll;
        this.tagIcon = tagIcon;
        this.tagText = tagText;
        this.labelText = labelText;
        this.labelDivider = labelDivider;
        this.labelBarrier = labelBarrier;
        this.reminderText = reminderText;
        this.reminderBarrier = reminderBarrier;
        this.reminderIcon = reminderIcon;
        this.repeatText = repeatText;
        this.checklistLayout = checklistLayout;
        this.checklistDivider = checklistDivider;
        this.checklistText = checklistText;
        this.moreButton = moreButton;
        this.moreText = moreText;
        this.moreIcon = moreIcon;
        this.moreDivider = moreDivider;
        this.linkText = linkText;
        this.linkTitleText = linkTitleText;
        this.linkIcon = linkIcon;
        this.refreshLayout = refreshLayout;
        this.refreshBarrier = refreshBarrier;
        this.shareIcon = shareIcon;
        this.shareDivider = shareDivider;
        this.shareText = shareText;
        this.spacer = spacer;
        this.timerLabel = timerLabel;
        this.timerIcon = timerIcon;
        this.timerDivider = timerDivider;
        this.timerText = timerText;
        this.timerValueText = timerValueText;
        this.timerPanel = timerPanel;
        this.richEditorScroll = richEditorScroll;
        this.editorLayout = editorLayout;
        this.editorHintText = editorHintText;
        this.doneCheckBox = doneCheckBox;
        this.doneIcon = doneIcon;
        this.doneText = doneText;
        this.doneSubText = doneSubText;
        this.doneDivider = doneDivider;
        this.startText = startText;
        this.endText = endText;
        this.durationText = durationText;
        this.durationBarrier = durationBarrier;
        this.participantList = participantList;
        this.participantDivider = participantDivider;
        this.participantCountText = participantCountText;
        this.participantNameText = participantNameText;
        this.participantRoleText = participantRoleText;
        this.participantStatusText = participantStatusText;
        this.webEnterHandler = webEnterHandler;
        this.sendText = sendText;
        this.sendBarrier = sendBarrier;
        this.sendDivider = sendDivider;
        this.footerLayout = footerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.footerText1 = footerText1;
        this.footerText2 = footerText2;
        this.footerText3 = footerText3;
        this.footerText4 = footerText4;
        this.connectTimerText = connectTimerText;
        this.commentEditText = commentEditText;
        this.commentHintText = commentHintText;
        this.mentionIcon = mentionIcon;
        this.mentionText = mentionText;
        this.mentionBarrier = mentionBarrier;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitleText = toolbarTitleText;
        this.toolbarDivider = toolbarDivider;
        this.toolbarSubtitleText = toolbarSubtitleText;
        this.toolbarGroup = toolbarGroup;
        this.toolbarIcon = toolbarIcon;
    }

    // Abstract setters
    public abstract void setTaskDetails(@Nullable TaskDependencyLinkModel taskDetails);
    public abstract void setLoadingVisible(@Nullable Boolean loadingVisible);
    public abstract void setEmptyVisible(@Nullable Boolean emptyVisible);
    public abstract void setComments(@Nullable ArrayList comments);
    public abstract void setEditable(@Nullable Boolean editable);
    public abstract void setAttachments(@Nullable ArrayList attachments);
    public abstract void setFollowing(@Nullable Boolean following);
    public abstract void setTimerModel(@Nullable AddTaskTimerModel timerModel);
    public abstract void setPrivateFlag(@Nullable Boolean privateFlag);
    public abstract void setProjectBoard(@Nullable SingleTaskViewModel projectBoard);

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public ArrayList getAttachments() {
        return attachments;
    }

    public Boolean getEmptyVisible() {
        return emptyVisible;
    }

    public Boolean getLoadingVisible() {
        return loadingVisible;
    }

    public Boolean getPrivateFlag() {
        return privateFlag;
    }

    public SingleTaskViewModel getProjectBoard() {
        return projectBoard;
    }

    public TaskDependencyLinkModel getTaskDetails() {
        return taskDetails;
    }

    public AddTaskTimerModel getTimerModel() {
        return timerModel;
    }

    /**
     * Returns the value last passed to setPrivateCommentCount, or null if it was never called.
     */
    public Object getPrivateCommentCount() {
        return mPrivateCommentCount;
    }

    /**
     * Stores the value first and then calls invalidateAll, so the rebind it asks for reads the new
     * value. There is no comparison with the old value, so passing the same value again still
     * calls invalidateAll.
     */
    public void setPrivateCommentCount(Object privateCommentCount) {
        this.mPrivateCommentCount = privateCommentCount;
        invalidateAll();
    }

    /**
     * Returns the last value given to setSuccessors, of whatever type, or null.
     */
    public Object getSuccessors() {
        return mSuccessors;
    }

    /**
     * Same store-then-invalidateAll pattern as setPrivateCommentCount: every call ends in
     * invalidateAll.
     */
    public void setSuccessors(Object successors) {
        this.mSuccessors = successors;
        invalidateAll();
    }

    public Object getTaskFollowing() {
        return mTaskFollowing;
    }

    /**
     * Same store-then-invalidateAll pattern. This value is kept apart from the following field
     * behind setFollowing.
     */
    public void setTaskFollowing(Object taskFollowing) {
        this.mTaskFollowing = taskFollowing;
        invalidateAll();
    }

    /** Sets the timer model (the task screen's name for setTimerModel). */
    public void bindTimerModel(@Nullable AddTaskTimerModel timerModel) {
        setTimerModel(timerModel);
    }

    /** Rebinds every view of the task screen. */
    public void refreshUi() {
        invalidateAll();
    }

    /**
     * Returns null until setEnabled is called, so a caller that unboxes the result into a boolean
     * must check for null first.
     */
    public Boolean getEnabled() {
        return mEnabled;
    }

    /**
     * Accepts null, stores it and calls invalidateAll, like the other concrete setters.
     */
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        invalidateAll();
    }
}
