/*
 * Sets an end drawable on a single text view and clears its text, choosing between a selected and
 * an unselected icon. executeBindings swaps the flags out under the lock and acts when mask 9
 * (bits 0x1 and 0x8) matches. invalidateAll, which the constructor calls, sets 0x8, so the first
 * pass applies.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zoho.zohopulse.R;
import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.appcompat.content.res.AppCompatResources;

public class TextDrawableBinding extends TextViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // runtime
    private long mDirtyFlags = -1;

    public TextDrawableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Drawable endDrawable;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        long textDirty = dirtyFlags & 9L;
        if (textDirty != 0L) {
            // The value unboxed is a null Boolean, which safeUnbox turns into false, so this
            // branch picks the unselected icon.
            boolean isSelected = ViewDataBinding.safeUnbox((Boolean) null);
            if (textDirty != 0L) {
                // Bits 32 and 16 only mark the branch in the local copy.
                dirtyFlags |= isSelected ? 32L : 16L;
            }
            // The drawable is loaded through AppCompatResources with the text view's own context,
            // which lets vector icons resolve on older platform versions.
            endDrawable = AppCompatResources.getDrawable(textView.getContext(),
                    isSelected ? R.drawable.ic_selected : R.drawable.ic_unselected);
        } else {
            endDrawable = null;
        }
        if ((dirtyFlags & 9) != 0) {
            // The drawable and the text are written together under the same mask, and the text is
            // set to null.
            TextViewBindingAdapter.setDrawableEnd(textView, endDrawable);
            TextViewBindingAdapter.setText(textView, null);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    private TextDrawableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                @NonNull Object[] bindings) {
        // Zero observed fields; slot 1 is the text view and slot 0 is the root ConstraintLayout,
        // held in the private field declared after the constructor.
        super(bindingComponent, root, 0
                , (CustomTextView) bindings[1]
        );
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
