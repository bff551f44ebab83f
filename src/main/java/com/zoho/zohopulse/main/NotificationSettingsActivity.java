/*
 * Shows and edits the user's mobile notification settings. onCreate inflates the layout into the
 * base activity's contentFrame, binds the views, sets up the toolbar and calls loadSettings. The
 * JSON response flows into parseSettings, which hands the whole response to IntentLauncher to
 * build the setting rows, fills the title, and sets up the "no more emails" switch. Toggling the
 * switch posts one preference change without waiting for a result. Swipe-to-refresh and the
 * snackbar's retry button both re-run loadSettings.
 */
package com.zoho.zohopulse.main;

import app.util.SnackbarHelper;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.UiHelper;
import app.util.ExceptionLogger;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.ResponseCallback2;
import app.callbacks.RetryClickListener;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.network3.ApiClient;
import app.network3.PulseApi;
import app.network3.ApiUrls;

public class NotificationSettingsActivity extends BaseActivity2 {

    Toolbar toolbar;
    SwipeRefreshLayout refreshLayout;
    LinearLayout loadingLayout;
    LinearLayout settingsContainer;
    LinearLayout noNotificationLayout;
    LinearLayout doNotNotifyLayout;
    Switch noMoreEmailsSwitch;
    CustomTextView titleView8;
    CustomTextView notifTitleView;
    RelativeLayout errorContainer;
    /**
     * Created lazily on the first parse and then reused, so each reload calls
     * addNotificationSettings on the same instance.
     */
    IntentLauncher settingsHelper;
    CustomTextView noNotifMessageView;

    /**
     * Attached to refreshLayout in bindViews; a pull re-runs the full load.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                loadSettings();
            }  catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Does nothing unless the root has "mobileNotificationSettings". If a nested object read with
     * optJSONObject is absent, the parse ends in the catch block and the remaining steps are
     * skipped.
     */
    void parseSettings(JSONObject root) {
        try{
        if (root != null && root.has("mobileNotificationSettings")) {
            JSONObject data = root.getJSONObject("mobileNotificationSettings");
            JSONObject notifications = data.optJSONObject("notifications");
            // The full response root, not the nested data object, is passed to the helper.
            updateHelper(root);
            JSONObject noNotification = notifications.optJSONObject("noNotification");
            // Defaults to empty, so a missing "notifTitle" clears the title view rather than
            // keeping older text.
            String title = "";
            if (notifications.optJSONObject("notification").has("notifTitle")) {
                title = notifications.optJSONObject("notification").getString("notifTitle");
            }
            notifTitleView.setText(title);
            if (noNotification != null) {
                JSONArray doNotNotifyArray = noNotification.getJSONArray("doNotNotify");
                // Only the first entry of doNotNotify is used. An empty array leaves both layouts
                // as they were.
                if (doNotNotifyArray.length() > 0) {
                    doNotNotifyLayout.setVisibility(View.VISIBLE);
                    JSONObject ob = doNotNotifyArray.getJSONObject(0);
                    String msg = ob.optString("msg");
                    noNotifMessageView.setText(msg);
                    boolean value = ob.optBoolean("NO_MORE_EMAILS");
                    // The switch shows the inverse of the flag. For example, NO_MORE_EMAILS true
                    // leaves the switch unchecked, and false leaves it checked.
                    noMoreEmailsSwitch.setChecked(!value);
                    noNotificationLayout.setVisibility(View.GONE);
                    // The listener is attached after setChecked, so setting the initial state does
                    // not send an update request. Each reparse replaces the previous listener.
                    noMoreEmailsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onNoMoreEmailsChanged(buttonView, isChecked));
                }
            }
        }} catch(Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sends the inverse of the switch state, matching parseSettings. Checked sends NO_MORE_EMAILS
     * false, and unchecked sends true.
     */
    private void onNoMoreEmailsChanged(CompoundButton buttonView, boolean isChecked) {
        if(!isChecked) {
            updateNotificationSetting("NO_MORE_EMAILS", !isChecked);
        }else {
            updateNotificationSetting("NO_MORE_EMAILS", !isChecked);
        }
    }

    /**
     * Callback for the update post. The response is discarded, so the screen is not refreshed
     * after a change.
     */
    private static void ignoreResponse(String resp) {
    }

    /**
     * The URL is built from AppController's cachedUserId. When offline, no request is made; the
     * do-not-notify section is hidden and a localized no-network error is shown.
     */
    public void loadSettings() {
        try{
            String url = ApiUrls.instance.mobileNotificationSettingsUrl(AppController.getInstance().cachedUserId);
            if(NetworkUtils.isNetworkAvailable(this)) {
                ApiClient apiClient = new ApiClient();
                ResponseCallback2 resultCallback = new ResponseCallback2() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The loader and refresh spinner are cleared before parsing, so they
                            // go away even if parsing fails.
                            loadingLayout.setVisibility(View.GONE);
                            refreshLayout.setRefreshing(false);
                            parseSettings(response);
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        loadingLayout.setVisibility(View.GONE);
                        String errorMessage = new AppUtils().localizeModuleNames(NotificationSettingsActivity.this, ResourceIds.requestFailed);
                        showError(errorMessage);
                    }
                };
                // The request is tagged "mobileNotificationSettings" and sent with an empty JSON
                // body.
                apiClient.requestWithBody(this, "mobileNotificationSettings", new JSONObject(), 0, url, resultCallback);
            } else {
                doNotNotifyLayout.setVisibility(View.GONE);
                String errorMessage = new AppUtils().localizeModuleNames(NotificationSettingsActivity.this, ResourceIds.noNetworkConnection);
                showError(errorMessage);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A custom title view carries the localized title and the built-in action bar title is hidden.
     * The up arrow is handled in onOptionsItemSelected.
     */
    void setupToolbar() {
        try{
            toolbar = findViewById(ResourceIds2.notificationToolbar);
            titleView8 = findViewById(ResourceIds2.toolbarTitle);
            titleView8.setText(new AppUtils().localizeModuleNames(this, ResourceIds.notificationSettings));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Must run before loadSettings, because the response callbacks and showError use these fields.
     * It also wires up refreshListener.
     */
    public void bindViews() {
        try {
            noNotifMessageView = findViewById(ResourceIds2.noNotifMessage);
            notifTitleView = findViewById(ResourceIds2.notifTitle);
            noMoreEmailsSwitch = findViewById(ResourceIds2.noMoreEmailsSwitch);
            loadingLayout = findViewById(ResourceIds2.loadingLayout);
            settingsContainer = findViewById(ResourceIds2.settingsContainer);
            noNotificationLayout = findViewById(ResourceIds2.noNotificationLayout);
            errorContainer = findViewById(ResourceIds2.errorContainer);
            doNotNotifyLayout = findViewById(ResourceIds2.doNotNotifyLayout);
            refreshLayout = findViewById(ResourceIds2.swipeRefreshLayout);
            UiHelper.setupSwipeRefresh(this, refreshLayout, refreshListener);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void updateHelper(JSONObject data) {
        try{
        if(settingsHelper ==  null) {
            settingsHelper = new IntentLauncher(this, settingsContainer, null);
        }
            settingsHelper.addNotificationSettings(data);
    }catch(Exception e){
        ExceptionLogger.logThrowable(e);
    }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Inflating into the base class's contentFrame, instead of calling setContentView,
            // keeps BaseActivity2's surrounding layout. Views are bound before the toolbar setup
            // and the load, both of which read them.
            getLayoutInflater().inflate(ResIdsMain.activityNotificationSettings, this.contentFrame);
        bindViews();
        setupToolbar();
        loadSettings();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops both loading indicators, then shows the snackbar with a retry action.
     */
    void showError(String msg) {
        try{
            refreshLayout.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            showErrorSnackbar(msg);
        }catch(Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    void showErrorSnackbar(String msg) {
        try{
            // Retry re-runs the whole load, including the network check.
            RetryClickListener listener = new RetryClickListener() {
                @Override
                public void onClick(View view) {
                    loadSettings();
                }
            };
            String btnTxt = new AppUtils().localizeModuleNames(this, ResourceIds.retry);
            SnackbarHelper.showSnackbarWithAction(msg, btnTxt, listener, errorContainer);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers this screen as AppController's current activity on every resume.
        AppController.getInstance().setCurrentActivity(this);
    }

    /**
     * Builds the URL from a Bundle of scope id, preference key and value. The scope id comes from
     * getCurrentUserId, while loadSettings uses cachedUserId.
     */
    public void updateNotificationSetting(String key, boolean value) {
        Bundle params = new Bundle();
        params.putString("scopeID", AppController.getInstance().getCurrentUserId());
        params.putString("preferenceType", key);
        params.putBoolean("preferenceValue", value);
        String requestUrl = ApiUrls.instance.updateMobileNotificationSettingUrl(params);
        PulseApi.postForString(this, "updateMobileNotificationSetting", requestUrl, NotificationSettingsActivity::ignoreResponse);
    }
}
