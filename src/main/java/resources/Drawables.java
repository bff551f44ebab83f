package resources;

/**
 * Resource ids read by name (Drawables.x) by the group screen; each field holds the id of the resource of
 * that name in com.zoho.zohopulse.R.
 */
public abstract class Drawables {
    public static int blankState = com.zoho.zohopulse.R.drawable.blankState;
    public static int fabAdd = com.zoho.zohopulse.R.drawable.fabAdd;
    public static int fabClose = com.zoho.zohopulse.R.drawable.fabClose;
}
