/*
 * Holds one task's data as mutable public fields: text, dates kept as strings, flags, people, its
 * section and JSON payloads from org.json. Every setter assigns its field directly, with no check
 * or copy. Because the fields are public, code can also write them without a setter. Getters hand
 * out the stored JSON objects themselves, so changes made through a returned object change this
 * task.
 */
package app.board.model;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskModel {

    public String description;
    public String reporter;
    public String createdBy;
    public String projectId;
    public String modifiedBy;
    public String title;
    public String listId;
    public String url;
    public String status;
    public String dueDate;
    /** The formatted due date and the due time (ms, as text) shown in task lists after an edit. */
    public String taskDueDate;
    /**
     * endDatelong and taskDueDate have no setters here, so they are written only by direct field
     * access.
     */
    public String endDatelong;
    /**
     * The flags are Boolean wrappers and start as null, so each one has three states. Unboxing a
     * flag that was never set throws a NullPointerException.
     */
    public Boolean isPinned;
    /**
     * section and sectionId are separate fields. setSection does not update sectionId, and
     * setSectionId does not touch section, so callers must keep the two in step.
     */
    public SectionMainModel section;
    public Boolean isDone;
    public Boolean isLocked;
    public Boolean isArchived;
    public Boolean isStarred;
    /**
     * links and followers are kept as raw JSONArray values and are not parsed into typed objects.
     */
    public JSONArray links;
    public String priority;
    public PartitionMainModel partition;
    public UserDetailsMainModel owner;
    public String startDate;
    public Boolean completed;
    public JSONArray followers;
    /**
     * subtasks is a raw ArrayList, so its element type is checked only where elements are read and
     * cast.
     */
    public ArrayList subtasks;
    public String color;
    /**
     * meta, attributes, extras and customFields hold org.json objects by reference. Each is null
     * until its setter or a direct assignment sets it.
     */
    public JSONObject meta;
    public String sortValue;
    public JSONObject attributes;
    public JSONObject extras;
    public JSONObject customFields;
    public String sectionId;
    public String comment;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsPinned(Boolean isPinned) {
        this.isPinned = isPinned;
    }

    public void setSection(SectionMainModel section) {
        this.section = section;
    }

    public void setIsDone(Boolean isDone) {
        this.isDone = isDone;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustomFields(JSONObject customFields) {
        this.customFields = customFields;
    }

    public void setAttributes(JSONObject attributes) {
        this.attributes = attributes;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOwner(UserDetailsMainModel owner) {
        this.owner = owner;
    }

    public JSONObject getMeta() {
        return meta;
    }

    public PartitionMainModel getPartition() {
        return partition;
    }

    public JSONObject getCustomFields() {
        return customFields;
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    public void setSubtasks(ArrayList subtasks) {
        this.subtasks = subtasks;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setFollowers(JSONArray followers) {
        this.followers = followers;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsArchived(Boolean isArchived) {
        this.isArchived = isArchived;
    }

    public void setMeta(JSONObject meta) {
        this.meta = meta;
    }

    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setLinks(JSONArray links) {
        this.links = links;
    }

    public void setIsStarred(Boolean isStarred) {
        this.isStarred = isStarred;
    }

    public void setPartition(PartitionMainModel partition) {
        this.partition = partition;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
