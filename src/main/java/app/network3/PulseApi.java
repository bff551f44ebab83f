/*
 * Sends the app's server calls and loads its images, adding a common set of credentials to
 * authenticated requests: clientZaid and scopeID for client users, an Authorization header built
 * from an AuthManager token, then any SSO extra headers. Requests travel by one of four routes:
 * OkHttp when a WebView resource is intercepted, HttpURLConnection for the mention-user and scope
 * syncs, Glide for images, and ApiClient for tagged JSON calls. The loadImage* family sends paths
 * that start with file:, content: or / to the local file loaders and everything else to the
 * authenticated Glide loaders. Notification helpers keep a JSON list in preferences in step with
 * the server counts. The Last-Modified value saved by handleMentionUsers comes back as
 * If-Modified-Since in sendHttpRequest.
 */
package app.network3;

import auth.AuthManager;

import app.callbacks.ApiResponseListener;
import app.callbacks.AuthCallback;
import app.callbacks.EventsListener;
import app.callbacks.ResponseCallback;
import app.callback.ResponseCallback2;
import app.callbacks.ResponseListener;

import app.config.EditionChecks;
import app.config.PortalUrls;
import app.config.PrefKeys;
import app.config.ReplacementTable;
import app.config.UserAgentInfo;

import app.dashboard2.NotificationsListFragment;

import app.res.ResourceIds;

import app.security.SearchService;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.PreferenceManager;
import app.util.TextUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.login.PushRegistrar;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.volley.AppController;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Provides various utility methods for the app, such as user-agent generation,
 *  image loading, Glide request building, WebView helpers, and notification management.
 */
public class PulseApi {

    /**
     * The text a push notification shows for a post or comment: its content with the markup
     * removed (NotificationHelper titles pushes with it). Null or blank content gives "".
     */
    public static String extractTitle(String content) {
        if (content == null || content.trim().isEmpty()) {
            return "";
        }
        // trim drops leading and trailing whitespace, including the line breaks that legacy-mode
        // conversion leaves after block tags such as paragraphs, so the title has no trailing
        // blank lines.
        return android.text.Html.fromHtml(content, android.text.Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * Instance state written only by fetchUserNotifications. It is reset to an empty array at the
     * start of each call and again in the success handler, then replaced by the server's array
     * when that array is non-empty, so it always reflects the latest reply or is empty.
     */
    JSONArray notifications = new JSONArray();

    // ─────────────────────────── Image Loading / Glide ───────────────────────────

    /**
     * Builds a Glide request for loading an image file from storage.
     *
     * @param filePath         Absolute file path to the image.
     * @param placeholder      Placeholder drawable resource ID (-1 to skip).
     * @param errorRes         Error drawable resource ID (-1 to skip).
     * @param skipMemoryCache  Whether to skip memory cache.
     * @return A configured Glide RequestBuilder, or null on failure.
     */
    public static RequestBuilder buildFileRequest(String filePath, int placeholder,
                                                  int errorRes, boolean skipMemoryCache) {
        try {
            File file = toFile(filePath);

            // Configure Glide options
            RequestOptions options = new RequestOptions();
            // Skipping the memory cache here also sets the disk strategy to NONE, so nothing from
            // this load is cached at either level; otherwise ALL caches both the source data and
            // the transformed result.
            if (skipMemoryCache) {
                options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            } else {
                options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
            }
            // -1 is the only value treated as "no drawable"; any other value, 0 included, is
            // handed to Glide as a resource id.
            if (placeholder != -1) {
                options = options.placeholder(placeholder);
            }
            if (errorRes != -1) {
                options = options.error(errorRes);
            }

            // The application context ties the request to the app's lifetime rather than to an
            // activity or view, so the request is not cleared when a screen stops; the caller
            // chooses the target when it calls into.
            return Glide.with(AppController.getInstance())
                    .asDrawable()
                    .load(file)
                    .apply(options);

        } catch (Exception e) {
            // Any exception is logged and null is returned, so every caller that chains on the
            // result has to cope with null.
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Builds a Glide request for loading a resized image from storage.
     *
     * @param filePath          Absolute file path to the image.
     * @param placeholder       Placeholder drawable resource ID (-1 to skip).
     * @param errorRes          Error drawable resource ID (-1 to skip).
     * @param skipMemoryCache   Whether to skip memory cache.
     * @param width             Target width in pixels (0 to skip resizing).
     * @param height            Target height in pixels (0 to skip resizing).
     * @return A configured Glide RequestBuilder, or null on failure.
     */
    public static RequestBuilder buildResizedRequest(String filePath, int placeholder,
                                                     int errorRes, boolean skipMemoryCache,
                                                     int width, int height) {
        try {
            File file = toFile(filePath);

            // Configure base Glide options
            RequestOptions options = new RequestOptions();
            if (skipMemoryCache) {
                options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            } else {
                options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
            }
            if (placeholder != -1) {
                options = options.placeholder(placeholder);
            }
            if (errorRes != -1) {
                options = options.error(errorRes);
            }
            // Resizing applies only when both sizes are positive: 1024 by 768 overrides the decode
            // size, while the -1/-1 from loadFileWithPlaceholder, or 0 in either dimension, leaves
            // Glide to take the size from the target.
            if (width > 0 && height > 0) {
                options = options.override(width, height);
            }

            // Unlike buildFileRequest this loads asBitmap, which is what lets the listeners
            // attached in loadFileWithCallback and loadFileWithPlaceholder cast the ready resource
            // to Bitmap.
            return Glide.with(AppController.getInstance())
                    .asBitmap()
                    .load(file)
                    .apply(options);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Gets the support URL as the client ID.
     */
    public static String getClientId() {
        String clientId = "";
        try {
            clientId = PortalUrls.supportUrl;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return clientId;
    }

    // ─────────────────────────── User-Agent Building ───────────────────────────

    /**
     * Builds the complete User-Agent string by combining system agent,
     * app version tag, and static UA info. Appends 'ZC_CLIENT' when
     * EditionChecks.isMmOrNmEdition() is true.
     */
    public static String buildUserAgent() {
        // Starting from the version tag means that if building the full string throws, the caller
        // still receives at least the tag instead of an empty value.
        String userAgent = getAppVersionTag();
        try {
            // Parts are joined with single spaces in this order: the platform's http.agent
            // property, the app version tag, then the static text from UserAgentInfo.
            userAgent = System.getProperty("http.agent") + " " + userAgent + " " + UserAgentInfo.userAgent;
            // The extra client token goes at the very end and only for editions that
            // EditionChecks.isMmOrNmEdition accepts; sendHttpRequest sends this string as its
            // User-Agent header.
            if (EditionChecks.isMmOrNmEdition()) {
                userAgent += " ZC_CLIENT";
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return userAgent;
    }

    /**
     * Gets the app version tag in the format "ZohoPulse/{versionName}".
     */
    public static String getAppVersionTag() {
        // Used when the package lookup throws, so the tag still has its usual shape and ends in
        // /0.0.
        String versionName = "0.0";
        try {
            String packageName = AppController.getInstance().getPackageName();
            PackageInfo pInfo = AppController.getInstance().getPackageManager()
                    .getPackageInfo(packageName, 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // The fixed prefix and slash are always present; only the part after the slash depends on
        // the installed package's versionName.
        return "ZohoPulse/" + versionName;
    }

    // ─────────────────────────── WebView Interception ───────────────────────────

    public static WebResourceResponse interceptRequest(String requestUrl) {
        // Fetches a WebView resource so that it carries the app's credentials, and wraps the reply
        // as a WebResourceResponse. A null result, which a WebViewClient treats as "load
        // normally", is returned for data: URLs, URLs with no scheme, URLs that SearchService
        // rejects, and any failure. The token fetch and the OkHttp call both block, so this must
        // not run on the main thread.
        try {
            ArrayList<String> allowedHosts = PortalUrls.getAllowedHosts(false);
            // isPlus is true for every server type except 3; together with the allowed hosts it is
            // passed to the SearchService allow check below.
            boolean isPlus = EditionChecks.resolveServerType() != 3;

            // data: URLs carry their content inline, so they, and anything Uri cannot give a
            // scheme for, are left to the WebView before any header work starts.
            if (requestUrl == null
                    || Uri.parse(requestUrl) == null
                    || Uri.parse(requestUrl).getScheme() == null
                    || Uri.parse(requestUrl).getScheme().equals("data")) {
                return null;
            }

            Request.Builder requestBuilder = new Request.Builder().url(requestUrl);

            // Unlike interceptWithHeaders, this check also passes PortalUrls.urlKeywords. A
            // rejected URL is neither fetched here nor given credentials.
            if (!SearchService.getInstance().isUrlAllowed(
                    requestUrl, false, isPlus, allowedHosts, PortalUrls.urlKeywords, null)) {
                return null;
            }

            // Client users also send clientZaid and scopeID, each only when it is non-blank.
            if (AppUtils.isClientUser()) {
                if (!TextUtils2.isBlank(AppController.getInstance().clientZaid)) {
                    requestBuilder.addHeader("clientZaid", AppController.getInstance().clientZaid);
                }
                if (!TextUtils2.isBlank(AppController.getInstance().scopeId)) {
                    requestBuilder.addHeader("scopeID", AppController.getInstance().scopeId);
                }
            }

            // Blocking token fetch; the token is sent under the oauth-token scheme prefix that the
            // Glide loaders also use.
            String authToken = new AuthManager(AppController.getInstance())
                    .fetchTokenSync(AppController.getInstance());
            requestBuilder.addHeader("Authorization", "Zoho-oauthtoken " + authToken);

            // SSO extras are added last. OkHttp's addHeader appends, so an extra whose name
            // matches an earlier header produces two values rather than replacing it.
            HashMap<String, String> extras = AuthManager.getSsoExtras();
            if (extras != null && !extras.isEmpty()) {
                for (String key : extras.keySet()) {
                    requestBuilder.addHeader(key, extras.get(key));
                }
            }

            // A new client with default settings is created for each call, so this path uses
            // OkHttp's default hostname checks, whereas interceptWithHeaders can override them.
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(requestBuilder.build()).execute();

            // Defaults used when the server sends no usable Content-Type and none of the URL rules
            // below match.
            String contentType = "text/html";
            String charset = "UTF-8";

            // With a full type and subtype the server's value wins, for example image/png with no
            // charset keeps UTF-8. Otherwise URLs under nativeApiUrl, or a pending host followed
            // by /pulse/nativeapi, are served as JSON, and a last path segment of downloadFile.do
            // as a zip.
            if (response.body().contentType() != null
                    && !TextUtils2.isBlank(response.body().contentType().type())
                    && !TextUtils2.isBlank(response.body().contentType().subtype())) {
                contentType = response.body().contentType().type() + "/"
                        + response.body().contentType().subtype();
                if (response.body().contentType().charset() != null
                        && !TextUtils2.isBlank(response.body().contentType().charset().toString())) {
                    charset = response.body().contentType().charset().toString();
                }
            } else if (requestUrl.contains(PortalUrls.nativeApiUrl)
                    || (PortalUrls.pendingHosts.contains(new URL(requestUrl).getAuthority())
                    && requestUrl.contains(new URL(requestUrl).getAuthority() + "/pulse/nativeapi"))) {
                contentType = "application/json";
            } else if ("downloadFile.do".equals(Uri.parse(requestUrl).getLastPathSegment())) {
                contentType = "application/zip";
            }

            // The body stream is passed to the WebView as it is, without buffering, so the content
            // is read as the WebView consumes it.
            if (response.body() != null) {
                return new WebResourceResponse(contentType, charset, response.body().byteStream());
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        return null;
    }

    /**
     * Verifies the hostname with the platform's default hostname verifier.
     */
    private static boolean verifyHostname(String hostname, SSLSession sslSession) {
        // Only interceptWithHeaders uses this, and only for URLs under
        // AppController.trustedServerUrl.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }

    // ─────────────────────────── Login / Registration ───────────────────────────

    /**
     * Sets default flags for push notifications and registers the user
     * for push messaging if it has not already been initialised.
     */
    private static void setupLoginSession(Context context) {
        // Default flags are written on every call; PushRegistrar.init runs only when isPushEnabled
        // reports false. initLoginAsync runs this on a background thread.
        PushRegistrar registrar = new PushRegistrar();
        registrar.setDefaultFlags(context);
        if (!PushRegistrar.isPushEnabled()) {
            PushRegistrar.init(context);
        }
    }

    /**
     * Loads an image into an ImageView by its URL.
     */
    public static void loadImageInto(String urlOrPath, ImageView imageView,
                                     int placeholder, int errorRes, boolean skipMemoryCache) {
        try {
            // The view is wrapped in a drawable target for loadGlideTarget, which posts the actual
            // Glide call to the main looper once a token arrives, so the view is updated on the UI
            // thread.
            com.bumptech.glide.request.target.DrawableImageViewTarget target = new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView);
            Context context = imageView.getContext();
            loadGlideTarget(context, urlOrPath, placeholder, errorRes, skipMemoryCache, target);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Loads an image into an ImageView with a DownloadCallback for success/failure.
     */
    public static void loadImageWithCallback(String urlOrPath, ImageView imageView,
                                             int placeholder, int errorRes, int width, int height,
                                             DownloadCallback callback, boolean skipMemoryCache) {
        try {
            // The listener built here goes to loadGlideImage, which loads asBitmap, so the
            // resource in onResourceReady is a Bitmap for the cast.
            RequestListener requestListener = new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model,
                                               Target target, DataSource dataSource,
                                               boolean isFirstResource) {
                    return handleBitmap((Bitmap) resource, model, target, dataSource, isFirstResource);
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                            Target target, boolean isFirstResource) {
                    // Any errorRes other than -1 is set here, 0 included; the Placeholder variants
                    // set it only when it is positive.
                    if (errorRes != -1) {
                        imageView.setImageResource(errorRes);
                    }
                    if (callback != null) callback.onFailure();
                    // Returning false lets Glide carry on with its own failure handling, so the
                    // error drawable from the request options is still applied to the view.
                    return false;
                }

                public boolean handleBitmap(Bitmap resource, Object model,
                                            Target target, DataSource dataSource,
                                            boolean isFirstResource) {
                    // If the callback's onSuccess throws, the same callback then gets onFailure,
                    // so one load can produce both calls.
                    try {
                        if (callback != null) callback.onSuccess();
                    } catch (Exception e) {
                        if (callback != null) callback.onFailure();
                        ExceptionLogger.logThrowable(e);
                    }
                    // false lets Glide set the bitmap into the view after the callback has run.
                    return false;
                }
            };

            loadGlideImage(imageView, urlOrPath, placeholder, errorRes, skipMemoryCache, requestListener);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Loads an image into an ImageView with placeholder support and callback.
     */
    public static void loadImageWithPlaceholder(String imageUrl, ImageView imageView,
                                                int placeholderRes, int errorRes,
                                                DownloadCallback callback, boolean skipMemoryCache) {
        try {
            // Same listener shape as loadImageWithCallback, with two differences: the error
            // drawable is set only for positive ids, and an onSuccess that throws also puts the
            // error drawable in place of the loaded image.
            RequestListener requestListener = new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model,
                                               Target target, DataSource dataSource,
                                               boolean isFirstResource) {
                    return handleBitmap((Bitmap) resource, model, target, dataSource, isFirstResource);
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                            Target target, boolean isFirstResource) {
                    if (errorRes > 0) {
                        imageView.setImageResource(errorRes);
                    }
                    if (callback != null) callback.onFailure();
                    return false;
                }

                public boolean handleBitmap(Bitmap resource, Object model,
                                            Target target, DataSource dataSource,
                                            boolean isFirstResource) {
                    try {
                        if (callback != null) callback.onSuccess();
                    } catch (Exception e) {
                        if (errorRes > 0) imageView.setImageResource(errorRes);
                        if (callback != null) callback.onFailure();
                        ExceptionLogger.logThrowable(e);
                    }
                    return false;
                }
            };

            loadGlideImage(imageView, imageUrl, placeholderRes, errorRes, skipMemoryCache, requestListener);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Loads an image from local file storage into the provided ImageView.
     */
    public static void loadFileImage(String filePath, ImageView imageView,
                                     int placeholder, int errorRes, boolean skipMemoryCache) {
        try {
            com.bumptech.glide.request.target.DrawableImageViewTarget target = new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView);
            // buildFileRequest returns null on failure; into then throws, the catch below only
            // logs it, and the view keeps whatever it showed before.
            RequestBuilder request = buildFileRequest(filePath, placeholder, errorRes, skipMemoryCache);
            request.into(target);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Loads an image from local file storage with success/failure callback support.
     * Uses buildResizedRequest for image loading.
     */
    public static void loadFileWithCallback(String filePath, ImageView imageView,
                                            int placeholder, int errorRes,
                                            int width, int height,
                                            DownloadCallback callback, boolean skipMemoryCache) {
        try {
            RequestListener requestListener = new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model,
                                               Target target, DataSource dataSource,
                                               boolean isFirstResource) {
                    return handleBitmap((Bitmap) resource, model, target, dataSource, isFirstResource);
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                            Target target, boolean isFirstResource) {
                    // On failure errorRes is shown, only when it is positive.
                    if (errorRes > 0) {
                        imageView.setImageResource(errorRes);
                    }
                    if (callback != null) callback.onFailure();
                    return false;
                }

                public boolean handleBitmap(Bitmap resource, Object model,
                                            Target target, DataSource dataSource,
                                            boolean isFirstResource) {
                    if (callback != null) callback.onSuccess();
                    return false;
                }
            };

            // Local files skip the token and header path entirely. The request goes straight into
            // the view with the listener attached and is resized only when both sizes are
            // positive.
            RequestBuilder request = buildResizedRequest(
                    filePath, placeholder, errorRes, skipMemoryCache, width, height);
            request.listener(requestListener).into(imageView);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Loads an image from a local file with placeholder fallback and callback.
     * Uses buildResizedRequest for image loading.
     */
    public static void loadFileWithPlaceholder(String filePath, ImageView imageView,
                                               int placeholder, int errorRes,
                                               DownloadCallback callback, boolean skipMemoryCache) {
        try {
            RequestListener requestListener = new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model,
                                               Target target, DataSource dataSource,
                                               boolean isFirstResource) {
                    return handleBitmap((Bitmap) resource, model, target, dataSource, isFirstResource);
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                            Target target, boolean isFirstResource) {
                    if (errorRes > 0) {
                        imageView.setImageResource(errorRes);
                    }
                    if (callback != null) callback.onFailure();
                    return false;
                }

                public boolean handleBitmap(Bitmap resource, Object model,
                                            Target target, DataSource dataSource,
                                            boolean isFirstResource) {
                    if (callback != null) callback.onSuccess();
                    return false;
                }
            };

            // -1 and -1 fail the positive-size test in buildResizedRequest, so no override is
            // applied and Glide sizes from the view.
            RequestBuilder request = buildResizedRequest(
                    filePath, placeholder, errorRes, skipMemoryCache, -1, -1);
            request.listener(requestListener).into(imageView);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Displays an image either through loadImageOrBitmap or, resized to 1024x768,
     * through loadImageSmart.
     */
    public static void showImage(boolean isFromLocalCache, String imagePath, ImageView imageView) {
        try {
            // Images from the local cache skip the memory cache and get no placeholder or default.
            // Other paths go through loadImageSmart with 1024 by 768, no callback and memory
            // caching on.
            if (isFromLocalCache) {
                loadImageOrBitmap(imagePath, imageView, -1, -1, true);
            } else {
                loadImageSmart(imagePath, imageView, -1, -1, 1024, 768, false, null, false);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Loads a remote URL or a local path with the given size. A blank path or a
     * failure falls back to the default resource.
     */
    public static void loadImageSmart(String imagePath, ImageView imageView, int defaultRes,
                                      int placeholder, int width, int height, boolean unusedFlag,
                                      DownloadCallback callback, boolean skipMemoryCache) {
        try {
            // Routing rule shared by every loadImage* variant: a path starting with file:,
            // content: or / counts as local, and anything else as a remote URL loaded with auth
            // headers. Note that defaultRes is passed on as the loader's error drawable.
            if (!TextUtils2.isBlank(imagePath)) {
                if (!imagePath.startsWith("file:") && !imagePath.startsWith("content:")
                        && !imagePath.startsWith("/")) {
                    loadImageWithCallback(imagePath, imageView, placeholder, defaultRes,
                            width, height, callback, skipMemoryCache);
                } else {
                    loadFileWithCallback(imagePath.replace("file://", "").replace("content://", ""),
                            imageView, placeholder, defaultRes, width, height, callback, skipMemoryCache);
                }
            } else if (defaultRes != -1) {
                // For a blank path with a default, failure is reported first and then the default
                // is decoded into a bitmap. With defaultRes -1 nothing is shown and the callback
                // is never called.
                if (callback != null) callback.onFailure();
                imageView.setImageBitmap(BitmapFactory.decodeResource(
                        AppController.getInstance().getResources(), defaultRes));
            }
        } catch (Exception e) {
            // On any exception the callback hears onFailure and the default is set as a resource;
            // with defaultRes -1 the view is left as it was.
            ExceptionLogger.logThrowable(e);
            if (callback != null) callback.onFailure();
            if (defaultRes != -1) {
                imageView.setImageResource(defaultRes);
            }
        }
    }

    /**
     * Loads a remote URL or a local path. A blank path or a failure falls back
     * to the default resource.
     */
    public static void loadImage(String imagePath, ImageView imageView, int defaultRes,
                                 int placeholder, DownloadCallback callback, boolean skipMemoryCache) {
        // Same routing and fallbacks as loadImageSmart, but with no target size, and through the
        // Placeholder loaders, which set the error drawable only for positive ids.
        try {
            if (!TextUtils2.isBlank(imagePath)) {
                if (!imagePath.startsWith("file:") && !imagePath.startsWith("content:")
                        && !imagePath.startsWith("/")) {
                    loadImageWithPlaceholder(imagePath, imageView, placeholder, defaultRes,
                            callback, skipMemoryCache);
                } else {
                    loadFileWithPlaceholder(imagePath.replace("file://", "").replace("content://", ""),
                            imageView, placeholder, defaultRes, callback, skipMemoryCache);
                }
            } else if (defaultRes != -1) {
                if (callback != null) callback.onFailure();
                imageView.setImageBitmap(BitmapFactory.decodeResource(
                        AppController.getInstance().getResources(), defaultRes));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            if (callback != null) callback.onFailure();
            if (defaultRes != -1) {
                imageView.setImageResource(defaultRes);
            }
        }
    }

    /**
     * Same as loadImage with the default cache options.
     */
    public static void loadImageCached(String imagePath, ImageView imageView, int defaultRes,
                                       int placeholder, boolean unusedFlag, DownloadCallback callback) {
        // Behaves exactly like loadImage with skipMemoryCache fixed to false, so both memory and
        // disk caching apply.
        try {
            if (!TextUtils2.isBlank(imagePath)) {
                if (!imagePath.startsWith("file:") && !imagePath.startsWith("content:")
                        && !imagePath.startsWith("/")) {
                    loadImageWithPlaceholder(imagePath, imageView, placeholder, defaultRes,
                            callback, false);
                } else {
                    loadFileWithPlaceholder(imagePath.replace("file://", "").replace("content://", ""),
                            imageView, placeholder, defaultRes, callback, false);
                }
            } else if (defaultRes != -1) {
                if (callback != null) callback.onFailure();
                imageView.setImageBitmap(BitmapFactory.decodeResource(
                        AppController.getInstance().getResources(), defaultRes));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            if (callback != null) callback.onFailure();
            if (defaultRes != -1) {
                imageView.setImageResource(defaultRes);
            }
        }
    }

    /**
     * Same as loadImage, but a blank path sets the default resource directly.
     */
    public static void loadImageOrResource(String imagePath, ImageView imageView, int defaultRes,
                                           int placeholder, boolean unusedFlag,
                                           DownloadCallback callback, boolean skipMemoryCache) {
        try {
            if (!TextUtils2.isBlank(imagePath)) {
                if (!imagePath.startsWith("file:") && !imagePath.startsWith("content:")
                        && !imagePath.startsWith("/")) {
                    loadImageWithPlaceholder(imagePath, imageView, placeholder, defaultRes,
                            callback, skipMemoryCache);
                } else {
                    loadFileWithPlaceholder(imagePath.replace("file://", "").replace("content://", ""),
                            imageView, placeholder, defaultRes, callback, skipMemoryCache);
                }
            } else if (defaultRes != -1) {
                if (callback != null) callback.onFailure();
                // The default is set as a resource drawable here, where loadImage, loadImageSmart
                // and loadImageCached decode it into a bitmap first.
                imageView.setImageResource(defaultRes);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            if (callback != null) callback.onFailure();
            if (defaultRes != -1) {
                imageView.setImageResource(defaultRes);
            }
        }
    }

    /**
     * Loads a remote URL or a local path into the ImageView; an empty path or a
     * failure shows the default resource as a bitmap.
     */
    public static void loadImageOrBitmap(String imagePath, ImageView imageView, int defaultRes,
                                         int placeholder, boolean skipMemoryCache) {
        try {
            // Only null or empty counts as missing here, with no blank check, so a whitespace-only
            // path falls through to the remote branch.
            if (imagePath != null && imagePath.length() > 0) {
                if (!imagePath.startsWith("file:") && !imagePath.startsWith("content:")
                        && !imagePath.startsWith("/")) {
                    // The remote branch uses loadImageInto, which has no listener, and the local
                    // branch uses loadFileImage; neither reports back to the caller.
                    loadImageInto(imagePath, imageView, placeholder, defaultRes, skipMemoryCache);
                } else {
                    loadFileImage(imagePath.replace("file://", "").replace("content://", ""),
                            imageView, placeholder, defaultRes, skipMemoryCache);
                }
            } else if (defaultRes != -1) {
                imageView.setImageBitmap(BitmapFactory.decodeResource(
                        AppController.getInstance().getResources(), defaultRes));
            }
        } catch (Exception e) {
            // There is no callback here, so a failure only shows the decoded default, when one is
            // given.
            ExceptionLogger.logThrowable(e);
            if (defaultRes != -1) {
                imageView.setImageBitmap(BitmapFactory.decodeResource(
                        AppController.getInstance().getResources(), defaultRes));
            }
        }
    }

    // ─────────────────────────── WebView Helpers ───────────────────────────

    /** Same as applyAppUserAgent. */
    public static void appendAgentToWebView(WebView webView, WebSettings settings) {
        applyAppUserAgent(webView, settings);
    }

    /** Server text (HTML) as display text. */
    public static CharSequence formatContent(String text) {
        // Legacy mode separates block elements such as paragraphs with blank lines. A null input
        // gives an empty string instead of reaching fromHtml.
        return text == null ? "" : android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    public static CharSequence toDisplayText(String text) {
        // Kept as a second name for formatContent; both return the same styled text.
        return formatContent(text);
    }

    /** Sends a tagged request; the reply goes to the callback. */
    public static void sendRequest(Context context, String tag, String url, app.callback.ResponseCallback2 callback) {
        // A new ApiClient is created for each call; the tag identifies the request inside
        // ApiClient.
        new ApiClient().requestWithTag(context, tag, url, callback);
    }

    /** loadImageOrResource with the memory cache in use. */
    public static void loadImageOrResourceNoRetry(String imagePath, ImageView imageView, int defaultRes,
                                                  int placeholder, boolean unusedFlag, DownloadCallback callback) {
        // Passes skipMemoryCache as false, so both caches are used.
        loadImageOrResource(imagePath, imageView, defaultRes, placeholder, unusedFlag, callback, false);
    }

    public static void loadImageWithFallback(String imagePath, ImageView imageView, int defaultRes,
                                             int placeholder, boolean unusedFlag, DownloadCallback callback,
                                             boolean skipMemoryCache) {
        // A plain pass-through to loadImageOrResource with every argument unchanged.
        loadImageOrResource(imagePath, imageView, defaultRes, placeholder, unusedFlag, callback, skipMemoryCache);
    }

    /**
     * Replaces "Mozilla/5.0" in the WebView's user agent with the app version tag.
     */
    public static void applyAppUserAgent(WebView webView, WebSettings settings) {
        try {
            // Reads the agent from the WebView's own settings and writes the result to the
            // settings passed in. For example, an agent "Mozilla/5.0 (Linux …)" becomes "<version
            // tag> (Linux …)"; an agent without that token is stored unchanged.
            settings.setUserAgentString(webView.getSettings().getUserAgentString()
                    .replace("Mozilla/5.0", getAppVersionTag()));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // ─────────────────────────── String / Text Helpers ───────────────────────────

    /**
     * Replaces occurrences of a key in the given string with the mapped value
     * from the ReplacementTable.
     */
    public static String replaceWithMapped(String key, String sentence) {
        try {
            // A missing or empty mapping leaves the sentence as it is. String.replace is literal
            // and case-sensitive and replaces every occurrence of the key.
            String replacement = ReplacementTable.INSTANCE.getReplacements().get(key);
            if (!TextUtils.isEmpty(replacement)) {
                sentence = sentence.replace(key, replacement);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return sentence;
    }

    /**
     * Applies all predefined replacements to the given sentence.
     */
    public static String applyReplacements(String sentence) {
        try {
            Set<String> keys = ReplacementTable.INSTANCE.getReplacements().keySet();
            // A trailing space is added first so that a key ending in a space can also match at
            // the very end, and it is removed afterwards; for example "see you " becomes "see you
            // " and comes back as "see you ".
            sentence = sentence + " ";
            for (String key : keys) {
                // The test accepts the key in its own, lower or upper case, but replaceWithMapped
                // replaces only the key as written, so a sentence holding only the lower- or
                // upper-case form is returned unchanged for that key.
                if (sentence.contains(key)
                        || sentence.contains(key.toLowerCase())
                        || sentence.contains(key.toUpperCase())) {
                    sentence = replaceWithMapped(key, sentence);
                }
            }

            // Exactly one trailing space is cut, and only if the last character after all
            // replacements is a space; any earlier trailing spaces stay.
            if (sentence.lastIndexOf(" ") == sentence.length() - 1) {
                sentence = sentence.substring(0, sentence.length() - 1);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return sentence;
    }

    // ─────────────────────────── Notification Handling ───────────────────────────

    /**
     * Removes all notifications from the given group from SharedPreferences.
     * Also clears scope notifications if no remaining entries belong to current scope.
     */
    public static void removeGroupFromPrefs(String groupId) {
        try {
            // Runs only below API 24 (N); on newer versions the method returns without touching
            // preferences.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                SharedPreferences prefs = AppController.getInstance()
                        .getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                String notifListStr = prefs.getString(PrefKeys.notificationListKey, "");
                int scopeNotifCount = 0;

                if (!TextUtils2.isBlank(notifListStr)) {
                    JSONArray lstNotifArray = new JSONArray(notifListStr);
                    // Matching entries are removed and i is stepped back so the entry that slides
                    // into the freed slot is checked too. With [g1/s1, g2/s1, g1/s2], group g1 and
                    // scope s1, both g1 entries go and one s1 entry remains, so the count is 1.
                    for (int i = 0; i < lstNotifArray.length(); i++) {
                        if (lstNotifArray.getJSONObject(i).optString("groupById").equals(groupId)) {
                            lstNotifArray = AppUtils.removeArrayItem(lstNotifArray, i);
                            i--;
                        } else if (lstNotifArray.getJSONObject(i).optString("scopeId")
                                .equals(AppController.getInstance().scopeId)) {
                            scopeNotifCount++;
                        }
                    }
                    // When no entry of the current scope is left, the server count for the scope
                    // is reset through clearScopeNotifications; that call needs a connection and
                    // otherwise does nothing. The list is written back either way.
                    if (scopeNotifCount == 0) {
                        PulseApi.clearScopeNotifications(AppController.getInstance());
                    }
                    // The list is written back, also when no entries are left.
                    editor.putString(PrefKeys.notificationListKey, lstNotifArray.toString());
                    editor.apply();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Clears notifications for the current scope by calling the server API.
     */
    public static void clearScopeNotifications(Context context) {
        Bundle extras = new Bundle();
        // The scopeID parameter is filled from getCurrentUserId before resetNotificationCountUrl
        // builds the address.
        extras.putString("scopeID", AppController.getInstance().getCurrentUserId());
        String url = ApiUrls.instance.resetNotificationCountUrl(extras);

        try {
            // Offline calls do nothing at all; nothing is queued for later.
            if (NetworkUtils.isConnected(context)) {
                ResponseCallback2 callback2 = new ResponseCallback2() {
                    @Override
                    public void onError(String error) {
                        // no-op
                    }

                    @Override
                    public void onSuccess(JSONObject jSONObject) {
                        // On success the badge count is set to 0 and the dot flag to false before
                        // the locally stored list is pruned.
                        PreferenceManager.INSTANCE.putApp(PrefKeys.notificationsCountKey, 0);
                        PreferenceManager.INSTANCE.putApp(PrefKeys.notificationCountDotKey, false);
                        String notifList = PreferenceManager.INSTANCE
                                .getStaticString(PrefKeys.notificationListKey, "");
                        if (!TextUtils2.isBlank(notifList)) {
                            try {
                                JSONArray rtNotifArray = new JSONArray(notifList);
                                // The i >= 0 guard and the step back after remove keep the index
                                // on the element that moved into the freed slot. With scopes [s1,
                                // s1, s2] and current scope s1, index 0 is removed twice and only
                                // s2 remains; entries with a blank scopeId are always kept.
                                for (int i = 0; i >= 0 && i < rtNotifArray.length(); i++) {
                                    if (!TextUtils2.isBlank(rtNotifArray.getJSONObject(i)
                                            .optString("scopeId", ""))
                                            && rtNotifArray.getJSONObject(i)
                                            .optString("scopeId", "")
                                            .equals(AppController.getInstance().scopeId)) {
                                        rtNotifArray.remove(i);
                                        i--;
                                    }
                                }
                                PreferenceManager.INSTANCE.putStatic(
                                        PrefKeys.notificationListKey, rtNotifArray.toString());
                            } catch (JSONException e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    }
                };
                new ApiClient().request(context, "resetNotificationCount", url, callback2);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // ─────────────────────────── HTTP Request Helpers ───────────────────────────

    /**
     * Sends an HTTP request (GET/POST) with the given auth token and invokes the callback with
     * the parsed JSON response or an error message.
     */
    private static void sendHttpRequest(String method, String requestUrl,
                                        ResponseCallback2 callback, String authToken) {
        try {
            URL url = new URL(requestUrl);
            // Blocking HttpURLConnection on the calling thread. authToken is used as the full
            // Authorization value, so callers must pass it with its scheme prefix, as
            // requestWithAuth does.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(method);
            conn.setRequestProperty("Authorization", authToken);

            if (AppUtils.isClientUser()) {
                String clientZaid = AppController.getInstance().clientZaid;
                if (!TextUtils2.isBlank(clientZaid)) {
                    conn.setRequestProperty("clientZaid", clientZaid);
                }
                if (!TextUtils2.isBlank(AppController.getInstance().scopeId)) {
                    conn.setRequestProperty("scopeID", AppController.getInstance().scopeId);
                }
            }

            HashMap<String, String> ssoHeaders = AuthManager.getSsoExtras();
            if (ssoHeaders != null && !ssoHeaders.isEmpty()) {
                for (String key : ssoHeaders.keySet()) {
                    conn.setRequestProperty(key, ssoHeaders.get(key));
                }
            }

            // A conditional request is made only for mentionUsers URLs and only after
            // handleMentionUsers has saved a Last-Modified value, so the server can answer 304.
            if (!TextUtils.isEmpty(AppUtils.getLastModified())
                    && !TextUtils.isEmpty(requestUrl)
                    && requestUrl.contains("mentionUsers?")) {
                conn.setRequestProperty("If-Modified-Since", AppUtils.getLastModified());
            }

            conn.setRequestProperty("User-Agent", buildUserAgent());

            // POST opens and closes the output stream without writing anything, so an empty body
            // is sent and every parameter has to travel in the URL.
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                os.flush();
                os.close();
            }

            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                // Lines are joined without separators, so the next check looks at the first and
                // last characters of the whole body.
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                StringBuilder content = new StringBuilder();
                while ((inputLine = in.readLine()) != null) {
                    content.append(inputLine);
                }
                in.close();

                // Only a body that starts with { and ends with } is parsed. A JSON array, plain
                // text or an empty body all end in onError.
                if (content.toString().startsWith("{") && content.toString().endsWith("}")) {
                    try {
                        JSONObject jsonObject = new JSONObject(content.toString());
                        // The reply's Last-Modified header is copied into the JSON under the same
                        // key, where handleMentionUsers picks it up for the next
                        // If-Modified-Since.
                        String lastModified = getLastModifiedHeader(conn);
                        if (!TextUtils.isEmpty(lastModified)) {
                            jsonObject.put("Last-Modified", lastModified);
                        }
                        callback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        callback.onError("error acquired");
                        ExceptionLogger.logThrowable(e);
                    }
                } else {
                    callback.onError("error acquired");
                }
            } else if (responseCode == 304) {
                // A 304 is turned into a success carrying an SC_NOT_MODIFIED marker of 304, which
                // handleMentionUsers checks so that it keeps the stored list.
                callback.onSuccess(new JSONObject().put("SC_NOT_MODIFIED", HttpURLConnection.HTTP_NOT_MODIFIED));
            } else {
                // Every other status gives the same generic error text, so callers cannot tell one
                // failure code from another.
                callback.onError("error acquired");
            }

        } catch (Exception e) {
            // Exceptions, including connection failures and failures to build the 304 object, also
            // end in the generic onError.
            ExceptionLogger.logThrowable(e);
            callback.onError("error acquired");
        }
    }

    // ─────────────────────────── Glide Target Loading ───────────────────────────

    /**
     * Loads an image from the network into a Glide Target, adding the auth headers
     * obtained from AuthManager.
     *
     * @param context           Context for auth token fetching.
     * @param imageUrl          The URL of the image to load.
     * @param placeholder       Placeholder drawable resource ID (-1 to skip).
     * @param errorRes          Error drawable resource ID (-1 to skip).
     * @param skipMemoryCache   Whether to skip memory cache.
     * @param target            Glide Target to receive the resource.
     */
    public static void loadGlideTarget(Context context, String imageUrl, int placeholder,
                                       int errorRes, boolean skipMemoryCache, Target target) {
        try {
            LazyHeaders.Builder headerBuilder = new LazyHeaders.Builder();

            if (!imageUrl.startsWith("file:")
                    || !imageUrl.startsWith("content:")
                    || !imageUrl.startsWith("/")) {

                ArrayList<String> allowedHosts = PortalUrls.getAllowedHosts(false);
                boolean isPlus = EditionChecks.resolveServerType() != 3;

                // Only URLs that SearchService allows are loaded; for any other URL nothing
                // reaches the target, not even the placeholder.
                if (SearchService.getInstance().isUrlAllowed(imageUrl, false, isPlus, allowedHosts, null, null)) {

                    // The token arrives through a callback, inside which the headers are built and
                    // the Glide call is posted to the main looper. If the fetch fails, onError
                    // does nothing, so no load starts and the target gets no drawable.
                    AuthManager.fetchAuthToken(context, new AuthCallback() {
                        @Override
                        public void onStarted() {
                            // no-op
                        }

                        @Override
                        public void onSuccess(Bundle bundle) {
                            if (AppUtils.isClientUser()) {
                                if (!TextUtils2.isBlank(AppController.getInstance().clientZaid)) {
                                    headerBuilder.addHeader("clientZaid", AppController.getInstance().clientZaid);
                                }
                                if (!TextUtils2.isBlank(AppController.getInstance().scopeId)) {
                                    headerBuilder.addHeader("scopeID", AppController.getInstance().scopeId);
                                }
                            }
                            headerBuilder.addHeader("Authorization",
                                    "Zoho-oauthtoken " + bundle.getString("authtoken"));

                            HashMap<String, String> ssoExtras = AuthManager.getSsoExtras();
                            if (ssoExtras != null && !ssoExtras.isEmpty()) {
                                for (String key : ssoExtras.keySet()) {
                                    headerBuilder.addHeader(key, ssoExtras.get(key));
                                }
                            }

                            // The headers are fixed into this GlideUrl when it is built.
                            // GlideUrl's cache key is the URL string alone, so loads of the same
                            // URL share cache entries whatever token they carried.
                            GlideUrl glideUrl = new GlideUrl(imageUrl, headerBuilder.build());
                            android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                            handler.post(() -> {
                                RequestOptions requestOptions = new RequestOptions();
                                if (skipMemoryCache) {
                                    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true);
                                } else {
                                    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                                }
                                if (placeholder != -1) {
                                    requestOptions = requestOptions.placeholder(placeholder);
                                }
                                if (errorRes != -1) {
                                    requestOptions = requestOptions.error(errorRes);
                                }

                                Glide.with(AppController.getInstance())
                                        .asDrawable()
                                        .load(glideUrl)
                                        .apply(requestOptions)
                                        .into(target);
                            });
                        }

                        @Override
                        public void onError(Exception e, String errorCode, String errorMessage) {
                            // no-op
                        }
                    });
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Invokes the supplied ResponseListener safely, wrapping any exceptions.
     */
    public static void invokeObjectCallback(ResponseListener callback, JSONObject data) {
        try {
            // Null listeners are skipped and listener exceptions are logged, so fetchMyBoards can
            // pass null data on errors without checking first.
            if (callback != null) {
                callback.onResponse(data);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // ─────────────────────────── Simple Requests (Callback Style) ───────────────────────────

    /**
     * Sends a request for the given URL with an empty JSONObject and delivers the
     * result to a ResponseListener.
     */
    public static void fetchWithCallback(Context context, String tag, String url,
                                         ResponseListener callback) {
        // Errors arrive through the same onResponse as successes, after the error text is parsed
        // as JSON. If that text is not JSON, the parse throws, the exception is logged, and the
        // listener gets no call.
        ResponseCallback2 responseCallback2 = new ResponseCallback2() {
            @Override
            public void onError(String error) {
                try {
                    callback.onResponse(new JSONObject(error));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

            @Override
            public void onSuccess(JSONObject jSONObject) {
                try {
                    callback.onResponse(jSONObject);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        };
        // Uses requestWithBody with an empty JSON object and 0, while postWithCallback uses
        // ApiClient's plain request method.
        new ApiClient().requestWithBody(context, tag, new JSONObject(), 0, url, responseCallback2);
    }

    /**
     * Sends a request for the given URL and delivers the result to a ResponseListener.
     */
    public static void postWithCallback(Context context, String tag, String url,
                                        ResponseListener callback) {
        ResponseCallback2 responseCallback2 = new ResponseCallback2() {
            @Override
            public void onError(String error) {
                try {
                    callback.onResponse(new JSONObject(error));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

            @Override
            public void onSuccess(JSONObject jSONObject) {
                try {
                    callback.onResponse(jSONObject);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        };
        new ApiClient().request(context, tag, url, responseCallback2);
    }

    /**
     * Sends a request for the given URL and delivers the result as a ResponseCallback (string result).
     */
    public static void postForString(Context context, String tag, String url,
                                     ResponseCallback callback) {
        ResponseCallback2 responseCallback2 = new ResponseCallback2() {
            @Override
            public void onError(String error) {
                // Error text is passed straight through, and success is the JSON serialised back
                // into a string, so the callback has to parse the string to tell the two apart.
                callback.onResult(error);
            }

            @Override
            public void onSuccess(JSONObject jSONObject) {
                try {
                    callback.onResult(jSONObject.toString());
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        };
        new ApiClient().request(context, tag, url, responseCallback2);
    }

    /**
     * Delegates to ApiClient.request for a raw request.
     */
    public static void postRaw(Context context, String tag, String url,
                               ResponseCallback2 callback2) {
        new ApiClient().request(context, tag, url, callback2);
    }

    /**
     * Builds a full request URL with appended 'scopeID' parameter.
     */
    public static String buildUrl(Context context, String tag, String key,
                                  String endpointName) {
        // tag, key and endpointName are joined onto nativeApiUrl with no separators, then scopeID
        // is added with ? or & as needed: "…list?" gets "scopeID=s", "…list?a=1" gets
        // "&scopeID=s", and "…list" gets "?scopeID=s".
        String finalUrl = PortalUrls.nativeApiUrl + tag + key + endpointName;
        if (finalUrl.contains("?")) {
            if (finalUrl.endsWith("?")) {
                finalUrl += "scopeID=" + AppController.getInstance().scopeId;
            } else {
                finalUrl += "&scopeID=" + AppController.getInstance().scopeId;
            }
        } else {
            finalUrl += "?scopeID=" + AppController.getInstance().scopeId;
        }
        return finalUrl;
    }

    // ─────────────────────────── Group / App Data Helpers ───────────────────────────

    /**
     * Fetches all enabled groups for a given app type and returns
     * the raw JSON string via ResponseCallback.
     */
    public static void fetchEnabledGroups(Context context, int appType, ResponseCallback callback) {
        String url;
        Bundle bundle = new Bundle();
        // scopeID comes from getCurrentUserId here and in fetchAppGroups, while
        // fetchAppGroupsByType and fetchMyBoards use currentScopeId.
        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
        bundle.putInt("appType", appType);
        url = ApiUrls.instance.appEnabledGroupsUrl(bundle);

        new ApiClient().request(context, "appEnabledGroups", url, new ResponseCallback2() {
            // Errors are dropped, so the callback is called only when a reply parses successfully.
            @Override
            public void onError(String error) {
                // no-op
            }

            @Override
            public void onSuccess(JSONObject jSONObject) {
                try {
                    // result stays null when the reply has no appEnabledGroups, and onResult(null)
                    // is still called, so callers must handle null.
                    String result = null;
                    if (jSONObject.has("appEnabledGroups")) {
                        result = jSONObject.getJSONObject("appEnabledGroups").toString();
                    }
                    callback.onResult(result);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        });
    }

    /**
     * Fetches all groups available for a given app type and returns raw JSON string.
     */
    public static void fetchAppGroups(Context context, int appType, ResponseCallback callback) {
        String url;
        Bundle bundle = new Bundle();
        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
        bundle.putInt("appType", appType);
        url = ApiUrls.instance.appGroupsUrl(bundle);

        new ApiClient().request(context, "appGroups", url, new ResponseCallback2() {
            @Override
            public void onError(String error) {
                // no-op
            }

            @Override
            public void onSuccess(JSONObject jSONObject) {
                try {
                    String result = null;
                    // A reply counts only if appGroups contains default or groups; otherwise
                    // onResult receives null.
                    if (jSONObject.has("appGroups")
                            && (jSONObject.getJSONObject("appGroups").has("default")
                            || jSONObject.getJSONObject("appGroups").has("groups"))) {
                        result = jSONObject.getJSONObject("appGroups").toString();
                    }
                    callback.onResult(result);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        });
    }

    /**
     * Fetches all groups available for a given app type (as string) and returns raw JSON string.
     */
    public static void fetchAppGroupsByType(Context context, String appType, ResponseCallback callback) {
        String url;
        Bundle bundle = new Bundle();
        bundle.putString("scopeID", AppController.getInstance().currentScopeId);
        // The app type is sent as a string under appTypeString, and the address comes from
        // appGroupsFilteredUrl; the reply is parsed the same way as in fetchAppGroups.
        bundle.putString("appTypeString", appType);
        url = ApiUrls.instance.appGroupsFilteredUrl(bundle);

        new ApiClient().request(context, "appGroups", url, new ResponseCallback2() {
            @Override
            public void onError(String error) {
                // no-op
            }

            @Override
            public void onSuccess(JSONObject jSONObject) {
                try {
                    String result = null;
                    if (jSONObject.has("appGroups")
                            && (jSONObject.getJSONObject("appGroups").has("default")
                            || jSONObject.getJSONObject("appGroups").has("groups"))) {
                        result = jSONObject.getJSONObject("appGroups").toString();
                    }
                    callback.onResult(result);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        });
    }

    /**
     * Fetches the list of boards (My Boards) and stores them locally.
     */
    public static void fetchMyBoards(Context context, ResponseListener responseListener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().currentScopeId);
            String url = ApiUrls.instance.myBoardsUrl(bundle);

            ApiClient apiClient = new ApiClient();
            // Offline calls return without calling the listener, so a caller waiting for a result
            // gets none.
            if (NetworkUtils.isConnected(AppController.getInstance())) {
                ResponseCallback2 callback2 = new ResponseCallback2() {
                    @Override
                    public void onError(String error) {
                        invokeObjectCallback(responseListener, null);
                    }

                    @Override
                    public void onSuccess(JSONObject jSONObject) {
                        try {
                            if (jSONObject.has("myBoards")
                                    && jSONObject.getJSONObject("myBoards").has("boards")) {
                                // The boards array is stored on its own through saveGroupsAsync,
                                // and the rest of myBoards is stored as one object without it.
                                AppUtils.saveGroupsAsync(jSONObject.getJSONObject("myBoards")
                                        .getJSONArray("boards"));
                            }
                            // Copying through a string means removing boards changes only the
                            // stored copy; the listener still receives the full reply, boards
                            // included.
                            JSONObject dbBoardsObject = new JSONObject(jSONObject.toString());
                            // getJSONObject throws when myBoards is missing, which lands in the
                            // catch and gives the listener null.
                            if (jSONObject.getJSONObject("myBoards").has("boards")) {
                                dbBoardsObject.getJSONObject("myBoards").remove("boards");
                            }
                            AppUtils.saveObjectAsync(dbBoardsObject.getJSONObject("myBoards"));
                            invokeObjectCallback(responseListener, jSONObject);
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                            invokeObjectCallback(responseListener, null);
                        }
                    }
                };
                apiClient.requestWithBody(context, "myBoards", new JSONObject(), 0, url, callback2);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // ─────────────────────────── File / Download Utilities ───────────────────────────

    /**
     * Builds the file URL from the vfileId or fileId of the given object.
     */
    public static String getFileUrl(JSONObject subDetail) {
        try {
            // vfileId takes priority over fileId, and both are used only in editions that
            // isAnyOrCommEdition accepts. Otherwise the bare extraUrl is returned; null comes only
            // from an exception, such as a null object.
            if (subDetail.has("vfileId") && EditionChecks.isAnyOrCommEdition()) {
                return PortalUrls.extraUrl + subDetail.optString("vfileId");
            } else if (subDetail.has("fileId") && EditionChecks.isAnyOrCommEdition()) {
                return PortalUrls.extraUrl + subDetail.optString("fileId");
            }
            return PortalUrls.extraUrl;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Builds the URL for viewing a file.
     */
    public static String getFileDownloadUrl(String fileId, Boolean isShare) {
        String url;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("fileId", fileId);
            bundle.putBoolean("isComment", isShare);
            // The address comes from viewFileUrl, with isShare stored under the isComment key. A
            // null isShare fails unboxing and the method returns null.
            url = ApiUrls.instance.viewFileUrl(bundle);
        } catch (Exception e) {
            url = null;
            ExceptionLogger.logThrowable(e);
        }
        return url;
    }

    /**
     * Converts a path string into a File object.
     */
    public static File toFile(String path) {
        try {
            // new File(null) throws NullPointerException, so a null path gives null here instead
            // of an exception.
            return new File(path);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    /** Same as getFileThumbnailUrl: the viewImage address of a file's image. */
    public static String getImageUrl(String fileId, boolean isComment) {
        return getFileThumbnailUrl(fileId, isComment);
    }

    /**
     * Builds the image view URL for a given file ID.
     */
    public static String getFileThumbnailUrl(String commentId, Boolean isShare) {
        String url;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("fileId", commentId);
            bundle.putBoolean("isComment", isShare);
            // The address comes from viewImageUrl. The commentId argument is stored as fileId and
            // isShare as isComment; a null isShare fails unboxing and gives null.
            url = ApiUrls.instance.viewImageUrl(bundle);
        } catch (Exception e) {
            url = null;
            ExceptionLogger.logThrowable(e);
        }
        return url;
    }

    /**
     * Extracts the Last-Modified header value from an HttpURLConnection.
     */
    public static String getLastModifiedHeader(HttpURLConnection conn) {
        // The header name is matched case-insensitively. The entry with a null key, which in
        // HttpURLConnection holds the status line, is skipped. Only the first value is returned,
        // and an empty string when the header is absent, which sendHttpRequest treats as no value.
        for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase("Last-Modified")) {
                return entry.getValue().get(0);
            }
        }
        return "";
    }

    /**
     * Builds the download URL for a file, attached to a comment or not.
     */
    public static String getFileViewUrl(String fileId, Boolean isComment) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("fileId", fileId);
            bundle.putBoolean("isComment", isComment);
            // The address comes from downloadFileUrl; a null isComment fails unboxing and the
            // method returns null.
            return ApiUrls.instance.downloadFileUrl(bundle);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Loads an image into the provided ImageView using Glide with auth headers
     * and a RequestListener for loading events.
     */
    public static void loadGlideImage(ImageView imageView, String imageUrl, int placeholder,
                                      int errorRes, boolean skipMemoryCache,
                                      RequestListener listener) {
        try {
            LazyHeaders.Builder lazyHeaderBuilder = new LazyHeaders.Builder();
            if (!imageUrl.startsWith("file:")
                    || !imageUrl.startsWith("content:")
                    || !imageUrl.startsWith("/")) {

                ArrayList<String> allowedHosts = PortalUrls.getAllowedHosts(false);
                boolean isPlus = EditionChecks.resolveServerType() != 3;

                // The authenticated path needs the view for its context. When the view is null or
                // the URL is not allowed, the else branch loads the URL with no headers, and with
                // a null view its final guard loads nothing.
                if (imageView != null
                        && SearchService.getInstance().isUrlAllowed(
                        imageUrl, false, isPlus, allowedHosts, null, null)) {

                    // The token fetch is asynchronous. The load is posted to the main looper
                    // because Glide's into for an ImageView must run on the main thread. A failed
                    // fetch does nothing, so neither the listener nor the error drawable is
                    // triggered.
                    AuthManager.fetchAuthToken(imageView.getContext(), new AuthCallback() {
                        @Override
                        public void onStarted() {
                            // no-op
                        }

                        @Override
                        public void onSuccess(Bundle bundle) {
                            if (AppUtils.isClientUser()) {
                                if (!TextUtils2.isBlank(AppController.getInstance().clientZaid)) {
                                    lazyHeaderBuilder.addHeader("clientZaid", AppController.getInstance().clientZaid);
                                }
                                if (!TextUtils2.isBlank(AppController.getInstance().scopeId)) {
                                    lazyHeaderBuilder.addHeader("scopeID", AppController.getInstance().scopeId);
                                }
                            }
                            lazyHeaderBuilder.addHeader("Authorization",
                                    "Zoho-oauthtoken " + bundle.getString("authtoken"));

                            HashMap<String, String> ssoExtras = AuthManager.getSsoExtras();
                            if (ssoExtras != null && !ssoExtras.isEmpty()) {
                                for (String key : ssoExtras.keySet()) {
                                    lazyHeaderBuilder.addHeader(key, ssoExtras.get(key));
                                }
                            }

                            // The headers were collected in a builder created outside the callback
                            // and are frozen into the URL here, just before the request is built.
                            GlideUrl glideUrl = new GlideUrl(imageUrl, lazyHeaderBuilder.build());
                            android.os.Handler handler = new android.os.Handler(
                                    android.os.Looper.getMainLooper());
                            handler.post(() -> {
                                RequestOptions requestOptions = new RequestOptions();
                                if (skipMemoryCache) {
                                    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true);
                                } else {
                                    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                                }
                                if (placeholder != -1) {
                                    requestOptions = requestOptions.placeholder(placeholder);
                                }
                                if (errorRes != -1) {
                                    requestOptions = requestOptions.error(errorRes);
                                }
                                // AT_LEAST downsampling never decodes the bitmap below the size
                                // Glide measures for the view.
                                requestOptions = requestOptions.downsample(DownsampleStrategy.AT_LEAST);

                                // A listener is required: with a null listener nothing is loaded
                                // at all, even though the view is present.
                                if (AppController.getInstance() != null && listener != null && imageView != null) {
                                    Glide.with(AppController.getInstance())
                                            .asBitmap()
                                            .load(glideUrl)
                                            .apply(requestOptions)
                                            .listener(listener)
                                            .into(imageView);
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e, String errorCode, String errorMessage) {
                            // no-op
                        }
                    });

                } else {
                    // With no headers the same options apply, but the request is made on the
                    // calling thread. Glide's into throws off the main thread, and the catch below
                    // only logs that.
                    GlideUrl glideUrl = new GlideUrl(imageUrl, lazyHeaderBuilder.build());
                    RequestOptions requestOptions = new RequestOptions();
                    if (skipMemoryCache) {
                        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true);
                    } else {
                        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    }
                    if (placeholder != -1) {
                        requestOptions = requestOptions.placeholder(placeholder);
                    }
                    if (errorRes != -1) {
                        requestOptions = requestOptions.error(errorRes);
                    }

                    requestOptions = requestOptions.downsample(DownsampleStrategy.AT_LEAST);

                    if (AppController.getInstance() != null && listener != null && imageView != null) {
                        Glide.with(AppController.getInstance())
                                .asBitmap()
                                .load(glideUrl)
                                .apply(requestOptions)
                                .listener(listener)
                                .into(imageView);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // ─────────────────────────── ImageLoadTask (Async Drawable Loading) ───────────────────────────

    /**
     * AsyncTask that fetches a drawable image from a URL using Glide with auth headers,
     * adds it as level 1 of the given LevelListDrawable and refreshes the TextView's text.
     */
    public static class ImageLoadTask extends AsyncTask {
        /**
         * Read by the target's success callback through getLevelDrawable, and set from the task
         * arguments in doInBackground.
         */
        private LevelListDrawable levelDrawable;
        TextView textView;
        int width, height;
        String imageUrl;

        @Override
        protected Drawable doInBackground(Object... objects) {
            try {
                // Arguments by position: 0 is the LevelListDrawable, 1 the URL (through toString),
                // 2 the TextView, and 3 and 4 the width and height as Integer. A wrong type throws
                // ClassCastException, which is logged, and the task yields null.
                levelDrawable = (LevelListDrawable) objects[0];
                textView = (TextView) objects[2];
                width = (Integer) objects[3];
                height = (Integer) objects[4];
                imageUrl = objects[1].toString();

                final Drawable[] drawableRef = {null};
                // Only onResourceReady does any work. getSize never answers its callback, so the
                // request relies on override(width, height) below to obtain a size.
                Target target = new Target() {
                    @Override
                    public void onStart() {
                        // no-op
                    }

                    @Override
                    public void onStop() {
                        // no-op
                    }

                    @Override
                    public com.bumptech.glide.request.Request getRequest() {
                        return null;
                    }

                    @Override
                    public void setRequest(com.bumptech.glide.request.Request request) {
                        // no-op
                    }

                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        // no-op
                    }

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        drawableRef[0] = (Drawable) resource;
                        if (drawableRef[0] != null) {
                            // Bounds are set to the requested size before the drawable is added as
                            // level 1, and setLevel(1) switches the LevelListDrawable to it.
                            drawableRef[0].setBounds(0, 0, width, height);
                            getLevelDrawable(ImageLoadTask.this).addLevel(1, 1, drawableRef[0]);
                            getLevelDrawable(ImageLoadTask.this).setLevel(1);
                            // Setting the same text again makes the TextView lay out and draw its
                            // spans again, so the newly loaded drawable appears.
                            textView.setText(textView.getText());
                        }
                    }

                    @Override
                    public void onDestroy() {
                        // no-op
                    }

                    @Override
                    public void onLoadStarted(Drawable drawable) {
                        // no-op
                    }

                    @Override
                    public void removeCallback(SizeReadyCallback cb) {
                        // no-op
                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        // no-op
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                        // no-op
                    }
                };

                // Without a TextView there is no context for the token fetch, so nothing is
                // loaded.
                if (textView != null) {
                    AuthManager.fetchAuthToken(textView.getContext(), new AuthCallback() {
                        @Override
                        public void onStarted() {
                            // no-op
                        }

                        @Override
                        public void onSuccess(Bundle bundle) {
                            LazyHeaders.Builder lazyHeaderBuilder = new LazyHeaders.Builder();

                            if (!imageUrl.startsWith("file:")
                                    || !imageUrl.startsWith("content:")
                                    || !imageUrl.startsWith("/")) {

                                ArrayList<String> allowedHosts = PortalUrls.getAllowedHosts(false);
                                boolean isPlus = EditionChecks.resolveServerType() != 3;

                                if (SearchService.getInstance().isUrlAllowed(
                                        imageUrl, false, isPlus, allowedHosts, null, null)) {

                                    if (AppUtils.isClientUser()) {
                                        if (!TextUtils2.isBlank(AppController.getInstance().clientZaid)) {
                                            lazyHeaderBuilder.addHeader("clientZaid", AppController.getInstance().clientZaid);
                                        }
                                        if (!TextUtils2.isBlank(AppController.getInstance().scopeId)) {
                                            lazyHeaderBuilder.addHeader("scopeID", AppController.getInstance().scopeId);
                                        }
                                    }

                                    lazyHeaderBuilder.addHeader("Authorization",
                                            "Zoho-oauthtoken " + bundle.getString("authtoken"));

                                    HashMap<String, String> ssoExtras = AuthManager.getSsoExtras();
                                    if (ssoExtras != null && !ssoExtras.isEmpty()) {
                                        for (String key : ssoExtras.keySet()) {
                                            lazyHeaderBuilder.addHeader(key, ssoExtras.get(key));
                                        }
                                    }

                                    GlideUrl glideUrl = new GlideUrl(imageUrl, lazyHeaderBuilder.build());
                                    RequestOptions requestOptions = new RequestOptions()
                                            .override(width, height);

                                    android.os.Handler handler = new android.os.Handler(
                                            android.os.Looper.getMainLooper());
                                    // Posted to the main looper, where the target's callback
                                    // changes the drawable and the TextView.
                                    handler.post(() -> {
                                        Glide.with(AppController.getInstance())
                                                .load(glideUrl)
                                                .apply(requestOptions)
                                                .into(target);
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e, String errorCode, String errorMessage) {
                            // no-op
                        }
                    });
                }

                return drawableRef[0];

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // AsyncTask runs onPostExecute on the main thread, and the result goes to
            // onImageLoaded, which does nothing unless a subclass overrides it.
            onImageLoaded((Drawable) o);
        }

        protected void onImageLoaded(Drawable drawable) {
            // Override point for subclasses if needed.
        }

        static LevelListDrawable getLevelDrawable(ImageLoadTask task) {
            return task.levelDrawable;
        }
    }

    // ─────────────────────────── HTTP / Auth Wrappers ───────────────────────────

    /**
     * Performs an authenticated request by first getting an auth token,
     * then delegating to sendHttpRequest.
     *
     * @param context  Context used for auth token fetching.
     * @param method   HTTP method (e.g., GET, POST).
     * @param url      Target URL for the request.
     * @param callback Callback to receive the response or error.
     */
    public void requestWithAuth(Context context, String method, String url,
                                ResponseCallback2 callback) {
        AuthManager authManager = new AuthManager(AppController.getInstance());
        // Blocks first for a token and then for the HTTP call, so callers such as syncMentionUsers
        // and refreshUserData must not be on the main thread.
        String freshToken = authManager.fetchTokenSync(context);
        String authHeader = "Zoho-oauthtoken " + freshToken;
        sendHttpRequest(method, url, callback, authHeader);
    }

    /**
     * Handles the response from a mentionUsers API call.
     * - Merges usersDetails and clientsData into a flat array.
     * - Persists via AppUtils.saveGroupsToPrefs.
     * - Refreshes the active activity UI based on its type.
     */
    public void handleMentionUsers(JSONObject mentionUserRsp) {
        try {
            // A 304 marker skips the merge and the save, but the loaded flag and the screen
            // refresh below still happen.
            if (!mentionUserRsp.has("SC_NOT_MODIFIED")) {
                JSONObject responseObj = mentionUserRsp.has("mentionUsers")
                        ? mentionUserRsp.getJSONObject("mentionUsers") : new JSONObject();
                JSONArray userDetailsArray = responseObj.has("usersDetails")
                        ? responseObj.getJSONArray("usersDetails") : new JSONArray();
                // clientsData entries are appended after usersDetails into one array; for example
                // 3 users and 2 clients give 5 entries, saved together.
                if (responseObj.has("clientsData")
                        && responseObj.getJSONArray("clientsData").length() > 0) {
                    for (int i = 0; i < responseObj.getJSONArray("clientsData").length(); i++) {
                        userDetailsArray.put(
                                responseObj.getJSONArray("clientsData").getJSONObject(i));
                    }
                }
                AppUtils.saveGroupsToPrefs(userDetailsArray);
                // Saving Last-Modified is what lets sendHttpRequest send If-Modified-Since, and so
                // receive 304, on the next sync.
                if (mentionUserRsp.has("Last-Modified")) {
                    AppUtils.setLastModified(mentionUserRsp.getString("Last-Modified"));
                }
            }
            // Set whether or not the data changed. Only the three activity types below are
            // refreshed; any other current activity is left alone.
            AppController.mentionUsersLoaded = true;
            Activity currentActivity = AppController.getInstance().getCurrentActivity();
            if (currentActivity instanceof UserPartitionActivity) {
                ((UserPartitionActivity) currentActivity).refreshUi();
            } else if (currentActivity instanceof StatusActivity) {
                ((StatusActivity) currentActivity).loadOrSubmit();
            } else if (currentActivity instanceof SearchActivity) {
                ((SearchActivity) currentActivity).loadMembers();

            }
        } catch (JSONException e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // ─────────────────────────── Login / Setup ───────────────────────────

    /**
     * Runs the setupLoginSession operation on a background thread.
     * Creates push registration flags and initialises push if needed.
     *
     * @param context The context used for push registration setup.
     */
    public void initLoginAsync(Context context) {
        try {
            // Runs on a new plain thread; nothing waits for it and no result is reported.
            Thread thread = new Thread(() -> {
                setupLoginSession(context);
            });
            thread.start();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Fetches the latest mention-user list for the current scope via
     * a POST request and feeds the result into handleMentionUsers.
     */
    public void syncMentionUsers(Context context) {
        try {
            Bundle params = new Bundle();
            // scopeID comes from AppController.scopeId, and the POST goes through requestWithAuth,
            // which blocks.
            params.putString("scopeID", AppController.getInstance().scopeId);
            String mentionUserUrl = ApiUrls.instance.mentionUsersUrl(params);
            requestWithAuth(context, "POST", mentionUserUrl, new ResponseCallback2() {
                @Override
                public void onSuccess(JSONObject response) {
                    handleMentionUsers(response);
                }

                @Override
                public void onError(String error) {
                    // Errors only set the failed flag; mentionUsersLoaded is left as it was and no
                    // screen is refreshed.
                    AppController.mentionUsersFailed = true;
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // ─────────────────────────── User Scope / Refresh ───────────────────────────

    /**
     * Fetches all available user scopes and forwards the raw
     * response to UserScopeManager for processing.
     */
    public void refreshUserData(Context context, ResponseCallback2 callback) {
        try {
            String scopesUrl = ApiUrls.instance.allScopesUrl();
            PulseApi pulseApi = new PulseApi();
            // On success the raw reply and the caller's callback go to
            // UserScopeManager.loadAllScopes. Errors are dropped, so the callback is not called on
            // failure.
            pulseApi.requestWithAuth(context, "POST", scopesUrl, new ResponseCallback2() {
                @Override
                public void onSuccess(JSONObject response) {
                    UserScopeManager userScopeManager = new UserScopeManager(context);
                    userScopeManager.loadAllScopes(response, callback);
                }

                @Override
                public void onError(String error) {
                    // no-op
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds an authenticated OkHttp request, executes it synchronously, and wraps
     * the response in a WebResourceResponse for the WebView. Hostname verification
     * for URLs under AppController.trustedServerUrl uses the platform's default verifier.
     *
     * @param requestUrl The URL to load.
     * @param method     HTTP method (currently unused, always GET).
     * @param headers    Currently unused.
     */
    public WebResourceResponse interceptWithHeaders(String requestUrl, String method, Map
            headers) {
        try {
            ArrayList<String> allowedHosts = PortalUrls.getAllowedHosts(false);
            boolean isPlus = EditionChecks.resolveServerType() != 3;

            try {
                Request.Builder okhttpBuilder = new Request.Builder()
                        .url(requestUrl)
                        .method("GET", null);

                // URLs that fail the allow check return null and are left to the WebView. Allowed
                // URLs under templateUrl are fetched here, but without any credentials.
                if (SearchService.getInstance().isUrlAllowed(
                        requestUrl, false, isPlus, allowedHosts, null, null)) {
                    if (!requestUrl.startsWith(PortalUrls.templateUrl)) {
                        if (AppUtils.isClientUser()) {
                            if (!TextUtils2.isBlank(AppController.getInstance().clientZaid)) {
                                okhttpBuilder.addHeader("clientZaid", AppController.getInstance().clientZaid);
                            }
                            if (!TextUtils2.isBlank(AppController.getInstance().scopeId)) {
                                okhttpBuilder.addHeader("scopeID", AppController.getInstance().scopeId);
                            }
                        }
                        String freshToken = new AuthManager(AppController.getInstance())
                                .fetchTokenSync(AppController.getInstance());
                        okhttpBuilder.addHeader("Authorization", "Zoho-oauthtoken " + freshToken);
                        HashMap<String, String> ssoMap = AuthManager.getSsoExtras();
                        if (ssoMap != null && !ssoMap.isEmpty()) {
                            for (String key : ssoMap.keySet()) {
                                okhttpBuilder.addHeader(key, ssoMap.get(key));
                            }
                        }
                    }
                } else {
                    return null;
                }

                Request okhttpRequest = okhttpBuilder.build();
                OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
                // Only URLs that start with a non-blank trustedServerUrl get the explicit
                // verifier, which uses the platform default; other URLs keep OkHttp's own
                // verifier.
                if (!TextUtils2.isBlank(AppController.trustedServerUrl)
                        && requestUrl.startsWith(AppController.trustedServerUrl)) {
                    okhttpClient.setHostnameVerifier$okhttp((hostname, session) -> {
                        return verifyHostname(hostname, session);
                    });
                }
                Response response = okhttpClient.build().newCall(okhttpRequest).execute();
                // The content-type rules match interceptRequest: the server's full type and
                // charset first, then JSON for native-API URLs, a zip for downloadFile.do, and
                // otherwise text/html in UTF-8.
                if (response.body() != null) {
                    String contentType = "text/html";
                    String charset = "UTF-8";
                    if (response.body().contentType() != null
                            && !TextUtils2.isBlank(response.body().contentType().type())
                            && !TextUtils2.isBlank(response.body().contentType().subtype())) {
                        contentType = response.body().contentType().type()
                                + "/" + response.body().contentType().subtype();
                        if (response.body().contentType().charset() != null
                                && !TextUtils2.isBlank(response.body().contentType().charset().toString())) {
                            charset = response.body().contentType().charset().toString();
                        }
                    } else if (requestUrl.contains(PortalUrls.nativeApiUrl)
                            || (PortalUrls.pendingHosts.contains(new URL(requestUrl).getAuthority())
                            && requestUrl.contains(new URL(requestUrl).getAuthority()
                            + "/pulse/nativeapi"))) {
                        contentType = "application/json";
                    } else if ("downloadFile.do".equals(Uri.parse(requestUrl).getLastPathSegment())) {
                        contentType = "application/zip";
                    }
                    return new WebResourceResponse(contentType, charset,
                            response.body().byteStream());
                }
            } catch (Exception e) {
                // Failures in the inner block are logged here and fall through to the null return,
                // which leaves the URL to the WebView.
                ExceptionLogger.logThrowable(e);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Fetches notification badge counts (unread count, canReadAll flag)
     * from the server, stores them and notifies the listener.
     * No-op if there is no internet connection.
     *
     * @param context       The Context used for network checks and APIs.
     * @param mEventsListener Optional listener notified when counts are loaded.
     */
    public void fetchNotificationBadge(Context context, final EventsListener mEventsListener) {
        try {
            // A connection is checked first; offline calls return without touching preferences or
            // the listener.
            if (NetworkUtils.isConnected(context)) {
                Bundle bundle = new Bundle();
                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                String urlGetNotificationCounts = ApiUrls.instance.notificationCountsUrl(bundle);
                ApiClient request = new ApiClient();
                request.request(context, "notificationCounts", urlGetNotificationCounts, new
                        ResponseCallback2() {
                            @Override
                            public void onError(String error) {
                            }

                            @Override
                            public void onSuccess(JSONObject jSONObject) {

                                try {
                                    if (jSONObject != null && jSONObject.has("notificationCounts")) {
                                        // canReadAll defaults to false, and the dot is set only
                                        // when the count is above 0, so a count of 0 or a missing
                                        // count clears it. The count itself is not stored.
                                        PreferenceManager.INSTANCE.putApp(PrefKeys.canReadAllKey, jSONObject.getJSONObject
                                                ("notificationCounts").optBoolean("canReadAll", false));

                                        PreferenceManager.INSTANCE.putApp(PrefKeys.notificationCountDotKey, jSONObject.getJSONObject
                                                ("notificationCounts").optInt("notificationCount", 0) > 0);

                                        // The listener is called only when notificationCounts is
                                        // present; errors and other replies leave it uncalled.
                                        if (mEventsListener != null) {
                                            mEventsListener.onCountsLoaded();
                                        }
                                    }
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Fetches user notifications from the server with optional
     * modifiedTime and filterType cursors. Handles success and error
     * responses, persists unfiltered first-page results to SharedPreferences,
     * and delivers the result via ApiResponseListener.
     *
     * @param context           Context used for network check and string localisation.
     * @param responseListener  Listener receiving the processed JSON result.
     * @param modifiedTime      Optional modifiedTime for pagination cursor.
     * @param filterType        Optional filter type for filtered notifications list.
     */
    public void fetchUserNotifications(Context context, final ApiResponseListener
            responseListener, String modifiedTime, String filterType) {
        try {
            // Cleared before the request so that a failed call leaves an empty array rather than
            // the previous reply.
            notifications = new JSONArray();
            if (NetworkUtils.isConnected(AppController.getInstance())) {
                Bundle bundle = new Bundle();
                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                // The ALL filter is not sent, so a blank filter and ALL request the same
                // unfiltered list.
                if (!TextUtils2.isBlank(filterType) && !filterType.equalsIgnoreCase(NotificationsListFragment.NotificationFilter.ALL.name())) {
                    bundle.putString("filterType", filterType);
                }
                if (!TextUtils2.isBlank(modifiedTime)) {
                    bundle.putString("modifiedTime", modifiedTime);
                }
                String urlUserNotifications = ApiUrls.instance.userNotificationsUrl(bundle);
                ApiClient request = new ApiClient();
                request.request(context, "userNotifications", urlUserNotifications, new
                        ResponseCallback2() {
                            @Override
                            public void onError(String error) {
                                try {
                                    if (responseListener != null) {
                                        // The error text is parsed as JSON; text that is not JSON
                                        // is logged and the listener gets nothing.
                                        responseListener.handleResponse(new JSONObject(error));
                                    }
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }

                            @Override
                            public void onSuccess(JSONObject jSONObject) {

                                try {
                                    notifications = new JSONArray();
                                    JSONObject returnData = new JSONObject();
                                    SharedPreferences.Editor editor = AppController.getInstance
                                            ().getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE).edit();
                                    if (jSONObject.has("userNotifications")) {
                                        // A reply marked failure becomes result failure with the
                                        // server's reason, or the localized default error message
                                        // when no reason is given.
                                        if (jSONObject.getJSONObject("userNotifications").has("result") && jSONObject
                                                .getJSONObject("userNotifications").getString("result").equalsIgnoreCase
                                                        ("failure")) {
                                            returnData.put("result", "failure");
                                            AppUtils appUtils = new AppUtils();
                                            returnData.put("reason", jSONObject.getJSONObject("userNotifications").optString("reason", appUtils
                                                    .localizeModuleNames(context, ResourceIds.defaultErrorMessage)));
                                        } else {
                                            returnData.put("result", "success");
                                            // An empty server array is not copied, but the freshly
                                            // reset empty field is put in its place, so every
                                            // success carries a notifications array.
                                            if (jSONObject.getJSONObject("userNotifications").has("notifications") && jSONObject.getJSONObject
                                                    ("userNotifications").getJSONArray("notifications").length() > 0) {
                                                notifications = jSONObject.getJSONObject("userNotifications").getJSONArray(
                                                        "notifications");
                                            }
                                            if (jSONObject.getJSONObject("userNotifications").has("modifiedTime")) {
                                                returnData.put("modifiedTime", jSONObject.getJSONObject("userNotifications").getString("modifiedTime"));
                                            }
                                            if (jSONObject.getJSONObject("userNotifications").has("canReadAll")) {
                                                returnData.put("canReadAll", jSONObject.getJSONObject("userNotifications").getBoolean("canReadAll"));
                                            }
                                            returnData.put("notifications", notifications);
                                        }
                                        // Only the first unfiltered page (no modifiedTime, and a
                                        // filter that is blank or ALL) is cached in preferences,
                                        // failure replies included; paged or filtered results are
                                        // never stored.
                                        if (TextUtils2.isBlank(modifiedTime) && (TextUtils2.isBlank(filterType) || filterType.equalsIgnoreCase
                                                (NotificationsListFragment.NotificationFilter.ALL.toString()))) {
                                            editor.putString(PrefKeys.notificationsArrayKey, returnData.toString());
                                            editor.apply();
                                        }
                                    } else {
                                        // A reply without userNotifications becomes a bare failure
                                        // with no reason, and nothing is cached.
                                        returnData = new JSONObject();
                                        returnData.put("result", "failure");
                                    }
                                    if (responseListener != null) {
                                        responseListener.handleResponse(returnData);
                                    }
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }

                            }
                        });
            } else {
                // Offline, the listener is answered at once with result failure, error code
                // pec-101 and a localized no-network reason, without any request being sent.
                JSONObject returnData = new JSONObject();
                returnData.put("result", "failure");
                returnData.put("errorCode", "pec-101");
                AppUtils appUtils = new AppUtils();
                returnData.put("reason", appUtils.localizeModuleNames(context, ResourceIds.noNetworkMessage));
                responseListener.handleResponse(returnData);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
