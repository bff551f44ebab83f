package com.zoho.accounts.clientframework;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsClient;

/**
 * Activity that opens auth URLs via Chrome Custom Tabs.
 * Falls back to {@link WebViewActivity} when Custom Tabs
 * are unavailable.
 */
public class ChromeTabActivity extends AppCompatActivity {
    private ChromeTabUtil chromeTabUtil = null;
    private boolean shouldFinishOnResume = false;
    private boolean isUserClosing = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainLayout);
        Intent intent = getIntent();
        isUserClosing = intent.getBooleanExtra("isUserClosing",true);
        String url = intent.getStringExtra("com.zoho.accounts.url");

        if (url == null || url.isEmpty()) {

            finish();
        } else {
            int color = intent.getIntExtra("com.zoho.accounts.color", -1);

            chromeTabUtil = new ChromeTabUtil(this, url, color, new ChromeTabUtil.ServiceCallback() {
                @Override
                public void onConnected(CustomTabsClient client) {
                    IAMClientSDKImpl.getInstance(ChromeTabActivity.this).setChromeTabActivity(ChromeTabActivity.this);
                    chromeTabUtil.openUrl();
                    shouldFinishOnResume = true;

                }

                @Override
                public void onDisconnected() {
                }
            });


        }


    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chromeTabUtil != null) {
            chromeTabUtil.unbindCustomTabService();
            chromeTabUtil = null;
        }
        IAMClientSDKImpl.getInstance(this).setChromeTabActivity(null);
        if (isUserClosing) {
            final IAMTokenCallback iamOAuthCallback = IAMClientSDKImpl.getTokenCallback();
            if (iamOAuthCallback != null)
                iamOAuthCallback.onTokenFetchFailed(IAMErrorCodes.user_cancelled);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

       if (shouldFinishOnResume) finish();
    }

    /**
     * Relaunches this activity with {@code isUserClosing = false} so that
     * {@link #onDestroy()} skips the user-cancelled callback.
     */
    void relaunchActivity() {
        isUserClosing = false;
        Intent i = new Intent(this, ChromeTabActivity.class);
        i.putExtra("isUserClosing", false);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Clears the user-closing flag so {@link #onDestroy()} skips the
     * user-cancelled callback. Called when this activity is finished
     * programmatically rather than by the user.
     */
    void clearUserClosing() {
        isUserClosing = false;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}
