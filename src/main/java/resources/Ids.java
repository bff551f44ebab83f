package resources;

/**
 * Resource ids read by name (Ids.x) by the group screen; each field holds the id of the resource of
 * that name in com.zoho.zohopulse.R.
 */
public abstract class Ids {
    // the group screen's page frame, where GroupDetailViewModel adds its pages (the members list, the admins)
    public static int fragmentContainer = com.zoho.zohopulse.R.id.fragment_container;
    public static int menuMore = com.zoho.zohopulse.R.id.menuMore;
    public static int menuSearch = com.zoho.zohopulse.R.id.menuSearch;
    public static int menuWidgets = com.zoho.zohopulse.R.id.menuWidgets;
    public static int optionsList = com.zoho.zohopulse.R.id.optionsList;
    public static int optionsOverlay = com.zoho.zohopulse.R.id.optionsOverlay;
}
