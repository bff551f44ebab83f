package app.priralor;

/**
 * Colour ids read by name (ColorResIds.x) where the meeting screens post the ongoing-meeting
 * notification: each is the notification's colour when the meeting gives none, the app's
 * notification accent in com.zoho.zohopulse.R.
 */
public abstract class ColorResIds {
    public static int defaultNotificationColor = com.zoho.zohopulse.R.color.notificationAccent;
    public static int notificationColor = com.zoho.zohopulse.R.color.notificationAccent;
    public static int notificationAccent = com.zoho.zohopulse.R.color.notificationAccent;
    public static int defaultColor = com.zoho.zohopulse.R.color.notificationAccent;
    public static int colorA = com.zoho.zohopulse.R.color.notificationAccent;
}
