/*
 * Holds the views and the bound values of one comment row, for a subclass to fill in. The
 * constructor takes each view once and stores it in a public final field that screens read
 * directly. The ten protected fields keep the values passed to the abstract setters, which a
 * concrete subclass implements. The file attachment binding is exposed under two field names that
 * refer to one object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.CommentsModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import kotlin.jvm.functions.Function2;
import app.stream.AvatarModel;

import java.util.ArrayList;

/**
 * The raw ArrayList and Function2 types carry no element or parameter types, so the compiler does
 * not check what callers pass to setMentions or setUser.
 */
public abstract class CommentItemBinding extends ViewDataBinding {
    protected CommentsModel comment;
    protected Function2 user;
    protected View.OnClickListener editClickListener;
    protected View.OnLongClickListener menuLongClickListener;
    protected AvatarModel attachment;
    protected View.OnClickListener deleteClickListener;
    protected View.OnClickListener replyClickListener;
    protected ArrayList mentions;
    /**
     * Boxed Integer, so unlike an int it may hold null.
     */
    protected Integer position;
    protected String title;
    public final CustomTextView contentText;
    public final LinearLayout deleteLayout;
    public final CustomTextView deleteText;
    public final LinearLayout editLayout;
    public final BaseBinding fileAttachment;
    /** The file attachment include under the name the question screen reads for the best answer's row. */
    public final BaseBinding bestAnsFileAttachmentView;
    public final CustomTextView likeCountText;
    public final CustomTextView likeText;
    public final ItemListBinding2 itemListBinding; // the feed_grid_different_img include (BindingListItemBinding)
    public final CustomTextView menuText;
    public final LinearLayout menuLayout;
    public final CustomTextView nameText;
    public final LinearLayout replyLayout;
    public final CustomTextView replyText;
    public final LinearLayout rootLayout;
    public final ShapeableImageView profileImage;
    public final CustomTextView timeText;
    public final CustomTextView dateText;
    public final LinearLayout attachmentLayout;
    public final LinearLayout mentionLayout;
    public final ImageView userImage;

    /**
     * The views arrive in a different order from the field declarations, so a subclass must pass
     * each argument in this parameter order. localFieldCount goes to ViewDataBinding, which sizes
     * its table of observed fields from it.
     */
    protected CommentItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, CustomTextView nameText, BaseBinding fileAttachment, ItemListBinding2 itemListBinding, LinearLayout replyLayout, CustomTextView replyText, LinearLayout editLayout, LinearLayout deleteLayout, CustomTextView deleteText, ImageView userImage, CustomTextView timeText, CustomTextView dateText, CustomTextView contentText, ShapeableImageView profileImage, LinearLayout mentionLayout, LinearLayout attachmentLayout, CustomTextView likeText, CustomTextView likeCountText, LinearLayout menuLayout, CustomTextView menuText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.fileAttachment = fileAttachment;
        // Both attachment fields hold the same binding object, so code reading either name acts on
        // the same views.
        this.bestAnsFileAttachmentView = fileAttachment;
        this.itemListBinding = itemListBinding;
        this.replyLayout = replyLayout;
        this.replyText = replyText;
        this.editLayout = editLayout;
        this.deleteLayout = deleteLayout;
        this.deleteText = deleteText;
        this.userImage = userImage;
        this.timeText = timeText;
        this.dateText = dateText;
        this.contentText = contentText;
        this.profileImage = profileImage;
        this.mentionLayout = mentionLayout;
        this.attachmentLayout = attachmentLayout;
        this.likeText = likeText;
        this.likeCountText = likeCountText;
        this.menuLayout = menuLayout;
        this.menuText = menuText;
    }

    public abstract void setDeleteClickListener(View.OnClickListener onClickListener);

    public abstract void setComment(CommentsModel commentsModel);

    public abstract void setAttachment(AvatarModel avatarModel);

    public abstract void setPosition(Integer position);

    public abstract void setEditClickListener(View.OnClickListener onClickListener);

    public abstract void setMentions(ArrayList arrayList);

    public abstract void setTitle(String title);

    public abstract void setReplyClickListener(View.OnClickListener onClickListener);

    public abstract void setMenuLongClickListener(View.OnLongClickListener onLongClickListener);

    /**
     * Takes a raw Function2, so the types of its two arguments and of its result are not checked
     * here.
     */
    public abstract void setUser(Function2 suspendFunction2);
}
