/*
 * Uploads the file behind one content URI to a URL as a multipart POST on a background thread, and
 * reports status through a progress notification and a final toast. onPreExecute builds the
 * notification manager and builder that updateProgress and showResult later use, so it must run
 * first. doInBackground hands the URL to uploadFile, whose chunked copy publishes percentages
 * through onProgressUpdate, and onPostExecute passes its string to showResult. The four worker
 * methods catch and log their own exceptions, so a failed upload shows up as the failure
 * notification and toast rather than as a thrown exception.
 */
package app.share;

import app.res.AppStrings;
import app.res.DrawableIds;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.zoho.zohopulse.volley.AppController;

import auth.AuthManager;

import app.attachment.CustomGallery;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

import app.network3.PulseApi;

public class FileUploadTask extends AsyncTask {
    /**
     * Filled by uploadFile with the content type, name and size read from fileUri. The size string
     * is both sent as a header and parsed to compute progress.
     */
    CustomGallery uploadRequest;
    int progress=0;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * The low 32 bits of the construction time. Every notify call of this task uses this id, so
     * each update replaces the same notification.
     */
    int notificationId= (int) System.currentTimeMillis();
    Uri fileUri;
    Context context;


    public FileUploadTask(Activity context, Uri selectedUri) {
        this.context = context;
        this.fileUri=selectedUri;
    }

    /**
     * Returns the localized cancelled text once the body is sent and the reply is read, which
     * showResult reports as success; otherwise null. Failures are logged, not returned.
     */
    protected String uploadFile(String... params) {
        boolean uploaded = false;
        try {
            // Metadata is read before the connection opens, because the headers and the part's
            // filename need it.
            uploadRequest = new CustomGallery();
            uploadRequest.setContentType(AppUtils.getFileExtension(context,fileUri));
            uploadRequest.setName(AppUtils.getFileNameFromUri(context,fileUri));
            uploadRequest.setSize(AppUtils.getContentUriSize(context, fileUri));
            String urlString = params[0];
            String lineEnd = "\r\n";
            String twoHyphens = "--";
            // Must match the boundary declared in the Content-Type header. The part opens with
            // "--" + boundary, and the body ends with "--" + boundary + "--".
            String boundary = "*****";
            int bytesRead;
            byte[] buffer;
            // The file is copied in 8 KiB chunks, and a progress value is published after each
            // chunk.
            int maxBufferSize = 8 * 1024;
            InputStream sourceInputStream = null;
            HttpURLConnection conn = null;
            DataOutputStream dos = null;
            // Set only after the closing boundary has been written and flushed. A failure partway
            // through leaves it false, so the upload counts as failed even if the server answers.
            boolean sent = false;
            try {
                sourceInputStream = AppUtils.openUriStream(fileUri);
                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty(
                        "Content-Type", "multipart/form-data;"
                                + "boundary=" + boundary);
                // Fetched synchronously, which works here only because uploadFile runs from
                // doInBackground.
                String authToken = new AuthManager(AppController.getInstance()).fetchTokenSync(AppController.getInstance());
                // Without a token no body is sent; the response is still read below
                if (authToken != null) {
                    conn.setRequestProperty("Authorization", "Zoho-oauthtoken " + authToken);
                    // Client users get two extra headers, and each one is added only when its
                    // value is not blank.
                    if(AppUtils.isClientUser()){
                        if(!TextUtils2.isBlank(AppController.getInstance().currentZuid)){
                            conn.setRequestProperty("clientZaid", AppController.getInstance().currentZuid);
                        }
                        if(!TextUtils2.isBlank(AppController.getInstance().cachedUserId)){
                            conn.setRequestProperty("scopeID", AppController.getInstance().cachedUserId);
                        }
                    }

                    // SSO extras are copied in as headers. setRequestProperty replaces any earlier
                    // value with the same name, so an extra can override the headers above.
                    HashMap<String, String> stringHashMap = AuthManager.getSsoExtras();
                    if(stringHashMap != null && !stringHashMap.isEmpty()){
                        Set<String> stringSet = stringHashMap.keySet();
                        for(String key : stringSet){
                            conn.setRequestProperty(key, stringHashMap.get(key));
                        }
                    }
                    conn.setRequestProperty("User-Agent", PulseApi.buildUserAgent());
                    conn.setRequestProperty("x-content-length", String.valueOf(uploadRequest.getSize()));
                    conn.setRequestProperty("x-content_type", uploadRequest.getContentType());
                    conn.setRequestProperty("content_type", "application/x-www-form-urlencoded");
                    // getOutputStream opens the connection, so every request property has to be
                    // set before this line.
                    dos = new DataOutputStream(conn.getOutputStream());
                    dos.writeBytes(twoHyphens + boundary + lineEnd);
                    dos.writeBytes("Content-Disposition: form-data; name=" + "\"" + "attachment" + "\"" + ";" + "filename" + "=" + "\"" + uploadRequest.getName() + "\"" + lineEnd);
                    dos.writeBytes(lineEnd);
                    buffer = new byte[maxBufferSize];
                    int transferred=0;
                    while ((bytesRead = sourceInputStream.read(buffer)) > 0) {
                        dos.write(buffer, 0, bytesRead);
                        // Update current progress
                        transferred += bytesRead;
                        // Example: 4096 bytes sent of a size of "16384" gives 4096 / 16384 * 100 =
                        // 25.
                        int progress_temp = (int) ((float) transferred / Integer.parseInt(uploadRequest.getSize()) * 100.0f);
                        publishProgress(new Integer[]{progress_temp});
                    }
                    dos.writeBytes(lineEnd);
                    dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                    sourceInputStream.close();
                    dos.flush();
                    dos.close();
                    sent = true;
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            } finally {
                // Runs again in case the copy threw before the normal close. Close errors are only
                // logged.
                if (dos != null)
                    try {
                        dos.close();
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                if (sourceInputStream != null)
                    try {
                        sourceInputStream.close();
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
            }
            // HttpURLConnection.getInputStream throws IOException for an error status. In that
            // case uploaded stays false, and success needs both a readable reply and a fully sent
            // body.
            DataInputStream inStream = null;
            try {
                if (conn != null) {
                    inStream = new DataInputStream(conn.getInputStream());
                    uploaded = sent;
                }
                inStream.close();
            } catch (IOException ioex) {
                ExceptionLogger.logThrowable(ioex);
            } finally {
                try {
                    inStream.close();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                if (conn != null) {
                    // Releases the connection whether or not the reply could be opened.
                    conn.disconnect();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // showResult compares the result against this same localized text, so both sides have to
        // localize the same key.
        return uploaded ? new AppUtils().localizeModuleNames(context, AppStrings.CANCELLED_MESSAGE) : null;
    }

    /**
     * Treats the result as success when it matches the localized cancelled or aborted text,
     * ignoring case. Null, empty or any other text gives the failure text, the done icon and a
     * full bar.
     */
    protected void showResult(String result) {
        try {
            if (!TextUtils.isEmpty(result) && (result.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, AppStrings.CANCELLED_MESSAGE)) || result.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, AppStrings.ABORTED_MESSAGE)))) {
                notificationBuilder.setContentText(new AppUtils().localizeModuleNames(context,AppStrings.SUCCESS_MESSAGE));
                notificationManager.notify(notificationId, notificationBuilder.build());
                Toast.makeText(AppController.getInstance(), new AppUtils().localizeModuleNames(AppController.getInstance(), AppStrings.SUCCESS_MESSAGE), Toast.LENGTH_LONG).show();
            } else {
                notificationBuilder.setContentText(new AppUtils().localizeModuleNames(context,AppStrings.FAILURE_MESSAGE)).setSmallIcon(DrawableIds.DONE_ICON);
                // Fills the bar to 100 so it does not stay at the last partial value.
                notificationBuilder.setProgress(100, 100, false);
                notificationManager.notify(notificationId, notificationBuilder.build());
                Toast.makeText(AppController.getInstance(), new AppUtils().localizeModuleNames(AppController.getInstance(), AppStrings.FAILURE_MESSAGE), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    protected void updateProgress(Integer... progressUpdate) {
        try {
            // Values of 95 and above are skipped, so the bar stays at the last value below 95
            // until showResult replaces the text. For example, a final 100 leaves the previous
            // percentage showing.
            if (progressUpdate[0] < 95) {
                notificationBuilder.setContentText(progressUpdate[0] + "%");
                notificationBuilder.setProgress(100, progressUpdate[0], false);
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] is the upload URL.
        return uploadFile((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((String)result);
    }


    @Override
    protected void onPreExecute() {
        try {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // All tasks share one channel id. On Android O and later, the channel is created here
            // with the file name as its display name and high importance, and older versions
            // ignore the channel id.
            notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), "my_channel_01")
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setProgress(100, 0, false)
                    .setContentTitle(AppUtils.getFileNameFromUri(context,fileUri))
                    .setSmallIcon(DrawableIds.UPLOAD_ICON)
                    .setAutoCancel(true);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                String name = AppUtils.getFileNameFromUri(context,fileUri);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel("my_channel_01", name, importance);
                notificationBuilder.setChannelId("my_channel_01");
                notificationManager.createNotificationChannel(mChannel);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // publishProgress is always given an Integer[], so this cast holds.
        updateProgress((Integer[])values);
    }
}
