package app.res;

/**
 * Resource ids read by name (ResourceColors.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class ResourceColors {
    public static int count_active = com.zoho.zohopulse.R.color.count_active;
    public static int count_inactive = com.zoho.zohopulse.R.color.count_inactive;
}
