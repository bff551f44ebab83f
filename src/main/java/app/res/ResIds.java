package app.res;

/**
 * Resource ids read by name (ResIds.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class ResIds {
    public static int accentId = com.zoho.zohopulse.R.id.accentId;
    public static int avatarId = com.zoho.zohopulse.R.id.avatarId;
    public static int badgeId = com.zoho.zohopulse.R.id.badgeId;
    public static int bookmarksTab = com.zoho.zohopulse.R.string.bookmarksTab;
    public static int completedTab = com.zoho.zohopulse.R.string.completedTab;
    public static int containerId = com.zoho.zohopulse.R.id.containerId;
    public static int dashboardTab = com.zoho.zohopulse.R.string.dashboardTab;
    public static int iconId = com.zoho.zohopulse.R.id.iconId;
    public static int liveTab = com.zoho.zohopulse.R.string.liveTab;
    public static int partitionId = com.zoho.zohopulse.R.id.partitionId;
    public static int primaryTextId = com.zoho.zohopulse.R.id.primaryTextId;
    public static int tagData = com.zoho.zohopulse.R.id.tagData;
    public static int tagPosition = com.zoho.zohopulse.R.id.tagPosition;
    public static int titleId = com.zoho.zohopulse.R.id.titleId;
    public static int upcomingTab = com.zoho.zohopulse.R.string.upcomingTab;
}
