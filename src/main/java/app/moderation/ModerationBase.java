/*
 * Fetches a JSON document over HTTP and turns one named section of it into stream objects, passed
 * to the subclass through onResult or onError. load stores the listener and section and starts the
 * request. Its callback checks that the section key is present, then dispatch hands only
 * moderationItems and userModerationItems to parseSection. parseSection reads modifiedTime and
 * items, and processItems converts each entry. Subclasses decide where results are kept.
 */
package app.moderation;

import app.callback.ResponseCallback2;

import app.listener.CommentCallback;

import android.content.Context;

import app.network3.ApiClient;
import app.network3.StreamJsonParser;
import app.util.ExceptionLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ModerationBase implements ModerationListener {

    /**
     * Set by load; subclass callbacks call it, so they need a load first.
     */
    CommentCallback listener;
    ApiClient loader;
    /**
     * Section name that processItems passes to onResult; parseSection sets it just before
     * converting.
     */
    String sectionKey;

    /**
     * Static route that lets the anonymous response callback reach the private routeSection.
     */
    static void dispatch(ModerationBase moderationBase, String key, JSONObject response) {
        moderationBase.routeSection(key, response);
    }

    // Converts the moderation entries into stream objects and reports them as one array
    private void processItems(JSONArray itemsArr, String modifiedTime) {

      JSONArray mergedArray = new JSONArray();
        for (int j = 0; j < itemsArr.length(); j++) {

            try {

                JSONObject itemJObj = itemsArr.getJSONObject(j);

                // Entries without a type are skipped, and so is any type other than the two
                // handled below.
                if(!itemJObj.has("type")){continue;}

                String type = itemJObj.getString("type");

                if (type.equalsIgnoreCase("MODERATION_COMMENT")) {
                   final JSONObject commentJObj = itemJObj.optJSONObject("comment");
                    try{
                          // Comments convert with kind "comment" and flag 16, streams with
                          // "stream" and flag 1. A conversion failure drops only that entry.
                          mergedArray.put(new StreamJsonParser().convertStreamWithFlag(true,"comment",commentJObj,null,16));

                    }catch (Exception e){
                        ExceptionLogger.logThrowable(e);
                    }
                }else if (type.equalsIgnoreCase("MODERATION_STREAM")) {
                    final JSONObject streamJObj = itemJObj.optJSONObject("stream");
                    try{
                        JSONObject streamObject =new StreamJsonParser().convertStreamWithFlag(true,"stream",streamJObj,null,1);
                        mergedArray.put(streamObject);

                    }catch (Exception e){
                        ExceptionLogger.logThrowable(e);
                    }
                }
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        // If every entry is skipped, an empty array is reported here, whereas an empty items list
        // reports null. The section is taken from sectionKey, set to the section being parsed, and
        // isPartial is always false.
        onResult(mergedArray,sectionKey,modifiedTime,false);
    }

    private void parseSection(JSONObject response, String section) {
        if(!response.has(section)){
            // A missing section reports null data and a null modifiedTime.
            onResult(null,section,null,false);
            return;
        }

        try {
            JSONObject  sectionJObj = response.getJSONObject(section);

            String modifiedTime = sectionJObj.has("modifiedTime") ? sectionJObj.getString("modifiedTime") : null;

            if (sectionJObj.has("items")) {
                JSONArray itemsArr = sectionJObj.getJSONArray("items");

                if (itemsArr.length() > 0) {
                    sectionKey = section;
                    processItems(itemsArr,modifiedTime);
                }else{
                    onResult(null,section,modifiedTime,false);
                }
            } else{
                onResult(null,section,modifiedTime,false);
            }
        } catch (JSONException e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void routeSection(String key, JSONObject response) {

        // Any other key is ignored without a callback, so loading another section name yields no
        // result once the presence check passes.
        switch (key){

            case "moderationItems":
            case "userModerationItems":
                parseSection(response,key);
                break;
        }
    }

    /**
     * Each call replaces the client, listener and sectionKey, so a second load started before the
     * first answers makes the first report through the new listener (under its own section key).
     */
    public void load(Context context, String url, final String section, final CommentCallback listener) {
        this.loader = new ApiClient();
        this.listener = listener;
        sectionKey = section;
        ResponseCallback2 responseCallback2 = new ResponseCallback2() {
            @Override
            public void onFailure(String error) {
                ModerationBase.this.onError(error,section);
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A null response, or one without the requested section, goes to onError with
                    // the fixed text "error acquired".
                    if (response == null || !response.has(section)) {
                        ModerationBase.this.onError("error acquired",section);
                        return;
                    }
                    dispatch(ModerationBase.this,section,response);

                }catch (Exception e){
                    ExceptionLogger.logThrowable(e);
                }
            }
        };
        loader.get(context, url, responseCallback2);
    }

}
