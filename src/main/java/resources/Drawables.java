package resources;

/**
 * Resource ids read by name (Drawables.x) by the group screen; each field holds the id of the resource of
 * that name in com.zoho.zohopulse.R.
 */
public abstract class Drawables {
    public static int blankState = com.zoho.zohopulse.R.drawable.blankState;
    public static int fabAdd = com.zoho.zohopulse.R.drawable.fabAdd;
    public static int fabClose = com.zoho.zohopulse.R.drawable.fabClose;
    public static int default_group = com.zoho.zohopulse.R.drawable.default_group;
    public static int default_user = com.zoho.zohopulse.R.drawable.default_user;
    public static int ic_edit = com.zoho.zohopulse.R.drawable.ic_edit;
    public static int ic_location = com.zoho.zohopulse.R.drawable.ic_location;
    public static int ic_remote = com.zoho.zohopulse.R.drawable.ic_remote;
}
