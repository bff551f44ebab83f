package resources;

/**
 * Resource ids read by name (Strings.x) by the group screen; each field holds the id of the resource of
 * that name in com.zoho.zohopulse.R.
 */
public abstract class Strings {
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
    public static int noNetwork = com.zoho.zohopulse.R.string.noNetwork;
    public static int poll = com.zoho.zohopulse.R.string.poll;
    public static int question = com.zoho.zohopulse.R.string.question;
    public static int restrictedAccess = com.zoho.zohopulse.R.string.restrictedAccess;
    public static int status = com.zoho.zohopulse.R.string.status;
    public static int task = com.zoho.zohopulse.R.string.task;
}
