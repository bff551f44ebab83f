/*
 * Files are fetched for viewing or saving along two separate routes. To save, the public download
 * methods first check a managed download restriction and reuse an already saved copy. They then
 * check the URL against allowed hosts and fetch an auth token asynchronously. Finally they enqueue
 * a DownloadManager request whose id is tracked so a shared receiver can offer an open action when
 * it completes. To view, loadFile gets a token and calls fetchFile, which starts FileFetchTask.
 * The task streams the body into the cache dir, reports progress, and hands the file to a listener
 * or the host activity by extension. The url, fileName, fileItem and context fields are rewritten
 * by each fetchFile call and read by the running task, so a second fetch on the same helper
 * replaces what an earlier task reads.
 */
package app.network3;

import auth.AuthManager;
import app.callback.AuthCallback;
import app.callback.RetryClickListener;
import app.config.ContentPatterns;
import app.config.EditionChecks;
import app.config.PortalUrls;
import app.files.adapter.FileActionListener;
import app.model2.ItemState;
import app.restrictions.AppRestrictions;
import app.res.DrawableIds;
import app.res.ResIdsExtra;
import app.res.ResIdsGroupD;
import app.res.ResourceIds;
import app.security.UrlValidator;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.StringUtils;
import app.util.UiHelper;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.commonUtils.PDFViewerActivity;
import com.zoho.zohopulse.files.ViewFilesInWebView;
import com.zoho.zohopulse.viewutils.ImageViewer;
import com.zoho.zohopulse.volley.AppController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The extension lists used below (wordExtensions, documentExtensions, videoExtensions,
 * audioExtensions, codeExtensions) are not declared in this class, so they come through the
 * ContentPatterns interface it implements.
 */
public class DownloadHelper implements ContentPatterns {
    /**
     * Set by loadFile; when non-null the fetch task hands results to it instead of to the host
     * activity, and calls onRefresh when the stream fails.
     */
    FileActionListener callback;
    /**
     * Replaced only when loadFile receives a non-null loader, so an earlier bar stays in use
     * otherwise; while set, the fetch task shows progress here instead of in a dialog.
     */
    ProgressBar progressBar;
    /**
     * Overwritten by every enqueue; the completion handler looks up its own DownloadManager rather
     * than reading this field.
     */
    DownloadManager downloadManager;
    /**
     * Created in onPreExecute only when there is no progressBar and the item is not starred;
     * onProgressUpdate writes to it under the same condition.
     */
    ProgressDialog progressDialog;
    /**
     * Written by fetchFile and by the download methods; showDownloadingToast casts it to Activity,
     * and the fetch task's post-execute dispatch uses it as the host.
     */
    Context context;
    /**
     * Item being fetched; the task overwrites its title with the absolute cache-file path, which
     * is how later steps and listeners find the file.
     */
    ItemState fileItem;
    FileFetchTask downloadTask; // For cancelling when back pressed
    /**
     * Only the fetch route uses these; the download methods take url and fileName as parameters
     * and never touch the fields.
     */
    private String url = "", fileName = "";

    /**
     * ch is the full Authorization header value and becomes the task's single execute argument;
     * the item's getters supply the URL and the cache-file name.
     */
    public void fetchFile(Context context, ItemState item, String ch) {
        this.context = context;
        fileItem = item;
        // Word and Writer files are fetched from a different URL
        if (AppUtils.containsIgnoreCase(wordExtensions, item.getBoardName()) || (item.getPath() !=null && item.getPath().equalsIgnoreCase("writer"))) {
            url = item.getCreatedTime();
        } else {
            url = item.getStatus();
        }

        // Used as the cache-file name; resolveInside later rejects a value whose canonical path
        // leaves the cache dir, which sends the task down its failure path.
        fileName = item.getBoardId();
        // A new task per call; the field keeps only the latest, so the dialog's back handler can
        // cancel only that one.
        downloadTask = new FileFetchTask(context);
        // AsyncTask.execute uses the default serial executor, so tasks started by several helpers
        // run one after another rather than in parallel.
        downloadTask.execute(ch);
    }

    /**
     * Convenience entry without a files group id; otherwise the same steps as downloadFile.
     */
    public void download(String url, Context context, String fileName) {
        downloadFile("", url, context, fileName);
    }

    /**
     * Returns as soon as the token request is issued; the request is enqueued later inside the
     * token callback, and any exception along the way is only logged, so callers get no result
     * signal.
     */
    public void downloadFile(String filesGroupId, String url, Context context, String fileName) {
        Context downloadContext;
        try {
            // When the managed restriction is set, a toast explains it and nothing is queued.
            if (AppRestrictions.instance.readBooleanRestriction(context, "restrict.download")) {
                Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.downloadRestricted), Toast.LENGTH_LONG).show();
                return;
            }

            // Offers to open the saved copy instead of downloading again; if the lookup returns an
            // empty path, the code falls through and downloads anew.
            if (AppUtils.isFileDownloaded(filesGroupId, context)) {
                String localUri = AppUtils.findDownloadedFile(filesGroupId, context);
                if (!TextUtils.isEmpty(localUri)) {
                    showMessageWithOpenAction(context, localUri, new AppUtils().localizeModuleNames(context, ResourceIds.fileAlreadyDownloaded), new AppUtils().localizeModuleNames(context, ResourceIds.openLabel));

                    return;
                }
            }

            // Also stored in the field because showDownloadingToast, reached from enqueue2, reads
            // the field and casts it to Activity.
            downloadContext = this.context = context;
            // The host check happens before a token is fetched, so a token is attached only to
            // URLs that pass this validation.
            if (UrlValidator.getInstance().isValid(url, false, true, PortalUrls.getAllowedHosts(false), null, null)) {
                // Built now, but no headers are set until the token arrives.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // Setup credentials
                final String[] authorizationHeaderValue = {""};
                // The one-element array above lets the later callback write a result, which a
                // plain local captured by an inner class cannot; this final copy pins the context
                // for the same callback.
                final Context requestContext = downloadContext;
                // The token arrives asynchronously; onSuccess prefixes it with a fixed scheme word
                // to form the Authorization value and only then enqueues.
                AuthManager.fetchAuthToken(requestContext, new AuthCallback() {
                    @Override
                    public void onSuccess(Bundle result) {
                        try {
                            String authtoken = result.getString(AccountManager.KEY_AUTHTOKEN);

                            authorizationHeaderValue[0] = "Zoho-oauthtoken " + authtoken;
                            enqueue2(request, fileName, filesGroupId, requestContext, authorizationHeaderValue[0]);
                        } catch (Exception ex) {
                            ExceptionLogger.logThrowable(ex);
                        }
                    }

                    // On token error or cancellation nothing is queued and no message is shown.
                    @Override
                    public void onError(Exception exception, String errorReason, String errorDescription) {

                    }

                    @Override
                    public void onCancelled() {

                    }
                });
            } else {
                // A URL outside the allowed hosts gets a localized toast and no request.
                Toast.makeText(downloadContext, new AppUtils().localizeModuleNames(downloadContext, ResourceIds.invalidUrl), Toast.LENGTH_LONG).show();
            }

        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Same steps as downloadFile, except the caller's extra headers are added to the request
     * before the auth and other headers; header values are cast to String when added.
     */
    public void downloadFileWithHeaders(String filesGroupId, String url, Context context, String fileName, HashMap headers) {
        Context downloadContext;
        try {
            if (AppRestrictions.instance.readBooleanRestriction(context, "restrict.download")) {
                Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.downloadRestricted), Toast.LENGTH_LONG).show();
                return;
            }

            if (AppUtils.isFileDownloaded(filesGroupId, context)) {
                String localUri = AppUtils.findDownloadedFile(filesGroupId, context);
                if (!TextUtils.isEmpty(localUri)) {
                    showMessageWithOpenAction(context, localUri, new AppUtils().localizeModuleNames(context, ResourceIds.fileAlreadyDownloaded), new AppUtils().localizeModuleNames(context, ResourceIds.openLabel));

                    return;
                }
            }

            downloadContext = this.context = context;
            if (UrlValidator.getInstance().isValid(url, false, true, PortalUrls.getAllowedHosts(false), null, null)) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // Setup credentials
                final String[] authorizationHeaderValue = {""};
                final Context requestContext = downloadContext;
                AuthManager.fetchAuthToken(requestContext, new AuthCallback() {
                    @Override
                    public void onSuccess(Bundle result) {
                        try {
                            String authtoken = result.getString(AccountManager.KEY_AUTHTOKEN);

                            authorizationHeaderValue[0] = "Zoho-oauthtoken " + authtoken;
                            enqueueWithHeaders(request, fileName, filesGroupId, requestContext, authorizationHeaderValue[0], headers);
                        } catch (Exception ex) {
                            ExceptionLogger.logThrowable(ex);
                        }
                    }

                    @Override
                    public void onError(Exception exception, String errorReason, String errorDescription) {

                    }

                    @Override
                    public void onCancelled() {

                    }
                });
            } else {
                Toast.makeText(downloadContext, new AppUtils().localizeModuleNames(downloadContext, ResourceIds.invalidUrl), Toast.LENGTH_LONG).show();
            }

        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * On Android 13 and later the storage permission check is skipped entirely and the download
     * starts directly.
     */
    public void downloadWithPermissionCheck(String filesGroupId, String url, String fileName, Context context) {
        try {
            if (EditionChecks.isAndroid13OrLater()) {
                downloadFile(filesGroupId, url, context, fileName);
                return;
            }

            // Context.checkSelfPermission needs API 23; both permissions must be granted before
            // downloading.
            int readPermission = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            int writePermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);


            // If either is missing, both are requested and this call does not start the download;
            // request code 3 identifies the result to the Activity.
            if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                // The rationale toast shows only when the system wants a rationale for both
                // permissions.
                if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && ((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.storagePermissionRationale));
                }

                ((Activity) context).requestPermissions(
                        new String[]
                                {
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                },
                        3
                );
            } else {
                downloadFile(filesGroupId, url, context, fileName);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Viewing entry point: obtains a token, then calls fetchFile with the built header; on token
     * error or cancellation the listener's onRefresh is the only signal.
     */
    public void loadFile(Context context, ItemState item, ProgressBar actionLoader, FileActionListener listener) {
        callback = listener;
        if (actionLoader != null) {
            progressBar = actionLoader;
        }
        // One-element array so the inner callback can store the header value.
        final String[] authorizationHeaderValue1 = {""};
        AuthManager.fetchAuthToken(context, new AuthCallback() {
            @Override
            public void onSuccess(Bundle result) {
                try {
                    String authtoken = result.getString(AccountManager.KEY_AUTHTOKEN);
                    authorizationHeaderValue1[0] = "Zoho-oauthtoken " + authtoken;
                    fetchFile(context, item, authorizationHeaderValue1[0]);
                } catch (Exception ex) {
                    ExceptionLogger.logThrowable(ex);
                }
            }

            @Override
            public void onError(Exception exception, String errorReason, String errorDescription) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }

            @Override
            public void onCancelled() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    /**
     * DownloadManager.Request.addRequestHeader returns the same request, so the chain only adds
     * headers. Order: Authorization, User-Agent, then client headers for client users with
     * non-blank values, then any SSO extras.
     */
    private void enqueue2(DownloadManager.Request request, String fileName, String filesGroupId, Context context, String authorizationHeaderValue) {
        DownloadManager.Request mideaRequest = request.addRequestHeader("Authorization", authorizationHeaderValue).addRequestHeader("User-Agent", PulseApi.buildUserAgent());
        if (AppUtils.isClientUser()) {
            if (!StringUtils.isBlank(AppController.getInstance().currentZuid))
                mideaRequest = mideaRequest.addRequestHeader("clientZaid", AppController.getInstance().currentZuid);
            if (!StringUtils.isBlank(AppController.getInstance().cachedUserId))
                mideaRequest = mideaRequest.addRequestHeader("scopeID", AppController.getInstance().cachedUserId);
        }

        HashMap ssoHeaders = AuthManager.getSsoExtras();
        if (ssoHeaders != null && !ssoHeaders.isEmpty()) {
            for (Object s : ssoHeaders.keySet()) {
                mideaRequest.addRequestHeader((String) s, (String) ssoHeaders.get(s));
            }
        }

        // Title and description use the name before normalization; the destination and the toast
        // use the NFD form produced below.
        mideaRequest.setDescription(fileName);
        mideaRequest.setTitle(fileName);
        mideaRequest.allowScanningByMediaScanner();
        mideaRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // NFD splits accented characters into base letter plus combining mark, for example é
        // becomes e followed by a combining acute.
        fileName = Normalizer.normalize(fileName, Normalizer.Form.NFD);
        try {
            // Destination is externalFilesDir/Downloads/<localized folder>/<user display
            // name>/<cachedUserId>/<filesGroupId>/<fileName>; if resolveInside throws, for example
            // for a name like ../../x, the error is logged and the request is enqueued without a
            // destination set.
            mideaRequest.setDestinationUri(Uri.fromFile(resolveInside(new File(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))), new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.downloadFolderName) + File.separator + AppUtils.getCurrentUserDisplayName() + File.separator + AppController.getInstance().cachedUserId + File.separator + filesGroupId + File.separator + fileName)));
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }


        // Runs before enqueue, on the UI thread via the stored Activity context.
        showDownloadingToast(fileName);

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is what the completion broadcast carries, so it is recorded for the
        // receiver's match.
        long downloadId = downloadManager.enqueue(mideaRequest);

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The set doubles as the lock: the receiver is registered only when the set goes from
        // empty to one id, and it unregisters itself when the last id is removed, so one
        // registration covers all pending downloads of this helper.
        synchronized (pendingDownloadIds) {
            if (pendingDownloadIds.isEmpty()) {
                if (EditionChecks.isAndroid13OrLater()) {
                    // Android 13 and later take an explicit exported flag; exported lets a
                    // broadcast sent from outside the app's process reach the receiver.
                    context.registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(downloadReceiver, filter);
                }
            }
            pendingDownloadIds.add(downloadId);
        }
    }

    /**
     * Caller headers go in first, keyed by toString; a non-String value throws ClassCastException,
     * which the token callback logs, and then nothing is queued.
     */
    private void enqueueWithHeaders(DownloadManager.Request request, String fileName, String filesGroupId, Context context, String authorizationHeaderValue, HashMap headers) {
        if (headers != null && !headers.isEmpty()) {
            for (Object key : headers.keySet()) {
                request = request.addRequestHeader(key.toString(), (String) headers.get(key.toString()));
            }
        }
        // From here the steps match enqueue2: auth and User-Agent, client and SSO headers, NFD
        // destination, toast, enqueue and receiver registration.
        DownloadManager.Request mideaRequest = request.addRequestHeader("Authorization", authorizationHeaderValue).addRequestHeader("User-Agent", PulseApi.buildUserAgent());

        if (AppUtils.isClientUser()) {
            if (!StringUtils.isBlank(AppController.getInstance().currentZuid))
                mideaRequest.addRequestHeader("clientZaid", AppController.getInstance().currentZuid);
            if (!StringUtils.isBlank(AppController.getInstance().cachedUserId))
                mideaRequest.addRequestHeader("scopeID", AppController.getInstance().cachedUserId);
        }

        HashMap ssoHeaders = AuthManager.getSsoExtras();
        if (ssoHeaders != null && !ssoHeaders.isEmpty()) {
            for (Object s : ssoHeaders.keySet()) {
                mideaRequest.addRequestHeader((String) s, (String) ssoHeaders.get(s));
            }
        }

        mideaRequest.setDescription(fileName);
        mideaRequest.setTitle(fileName);
        mideaRequest.allowScanningByMediaScanner();
        mideaRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        fileName = Normalizer.normalize(fileName, Normalizer.Form.NFD);
        try {
            mideaRequest.setDestinationUri(Uri.fromFile(resolveInside(new File(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))), new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.downloadFolderName) + File.separator + AppUtils.getCurrentUserDisplayName() + File.separator + AppController.getInstance().cachedUserId + File.separator + filesGroupId + File.separator + fileName)));
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }


        showDownloadingToast(fileName);

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(mideaRequest);

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        synchronized (pendingDownloadIds) {
            if (pendingDownloadIds.isEmpty()) {
                if (EditionChecks.isAndroid13OrLater()) {
                    context.registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(downloadReceiver, filter);
                }
            }
            pendingDownloadIds.add(downloadId);
        }
    }

    /**
     * Ids this helper enqueued whose completion broadcast has not been seen yet; it is also the
     * monitor guarding receiver registration.
     */
    private final Set<Long> pendingDownloadIds = new HashSet<>();

    /**
     * One receiver per helper instance, registered and unregistered as the pending set fills and
     * empties.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    // A missing extra reads as 0, which is ignored unless 0 happens to be pending.
                    long downloadId = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    synchronized (pendingDownloadIds) {
                        // Another helper's download is that helper's to report.
                        if (!pendingDownloadIds.remove(downloadId)) {
                            return;
                        }
                        // After the last pending id the receiver unregisters; the next enqueue
                        // registers it again.
                        if (pendingDownloadIds.isEmpty()) {
                            context.unregisterReceiver(this);
                        }
                    }
                    // Called outside the lock so the cursor query and UI work do not hold it.
                    onDownloadComplete(context, downloadId);
                }
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    };

    /**
     * Shows the open action only for a successful download with a local URI; failures and an empty
     * cursor produce no message, and exceptions are logged.
     */
    void onDownloadComplete(Context context, long downloadId) {
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                // columnReason holds the index of the local URI column.
                int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                int columnType = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE);

                String filePath = cursor.getString(columnReason);
                cursor.getString(columnType);

                if (status == DownloadManager.STATUS_SUCCESSFUL && filePath != null) {
                    try {
                        // The content or file URI from DownloadManager is turned into a filesystem
                        // path for the open action.
                        showMessageWithOpenAction(context, AppUtils.getPathFromUri(context, Uri.parse(filePath)), new AppUtils().localizeModuleNames(context, ResourceIds.downloadComplete), new AppUtils().localizeModuleNames(context, ResourceIds.openFileLabel));
                    } catch (Exception ex) {
                        ExceptionLogger.logThrowable(ex);
                    }
                }
            }

            cursor.close();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Canonical paths resolve dot segments and symlinks before the prefix test. Appending the
     * separator rejects siblings sharing a prefix: with base /data/cache, /data/cache2/x fails,
     * /data/cache/x passes, and a name resolving to the base itself also fails.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File target = new File(base, name);
        String basePath = base.getCanonicalPath();
        if (!target.getCanonicalPath().startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * Opens through whichever activity is current at tap time, not necessarily the one that
     * started the download.
     */
    private static void openFile(String filePath, View view) {
        try {
            File file = new File(filePath);
            AppUtils.openFile(file, AppController.getInstance().getCurrentActivity());
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Does nothing for an empty path; the open action exists only in the snackbar, since the
     * plain-toast branch cannot carry one.
     */
    private void showMessageWithOpenAction(Context context, String filePath, String downloadSuccessMessage, String openAction) {
        try {
            if (!TextUtils.isEmpty(filePath)) {


                // Only a BaseActivity2 provides the contentFrame the snackbar is anchored to.
                if (AppController.getInstance().getCurrentActivity() != null && AppController.getInstance().getCurrentActivity() instanceof BaseActivity2) {
                    RetryClickListener listener = view -> openFile(filePath, view);

                    SnackbarHelper.showActionSnackbar(AppController.getInstance().getCurrentActivity(), downloadSuccessMessage, openAction, listener, ((BaseActivity2) AppController.getInstance().getCurrentActivity()).contentFrame, ResIdsGroupD.actionSnackbarBackground, ResIdsGroupD.snackbarTextColor, DrawableIds.snackbarIcon);


                } else {
                    // Application-context toast so it works without a suitable current activity.
                    Toast.makeText(AppController.getInstance(), downloadSuccessMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Reads the context field, so downloadFile must have set it first; runOnUiThread is used
     * because this is reached from the token callback, whose thread this class does not choose.
     */
    private void showDownloadingToast(String fileName) {
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    // Message is the localized label, a space, the file name and three dots.
                    if (context instanceof BaseActivity2) {
                        SnackbarHelper.showStyledSnackbar(
                                context,
                                new AppUtils().localizeModuleNames(context, ResourceIds.downloadingLabel) + " " + fileName + "...",
                                ((BaseActivity2) context).contentFrame,
                                ResIdsGroupD.infoSnackbarBackground,
                                ResIdsGroupD.snackbarTextColor,
                                DrawableIds.snackbarIcon
                        );
                    } else {
                        UiHelper.showShortToast(
                                new AppUtils().localizeModuleNames(context, ResourceIds.downloadingLabel) + " " + fileName + "..."
                        );
                    }
                }
            });
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Streams the file itself instead of using DownloadManager; the result string is always null,
     * and success is signalled by cacheFile being non-null in onPostExecute.
     */
    private class FileFetchTask extends AsyncTask<String, Integer, String> {
        Context context;
        /**
         * Set once the cache file is resolved, reset to null on an IO failure; onPostExecute
         * treats null as failure.
         */
        File cacheFile = null;

        public FileFetchTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            return fetchInBackground(sUrl);
        }

        /**
         * sUrl[0] is the Authorization header value, not a URL; the URL comes from the outer url
         * field set by fetchFile.
         */
        protected String fetchInBackground(String... sUrl) {
            try {
                InputStream input = null;
                FileOutputStream output = null;
                try {
                    URL url = new URL(DownloadHelper.this.url);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    // GET for Word and Writer items, POST otherwise, matching the URL choice in
                    // fetchFile; the constant-first equalsIgnoreCase also handles a null path.
                    if (AppUtils.containsIgnoreCase(wordExtensions, fileItem.getBoardName()) || "writer".equalsIgnoreCase(fileItem.getPath())) {
                        connection.setRequestMethod("GET");
                    } else {
                        connection.setRequestMethod("POST");

                    }


                    // Client-user headers are sent only when their values are non-blank, as in the
                    // DownloadManager route.
                    if (AppUtils.isClientUser()) {
                        if (!StringUtils.isBlank(AppController.getInstance().currentZuid))
                            connection.setRequestProperty("clientZaid", AppController.getInstance().currentZuid);
                        if (!StringUtils.isBlank(AppController.getInstance().cachedUserId))
                            connection.setRequestProperty("scopeID", AppController.getInstance().cachedUserId);
                    }


                    String headerCode = sUrl[0];
                    connection.setRequestProperty("Authorization", headerCode);

                    HashMap ssoHeaders = AuthManager.getSsoExtras();
                    if (ssoHeaders != null && !ssoHeaders.isEmpty()) {
                        for (Object s : ssoHeaders.keySet()) {
                            connection.setRequestProperty((String) s, (String) ssoHeaders.get(s));
                        }
                    }


                    // Sends the item's board name, the same value tested against the extension
                    // lists.
                    connection.setRequestProperty("x-content_type", fileItem.getBoardName());
                    connection.setRequestProperty("content_type", "application/x-www-form-urlencoded");

                    connection.connect();

                    // download the file
                    int fileLength = connection.getContentLength();

                    // An escaping name makes resolveInside throw IOException, which takes the
                    // failure path below.
                    cacheFile = resolveInside(context.getCacheDir(), fileName);
                    // An existing file is reused; FileOutputStream truncates it before writing.
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile();
                    }
                    // The path is stored before any data arrives, so it is set even if the stream
                    // then fails.
                    fileItem.setTitle(cacheFile.getAbsolutePath());
                    output = new FileOutputStream(cacheFile);

                    input = connection.getInputStream();

                    // 1 KB chunks; total is a long so progress math cannot overflow int.
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        output.write(data, 0, count);
                        // publishing the progress....
                        if (fileLength > 0) {
                            // For example, 512000 of 1024000 bytes gives 51200000 / 1024000 = 50;
                            // getContentLength returns -1 for unknown length, and then no progress
                            // is published.
                            publishProgress((int) (total * 100 / fileLength));
                        }
                    }
                    output.close();
                    input.close();
                } catch (IOException e) {
                    // Runs on the worker thread, so onRefresh is invoked off the UI thread;
                    // clearing cacheFile makes onPostExecute stop after hiding the progress UI.
                    ExceptionLogger.logThrowable(e);
                    cacheFile = null;
                    if (callback != null) {
                        callback.onRefresh();
                    }
                } finally {
                    // Closes whatever was opened if the loop or a request step threw.
                    try {
                        if (output != null) {
                            output.close();
                        }
                        if (input != null) {
                            input.close();
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }

                }
            } catch (Exception e) {
                // Non-IO exceptions are only logged.
                ExceptionLogger.logThrowable(e);
            }

            // Result unused; outcome is carried by cacheFile.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            try {
                if (progressBar != null) {
                    progressBar.setProgress(progress[0]);
                } else if (fileItem != null && fileItem.getStarred()) {
                } else {
                    progressDialog.setProgress(progress[0]);
                }
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (fileItem != null && fileItem.getStarred()) {
                } else {
                    // Back press on the dialog cancels the latest task, dismisses the dialog, and
                    // closes the host if it is an ImageViewer.
                    progressDialog = new ProgressDialog(DownloadHelper.this.context, ResIdsExtra.progressDialogTheme) {
                        @Override
                        public void onBackPressed() {
                            if (downloadTask != null) {
                                // After cancel, AsyncTask calls onCancelled instead of
                                // onPostExecute, so the dialog must be dismissed here.
                                downloadTask.cancel(true);
                            }
                            progressDialog.dismiss();
                            if (context instanceof ImageViewer) {
                                ((ImageViewer) context).finish();
                            }
                        }
                    };

                    progressDialog.setTitle(new AppUtils().localizeModuleNames(DownloadHelper.this.context, ResourceIds.downloadingTitle));
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMax(100);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    // Not cancelable, so outside taps are ignored; the overridden onBackPressed
                    // above replaces the default back behavior.
                    progressDialog.setCancelable(false);

                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            } else {
                UiHelper.dismissDialog(progressDialog);
            }

            if (cacheFile == null) {
                super.onPostExecute(result);
                return;
            }

            // The helper's context from the latest fetchFile, not necessarily the task's own
            // field.
            Context hostContext = DownloadHelper.this.context;
            // Both an ignore-case match and a path-segment match against the document list count
            // as a document.
            if (AppUtils.containsIgnoreCase(documentExtensions, fileItem.getBoardName()) || AppUtils.matchesPathSegment(documentExtensions, fileItem.getBoardName()) || AppUtils.containsIgnoreCase(wordExtensions, fileItem.getBoardName()) || "writer".equalsIgnoreCase(fileItem.getPath())) {
                if (callback != null) {
                    // True marks the first argument as a file path; the code branch below passes
                    // false with escaped text instead.
                    callback.onSelected(fileItem.getTitle(), true);
                } else if (hostContext instanceof PDFViewerActivity) {
                    PDFViewerActivity contextPvA = (PDFViewerActivity) hostContext;
                    contextPvA.openLocalFile(fileItem.getTitle());
                }
            } else if (AppUtils.containsIgnoreCase(videoExtensions, fileItem.getBoardName()) || AppUtils.containsIgnoreCase(audioExtensions, fileItem.getBoardName())) {
                if (callback != null) {
                    callback.onSelected(fileItem.getTitle(), true);
                } else {
                    // Without a listener, media opens in the preview rather than being dropped.
                    AppUtils.openImagePreview(fileItem, hostContext, true);
                }
            } else if (AppUtils.containsIgnoreCase(codeExtensions, fileItem.getBoardName()) || AppUtils.matchesPathSegment(codeExtensions, fileItem.getBoardName())) {
                if (callback != null) {
                    // Reads the whole file into memory and HTML-escapes it before handing it on.
                    callback.onSelected(AppUtils.escapeHtml(AppUtils.readFileToString(fileItem.getTitle())), false);
                } else if (hostContext instanceof ViewFilesInWebView) {
                    ((ViewFilesInWebView) hostContext).showHtml(AppUtils.escapeHtml(AppUtils.readFileToString(fileItem.getTitle())));
                }
            } else {
                // Other types are opened by type, passing the item's path value as that type.
                AppUtils.openFileOfType(hostContext, fileItem.getTitle(), fileItem.getPath());
            }

            super.onPostExecute(result);
        }
    }


}
