/*
 * Loads one page of a board's tasks for a single column, such as a section, priority, due date,
 * status or assignee column, and keeps the result as a list of FeedDetails for a listener to show.
 * loadTasks turns the board id, page index, view type, column value and FilterModel list into
 * request parameters, sends one tagged request and returns at once. The success callback runs
 * onTasksResponse, which updates hasMore and pageIndex, replaces tasks through parseTasks and
 * notifies the listener. Errors go through onRequestFailed and showFailure, which replace tasks
 * with a single "failure" item and set loadFailed. The view type, custom flag and filters only
 * affect a request if they are set before loadTasks is called.
 */
package app.tasks2;

import app.board.model.FilterModel;
import app.listeners.EventsListener;
import app.listeners.ResponseCallback2;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.TextUtils2;

import android.content.Context;
import android.os.Bundle;

import com.zoho.zohopulse.main.model.FeedDetails;
import com.zoho.zohopulse.volley.AppController;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SectionTaskLoader {

    Context context;
    String boardId = null;
    EventsListener listener;
    String filterValue = null;
    private String viewType = null;

    /**
     * Set to false whenever a response or failure is handled; loadTasks never sets it, so a true
     * value can only come from a caller through setLoading.
     */
    boolean loading;

    /**
     * Used for priority and status columns. It is sent as isCustom, and for status it decides
     * whether the column value is passed through or mapped to a percentage.
     */
    private boolean custom = false;
    /**
     * Current column content. parseTasks and showFailure assign a new list instead of clearing
     * this one, so a reference taken earlier from getTasks keeps the old items.
     */
    ArrayList tasks = new ArrayList();
    ArrayList filters = new ArrayList();
    /**
     * Cleared as soon as a request is sent and set again from the response's fetchMore flag. It
     * therefore reads false while a load is in flight and after a failure.
     */
    boolean hasMore = true;
    /**
     * Page asked for by the next loadTasks. onTasksResponse advances it by one only when fetchMore
     * is true; for example, a starting value of 0 followed by a response with more pages leaves it
     * at 1.
     */
    int pageIndex = 0;


    /**
     * Only stores the values; nothing is requested until loadTasks is called, and exceptions from
     * the setters are logged rather than thrown.
     */
    public SectionTaskLoader(Context context, String boardId, String filterValue, EventsListener listener, int pageIndex) {
        try {
            this.context = context;
            this.listener = listener;
            setFilterValue(filterValue);
            setBoardId(boardId);
            setPageIndex(pageIndex);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    public void loadTasks()
    {
        try{
            // Cleared first so that isLoadSuccessful reports true for a new load until a failure
            // is handled.
            loadFailed = false;

            // Without a network or a board id nothing is sent and the listener is not called; only
            // loadFailed has changed.
            if (NetworkUtils.isNetworkAvailable(context) && getBoardId() != null)
            {
                Bundle b = new Bundle();
                b.putString("scopeID", AppController.getInstance().getCurrentUserId());
                b.putString("boardId", getBoardId());
                b.putInt("pageIndex", getPageIndex());

                // A blank view type, or sectionView, sends the column value as a section id. Other
                // views send it under their own parameter name.
                if (!TextUtils2.isBlank(viewType) && !viewType.equalsIgnoreCase("sectionView")) {

                    if (viewType.equalsIgnoreCase("priorityView")) {
                        b.putString("priority", getFilterValue());
                        b.putBoolean("isCustom", custom);
                    } else if (viewType.equalsIgnoreCase("dueDateView")) {
                        b.putString("duedate", getFilterValue());
                    } else if (viewType.equalsIgnoreCase("statusView")) {
                        if (getFilterValue() != null) {
                            // A custom status passes the column value through unchanged as the
                            // percentage parameter.
                            if (custom)
                                b.putString("percentage", getFilterValue());
                            else {
                                // A built-in status maps its index to a percentage: for example,
                                // "3" becomes 90 and "1" becomes 10. Any value outside "0" to "4"
                                // adds no percentage parameter, but isCustom is still sent.
                                switch (getFilterValue()) {
                                    case "4":
                                        b.putInt("percentage", 100);
                                        break;
                                    case "3":
                                        b.putInt("percentage", 90);
                                        break;
                                    case "2":
                                        b.putInt("percentage", 50);
                                        break;
                                    case "1":
                                        b.putInt("percentage", 10);
                                        break;
                                    case "0":
                                        b.putInt("percentage", 0);
                                        break;
                                }
                            }
                        }
                        b.putBoolean("isCustom", custom);
                    } else if (viewType.equalsIgnoreCase("assigneeView")) {
                        // The match ignores case, so "unassigned" also becomes the isUnAssigned
                        // flag instead of an assignee value.
                        if (getFilterValue().equalsIgnoreCase("Unassigned"))
                            b.putBoolean("isUnAssigned", true);
                        else
                            b.putString("assignee", getFilterValue());
                    }

                } else
                    b.putString("sectionId", getFilterValue());


                if (!TextUtils2.isBlank(viewType)) {

                    b.putString("viewType", viewType);
                }


                // Only filters whose sort key and filter type are both non-blank are used. Each
                // becomes a parameter named by its sort key, except customFields entries, which
                // are grouped by field into one JSON array.
                if (getFilters() != null) {

                    JSONArray jsonArray = new JSONArray();
                    JSONArray customFieldArray = new JSONArray();
                    ArrayList customFieldIds = new ArrayList();



                    for (int i = 0; i < getFilters().size(); i++) {

                        if (!TextUtils2.isBlank(((FilterModel) getFilters().get(i)).getSortKey()) && !TextUtils2.isBlank(((FilterModel) getFilters().get(i)).getFilterType())) {

                            if (((FilterModel) getFilters().get(i)).getSortKey().equals("customFields")) {

                                // Each field id is handled once, at its first entry, because the
                                // inner loop below has already gathered the options of all later
                                // entries with the same id.
                                if (customFieldIds.contains(((FilterModel) getFilters().get(i)).getKeyword()))
                                    continue;
                                customFieldIds.add(((FilterModel) getFilters().get(i)).getKeyword());

                                // Custom field filters are sent together as one encoded JSON array
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("fieldId", ((FilterModel) getFilters().get(i)).getKeyword());
                                customFieldArray = new JSONArray();

                                int position;

                                // Collects the filter type of each customFields entry of this field
                                // from here on into optionIds.
                                for (position = i; position < getFilters().size(); position++) {
                                    if ("customFields".equals(((FilterModel) getFilters().get(position)).getSortKey())) {

                                        if (jsonObject.getString("fieldId").equals(((FilterModel) getFilters().get(position)).getKeyword()))
                                            customFieldArray.put(((FilterModel) getFilters().get(position)).getFilterType());
                                    }
                                    // The entry at i always matches its own field id, so optionIds
                                    // always holds at least one option.
                                    if (customFieldArray.length() > 0)
                                        jsonObject.put("optionIds", customFieldArray);
                                }

                                // Example: filters customFields A/x, priority/High, customFields
                                // A/y and customFields B/z give [{fieldId:A, optionIds:[x,y]},
                                // {fieldId:B, optionIds:[z]}], plus priority=High.
                                jsonArray.put(jsonObject);


                            } else {


                                // When the key is already in the bundle, the new type is appended
                                // after a comma; for example, two filters with sort key K and
                                // types a and b give K=a,b. A value set earlier by the view, such
                                // as priority, is extended in the same way.
                                if (b.containsKey(((FilterModel) getFilters().get(i)).getSortKey())) {

                                    String keyValue = b.getString(((FilterModel) getFilters().get(i)).getSortKey());
                                    keyValue = keyValue + "," + ((FilterModel) getFilters().get(i)).getFilterType();
                                    b.putString(((FilterModel) getFilters().get(i)).getSortKey(), keyValue);
                                } else {
                                    b.putString(((FilterModel) getFilters().get(i)).getSortKey(), ((FilterModel) getFilters().get(i)).getFilterType());
                                }
                            }

                        }
                    }

                    // The grouped array is URL-encoded as UTF-8 text and added only when at least
                    // one custom field filter was found.
                    if (jsonArray.length() > 0)
                        b.putString("customFields", URLEncoder.encode(jsonArray.toString(), "UTF-8"));
                }




                String url = ApiUrls.instance.sectionTasksUrl(b);
                ApiClient client = new ApiClient();
                // Success goes to onTasksResponse, and any exception it throws is logged. Any
                // error goes to onRequestFailed.
                client.requestWithTag(context, "sectionTasks", url, new ResponseCallback2()
                {
                    @Override
                    public void onSuccess(JSONObject obj)
                    {
                        try
                        {
                            onTasksResponse(obj);
                        }
                        catch (Exception ex)
                        {
                            ExceptionLogger.logThrowable(ex);
                        }

                    }

                    @Override
                    public void onError(String error)
                    {
                        onRequestFailed();
                    }
                });

                // Runs right after the request is handed to the client, so hasMore reads false
                // until a response sets it from fetchMore.
                setHasMore(false);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * The error string is not used. showFailure receives the object from buildFailureResponse,
     * which has no sectionTasks key, so the failure subtitle becomes the localized default error
     * message.
     */
    void onRequestFailed()
    {
        try{

            showFailure(buildFailureResponse());

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Turns a failed load into one FeedDetails titled "failure". Its subtitle is
     * sectionTasks.reason from the response, or the localized default message when that key or
     * reason is absent. The list is replaced rather than appended to, so earlier tasks disappear
     * from getTasks.
     */
    void showFailure(JSONObject response)
    {
        try{

            setLoading(false);
            setHasMore(false);
            loadFailed = true;

            FeedDetails feedDetails = new FeedDetails();
            feedDetails.setTitle("failure");
            String reason = (response.has("sectionTasks") ? response.getJSONObject("sectionTasks").optString("reason", new AppUtils().localizeModuleNames(context, ResourceIds.defaultErrorMessage)) : new AppUtils().localizeModuleNames(context, ResourceIds.defaultErrorMessage));
            feedDetails.setSubtitle(reason);
            tasks = new ArrayList();

            tasks.add(feedDetails);

            // The listener is optional here; without one the list changes but no one is notified.
            if (listener != null)
                listener.onDataChanged();

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public String getBoardId() {
        return boardId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public ArrayList getTasks() {
        return tasks;
    }

    public ArrayList getFilters() {
        return filters;
    }

    /**
     * Clears loading and hasMore and returns an object holding result "failure". It returns null
     * if building that object throws.
     */
    JSONObject buildFailureResponse()
    {
        JSONObject json = null;
        try{
            setLoading(false);
            setHasMore(false);
            json = new JSONObject();
            json.put("result", "failure");
            JSONObject obj = new JSONObject();
            obj.put("reason", new AppUtils().localizeModuleNames(context, ResourceIds.defaultErrorMessage));
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
            return null;
        }
        return json;
    }

    /** Whether the board was opened with manual ordering of its sections' tasks. */
    private boolean sortEnabled;

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    /** Set when the last load ended in the single "failure" item (see showFailure). */
    private boolean loadFailed;

    /**
     * True unless showFailure has run since the most recent loadTasks began.
     */
    public boolean isLoadSuccessful() {
        return !loadFailed;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Replaces tasks with one FeedDetails per array entry, in array order. If an entry is not an
     * object, the exception ends the loop and tasks keeps only the entries before it.
     */
    void parseTasks(JSONArray data)
    {
        try {

            tasks = new ArrayList();

            for (int i = 0; i < data.length(); i++) {

                JSONObject obj = data.getJSONObject(i);
                FeedDetails details = parseTask(obj);

                tasks.add(details);

            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * A response without a sectionTasks object is handled like a request error. Otherwise
     * fetchMore decides hasMore and the next page index. tasks is replaced only when a tasks array
     * is present; when it is absent the previous list stays, and the listener is still called.
     */
    void onTasksResponse(JSONObject response) {
        try {


            if (response.has("sectionTasks")) {

                JSONObject section = response.getJSONObject("sectionTasks");



                setHasMore(section.optBoolean("fetchMore", false));
                setLoading(false);

                if (isHasMore())
                    setPageIndex(getPageIndex() + 1);

                JSONArray tasks = section.has("tasks") ? section.getJSONArray("tasks") : null;

                if (tasks != null)
                    parseTasks(tasks);

                parseTask(response.getJSONObject("sectionTasks"));

                listener.onDataChanged();

            } else {
                JSONObject json = buildFailureResponse();
                showFailure(json);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Maps one task object onto FeedDetails through its general setters: id goes to setName,
     * streamId to setUrl, commentCount to setPageCount, priority to setStatus (default "None") and
     * percentage to setPriority (default 0). Missing counts become 0 and missing arrays null. If
     * an exception occurs it is logged and the partly filled object is still returned.
     */
    public FeedDetails parseTask(JSONObject json) {

        FeedDetails details = new FeedDetails();
        try {

            details.setMetadata(json);
            details.setName(json.has("id") ? json.getString("id") : null);
            details.setUrl(json.has("streamId") ? json.getString("streamId") : null);

            // A non-empty title array is copied by reparsing its text. Any other title value, such
            // as a plain string, is wrapped as [{"text": value}], and a missing title leaves
            // attachments null.
            if (!json.has("title") || !(json.get("title") instanceof JSONArray) || json.getJSONArray("title").length() <= 0) {

                JSONArray titleArray = null;
                if (json.has("title") ) {
                    titleArray = new JSONArray();
                    JSONObject obj = new JSONObject();
                    obj.put("text", json.getString("title"));
                    titleArray.put(obj);
                }
                details.setAttachments(titleArray);
            } else {
                details.setAttachments(json.has("title") ? new JSONArray(json.getString("title")) : null);
            }


            // The description gets the same handling as the title and is stored through setTags.
            if (!json.has("desc") || !(json.get("desc") instanceof JSONArray) || json.getJSONArray("desc").length() <= 0) {

                JSONArray descArray = null;
                if (json.has("desc") ) {
                    descArray = new JSONArray();
                    JSONObject obj = new JSONObject();
                    obj.put("text", json.getString("desc"));
                    descArray.put(obj);
                }
                details.setTags(descArray);
            } else {
                details.setTags(json.has("desc") ? new JSONArray(json.getString("desc")) : null);
            }

            details.setOffset(json.has("attachCount") ? json.getInt("attachCount") : 0);
            details.setPageCount(json.has("commentCount") ? json.getInt("commentCount") : 0);

            details.setType(json.has("formattedDueDate") ? json.getString("formattedDueDate") : "");
            details.setItems(json.has("images") ? new JSONArray(json.getString("images")) : null);

            details.setTotal(json.has("subTaskCount") ? json.getInt("subTaskCount") : 0);
            details.setIndex(json.has("completedSubTaskCount") ? json.getInt("completedSubTaskCount") : 0);
            details.setLimit(json.has("assigneesCount") ? json.getInt("assigneesCount") : 0);

            details.setChildren(json.has("assignees") ? new JSONArray(json.getString("assignees")) : null);
            details.setHistory(json.has("tags") ? new JSONArray(json.getString("tags")) : null);
            // An empty customRecords object is stored as null, so readers see null both when
            // records are missing and when they are empty.
            details.setSettings(json.has("customRecords") && json.getJSONObject("customRecords").length() > 0 ? json.getJSONObject("customRecords") : null);
            details.setStatus(json.has("priority") ? json.getString("priority") : "None");
            details.setPriority(json.has("percentage") ? json.getInt("percentage") : 0);

            details.setExpanded(json.has("isOverDue") ? json.getBoolean("isOverDue") : false);
            details.setLiked(json.optBoolean("isCompleted", false));

            details.setTaskStatus(json.has("taskStatus") ? json.getJSONObject("taskStatus") : new JSONObject());
            details.setHeader(json.has("taskPriority") ? json.getJSONObject("taskPriority") : new JSONObject());
            details.setTimestamp(json.has("timeSheetStartTime") ? json.getLong("timeSheetStartTime") : 0L);
            details.setHidden(json.optBoolean("canFileTimeSheetForOthers", false));
            details.setPinned(json.optBoolean("canFileTimeSheet", false));


        } catch (Exception ex) {

            ExceptionLogger.logThrowable(ex);
        }
        return details;
    }


    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach requests; the
     * FilterModel objects themselves are shared. data must not be null.
     */
    public void setFilters(ArrayList data) {
        filters = new ArrayList(data);
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
