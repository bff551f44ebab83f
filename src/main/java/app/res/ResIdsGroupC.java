/*
 * Holds resource ids as static int fields in an abstract class used only for its statics. Two come
 * from hex literals. The rest are copied from the generated R class and mix view ids from R.id
 * with boolean resource ids from R.bool, so a field's name alone does not tell which kind of
 * resource it names.
 */
package app.res;

public abstract class ResIdsGroupC
{
	public static int ID_7F050005  = 0x7f050005;
	public static int ID_7F050006  = 0x7f050006;

    // Ids read by name, each the id of the resource of that name in com.zoho.zohopulse.R
    public static int bottomDivider = com.zoho.zohopulse.R.id.bottomDivider;
    public static int darkMode = com.zoho.zohopulse.R.bool.darkMode;
    public static int eventCard = com.zoho.zohopulse.R.id.eventCard;
    public static int eventDay = com.zoho.zohopulse.R.id.eventDay;
    public static int eventLabel = com.zoho.zohopulse.R.id.eventLabel;
    public static int eventLocation = com.zoho.zohopulse.R.id.eventLocation;
    public static int eventLocationLayout = com.zoho.zohopulse.R.id.eventLocationLayout;
    public static int eventMonth = com.zoho.zohopulse.R.id.eventMonth;
    public static int eventRootLayout = com.zoho.zohopulse.R.id.eventRootLayout;
    public static int eventRowContainer = com.zoho.zohopulse.R.id.eventRowContainer;
    public static int eventStatus = com.zoho.zohopulse.R.id.eventStatus;
    public static int eventTime = com.zoho.zohopulse.R.id.eventTime;
    public static int eventTimeLayout = com.zoho.zohopulse.R.id.eventTimeLayout;
    public static int eventTitle = com.zoho.zohopulse.R.id.eventTitle;
    public static int eventTypeBadge = com.zoho.zohopulse.R.id.eventTypeBadge;
    public static int isNightMode = com.zoho.zohopulse.R.bool.isNightMode;
    public static int isTablet = com.zoho.zohopulse.R.bool.isTablet;
    public static int locationIcon = com.zoho.zohopulse.R.id.locationIcon;
    public static int nightMode = com.zoho.zohopulse.R.bool.nightMode;
    public static int progressBar = com.zoho.zohopulse.R.id.progressBar;
    public static int sectionHeader = com.zoho.zohopulse.R.id.sectionHeader;
    public static int topDivider = com.zoho.zohopulse.R.id.topDivider;
    public static int use_default_chip_background = com.zoho.zohopulse.R.bool.use_default_chip_background;
}
