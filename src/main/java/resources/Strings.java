/*
 * Maps short names to string resource ids, each copied from R once, when the class is first
 * loaded. A field holds an int id, not text, so turning it into text still needs a Context or
 * Resources, for example through getString. The class is abstract and has nothing besides these
 * static fields, so it is used only through them. The names follow the resource names as they
 * stand, mixing camelCase and snake_case, so renaming a resource means renaming its field too.
 */
package resources;

/**
 * Resource ids read by name (Strings.x) by the group screen; each field holds the id of the resource of
 * that name in com.zoho.zohopulse.R.
 */
public abstract class Strings {
    /**
     * The camelCase entries up to task are the group screen's labels, prompts and post types. The
     * snake_case entries that follow cover events, likes, deleting, links and errors.
     */
    public static int addMembers = com.zoho.zohopulse.R.string.addMembers;
    public static int announcement = com.zoho.zohopulse.R.string.announcement;
    public static int assignAdminToLeave = com.zoho.zohopulse.R.string.assignAdminToLeave;
    public static int cancel = com.zoho.zohopulse.R.string.cancel;
    public static int cancelRequest = com.zoho.zohopulse.R.string.cancelRequest;
    public static int event = com.zoho.zohopulse.R.string.event;
    public static int feed = com.zoho.zohopulse.R.string.feed;
    public static int groupInfo = com.zoho.zohopulse.R.string.groupInfo;
    public static int groupNotAvailable = com.zoho.zohopulse.R.string.groupNotAvailable;
    public static int groupSettings = com.zoho.zohopulse.R.string.groupSettings;
    public static int idea = com.zoho.zohopulse.R.string.idea;
    public static int leave = com.zoho.zohopulse.R.string.leave;
    public static int leaveGroup = com.zoho.zohopulse.R.string.leaveGroup;
    public static int leaveGroupConfirmation = com.zoho.zohopulse.R.string.leaveGroupConfirmation;
    public static int leftGroup = com.zoho.zohopulse.R.string.leftGroup;
    public static int lorreNix = com.zoho.zohopulse.R.string.lorreNix;
    public static int manageGroup = com.zoho.zohopulse.R.string.manageGroup;
    /**
     * noNetwork here and no_network further down are two separate resources with their own ids, so
     * editing the text of one leaves the other as it was.
     */
    public static int noNetwork = com.zoho.zohopulse.R.string.noNetwork;
    public static int poll = com.zoho.zohopulse.R.string.poll;
    public static int question = com.zoho.zohopulse.R.string.question;
    public static int restrictedAccess = com.zoho.zohopulse.R.string.restrictedAccess;
    public static int status = com.zoho.zohopulse.R.string.status;
    public static int task = com.zoho.zohopulse.R.string.task;
    /**
     * From here on the field names use underscores, matching their resource names in R exactly.
     */
    public static int add_to_calendar = com.zoho.zohopulse.R.string.add_to_calendar;
    public static int attendees = com.zoho.zohopulse.R.string.attendees;
    public static int copy_link = com.zoho.zohopulse.R.string.copy_link;
    public static int create_event = com.zoho.zohopulse.R.string.create_event;
    public static int create_task = com.zoho.zohopulse.R.string.create_task;
    public static int delete = com.zoho.zohopulse.R.string.delete;
    public static int delete_message = com.zoho.zohopulse.R.string.delete_message;
    public static int delete_title = com.zoho.zohopulse.R.string.delete_title;
    public static int deleting = com.zoho.zohopulse.R.string.deleting;
    public static int event_app_type = com.zoho.zohopulse.R.string.event_app_type;
    public static int event_details = com.zoho.zohopulse.R.string.event_details;
    public static int export_event = com.zoho.zohopulse.R.string.export_event;
    public static int in_person = com.zoho.zohopulse.R.string.in_person;
    public static int like = com.zoho.zohopulse.R.string.like;
    public static int liked = com.zoho.zohopulse.R.string.liked;
    public static int link_copied = com.zoho.zohopulse.R.string.link_copied;
    public static int no_network = com.zoho.zohopulse.R.string.no_network;
    public static int remote = com.zoho.zohopulse.R.string.remote;
    public static int something_went_wrong = com.zoho.zohopulse.R.string.something_went_wrong;
    public static int status_ended = com.zoho.zohopulse.R.string.status_ended;
    public static int status_live = com.zoho.zohopulse.R.string.status_live;
    public static int status_upcoming = com.zoho.zohopulse.R.string.status_upcoming;
    /**
     * An id like the others: the text is read wherever a caller shows it, and nothing here ties it
     * to a permission request.
     */
    public static int storage_permission_rationale = com.zoho.zohopulse.R.string.storage_permission_rationale;
    public static int today = com.zoho.zohopulse.R.string.today;
    /**
     * A string resource as well, read through getString like every other field here.
     */
    public static int typeface_name = com.zoho.zohopulse.R.string.typeface_name;
}
