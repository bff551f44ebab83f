package app.res;

/**
 * Resource ids read by name (MenuIds.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class MenuIds {
    public static int close = com.zoho.zohopulse.R.id.close;
    public static int closeItem = com.zoho.zohopulse.R.id.closeItem;
    public static int closeMenuItem = com.zoho.zohopulse.R.id.closeMenuItem;
    public static int customAppsMenu = com.zoho.zohopulse.R.menu.customAppsMenu;
    public static int dashboardMenu = com.zoho.zohopulse.R.menu.dashboardMenu;
    public static int eventsMenu = com.zoho.zohopulse.R.menu.eventsMenu;
    public static int filesMenu = com.zoho.zohopulse.R.menu.filesMenu;
    public static int groupList = com.zoho.zohopulse.R.menu.groupList;
    public static int homeDashboardMenu = com.zoho.zohopulse.R.menu.homeDashboardMenu;
    public static int mainMenu = com.zoho.zohopulse.R.menu.mainMenu;
    public static int notificationsMenu = com.zoho.zohopulse.R.menu.notificationsMenu;
    public static int peopleMenu = com.zoho.zohopulse.R.menu.peopleMenu;
    public static int searchMenu = com.zoho.zohopulse.R.menu.searchMenu;
    public static int surveyMenu = com.zoho.zohopulse.R.menu.surveyMenu;
}
