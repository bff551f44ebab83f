/*
 * Drives a web page screen from six variables: a URL, a title, a body, a page state, a loading
 * flag and an error flag. Each setter stores its value and sets its own dirty bit (1 URL, 2
 * loading, 4 body, 8 error, 16 title, 32 page state). invalidateAll sets bit 64, which every mask
 * below includes. executeBindings turns the two flags into visibilities for a progress bar, the
 * web view, three message texts and the header views, then updates only the groups whose bits are
 * set. The body and the page state are handed together to PrivacyViewModel.setupWebView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.comments2.PrivacyViewModel;
import app.res.ResourceIds2;

public class DetailTextBinding extends WebPageBinding {

private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
private static final SparseIntArray viewIdMap = new SparseIntArray();

static {
    // Slot 9 holds the only view with no binding expression; slots 0 to 8 are tagged views whose
    // tags the constructor clears.
    viewIdMap.put(ResourceIds2.detailLayout, 9);
}
/**
 * The root layout at slot 0 is held here rather than in WebPageBinding, and this class uses it
 * only to clear its tag.
 */
private final ConstraintLayout rootLayout;

private long mDirtyFlags = -1L;

public DetailTextBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 10, includedLayouts, viewIdMap));
        }

        private DetailTextBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component,view,0
        , (CustomTextView) bindings[7], (ConstraintLayout) bindings[9], (CustomTextView) bindings[4]
        , (CustomTextView) bindings[3], (CustomTextView) bindings[8], (ProgressBar) bindings[6]
        , (CustomTextView) bindings[5], (WebView) bindings[1], (View) bindings[2]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText.setTag(null);
        this.progressBar.setTag(null);
        this.statusText.setTag(null);
        this.webView.setTag(null);
        this.webDivider.setTag(null);
        setRootTag(view);
        invalidateAll();
        }

@Override
public void invalidateAll() {
        synchronized(this) {
        // Bit 64 is part of every mask in executeBindings, so a full invalidation redraws every
        // view group.
        mDirtyFlags = 64L; }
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
public void setPageUrl( String PageUrl) {
        this.mPageUrl = PageUrl;
        synchronized(this) {
        mDirtyFlags |= 1L; }
        notifyPropertyChanged(68);
        super.requestRebind();
        }
@Override
public void setPageTitle( String PageTitle) {
        this.mPageTitle = PageTitle;
        synchronized(this) {
        mDirtyFlags |= 16L; }
        notifyPropertyChanged(69);
        super.requestRebind();
        }

@Override
public void setErrorFlag( Boolean ErrorFlag) {
        this.mErrorFlag = ErrorFlag;
        synchronized(this) {
        mDirtyFlags |= 8L; }
        notifyPropertyChanged(104);
        super.requestRebind();
        }
@Override
public void setLoadingFlag( Boolean LoadingFlag) {
        this.mLoadingFlag = LoadingFlag;
        synchronized(this) {
        mDirtyFlags |= 2L; }
        notifyPropertyChanged(106);
        super.requestRebind();
        }

@Override
public void setPageBody( String PageBody) {
        this.mPageBody = PageBody;
        synchronized(this) {
        mDirtyFlags |= 4L; }
        notifyPropertyChanged(228);
        super.requestRebind();
        }

@Override
public void setPageState( PrivacyViewModel PageState) {
        this.mPageState = PageState;
        synchronized(this) {
        mDirtyFlags |= 32L; }
        notifyPropertyChanged(237);
        super.requestRebind();
        }

@Override
protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0; 
        }
        String pageUrl = this.mPageUrl;
        Boolean loadingFlag = this.mLoadingFlag;
        String pageBody = this.mPageBody;
        Boolean errorFlag = this.mErrorFlag;
        String pageTitle = this.mPageTitle;
        PrivacyViewModel pageState = this.mPageState;
        int goneVisibility = 8;
        boolean defaultEnabled = false;
        boolean loading;
        boolean error;
        int progressVisibility;
        boolean notLoading;
        int webViewVisibility;
        int messageVisibility;
        // 0x4a is full rebind, error or loading. Any of them recomputes all state-driven
        // visibilities, reading both flags fresh from the fields.
        if ((dirtyFlags & 0x4aL) != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset flag counts as not loading
            // and not in error.
            loading = androidx.databinding.ViewDataBinding.safeUnbox(loadingFlag);
            error = androidx.databinding.ViewDataBinding.safeUnbox(errorFlag);
            if ((dirtyFlags & 0x42L) != 0L) {
                dirtyFlags |= loading ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= error ? 81920L : 40960L;
            }
            if ((dirtyFlags & 0x4aL) != 0L) {
                dirtyFlags |= error ? 262144L : 131072L;
            }
            // Example: loading true gives the progress bar VISIBLE and loading false gives GONE.
            // If only the error bit is set, VISIBLE is computed but never applied, because the
            // progress bar is updated only under mask 66.
            progressVisibility = (dirtyFlags & 0x42L) != 0L && !loading ? View.GONE : View.VISIBLE;
            notLoading = !loading;
            if ((dirtyFlags & 0x4aL) != 0L) {
                if (notLoading) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                // An error swaps the web view for the message texts. Error true gives the web view
                // GONE and the subtitle, footer and status texts VISIBLE; false gives the reverse.
                webViewVisibility = error ? View.GONE : View.VISIBLE;
                messageVisibility = error ? View.VISIBLE : View.GONE;
            } else {
                webViewVisibility = 0;
                messageVisibility = 0;
            }
        } else {
            loading = false;
            error = false;
            progressVisibility = 0;
            notLoading = false;
            webViewVisibility = 0;
            messageVisibility = 0;
        }
        // Bit 0x400 is set above only when the page is not loading, so notError equals !error in
        // that case and is false while loading.
        boolean notError = (0x400L & dirtyFlags) != 0L ? !error : false;
        long stateFlags = dirtyFlags & 0x4aL;
        int contentVisibility;
        if (stateFlags != 0L) {
            // an error hides the same views as loading
            if (error) {
                // notLoading was taken before this override, so the header's enabled state below
                // still uses the real loading value.
                loading = true;
            }
            if (stateFlags != 0L) {
                dirtyFlags |= loading ? 256L : 128L;
            }
            // Example: loading false and error false give 0 (VISIBLE) to the title, header and
            // divider; loading true or error true gives 8 (GONE).
            contentVisibility = !loading ? 0 : goneVisibility;
        } else {
            contentVisibility = 0;
        }
        long currentStateFlags = 0x4aL & dirtyFlags;
        // The header is enabled only when the page is neither loading nor in error. Loading false
        // with error false gives true, and any other pair gives false.
        boolean headerEnabled = currentStateFlags != 0L && notLoading ? notError : defaultEnabled;
        if (currentStateFlags != 0L) {
                    titleText.setVisibility(contentVisibility);
                    headerText.setEnabled(headerEnabled);
                    headerText.setVisibility(contentVisibility);
                    webDivider.setVisibility(contentVisibility);
        }
        // 65 is a full rebind or a new URL, and the URL is shown in subtitleText. Likewise, 80
        // below is a full rebind or a new title, and the title goes into footerText.
        if ((dirtyFlags & 65) != 0) {
                    TextViewBindingAdapter.setText(subtitleText, pageUrl);
        }
        if ((dirtyFlags & 72) != 0) {
                    subtitleText.setVisibility(messageVisibility);
                    footerText.setVisibility(messageVisibility);
                    statusText.setVisibility(messageVisibility);
                    webView.setVisibility(webViewVisibility);
        }
        if ((dirtyFlags & 80) != 0) {
                    TextViewBindingAdapter.setText(footerText, pageTitle);
        }
        if ((dirtyFlags & 66) != 0) {
                    progressBar.setVisibility(progressVisibility);
        }
        // 100 is full rebind (64), page state (32) or body (4), so a change to either input reruns
        // setupWebView with both current values.
        if ((dirtyFlags & 100) != 0) {
                    PrivacyViewModel.setupWebView(webView, pageBody, pageState);
        }
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
