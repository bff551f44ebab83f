package app.res;

/**
 * Resource ids read by name (DrawableRes.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class DrawableRes {
    public static int appIcon = com.zoho.zohopulse.R.drawable.appIcon;
    public static int filledStarIcon = com.zoho.zohopulse.R.drawable.filledStarIcon;
    public static int outlineStarIcon = com.zoho.zohopulse.R.drawable.outlineStarIcon;
    public static int placeholder = com.zoho.zohopulse.R.drawable.placeholder;
}
