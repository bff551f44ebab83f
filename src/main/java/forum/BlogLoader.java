/*
 * Fetches one page of a blog list for a given list type and reports the outcome to a
 * ResponseListener as a small JSON object, normally carrying a success or failure result. The
 * category and cursor are set before fetch, which builds the query options, resolves the URL and
 * sends the request. On success it reads the section keyed by the list type, stores its cursor and
 * appends its blogs to an array kept across pages, which callers read with getBlogs.
 * Server-reported failures and missing sections are also logged as analytics events.
 */
package forum;

import callbacks.ResponseCallback2;
import callbacks.ResponseListener;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.ResourceIds;

import app.dashboard2.AnalyticsTracker;

import app.network3.ApiClient;
import app.network3.ApiUrls;

public class BlogLoader {
    /**
     * Accumulates every page since the last setBlogs; null after a refresh until the next append.
     */
    private JSONArray blogs = new JSONArray();
    private Context context;
    private ResponseListener listener;

    private String listType;
    /**
     * Cursor sent with the next request, overwritten from each parsed response and left as it was
     * on transport errors.
     */
    private String paginationFetchTime;

    private String categoryId;

    public BlogLoader(ResponseListener responseListener, String listType, Activity context) {
        this.listener = responseListener;
        this.listType = listType;
        this.context = context;
    }

    /**
     * Logs a List/Forum analytics event naming the API; the Error property is added only for a
     * non-blank message, and a failure while building the event is just logged.
     */
    void reportError(String apiName, String error) {
        try {
            JSONObject prop = new JSONObject();
            prop.put("ApiName", apiName);
            if (!TextUtils2.isBlank(error)) {
                prop.put("Error", error);
            }
            AnalyticsTracker.logEventWithDetails("List", "Forum", prop);
        } catch (Exception e2) {
            ExceptionLogger.logThrowable(e2);
        }
    }

    public void fetch() {
        Bundle options = new Bundle();
        // Requests are scoped to the current user; bookmarkedBlogs gets no limit while other types
        // ask for 20 per page, and the category filter is sent only for recentBlogs.
        options.putString("scopeID", AppController.getInstance().getCurrentUserId());
        if (!listType.equals("bookmarkedBlogs"))
            options.putInt("limit", 20);
        if (!TextUtils2.isBlank(categoryId) && listType.equals("recentBlogs"))
            options.putString("categoryId", categoryId);
        if (!TextUtils2.isBlank(paginationFetchTime))
            options.putString("paginationFetchTime", paginationFetchTime);


        // A null URL means no request is sent and the listener is never called.
        String url = ApiUrls.instance.listTypeAltUrl(listType, options);
        if (url != null) {
            ResponseCallback2 callback = new ResponseCallback2() {
                @Override
                public void onError(String errorMessage) {
                    try {
                        JSONObject filter = new JSONObject();
                        filter.put("result", "failure");
                        listener.onBlogsLoaded(filter);
                    } catch (Exception e2) {
                        ExceptionLogger.logThrowable(e2);
                    }
                }

                @Override
                public void onSuccess(JSONObject response) {
                    // A null response ends here without calling the listener.
                    if (response != null) {
                        try {
                            JSONObject filter = new JSONObject();
                            // Everything is read from the object under the listType key; a missing
                            // cursor clears the stored one, which the fragment treats as the last
                            // page.
                            if (response.has(listType)) {
                                if (response.getJSONObject(listType).has("paginationFetchTime")) {
                                    setPaginationTime(response.getJSONObject(listType).getString("paginationFetchTime"));
                                } else {
                                    setPaginationTime(null);
                                }
                                if (response.getJSONObject(listType).has("blogs")) {
                                    if (response.getJSONObject(listType).has("blogs")) {
                                        JSONArray fluxList = response.getJSONObject(listType).getJSONArray("blogs");
                                        // Pages are appended rather than replaced, so getBlogs
                                        // returns the whole list fetched so far.
                                        appendBlogs(fluxList);
                                    }
                                    filter.put("result", "success");
                                } else if (response.getJSONObject(listType).has("result") && response.getJSONObject(listType).getString("result").equalsIgnoreCase("failure")) {
                                    filter.put("result", "failure");
                                    if (response.getJSONObject(listType).has("reason"))
                                        filter.put("reason", response.getJSONObject(listType).getString("reason"));
                                    reportError(listType, response.getJSONObject(listType).optString("devReason", response.getJSONObject(listType).optString("reason", response.getJSONObject(listType).optString("errorCode", ""))));

                                }
                            } else {
                                // No section for this list type counts as failure and is logged
                                // with a localized generic error message.
                                reportError(listType, new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.error_message));
                                filter.put("result", "failure");
                            }
                            // Sent once per parsed response; a section with neither blogs nor a
                            // failure result yields an empty object, which the fragment does not
                            // treat as success. A parse exception skips this call.
                            listener.onBlogsLoaded(filter);
                        } catch (Exception e2) {
                            ExceptionLogger.logThrowable(e2);
                        }
                    }
                }
            };
            // The body is an empty JSON object; the integer argument is 1 for most list types and
            // 0 for bookmarkedBlogs, blogInterestedTopics and blogPostsIFollow.
            new ApiClient().requestWithBody(context, listType, new JSONObject(), !listType.equals("bookmarkedBlogs") && !listType.equals("blogInterestedTopics") && !listType.equals("blogPostsIFollow") ? 1 : 0, url, callback);
        }


    }

    public JSONArray getBlogs() {
        return blogs;
    }

    public String getPaginationTime() {
        return paginationFetchTime;
    }

    /**
     * With items already held, each new object is copied in; with an empty array the incoming one
     * is adopted as is, so later pages go into that object. E.g. after setBlogs(null) a page of 20
     * becomes the array and the next 20 bring it to 40. A non-object element throws and stops the
     * copy, keeping what was added before it.
     */
    public void appendBlogs(JSONArray moreItems) {
        try {
            if (blogs == null)
                blogs = new JSONArray();
            if (blogs.length() > 0) {
                for (int i = 0; i < moreItems.length(); i++) {
                    blogs.put(moreItems.getJSONObject(i));
                }
            } else {
                blogs = moreItems;
            }
        } catch (Exception e2) {
            ExceptionLogger.logThrowable(e2);
        }
    }

    public void setCategoryId(String categId) {
        this.categoryId = categId;
    }

    /**
     * Passing null, as refresh does, makes the next append start a fresh list.
     */
    public void setBlogs(JSONArray blogs) {
        this.blogs = blogs;
    }

    public void setPaginationTime(String time) {
        paginationFetchTime = time;
    }
}
