/*
 * Uploads one file described by a CustomGallery with an HTTP POST and reports progress, success or
 * failure through UploadCallback. Each report carries the item's upload id and the requestType
 * given at construction. start checks the network and picks one of two routes. uploadDirect
 * streams the raw bytes over HTTPS and puts the file details in request headers (via upload).
 * uploadWithBundle chooses an endpoint URL and sends a multipart body (via uploadMultipart). The
 * notify helpers log a callback's exception rather than rethrow it.
 */
package app.attachments;

import app.attachment.CustomGallery;
import auth.AuthManager;
import app.config.EditionChecks;
import app.config.PortalUrls;
import app.callback.DialogCallback;
import app.network3.ApiUrls;
import app.network3.PulseApi;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.TextUtils2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zoho.zohopulse.volley.AppController;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class FileUploader {
    /**
     * User id cached by AppController at construction, sent as the scopeid header by upload.
     */
    protected String scopeId;
    /**
     * When it is set together with itemId, uploadWithBundle uses this string itself as the upload
     * URL.
     */
    public String previewId;
    /**
     * Receiver of upload outcomes; every method gets the item's upload id first and the
     * requestType last.
     */
    public interface UploadCallback {
        void onSuccess(String uploadId, int responseCode, String response, int requestType);
        void onProgress(String uploadId, int progress, int requestType);
        void onError(String uploadId, Exception error, int requestType);
    }

    UploadCallback callback;
    /**
     * Header value used as given by uploadDirect; uploadMultipart fetches its own token instead.
     */
    private String authorization;
    CustomGallery request;
    /**
     * voiceNote and preview both send start to uploadWithBundle; hasStream with a non-blank
     * eventId picks the stream attachment URL and the attachment form field.
     */
    boolean hasStream, voiceNote;
    /**
     * An itemType of TASK or Event, in any case, makes upload add itemid and type headers, taken
     * from itemId or eventId respectively.
     */
    String eventId, itemId, itemType;
    /**
     * Selects the embed headers in upload (values 14 to 17) and is echoed back in every callback.
     */
    int requestType;
    Context context;
    long uploadedBytes = 0;
    boolean firstAttempt = true, preview;
    String previewName;
    String lastMessage="";
    /**
     * Assignment errors are logged rather than thrown, so a failure here leaves a partly
     * initialised uploader.
     */
    public FileUploader(Context context, CustomGallery request, int requestType, UploadCallback callback,String authorization) {
        try {
            this.context = context;
            this.request = request;
            this.requestType = requestType;
            this.callback = callback;
            scopeId = AppController.getInstance().cachedUserId;
            this.authorization = authorization;
        }catch (Exception e){ExceptionLogger.logThrowable(e);}
    }

    /**
     * Voice-note variant: a true voiceNote sends start to uploadWithBundle and selects the
     * user-image URL and the photoContent form field.
     */
    public FileUploader(Context context, boolean voiceNote, CustomGallery request, int requestType, UploadCallback callback,String authorization){
        try{
            this.context= context;
            this.voiceNote =voiceNote;
            this.request =request;
            this.requestType =requestType;
            this.callback =callback;
            scopeId = AppController.getInstance().cachedUserId;
            this.authorization = authorization;}catch (Exception e){ExceptionLogger.logThrowable(e);}

    }

    /**
     * Runs the voice-note constructor first, then stores the stream, event and item details that
     * choose the URL, the form field and the headers.
     */
    public FileUploader(Context context, boolean voiceNote, CustomGallery request, int requestType, UploadCallback callback, String authorization,boolean hasStream, String eventId, String previewId, String itemId, String itemType) {
        this(context, voiceNote, request, requestType, callback, authorization);
        try {
            this.hasStream = hasStream;
            this.eventId = eventId;
            this.itemId = itemId;
            this.itemType = itemType;
            this.previewId = previewId;
        }catch (Exception ignored){}
    }

    /**
     * The flag passed as voiceNote is stored as preview, while voiceNote itself is forced to
     * false, so start still routes this upload through uploadWithBundle.
     */
    public FileUploader(Context context, boolean voiceNote, CustomGallery request, int requestType, UploadCallback callback, String authorization, String previewName) {
        this(context, false, request, requestType, callback, authorization);
        try {
            this.preview = voiceNote;
            this.previewName = previewName;
            this.previewId = previewId;
        }catch (Exception ignored){}
    }

    /**
     * A null response is delivered as an empty string, so onSuccess receivers get no null from
     * here.
     */
    private void notifyResult(String uploadId, int responseCode, String response, int requestType){
        try{
            if (response == null) {
                response = "";
            }
            callback.onSuccess(uploadId, responseCode, response, requestType);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Wraps the callback so that an exception thrown by the receiver is logged and does not escape
     * into the upload's own error handling.
     */
    private void notifyError(String errorMessage, Exception e, int requestType) {
        try {
            callback.onError(errorMessage, e, requestType);
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    /**
     * Same guard for progress reports, which fire once for each chunk written.
     */
    private void notifyProgress(String i, int j, int k) {
        try {
            callback.onProgress(i, j, k);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Streams the file's raw bytes as the POST body of an already opened HTTPS connection, with
     * the file's metadata carried in request headers; str becomes the computer-id header. On HTTP
     * 200, readUploadId reports the server's id; otherwise the error callback fires and the error
     * body is checked for a file-name rejection.
     */
    private void upload(HttpsURLConnection httpsURLConnection, Context context, String str, CustomGallery request, File file) {
        try {
            try {
                httpsURLConnection.setRequestProperty("User-Agent", PulseApi.buildUserAgent());
                httpsURLConnection.setDoInput(true);
                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.setUseCaches(false);
                httpsURLConnection.setInstanceFollowRedirects(false);
                httpsURLConnection.setReadTimeout(30000);
                String fileSize = AppUtils.getFileSize2(request.getSdcardPath());
                // Fixed-length streaming needs the exact byte count up front. A size string that
                // is not a valid int makes parseInt throw; the outer catch only logs that, so no
                // callback fires.
                httpsURLConnection.setFixedLengthStreamingMode(Integer.parseInt(fileSize));
                httpsURLConnection.setRequestProperty("x-content-length", fileSize);
                httpsURLConnection.setRequestProperty("content-length", fileSize);
                // Only one of these branches applies. For example, requestType 15 sends type
                // FILE_IMAGE_EMBED and skips the voice-note flag even for an audio file.
                if (requestType == 17) {
                    httpsURLConnection.setRequestProperty("type", "FILE_EMBED");
                } else if (requestType == 16 || requestType == 15) {
                    httpsURLConnection.setRequestProperty("type", "FILE_IMAGE_EMBED");
                } else if (requestType == 14) {
                    httpsURLConnection.setRequestProperty("isembed", "true");
                } else if (request.getAudioFile()) {
                    httpsURLConnection.setRequestProperty("isVoiceNote", "true");
                }
                httpsURLConnection.setRequestMethod("POST");
                httpsURLConnection.setRequestProperty("Connection", "Keep-Alive");
                httpsURLConnection.setRequestProperty("charset", "UTF-8");
                // Uses the URI's file extension if there is a URI, else the stored content type,
                // and video when neither exists.
                httpsURLConnection.setRequestProperty("x-content_type", request.getUri() != null ? AppUtils.getFileExtension(context, Uri.parse(request.getUri())) : request.getContentType() != null ? request.getContentType() : "video");
                httpsURLConnection.setRequestProperty("content_type", "application/x-www-form-urlencoded");
                httpsURLConnection.setRequestProperty("x-streammode", "1");
                // Inside this branch a team edition always sends x-cli-zaid, while the IM edition
                // sends it only for a client session; all other editions send x-service CNT
                // instead.
                if (EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()) {
                    if (EditionChecks.isClientSession(null) || EditionChecks.isAnyTeamEdition()) {
                        httpsURLConnection.setRequestProperty("x-cli-zaid", AppController.getInstance().currentZuid);
                    }
                    httpsURLConnection.setRequestProperty("x-service", "communityspaces");
                } else {
                    httpsURLConnection.setRequestProperty("x-service", "CNT");
                }
                httpsURLConnection.setRequestProperty("scopeid", scopeId);
                httpsURLConnection.setRequestProperty("ismobile", "true");
                httpsURLConnection.setRequestProperty("acsAccessFrom", "AND");
                httpsURLConnection.setRequestProperty("x-path", request.getSdcardPath());
                httpsURLConnection.setRequestProperty("fileindex", request.getUploadId());
                httpsURLConnection.setRequestProperty("x-filename", request.getName());
                // Millisecond timestamp, so each call sends a new value.
                httpsURLConnection.setRequestProperty("upload-id", "" + System.currentTimeMillis());
                httpsURLConnection.setRequestProperty("computer-id", str);
                httpsURLConnection.setRequestProperty("oauth-service", "ZohoPulse");
                httpsURLConnection.setRequestProperty("oauth-scope", "attachments");
                httpsURLConnection.setRequestProperty("file-extn", request.getContentType());
                // setRequestProperty replaces an existing value, so a TASK or Event item overrides
                // any type header set above from requestType.
                if (!TextUtils.isEmpty(itemType)) {
                    if (itemType.equalsIgnoreCase("TASK")) {
                        if (!TextUtils.isEmpty(itemId)) {
                            httpsURLConnection.setRequestProperty("itemid", itemId);
                            httpsURLConnection.setRequestProperty("type", "TASK");
                        }
                    } else if (itemType.equalsIgnoreCase("Event")) {
                        if (!TextUtils.isEmpty(eventId)) {
                            httpsURLConnection.setRequestProperty("itemid", eventId);
                            httpsURLConnection.setRequestProperty("type", "Event".toUpperCase());
                        }
                    }
                }
                httpsURLConnection.connect();
                OutputStream outputStream = httpsURLConnection.getOutputStream();
                // Before Android 11 the File is read directly; from Android 11 on, the stored
                // content URI is opened instead, so getUri must then be non-null.
                InputStream fileInputStream = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? new FileInputStream(file) : AppUtils.openUriStream(Uri.parse(request.getUri()));
                byte[] bArr = new byte[2048];
                long filesize = 0;
                try {
                    // Progress is a percentage of the total size. For a 5000-byte file, the
                    // 2048-byte chunks report 40, 81 and then 100.
                    for (int read = fileInputStream.read(bArr); read != -1; read = fileInputStream.read(bArr)) {
                        outputStream.write(bArr, 0, read);
                        filesize += read;
                        notifyProgress(request.getUploadId(), (int) (filesize * (100.0d / (Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? (double) file.length() : Integer.parseInt(fileSize)))), this.requestType);
                    }
                    outputStream.flush();
                    try {
                        outputStream.close();
                        fileInputStream.close();
                        // The response is read only after the body is fully written and closed. A
                        // 200 hands the headers to readUploadId; any other code reports an error.
                        if (httpsURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            readUploadId(httpsURLConnection, request);
                        } else {
                            notifyError(request.getUploadId(), null, this.requestType);
                            // If the error body is not JSON holding an uploadFiles object, the
                            // exception reaches the catch below and notifyError fires a second
                            // time, now carrying the exception.
                            if (new JSONObject(AppUtils.readStreamToBuffer(httpsURLConnection.getErrorStream()).toString()).getJSONObject("uploadFiles").optString("errorCode").equalsIgnoreCase("PATTERN_NOT_MATCHED")) {
                                showErrorDialog(file.getName());
                            }
                        }
                        httpsURLConnection.disconnect();
                    } catch (Exception e) {
                        notifyError(request.getUploadId(), e, this.requestType);
                        ExceptionLogger.logThrowable(e);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                    try {
                        outputStream.close();
                        fileInputStream.close();
                        if (httpsURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            readUploadId(httpsURLConnection, request);
                        } else {
                            notifyError(request.getUploadId(), null, this.requestType);
                            if (new JSONObject(AppUtils.readStreamToBuffer(httpsURLConnection.getErrorStream()).toString()).getJSONObject("uploadFiles").optString("errorCode").equalsIgnoreCase("PATTERN_NOT_MATCHED")) {
                                showErrorDialog(file.getName());
                            }
                        }
                        httpsURLConnection.disconnect();
                    } catch (Exception e2) {
                        notifyError(request.getUploadId(), e2, this.requestType);
                        ExceptionLogger.logThrowable(e2);
                    }
                } catch (Throwable th) {
                    try {
                        outputStream.close();
                        fileInputStream.close();
                        if (httpsURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            readUploadId(httpsURLConnection, request);
                        } else {
                            notifyError(request.getUploadId(), null, this.requestType);
                            if (new JSONObject(AppUtils.readStreamToBuffer(httpsURLConnection.getErrorStream()).toString()).getJSONObject("uploadFiles").optString("errorCode").equalsIgnoreCase("PATTERN_NOT_MATCHED")) {
                                showErrorDialog(file.getName());
                            }
                        }
                        httpsURLConnection.disconnect();
                    } catch (Exception e3) {
                        notifyError(request.getUploadId(), e3, this.requestType);
                        ExceptionLogger.logThrowable(e3);
                    }
                    throw th;
                }
            } catch (Exception e4) {
                ExceptionLogger.logThrowable(e4);
            }
        } catch (Throwable th2) {
            throw th2;
        }
    }
    /**
     * Posts the file-name error dialog to the UI thread, since dialogs must be shown there;
     * nothing is shown when context is not an Activity.
     */
    private void showErrorDialog(String fileName) {
        try {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showPositiveDialog(context, fileName, new AppUtils().localizeModuleNames(context, ResourceIds.fileNameErrorText), new AppUtils().localizeModuleNames(context, ResourceIds.fileNameErrorDetail),true, new DialogCallback() {
                            @Override
                            public void onDismiss() {

                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Looks for an x-uploadid or x-uploadidvalue header in any case and reports success once, for
     * the first such header met. If no such header is present, no callback fires.
     */
    public void readUploadId(HttpURLConnection httpURLConnection, CustomGallery request) {
        for (Map.Entry<String, List<String>> next : httpURLConnection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key, which this skips.
            if (next.getKey() != null) {
                String key = next.getKey();
                Iterator<String> it = next.getValue().iterator();
                String str = "";
                if (it.hasNext()) {
                    str = it.next();
                    while (it.hasNext()) {
                        it.next();
                    }
                }
                if (next.getKey().equalsIgnoreCase("x-uploadid") || next.getKey().equalsIgnoreCase("x-uploadidvalue")) {
                    try {
                        // The header's value list prints as [value], so stripping the brackets
                        // gives the bare id: [abc] becomes abc. The JSON body keeps the bracketed
                        // form.
                        request.setFileId(next.getValue().toString().replace("[", "").replace("]", ""));
                        JSONObject body = new JSONObject();
                        body.put("x-uploadid", next.getValue().toString());
                        notifyResult(request.getUploadId(), httpURLConnection.getResponseCode(), body.toString(), requestType);
                        return;
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                        return;
                    }
                }
            }
        }
    }

    /**
     * A retry always takes the multipart route, whichever route start chose first.
     */
    public void retryUpload() {
        try {
            uploadWithBundle(new File(request.getSdcardPath()), request, callback);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Without a network, the error callback gets a localized no-network message. Otherwise voice
     * notes and previews go multipart, and other files go direct only when bigger attachments are
     * allowed.
     */
    public void start() {
        try {
            if (NetworkUtils.isNetworkAvailable(AppController.getInstance().getApplicationContext())) {
                if (voiceNote||preview) {
                    uploadWithBundle(new File(request.getSdcardPath()), request, callback);
                } else if (AppUtils.canAllowBiggerAttachment()) {
                    uploadDirect(new File(request.getSdcardPath()), request, callback);
                } else {
                    uploadWithBundle(new File(request.getSdcardPath()), request, callback);
                }
            } else {
                notifyError(request.getUploadId(), new Exception(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.noNetworkMessage)), requestType);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Below Android 11, a missing file calls the callback directly and then throws, so the caller
     * sees both. A file over 209715200 bytes (200 × 1024 × 1024) gets onError without an
     * exception. From Android 11 on, neither check runs.
     */
    public void uploadDirect(File file, CustomGallery request, UploadCallback callback) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !file.exists()) {
            callback.onError(request.getUploadId(), null, requestType);
            throw new Exception("File does not exist");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || file.length() <= 209715200) {
            try {

                // A blank support URL ends the call quietly, with no callback.
                String hostName = PortalUrls.supportUrl;
                if (TextUtils2.isBlank(hostName)) {
                    return;
                }
                String uploadAttachmentUrl = PulseApi.getClientId();
                HttpsURLConnection zohoConnection = (HttpsURLConnection) new URL(uploadAttachmentUrl).openConnection();
                AppController appController = AppController.getInstance();
                // Authorization and any SSO extra headers are set here, before upload adds the
                // remaining headers and connects.
                zohoConnection.setRequestProperty("Authorization", this.authorization);
                HashMap<String, String> ssoExtras = AuthManager.getSsoExtras();
                if (ssoExtras != null && !ssoExtras.isEmpty()) {
                    for (String key : ssoExtras.keySet()) {
                        zohoConnection.setRequestProperty(key, ssoExtras.get(key));
                    }
                }
                String clientDeviceTopic = "YOUR_COMPUTER_ID";
                upload(zohoConnection, appController, clientDeviceTopic, request, file);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                notifyError(request.getUploadId(), e, requestType);
            }
        } else {
            callback.onError(request.getUploadId(), null, requestType);
        }
    }

    /**
     * Runs the same existence and size checks as uploadDirect, but with a 10485760-byte (10 × 1024
     * × 1024) limit below Android 11. It then picks the target URL and sends a multipart request.
     */
    public void uploadWithBundle(File file, CustomGallery request, UploadCallback callback) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !file.exists()) {
            callback.onError(request.getUploadId(), null, requestType);
            throw new Exception("File does not exist");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || file.length() <= 10485760) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                String hostName;
                // URL precedence: an item with a preview id uses previewId itself as the URL, then
                // a stream with an event id, then the voice-note URL, then the general file upload
                // URL.
                if (!TextUtils.isEmpty(itemId) && !TextUtils2.isBlank(previewId)) {
                    hostName = previewId;
                } else if (hasStream && !TextUtils2.isBlank(eventId)) {
                    bundle.putString("streamId", eventId);
                    hostName = ApiUrls.instance.addTaskAttachmentUrl(bundle);
                } else if (voiceNote) {
                    hostName = ApiUrls.instance.uploadUserImageUrl(bundle);
                } else {
                    hostName = ApiUrls.instance.uploadFilesUrl(bundle);
                }
                // context is cast to Activity; any other Context throws here, and the catch below
                // reports it through notifyError.
                uploadMultipart(request, file, hostName, (Activity) context);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                notifyError(request.getUploadId(), e, requestType);
            }
        } else {
            callback.onError(request.getUploadId(), null, requestType);
        }
    }

    /**
     * Builds a single-part multipart/form-data body by hand around the file bytes, using a fetched
     * OAuth token rather than the stored authorization. Only the last line of a 200 response is
     * passed on, with -1 as the response code.
     */
    public void uploadMultipart(CustomGallery request, File file, String API, Activity activity) {
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";

        DataOutputStream dos = null;
        InputStream fileInputStream = null;

        try {
            Uri fileUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Uri.parse(request.getUri()) : Uri.fromFile(file);
            // From Android 11 on, the size comes from the content URI; otherwise it comes from the
            // File. Here it is used only for progress.
            String fileSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? AppUtils.getContentUriSize(context, Uri.parse(request.getUri())) : String.valueOf(file.length());
            fileInputStream = AppUtils.openUriStream(fileUri);

            URL url = new URL(API);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            // A null token returns before any byte is sent and without a callback; the finally
            // block still closes the opened file stream.
            String token = new AuthManager(context).fetchTokenSync(context);
            if (token == null) return;

            // Client users also send their zuid and scope id, each only when it is non-blank.
            if (AppUtils.isClientUser()) {
                if (!TextUtils2.isBlank(AppController.getInstance().currentZuid)) {
                    connection.setRequestProperty("clientZaid", AppController.getInstance().currentZuid);
                }

                if (!TextUtils2.isBlank(AppController.getInstance().cachedUserId)) {
                    connection.setRequestProperty("scopeID", AppController.getInstance().cachedUserId);
                }
            }

            connection.setRequestProperty("Authorization", "Zoho-oauthtoken " + token);
            HashMap<String, String> ssoHeaders = AuthManager.getSsoExtras();
            if (ssoHeaders != null && !ssoHeaders.isEmpty()) {
                for (String key : ssoHeaders.keySet()) {
                    connection.setRequestProperty(key, ssoHeaders.get(key));
                }
            }

            if (request.getAudioFile()) {
                connection.setRequestProperty("isVoiceNote", "true");
            }
            connection.setRequestProperty("User-Agent", PulseApi.buildUserAgent());
            // Every header has to be set before getOutputStream, which starts the request.
            dos = new DataOutputStream(connection.getOutputStream());

            dos.writeBytes(twoHyphens + boundary + lineEnd);

            // Form field name: photoContent for voice notes, attachment for a stream upload with
            // an event id, and previewFile otherwise. voiceNote is checked first here, unlike in
            // the URL choice in uploadWithBundle.
            if (voiceNote) {
                dos.writeBytes("Content-Disposition: form-data; name=\"photoContent\";filename=" + "\"" + request.getName() + "\"" + lineEnd);
            } else if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(previewId)) {
                dos.writeBytes("Content-Disposition: form-data; name=\"previewFile\";filename=" + "\"" + request.getName() + "\"" + lineEnd);
            } else if (hasStream && !TextUtils2.isBlank(eventId)) {
                dos.writeBytes("Content-Disposition: form-data; name=\"attachment\";filename=" + "\"" + request.getName() + "\"" + lineEnd);
            } else {
                dos.writeBytes("Content-Disposition: form-data; name=\"previewFile\";filename=" + "\"" + request.getName() + "\"" + lineEnd);
            }

            // This blank line ends the part headers; the file bytes follow directly.
            dos.writeBytes(lineEnd);
            byte[] buffer = new byte[8 * 1024];
            int bytesRead;
            long total = 0;
            while ((bytesRead = fileInputStream.read(buffer)) > 0) {
                dos.write(buffer, 0, bytesRead);
                total += bytesRead;

                // Example: a 16384-byte file read in 8192-byte chunks computes 50 and then 100.
                // With the cap only 50 is reported, and the rest is left to the result callback.
                int progress = (int) ((total) * (100.0 / (Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? (double) file.length() : Integer.parseInt(fileSize))));

                // Progress is capped below 95 until the server has answered
                if (progress < 95) {
                    notifyProgress(request.getUploadId(), progress, requestType);
                }
            }
            dos.writeBytes(lineEnd);
            // The closing boundary is the opening one with a trailing -- added.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            fileInputStream.close();
            dos.flush();
            dos.close();

            BufferedReader in = null;
            String output = "";
            try {
                // Each line overwrites output, so a multi-line body reports only its last line.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String inputLine;
                    while ((inputLine = in.readLine()) != null)
                        output = inputLine;
                    notifyResult(request.getUploadId(), -1, output, requestType);
                } else {
                    notifyError(request.getUploadId(), null, requestType);
                    // An error body that is not JSON, or one without uploadFiles, throws
                    // JSONException, which the outer catch turns into another notifyError.
                    JSONObject obj = new JSONObject(AppUtils.readStreamToBuffer(connection.getErrorStream()).toString());
                    JSONObject childobj = obj.getJSONObject("uploadFiles");
                    if (childobj.optString("errorCode").equalsIgnoreCase("PATTERN_NOT_MATCHED")) {
                        showErrorDialog(file.getName());
                    }
                }
            } catch (IOException e) {
                notifyError(request.getUploadId(), null, requestType);
                ExceptionLogger.logThrowable(e);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    dos.close();
                } catch (Exception e) {
                    notifyError(request.getUploadId(), null, requestType);
                    ExceptionLogger.logThrowable(e);
                }
            }
        } catch (Exception e) {
            // Any failure from opening the file stream onward ends here with an error report that
            // carries no exception.
            try {
                notifyError(request.getUploadId(), null, requestType);
                ExceptionLogger.logThrowable(e);
            } finally {
                if (dos != null) {
                    try {
                        dos.close();
                    } catch (Exception ex) {
                        ExceptionLogger.logThrowable(ex);
                    }
                }
            }
        } finally {
            // Runs on every path, so the file stream and the request body are closed even after an
            // early return or a failure.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception ex) {
                    ExceptionLogger.logThrowable(ex);
                }
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception ex) {
                    ExceptionLogger.logThrowable(ex);
                }
            }
        }
    }

}
