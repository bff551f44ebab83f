/*
 * Holds twenty-seven fixed int literals and a set of ids copied by name from the R class's menu
 * members. All are non-final public statics in an abstract class with no instance members.
 */
package app.res;

/**
 * The missing final keeps these from being compile-time constants, so they cannot serve as case
 * labels. The R-backed fields are filled when the class is first initialized.
 */
public abstract class ResIdsSecondary {
    /**
     * Values rise strictly down the list with occasional gaps; for example, resLb is 2131689473
     * and resLc is 2131689475. resUA, last in the list, has the largest value.
     */
    public static int resLa = 2131689472;
    public static int resLb = 2131689473;
    public static int resLc = 2131689475;
    public static int resLd = 2131689476;
    public static int resLe = 2131689477;
    public static int resLf = 2131689479;
    public static int resLg = 2131689480;
    public static int resLh = 2131689481;
    public static int resLi = 2131689482;
    public static int resLj = 2131689483;
    public static int resLk = 2131689484;
    public static int resLl = 2131689485;
    public static int resLm = 2131689486;
    public static int resLn = 2131689487;
    public static int resLo = 2131689489;
    public static int resLp = 2131689490;
    public static int resLq = 2131689491;
    public static int resLr = 2131689492;
    public static int resLs = 2131689493;
    public static int resLt = 2131689495;
    public static int resLu = 2131689496;
    public static int resLv = 2131689498;
    public static int resLw = 2131689499;
    public static int resLx = 2131689500;
    public static int resLy = 2131689501;
    public static int resLz = 2131689502;
    public static int resUA = 2131689503;

    // Ids read by name, each the id of the resource of that name in com.zoho.zohopulse.R
    public static int articleMenu = com.zoho.zohopulse.R.menu.articleMenu;
    /**
     * Names mix camelCase and snake_case, such as my_tasks_menu and schedule_menu, each matching
     * its R.menu name exactly. Renaming or removing a menu resource stops this class from
     * compiling.
     */
    public static int connectSingleTaskMenu = com.zoho.zohopulse.R.menu.connectSingleTaskMenu;
    public static int createNetworkMenu = com.zoho.zohopulse.R.menu.createNetworkMenu;
    public static int emptyNetworkMenu = com.zoho.zohopulse.R.menu.emptyNetworkMenu;
    public static int eventMenu = com.zoho.zohopulse.R.menu.eventMenu;
    public static int feedbackMenu = com.zoho.zohopulse.R.menu.feedbackMenu;
    public static int listingMenu = com.zoho.zohopulse.R.menu.listingMenu;
    public static int manualsListingMenu = com.zoho.zohopulse.R.menu.manualsListingMenu;
    public static int multiPhotoSelectMenu = com.zoho.zohopulse.R.menu.multiPhotoSelectMenu;
    public static int my_tasks_menu = com.zoho.zohopulse.R.menu.my_tasks_menu;
    public static int schedule_menu = com.zoho.zohopulse.R.menu.schedule_menu;
    public static int streamMenu = com.zoho.zohopulse.R.menu.streamMenu;
    public static int taskListMenu = com.zoho.zohopulse.R.menu.taskListMenu;
}
