/*
 * Holds Android resource ids in public static fields. Three numbered fields get literal values in
 * the static block. The named fields copy ids from the app's generated R class. Both run in source
 * order when the class is first used. The class is abstract and has only static members, so
 * callers read the fields directly without making an instance.
 */
package app.res;

public abstract class LayoutIds {
    /**
     * These fields are not final, so any code can reassign them after initialization.
     */
    public static int ID_7F0B000A;
    public static int ID_7F0B000C;
    public static int ID_7F0B000D;

    static {
        // These are fixed literals, not references to R, so they keep these values even if the
        // generated ids change.
        LayoutIds.ID_7F0B000A = 2131427338;
        LayoutIds.ID_7F0B000C = 2131427340;
        LayoutIds.ID_7F0B000D = 2131427341;
    }

    // Ids read by name, each the id of the resource of that name in com.zoho.zohopulse.R
    public static int activityCommentsList = com.zoho.zohopulse.R.layout.activityCommentsList;
    public static int baseActivity = com.zoho.zohopulse.R.layout.baseActivity;
    public static int customAppsFragment = com.zoho.zohopulse.R.layout.customAppsFragment;
    /**
     * This comes from R.integer, not R.layout, so it is the id of an integer resource. Callers
     * must resolve it through Resources to get the number.
     */
    public static int descMaxLength = com.zoho.zohopulse.R.integer.descMaxLength;
    public static int downloadedFileList = com.zoho.zohopulse.R.layout.downloadedFileList;
    public static int feedFragment = com.zoho.zohopulse.R.layout.feedFragment;
    public static int fragmentForumList = com.zoho.zohopulse.R.layout.fragmentForumList;
    public static int fragment_group_files = com.zoho.zohopulse.R.layout.fragment_group_files;
    public static int frame_layout = com.zoho.zohopulse.R.layout.frame_layout;
    public static int groupListScreen = com.zoho.zohopulse.R.layout.groupListScreen;
    public static int imageViewerContent = com.zoho.zohopulse.R.layout.imageViewerContent;
    public static int list_blogs = com.zoho.zohopulse.R.layout.list_blogs;
    public static int loadingFooter = com.zoho.zohopulse.R.layout.loadingFooter;
    public static int mainLayout = com.zoho.zohopulse.R.layout.mainLayout;
    /**
     * Like descMaxLength, this is an integer resource id and not the length itself.
     */
    public static int nameMaxLength = com.zoho.zohopulse.R.integer.nameMaxLength;
    public static int notificationItem = com.zoho.zohopulse.R.layout.notificationItem;
    public static int popupList = com.zoho.zohopulse.R.layout.popupList;
    public static int previewOptionsPopup = com.zoho.zohopulse.R.layout.previewOptionsPopup;
    public static int searchToolbar = com.zoho.zohopulse.R.layout.searchToolbar;
    public static int selectactiontype = com.zoho.zohopulse.R.layout.selectactiontype;
    public static int sortPopup = com.zoho.zohopulse.R.layout.sortPopup;
    public static int statusItem = com.zoho.zohopulse.R.layout.statusItem;
    public static int toolbar = com.zoho.zohopulse.R.layout.toolbar;
    public static int updateDialog = com.zoho.zohopulse.R.layout.updateDialog;
    public static int zp_panel_dashboard_upcoming_events = com.zoho.zohopulse.R.layout.zp_panel_dashboard_upcoming_events;
}
