/*
 * Turns a task-list response into TaskModel objects inside a SectionSettings. The parsing runs on
 * an AsyncTask worker thread, and the result is handed back when it completes. parseTasks parses
 * the text, and the background step then reads the object under the caller's key, copies the
 * paging flags and converts each tasks or checklists entry, including its section, partition,
 * owner and assignees, through the private helpers. The new tasks are appended to the existing
 * items or, on reset, placed in a new SectionSettings. The result goes to the object returned by
 * getSelf before the listener is notified.
 */
package app.tasks2;

import app.board.model.SectionMainModel;
import app.board.model.SectionSettings;
import app.board.model.TaskModel;
import app.board.model.TextHolder;
import app.listeners.EventsListener;
import app.network3.PulseApi;
import app.util.ExceptionLogger;

import android.os.AsyncTask;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TaskResponseParser extends PulseApi {

    /**
     * Receives the outcome: onResultReady with the filled settings, or onParseError.
     */
    abstract protected TaskListLoader getSelf();

    /**
     * Returned from the background step to choose the outcome; parsing exceptions are logged and
     * do not change it.
     */
    private boolean isParseFailed = false;




    /**
     * Assignee fields fill the four text slots in the order zuid, id, email, name; missing keys
     * become empty strings.
     */
    private TextHolder parseAssignee(JSONObject object) {
        TextHolder holder = new TextHolder();
        try {

            holder.setFirstText(object.optString("zuid", ""));
            holder.setSecondText(object.optString("id", ""));
            holder.setThirdText(object.optString("email", ""));
            holder.setFourthText(object.optString("name", ""));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return holder;
    }

    /**
     * Missing keys become empty strings, and a missing isUserFollow becomes false.
     */
    private PartitionMainModel parsePartition(JSONObject object)
    {
        PartitionMainModel model = new PartitionMainModel();
        try {
            model.setId(object.optString("id", ""));
            model.setName(object.optString("name", ""));
            model.setPartitionUrl(object.optString("partitionUrl", ""));
            model.setUrl(object.optString("url", ""));
            model.setStatus(object.optString("status", ""));
            model.setType(object.optString("type", ""));
            model.setTypeOrd(object.optString("typeOrd", ""));
            model.setUserFollow(object.optBoolean("isUserFollow", false));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return model;
    }

    private SectionMainModel parseSection(JSONObject object)
    {
        SectionMainModel model = new SectionMainModel();
        try{

            model.setName(object.optString("name", ""));
            model.setId(object.optString("id", ""));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return model;
    }

    private UserDetailsMainModel parseUserDetails(JSONObject object)
    {
        UserDetailsMainModel model = new UserDetailsMainModel();
        try
        {

            model.setZuid(object.optString("zuid", ""));
            model.setId(object.optString("id", ""));
            model.setCanFollow(object.optBoolean("canFollow", false));
            model.setName(object.optString("name", ""));

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return model;
    }

    public void parseTasks(String response, EventsListener listener, String key, SectionSettings data, boolean reset) {
        try
        {
            JSONObject responseObject = null;
            try {
                // If the text is not valid JSON, responseObject stays null and the background step
                // throws when it reads it. That error is logged, onResultReady receives
                // currentData, which is a fresh empty SectionSettings on reset, and the listener
                // is still notified.
                responseObject = new JSONObject(response);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }


            new AsyncTask()
            {

                // Starts as the data passed in. When reset is false, this same object is changed
                // in place on the worker thread.
                SectionSettings currentData = data;

                protected Boolean parseResponse(JSONObject... jsonObjects) {

                    try {

                        // A reset starts from a new SectionSettings, so the earlier items are
                        // dropped rather than appended to.
                        if (reset)
                            currentData = new SectionSettings();

                        JSONObject jsonObject = jsonObjects[0];

                        // Reads the section under key from a copy of the object. A response
                        // without that key throws here before any settings are changed.
                        JSONObject response = (new JSONObject(String.valueOf(jsonObject))).getJSONObject(key);

                        if (response.has("todayFormattedDate"))
                            currentData.setSectionName(response.optString("todayFormattedDate", ""));

                        // Response flags are stored through general setters: noDueDateTasks goes
                        // to expanded, fetchMore to selected, and pageIndex, read as a boolean, to
                        // visible.
                        currentData.setExpanded(response.optBoolean("noDueDateTasks", false));
                        currentData.setSelected(response.optBoolean("fetchMore", false));
                        currentData.setVisible(response.optBoolean("pageIndex", false));



                        if ((response.has("tasks") && !response.isNull("tasks")) || (response.has("checklists") && !response.isNull("checklists"))) {
                            // tasks is used when it is present and non-null; checklists is read
                            // only otherwise.
                            JSONArray taskArray = response.getJSONArray(response.has("tasks") && !response.isNull("tasks") ? "tasks" : "checklists");


                            // An empty array leaves the stored items untouched, although the flags
                            // above have already been updated.
                            if (taskArray.length() > 0) {

                                TaskModel model = new TaskModel();
                                ArrayList taskList = new ArrayList();

                                for (int i = 0; i < taskArray.length(); i++) {

                                    TaskModel taskModel = new TaskModel();

                                    JSONObject item = new JSONObject();

                                    // An entry may wrap its task under "task"; the wrapper is kept
                                    // as meta and the inner object is the one parsed.
                                    if (taskArray.getJSONObject(i).has("task")) {
                                        item = taskArray.getJSONObject(i).getJSONObject("task");
                                        taskModel.setMeta(taskArray.getJSONObject(i));
                                    } else
                                        item = taskArray.getJSONObject(i);



                                    // An entry without a title array makes title null and the loop
                                    // throws. The outer catch logs this, and none of this
                                    // response's tasks are stored.
                                    JSONArray title = item.optJSONArray("title");
                                    StringBuilder titleBuilder = new StringBuilder();
                                    StringBuilder descBuilder = new StringBuilder();

                                    // Each fragment adds its text, then its linkUrl, then its
                                    // mailto; for example, [{text:"See "},{text:"doc",
                                    // linkUrl:"u"}] gives "See docu".
                                    for (int y = 0; y < title.length(); y++) {
                                        JSONObject titleObject = title.getJSONObject(y);
                                        titleBuilder.append(titleObject.optString("text", "")).append(titleObject.optString("linkUrl", "")).append(titleObject.optString("mailto", ""));
                                    }

                                    taskModel.setTitle(titleBuilder.toString());

                                    if (item.has("desc")) {
                                        JSONArray desc = item.optJSONArray("desc");
                                        for (int y = 0; y < desc.length(); y++) {
                                            JSONObject descObject = desc.getJSONObject(y);
                                            descBuilder.append(descObject.optString("text", "")).append(descObject.optString("linkUrl", "")).append(descObject.optString("mailto", ""));
                                        }

                                        taskModel.setDescription(descBuilder.toString());
                                    }


                                    // The whole item is kept as custom fields. The setters below
                                    // store JSON keys under unrelated names, such as id in
                                    // setDueDate, percentage in setPriority and priority in
                                    // setStatus, so readers must use the same pairing.
                                    taskModel.setCustomFields(item);
                                    taskModel.setDueDate(item.optString("id", ""));
                                    taskModel.setPriority(item.optString("percentage", ""));
                                    taskModel.setStatus(item.optString("priority", ""));

                                    taskModel.setAttributes(item.optJSONObject("taskPriority"));
                                    taskModel.setExtras(item.optJSONObject("taskStatus"));

                                    taskModel.setCreatedBy(item.optString("createdTime", ""));
                                    taskModel.setModifiedBy(item.optString("formattedCreatedTime", ""));
                                    taskModel.setCompleted(item.optBoolean("canComplete", false));
                                    taskModel.setReporter(item.optString("endDate", ""));
                                    taskModel.setProjectId(item.optString("endDateLong", ""));
                                    taskModel.setListId(item.optString("formattedDueDate", ""));
                                    taskModel.setUrl(item.optString("formattedRemTime", ""));
                                    taskModel.setIsDone(item.optBoolean("isSelfReminder", false));
                                    taskModel.setComment(item.optString("streamId", ""));

                                    taskModel.setIsPinned(item.optBoolean("isPrivate", false));
                                    taskModel.setIsArchived(item.optBoolean("canEdit", false));
                                    taskModel.setIsStarred(item.optBoolean("isOverDue", false));
                                    taskModel.setIsLocked(item.optBoolean("canDelete", false));

                                    taskModel.setColor(item.optString("assigneesCount", ""));
                                    taskModel.setSectionId(item.optString("position", ""));
                                    taskModel.setSortValue(item.optString("commentCount", ""));
                                    taskModel.setStartDate(item.optString("attachCount", ""));
                                    taskModel.setLinks(item.optJSONArray("images"));
                                    taskModel.setFollowers(item.optJSONArray("attachments"));

                                    if (item.has("section") && !item.isNull("section"))
                                    {
                                        JSONObject sectionObject = item.getJSONObject("section");
                                        taskModel.setSection(parseSection(sectionObject));
                                    }

                                    if (item.has("partition") && !item.isNull("partition")) {
                                        JSONObject partitionObject = item.getJSONObject("partition");
                                        taskModel.setPartition(parsePartition(partitionObject));
                                    }

                                    if (item.has("userDetails") && !item.isNull("userDetails")) {
                                        JSONObject userObject = item.getJSONObject("userDetails");
                                        taskModel.setOwner(parseUserDetails(userObject));
                                    }

                                    // Assignees are stored through setSubtasks as TextHolder
                                    // objects, and only when the array is non-empty.
                                    if (item.has("assignees") && !item.isNull("assignees")) {
                                        JSONArray assigneesArray = item.getJSONArray("assignees");
                                        if (assigneesArray.length() > 0) {

                                            ArrayList assignees = new ArrayList();
                                            for (int j = 0; j < assigneesArray.length(); j++) {

                                                JSONObject assigneeObject = assigneesArray.getJSONObject(j);
                                                assignees.add(parseAssignee(assigneeObject));
                                            }

                                            taskModel.setSubtasks(assignees);

                                        }
                                    }


                                    taskList.add(taskModel);

                                }

                                try {

                                    // Appends to the loaded page unless the list is being reset
                                    if (!reset & currentData.items != null) {
                                        // Example: 20 stored items and a page of 10 give 30 in the
                                        // same list object; on a reset the 10 new tasks become the
                                        // whole list.
                                        ArrayList items = currentData.getItems();
                                        items.addAll(taskList);
                                        currentData.setItems(items);
                                    } else
                                        currentData.setItems(taskList);
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }

                            }

                        }

                    } catch (Exception ex) {
                        ExceptionLogger.logThrowable(ex);
                    }

                    return isParseFailed;
                }

                // Runs on the main thread after the background step. The result is handed to
                // getSelf before listener.onDataChanged, so the listener sees the new data.
                protected void handleResult(Boolean status) {
                    super.onPostExecute(status);

                    if (status)
                        getSelf().onParseError("Parsing Error");
                    else
                        getSelf().onResultReady(currentData);

                    listener.onDataChanged();
                }


                // execute receives the JSONObject array itself as its varargs array, so the cast
                // here succeeds; only the first element is read.
                @Override
                protected Object doInBackground(Object[] objects) {
                    return parseResponse((JSONObject[]) objects);
                }

                @Override
                protected void onPostExecute(Object o) {
                    handleResult((Boolean)o);
                }

            }.execute(new JSONObject[]{responseObject, null, null});



        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }
}
