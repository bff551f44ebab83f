/*
 * Declares the variables and view references of a comment feed binding and leaves each variable's
 * storage to a subclass through the abstract setters. The protected fields hold the last values
 * set, and a subclass reads them when it rebinds. The public views and the two included row
 * bindings are final and are set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.common.Action0;
import app.comments2.CommentActionListener;
import app.comments3.CommentListViewModel;

public abstract class FeedListBinding2 extends ViewDataBinding {
  /**
   * Every variable is null until set; CommentsBinding unboxes the Boolean ones with safeUnbox, so
   * a null Boolean reads as false there.
   */
  protected Integer mPageCount;

  protected Boolean mIsLocked;

  protected Boolean mIsPinned;

  protected Boolean mIsExpanded;

  protected Integer mPosition;

  protected Integer mTotal;

  protected Boolean mIsSelected;

  protected Boolean mIsLoading;

  protected Boolean mIsVisible;

  protected Boolean mIsHidden;

  protected Boolean mCanEdit;

  protected Integer mCount;

  protected CommentListViewModel mCardModel;

  protected ArrayList mReplies;

  protected String mTitle;

  protected CommentActionListener mStatus;

  protected Action0 mAuthor;

  protected ArrayList mAttachments;

  /**
   * Included row bindings: the subclass pushes state into them and flushes them on each bind.
   */
  public final ImageRowBinding headerBinding;

  public final IconRowBinding noItemsBinding;

  public final RecyclerView list;

  public final ProgressBar progress;

  public final RecyclerView replyList;

  public final View divider;

  public final View emptyView;

  /**
   * Stores views that the caller already mapped from the layout. No lookup happens here, so each
   * argument must be the view that matches its parameter.
   */
  protected FeedListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageRowBinding headerBinding, IconRowBinding noItemsBinding, RecyclerView list,
      ProgressBar progress, RecyclerView replyList, View divider, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.noItemsBinding = noItemsBinding;
    this.list = list;
    this.progress = progress;
    this.replyList = replyList;
    this.divider = divider;
    this.emptyView = emptyView;
  }

  /**
   * CommentsBinding implements each setter by storing the field, marking its dirty bit, notifying
   * its id and requesting a rebind.
   */
  public abstract void setReplies(ArrayList replies);

  public abstract void setPageCount(Integer pageCount);

  public abstract void setLocked(Boolean locked);

  public abstract void setPinned(Boolean pinned);

  public abstract void setExpanded(Boolean expanded);

  public abstract void setPosition(Integer position);

  public abstract void setHidden(Boolean hidden);

  public abstract void setTotal(Integer total);

  public abstract void setAttachments(ArrayList attachments);

  public abstract void setCardModel(CommentListViewModel cardModel);

  public abstract void setLoading(Boolean loading);

  public abstract void setSelected(Boolean selected);

  public abstract void setVisible(Boolean visible);

  public abstract void setEditable(Boolean editable);

  public abstract void setStatus(CommentActionListener status);

  public abstract void setCount(Integer count);

  public abstract void setAuthor(Action0 author);

  public abstract void setTitle(String title);
}
