/*
 * Fills one attachment row from an AttachmentsModel: the name and size text, their visibility, the
 * visibility of the right thumbnail and the remove icon. setAttachment stores the model and sets
 * bit 1, and invalidateAll sets bit 2. executeBindings acts when either bit is set and rereads
 * every value from the model, so each pass redraws the whole row. The higher flag bits are scratch
 * marks that executeBindings sets and reads itself, recording which branch each value took.
 * StreamDetailController.postType receives the remove icon together with the model, which may be
 * null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.zohopulse.main.model.AttachmentsModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds2;
import app.stream.StreamDetailController;

public class AttachmentItemBinding2 extends AttachmentItemBinding {

private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
private static final SparseIntArray viewIdMap = new SparseIntArray();

static {
    // Views with no binding expressions take slots 5 to 7; slots 0 to 4 are the five tagged views
    // whose tags the constructor clears.
    viewIdMap.put(ResourceIds2.rightContainer, 5);
    viewIdMap.put(ResourceIds2.infoRow, 6);
    viewIdMap.put(ResourceIds2.thumbnailLeft, 7);
}

private long mDirtyFlags = -1L;

public AttachmentItemBinding2(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 8, includedLayouts, viewIdMap));
        }

        private AttachmentItemBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 7 is
        // passed first and the root at slot 0 is passed third.
        super(component,view,0
        , (ImageView) bindings[7], (ImageView) bindings[4], (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[5], (CustomTextView) bindings[2], (LinearLayout) bindings[6]
        , (CustomTextView) bindings[3], (ImageView) bindings[1]
        );
        this.thumbnailRight.setTag(null);
        this.leftContainer.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.removeIcon.setTag(null);
        setRootTag(view);
        invalidateAll();
        }

@Override
public void invalidateAll() {
        synchronized(this) {
        // Bit 2 falls inside the same mask 3 as the setAttachment bit, so a full invalidation and
        // a new model lead to the same work.
        mDirtyFlags = 2L; }
        requestRebind();
        }

@Override
public boolean hasPendingBindings() {
        synchronized(this) {
        if (mDirtyFlags != 0) {
        return true;
        }
        }
        return false;
        }

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }

@Override
public void setAttachment( AttachmentsModel Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
        mDirtyFlags |= 1L; }
        notifyPropertyChanged(7);
        super.requestRebind();
        }

@Override
protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0; 
        }
        AttachmentsModel attachment = this.mAttachment;
        // Mask 3 covers a new model (bit 1) and a full rebind (bit 2); no other bit can start the
        // view updates below.
        long attachmentFlags = dirtyFlags & 3L;
        String name = null;
        int defaultVisibility = 0;
        boolean hasName;
        boolean hasSize;
        boolean hasContentType;
        String size;
        String contentType;
        if (attachmentFlags != 0L) {
            // With no model, name, size and content type all stay null. For example, a null
            // attachment gives name GONE, size GONE and thumbnail VISIBLE, and both texts are set
            // to null.
            if (attachment != null) {
                name = attachment.getName();
                size = attachment.getSize();
                contentType = attachment.getContentType();
            } else {
                size = null;
                contentType = null;
            }
            hasName = name != null;
            hasSize = size != null;
            hasContentType = contentType != null;
            if (attachmentFlags != 0L) {
                if (hasName) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasSize) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasContentType) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            contentType = null;
            size = null;
            hasName = false;
            hasSize = false;
            hasContentType = false;
        }
        boolean showName;
        if ((8L & dirtyFlags) != 0L) {
            // A name is shown only when it is non-null and non-empty: "report.pdf" gives true and
            // "" gives false. Bit 8 is set only when hasName is true, so the null branch of the
            // ternary is not taken here.
            showName = !(name != null ? name.isEmpty() : false);
        } else {
            showName = false;
        }
        boolean showSize;
        if ((0x20L & dirtyFlags) != 0L) {
            showSize = !(size != null ? size.isEmpty() : false);
        } else {
            showSize = false;
        }
        boolean isFolder;
        if ((0x800L & dirtyFlags) != 0L && contentType != null) {
            // Only an exact, case-sensitive match with "folder" hides the right thumbnail; any
            // other content type, or a null one, leaves it VISIBLE.
            isFolder = contentType.equals("folder");
        } else {
            isFolder = false;
        }
        long currentFlags = dirtyFlags & 3L;
        int nameVisibility;
        int sizeVisibility;
        int thumbnailVisibility;
        if (currentFlags != 0L) {
            if (!hasName) {
                showName = false;
            }
            if (!hasSize) {
                showSize = false;
            }
            if (!hasContentType) {
                isFolder = false;
            }
            if (currentFlags != 0L) {
                dirtyFlags |= showName ? 8192L : 4096L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= showSize ? 512L : 256L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isFolder ? 128L : 64L;
            }
            // Example: size "12 KB" gives VISIBLE and size "" gives GONE; content type "folder"
            // gives thumbnail 8 (View.GONE), and anything else gives defaultVisibility 0
            // (View.VISIBLE).
            nameVisibility = showName ? View.VISIBLE : View.GONE;
            sizeVisibility = showSize ? View.VISIBLE : View.GONE;
            thumbnailVisibility = isFolder ? 8 : defaultVisibility;
        } else {
            thumbnailVisibility = 0;
            nameVisibility = 0;
            sizeVisibility = 0;
        }
        // Every view in the row is rewritten on each pass that reaches here, even when only one
        // field of the model changed.
        if ((dirtyFlags & 3) != 0) {
                    this.thumbnailRight.setVisibility(thumbnailVisibility);
                    this.nameText.setVisibility(nameVisibility);
                    TextViewBindingAdapter.setText(nameText, name);
                    TextViewBindingAdapter.setText(sizeText, size);
                    this.sizeText.setVisibility(sizeVisibility);
                    StreamDetailController.postType(removeIcon, attachment);
        }
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
