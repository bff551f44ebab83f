package app.res;

/**
 * Resource ids read by name (ResourceStrings.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class ResourceStrings {
    public static int badgeLevelText = com.zoho.zohopulse.R.string.badgeLevelText;
    public static int badgeNameText = com.zoho.zohopulse.R.string.badgeNameText;
    public static int roleAdmin = com.zoho.zohopulse.R.string.roleAdmin;
    public static int roleContributor = com.zoho.zohopulse.R.string.roleContributor;
    public static int roleModerator = com.zoho.zohopulse.R.string.roleModerator;
}
