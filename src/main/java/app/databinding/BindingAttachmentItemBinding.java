/*
 * Binds one attachment row. setAttachment stores the model, sets a dirty bit and requests a
 * rebind. executeBindings later copies the model's name and size into two text views and hides
 * each one when its value is null or empty. It also passes the name icon and model to
 * StreamDetailController and puts the flag on the size icon's tag. The constructor maps the layout
 * into a seven-slot array, hands the views to AttachmentsBinding and calls invalidateAll, so the
 * first pass binds everything. Bit 0x2 marks a new attachment and 0x4 a full invalidation; each
 * pass snapshots and clears the bits under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ViewIds;
import app.stream.StreamDetailController;

import com.zoho.zohopulse.main.model.AttachmentsModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class BindingAttachmentItemBinding extends AttachmentsBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts emptyKeyBinding = null;
  private static final SparseIntArray viewIdSparseArray;
  /**
   * Maps the two views reached by id to slots 5 and 6; the other slots come from the layout's
   * binding tags, which the constructor clears afterwards.
   */
  static
  {
        viewIdSparseArray = new SparseIntArray();
        viewIdSparseArray.put(ViewIds.nameLayout, 5);
        viewIdSparseArray.put(ViewIds.sizeLayout, 6);
  }

  public BindingAttachmentItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Seven slots, 0 to 6, and the private constructor below uses every one of them.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, emptyKeyBinding, viewIdSparseArray));
  }
  private BindingAttachmentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 0 means nothing is observed, so onFieldChange has no cases. Slot 5,
      // mapped from ViewIds.nameLayout, becomes container. Each cast throws ClassCastException if
      // the layout holds a different view type.
      super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[5]
      );
      // Clears the binding tags that mapBindings used to find these views, so the setTag calls in
      // executeBindings start from an empty tag.
      this.rootLayout.setTag(null);
      this.nameText.setTag(null);
      this.sizeText.setTag(null);
      this.nameIcon.setTag(null);
      this.sizeIcon.setTag(null);
    // setRootTag links the root view to this binding; invalidateAll then sets bit 0x4, which both
    // masks in executeBindings include, so the first pass rebinds every view.
    setRootTag(root);
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
      // The bits are copied and cleared under the lock, so a setter called during the pass records
      // a fresh change instead of being lost.
      long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      java.lang.Boolean attachmentFlag = this.flag;
      com.zoho.zohopulse.main.model.AttachmentsModel attachment = this.attachment;
      java.lang.String attachmentName = null; // attachment.name
      java.lang.String attachmentSize = null; // attachment.size
      boolean attachmentNameNotNull; // (attachment.name) != (null)
      boolean attachmentSizeNotNull; // (attachment.size) != (null)
      boolean attachmentNameNotEmpty; // (!attachment.name.isEmpty())
      boolean attachmentSizeNotEmpty; // (!attachment.size.isEmpty())
      int attachmentNameVisibility;
      int attachmentSizeVisibility;
      // Mask 0x6 is bit 0x2 (attachment set) or 0x4 (full invalidation). Name and size are reread
      // here; with a null attachment both stay null.
      if ((dirtyFlags & 0x6L) != 0) {
            if (attachment != null) {
                attachmentName = attachment.getName();
                attachmentSize = attachment.getSize();
            }
            attachmentNameNotNull = (attachmentName) != (null);
            attachmentSizeNotNull = (attachmentSize) != (null);
            // The bits ORed in below only record which branch was taken; 0x10 (name present) and
            // 0x40 (size present) gate the isEmpty checks that follow.
            if((dirtyFlags & 0x6L) != 0) {
                if(attachmentNameNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(attachmentSizeNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
      }
      else {
            attachmentNameNotNull = false;
            attachmentSizeNotNull = false;
      }
      // isEmpty runs only on a non-null name. For example, a name of "" gives
      // attachmentNameNotEmpty false, so the name text view becomes GONE.
      if ((dirtyFlags & 0x10L) != 0) {
            attachmentNameNotEmpty = !(attachmentName != null ? attachmentName.isEmpty() : false);
      }
      else {
            attachmentNameNotEmpty = false;
      }
      if ((dirtyFlags & 0x40L) != 0) {
            attachmentSizeNotEmpty = !(attachmentSize != null ? attachmentSize.isEmpty() : false);
      }
      else {
            attachmentSizeNotEmpty = false;
      }
      if ((dirtyFlags & 0x6L) != 0) {
            // a missing name or size counts as empty
            if (!attachmentNameNotNull) {
                attachmentNameNotEmpty = false;
            }
            if (!attachmentSizeNotNull) {
                attachmentSizeNotEmpty = false;
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(attachmentNameNotEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(attachmentSizeNotEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // A value is shown only when it is non-null and non-empty: a name of "a" is VISIBLE,
            // while a null name or "" is GONE. The same rule applies to size.
            attachmentNameVisibility = (attachmentNameNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            attachmentSizeVisibility = (attachmentSizeNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
      }
      else {
            // These zeros are never applied, because the view updates below run under the same 0x6
            // mask.
            attachmentSizeVisibility = 0;
            attachmentNameVisibility = 0;
      }
        if((dirtyFlags & 0x6L) != 0) {
                    TextViewBindingAdapter.setText(this.nameText, attachmentName);
                    this.nameText.setVisibility(attachmentNameVisibility);
                    TextViewBindingAdapter.setText(this.sizeText, attachmentSize);
                    this.sizeText.setVisibility(attachmentSizeVisibility);
                    // Runs on every attachment change, including a reset to a null attachment,
                    // which is passed through as null.
                    StreamDetailController.viewModelTag(this.nameIcon, attachment);
        }
            // Mask 0x5 includes the invalidation bit 0x4 but not the attachment bit 0x2, so
            // setAttachment alone leaves the size icon's tag unchanged.
            if ((dirtyFlags & 0x5L) != 0) {
                this.sizeIcon.setTag(attachmentFlag);
            }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the bits rather than ORing them; 0x4 alone suffices because every mask in
        // executeBindings contains it.
        mDirtyFlags = 0x4L;
    }
      requestRebind();
  }

  /**
   * True from any setter or invalidateAll until the next executeBindings clears the bits.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No field is registered for observation, so no change notice can arrive here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setAttachment(@Nullable AttachmentsModel Attachment) {
    this.attachment = Attachment;
    synchronized(this) {
        // Bit 0x2 makes the next pass redo the text, visibility and name-icon updates but not the
        // size icon's tag.
        mDirtyFlags |= 0x2L;
    }
      // notifyPropertyChanged(7) reports the change to this binding's listeners; requestRebind
      // schedules executeBindings rather than running it now.
      notifyPropertyChanged(7);
      super.requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = -1L;

    /**
     * Returning false means no variable id is accepted, so the attachment can only arrive through
     * setAttachment.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
