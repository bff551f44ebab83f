/*
 * Requests one page of a task list of the kind named by key, with optional filters, and keeps the
 * parsed result as a SectionSettings. requestTasks builds the query from the page index, the
 * no-due-date flag and the FilterModel entries in taskList, then posts it with this object as the
 * callback. onResponse hands the text to the inherited parseTasks, which parses in the background,
 * delivers the result through onResultReady and then notifies the listener. A reset discards the
 * stored data so that the next result starts fresh instead of being appended.
 */
package app.tasks2;

import app.board.model.FilterModel;
import app.board.model.SectionSettings;
import app.listeners.EventsListener;
import app.callbacks.ResponseCallback;
import app.network3.ApiUrls;
import app.network3.PulseApi;
import app.util.ExceptionLogger;

import android.content.Context;
import android.os.Bundle;

import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

public class TaskListLoader extends TaskResponseParser implements ResponseCallback {


    /**
     * Holds the FilterModel entries sent as request filters; setTaskList stores a copy, or null.
     */
    ArrayList taskList;
    /**
     * Flag from the latest requestTasks call. It is read when the response arrives to choose
     * between replacing the items and appending to them.
     */
    Boolean reset = false;
    EventsListener listener;
    Context context;
    String key;

    /**
     * Accumulated result. After a reset it stays null until the parse delivers a new object
     * through setData.
     */
    private SectionSettings data;


    public TaskListLoader(Context context, EventsListener eventsListener, String key) {
        try {
            this.listener = eventsListener;
            this.context = context;
            this.key = key;
            data = new SectionSettings();
            data.taskTypeUrl = key;
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }


    @Override
    public void onResponse(String response) {
        try {
            // The data object and the reset flag are read here, when the response arrives, not
            // when the request was made.
            parseTasks(response, listener, key, data, reset);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    protected TaskListLoader getSelf() {
        return this;
    }

    public void requestTasks(boolean hasNoDueTasks, int pageIndex, boolean reset, String url) {
        try {

            this.reset = reset;

            if (reset)
                data = null;

            Bundle b = new Bundle();
            b.putString("scopeID", AppController.getInstance().getCurrentUserId());
            b.putInt("pageIndex", pageIndex);

            if (hasNoDueTasks)
                b.putBoolean("noDueDateTasks", hasNoDueTasks);



            if (taskList != null)
            {

                for (int i = 0; i < taskList.size(); i++)
                {

                    // An assignees filter of Unassigned becomes the isUnAssigned flag. Other
                    // filters are joined per sort key with commas; for example, two filters with
                    // sort key K and types a and b give K=a,b.
                    if (((FilterModel) taskList.get(i)).getSortKey().equalsIgnoreCase("assignees") && ((FilterModel) taskList.get(i)).getFilterType().equalsIgnoreCase("Unassigned"))
                        b.putBoolean("isUnAssigned", true);
                    else if (b.containsKey(((FilterModel) taskList.get(i)).getSortKey())) {
                        String key = b.getString(((FilterModel) taskList.get(i)).getSortKey());
                        key = key.concat("," + ((FilterModel) taskList.get(i)).getFilterType());
                        b.putString(((FilterModel) taskList.get(i)).getSortKey(), key);
                    } else {
                        b.putString(((FilterModel) taskList.get(i)).getSortKey(), ((FilterModel) taskList.get(i)).getFilterType());
                    }

                }
            }

            String requestUrl = ApiUrls.instance.apiTypeUrl(url, b);
            // url serves both as the base given to apiTypeUrl and as the first argument of
            // postForString. The reply comes back through onResponse.
            PulseApi.postForString(context, url, requestUrl, this);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    public SectionSettings getData() {
        return data;
    }

    public ArrayList getTaskList() {
        return taskList;
    }

    public void onResultReady(Object response) {
        try {
            setData(response);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Empty, so a parse error leaves data unchanged; the parser still notifies the listener
     * afterwards.
     */
    public void onParseError(String reason) {

    }

    /**
     * Expects a SectionSettings; any other type throws ClassCastException, which onResultReady
     * logs.
     */
    public void setData(Object data) {
        this.data = (SectionSettings) data;
    }

    public void setTaskList(ArrayList taskList) {

        if (taskList != null)
            this.taskList = new ArrayList<>(taskList);
        else
            this.taskList = null;
    }
}
