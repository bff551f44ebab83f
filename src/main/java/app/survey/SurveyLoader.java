/*
 * Base class for the survey holders. loadSurveys issues a GET for a URL and routes the JSON reply
 * through handleResponse and parseSurveys into onSuccess, or routes a network failure into
 * onError; both callbacks are implemented by the subclass. loadSurveys stores url and listener in
 * fields that the parsers and subclasses read later, so it must be called before any callback can
 * fire. Exceptions while parsing are logged and then reported through onError.
 */
package app.survey;

import app.request.ResponseCallback2;

import app.util.ExceptionLogger;

import app.config.ContentPatterns;
import app.config.UserAgentInfo;

import android.content.Context;

import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network3.ApiClient;

import app.files.model.FileItem;

import app.listener.CommentCallback;
import app.listener.ViewCallback;

public abstract class SurveyLoader implements ContentPatterns, ViewCallback, UserAgentInfo {
    Context context;
    String url;
    long startTime;
    CommentCallback listener;

    SurveyLoader(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces url and listener. A reply to an earlier request that is still in flight
     * is therefore delivered to the newest listener and parsed with the newest url.
     */
    public void loadSurveys(final String fragName, final String url, final CommentCallback listener) {
        this.url = url;
        this.listener = listener;
        startTime = System.currentTimeMillis();

        ResponseCallback2 responseListener = new ResponseCallback2() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The same key is used at both levels, so a list is expected as
                    // {"surveys":{"surveys":[...]}}. fragName is read from the top level of the
                    // reply and is "" when absent.
                    handleResponse(response, "surveys", "surveys", response.optString("fragName"));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

            @Override
            public void onError(String errorResponse) {
                // Passes "error" as requestId and the URL as error, and the holders forward them
                // to the listener in that order.
                SurveyLoader.this.onError("error", url);
            }
        };
        // Sends an empty JSON body with GET and passes fragName through to ApiClient.
        new ApiClient().requestWithBody(context, url, new JSONObject(), Request.Method.GET, fragName, responseListener);
    }

    /**
     * Three outcomes. The data array goes to parseSurveys. An object without the array is passed
     * on itself only if it has a "response" key, and null otherwise. A reply without objectKey
     * gives onSuccess(null, fragName, -1, false). Example:
     * {"surveys":{"pageIndex":2,"surveys":[...]}} calls parseSurveys(array, 2).
     */
    public void handleResponse(JSONObject response, String objectKey, String dataKey, String fragName) {
        try {
            if (response.has(objectKey)) {
                JSONObject object = response.getJSONObject(objectKey);
                // Defaults to -1 when the object has no pageIndex.
                int pageIndex = object.optInt("pageIndex", -1);
                if (object.has(dataKey)) {
                    JSONArray array = object.getJSONArray(dataKey);
                    parseSurveys(array, pageIndex);
                } else {
                    if (object.has("response"))
                        onSuccess(object, fragName, pageIndex, false);
                    else
                        onSuccess(null, fragName, pageIndex, false);
                }
            } else {
                onSuccess(null, fragName, -1, false);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            onError("error", url);
        }
    }

    /**
     * A null or empty array leaves files null, so onSuccess receives null rather than an empty
     * list. This path reports the stored url as requestId, while handleResponse's own branches
     * pass fragName.
     */
    public void parseSurveys(JSONArray array, int pageIndex) {
        try {
            ArrayList<FileItem> files = null;
            if (array != null && array.length() > 0) {
                files = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    // Survey fields go into FileItem setters by a fixed mapping rather than by
                    // matching names. For example, the survey id goes through setDate and the name
                    // through setCommentId, and readers of the list must use the same mapping.
                    FileItem file = new FileItem(null);
                    JSONObject object = array.getJSONObject(j);
                    file.setDate(object.optString("id", ""));
                    file.setCommentId(object.optString("name", ""));
                    file.setType(object.optString("formattedTime", ""));
                    file.setName(object.optString("type", ""));
                    if (object.has("userDetails")) {
                        // getString gives the value as text, and only text starting with "{" is
                        // parsed as an object. Any other value leaves those fields unset.
                        String adminDetails = object.getString("userDetails");
                        if (adminDetails.startsWith("{")) {
                            JSONObject adminDObj = new JSONObject(adminDetails);
                            file.setPreviewUrl(adminDObj.optString("id", ""));
                            file.setExtension(adminDObj.optString("name", ""));
                            file.setDownloadUrl(adminDObj.optString("canFollow", ""));
                            file.setFavorite(adminDObj.optBoolean("hasCustomImg", false));

                        }
                    }
                    if (object.has("partition")) {
                        String partitionDetails = object.getString("partition");
                        if (partitionDetails.startsWith("{")) {
                            JSONObject partition = new JSONObject(partitionDetails);
                            file.setUserName(partition.optString("id", ""));
                            file.setFileId(partition.optString("name", ""));
                            file.setParentId(partition.optString("partitionUrl", ""));
                            file.setHasCustomImg(partition.optBoolean("isPrivate", false));

                        }
                    }
                    // optString and optBoolean fall back to "" and false, so missing keys do not
                    // throw.
                    file.setContent(object.optString("canUpdateResponse", ""));
                    file.setFormattedTime(object.optString("endDate", ""));
                    file.setCanFavorite(object.optBoolean("isEnded", false));
                    file.setCanEdit(object.optBoolean("isPublished", false));
                    file.setMessage(object.optString("uniqueUrl", ""));
                    file.setSelected(object.optBoolean("canDelete", false));
                    file.setCanComment(object.optBoolean("canPublish", false));
                    files.add(file);


                }
            }
            onSuccess(files, url, pageIndex, false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            onError("error", url);
        }
    }

}
