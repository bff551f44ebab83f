/*
 * Collects a subject and a message from the user and posts them as feedback. A single text
 * watcher, shared by both fields, switches the send icon between active and inactive as text
 * appears or both fields empty. Pressing send checks that neither field is blank and that the
 * network is up, then URL-encodes both texts into the request. The screen closes when the server
 * answers successfully. The send icon can change only after onCreateOptionsMenu has stored
 * sendMenuItem, so every icon update checks it for null.
 */
package com.zoho.zohopulse.main;

import callbacks.ResponseCallback;

import app.network3.ApiUrls;
import app.network3.PulseApi;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResIdsSecondary;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.StringResolver;
import app.util.TextUtils2;
import app.util.TypefaceCache;
import app.util.UiHelper;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextInputEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.net.URLEncoder;

public class FeedbackActivity extends BaseActivity2 {
    Toolbar toolbar ;
    TextInputLayout subjectLayout, contentLayout ;
    CustomTextInputEditText subjectInput, contentInput ;
    MenuItem sendMenuItem ;
    CustomTextView titleView ;

    /**
     * One watcher serves both inputs, so s is the text of whichever field just changed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Any text in the changed field turns the icon active. It turns inactive only when
                // both fields are empty. For example, if the content holds "x" and the subject is
                // cleared, the icon stays active.
                if (s.length() > 0) {
                    if (sendMenuItem != null)
                        sendMenuItem.setIcon(StringResolver.getDrawable(getApplicationContext(), DrawableIds.sendActive));
                } else if (subjectInput.getText().length() == 0 && contentInput.getText().length() == 0) {
                    if (sendMenuItem != null)
                        sendMenuItem.setIcon(StringResolver.getDrawable(getApplicationContext(), DrawableIds.sendInactive));
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Repeats the both-empty check after the edit is applied, covering changes that
                // onTextChanged's branches miss.
                if (subjectInput.getText().length() == 0 && contentInput.getText().length() == 0) {
                    if (sendMenuItem != null)
                        sendMenuItem.setIcon(StringResolver.getDrawable(getApplicationContext(), DrawableIds.sendInactive));
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    ResponseCallback submitCallback = new ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {

                // A successful post closes the screen. The response text is not read.
                finish();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        }
    };

    public void submitFeedback() {
        try {
            // Checks run in order: blank subject, then blank content, then network. Only the first
            // failing check shows its toast, and nothing is sent.
            if (TextUtils2.isEditableBlank(subjectInput.getText())) {
                UiHelper.showShortToast(new StringResolver().localizeModuleNames(FeedbackActivity.this, ResourceIds.emptySubject));
            } else if (TextUtils2.isEditableBlank(contentInput.getText())) {
                UiHelper.showShortToast(new StringResolver().localizeModuleNames(FeedbackActivity.this, ResourceIds.emptyContent));
            } else if (NetworkUtils.isNetworkAvailable(FeedbackActivity.this)) {
                // The "sending" toast appears before the request starts. The screen closes only
                // when submitCallback's onSuccess runs.
                UiHelper.showShortToast(new StringResolver().localizeModuleNames(FeedbackActivity.this, ResourceIds.sendingFeedback));
                sendFeedback(subjectInput.getText().toString(), contentInput.getText().toString());
            } else {
                UiHelper.showShortToast(new StringResolver().localizeModuleNames(FeedbackActivity.this, ResourceIds.noConnection));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void sendFeedback(String subject, String content) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().cachedScopeId);
            // Both texts are form-encoded as UTF-8 before being placed in the URL. For example, "a
            // b&c" becomes "a+b%26c", so spaces and ampersands cannot break the query string.
            bundle.putString("subject", URLEncoder.encode(subject, "UTF-8"));
            bundle.putString("content", URLEncoder.encode(content, "UTF-8"));
            String accessUrl = ApiUrls.instance.sendFeedbackUrl(bundle);
            PulseApi.postForString(FeedbackActivity.this, "sendFeedback", accessUrl, submitCallback);
        } catch (Exception e) {

            ExceptionLogger.logThrowable(e);
        }
    }

    void setupToolbar() {
        try {
            toolbar = findViewById(ResourceIds2.toolbar);
            titleView = findViewById(ResourceIds2.toolbarTitle);
            titleView.setText(new StringResolver().localizeModuleNames(FeedbackActivity.this, ResourceIds.feedbackTitle));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void initViews() {
        try {
            subjectInput = findViewById(ResourceIds2.subjectInput);
            contentInput = findViewById(ResourceIds2.contentInput);
            subjectLayout = findViewById(ResourceIds2.subjectLayout);
            contentLayout = findViewById(ResourceIds2.contentLayout);
            // The content field's font is loaded by a name that is itself looked up through
            // StringResolver.
            contentLayout.setTypeface(TypefaceCache.loadTypeface(FeedbackActivity.this, new StringResolver().localizeModuleNames(FeedbackActivity.this, ResourceIds.inputFont)));
            subjectLayout.setHint(new StringResolver().localizeModuleNames(FeedbackActivity.this, ResourceIds.subjectHint));
            contentLayout.setHint(new StringResolver().localizeModuleNames(FeedbackActivity.this, ResourceIds.contentHint));

            // Watchers are attached last, after the hints are set.
            addTextWatchers();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void addTextWatchers() {
        subjectInput.addTextChangedListener(textWatcher);
        contentInput.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // super.onCreate runs inside the try, so a failure there is logged instead of being
            // thrown.
            super.onCreate(savedInstanceState);
            getLayoutInflater().inflate(ResIdsMain.activityFeedback, contentFrame);
            initViews();
            setupToolbar();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(ResIdsSecondary.feedbackMenu, menu);
            // Kept so the text watcher can swap its icon. Until this runs, the watcher's null
            // checks skip the icon updates.
            sendMenuItem = menu.findItem(ResourceIds2.sendItem);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == ResourceIds2.sendItem) {
                submitFeedback();
            } else if (id == android.R.id.home) {
                // The keyboard is hidden before finishing so it does not stay on screen over the
                // previous activity.
                UiHelper.hideKeyboard(FeedbackActivity.this);
                finish();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().setCurrentActivity(this);
    }
}
