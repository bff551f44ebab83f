/*
 * Represents one row in a task list, built either from a title alone or from full task data with
 * the underlying TaskModel attached.
 */
package app.board.model;

import org.json.JSONObject;

public class TaskListItem {

    String id;
    String name;
    String subtitle;
    String status;
    /**
     * Starts unchecked; the full constructor overwrites this with its checked argument.
     */
    boolean checked = false;
    JSONObject extras;
    TaskModel taskDetail;
    String iconUrl;
    String thumbUrl;
    String title;


    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets only title. id, name, subtitle, status, both urls, extras and taskDetail stay null, and
     * checked stays false.
     */
    public TaskListItem(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public TaskModel getTaskDetail() {
        return taskDetail;
    }

    public String getStatus() {
        return status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * title is not assigned here and stays null. checked is a Boolean unboxed on assignment, so it
     * must not be null, or a NullPointerException is thrown.
     */
    public TaskListItem(String id, String name, String subtitle, String status, Boolean checked, JSONObject extras, String iconUrl, String thumbUrl, TaskModel taskModel) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.status = status;
        this.checked = checked;
        this.extras = extras;
        this.iconUrl = iconUrl;
        this.thumbUrl = thumbUrl;
        this.taskDetail = taskModel;

    }
}
