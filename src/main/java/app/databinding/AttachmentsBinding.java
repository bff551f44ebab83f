/*
 * Abstract base for an attachment row's binding. It holds seven views that a subclass has already
 * located and passes to the constructor. It also holds the attachment model and a Boolean flag,
 * which a subclass's executeBindings reads when it pushes values into those views. The model is
 * set through the abstract setAttachment, so each subclass decides how the change is marked and
 * rebound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.main.model.AttachmentsModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class AttachmentsBinding extends ViewDataBinding {

  protected AttachmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RelativeLayout rootLayout, LinearLayout sizeLayout, CustomTextView nameText,
                               CustomTextView sizeText, ImageView nameIcon, ImageView sizeIcon, RelativeLayout container) {
      super(_bindingComponent, _root, _localFieldCount);
    
        this.rootLayout = rootLayout;
        this.sizeLayout = sizeLayout;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.nameIcon = nameIcon;
        this.sizeIcon = sizeIcon;
        this.container = container;
    
    }
    /**
     * Copied into the size icon's tag by BindingAttachmentItemBinding on a full invalidation; a
     * null value clears that tag.
     */
    protected Boolean flag;
    
    protected AttachmentsModel attachment;
    
    public abstract void setAttachment(@Nullable AttachmentsModel attachment);
    
    public final RelativeLayout rootLayout;
    public final LinearLayout sizeLayout;
    public final CustomTextView nameText;
    public final CustomTextView sizeText;
    public final ImageView nameIcon;
    public final ImageView sizeIcon;
    public final RelativeLayout container;

}
