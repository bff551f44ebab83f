package app.res;

/**
 * Resource ids read by name (ViewIds2.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class ViewIds2 {
    public static int actionLayout = com.zoho.zohopulse.R.id.actionLayout;
    public static int avatarImage = com.zoho.zohopulse.R.id.avatarImage;
    public static int avatarLayout = com.zoho.zohopulse.R.id.avatarLayout;
    public static int badgeImage = com.zoho.zohopulse.R.id.badgeImage;
    public static int checkView = com.zoho.zohopulse.R.id.checkView;
    public static int headerDivider = com.zoho.zohopulse.R.id.headerDivider;
    public static int headerLayout = com.zoho.zohopulse.R.id.headerLayout;
    public static int headerTitle = com.zoho.zohopulse.R.id.headerTitle;
    public static int iconButton = com.zoho.zohopulse.R.id.iconButton;
    public static int initialsText = com.zoho.zohopulse.R.id.initialsText;
    public static int nameText = com.zoho.zohopulse.R.id.nameText;
    public static int rowLayout = com.zoho.zohopulse.R.id.rowLayout;
    public static int selectableLayout = com.zoho.zohopulse.R.id.selectableLayout;
    public static int subtitleText = com.zoho.zohopulse.R.id.subtitleText;
}
