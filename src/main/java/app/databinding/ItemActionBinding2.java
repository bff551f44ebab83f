/*
 * Binds one downloaded-file row. The item supplies the name and size shown as title and subtitle,
 * and the name also keys the badge image on the right icon. The handler receives clicks. Two
 * ClickHandler instances send clicks from leftIcon and container back into onItemAction with ids 2
 * and 1. onItemAction forwards them to the handler's options or share action, passing the current
 * item. setItem and setHandler set dirty bits and request a rebind. executeBindings takes a
 * snapshot of the flags and applies only the groups whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zoho.zohopulse.viewutils.CustomTextView;

import com.zoho.zohopulse.R;
import app.badge.BadgeUtils;
import app.downloads.DownloadedFile;
import app.downloads.DownloadedFilesViewModel;
import app.callback.ClickHandler;

public class ItemActionBinding2 extends CardHeaderBinding2 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 1 is the item, bit 2 is the handler and bit 4 is a full rebind. The initial -1 has every
     * bit set.
     */
    private long dirtyFlags = -1L;
    /**
     * Each callback is created once in the constructor and attached during a full pass.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ItemActionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        DownloadedFile item = this.headerModel;
        // Mask 5 is the item bit plus the full-rebind bit. The handler bit is left out because the
        // handler is read from the field only when a click arrives.
        long itemDirty = flags & 5L;
        boolean hasName = false;
        String iconName = null;
        String size;
        String name;
        boolean hasSize;
        if (itemDirty != 0L) {
            if (item != null) {
                size = item.getSize();
                name = item.getName();
            } else {
                name = null;
                size = null;
            }
            // A null item gives null name and size, so hasName and hasSize are both false and both
            // texts fall back to the not-available string.
            hasSize = size != null;
            if (name != null) {
                hasName = true;
            }
            if (itemDirty != 0L) {
                // Bits 64/32 and 272/136 record which branch was taken. Nothing later in this pass
                // reads them.
                flags |= hasSize ? 64L : 32L;
            }
            if ((flags & 5L) != 0L) {
                flags |= hasName ? 272L : 136L;
            }
        } else {
            hasSize = false;
            name = null;
            size = null;
        }
        long bindDirty = 5L & flags;
        String sizeText;
        String nameText;
        if (bindDirty != 0L) {
            // For example, a name of null and a size of "2 MB" give the not-available string as
            // the title, "2 MB" as the subtitle, and the not-available string as the badge key.
            nameText = hasName ? name : titleText.getResources().getString(R.string.not_available);
            sizeText = hasSize ? size : subtitleText.getResources().getString(R.string.not_available);
            iconName = !hasName ? rightIcon.getResources().getString(R.string.not_available) : name;
        } else {
            nameText = null;
            sizeText = null;
        }
        // Listeners are attached only on a full pass (bit 4), because they are fixed instances
        // created in the constructor.
        if ((flags & 4L) != 0L) {
            leftIcon.setOnClickListener(mCallback1);
            container.setOnClickListener(mCallback2);
        }
        if (bindDirty != 0L) {
            BadgeUtils.loadBadgeImage(rightIcon, iconName);
            TextViewBindingAdapter.setText(titleText, nameText);
            TextViewBindingAdapter.setText(subtitleText, sizeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemAction(int clickId, View targetView) {
        if (clickId != 1) {
            if (clickId == 2) {
                DownloadedFile item = this.headerModel;
                DownloadedFilesViewModel handlerData = this.itemModel;
                if (handlerData != null) {
                    handlerData.onOptionsClicked(targetView, item);
                }
            }
        } else {
            DownloadedFile item = this.headerModel;
            DownloadedFilesViewModel handlerData = this.itemModel;
            if (handlerData != null) {
                handlerData.shareFile(targetView, item);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 62 matches the notification in setItem and id 63 matches the one in setHandler. Any
        // other id returns false, which tells the caller the variable was not taken.
        if (62 == variableId) {
            setItem((DownloadedFile) variable);
        } else {
            if (63 != variableId) {
                return false;
            }
            setHandler((DownloadedFilesViewModel) variable);
        }
        return true;
    }

    public void setItem(DownloadedFile item) {
        this.headerModel = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }


    public void setHandler(DownloadedFilesViewModel handler) {
        this.itemModel = handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    private ItemActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // mCallback1 carries id 2 and is attached to leftIcon, while mCallback2 carries id 1 and
        // is attached to the container. Both are assigned before invalidateAll.
        mCallback1 = new ClickHandler(this, 2);
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }
}
