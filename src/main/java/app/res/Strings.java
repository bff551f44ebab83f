package app.res;

/**
 * Resource ids read by name (Strings.x); each field holds the id of the resource of that name in com.zoho.zohopulse.R.
 */
public abstract class Strings {
    public static int default_subtitle = com.zoho.zohopulse.R.string.default_subtitle;
    public static int default_title = com.zoho.zohopulse.R.string.default_title;
}
