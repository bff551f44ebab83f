package com.zoho.accounts.clientframework;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.zoho.accounts.clientframework.database.PortalUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class URLUtil {


    /*
     * method to apppend the given query params to the given url
     *
     * @param  uri The uri
     * @param  params a store which contains query params and values
     * @return newURL with params
     *
     */
    static Uri appendParams(Uri uri, Map<String , String > params) {
        // buildUpon keeps any existing query. appendQueryParameter adds rather than replaces, so a
        // key already in the URI appears twice. Entries with a null key or value are skipped, but
        // params itself must not be null.
        Uri.Builder builder = uri.buildUpon();
        for(String key : params.keySet()) {
            if (key != null && params.get(key) != null) {
                builder.appendQueryParameter(key, params.get(key));
            }
        }
        return builder.build();
    }

    /**
     * For example, "B/p" with {a: "x y"} gives "B/p?a=x%20y", because appendQueryParameter encodes
     * values.
     */
    public static String buildUrl(String uri , Map<String , String > params){
        Uri uri1 = Uri.parse(uri);
        uri1 = appendParams(uri1,params);
        return uri1.toString();
    }

    /**
     * The method is used to get base url from the configured sdk details.
     *</p>
     * The Base URL is the iam base url
     * @param context The Android Context
     * @return The base URL String
     */
    static String getBaseUrl(Context context) {
        IAMClientSDKImpl iamClientSDKImpl =  IAMClientSDKImpl.getInstance(context);
        return iamClientSDKImpl.getBaseUrl();
    }

    /**
     * deviceName joins model and brand with no separator, e.g. "M1" + "acme" gives "M1acme". The
     * timestamp makes the result differ on every call. If a put fails, the fields already added
     * are kept and the rest are left out.
     */
    static String getDeviceVerifier(Context context) {
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String packageName = context.getPackageName();
        String deviceName = model + brand;

        JSONObject json = new JSONObject();
        try {
            json.put("deviceModel", model);
            json.put("packageName", packageName);
            json.put("devicebrand", brand);
            json.put("deviceName", deviceName);
            json.put("timestamp", System.currentTimeMillis());
        }
        catch (JSONException ignored){

        }
        return CryptoUtil.encryptAes(json.toString(), context);
    }


    /**
     * Constructs the auth to auth URL out of the provided parameters
     *
     * @param iamBaseUrl  The base URL of the IAM Server
     * @param portalId The portal id
     *
     * @return The authtoauth URL
     */

    static Uri buildAuthToAuthUri(String iamBaseUrl, String portalId) {
        // No slash is added or removed, so iamBaseUrl must not end with '/'. For example, B and P
        // give B/accounts/op/P/oauth/v2/authtooauth.
        return Uri.parse(iamBaseUrl + "/accounts/op/" + portalId + "/oauth/v2/authtooauth");
    }

    /**
     * userId serves both as the key for the stored user's client id and as the path segment where
     * the other builders use the portal id.
     */
    static String buildAddScopeUrl(Context context, String iamBaseUrl, String userId, String scope, String reasonUrl, HashMap params) {
        IAMClientConfig iamClientConfig = IAMClientConfig.Companion.getInstance();
        DBHelper dbHelper = DBHelper.getInstance(context);
        PortalUser user = dbHelper.getUser(userId);

        HashMap<String, String> sendParams = new HashMap<>();

        // Caller params are copied first, so the fixed keys set below override any caller entries
        // with the same name.
        if (params != null && !params.isEmpty())
            sendParams.putAll(params);

        sendParams.put("response_type", "update_scopes");
        sendParams.put("client_id", user.getClientId());
        sendParams.put("redirect_uri", getRedirectUri(context));

        // Scope is sent only when IAMClientConfig is not enabled.
        if(!iamClientConfig.isEnabled())
            sendParams.put("scope", scope);
        sendParams.put("enhance_token", reasonUrl);
        sendParams.put("app_verifier", getDeviceVerifier(context));
        Uri baseUri = Uri.parse(iamBaseUrl + "/accounts/op/" + userId + "/oauth/v2/token/addextrascope");
        return appendParams(baseUri, sendParams).toString();
    }

    static String buildTokenUrl(Context context) {
        IAMClientSDKImpl iamClientSDKImpl =  IAMClientSDKImpl.getInstance(context);
        return getBaseUrl(context) + "/accounts/op/" + iamClientSDKImpl.getPortalId() + "/oauth/v2/token";
    }

    /**
     * Constructs the Authorization code url which will be loaded in the WebView of the Login activity.
     * The Client info, Portal details, Scope info are all included in this URL
     *
     * @param context     The Context.
     * @param state       The state value sent with the request.
     * @param extraParams Extra parameters required in the URL.
     * @return The Authorization URL.
     */
    static String buildAuthorizeUrl(Context context, String state, Map<String, String> extraParams) {

            IAMClientConfig iamClientConfig = IAMClientConfig.Companion.getInstance();
            HashMap<String, String> params = new HashMap<>();

            IAMClientSDKImpl iamClientSDKImpl = IAMClientSDKImpl.getInstance(context);

            if (!iamClientConfig.isEnabled()) {
                params.put("scope", iamClientSDKImpl.getScope());
            }
            params.put("client_id", iamClientSDKImpl.getClientId());
            params.put("redirect_uri", getRedirectUri(context));
            params.put("response_type", "code");
            params.put("state", state);
            params.put("access_type", "offline");
            params.put("newmobilepage", "true");
            // Any of these values that is null is dropped by appendParams and not sent.
            params.put("ss_id", PrefHelper.getString(context, "publickey"));
            params.put("is_new_encr", "true");
            params.put("app_verify", URLUtil.getDeviceVerifier(context));

            // extraParams are applied last, so here the caller can override built-in keys such as
            // state or scope. buildAddScopeUrl uses the opposite order.
            if (extraParams != null && !extraParams.isEmpty())
                params.putAll(extraParams);

            Uri baseUri = Uri.parse(getBaseUrl(context) + "/accounts/op/" + iamClientSDKImpl.getPortalId() + "/oauth/v2/default/mobile/auth");
            baseUri = appendParams(baseUri, params);

        return baseUri.toString();
    }


    /**
     * For base B and portal P this gives B/accounts/op/P/oauth/v2/token/revoke.
     */
    static String buildRevokeUrl(Context context) {
        return buildTokenUrl(context) + "/revoke";

    }

    /**
     * The function used to get the redirect Url
     *
     * @return The Redirect URL
     * @param context Android context
     */
    static String getRedirectUri(Context context) {
        IAMClientSDKImpl iamClientSDKImpl =  IAMClientSDKImpl.getInstance(context);
        return iamClientSDKImpl.getRedirectUrl();
    }


    /**
     * The method is used to build the scope enhance end point url and returns it back.
     *</p>
     * The URL is in the format as {@code iamUrl}/accounts/op/{@code portalId}/oauth/v2/token/scopeenhance
     *
     * @param iamUrl The iam url.
     * @param portalId The portal id.
     * @return The URl which is in the format of {@code iamUrl}/accounts/op/{@code portalId}/oauth/v2/token/scopeenhance
     */
    static String buildScopeEnhanceUrl(String iamUrl, String portalId) {
        // Parsing and printing returns the same concatenated string; portalId is not encoded.
        Uri baseUri = Uri.parse(iamUrl + "/accounts/op/" + portalId + "/oauth/v2/token/scopeenhance");
        return baseUri.toString();
    }
}
