/*
 * Shows the comments on one file, named by the "fileId" intent extra, and lets the user post a new
 * comment with optional attachments chosen from a bottom sheet. onCreate inflates the layout,
 * binds the views, wires the sheet, the adapters and the buttons, and then starts a load through
 * the shared RecentFilesLoader, which reports back to this activity through onLoaded or onError.
 * The loaded list lives in the loader's data, not in this activity, and showComments reads it from
 * there. Sending builds an add-comment URL: with attachments it goes to
 * AppUtils.readUriInBackground together with the selected Uri, and without them postComment sends
 * it and reloads the list on success. Pull-to-refresh and the snackbar retry both go through
 * reloadComments, which empties the shared data before fetching again.
 */
package com.zoho.zohopulse.files.comment;

import callbacks.RetryClickListener;
import callbacks.ResponseCallback2;
import callbacks.DialogCallback;

import listeners.CommentCallback;

import app.util.AppUtils;
import app.util.TextUtils2;
import app.util.SnackbarHelper;
import app.util.NetworkUtils;
import app.util.UiHelper;
import app.util.ExceptionLogger;

import app.config.EditionChecks;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.DrawableIds;
import app.res.ResourceIds2;

import app.comments.CommentsAdapter;
import app.files.loader.RecentFilesLoader;

import adapter.AttachmentAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Hosts the comment screen and acts as the CommentCallback handed to the loader, so load results
 * arrive in onLoaded and onError here.
 */
public class CommentActivity extends BaseActivity2 implements CommentCallback {

    // ══════════════════════════════════════════════════════════════════
    //  FIELDS
    // ══════════════════════════════════════════════════════════════════

    String fileId;

    /**
     * The sheet behaviour is attached to bottomSheetContainer, and every snackbar is anchored to
     * snackbarAnchor.
     */
    RelativeLayout bottomSheetContainer, snackbarAnchor;
    ProgressBar loadingBar;
    SwipeRefreshLayout refreshLayout;

    /**
     * Created on the first showProgressDialog call and reused on later calls, so at most one
     * dialog instance exists.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned in setupBottomSheet; the attach listener and onBackPressed read its state, so both
     * depend on that setup having succeeded.
     */
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * attachmentGrid is the 3-column picker inside the sheet, previewStrip is the horizontal row
     * of chosen attachments, and commentList is the vertical list of loaded comments.
     */
    RecyclerView attachmentGrid, previewStrip, commentList;
    ImageButton attachButton, sendButton;
    CustomTextView commentInput;
    CoordinatorLayout rootCoordinator;

    /**
     * One adapter serves both the picker grid and, through the strip it is given, the row of
     * chosen files.
     */
    AttachmentAdapter attachmentAdapter;

    /**
     * Replaced by the adapter's list on each submit. onBackPressed reads the adapter's current
     * list rather than this field.
     */
    public ArrayList attachments = new ArrayList<>();
    /**
     * Set from the gallery result for request code 3 or through setSelectedUri, and passed on by
     * submitComment when attachments exist.
     */
    Uri selectedUri;
    ApiClient commentService = new ApiClient();

    /**
     * Must run after the layout is inflated and before setupBottomSheet, which uses these views.
     * Any exception is only logged, so the fields after the failing line stay null.
     */
    private void bindViews() {
        try {

            bottomSheetContainer = findViewById(ResourceIds2.bottomSheetLayout);
            snackbarAnchor = findViewById(ResourceIds2.snackbarLayout);
            loadingBar = findViewById(ResourceIds2.progressBar);
            attachmentGrid = findViewById(ResourceIds2.attachmentGrid);
            previewStrip = findViewById(ResourceIds2.attachmentPreviewList);
            attachButton = findViewById(ResourceIds2.attachButton);
            sendButton = findViewById(ResourceIds2.sendButton);
            rootCoordinator = findViewById(ResourceIds2.coordinatorLayout);

            refreshLayout = findViewById(ResourceIds2.swipeRefreshLayout);
            // refreshListener is a field initializer, so it is already non-null when passed here.
            UiHelper.setupSwipeRefresh(this, refreshLayout, refreshListener);

            commentInput = findViewById(ResourceIds2.commentInput);
            commentList = findViewById(ResourceIds2.commentList);

            previewStrip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            commentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

            // The grid height is the screen height minus the action bar and status bar heights;
            // for example 2000 - 150 - 75 gives a 1775 px tall grid.
            int containerHeight = AppUtils.getScreenHeight(this) - AppUtils.getActionBarHeight(this)
                    - AppUtils.getStatusBarHeight(this);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    containerHeight);

            attachmentGrid.setLayoutParams(layoutParams);


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Refreshes only when a network is available. Otherwise it stops the spinner itself, because
     * no load will finish to clear it, and shows a snackbar whose action is retryListener.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    reloadComments();

                } else {
                    refreshLayout.setRefreshing(false);

                    showSnackbar(new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.noNetwork));
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * A retry does not start from a swipe, so the spinner is switched on here; onLoaded or onError
     * switches it off again.
     */
    RetryClickListener retryListener = new RetryClickListener() {
        @Override
        public void onClick(View view) {
            try {
                refreshLayout.setRefreshing(true);
                reloadComments();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * Toggles the picker sheet. The keyboard is hidden and the input loses focus first, and the
     * state change is posted 50 ms later through a Handler.
     */
    View.OnClickListener attachClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                UiHelper.hideKeyboard(CommentActivity.this);

                commentInput.clearFocus();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // If the sheet is hidden, it opens at a 120 dp peek with the grid scrolled
                        // to its first item. If it is in any other state, it is hidden again and
                        // the keyboard is toggled back for the input.
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                            rootCoordinator.setVisibility(View.VISIBLE);
                            bottomSheetBehavior.setPeekHeight(
                                    SnackbarHelper.dpToPx(CommentActivity.this, 120));
                            attachmentGrid.smoothScrollToPosition(0);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                        } else {
                            rootCoordinator.setVisibility(View.GONE);
                            collapseBottomSheet();
                            UiHelper.toggleKeyboard(CommentActivity.this, commentInput);
                        }
                    }
                }, 50);

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Leaves the sheet hidden and connects the adapter, the sheet callback, the grid touch
     * handling and both buttons. It relies on bindViews having filled in the views.
     */
    private void setupBottomSheet() {
        try {

            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            // The adapter gets previewStrip so that chosen files appear there, and allowMultiple
            // lets more than one item be picked.
            attachmentAdapter = new AttachmentAdapter(this, previewStrip, null);
            attachmentAdapter.allowMultiple = true;

            attachmentGrid.setLayoutManager(new GridLayoutManager(this, 3));
            attachmentGrid.setAdapter(attachmentAdapter);

            // collapseBottomSheet sets STATE_HIDDEN, so this repeats the hidden state set above.
            collapseBottomSheet();

            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View view, float v) { }

                @Override
                public void onStateChanged(View view, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_EXPANDED:
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            break;
                        // Every return to the collapsed state scrolls the grid back to its first
                        // item.
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            attachmentGrid.smoothScrollToPosition(0);
                            break;
                        case BottomSheetBehavior.STATE_DRAGGING:
                            // A drag returns the sheet to collapsed
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            break;
                    }
                }
            });

            // While the sheet is expanded, the grid asks its parents not to intercept touches, so
            // gestures scroll the grid instead of moving the sheet. Returning false lets the grid
            // still handle each event itself.
            attachmentGrid.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            attachmentGrid.requestDisallowInterceptTouchEvent(true);
                        } else {
                            attachmentGrid.requestDisallowInterceptTouchEvent(false);
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                    return false;
                }
            });

            attachButton.setOnClickListener(attachClickListener);

            // The checks run in order: network first, then uploads still running in the adapter,
            // and only then submitComment. This keeps a comment from being sent while an
            // attachment is still uploading.
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            if (attachmentAdapter.hasRunningUploads()) {
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.uploadInProgress));
                            } else {
                                submitComment();
                            }
                        } else {
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.noNetwork));
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Reads fileId again on every call and uses an empty string when the extra is missing. The URL
     * carries the current user id as scopeID plus fileId, and the load is tagged "fileComments"
     * with this activity as its callback.
     */
    private void fetchComments() {
        fileId = getIntent().hasExtra("fileId") ? getIntent().getStringExtra("fileId") : "";
        Bundle bundle = new Bundle();
        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
        bundle.putString("fileId", fileId);
        String serviceWithUrl = ApiUrls.instance.fileCommentsUrl(bundle);
        RecentFilesLoader.getInstance().load(this, serviceWithUrl, "fileComments", this);
    }
    /**
     * The first call builds the dialog with a localized progress message; later calls show the
     * same instance again.
     */
    private void showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = UiHelper.showProgressDialog(this, null, false, null,
                        new AppUtils().localizeModuleNames(this, ResourceIds.progressMessage), true);
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Created on the first showComments call; later loads replace its list through setComments.
     */
    CommentsAdapter commentAdapter;

    /**
     * The content string is ignored, because showComments reads the list stored in the loader.
     */
    @Override
    public void onLoaded(String succeededContent) {
        showComments();
    }

    /**
     * Clears both loading indicators and shows a long toast; whatever list is already displayed
     * stays unchanged.
     */
    @Override
    public void onError(String failedContent, String errorMessage) {
        loadingBar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        Toast.makeText(getApplicationContext(), new AppUtils().localizeModuleNames(this, ResourceIds.loadFailed),  Toast.LENGTH_LONG).show();
    }

    // Posts the comment request to the given url, then reloads the comments
    public String postComment(String url) {
        try {
            showProgressDialog();
            // On success the comments are fetched again before the dialog closes. On failure only
            // the dialog is dismissed, and nothing else is reset here.
            ResponseCallback2 responseCallback2 = new ResponseCallback2() {
                @Override
                public void onSuccess(JSONObject response) {
                    fetchComments();
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(String errorMessage) {
                    dismissProgressDialog();
                }
            };
            commentService.requestWithTag(this, "addFileComment", url, responseCallback2);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // The result is always an empty string, whether or not the request succeeds; the outcome
        // is delivered only through the callback above.
        return "";
    }

    /** Called by AttachmentAdapter once picked files were added to the strip: the picker sheet closes. */
    public void onAttachmentsAdded() {
        collapseBottomSheet();
    }

    /**
     * Sets STATE_HIDDEN rather than STATE_COLLAPSED. The attach listener and onBackPressed treat
     * hidden as closed.
     */
    public void collapseBottomSheet() {
        try {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public Uri getSelectedUri() {
        return selectedUri;
    }

    /**
     * Hides the loading bar and stops the spinner, then shows the loader's data cast to ArrayList,
     * building the adapter on the first call only.
     */
    public void showComments() {
        loadingBar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        if (commentAdapter == null) {
            commentAdapter = new CommentsAdapter(((ArrayList) RecentFilesLoader.getInstance().getData()), this, fileId);
            commentList.setAdapter(commentAdapter);
        } else {
            commentAdapter.setComments(((ArrayList) RecentFilesLoader.getInstance().getData()));
        }
    }

    /**
     * Confirming finishes the activity, so any typed text and chosen attachments are dropped;
     * cancelling leaves everything as it was.
     */
    public void confirmDiscard(String msg) {
        try {
            AppUtils.showAlertDialog(CommentActivity.this, msg,
                    null,
                    new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.dialogConfirm),
                    new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.dialogCancel),
                    false, new DialogCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            try {
                                finish();
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The text is trimmed, so input such as three spaces with zero attachments counts as empty and
     * only produces a toast. Text alone or attachments alone is enough to send.
     */
    public void submitComment() {
        try {
            String comment = commentInput.getText().toString().trim();
            // The adapter's current list replaces the field, so attachments always reflects what
            // was chosen at send time.
            attachments = attachmentAdapter.getAttachments();

            if (TextUtils2.isBlank(comment) && (attachments == null || attachments.size() <= 0)) {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.emptyComment));
                return;
            }
            sendButton.setImageDrawable(getDrawable(DrawableIds.sendButtonIcon));
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            // The comment is UTF-8 URL-encoded because it travels in the request URL; for example
            // "a b" becomes "a+b".
            bundle.putString("comment", URLEncoder.encode(comment.trim(), "utf-8"));
            bundle.putString("fileId", fileId);
            String serviceWithUrl = ApiUrls.instance.addFileCommentUrl(bundle);

            // With attachments, the selected Uri, the built URL and this activity go to
            // readUriInBackground. Without attachments, the URL goes straight to postComment.
            if (attachments != null && attachments.size() > 0) {
                AppUtils.readUriInBackground(getSelectedUri(),
                        serviceWithUrl, this);
            } else {
                postComment(serviceWithUrl);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Replaces the loader's data with an empty list and pushes it to the adapter, so the old
     * comments vanish before the new load arrives.
     */
    public void reloadComments() {

        ArrayList stationList = new ArrayList();
        RecentFilesLoader.getInstance().setData(stationList);
        if (commentAdapter != null) {
            commentAdapter.setComments(
                    (ArrayList) RecentFilesLoader.getInstance().getData());
        }

        fetchComments();
    }

    public void setSelectedUri(Uri selectedUri) {
        this.selectedUri = selectedUri;
    }

    /**
     * The picker coordinator is hidden for any result, including a cancel. Request code 3 is a
     * gallery pick that also stores its Uri, 2 is a camera capture, and 1 is a gallery pick that
     * does not store the Uri.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            rootCoordinator.setVisibility(View.GONE);
            if (resultCode == RESULT_OK) {
                if (requestCode == 3 ||
                        (resultCode == 3)) {
                    UiHelper.hideKeyboard(this);
                    setSelectedUri(data.getData());

                    attachmentAdapter.handleGalleryResult(data);
                } else if (requestCode == 2) {
                    UiHelper.hideKeyboard(this);
                    attachmentAdapter.handleCameraResult(data);
                } else if (requestCode == 1) {
                    UiHelper.hideKeyboard(this);
                    attachmentAdapter.handleGalleryResult(data);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // The superclass handler runs after the local handling, even when that handling threw and
        // only logged the error.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An open sheet is closed first. Otherwise, unsent input asks before leaving, and only empty
     * input leaves straight away.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            rootCoordinator.setVisibility(View.GONE);
            collapseBottomSheet();
            UiHelper.toggleKeyboard(CommentActivity.this, commentInput);
        } else if ((attachmentAdapter.getAttachments() != null && attachmentAdapter.getAttachments().size() > 0)
                || commentInput.getText().toString().length() > 0) {
            confirmDiscard(new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.unsavedCommentMessage));
        } else {
            super.onBackPressed();
        }
    }

    // ══════════════════════════════════════════════════════════════════
    //  LIFECYCLE
    // ══════════════════════════════════════════════════════════════════

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates into the base activity's contentFrame; this must come before bindViews, which
        // looks the views up by id.
        getLayoutInflater().inflate(ResIdsMain.commentLayout, contentFrame);

        bindViews();

        setupBottomSheet();

        fetchComments();

    }

    /**
     * Request codes follow onActivityResult: 2 opens the camera, and 3 and 1 open the file picker.
     * On Android 13 or later, codes 2 and 3 need only the first grant, while earlier versions need
     * three grants for the camera and two for the picker. For example, code 2 on an older version
     * with grants of GRANTED, GRANTED, DENIED shows the denial dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 2) {
            if (EditionChecks.isAndroid13OrLater() && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                attachmentAdapter.openCamera();

            } else if (grantResults.length > 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                attachmentAdapter.openCamera();

            } else {
                // The denial text has its APP_NAME placeholder replaced by the localized app name
                // before it is shown.
                UiHelper.showActionDialog(this,
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.cameraPermissionDenied).replace("APP_NAME",
                                new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.appName)),
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.permissionDialogTitle),
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.permissionDialogPositive),
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.permissionDialogNegative));
            }

        } else if (requestCode == 3) {

            if (EditionChecks.isAndroid13OrLater() && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                attachmentAdapter.launchFilePicker(false);

            } else if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                attachmentAdapter.launchFilePicker(false);

            } else {
                UiHelper.showActionDialog(this,
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.storagePermissionDenied).replace("APP_NAME",
                                new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.appName)),
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.permissionDialogTitle),
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.permissionDialogPositive),
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.permissionDialogNegative));
            }

        } else if (requestCode == 1) {

            // For code 1 on Android 13 or later, three grants are required. If fewer are present,
            // it falls back to the two-grant check below.
            if (EditionChecks.isAndroid13OrLater() && grantResults.length > 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                attachmentAdapter.launchFilePicker(false);

            } else if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                attachmentAdapter.launchFilePicker(false);

            } else {
                UiHelper.showActionDialog(this,
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.storagePermissionDenied).replace("APP_NAME",
                                new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.appName)),
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.permissionDialogTitle),
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.permissionDialogPositive),
                        new AppUtils().localizeModuleNames(CommentActivity.this, ResourceIds.permissionDialogNegative));
            }
        }

        // The superclass is called after the local handling for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows the message with an empty action label and retryListener as the action, anchored to
     * snackbarAnchor; any failure is only logged.
     */
    void showSnackbar(String errorMessage) {
        try {
            SnackbarHelper.showSnackbarWithAction(errorMessage, "", retryListener, snackbarAnchor);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }
}
