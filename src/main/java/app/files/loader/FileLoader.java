/*
 * Requests a page for a named fragment through ApiClient, sends the JSON reply to the parser for
 * that fragment, turns its entries into ItemState objects and hands the result to the subclass's
 * onData or onError. load must run first, because it sets the callback, request id and start time
 * that the later steps use. The network callback then reads the fragment name again from the
 * response body. Each subclass keeps its own copy of the last page and notifies the
 * CommentCallback.
 */
package app.files.loader;

import app.callback.ResponseCallback2;

import app.listener.CommentCallback;

import app.listener.ViewCallback;

import app.config.ContentPatterns;

import app.config.UserAgentInfo;

import app.model2.ItemState;

import app.network3.ApiClient;

import app.util.ExceptionLogger;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class FileLoader implements ContentPatterns, ViewCallback, UserAgentInfo {

    /**
     * Holds milliseconds from System.currentTimeMillis taken at the start of load; its decimal
     * string is passed to ApiClient.
     */
    long startTime;
    /**
     * parseFiles passes this as the name to onData, and the network error path passes it as the
     * name to onError.
     */
    String requestId;
    /**
     * Set by load; subclasses call it in onData and onError, so any delivery before load fails
     * with a NullPointerException.
     */
    CommentCallback callback;

    /**
     * Static entry point used by the network callback; it only forwards to the private router of
     * the given loader.
     */
    static void handleFragmentResponse(FileLoader loader, JSONObject response, String fragName) {
        loader.routeResponse(response, fragName);
    }

    // Picks the JSON key and list key that belong to the fragment the response was made for.
    private void routeResponse(JSONObject response, String fragName) {
        try {
            // Names match case-insensitively, so "FolderS" selects the folders branch; a name that
            // matches none of the six branches does nothing and no callback fires.
            if (fragName.equalsIgnoreCase("recentFiles")) {
                parsePage(response, "recentFiles", "files", fragName);
            } else if (fragName.equalsIgnoreCase("favoriteFiles")) {
                parsePage(response, "favoriteFiles", "files", fragName);
            } else if (fragName.equalsIgnoreCase("folders")) {
                parsePage(response, "folders", "folders", fragName);
            } else if (fragName.equalsIgnoreCase("folderFiles")) {
                parsePage(response, "folderFiles", "files", fragName);
            } else if (fragName.equalsIgnoreCase("searchFiles")) {
                parsePage(response, "searchFiles", "files", fragName);
            } else if (fragName.equalsIgnoreCase("fileComments")) {
                // Comments are read from a "files" array, the same as the file lists; only the
                // folders branch uses a different entry key.
                parsePage(response, "fileComments", "files", fragName);
            }
        } catch (Exception e) {
            onError("error", fragName);
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The fragName argument only goes into the request; routing later uses the "fragName" field of
     * the reply.
     */
    public void load(Context context, final String fragName, final String requestId, CommentCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
        // These fields are set before the request starts, so the reply path sees the callback and
        // request id of this call.
        this.startTime = System.currentTimeMillis();

        ResponseCallback2 networkCallback = new ResponseCallback2() {
            @Override
            public void onError(String error) {
                // A network failure reports the request id in the fragment-name slot, with the
                // fixed text "error".
                FileLoader.this.onError("error", requestId);
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // optString gives an empty string when the field is missing, and an empty
                    // string matches no branch in routeResponse.
                    String fragName = response.optString("fragName");
                    FileLoader.handleFragmentResponse(FileLoader.this, response, fragName);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        };

        ApiClient apiClient = new ApiClient();
        apiClient.requestWithFragment(context, String.valueOf(startTime), requestId, fragName, networkCallback);
    }

    // Reads one page under the given key; passes the raw object on when it only holds a "response".
    public void parsePage(JSONObject data, String key, String entriesKey, String fragName) {
        try {
            if (data.has(key)) {
                // getJSONObject throws if the value is not an object; the catch below then only
                // logs it, so the listener gets no call.
                JSONObject content = data.getJSONObject(key);
                // Defaults to -1 when the key is absent or its value is not a number.
                int pageIndex = content.optInt("pageIndex", -1);
                // A missing key gives false without throwing; a value that is not a boolean
                // throws, and that failure is only logged.
                boolean canCreate = content.has("canCreate") && content.getBoolean("canCreate");
                // Entries take priority over "response": when both are present, only the array is
                // parsed.
                if (content.has(entriesKey)) {
                    JSONArray folders = content.getJSONArray(entriesKey);
                    parseFiles(folders, pageIndex, canCreate);
                } else if (content.has("response")) {
                    onData(content, fragName, pageIndex, canCreate);
                } else {
                    onData(null, fragName, pageIndex, canCreate);
                }
            } else {
                // A reply without the key still notifies the listener, with null data, page -1 and
                // no creation right.
                onData(null, fragName, -1, false);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void parseFiles(JSONArray response, int pageIndex, boolean canCreate) {
        try {
            // A null or empty array still reaches onData with null data, so the listener learns
            // that the page had no items.
            if (response != null && response.length() > 0) {
                ArrayList<ItemState> array = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    ItemState item = new ItemState(null);
                    // A non-object element throws and abandons the whole page: the items already
                    // built are not delivered, and only the log records the failure.
                    JSONObject userItem = response.getJSONObject(i);
                    // Each field is read with a default, so a missing key leaves "" or false
                    // instead of throwing; the JSON keys go to these setters exactly as written.
                    item.setProjectName(userItem.optString("id", ""));
                    item.setColor(userItem.optString("parentId", ""));
                    item.setBoardId(userItem.optString("name", ""));
                    item.setOwner(userItem.optString("formatedTime", ""));
                    item.setPath(userItem.optString("type", ""));
                    item.setBoardName(userItem.optString("extension", ""));
                    item.setStatus(userItem.optString("downloadUrl", ""));
                    item.setName(userItem.optString("previewUrl", ""));
                    item.setArchived(userItem.optBoolean("is_favorite", false));
                    item.setSelected(userItem.optBoolean("canFavorite", false));
                    item.setCompleted(userItem.optBoolean("canEdit", false));
                    item.setVisible(userItem.optBoolean("canDelete", false));
                    item.setParentId(userItem.optString("commentId", ""));
                    item.setOwnerId(userItem.optString("date", ""));
                    item.setTag(userItem.optString("message", ""));

                    if (userItem.has("userDetails")) {
                        // userDetails must be readable as a string; its text is parsed as a nested
                        // object only when it begins with a brace, and otherwise these four fields
                        // are left unset.
                        String details = userItem.getString("userDetails");
                        if (details.startsWith("{")) {
                            JSONObject userDetails = new JSONObject(details);
                            item.setSummary(userDetails.optString("id", ""));
                            item.setLabel(userDetails.optString("name", ""));
                            item.setDetails(userDetails.optString("canFollow", ""));
                            item.setLocked(userDetails.optBoolean("hasCustomImg", false));
                        }
                    }
                    array.add(item);
                }
                // The list is reported under requestId, not under the fragment name that parsePage
                // received, unlike the null-data branches of parsePage.
                onData(array, requestId, pageIndex, canCreate);
            } else {
                onData(null, requestId, pageIndex, canCreate);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

}
