/*
 * Shows a survey page in a WebView after first asking the server for an access token. onCreate
 * inflates the layout, binds the toolbar and spinner, and applies dark-mode settings. When
 * launched from a notification, it also clears a group entry. Each onStart sends an access
 * request. A successful response yields a token, which is sent as a header when the intent's
 * link_url is loaded. The URL must pass both a host check and AppUtils.isInternalUrl; otherwise an
 * error toast is shown and the activity closes. The spinner is hidden once a page finishes, a
 * main-frame error occurs or the access request fails.
 */
package com.zoho.zohopulse.main.survey;

import app.util.TextUtils2;
import app.util.AppUtils;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

import app.res.LayoutRes;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.PulseApi;

import app.config.PortalUrls;
import callback.ResponseCallback2;

public class TakeSurveyWebView extends BaseActivity2 {

    WebView webView;
    ProgressBar progressBar;
    public Toolbar toolbar;
    CustomTextView titleView13;

    /**
     * Stays null until a successful access response supplies a token, which is then handed
     * straight to loadSurveyUrl.
     */
    String surveyToken;

    /**
     * Each setting is applied only when WebViewFeature reports support, so older WebViews skip it
     * instead of failing. It reads webView, so it must run after bindViews.
     */
    private void applyDarkModeSettings() {
        if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
        }
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            // The mask keeps only the night bits of uiMode, so other configuration bits do not
            // affect which case is chosen.
            int darkMode = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
            switch (darkMode) {
                case android.content.res.Configuration.UI_MODE_NIGHT_NO:
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                    // With this strategy the user agent darkens the content and ignores any dark
                    // theme the page itself declares.
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                        WebSettingsCompat.setForceDarkStrategy(webView.getSettings(), WebSettingsCompat.DARK_STRATEGY_USER_AGENT_DARKENING_ONLY);
                    }
                    break;
            }
        }
    }

    /**
     * Runs inside loadSurveyUrl just before the load, so the client and JavaScript are set before
     * the first request. Later calls override earlier ones, so the horizontal scrollbar ends up
     * disabled.
     */
    private void configureWebView() {
        webView.setScrollContainer(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new SurveyWebViewClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    private class SurveyWebViewClient extends WebViewClient {
        /**
         * Returning true after loading the URL itself keeps every navigation inside this WebView.
         * Any exception from loadUrl is discarded.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                view.loadUrl(url);
            } catch (Exception e) {
            }
            return true;
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        /**
         * Also fires for the bundled error page, so the spinner is hidden on both success and
         * error paths.
         */
        @Override public void onPageFinished(WebView view, String url) {
            try {
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }

        @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            try {
                // Only main-frame failures swap in the error page; failed subresources such as
                // images leave the current page in place.
                if (request.isForMainFrame()) {
                    progressBar.setVisibility(View.GONE);
                    // On a main-frame load error, the bundled asset page replaces the failed page.
                    view.loadUrl("file:///android_asset/myerrorpage.html");
                }
            } catch (Exception e) {
            }
        }
    }

    public void bindViews() {
        webView = findViewById(ResourceIds2.surveyWebView);
        progressBar = findViewById(ResourceIds2.progressBar);
        // The spinner stays visible until a page finishes loading or the access request ends on a
        // failure path.
        progressBar.setVisibility(View.VISIBLE);
        toolbar = findViewById(ResourceIds2.toolbar);
        // setSupportActionBar must come first, or getSupportActionBar on the next line would have
        // no toolbar to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView13 = findViewById(ResourceIds2.toolbarTitle);
        AppUtils appUtils = new AppUtils();
        titleView13.setText(appUtils.localizeModuleNames(TakeSurveyWebView.this, ResourceIds.surveyTitle));
    }

    /**
     * The token is sent as an X-User-Auth-Token header on this initial load only. If isInternalUrl
     * rejects the URL, nothing is loaded, a toast appears and the activity closes.
     */
    public void loadSurveyUrl(String surveyUrl, String surveyToken) {
        configureWebView();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-User-Auth-Token", surveyToken);
        if (AppUtils.isInternalUrl(surveyUrl)) {
            webView.loadUrl(surveyUrl, headers);
        } else {
            AppUtils appUtils = new AppUtils();
            Toast.makeText(getApplicationContext(), appUtils.localizeModuleNames(TakeSurveyWebView.this, ResourceIds.surveyErrorMessage), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getInstance().setCurrentActivity(this);
        // The layout goes into contentFrame from the base activity rather than replacing the whole
        // content view.
        getLayoutInflater().inflate(LayoutRes.takeSurveyWebView, contentFrame);
        bindViews();
        applyDarkModeSettings();
        // A notification launch with a groupById extra removes that group through
        // PulseApi.removeGroupFromPrefs.
        if (getIntent().hasExtra("from")) {
            if (getIntent().getStringExtra("from").equals("Notifications") && getIntent().hasExtra("groupById")) {
                PulseApi.removeGroupFromPrefs(getIntent().getStringExtra("groupById"));
            }
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow closes the activity. Other items fall through to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onStart runs on every return to the foreground, so the access request and page load repeat
     * each time. A blank or missing link_url only shows a toast, leaving the activity open.
     */
    @Override protected void onStart() {
        if (!TextUtils2.isBlank(getIntent().getStringExtra("link_url"))) {
            requestSurveyAccess();
        } else {
            AppUtils appUtils = new AppUtils();
            Toast.makeText(TakeSurveyWebView.this, appUtils.localizeModuleNames(TakeSurveyWebView.this, ResourceIds.surveyErrorMessage), Toast.LENGTH_LONG).show();
        }
        super.onStart();
    }

    /**
     * Sends the cached user id as scopeID when building the request URL and posts an empty JSON
     * body. Everything after that happens in the callback.
     */
    public void requestSurveyAccess() {
        Bundle bundle = new Bundle();
        bundle.putString("scopeID", AppController.getInstance().cachedUserId);
        String apiUrl = ApiUrls.instance.accessSurveyUrl(bundle);
        ResponseCallback2 callback = new ResponseCallback2() {
            @Override public void onSuccess(JSONObject response) {
                try {
                    if (response.has("accessSurvey")) {
                        JSONObject accessresp = response.getJSONObject("accessSurvey");
                        // The comparison ignores case, so a result of "Success" or "SUCCESS" also
                        // passes.
                        if (accessresp.has("result") && accessresp.optString("result").equalsIgnoreCase("success")) {
                            if (accessresp.has("token")) {
                                surveyToken = accessresp.optString("token");
                                // The token is only sent to the portal's survey host
                                if (new URL(getIntent().getStringExtra("link_url")).getHost().equalsIgnoreCase("survey." + PortalUrls.getDomain())) {
                                    loadSurveyUrl(getIntent().getStringExtra("link_url"), surveyToken);
                                } else {
                                    AppUtils appUtils = new AppUtils();
                                    Toast.makeText(getApplicationContext(), appUtils.localizeModuleNames(TakeSurveyWebView.this, ResourceIds.surveyErrorMessage), Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            } else {
                                // A success response without a token loads nothing. It only hides
                                // the spinner and leaves the activity open.
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Catches JSON and URL parsing failures alike, so the spinner is not left
                    // spinning.
                    progressBar.setVisibility(View.GONE);
                }

            }

            // On a network or server error, only the spinner is hidden; no message is shown.
            @Override public void onError(String errorMessage) {
                progressBar.setVisibility(View.GONE);
            }
        };
        ApiClient client = new ApiClient();
        client.requestWithBody(this, "frag", new JSONObject(), 0, apiUrl, callback);
    }

}
