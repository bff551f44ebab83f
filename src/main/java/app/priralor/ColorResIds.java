package app.priralor;

/**
 * Colour ids read by name (ColorResIds.x) where the meeting screens post the ongoing-meeting
 * notification: the notification's colour when the meeting gives none, the app's notification
 * accent in com.zoho.zohopulse.R.
 */
public abstract class ColorResIds {
    public static int defaultNotificationColor = com.zoho.zohopulse.R.color.notificationAccent;
}
