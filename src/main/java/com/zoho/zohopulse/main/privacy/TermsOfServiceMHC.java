/*
 * Shows the terms of service screen. It inflates the layout, installs the toolbar as the action
 * bar with an up arrow, sets a localized title and loads a bundled HTML asset into a WebView. Link
 * taps inside the page go to an external VIEW intent instead of navigating the web view. Both the
 * up arrow and a back-button view close the screen. The content view must be set before the
 * lookups, because they search that layout.
 */
package com.zoho.zohopulse.main.privacy;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class TermsOfServiceMHC extends BaseActivity2 implements View.OnClickListener {
    private Toolbar toolbar;
    private WebView webView;
    private CustomTextView termsTextView;
    private ProgressBar progressBar;

    private void initViews() {
        // Any exception from the lookups or the action-bar setup is logged here and not thrown.
        try {
            this.webView = (WebView) findViewById(ResourceIds2.web_view);
            this.termsTextView = (CustomTextView) findViewById(ResourceIds2.terms_title);
            this.progressBar = (ProgressBar) findViewById(ResourceIds2.progress_bar);
            this.toolbar = (Toolbar) findViewById(ResourceIds2.toolbar);
            setSupportActionBar(this.toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            // checkNotNull throws if no action bar was installed, and the catch below then logs
            // it.
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar supportActionBar2 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar2);
            supportActionBar2.setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindTermsText() {
        CustomTextView customTextView = this.termsTextView;
        // The title is set only when its view was found, but the web view setup runs either way.
        if (customTextView != null) {
            customTextView.setText(new AppUtils().localizeModuleNames(this, ResourceIds.terms_of_service));
        }
        setupWebView();
    }

    private void setupWebView() {
        View view = this.webView;
        // Unlike the title, the web view is required, and checkNotNull throws here when the lookup
        // returned null.
        Intrinsics.checkNotNull(view);
        view.setScrollContainer(true);
        View view2 = this.webView;
        Intrinsics.checkNotNull(view2);
        view2.setVerticalScrollBarEnabled(true);
        View view3 = this.webView;
        Intrinsics.checkNotNull(view3);
        view3.setHorizontalScrollBarEnabled(true);
        WebView webView2 = this.webView;
        Intrinsics.checkNotNull(webView2);
        webView2.getSettings().setSupportMultipleWindows(false);
        WebView webView3 = this.webView;
        Intrinsics.checkNotNull(webView3);
        // The client is installed before loadUrl so that link taps in the loaded page are already
        // intercepted.
        webView3.setWebViewClient(new ExternalLinkWebViewClient());
        WebView webView4 = this.webView;
        Intrinsics.checkNotNull(webView4);
        // This URL points into the app's bundled assets, so loading the page needs no network.
        webView4.loadUrl("file:///android_asset/tos.html");
    }

    /**
     * Opens every link clicked in the page outside the web view.
     */
    public static final class ExternalLinkWebViewClient extends WebViewClient {
        ExternalLinkWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every URL, whatever its scheme, becomes a generic VIEW intent. For example, a tapped
            // https link opens in whichever app handles it.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            if (webView != null) {
                Context context = webView.getContext();
                if (context != null) {
                    context.startActivity(intent);
                }
            }
            // Returning true marks the load as handled, so the page never navigates away, even
            // when no context was available and nothing was started.
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the back-button id closes the activity, and clicks from any other view are ignored.
        if (view.getId() == ResourceIds2.back_button) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIdsMain.activity_terms_of_service);
        initViews();
        bindTermsText();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar's up arrow reports the platform home id and is treated like the back key,
        // and the call still passes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
