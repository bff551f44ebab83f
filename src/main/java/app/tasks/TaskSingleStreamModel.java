/*
 * Holds one task parsed from JSON, with its titles, dates, permission flags, assignees,
 * attachments, checklist, custom fields, timesheet and rich-text content, and carries it between
 * Android components through the Parcel format. Gson fills the fields by their SerializedName
 * keys, or callers use the full constructor; the no-argument constructor passes nulls, zeros,
 * false and a position of -1 to it. writeToParcel and the nested creator form a pair: the writer
 * emits each field in a fixed sequence and the creator reads them back in that same sequence,
 * rebuilding each nullable value from a leading 0/1 presence flag. equals and hashCode cover every
 * field, including contentDocList. Getters and setters hand over and store the field references
 * themselves, with no copying or checks.
 */
package app.tasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.board.model.CheckListModel;
import app.board.model.SectionMainModel;
import app.board.model.TaskDependencyLinkModel;
import app.customfields.CustomFieldsModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.zohopulse.main.model.AttachmentsModel;
import com.zoho.zohopulse.main.model.BoardModel;
import com.zoho.zohopulse.main.model.CommentsModel;
import com.zoho.zohopulse.main.model.LinkModel3;
import com.zoho.zohopulse.main.model.RepetitionModel;
import com.zoho.zohopulse.main.model.StartDateModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Task model that can be passed between Android components as a Parcelable. Every field appears in
 * six places that must agree: the full constructor's parameter order, createFromParcel's read
 * order, writeToParcel's write order, equals, hashCode and toString. Adding, removing or
 * reordering a field in one place without the others shifts later parcel values or breaks the
 * equals/hashCode contract. contentDocList is the one field outside the full constructor: it is
 * set after construction and parcelled last, after isSharedBoard.
 */
public final class TaskSingleStreamModel implements Parcelable {
    /**
     * Android looks up a static field with exactly this name when it rebuilds instances from a
     * Parcel, for example from Intent extras or saved state, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<TaskSingleStreamModel> CREATOR = new TaskSingleStreamModelCreator();
    /**
     * For several fields, the string in SerializedName differs from the Java field name: result/resultStatus,
     * title/titles, shortTitle/shortTitles, desc/descriptions, id/taskId. toString prints these
     * strings, not the field names.
     */
    @SerializedName("result")
    @Expose
    private String resultStatus;
    /**
     * reason, errorCode and devReason are plain strings; writeString encodes null on its own, so
     * unlike the boxed and object fields they need no separate presence flag in the parcel.
     */
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("devReason")
    @Expose
    private String devReason;
    /**
     * Each element is a map of string keys to string values. In the parcel the list is a presence
     * flag, then its size, then for each map its size followed by key and value pairs, so a null
     * list and an empty list stay distinct after a round trip.
     */
    @SerializedName("title")
    @Expose
    private ArrayList<HashMap<String, String>>titles;
    /**
     * Same nested list-of-maps encoding as titles. It is written and read right after titles and
     * before descriptions, and all three share one layout, so swapping two of them would not fail
     * but would silently exchange their contents.
     */
    @SerializedName("shortTitle")
    @Expose
    private ArrayList<HashMap<String, String>> shortTitles;
    @SerializedName("desc")
    @Expose
    private ArrayList<HashMap<String, String>> descriptions;
    /**
     * equals compares this id like any other field, so two snapshots of the same task that differ
     * only in a flag or a count are not equal and hash differently.
     */
    @SerializedName("id")
    @Expose
    private String taskId;
    @SerializedName("formattedCreatedTime")
    @Expose
    private String formattedCreatedTime;
    /**
     * Primitive booleans go into the parcel as the int 1 or 0 and come back as readInt() != 0, so
     * any nonzero int read at this slot would become true.
     */
    @SerializedName("isAdmin")
    @Expose
    private boolean isAdmin;
    /**
     * Written with writeLong and hashed with Long.hashCode, which XORs the high and low 32 bits: 1
     * hashes to 1, and 4294967296 (1L << 32) also hashes to 1. The no-argument constructor sets 0.
     */
    @SerializedName("endDateLong")
    @Expose
    private long endDateLong;
    /**
     * Held apart from startDate and formattedStartDate; setting one of the three never updates the
     * others, so callers that change the start must set each value they rely on.
     */
    @SerializedName("startDateLong")
    @Expose
    private long startDateLong;
    @SerializedName("formattedDueDate")
    @Expose
    private String formattedDueDate;
    @SerializedName("formattedStartDate")
    @Expose
    private String formattedStartDate;
    @SerializedName("isOverDue")
    @Expose
    private boolean isOverDue;
    /**
     * The due date is also kept as three separate ints, each 0 from the no-argument constructor.
     * equals compares them one by one, independently of formattedDueDate and formattedDueDateTime.
     */
    @SerializedName("dueDateYear")
    @Expose
    private int dueDateYear;
    @SerializedName("dueDateMonth")
    @Expose
    private int dueDateMonth;
    @SerializedName("dueDateDay")
    @Expose
    private int dueDateDay;
    @SerializedName("streamId")
    @Expose
    private String streamId;
    /**
     * Read through both canEditTask and getCanEdit, which return the same value.
     */
    @SerializedName("canEdit")
    @Expose
    private boolean canEdit;
    @SerializedName("canAssign")
    @Expose
    private boolean canAssign;
    @SerializedName("canMoveInsideBoard")
    @Expose
    private boolean canMoveInsideBoard;
    @SerializedName("canComplete")
    @Expose
    private boolean canComplete;
    @SerializedName("canUpdateStatus")
    @Expose
    private boolean canUpdateStatus;
    @SerializedName("canDelete")
    @Expose
    private boolean canDelete;
    /**
     * The no-argument constructor sets -1 here, the only primitive default there that is not 0 or
     * false. Gson uses a public no-argument constructor when one exists, so a JSON object without
     * a position key leaves -1 in place.
     */
    @SerializedName("position")
    @Expose
    private int position;
    /**
     * Nested objects like this one are parcelled as a 1 flag followed by the object's own
     * writeToParcel output, or as a single 0 when null; the creator checks the flag before calling
     * the matching CREATOR.
     */
    @SerializedName("section")
    @Expose
    private SectionMainModel section;
    @SerializedName("partition")
    @Expose
    private BoardModel partition;
    @SerializedName("userDetails")
    @Expose
    private UserDetailsMainModel userDetails;
    @SerializedName("repetition")
    @Expose
    private RepetitionModel repetition;
    @SerializedName("canUpdateRepetition")
    @Expose
    private boolean canUpdateRepetition;
    @SerializedName("canDeleteRepetition")
    @Expose
    private boolean canDeleteRepetition;
    @SerializedName("canAddRepetition")
    @Expose
    private boolean canAddRepetition;
    @SerializedName("isScheduledRepeatTask")
    @Expose
    private boolean isScheduledRepeatTask;
    @SerializedName("canMove")
    @Expose
    private boolean canMove;
    @SerializedName("customFields")
    @Expose
    private ArrayList<CustomFieldsModel> customFields;
    /**
     * Values are untyped. They go into the parcel through writeValue and come back through
     * readValue, so each value must be a type Parcel.writeValue can marshal, otherwise
     * writeToParcel throws. Nested JSON objects that Gson produced as maps come back as HashMap,
     * which still compares equal by entries.
     */
    @SerializedName("customRecords")
    @Expose
    private HashMap<String, Object> customRecords;
    /**
     * customStatus and customPriority share one type, as do taskStatus and taskPriority below. The
     * parcel tells them apart only by position, so the write sequence and the read sequence must
     * keep status before priority.
     */
    @SerializedName("customStatus")
    @Expose
    private TaskCustomStatusPriority customStatus;
    @SerializedName("customPriority")
    @Expose
    private TaskCustomStatusPriority customPriority;
    @SerializedName("taskStatus")
    @Expose
    private TaskStatusPriorityItem taskStatus;
    @SerializedName("taskPriority")
    @Expose
    private TaskStatusPriorityItem taskPriority;
    @SerializedName("canFollow")
    @Expose
    private boolean canFollow;
    @SerializedName("isFollowing")
    @Expose
    private boolean isFollowing;
    @SerializedName("subTasks")
    @Expose
    private ArrayList<CheckListModel> subTasks;
    /**
     * Stored as given, not computed from subTasks; setSubTasks leaves both counts unchanged, so a
     * caller that edits the checklist must set them too.
     */
    @SerializedName("subTaskCount")
    @Expose
    private int subTaskCount;
    @SerializedName("completedSubTaskCount")
    @Expose
    private int completedSubTaskCount;
    @SerializedName("canCompleteCheckList")
    @Expose
    private boolean canCompleteCheckList;
    @SerializedName("formattedRemTime")
    @Expose
    private String formattedRemTime;
    /**
     * Boxed, so it has three states. In the parcel null is a single 0, true is 1 then 1, and false
     * is 1 then 0; equals treats null and false as different.
     */
    @SerializedName("isSelfReminder")
    @Expose
    private Boolean isSelfReminder;
    /**
     * The five reminder ints are parcelled, compared and hashed in the sequence date, year, month,
     * hour, minute. All share the int type, so reordering two of them on one side only would not
     * fail; it would silently swap their values.
     */
    @SerializedName("reminderDate")
    @Expose
    private int reminderDate;
    @SerializedName("reminderYear")
    @Expose
    private int reminderYear;

    @SerializedName("reminderMonth")
    @Expose
    private int reminderMonth;
    @SerializedName("reminderHour")
    @Expose
    private int reminderHour;
    @SerializedName("reminderMinute")
    @Expose
    private int reminderMinute;
    /**
     * An independent count; neither the constructor nor setImages or setAttachments derive it from
     * the two attachment lists.
     */
    @SerializedName("attachCount")
    @Expose
    private int attachCount;
    /**
     * images and attachments share the element type, so only their position in the parcel
     * separates them; images is written and read first.
     */
    @SerializedName("images")
    @Expose
    private ArrayList<AttachmentsModel> images;
    @SerializedName("attachments")
    @Expose
    private ArrayList<AttachmentsModel> attachments;
    /**
     * Like attachCount, this count is stored as given and is not tied to the size of assignees or
     * assigneesIds.
     */
    @SerializedName("assigneesCount")
    @Expose
    private int assigneesCount;
    @SerializedName("assignees")
    @Expose
    private ArrayList<UserDetailsMainModel> assignees;
    @SerializedName("tags")
    @Expose
    private ArrayList<TagItemModel> tags;
    @SerializedName("isCompleted")
    @Expose
    private boolean isCompleted;
    @SerializedName("canArchive")
    @Expose
    private boolean canArchive;
    @SerializedName("completedTime")
    @Expose
    private String completedTime;
    @SerializedName("formattedCompletedTime")
    @Expose
    private String formattedCompletedTime;
    @SerializedName("completedBy")
    @Expose
    private UserDetailsMainModel completedBy;
    @SerializedName("canManageTags")
    @Expose
    private Boolean canManageTags;
    @SerializedName("isPrivate")
    @Expose
    private Boolean isPrivate;
    /**
     * Parcelled with writeStringList and read with createStringArrayList, which encode null
     * themselves through a negative length, so this is the one list without a separate 0/1 flag.
     */
    @SerializedName("assigneesIds")
    @Expose
    private ArrayList<String> assigneesIds;
    /**
     * Readable through both getCreateMode and isCreateMode.
     */
    @SerializedName("createMode")
    @Expose
    private boolean createMode;
    @SerializedName("comment")
    @Expose
    private CommentsModel comment;
    @SerializedName("baseStream")
    @Expose
    private LinkModel3 baseStream;

    @SerializedName("onlyBoard")
    @Expose
    private Boolean onlyBoard;
    @SerializedName("onlyPrivate")
    @Expose
    private Boolean onlyPrivate;
    /**
     * Boxed counts and flags from here on are parcelled as a presence flag followed by the value,
     * so null survives a round trip instead of turning into 0 or false.
     */
    @SerializedName("commentCount")
    @Expose
    private Integer commentCount;
    @SerializedName("descHtml")
    @Expose
    private String descHtml;
    @SerializedName("canAddTaskLink")
    @Expose
    private Boolean canAddTaskLink;
    @SerializedName("links")
    @Expose
    private TaskDependencyLinkModel links;
    @SerializedName("canReminderOthers")
    @Expose
    private Boolean canReminderOthers;
    @SerializedName("canCopyAssignMultipleTasks")
    @Expose
    private Boolean canCopyAssignMultipleTasks;

    @SerializedName("canFileTimeSheet")
    @Expose
    private Boolean canFileTimeSheet;

    @SerializedName("canFileTimeSheetForOthers")
    @Expose
    private Boolean canFileTimeSheetForOthers;

    /**
     * Boxed Long: in the parcel a null is one int 0, otherwise an int 1 followed by an eight-byte
     * long.
     */
    @SerializedName("timeSheetStartTime")
    @Expose
    private Long timeSheetStartTime;

    @SerializedName("overallUserFormattedTimeSheet")
    @Expose
    private String overallUserFormattedTimeSheet;

    @SerializedName("overallFormattedTimeSheet")
    @Expose
    private String overallFormattedTimeSheet;

    @SerializedName("timeSheet")
    @Expose
    private ArrayList<UserTimesheetModel> timeSheet;

    @SerializedName("canManageFollowers")
    @Expose
    private Boolean canManageFollowers;

    /**
     * startDate and endDate share StartDateModel; the parcel writes startDate first, and
     * setEndDate also takes a StartDateModel.
     */
    @SerializedName("startDate")
    @Expose
    private StartDateModel startDate;

    @SerializedName("endDate")
    @Expose
    private StartDateModel endDate;

    @SerializedName("formattedDueDateTime")
    @Expose
    private String formattedDueDateTime;

    @SerializedName("canShowViewCount")
    @Expose
    private Boolean canShowViewCount;

    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;

    /**
     * The last field taken by the full constructor. The creator reads it inside that constructor's
     * argument list, and contentDocList is read only after it.
     */
    @SerializedName("isSharedBoard")
    @Expose
    private Boolean isSharedBoard;

    public final boolean getCanDeleteRepetition() {
        return this.canDeleteRepetition;
    }

    /**
     * Returns the stored list itself, so adding or removing tags through it changes this model's
     * equals and hashCode results right away.
     */
    public final ArrayList<TagItemModel> getTags() {
        return this.tags;
    }

    /**
     * Stores any int without a range check; the reminder fields are not validated against each
     * other.
     */
    public final void setReminderYear(int reminderYear) {
        this.reminderYear = reminderYear;
    }

    /** A checklist row is editable when the user may complete the checklist. */
    public final boolean canEditItem() {
        // Returns canCompleteCheckList rather than canEdit, so checklist rows can be editable even
        // when canEditTask returns false.
        return this.canCompleteCheckList;
    }

    /**
     * Same value as getCanEdit.
     */
    public final boolean canEditTask() {
        return this.canEdit;
    }

    public final boolean getCanEdit() {
        return this.canEdit;
    }

    public final TaskStatusPriorityItem getTaskPriority() {
        return this.taskPriority;
    }

    /**
     * Replacing the repetition leaves canUpdateRepetition, canDeleteRepetition, canAddRepetition
     * and isScheduledRepeatTask as they were.
     */
    public final void setRepetition(RepetitionModel repetition) {
        this.repetition = repetition;
    }

    /**
     * May return null when the JSON had no such key; unboxing it straight into a boolean would
     * throw NullPointerException.
     */
    public final Boolean getCanFileTimeSheet() {
        return this.canFileTimeSheet;
    }

    public final TaskStatusPriorityItem getTaskStatus() {
        return this.taskStatus;
    }

    public final void setSection(SectionMainModel sectionMainModel) {
        this.section = sectionMainModel;
    }

    public final Boolean getCanFileTimeSheetForOthers() {
        return this.canFileTimeSheetForOthers;
    }

    /**
     * Returns the stored list without copying; changes made through it show up in later parcelling
     * and equality checks.
     */
    public final ArrayList<UserTimesheetModel> getTimeSheet() {
        return this.timeSheet;
    }

    /**
     * Accepts null, which is kept and parcelled as a single 0 rather than being turned into false.
     */
    public final void setSelfReminder(Boolean isSelfReminder) {
        this.isSelfReminder = isSelfReminder;
    }

    public final boolean getCanFollow() {
        return this.canFollow;
    }

    /**
     * Null when no start time was set; unboxing it into a long without a check throws
     * NullPointerException.
     */
    public final Long getTimeSheetStartTime() {
        return this.timeSheetStartTime;
    }

    /**
     * Stores only the object; startDateLong and formattedStartDate are separate fields and stay as
     * they were.
     */
    public final void setStartDate(StartDateModel startDateModel) {
        this.startDate = startDateModel;
    }

    /**
     * Returns the stored list of maps itself, with no copy.
     */
    public final ArrayList<HashMap<String, String>> getTitles() {
        return this.titles;
    }

    /**
     * Only this long changes; startDate and formattedStartDate are not touched.
     */
    public final void setStartDateLong(long startDateLong) {
        this.startDateLong = startDateLong;
    }

    public final Boolean getCanManageFollowers() {
        return this.canManageFollowers;
    }

    /**
     * Null and 0 are distinct here, because the parcel keeps the presence flag for this boxed
     * Integer.
     */
    public final Integer getViewCount() {
        return this.viewCount;
    }

    /**
     * Does not check the value against subTasks or completedSubTaskCount.
     */
    public final void setSubTaskCount(int subTaskCount) {
        this.subTaskCount = subTaskCount;
    }

    public final boolean isCompleted() {
        return this.isCompleted;
    }

    /**
     * Stores the reference; subTaskCount and completedSubTaskCount are not recalculated.
     */
    public final void setSubTasks(ArrayList<CheckListModel> subTasks) {
        this.subTasks = subTasks;
    }

    public final Boolean getCanManageTags() {
        return this.canManageTags;
    }

    public final boolean isFollowing() {
        return this.isFollowing;
    }

    public final void setTags(ArrayList<TagItemModel> tags) {
        this.tags = tags;
    }

    /**
     * Returns a boxed Boolean despite the is- prefix, so the result can be null.
     */
    public final Boolean isPrivate() {
        return this.isPrivate;
    }

    public final void setTaskPriority(TaskStatusPriorityItem taskStatusPriorityItem) {
        this.taskPriority = taskStatusPriorityItem;
    }

    public final boolean getCanMove() {
        return this.canMove;
    }

    /**
     * Returns the isSelfReminder field, which can be null.
     */
    public final Boolean getSelfReminder() {
        return this.isSelfReminder;
    }

    public final void setTaskStatus(TaskStatusPriorityItem taskStatusPriorityItem) {
        this.taskStatus = taskStatusPriorityItem;
    }

    public final boolean getCanMoveInsideBoard() {
        return this.canMoveInsideBoard;
    }

    /**
     * Boxed and possibly null, like isPrivate.
     */
    public final Boolean isSharedBoard() {
        return this.isSharedBoard;
    }

    /**
     * Stores the list reference as given; its elements are later written one by one with their own
     * writeToParcel, so a null element would fail there.
     */
    public final void setTimeSheet(ArrayList<UserTimesheetModel> timeSheet) {
        this.timeSheet = timeSheet;
    }

    public final Boolean getCanShowViewCount() {
        return this.canShowViewCount;
    }

    /**
     * Stores the reference; assigneesCount and assigneesIds are separate fields and are not
     * updated.
     */
    public final void setAssignees(ArrayList<UserDetailsMainModel> assignees) {
        this.assignees = assignees;
    }

    /**
     * Null is allowed and parcels as a single 0.
     */
    public final void setTimeSheetStartTime(Long timeSheetStartTime) {
        this.timeSheetStartTime = timeSheetStartTime;
    }

    public final boolean getCanUpdateRepetition() {
        return this.canUpdateRepetition;
    }

    /**
     * Stored independently of the assignees list size.
     */
    public final void setAssigneesCount(int assigneesCount) {
        this.assigneesCount = assigneesCount;
    }

    public final int getAssigneesCount() {
        return this.assigneesCount;
    }

    /**
     * Same value as isCreateMode.
     */
    public final boolean getCreateMode() {
        return this.createMode;
    }

    /** Rich-text content of the task (editor document items), null when empty. */
    @Expose
    @SerializedName("contentDocList")
    private ArrayList<Object> contentDocList;

    /**
     * Returns the stored list; its elements are whatever Gson or readArrayList produced, so
     * callers must check their types.
     */
    public final ArrayList<Object> getContentDocList() {
        return this.contentDocList;
    }

    /**
     * The only setter for this field. Neither constructor assigns it, so a model built with either
     * stays null here until this setter, Gson or the creator fills it.
     */
    public final void setContentDocList(ArrayList<Object> contentDocList) {
        this.contentDocList = contentDocList;
    }

    /**
     * Stores the reference; shortTitles and descriptions stay unchanged.
     */
    public final void setTitles(ArrayList<HashMap<String, String>> titles) {
        this.titles = titles;
    }

    public final boolean getCanUpdateStatus() {
        return this.canUpdateStatus;
    }

    /**
     * The list is later passed to writeStringList, so its elements are expected to be strings when
     * the model is parcelled.
     */
    public final void setAssigneesIds(ArrayList assigneesIds) {
        this.assigneesIds = assigneesIds;
    }

    public final CommentsModel getComment() {
        return this.comment;
    }

    /**
     * Any int is stored; nothing ties it to the image or attachment lists.
     */
    public final void setAttachCount(int attachCount) {
        this.attachCount = attachCount;
    }

    public final int getCompletedSubTaskCount() {
        return this.completedSubTaskCount;
    }

    /**
     * The list is stored as given; each element is later written through its own writeToParcel
     * with no per-element null flag.
     */
    public final void setAttachments(ArrayList<AttachmentsModel> attachments) {
        this.attachments = attachments;
    }

    /**
     * Same value as getCreateMode.
     */
    public final boolean isCreateMode() {
        return this.createMode;
    }

    public final void setBaseStream(LinkModel3 linkModel3) {
        this.baseStream = linkModel3;
    }

    /**
     * The three repetition permission setters change only their own flag; the repetition object
     * itself is not touched.
     */
    public final void setCanAddRepetition(boolean canAddRepetition) {
        this.canAddRepetition = canAddRepetition;
    }

    public final void setCanDeleteRepetition(boolean canDeleteRepetition) {
        this.canDeleteRepetition = canDeleteRepetition;
    }

    public final void setCanUpdateRepetition(boolean canUpdateRepetition) {
        this.canUpdateRepetition = canUpdateRepetition;
    }

    /**
     * Changes only the flag; completedTime, formattedCompletedTime and completedBy stay as they
     * were.
     */
    public final void setCompleted(boolean completed) {
        this.isCompleted = completed;
    }

    public final void setCompletedSubTaskCount(int completedSubTaskCount) {
        this.completedSubTaskCount = completedSubTaskCount;
    }

    /**
     * Only the flag changes; nothing else in the model reacts to it.
     */
    public final void setCreateMode(boolean createMode) {
        this.createMode = createMode;
    }

    public final ArrayList<CustomFieldsModel> getCustomFields() {
        return this.customFields;
    }

    /**
     * Stores the reference; its elements must be non-null when the model is parcelled.
     */
    public final void setCustomFields(ArrayList<CustomFieldsModel> customFields) {
        this.customFields = customFields;
    }

    public final TaskCustomStatusPriority getCustomPriority() {
        return this.customPriority;
    }

    public final void setCustomPriority(TaskCustomStatusPriority taskCustomStatusPriority) {
        this.customPriority = taskCustomStatusPriority;
    }

    /**
     * Returns the live map; values placed in it must be types Parcel.writeValue can handle if the
     * model will be parcelled.
     */
    public final HashMap<String, Object> getCustomRecords() {
        return this.customRecords;
    }

    public final void setCustomRecords(HashMap<String, Object> customRecords) {
        this.customRecords = customRecords;
    }

    public final TaskCustomStatusPriority getCustomStatus() {
        return this.customStatus;
    }

    public final void setCustomStatus(TaskCustomStatusPriority taskCustomStatusPriority) {
        this.customStatus = taskCustomStatusPriority;
    }

    /**
     * Returns the stored list of maps; descHtml is a separate field and is not derived from it.
     */
    public final ArrayList<HashMap<String, String>> getDescriptions() {
        return this.descriptions;
    }

    public final void setDescriptions(ArrayList<HashMap<String, String>> descriptions) {
        this.descriptions = descriptions;
    }

    public final String getDescHtml() {
        return this.descHtml;
    }

    /**
     * Shares the StartDateModel type with getStartDate.
     */
    public final StartDateModel getEndDate() {
        return this.endDate;
    }

    public final long getEndDateLong() {
        return this.endDateLong;
    }

    public final ArrayList<UserDetailsMainModel> getAssignees() {
        return this.assignees;
    }

    public final String getFormattedDueDate() {
        return this.formattedDueDate;
    }

    /**
     * Independent of descriptions and contentDocList; none of the three is rebuilt from the
     * others.
     */
    public final void setDescHtml(String descHtml) {
        this.descHtml = descHtml;
    }

    /**
     * Returns the stored list without copying, typed as a raw ArrayList.
     */
    public final ArrayList getAssigneesIds() {
        return this.assigneesIds;
    }

    public final String getFormattedDueDateTime() {
        return this.formattedDueDateTime;
    }

    public final int getAttachCount() {
        return this.attachCount;
    }

    public final String getFormattedRemTime() {
        return this.formattedRemTime;
    }

    public final ArrayList<AttachmentsModel> getAttachments() {
        return this.attachments;
    }

    public final String getFormattedStartDate() {
        return this.formattedStartDate;
    }

    public final LinkModel3 getBaseStream() {
        return this.baseStream;
    }

    /**
     * Returns the value Gson read from the id key.
     */
    public final String getTaskId() {
        return this.taskId;
    }

    /**
     * The three due-date setters store their int only; formattedDueDate and the long dates are
     * unchanged.
     */
    public final void setDueDateDay(int dueDateDay) {
        this.dueDateDay = dueDateDay;
    }

    public final ArrayList<AttachmentsModel> getImages() {
        return this.images;
    }

    public final void setDueDateMonth(int dueDateMonth) {
        this.dueDateMonth = dueDateMonth;
    }

    public final boolean getCanAddRepetition() {
        return this.canAddRepetition;
    }

    /**
     * Null when the task has no dependency links object.
     */
    public final TaskDependencyLinkModel getLinks() {
        return this.links;
    }

    public final void setDueDateYear(int dueDateYear) {
        this.dueDateYear = dueDateYear;
    }

    public final Boolean getCanAddTaskLink() {
        return this.canAddTaskLink;
    }

    /**
     * Boxed, so null is possible and distinct from false.
     */
    public final Boolean getOnlyBoard() {
        return this.onlyBoard;
    }

    public final void setEndDate(StartDateModel startDateModel) {
        this.endDate = startDateModel;
    }

    public final Boolean getOnlyPrivate() {
        return this.onlyPrivate;
    }

    /**
     * Does not touch endDate or formattedDueDate.
     */
    public final void setEndDateLong(long endDateLong) {
        this.endDateLong = endDateLong;
    }

    public final String getOverallFormattedTimeSheet() {
        return this.overallFormattedTimeSheet;
    }

    /**
     * Changes isFollowing only; canFollow stays as it was.
     */
    public final void setFollowing(boolean following) {
        this.isFollowing = following;
    }

    public final String getOverallUserFormattedTimeSheet() {
        return this.overallUserFormattedTimeSheet;
    }

    /**
     * Only the display string changes; the due-date ints and endDateLong keep their values.
     */
    public final void setFormattedDueDate(String formattedDueDate) {
        this.formattedDueDate = formattedDueDate;
    }

    public final boolean getCanAssign() {
        return this.canAssign;
    }

    public final BoardModel getPartition() {
        return this.partition;
    }

    public final void setFormattedDueDateTime(String formattedDueDateTime) {
        this.formattedDueDateTime = formattedDueDateTime;
    }

    /**
     * Returns the reason string, which may be null.
     */
    public final String getReason() {
        return this.reason;
    }

    public final void setFormattedRemTime(String formattedRemTime) {
        this.formattedRemTime = formattedRemTime;
    }

    public final boolean getCanDelete() {
        return this.canDelete;
    }

    public final int getReminderDate() {
        return this.reminderDate;
    }

    public final int getReminderHour() {
        return this.reminderHour;
    }

    public final int getReminderMinute() {
        return this.reminderMinute;
    }

    public final int getReminderMonth() {
        return this.reminderMonth;
    }

    public final int getReminderYear() {
        return this.reminderYear;
    }

    public final RepetitionModel getRepetition() {
        return this.repetition;
    }

    /**
     * Returns the field filled from the result key.
     */
    public final String getResultStatus() {
        return this.resultStatus;
    }

    public final void setFormattedStartDate(String formattedStartDate) {
        this.formattedStartDate = formattedStartDate;
    }

    /**
     * Stores the reference; attachCount is not updated.
     */
    public final void setImages(ArrayList<AttachmentsModel> images) {
        this.images = images;
    }

    public final void setLinks(TaskDependencyLinkModel taskDependencyLinkModel) {
        this.links = taskDependencyLinkModel;
    }

    public final void setOnlyBoard(Boolean onlyBoard) {
        this.onlyBoard = onlyBoard;
    }

    public final void setOnlyPrivate(Boolean onlyPrivate) {
        this.onlyPrivate = onlyPrivate;
    }

    public final void setOverallFormattedTimeSheet(String overallFormattedTimeSheet) {
        this.overallFormattedTimeSheet = overallFormattedTimeSheet;
    }

    public final void setOverallUserFormattedTimeSheet(String overallUserFormattedTimeSheet) {
        this.overallUserFormattedTimeSheet = overallUserFormattedTimeSheet;
    }

    /**
     * Stores the reference; section and baseStream are separate fields.
     */
    public final void setPartition(BoardModel boardModel) {
        this.partition = boardModel;
    }

    /**
     * Null is accepted and kept, giving a three-state value.
     */
    public final void setPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * The reminder setters each store one int with no range check and do not update
     * formattedRemTime.
     */
    public final void setReminderDate(int reminderDate) {
        this.reminderDate = reminderDate;
    }

    public final void setReminderHour(int reminderHour) {
        this.reminderHour = reminderHour;
    }

    public final void setReminderMinute(int reminderMinute) {
        this.reminderMinute = reminderMinute;
    }

    public final void setReminderMonth(int reminderMonth) {
        this.reminderMonth = reminderMonth;
    }

    /**
     * 0 declares that the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A static nested class, so the CREATOR holds no reference to any outer instance.
     */
    public final static class TaskSingleStreamModelCreator implements Parcelable.Creator<TaskSingleStreamModel> {
        @Override
        public final TaskSingleStreamModel createFromParcel(Parcel parcel) {
            Parcel in = parcel;
            // The read sequence here must match writeToParcel exactly; each read consumes the next
            // bytes, so one missing or extra read shifts every later field.
            String resultStatus = in.readString();
            String reason = in.readString();
            String errorCode = in.readString();
            String devReason = in.readString();
            ArrayList arrayList;
            // A 0 flag means the writer had a null list. Tracing a titles list holding one map
            // with one entry k to v: the reads return 1, then size 1, then map size 1, then k and
            // v.
            if (in.readInt() == 0) {
                arrayList = null;
            } else {
                // A negative count from a corrupt parcel makes the ArrayList constructor throw
                // IllegalArgumentException; the count is also used as the initial capacity.
                int readInt = in.readInt();
                ArrayList arrayList2 = new ArrayList(readInt);
                int i = 0;
                // Loops exactly readInt times with !=, so the writer must emit that many maps.
                while (i != readInt) {
                    int readInt2 = in.readInt();
                    // The map size read here is used only as the initial capacity; the loop below
                    // sets the real contents.
                    HashMap hashMap = new HashMap(readInt2);
                    for (int i2 = 0; i2 != readInt2; i2++) {
                        // Java evaluates the two arguments left to right, so the key is read
                        // before the value, which matches the writer's key-then-value order.
                        hashMap.put(in.readString(), in.readString());
                    }
                    arrayList2.add(hashMap);
                    i++;
                }
                arrayList = arrayList2;
            }
            ArrayList arrayList3;
            // shortTitles uses the same nested layout and comes right after titles.
            if (in.readInt() == 0) {
                arrayList3 = null;
            } else {
                int readInt3 = in.readInt();
                ArrayList arrayList4 = new ArrayList(readInt3);
                int i3 = 0;
                while (i3 != readInt3) {
                    int readInt4 = in.readInt();
                    HashMap hashMap2 = new HashMap(readInt4);
                    for (int i4 = 0; i4 != readInt4; i4++) {
                        hashMap2.put(in.readString(), in.readString());
                    }
                    arrayList4.add(hashMap2);
                    i3++;
                }
                arrayList3 = arrayList4;
            }
            ArrayList arrayList5;
            // descriptions comes third with the same layout.
            if (in.readInt() == 0) {
                arrayList5 = null;
            } else {
                int readInt5 = in.readInt();
                ArrayList arrayList6 = new ArrayList(readInt5);
                int i5 = 0;
                while (i5 != readInt5) {
                    int readInt6 = in.readInt();
                    HashMap hashMap3 = new HashMap(readInt6);
                    for (int i6 = 0; i6 != readInt6; i6++) {
                        hashMap3.put(in.readString(), in.readString());
                    }
                    arrayList6.add(hashMap3);
                    i5++;
                }
                arrayList5 = arrayList6;
            }
            // After the three lists come the id and the scalar fields, one read per field in
            // declaration order.
            String taskId = in.readString();
            String formattedCreatedTime = in.readString();
            // Booleans come back as readInt() != 0.
            boolean isAdmin = in.readInt() != 0;
            // Both long dates take eight bytes each via readLong, matching writeLong on the writer
            // side.
            long endDateLong = in.readLong();
            long startDateLong = in.readLong();
            String formattedDueDate = in.readString();
            String formattedStartDate = in.readString();
            boolean isOverDue = in.readInt() != 0;
            int dueDateYear = in.readInt();
            int dueDateMonth = in.readInt();
            int dueDateDay = in.readInt();
            String streamId = in.readString();
            boolean canEdit = in.readInt() != 0;
            boolean canAssign = in.readInt() != 0;
            boolean canMoveInsideBoard = in.readInt() != 0;
            boolean canComplete = in.readInt() != 0;
            boolean canUpdateStatus = in.readInt() != 0;
            boolean canDelete = in.readInt() != 0;
            int position = in.readInt();
            // Each ternary reads the presence flag first and calls the nested CREATOR only when it
            // is nonzero, so a null consumes one int and nothing more.
            SectionMainModel sectionMainModel = in.readInt() == 0 ? null : SectionMainModel.CREATOR.createFromParcel(in);
            BoardModel boardModel = in.readInt() == 0 ? null : BoardModel.CREATOR.createFromParcel(in);
            UserDetailsMainModel userDetailsMainModel = in.readInt() == 0 ? null : UserDetailsMainModel.CREATOR.createFromParcel(in);
            RepetitionModel repetitionModel = in.readInt() == 0 ? null : RepetitionModel.CREATOR.createFromParcel(in);
            boolean canUpdateRepetition = in.readInt() != 0;
            boolean canDeleteRepetition = in.readInt() != 0;
            boolean canAddRepetition = in.readInt() != 0;
            boolean isScheduledRepeatTask = in.readInt() != 0;
            boolean canMove = in.readInt() != 0;
            ArrayList arrayList7;
            // Parcelable lists: a flag, then a count, then exactly that many elements read with
            // the element type's CREATOR and no per-element flag.
            if (in.readInt() == 0) {
                arrayList7 = null;
            } else {
                int readInt11 = in.readInt();
                ArrayList arrayList8 = new ArrayList(readInt11);
                for (int i7 = 0; i7 != readInt11; i7++) {
                    arrayList8.add(CustomFieldsModel.CREATOR.createFromParcel(in));
                }
                arrayList7 = arrayList8;
            }
            HashMap hashMap4;
            // customRecords: a flag, a count, then key and value pairs.
            if (in.readInt() == 0) {
                hashMap4 = null;
            } else {
                int readInt12 = in.readInt();
                hashMap4 = new HashMap(readInt12);
                for (int i8 = 0; i8 != readInt12; i8++) {
                    // readValue gets this class's class loader so Parcelable values inside the map
                    // can be resolved; the key is read before the value by left-to-right argument
                    // order.
                    hashMap4.put(in.readString(), in.readValue(TaskSingleStreamModel.class.getClassLoader()));
                }
            }
            // The first TaskCustomStatusPriority read becomes customStatus and the second
            // customPriority, matching the write order.
            TaskCustomStatusPriority taskCustomStatusPriority = in.readInt() == 0 ? null : TaskCustomStatusPriority.CREATOR.createFromParcel(in);
            TaskCustomStatusPriority taskCustomStatusPriority2 = in.readInt() == 0 ? null : TaskCustomStatusPriority.CREATOR.createFromParcel(in);
            // Likewise the first TaskStatusPriorityItem is taskStatus and the second taskPriority.
            TaskStatusPriorityItem taskStatusPriorityItem = in.readInt() == 0 ? null : TaskStatusPriorityItem.CREATOR.createFromParcel(in);
            TaskStatusPriorityItem taskStatusPriorityItem2 = in.readInt() == 0 ? null : TaskStatusPriorityItem.CREATOR.createFromParcel(in);
            boolean canFollow = in.readInt() != 0;
            boolean isFollowing = in.readInt() != 0;
            ArrayList arrayList9;
            if (in.readInt() == 0) {
                arrayList9 = null;
            } else {
                int readInt13 = in.readInt();
                ArrayList arrayList10 = new ArrayList(readInt13);
                for (int i9 = 0; i9 != readInt13; i9++) {
                    arrayList10.add(CheckListModel.CREATOR.createFromParcel(in));
                }
                arrayList9 = arrayList10;
            }
            // The two subtask counts are read as written, not recomputed from the list just read.
            int subTaskCount = in.readInt();
            int completedSubTaskCount = in.readInt();
            boolean canCompleteCheckList = in.readInt() != 0;
            String formattedRemTime = in.readString();
            // Nullable Boolean: the second readInt runs only when the flag is nonzero, so null
            // uses one int and a value uses two, matching the writer.
            Boolean valueOf = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            int reminderDate = in.readInt();
            int reminderYear = in.readInt();
            int reminderMonth = in.readInt();
            int reminderHour = in.readInt();
            int reminderMinute = in.readInt();
            int attachCount = in.readInt();
            // images comes before attachments; both are AttachmentsModel lists.
            ArrayList arrayList11;
            if (in.readInt() == 0) {
                arrayList11 = null;
            } else {
                int readInt22 = in.readInt();
                ArrayList arrayList12 = new ArrayList(readInt22);
                for (int i10 = 0; i10 != readInt22; i10++) {
                    arrayList12.add(AttachmentsModel.CREATOR.createFromParcel(in));
                }
                arrayList11 = arrayList12;
            }
            ArrayList arrayList13;
            if (in.readInt() == 0) {
                arrayList13 = null;
            } else {
                int readInt23 = in.readInt();
                ArrayList arrayList14 = new ArrayList(readInt23);
                for (int i11 = 0; i11 != readInt23; i11++) {
                    arrayList14.add(AttachmentsModel.CREATOR.createFromParcel(in));
                }
                arrayList13 = arrayList14;
            }
            // assigneesCount sits between attachments and assignees in the stream.
            int assigneesCount = in.readInt();
            ArrayList arrayList15;
            if (in.readInt() == 0) {
                arrayList15 = null;
            } else {
                int readInt25 = in.readInt();
                ArrayList arrayList16 = new ArrayList(readInt25);
                for (int i12 = 0; i12 != readInt25; i12++) {
                    arrayList16.add(UserDetailsMainModel.CREATOR.createFromParcel(in));
                }
                arrayList15 = arrayList16;
            }
            ArrayList arrayList17;
            if (in.readInt() == 0) {
                arrayList17 = null;
            } else {
                int readInt26 = in.readInt();
                ArrayList arrayList18 = new ArrayList(readInt26);
                for (int i13 = 0; i13 != readInt26; i13++) {
                    arrayList18.add(TagItemModel.CREATOR.createFromParcel(in));
                }
                arrayList17 = arrayList18;
            }
            boolean isCompleted = in.readInt() != 0;
            boolean canArchive = in.readInt() != 0;
            String completedTime = in.readString();
            String formattedCompletedTime = in.readString();
            // The second UserDetailsMainModel in the stream is completedBy; the first was
            // userDetails.
            UserDetailsMainModel userDetailsMainModel2 = in.readInt() == 0 ? null : UserDetailsMainModel.CREATOR.createFromParcel(in);
            Boolean valueOf2 = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            Boolean valueOf3 = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            // createStringArrayList returns null for the negative length writeStringList writes
            // for a null list, so no flag is read here.
            ArrayList<String> createStringArrayList = in.createStringArrayList();
            boolean createMode = in.readInt() != 0;
            CommentsModel commentsModel = in.readInt() == 0 ? null : CommentsModel.CREATOR.createFromParcel(in);
            LinkModel3 linkModel3 = in.readInt() == 0 ? null : LinkModel3.CREATOR.createFromParcel(in);
            Boolean valueOf4 = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            Boolean valueOf5 = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            // Boxed Integer: a flag, then the int only when the flag is nonzero.
            Integer valueOf6 = in.readInt() == 0 ? null : Integer.valueOf(in.readInt());
            String descHtml = in.readString();
            Boolean valueOf7 = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            TaskDependencyLinkModel taskDependencyLinkModel = in.readInt() == 0 ? null : TaskDependencyLinkModel.CREATOR.createFromParcel(in);
            Boolean valueOf8 = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            Boolean valueOf9 = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            Boolean valueOf10 = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            Boolean valueOf11 = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            // Boxed Long: a flag, then readLong only when the flag is nonzero.
            Long valueOf12 = in.readInt() == 0 ? null : Long.valueOf(in.readLong());
            String overallUserFormattedTimeSheet = in.readString();
            String overallFormattedTimeSheet = in.readString();
            ArrayList arrayList19;
            if (in.readInt() == 0) {
                arrayList19 = null;
            } else {
                int readInt27 = in.readInt();
                ArrayList arrayList20 = new ArrayList(readInt27);
                for (int i14 = 0; i14 != readInt27; i14++) {
                    arrayList20.add(UserTimesheetModel.CREATOR.createFromParcel(in));
                }
                arrayList19 = arrayList20;
            }
            Boolean valueOf13 = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            StartDateModel startDateModel = in.readInt() == 0 ? null : StartDateModel.CREATOR.createFromParcel(in);
            StartDateModel startDateModel2 = in.readInt() == 0 ? null : StartDateModel.CREATOR.createFromParcel(in);
            // The last four arguments are read inside the call itself: formattedDueDateTime,
            // canShowViewCount, viewCount and isSharedBoard. Java evaluates arguments left to
            // right, so these reads happen in writer order after all the locals above.
            TaskSingleStreamModel model = new TaskSingleStreamModel(resultStatus, reason, errorCode, devReason, arrayList, arrayList3, arrayList5, taskId, formattedCreatedTime, isAdmin, endDateLong, startDateLong, formattedDueDate, formattedStartDate, isOverDue, dueDateYear, dueDateMonth, dueDateDay, streamId, canEdit, canAssign, canMoveInsideBoard, canComplete, canUpdateStatus, canDelete, position, sectionMainModel, boardModel, userDetailsMainModel, repetitionModel, canUpdateRepetition, canDeleteRepetition, canAddRepetition, isScheduledRepeatTask, canMove, arrayList7, hashMap4, taskCustomStatusPriority, taskCustomStatusPriority2, taskStatusPriorityItem, taskStatusPriorityItem2, canFollow, isFollowing, arrayList9, subTaskCount, completedSubTaskCount, canCompleteCheckList, formattedRemTime, valueOf, reminderDate, reminderYear, reminderMonth, reminderHour, reminderMinute, attachCount, arrayList11, arrayList13, assigneesCount, arrayList15, arrayList17, isCompleted, canArchive, completedTime, formattedCompletedTime, userDetailsMainModel2, valueOf2, valueOf3, createStringArrayList, createMode, commentsModel, linkModel3, valueOf4, valueOf5, valueOf6, descHtml, valueOf7, taskDependencyLinkModel, valueOf8, valueOf9, valueOf10, valueOf11, valueOf12, overallUserFormattedTimeSheet, overallFormattedTimeSheet, arrayList19, valueOf13, startDateModel, startDateModel2, in.readString(), in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0));
            // contentDocList was written last with writeList, so it is read after the constructor's
            // arguments.
            model.contentDocList = in.readArrayList(TaskSingleStreamModel.class.getClassLoader());
            return model;
        }

        @Override
        public final TaskSingleStreamModel[] newArray(int i) {
            // Returns an array of the requested length with every slot null, as Parcelable.Creator
            // requires.
            return new TaskSingleStreamModel[i];
        }
    }

    @Override
    public boolean equals(Object other) {
        // An identity check that skips the field-by-field walk when both references are the same
        // object.
        if (this == other) {
            return true;
        }
        // instanceof also rejects null. The class is final, so no subclass can make the comparison
        // asymmetric.
        if (!(other instanceof TaskSingleStreamModel)) {
            return false;
        }
        TaskSingleStreamModel taskSingleStreamModel = (TaskSingleStreamModel) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value; checks run in field order and stop at the first difference.
        if (!Intrinsics.areEqual(resultStatus, taskSingleStreamModel.resultStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(reason, taskSingleStreamModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(errorCode, taskSingleStreamModel.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(devReason, taskSingleStreamModel.devReason)) {
            return false;
        }
        // Lists compare element by element in order, while the maps inside compare by entries
        // regardless of iteration order.
        if (!Intrinsics.areEqual(titles, taskSingleStreamModel.titles)) {
            return false;
        }
        if (!Intrinsics.areEqual(shortTitles, taskSingleStreamModel.shortTitles)) {
            return false;
        }
        if (!Intrinsics.areEqual(descriptions, taskSingleStreamModel.descriptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(taskId, taskSingleStreamModel.taskId)) {
            return false;
        }
        if (!Intrinsics.areEqual(formattedCreatedTime, taskSingleStreamModel.formattedCreatedTime)) {
            return false;
        }
        // Primitives compare with ==.
        if (isAdmin != taskSingleStreamModel.isAdmin) {
            return false;
        }
        if (endDateLong != taskSingleStreamModel.endDateLong) {
            return false;
        }
        if (startDateLong != taskSingleStreamModel.startDateLong) {
            return false;
        }
        if (!Intrinsics.areEqual(formattedDueDate, taskSingleStreamModel.formattedDueDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(formattedStartDate, taskSingleStreamModel.formattedStartDate)) {
            return false;
        }
        if (isOverDue != taskSingleStreamModel.isOverDue) {
            return false;
        }
        if (dueDateYear != taskSingleStreamModel.dueDateYear) {
            return false;
        }
        if (dueDateMonth != taskSingleStreamModel.dueDateMonth) {
            return false;
        }
        if (dueDateDay != taskSingleStreamModel.dueDateDay) {
            return false;
        }
        if (!Intrinsics.areEqual(streamId, taskSingleStreamModel.streamId)) {
            return false;
        }
        if (canEdit != taskSingleStreamModel.canEdit) {
            return false;
        }
        if (canAssign != taskSingleStreamModel.canAssign) {
            return false;
        }
        if (canMoveInsideBoard != taskSingleStreamModel.canMoveInsideBoard) {
            return false;
        }
        if (canComplete != taskSingleStreamModel.canComplete) {
            return false;
        }
        if (canUpdateStatus != taskSingleStreamModel.canUpdateStatus) {
            return false;
        }
        if (canDelete != taskSingleStreamModel.canDelete) {
            return false;
        }
        if (position != taskSingleStreamModel.position) {
            return false;
        }
        if (!Intrinsics.areEqual(section, taskSingleStreamModel.section)) {
            return false;
        }
        if (!Intrinsics.areEqual(partition, taskSingleStreamModel.partition)) {
            return false;
        }
        if (!Intrinsics.areEqual(userDetails, taskSingleStreamModel.userDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(repetition, taskSingleStreamModel.repetition)) {
            return false;
        }
        if (canUpdateRepetition != taskSingleStreamModel.canUpdateRepetition) {
            return false;
        }
        if (canDeleteRepetition != taskSingleStreamModel.canDeleteRepetition) {
            return false;
        }
        if (canAddRepetition != taskSingleStreamModel.canAddRepetition) {
            return false;
        }
        if (isScheduledRepeatTask != taskSingleStreamModel.isScheduledRepeatTask) {
            return false;
        }
        if (canMove != taskSingleStreamModel.canMove) {
            return false;
        }
        if (!Intrinsics.areEqual(customFields, taskSingleStreamModel.customFields)) {
            return false;
        }
        // Map equality by entries, so a map rebuilt from a parcel as a HashMap still matches the
        // original whatever its map class was.
        if (!Intrinsics.areEqual(customRecords, taskSingleStreamModel.customRecords)) {
            return false;
        }
        if (!Intrinsics.areEqual(customStatus, taskSingleStreamModel.customStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(customPriority, taskSingleStreamModel.customPriority)) {
            return false;
        }
        if (!Intrinsics.areEqual(taskStatus, taskSingleStreamModel.taskStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(taskPriority, taskSingleStreamModel.taskPriority)) {
            return false;
        }
        if (canFollow != taskSingleStreamModel.canFollow) {
            return false;
        }
        if (isFollowing != taskSingleStreamModel.isFollowing) {
            return false;
        }
        if (!Intrinsics.areEqual(subTasks, taskSingleStreamModel.subTasks)) {
            return false;
        }
        if (subTaskCount != taskSingleStreamModel.subTaskCount) {
            return false;
        }
        if (completedSubTaskCount != taskSingleStreamModel.completedSubTaskCount) {
            return false;
        }
        if (canCompleteCheckList != taskSingleStreamModel.canCompleteCheckList) {
            return false;
        }
        if (!Intrinsics.areEqual(formattedRemTime, taskSingleStreamModel.formattedRemTime)) {
            return false;
        }
        // Boxed fields compare by value, and null differs from FALSE.
        if (!Intrinsics.areEqual(isSelfReminder, taskSingleStreamModel.isSelfReminder)) {
            return false;
        }
        if (reminderDate != taskSingleStreamModel.reminderDate) {
            return false;
        }
        if (reminderYear != taskSingleStreamModel.reminderYear) {
            return false;
        }
        if (reminderMonth != taskSingleStreamModel.reminderMonth) {
            return false;
        }
        if (reminderHour != taskSingleStreamModel.reminderHour) {
            return false;
        }
        if (reminderMinute != taskSingleStreamModel.reminderMinute) {
            return false;
        }
        if (attachCount != taskSingleStreamModel.attachCount) {
            return false;
        }
        if (!Intrinsics.areEqual(images, taskSingleStreamModel.images)) {
            return false;
        }
        if (!Intrinsics.areEqual(attachments, taskSingleStreamModel.attachments)) {
            return false;
        }
        if (assigneesCount != taskSingleStreamModel.assigneesCount) {
            return false;
        }
        if (!Intrinsics.areEqual(assignees, taskSingleStreamModel.assignees)) {
            return false;
        }
        if (!Intrinsics.areEqual(tags, taskSingleStreamModel.tags)) {
            return false;
        }
        if (isCompleted != taskSingleStreamModel.isCompleted) {
            return false;
        }
        if (canArchive != taskSingleStreamModel.canArchive) {
            return false;
        }
        if (!Intrinsics.areEqual(completedTime, taskSingleStreamModel.completedTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(formattedCompletedTime, taskSingleStreamModel.formattedCompletedTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(completedBy, taskSingleStreamModel.completedBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(canManageTags, taskSingleStreamModel.canManageTags)) {
            return false;
        }
        if (!Intrinsics.areEqual(isPrivate, taskSingleStreamModel.isPrivate)) {
            return false;
        }
        if (!Intrinsics.areEqual(assigneesIds, taskSingleStreamModel.assigneesIds)) {
            return false;
        }
        if (createMode != taskSingleStreamModel.createMode) {
            return false;
        }
        if (!Intrinsics.areEqual(comment, taskSingleStreamModel.comment)) {
            return false;
        }
        if (!Intrinsics.areEqual(baseStream, taskSingleStreamModel.baseStream)) {
            return false;
        }
        if (!Intrinsics.areEqual(onlyBoard, taskSingleStreamModel.onlyBoard)) {
            return false;
        }
        if (!Intrinsics.areEqual(onlyPrivate, taskSingleStreamModel.onlyPrivate)) {
            return false;
        }
        if (!Intrinsics.areEqual(commentCount, taskSingleStreamModel.commentCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(descHtml, taskSingleStreamModel.descHtml)) {
            return false;
        }
        if (!Intrinsics.areEqual(canAddTaskLink, taskSingleStreamModel.canAddTaskLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(links, taskSingleStreamModel.links)) {
            return false;
        }
        if (!Intrinsics.areEqual(canReminderOthers, taskSingleStreamModel.canReminderOthers)) {
            return false;
        }
        if (!Intrinsics.areEqual(canCopyAssignMultipleTasks, taskSingleStreamModel.canCopyAssignMultipleTasks)) {
            return false;
        }
        if (!Intrinsics.areEqual(canFileTimeSheet, taskSingleStreamModel.canFileTimeSheet)) {
            return false;
        }
        if (!Intrinsics.areEqual(canFileTimeSheetForOthers, taskSingleStreamModel.canFileTimeSheetForOthers)) {
            return false;
        }
        if (!Intrinsics.areEqual(timeSheetStartTime, taskSingleStreamModel.timeSheetStartTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(overallUserFormattedTimeSheet, taskSingleStreamModel.overallUserFormattedTimeSheet)) {
            return false;
        }
        if (!Intrinsics.areEqual(overallFormattedTimeSheet, taskSingleStreamModel.overallFormattedTimeSheet)) {
            return false;
        }
        if (!Intrinsics.areEqual(timeSheet, taskSingleStreamModel.timeSheet)) {
            return false;
        }
        if (!Intrinsics.areEqual(canManageFollowers, taskSingleStreamModel.canManageFollowers)) {
            return false;
        }
        if (!Intrinsics.areEqual(startDate, taskSingleStreamModel.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(endDate, taskSingleStreamModel.endDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(formattedDueDateTime, taskSingleStreamModel.formattedDueDateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(canShowViewCount, taskSingleStreamModel.canShowViewCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(viewCount, taskSingleStreamModel.viewCount)) {
            return false;
        }
        // contentDocList is compared even though neither constructor sets it.
        if (!Intrinsics.areEqual(contentDocList, taskSingleStreamModel.contentDocList)) {
            return false;
        }
        // The final field's result is returned directly instead of being tested and followed by
        // return true.
        return Intrinsics.areEqual(isSharedBoard, taskSingleStreamModel.isSharedBoard);
    }

    @Override
    public int hashCode() {
        String resultStatus = this.resultStatus;
        // Holds isSharedBoard's contribution, left at 0 when that field is null.
        int i = 0;
        // Standard 31-multiplier scheme: each step adds one field's hash to the running total,
        // then multiplies by 31; null fields add 0. Integer overflow wraps silently, which is
        // expected.
        int hashCode = (resultStatus == null ? 0 : resultStatus.hashCode()) * 31;
        String reason = this.reason;
        // Worked example: with resultStatus null and reason "a", whose hash is 97, the total here
        // is (0 + 97) * 31 = 3007.
        int hashCode2 = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hashCode3 = (hashCode2 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        int hashCode4 = (hashCode3 + (devReason == null ? 0 : devReason.hashCode())) * 31;
        ArrayList<HashMap<String, String>> arrayList = this.titles;
        int hashCode5 = (hashCode4 + (arrayList == null ? 0 : arrayList.hashCode())) * 31;
        ArrayList<HashMap<String, String>> arrayList2 = this.shortTitles;
        int hashCode6 = (hashCode5 + (arrayList2 == null ? 0 : arrayList2.hashCode())) * 31;
        ArrayList<HashMap<String, String>> arrayList3 = this.descriptions;
        int hashCode7 = (hashCode6 + (arrayList3 == null ? 0 : arrayList3.hashCode())) * 31;
        String taskId = this.taskId;
        int hashCode8 = (hashCode7 + (taskId == null ? 0 : taskId.hashCode())) * 31;
        String formattedCreatedTime = this.formattedCreatedTime;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a flipped flag always
        // changes the hash input.
        int hashCode9 = (((((hashCode8 + (formattedCreatedTime == null ? 0 : formattedCreatedTime.hashCode())) * 31) + Boolean.hashCode(this.isAdmin)) * 31) + Long.hashCode(this.endDateLong)) * 31;
        long startDateLong = this.startDateLong;
        int hashCode10 = (hashCode9 + Long.hashCode(startDateLong)) * 31;
        String formattedDueDate = this.formattedDueDate;
        int hashCode11 = (hashCode10 + (formattedDueDate == null ? 0 : formattedDueDate.hashCode())) * 31;
        String formattedStartDate = this.formattedStartDate;
        // Integer.hashCode returns the int itself, so the dueDateDay term added directly on the
        // next lines gives the same value.
        int hashCode12 = (((((((hashCode11 + (formattedStartDate == null ? 0 : formattedStartDate.hashCode())) * 31) + Boolean.hashCode(this.isOverDue)) * 31) + Integer.hashCode(this.dueDateYear)) * 31) + Integer.hashCode(this.dueDateMonth)) * 31;
        int dueDateDay = this.dueDateDay;
        String streamId = this.streamId;
        int hashCode13 = (((((hashCode12 + dueDateDay) * 31) + (streamId == null ? 0 : streamId.hashCode())) * 31) + Boolean.hashCode(this.canEdit)) * 31;
        int hashCode14 = (((hashCode13 + Boolean.hashCode(this.canAssign)) * 31) + Boolean.hashCode(this.canMoveInsideBoard)) * 31;
        int hashCode15 = (((hashCode14 + Boolean.hashCode(this.canComplete)) * 31) + Boolean.hashCode(this.canUpdateStatus)) * 31;
        int hashCode16 = (((hashCode15 + Boolean.hashCode(this.canDelete)) * 31) + Integer.hashCode(this.position)) * 31;
        SectionMainModel sectionMainModel = this.section;
        int hashCode17 = (hashCode16 + (sectionMainModel == null ? 0 : sectionMainModel.hashCode())) * 31;
        BoardModel boardModel = this.partition;
        int hashCode18 = (hashCode17 + (boardModel == null ? 0 : boardModel.hashCode())) * 31;
        UserDetailsMainModel userDetailsMainModel = this.userDetails;
        int hashCode19 = (hashCode18 + (userDetailsMainModel == null ? 0 : userDetailsMainModel.hashCode())) * 31;
        RepetitionModel repetitionModel = this.repetition;
        int hashCode20 = (hashCode19 + (repetitionModel == null ? 0 : repetitionModel.hashCode())) * 31;
        int hashCode21 = (hashCode20 + Boolean.hashCode(this.canUpdateRepetition)) * 31;
        int hashCode22 = (hashCode21 + Boolean.hashCode(this.canDeleteRepetition)) * 31;
        int hashCode23 = (hashCode22 + Boolean.hashCode(this.canAddRepetition)) * 31;
        int hashCode24 = (hashCode23 + Boolean.hashCode(this.isScheduledRepeatTask)) * 31;
        int hashCode25 = (hashCode24 + Boolean.hashCode(this.canMove)) * 31;
        ArrayList<CustomFieldsModel> arrayList4 = this.customFields;
        int hashCode26 = (hashCode25 + (arrayList4 == null ? 0 : arrayList4.hashCode())) * 31;
        HashMap<String, Object> hashMap = this.customRecords;
        int hashCode27 = (hashCode26 + (hashMap == null ? 0 : hashMap.hashCode())) * 31;
        TaskCustomStatusPriority taskCustomStatusPriority = this.customStatus;
        int hashCode28 = (hashCode27 + (taskCustomStatusPriority == null ? 0 : taskCustomStatusPriority.hashCode())) * 31;
        TaskCustomStatusPriority taskCustomStatusPriority2 = this.customPriority;
        int hashCode29 = (hashCode28 + (taskCustomStatusPriority2 == null ? 0 : taskCustomStatusPriority2.hashCode())) * 31;
        TaskStatusPriorityItem taskStatusPriorityItem = this.taskStatus;
        int hashCode30 = (hashCode29 + (taskStatusPriorityItem == null ? 0 : taskStatusPriorityItem.hashCode())) * 31;
        TaskStatusPriorityItem taskStatusPriorityItem2 = this.taskPriority;
        int hashCode31 = (hashCode30 + (taskStatusPriorityItem2 == null ? 0 : taskStatusPriorityItem2.hashCode())) * 31;
        int hashCode32 = (hashCode31 + Boolean.hashCode(this.canFollow)) * 31;
        int hashCode33 = (hashCode32 + Boolean.hashCode(this.isFollowing)) * 31;
        ArrayList<CheckListModel> arrayList5 = this.subTasks;
        int hashCode34 = (((((hashCode33 + (arrayList5 == null ? 0 : arrayList5.hashCode())) * 31) + Integer.hashCode(this.subTaskCount)) * 31) + Integer.hashCode(this.completedSubTaskCount)) * 31;
        int hashCode35 = (hashCode34 + Boolean.hashCode(this.canCompleteCheckList)) * 31;
        String formattedRemTime = this.formattedRemTime;
        int hashCode36 = (hashCode35 + (formattedRemTime == null ? 0 : formattedRemTime.hashCode())) * 31;
        Boolean isSelfReminder = this.isSelfReminder;
        // The reminder ints and attachCount are folded in the same sequence as equals checks them.
        int hashCode37 = (((((((((((((hashCode36 + (isSelfReminder == null ? 0 : isSelfReminder.hashCode())) * 31) + Integer.hashCode(this.reminderDate)) * 31) + Integer.hashCode(this.reminderYear)) * 31) + Integer.hashCode(this.reminderMonth)) * 31) + Integer.hashCode(this.reminderHour)) * 31) + Integer.hashCode(this.reminderMinute)) * 31) + Integer.hashCode(this.attachCount)) * 31;
        ArrayList<AttachmentsModel> arrayList6 = this.images;
        int hashCode38 = (hashCode37 + (arrayList6 == null ? 0 : arrayList6.hashCode())) * 31;
        ArrayList<AttachmentsModel> arrayList7 = this.attachments;
        int hashCode39 = (((hashCode38 + (arrayList7 == null ? 0 : arrayList7.hashCode())) * 31) + Integer.hashCode(this.assigneesCount)) * 31;
        ArrayList<UserDetailsMainModel> arrayList8 = this.assignees;
        int hashCode40 = (hashCode39 + (arrayList8 == null ? 0 : arrayList8.hashCode())) * 31;
        ArrayList<TagItemModel> arrayList9 = this.tags;
        int hashCode41 = (hashCode40 + (arrayList9 == null ? 0 : arrayList9.hashCode())) * 31;
        int hashCode42 = (((hashCode41 + Boolean.hashCode(this.isCompleted)) * 31) + Boolean.hashCode(this.canArchive)) * 31;
        String completedTime = this.completedTime;
        int hashCode43 = (hashCode42 + (completedTime == null ? 0 : completedTime.hashCode())) * 31;
        String formattedCompletedTime = this.formattedCompletedTime;
        int hashCode44 = (hashCode43 + (formattedCompletedTime == null ? 0 : formattedCompletedTime.hashCode())) * 31;
        UserDetailsMainModel userDetailsMainModel2 = this.completedBy;
        int hashCode45 = (hashCode44 + (userDetailsMainModel2 == null ? 0 : userDetailsMainModel2.hashCode())) * 31;
        Boolean canManageTags = this.canManageTags;
        int hashCode46 = (hashCode45 + (canManageTags == null ? 0 : canManageTags.hashCode())) * 31;
        Boolean isPrivate = this.isPrivate;
        int hashCode47 = (hashCode46 + (isPrivate == null ? 0 : isPrivate.hashCode())) * 31;
        ArrayList<String> arrayList10 = this.assigneesIds;
        int hashCode48 = (((hashCode47 + (arrayList10 == null ? 0 : arrayList10.hashCode())) * 31) + Boolean.hashCode(this.createMode)) * 31;
        CommentsModel commentsModel = this.comment;
        int hashCode49 = (hashCode48 + (commentsModel == null ? 0 : commentsModel.hashCode())) * 31;
        LinkModel3 linkModel3 = this.baseStream;
        int hashCode50 = (hashCode49 + (linkModel3 == null ? 0 : linkModel3.hashCode())) * 31;
        Boolean onlyBoard = this.onlyBoard;
        int hashCode51 = (hashCode50 + (onlyBoard == null ? 0 : onlyBoard.hashCode())) * 31;
        Boolean onlyPrivate = this.onlyPrivate;
        int hashCode52 = (hashCode51 + (onlyPrivate == null ? 0 : onlyPrivate.hashCode())) * 31;
        Integer commentCount = this.commentCount;
        int hashCode53 = (hashCode52 + (commentCount == null ? 0 : commentCount.hashCode())) * 31;
        String descHtml = this.descHtml;
        int hashCode54 = (hashCode53 + (descHtml == null ? 0 : descHtml.hashCode())) * 31;
        Boolean canAddTaskLink = this.canAddTaskLink;
        int hashCode55 = (hashCode54 + (canAddTaskLink == null ? 0 : canAddTaskLink.hashCode())) * 31;
        TaskDependencyLinkModel taskDependencyLinkModel = this.links;
        int hashCode56 = (hashCode55 + (taskDependencyLinkModel == null ? 0 : taskDependencyLinkModel.hashCode())) * 31;
        Boolean canReminderOthers = this.canReminderOthers;
        int hashCode57 = (hashCode56 + (canReminderOthers == null ? 0 : canReminderOthers.hashCode())) * 31;
        Boolean canCopyAssignMultipleTasks = this.canCopyAssignMultipleTasks;
        int hashCode58 = (hashCode57 + (canCopyAssignMultipleTasks == null ? 0 : canCopyAssignMultipleTasks.hashCode())) * 31;
        Boolean canFileTimeSheet = this.canFileTimeSheet;
        int hashCode59 = (hashCode58 + (canFileTimeSheet == null ? 0 : canFileTimeSheet.hashCode())) * 31;
        Boolean canFileTimeSheetForOthers = this.canFileTimeSheetForOthers;
        int hashCode60 = (hashCode59 + (canFileTimeSheetForOthers == null ? 0 : canFileTimeSheetForOthers.hashCode())) * 31;
        Long timeSheetStartTime = this.timeSheetStartTime;
        int hashCode61 = (hashCode60 + (timeSheetStartTime == null ? 0 : timeSheetStartTime.hashCode())) * 31;
        String overallUserFormattedTimeSheet = this.overallUserFormattedTimeSheet;
        int hashCode62 = (hashCode61 + (overallUserFormattedTimeSheet == null ? 0 : overallUserFormattedTimeSheet.hashCode())) * 31;
        String overallFormattedTimeSheet = this.overallFormattedTimeSheet;
        int hashCode63 = (hashCode62 + (overallFormattedTimeSheet == null ? 0 : overallFormattedTimeSheet.hashCode())) * 31;
        ArrayList<UserTimesheetModel> arrayList11 = this.timeSheet;
        int hashCode64 = (hashCode63 + (arrayList11 == null ? 0 : arrayList11.hashCode())) * 31;
        Boolean canManageFollowers = this.canManageFollowers;
        int hashCode65 = (hashCode64 + (canManageFollowers == null ? 0 : canManageFollowers.hashCode())) * 31;
        StartDateModel startDateModel = this.startDate;
        int hashCode66 = (hashCode65 + (startDateModel == null ? 0 : startDateModel.hashCode())) * 31;
        StartDateModel startDateModel2 = this.endDate;
        int hashCode67 = (hashCode66 + (startDateModel2 == null ? 0 : startDateModel2.hashCode())) * 31;
        String formattedDueDateTime = this.formattedDueDateTime;
        int hashCode68 = (hashCode67 + (formattedDueDateTime == null ? 0 : formattedDueDateTime.hashCode())) * 31;
        Boolean canShowViewCount = this.canShowViewCount;
        int hashCode69 = (hashCode68 + (canShowViewCount == null ? 0 : canShowViewCount.hashCode())) * 31;
        Integer viewCount = this.viewCount;
        int hashCode70 = (hashCode69 + (viewCount == null ? 0 : viewCount.hashCode())) * 31;
        ArrayList<Object> contentDocList = this.contentDocList;
        // Hashes every field that equals compares, in the same sequence, so equal models give
        // equal hash codes.
        int hashCode71 = (hashCode70 + (contentDocList == null ? 0 : contentDocList.hashCode())) * 31;
        Boolean isSharedBoard = this.isSharedBoard;
        if (isSharedBoard != null) {
            i = isSharedBoard.hashCode();
        }
        // The last term is added without a further multiplication by 31.
        return hashCode71 + i;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as null and nested objects through their own toString;
        // isSharedBoard comes before contentDocList, matching the parcel sequence rather than the
        // constructor.
        return "TaskSingleStreamModel(result=" + this.resultStatus + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ", title=" + this.titles + ", shortTitle=" + this.shortTitles + ", desc=" + this.descriptions + ", id=" + this.taskId + ", formattedCreatedTime=" + this.formattedCreatedTime + ", isAdmin=" + this.isAdmin + ", endDateLong=" + this.endDateLong + ", startDateLong=" + this.startDateLong + ", formattedDueDate=" + this.formattedDueDate + ", formattedStartDate=" + this.formattedStartDate + ", isOverDue=" + this.isOverDue + ", dueDateYear=" + this.dueDateYear + ", dueDateMonth=" + this.dueDateMonth + ", dueDateDay=" + this.dueDateDay + ", streamId=" + this.streamId + ", canEdit=" + this.canEdit + ", canAssign=" + this.canAssign + ", canMoveInsideBoard=" + this.canMoveInsideBoard + ", canComplete=" + this.canComplete + ", canUpdateStatus=" + this.canUpdateStatus + ", canDelete=" + this.canDelete + ", position=" + this.position + ", section=" + this.section + ", partition=" + this.partition + ", userDetails=" + this.userDetails + ", repetition=" + this.repetition + ", canUpdateRepetition=" + this.canUpdateRepetition + ", canDeleteRepetition=" + this.canDeleteRepetition + ", canAddRepetition=" + this.canAddRepetition + ", isScheduledRepeatTask=" + this.isScheduledRepeatTask + ", canMove=" + this.canMove + ", customFields=" + this.customFields + ", customRecords=" + this.customRecords + ", customStatus=" + this.customStatus + ", customPriority=" + this.customPriority + ", taskStatus=" + this.taskStatus + ", taskPriority=" + this.taskPriority + ", canFollow=" + this.canFollow + ", isFollowing=" + this.isFollowing + ", subTasks=" + this.subTasks + ", subTaskCount=" + this.subTaskCount + ", completedSubTaskCount=" + this.completedSubTaskCount + ", canCompleteCheckList=" + this.canCompleteCheckList + ", formattedRemTime=" + this.formattedRemTime + ", isSelfReminder=" + this.isSelfReminder + ", reminderDate=" + this.reminderDate + ", reminderYear=" + this.reminderYear + ", reminderMonth=" + this.reminderMonth + ", reminderHour=" + this.reminderHour + ", reminderMinute=" + this.reminderMinute + ", attachCount=" + this.attachCount + ", images=" + this.images + ", attachments=" + this.attachments + ", assigneesCount=" + this.assigneesCount + ", assignees=" + this.assignees + ", tags=" + this.tags + ", isCompleted=" + this.isCompleted + ", canArchive=" + this.canArchive + ", completedTime=" + this.completedTime + ", formattedCompletedTime=" + this.formattedCompletedTime + ", completedBy=" + this.completedBy + ", canManageTags=" + this.canManageTags + ", isPrivate=" + this.isPrivate + ", assigneesIds=" + this.assigneesIds + ", createMode=" + this.createMode + ", comment=" + this.comment + ", baseStream=" + this.baseStream + ", onlyBoard=" + this.onlyBoard + ", onlyPrivate=" + this.onlyPrivate + ", commentCount=" + this.commentCount + ", descHtml=" + this.descHtml + ", canAddTaskLink=" + this.canAddTaskLink + ", links=" + this.links + ", canReminderOthers=" + this.canReminderOthers + ", canCopyAssignMultipleTasks=" + this.canCopyAssignMultipleTasks + ", canFileTimeSheet=" + this.canFileTimeSheet + ", canFileTimeSheetForOthers=" + this.canFileTimeSheetForOthers + ", timeSheetStartTime=" + this.timeSheetStartTime + ", overallUserFormattedTimeSheet=" + this.overallUserFormattedTimeSheet + ", overallFormattedTimeSheet=" + this.overallFormattedTimeSheet + ", timeSheet=" + this.timeSheet + ", canManageFollowers=" + this.canManageFollowers + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", formattedDueDateTime=" + this.formattedDueDateTime + ", canShowViewCount=" + this.canShowViewCount + ", viewCount=" + this.viewCount + ", isSharedBoard=" + this.isSharedBoard + ", contentDocList=" + this.contentDocList + ')';
    }

    /**
     * Returns the stored section, possibly null.
     */
    public final SectionMainModel getSection() {
        return this.section;
    }

    public final StartDateModel getStartDate() {
        return this.startDate;
    }

    /**
     * Returns the long form of the start date, which is independent of getStartDate.
     */
    public final long getStartDateLong() {
        return this.startDateLong;
    }

    public final String getStreamId() {
        return this.streamId;
    }

    /**
     * The stored count, not the size of getSubTasks.
     */
    public final int getSubTaskCount() {
        return this.subTaskCount;
    }

    /**
     * Returns the live checklist; the counts are not kept in step with it.
     */
    public final ArrayList<CheckListModel> getSubTasks() {
        return this.subTasks;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Parcel out2 = out;
        // The first four strings go out in the same sequence the creator reads them.
        out2.writeString(this.resultStatus);
        out2.writeString(this.reason);
        out2.writeString(this.errorCode);
        out2.writeString(this.devReason);
        ArrayList<HashMap<String, String>> arrayList11 = this.titles;
        // Tracing titles with one map holding k to v writes 1, 1, 1, k, v; null writes a single 0;
        // an empty list writes 1, 0.
        if (arrayList11 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(arrayList11.size());
            // HashMap iteration order is unspecified, but the reader puts the pairs into a new
            // HashMap, so the order in the stream has no effect.
            for (HashMap<String, String> hashMap3 : arrayList11) {
                // Each map in the list is dereferenced here, so the list must not hold null maps
                // when the model is parcelled.
                out2.writeInt(hashMap3.size());
                for (Map.Entry<String, String> entry : hashMap3.entrySet()) {
                    out2.writeString(entry.getKey());
                    out2.writeString(entry.getValue());
                }
            }
        }
        ArrayList<HashMap<String, String>> arrayList12 = this.shortTitles;
        if (arrayList12 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(arrayList12.size());
            for (HashMap<String, String> hashMap4 : arrayList12) {
                out2.writeInt(hashMap4.size());
                for (Map.Entry<String, String> entry2 : hashMap4.entrySet()) {
                    out2.writeString(entry2.getKey());
                    out2.writeString(entry2.getValue());
                }
            }
        }
        ArrayList<HashMap<String, String>> arrayList13 = this.descriptions;
        if (arrayList13 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(arrayList13.size());
            for (HashMap<String, String> hashMap5 : arrayList13) {
                out2.writeInt(hashMap5.size());
                for (Map.Entry<String, String> entry3 : hashMap5.entrySet()) {
                    out2.writeString(entry3.getKey());
                    out2.writeString(entry3.getValue());
                }
            }
        }
        out2.writeString(this.taskId);
        out2.writeString(this.formattedCreatedTime);
        // Booleans are written as 1 or 0.
        out2.writeInt(this.isAdmin ? 1 : 0);
        out2.writeLong(this.endDateLong);
        out2.writeLong(this.startDateLong);
        out2.writeString(this.formattedDueDate);
        out2.writeString(this.formattedStartDate);
        out2.writeInt(this.isOverDue ? 1 : 0);
        out2.writeInt(this.dueDateYear);
        out2.writeInt(this.dueDateMonth);
        out2.writeInt(this.dueDateDay);
        out2.writeString(this.streamId);
        out2.writeInt(this.canEdit ? 1 : 0);
        out2.writeInt(this.canAssign ? 1 : 0);
        out2.writeInt(this.canMoveInsideBoard ? 1 : 0);
        out2.writeInt(this.canComplete ? 1 : 0);
        out2.writeInt(this.canUpdateStatus ? 1 : 0);
        out2.writeInt(this.canDelete ? 1 : 0);
        // writeInt carries negative values, so the -1 default position survives a round trip.
        out2.writeInt(this.position);
        SectionMainModel sectionMainModel = this.section;
        // Null gives a single 0; otherwise a 1 and the nested object's own bytes. The flags
        // argument passes through unchanged to nested writers.
        if (sectionMainModel == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            sectionMainModel.writeToParcel(out2, i);
        }
        BoardModel boardModel = this.partition;
        if (boardModel == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            boardModel.writeToParcel(out2, i);
        }
        UserDetailsMainModel userDetailsMainModel2 = this.userDetails;
        if (userDetailsMainModel2 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            userDetailsMainModel2.writeToParcel(out2, i);
        }
        RepetitionModel repetitionModel2 = this.repetition;
        if (repetitionModel2 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            repetitionModel2.writeToParcel(out2, i);
        }
        out2.writeInt(this.canUpdateRepetition ? 1 : 0);
        out2.writeInt(this.canDeleteRepetition ? 1 : 0);
        out2.writeInt(this.canAddRepetition ? 1 : 0);
        out2.writeInt(this.isScheduledRepeatTask ? 1 : 0);
        out2.writeInt(this.canMove ? 1 : 0);
        ArrayList<CustomFieldsModel> arrayList14 = this.customFields;
        if (arrayList14 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            // The count is written first so the reader knows how many elements to read; elements
            // carry no null flag, so each must be non-null.
            out2.writeInt(arrayList14.size());
            for (CustomFieldsModel customField : arrayList14) {
                customField.writeToParcel(out2, i);
            }
        }
        HashMap<String, Object> hashMap6 = this.customRecords;
        if (hashMap6 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            // The map size is written, then each key with writeString and each value with
            // writeValue, which writes a type tag the reader uses to rebuild the value.
            out2.writeInt(hashMap6.size());
            for (Map.Entry<String, Object> entry4 : hashMap6.entrySet()) {
                out2.writeString(entry4.getKey());
                out2.writeValue(entry4.getValue());
            }
        }
        // customStatus is written before customPriority, and taskStatus before taskPriority; the
        // reader depends on both orders because the types match.
        TaskCustomStatusPriority taskCustomStatusPriority3 = this.customStatus;
        if (taskCustomStatusPriority3 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            taskCustomStatusPriority3.writeToParcel(out2, i);
        }
        TaskCustomStatusPriority taskCustomStatusPriority4 = this.customPriority;
        if (taskCustomStatusPriority4 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            taskCustomStatusPriority4.writeToParcel(out2, i);
        }
        TaskStatusPriorityItem taskStatusPriorityItem3 = this.taskStatus;
        if (taskStatusPriorityItem3 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            taskStatusPriorityItem3.writeToParcel(out2, i);
        }
        TaskStatusPriorityItem taskStatusPriorityItem4 = this.taskPriority;
        if (taskStatusPriorityItem4 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            taskStatusPriorityItem4.writeToParcel(out2, i);
        }
        out2.writeInt(this.canFollow ? 1 : 0);
        out2.writeInt(this.isFollowing ? 1 : 0);
        ArrayList<CheckListModel> arrayList15 = this.subTasks;
        if (arrayList15 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(arrayList15.size());
            for (CheckListModel subTask : arrayList15) {
                subTask.writeToParcel(out2, i);
            }
        }
        // Counts are written as stored, with no check against the subTasks list.
        out2.writeInt(this.subTaskCount);
        out2.writeInt(this.completedSubTaskCount);
        out2.writeInt(this.canCompleteCheckList ? 1 : 0);
        out2.writeString(this.formattedRemTime);
        // Nullable Boolean encoding: null writes 0; TRUE writes 1, 1; FALSE writes 1, 0.
        Boolean isSelfReminder = this.isSelfReminder;
        if (isSelfReminder == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(isSelfReminder.booleanValue() ? 1 : 0);
        }
        out2.writeInt(this.reminderDate);
        out2.writeInt(this.reminderYear);
        out2.writeInt(this.reminderMonth);
        out2.writeInt(this.reminderHour);
        out2.writeInt(this.reminderMinute);
        out2.writeInt(this.attachCount);
        // images goes out before attachments, the order the reader expects.
        ArrayList<AttachmentsModel> arrayList16 = this.images;
        if (arrayList16 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(arrayList16.size());
            for (AttachmentsModel image : arrayList16) {
                image.writeToParcel(out2, i);
            }
        }
        ArrayList<AttachmentsModel> arrayList17 = this.attachments;
        if (arrayList17 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(arrayList17.size());
            for (AttachmentsModel attachment : arrayList17) {
                attachment.writeToParcel(out2, i);
            }
        }
        out2.writeInt(this.assigneesCount);
        ArrayList<UserDetailsMainModel> arrayList18 = this.assignees;
        if (arrayList18 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(arrayList18.size());
            for (UserDetailsMainModel assignee : arrayList18) {
                assignee.writeToParcel(out2, i);
            }
        }
        ArrayList<TagItemModel> arrayList19 = this.tags;
        if (arrayList19 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(arrayList19.size());
            for (TagItemModel tag : arrayList19) {
                tag.writeToParcel(out2, i);
            }
        }
        out2.writeInt(this.isCompleted ? 1 : 0);
        out2.writeInt(this.canArchive ? 1 : 0);
        out2.writeString(this.completedTime);
        out2.writeString(this.formattedCompletedTime);
        UserDetailsMainModel userDetailsMainModel3 = this.completedBy;
        if (userDetailsMainModel3 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            userDetailsMainModel3.writeToParcel(out2, i);
        }
        Boolean canManageTags = this.canManageTags;
        if (canManageTags == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(canManageTags.booleanValue() ? 1 : 0);
        }
        Boolean isPrivate = this.isPrivate;
        if (isPrivate == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(isPrivate.booleanValue() ? 1 : 0);
        }
        // writeStringList encodes null itself, so no flag precedes it.
        out2.writeStringList(this.assigneesIds);
        out2.writeInt(this.createMode ? 1 : 0);
        CommentsModel commentsModel2 = this.comment;
        if (commentsModel2 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            commentsModel2.writeToParcel(out2, i);
        }
        LinkModel3 linkModel3 = this.baseStream;
        if (linkModel3 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            linkModel3.writeToParcel(out2, i);
        }
        Boolean onlyBoard = this.onlyBoard;
        if (onlyBoard == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(onlyBoard.booleanValue() ? 1 : 0);
        }
        Boolean onlyPrivate = this.onlyPrivate;
        if (onlyPrivate == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(onlyPrivate.booleanValue() ? 1 : 0);
        }
        // Boxed Integer: 0 for null, otherwise 1 and the value.
        Integer commentCount = this.commentCount;
        if (commentCount == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(commentCount.intValue());
        }
        out2.writeString(this.descHtml);
        Boolean canAddTaskLink = this.canAddTaskLink;
        if (canAddTaskLink == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(canAddTaskLink.booleanValue() ? 1 : 0);
        }
        TaskDependencyLinkModel taskDependencyLinkModel2 = this.links;
        if (taskDependencyLinkModel2 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            taskDependencyLinkModel2.writeToParcel(out2, i);
        }
        Boolean canReminderOthers = this.canReminderOthers;
        if (canReminderOthers == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(canReminderOthers.booleanValue() ? 1 : 0);
        }
        Boolean canCopyAssignMultipleTasks = this.canCopyAssignMultipleTasks;
        if (canCopyAssignMultipleTasks == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(canCopyAssignMultipleTasks.booleanValue() ? 1 : 0);
        }
        Boolean canFileTimeSheet = this.canFileTimeSheet;
        if (canFileTimeSheet == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(canFileTimeSheet.booleanValue() ? 1 : 0);
        }
        Boolean canFileTimeSheetForOthers = this.canFileTimeSheetForOthers;
        if (canFileTimeSheetForOthers == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(canFileTimeSheetForOthers.booleanValue() ? 1 : 0);
        }
        // Boxed Long: 0 for null, otherwise 1 and then eight bytes from writeLong.
        Long timeSheetStartTime = this.timeSheetStartTime;
        if (timeSheetStartTime == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeLong(timeSheetStartTime.longValue());
        }
        out2.writeString(this.overallUserFormattedTimeSheet);
        out2.writeString(this.overallFormattedTimeSheet);
        ArrayList<UserTimesheetModel> arrayList20 = this.timeSheet;
        if (arrayList20 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(arrayList20.size());
            for (UserTimesheetModel userTimesheet : arrayList20) {
                userTimesheet.writeToParcel(out2, i);
            }
        }
        Boolean canManageFollowers = this.canManageFollowers;
        if (canManageFollowers == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(canManageFollowers.booleanValue() ? 1 : 0);
        }
        StartDateModel startDateModel3 = this.startDate;
        if (startDateModel3 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            startDateModel3.writeToParcel(out2, i);
        }
        StartDateModel startDateModel4 = this.endDate;
        if (startDateModel4 == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            startDateModel4.writeToParcel(out2, i);
        }
        // formattedDueDateTime is followed by canShowViewCount, viewCount and isSharedBoard, the
        // four values the reader takes inside the constructor call.
        out2.writeString(this.formattedDueDateTime);
        Boolean canShowViewCount = this.canShowViewCount;
        if (canShowViewCount == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(canShowViewCount.booleanValue() ? 1 : 0);
        }
        Integer viewCount = this.viewCount;
        if (viewCount == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(viewCount.intValue());
        }
        // The last constructor-backed field; only contentDocList is written after it.
        Boolean isSharedBoard = this.isSharedBoard;
        if (isSharedBoard == null) {
            out2.writeInt(0);
        } else {
            out2.writeInt(1);
            out2.writeInt(isSharedBoard.booleanValue() ? 1 : 0);
        }
        // Written last; writeList carries null itself and keeps the maps, lists, strings and
        // numbers the rich-text items are parsed into.
        out2.writeList(this.contentDocList);
    }

    public TaskSingleStreamModel() {
        // Passes every constructor argument with a null, 0 or false default except position, which
        // gets -1. Gson uses this constructor when the JSON omits keys, so those defaults remain.
        this((String) null, (String) null, (String) null, (String) null, (ArrayList) null, (ArrayList) null, (ArrayList) null, (String) null, (String) null, false, 0, 0, (String) null, (String) null, false, 0, 0, 0, (String) null, false, false, false, false, false, false, -1, (SectionMainModel) null, (BoardModel) null, (UserDetailsMainModel) null, (RepetitionModel) null, false, false, false, false, false, (ArrayList) null, (HashMap) null, (TaskCustomStatusPriority) null, (TaskCustomStatusPriority) null, (TaskStatusPriorityItem) null, (TaskStatusPriorityItem) null, false, false, (ArrayList) null, 0, 0, false, (String) null, (Boolean) null, 0, 0, 0, 0, 0, 0, (ArrayList) null, (ArrayList) null, 0, (ArrayList) null, (ArrayList) null, false, false, (String) null, (String) null, (UserDetailsMainModel) null, (Boolean) null, (Boolean) null, (ArrayList) null, false, (CommentsModel) null, (LinkModel3) null, (Boolean) null, (Boolean) null, (Integer) null, (String) null, (Boolean) null, (TaskDependencyLinkModel) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Long) null, (String) null, (String) null, (ArrayList) null, (Boolean) null, (StartDateModel) null, (StartDateModel) null, (String) null, (Boolean) null, (Integer) null, (Boolean) null);
    }

    /**
     * Assigns each argument directly to its field, with no null checks and no copies;
     * contentDocList is not a parameter and stays null.
     */
    public TaskSingleStreamModel(String resultStatus, String reason, String errorCode, String devReason, ArrayList<HashMap<String, String>> titles, ArrayList<HashMap<String, String>> shortTitles, ArrayList<HashMap<String, String>> descriptions, String taskId, String formattedCreatedTime, boolean isAdmin, long endDateLong, long startDateLong, String formattedDueDate, String formattedStartDate, boolean isOverDue, int dueDateYear, int dueDateMonth, int dueDateDay, String streamId, boolean canEdit, boolean canAssign, boolean canMoveInsideBoard, boolean canComplete, boolean canUpdateStatus, boolean canDelete, int position, SectionMainModel section, BoardModel partition, UserDetailsMainModel userDetails, RepetitionModel repetition, boolean canUpdateRepetition, boolean canDeleteRepetition, boolean canAddRepetition, boolean isScheduledRepeatTask, boolean canMove, ArrayList<CustomFieldsModel> customFields, HashMap<String, Object> customRecords, TaskCustomStatusPriority customStatus, TaskCustomStatusPriority customPriority, TaskStatusPriorityItem taskStatus, TaskStatusPriorityItem taskPriority, boolean canFollow, boolean isFollowing, ArrayList<CheckListModel> subTasks, int subTaskCount, int completedSubTaskCount, boolean canCompleteCheckList, String formattedRemTime, Boolean isSelfReminder, int reminderDate, int reminderYear, int reminderMonth, int reminderHour, int reminderMinute, int attachCount, ArrayList<AttachmentsModel> images, ArrayList<AttachmentsModel> attachments, int assigneesCount, ArrayList<UserDetailsMainModel> assignees, ArrayList<TagItemModel> tags, boolean isCompleted, boolean canArchive, String completedTime, String formattedCompletedTime, UserDetailsMainModel completedBy, Boolean canManageTags, Boolean isPrivate, ArrayList<String> assigneesIds, boolean createMode, CommentsModel comment, LinkModel3 baseStream, Boolean onlyBoard, Boolean onlyPrivate, Integer commentCount, String descHtml, Boolean canAddTaskLink, TaskDependencyLinkModel links, Boolean canReminderOthers, Boolean canCopyAssignMultipleTasks, Boolean canFileTimeSheet, Boolean canFileTimeSheetForOthers, Long timeSheetStartTime, String overallUserFormattedTimeSheet, String overallFormattedTimeSheet, ArrayList<UserTimesheetModel> timeSheet, Boolean canManageFollowers, StartDateModel startDate, StartDateModel endDate, String formattedDueDateTime, Boolean canShowViewCount, Integer viewCount, Boolean isSharedBoard) {
        this.resultStatus = resultStatus;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
        this.titles = titles;
        this.shortTitles = shortTitles;
        this.descriptions = descriptions;
        this.taskId = taskId;
        this.formattedCreatedTime = formattedCreatedTime;
        this.isAdmin = isAdmin;
        this.endDateLong = endDateLong;
        this.startDateLong = startDateLong;
        this.formattedDueDate = formattedDueDate;
        this.formattedStartDate = formattedStartDate;
        this.isOverDue = isOverDue;
        this.dueDateYear = dueDateYear;
        this.dueDateMonth = dueDateMonth;
        this.dueDateDay = dueDateDay;
        this.streamId = streamId;
        this.canEdit = canEdit;
        this.canAssign = canAssign;
        this.canMoveInsideBoard = canMoveInsideBoard;
        this.canComplete = canComplete;
        this.canUpdateStatus = canUpdateStatus;
        this.canDelete = canDelete;
        // The no-argument path supplies -1 here; other callers pass their own value.
        this.position = position;
        this.section = section;
        this.partition = partition;
        this.userDetails = userDetails;
        this.repetition = repetition;
        this.canUpdateRepetition = canUpdateRepetition;
        this.canDeleteRepetition = canDeleteRepetition;
        this.canAddRepetition = canAddRepetition;
        this.isScheduledRepeatTask = isScheduledRepeatTask;
        this.canMove = canMove;
        this.customFields = customFields;
        this.customRecords = customRecords;
        this.customStatus = customStatus;
        this.customPriority = customPriority;
        this.taskStatus = taskStatus;
        this.taskPriority = taskPriority;
        this.canFollow = canFollow;
        this.isFollowing = isFollowing;
        this.subTasks = subTasks;
        this.subTaskCount = subTaskCount;
        this.completedSubTaskCount = completedSubTaskCount;
        this.canCompleteCheckList = canCompleteCheckList;
        this.formattedRemTime = formattedRemTime;
        this.isSelfReminder = isSelfReminder;
        this.reminderDate = reminderDate;
        this.reminderYear = reminderYear;
        this.reminderMonth = reminderMonth;
        this.reminderHour = reminderHour;
        this.reminderMinute = reminderMinute;
        this.attachCount = attachCount;
        this.images = images;
        this.attachments = attachments;
        this.assigneesCount = assigneesCount;
        this.assignees = assignees;
        this.tags = tags;
        this.isCompleted = isCompleted;
        this.canArchive = canArchive;
        this.completedTime = completedTime;
        this.formattedCompletedTime = formattedCompletedTime;
        this.completedBy = completedBy;
        this.canManageTags = canManageTags;
        this.isPrivate = isPrivate;
        this.assigneesIds = assigneesIds;
        this.createMode = createMode;
        this.comment = comment;
        this.baseStream = baseStream;
        this.onlyBoard = onlyBoard;
        this.onlyPrivate = onlyPrivate;
        this.commentCount = commentCount;
        this.descHtml = descHtml;
        this.canAddTaskLink = canAddTaskLink;
        this.links = links;
        this.canReminderOthers = canReminderOthers;
        this.canCopyAssignMultipleTasks = canCopyAssignMultipleTasks;
        this.canFileTimeSheet = canFileTimeSheet;
        this.canFileTimeSheetForOthers = canFileTimeSheetForOthers;
        this.timeSheetStartTime = timeSheetStartTime;
        this.overallUserFormattedTimeSheet = overallUserFormattedTimeSheet;
        this.overallFormattedTimeSheet = overallFormattedTimeSheet;
        this.timeSheet = timeSheet;
        this.canManageFollowers = canManageFollowers;
        this.startDate = startDate;
        this.endDate = endDate;
        this.formattedDueDateTime = formattedDueDateTime;
        this.canShowViewCount = canShowViewCount;
        this.viewCount = viewCount;
        // Last assignment; contentDocList is set afterwards by the creator, Gson or
        // setContentDocList.
        this.isSharedBoard = isSharedBoard;
    }
}
