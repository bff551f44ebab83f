/*
 * Fetches the current user's channel list, turns each channel object into a ShareDetailsModel kept
 * in channels, and then notifies the listener. loadChannels sends one tagged request. A JSON reply
 * with channels goes to parseChannels and parseChannel, while error strings and error payloads go
 * to AuthErrorHandler, which needs the context to be an Activity. Every path that ends without an
 * exception calls onDataLoaded, the offline path included, so callers read getChannels and
 * isLoading after that call.
 */
package app.tasks2;

import listeners.EventsListener;
import listeners.ResponseCallback2;

import app.dashboard2.AnalyticsTracker;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.UiHelper;

import android.app.Activity;
import android.content.Context;

import com.zoho.zohopulse.main.model.ShareDetailsModel;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelLoader {
    Context context;
    /**
     * Set true once a channel array is being parsed and false on each failure or offline path; a
     * successful parse leaves it true.
     */
    boolean loading = false;
    EventsListener listener;
    ShareDetailsModel channel;
    /**
     * Replaced by a new list at the start of each JSON reply, so parseChannels appends only to the
     * current reply's list.
     */
    ArrayList channels = new ArrayList();

    public ChannelLoader(Context context, EventsListener listener){
        this.listener = listener;
        this.context = context;
    }

    void logApiError(String api, String message){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ApiName", api);
            if (!TextUtils2.isBlank(message))
                jsonObject.put("Error", message);
            AnalyticsTracker.logEventWithDetails("Error", "Channel", jsonObject);
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    public void loadChannels(){
        try {
            String url = ApiUrls.instance.userChannelsUrl(AppController.getInstance().cachedUserId);
            if (NetworkUtils.isNetworkAvailable(context)) {
                ApiClient apiClient = new ApiClient();
                ResponseCallback2 responseCallback = new ResponseCallback2() {
                    @Override
                    public void onStringResponse(String response) {
                        try {
                          // Only a string that looks like a JSON object is parsed and handed to
                          // AuthErrorHandler; any other text just ends loading.
                          if(!TextUtils2.isBlank(response) && response.startsWith("{") && response.endsWith("}")) {
                             JSONObject errorObj = new JSONObject(response);
                              new AuthErrorHandler((Activity) context).handleErrorResponse(errorObj);
                          }
                            setLoading(false);
                            listener.onDataLoaded();
                        }catch (Exception e){
                            ExceptionLogger.logThrowable(e);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        try{
                            channels = new ArrayList();
                            // A userChannels object without channels is treated as an error
                            // payload.
                            if (response.has("userChannels")) {
                                if (response.getJSONObject("userChannels").has("channels")) {
                                    parseChannels(response.getJSONObject("userChannels").getJSONArray("channels"));
                                }else{
                                    boolean handled = new AuthErrorHandler((Activity)context).handleErrorResponse(response.getJSONObject("userChannels"));
                                    logApiError("userChannels", response.getJSONObject("userChannels").optString("devReason", response.getJSONObject("userChannels").optString("reason", response.getJSONObject("userChannels").optString("errorCode",  new AppUtils().localizeModuleNames(context, ResourceIds.genericError)))));
                                    // A toast shows only when AuthErrorHandler did not handle the
                                    // payload and its result is failure. The logged message falls
                                    // back through devReason, reason and errorCode to the
                                    // localized generic error.
                                    if (!handled && response.getJSONObject("userChannels").optString("result", "").equalsIgnoreCase("failure")) {
                                        UiHelper.showShortToast(response.getJSONObject("userChannels").optString("reason",  new AppUtils().localizeModuleNames(context, ResourceIds.genericError)));
                                    }
                                    setLoading(false);
                                }
                            }else {
                                setLoading(false);
                            }
                            listener.onDataLoaded();
                        }catch (Exception e){
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                };
                apiClient.requestWithTag(context, "userChannels", url, responseCallback);
            }else{
                // When offline no request is made, but the listener is still notified.
                setLoading(false);
                listener.onDataLoaded();
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    public ArrayList getChannels() {
        return channels;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Appends one model per array entry. An entry that is not an object throws and stops the loop,
     * and the channels added before it stay in the list.
     */
    public void parseChannels(JSONArray array){
        try {
            setLoading(true);
            for (int i=0; i< array.length(); i++){
                parseChannel(array.getJSONObject(i));
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Maps JSON keys to model fields: bgColor to subject, logo to title, id to footer, name to
     * message, chatId to image URL, and desc to URL only when present. With no bgColor, the '#' is
     * stripped from UiHelper.getColorHex and then prepended once. With no logo, the initials of
     * the name are used. The channel field keeps the most recently parsed model.
     */
    public void parseChannel(JSONObject object){
        try {
            channel = new ShareDetailsModel();
            channel.setSubject("#"+object.optString("bgColor", UiHelper.getColorHex().replace("#", "")));
            channel.setTitle(object.optString("logo", AppUtils.getInitials(object.optString("name", ""))));
            channel.setFooter(object.optString("id", ""));
            channel.setMessage(object.optString("name", ""));
            channel.setImageUrl(object.optString("chatId", ""));
            if (object.has("desc"))
                channel.setUrl(object.getString("desc"));
            channels.add(channel);
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

}
