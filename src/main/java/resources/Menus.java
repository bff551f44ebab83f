package resources;

/**
 * Resource ids read by name (Menus.x) by the group screen; each field holds the id of the resource of
 * that name in com.zoho.zohopulse.R.
 */
public abstract class Menus {
    public static int groupDetail = com.zoho.zohopulse.R.menu.groupDetail;
}
