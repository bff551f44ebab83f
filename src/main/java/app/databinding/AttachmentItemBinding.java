/*
 * Holds direct references to the views of an attachment row: a container and thumbnail on each
 * side, name and size text, an info row and a remove icon, plus an attachment model variable.
 * Every view field is final and set once in the constructor, and assigning the model is left to
 * the abstract setAttachment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.main.model.AttachmentsModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class AttachmentItemBinding extends ViewDataBinding {

  public final RelativeLayout leftContainer;

  public final ImageView thumbnailLeft;

  /**
   * Protected so the subclass that implements setAttachment can keep the value here; it is null by
   * default.
   */
  protected AttachmentsModel mAttachment;

  public final CustomTextView sizeText;

  public final CustomTextView nameText;

  public final LinearLayout infoRow;

  public final ImageView removeIcon;

  public final RelativeLayout rightContainer;

  public final ImageView thumbnailRight;

  /**
   * The first three arguments go straight to ViewDataBinding, and the views follow in an order
   * that differs from the field declarations, so callers must pass them positionally as listed.
   */
  protected AttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnailLeft, ImageView thumbnailRight, RelativeLayout leftContainer,
      RelativeLayout rightContainer, CustomTextView nameText, LinearLayout infoRow,
      CustomTextView sizeText, ImageView removeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailLeft = thumbnailLeft;
    this.thumbnailRight = thumbnailRight;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.nameText = nameText;
    this.infoRow = infoRow;
    this.sizeText = sizeText;
    this.removeIcon = removeIcon;
  }

  public abstract void setAttachment(AttachmentsModel Attachment);
}
