/*
 * Binds a web tab screen: a ConstraintLayout root holding a WebView, an overlay view and a
 * progress bar. Three setters store loading, user and task into base-class fields; each sets its
 * own dirty bit and requests a rebind. executeBindings then shows or hides the overlay and the
 * progress bar from loading. It also passes the WebView, the task's iframe URL and the user view
 * model to the static WebTabViewModel.loadUrl.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.WebTabViewModel;

import com.zoho.zohopulse.main.model.WebtabModel;

public class WebContentBinding extends WebViewBinding2  {
    // Names this class binds, held by the base under its own names.
    private final ProgressBar red;
    private final ConstraintLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds all four views by their binding tags, which the
        // constructor clears afterwards.
        sViewsWithIds = null;
    }

    public WebContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (ProgressBar) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (WebView) bindings[1]
            );
        this.red = this.loaderBar;
        this.rootLayout = this.rootContainer;
        this.overlayView.setTag(null);
        this.red.setTag(null);
        this.rootLayout.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is flag 3, which both masks in executeBindings include, so a full invalidation
                // reapplies visibility and calls loadUrl again.
                mDirtyFlags = 8L;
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
        return false;
    }
    @Override
    public void setUser(@Nullable WebTabViewModel Presenter) {
        this.user = Presenter;
        synchronized(this) {
            // 0x2 falls only under the 0xe mask, so setting the user calls loadUrl again without
            // touching visibility.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }
    @Override
    public void setTask(@Nullable WebtabModel Item) {
        this.task = Item;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // Example: setLoading(true) sets 0x1. Because 0x1 & 0x9 is nonzero, both views become
            // VISIBLE. Because 0x1 & 0xe is zero, loadUrl is not called.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means bits set by a setter during
            // this pass wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = this.loading;
        WebTabViewModel presenter = this.user;
        WebtabModel item = this.task;

        int loginButton1View = 0;
        int loginButton1ViewVISIBLEViewGONE = 0;
        java.lang.String itemIframeUrl = null;

        if ((dirtyFlags & 0x9L) != 0) {

                // safeUnbox turns a null Boolean into false, so a null loading value hides both
                // views with GONE.
                loginButton1View = ViewDataBinding.safeUnbox(loading) ? View.VISIBLE : View.GONE;

                loginButton1ViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(loading) ? View.VISIBLE : View.GONE;
        }
        if (((dirtyFlags & 0xeL) != 0)) {

                // A null task leaves the URL null, and loadUrl is still called with that null
                // whenever the 0xe mask matches.
                if (item != null) {
                    // read item.iframeUrl
                    itemIframeUrl = item.getIframeUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            this.overlayView.setVisibility(loginButton1View);
            this.red.setVisibility(loginButton1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            WebTabViewModel.loadUrl(this.webView, itemIframeUrl, presenter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): presenter
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
