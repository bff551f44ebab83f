/*
 * Loads a task board from two parallel requests, one for its sections and one for task counts, and
 * merges both replies into one PageDataModel held in board. loadSections and loadTasksCount each
 * send a tagged request through ApiClient. The sections reply goes through handleSections and
 * fillBoard, and the counts reply writes task counts straight into board. Both callbacks share the
 * pending flag as a two-party rendezvous: the first reply to arrive sets it, and the second clears
 * it and calls listener.onDataLoaded. A failure on either side replaces board with a model titled
 * "failure" whose subtitle carries the reason.
 */
package app.tasks2;

import listeners.EventsListener;
import listeners.ResponseCallback2;

import app.dashboard2.AnalyticsTracker;
import app.board.model.FilterModel;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.TextUtils2;

import android.content.Context;
import android.os.Bundle;

import com.zoho.zohopulse.main.model.PageDataModel;
import com.zoho.zohopulse.volley.AppController;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoardLoader {
    /**
     * Grouping sent with the counts request, and left out when blank. The values priorityView,
     * statusView and assigneeView each add an extra flag to the query.
     */
    private String viewType;
    /**
     * Rendezvous flag: false means no reply of the current pair has arrived yet. It must be false
     * before a pair of loads starts, or the first reply notifies the listener alone.
     */
    private boolean pending = false;
    Context context;
    EventsListener listener;
    String boardId, boardUrl;
    boolean sectionsLoaded;
    /**
     * A board id or a board URL identifies the board; loadSections and loadTasksCount both prefer
     * the id when it is usable.
     */
    public BoardLoader(Context context, String boardId, EventsListener listener, String boardUrl){
        try {
            this.context = context;
            this.listener = listener;
            this.boardId = boardId;
            this.boardUrl = boardUrl;
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Created by whichever reply arrives first and replaced outright by setFailure, so getBoard
     * returns null until a reply has been handled.
     */
    PageDataModel board;

    /**
     * Acts only when the reply holds boardSections. A failure result is logged and turned into a
     * failure board. Otherwise sectionsLoaded is set before fillBoard so that fillBoard takes its
     * full-copy branch. In both cases the reply counts toward the rendezvous.
     */
    private void handleSections(JSONObject response){
        try{
            if (response.has("boardSections")){
                if (response.getJSONObject("boardSections").optString("result", "").equalsIgnoreCase("failure")){
                    // The logged message is the first of devReason, reason or errorCode that is
                    // present, else an empty string, which logApiError then leaves out.
                    logApiError("boardSections", response.getJSONObject("boardSections").optString("devReason", response.getJSONObject("boardSections").optString("reason", response.getJSONObject("boardSections").optString("errorCode", ""))));
                    setFailure(response.getJSONObject("boardSections"));
                }else{
                    setSectionsLoaded(true);
                    fillBoard(response.getJSONObject("boardSections"));
                }
                // Sections and task counts load in parallel; notify once both have arrived
                if (pending){
                    pending = false;
                    listener.onDataLoaded();
                }else{
                    pending = true;
                }
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Copies the sections payload into board. An existing model is reused, so task counts stored
     * by the other reply survive. Each absent key stores null rather than keeping an earlier
     * value.
     */
    private void fillBoard(JSONObject response){
        try{
            if (board == null)
                board = new PageDataModel();
            board.setMetadata(response);
            // The custom status, custom priority, custom fields and permission values below are
            // all read from nested objects under the board key.
            if (sectionsLoaded) {
                board.setMembers(response.has("members") ? response.getJSONArray("members") : null);
                board.setComments(response.has("sections") ? response.getJSONArray("sections") : null);
                board.setSettings(response.has("stats") ? response.getJSONObject("stats") : null);
                board.setProfile(response.has("board") ? response.getJSONObject("board") : null);
                board.setTags(response.has("tags") ? response.getJSONArray("tags") : null);

                // Custom status options and id, then custom priority options and id. The two ids
                // are what loadTasksCount checks later to send isCustom for a status or priority
                // view.
                board.setLikes(response.has("board") && response.getJSONObject("board").has("customStatus") && response.getJSONObject("board").getJSONObject("customStatus").has("options") ? response.getJSONObject("board").getJSONObject("customStatus").getJSONArray("options") : null);
                board.setHeadline(response.has("board") && response.getJSONObject("board").has("customStatus") && response.getJSONObject("board").getJSONObject("customStatus").has("id") ? response.getJSONObject("board").getJSONObject("customStatus").getString("id") : null);
                board.setAttendees(response.has("board") && response.getJSONObject("board").has("customPriority") && response.getJSONObject("board").getJSONObject("customPriority").has("options") ? response.getJSONObject("board").getJSONObject("customPriority").getJSONArray("options") : null);
                board.setSummary(response.has("board") && response.getJSONObject("board").has("customPriority") && response.getJSONObject("board").getJSONObject("customPriority").has("id") ? response.getJSONObject("board").getJSONObject("customPriority").getString("id") : null);
                // An empty customFields array is stored as null, so a non-null value always has at
                // least one field.
                board.setGroups(response.has("board") && response.getJSONObject("board").has("customFields") && response.getJSONObject("board").getJSONArray("customFields").length() > 0 ? response.getJSONObject("board").getJSONArray("customFields") : null);
                // False unless permissionInfo.canCreateSection is present and true.
                board.setReady(response.has("board") && response.getJSONObject("board").has("permissionInfo") && response.getJSONObject("board").getJSONObject("permissionInfo").has("canCreateSection") && response.getJSONObject("board").getJSONObject("permissionInfo").optBoolean("canCreateSection", false));
            }else{
                board.setTitle("failure");
                board.setSubtitle(response.optString("reason", new AppUtils().localizeModuleNames(context, ResourceIds.genericError)));
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sends one analytics event per API error under the Board category; a blank message sends only
     * the API name.
     */
    void logApiError(String api, String message){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ApiName", api);
            if (!TextUtils2.isBlank(message))
                jsonObject.put("Error", message);
            AnalyticsTracker.logEventWithDetails("Error", "Board", jsonObject);
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Raw list whose entries are cast to FilterModel. It is read on each loadTasksCount call, so
     * setFilters must come before it.
     */
    private ArrayList filters;

    /**
     * Builds the counts query from the board reference, the view type and the filters, then sends
     * it. With a null board id no request is made and pending is set, so the sections reply alone
     * completes the rendezvous. When offline nothing is sent and pending is left as it was.
     */
    public void loadTasksCount(){
        try{
            if (getBoardId() != null ) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Bundle params = new Bundle();
                    params.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    // A board id that is not null but blank falls back to boardUrl; if both are
                    // blank neither is sent.
                    if (!TextUtils2.isBlank(getBoardId()))
                        params.putString("boardId", getBoardId());
                    else if (!TextUtils2.isBlank(boardUrl))
                        params.putString("boardUrl", boardUrl);
                    if (!TextUtils2.isBlank(viewType)){
                        params.putString("viewType", viewType);
                        // These isCustom flags need board to hold the priority or status id from a
                        // sections reply, so they are sent only when sections arrived before this
                        // call.
                        if (viewType.equals("priorityView") && board != null && !TextUtils2.isBlank(board.getSummary())) {
                            params.putBoolean("isCustom", true);
                        }else if(viewType.equals("statusView") && board != null && !TextUtils2.isBlank(board.getHeadline())) {
                            params.putBoolean("isCustom", true);
                        }else if (viewType.equals("assigneeView")) {
                            params.putBoolean("isUnAssigned", true);
                        }
                    }
                    // Custom-field filters are grouped per field into JSON, and all others become
                    // plain query values. Example: entries (customFields, f1, a), (status, open),
                    // (customFields, f1, b), (status, closed) give status=open,closed and
                    // customFields=[{fieldId:f1, optionIds:[a,b]}]. At the third entry the group
                    // for f1 is built again with only b, and hasField keeps it out.
                    if (filters != null && filters.size() > 0) {
                        JSONArray cusFields = new JSONArray();
                        JSONArray options = new JSONArray();
                        for (int i = 0; i < filters.size(); i++) {
                            // An entry with a blank sort key or a blank filter type is ignored.
                            if (!TextUtils2.isBlank(((FilterModel) filters.get(i)).getSortKey()) && !TextUtils2.isBlank(((FilterModel) filters.get(i)).getFilterType())){
                                if (((FilterModel) filters.get(i)).getSortKey().equals("customFields")){
                                    JSONObject custom = new JSONObject();
                                    custom.put("fieldId", ((FilterModel) filters.get(i)).getKeyword());
                                    int j;
                                    options = new JSONArray();
                                    // The scan runs to the end of the list and adds the filter
                                    // type of every later entry for the same field to this
                                    // field's options array. A field already added is skipped.
                                    for (j = i; j < filters.size(); j++) {
                                        if (((FilterModel) filters.get(j)).getSortKey().equals("customFields") && ((FilterModel) filters.get(j)).getKeyword().equals(custom.getString("fieldId"))) {
                                            options.put(((FilterModel) filters.get(j)).getFilterType());
                                        }
                                        if (options.length() > 0)
                                            custom.put("optionIds", options);
                                    }
                                    if (!hasField(cusFields, custom.getString("fieldId")))
                                        cusFields.put(custom);
                                }else {
                                    // Several values for the same key are sent comma-separated
                                    if (params.containsKey(((FilterModel) filters.get(i)).getSortKey())) {
                                        String value = params.getString(((FilterModel) filters.get(i)).getSortKey()) + "," + ((FilterModel) filters.get(i)).getFilterType();
                                        params.putString(((FilterModel) filters.get(i)).getSortKey(), value);
                                    }else {
                                        params.putString(((FilterModel) filters.get(i)).getSortKey(), ((FilterModel) filters.get(i)).getFilterType());
                                    }
                                }
                            }
                        }
                        if (cusFields.length() > 0) {
                            // All grouped custom fields travel as one URL-encoded JSON string.
                            params.putString("customFields", URLEncoder.encode(cusFields.toString(),"UTF-8"));
                        }
                    }
                    String url = ApiUrls.instance.boardTasksCountUrl(params);
                    ApiClient apiClient = new ApiClient();
                    ResponseCallback2 responseCallback = new ResponseCallback2() {
                        @Override
                        public void onStringResponse(String response) {
                            // A non-JSON reply marks the board as failed and still counts
                            // toward the rendezvous.
                            setFailure(failureResponse());
                            if (pending){
                                pending = false;
                                listener.onDataLoaded();
                            }else{
                                pending = true;
                            }
                        }

                        // The request layer reports a reply that is not JSON, and a network
                        // error, through onError.
                        @Override
                        public void onError(String error) {
                            onStringResponse(error);
                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A reply is stored, and counts toward the rendezvous, only if it
                                // carries boardTasksCount.
                                if (response != null && response.has("boardTasksCount")){
                                    if (board == null)
                                        board = new PageDataModel();
                                    // The first key present supplies the counts, checked in this
                                    // order: sections, priorities, taskStatus, duedates,
                                    // taskAssignees.
                                    if (response.getJSONObject("boardTasksCount").has("sections"))
                                        board.setTaskCounts(response.getJSONObject("boardTasksCount").optJSONArray("sections"));
                                    else if (response.getJSONObject("boardTasksCount").has("priorities"))
                                        board.setTaskCounts(response.getJSONObject("boardTasksCount").optJSONArray("priorities"));
                                    else if (response.getJSONObject("boardTasksCount").has("taskStatus"))
                                        board.setTaskCounts(response.getJSONObject("boardTasksCount").optJSONArray("taskStatus"));
                                    else if (response.getJSONObject("boardTasksCount").has("duedates"))
                                        board.setTaskCounts(response.getJSONObject("boardTasksCount").optJSONArray("duedates"));
                                    else if (response.getJSONObject("boardTasksCount").has("taskAssignees"))
                                        board.setTaskCounts(response.getJSONObject("boardTasksCount").optJSONArray("taskAssignees"));
                                    else {
                                        // If none of those keys is present, a failure result is
                                        // logged. The counts are then set to an empty array in
                                        // every case, which replaces any earlier counts.
                                        if (response.getJSONObject("boardTasksCount").has("result") && response.getJSONObject("boardTasksCount").getString("result").equalsIgnoreCase("failure")){
                                            logApiError("boardTasksCount", response.getJSONObject("boardTasksCount").optString("devReason", response.getJSONObject("boardTasksCount").optString("reason", response.getJSONObject("boardTasksCount").optString("errorCode", ""))));
                                        }
                                        board.setTaskCounts(new JSONArray());
                                    }
                                    if (pending){
                                        pending = false;
                                        listener.onDataLoaded();
                                    }else{
                                        pending = true;
                                    }
                                }
                            }catch (Exception e){
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    };
                    apiClient.requestWithTag(context, "boardTasksCount", url, responseCallback);
                }
            }else{
                pending = true;
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Requests the board sections by id, or by URL when the id is null. When offline, or with
     * neither reference, nothing is sent and the rendezvous does not advance.
     */
    public void loadSections(){
        try{
            if (NetworkUtils.isNetworkAvailable(context) && (boardId != null || boardUrl != null)){
                Bundle params = new Bundle();
                params.putString("scopeID", AppController.getInstance().getCurrentUserId());
                if (boardId != null)
                    params.putString("boardId", boardId);
                else
                    params.putString("boardUrl", boardUrl);

                String url = ApiUrls.instance.boardSectionsUrl(params);
                ApiClient apiClient = new ApiClient();
                ResponseCallback2 responseCallback = new ResponseCallback2() {
                    @Override
                    public void onStringResponse(String response) {
                        // As with task counts, a non-JSON reply marks failure and still counts
                        // toward the rendezvous.
                        setFailure(failureResponse());
                        if (pending){
                            pending = false;
                            listener.onDataLoaded();
                        }else{
                            pending = true;
                        }
                    }

                    @Override
                    public void onError(String error) {
                        onStringResponse(error);
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            handleSections(response);
                        }catch (Exception e){
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                };
                apiClient.requestWithTag(context, "boardSections", url, responseCallback);
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Marks the sections as not loaded and swaps in a fresh model, which discards any task counts
     * already stored by the other reply. When the response has no reason, the localized generic
     * error is used.
     */
    void setFailure(JSONObject response){
        try {
            setSectionsLoaded(false);
            board = new PageDataModel();
            board.setTitle("failure");
            board.setSubtitle(response.optString("reason", new AppUtils().localizeModuleNames(context, ResourceIds.genericError)));
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Linear search by fieldId, so the filter payload keeps only the first group built for each
     * custom field.
     */
    private boolean hasField(JSONArray fields, String fieldId) {
        for (int k = 0; k < fields.length(); k++) {
            if (fieldId.equals(fields.optJSONObject(k).optString("fieldId")))
                return true;
        }
        return false;
    }

    public String getBoardId() {
        return boardId;
    }

    public PageDataModel getBoard() {
        return board;
    }

    /**
     * Used for non-JSON replies and errors; the reason is the localized request-failed text.
     * Returns null only if building the object throws.
     */
    JSONObject failureResponse(){
        try{
            JSONObject object = new JSONObject();
            object.put("result", "failure");
            object.put("reason", new AppUtils().localizeModuleNames(context, ResourceIds.requestFailed));
            return object;
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    public boolean isSectionsLoaded() {
        return sectionsLoaded;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    /**
     * Resets the rendezvous; set it to false before starting loadSections and loadTasksCount
     * together.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setFilters(ArrayList filters) {
        this.filters = filters;
    }

    public void setSectionsLoaded(boolean sectionsLoaded) {
        this.sectionsLoaded = sectionsLoaded;
    }
    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
