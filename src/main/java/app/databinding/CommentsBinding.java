/*
 * Binds a comment list screen by pushing the inherited variables into two RecyclerViews, a
 * progress bar, a divider, an empty view, the root layout and two included row bindings. Each
 * setter stores its value, sets its own bit in one dirty mask under the object lock, notifies its
 * property id and requests a rebind. executeBindings later takes and clears that mask, and it
 * updates a view only when the view's mask overlaps it. Bit 0x100000 stands for everything:
 * invalidateAll sets it, and every mask tested in executeBindings includes it. The included
 * bindings receive their values first and are flushed last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.zoho.zohopulse.R;
import app.common.Action0;
import app.comments2.CommentActionListener;
import app.comments3.CommentListViewModel;

public class CommentsBinding extends FeedListBinding2 {

  /**
   * Slot 0, the root, holds two includes whose bindings land in slots 6 and 7 of the mapped array,
   * which is 8 slots long to match mapBindings below.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
            new String[] {"comment_header_layout", "no_items_layout"},
            new int[] {6, 7},
            new int[] {R.layout.comment_header_layout, R.layout.no_items_layout});
  }
  /**
   * No view is mapped by id, so the slots are filled only from tagged views and the includes.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  private final ConstraintLayout rootLayout;

  public CommentsBinding(DataBindingComponent bindingComponent, View root) {
    // Maps the inflated tree into 8 slots, then hands the array to the private constructor, which
    // casts each slot to its view type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 2; onFieldChange treats field 0 as the no-items include and field 1 as
    // the header include.
    super(bindingComponent, root, 2
        , (ImageRowBinding) bindings[7]
        , (IconRowBinding) bindings[6]
        , (RecyclerView) bindings[4]
        , (ProgressBar) bindings[5]
        , (RecyclerView) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        );
    // Ties both included bindings to this one as their container before any values are pushed into
    // them.
    setContainedBinding(this.headerBinding);
    setContainedBinding(this.noItemsBinding);
    // Clears the tags the layout put on the mapped views; after this, the views are reached only
    // through these fields.
    this.list.setTag(null);
    this.progress.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.replyList.setTag(null);
    this.divider.setTag(null);
    this.emptyView.setTag(null);
    // Tags the root with this binding, then marks everything dirty so the first pass runs a full
    // bind.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces the mask with the all bit instead of OR-ing it in, which is enough because every mask
   * tested in executeBindings contains 0x100000; the includes are invalidated too, so they also
   * rebind fully.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x100000L;
    }
    noItemsBinding.invalidateAll();
    headerBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work if this mask is non-zero or either include still has work; the lock
   * covers only the read of this object's own mask.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (noItemsBinding.hasPendingBindings()) {
        return true;
    }
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Dispatches a generic variable id to its typed setter, using the same id that the setter passes
   * to notifyPropertyChanged. An unknown id returns false and stores nothing, and a value of the
   * wrong type fails with ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (182 == variableId) {
      setPageCount((java.lang.Integer) variable);
    }
    else if (200 == variableId) {
      setLocked((java.lang.Boolean) variable);
    }
    else if (205 == variableId) {
      setPinned((java.lang.Boolean) variable);
    }
    else if (206 == variableId) {
      setExpanded((java.lang.Boolean) variable);
    }
    else if (143 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (126 == variableId) {
      setHidden((java.lang.Boolean) variable);
    }
    else if (49 == variableId) {
      setTotal((java.lang.Integer) variable);
    }
    else if (50 == variableId) {
      setAttachments((java.util.ArrayList) variable);
    }
    else if (51 == variableId) {
      setCardModel((CommentListViewModel) variable);
    }
    else if (180 == variableId) {
      setReplies((java.util.ArrayList) variable);
    }
    else if (113 == variableId) {
      setLoading((java.lang.Boolean) variable);
    }
    else if (177 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (116 == variableId) {
      setSelected((java.lang.Boolean) variable);
    }
    else if (119 == variableId) {
      setVisible((java.lang.Boolean) variable);
    }
    else if (130 == variableId) {
      setStatus((CommentActionListener) variable);
    }
    else if (159 == variableId) {
      setAuthor((Action0) variable);
    }
    else if (38 == variableId) {
      setEditable((java.lang.Boolean) variable);
    }
    else if (15 == variableId) {
      setCount((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Every setter below follows the same order: store the field, OR in its own bit under the lock,
   * notify its id, then request a rebind. The bit must be set before requestRebind so that the
   * scheduled executeBindings sees it.
   */
  @Override
  public void setPageCount(java.lang.Integer pageCount) {
    this.mPageCount = pageCount;
    synchronized(this) {
      dirtyFlags |= 0x10000L;
    }
    notifyPropertyChanged(182);
    super.requestRebind();
  }
  @Override
  public void setLocked(java.lang.Boolean locked) {
    this.mIsLocked = locked;
    synchronized(this) {
      dirtyFlags |= 0x40000L;
    }
    notifyPropertyChanged(200);
    super.requestRebind();
  }
  @Override
  public void setPinned(java.lang.Boolean pinned) {
    this.mIsPinned = pinned;
    synchronized(this) {
      dirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }
  @Override
  public void setExpanded(java.lang.Boolean expanded) {
    this.mIsExpanded = expanded;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(206);
    super.requestRebind();
  }
  @Override
  public void setPosition(java.lang.Integer position) {
    this.mPosition = position;
    synchronized(this) {
      dirtyFlags |= 0x8000L;
    }
    notifyPropertyChanged(143);
    super.requestRebind();
  }
  @Override
  public void setHidden(java.lang.Boolean hidden) {
    this.mIsHidden = hidden;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(126);
    super.requestRebind();
  }
  @Override
  public void setTotal(java.lang.Integer total) {
    this.mTotal = total;
    synchronized(this) {
      dirtyFlags |= 0x20000L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  @Override
  public void setAttachments(java.util.ArrayList attachments) {
    this.mAttachments = attachments;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }
  @Override
  public void setCardModel(CommentListViewModel cardModel) {
    this.mCardModel = cardModel;
    synchronized(this) {
      dirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  @Override
  public void setReplies(java.util.ArrayList replies) {
    this.mReplies = replies;
    synchronized(this) {
      dirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(180);
    super.requestRebind();
  }
  @Override
  public void setLoading(java.lang.Boolean loading) {
    this.mIsLoading = loading;
    synchronized(this) {
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }
  @Override
  public void setTitle(java.lang.String title) {
    this.mTitle = title;
    synchronized(this) {
      dirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }
  @Override
  public void setSelected(java.lang.Boolean selected) {
    this.mIsSelected = selected;
    synchronized(this) {
      dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(116);
    super.requestRebind();
  }
  @Override
  public void setVisible(java.lang.Boolean visible) {
    this.mIsVisible = visible;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(119);
    super.requestRebind();
  }
  @Override
  public void setStatus(CommentActionListener status) {
    this.mStatus = status;
    synchronized(this) {
      dirtyFlags |= 0x80000L;
    }
    notifyPropertyChanged(130);
    super.requestRebind();
  }
  @Override
  public void setAuthor(Action0 author) {
    this.mAuthor = author;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(159);
    super.requestRebind();
  }
  @Override
  public void setEditable(java.lang.Boolean editable) {
    this.mCanEdit = editable;
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  @Override
  public void setCount(java.lang.Integer count) {
    this.mCount = count;
    synchronized(this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  /**
   * Only fieldId 0 counts as a change. It sets bit 0x1 or 0x2, so hasPendingBindings reports work;
   * any other fieldId or local field returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeNoItems((IconRowBinding) object, fieldId);
      case 1 :
        return onChangeHeader((ImageRowBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNoItems(IconRowBinding NoItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeader(ImageRowBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Copies the mask and clears it in one locked step, so a setter that runs during the bind sets a
   * fresh bit for the next pass instead of being lost. Each field is then read once into a local.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.Boolean hidden = mIsHidden;
    java.util.ArrayList attachments = mAttachments;
    java.lang.Boolean expanded = mIsExpanded;
    Action0 author = mAuthor;
    java.lang.Boolean visible = mIsVisible;
    java.lang.Boolean editable = mCanEdit;
    java.lang.Integer count = mCount;
    java.lang.Boolean loading = mIsLoading;
    java.lang.Boolean selected = mIsSelected;
    CommentListViewModel cardModel = mCardModel;
    java.util.ArrayList replies = mReplies;
    java.lang.Boolean pinned = mIsPinned;
    java.lang.String title = mTitle;
    java.lang.Integer position = mPosition;
    java.lang.Integer pageCount = mPageCount;
    java.lang.Integer total = mTotal;
    java.lang.Boolean locked = mIsLocked;
    CommentActionListener status = mStatus;
    int emptyViewVisibility = View.VISIBLE;
    boolean hiddenValue;
    boolean visibleValue;
    boolean selectedValue;
    // safeUnbox turns a null Boolean into false. These three flags feed both comment lists, so
    // they are computed when any bit of either list's mask is dirty.
    if ((dirtyFlags & 0x181c6cL) != 0) {
        hiddenValue = ViewDataBinding.safeUnbox(hidden);
        visibleValue = ViewDataBinding.safeUnbox(visible);
        selectedValue = ViewDataBinding.safeUnbox(selected);
    } else {
        hiddenValue = false;
        visibleValue = false;
        selectedValue = false;
    }
    int showEmptyView = 1;
    int listVisibility;
    if ((dirtyFlags & 0x180c6cL) != 0) {
        long attachmentsFlags = dirtyFlags & 0x100008L;
        if (attachmentsFlags != 0) {
            int hasAttachments;
            // A null or empty attachment list has size 0 and hides the main list; with three
            // attachments, for example, the size is 3 and the list stays VISIBLE.
            if ((attachments != null ? attachments.size() : 0) > 0) {
                hasAttachments = 1;
            } else {
                hasAttachments = 0;
            }
            if (attachmentsFlags != 0) {
                dirtyFlags |= hasAttachments != 0 ? 0x4000000L : 0x2000000L;
            }
            if (hasAttachments == 0) {
                listVisibility = View.GONE;
            } else {
                listVisibility = View.VISIBLE;
            }
        } else {
            listVisibility = View.VISIBLE;
        }
    } else {
        listVisibility = View.VISIBLE;
    }
    boolean editableValue;
    if ((dirtyFlags & 0x100080L) != 0) {
        editableValue = ViewDataBinding.safeUnbox(editable);
    } else {
        editableValue = false;
    }
    boolean notLoading;
    int replyListVisibility;
    // While loading, the reply list and divider become GONE. When not loading, bit 0x1000000 is
    // set for the empty-view test below. The mask also holds the title bit 0x4000 because the
    // title takes part in that test.
    if ((dirtyFlags & 0x104200L) != 0) {
        boolean loadingValue = ViewDataBinding.safeUnbox(loading);
        if ((dirtyFlags & 0x100200L) != 0) {
            dirtyFlags |= loadingValue ? 0x400000L : 0x200000L;
        }
        replyListVisibility = (dirtyFlags & 0x100200L) != 0 && loadingValue ? View.GONE : View.VISIBLE;
        notLoading = !loadingValue;
        if ((dirtyFlags & 0x104200L) != 0) {
            if (notLoading) {
                dirtyFlags |= 0x1000000L;
            } else {
                dirtyFlags |= 0x800000L;
            }
        }
    } else {
        notLoading = false;
        replyListVisibility = View.VISIBLE;
    }
    // The empty view is shown only for a TOWNHALL title while not loading
    if ((dirtyFlags & 0x1000000L) == 0 || !"TOWNHALL".equals(title)) {
        showEmptyView = 0;
    }
    // Worked case: title "TOWNHALL" with loading false keeps showEmptyView at 1, so the empty view
    // is VISIBLE; any other title, a null title, or loading true makes it GONE.
    long emptyViewFlags = dirtyFlags & 0x104200L;
    if (emptyViewFlags != 0) {
        if (!notLoading) {
            showEmptyView = 0;
        }
        if (emptyViewFlags != 0) {
            dirtyFlags |= showEmptyView != 0 ? 0x10000000L : 0x8000000L;
        }
        if (showEmptyView == 0) {
            emptyViewVisibility = View.GONE;
        }
    }
    // Each value reaches the no-items include only when its own bit or the all bit is dirty; for
    // example, setTotal sets 0x20000, which falls inside mask 0x120000.
    if ((0x120000L & dirtyFlags) != 0) {
        this.noItemsBinding.setTotal(total);
    }
    if ((0x110000L & dirtyFlags) != 0) {
        this.noItemsBinding.setPageCount(pageCount);
    }
    if ((0x140000L & dirtyFlags) != 0) {
        this.noItemsBinding.setLocked(locked);
    }
    if ((0x102000L & dirtyFlags) != 0) {
        this.noItemsBinding.setPinned(pinned);
    }
    if ((0x100010L & dirtyFlags) != 0) {
        this.noItemsBinding.setExpanded(expanded);
    }
    if ((0x108000L & dirtyFlags) != 0) {
        this.noItemsBinding.setPosition(position);
    }
    // Visibility is written only when the attachments or everything changed; otherwise the default
    // VISIBLE in listVisibility is never applied.
    if ((dirtyFlags & 0x100008L) != 0) {
        this.list.setVisibility(listVisibility);
    }
    if ((dirtyFlags & 0x180c6cL) != 0) {
        // The main list is bound with false and the attachments, and the reply list below with
        // true and the replies. The reply mask 0x181c64 drops the attachments bit 0x8 and adds the
        // replies bit 0x1000.
        CommentListViewModel.bindCommentList(this.list, cardModel, ViewDataBinding.safeUnbox(Boolean.FALSE), attachments, status, author, hiddenValue, visibleValue, selectedValue);
    }
    if ((dirtyFlags & 0x100080L) != 0) {
        // Progress visibility follows editable, and a null editable counts as false.
        CommentListViewModel.bindProgressVisibility(this.progress, editableValue);
    }
    if ((0x100100L & dirtyFlags) != 0) {
        // The count is bound onto the root layout as given, so null is passed through unchanged.
        CommentListViewModel.bindCount(this.rootLayout, count);
    }
    if ((dirtyFlags & 0x100200L) != 0) {
        // The reply list and divider share one visibility value, so they are always shown or
        // hidden together.
        this.replyList.setVisibility(replyListVisibility);
        this.divider.setVisibility(replyListVisibility);
    }
    if ((0x181c64L & dirtyFlags) != 0) {
        CommentListViewModel.bindCommentList(this.replyList, cardModel, ViewDataBinding.safeUnbox(Boolean.TRUE), replies, status, author, hiddenValue, visibleValue, selectedValue);
    }
    if ((dirtyFlags & 0x104200L) != 0) {
        this.emptyView.setVisibility(emptyViewVisibility);
    }
    // The includes run last so that the values pushed into noItemsBinding above take effect in
    // this same pass.
    executeBindingsOn(this.noItemsBinding);
    executeBindingsOn(this.headerBinding);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
