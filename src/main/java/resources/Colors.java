package resources;

/**
 * Resource ids read by name (Colors.x) by the group screen; each field holds the id of the resource of
 * that name in com.zoho.zohopulse.R.
 */
public abstract class Colors {
    public static int circleStroke = com.zoho.zohopulse.R.color.circleStroke;
    public static int fabColor = com.zoho.zohopulse.R.color.fabColor;
    public static int fabMenuBackground = com.zoho.zohopulse.R.color.fabMenuBackground;
    public static int menuIcon = com.zoho.zohopulse.R.color.menuIcon;
    public static int snackbarBackground = com.zoho.zohopulse.R.color.snackbarBackground;
    public static int snackbarText = com.zoho.zohopulse.R.color.snackbarText;
    public static int warningBackground = com.zoho.zohopulse.R.color.warningBackground;
}
