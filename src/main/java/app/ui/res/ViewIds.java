package app.ui.res;

/**
 * Resource ids read by name (ViewIds.x); each field holds the id of the resource of that name in com.zoho.zohopulse.R.
 */
public abstract class ViewIds {
    public static int bottomSheet = com.zoho.zohopulse.R.id.bottomSheet;
}
