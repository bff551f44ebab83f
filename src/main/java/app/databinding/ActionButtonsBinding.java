/*
 * Wires the two clickable text views of a form layout to the presenter held in mFormState. The
 * constructor maps the inflated view tree into an 11-slot array, passes the views to the
 * TextInputFormBinding parent, creates one ClickHandler per clickable view and calls
 * invalidateAll, so the first executeBindings attaches the handlers. Each click reaches onClick
 * with the id given to its ClickHandler. onClick reads mFormState at that moment and calls
 * onPrimaryAction or onSecondaryAction on it. setFormState only stores the presenter and marks the
 * binding dirty, so the presenter can be set or swapped before or after the first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.callback.ClickHandler;
import app.res.ResourceIds2;
import app.ui.export.ActionPresenter;

/**
 * Binds the form layout and sends clicks on titleText and hintText to the current mFormState.
 */
public class ActionButtonsBinding extends TextInputFormBinding implements ClickHandler.Listener {

private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
/**
 * Gives views that have no binding expressions their slots 3 to 10 in the bindings array; slots 0
 * to 2 are the tagged views whose tags the constructor clears.
 */
private static final SparseIntArray viewIdMap = new SparseIntArray();

static {
    viewIdMap.put(ResourceIds2.topDivider, 3);
    viewIdMap.put(ResourceIds2.label, 4);
    viewIdMap.put(ResourceIds2.bottomDivider, 5);
    viewIdMap.put(ResourceIds2.bodyLayout, 6);
    viewIdMap.put(ResourceIds2.bodyInput, 7);
    viewIdMap.put(ResourceIds2.titleLayout, 8);
    viewIdMap.put(ResourceIds2.titleInput, 9);
    viewIdMap.put(ResourceIds2.separator, 10);
}
private final View.OnClickListener firstClickListener;
private final View.OnClickListener secondClickListener;

/**
 * Bit 1 is set by setFormState and bit 2 by invalidateAll; executeBindings clears all bits under
 * the same lock.
 */
private long mDirtyFlags = -1L;

public ActionButtonsBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 11, includedLayouts, viewIdMap));
        }

        private ActionButtonsBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component,view,0
        , (CustomTextView) bindings[1], (TextInputLayout) bindings[8], (TextInputEditText) bindings[9]
        , (CustomTextView) bindings[2], (View) bindings[10], (CustomTextView) bindings[4]
        , (ConstraintLayout) bindings[0], (TextInputEditText) bindings[7], (TextInputLayout) bindings[6]
        , (View) bindings[3], (View) bindings[5]
        );
        // The casts above follow the parent constructor's parameter order, not slot order, so slot
        // 1 ends up as titleText and slot 2 as hintText.
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.formRoot.setTag(null);
        setRootTag(view);
        // listeners
        this.secondClickListener = new ClickHandler(this, 2);
        this.firstClickListener = new ClickHandler(this, 1);
        invalidateAll();
        }

@Override
public void invalidateAll() {
        synchronized(this) {
        // Only bit 2 is set. mFormState needs no binding pass because onClick reads it when the
        // click happens.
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
public void setFormState( ActionPresenter FormState) {
        // The field is written before the lock. onClick reads it directly, so a new presenter
        // takes effect on the next click even if no rebind has run yet.
        this.mFormState = FormState;
        synchronized(this) {
        mDirtyFlags |= 1L; }
        notifyPropertyChanged(236);
        super.requestRebind();
        }

@Override
protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and clearing the flags in one locked step means a setter that runs during this
        // bind marks a fresh pass instead of being lost.
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0; 
        }
        // Only a full invalidation attaches the listeners; the setFormState bit alone changes no
        // view.
        if ((dirtyFlags & 2) != 0) {
            titleText.setOnClickListener(firstClickListener);
            hintText.setOnClickListener(secondClickListener);
        }
        }

@Override
public final void onClick(int type, View view) {
    switch(type) {
        case 1: {
            ActionPresenter FormState= this.mFormState;
            // While mFormState is null, a click does nothing.
            if (FormState !=null) {
                FormState.onPrimaryAction();
            }
            break;
        }
        case 2: {
            ActionPresenter FormState= this.mFormState;
            if (FormState !=null) {
                FormState.onSecondaryAction();
            }
            break;
        }
    }
}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
