/*
 * Drives the comment list's header count line from a nullable integer and exposes the count text
 * and both recycler views as typed fields. Each setter stores its value, ORs its own bit into
 * mDirtyFlags under the lock and requests a rebind, while invalidateAll sets bit 0x8 instead.
 * executeBindings snapshots the flags, clears them, and redraws the count line when the page index
 * bit or the invalidate bit is present. The three variables are reached only through the typed
 * setters, because setVariable accepts no id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.R;
import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * Binding for layout/comment_recyclerview_with_header, the comment list (CommentsFragment): the count line, the
 * pinned comments (secondaryRecyclerView) and the comments (recyclerView). Variables: pageIndex, the number of
 * comments the count line shows; toggleFlag and secondToggleFlag, the list's thread-view and newest-first settings.
 */
public class CommentRecyclerviewWithHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commentsCountText, 1);
        sViewsWithIds.put(R.id.pinnedCommentsList, 2);
        sViewsWithIds.put(R.id.commentsList, 3);
    }

    @NonNull
    public final CustomTextView countText;
    @NonNull
    public final RecyclerView secondaryRecyclerView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Read by executeBindings as the count; null is treated as 0.
     */
    @Nullable
    protected Integer mPageIndex;
    @Nullable
    protected Boolean mToggleFlag;
    @Nullable
    protected Boolean mSecondToggleFlag;

    /**
     * Bits are 0x1 for the page index, 0x2 for the toggle flag, 0x4 for the second toggle flag and
     * 0x8 for a full invalidation.
     */
    private long mDirtyFlags = -1;

    public CommentRecyclerviewWithHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CommentRecyclerviewWithHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.countText = (CustomTextView) bindings[1];
        this.secondaryRecyclerView = (RecyclerView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses the bit above the three variable bits, so a full refresh is distinguishable
            // from a single setter call while still passing the 0x9 test in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setPageIndex(@Nullable Integer pageIndex) {
        this.mPageIndex = pageIndex;
        synchronized(this) {
            // OR rather than assignment keeps bits set by other setters that have not been bound
            // yet.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public Integer getPageIndex() {
        return mPageIndex;
    }

    public void setToggleFlag(@Nullable Boolean toggleFlag) {
        this.mToggleFlag = toggleFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public Boolean getToggleFlag() {
        return mToggleFlag;
    }

    public void setSecondToggleFlag(@Nullable Boolean secondToggleFlag) {
        this.mSecondToggleFlag = secondToggleFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Nullable
    public Boolean getSecondToggleFlag() {
        return mSecondToggleFlag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a setter running during
            // the pass marks a new dirty bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 matches bit 0x1 or bit 0x8. For example, flags of 0x2 alone skip the block, while
        // 0x3 or 0x8 redraw the count line.
        if ((dirtyFlags & 0x9L) != 0) {
            // The count line shows while there are comments: "3 Comments".
            int count = ViewDataBinding.safeUnbox(mPageIndex);
            // safeUnbox turns a null index into 0, so a count of 0 or null gives empty text and
            // GONE visibility. A count of 12 gives "12 " followed by the comments string, shown as
            // VISIBLE.
            this.countText.setText(count > 0 ? count + " " + getRoot().getContext().getString(R.string.comments) : "");
            this.countText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static CommentRecyclerviewWithHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.comment_recyclerview_with_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentRecyclerviewWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.comment_recyclerview_with_header, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentRecyclerviewWithHeaderBinding bind(@NonNull View view) {
        return (CommentRecyclerviewWithHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.comment_recyclerview_with_header);
    }
}
