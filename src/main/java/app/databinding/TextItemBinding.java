/*
 * Binds a list row whose only data-bound work is writing a fixed label into subtitleView.
 * mapBindings fills eight slots from the inflated row, the constructor routes them into
 * CommentHeaderBinding's fields, and executeBindings sets the label text when the full-rebind bit
 * is set. There are no variables or observed fields, so after construction nothing sets that bit
 * again unless invalidateAll is called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public class TextItemBinding extends CommentHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes: slots 0 and 1 are the tagged root and subtitle views, and slots 2 to 7 are
        // views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.activity_avatar, 2);
        sViewsWithIds.put(ResourceIds2.name, 3);
        sViewsWithIds.put(ResourceIds2.groupName, 4);
        sViewsWithIds.put(ResourceIds2.post_title, 5);
        sViewsWithIds.put(ResourceIds2.timeView, 6);
        sViewsWithIds.put(ResourceIds2.uiRvList, 7);
    }
    // views
    private final ConstraintLayout rootLayout;

    public TextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id slots are not in field order. For example, titleView gets slot 4, the groupName
        // view, and spacerView gets slot 2, the activity_avatar view.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[7]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[6]
            , (View) bindings[5]
            , (View) bindings[2]
            , (CustomTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no field is observed and every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The text is read from subtitleView's resources at bind time and then given a suffix,
            // so a resource of Status is shown as Status: in the view.
            java.lang.String label = subtitleView.getResources().getString(ResourceIds.label_title);

            java.lang.String labelText = label + ": ";

            TextViewBindingAdapter.setText(subtitleView, labelText);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
