/*
 * Declares the view references and bound variables for a single stream item screen, and routes
 * some loosely typed setters to typed ones. Most views come from constructor arguments, but
 * editButton and questionText are found by id in the root. Some objects are stored under two
 * names: richEditor and contentLayout, and includedItem and toolbar. The m-prefixed fields sit
 * behind the abstract setters and getPinned, while the unprefixed fields back the other getters.
 * Each Object setter stores its value, sometimes forwards it to a typed setter, and ends with
 * invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.comments2.CommentActionListener;
import app.stream.AvatarModel;
import app.stream.StreamDetailController;
import kotlin.jvm.functions.Function2;
import comment.QuestionStreamViewModel;
import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.main.model.CommentsModel;
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

public abstract class SingleStreamBinding extends ViewDataBinding {

    // the values of the variables the setters above store (their implementation writes these fields)
    protected ArrayList attachmentList;
    /**
     * These unprefixed fields are what getAttachmentList, getCommentModel and the other plain
     * getters below return. They are separate from same-named m-prefixed fields such as
     * mCommentModel.
     */
    protected CommentsModel commentModel;
    protected Boolean enabled;
    protected Boolean hidden;
    protected ArrayList mentionList;
    protected Integer rowCount;
    protected ConnectSingleStreamModel streamModel;
    protected Integer totalCount;
    protected Boolean editable;
    protected Boolean liked;

    /** The action row part (like and comment icons) under the name the question screen reads: this binding holds its views. */
    public final SingleStreamBinding actionLayout = this;

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View editButton;
    /**
     * Found by id in the constructor, so it is null when root has no view with that id, and it is
     * typed only as View.
     */
    public final android.view.View questionText;
    /**
     * These five fields hold the values given to the Object setters at the end of the class and
     * have no getters.
     */
    protected Object mBackListener;
    protected Object mCallback;
    protected Object mCommentListener;
    protected Object mCommentsListener;
    protected Object mViewModel;

  /** The best answer's comment row (an included comment item). */
  public final CommentItemBinding includedList;

  /**
   * The abstract setters are declared for these m-prefixed variables; mPinned, read by getPinned,
   * is the only one with a getter here.
   */
  protected Boolean mBookmarked;

  protected String mDescription;

  protected String mSubtitle;

  public final Space leftSpace;

  public final CustomTextView leftLabel;

  public final Space rightSpace;

  public final CustomTextView rightLabel;

  public final LinearLayout actionRow;

  public final Barrier actionBarrier;

  public final CustomTextView authorName;

  public final CustomTextView authorRole;

  public final ShapeableImageView coverImage;

  public final BaseBinding noItemsLayout;

  public final ImageView avatar;

  public final MandatorySubmitLayoutBinding replyState; // the mandatory_submit_layout include (slot 42)

  public final RichEditorScroll richEditor;

  public final FrameLayout mediaFrame;

  public final ImageView commentIcon;

  public final LinearLayout itemRow;

  public final BaseItemBinding conversationLayout;

  public final ImageView likeIcon;

  /** The content's container (the layout inside the scroll view). */
  public final ConstraintLayout contentContainer;
  /** The scrolling content (the question screen scrolls and locks it under this name). */
  public final RichEditorScroll contentLayout;

  public final CustomTextView itemLabel;

  public final CustomTextView emptyText;

  public final RelativeLayout itemLayout;

  public final CustomTextView tagLabel;

  public final Barrier bottomBarrier;

  public final FrameLayout container;

  public final ImageView menuIcon;

  /**
   * loadingScreen, noItemsLayout, replyState, conversationLayout, commentLayout and includedList2
   * are child bindings of included layouts, not plain views.
   */
  public final ToggleButtonsBinding loadingScreen;

  public final ProgressBar progressBar;

  public final Barrier itemBarrier;

  public final View spacerView;

  public final CustomTextView heading;

  public final CustomTextView subheading;

  public final View tagDivider;

  public final ConstraintLayout root;

  public final ImageButton shareButton;

  public final CustomTextView likeCount;

  public final CustomTextView progressLabel;

  public final ImageView closeIcon;

  public final Barrier itemBottomBarrier;

  public final CustomTextView badgeText;

  public final View dividerBottom;

  public final CustomTextView timestamp;

  public final CustomTextView tagHeader;

  public final LinearLayout tagRow;

  public final SwipeRefreshLayout refreshLayout;

  public final CustomTextView errorText;

  public final CustomTextView footer;

  public final ImageButton moreButton;

  public final FrameLayout thumbnail;

  public final Barrier tagBarrier;

  public final CustomTextView authorHeader;

  public final ItemListBinding2 commentLayout;

  public final ItemHeaderBinding includedList2; // the link_feed_small_img include (slot 39)

  public final Barrier topBarrier;

  public final View separator;

  public final View dividerTop;

  /**
   * The same object as toolbar; the constructor assigns both from one argument.
   */
  public final ToolbarBinding includedItem;
  /** The toolbar include (the name the question screen reads). */
  public final ToolbarBinding toolbar;

  /**
   * Distinct from totalCount above: getTotalCount returns the unprefixed field, not this one.
   */
  protected Integer mTotalCount;

  protected String mTitle;

  protected ArrayList mAttachmentList;

  protected String mLabel;

  protected Boolean mHidden;

  protected Integer mSelectedPosition;

  protected Integer mRowCount;

  protected CommentsModel mCommentModel;

  protected StreamDetailController mUserProfile;

  protected Boolean mFlagged;

  protected Integer mViewType;

  protected Boolean mExpanded;

  protected Integer mPageIndex;

  protected ConnectSingleStreamModel.EditableContent mStreamStatus;

  protected Boolean mEditable;

  protected Boolean mPinned;

  protected Boolean mEnabled;

  protected Function2 mThemeModel;

  protected Boolean mVisible;

  protected Boolean mLiked;

  protected ArrayList mMentionList;

  protected ConnectSingleStreamModel mStreamModel;

  protected AvatarModel mAvatarModel;

  protected QuestionStreamViewModel mMediaModel;

  protected CommentActionListener mDraftState;

  /**
   * The arguments arrive in slot order, which differs from field order. The parameter named
   * contentLayout is a ConstraintLayout and is stored as contentContainer, while the field named
   * contentLayout holds the RichEditorScroll.
   */
  protected SingleStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButtonsBinding loadingScreen, CustomTextView authorName, CustomTextView authorRole,
      CommentItemBinding includedList, ImageView avatar, ConstraintLayout contentLayout,
      CustomTextView itemLabel, ImageView commentIcon, CustomTextView emptyText,
      ImageButton shareButton, FrameLayout mediaFrame, Barrier actionBarrier, View spacerView,
      View tagDivider, Barrier bottomBarrier, BaseBinding noItemsLayout, View dividerBottom,
      MandatorySubmitLayoutBinding replyState, LinearLayout actionRow, Barrier itemBarrier, ImageView likeIcon,
      CustomTextView tagLabel, ImageView menuIcon, BaseItemBinding conversationLayout,
      ItemListBinding2 commentLayout, View separator, CustomTextView heading,
      ItemHeaderBinding includedList2, CustomTextView subheading, CustomTextView likeCount,
      ImageButton moreButton, RichEditorScroll richEditor, Space leftSpace, CustomTextView leftLabel,
      Space rightSpace, CustomTextView rightLabel, ShapeableImageView coverImage,
      ProgressBar progressBar, CustomTextView progressLabel, FrameLayout container,
      CustomTextView badgeText, CustomTextView timestamp, CustomTextView tagHeader,
      LinearLayout itemRow, CustomTextView errorText, View dividerTop, Barrier itemBottomBarrier,
      ConstraintLayout root, ImageView closeIcon, FrameLayout thumbnail,
      SwipeRefreshLayout refreshLayout, CustomTextView footer, ToolbarBinding includedItem,
      Barrier tagBarrier, RelativeLayout itemLayout, LinearLayout tagRow, Barrier topBarrier,
      CustomTextView authorHeader) {
    super(_bindingComponent, _root, _localFieldCount);
        // Looked up directly with findViewById rather than passed in, so these two views do not
        // depend on the argument list.
        this.editButton = _root.findViewById(com.zoho.zohopulse.R.id.editButton);
        this.questionText = _root.findViewById(com.zoho.zohopulse.R.id.questionText);

    this.loadingScreen = loadingScreen;
    this.authorName = authorName;
    this.authorRole = authorRole;
    this.includedList = includedList;
    this.avatar = avatar;
    // The ConstraintLayout argument goes to contentContainer, which leaves the contentLayout name
    // free for the scroll view.
    this.contentContainer = contentLayout;
    this.itemLabel = itemLabel;
    this.commentIcon = commentIcon;
    this.emptyText = emptyText;
    this.shareButton = shareButton;
    this.mediaFrame = mediaFrame;
    this.actionBarrier = actionBarrier;
    this.spacerView = spacerView;
    this.tagDivider = tagDivider;
    this.bottomBarrier = bottomBarrier;
    this.noItemsLayout = noItemsLayout;
    this.dividerBottom = dividerBottom;
    this.replyState = replyState;
    this.actionRow = actionRow;
    this.itemBarrier = itemBarrier;
    this.likeIcon = likeIcon;
    this.tagLabel = tagLabel;
    this.menuIcon = menuIcon;
    this.conversationLayout = conversationLayout;
    this.commentLayout = commentLayout;
    this.separator = separator;
    this.heading = heading;
    this.includedList2 = includedList2;
    this.subheading = subheading;
    this.likeCount = likeCount;
    this.moreButton = moreButton;
    this.richEditor = richEditor;
    // The scroll view is stored in both fields, and both are final, so richEditor and
    // contentLayout always refer to the same object.
    this.contentLayout = richEditor;
    this.leftSpace = leftSpace;
    this.leftLabel = leftLabel;
    this.rightSpace = rightSpace;
    this.rightLabel = rightLabel;
    this.coverImage = coverImage;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
    this.container = container;
    this.badgeText = badgeText;
    this.timestamp = timestamp;
    this.tagHeader = tagHeader;
    this.itemRow = itemRow;
    this.errorText = errorText;
    this.dividerTop = dividerTop;
    this.itemBottomBarrier = itemBottomBarrier;
    this.root = root;
    this.closeIcon = closeIcon;
    this.thumbnail = thumbnail;
    this.refreshLayout = refreshLayout;
    this.footer = footer;
    this.includedItem = includedItem;
    // includedItem and toolbar likewise hold one shared binding.
    this.toolbar = includedItem;
    this.tagBarrier = tagBarrier;
    this.itemLayout = itemLayout;
    this.tagRow = tagRow;
    this.topBarrier = topBarrier;
    this.authorHeader = authorHeader;
  }

  /**
   * The concrete binding implements this and every abstract setter below, and decides how each
   * value is kept and when the views update.
   */
  public abstract void setBookmarked(Boolean Bookmarked);

  /**
   * The only getter in this class that reads an m-prefixed field.
   */
  public Boolean getPinned() {
    return mPinned;
  }

  public abstract void setPinned(Boolean Pinned);

  public abstract void setTotalCount(Integer TotalCount);

  public abstract void setAttachmentList(ArrayList AttachmentList);

  public abstract void setHidden(Boolean Hidden);

  public abstract void setSelectedPosition(Integer SelectedPosition);

  public abstract void setRowCount(Integer RowCount);

  public abstract void setCommentModel(CommentsModel CommentModel);

  public abstract void setUserProfile(StreamDetailController UserProfile);

  public abstract void setFlagged(Boolean Flagged);

  public abstract void setViewType(Integer ViewType);

  public abstract void setExpanded(Boolean Expanded);

  public abstract void setPageIndex(Integer PageIndex);

  public abstract void setStreamStatus(ConnectSingleStreamModel.EditableContent StreamStatus);

  public abstract void setEditable(Boolean Editable);

  public abstract void setEnabled(Boolean Enabled);

  public abstract void setThemeModel(Function2 ThemeModel);

  public abstract void setVisible(Boolean Visible);

  public abstract void setLiked(Boolean Liked);

  public abstract void setMentionList(ArrayList MentionList);

  public abstract void setStreamModel(ConnectSingleStreamModel StreamModel);

  public abstract void setAvatarModel(AvatarModel AvatarModel);

  public abstract void setMediaModel(QuestionStreamViewModel MediaModel);

  public abstract void setDraftState(CommentActionListener DraftState);

  public abstract void setDescription(String Description);

  public abstract void setSubtitle(String Subtitle);

  public abstract void setTitle(String Title);

  public abstract void setLabel(String Label);

    /**
     * Returns attachmentList, not mAttachmentList; it is null until that field is assigned.
     */
    public ArrayList getAttachmentList() {
        return attachmentList;
    }

    public CommentsModel getCommentModel() {
        return commentModel;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public ArrayList getMentionList() {
        return mentionList;
    }

    public Integer getRowCount() {
        return rowCount;
    }

    public ConnectSingleStreamModel getStreamModel() {
        return streamModel;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Boolean getEditable() {
        return editable;
    }

    /**
     * Returns a boxed Boolean, so the result can be null as well as true or false.
     */
    public Boolean isLiked() {
        return liked;
    }

    /**
     * Stores the value, then calls invalidateAll, which marks every binding expression dirty and
     * requests a rebind even when the value is unchanged.
     */
    public void setBackListener(Object value) {
        this.mBackListener = value;
        invalidateAll();
    }

    /**
     * The value is stored first and forwarded before invalidateAll, so the full rebind sees both.
     * A null or non-controller value is kept in mCallback only, and setUserProfile is not called.
     */
    public void setCallback(Object value) {
        this.mCallback = value;
        // the screen's controller is the one the layout's clicks go to (userProfile)
        if (value instanceof StreamDetailController) setUserProfile((StreamDetailController) value);
        invalidateAll();
    }

    public void setCommentListener(Object value) {
        this.mCommentListener = value;
        invalidateAll();
    }

    /**
     * A Function2 value is also passed to setThemeModel. Any other value, including null, is only
     * stored.
     */
    public void setCommentsListener(Object value) {
        this.mCommentsListener = value;
        if (value instanceof Function2) setThemeModel((Function2) value);
        invalidateAll();
    }

    /**
     * Stores the value without a type check and requests a full rebind.
     */
    public void setViewModel(Object value) {
        this.mViewModel = value;
        invalidateAll();
    }
}
