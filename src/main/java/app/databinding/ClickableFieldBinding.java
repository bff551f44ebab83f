/*
 * Binds a scrolling form with a header text, a label text and an input field to a ReportViewModel.
 * Its reason LiveData flows both ways. executeBindings reads it into the input field and observes
 * it, while the inverse text listener writes edits back, so a change from either side ends in a
 * rebind. Clicks on the header and the label reach _internalCallbackOnClick with source ids 1 and
 * 2, which call submit or finishReport. Nothing reaches the view model while it is unset.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.res.ResourceIds2;
import app.itemdelete.ReportViewModel;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class ClickableFieldBinding extends ScrollFormBinding implements ClickHandler.Listener   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no includes. Slots 0 to 3 are the tagged views cleared in the constructor, and
        // these seven id-mapped views fill slots 4 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.fieldLayout, 4);
        sViewsWithIds.put(ResourceIds2.headerDivider, 5);
        sViewsWithIds.put(ResourceIds2.fieldHint, 6);
        sViewsWithIds.put(ResourceIds2.fieldDivider, 7);
        sViewsWithIds.put(ResourceIds2.footerText, 8);
        sViewsWithIds.put(ResourceIds2.footerDivider, 9);
        sViewsWithIds.put(ResourceIds2.bottomDivider, 10);
    }

    /**
     * Each listener is built with this binding as its listener and a source id, and that id is
     * what _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // Writes the edited text back into the view model
    private InverseBindingListener mTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change. If the view model or its reason is null, the typed value
            // is dropped. Setting the LiveData fires its observer, which sets bit 0x1 and
            // schedules a rebind.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            ReportViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData viewModelReason = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelReasonJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelReason = viewModel.getReason();

                viewModelReasonJavaLangObjectNull = (viewModelReason) != (null);
                if (viewModelReasonJavaLangObjectNull) {
                    viewModelReason.setValue(callbackArg_0);
                }
            }
        }
    };
    private long mDirtyFlags = -1L;

    public ClickableFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ClickableFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the reason LiveData, observed as field 0.
        super(bindingComponent, root, 1
            , (NestedScrollView) bindings[0]
            , (CustomTextView) bindings[1]
            , (View) bindings[10]
            , (CustomTextView) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (CustomTextView) bindings[2]
            , (CustomEditText) bindings[3]
            , (CustomTextView) bindings[6]
            , (View) bindings[5]
            , (View) bindings[7]
            , (View) bindings[9]
            );
        this.scrollView.setTag(null);
        this.headerText.setTag(null);
        this.labelText.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeping only 0x4 makes the next pass both re-read the reason and reattach the
                // listeners.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable ReportViewModel ViewModel) {
        // The view model is stored before bit 0x2 is set, so the scheduled pass reads the new
        // instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onReasonChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onReasonChanged(androidx.lifecycle.MutableLiveData Reason, int fieldId) {
        // field id 0 signals a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during the pass marks a
        // fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelJavaLangObjectNull = false;
        LiveData<?> viewModelReason = null;
        String viewModelReasonGetValue = null;
        ReportViewModel viewModel = mViewModel;

        // Mask 0x7 matches reason, view model or invalidate-all. For example, after setViewModel
        // the flags are 0x2: the reason is re-read and re-observed, but the listener block at 0x4
        // is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelReason = viewModel.getReason();
            }

            // Called even with null, so replacing or clearing the view model drops the observer on
            // the old LiveData.
            updateLiveDataRegistration(0, viewModelReason);

            if (viewModelReason != null) {
                // The value is cast to String. A missing view model or reason leaves the text set
                // to null.
                viewModelReasonGetValue = (String) viewModelReason.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full invalidate, which the constructor guarantees
            // for the first pass.
            this.headerText.setOnClickListener(mCallback1);
            this.labelText.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mTextCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, viewModelReasonGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Id 1 comes from the header text and submits, and id 2 comes from the label text and
        // finishes the report. With no view model the click is ignored.
        switch(sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                ReportViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submit();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                ReportViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.finishReport();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.reason
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
