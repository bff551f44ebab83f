/*
 * Shared base activity that builds a bottom-sheet banner of meeting alerts stored as a JSON array
 * in shared preferences, checks the server for a newer app version, asks for the notification
 * permission and applies app lock, night mode and locale. onCreate binds the base layout; onResume
 * then does one-time setup per instance (sheet behaviour, deferred banner build, version check)
 * and rebuilds the banner on every resume. The banner's join and dismiss handlers and the sheet's
 * collapse callback rewrite the same stored JSON string that buildMeetingList reads. The
 * notification flow keeps one pending callback in permissionCallback, which every exit path runs
 * once and then clears.
 */
package com.zoho.zohopulse;

import app.decor.LocaleContextWrapper;

import app.util.PreferenceManager;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.TextUtils2;

import auth.AuthManager;

import app.config.PrefKeys;

import app.dialog.AlertDialogHelper;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StyleIds;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;

import app.callback.ResponseCallback2;
import app.callback.RetryClickListener;

import applock.AppLockPrefs;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.zohopulse.applock.ConnectAppLockActivity;
import com.zoho.zohopulse.applock.UserAppLockActivity;
import com.zoho.zohopulse.main.login.LoginActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseActivity2 extends AppCompatActivity {
    /**
     * Views bound in onCreate from the base layout; they stay null until then.
     */
    public CoordinatorLayout coordinatorLayout;
    public FrameLayout contentFrame;
    public ConstraintLayout noticeLayout;
    public CustomTextView titleView, closeView;
    /**
     * Set by showSheetLater; once it is non-null, a build with stored alerts leaves the banner
     * visible instead of hiding it.
     */
    View pendingView;
    /**
     * The bottom-sheet container that BottomSheetBehavior controls and that buildMeetingList
     * refills with a scrollable list of alerts.
     */
    LinearLayout meetingContainer;

    /**
     * The most recent update dialog; the button handlers and onDestroy dismiss it through this
     * field.
     */
    AlertDialog dialog;

    BottomSheetBehavior sheetBehavior;
    /**
     * Filled lazily in attachBaseContext or checkAppVersion; deferUpdate and the version reply
     * handler rely on one of those having run first.
     */
    SharedPreferences prefs = null;

    /**
     * Set when the user is sent to the notification settings screen, so that the next onResume
     * runs the pending callback.
     */
    boolean openedSettings = false;
    /**
     * The one pending continuation of the notification flow; every path that runs it sets it back
     * to null so it runs at most once.
     */
    Runnable permissionCallback = null;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; the result is ignored and onResume detects the return instead.
     */
    public ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), BaseActivity2::ignoreResult);
    private static void ignoreResult(ActivityResult ignored) { /* no-op */ }
    /**
     * Rebuilds the banner from the JSON array stored under showTimeAlertKey, adding one row per
     * object with its title, presenter, a dismiss button and a join button. Any failure, such as
     * malformed JSON or sheetBehavior still null, is logged and the banner stays as it was.
     */
    void buildMeetingList() {
        try {
            // Clearing first keeps repeated calls from stacking duplicate rows.
            meetingContainer.removeAllViews();

            LinearLayout meetingBanner = new LinearLayout(this);
            FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            meetingBanner.setLayoutParams(blp);
            meetingContainer.addView(meetingBanner);

            ScrollView scrollView = new ScrollView(this);
            scrollView.setPaddingRelative(0, SnackbarHelper.dpToPx(getResources(), 10f), 0, 0);
            scrollView.setClipToPadding(false);

            LinearLayout itemContainer = new LinearLayout(this);
            itemContainer.setOrientation(LinearLayout.VERTICAL);
            itemContainer.setElevation(SnackbarHelper.dpToPx(getResources(), 10f));
            itemContainer.setGravity(Gravity.BOTTOM);
            // itemContainer is the list whose child index equals each alert's array index, which
            // joinMeeting and removeMeeting depend on.
            itemContainer.setBackgroundColor(getResources().getColor(ResIdsMain.sheetBackground));
            itemContainer.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ));
            meetingBanner.addView(scrollView);
            scrollView.addView(itemContainer);

            SharedPreferences prefs = getSharedPreferences(PrefKeys.zPulsePrefsName, MODE_PRIVATE);
            // A blank or missing value means no alerts, so the sheet is hidden without parsing
            // anything.
            if (!TextUtils2.isBlank(prefs.getString(PrefKeys.showTimeAlertKey, ""))) {
                // Needs sheetBehavior, which onResume creates before calling refreshMeetingBanner.
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                meetingContainer.setVisibility(View.VISIBLE);

                // Held in a one-element array so the click lambdas can swap in the shortened array
                // after a removal; a plain local would have to be effectively final.
                JSONArray[] showAlertValues = {new JSONArray(prefs.getString(PrefKeys.showTimeAlertKey, ""))};

                for (int i = 0; i < showAlertValues[0].length(); i++) {
                    JSONObject obj = showAlertValues[0].getJSONObject(i);

                    // child layout for each item
                    RelativeLayout childContainer = new RelativeLayout(this);
                    childContainer.setBackgroundColor(getResources().getColor(ResIdsMain.sheetBackground));

                    RelativeLayout topContainer = new RelativeLayout(this);
                    topContainer.setId(ResourceIds2.meetingTopLayout);

                    CustomTextView topUpcomingMeetingTextView = new CustomTextView(this);
                    topUpcomingMeetingTextView.setId(ResourceIds2.meetingHeading);
                    topUpcomingMeetingTextView.setPaddingRelative(SnackbarHelper.dpToPx(getResources(), 8f), 0, 0, 0);
                    topUpcomingMeetingTextView.setText(new AppUtils().getString(this, ResourceIds.meetingHeadingText));
                    topUpcomingMeetingTextView.setFontByName(this, new AppUtils().getString(this, ResourceIds.meetingHeadingFont));
                    topUpcomingMeetingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    topUpcomingMeetingTextView.setTextColor(getResources().getColor(ResIdsMain.headingColor));

                    ImageView meetingImageView = new ImageView(this);
                    meetingImageView.setId(ResourceIds2.meetingIcon);
                    meetingImageView.setImageResource(DrawableIds.meetingIcon);

                    LinearLayout meetingDetailContainer = new LinearLayout(this);
                    meetingDetailContainer.setId(ResourceIds2.meetingDetails);
                    meetingDetailContainer.setPaddingRelative(
                            SnackbarHelper.dpToPx(getResources(), 8f),
                            SnackbarHelper.dpToPx(getResources(), 8f),
                            SnackbarHelper.dpToPx(getResources(), 16f),
                            0
                    );
                    meetingDetailContainer.setOrientation(LinearLayout.VERTICAL);

                    CustomTextView meetingTitleView = new CustomTextView(this);
                    CustomTextView meetingPresenterView = new CustomTextView(this);

                    meetingTitleView.setGravity(Gravity.START);
                    meetingPresenterView.setGravity(Gravity.START);
                    meetingTitleView.setMaxLines(1);
                    meetingPresenterView.setMaxLines(1);
                    meetingTitleView.setTextColor(getResources().getColor(ResIdsMain.titleColor));
                    meetingPresenterView.setTextColor(getResources().getColor(ResIdsMain.subtitleColor));
                    meetingTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    meetingPresenterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    meetingPresenterView.setPaddingRelative(0, SnackbarHelper.dpToPx(getResources(), 4f), 0, 0);

                    meetingDetailContainer.addView(meetingTitleView);
                    meetingDetailContainer.addView(meetingPresenterView);

                    RelativeLayout.LayoutParams ctlp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    // The heading lines up with the start of the details block, which sits to the
                    // end of the icon.
                    ctlp.addRule(RelativeLayout.ALIGN_START, meetingDetailContainer.getId());
                    topUpcomingMeetingTextView.setLayoutParams(ctlp);

                    RelativeLayout.LayoutParams mivRparam = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    mivRparam.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                    mivRparam.addRule(RelativeLayout.BELOW, topUpcomingMeetingTextView.getId());
                    mivRparam.topMargin = SnackbarHelper.dpToPx(getResources(), 8f);
                    meetingImageView.setLayoutParams(mivRparam);

                    RelativeLayout.LayoutParams mdcRparam = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    mdcRparam.addRule(RelativeLayout.BELOW, topUpcomingMeetingTextView.getId());
                    mdcRparam.addRule(RelativeLayout.END_OF, meetingImageView.getId());
                    meetingDetailContainer.setLayoutParams(mdcRparam);

                    topContainer.addView(meetingImageView);
                    topContainer.addView(topUpcomingMeetingTextView);
                    topContainer.addView(meetingDetailContainer);

                    LinearLayout buttonLayout = new LinearLayout(this);
                    buttonLayout.setId(ResourceIds2.meetingButtons);
                    buttonLayout.setGravity(Gravity.END);
                    RelativeLayout.LayoutParams blRparam = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Places the buttons under the whole top section of the same row.
                    blRparam.addRule(RelativeLayout.BELOW, topContainer.getId());
                    buttonLayout.setLayoutParams(blRparam);

                    CustomTextView rightTv = new CustomTextView(this);
                    rightTv.setId(ResourceIds2.dismissButton);
                    rightTv.setText(new AppUtils().getString(this, ResourceIds.dismissText));
                    rightTv.setAllCaps(true);
                    rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    rightTv.setTextColor(getResources().getColor(ResIdsMain.dismissColor));
                    rightTv.setPaddingRelative(
                            SnackbarHelper.dpToPx(this, 8), SnackbarHelper.dpToPx(this, 6),
                            SnackbarHelper.dpToPx(this, 8), SnackbarHelper.dpToPx(this, 6));

                    CustomTextView joinRightTv = new CustomTextView(this);
                    joinRightTv.setId(ResourceIds2.joinButton);
                    joinRightTv.setText(new AppUtils().getString(this, ResourceIds.joinText));
                    joinRightTv.setAllCaps(true);
                    joinRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    joinRightTv.setTextColor(getResources().getColor(ResIdsMain.joinColor));
                    joinRightTv.setBackground(getResources().getDrawable(DrawableIds.joinBackground));
                    joinRightTv.setPaddingRelative(
                            SnackbarHelper.dpToPx(this, 8), SnackbarHelper.dpToPx(this, 6),
                            SnackbarHelper.dpToPx(this, 8), SnackbarHelper.dpToPx(this, 6));
                    LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    lparam.setMarginStart(SnackbarHelper.dpToPx(getResources(), 6f));
                    joinRightTv.setLayoutParams(lparam);

                    buttonLayout.addView(rightTv);
                    buttonLayout.addView(joinRightTv);

                    View lineView = new View(this);
                    RelativeLayout.LayoutParams lineRparam = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, SnackbarHelper.dpToPx(this, 1)
                    );
                    lineRparam.topMargin = SnackbarHelper.dpToPx(getResources(), 8f);
                    // The divider sits under the buttons, closing each row.
                    lineRparam.addRule(RelativeLayout.BELOW, buttonLayout.getId());
                    lineView.setLayoutParams(lineRparam);
                    lineView.setBackgroundColor(getResources().getColor(ResIdsMain.dividerColor));

                    topContainer.setPaddingRelative(
                            SnackbarHelper.dpToPx(getResources(), 16f),
                            SnackbarHelper.dpToPx(getResources(), 16f),
                            SnackbarHelper.dpToPx(getResources(), 16f),
                            0
                    );
                    buttonLayout.setPaddingRelative(
                            SnackbarHelper.dpToPx(getResources(), 16f),
                            SnackbarHelper.dpToPx(getResources(), 12f),
                            SnackbarHelper.dpToPx(getResources(), 16f),
                            SnackbarHelper.dpToPx(getResources(), 16f)
                    );

                    childContainer.addView(topContainer);
                    childContainer.addView(buttonLayout);
                    childContainer.addView(lineView);

                    itemContainer.addView(childContainer);

                    meetingTitleView.setText(obj.optString("title", ""));
                    // Missing keys fall back to empty text, so an object with no presenter still
                    // shows just "by ".
                    meetingPresenterView.setText("by " + obj.optString("presenter", ""));

                    // The plain tag holds the row's array index; the keyed tag on the join button
                    // holds its URL. Both are rewritten whenever a row is removed.
                    joinRightTv.setTag(i);
                    rightTv.setTag(i);
                    joinRightTv.setTag(ResourceIds2.joinUrlTag, obj.optString("joinUrl", ""));

                    joinRightTv.setOnClickListener(view -> joinMeeting(showAlertValues, prefs, itemContainer, view));
                    rightTv.setOnClickListener(view -> removeMeeting(showAlertValues, prefs, itemContainer, view));
                }

                // Rows are built even when no view is pending, but then the container stays
                // hidden.
                if (pendingView != null) {
                    meetingContainer.setVisibility(View.VISIBLE);
                } else {
                    meetingContainer.setVisibility(View.GONE);
                }
            } else {
                meetingContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Guards the one-time setup in onResume so later resumes only refresh the banner.
     */
    boolean sheetInitialized = false;

    /**
     * Set through deferAppUpdate; with a valid signed-in user it suppresses the optional update
     * prompt.
     */
    boolean updateDeferred = false;

    /**
     * Sends a request for this package's version info and, from the reply, shows a mandatory
     * update dialog, an optional one, or nothing.
     */
    private void checkAppVersion() {
        try {
            // the remind-later state the reply handler and deferUpdate read and write
            if (prefs == null) {
                prefs = getSharedPreferences(PrefKeys.zPulsePrefsName, MODE_PRIVATE);
            }
            Bundle bundle = new Bundle();
            bundle.putString("package", getPackageName());
            String url = ApiUrls.instance.androidAppVersionUrl(bundle);
            ResponseCallback2 responseCallback = new ResponseCallback2() {
                @Override
                public void onError(String response) {
                    try {
                        // Only a body that looks like a JSON object is parsed, and only its
                        // androidAppVersion part is passed to AuthErrorHandler.
                        if (!TextUtils2.isBlank(response) && response.startsWith("{") && response.endsWith("}")) {
                            JSONObject errorResponse = new JSONObject(response);
                            if (errorResponse.has("androidAppVersion")) {
                                AuthErrorHandler errorHandler = new AuthErrorHandler(BaseActivity2.this);
                                errorHandler.handleErrorResponse(errorResponse.getJSONObject("androidAppVersion"));
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (response != null && response.has("androidAppVersion")) {
                            JSONObject androidAppVersion = response.getJSONObject("androidAppVersion");
                            // The installed app's version code is compared with both server values
                            // below.
                            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                            // A missing field reads as -1, which turns off the branch that uses
                            // it.
                            int currentVersionCode = androidAppVersion.optInt("versionCode", -1);
                            int newVersionCode = androidAppVersion.optInt("newAppVersionCode", -1);
                            // Mandatory case, e.g. installed 100, versionCode 105, isMandatory
                            // true: a non-cancelable dialog. With installed 100, versionCode 95
                            // and newAppVersionCode 110, the optional branch runs instead.
                            if (currentVersionCode != -1 && versionCode < currentVersionCode
                                    && androidAppVersion.has("isMandatory") && androidAppVersion.getBoolean("isMandatory")) {
                                showUpdateDialog(true);
                            } else if (newVersionCode != -1 && newVersionCode > versionCode) {
                                // Skipped while isNavigating is set (showUpdateDialog sets it
                                // after showing) or when the update was deferred for a valid
                                // signed-in user.
                                if (!AppController.getInstance().isNavigating && !(updateDeferred && new AuthManager(BaseActivity2.this).isCurrentUserValid())) {
                                    // After "remind later", the optional prompt returns only once
                                    // the stored timestamp is more than 48 whole hours old.
                                    if (prefs.getBoolean(PrefKeys.isRemindLaterKey, false)) {
                                        String remindLaterKey = prefs.getString(PrefKeys.remindLaterKey, "");
                                        String currentTimeStamp = AppUtils.getCurrentTimestamp();
                                        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                                        Date currentDate = null, laterDate = null;
                                        try {
                                            laterDate = simpleDateFormat.parse(remindLaterKey);
                                            currentDate = simpleDateFormat.parse(currentTimeStamp);
                                        } catch (ParseException e) {
                                            ExceptionLogger.logThrowable(e);
                                        }
                                        if (laterDate != null && currentDate != null) {
                                            long milliSecondsDiff = currentDate.getTime() - laterDate.getTime();
                                            // Integer division truncates: 172,800,000 ms gives 48,
                                            // which is not above 48, so nothing shows; 176,400,000
                                            // ms gives 49 and the dialog shows.
                                            long diffInHours = milliSecondsDiff / (1000 * 60 * 60);
                                            if (diffInHours > 48) {
                                                showUpdateDialog(false);
                                            }
                                        }
                                    } else {
                                        showUpdateDialog(false);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Clears the shared flag so a failed reply does not keep later prompts
                        // suppressed.
                        AppController.getInstance().isNavigating = false;
                        ExceptionLogger.logThrowable(e);
                    }
                }
            };
            // An empty JSON body and the current time in milliseconds as the fourth argument; the
            // reply arrives through responseCallback.
            new ApiClient().dispatchRequest(BaseActivity2.this, new JSONObject(), 0, String.valueOf(System.currentTimeMillis()), "", url, responseCallback, new HashMap<>());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Safe to call before onCreate has bound meetingContainer; it hides the banner first, and
     * buildMeetingList then decides whether to show it again.
     */
    public void refreshMeetingBanner() {
        if (meetingContainer != null) {
            meetingContainer.setVisibility(View.GONE);
            buildMeetingList();
        }
    }

    public void deferAppUpdate() {
        updateDeferred = true;
    }

    /**
     * Records the view and builds the banner after 50 ms, posted on the calling thread's looper
     * and then run on the UI thread.
     */
    protected void showSheetLater(View contentFrame) {
        pendingView = contentFrame;
        new Handler().postDelayed(this::renderMeetingsOnUi, 50);
    }
    private void renderMeetingsOnUi() {
        runOnUiThread(this::buildMeetingList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance with AppController, whose current activity onResume later checks
        // for the app lock.
        AppController.getInstance().setCurrentActivity(this);
        setContentView(LayoutIds.baseActivity);
        coordinatorLayout = findViewById(ResourceIds2.coordinatorLayout);
        contentFrame = findViewById(ResourceIds2.contentFrame);
        meetingContainer = findViewById(ResourceIds2.meetingSheet);
        noticeLayout = findViewById(ResourceIds2.noticeLayout);
        titleView = findViewById(ResourceIds2.noticeTitle);
        closeView = findViewById(ResourceIds2.noticeClose);

        // The close button is optional in the layout; noticeLayout is assumed present.
        if (closeView != null) closeView.setOnClickListener(this::hideNotice);

        noticeLayout.setVisibility(View.GONE);
    }
    public void showTooltip(Context context, String msg, View anchorView, int textColor, int textSize, int bgColor) {
        SnackbarHelper.showStyledSnackbar(context, msg, anchorView, textColor, textSize, bgColor);
    }
    public void showSnackbar(Context context, String msg, String buttonText,
                             RetryClickListener retryClickListener, int textColor, int textSize, int bgColor) {
        // Always anchors to contentFrame, whatever view the caller has in mind; buttonText is
        // passed before msg.
        SnackbarHelper.showActionSnackbar(context, buttonText, msg, retryClickListener, contentFrame, textColor, textSize, bgColor);
    }

    /**
     * Builds the update dialog from a layout; a mandatory one cannot be cancelled and hides the
     * remind button.
     */
    void showUpdateDialog(boolean mandatory) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BaseActivity2.this, StyleIds.dialogTheme);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(LayoutIds.updateDialog, null);
            alertDialogBuilder.setView(dialogView);
            CustomTextView laterButton = dialogView.findViewById(ResourceIds2.updateButton);
            CustomTextView remindButton = dialogView.findViewById(ResourceIds2.remindButton);
            CustomTextView description = dialogView.findViewById(ResourceIds2.updateMessage);
            if (mandatory) {
                alertDialogBuilder.setCancelable(false);
                remindButton.setVisibility(View.GONE);
                description.setText(new AppUtils().getString(BaseActivity2.this, ResourceIds.mandatoryUpdateText));
            } else {
                remindButton.setVisibility(View.VISIBLE);
                alertDialogBuilder.setCancelable(true);
                description.setText(new AppUtils().getString(BaseActivity2.this, ResourceIds.optionalUpdateText));
            }
            // Stored so the button handlers and onDestroy can dismiss this same dialog.
            dialog = alertDialogBuilder.create();
            dialog.show();
            laterButton.setOnClickListener(view -> onUpdateLater(mandatory, view));
            remindButton.setOnClickListener(view -> deferUpdate(view));
            // Marks that a prompt is up, which keeps checkAppVersion from queueing another
            // optional dialog.
            AppController.getInstance().isNavigating = true;
        } catch (Exception e) {
            AppController.getInstance().isNavigating = false;
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A mandatory dialog stays on screen while AppUtils.openPlayStore runs, so the user cannot get
     * past it; an optional one is dismissed first.
     */
    private void onUpdateLater(boolean mandatory, View view) {
        if (!mandatory) {
            dialog.dismiss();
        }
        AppUtils.openPlayStore(this);
    }

    /**
     * Stores the current timestamp and the remind flag that checkAppVersion compares against the
     * 48-hour window; prefs must already be set.
     */
    private void deferUpdate(View view) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.remindLaterKey, AppUtils.getCurrentTimestamp());
        editor.putBoolean(PrefKeys.isRemindLaterKey, true);
        editor.apply();
        dialog.dismiss();
    }

    private void hideNotice(View view) {
        noticeLayout.setVisibility(View.GONE);
    }

    /**
     * Runs the callback immediately unless the API level is newer than S_V2, a user is signed in,
     * the stored flag is false (it defaults to whether notifications are enabled) and
     * POST_NOTIFICATIONS is not yet granted. In that case the flag is set to true so the prompt
     * appears once, and the callback waits for the dialog flow to finish.
     */
    public void requestNotificationPermission(Runnable callback) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        permissionCallback = callback;
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && new AuthManager(BaseActivity2.this).isCurrentUserValid()) {
            PreferenceManager preferenceManager = PreferenceManager.INSTANCE;
            if (!preferenceManager.getStaticPreferences().getBoolean(PrefKeys.permissionNotificationKey, manager.areNotificationsEnabled())) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    preferenceManager.putStatic(PrefKeys.permissionNotificationKey, true);
                    showPermissionDialog();
                    return;
                }
                // The permission is already granted, so nothing is asked and the flow continues at
                // once.
                if (permissionCallback != null) {
                    permissionCallback.run();
                    permissionCallback = null;
                }
                return;
            }
        }
        if (permissionCallback != null) {
            permissionCallback.run();
            permissionCallback = null;
        }
    }
    /**
     * Leads from the first prompt to the second dialog, which offers the system notification
     * settings.
     */
    private void onNotifyPromptOk(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        showSettingsDialog();
    }

    /**
     * Hands off to the system permission request; onRequestPermissionsResult runs the pending
     * callback.
     */
    private void onNotifyPromptCancel(DialogInterface dialog, int whichButton) {
        requestPostNotifications();
    }

    /**
     * If the dialog cannot be shown, the pending callback still runs, so the caller's flow is not
     * left hanging.
     */
    void showPermissionDialog() {
        try {
            AlertDialogHelper.INSTANCE.showDialog(
                    this, false,
                    new AppUtils().getString(BaseActivity2.this, ResourceIds.notificationPromptText).replace("APP_NAME", new AppUtils().getString(this, ResourceIds.appName)),
                    new AppUtils().getString(BaseActivity2.this, ResourceIds.notNowText),
                    (dialog, whichButton) -> onNotifyPromptOk(dialog, whichButton),
                    new AppUtils().getString(BaseActivity2.this, ResourceIds.allowText),
                    (dialog, whichButton) -> onNotifyPromptCancel(dialog, whichButton),
                    new AppUtils().getString(BaseActivity2.this, ResourceIds.notificationPromptTitle)
            );
        } catch (Exception e) {
            if (permissionCallback != null) {
                permissionCallback.run();
                permissionCallback = null;
            }
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same fallback as showPermissionDialog: on failure the callback runs right away.
     */
    void showSettingsDialog() {
        try {
            AlertDialogHelper.INSTANCE.showDialog(
                    this, false,
                    new AppUtils().getString(BaseActivity2.this, ResourceIds.notificationSettingsText).replace("APP_NAME", new AppUtils().getString(this, ResourceIds.appName)),
                    new AppUtils().getString(BaseActivity2.this, ResourceIds.notNowText),
                    (dialog, whichButton) -> onSettingsDeclined(dialog, whichButton),
                    new AppUtils().getString(BaseActivity2.this, ResourceIds.openSettingsText),
                    (dialog, whichButton) -> onSettingsOpened(dialog, whichButton),
                    null
            );
        } catch (Exception e) {
            if (permissionCallback != null) {
                permissionCallback.run();
                permissionCallback = null;
            }
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The callback is not run here; onResume runs it when the user comes back from settings.
     */
    private void onSettingsOpened(DialogInterface dialog, int which) {
        openedSettings = true;
        settingsLauncher.launch(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
    }

    private void onSettingsDeclined(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (permissionCallback != null) {
            permissionCallback.run();
            permissionCallback = null;
        }
    }

    /**
     * Request code 128 ties the answer to onRequestPermissionsResult; on older API levels nothing
     * is asked and no result arrives.
     */
    public void requestPostNotifications() {
        try {
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 128);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback runs whether the permission was granted or denied.
        if (requestCode == 128) {
            if (permissionCallback != null) {
                permissionCallback.run();
                permissionCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Dismisses a showing update dialog so it does not outlive its activity window.
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().applyNightMode();
        AppUtils.applyNightMode(this);
        // When app lock is on, opens the lock screen for result 114 unless the current activity is
        // the lock-connect or login screen; a null current activity also locks.
        if (AppLockPrefs.INSTANCE.isLockEnabled()) {
            if (AppController.getInstance().getCurrentActivity() == null ||
                    (!(AppController.getInstance().getCurrentActivity() instanceof ConnectAppLockActivity) && !(AppController.getInstance().getCurrentActivity() instanceof LoginActivity))) {
                startActivityForResult(new Intent(this, UserAppLockActivity.class), 114);
            }
        }
        // A resume after onSettingsOpened is treated as the end of the settings detour.
        if (openedSettings) {
            openedSettings = false;
            // returned from the notification settings screen
            if (permissionCallback != null) {
                permissionCallback.run();
                permissionCallback = null;
            }
        }
        if (!sheetInitialized) {
            sheetInitialized = true;
            // Peek height 0 means a collapsed sheet shows nothing.
            sheetBehavior = BottomSheetBehavior.from(meetingContainer);
            sheetBehavior.setPeekHeight(0);
            sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Collapsing the sheet clears every stored alert, not just the visible ones,
                    // so the next build finds nothing to show.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        SharedPreferences prefs = getSharedPreferences(PrefKeys.zPulsePrefsName, MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(PrefKeys.showTimeAlertKey, "");
                        editor.apply();
                    }
                }
            });
            // Sets pendingView right away, so the refreshMeetingBanner call below already leaves a
            // banner with alerts visible.
            showSheetLater(contentFrame);
            checkAppVersion();
        }
        refreshMeetingBanner();
    }

    /**
     * Left empty, so the calls in attachBaseContext, and any other caller, install no override;
     * the locale comes only from the wrapped base context.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Intentionally empty.
    }

    /**
     * Opens the row's join URL, then drops that alert from the array, the stored string and the
     * list. Example: with three alerts, joining index 1 leaves two; row 1 is removed and the old
     * third row is retagged as index 1 with its own URL.
     */
    private void joinMeeting(JSONArray[] showAlertValues, SharedPreferences prefs, LinearLayout itemContainer, View view) {
        try {
            int tag = Integer.parseInt(view.getTag().toString());
            String joinUrl = view.getTag(ResourceIds2.joinUrlTag).toString();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(joinUrl));
            startActivity(intent);
            // The list is shortened with the array returned by AppUtils.removeArrayItem, so the
            // indices must still match the child rows.
            showAlertValues[0] = AppUtils.removeArrayItem(showAlertValues[0], tag);
            SharedPreferences.Editor editor = prefs.edit();
            if (showAlertValues[0].length() > 0) {
                editor.putString(PrefKeys.showTimeAlertKey, showAlertValues[0].toString());
                // The retag loop assumes child i still matches array entry i; any object without
                // joinUrl throws here and the rest is skipped.
                itemContainer.removeViewAt(tag);
                for (int i = 0; i < showAlertValues[0].length(); i++) {
                    itemContainer.getChildAt(i).findViewById(ResourceIds2.joinButton).setTag(i);
                    itemContainer.getChildAt(i).findViewById(ResourceIds2.joinButton).setTag(ResourceIds2.joinUrlTag, showAlertValues[0].getJSONObject(i).getString("joinUrl"));
                    itemContainer.getChildAt(i).findViewById(ResourceIds2.dismissButton).setTag(i);
                }
            } else {
                // The last alert clears the stored string and hides the sheet; its row is not
                // removed, because the next build starts over anyway.
                editor.putString(PrefKeys.showTimeAlertKey, "");
                meetingContainer.setVisibility(View.GONE);
            }
            editor.apply();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same bookkeeping as joinMeeting without opening a URL: remove the alert, remove its row,
     * retag the rows after it, and save the shortened array or clear it.
     */
    private void removeMeeting(JSONArray[] showAlertValues, SharedPreferences prefs, LinearLayout itemContainer, View view) {
        try {
            int tag = Integer.parseInt(view.getTag().toString());
            showAlertValues[0] = AppUtils.removeArrayItem(showAlertValues[0], tag);
            SharedPreferences.Editor editor = prefs.edit();
            if (showAlertValues[0].length() > 0) {
                itemContainer.removeViewAt(tag);
                editor.putString(PrefKeys.showTimeAlertKey, showAlertValues[0].toString());
                for (int i = 0; i < showAlertValues[0].length(); i++) {
                    itemContainer.getChildAt(i).findViewById(ResourceIds2.joinButton).setTag(i);
                    itemContainer.getChildAt(i).findViewById(ResourceIds2.joinButton).setTag(ResourceIds2.joinUrlTag, showAlertValues[0].getJSONObject(i).getString("joinUrl"));
                    itemContainer.getChildAt(i).findViewById(ResourceIds2.dismissButton).setTag(i);
                }
            } else {
                editor.putString(PrefKeys.showTimeAlertKey, "");
                meetingContainer.setVisibility(View.GONE);
            }
            editor.apply();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 114 is the lock screen started in onResume; any result other than OK closes this
        // activity.
        if (requestCode == 114) {
            if (resultCode == RESULT_OK) {
                AppLockPrefs.unlocked = true;
                AppLockPrefs.lockRequired = false;
            } else {
                finish();
            }
        }
    }

    /**
     * Wraps the new base context in the chosen locale before the activity uses any resources.
     * Offline with no valid user it uses the device default; otherwise it uses the user's locale
     * and saves the resulting default locale under languageKey.
     */
    @Override
    protected void attachBaseContext(Context newContext) {
        try {
            if (AppController.isOffline && !new AuthManager(BaseActivity2.this).isCurrentUserValid()) {
                Locale conLoc = Locale.getDefault();
                new AuthManager(newContext).setLocale(conLoc);
                Context context = LocaleContextWrapper.wrap(newContext, conLoc);
                super.attachBaseContext(context);
                Configuration newConf = context.getResources().getConfiguration();
                applyOverrideConfiguration(newConf);
            } else {
                Locale conLoc = AppUtils.getUserLocale();
                new AuthManager(newContext).setLocale(conLoc);
                Context context = LocaleContextWrapper.wrap(newContext, conLoc);
                super.attachBaseContext(context);
                // Reading preferences needs the base context, so it comes after
                // super.attachBaseContext.
                if (prefs == null) {
                    prefs = getSharedPreferences(PrefKeys.zPulsePrefsName, MODE_PRIVATE);
                }
                Configuration newConf = context.getResources().getConfiguration();
                applyOverrideConfiguration(newConf);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(PrefKeys.languageKey, Locale.getDefault().toString());
                    editor.apply();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

}
