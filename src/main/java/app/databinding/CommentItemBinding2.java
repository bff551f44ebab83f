/*
 * Binds one comment row: typed setters take a comment model, a title, a position, a mention list,
 * an attachment model, a user callback and several click listeners, and each marks its own bit in
 * one dirty-flag word. executeBindings snapshots that word, derives texts, visibilities and the
 * avatar id from the comment, and writes only the views whose inputs changed. Two included
 * layouts, an image grid and a file attachment, are child bindings: lifecycle owner, invalidation
 * and pending checks are passed down to them, and they are flushed after the parent's views.
 * Avatar and name taps come back through ClickHandler source ids to onClick, which calls the user
 * callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import kotlin.jvm.functions.Function2;
import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.stream.StreamDetailController;
import app.stream.AvatarModel;
import app.stream.BindingAdapters;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.AttachmentsModel;
import com.zoho.zohopulse.main.model.CommentsModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements ClickHandler.Listener so the two ClickHandler instances built in the constructor can
 * call back into onClick with their source ids.
 */
public class CommentItemBinding2 extends CommentItemBinding implements ClickHandler.Listener {
    // Names this class binds, held by the base under its own names.
    private final ItemListBinding2 itemList;
    private final CustomTextView textMessage;
    private final LinearLayout layoutImages;
    private final CustomTextView textBadge;
    private final LinearLayout layoutLikes;
    private final CustomTextView textLikeCount;
    private final CustomTextView textReplyCount;
    private final LinearLayout layoutRoot;
    private final ImageView imageReply;
    private final ShapeableImageView avatarImage;
    private final LinearLayout layoutMentions;
    private final CustomTextView textTime;
    private final CustomTextView textName;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sCommentIncludes;
    @Nullable
    private static final SparseIntArray sCommentViewIds;

    static {
        // Of the 21 slots, 13 and 14 receive the two included layouts that setIncludes places
        // under the view in slot 1, slots 15 to 20 come from the id map below, and slot 0 is the
        // root.
        sCommentIncludes = new ViewDataBinding.IncludedLayouts(21);
        sCommentIncludes.setIncludes(1, new String[]{"feed_grid_different_img", "file_attachment_template"},
                new int[]{13, 14}, new int[]{ResIdsMain.feed_grid_different_img, ResIdsMain.file_attachment_template});
        sCommentViewIds = new SparseIntArray();
        sCommentViewIds.put(ResourceIds2.comment_top_layout, 15);
        sCommentViewIds.put(ResourceIds2.comment_reply_text, 16);
        sCommentViewIds.put(ResourceIds2.comment_container, 17);
        sCommentViewIds.put(ResourceIds2.comment_edited_text, 18);
        sCommentViewIds.put(ResourceIds2.comment_actions_layout, 19);
        sCommentViewIds.put(ResourceIds2.comment_more_text, 20);
    }


    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1000.
     * Bits 0x1 to 0x800 each mark one changed input and 0x1000 marks a full rebind;
     * executeBindings ORs its higher branch bits into a local copy only, never into this field.
     */
    private long mCommentDirtyFlags = -1;
    private final LinearLayout layoutFooter;

    public CommentItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sCommentIncludes, sCommentViewIds));
    }

    private CommentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves ids 0 and 1, which onFieldChange maps to the image
        // grid and the file attachment.
        super(bindingComponent, root, 2, (LinearLayout) bindings[17], (CustomTextView) bindings[4],
                (BaseBinding) bindings[14], (ItemListBinding2) bindings[13], (LinearLayout) bindings[0],
                (CustomTextView) bindings[18], (LinearLayout) bindings[6], (LinearLayout) bindings[8],
                (CustomTextView) bindings[11], (ImageView) bindings[10], (CustomTextView) bindings[7],
                (CustomTextView) bindings[16], (CustomTextView) bindings[12], (ShapeableImageView) bindings[2],
                (LinearLayout) bindings[9], (LinearLayout) bindings[19], (CustomTextView) bindings[20],
                (CustomTextView) bindings[5], (LinearLayout) bindings[15], (CustomTextView) bindings[3]);
        // Each alias is a second reference to the base field on its right, for example layoutRoot
        // is the base's replyLayout and imageReply is userImage; executeBindings writes through
        // these aliases, so trace a view through the base field it points to.
        this.itemList = this.itemListBinding;
        this.textMessage = this.contentText;
        this.layoutImages = this.editLayout;
        this.textBadge = this.menuText;
        this.layoutLikes = this.deleteLayout;
        this.textLikeCount = this.likeCountText;
        this.textReplyCount = this.deleteText;
        this.layoutRoot = this.replyLayout;
        this.imageReply = this.userImage;
        this.avatarImage = this.profileImage;
        this.layoutMentions = this.mentionLayout;
        this.textTime = this.timeText;
        this.textName = this.nameText;
        this.textMessage.setTag(null);
        // The includes become children of this binding; invalidateAll at the end of the
        // constructor calls into both, so itemList and fileAttachment must be assigned before it,
        // as they are.
        setContainedBinding(this.fileAttachment);
        setContainedBinding(this.itemList);
        this.layoutImages.setTag(null);
        this.textBadge.setTag(null);
        this.layoutLikes.setTag(null);
        this.textLikeCount.setTag(null);
        this.textReplyCount.setTag(null);
        this.layoutRoot.setTag(null);
        this.imageReply.setTag(null);
        this.avatarImage.setTag(null);
        this.layoutMentions.setTag(null);
        this.textTime.setTag(null);
        this.textName.setTag(null);
        // Slot 1 is the view that holds both included layouts.
        layoutFooter = (LinearLayout) bindings[1];
        layoutFooter.setTag(null);
        setRootTag(root);
        // listeners
        mOnAvatarClick = new ClickHandler(this, 1);
        mOnNameClick = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or either child still has work; checked in
        // that order, returning on the first hit.
        synchronized (this) {
            if (mCommentDirtyFlags != 0) {
                return true;
            }
        }
        if (this.itemList.hasPendingBindings()) {
            return true;
        }
        if (this.fileAttachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every earlier bit with 0x1000, which is part of the mask of each block in
            // executeBindings that writes to a view, so the next pass rewrites every view; both
            // children are invalidated as well.
            mCommentDirtyFlags = 4096;
        }
        this.itemList.invalidateAll();
        this.fileAttachment.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child, 0 for the image grid and 1 for the file attachment; any
        // other id is ignored and returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeImageGrid((ItemListBinding2) object, fieldId);
            }
            case 1: {
                return onChangeFileAttachment((BaseBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeImageGrid(ItemListBinding2 FeedGridDifferentImgBinding, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other field id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mCommentDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFileAttachment(BaseBinding FileattachmentTemplateBinding, int fieldId) {
        // Same rule as the grid, recorded in bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mCommentDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to both children so they follow the lifecycle of this row.
        super.setLifecycleOwner(lifecycleOwner);
        this.itemList.setLifecycleOwner(lifecycleOwner);
        this.fileAttachment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setReplyClickListener(@Nullable View.OnClickListener clickListener) {
        // Every setter follows this order: store the value, set its own bit under the lock, notify
        // observers with its property id, then request a rebind. Bits: reply 0x40, comment 0x4,
        // attachment 0x80, position 0x800, edit 0x100, mentions 0x200, title 0x8, delete 0x400,
        // long click 0x10, user 0x20.
        this.replyClickListener = clickListener;
        synchronized (this) {
            mCommentDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setComment(@Nullable CommentsModel comment) {
        // Bit 0x4 gates the content, images, badge, avatar, time and name, so a new comment
        // rewrites all of them in one pass.
        this.comment = comment;
        synchronized (this) {
            mCommentDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setAttachment(@Nullable AvatarModel model) {
        // Only the content block, mask 0x1084, reads the attachment.
        this.attachment = model;
        synchronized (this) {
            mCommentDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        // Here position only feeds the like-count text, the likes visibility and the two
        // bindLikeState calls.
        this.position = position;
        synchronized (this) {
            mCommentDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    public void setEditClickListener(@Nullable View.OnClickListener clickListener) {
        // Ends up as the click listener of layoutLikes.
        this.editClickListener = clickListener;
        synchronized (this) {
            mCommentDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    @Override
    public void setMentions(@Nullable ArrayList list) {
        this.mentions = list;
        synchronized (this) {
            mCommentDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mCommentDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setDeleteClickListener(@Nullable View.OnClickListener clickListener) {
        // Attached to layoutRoot as its click listener, read under the local name
        // likeClickListener in executeBindings.
        this.deleteClickListener = clickListener;
        synchronized (this) {
            mCommentDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    public void setMenuLongClickListener(@Nullable View.OnLongClickListener clickListener) {
        this.menuLongClickListener = clickListener;
        synchronized (this) {
            mCommentDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable Function2 userAction) {
        // No view is bound to this value; onClick reads the field at tap time, so a new callback
        // takes effect before any rebind runs.
        this.user = userAction;
        synchronized (this) {
            mCommentDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass leaves its bit
        // for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mCommentDirtyFlags;
            mCommentDirtyFlags = 0;
        }
        // Fields are read once into locals so every block in this pass works from one consistent
        // set of values.
        CommentsModel comment = this.comment;
        String title = this.title;
        View.OnLongClickListener longClickListener = this.menuLongClickListener;
        View.OnClickListener replyClickListener = this.replyClickListener;
        AvatarModel attachment = this.attachment;
        View.OnClickListener editClickListener = this.editClickListener;
        ArrayList mentions = this.mentions;
        View.OnClickListener likeClickListener = this.deleteClickListener;
        Integer position = this.position;
        UserDetailsMainModel commentModelUserDetails;
        int imagesLayoutVisibility;
        String avatarId;
        int badgeVisibility;
        boolean hasZuid;
        ArrayList<HashMap<String, Object>> commentsModelContent;
        ArrayList<AttachmentsModel> streamImages;
        String streamUploadedTime;
        String streamUserName;

        // 0x1000 is set by invalidateAll(), so every block runs on a full rebind
        if ((dirtyFlags & 0x1084L) != 0) {
            // Content is needed when the comment, the attachment or a full rebind is dirty; a null
            // comment yields null content.
            if (comment != null) {
                commentsModelContent = comment.getContent();
            } else {
                commentsModelContent = null;
            }
            // The other comment values need only the comment bit or a full rebind, so an
            // attachment-only change skips them and takes the defaults in the else branch.
            if ((dirtyFlags & 0x1004L) != 0) {
                Boolean commentModelCanLike;
                if (comment != null) {
                    streamImages = comment.getImages();
                    commentModelCanLike = comment.getCanLike();
                    commentModelUserDetails = comment.getUserDetails();
                    streamUploadedTime = comment.getFormatedTime();
                } else {
                    commentModelCanLike = null;
                    streamImages = null;
                    commentModelUserDetails = null;
                    streamUploadedTime = null;
                }
                boolean commentNotNull = comment != null;
                if ((dirtyFlags & 0x1004L) != 0) {
                    // Branch bits like this one live only in the local copy and are gone after
                    // this pass.
                    dirtyFlags |= commentNotNull ? 0x400000L : 0x200000L;
                }
                // A null canLike leaves likeDisabled false, so the badge stays VISIBLE; only a
                // false value hides it.
                boolean likeDisabled = commentModelCanLike == Boolean.FALSE;
                // The images layout shows for any non-null comment, whatever its image list holds.
                imagesLayoutVisibility = commentNotNull ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x1004L) != 0) {
                    dirtyFlags |= likeDisabled ? 0x10000L : 0x8000L;
                }
                if (commentModelUserDetails != null) {
                    avatarId = commentModelUserDetails.getZuid();
                    streamUserName = commentModelUserDetails.getName();
                } else {
                    avatarId = null;
                    streamUserName = null;
                }
                badgeVisibility = likeDisabled ? View.GONE : View.VISIBLE;
                hasZuid = avatarId != null;
                if ((dirtyFlags & 0x1004L) != 0) {
                    // Bit 0x40000 records that a zuid is present and makes the next step test it
                    // for emptiness; 0x20000 records its absence.
                    if (hasZuid) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                // Attachment-only pass: these defaults are never written, since the blocks that
                // would use them need 0x1004 or 0x1000.
                imagesLayoutVisibility = 0;
                badgeVisibility = 0;
                avatarId = null;
                commentModelUserDetails = null;
                hasZuid = false;
                streamImages = null;
                streamUploadedTime = null;
                streamUserName = null;
            }
        } else {
            // No comment input changed, so no block below writes any of these placeholders.
            imagesLayoutVisibility = 0;
            badgeVisibility = 0;
            avatarId = null;
            commentModelUserDetails = null;
            hasZuid = false;
            commentsModelContent = null;
            streamImages = null;
            streamUploadedTime = null;
            streamUserName = null;
        }
        int likesVisibility;
        String likesCountText;
        if ((dirtyFlags & 0x1800L) != 0) {
            // safeUnbox turns a null position into 0, so null and 0 both hide the likes, but the
            // count text is null for null and "0" for 0. Example: position 3 gives text "3" and
            // VISIBLE.
            final int intPosition = ViewDataBinding.safeUnbox(position);
            likesCountText = position != null ? position.toString() : null;
            boolean hasLikes = intPosition > 0;
            if ((dirtyFlags & 0x1800L) != 0) {
                dirtyFlags |= hasLikes ? 0x100000L : 0x80000L;
            }
            likesVisibility = hasLikes ? View.VISIBLE : View.GONE;
        } else {
            likesCountText = null;
            likesVisibility = 0;
        }
        boolean useZuid;
        if ((dirtyFlags & 0x40000L) != 0) {
            // useZuid is true only for a zuid that is non-null and non-empty.
            useZuid = !(avatarId != null ? avatarId.isEmpty() : false);
        } else {
            useZuid = false;
        }
        // Example: a null zuid leaves hasZuid false, 0x40000 is never set, useZuid stays false,
        // 0x2000 is set, and commentUserId below becomes the user details' getId().
        if ((dirtyFlags & 0x1004L) != 0) {
            if (!hasZuid) {
                useZuid = false;
            }
            if ((dirtyFlags & 0x1004L) != 0) {
                if (useZuid) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            useZuid = false;
        }
        // without a usable zuid the avatar falls back to the user id
        String commentUserId = (dirtyFlags & 0x2000L) != 0 && commentModelUserDetails != null
                ? commentModelUserDetails.getId() : null;
        // userFlags is reused as the gate for the user block; when it is zero avatarId is reset to
        // null, which no block then reads.
        long userFlags = dirtyFlags & 0x1004L;
        if (userFlags != 0) {
            if (!useZuid) {
                avatarId = commentUserId;
            }
        } else {
            avatarId = null;
        }

        if ((dirtyFlags & 0x1084L) != 0) {
            // The content flag is always true here, since safeUnbox of Boolean.TRUE is true.
            StreamDetailController.bindContent(this.textMessage, commentsModelContent, attachment,
                    ViewDataBinding.safeUnbox(Boolean.TRUE));
        }
        // One gate for all comment-derived views, so images, badge, avatar, time and name always
        // update together.
        if (userFlags != 0) {
            this.itemList.setItems(streamImages);
            this.layoutImages.setVisibility(imagesLayoutVisibility);
            this.textBadge.setVisibility(badgeVisibility);
            BindingAdapters.bindImageTint(this.avatarImage, avatarId, null, null);
            TextViewBindingAdapter.setText(this.textTime, streamUploadedTime);
            TextViewBindingAdapter.setText(this.textName, streamUserName);
        }
        // Full-rebind-only block: its values are constants and final listeners, so later partial
        // passes skip it.
        if ((dirtyFlags & 0x1000L) != 0) {
            Boolean horizontal = Boolean.TRUE;
            this.itemList.setSelected(horizontal);
            app.bindings.CommonBindingAdapters.setHighlighted(this.imageReply, horizontal);
            this.avatarImage.setOnClickListener(mOnAvatarClick);
            this.textName.setOnClickListener(mOnNameClick);
        }
        // Each listener block below runs on its own setter bit or a full rebind, for example
        // 0x1100 for the edit listener.
        if ((dirtyFlags & 0x1100L) != 0) {
            this.layoutLikes.setOnClickListener(editClickListener);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // The same likesVisibility hides both the likes layout and its count; example: a null
            // position gives GONE for both and a null count text.
            this.layoutLikes.setVisibility(likesVisibility);
            TextViewBindingAdapter.setText(this.textLikeCount, likesCountText);
            this.textLikeCount.setVisibility(likesVisibility);
            StreamDetailController.bindLikeState(this.textReplyCount, position, Boolean.FALSE);
            StreamDetailController.bindLikeState(this.layoutMentions, position, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            StreamDetailController.bindLabel(this.layoutRoot, title);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.layoutRoot.setOnClickListener(likeClickListener);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            this.layoutRoot.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.imageReply.setOnClickListener(replyClickListener);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            app.bindings.CommonBindingAdapters.bindMentions(this.layoutMentions, mentions);
        }
        // Children are flushed last, after this pass has handed them new items and selection.
        executeBindingsOn(this.itemList);
        executeBindingsOn(this.fileAttachment);
    }

    private final View.OnClickListener mOnAvatarClick;
    private final View.OnClickListener mOnNameClick;

    @Override
    public final void onClick(int sourceId, View view) {
        // Source ids come from the ClickHandler instances built in the constructor; any other id
        // does nothing.
        switch(sourceId) {
        case 1: {
            // Fields are read at tap time, so the latest setter values apply even before a rebind.
            final Function2 user = this.user;
            final CommentsModel comment = this.comment;
            // user != null
            boolean userJavaLangObjectNull = false;
            // comment != null
            boolean commentJavaLangObjectNull = false;

            userJavaLangObjectNull = (user) != (null);
            commentJavaLangObjectNull = (comment) != (null);
            // The callback fires with the commenter's id and name only when the callback, the
            // comment and its user details are all non-null; otherwise the tap is dropped.
            if (userJavaLangObjectNull && commentJavaLangObjectNull) {

                final UserDetailsMainModel userDetails = comment.getUserDetails();
                if (userDetails != null) {
                    final String userDetailsId = userDetails.getId();
                    final String userDetailsName = userDetails.getName();

                    user.invoke(userDetailsId, userDetailsName);
                }
            }
            break;
        }
        case 2: {
            // Name tap repeats the avatar tap step for step, so both pass the callback the same
            // arguments.
            final Function2 user = this.user;
            final CommentsModel comment = this.comment;
            // user != null
            boolean userJavaLangObjectNull = false;
            // comment != null
            boolean commentJavaLangObjectNull = false;

            userJavaLangObjectNull = (user) != (null);
            commentJavaLangObjectNull = (comment) != (null);
            if (userJavaLangObjectNull && commentJavaLangObjectNull) {

                final UserDetailsMainModel userDetails = comment.getUserDetails();
                if (userDetails != null) {
                    final String userDetailsId = userDetails.getId();
                    final String userDetailsName = userDetails.getName();

                    user.invoke(userDetailsId, userDetailsName);
                }
            }
            break;
        }
        }
    }

    /**
     * Returning false for every id means a by-id assignment is reported as not handled; values
     * arrive only through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
