package resources;

/**
 * Resource ids read by name (Layouts.x) by the group screen; each field holds the id of the resource of
 * that name in com.zoho.zohopulse.R.
 */
public abstract class Layouts {
    public static int groupDetailTab = com.zoho.zohopulse.R.layout.groupDetailTab;
    public static int popupOptions = com.zoho.zohopulse.R.layout.popupOptions;
}
