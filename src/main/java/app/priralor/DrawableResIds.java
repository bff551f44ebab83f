package app.priralor;

/**
 * Drawable ids read by name (DrawableResIds.x) by the meeting screens and the ongoing-meeting
 * notification; each field holds the id of that drawable in com.zoho.zohopulse.R.
 */
public abstract class DrawableResIds {
    public static int defaultNotificationIcon = com.zoho.zohopulse.R.drawable.notification_small_icon;
    public static int emptyWaitingRoom = com.zoho.zohopulse.R.drawable.waiting_room_icon;
    public static int spotlightIcon = com.zoho.zohopulse.R.drawable.spotlight_icon;
}
