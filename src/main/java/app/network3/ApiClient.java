/*
 * Sends authenticated Volley requests and reports each outcome to a ResponseCallback2 as JSON. The
 * request-building methods all lead to requestWithAuth. It fetches an auth token asynchronously,
 * builds a header map, and then calls dispatchRequest. dispatchRequest picks a JsonObjectRequest
 * or a StringRequest by the runtime type of the body and queues it through AppController. Replies
 * pass through handleResponse or handleStringResponse, which add requestTag and fragName to the
 * JSON. Errors pass through handleError or handleStringError. Only the most recently built request
 * of each kind stays in the request and stringRequest fields, so a reused instance holds just the
 * latest.
 */
package app.network3;

import auth.AuthManager;
import app.callback.AuthCallback;
import app.callback.ResponseCallback2;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.zoho.zohopulse.main.login.PushRegistrar;
import com.zoho.zohopulse.volley.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Replaced on every JSON dispatch by this instance, so it refers only to the latest JSON
     * request.
     */
    public JsonObjectRequest request = null;
    /**
     * Replaced on every string-body dispatch by this instance.
     */
    private StringRequest stringRequest = null;

    /**
     * Converts a string body to JSON for the callback. A body that both starts with "{" and ends
     * with "}" is parsed as an object. If that parse fails, the exception is logged and the
     * callback's onError receives the parse error message.
     */
    private static void handleStringResponse(String tag, String fragName, ResponseCallback2 responseCallback, String response) {

        try {
            JSONObject val = null;
            if (response.startsWith("{") && response.endsWith("}")) {
                try {
                    val = new JSONObject(response);
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                    responseCallback.onError(e.getMessage());
                    return;
                }
            } else {
                // Plain-text responses are wrapped under "value"
                val = new JSONObject();
                val.put("value", response);
            }

            // The full tag is stored here, commas included, whereas handleResponse keeps only the
            // part after a comma.
            if (!TextUtils2.isBlank(tag))
                val.put("requestTag", tag);

            if (!TextUtils2.isBlank(fragName))
                val.put("fragName", fragName);
            responseCallback.onResponse(val);

        } catch (Exception e) {
            // Failures in put or inside onResponse itself are only logged, and the callback gets
            // no onError for them.
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Before passing the response on, any object stored under the tag key whose "result" is
     * "failure" (case-insensitive) goes to a new AuthErrorHandler. The callback still receives the
     * same response afterwards, through onResponse.
     */
    private static void handleResponse(String tag,Context context,String fragName,ResponseCallback2 responseCallback,JSONObject response){

        try{
            if(!TextUtils2.isBlank(tag)){
                if(response.has(tag) && response.get(tag) instanceof JSONObject){
                    if(response.getJSONObject(tag).optString("result","").equalsIgnoreCase("failure")){
                        AuthErrorHandler error = new AuthErrorHandler(context);
                        error.handleErrorResponse(response.getJSONObject(tag));
                    }
                }
                // A tag of the form "a,b" is reported as requestTag "b"; for example
                // "feed,refresh" gives "refresh", and a tag without a comma is stored unchanged.
                if(tag.contains(",")){
                    response.put("requestTag",tag.split(",")[1]);
                }
                else
                    response.put("requestTag",tag);
            }
            if(!TextUtils2.isBlank(fragName))
                response.put("fragName",fragName);
            responseCallback.onResponse(response);
        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds an error payload shaped like a failing reply and hands it to onError as a string. For
     * tag "a,b" the result is
     * {"requestTag":"b","a,b":{"result":"failure","reason":message,"errorCode":"pec-102"}}: the
     * failure object is keyed by the full tag.
     */
    private static void handleError(String tag,ResponseCallback2 responseCallback,VolleyError error){

        try{
            JSONObject val = new JSONObject();
            JSONObject jobj = new JSONObject();
            jobj.put("result","failure");
            jobj.put("reason",error.getMessage());
            // AuthErrorHandler has a case for this code string.
            jobj.put("errorCode","pec-102");

            if(tag.contains(",")){
                val.put("requestTag",tag.split(",")[1]);
            }
            else
                val.put("requestTag",tag);

            val.put(tag,jobj);

            responseCallback.onError(val.toString());
        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * String requests report only the Volley error message, with no JSON wrapper and no tag.
     */
    private static void handleStringError(ResponseCallback2 responseCallback,VolleyError error){
        try{
            responseCallback.onError(error.getMessage());
        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    public void cancelAll() {
        try {
            cancelRequest("");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Requests are tagged with their reqTag in dispatchRequest, so this cancels by the same tag
     * the caller passed in.
     */
    public void cancelRequest(String tag) {
        try {
            AppController.getInstance().cancelRequests(tag);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Asynchronous: nothing is sent until fetchAuthToken calls onSuccess. A token failure reaches
     * the caller through onResponse, not onError, as an object whose "result" is "failure".
     */
    public void requestWithAuth(Context context,Object body, int reqType,String reqTag,String fragName,String url,ResponseCallback2 responseCallback){

        // Created once per call and captured by the callback. dispatchRequest then adds User-Agent
        // to this same map and hands it to the request.
        Map<String, String> headers = new HashMap<>();

        AuthManager.fetchAuthToken(context, new AuthCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Bundle bundle) {

                try{

                    // The two client headers are added only for client users, and each only when
                    // its cached value is non-blank.
                    if(AppUtils.isClientUser()){
                        if(!TextUtils2.isBlank(AppController.getInstance().currentZuid)){
                            headers.put("clientZaid", AppController.getInstance().currentZuid);
                        }
                        if(!TextUtils2.isBlank(AppController.getInstance().cachedUserId)){
                            headers.put("scopeID", AppController.getInstance().cachedUserId);
                        }
                    }
                    headers.put("Authorization", "Zoho-oauthtoken " + bundle.getString("authtoken"));
                    PushRegistrar.manager.onRequestUrl(url);
                    // SSO extras are copied after Authorization, so an extra with a matching key
                    // replaces the earlier header value.
                    HashMap<String, String> ssoExtras = AuthManager.getSsoExtras();
                    if (ssoExtras != null && !ssoExtras.isEmpty()) {
                        for(String key:ssoExtras.keySet()) {
                            headers.put(key, ssoExtras.get(key));
                        }
                    }

                    dispatchRequest(context,body,reqType,reqTag,fragName,url,responseCallback,headers);
                }
                catch (Exception e){
                    ExceptionLogger.logThrowable(e);
                }

            }

            @Override
            public void onFailure(Exception exception, String errorCode, String errorDescription) {
                try{
                    JSONObject val = new JSONObject();
                    JSONObject jobj = new JSONObject();
                    jobj.put("result","failure");
                    jobj.put("reason",errorDescription);
                    jobj.put("errorCode",errorCode);

                    // Unlike the success path, this uses the part before the comma and adds no
                    // requestTag. For example, "feed,refresh" keys the failure under "feed".
                    if(reqTag.contains(","))
                        val.put(reqTag.split(",")[0],jobj);
                    else
                        val.put(reqTag,jobj);
                    responseCallback.onResponse(val);
                }
                catch (Exception e){
                    ExceptionLogger.logThrowable(e);
                }
            }
        });
    }

    /**
     * Public so callers can supply their own headers; null gives a fresh map. A body that is
     * neither a JSONObject nor a String sends nothing and calls no callback.
     */
    public void dispatchRequest(Context context,Object body, int reqType,String reqTag,String fragName,String url,ResponseCallback2 responseCallback,Map headers){

        Map<String, String> header;

        try{

            if (headers == null) {
                header = new HashMap<>();
            } else {
                header = headers;
            }

            // Set on every dispatch, replacing any User-Agent the caller supplied.
            header.put("User-Agent", PulseApi.buildUserAgent());

            if (body instanceof JSONObject) {

                // Copied into an effectively final local so the anonymous request subclass can
                // capture it.
                Map finalHeader = header;
                request = new JsonObjectRequest(reqType,
                        url, null, response -> handleResponse(reqTag, context, fragName, responseCallback, response),
                        error -> handleError(reqTag, responseCallback, error)) {
                    @Override
                    public Map getHeaders() {
                        return finalHeader;
                    }
                };
                // The tag is what cancelRequest matches against.
                request.setTag(reqTag);

                // This allows up to three attempts. On each retry Volley adds timeout × multiplier
                // to the timeout, so with 1f the attempts wait 120 s, 240 s and then 480 s.
                request.setRetryPolicy(new DefaultRetryPolicy(120000, 2, 1f));
                AppController.getInstance().addRequest(request, url);
            } else if (body instanceof String) {
                Map finalHeader = header;
                stringRequest = new StringRequest(reqType, url,
                        response -> handleStringResponse(reqTag, fragName, responseCallback, response),
                        error -> handleStringError(responseCallback, error)) {
                    @Override
                    public Map getHeaders() {
                        return finalHeader;
                    }
                };
                stringRequest.setTag(reqTag);

                stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 2, 1f));
                AppController.getInstance().addRequest(stringRequest, url);
            }
        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The empty tag and fragName mean handleResponse adds neither field to the reply.
     */
    public void get(Context context,String url,ResponseCallback2 responseCallback) {

        try{
            requestWithAuth(context,new JSONObject(),Request.Method.POST,"","",url,responseCallback);

        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The runtime type of body decides between the JSON and string handling in dispatchRequest.
     */
    public void requestWithBody(Context context,String reqTag,Object body, int reqType, String url, ResponseCallback2 responseCallback){
        requestWithAuth(context,body,reqType,reqTag,"",url,responseCallback);
    }

    /**
     * The empty JSONObject selects the JSON request path and its handleResponse and handleError
     * handlers.
     */
    public void requestWithTag(Context context,String reqTag, String url, ResponseCallback2 responseCallback) {
        requestWithAuth(context,new JSONObject(),Request.Method.POST,reqTag,"",url,responseCallback);

    }

    /** Same as requestWithTag, under the names other callers use. */
    public void request(Context context, String reqTag, String url, ResponseCallback2 responseCallback) {
        requestWithTag(context, reqTag, url, responseCallback);
    }

    public void sendRequest(Context context, String reqTag, String url, ResponseCallback2 responseCallback) {
        requestWithTag(context, reqTag, url, responseCallback);
    }

    public void executeRequest(Context context, String reqTag, String url, ResponseCallback2 responseCallback) {
        requestWithTag(context, reqTag, url, responseCallback);
    }

    /**
     * Builds a throwaway instance per call, so the caller never holds the request fields of the
     * one that sent it.
     */
    public static void postRaw(Context context, String reqTag, String url, ResponseCallback2 responseCallback) {
        new ApiClient().requestWithTag(context, reqTag, url, responseCallback);
    }

    /**
     * The fragName given here comes back in the reply under "fragName".
     */
    public void requestWithFragment(Context context,String reqTag,String fragName, String url, ResponseCallback2 responseCallback) {
        requestWithAuth(context,new JSONObject(),Request.Method.POST,reqTag,fragName,url,responseCallback);

    }

}
