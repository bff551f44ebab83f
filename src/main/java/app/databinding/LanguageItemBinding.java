/*
 * Binds a language screen made of two clickable texts and a RecyclerView whose adapter comes from
 * the LanguageViewModel in mLanguageState. setLanguageItem sets bit 1, setLanguageState sets bit 2
 * and invalidateAll sets bit 4. A full pass attaches both click listeners. A full pass or a new
 * state passes the state's adapter to BadgeUtils.setupRecyclerView, or null when there is no
 * state. onClick works on the variables as they are at click time: the first text asks the state
 * to refresh, and the second asks it to select the stored item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.langualgesettings.LanguageItemModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.badge.BadgeUtils;
import app.language.LanguageAdapter;
import app.language.LanguageViewModel;
import app.callback.ClickHandler;
import app.res.ResourceIds2;

public class LanguageItemBinding extends LanguageListBinding implements ClickHandler.Listener {

private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
private static final SparseIntArray viewIdMap = new SparseIntArray();

static {
    // Views with no binding expressions take slots 4 to 9; slots 0 to 3 are the four tagged views
    // whose tags the constructor clears.
    viewIdMap.put(ResourceIds2.topDivider, 4);
    viewIdMap.put(ResourceIds2.label, 5);
    viewIdMap.put(ResourceIds2.bottomDivider, 6);
    viewIdMap.put(ResourceIds2.contentLayout, 7);
    viewIdMap.put(ResourceIds2.progressBar, 8);
    viewIdMap.put(ResourceIds2.separator, 9);
}
private final View.OnClickListener firstClickListener;
private final View.OnClickListener secondClickListener;

private long mDirtyFlags = -1L;

public LanguageItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 10, includedLayouts, viewIdMap));
        }

        private LanguageItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component,view,0
        , (CustomTextView) bindings[1], (CustomTextView) bindings[2], (View) bindings[9]
        , (CustomTextView) bindings[5], (ConstraintLayout) bindings[0], (ProgressBar) bindings[8]
        , (ConstraintLayout) bindings[7], (RecyclerView) bindings[3], (View) bindings[4]
        , (View) bindings[6]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.languageList.setTag(null);
        setRootTag(view);
        // listeners
        this.secondClickListener = new ClickHandler(this, 2);
        this.firstClickListener = new ClickHandler(this, 1);
        invalidateAll();
        }

@Override
public void invalidateAll() {
        synchronized(this) {
        // Bit 4 attaches the listeners and also falls inside mask 6, so a full pass rebuilds the
        // list as well.
        mDirtyFlags = 4L; }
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
public void setLanguageItem( LanguageItemModel LanguageItem) {
        this.mLanguageItem = LanguageItem;
        synchronized(this) {
        mDirtyFlags |= 1L; }
        notifyPropertyChanged(135);
        super.requestRebind();
        }
@Override
public void setLanguageState( LanguageViewModel LanguageState) {
        this.mLanguageState = LanguageState;
        synchronized(this) {
        mDirtyFlags |= 2L; }
        notifyPropertyChanged(236);
        super.requestRebind();
        }

@Override
protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0; 
        }
        LanguageViewModel languageState = this.mLanguageState;
        long stateFlags = dirtyFlags & 6L;
        // The adapter is read only when the state or full bit is set and a state exists; otherwise
        // null goes to setupRecyclerView.
        LanguageAdapter adapter = stateFlags != 0L && languageState != null ? languageState.getAdapter() : null;
        if ((dirtyFlags & 4) != 0) {
                    this.titleText.setOnClickListener(this.firstClickListener);
                    this.subtitleText.setOnClickListener(this.secondClickListener);
        }
        if (stateFlags != 0L) {
                    // This runs whenever mask 6 matches, including with a null adapter when
                    // mLanguageState is null.
                    BadgeUtils.setupRecyclerView(languageList, adapter);
        }
        }

@Override
public final void onClick(int type, View view) {
    switch(type) {
        case 1: {
            LanguageViewModel LanguageState= this.mLanguageState;
            if (LanguageState !=null) {
                LanguageState.triggerRefresh();
            }
            break;
        }
        case 2: {
            // The item is read only here, at click time; its setter's bit 1 drives no view update.
            // A null item is passed to selectLanguage unchanged, and without a state the click
            // does nothing.
            LanguageItemModel LanguageItem= this.mLanguageItem;
            LanguageViewModel LanguageState= this.mLanguageState;
            if (LanguageState !=null) {
                LanguageState.selectLanguage(LanguageItem);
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
