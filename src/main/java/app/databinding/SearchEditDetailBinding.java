/*
 * Connects a click listener, a text watcher and a show-clear flag to the back button and search
 * input of a search header. Each setter stores a value, sets one dirty bit (0x1 click, 0x2
 * watcher, 0x4 flag, with 0x8 meaning invalidate-all) and requests a rebind. executeBindings takes
 * and clears those bits and updates only the affected views. The watcher reaches the input through
 * a reused holder that forwards just afterTextChanged.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources.ResourceIds2;

public class SearchEditDetailBinding extends SearchEditBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 (header, input, back button) are found by binding tag and the rest by these
        // ids, ten slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds2.searchBottomBar, 3);
        sViewsWithIds.put(ResourceIds2.searchClearButton, 4);
        sViewsWithIds.put(ResourceIds2.searchCountText, 5);
        sViewsWithIds.put(ResourceIds2.searchDivider, 6);
        sViewsWithIds.put(ResourceIds2.searchItemList, 7);
        sViewsWithIds.put(ResourceIds2.searchTitleText, 8);
        sViewsWithIds.put(ResourceIds2.searchContainer, 9);
    }
    
    private long mDirtyFlags = -1L;

    /**
     * Reused across binds; only the watcher inside it is swapped.
     */
    private TextWatcherHolder mWatcherHolder;

    public SearchEditDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    private SearchEditDetailBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) objects[2]
            , (android.widget.ImageView) objects[4]
            , (android.widget.LinearLayout) objects[0]
            , (androidx.recyclerview.widget.RecyclerView) objects[7]
            , (com.zoho.zohopulse.viewutils.CustomTextView) objects[8]
            , (android.widget.LinearLayout) objects[9]
            , (com.zoho.zohopulse.viewutils.CustomEditText) objects[1]
            , (com.zoho.zohopulse.viewutils.CustomTextView) objects[5]
            , (android.widget.LinearLayout) objects[3]
            , (android.view.View) objects[6]
            );
        this.backButton.setTag(null);
        this.headerLayout.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (89 == variableId) {
            // Unboxing cast: a null value here throws NullPointerException, because the flag is a
            // primitive boolean.
            setShowClear((boolean) variable);
        }
        else if (149 == variableId) {
            setTextWatcher((android.text.TextWatcher) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setShowClear(boolean ShowClear) {
        this.mShowClear = ShowClear;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public void setTextWatcher(@Nullable TextWatcher TextWatcher) {
        this.mTextWatcher = TextWatcher;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared together under the lock, so bits a setter sets during
            // the bind are kept for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        android.text.TextWatcher textWatcher = mTextWatcher;
        int backButtonVisibility = 0;
        boolean showClear = false;
        TextWatcherHolder textWatcherIt = null;

        // Runs for the show-clear bit or a full invalidation; showClear true makes the back button
        // visible (0), and false hides it (8).
        if ((dirtyFlags & 0xcL) != 0) {

                // read showClear
                showClear = mShowClear;
            if((dirtyFlags & 0xcL) != 0) {
                if(showClear) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                backButtonVisibility = ((showClear) ? (0) : (8));
        }
        // Mask 0xa covers the watcher bit 0x2 and invalidate-all 0x8; on a later non-null watcher
        // only the holder's inner watcher is replaced.
        if ((dirtyFlags & 0xaL) != 0) {

                // reuse one holder for the current watcher, or none when it is null
                textWatcherIt = ((textWatcher) != (null)) ? (mWatcherHolder == null ? mWatcherHolder = new TextWatcherHolder() : mWatcherHolder).setWatcher(textWatcher) : null;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.backButton.setVisibility(backButtonVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Only the after-text callback is passed and the before and on-text callbacks are
            // null, so the watcher's other two methods are not called through this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, textWatcherIt, null);
        }
        // The click listener goes to the back button, not to the clear button.
        if ((dirtyFlags & 0x9L) != 0) {

            this.backButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Adapts a full TextWatcher to the single afterTextChanged callback that the binding adapter
     * accepts.
     */
    public static class TextWatcherHolder implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {

        private TextWatcher watcher;

        public TextWatcherHolder setWatcher(TextWatcher value) {
            this.watcher = value;
            // Returning null for a null watcher lets the caller pass null straight to the adapter;
            // otherwise it returns this for chaining.
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable value) {
            this.watcher.afterTextChanged(value);
        }

    }
}
