/*
 * Binds a comment attachments panel layout, exposing its caption text view and its list container
 * as typed fields besides the root. The ids map fixes which array slot each view lands in, and the
 * constructor reads those slots. With no variables or expressions, rebinding only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;
import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * Binding for layout/comment_attachments_panel, a comment row's images or attachments panel (included twice by
 * comment_item_view): the root, its caption and its list.
 */
public class CommentAttachmentsPanelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the array mapBindings fills: caption to 1 and list to 2, with
        // slot 0 kept for the root.
        sViewsWithIds.put(R.id.commentPanelCaption, 1);
        sViewsWithIds.put(R.id.commentPanelList, 2);
    }

    @NonNull
    public final CustomTextView caption;
    @NonNull
    public final LinearLayout list;

    private long mDirtyFlags = -1;

    public CommentAttachmentsPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root plus the two registered ids; a smaller count would leave no room
        // for slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentAttachmentsPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If either id sits on a view of another type, construction throws ClassCastException; an
        // id absent from the layout leaves its slot, and so the @NonNull field, null.
        this.caption = (CustomTextView) bindings[1];
        this.list = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    }

    @NonNull
    public static CommentAttachmentsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is this class only when the default component maps comment_attachments_panel
        // to it.
        return inflateInternal(inflater, R.layout.comment_attachments_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
