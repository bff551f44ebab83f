/*
 * Runs a rich-text editor as an HTML page inside a WebView and keeps a native toolbar in step with
 * it. initialize fills placeholders in an asset page, registers JsBridge under the name JSIf and
 * loads the page; when the script calls JSIf.loaded(), the stored content is pushed in through
 * setContentInEditor. Toolbar taps flip formatState, retint buttons and send commands to the
 * script, while selectedViews and disableTags carry state back the other way. Attachments go
 * through permission checks, a picker or the camera, a token fetch in uploadFile and a background
 * multipart upload whose result fills a spinner keyed by a timestamp.
 */
package app.model.list;

import app.callbacks.AuthCallback;
import app.callback.DialogCallback;
import app.callbacks.ResponseCallback2;

import app.util.AppUtils;
import app.util.BaseWebViewClient;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.config.EditionChecks;
import app.config.PortalUrls;

import spans.EditorContentFormatter;
import spans.FormatState;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ResIdsExtra;
import app.res.ResIdsGroupC;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.dashboard2.AnalyticsTracker;

import auth.AuthManager;

import app.restrictions.AppRestrictions;

import app.decor.FileUtils;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.ImageGridBinder;
import app.network3.PulseApi;

import app.recording.RecordingCallback;

import audioRecord.AudioRecordBottomSheet;

import applock.AppLockPrefs;

public class RichTextEditor2 {

  /**
   * Cancel handler for the popup built by showLinkDialog. It closes whatever dialog popupDialog
   * holds at that moment, which showLinkDialog assigned just before wiring this button; a failure
   * to dismiss is logged instead of thrown.
   */
  private void dismissPopup(View buttonView) {
    try {
      popupDialog.dismiss();
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Submit handler of showLinkDialog's popup. The trimmed text must be non-blank, pass
   * URLUtil.isValidUrl and carry more than a bare scheme before embedLink is asked to fetch link
   * info for it. Every failing case shows the same localized invalid-URL toast and leaves the
   * popup open, so the user can correct the text and press submit again.
   */
  private void submitLink(EditText inputField, View buttonView) {
    if (context instanceof Activity) {
      UiHelper.hideKeyboard((Activity) context);
    }
    String linkUrl = inputField.getText().toString().trim();
    if (TextUtils2.isBlank(linkUrl)) {
      Toast
        .makeText(
          context,
          new AppUtils().localizeModuleNames(context, ResourceIds.invalidUrlMessage),
          Toast.LENGTH_LONG
        )
        .show();
    } else {
      if (URLUtil.isValidUrl(linkUrl)) {
        boolean valid = (linkUrl.startsWith("https://") && linkUrl.length() > 8) || (linkUrl.startsWith("http://") && linkUrl.length() > 7);
        if (valid) {
          embedLink(linkUrl);
          // The popup is closed only after the embed request has been started, and only while it
          // is still showing, so an already closed dialog is not dismissed a second time.
          if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
          }
        } else {
          Toast
            .makeText(
              context,
              new AppUtils().localizeModuleNames(context, ResourceIds.invalidUrlMessage),
              Toast.LENGTH_LONG
            )
            .show();
        }
      } else {
        Toast
          .makeText(
            context,
            new AppUtils().localizeModuleNames(context, ResourceIds.invalidUrlMessage),
            Toast.LENGTH_LONG
          )
          .show();
      }
    }
  }

  /**
   * Attachment-menu handler for the link option. The menu held in popupDialog is dismissed before
   * showLinkDialog runs, because showLinkDialog overwrites popupDialog with the new dialog; in the
   * other order the menu could no longer be reached through the field.
   */
  private void onInsertLinkClicked(View buttonView) {
    if (context instanceof Activity) {
      UiHelper.hideKeyboard((Activity) context);
    }
    popupDialog.dismiss();
    showLinkDialog();
  }

  /**
   * Attachment-menu handler for video, in the same order as onInsertLinkClicked: the menu is
   * dismissed first, then the permission step either opens the video picker or asks for the
   * missing permissions.
   */
  private void onVideoPickClicked(View buttonView) {
    if (context instanceof Activity) {
      UiHelper.hideKeyboard((Activity) context);
    }
    popupDialog.dismiss();
    checkStoragePermissionForVideo();
  }

  /**
   * Attachment-menu handler for the audio/file option. Android 13 and later go through
   * checkAudioPermission and the media permissions; older versions need both read and write
   * external storage before openFilePicker runs. Request code 13 here is the same number
   * checkAudioPermission uses, so both paths report under one code.
   */
  private void onAudioPickClicked(View buttonView) {
    try {
      if (context instanceof Activity) {
        UiHelper.hideKeyboard((Activity) context);
      }
      if (popupDialog != null && popupDialog.isShowing()) {
        popupDialog.dismiss();
      }
      if (EditionChecks.isAndroid13OrLater()) {
        checkAudioPermission();
      } else {
        boolean readGranted =
          ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
          PackageManager.PERMISSION_GRANTED;
        boolean writeGranted =
          ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
          PackageManager.PERMISSION_GRANTED;
        if (readGranted && writeGranted) {
          openFilePicker();
        } else {
          boolean readRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            (Activity) context,
            Manifest.permission.READ_EXTERNAL_STORAGE
          );
          boolean writeRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            (Activity) context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
          );
          // The rationale toast appears only when the system wants a rationale for both
          // permissions; the permission request on the next step is issued in either case, so the
          // toast accompanies the prompt rather than replacing it.
          if (readRationale && writeRationale) {
            UiHelper.showShortToast(
              new AppUtils().localizeModuleNames(context, ResourceIds.storagePermissionRationale)
            );
          }
          ActivityCompat.requestPermissions(
            (Activity) context,
            new String[] {
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
            },
            13
          );
        }
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Attachment-menu handler for taking a photo. A managed restriction stored under the key
   * "restrict.camera" blocks the whole flow with a toast. Otherwise Android 13 and later need only
   * the camera permission through checkCameraPermission, while older versions need camera plus
   * write and read external storage before startCamera runs. Code 15 is the same number
   * startCamera passes to the capture activity.
   */
  private void onCameraClicked(View buttonView) {
    try {
      if (context instanceof Activity) {
        UiHelper.hideKeyboard((Activity) context);
      }
      if (popupDialog != null && popupDialog.isShowing()) {
        popupDialog.dismiss();
      }
      boolean cameraRestricted = AppRestrictions.instance.readBooleanRestriction(
        context,
        "restrict.camera"
      );
      if (!cameraRestricted) {
        if (EditionChecks.isAndroid13OrLater()) {
          checkCameraPermission();
        } else {
          boolean cameraGranted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED;
          boolean writeGranted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED;
          boolean readGranted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED;
          if (cameraGranted && writeGranted && readGranted) {
            startCamera();
          } else {
            boolean cameraRationale = ActivityCompat.shouldShowRequestPermissionRationale(
              (Activity) context,
              Manifest.permission.CAMERA
            );
            boolean writeRationale = ActivityCompat.shouldShowRequestPermissionRationale(
              (Activity) context,
              Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
            boolean readRationale = ActivityCompat.shouldShowRequestPermissionRationale(
              (Activity) context,
              Manifest.permission.READ_EXTERNAL_STORAGE
            );
            // All three rationale flags must be true for the toast; the request below is made
            // regardless of them.
            if (cameraRationale && writeRationale && readRationale) {
              UiHelper.showShortToast(
                new AppUtils().localizeModuleNames(context, ResourceIds.cameraRationale)
              );
            }
            ActivityCompat.requestPermissions(
              (Activity) context,
              new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
              },
              15
            );
          }
        }
      } else {
        UiHelper.showShortToast(
          new AppUtils().localizeModuleNames(context, ResourceIds.cameraRestrictedMessage)
        );
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Attachment-menu handler for the gallery. Android 13 and later check READ_MEDIA_IMAGES through
   * checkImagePermission; older versions need read and write external storage. Code 16 matches
   * both checkImagePermission and the picker launched by openImagePicker.
   */
  private void onGalleryClicked(View buttonView) {
    try {
      if (context instanceof Activity) {
        UiHelper.hideKeyboard((Activity) context);
      }
      if (popupDialog != null && popupDialog.isShowing()) {
        popupDialog.dismiss();
      }
      if (EditionChecks.isAndroid13OrLater()) {
        checkImagePermission();
      } else {
        boolean readGranted =
          ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
          PackageManager.PERMISSION_GRANTED;
        boolean writeGranted =
          ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
          PackageManager.PERMISSION_GRANTED;
        if (readGranted && writeGranted) {
          openImagePicker();
        } else {
          boolean readRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            (Activity) context,
            Manifest.permission.READ_EXTERNAL_STORAGE
          );
          boolean writeRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            (Activity) context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
          );
          if (readRationale && writeRationale) {
            UiHelper.showShortToast(
              new AppUtils().localizeModuleNames(context, ResourceIds.storagePermissionRationale)
            );
          }
          ActivityCompat.requestPermissions(
            (Activity) context,
            new String[] {
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
            },
            16
          );
        }
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Runs on the UI thread after performUpload receives HTTP 200 and fills the spinner placed by
   * startUpload, found by the same timestamp. Voice notes become an audio block, request code 17
   * (the file picker's code) becomes a file attachment with an icon URL, and every other code
   * becomes an embedded image with the measured width and height, which are 0 when no bitmap could
   * be decoded.
   */
  private void notifyUploadComplete(
    StringBuffer responseBody,
    String fileName,
    boolean isVoiceNote,
    long timestamp,
    Uri previewUri,
    int requestCode,
    int imageWidth,
    int imageHeight
  ) {
    try {
      JSONObject payload = new JSONObject(responseBody.toString());
      // The body is expected as {"uploadFiles":{"uploadedFiles":[...]}} and only the first id is
      // used. A missing uploadFiles object or uploadedFiles array ends in a logged exception and
      // nothing is inserted.
      JSONArray uploadedFiles = payload.getJSONObject("uploadFiles").optJSONArray("uploadedFiles");
      String fileId = uploadedFiles.optString(0);
      // The MIME type comes from the file name: "report.pdf" gives extension "pdf", which
      // MimeTypeMap maps to "application/pdf". A name with no known extension leaves mimeType null
      // and falls back to a wildcard type whose form depends on Build.MANUFACTURER, the same
      // strings openFilePicker uses.
      String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
      String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
      if (mimeType == null) {
        mimeType = android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") ? "*//*" : "*/*";
      }
      // Every string argument goes through escapeJs because each sits between single quotes in the
      // javascript: URL; the timestamp is a plain number and is concatenated as is.
      if (isVoiceNote) {
        webView.loadUrl(
          "javascript: addAudioRecordFileAtPos('" +
          timestamp +
          "','" +
          escapeJs(fileId) +
          "','" +
          escapeJs(fileName) +
          "','" +
          escapeJs(FileUtils.formatSize(AppUtils.getFileSize(previewUri.toString()))) +
          "','" +
          escapeJs(mimeType) +
          "','" +
          escapeJs(extension) +
          "','" +
          escapeJs(AppUtils.getCurrentUserDisplayName()) +
          "','" +
          escapeJs(previewUri.toString()) +
          "')"
        );
        AnalyticsTracker.logScreenView("Voice_notes_uploaded", "VoiceNotes");
      } else {
        if (requestCode == 17) {
          webView.loadUrl(
            "javascript: addEmbFileAtPos('" +
            timestamp +
            "','" +
            escapeJs(fileId) +
            "','" +
            escapeJs(fileName) +
            "','" +
            escapeJs(FileUtils.formatSize(AppUtils.getFileSize(previewUri.toString()))) +
            "','" +
            escapeJs(mimeType) +
            "','" +
            escapeJs(extension) +
            "','" +
            escapeJs(AppUtils.getFileIconUrl(fileName, mimeType)) +
            "',true)"
          );
        } else {
          // Image embeds pass the file id with the cached user id, the API base URL and the
          // decoded dimensions, instead of the name, size and type sent for audio and files.
          webView.loadUrl(
            "javascript:addEmbImgAtPos('" +
            timestamp +
            "','" +
            escapeJs(fileId) +
            "','" +
            escapeJs(AppController.getInstance().cachedUserId) +
            "','" +
            escapeJs(PortalUrls.nativeApiUrl) +
            "','" +
            imageWidth +
            "','" +
            imageHeight +
            "')"
          );
        }
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Keyboard Done action of the link dialog from showEditLinkDialog. Non-empty trimmed text either
   * replaces the current link's URL in edit mode or inserts a new link with empty display text;
   * empty text only closes the dialog. Returning false leaves the event unconsumed so the IME's
   * own handling still runs; other action ids do nothing.
   */
  private boolean onLinkEditorAction(EditText inputField, boolean isEditMode, TextView viewRef, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      try {
        UiHelper.hideKeyboard((Activity) context);
        String linkInput = inputField.getText().toString().trim();
        if (!TextUtils.isEmpty(linkInput)) {
          if (isEditMode) {
            updateLinkUrl(linkInput);
          } else {
            insertLink("", linkInput);
          }
        }
        // inputDialog is the dialog created by showInputDialog. An editor action, unlike a dialog
        // button, does not close an AlertDialog by itself, so it is dismissed here.
        inputDialog.dismiss();
      } catch (Exception exception) {
        ExceptionLogger.logThrowable(exception);
      }
    }
    return false;
  }

  /**
   * Positive-button handler of the same link dialog. Empty input returns early; the AlertDialog
   * closes on its own after a button click, so no dismiss call is needed on either path.
   */
  private void onLinkPositiveClick(EditText inputField, boolean isEditMode, DialogInterface dialog, int which) {
    try {
      String linkInput = inputField.getText().toString().trim();
      if (TextUtils.isEmpty(linkInput)) {
        return;
      }
      if (isEditMode) {
        updateLinkUrl(linkInput);
      } else {
        insertLink("", linkInput);
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Negative-button handler; static because it needs only the dialog it is given.
   */
  private static void dismissDialog(DialogInterface dialog, int which) {
    try {
      dialog.dismiss();
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Creates and shows the link dialog and keeps it in inputDialog for onLinkEditorAction. Tapping
   * outside does not close it, but the back key does, and the keyboard is opened for the input
   * field right after it appears.
   */
  private void showInputDialog(AlertDialog.Builder dialogBuilder, EditText inputField) {
    try {
      inputDialog = dialogBuilder.create();
      inputDialog.setCanceledOnTouchOutside(false);
      inputDialog.setCancelable(true);
      inputDialog.show();
      UiHelper.showKeyboardForView((Activity) context, inputField);
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Body of the thread started by startUpload; it passes everything on unchanged, with the Long
   * timestamp unboxed for performUpload's long parameter.
   */
  private void uploadOnWorker(
    Uri fileUri,
    String endpointUrl,
    WebView targetView,
    Long timestamp,
    String authHeader,
    int requestCode,
    boolean isVoiceNote
  ) {
    performUpload(fileUri, endpointUrl, targetView, timestamp, authHeader, requestCode, isVoiceNote);
  }

  /**
   * Opens the voice recorder sheet; the context must be an AppCompatActivity because its support
   * fragment manager hosts the sheet. When recording ends, the success flag and output path go to
   * editorCallback.updateStatus, and without a callback the result is dropped.
   * setCancelable(false) keeps the sheet from closing on back press or outside taps.
   */
  private void showVoiceSheet(Context sheetContext) {
    RecordingCallback recordingCallback = new RecordingCallback() {
      @Override
      public void onRecordingFinished(String outputPath, boolean success) {
        if (editorCallback != null) {
          editorCallback.updateStatus(success, outputPath);
          AnalyticsTracker.logScreenView("Voice_notes_as_embed", "VoiceNotes");
        }
      }
    };
    bottomSheet = new AudioRecordBottomSheet(recordingCallback, false);
    bottomSheet.setCancelable(false);
    bottomSheet.show(((AppCompatActivity) sheetContext).getSupportFragmentManager(), "MyBottomSheetDialogFragment");
  }

  /**
   * The voice button is shown only when voice notes are allowed and the module is not EVENT_NOTES,
   * compared ignoring case. moduleName must not be null here; initialize assigns it before
   * initViews calls this method.
   */
  private void updateVoiceButton() {
    boolean shouldShowVoiceButton =
      AppUtils.canShowVoiceNote() && !moduleName.equalsIgnoreCase("EVENT_NOTES");
    if (shouldShowVoiceButton) {
      voiceButton.setVisibility(View.VISIBLE);
    } else {
      voiceButton.setVisibility(View.GONE);
    }
  }

  /**
   * Android 13 and later camera path from onCameraClicked: only CAMERA is checked, and a missing
   * grant is requested under code 15 like the older-version path.
   */
  private void checkCameraPermission() {
    try {
      if (
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
        PackageManager.PERMISSION_GRANTED
      ) {
        startCamera();
      } else {
        ActivityCompat.requestPermissions(
          (Activity) context,
          new String[] { Manifest.permission.CAMERA },
          15
        );
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Android 13 and later path for the audio/file option: openFilePicker runs only when
   * READ_MEDIA_AUDIO and READ_MEDIA_VIDEO are both granted; otherwise the media permissions are
   * requested under code 13.
   */
  private void checkAudioPermission() {
    try {
      boolean audioGranted =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) ==
        PackageManager.PERMISSION_GRANTED;
      boolean videoGranted =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) ==
        PackageManager.PERMISSION_GRANTED;
      boolean audioWriteGranted =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) ==
        PackageManager.PERMISSION_GRANTED;
      if (audioGranted && videoGranted && audioWriteGranted) {
        openFilePicker();
      } else {
        ActivityCompat.requestPermissions(
          (Activity) context,
          new String[] {
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
          },
          13
        );
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Android 13 and later path for the gallery: READ_MEDIA_IMAGES alone gates openImagePicker, and
   * is requested under code 16 when missing.
   */
  private void checkImagePermission() {
    try {
      if (
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) ==
        PackageManager.PERMISSION_GRANTED
      ) {
        openImagePicker();
      } else {
        ActivityCompat.requestPermissions(
          (Activity) context,
          new String[] { Manifest.permission.READ_MEDIA_IMAGES },
          16
        );
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Android 13 and later path for video: READ_MEDIA_VIDEO gates openVideoPicker(false), and is
   * requested under code 14, the same number the video picker activity uses.
   */
  private void checkVideoPermission() {
    try {
      if (
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) ==
        PackageManager.PERMISSION_GRANTED
      ) {
        openVideoPicker(false);
      } else {
        ActivityCompat.requestPermissions(
          (Activity) context,
          new String[] { Manifest.permission.READ_MEDIA_VIDEO },
          14
        );
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Called from initViews, so initialize must assign webView and context before that call or this
   * method fails on a null field.
   */
  private void applyDarkMode() {
    // setWebContentsDebuggingEnabled is static and applies to every WebView in the app process,
    // not only this editor.
    WebView.setWebContentsDebuggingEnabled(false);
    if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
      WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
    }
    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
      // Masking uiMode keeps only the night bits, giving UNDEFINED, NO or YES; an undefined mode
      // is handled the same as day mode.
      int nightModeFlag = context.getResources().getConfiguration().uiMode &
      Configuration.UI_MODE_NIGHT_MASK;
      if (nightModeFlag == Configuration.UI_MODE_NIGHT_UNDEFINED || nightModeFlag == Configuration.UI_MODE_NIGHT_NO) {
        // 0: force dark off
        WebSettingsCompat.setForceDark(webView.getSettings(), 0);
      } else if (nightModeFlag == Configuration.UI_MODE_NIGHT_YES) {
        // 2: force dark on; strategy 1: web theme darkening only
        WebSettingsCompat.setForceDark(webView.getSettings(), 2);
        if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
          WebSettingsCompat.setForceDarkStrategy(webView.getSettings(), 1);
        }
      }
    }
  }

  /**
   * Builds the link dialog used both by the toolbar link button (insert mode with empty text) and
   * by the script's changeLinkPopup (edit mode with the current URL). The dialog is created inside
   * runOnUiThread because changeLinkPopup is called on the JavaScript bridge thread rather than
   * the UI thread.
   */
  private void showEditLinkDialog(boolean isEditMode, String existingLink) {
    try {
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, ResIdsExtra.alertDialogTheme);
      View dialogView =
        ((Activity) context).getLayoutInflater().inflate(ResIdsMain.linkEditDialog, null, false);
      EditText linkInput = dialogView.findViewById(ResourceIds2.linkInput);
      linkInput.setOnEditorActionListener((viewRef, actionId, event) ->
        onLinkEditorAction(linkInput, isEditMode, viewRef, actionId, event)
      );
      if (isEditMode) {
        linkInput.setText(existingLink);
        // The caret goes after the last character: an 11-character URL gives selection index 11.
        // existingLink must not be null in edit mode, since its length is read.
        linkInput.setSelection(existingLink.length());
        linkInput.requestFocus();
      }
      dialogBuilder.setView(dialogView);
      dialogBuilder.setTitle(ResourceIds.linkDialogTitle);
      dialogBuilder.setPositiveButton(
        ResourceIds.positiveButtonText,
        (dialog, which) -> onLinkPositiveClick(linkInput, isEditMode, dialog, which)
      );
      dialogBuilder.setNegativeButton(
        ResourceIds.negativeButtonText,
        (dialog, which) -> dismissDialog(dialog, which)
      );
      ((Activity) context).runOnUiThread(() -> showInputDialog(dialogBuilder, linkInput));
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Permission step for the video option: Android 13 and later go through checkVideoPermission,
   * older versions need write and read external storage before openVideoPicker(false), with code
   * 14 for the request.
   */
  private void checkStoragePermissionForVideo() {
    if (EditionChecks.isAndroid13OrLater()) {
      checkVideoPermission();
    } else {
      boolean writeGranted =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED;
      boolean readGranted =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED;
      if (writeGranted && readGranted) {
        openVideoPicker(false);
      } else {
        boolean writeRationale = ActivityCompat.shouldShowRequestPermissionRationale(
          (Activity) context,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
        boolean readRationale = ActivityCompat.shouldShowRequestPermissionRationale(
          (Activity) context,
          Manifest.permission.READ_EXTERNAL_STORAGE
        );
        if (writeRationale && readRationale) {
          UiHelper.showShortToast(
            new AppUtils().localizeModuleNames(context, ResourceIds.storagePermissionAlt)
          );
        }
        ActivityCompat.requestPermissions(
          (Activity) context,
          new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
          },
          14
        );
      }
    }
  }

  /**
   * Used only to learn the pixel size of an image being uploaded. It looks up the MediaStore DATA
   * column, a file path, for the URI, reads the first row and decodes a sampled bitmap from that
   * path. A blank path, a URI the resolver cannot answer, or any exception gives null, which
   * performUpload turns into width and height 0.
   */
  private Bitmap getBitmapFromUri(Uri uri) {
    try {
      String[] projection = new String[] { MediaStore.Images.Media.DATA };
      Cursor cursor = context
        .getApplicationContext()
        .getContentResolver()
        .query(uri, projection, null, null, null);
      int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      cursor.moveToFirst();
      String filePath = cursor.getString(idx);
      if (!TextUtils2.isBlank(filePath)) {
        Bitmap bitmap = AppUtils.decodeSampledBitmap(new File(filePath), 0);
        cursor.close();
        return bitmap;
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
    return null;
  }

  /**
   * Every toolbar button shares toolbarClickListener, which tells them apart by view id; initViews
   * must have run first or these fields are still null.
   */
  private void bindToolbarClicks() {
    italicButton.setOnClickListener(toolbarClickListener);
    boldButton.setOnClickListener(toolbarClickListener);
    underlineButton.setOnClickListener(toolbarClickListener);
    blockquoteButton.setOnClickListener(toolbarClickListener);
    strikeButton.setOnClickListener(toolbarClickListener);
    codeButton.setOnClickListener(toolbarClickListener);
    bulletButton.setOnClickListener(toolbarClickListener);
    numberButton.setOnClickListener(toolbarClickListener);
    insertButton.setOnClickListener(toolbarClickListener);
    linkButton.setOnClickListener(toolbarClickListener);
    snippetButton.setOnClickListener(toolbarClickListener);
    voiceButton.setOnClickListener(toolbarClickListener);
  }

  /**
   * Looks up the toolbar views inside root and tags the formatting buttons. The insert button gets
   * no tag: its click opens the attachment menu and sends nothing to the script.
   */
  private void initViews(View root) {
    toolbarPrimary = root.findViewById(ResourceIds2.toolbarPrimary);
    toolbarSecondary = root.findViewById(ResourceIds2.toolbarSecondary);
    // The tags are the command names sent to the editor script
    italicButton = root.findViewById(ResourceIds2.italicButton);
    italicButton.setTag("italic");
    boldButton = root.findViewById(ResourceIds2.boldButton);
    boldButton.setTag("bold");
    underlineButton = root.findViewById(ResourceIds2.underlineButton);
    underlineButton.setTag("underline");
    blockquoteButton = root.findViewById(ResourceIds2.blockquoteButton);
    blockquoteButton.setTag("blockquote");
    strikeButton = root.findViewById(ResourceIds2.strikeButton);
    strikeButton.setTag("strike");
    linkButton = root.findViewById(ResourceIds2.linkButton);
    linkButton.setTag("link");
    snippetButton = root.findViewById(ResourceIds2.snippetButton);
    snippetButton.setTag("snippet");
    codeButton = root.findViewById(ResourceIds2.codeButton);
    codeButton.setTag("code");
    bulletButton = root.findViewById(ResourceIds2.bulletButton);
    bulletButton.setTag("bullet");
    numberButton = root.findViewById(ResourceIds2.numberButton);
    numberButton.setTag("number");
    voiceButton = root.findViewById(ResourceIds2.voiceButton);
    voiceButton.setTag("voiceRecord");
    insertButton = root.findViewById(ResourceIds2.insertButton);
    // These two run last because they read moduleName, webView and context, which initialize sets
    // before calling this method.
    updateVoiceButton();
    applyDarkMode();
  }

  /**
   * Host of the editor, set by initialize. Most methods cast it to Activity for the keyboard,
   * dialogs, permission requests and runOnUiThread, and showVoiceSheet casts it to
   * AppCompatActivity.
   */
  Context context;
  ImageView snippetButton;
  ImageView blockquoteButton;
  /**
   * Sent to setContentInEditor as a quoted string ('true' or 'false'), while allowLinks and
   * allowFiles are sent as bare booleans.
   */
  boolean showTitle;
  ImageView italicButton;
  /**
   * Set through setReadOnly. Toolbar visibility and the page's embed class are decided from it
   * inside initialize, while content formatting, the attachment menu and disableTags read it each
   * time they run.
   */
  private boolean readOnly;
  /**
   * Set to true at the very start of initialize, before any step that can fail, so it stays true
   * even when loading the page logs an error.
   */
  public boolean initialized;
  String entityTitle;
  boolean allowFiles;
  boolean allowLinks;
  /**
   * The edit/insert link dialog created by showInputDialog and dismissed by onLinkEditorAction;
   * null until the first such dialog is shown.
   */
  AlertDialog inputDialog = null;
  AudioRecordBottomSheet bottomSheet;
  String moduleName;
  /**
   * Kept by PageLoadClient: false from the moment a page starts loading, true once it has
   * finished.
   */
  public boolean pageLoaded;
  /**
   * Holds whichever of the link popup from showLinkDialog or the attachment menu from
   * showAttachmentMenu was shown last; the option and cancel handlers dismiss through this field.
   */
  AlertDialog popupDialog;
  WebView webView;
  /**
   * Told through onDone when a page finishes loading; may be null, in which case nothing is told.
   */
  Callback2 pageListener;
  ImageView codeButton;
  /**
   * Receives the events forwarded by the bridge and by the voice recorder; initialize assigns it
   * from its callback argument.
   */
  ResultListener editorCallback;
  /**
   * MediaStore row created by startCamera. The capture app writes the photo there, and uploadFile
   * uploads this URI instead of the one it is given when the request code is 15.
   */
  private Uri cameraUri;
  ImageView linkButton;
  ImageView boldButton;
  /**
   * A copy of the caller's array, parsed from its string form, so later changes by the caller do
   * not reach the editor; null is sent to the script as an empty array.
   */
  JSONArray content;
  boolean isEmbedEnabled;
  JSONArray mentionList;
  ImageView voiceButton;
  ImageView strikeButton;
  ImageView toolbarPrimary;
  ImageView toolbarSecondary;
  /**
   * On/off state of each format. Toolbar taps flip single flags, selectedViews overwrites all of
   * them from the script's selection, and refreshFormatButtons paints the tints from them.
   */
  FormatState formatState = new FormatState();
  ImageView underlineButton;
  ImageView bulletButton;
  ImageView numberButton;
  ImageView insertButton;
  /**
   * One listener for every toolbar button, dispatched by view id. Each format button flips its
   * formatState flag, tints itself active or inactive by the new value and sends its tag to the
   * script through notifyRichEdit. Snippet flips its flag without changing a tint; link, insert
   * and voice open the link dialog, the attachment menu and the recorder sheet.
   */
  public View.OnClickListener toolbarClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View buttonView) {
      try {
        int viewId = buttonView.getId();
        if (viewId == ResourceIds2.boldButton) {
          formatState.setBold(!formatState.getBold());
          if (formatState.getBold()) {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
              null
            );
          } else {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
              null
            );
          }
          // A fresh JsBridge is enough here because notifyRichEdit uses only fields of the outer
          // editor.
          JsBridge bridge = new JsBridge();
          bridge.notifyRichEdit(buttonView.getTag() + "");
        } else if (viewId == ResourceIds2.italicButton) {
          formatState.setItalic(!formatState.getItalic());
          JsBridge bridge = new JsBridge();
          bridge.notifyRichEdit(buttonView.getTag() + "");
          if (formatState.getItalic()) {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
              null
            );
          } else {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
              null
            );
          }
        } else if (viewId == ResourceIds2.underlineButton) {
          formatState.setUnderline(!formatState.getUnderline());
          JsBridge bridge = new JsBridge();
          bridge.notifyRichEdit(buttonView.getTag() + "");
          if (formatState.getUnderline()) {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
              null
            );
          } else {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
              null
            );
          }
        } else if (viewId == ResourceIds2.blockquoteButton) {
          formatState.setBlockquote(!formatState.getBlockquote());
          JsBridge bridge = new JsBridge();
          bridge.notifyRichEdit(buttonView.getTag() + "");
          if (formatState.getBlockquote()) {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
              null
            );
          } else {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
              null
            );
          }
        } else if (viewId == ResourceIds2.linkButton) {
          showEditLinkDialog(false, "");
        } else if (viewId == ResourceIds2.strikeButton) {
          formatState.setStrikethrough(!formatState.getStrikethrough());
          JsBridge bridge = new JsBridge();
          bridge.notifyRichEdit(buttonView.getTag() + "");
          if (formatState.getStrikethrough()) {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
              null
            );
          } else {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
              null
            );
          }
        } else if (viewId == ResourceIds2.snippetButton) {
          formatState.setSnippet(!formatState.isSnippet());
          JsBridge bridge = new JsBridge();
          bridge.notifyRichEdit(buttonView.getTag() + "");
        } else if (viewId == ResourceIds2.codeButton) {
          formatState.setCode(!formatState.getCode());
          JsBridge bridge = new JsBridge();
          bridge.notifyRichEdit(buttonView.getTag() + "");
          if (formatState.getCode()) {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
              null
            );
          } else {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
              null
            );
          }
        } else if (viewId == ResourceIds2.bulletButton) {
          formatState.setBullet(!formatState.isBullet());
          JsBridge bridge = new JsBridge();
          bridge.notifyRichEdit(buttonView.getTag() + "");
          if (formatState.isBullet()) {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
              null
            );
          } else {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
              null
            );
          }
        } else if (viewId == ResourceIds2.numberButton) {
          formatState.setNumber(!formatState.isNumber());
          JsBridge bridge = new JsBridge();
          bridge.notifyRichEdit(buttonView.getTag() + "");
          if (formatState.isNumber()) {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
              null
            );
          } else {
            AppUtils.setViewTint(
              (ImageView) buttonView,
              AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
              null
            );
          }
        } else if (viewId == ResourceIds2.insertButton) {
          showAttachmentMenu();
        } else if (viewId == ResourceIds2.voiceButton) {
          showVoiceSheet(context);
          AnalyticsTracker.logScreenView("Voice_notes_click", "VoiceNotes");
        }
      } catch (Exception exception) {
        ExceptionLogger.logThrowable(exception);
      }
    }
  };

  public class JsBridge {
    /**
     * Must run on the UI thread because it calls webView.loadUrl; loaded posts it there. The
     * formatted content goes inside a double-quoted string, so backslashes are doubled first and
     * quotes escaped second; the other order would double the backslashes just added. For example
     * a"b\c becomes a\"b\\c. editorCallback.onStart is told before the content is sent.
     */
    private void pushContentToEditor() {
      if (editorCallback != null) {
        editorCallback.onStart();
      }
      webView.loadUrl(
        "javascript:setContentInEditor(\"" +
        EditorContentFormatter.format(
          content == null ? new JSONArray() : content,
          isEmbedEnabled,
          readOnly
        )
          .replace("\\", "\\\\")
          .replace("\"", "\\\"") +
        "\",'" +
        escapeJs(entityTitle) +
        "','" +
        showTitle +
        "'," +
        allowLinks +
        "," +
        allowFiles +
        ",'" +
        escapeJs(moduleName) +
        "')"
      );
    }

    /**
     * Forwards both arguments to editorCallback.showDetails; a failure there, including a missing
     * callback, is caught and logged.
     */
    @JavascriptInterface
    public void addStream(String previewUrl, String previewLink) {
      try {
        editorCallback.showDetails(previewUrl, previewLink);
      } catch (Exception exception) {
        ExceptionLogger.logThrowable(exception);
      }
    }

    /**
     * Forwards to editorCallback.hideProgress, and does nothing while no callback is set.
     */
    @JavascriptInterface
    public void appFocused() {
      if (editorCallback != null) {
        editorCallback.hideProgress();
      }
    }

    /**
     * Reports the command to editorCallback.showMessage, then asks the script to apply it through
     * triggerRichEdit. It calls webView.loadUrl directly, so callers must be on the UI thread, as
     * the toolbar listener is.
     */
    public void notifyRichEdit(String event) {
      try {
        if (editorCallback != null) {
          editorCallback.showMessage(event);
        }
        webView.loadUrl("javascript:triggerRichEdit('" + escapeJs(event) + "')");
      } catch (Exception exception) {
        ExceptionLogger.logThrowable(exception);
      }
    }

    /**
     * Called by the script with the current link URL: editorCallback.showError receives the value,
     * then showEditLinkDialog opens in edit mode prefilled with it.
     */
    @JavascriptInterface
    public void changeLinkPopup(String linkValue) {
      editorCallback.showError(linkValue);
      showEditLinkDialog(true, linkValue);
    }

    /**
     * Only mode "enable", in any letter case, with a non-null array has an effect. The array is
     * joined with Arrays.toString, so ["strong","em"] becomes "[strong, em]", and each button is
     * enabled when its tag name occurs as a substring of that text. The view changes run inside
     * runOnUiThread because this is called on the bridge thread.
     */
    @JavascriptInterface
    public void disableTags(String mode, String[] tags) {
      try {
        ((Activity) context).runOnUiThread(
          new Runnable() {
            @Override
            public void run() {
              try {
                if (mode.equalsIgnoreCase("enable") && tags != null) {
                  String tagList = Arrays.toString(tags);
                  boolean hasStrike = tagList.contains("strike");
                  boolean hasBold = tagList.contains("strong");
                  boolean hasItalic = tagList.contains("em");
                  boolean hasNumber = tagList.contains("number");
                  boolean hasBullet = tagList.contains("bullet");
                  boolean hasCode = tagList.contains("code");
                  boolean hasUnderline = tagList.contains("underline");
                  boolean hasBlockquote = tagList.contains("blockquote");
                  boolean hasLink = tagList.contains("link");
                  boolean hasSnippet = tagList.contains("snippet");
                  tagList.contains("embedImageIcon");
                  strikeButton.setEnabled(hasStrike);
                  blockquoteButton.setEnabled(hasBlockquote);
                  numberButton.setEnabled(hasNumber);
                  bulletButton.setEnabled(hasBullet);
                  boldButton.setEnabled(hasBold);
                  codeButton.setEnabled(hasCode);
                  italicButton.setEnabled(hasItalic);
                  underlineButton.setEnabled(hasUnderline);
                  linkButton.setEnabled(hasLink);
                  snippetButton.setEnabled(hasSnippet);
                  // Read-only editors hide blockquote and code; snippet is hidden in both
                  // branches.
                  if (readOnly) {
                    blockquoteButton.setVisibility(View.GONE);
                    codeButton.setVisibility(View.GONE);
                    snippetButton.setVisibility(View.GONE);
                  } else {
                    blockquoteButton.setVisibility(View.VISIBLE);
                    codeButton.setVisibility(View.VISIBLE);
                    snippetButton.setVisibility(View.GONE);
                  }
                  // Buttons whose tag is absent get the disabled tint and present ones keep their
                  // tint, with two exceptions: link is reset to the inactive tint when present,
                  // and snippet gets the inactive tint when absent.
                  if (!hasStrike) {
                    AppUtils.setViewTint(
                      strikeButton,
                      AppUtils.getColorHex(context, ResIdsGroupD.disabledColor),
                      null
                    );
                  }
                  if (!hasBold) {
                    AppUtils.setViewTint(
                      boldButton,
                      AppUtils.getColorHex(context, ResIdsGroupD.disabledColor),
                      null
                    );
                  }
                  if (!hasItalic) {
                    AppUtils.setViewTint(
                      italicButton,
                      AppUtils.getColorHex(context, ResIdsGroupD.disabledColor),
                      null
                    );
                  }
                  if (!hasNumber) {
                    AppUtils.setViewTint(
                      numberButton,
                      AppUtils.getColorHex(context, ResIdsGroupD.disabledColor),
                      null
                    );
                  }
                  if (!hasBullet) {
                    AppUtils.setViewTint(
                      bulletButton,
                      AppUtils.getColorHex(context, ResIdsGroupD.disabledColor),
                      null
                    );
                  }
                  if (!hasCode) {
                    AppUtils.setViewTint(
                      codeButton,
                      AppUtils.getColorHex(context, ResIdsGroupD.disabledColor),
                      null
                    );
                  }
                  if (!hasUnderline) {
                    AppUtils.setViewTint(
                      underlineButton,
                      AppUtils.getColorHex(context, ResIdsGroupD.disabledColor),
                      null
                    );
                  }
                  if (!hasBlockquote) {
                    AppUtils.setViewTint(
                      blockquoteButton,
                      AppUtils.getColorHex(context, ResIdsGroupD.disabledColor),
                      null
                    );
                  }
                  if (!hasLink) {
                    AppUtils.setViewTint(
                      linkButton,
                      AppUtils.getColorHex(context, ResIdsGroupD.disabledColor),
                      null
                    );
                  } else {
                    AppUtils.setViewTint(
                      linkButton,
                      AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
                      null
                    );
                  }
                  if (!hasSnippet) {
                    AppUtils.setViewTint(
                      snippetButton,
                      AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
                      null
                    );
                  }
                }
              } catch (Exception exception) {
                ExceptionLogger.logThrowable(exception);
              }
            }
          }
        );
      } catch (Exception exception) {
        ExceptionLogger.logThrowable(exception);
      }
    }

    /**
     * Returns its argument to the calling script unchanged.
     */
    @JavascriptInterface
    public String getEditorData(String linkInfo) {
      return linkInfo;
    }

    /**
     * Forwards the link target to editorCallback.showWarning; a failure is caught and logged.
     */
    @JavascriptInterface
    public void getLinkCallback(String linkHref) {
      try {
        editorCallback.showWarning(linkHref);
      } catch (Exception exception) {
        ExceptionLogger.logThrowable(exception);
      }
    }

    /**
     * Forwards the title to editorCallback.showTitle when a callback is set.
     */
    @JavascriptInterface
    public void getTitle(String title) {
      if (editorCallback != null) {
        editorCallback.showTitle(title);
      }
    }

    /**
     * Returns its argument to the calling script unchanged.
     */
    @JavascriptInterface
    public boolean isEditorEmpty(boolean isEmpty) {
      return isEmpty;
    }

    /**
     * pushContentToEditor is posted to the UI thread because WebView methods must not be called
     * from the bridge thread. If context is not an Activity, the stored content is never pushed.
     */
    @JavascriptInterface
    public void loaded() {
      try {
        if (context instanceof Activity) {
          ((Activity) context).runOnUiThread(this::pushContentToEditor);
        }
      } catch (Exception exception) {
        ExceptionLogger.logThrowable(exception);
      }
    }

    @JavascriptInterface
    public String mentionCall(String rawInput) {
      // & is replaced first so the entities produced by the later replacements are not escaped
      // again. Example: <a & b> becomes &lt;a &amp; b&gt;. The result goes back to the calling
      // script synchronously.
      ContactSearcher searcher = new ContactSearcher();
      return searcher
        .filterContacts(mentionList, rawInput)
        .toString()
        .replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;");
    }

    /**
     * Forwards to editorCallback.onStop when a callback is set, then hides the keyboard; context
     * must be an Activity for the cast.
     */
    @JavascriptInterface
    public void mustRead() {
      if (editorCallback != null) {
        editorCallback.onStop();
      }
      UiHelper.hideKeyboard((Activity) context);
    }

    /**
     * Opens an uploaded audio embed in the viewer by wrapping its id and name as the only entry of
     * a one-element array and starting at index 0.
     */
    @JavascriptInterface
    public void openEmbedAudioFile(String fileId, String fileName) {
      JSONObject fileDetails = new JSONObject();
      try {
        fileDetails.put("fileId", fileId);
        fileDetails.put("name", fileName);
        fileDetails.put("contentType", "audio");
        fileDetails.put("type", "audioEmbed");
        ImageGridBinder gridBinder = new ImageGridBinder(context, isEmbedEnabled);
        gridBinder.openImageViewer(new JSONArray().put(fileDetails), 0, null, true);
      } catch (JSONException exception) {
        ExceptionLogger.logThrowable(exception);
      }
    }

    /**
     * Like openEmbedAudioFile but for a recording still on the device: the entry carries a local
     * path, a fixed display name and a locallySaved marker instead of a file id.
     */
    @JavascriptInterface
    public void openEmbedTempAudioFile(String filePath) {
      JSONObject fileDetails = new JSONObject();
      try {
        fileDetails.put("filePath", filePath);
        fileDetails.put("name", "Voice note.mp3");
        fileDetails.put("isfrom", "locallySaved");
        fileDetails.put("contentType", "audio");
        fileDetails.put("type", "audioEmbed");
        ImageGridBinder gridBinder = new ImageGridBinder(context, isEmbedEnabled);
        gridBinder.openImageViewer(new JSONArray().put(fileDetails), 0, null, true);
      } catch (JSONException exception) {
        ExceptionLogger.logThrowable(exception);
      }
    }

    /**
     * Forwards to editorCallback.showProgress when a callback is set.
     */
    @JavascriptInterface
    public void openKeyboard() {
      if (editorCallback != null) {
        editorCallback.showProgress();
      }
    }

    /**
     * Forwards the script's scroll offset to editorCallback.setProgress when a callback is set.
     */
    @JavascriptInterface
    public void scroll(int scrollY) {
      if (editorCallback != null) {
        editorCallback.setProgress(scrollY);
      }
    }

    /**
     * Called by the script with the tags active at the caret. Every formatState flag is
     * overwritten, so a tag missing from the array clears its flag; tags are matched with the same
     * substring test as disableTags. The flags are set on the bridge thread and only the tint
     * refresh is posted to the UI thread. A null array leaves everything unchanged.
     */
    @JavascriptInterface
    public void selectedViews(String[] tags) {
      if (tags != null) {
        try {
          String tagList = Arrays.toString(tags);
          boolean hasStrike = tagList.contains("strike");
          boolean hasBold = tagList.contains("strong");
          boolean hasItalic = tagList.contains("em");
          boolean hasNumber = tagList.contains("number");
          boolean hasBullet = tagList.contains("bullet");
          boolean hasCode = tagList.contains("code");
          boolean hasUnderline = tagList.contains("underline");
          boolean hasBlockquote = tagList.contains("blockquote");
          boolean hasSnippet = tagList.contains("snippet");
          formatState.setStrikethrough(hasStrike);
          formatState.setBold(hasBold);
          formatState.setItalic(hasItalic);
          formatState.setNumber(hasNumber);
          formatState.setBullet(hasBullet);
          formatState.setCode(hasCode);
          formatState.setUnderline(hasUnderline);
          formatState.setBlockquote(hasBlockquote);
          formatState.setSnippet(hasSnippet);
          ((Activity) context).runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                try {
                  refreshFormatButtons();
                } catch (Exception exception) {
                  ExceptionLogger.logThrowable(exception);
                }
              }
            }
          );
        } catch (Exception exception) {
          ExceptionLogger.logThrowable(exception);
        }
      }
    }

    /**
     * Forwards to editorCallback.clearResults.
     */
    @JavascriptInterface
    public void showAddLinkPopup() {
      editorCallback.clearResults();
    }
  }

  /**
   * Tracks loading in pageLoaded and tells pageListener when a page finishes. The super call comes
   * first in both methods, so BaseWebViewClient's handling runs before these updates.
   */
  class PageLoadClient extends BaseWebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      pageLoaded = true;
      if (pageListener != null) {
        pageListener.onDone();
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      pageLoaded = false;
    }
  }

  /**
   * Replaces the stored content with a copy and, when the WebView exists, sends it with the same
   * escaping and arguments as pushContentToEditor; it must be called on the UI thread. Passing
   * null clears the content, which is sent as an empty array. If copying throws, the previous
   * content is kept and still resent.
   */
  public void setContent(JSONArray incomingContent) {
    try {
      if (incomingContent != null) {
        this.content = new JSONArray(incomingContent.toString());
      } else {
        this.content = null;
      }
    } catch (JSONException exception) {
      ExceptionLogger.logThrowable(exception);
    }
    if (webView != null) {
      webView.loadUrl(
        "javascript:setContentInEditor(\"" +
        EditorContentFormatter.format(
          content == null ? new JSONArray() : content,
          isEmbedEnabled,
          readOnly
        )
          .replace("\\", "\\\\")
          .replace("\"", "\\\"") +
        "\",'" +
        escapeJs(entityTitle) +
        "','" +
        showTitle +
        "'," +
        allowLinks +
        "," +
        allowFiles +
        ",'" +
        escapeJs(moduleName) +
        "')"
      );
    }
  }

  /**
   * Sets up the editor; other methods rely on the fields it assigns, and setReadOnly must come
   * first for a read-only editor. Fields are set before initViews because updateVoiceButton reads
   * moduleName and applyDarkMode reads webView and context. The bridge and clients are installed
   * before the HTML is loaded. An error in any step is logged and skips the remaining steps
   * without throwing.
   */
  public void initialize(
    boolean autoFocus,
    Context context,
    String pageTitle,
    String editorTitle,
    String editorPlaceholder,
    JSONArray contentArray,
    WebView webViewRef,
    boolean isEmbedEnabled,
    boolean showTitle,
    boolean allowLinks,
    boolean allowFiles,
    String entityTitle,
    String moduleName,
    View root,
    ResultListener callback
  ) {
    try {
      initialized = true;
      this.context = context;
      this.webView = webViewRef;
      this.isEmbedEnabled = isEmbedEnabled;
      this.showTitle = showTitle;
      this.allowLinks = allowLinks;
      this.allowFiles = allowFiles;
      this.entityTitle = entityTitle;
      this.moduleName = moduleName;
      this.editorCallback = callback;
      if (contentArray != null) {
        this.content = new JSONArray(contentArray.toString());
      } else {
        this.content = null;
      }
      initViews(root);
      if (readOnly) {
        toolbarPrimary.setVisibility(View.GONE);
        toolbarSecondary.setVisibility(View.GONE);
      } else {
        toolbarPrimary.setVisibility(View.VISIBLE);
        toolbarSecondary.setVisibility(View.VISIBLE);
      }
      bindToolbarClicks();
      try {
        // Scripts must run for the page and the JSIf bridge to work; file access for the WebView
        // is turned off.
        webViewRef.getSettings().setJavaScriptEnabled(true);
        webViewRef.getSettings().setAllowFileAccess(false);
        // The page script reaches the bridge under the name JSIf, so this name and the script must
        // agree.
        webViewRef.addJavascriptInterface(new JsBridge(), "JSIf");
        // The chrome client only hands onJsAlert to the default implementation.
        webViewRef.setWebChromeClient(
          new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String messageText, String titleText, JsResult jsResult) {
              return super.onJsAlert(view, messageText, titleText, jsResult);
            }
          }
        );
        webViewRef.setWebViewClient(new PageLoadClient());
        StringBuffer htmlBuffer = new StringBuffer();
        BufferedReader reader = new BufferedReader(
          new InputStreamReader(context.getAssets().open("js/editor.html"))
        );
        // Right-to-left locales switch the stylesheet name and text direction, and read-only mode
        // adds a CSS class name; all three are placed into the template below.
        String textDirection;
        String styleSheet;
        String embedClass = "";
        if (AppUtils.isRtlLocale()) {
          styleSheet = "styles-rtl";
          textDirection = "rtl";
        } else {
          styleSheet = "style";
          textDirection = "ltr";
        }
        if (readOnly) {
          embedClass = "richtext_task_event";
        }
        String currentLine;
        // The asset is read line by line and rejoined with \n, so the HTML keeps its line
        // structure and gains a newline after the last line.
        while ((currentLine = reader.readLine()) != null) {
          htmlBuffer.append(currentLine + "\n");
        }
        String documentHtml = htmlBuffer.toString();
        // Each $name$ placeholder is replaced with String.replace, which swaps every occurrence.
        // The accent color drops an alpha prefix when it has one: "#ff1e88e5" (9 characters, more
        // than 7) becomes "#1e88e5", while a 7-character "#1e88e5" is used as is.
        webViewRef.loadDataWithBaseURL(
          "",
          documentHtml
            .replace("$userIAMImg$", AppUtils.getUserThumbUrl())
            .replace(
              "$NIGHT_MODE_HTML$",
              String.valueOf(context.getResources().getBoolean(ResIdsGroupC.nightMode))
            )
            .replace(
              "$color$",
              AppUtils.getColorHex(context, ResIdsGroupD.activeColor).length() > 7
                ? AppUtils.getColorHex(context, ResIdsGroupD.activeColor).replace("#ff", "#")
                : AppUtils.getColorHex(context, ResIdsGroupD.activeColor)
            )
            .replace("$userConnectImg$", AppUtils.getUserImageUrl())
            .replace("$PHColor$", editorPlaceholder)
            .replace("$direction$", textDirection)
            .replace("$embedclass$", embedClass)
            .replace("$styleFile$", styleSheet)
            .replace("$scopeID$", AppController.getInstance().cachedUserId)
            .replace("$titleHolder$", pageTitle)
            .replace("$editorHolder$", editorTitle)
            .replace("$baseDomain$", PortalUrls.nativeApiUrl),
          "text/html",
          "UTF-8",
          null
        );
        reader.close();
        // Focus is requested only after the load call, and only when the caller asked for it.
        if (autoFocus) {
          webViewRef.requestFocus();
        }
      } catch (Exception exception) {
        ExceptionLogger.logThrowable(exception);
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Turns a URL into a video embed. A spinner keyed by the current time in milliseconds is placed
   * first, then link info is requested; when linkInfo.linkContainer has a non-blank videoId,
   * addEmbedLinkVideo fills that spinner, otherwise removeEmbedLinkVideo drops it and a toast
   * reports the error. Without a network only a toast is shown.
   */
  public void embedLink(String linkUrl) {
    try {
      Long timestamp = Calendar.getInstance().getTimeInMillis();
      webView.loadUrl("javascript:loadSpinner('" + timestamp + "');");
      Bundle urlParams = new Bundle();
      urlParams.putString("scopeID", AppController.getInstance().getCurrentUserId());
      urlParams.putString("linkUrl", linkUrl);
      String requestUrl = ApiUrls.instance.linkInfoUrl(urlParams);
      if (NetworkUtils.isNetworkAvailable(context)) {
        ApiClient client = new ApiClient();
        ResponseCallback2 responseCallback = new ResponseCallback2() {
          @Override
          public void onError(String ex) {}

          @Override
          public void onSuccess(JSONObject response) {
            if (response != null && response.toString().startsWith("{")) {
              try {
                if (response.has("linkInfo")) {
                  if (response.getJSONObject("linkInfo").has("linkContainer")) {
                    JSONObject linkContainer =
                      response.getJSONObject("linkInfo").getJSONObject("linkContainer");
                    ((Activity) context).runOnUiThread(
                        new Runnable() {
                          @Override
                          public void run() {
                            try {
                              linkContainer.optString("videoUrl");
                              String videoType = linkContainer.optString("videoType");
                              String videoId = linkContainer.optString("videoId");
                              String title = linkContainer.optString("title");
                              String thumbnail = linkContainer.optString("imgUrl");
                              // timestamp identifies the spinner to fill or remove; it is the same
                              // value sent to loadSpinner above.
                              if (!TextUtils2.isBlank(videoId)) {
                                webView.loadUrl(
                                  "javascript:addEmbedLinkVideo('" +
                                  String.valueOf(timestamp) +
                                  "','" +
                                  escapeJs(videoType) +
                                  "','" +
                                  escapeJs(videoId) +
                                  "','" +
                                  escapeJs(title) +
                                  "','" +
                                  escapeJs(thumbnail) +
                                  "')"
                                );
                              } else {
                                webView.loadUrl(
                                  "javascript:removeEmbedLinkVideo('" + String.valueOf(timestamp) + "')"
                                );
                                Toast
                                  .makeText(
                                    context,
                                    new AppUtils()
                                      .localizeModuleNames(context, ResourceIds.videoLinkError),
                                    Toast.LENGTH_SHORT
                                  )
                                  .show();
                              }
                            } catch (Exception ex) {
                              ExceptionLogger.logThrowable(ex);
                            }
                          }
                        }
                      );
                  } else {
                    webView.loadUrl("javascript:removeEmbedLinkVideo('" + String.valueOf(timestamp) + "')");
                    Toast
                      .makeText(
                        context,
                        new AppUtils().localizeModuleNames(context, ResourceIds.videoLinkError),
                        Toast.LENGTH_SHORT
                      )
                      .show();
                  }
                }
              } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
              }
            }
          }
        };
        client.requestWithTag(context, "linkInfo", requestUrl, responseCallback);
      } else {
        UiHelper.showShortToast(
          new AppUtils().localizeModuleNames(context, ResourceIds.connectionError)
        );
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Entry point after a picker or the camera returns. Only request codes 16, 15, 17 and 21 start
   * an upload; any other code, including the video picker's 14, does nothing. A token is fetched
   * first, and on success startUpload receives the Authorization value built from it, the upload
   * endpoint and the file URI. A token error shows an upload-failed toast, and cancel does
   * nothing.
   */
  public void uploadFile(Context context, Uri fileUri, int requestCode, boolean isVoiceNote) {
    if (
      requestCode == 16 ||
      requestCode == 15 ||
      requestCode == 17 ||
      requestCode == 21
    ) {
      if (AppUtils.canAllowBiggerAttachment()) {
        AuthCallback authCallback = new AuthCallback() {
          @Override
          public void onCancel() {}

          @Override
          public void onSuccess(Bundle authResult) {
            try {
              String token = "Zoho-oauthtoken " + authResult.getString("authtoken");
              // For code 15 the photo was written to cameraUri by the capture app, so that URI is
              // uploaded instead of fileUri.
              startUpload(
                requestCode == 15 ? cameraUri : fileUri,
                AppUtils.buildApiUrl("uploadFiles?scopeID=$scopeID$"),
                webView,
                token,
                requestCode,
                isVoiceNote
              );
            } catch (Exception exception) {
              ExceptionLogger.logThrowable(exception);
            }
          }

          @Override
          public void onError(Exception error, String errorCode, String message) {
            UiHelper.showShortToast(
              new AppUtils().localizeModuleNames(context, ResourceIds.uploadFailed)
            );
          }
        };
        AuthManager.fetchAuthToken(context, authCallback);
      } else {
        AuthCallback authCallback = new AuthCallback() {
          @Override
          public void onCancel() {}

          @Override
          public void onSuccess(Bundle authResult) {
            try {
              String token = "Zoho-oauthtoken " + authResult.getString("authtoken");
              startUpload(
                requestCode == 15 ? cameraUri : fileUri,
                AppUtils.buildApiUrl("uploadFiles?scopeID=$scopeID$"),
                webView,
                token,
                requestCode,
                isVoiceNote
              );
            } catch (Exception exception) {
              ExceptionLogger.logThrowable(exception);
            }
          }

          @Override
          public void onError(Exception error, String errorCode, String message) {
            UiHelper.showShortToast(
              new AppUtils().localizeModuleNames(context, ResourceIds.uploadFailed)
            );
          }
        };
        AuthManager.fetchAuthToken(context, authCallback);
      }
    }
  }

  /**
   * Creates an empty MediaStore image row titled with the current milliseconds plus ".jpg", keeps
   * its URI in cameraUri and asks the capture app to write there through EXTRA_OUTPUT, under code
   * 15. cameraUri has to stay unchanged until the result arrives, because uploadFile reads it for
   * that code. AppLockPrefs.pickerOpen is set before leaving the app, as openImagePicker also
   * does.
   */
  public void startCamera() {
    try {
      AppLockPrefs.pickerOpen = true;
      if (context instanceof Activity) {
        UiHelper.hideKeyboard((Activity) context);
      }
      Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.TITLE, Long.toString(System.currentTimeMillis()) + ".jpg");
      cameraUri =
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
      ((Activity) context).startActivityForResult(captureIntent, 15);
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Opens a chooser for any openable video under request code 14; when no app can handle it, a
   * toast is shown instead.
   */
  public void openVideoPicker(boolean allowMultiple) {
    try {
      if (context instanceof Activity) {
        UiHelper.hideKeyboard((Activity) context);
      }
      Intent pickerIntent = new Intent("android.intent.action.GET_CONTENT");
      pickerIntent.setType("video/*");
      pickerIntent.addCategory("android.intent.category.OPENABLE");
      if (allowMultiple) {
        pickerIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
      }
      try {
        ((Activity) context).startActivityForResult(
          Intent.createChooser(
            pickerIntent,
            new AppUtils().localizeModuleNames(context, ResourceIds.chooserTitle)
          ),
          14
        );
      } catch (android.content.ActivityNotFoundException exception) {
        UiHelper.showShortToast(
          new AppUtils().localizeModuleNames(context, ResourceIds.noAppFound)
        );
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Opens a chooser for one openable file of any type under request code 17, which
   * notifyUploadComplete later uses to embed the upload as a file rather than an image. The type
   * string depends on Build.MANUFACTURER. Nothing is launched when context is not an Activity.
   */
  public void openFilePicker() {
    try {
      Intent pickerIntent = new Intent("android.intent.action.GET_CONTENT");
      if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
        pickerIntent.setType("*//*");
      } else {
        pickerIntent.setType("*/*");
      }
      pickerIntent.addCategory("android.intent.category.OPENABLE");
      pickerIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
      try {
        if (context instanceof Activity) {
          UiHelper.hideKeyboard((Activity) context);
          ((Activity) context).startActivityForResult(
            Intent.createChooser(
              pickerIntent,
              new AppUtils().localizeModuleNames(context, ResourceIds.chooserTitle)
            ),
            17
          );
        }
      } catch (android.content.ActivityNotFoundException exception) {
        UiHelper.showShortToast(
          new AppUtils().localizeModuleNames(context, ResourceIds.noAppFound)
        );
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * When the helper reports the photos app installed, an ACTION_PICK intent for images is aimed at
   * the first resolved activity whose package equals the name in the code and launched under code
   * 16; if no handler matches, the loop ends and nothing is started. Otherwise a GET_CONTENT
   * chooser for openable images is used, also under code 16, with a toast when no app can handle
   * it.
   */
  public void openImagePicker() {
    try {
      AppLockPrefs.pickerOpen = true;
      if (context instanceof Activity) {
        UiHelper.hideKeyboard((Activity) context);
      }
      if (AppUtils.isGooglePhotosInstalled(context)) {
        Intent pickerIntent = new Intent();
        pickerIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        pickerIntent.setAction(Intent.ACTION_PICK);
        pickerIntent.setType("image/*");
        List<ResolveInfo> resolvedApps =
          context.getPackageManager().queryIntentActivities(pickerIntent, 0);
        for (int index = 0; index < resolvedApps.size(); index++) {
          if (resolvedApps.get(index) != null) {
            String packageName = resolvedApps.get(index).activityInfo.packageName;
            if ("com.google.android.apps.photos".equals(packageName)) {
              pickerIntent.setComponent(
                new ComponentName(packageName, resolvedApps.get(index).activityInfo.name)
              );
              ((Activity) context).startActivityForResult(pickerIntent, 16);
              return;
            }
          }
        }
      } else {
        Intent pickerIntent = new Intent("android.intent.action.GET_CONTENT");
        pickerIntent.setType("image/*");
        pickerIntent.addCategory("android.intent.category.OPENABLE");
        pickerIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        try {
          ((Activity) context).startActivityForResult(
            Intent.createChooser(
              pickerIntent,
              new AppUtils().localizeModuleNames(context, ResourceIds.imageChooserTitle)
            ),
            16
          );
        } catch (android.content.ActivityNotFoundException exception) {
          UiHelper.showShortToast(
            new AppUtils().localizeModuleNames(context, ResourceIds.noAppFound)
          );
        }
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Only stores the flag. Toolbar visibility and the page's embed class are decided in initialize,
   * so the flag must be set before that call; content formatting, the attachment menu and
   * disableTags pick up a change the next time they run.
   */
  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  /** True once initialize has set the editor up (the event screen checks it before loading content). */
  public boolean isInitialized() {
    return initialized;
  }

  /** Takes the focus off the editor: the script drops its caret and the web view its focus. */
  public void blur() {
    if (webView != null) {
      // Posted to the view's queue so the script call and clearFocus run on the UI thread even
      // when blur is called from another thread.
      webView.post(() -> {
        webView.loadUrl("javascript:document.activeElement && document.activeElement.blur()");
        webView.clearFocus();
      });
    }
  }

  /**
   * Blocking multipart POST of one file, run on the worker thread from startUpload. It opens the
   * URI, reads the display name, measures the image, sets auth, client and SSO headers, streams
   * the body and posts the outcome to the UI thread. On HTTP 200 the response goes to
   * notifyUploadComplete with the spinner's timestamp; other responses are read from the error
   * stream as JSON.
   */
  public void performUpload(
    Uri fileUri,
    String endpointUrl,
    WebView targetView,
    long timestamp,
    String authHeader,
    int requestCode,
    boolean isVoiceNote
  ) {
    InputStream inputStream = null;
    DataOutputStream outputStream = null;
    try {
      inputStream = AppUtils.openUriStream(fileUri);
      String fileName = AppUtils.getFileNameFromUri(AppController.getInstance(), fileUri);
      Bitmap bitmap = getBitmapFromUri(fileUri);
      int imageWidth;
      int imageHeight;
      if (bitmap != null) {
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
      } else {
        imageWidth = 0;
        imageHeight = 0;
      }
      // The body has this shape, each line ending in CRLF: --*****, the Content-Disposition line
      // naming the field previewFile and the file name, an empty line, the raw bytes, a CRLF, then
      // the closing --*****--. The boundary in the Content-Type header must equal the one written
      // into the body.
      String CRLF = "\r\n";
      String boundary = "*****";
      int bufferSize = 1024 * 1024;
      URL url = new URL(endpointUrl);
      HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
      connection.setDoInput(true);
      connection.setDoOutput(true);
      connection.setUseCaches(false);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Connection", "Keep-Alive");
      connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
      connection.setRequestProperty("Authorization", authHeader);
      // Client users also send their ids as headers, each only when it is not blank.
      if (AppUtils.isClientUser()) {
        if (!TextUtils2.isBlank(AppController.getInstance().currentZuid)) {
          connection.setRequestProperty("clientZaid", AppController.getInstance().currentZuid);
        }
        if (!TextUtils2.isBlank(AppController.getInstance().cachedUserId)) {
          connection.setRequestProperty("scopeID", AppController.getInstance().cachedUserId);
        }
      }
      if (isVoiceNote) {
        connection.setRequestProperty("isVoiceNote", "true");
      }
      // Extra SSO headers from AuthManager are copied one by one; a null or empty map adds none.
      HashMap<String, String> ssoExtras = AuthManager.getSsoExtras();
      if (ssoExtras != null && !ssoExtras.isEmpty()) {
        Iterator<String> keys = ssoExtras.keySet().iterator();
        while (keys.hasNext()) {
          String key = keys.next();
          connection.setRequestProperty(key, ssoExtras.get(key));
        }
      }
      connection.setRequestProperty("User-Agent", PulseApi.buildUserAgent());
      outputStream = new DataOutputStream(connection.getOutputStream());
      outputStream.writeBytes("--" + boundary + CRLF);
      StringBuilder contentDisposition = new StringBuilder(
        "Content-Disposition: form-data; name=\"previewFile\";"
      );
      contentDisposition.append("filename=\"").append(fileName).append("\"").append(CRLF);
      outputStream.writeBytes(contentDisposition.toString());
      outputStream.writeBytes(CRLF);
      // Copies the file in chunks of at most 1 MiB (1024 * 1024 = 1,048,576 bytes) until the
      // stream ends (a read returns -1).
      byte[] buffer = new byte[bufferSize];
      int bytesRead = inputStream.read(buffer, 0, bufferSize);
      while (bytesRead > 0) {
        outputStream.write(buffer, 0, bytesRead);
        bytesRead = inputStream.read(buffer, 0, bufferSize);
      }
      outputStream.writeBytes(CRLF);
      outputStream.writeBytes("--" + boundary + "--" + CRLF);
      // Only status 200 counts as success; any other status, including other 2xx codes, takes the
      // error path.
      if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
        StringBuffer responseBuffer = AppUtils.readStreamToBuffer(connection.getInputStream());
        ((Activity) context).runOnUiThread(
          () -> notifyUploadComplete(responseBuffer, fileName, isVoiceNote, timestamp, fileUri, requestCode, imageWidth, imageHeight)
        );
      } else {
        StringBuffer responseBuffer = AppUtils.readStreamToBuffer(connection.getErrorStream());
        // The error body is expected as JSON holding uploadFiles.errorCode; a body that is not
        // such JSON throws and is logged by the outer catch.
        JSONObject errorPayload = new JSONObject(responseBuffer.toString());
        String errorCode = errorPayload.getJSONObject("uploadFiles").optString("errorCode");
        // Only PATTERN_NOT_MATCHED shows a dialog, on the UI thread; any other error code just
        // ends the upload.
        if (errorCode.equalsIgnoreCase("PATTERN_NOT_MATCHED")) {
          ((Activity) context).runOnUiThread(() -> AppUtils.showPositiveDialog(
            context,
            fileName,
            new AppUtils()
              .localizeModuleNames(context, ResourceIds.patternNotMatched),
            new AppUtils()
              .localizeModuleNames(context, ResourceIds.positiveButtonText),
            true,
            new DialogCallback() {
              @Override
              public void onConfirm() {}
            }
          ));
        }
      }
      // Streams are closed here on the normal path and again in finally, which also covers exits
      // by exception.
      inputStream.close();
      outputStream.flush();
      outputStream.close();
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException ioException) {
          ExceptionLogger.logThrowable(ioException);
        }
      }
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ioException) {
          ExceptionLogger.logThrowable(ioException);
        }
      }
    }
  }

  /**
   * The listener is told through onDone each time PageLoadClient sees a page finish.
   */
  public void setPageListener(Callback2 listener) {
    this.pageListener = listener;
  }

  /**
   * Paints each format button active or inactive from formatState; the link, insert and voice
   * buttons are left as they are. It must run on the UI thread, which selectedViews ensures by
   * posting it.
   */
  public void refreshFormatButtons() {
    try {
      if (formatState != null) {
        if (formatState.getBold()) {
          AppUtils.setViewTint(
            boldButton,
            AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
            null
          );
        } else {
          AppUtils.setViewTint(
            boldButton,
            AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
            null
          );
        }
        if (formatState.getItalic()) {
          AppUtils.setViewTint(
            italicButton,
            AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
            null
          );
        } else {
          AppUtils.setViewTint(
            italicButton,
            AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
            null
          );
        }
        if (formatState.getUnderline()) {
          AppUtils.setViewTint(
            underlineButton,
            AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
            null
          );
        } else {
          AppUtils.setViewTint(
            underlineButton,
            AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
            null
          );
        }
        if (formatState.getStrikethrough()) {
          AppUtils.setViewTint(
            strikeButton,
            AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
            null
          );
        } else {
          AppUtils.setViewTint(
            strikeButton,
            AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
            null
          );
        }
        if (formatState.isBullet()) {
          AppUtils.setViewTint(
            bulletButton,
            AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
            null
          );
        } else {
          AppUtils.setViewTint(
            bulletButton,
            AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
            null
          );
        }
        if (formatState.isNumber()) {
          AppUtils.setViewTint(
            numberButton,
            AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
            null
          );
        } else {
          AppUtils.setViewTint(
            numberButton,
            AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
            null
          );
        }
        if (formatState.getBlockquote()) {
          AppUtils.setViewTint(
            blockquoteButton,
            AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
            null
          );
        } else {
          AppUtils.setViewTint(
            blockquoteButton,
            AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
            null
          );
        }
        if (formatState.getCode()) {
          AppUtils.setViewTint(
            codeButton,
            AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
            null
          );
        } else {
          AppUtils.setViewTint(
            codeButton,
            AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
            null
          );
        }
        if (formatState.isSnippet()) {
          AppUtils.setViewTint(
            snippetButton,
            AppUtils.getColorHex(context, ResIdsGroupD.activeColor),
            null
          );
        } else {
          AppUtils.setViewTint(
            snippetButton,
            AppUtils.getColorHex(context, ResIdsGroupD.inactiveColor),
            null
          );
        }
      }
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Places a spinner in the editor under a millisecond timestamp, then starts a new thread for
   * performUpload, since that method blocks on network I/O and Android does not allow network
   * access on the main thread. The same timestamp later tells notifyUploadComplete which spinner
   * to fill.
   */
  public void startUpload(
    Uri fileUri,
    String endpointUrl,
    WebView targetView,
    String authHeader,
    int requestCode,
    boolean isVoiceNote
  ) {
    try {
      Long timestamp = Calendar.getInstance().getTimeInMillis();
      webView.loadUrl("javascript:loadSpinner('" + timestamp + "');");
      new Thread(() -> uploadOnWorker(fileUri, endpointUrl, targetView, timestamp, authHeader, requestCode, isVoiceNote)).start();
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Asks the script to add a link; both texts are escaped for the single-quoted literals. The link
   * dialogs call it with empty display text.
   */
  public void insertLink(String displayText, String linkUrl) {
    try {
      webView.loadUrl("javascript:addLink('" + escapeJs(displayText) + "','" + escapeJs(linkUrl) + "')");
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Asks the script to change the URL of the current link; reached from the edit-mode link dialog.
   */
  public void updateLinkUrl(String linkUrl) {
    try {
      webView.loadUrl("javascript:changeLinkUrl('" + escapeJs(linkUrl) + "')");
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Popup reached from the attachment menu for embedding a link: submit validates and embeds
   * through submitLink, cancel dismisses through dismissPopup. The dialog is stored in popupDialog
   * before the buttons are wired, since both handlers close it through that field.
   */
  public void showLinkDialog() {
    try {
      if (context instanceof Activity) {
        UiHelper.hideKeyboard((Activity) context);
      }
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, ResIdsExtra.alertDialogTheme);
      View dialogView =
        ((Activity) context).getLayoutInflater().inflate(ResIdsMain.linkInsertDialog, null, false);
      EditText linkInput = dialogView.findViewById(ResourceIds2.linkInput);
      dialogBuilder.setView(dialogView);
      dialogBuilder.setTitle(
        new AppUtils().localizeModuleNames(context, ResourceIds.linkDialogTitle)
      );
      popupDialog = dialogBuilder.show();
      CustomTextView submitLinkButton = dialogView.findViewById(ResourceIds2.submitLink);
      CustomTextView cancelButton = dialogView.findViewById(ResourceIds2.cancel);
      submitLinkButton.setOnClickListener(viewRef -> submitLink(linkInput, viewRef));
      cancelButton.setOnClickListener(viewRef -> dismissPopup(viewRef));
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Shows the attachment menu and keeps it in popupDialog so each option handler can dismiss it
   * first. In read-only mode the media and file rows are hidden; the option listeners are attached
   * either way.
   */
  public void showAttachmentMenu() {
    try {
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, ResIdsExtra.alertDialogTheme);
      View menuView = ((Activity) context).getLayoutInflater().inflate(ResIdsMain.attachmentMenu, null, false);
      dialogBuilder.setView(menuView);
      popupDialog = dialogBuilder.show();
      LinearLayout mediaRow = menuView.findViewById(ResourceIds2.mediaRow);
      LinearLayout fileRow = menuView.findViewById(ResourceIds2.fileRow);
      CustomTextView cameraOption = menuView.findViewById(ResourceIds2.cameraOption);
      CustomTextView galleryOption = menuView.findViewById(ResourceIds2.galleryOption);
      CustomTextView audioOption = menuView.findViewById(ResourceIds2.audioOption);
      CustomTextView insertLinkOption = menuView.findViewById(ResourceIds2.insertLinkOption);
      CustomTextView videoOption = menuView.findViewById(ResourceIds2.videoOption);
      if (readOnly) {
        mediaRow.setVisibility(View.GONE);
        fileRow.setVisibility(View.GONE);
      }
      insertLinkOption.setOnClickListener(this::onInsertLinkClicked);
      videoOption.setOnClickListener(this::onVideoPickClicked);
      audioOption.setOnClickListener(this::onAudioPickClicked);
      cameraOption.setOnClickListener(this::onCameraClicked);
      galleryOption.setOnClickListener(this::onGalleryClicked);
    } catch (Exception exception) {
      ExceptionLogger.logThrowable(exception);
    }
  }

  /**
   * Asks the script to run ConnectEditor.getText(); no result is read here, and before initialize
   * sets webView the call does nothing.
   */
  public void requestEditorText() {
    if (webView != null) {
      webView.loadUrl("javascript:ConnectEditor.getText()");
    }
  }

  /**
   * URI of the row created by the latest startCamera call; null before any capture has been
   * started.
   */
  public Uri getCameraUri() {
    return cameraUri;
  }

  // Escapes a value for use inside a single-quoted JavaScript string literal
  private static String escapeJs(String value) {
    // Backslashes are doubled before quotes are escaped so the new escapes are not doubled again:
    // it's becomes it\'s and a\b becomes a\\b. Null stays null, which turns into the word null
    // once concatenated into a script call.
    return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
  }
}
