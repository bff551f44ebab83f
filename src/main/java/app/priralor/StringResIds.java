/*
 * Republishes string resource ids from the app's R class as plain static int fields, so callers
 * can read StringResIds.x instead of the R entry. The fields hold ids, not text: a caller turns
 * one into a localised string with Context.getString or Resources.getString.
 */
package app.priralor;

/**
 * Resource ids read by name (StringResIds.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class StringResIds {
    /**
     * Every field is set from R when the class is first initialised. None is final, so code that
     * reassigns one changes the id that every later reader sees, for the rest of the process.
     */
    public static int actionNotAllowedMessage = com.zoho.zohopulse.R.string.actionNotAllowedMessage;
    public static int admit = com.zoho.zohopulse.R.string.admit;
    public static int assignAndLeaveLabel = com.zoho.zohopulse.R.string.assignAndLeaveLabel;
    public static int assignRoleSubtitle = com.zoho.zohopulse.R.string.assignRoleSubtitle;
    public static int assignRoleTitle = com.zoho.zohopulse.R.string.assignRoleTitle;
    public static int consentScreenText = com.zoho.zohopulse.R.string.consentScreenText;
    public static int defaultErrorMessage = com.zoho.zohopulse.R.string.defaultErrorMessage;
    public static int defaultTitleEnd = com.zoho.zohopulse.R.string.defaultTitleEnd;
    public static int defaultTitleStart = com.zoho.zohopulse.R.string.defaultTitleStart;
    public static int endActionLabel = com.zoho.zohopulse.R.string.endActionLabel;
    public static int endActionLabelAlt = com.zoho.zohopulse.R.string.endActionLabelAlt;
    /**
     * Ids of different string resources are distinct, so two fields compare equal by value only
     * when they name the same resource.
     */
    public static int guestLabel = com.zoho.zohopulse.R.string.guestLabel;
    public static int hintMessage = com.zoho.zohopulse.R.string.hintMessage;
    public static int hostWaitingRoomButton = com.zoho.zohopulse.R.string.hostWaitingRoomButton;
    public static int hostWaitingRoomMessage = com.zoho.zohopulse.R.string.hostWaitingRoomMessage;
    public static int hostWaitingRoomTitle = com.zoho.zohopulse.R.string.hostWaitingRoomTitle;
    public static int leaveLabel = com.zoho.zohopulse.R.string.leaveLabel;
    public static int memberTagLabel = com.zoho.zohopulse.R.string.memberTagLabel;
    public static int noParticipantsMessage = com.zoho.zohopulse.R.string.noParticipantsMessage;
    public static int ongoingNotificationText = com.zoho.zohopulse.R.string.ongoingNotificationText;
    public static int participantActionLabel = com.zoho.zohopulse.R.string.participantActionLabel;
    public static int primaryAdminActionLabel = com.zoho.zohopulse.R.string.primaryAdminActionLabel;
    public static int primaryAdminRoleMessage = com.zoho.zohopulse.R.string.primaryAdminRoleMessage;
    public static int recordingNoticeMessage = com.zoho.zohopulse.R.string.recordingNoticeMessage;
    public static int roleChangedMessage = com.zoho.zohopulse.R.string.roleChangedMessage;
    public static int secondaryAdminActionLabel = com.zoho.zohopulse.R.string.secondaryAdminActionLabel;
    public static int selectAllMessage = com.zoho.zohopulse.R.string.selectAllMessage;
    /**
     * Whatever a field is called, its right-hand side must name an existing R.string entry, or the
     * class no longer compiles.
     */
    public static int stringLowerDZero = com.zoho.zohopulse.R.string.stringLowerDZero;
    public static int stringLowerOOne = com.zoho.zohopulse.R.string.stringLowerOOne;
    public static int stringUpperKOne = com.zoho.zohopulse.R.string.stringUpperKOne;
    public static int stringUpperLOne = com.zoho.zohopulse.R.string.stringUpperLOne;
    public static int stringUpperN = com.zoho.zohopulse.R.string.stringUpperN;
    public static int stringUpperO = com.zoho.zohopulse.R.string.stringUpperO;
    public static int stringUpperOOne = com.zoho.zohopulse.R.string.stringUpperOOne;
    public static int stringUpperP = com.zoho.zohopulse.R.string.stringUpperP;
    public static int stringUpperPOne = com.zoho.zohopulse.R.string.stringUpperPOne;
    public static int stringUpperQ = com.zoho.zohopulse.R.string.stringUpperQ;
    public static int stringUpperQOne = com.zoho.zohopulse.R.string.stringUpperQOne;
    public static int stringUpperXOne = com.zoho.zohopulse.R.string.stringUpperXOne;
    public static int stringUpperZ = com.zoho.zohopulse.R.string.stringUpperZ;
    /**
     * The fields are public static, so any class can read them without an instance, and the
     * abstract modifier keeps new StringResIds() from compiling.
     */
    public static int toastMessage = com.zoho.zohopulse.R.string.toastMessage;
    public static int topBarButtonText = com.zoho.zohopulse.R.string.topBarButtonText;
    public static int visibilityOffMessage = com.zoho.zohopulse.R.string.visibilityOffMessage;
    public static int waitingRoomOffMessage = com.zoho.zohopulse.R.string.waitingRoomOffMessage;
}
