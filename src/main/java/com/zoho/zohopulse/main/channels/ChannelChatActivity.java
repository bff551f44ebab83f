/*
 * Hands the user off to an external chat app (package com.zoho.chat), opening either a channel or
 * a user profile, and shows an install prompt when that app is absent. onCreate reads the intent
 * extras into channelObject and profileView, then setViews wires the prompt and calls
 * checkAndLaunchChatApp. If the app is installed, launchChatApp builds a bundle from
 * channelObject, starts the app and finishes this activity. Otherwise the prompt stays visible,
 * and onResume checks again each time the activity comes back while chatInstalled is false. Each
 * step logs and swallows its own exceptions, so a failed step leaves the screen as it was.
 */
package com.zoho.zohopulse.main.channels;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import app.res.AnimIds;
import app.res.LayoutRes;
import app.res.ViewIds;

import app.dashboard2.AnalyticsTracker;

import app.res.MenuIds;

/**
 * Activity that launches the external Zoho Chat app for accessing a chat channel or user profile.
 * If Zoho Chat is not installed, shows install prompt.
 */
public class ChannelChatActivity extends BaseActivity2 {
    /**
     * Cast from the application context in onCreate; its package manager is used both for the
     * install check and for the launch intent.
     */
    protected AppController appController;
    private Toolbar toolbar;
    private ScrollView scrollView;
    private LinearLayout installLayout;
    private CustomTextView userNameView;
    private CustomTextView installTextView;
    /**
     * Picks which bundle builder launchChatApp uses; it is false when the isProfileView extra is
     * absent.
     */
    private boolean profileView;
    /**
     * Cached result of the last install check; onResume re-checks only while this is false.
     */
    private boolean chatInstalled = false;
    /**
     * Starts empty rather than null, so the bundle builders still get an object when no extra was
     * supplied.
     */
    private JSONObject channelObject = new JSONObject();
    
    /**
     * Opens the store listing through a market: URI; if no activity can handle it, startActivity
     * throws and the error is only logged.
     */
    private View.OnClickListener onClickListenerRemove = view -> {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=com.zoho.chat"));
            startActivity(i);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    };

    /**
     * Check if Zoho Chat app is installed on device.
     */
    private boolean checkChatInstalled() {
        // Stays false if the lookup throws, so any failure is treated as not installed.
        boolean installed = false;
        try {
            installed = AppUtils.isPackageInstalled("com.zoho.chat", appController.getPackageManager());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return installed;
    }

    /**
     * Setup toolbar and UI views.
     */
    private void setViews() {
        try {
            setupToolbar();

            userNameView = findViewById(ViewIds.UsernameTextView);
            userNameView.setText(AppUtils.getCurrentUserEmail() + " ,");
            scrollView = findViewById(ViewIds.IntroductionScrollView);
            installLayout = scrollView.findViewById(ViewIds.InstallChatLayout);
            installLayout.setOnClickListener(onClickListenerRemove);
            
            // Runs last, after the click listener is attached, so the prompt is already usable
            // when the app turns out to be missing.
            checkAndLaunchChatApp();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Check if Zoho Chat is installed and launch it if available.
     */
    private void checkAndLaunchChatApp() {
        try {
            boolean installed = checkChatInstalled();
            setChatInstalled(installed);
            
            if (installed) {
                launchChatApp();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Launch the external Zoho Chat application.
     */
    private void launchChatApp() {
        try {
            Intent intent = appController.getPackageManager().getLaunchIntentForPackage("com.zoho.chat");
            Bundle bundle;
            
            if (profileView) {
                bundle = getBundleForProfile(getChannelObject());
            } else {
                bundle = getBundleForChannel(getChannelObject());
            }
            
            // Added to both the channel and the profile bundle.
            bundle.putInt("usinfo", 1);
            intent.putExtras(bundle);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK with CLEAR_TASK starts the chat app in a fresh task, with any of its
            // existing activities removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Setting the result and finishing keeps this screen off the back stack once the
            // hand-off succeeds.
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Create bundle for channel launch.
     */
    private Bundle getBundleForChannel(JSONObject chObj) {
        Bundle bundle = new Bundle();
        try {
            // getString throws if chatId is missing, and that happens before zuid is put, so the
            // bundle then holds neither key. For {"chatId":"c1"} it holds pushchid=c1 and zuid set
            // to the current user's display name.
            bundle.putString("pushchid", chObj.getString("chatId"));
            bundle.putString("zuid", AppUtils.getCurrentUserDisplayName());
        } catch (Exception e) {
            try {
                ExceptionLogger.logThrowable(e);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
        return bundle;
    }

    /**
     * Create bundle for profile launch.
     */
    private Bundle getBundleForProfile(JSONObject pfObj) {
        Bundle bundle = new Bundle();
        try {
            // optString returns an empty string for missing keys, so the profile bundle always
            // carries both zuid and name.
            bundle.putString("zuid", pfObj.optString("zuid"));
            bundle.putString("name", pfObj.optString("name", ""));
        } catch (Exception e) {
            try {
                ExceptionLogger.logThrowable(e);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
        return bundle;
    }

    void sendScreenAnalytics() {
        try {
            JSONObject eventObject = new JSONObject();
            // Profile when profileView is set, List otherwise.
            eventObject.put("Type", profileView ? "Profile" : "List");
            AnalyticsTracker.logEventWithDetails("Detail", "Channel", eventObject);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public JSONObject getChannelObject() {
        return channelObject;
    }

    void setExtras() {
        try {
            Intent intent = getIntent();
            // If both extras are present, profileObj is parsed second and replaces the channel
            // object.
            if (intent.hasExtra("channelObj")) {
                setChFromJson(intent.getStringExtra("channelObj"));
            }
            if (intent.hasExtra("profileObj")) {
                setChFromJson(intent.getStringExtra("profileObj"));
            }
            // Read independently of which JSON extra was supplied.
            profileView = intent.getBooleanExtra("isProfileView", false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setupToolbar() {
        try {
            toolbar = (Toolbar) findViewById(ViewIds.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            installTextView = findViewById(ViewIds.InstallTextView);
            installTextView.setText("Install Chat");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public boolean isChatInstalled() {
        return chatInstalled;
    }

    void closeActivity() {
        try {
            setResult(RESULT_OK);
            finish();
            // Sets a slide-out exit animation for the finish above.
            overridePendingTransition(0, AnimIds.slide_out);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setChFromJson(String chObject) {
        try {
            // Malformed JSON throws here and is logged, leaving the previous channelObject in
            // place.
            JSONObject channelObj = new JSONObject(chObject);
            setChannelObject(channelObj);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setChannelObject(JSONObject channelObject) {
        this.channelObject = channelObject;
    }

    public void setChatInstalled(boolean chatInstalled) {
        this.chatInstalled = chatInstalled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        try {
            closeActivity();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Assumes the application class is AppController; otherwise the cast throws and the
            // rest of setup is skipped.
            appController = (AppController) getApplicationContext();
            overridePendingTransition(AnimIds.slide_up, AnimIds.stay);
            // Inflates into the contentFrame inherited from BaseActivity2.
            getLayoutInflater().inflate(LayoutRes.activity_channel_chat, contentFrame);
            // Extras must be parsed before setViews, because setViews may launch straight away
            // using profileView and channelObject.
            setExtras();
            setChatInstalled(false);
            setViews();
            sendScreenAnalytics();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The Up arrow and the close menu item both close the activity the same way.
            if (id == android.R.id.home) {
                closeActivity();
            } else if (id == MenuIds.close) {
                closeActivity();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Still returns the superclass result, even after closeActivity has run.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        try {
            supportInvalidateOptionsMenu();
            // On first start this runs right after onCreate's own check. Later, returning from the
            // store listing after installing the app triggers the launch here.
            if (!isChatInstalled()) {
                checkAndLaunchChatApp();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        super.onResume();
    }
}
