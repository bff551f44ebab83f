package app.res;

/**
 * Resource ids read by name (colors.x); each field holds the id of the resource of that name in com.zoho.zohopulse.R.
 */
public abstract class colors {
    public static int colorPrimary = com.zoho.zohopulse.R.color.colorPrimary;
    public static int colorSecondary = com.zoho.zohopulse.R.color.colorSecondary;
    public static int green = com.zoho.zohopulse.R.color.green;
    public static int grey_537 = com.zoho.zohopulse.R.color.grey_537;
    public static int grey_88 = com.zoho.zohopulse.R.color.grey_88;
    public static int grey_93 = com.zoho.zohopulse.R.color.grey_93;
    public static int pulseOrangeColor = com.zoho.zohopulse.R.color.pulseOrangeColor;
    public static int status_icon_tint = com.zoho.zohopulse.R.color.status_icon_tint;
}
