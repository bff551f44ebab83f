/*
 * Holds typed references to the views of one comment row and to two nested bindings for its images
 * and attachments panels, and keeps those nested bindings in step with its own rebind cycle. The
 * constructor lets mapBindings fill a 17-slot array, casts each slot into a final field, registers
 * both panels as contained bindings and only then calls invalidateAll. Invalidation, the pending
 * check and executeBindings all forward to the two panels, so a rebind of the row also refreshes
 * them. The row itself binds no variables and observes no fields; its own dirty flag only records
 * that a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.R;
import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * Binding for layout/comment_item_view, one comment of the comment list (CommentListAdapter's CommentViewHolder):
 * the author, time and text in commentContainer, the images and attachments panels (included comment_attachments_panel),
 * the reaction, reply and vote actions and the replies' list.
 */
public class CommentItemViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two panels are the root's included layouts, images first.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Index 0 means both layouts are included directly under the root, and their bindings land
        // in slots 15 and 16 in this order, so imagesPanel takes slot 15 and attachmentsPanel slot
        // 16.
        sIncludes.setIncludes(0,
                new String[] {"comment_attachments_panel", "comment_attachments_panel"},
                new int[] {15, 16},
                new int[] {R.layout.comment_attachments_panel, R.layout.comment_attachments_panel});
        // Each id maps to the array slot its view is stored in, here slots 1 to 14, which must
        // match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commentRowContainer, 1);
        sViewsWithIds.put(R.id.commentRowAuthor, 2);
        sViewsWithIds.put(R.id.commentRowTime, 3);
        sViewsWithIds.put(R.id.commentRowContent, 4);
        sViewsWithIds.put(R.id.commentRowImagePreview, 5);
        sViewsWithIds.put(R.id.commentRowActions, 6);
        sViewsWithIds.put(R.id.commentRowReaction, 7);
        sViewsWithIds.put(R.id.commentRowReply, 8);
        sViewsWithIds.put(R.id.commentRowUpvoteIcon, 9);
        sViewsWithIds.put(R.id.commentRowUpvoteCount, 10);
        sViewsWithIds.put(R.id.commentRowDownvoteIcon, 11);
        sViewsWithIds.put(R.id.commentRowDownvoteCount, 12);
        sViewsWithIds.put(R.id.commentRowReplyCount, 13);
        sViewsWithIds.put(R.id.commentRowReplies, 14);
    }

    @NonNull
    public final LinearLayout commentContainer;
    @NonNull
    public final CustomTextView authorText;
    @NonNull
    public final CustomTextView timeText;
    @NonNull
    public final CustomTextView contentText;
    @NonNull
    public final ImageView imagePreview;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final CustomTextView reactionText;
    @NonNull
    public final CustomTextView replyText;
    @NonNull
    public final ImageView upvoteIcon;
    @NonNull
    public final CustomTextView upvoteCountText;
    @NonNull
    public final ImageView downvoteIcon;
    @NonNull
    public final CustomTextView downvoteCountText;
    @NonNull
    public final CustomTextView replyCountText;
    @NonNull
    public final RecyclerView replyRecyclerView;
    @NonNull
    public final CommentAttachmentsPanelBinding imagesPanel;
    @NonNull
    public final CommentAttachmentsPanelBinding attachmentsPanel;

    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public CommentItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 17 slots: 0 for the root, 1 to 14 for the id'd views, and 15 and 16 for the
        // two panels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CommentItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.commentContainer = (LinearLayout) bindings[1];
        this.authorText = (CustomTextView) bindings[2];
        this.timeText = (CustomTextView) bindings[3];
        this.contentText = (CustomTextView) bindings[4];
        this.imagePreview = (ImageView) bindings[5];
        this.actionsLayout = (LinearLayout) bindings[6];
        this.reactionText = (CustomTextView) bindings[7];
        this.replyText = (CustomTextView) bindings[8];
        this.upvoteIcon = (ImageView) bindings[9];
        this.upvoteCountText = (CustomTextView) bindings[10];
        this.downvoteIcon = (ImageView) bindings[11];
        this.downvoteCountText = (CustomTextView) bindings[12];
        this.replyCountText = (CustomTextView) bindings[13];
        this.replyRecyclerView = (RecyclerView) bindings[14];
        this.imagesPanel = (CommentAttachmentsPanelBinding) bindings[15];
        this.attachmentsPanel = (CommentAttachmentsPanelBinding) bindings[16];
        // Makes this row the panels' container, so a rebind request from either panel is routed
        // through this binding.
        setContainedBinding(this.imagesPanel);
        setContainedBinding(this.attachmentsPanel);
        setRootTag(root);
        // Must follow the field assignments above, because invalidateAll dereferences both panel
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The panels are invalidated along with the row, so a full refresh also reaches the
        // included layouts.
        imagesPanel.invalidateAll();
        attachmentsPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The panels are checked after the row's own flag and outside the lock. A clean row still
        // reports pending work when either panel is dirty.
        return imagesPanel.hasPendingBindings() || attachmentsPanel.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since the row declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Hands each panel its own binding pass, images panel first, after the row's flag is
        // cleared.
        executeBindingsOn(imagesPanel);
        executeBindingsOn(attachmentsPanel);
    }

    @NonNull
    public static CommentItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.comment_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.comment_item_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentItemViewBinding bind(@NonNull View view) {
        return (CommentItemViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.comment_item_view);
    }
}
