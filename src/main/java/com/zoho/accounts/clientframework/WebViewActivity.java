/*
 * Shows a full-screen WebView for the URL carried as a string extra on the launching intent, with
 * a progress bar shown while each page loads. When a navigation URL starts with the app's redirect
 * URI, that URL is stored as this activity's intent data and the SDK's onRedirect is handed this
 * activity. Leaving the activity any other way reports user_cancelled to the token callback from
 * onDestroy.
 */
package com.zoho.accounts.clientframework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity
{
    // Cleared once the redirect URI has been handed back to the SDK
    private boolean cancelOnDestroy = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondaryLayout);
        final Intent appIntent = getIntent();
        String url = appIntent.getStringExtra("com.zoho.accounts.url");
        if(getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        WebView webView = (WebView) findViewById(R.id.secondaryId);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        final ProgressBar progressBar = findViewById(R.id.primaryId);
        WebViewClient webViewClient = new WebViewClient(){
                    public void onPageFinished(WebView wV, String url) {
                        super.onPageFinished(wV,url);
                        progressBar.setVisibility(View.GONE);
                    }
                    public void onPageStarted(WebView wV, String url, Bitmap favicon) {
                        super.onPageStarted(wV, url, favicon);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        // This is a prefix match, so any URL that begins with the redirect URI
                        // counts as the callback, including ones with query strings or fragments
                        // appended.
                        if(url.startsWith(URLUtil.getRedirectUri(getApplicationContext()))) {
                            // Set before onRedirect runs, so the full URL is already on
                            // getIntent() when the SDK receives this activity.
                            getIntent().setData(Uri.parse(url));
                            // Cleared before onRedirect so that a finish triggered during or after
                            // it does not also report a cancellation from onDestroy.
                            cancelOnDestroy = false;
                            IAMClientSDKImpl.getInstance(getApplicationContext()).onRedirect(WebViewActivity.this);
                        }
                        // The redirect is not intercepted here; every URL gets the base client's
                        // answer.
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
        };
        webView.setWebViewClient(webViewClient);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IAMTokenCallback tokenCallback = IAMClientSDKImpl.getTokenCallback();
        // The callback comes from a static getter and may be null, in which case nothing is
        // reported.
        if(cancelOnDestroy && tokenCallback!=null){
            tokenCallback.onTokenFetchFailed(IAMErrorCodes.user_cancelled);
        }
    }
}
