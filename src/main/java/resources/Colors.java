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
    public static int accent = com.zoho.zohopulse.R.color.accent;
    public static int chip_border = com.zoho.zohopulse.R.color.chip_border;
    public static int label_default_bg = com.zoho.zohopulse.R.color.label_default_bg;
    public static int text_primary = com.zoho.zohopulse.R.color.text_primary;
    public static int text_secondary = com.zoho.zohopulse.R.color.text_secondary;
    public static int white = com.zoho.zohopulse.R.color.white;
}
