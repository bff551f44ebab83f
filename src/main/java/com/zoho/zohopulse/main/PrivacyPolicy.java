/*
 * Shows either the privacy policy or the terms of service in a WebView. An intent extra "content"
 * equal to "TOS" selects the terms; any other value, or no extra, selects the privacy policy.
 * onCreate reads the extra, binds the views and applies dark-mode settings, then setupContent
 * picks the title and URL and loadPage configures the WebView. PolicyWebViewClient toggles the
 * progress bar, replaces a failed main page with a bundled error page, and keeps link clicks
 * inside the WebView.
 */
package com.zoho.zohopulse.main;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import app.config.EditionChecks;
import app.config.PortalUrls;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

public class PrivacyPolicy extends BaseActivity2 implements View.OnClickListener {

    String pageUrl;
    Toolbar toolbar;
    ProgressBar progressBar;
    WebView webView;
    CustomTextView titleText;
    ImageView headerImage;
    /**
     * Used when the intent carries no "content" extra.
     */
    String contentType = "PrivacyPolicy";

    private void initPlaceholder() {
    }

    private String getPolicyUrl() {
        // String.replace swaps every literal "%s" in the policy URL for the portal domain.
        return PortalUrls.getPrivacyPolicyUrl().replace("%s", PortalUrls.getDomain());
    }

    private String getTosUrl() {
        String url = PortalUrls.getTermsUrl();
        // The domain is substituted only for managed editions; otherwise the terms URL is used
        // exactly as configured.
        if (EditionChecks.isAnyManagedEdition()) {
            url = url.replace("%s", PortalUrls.getDomain());
        }
        return url;
    }

    private void bindViews() {
        try {
            headerImage = findViewById(ResourceIds2.headerImage);
            webView = findViewById(ResourceIds2.webView);
            titleText = findViewById(ResourceIds2.titleText);
            progressBar = findViewById(ResourceIds2.progressBar);
            headerImage.setVisibility(View.GONE);
            toolbar = findViewById(ResourceIds2.privacyToolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // applyDarkMode reads webView, so it has to run after findViewById has assigned it.
            applyDarkMode();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The chosen URL is kept in the pageUrl field so the WebView client can tell a main-page
     * failure from other failures.
     */
    private void setupContent() {
        if(contentType!=null && contentType.equals("TOS")) {
            titleText.setText(new AppUtils().localizeModuleNames(this, ResourceIds.termsOfService));
            pageUrl = getTosUrl();
        } else {
            titleText.setText(new AppUtils().localizeModuleNames(this, ResourceIds.privacyPolicy));
            pageUrl = getPolicyUrl();
        }
        loadPage(pageUrl);
    }

    private void applyDarkMode() {
        // Features are checked by name first, so WebView builds that lack a feature skip that
        // call.
        if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
        }
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            // Masks uiMode down to its night bits. NIGHT_NO and NIGHT_UNDEFINED are both treated
            // as light, and any other value leaves the settings untouched.
            int uiMode = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
            switch (uiMode) {
                case android.content.res.Configuration.UI_MODE_NIGHT_NO:
                case android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED:
                    // force dark off
                    WebSettingsCompat.setForceDark(webView.getSettings(), 0);
                    break;
                case android.content.res.Configuration.UI_MODE_NIGHT_YES:
                    // force dark on
                    WebSettingsCompat.setForceDark(webView.getSettings(), 2);
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                        WebSettingsCompat.setForceDarkStrategy(webView.getSettings(), 0);
                    }
                    break;
            }
        }
    }

    private class PolicyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            try {
                // Only an error for a request whose URL exactly equals pageUrl swaps in the error
                // page. Failures of images, scripts or a redirected URL are ignored.
                if ((request.getUrl() != null && !TextUtils.isEmpty(pageUrl)) && request.getUrl().toString().equals(pageUrl)) {
                    // The asset's URL differs from pageUrl, so an error while loading it cannot
                    // trigger this branch again.
                    view.loadUrl("file:///android_asset/myerrorpage.html");
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // Paired with onPageStarted, so the progress bar is visible only while a page is
                // loading.
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Returning true after loading the URL here keeps every followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return true;
        }
    }

    private void loadPage(String pageUrl) {
        webView.setScrollContainer(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The client is installed before loadUrl, so the first load's start, finish and error
        // events all reach it.
        webView.setWebViewClient(new PolicyWebViewClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close button is handled; it finishes the activity.
        if (id == ResourceIds2.closeButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIdsMain.activityPrivacyPolicy);
        if(this.getIntent()!=null && this.getIntent().hasExtra("content")) {
            contentType= this.getIntent().getStringExtra("content");
        }
        bindViews();
        initPlaceholder();
        setupContent();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like Back, and the call still falls through to super, whose
            // result is returned.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
